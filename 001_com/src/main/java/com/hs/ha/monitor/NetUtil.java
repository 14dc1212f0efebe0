/*
 * Turns an IP address text into the local network interface that carries it. Any lookup failure
 * becomes null.
 */
package com.hs.ha.monitor;

import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;

/**
 * Network helpers of the monitors.
 */
public final class NetUtil {

    private NetUtil() {
    }

    /**
     * The local network interface that holds the IP address, or null when none does or the
     * address is not valid.
     */
    public static NetworkInterface getNetworkInterface(String ip) {
        try {
            // getByName parses a literal address or resolves a host name. getByInetAddress returns
            // null when no local interface holds the address, so null covers that case as well as
            // the caught ones.
            return NetworkInterface.getByInetAddress(InetAddress.getByName(ip));
        } catch (IOException e) {
            return null;
        }
    }
}
