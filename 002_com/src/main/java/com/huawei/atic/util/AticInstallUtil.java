/*
 * Loads atic.properties from the class path once, when the class is initialised, into one shared
 * instance. Each setting is answered from a system property first, then from the file, then from
 * the caller's default. A missing or unreadable file is only logged, so every setting then falls
 * back to system properties and defaults. Two typed readers build on getSetting: the install
 * directory, trimmed, and the install layout, parsed as an integer.
 */
package com.huawei.atic.util;

import com.hs.lego.core.base.constant.Module;
import com.hs.lego.core.sdk.log.Log;
import com.hs.lego.core.sdk.log.LogFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The web application's install settings, from atic.properties on the class path; a system
 * property of the same name overrides each.
 */
public final class AticInstallUtil {

    /** The settings file. */
    public static final String SETTINGS = "atic.properties";

    private static final Log LOG = LogFactory.getInstance(Module.ATIC_CORE_BASE);

    /**
     * Built eagerly at class initialisation, after LOG, so the constructor has a logger when it
     * reports errors; moving this field above LOG would make the constructor's logging hit a null
     * LOG.
     */
    private static final AticInstallUtil INSTANCE = new AticInstallUtil();

    private final Properties settings = new Properties();

    private AticInstallUtil() {
        InputStream in = AticInstallUtil.class.getClassLoader().getResourceAsStream(SETTINGS);
        // Without the file the settings stay empty rather than null, so lookups still work and
        // return their defaults.
        if (in == null) {
            LOG.error(SETTINGS + " is not on the class path");
            return;
        }
        try {
            settings.load(in);
        } catch (IOException e) {
            LOG.error("cannot read " + SETTINGS, e);
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                LOG.error("cannot close " + SETTINGS, e);
            }
        }
    }

    public static AticInstallUtil getInstance() {
        return INSTANCE;
    }

    /**
     * @return the setting, or def when it is not set
     */
    public String getSetting(String name, String def) {
        // The file's value, or def, is worked out first and passed as the system property's
        // default, so a system property wins whenever it is set; atic.install.path set in both
        // places gives the system property's value.
        return System.getProperty(name, settings.getProperty(name, def));
    }

    /**
     * @return the install directory, or "" when not set
     */
    public String getInstallPath() {
        return getSetting("atic.install.path", "").trim();
    }

    /**
     * @return the install layout: 1 for the components layout, 0 for the runtime layout
     */
    public int getAticInstallOS() {
        try {
            // The default "1" selects the components layout when nothing is set; a value of " 0 "
            // trims to 0.
            return Integer.parseInt(getSetting("atic.install.os", "1").trim());
        } catch (NumberFormatException e) {
            LOG.error("atic.install.os is not a number");
            // A value that is not a number also falls back to 1 instead of failing the caller.
            return 1;
        }
    }
}
