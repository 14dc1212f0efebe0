/*
 * A Runnable that reads three retention values from atic_system_conf once an hour, joins them into
 * one string, and logs that string when it differs from the previous pass. last lives only within
 * the run call.
 */
package com.hs.atic.collector.db.daemon;

import com.hs.atic.collector.db.CollectorDB;
import com.hs.atic.collector.util.LogManager;

import java.sql.SQLException;

import org.apache.log4j.Logger;

/**
 * Table partition management: once an hour it reads the retention settings the server set
 * (hold_original, hold_hour, hold_day of atic_system_conf) and logs them when they change.
 */
public class PartitionThread implements Runnable {

    private static final long PERIOD = 3600000L;

    private static final Logger LOGGER = LogManager.getInstance().getSystemLog();

    @Override
    public void run() {
        String last = null;
        while (!Thread.currentThread().isInterrupted()) {
            try {
                // A missing key shows as the word null in the string, for example hold original 7,
                // hold hour null, hold day 30.
                String now = "hold original " + CollectorDB.getSysVal("hold_original") + ", hold hour "
                        + CollectorDB.getSysVal("hold_hour") + ", hold day " + CollectorDB.getSysVal("hold_day");
                // The first pass always logs, since last starts null.
                if (!now.equals(last)) {
                    LOGGER.info("partition parameters: " + now);
                    last = now;
                }
            } catch (SQLException e) {
                LOGGER.error("read partition parameters failed", e);
            }
            try {
                Thread.sleep(PERIOD);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
