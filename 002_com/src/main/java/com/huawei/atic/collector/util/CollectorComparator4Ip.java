/*
 * Sorts collectors by address: each IP literal becomes its raw bytes, shorter byte arrays come
 * first and equal lengths compare as unsigned numbers.
 */
package com.huawei.atic.collector.util;

import com.hs.lego.core.sdk.util.IPUtil;
import com.huawei.atic.collector.entity.CollectorInfo;

import java.math.BigInteger;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Comparator;

/**
 * Orders collectors by IP address as numbers: IPv4 before IPv6, then by value; "desc" reverses
 * the order, any other sort type keeps it ascending. An address that is not an IP literal sorts
 * first.
 */
public class CollectorComparator4Ip implements Comparator<CollectorInfo> {

    private final boolean descending;

    public CollectorComparator4Ip(String sortType) {
        // Any text other than "desc", in any case, null included, keeps the order ascending.
        this.descending = "desc".equalsIgnoreCase(sortType);
    }

    @Override
    public int compare(CollectorInfo c1, CollectorInfo c2) {
        byte[] a1 = address(c1.getIpAddress());
        byte[] a2 = address(c2.getIpAddress());
        int order;
        if (a1.length != a2.length) {
            // Length decides first: 0 for a non-literal, 4 for IPv4, 16 for IPv6; two non-literals
            // compare equal.
            order = a1.length < a2.length ? -1 : 1;
        } else {
            order = new BigInteger(1, a1).compareTo(new BigInteger(1, a2));
        }
        return descending ? -order : order;
    }

    private static byte[] address(String ip) {
        if (!IPUtil.isIpv4(ip) && !IPUtil.isIpv6(ip)) {
            return new byte[0];
        }
        try {
            // Only literals get here, so nothing is looked up.
            return InetAddress.getByName(ip).getAddress();
        } catch (UnknownHostException e) {
            return new byte[0];
        }
    }
}
