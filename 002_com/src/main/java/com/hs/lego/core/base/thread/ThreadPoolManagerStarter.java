/*
 * A startup task that hands a new ThreadPoolManager to its own thread on the first start and
 * leaves it alone at stop.
 */
package com.hs.lego.core.base.thread;

import com.hs.lego.core.base.startup.StartupTask;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs ThreadPoolManager on a daemon thread, once for the whole program: the manager's queues are
 * static and its loop does not end, so a second start of the application keeps the running one.
 */
public class ThreadPoolManagerStarter implements StartupTask {

    private static final AtomicBoolean STARTED = new AtomicBoolean();

    @Override
    public void start() {
        // compareAndSet lets just one caller, even among racing threads, make the thread; every
        // later start returns at once.
        if (STARTED.compareAndSet(false, true)) {
            Thread thread = new Thread(new ThreadPoolManager(), "ThreadPoolManager");
            thread.setDaemon(true);
            thread.start();
        }
    }

    /** The manager keeps running: its daemon thread ends with the program. */
    @Override
    public void stop() {
    }
}
