package com.hs.atic.collector.util;

/**
 * Counts the anomaly times. Nothing in the program says more of its work yet, so it only keeps its
 * place: it wakes once a minute until interrupted.
 */
public class CountAnomalyTimeThread implements Runnable {

    private static final long PERIOD = 60000L;

    private static final CountAnomalyTimeThread INSTANCE = new CountAnomalyTimeThread();

    private CountAnomalyTimeThread() {
    }

    public static CountAnomalyTimeThread getInstane() {
        return INSTANCE;
    }

    @Override
    public void run() {
        try {
            while (!Thread.currentThread().isInterrupted()) {
                Thread.sleep(PERIOD);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
