/*
 * A single shared Runnable that polls CollectorDB for server_ip once a minute and remembers the
 * last value seen in a volatile field. It logs to the RMI log only when the value differs.
 */
package com.hs.atic.collector.conn;

import com.hs.atic.collector.db.CollectorDB;
import com.hs.atic.collector.util.LogManager;

import java.sql.SQLException;

import org.apache.log4j.Logger;

/**
 * Follows the server this collector reports to: once a minute it reads server_ip of
 * atic_system_conf and logs when it changes.
 */
public final class ConnectionRmiThread implements Runnable {

    private static final long PERIOD = 60000L;

    private static final Logger LOGGER = LogManager.getInstance().getRMILog();

    private static final ConnectionRmiThread INSTANCE = new ConnectionRmiThread();

    private volatile String serverIp;

    private ConnectionRmiThread() {
    }

    public static ConnectionRmiThread getInstance() {
        return INSTANCE;
    }

    @Override
    public void run() {
        while (!Thread.currentThread().isInterrupted()) {
            try {
                String ip = CollectorDB.getSysVal("server_ip");
                // A missing key gives null and is ignored, so serverIp keeps the last known
                // address. The first nonnull read always logs, since serverIp starts null.
                if (ip != null && !ip.equals(serverIp)) {
                    LOGGER.info("the server is now " + ip);
                    serverIp = ip;
                }
            } catch (SQLException e) {
                // A database failure is logged, and the loop carries on at the next minute.
                LOGGER.error("read server_ip failed", e);
            }
            try {
                Thread.sleep(PERIOD);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
