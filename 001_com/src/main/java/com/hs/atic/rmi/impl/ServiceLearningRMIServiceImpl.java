/*
 * Remote object for service learning; only a constructor is declared, and constructing the object
 * exports it over RMI.
 */
package com.hs.atic.rmi.impl;

import com.hs.atic.rmi.ClientSocketFactory;
import com.hs.atic.rmi.ServiceLearningRMIService;
import com.hs.atic.rmi.ServerSocketFactory;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * The collector's service for service learning, exported on the given port.
 */
public class ServiceLearningRMIServiceImpl extends UnicastRemoteObject implements ServiceLearningRMIService {

    private static final long serialVersionUID = 17L;

    /**
     * The super call does the export on the given port with the given factories, and it throws
     * RemoteException if that fails.
     */
    public ServiceLearningRMIServiceImpl(int port, ClientSocketFactory csf, ServerSocketFactory ssf) throws RemoteException {
        super(port, csf, ssf);
    }
}
