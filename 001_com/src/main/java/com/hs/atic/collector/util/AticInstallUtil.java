/*
 * Reads the install settings anew on each call through EventUtil, turning missing or bad values
 * into defaults instead of errors.
 */
package com.hs.atic.collector.util;

/**
 * How the collector is installed: the install OS code (1 = the layout that checks the collector IP
 * at start-up) and the install directory, from the settings install.os and install.path.
 */
public final class AticInstallUtil {

    private static final AticInstallUtil INSTANCE = new AticInstallUtil();

    private AticInstallUtil() {
    }

    public static AticInstallUtil getInstance() {
        return INSTANCE;
    }

    /**
     * @return the install OS code, 0 when unset or not a number
     */
    public int getAticInstallOS() {
        try {
            // An unset value makes trim throw NullPointerException and a non-number throws
            // NumberFormatException; both are caught, so " 7 " gives 7 and "x" gives 0.
            return Integer.parseInt(EventUtil.getEventConfigProperty("install.os").trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     * @return the install directory, the working directory when unset
     */
    public String getCollectorInstallPath() {
        String path = EventUtil.getEventConfigProperty("install.path");
        // Blank values such as "  " count as unset, and any other value is returned trimmed.
        if (path == null || path.trim().isEmpty()) {
            return System.getProperty("user.dir");
        }
        return path.trim();
    }
}
