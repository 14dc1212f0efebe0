/*
 * Read-only counters and JVM memory figures that a server polls from a collector. Every getter is
 * a separate remote call, so showing all values takes one round trip each.
 */
package com.hs.atic.rmi;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The counters of a collector that the server page shows, bound as "showCollectorCounterService".
 * Times are milliseconds since the epoch, 0 when nothing has arrived yet.
 */
public interface ShowCollectorCounterService extends Remote {

    /**
     * @return packets per second received since counting began
     */
    String getPacketReceiveRate() throws RemoteException;

    long getPacketReceviedLastTime() throws RemoteException;

    /**
     * @return packets received that could not be read
     */
    int getUnresoledFlowPacketCount() throws RemoteException;

    /**
     * @return number of distinct source addresses seen
     */
    int getAllIpsNum() throws RemoteException;

    /**
     * @return number of those addresses that belong to no known device
     */
    int getDefaultBizInIpsNum() throws RemoteException;

    /**
     * The memory figures come back as text, in a format the implementation decides.
     */
    String getFreeJVMMemory() throws RemoteException;

    String getMaxJVMMemory() throws RemoteException;

    String getUsedJVMMemory() throws RemoteException;

    int getReceiveCount() throws RemoteException;

    /**
     * Start of the counting period that the receive rate covers.
     */
    long getBeginCountTime() throws RemoteException;
}
