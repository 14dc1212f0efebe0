/*
 * Static access to the collector's database. getConnection builds a new connection from the
 * settings on each call. getSysVal and setSysVal each open, use and close their own connection to
 * read or upsert one key of atic_system_conf. Both first make sure that table exists, which is
 * checked once per process through the confTableReady flag.
 */
package com.hs.atic.collector.db;

import com.hs.atic.collector.util.EventUtil;
import com.hs.lego.core.sdk.base.dataprotect.util.AticDataProtector;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * The collector's database (settings db.url, db.user and the encrypted db.password) and its table
 * atic_system_conf of system values, which the server sets through SysManagerService.
 */
public final class CollectorDB {

    /**
     * Set after the first successful create. Two threads may both run the create before the flag
     * is set, which IF NOT EXISTS allows.
     */
    private static volatile boolean confTableReady;

    private CollectorDB() {
    }

    public static Connection getConnection() throws SQLException {
        // No connection is pooled or kept, so every caller must close what it gets, as the
        // try-with-resources blocks here do.
        return DriverManager.getConnection(EventUtil.getEventConfigProperty("db.url"),
                EventUtil.getEventConfigProperty("db.user"),
                AticDataProtector.sdpDecryptInitData(EventUtil.getEventConfigProperty("db.password")).toString());
    }

    private static void prepareConfTable(Connection conn) throws SQLException {
        if (!confTableReady) {
            try (Statement st = conn.createStatement()) {
                st.execute("CREATE TABLE IF NOT EXISTS atic_system_conf (conf_key VARCHAR(64) NOT NULL PRIMARY KEY, "
                        + "conf_value VARCHAR(1024))");
            }
            // The flag is set only after the statement succeeded, so a failed create is tried
            // again on the next call.
            confTableReady = true;
        }
    }

    /**
     * @return the stored value, or null when the key has none
     */
    public static String getSysVal(String key) throws SQLException {
        try (Connection conn = getConnection()) {
            prepareConfTable(conn);
            try (PreparedStatement ps = conn.prepareStatement(
                    "SELECT conf_value FROM atic_system_conf WHERE conf_key = ?")) {
                ps.setString(1, key);
                try (ResultSet rs = ps.executeQuery()) {
                    // Only the first row is read; conf_key is the primary key, so there is at most
                    // one. A stored NULL value also gives null.
                    return rs.next() ? rs.getString(1) : null;
                }
            }
        }
    }

    public static void setSysVal(String key, String value) throws SQLException {
        try (Connection conn = getConnection()) {
            prepareConfTable(conn);
            try (PreparedStatement ps = conn.prepareStatement("INSERT INTO atic_system_conf (conf_key, conf_value) "
                    + "VALUES (?, ?) ON DUPLICATE KEY UPDATE conf_value = VALUES(conf_value)")) {
                ps.setString(1, key);
                ps.setString(2, value);
                ps.executeUpdate();
            }
        }
    }
}
