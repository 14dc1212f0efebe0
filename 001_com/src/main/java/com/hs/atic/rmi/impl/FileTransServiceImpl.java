/*
 * Remote object with no operations, exported at construction on the given port via the supplied
 * TLS factories.
 */
package com.hs.atic.rmi.impl;

import com.hs.atic.rmi.ClientSocketFactory;
import com.hs.atic.rmi.FileTransService;
import com.hs.atic.rmi.ServerSocketFactory;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * The collector's service for file transfer, exported on the given port.
 */
public class FileTransServiceImpl extends UnicastRemoteObject implements FileTransService {

    private static final long serialVersionUID = 7L;

    /**
     * If the export fails, RemoteException propagates and the object cannot be used.
     */
    public FileTransServiceImpl(int port, ClientSocketFactory csf, ServerSocketFactory ssf) throws RemoteException {
        super(port, csf, ssf);
    }
}
