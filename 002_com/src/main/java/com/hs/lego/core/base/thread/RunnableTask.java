/*
 * run is final and calls endRun in a finally block, so endRun runs even when runTask throws.
 */
package com.hs.lego.core.base.thread;

/**
 * A task without a result: runTask does the work of one run.
 */
public abstract class RunnableTask extends RootTask implements Runnable {

    protected RunnableTask(boolean periodTask) {
        super(periodTask);
    }

    protected abstract void runTask();

    @Override
    public final void run() {
        try {
            runTask();
        } finally {
            endRun();
        }
    }
}
