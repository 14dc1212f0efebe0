/*
 * Remote object with no operations, exported on construction using the port and socket factories
 * the caller supplies.
 */
package com.hs.atic.rmi.impl;

import com.hs.atic.rmi.ClientSocketFactory;
import com.hs.atic.rmi.CapturePcapService;
import com.hs.atic.rmi.ServerSocketFactory;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * The collector's service for packet capture, exported on the given port.
 */
public class CapturePcapServiceImpl extends UnicastRemoteObject implements CapturePcapService {

    private static final long serialVersionUID = 9L;

    /**
     * Port 0 lets RMI choose any free port; an equal ServerSocketFactory may share a listener with
     * other exports.
     */
    public CapturePcapServiceImpl(int port, ClientSocketFactory csf, ServerSocketFactory ssf) throws RemoteException {
        super(port, csf, ssf);
    }
}
