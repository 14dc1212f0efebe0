/*
 * A package-private static helper run at start-up that compares java.rmi.server.hostname with the
 * addresses of this host's network interfaces. It only logs and never stops start-up.
 */
package com.hs.atic.collector.init;

import com.hs.atic.collector.util.LogManager;

import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;

import org.apache.log4j.Logger;

/**
 * Checks the collector IP at start-up.
 */
final class IpChangeTool {

    private static final Logger LOGGER = LogManager.getInstance().getSystemLog();

    private IpChangeTool() {
    }

    /**
     * Logs an error when java.rmi.server.hostname, the address the collector serves on, is not an
     * address of this host.
     */
    static void initCheckCollectorIp() {
        String ip = System.getProperty("java.rmi.server.hostname");
        if (ip == null) {
            LOGGER.warn("java.rmi.server.hostname is not set, the collector IP is not checked");
            return;
        }
        try {
            // getByName also resolves a host name; getByInetAddress gives null when no interface
            // holds the address, for example a name that resolves to another machine.
            if (NetworkInterface.getByInetAddress(InetAddress.getByName(ip)) == null) {
                LOGGER.error("the collector IP " + ip + " is not an address of this host");
            }
        } catch (IOException e) {
            LOGGER.error("check of the collector IP " + ip + " failed", e);
        }
    }
}
