/*
 * Empty remote object that is exported at construction on the given port through the given TLS
 * socket factories.
 */
package com.hs.atic.rmi.impl;

import com.hs.atic.rmi.ClientSocketFactory;
import com.hs.atic.rmi.BlackListServiceRMI;
import com.hs.atic.rmi.ServerSocketFactory;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * The collector's service for the blacklist, exported on the given port.
 */
public class BlackListServiceRMIImpl extends UnicastRemoteObject implements BlackListServiceRMI {

    private static final long serialVersionUID = 16L;

    /**
     * Clients reach it through stubs that use csf, so the stubs connect with that client factory.
     */
    public BlackListServiceRMIImpl(int port, ClientSocketFactory csf, ServerSocketFactory ssf) throws RemoteException {
        super(port, csf, ssf);
    }
}
