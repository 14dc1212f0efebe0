/*
 * Prepares a scratch table in the collector database: each call makes sure zone_security_temp
 * exists and leaves it with no rows.
 */
package com.hs.atic.collector.biz.report;

import com.hs.atic.collector.db.CollectorDB;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * The zone security table of the reports.
 */
public class ZoneSecurityTableUtil {

    /**
     * Creates the temporary zone security table when missing and empties it.
     */
    public void createZoneSecurityTemporaryTable() throws SQLException {
        try (Connection conn = CollectorDB.getConnection(); Statement st = conn.createStatement()) {
            st.execute("CREATE TABLE IF NOT EXISTS zone_security_temp (zone_id BIGINT NOT NULL PRIMARY KEY)");
            // Runs after the create, so the delete never meets a missing table; rows left by an
            // earlier call are removed.
            st.execute("DELETE FROM zone_security_temp");
        }
    }
}
