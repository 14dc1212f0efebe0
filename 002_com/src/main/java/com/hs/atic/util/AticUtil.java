package com.hs.atic.util;

import org.springframework.beans.BeanUtils;

/**
 * Small checks and text helpers shared by the DAOs and services.
 */
public final class AticUtil {

    private AticUtil() {
    }

    /**
     * @return true for null, an empty string or only blanks
     */
    public static boolean isNull(String value) {
        return value == null || value.trim().isEmpty();
    }

    /**
     * Unlike isNull, blanks count as a value here (a VPN name may be searched by a blank).
     *
     * @return true for null or an empty string
     */
    public static boolean isNullForVpn(String value) {
        return value == null || value.isEmpty();
    }

    /**
     * Copies each readable property of source to the writable property of the same name and type
     * of target. A null source leaves target as it is.
     */
    public static void copyProperties(Object source, Object target) {
        if (source != null) {
            BeanUtils.copyProperties(source, target);
        }
    }

    /**
     * Makes a text safe to log on one line: CR and LF become '_', null becomes "".
     */
    public static String getcleanedMessage(String message) {
        if (message == null) {
            return "";
        }
        return message.replace('\n', '_').replace('\r', '_');
    }
}
