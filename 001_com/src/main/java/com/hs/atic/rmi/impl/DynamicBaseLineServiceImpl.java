/*
 * Empty remote object for the dynamic baseline, exported the moment it is built, using the given
 * port and factories.
 */
package com.hs.atic.rmi.impl;

import com.hs.atic.rmi.ClientSocketFactory;
import com.hs.atic.rmi.DynamicBaseLineService;
import com.hs.atic.rmi.ServerSocketFactory;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * The collector's service for the dynamic baseline, exported on the given port.
 */
public class DynamicBaseLineServiceImpl extends UnicastRemoteObject implements DynamicBaseLineService {

    private static final long serialVersionUID = 8L;

    /**
     * Equal server factories on the same port share one listener with other exports.
     */
    public DynamicBaseLineServiceImpl(int port, ClientSocketFactory csf, ServerSocketFactory ssf) throws RemoteException {
        super(port, csf, ssf);
    }
}
