/*
 * Null-tolerant string checks plus one conversion: null counts as both empty and blank, and
 * replaceNulltoBlank turns null into "".
 */
package com.huawei.atic.secne.sdk.common;

/**
 * String checks of the device module.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * @return true for null or ""
     */
    public static boolean isEmpty(String str) {
        return str == null || str.isEmpty();
    }

    /**
     * @return true when the text holds more than white space
     */
    public static boolean isNotBlank(String str) {
        // trim drops characters up to U+0020. So "  " and "\t" are not blank here, while isEmpty
        // reports them as not empty either.
        return str != null && !str.trim().isEmpty();
    }

    /**
     * @return "" for null, else the text itself
     */
    public static String replaceNulltoBlank(String str) {
        return str == null ? "" : str;
    }
}
