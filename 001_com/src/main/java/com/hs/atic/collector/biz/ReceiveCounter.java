/*
 * Process-wide counters fed by the UDP receivers. Each received datagram goes through record,
 * which bumps the totals, stamps the time, remembers the source address and checks that address
 * against DeviceTable. begin is called once a receiver has opened its socket, so the rate has a
 * start time. The counters are atomic and the timestamps volatile, so the getters may be read from
 * any thread without locking.
 */
package com.hs.atic.collector.biz;

import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts what arrives on the collector's listening ports: packets, the last arrival, the source
 * addresses, and the packets from addresses of no registered device, which cannot be processed.
 */
public final class ReceiveCounter {

    private static final ReceiveCounter INSTANCE = new ReceiveCounter();

    private final AtomicInteger receiveCount = new AtomicInteger();

    /**
     * Decided at arrival time, so a device registered later does not lower this number, unlike
     * getDefaultBizInIpsNum.
     */
    private final AtomicInteger unresolvedCount = new AtomicInteger();

    /**
     * Grows with every distinct source address and is never cleared.
     */
    private final Set<String> sources = ConcurrentHashMap.newKeySet();

    private volatile long beginCountTime;

    private volatile long lastReceiveTime;

    private ReceiveCounter() {
    }

    public static ReceiveCounter getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the count at the first call.
     */
    public synchronized void begin() {
        // Zero means not started, so a later call, such as one from a second receiver, keeps the
        // first start time.
        if (beginCountTime == 0) {
            beginCountTime = System.currentTimeMillis();
        }
    }

    public void record(String sourceIp) {
        receiveCount.incrementAndGet();
        lastReceiveTime = System.currentTimeMillis();
        sources.add(sourceIp);
        // Checked against the table as it is now, so the same address counts as unresolved before
        // its device is registered and not after.
        if (!DeviceTable.getInstance().isDeviceAddress(sourceIp)) {
            unresolvedCount.incrementAndGet();
        }
    }

    public int getReceiveCount() {
        return receiveCount.get();
    }

    public int getUnresolvedCount() {
        return unresolvedCount.get();
    }

    public int getAllIpsNum() {
        return sources.size();
    }

    /**
     * @return the source addresses that belong to no registered device now
     */
    public int getDefaultBizInIpsNum() {
        int count = 0;
        for (String ip : sources) {
            if (!DeviceTable.getInstance().isDeviceAddress(ip)) {
                count++;
            }
        }
        return count;
    }

    public long getBeginCountTime() {
        return beginCountTime;
    }

    public long getLastReceiveTime() {
        return lastReceiveTime;
    }

    /**
     * @return packets per second since the count began, two decimals
     */
    public String getReceiveRate() {
        long seconds = (System.currentTimeMillis() - beginCountTime) / 1000;
        // Example: 150 packets over 60 seconds give 2.50. Less than one full second since begin,
        // or no begin at all, gives 0.00 instead of a division by zero.
        double rate = beginCountTime == 0 || seconds == 0 ? 0 : (double) receiveCount.get() / seconds;
        // Locale.ROOT keeps a dot as the decimal separator whatever the host locale.
        return String.format(Locale.ROOT, "%.2f", rate);
    }
}
