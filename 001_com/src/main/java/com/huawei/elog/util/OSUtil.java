/*
 * Lists every address of every network interface of this machine as plain strings, dropping any
 * IPv6 zone suffix.
 */
package com.huawei.elog.util;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Facts about this machine.
 */
public final class OSUtil
{
    private static final Logger LOG = LoggerFactory.getLogger(OSUtil.class);

    private OSUtil()
    {
    }

    /**
     * @return every address of every network interface of this machine, loopback included; IPv6
     *         addresses without their scope suffix
     */
    public static List<String> getLocalAllIps()
    {
        List<String> ips = new ArrayList<>();
        try
        {
            // If listing fails, the error is logged and the addresses gathered so far are
            // returned, which can be an empty list; the method itself does not throw.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces()))
            {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses()))
                {
                    String ip = address.getHostAddress();
                    // getHostAddress may append a "%" zone to a link-local IPv6 address, for
                    // example "fe80::1%eth0", which is cut to "fe80::1".
                    int scope = ip.indexOf('%');
                    ips.add(scope < 0 ? ip : ip.substring(0, scope));
                }
            }
        }
        catch (SocketException e)
        {
            LOG.error("Cannot list the addresses of this machine", e);
        }
        return ips;
    }
}
