/*
 * Remote object for protocol queries on captured packets; it has no methods of its own, and
 * constructing it exports it.
 */
package com.hs.atic.rmi.impl;

import com.hs.atic.rmi.ClientSocketFactory;
import com.hs.atic.rmi.PcapProtocolQueryService;
import com.hs.atic.rmi.ServerSocketFactory;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * The collector's service for protocol queries on captured packets, exported on the given port.
 */
public class PcapProtocolQueryServiceImpl extends UnicastRemoteObject implements PcapProtocolQueryService {

    private static final long serialVersionUID = 10L;

    /**
     * UnicastRemoteObject exports the object on port with these factories; any export failure is
     * thrown here as RemoteException.
     */
    public PcapProtocolQueryServiceImpl(int port, ClientSocketFactory csf, ServerSocketFactory ssf) throws RemoteException {
        super(port, csf, ssf);
    }
}
