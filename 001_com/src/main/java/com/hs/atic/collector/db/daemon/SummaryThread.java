/*
 * A Thread subclass whose run only calls IdleLoop.run, ending when that call returns.
 */
package com.hs.atic.collector.db.daemon;

import com.hs.atic.collector.util.IdleLoop;

/**
 * Summarises the collector's data. Nothing in the program says more of its work yet, so it only keeps its
 * place: it wakes once a minute until interrupted.
 */
public class SummaryThread extends Thread {

    @Override
    public void run() {
        IdleLoop.run();
    }
}
