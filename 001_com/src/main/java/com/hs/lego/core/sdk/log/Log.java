/*
 * Thin wrapper that passes each message, with an optional throwable, to a single log4j Logger.
 * Callers therefore depend on this class rather than on log4j directly.
 */
package com.hs.lego.core.sdk.log;

import org.apache.log4j.Logger;

/**
 * Log of one module, written through log4j.
 */
public class Log {

    private final Logger logger;

    /**
     * Package-private, so only classes in this package, such as LogFactory, can create instances.
     */
    Log(Logger logger) {
        this.logger = logger;
    }

    /**
     * log4j drops a message below the enabled level, but the caller has already built the message
     * object.
     */
    public void debug(Object message) {
        logger.debug(message);
    }

    public void debug(Object message, Throwable t) {
        logger.debug(message, t);
    }

    public void info(Object message) {
        logger.info(message);
    }

    public void info(Object message, Throwable t) {
        logger.info(message, t);
    }

    public void warn(Object message) {
        logger.warn(message);
    }

    public void warn(Object message, Throwable t) {
        logger.warn(message, t);
    }

    public void error(Object message) {
        logger.error(message);
    }

    public void error(Object message, Throwable t) {
        logger.error(message, t);
    }
}
