/*
 * Gives access to the discovery settings through one shared, stateless instance that reads each
 * setting anew from AticInstallUtil on every call.
 */
package com.huawei.atic.nem.discover.util;

import com.huawei.atic.util.AticInstallUtil;

/**
 * The discovery's settings, from the web application's atic.properties.
 */
public final class PropertyUtil {

    private static final PropertyUtil INSTANCE = new PropertyUtil();

    private PropertyUtil() {
    }

    public static PropertyUtil getInstance() {
        return INSTANCE;
    }

    /**
     * @return the comma list of device versions that may be added
     */
    public String getAticVersion() {
        // Gives the empty string when atic.version is not set.
        return AticInstallUtil.getInstance().getSetting("atic.version", "");
    }
}
