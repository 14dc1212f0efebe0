/*
 * A single shared Runnable whose run delegates to IdleLoop; it holds no state, so the one instance
 * may back several threads.
 */
package com.hs.atic.collector.util;

/**
 * Counts the anomaly times. Nothing in the program says more of its work yet, so it only keeps its
 * place: it wakes once a minute until interrupted.
 */
public class CountAnomalyTimeThread implements Runnable {

    private static final CountAnomalyTimeThread INSTANCE = new CountAnomalyTimeThread();

    private CountAnomalyTimeThread() {
    }

    public static CountAnomalyTimeThread getInstane() {
        return INSTANCE;
    }

    @Override
    public void run() {
        // Returns only when the running thread is interrupted, and leaves that thread's interrupt
        // flag set.
        IdleLoop.run();
    }
}
