/*
 * Remote object for the intelligent defence settings; it declares no methods of its own, and
 * constructing it exports it over RMI at once.
 */
package com.hs.atic.rmi.impl;

import com.hs.atic.rmi.ClientSocketFactory;
import com.hs.atic.rmi.IntelligentDefenseConfigService;
import com.hs.atic.rmi.ServerSocketFactory;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * The collector's service for the intelligent defence settings, exported on the given port.
 */
public class IntelligentDefenseConfigServiceImpl extends UnicastRemoteObject implements IntelligentDefenseConfigService {

    private static final long serialVersionUID = 24L;

    /**
     * The super call exports this object on port through the given socket factories; if exporting
     * fails, the constructor throws RemoteException and no object is exported.
     */
    public IntelligentDefenseConfigServiceImpl(int port, ClientSocketFactory csf, ServerSocketFactory ssf) throws RemoteException {
        super(port, csf, ssf);
    }
}
