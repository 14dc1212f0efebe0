/*
 * A Runnable whose run only calls IdleLoop.run and returns when that call returns.
 */
package com.hs.atic.collector.db.daemon;

import com.hs.atic.collector.util.IdleLoop;

/**
 * Recycles the baseline tables. Nothing in the program says more of its work yet, so it only keeps its
 * place: it wakes once a minute until interrupted.
 */
public class BaseLineRecycleThread implements Runnable {

    @Override
    public void run() {
        IdleLoop.run();
    }
}
