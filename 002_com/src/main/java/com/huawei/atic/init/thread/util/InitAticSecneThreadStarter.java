/*
 * Start-up task that calls InitAticSecneThread.init on the first start call only, guarded by a
 * static flag; stop does nothing.
 */
package com.huawei.atic.init.thread.util;

import com.hs.lego.core.base.startup.StartupTask;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs InitAticSecneThread.init once at start-up, which hands the scene threads to
 * AticBackendThreadUtil, once for the whole program: InitAticSecneThread is one per program and
 * its threads run for the life of the program, so a second start of the application keeps them.
 */
public class InitAticSecneThreadStarter implements StartupTask {

    private InitAticSecneThread initAticSecneThread;

    private static final AtomicBoolean STARTED = new AtomicBoolean();

    @Override
    public void start() {
        // STARTED is static, so the guard holds across all instances in this class loader.
        // compareAndSet lets only one caller through even when start runs concurrently, and the
        // flag stays set if init throws, so init is never retried.
        if (STARTED.compareAndSet(false, true)) {
            initAticSecneThread.init();
        }
    }

    /** The scene threads are daemon threads that end with the program. */
    @Override
    public void stop() {
    }

    public void setInitAticSecneThread(InitAticSecneThread initAticSecneThread) {
        this.initAticSecneThread = initAticSecneThread;
    }
}
