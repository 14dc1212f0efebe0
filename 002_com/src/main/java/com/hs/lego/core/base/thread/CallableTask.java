/*
 * Subclasses put their work in callTask. call is final, so endRun always follows that work even
 * when it throws, and the result or exception goes to the FutureTask.
 */
package com.hs.lego.core.base.thread;

import java.util.concurrent.Callable;

/**
 * A task with a result, which its FutureTask gives: callTask does the work of one run.
 */
public abstract class CallableTask extends RootTask implements Callable<Object> {

    protected CallableTask(boolean periodTask) {
        super(periodTask);
    }

    protected abstract Object callTask() throws Exception;

    @Override
    public final Object call() throws Exception {
        try {
            return callTask();
        } finally {
            endRun();
        }
    }
}
