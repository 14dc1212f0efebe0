/*
 * Remote object for each zone's dynamic blacklist; it declares only a constructor, and creating an
 * instance exports it.
 */
package com.hs.atic.rmi.impl;

import com.hs.atic.rmi.ClientSocketFactory;
import com.hs.atic.rmi.ZoneDynBlackListService;
import com.hs.atic.rmi.ServerSocketFactory;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * The collector's service for the dynamic blacklist of each zone, exported on the given port.
 */
public class ZoneDynBlackListServiceImpl extends UnicastRemoteObject implements ZoneDynBlackListService {

    private static final long serialVersionUID = 12L;

    /**
     * The port and factories go directly to the super constructor, which exports the object or
     * throws RemoteException.
     */
    public ZoneDynBlackListServiceImpl(int port, ClientSocketFactory csf, ServerSocketFactory ssf) throws RemoteException {
        super(port, csf, ssf);
    }
}
