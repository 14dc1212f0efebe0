/*
 * Checks that a settings string holds one or more comma-separated dotted IPv4 addresses, each
 * matched whole against one fixed pattern.
 */
package com.huawei.elog.util;

import java.util.regex.Pattern;

/**
 * Checks of the collector's settings.
 */
public final class CollectorUtil
{
    private static final Pattern IPV4 = Pattern
            .compile("((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)");

    private CollectorUtil()
    {
    }

    /**
     * @param ips one IPv4 address, or several separated by commas
     * @return true when every entry is a dotted IPv4 address
     */
    public static boolean checkValidIPs(String ips)
    {
        if (null == ips || ips.trim().isEmpty())
        {
            return false;
        }
        for (String ip : ips.split(",", -1))
        {
            if (!IPV4.matcher(ip.trim()).matches())
            {
                return false;
            }
        }
        return true;
    }
}
