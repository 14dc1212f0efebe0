/*
 * Remote object for the Top-N IP flows; it adds only a constructor, and constructing it exports
 * the instance.
 */
package com.hs.atic.rmi.impl;

import com.hs.atic.rmi.ClientSocketFactory;
import com.hs.atic.rmi.TopNIPFlowRmi;
import com.hs.atic.rmi.ServerSocketFactory;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * The collector's service for the Top-N IP flows, exported on the given port.
 */
public class TopNIPFlowRmiImpl extends UnicastRemoteObject implements TopNIPFlowRmi {

    private static final long serialVersionUID = 21L;

    /**
     * Export happens in the super call on port with these factories; a failure comes back as
     * RemoteException.
     */
    public TopNIPFlowRmiImpl(int port, ClientSocketFactory csf, ServerSocketFactory ssf) throws RemoteException {
        super(port, csf, ssf);
    }
}
