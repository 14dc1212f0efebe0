/*
 * Remote object for normal and abnormal data; it adds only a constructor, which exports the
 * instance over RMI.
 */
package com.hs.atic.rmi.impl;

import com.hs.atic.rmi.ClientSocketFactory;
import com.hs.atic.rmi.NormalAndExceptService;
import com.hs.atic.rmi.ServerSocketFactory;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * The collector's service for normal and abnormal data, exported on the given port.
 */
public class NormalAndExceptServiceImpl extends UnicastRemoteObject implements NormalAndExceptService {

    private static final long serialVersionUID = 3L;

    /**
     * The port and both socket factories go straight to UnicastRemoteObject, which exports the
     * object before the constructor returns.
     */
    public NormalAndExceptServiceImpl(int port, ClientSocketFactory csf, ServerSocketFactory ssf) throws RemoteException {
        super(port, csf, ssf);
    }
}
