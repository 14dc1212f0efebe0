/*
 * Creates an RMI registry in this JVM on the given port with the given socket factories and
 * forwards every Registry call to it. Code holding this object therefore always reaches the
 * registry created here.
 */
package com.huawei.atic.rmi.registry;

import java.rmi.AccessException;
import java.rmi.AlreadyBoundException;
import java.rmi.NotBoundException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RMIClientSocketFactory;
import java.rmi.server.RMIServerSocketFactory;

/**
 * The RMI registry this program creates, through LocateRegistry.createRegistry(port, csf, ssf).
 * Every call goes to that registry.
 */
public class RegistryProxy implements Registry {

    private final Registry registry;

    public RegistryProxy(int port, RMIClientSocketFactory csf, RMIServerSocketFactory ssf) throws RemoteException {
        // Throws RemoteException when the registry cannot be exported, for example when the port
        // is already taken.
        registry = LocateRegistry.createRegistry(port, csf, ssf);
    }

    @Override
    public Remote lookup(String name) throws RemoteException, NotBoundException, AccessException {
        return registry.lookup(name);
    }

    @Override
    public void bind(String name, Remote obj) throws RemoteException, AlreadyBoundException, AccessException {
        // bind throws AlreadyBoundException for a name already in use; rebind replaces the binding
        // instead.
        registry.bind(name, obj);
    }

    @Override
    public void unbind(String name) throws RemoteException, NotBoundException, AccessException {
        // Throws NotBoundException when nothing is bound under the name.
        registry.unbind(name);
    }

    @Override
    public void rebind(String name, Remote obj) throws RemoteException, AccessException {
        registry.rebind(name, obj);
    }

    @Override
    public String[] list() throws RemoteException, AccessException {
        // Returns the names bound at the moment of the call.
        return registry.list();
    }
}
