/*
 * Empty remote object for status guarding, exported on construction with the given port and TLS
 * socket factories.
 */
package com.hs.atic.rmi.impl;

import com.hs.atic.rmi.ClientSocketFactory;
import com.hs.atic.rmi.GuardCollectorStatus;
import com.hs.atic.rmi.ServerSocketFactory;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * The collector's service for guarding the collector status, exported on the given port.
 */
public class GuardCollectorStatusImpl extends UnicastRemoteObject implements GuardCollectorStatus {

    private static final long serialVersionUID = 20L;

    /**
     * Once the constructor returns, the object accepts calls; port 0 lets RMI choose a free port.
     */
    public GuardCollectorStatusImpl(int port, ClientSocketFactory csf, ServerSocketFactory ssf) throws RemoteException {
        super(port, csf, ssf);
    }
}
