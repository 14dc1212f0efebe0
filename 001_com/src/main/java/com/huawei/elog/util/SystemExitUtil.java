/*
 * Routes every program exit through one replaceable hook, which defaults to System.exit, and logs
 * the status first.
 */
package com.huawei.elog.util;

import java.util.function.IntConsumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Ends the program. Every exit of the setup tool goes through here.
 */
public final class SystemExitUtil
{
    private static final Logger LOG = LoggerFactory.getLogger(SystemExitUtil.class);

    /**
     * Volatile, so a hook set on one thread is seen by an exit called on another.
     */
    private static volatile IntConsumer exit = System::exit;

    private SystemExitUtil()
    {
    }

    /**
     * Ends the JVM with the given status.
     *
     * @param status the exit status
     */
    public static void systemExit(int status)
    {
        LOG.info("Exit with status {}", status);
        // With a hook that does not end the JVM, this returns to its caller, and code after the
        // exit call runs.
        exit.accept(status);
    }

    /**
     * Replaces the exit, so that tests of the paths that end the program keep their JVM.
     *
     * @param hook what runs instead of System.exit
     */
    public static void setExitHook(IntConsumer hook)
    {
        exit = hook;
    }
}
