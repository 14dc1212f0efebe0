package com.hs.ha;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * What the two nodes of an HA pair ask each other over RMI.
 */
public interface PairMessageService extends Remote {

    /**
     * Answers a heartbeat with this node's state, "isHAPrimary;primaryToken;runningSince" (true or
     * false; the times this node took over as primary; its start time in milliseconds).
     */
    String pairHeartbeat() throws RemoteException;

    /** Whether this node allows the pair's roles to be rearranged. */
    boolean canBeArranged() throws RemoteException;
}
