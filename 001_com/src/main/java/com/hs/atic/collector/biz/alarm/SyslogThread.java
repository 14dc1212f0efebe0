/*
 * A single shared thread whose run only calls IdleLoop.run. The private constructor makes
 * getInstance give the one instance, which can be started only once.
 */
package com.hs.atic.collector.biz.alarm;

import com.hs.atic.collector.util.IdleLoop;

/**
 * Sends the collector's syslog. Nothing in the program says more of its work yet, so it only keeps its
 * place: it wakes once a minute until interrupted.
 */
public class SyslogThread extends Thread {

    private static final SyslogThread INSTANCE = new SyslogThread();

    private SyslogThread() {
    }

    public static SyslogThread getInstance() {
        return INSTANCE;
    }

    @Override
    public void run() {
        IdleLoop.run();
    }
}
