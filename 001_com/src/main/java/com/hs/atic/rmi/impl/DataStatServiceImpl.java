/*
 * Exports a remote object without methods through the caller's port and socket factories.
 */
package com.hs.atic.rmi.impl;

import com.hs.atic.rmi.ClientSocketFactory;
import com.hs.atic.rmi.DataStatService;
import com.hs.atic.rmi.ServerSocketFactory;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * The collector's service for data statistics, exported on the given port.
 */
public class DataStatServiceImpl extends UnicastRemoteObject implements DataStatService {

    private static final long serialVersionUID = 2L;

    /**
     * super exports immediately; port 0 means any free port is chosen.
     */
    public DataStatServiceImpl(int port, ClientSocketFactory csf, ServerSocketFactory ssf) throws RemoteException {
        super(port, csf, ssf);
    }
}
