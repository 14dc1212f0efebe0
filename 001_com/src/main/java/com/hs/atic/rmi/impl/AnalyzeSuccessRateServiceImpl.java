/*
 * Remote object with no methods of its own, exported as soon as it is built; the port and both
 * socket factories decide where and how it listens.
 */
package com.hs.atic.rmi.impl;

import com.hs.atic.rmi.ClientSocketFactory;
import com.hs.atic.rmi.AnalyzeSuccessRateService;
import com.hs.atic.rmi.ServerSocketFactory;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * The collector's service for the success rate of analysis, exported on the given port.
 */
public class AnalyzeSuccessRateServiceImpl extends UnicastRemoteObject implements AnalyzeSuccessRateService {

    private static final long serialVersionUID = 4L;

    /**
     * The UnicastRemoteObject constructor exports the object here; port 0 picks a free port, and
     * equal ServerSocketFactory instances let several exports share one listener.
     */
    public AnalyzeSuccessRateServiceImpl(int port, ClientSocketFactory csf, ServerSocketFactory ssf) throws RemoteException {
        super(port, csf, ssf);
    }
}
