/*
 * Holds what ThreadPoolManager needs to track a task: a unique time stamp, whether the task
 * repeats, and the FutureTask that wraps its current run.
 */
package com.hs.lego.core.base.thread;

import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A task for ThreadPoolManager. Its time stamp is the time it was made, in milliseconds, moved on
 * by one where two tasks are made in the same millisecond, because the manager keys its tasks by
 * it. A periodic task is scheduled again each time it ends, until it is deleted.
 */
public abstract class RootTask {

    private static final AtomicLong LAST_TIME_STAMP = new AtomicLong();

    private final long timeStamp;

    private final boolean periodTask;

    /**
     * volatile, so a FutureTask set by one thread is visible to a pool thread that reads it.
     */
    private volatile FutureTask<Object> futureTask;

    protected RootTask(boolean periodTask) {
        this.periodTask = periodTask;
        long now = System.currentTimeMillis();
        long last;
        // The loop repeats until the compareAndSet wins. Three tasks made at 1000 ms get the
        // stamps 1000, 1001 and 1002, and stamps keep rising even if the clock steps back.
        do {
            last = LAST_TIME_STAMP.get();
        } while (!LAST_TIME_STAMP.compareAndSet(last, Math.max(now, last + 1)));
        this.timeStamp = Math.max(now, last + 1);
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public boolean isPeriodTask() {
        return periodTask;
    }

    public FutureTask<Object> getFutureTask() {
        return futureTask;
    }

    public void setFutureTask(FutureTask<Object> futureTask) {
        this.futureTask = futureTask;
    }

    /**
     * Tells ThreadPoolManager that this run has ended, so that a periodic task is queued again.
     * The task types call it when their work returns or fails.
     */
    protected void endRun() {
        ThreadPoolManager.removeWorkTask(timeStamp, this);
    }
}
