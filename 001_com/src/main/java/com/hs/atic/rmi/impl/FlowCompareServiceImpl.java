/*
 * Exports an empty remote object at construction using the port and both socket factories the
 * caller passes in.
 */
package com.hs.atic.rmi.impl;

import com.hs.atic.rmi.ClientSocketFactory;
import com.hs.atic.rmi.FlowCompareService;
import com.hs.atic.rmi.ServerSocketFactory;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * The collector's service for flow comparison, exported on the given port.
 */
public class FlowCompareServiceImpl extends UnicastRemoteObject implements FlowCompareService {

    private static final long serialVersionUID = 5L;

    /**
     * Port 0 asks RMI for any free port; equal ServerSocketFactory instances may share one.
     */
    public FlowCompareServiceImpl(int port, ClientSocketFactory csf, ServerSocketFactory ssf) throws RemoteException {
        super(port, csf, ssf);
    }
}
