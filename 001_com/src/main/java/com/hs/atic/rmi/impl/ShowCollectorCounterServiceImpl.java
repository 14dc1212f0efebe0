/*
 * Answers remote queries on the collector's receive counters and JVM memory. The counter methods
 * read the ReceiveCounter singleton afresh on each call and return its values unchanged. The
 * memory methods read Runtime and render bytes as whole MiB followed by "M".
 */
package com.hs.atic.rmi.impl;

import com.hs.atic.collector.biz.ReceiveCounter;
import com.hs.atic.rmi.ClientSocketFactory;
import com.hs.atic.rmi.ServerSocketFactory;
import com.hs.atic.rmi.ShowCollectorCounterService;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * The collector's counters: what its listening ports received, and its JVM memory in MiB.
 */
public class ShowCollectorCounterServiceImpl extends UnicastRemoteObject implements ShowCollectorCounterService {

    private static final long serialVersionUID = 1L;

    /**
     * Divisor that turns byte counts into MiB. Integer division truncates, so 1,572,864 bytes (1.5
     * MiB) shows as "1M".
     */
    private static final long MIB = 1024L * 1024L;

    public ShowCollectorCounterServiceImpl(int port, ClientSocketFactory csf, ServerSocketFactory ssf)
            throws RemoteException {
        super(port, csf, ssf);
    }

    @Override
    public String getPacketReceiveRate() throws RemoteException {
        return ReceiveCounter.getInstance().getReceiveRate();
    }

    @Override
    public long getPacketReceviedLastTime() throws RemoteException {
        return ReceiveCounter.getInstance().getLastReceiveTime();
    }

    @Override
    public int getUnresoledFlowPacketCount() throws RemoteException {
        return ReceiveCounter.getInstance().getUnresolvedCount();
    }

    @Override
    public int getAllIpsNum() throws RemoteException {
        return ReceiveCounter.getInstance().getAllIpsNum();
    }

    @Override
    public int getDefaultBizInIpsNum() throws RemoteException {
        return ReceiveCounter.getInstance().getDefaultBizInIpsNum();
    }

    @Override
    public String getFreeJVMMemory() throws RemoteException {
        // This is the free part of the heap allocated so far, not the room left up to the maximum
        // heap.
        return Runtime.getRuntime().freeMemory() / MIB + "M";
    }

    @Override
    public String getMaxJVMMemory() throws RemoteException {
        return Runtime.getRuntime().maxMemory() / MIB + "M";
    }

    @Override
    public String getUsedJVMMemory() throws RemoteException {
        // Used memory is the allocated heap minus its free part. For example, a total of 256 MiB
        // with 100 MiB free gives "156M".
        return (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / MIB + "M";
    }

    @Override
    public int getReceiveCount() throws RemoteException {
        return ReceiveCounter.getInstance().getReceiveCount();
    }

    @Override
    public long getBeginCountTime() throws RemoteException {
        return ReceiveCounter.getInstance().getBeginCountTime();
    }
}
