/*
 * Loads ha.properties once, when the class is first used, into Properties held by a single
 * instance. Every getter goes through getString, which checks system properties first and falls
 * back to the file. getInt and getBoolean parse the value on every call. getHeartbeats builds the
 * heartbeat link list from numbered keys.
 */
package com.hs.ha;

import com.hs.ha.vo.MonitorInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Settings of the HA program and its numbered log messages, from the settings file ha.properties
 * on the class path; a system property of the same name takes precedence, so that a second
 * instance on the same machine can take other ports and the other role.
 */
public final class Configer {

    private static final String SETTINGS = "ha.properties";

    private static final Configer INSTANCE = new Configer();

    private final Properties settings = new Properties();

    private Configer() {
        // A missing file is not an error: in is null, settings stay empty, and only system
        // properties are seen. A read error instead fails class initialisation, because the
        // constructor runs from the static field.
        try (InputStream in = Configer.class.getClassLoader().getResourceAsStream(SETTINGS)) {
            if (in != null) {
                settings.load(in);
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + SETTINGS, e);
        }
    }

    public static Configer getInstance() {
        return INSTANCE;
    }

    /**
     * The text of log message number id (ha.message.id); the number itself when it has none.
     */
    public String getLogMessage(int id) {
        String text = getString("ha.message." + id);
        // For example, with no ha.message.7 set, message 7 is logged as just "7".
        return text == null ? String.valueOf(id) : text;
    }

    /** The setting's value, or null when it is not set. */
    public String getString(String name) {
        // The file's value is passed as the default to System.getProperty, so -Dname=x overrides
        // the file.
        return System.getProperty(name, settings.getProperty(name));
    }

    public int getInt(String name) {
        String value = getString(name);
        if (value == null) {
            // A required int that is missing fails loudly instead of defaulting to 0.
            throw new IllegalStateException(name + " is not set in " + SETTINGS);
        }
        // Surrounding spaces are trimmed; any other non-numeric text throws NumberFormatException.
        return Integer.parseInt(value.trim());
    }

    public boolean getBoolean(String name) {
        // Only "true", in any letter case, gives true. An unset setting or any other text gives
        // false.
        return Boolean.parseBoolean(getString(name));
    }

    /**
     * The heartbeat links ha.heartbeat.N.local, .remote and .port for N = 1, 2, ... up to the first
     * N without a remote address; each is named heartbeatN.
     */
    public List<MonitorInfo> getHeartbeats() {
        List<MonitorInfo> heartbeats = new ArrayList<MonitorInfo>();
        // The loop stops at the first number without a remote address. With keys for 1, 2 and 4,
        // only two links are returned.
        for (int n = 1; getString("ha.heartbeat." + n + ".remote") != null; n++) {
            String key = "ha.heartbeat." + n;
            // local and port may be null here, and the port is passed on as a string.
            heartbeats.add(new MonitorInfo("heartbeat" + n, getString(key + ".local"),
                    getString(key + ".remote"), getString(key + ".port")));
        }
        return heartbeats;
    }
}
