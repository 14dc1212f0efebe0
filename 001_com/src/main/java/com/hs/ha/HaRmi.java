/*
 * Holds this HA node's RMI state as a singleton. start creates a registry on the given port and
 * exports an anonymous PairMessageService on the same port, with answers taken from Manager; stop
 * unexports both. Callers also report link states through resetHeartUpRmiList. RmiServiceUtil then
 * reaches the peer over the first link listed as up.
 */
package com.hs.ha;

import com.hs.atic.rmi.ClientSocketFactory;

import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The RMI side of this HA node: exports its pair service for the peer, and keeps the heart-up
 * list, the heartbeat links whose peer answered the last heartbeat.
 */
public final class HaRmi {

    private static final HaRmi INSTANCE = new HaRmi();

    /** Heart-up links as "remoteIp:port", in the order they came up. */
    private final CopyOnWriteArrayList<String> heartUpRmiList = new CopyOnWriteArrayList<String>();

    /**
     * Null before start and after stop; stop uses it to tell whether anything is exported.
     */
    private Registry registry;

    private PairMessageService service;

    private HaRmi() {
    }

    public static HaRmi getInstance() {
        return INSTANCE;
    }

    /**
     * Creates the RMI registry on the port and binds this node's pair service there, answering
     * from the Manager. Registry and service share the port and the client socket factory, so
     * that callers' connections time out after ha.rmi.timeout.
     */
    public synchronized void start(int port) throws RemoteException {
        // ha.rmi.timeout must be set, or getInt throws before anything is created.
        ClientSocketFactory csf = new ClientSocketFactory(Configer.getInstance().getInt("ha.rmi.timeout"));
        // A null server socket factory makes the registry use default server sockets.
        registry = LocateRegistry.createRegistry(port, csf, null);
        service = new PairMessageService() {
            @Override
            public String pairHeartbeat() {
                return Manager.getInstance().getHeartbeatReply();
            }

            @Override
            public boolean canBeArranged() {
                return Manager.getInstance().canBeArranged();
            }
        };
        // rebind replaces any earlier binding under the same name. The exported stub, not the
        // local object, is what gets bound.
        registry.rebind(RmiServiceUtil.PAIR_SERVICE, UnicastRemoteObject.exportObject(service, port, csf, null));
    }

    public synchronized void stop() throws NoSuchObjectException {
        if (registry != null) {
            // A forced unexport also drops calls that are still in progress.
            UnicastRemoteObject.unexportObject(service, true);
            UnicastRemoteObject.unexportObject(registry, true);
            registry = null;
        }
    }

    /**
     * Records the state of the link from localIp to the peer at remoteIp:port: "up" puts it on
     * the heart-up list, anything else takes it off.
     */
    public void resetHeartUpRmiList(String localIp, String remoteIp, int port, String status) {
        String link = remoteIp + ":" + port;
        if ("up".equals(status)) {
            // addIfAbsent keeps each link only once, so repeated "up" reports keep the link's
            // first place in the order.
            heartUpRmiList.addIfAbsent(link);
        } else {
            // Any status other than "up", including null, removes the link.
            heartUpRmiList.remove(link);
        }
    }

    /** The first heart-up link as "remoteIp:port", or null when no peer answers. */
    public String getHeartUpRmi() {
        // The oldest link that is still up is chosen, so the peer is reached over the same link
        // for as long as that link stays up.
        return heartUpRmiList.isEmpty() ? null : heartUpRmiList.get(0);
    }
}
