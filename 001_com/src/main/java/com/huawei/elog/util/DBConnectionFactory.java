/*
 * Picks a database sign-in check by database type. Only MySQL-family types get one: a method
 * reference that builds a JDBC URL from host and port, signs in as either the main or the second
 * user, and asks the driver whether the connection is valid within a fixed timeout.
 */
package com.huawei.elog.util;

import com.huawei.elog.base.model.DataBaseInfo;
import com.huawei.elog.util.db.DBUtil;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Gives the test connection for the type of database in a {@link DataBaseInfo}.
 */
public final class DBConnectionFactory
{
    private static final Logger LOG = LoggerFactory.getLogger(DBConnectionFactory.class);

    /** Seconds a connection check may take. */
    private static final int TIMEOUT = 5;

    private DBConnectionFactory()
    {
    }

    /**
     * @param info the database; its type "mysql" or "mariadb" (any case) is known
     * @return the connection for that type, or null for any other type
     */
    public static IDBConnection getInstance(DataBaseInfo info)
    {
        // A null type becomes "", which falls through to the unknown-type log and a null result,
        // so callers must check for null.
        String type = null == info.getDbType() ? "" : info.getDbType().toLowerCase();
        if ("mysql".equals(type) || "mariadb".equals(type))
        {
            // The method reference fits IDBConnection's single method, so no class is needed for
            // each type.
            return DBConnectionFactory::isMySqlConnected;
        }
        LOG.error("Unknown database type {}", info.getDbType());
        return null;
    }

    /**
     * Signs in with the same URL and driver as {@link DBUtil}.
     */
    private static boolean isMySqlConnected(DataBaseInfo info, boolean mainUser)
    {
        // The URL names no database. connectTimeout is in milliseconds, so TIMEOUT of 5 becomes
        // 5000.
        String url = "jdbc:mysql://" + info.getDbHost() + ":" + info.getDbPort() + "?useSSL=false&serverTimezone="
                + DBUtil.curTimeZone() + "&connectTimeout=" + TIMEOUT * 1000;
        String user = mainUser ? info.getDbUserName() : info.getDbNmsUserName();
        String password = mainUser ? info.getDbPassword() : info.getDbNmsPassword();
        try (Connection conn = DriverManager.getConnection(url, user, password))
        {
            // isValid takes seconds, so the same TIMEOUT limits this check to 5 seconds; any
            // SQLException along the way is logged and gives false.
            return conn.isValid(TIMEOUT);
        }
        catch (SQLException e)
        {
            LOG.error("Cannot reach the database at {}:{}", info.getDbHost(), info.getDbPort(), e);
            return false;
        }
    }
}
