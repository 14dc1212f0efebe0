/*
 * A shared helper whose initQuery opens a fresh connection through CollectorDB, asks the driver
 * whether it answers within five seconds, and closes it again.
 */
package com.hs.atic.collector.biz.event.process;

import com.hs.atic.collector.db.CollectorDB;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Looks up asset IDs in the collector's database.
 */
public final class FoundIDUtil {

    private static final FoundIDUtil INSTANCE = new FoundIDUtil();

    private static final int TIMEOUT_SECONDS = 5;

    private FoundIDUtil() {
    }

    public static FoundIDUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Makes sure the database the queries run on answers.
     * 
     * @throws SQLException when it does not
     */
    public void initQuery() throws SQLException {
        try (Connection conn = CollectorDB.getConnection()) {
            // A false result from isValid becomes an exception, so the caller sees one failure
            // path for both a failed connect and a connection that does not answer.
            if (!conn.isValid(TIMEOUT_SECONDS)) {
                throw new SQLException("the collector database does not answer");
            }
        }
    }
}
