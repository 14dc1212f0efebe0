/*
 * Provides two static checks: whether a string is blank, and whether a device takes an encrypted
 * log key, decided by its type or by the release parsed from its version string.
 */
package com.huawei.atic.util;

import com.huawei.atic.device.model.AticDevice;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Checks shared by the device pages and services.
 */
public final class CommonUtil {

    /** Device type of the flow devices, which all take an encrypted log key. */
    private static final int FLOW_DEVICE = 5;

    /** The first release (V500R001) whose devices take an encrypted log key. */
    private static final int FIRST_NEW_RELEASE = 500001;

    /**
     * Matching is case-insensitive and may start anywhere in the string, so "V500R001C00" and
     * "v600r002" both match; the first three digits are the version and the next three the
     * release.
     */
    private static final Pattern VERSION = Pattern.compile("V(\\d{3})R(\\d{3})", Pattern.CASE_INSENSITIVE);

    private CommonUtil() {
    }

    /**
     * @return true for null, an empty string or only blanks
     */
    public static boolean isNull(String value) {
        return value == null || value.trim().isEmpty();
    }

    /**
     * @return true for a device that takes an encrypted log key: a flow device, or a device of
     *         release V500R001 or later; false when the version is unknown
     */
    public static boolean isNewDevice(AticDevice device) {
        if (device == null) {
            return false;
        }
        if (device.getDeviceType() == FLOW_DEVICE) {
            return true;
        }
        if (device.getVersion() == null) {
            return false;
        }
        Matcher m = VERSION.matcher(device.getVersion());
        // Version and release fold into one number, version times 1000 plus release: V500R001
        // gives 500001, which passes, and V300R005 gives 300005, which fails. A string without the
        // pattern gives false.
        return m.find() && Integer.parseInt(m.group(1)) * 1000 + Integer.parseInt(m.group(2)) >= FIRST_NEW_RELEASE;
    }
}
