/*
 * A single shared instance keeps every thread it has started in a list, so a thread handed in
 * again is ignored rather than started twice.
 */
package com.huawei.atic.schedule;

import com.hs.lego.core.base.constant.Module;
import com.hs.lego.core.sdk.log.Log;
import com.hs.lego.core.sdk.log.LogFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the web application's background threads it is handed, each once. They are daemon
 * threads: most of them loop for the life of the program and do not stop on request.
 */
public final class AticBackendThreadUtil {

    private static final AticBackendThreadUtil INSTANCE = new AticBackendThreadUtil();

    private static final Log LOG = LogFactory.getInstance(Module.ATIC_CORE_BASE);

    /**
     * Threads are never removed, so the list keeps finished threads referenced as well.
     */
    private final List<Thread> threads = new ArrayList<Thread>();

    private AticBackendThreadUtil() {
    }

    public static AticBackendThreadUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the thread, unless it was handed in before.
     */
    public synchronized void addAticBackendThread(Thread thread) {
        // The method is synchronized so two callers cannot both pass this check and start the same
        // thread; a second start would throw IllegalThreadStateException.
        if (threads.contains(thread)) {
            return;
        }
        threads.add(thread);
        // Must come before start, because a started thread cannot change its daemon flag.
        thread.setDaemon(true);
        thread.start();
        LOG.info("background thread started: " + thread.getName());
    }
}
