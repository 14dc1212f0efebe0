/*
 * Client side of the pair protocol. It finds the peer's PairMessageService in the peer's RMI
 * registry, either at a given address or over the first link HaRmi lists as up. Each call builds a
 * new ClientSocketFactory with ha.rmi.timeout and does a fresh lookup; nothing is cached.
 */
package com.hs.ha;

import com.hs.atic.rmi.ClientSocketFactory;

import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;

/**
 * Calls on the peer's pair service.
 */
public final class RmiServiceUtil {

    /** Name of the pair service in each node's RMI registry. */
    public static final String PAIR_SERVICE = "haPairMessageService";

    private RmiServiceUtil() {
    }

    /**
     * Sends a heartbeat to the peer whose registry is at ip:port and returns its answer,
     * "isHAPrimary;primaryToken;runningSince".
     */
    public static String sendPairHeartbeat(String ip, String port) throws RemoteException, NotBoundException {
        // port is text from the settings, so non-numeric text throws NumberFormatException before
        // any network call.
        return getPairMessageService(ip, Integer.parseInt(port)).pairHeartbeat();
    }

    /**
     * The pair service of the peer on the first heart-up link, or null when no link is up.
     */
    public static PairMessageService getPairMessageService() throws RemoteException, NotBoundException {
        String link = HaRmi.getInstance().getHeartUpRmi();
        if (link == null) {
            return null;
        }
        // The split is at the last colon, so the address part may itself contain colons.
        int colon = link.lastIndexOf(':');
        return getPairMessageService(link.substring(0, colon), Integer.parseInt(link.substring(colon + 1)));
    }

    private static PairMessageService getPairMessageService(String ip, int port)
            throws RemoteException, NotBoundException {
        ClientSocketFactory csf = new ClientSocketFactory(Configer.getInstance().getInt("ha.rmi.timeout"));
        // getRegistry makes no connection. The lookup is the first network call, and it throws
        // NotBoundException when the peer has not bound the service.
        return (PairMessageService) LocateRegistry.getRegistry(ip, port, csf).lookup(PAIR_SERVICE);
    }
}
