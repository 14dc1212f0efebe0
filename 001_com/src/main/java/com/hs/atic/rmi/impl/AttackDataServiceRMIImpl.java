/*
 * Remote object without methods of its own; construction exports it with the given port and TLS
 * socket factories.
 */
package com.hs.atic.rmi.impl;

import com.hs.atic.rmi.ClientSocketFactory;
import com.hs.atic.rmi.AttackDataServiceRMI;
import com.hs.atic.rmi.ServerSocketFactory;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * The collector's service for attack data, exported on the given port.
 */
public class AttackDataServiceRMIImpl extends UnicastRemoteObject implements AttackDataServiceRMI {

    private static final long serialVersionUID = 14L;

    /**
     * Exporting happens in the super constructor, so a port already taken by an unequal factory
     * makes construction throw RemoteException.
     */
    public AttackDataServiceRMIImpl(int port, ClientSocketFactory csf, ServerSocketFactory ssf) throws RemoteException {
        super(port, csf, ssf);
    }
}
