/*
 * Loads the settings file once, when the class initializes, and answers each lookup from system
 * properties first, then from the file.
 */
package com.hs.atic.collector.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The collector's settings, from the file collector.properties on the class path; a system
 * property of the same name takes precedence.
 */
public final class EventUtil {

    private static final String SETTINGS = "collector.properties";

    private static final Properties SETTING = new Properties();

    static {
        try (InputStream in = EventUtil.class.getClassLoader().getResourceAsStream(SETTINGS)) {
            // A missing file leaves the settings empty, so every value must then come from system
            // properties.
            if (in != null) {
                SETTING.load(in);
            }
        } catch (IOException e) {
            // Thrown from the static initializer, this surfaces as ExceptionInInitializerError and
            // the class cannot be used afterwards.
            throw new IllegalStateException("cannot read " + SETTINGS, e);
        }
    }

    private EventUtil() {
    }

    /**
     * @return the value, or null when it is set nowhere
     */
    public static String getEventConfigProperty(String name) {
        // The file value is only the default passed to System.getProperty, so -Dname=value
        // overrides it.
        return System.getProperty(name, SETTING.getProperty(name));
    }
}
