/*
 * Empty remote object exported as soon as it is constructed, listening through ssf and reached by
 * clients through csf.
 */
package com.hs.atic.rmi.impl;

import com.hs.atic.rmi.ClientSocketFactory;
import com.hs.atic.rmi.CollectorLocationDev;
import com.hs.atic.rmi.ServerSocketFactory;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * The collector's service for the devices at this collector, exported on the given port.
 */
public class CollectorLocationDevImpl extends UnicastRemoteObject implements CollectorLocationDev {

    private static final long serialVersionUID = 22L;

    /**
     * The export happens inside super, so construction throws RemoteException if listening fails.
     */
    public CollectorLocationDevImpl(int port, ClientSocketFactory csf, ServerSocketFactory ssf) throws RemoteException {
        super(port, csf, ssf);
    }
}
