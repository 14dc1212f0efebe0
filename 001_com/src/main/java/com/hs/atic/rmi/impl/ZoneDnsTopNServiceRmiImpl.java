/*
 * Remote object for the DNS source Top-N of the zones; it has no methods of its own and is
 * exported when constructed.
 */
package com.hs.atic.rmi.impl;

import com.hs.atic.rmi.ClientSocketFactory;
import com.hs.atic.rmi.ZoneDnsTopNServiceRmi;
import com.hs.atic.rmi.ServerSocketFactory;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * The collector's service for the DNS source Top-N of the zones, exported on the given port.
 */
public class ZoneDnsTopNServiceRmiImpl extends UnicastRemoteObject implements ZoneDnsTopNServiceRmi {

    private static final long serialVersionUID = 15L;

    /**
     * UnicastRemoteObject exports the instance here, so an export failure surfaces as
     * RemoteException from this constructor.
     */
    public ZoneDnsTopNServiceRmiImpl(int port, ClientSocketFactory csf, ServerSocketFactory ssf) throws RemoteException {
        super(port, csf, ssf);
    }
}
