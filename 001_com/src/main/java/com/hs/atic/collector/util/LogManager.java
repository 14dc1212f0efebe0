/*
 * Hands out the two log4j loggers by name; their levels and outputs come from the log4j
 * configuration.
 */
package com.hs.atic.collector.util;

import org.apache.log4j.Logger;

/**
 * The collector's logs: "system" for the program, "rmi" for its RMI services.
 */
public final class LogManager {

    private static final LogManager INSTANCE = new LogManager();

    private LogManager() {
    }

    public static LogManager getInstance() {
        return INSTANCE;
    }

    public Logger getSystemLog() {
        // log4j returns the same Logger for the same name, so callers may fetch it on every use.
        return Logger.getLogger("system");
    }

    public Logger getRMILog() {
        return Logger.getLogger("rmi");
    }
}
