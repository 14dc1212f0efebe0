/*
 * A single monitor thread that checks every minute whether the registered divert and blackhole
 * threads are still alive and logs an error for each one that is not. The two fields are volatile,
 * so setters called from another thread after start are seen by the next pass. A null field is
 * simply skipped.
 */
package com.hs.atic.collector.biz.alarm;

import com.hs.atic.collector.util.LogManager;

/**
 * The collector's alarm thread. Its divert and blackhole alarm threads are handed to it after it
 * has started; until then it has none to watch. Once a minute it logs each of them that has ended.
 */
public final class AlarmThread extends Thread {

    private static final long PERIOD = 60000L;

    private static final AlarmThread INSTANCE = new AlarmThread();

    private volatile DivertAlarmThread blackholeAlarmThread;

    private volatile DivertAlarmThread divertAlarmThread;

    private AlarmThread() {
        super("AlarmThread");
    }

    public static AlarmThread getInstance() {
        return INSTANCE;
    }

    public void setBlackholeAlarmThread(DivertAlarmThread blackholeAlarmThread) {
        this.blackholeAlarmThread = blackholeAlarmThread;
    }

    public void setDivertAlarmThread(DivertAlarmThread divertAlarmThread) {
        this.divertAlarmThread = divertAlarmThread;
    }

    @Override
    public void run() {
        while (!isInterrupted()) {
            check(blackholeAlarmThread);
            check(divertAlarmThread);
            try {
                Thread.sleep(PERIOD);
            } catch (InterruptedException e) {
                // Restores the flag that sleep cleared, so the loop ends.
                interrupt();
            }
        }
    }

    private static void check(DivertAlarmThread thread) {
        // A thread that has ended is logged again on every pass, once a minute; a thread that was
        // never started also counts as not alive.
        if (thread != null && !thread.isAlive()) {
            LogManager.getInstance().getSystemLog().error(thread.getName() + " has ended");
        }
    }
}
