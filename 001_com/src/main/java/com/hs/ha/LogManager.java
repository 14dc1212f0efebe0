/*
 * Single holder of the log4j logger named "ha". It is created when the class is first used and
 * shared by every HA class that asks for it.
 */
package com.hs.ha;

import org.apache.log4j.Logger;

/**
 * Gives the log of the HA program.
 */
public final class LogManager {

    private static final LogManager INSTANCE = new LogManager();

    private final Logger haLog = Logger.getLogger("ha");

    private LogManager() {
    }

    public static LogManager getInstance() {
        return INSTANCE;
    }

    public Logger getHaLog() {
        return haLog;
    }
}
