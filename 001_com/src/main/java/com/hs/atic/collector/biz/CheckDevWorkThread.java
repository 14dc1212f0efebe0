/*
 * A Runnable that delegates its whole run to IdleLoop.run and returns only when that call returns.
 */
package com.hs.atic.collector.biz;

import com.hs.atic.collector.util.IdleLoop;

/**
 * Checks the work of the devices. Nothing in the program says more of its work yet, so it only keeps its
 * place: it wakes once a minute until interrupted.
 */
public class CheckDevWorkThread implements Runnable {

    @Override
    public void run() {
        IdleLoop.run();
    }
}
