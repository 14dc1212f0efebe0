/*
 * Method-less remote object that is exported at construction with the supplied port, client socket
 * factory and TLS server socket factory.
 */
package com.hs.atic.rmi.impl;

import com.hs.atic.rmi.ClientSocketFactory;
import com.hs.atic.rmi.CollectorSendSyslogService;
import com.hs.atic.rmi.ServerSocketFactory;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * The collector's service for the syslog the collector sends, exported on the given port.
 */
public class CollectorSendSyslogServiceImpl extends UnicastRemoteObject implements CollectorSendSyslogService {

    private static final long serialVersionUID = 19L;

    /**
     * After this returns the object is live and can be bound in a registry; a failed export throws
     * RemoteException.
     */
    public CollectorSendSyslogServiceImpl(int port, ClientSocketFactory csf, ServerSocketFactory ssf) throws RemoteException {
        super(port, csf, ssf);
    }
}
