/*
 * Remote object without methods for asset ID relations; building it exports it through the
 * caller's port and socket factories.
 */
package com.hs.atic.rmi.impl;

import com.hs.atic.rmi.ClientSocketFactory;
import com.hs.atic.rmi.FoundDefaultIdRmiService;
import com.hs.atic.rmi.ServerSocketFactory;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * The collector's service for the relation of asset IDs and default asset IDs, exported on the given port.
 */
public class FoundDefaultIdRmiServiceImpl extends UnicastRemoteObject implements FoundDefaultIdRmiService {

    private static final long serialVersionUID = 18L;

    /**
     * The export happens in super, so a failure to listen surfaces here as RemoteException.
     */
    public FoundDefaultIdRmiServiceImpl(int port, ClientSocketFactory csf, ServerSocketFactory ssf) throws RemoteException {
        super(port, csf, ssf);
    }
}
