/*
 * Exports an empty remote object for zone baseline data, using the caller's port and socket
 * factories.
 */
package com.hs.atic.rmi.impl;

import com.hs.atic.rmi.ClientSocketFactory;
import com.hs.atic.rmi.BaseLineDataServiceRmi;
import com.hs.atic.rmi.ServerSocketFactory;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * The collector's service for the baseline data of the zones, exported on the given port.
 */
public class BaseLineDataServiceRmiImpl extends UnicastRemoteObject implements BaseLineDataServiceRmi {

    private static final long serialVersionUID = 13L;

    /**
     * A RemoteException here means the export failed and no usable object exists.
     */
    public BaseLineDataServiceRmiImpl(int port, ClientSocketFactory csf, ServerSocketFactory ssf) throws RemoteException {
        super(port, csf, ssf);
    }
}
