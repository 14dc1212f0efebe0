/*
 * Remote object for the MSS settings; it has no members beyond its constructor, and building an
 * instance exports it.
 */
package com.hs.atic.rmi.impl;

import com.hs.atic.rmi.ClientSocketFactory;
import com.hs.atic.rmi.MssConfService;
import com.hs.atic.rmi.ServerSocketFactory;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * The collector's service for the MSS settings, exported on the given port.
 */
public class MssConfServiceImpl extends UnicastRemoteObject implements MssConfService {

    private static final long serialVersionUID = 23L;

    /**
     * Exporting happens inside the super call, so a failure shows up as RemoteException from this
     * constructor.
     */
    public MssConfServiceImpl(int port, ClientSocketFactory csf, ServerSocketFactory ssf) throws RemoteException {
        super(port, csf, ssf);
    }
}
