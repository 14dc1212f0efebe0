/*
 * Builds Log wrappers over log4j loggers named "atic" or "atic." plus the module's enum name.
 * Module logs are therefore children of the common log in log4j's name hierarchy.
 */
package com.hs.lego.core.sdk.log;

import com.hs.lego.core.base.constant.Module;

import org.apache.log4j.Logger;

/**
 * Gives the log of a module; without a module the common log of the program.
 */
public final class LogFactory {

    private static final String COMMON = "atic";

    private LogFactory() {
    }

    public static Log getInstance() {
        // Returns a new wrapper on each call; log4j gives back the same Logger for the same name.
        return new Log(Logger.getLogger(COMMON));
    }

    public static Log getInstance(Module module) {
        // A null module throws NullPointerException at module.name().
        return new Log(Logger.getLogger(COMMON + "." + module.name()));
    }
}
