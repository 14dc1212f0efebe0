/*
 * A single shared handler to install on threads. It writes the ending exception to the system log
 * and does nothing more, so the ended thread is not restarted.
 */
package com.hs.atic.collector.util;

import java.lang.Thread.UncaughtExceptionHandler;

/**
 * Logs the exception that ends a thread, for the threads of both programs.
 */
public final class CrashThreadHandler implements UncaughtExceptionHandler {

    private static final CrashThreadHandler INSTANCE = new CrashThreadHandler();

    private CrashThreadHandler() {
    }

    public static CrashThreadHandler getInstance() {
        return INSTANCE;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // The thread name in the message tells which loop ended.
        LogManager.getInstance().getSystemLog().error("thread " + t.getName() + " ended by an uncaught exception", e);
    }
}
