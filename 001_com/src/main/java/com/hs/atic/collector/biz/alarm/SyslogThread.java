package com.hs.atic.collector.biz.alarm;

/**
 * Sends the collector's syslog. Nothing in the program says more of its work yet, so it only keeps its
 * place: it wakes once a minute until interrupted.
 */
public class SyslogThread extends Thread {

    private static final long PERIOD = 60000L;

    private static final SyslogThread INSTANCE = new SyslogThread();

    private SyslogThread() {
    }

    public static SyslogThread getInstance() {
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
