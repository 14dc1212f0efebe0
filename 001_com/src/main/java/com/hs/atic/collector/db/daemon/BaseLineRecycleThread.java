package com.hs.atic.collector.db.daemon;

/**
 * Recycles the baseline tables. Nothing in the program says more of its work yet, so it only keeps its
 * place: it wakes once a minute until interrupted.
 */
public class BaseLineRecycleThread implements Runnable {

    private static final long PERIOD = 60000L;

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
