/*
 * Remote object for the packets of each zone; it has nothing beyond a constructor, and
 * constructing it exports it over RMI.
 */
package com.hs.atic.rmi.impl;

import com.hs.atic.rmi.ClientSocketFactory;
import com.hs.atic.rmi.ZonePacketService;
import com.hs.atic.rmi.ServerSocketFactory;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * The collector's service for the packets of each zone, exported on the given port.
 */
public class ZonePacketServiceImpl extends UnicastRemoteObject implements ZonePacketService {

    private static final long serialVersionUID = 6L;

    /**
     * Exported by the super call on port through the given factories; if exporting fails,
     * RemoteException is thrown.
     */
    public ZonePacketServiceImpl(int port, ClientSocketFactory csf, ServerSocketFactory ssf) throws RemoteException {
        super(port, csf, ssf);
    }
}
