/*
 * Answers whether a text is an IPv4 or IPv6 address: AticUtil judges IPv4, while IPv6 is screened
 * by hand and then parsed by InetAddress.
 */
package com.hs.lego.core.sdk.util;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.regex.Pattern;

import com.hs.atic.util.AticUtil;

/**
 * Checks of IP address texts.
 */
public final class IPUtil {

    private static final Pattern IPV6_CHARS = Pattern.compile("[0-9a-fA-F:.]+");

    private IPUtil() {
    }

    /**
     * @return true for a dotted-quad IPv4 address
     */
    public static boolean isIpv4(String ip) {
        return AticUtil.validateIpv4(ip);
    }

    /**
     * @return true for an IPv6 address literal (full, compressed or with an IPv4 tail)
     */
    public static boolean isIpv6(String ip) {
        if (ip == null || ip.indexOf(':') < 0 || !IPV6_CHARS.matcher(ip).matches()) {
            return false;
        }
        try {
            // A literal with ':' is parsed, never looked up.
            return InetAddress.getByName(ip) instanceof Inet6Address;
        } catch (UnknownHostException e) {
            return false;
        }
    }
}
