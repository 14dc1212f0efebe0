/*
 * Blocks the calling thread in minute-long sleeps until it is interrupted.
 */
package com.hs.atic.collector.util;

/**
 * The work of the collector's threads whose task nothing in the program describes: they keep
 * their place, waking once a minute until interrupted.
 */
public final class IdleLoop {

    private static final long PERIOD = 60000L;

    private IdleLoop() {
    }

    public static void run() {
        try {
            // An interrupt during the sleep ends the wait at once rather than after the full
            // minute.
            while (!Thread.currentThread().isInterrupted()) {
                Thread.sleep(PERIOD);
            }
        } catch (InterruptedException e) {
            // The flag is set again because sleep cleared it, so the thread's owner still sees the
            // interrupt.
            Thread.currentThread().interrupt();
        }
    }
}
