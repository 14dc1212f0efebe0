/*
 * Spring calls start after the context's singletons are created and calls stop when the context
 * closes; phase, auto-start and stop-with-callback come from SmartLifecycle's defaults. The
 * running flag and the started list, guarded by the object's lock, make a second start a no-op and
 * let stop reach only the tasks that started.
 */
package com.hs.lego.core.base.startup;

import com.hs.lego.core.base.constant.Module;
import com.hs.lego.core.sdk.log.Log;
import com.hs.lego.core.sdk.log.LogFactory;

import java.util.ArrayList;
import java.util.List;

import org.springframework.context.SmartLifecycle;

/**
 * The one place where the web application's start-up work runs: once the Spring context is up, it
 * starts its tasks in list order, and when the context closes it stops the started ones in reverse
 * order. A task that fails to start is logged and the others still start.
 */
public class StartupManager implements SmartLifecycle {

    private static final Log LOG = LogFactory.getInstance(Module.ATIC_CORE_BASE);

    private List<StartupTask> tasks = new ArrayList<StartupTask>();

    private final List<StartupTask> started = new ArrayList<StartupTask>();

    private boolean running;

    public void setTasks(List<StartupTask> tasks) {
        this.tasks = tasks;
    }

    @Override
    public synchronized void start() {
        if (running) {
            return;
        }
        for (StartupTask task : tasks) {
            try {
                task.start();
                // A task is recorded only after its start returns, so a task whose start threw is
                // never asked to stop.
                started.add(task);
            } catch (RuntimeException e) {
                LOG.error("start-up task " + task.getClass().getName() + " failed", e);
            }
        }
        // This is set even when some tasks failed, so a later start call does not retry them.
        running = true;
    }

    @Override
    public synchronized void stop() {
        for (int i = started.size() - 1; i >= 0; i--) {
            try {
                started.get(i).stop();
            } catch (RuntimeException e) {
                LOG.error("start-up task " + started.get(i).getClass().getName() + " failed to stop", e);
            }
        }
        // Clearing the list lets a later start run every task again from the first.
        started.clear();
        running = false;
    }

    @Override
    public synchronized boolean isRunning() {
        return running;
    }
}
