/*
 * Remote object for the state of the zones; it adds no methods, and its constructor exports the
 * instance.
 */
package com.hs.atic.rmi.impl;

import com.hs.atic.rmi.ClientSocketFactory;
import com.hs.atic.rmi.ZoneStateService;
import com.hs.atic.rmi.ServerSocketFactory;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * The collector's service for the state of the zones, exported on the given port.
 */
public class ZoneStateServiceImpl extends UnicastRemoteObject implements ZoneStateService {

    private static final long serialVersionUID = 11L;

    /**
     * UnicastRemoteObject exports the object on port with these factories before the constructor
     * returns.
     */
    public ZoneStateServiceImpl(int port, ClientSocketFactory csf, ServerSocketFactory ssf) throws RemoteException {
        super(port, csf, ssf);
    }
}
