/*
 * Keeps one process-wide map from session id to add-device thread, reached through getInstance.
 */
package com.huawei.atic.secne.ddos;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * The add-device threads by HTTP session id, so that the progress page of a session finds its
 * thread. A session's new thread replaces its old one.
 */
public final class DdosDeviceThreadPool {

    private static final DdosDeviceThreadPool INSTANCE = new DdosDeviceThreadPool();

    /**
     * Concurrent, so sessions put and get without locking; a null session id or thread makes
     * ConcurrentHashMap throw NullPointerException. The class has no removal, so an entry stays
     * until its session puts a new thread.
     */
    private final ConcurrentMap<String, DdosDeviceThread> threads = new ConcurrentHashMap<String, DdosDeviceThread>();

    private DdosDeviceThreadPool() {
    }

    public static DdosDeviceThreadPool getInstance() {
        return INSTANCE;
    }

    public void put(String sessionId, DdosDeviceThread thread) {
        threads.put(sessionId, thread);
    }

    /**
     * @return the session's thread, or null
     */
    public DdosDeviceThread get(String sessionId) {
        return threads.get(sessionId);
    }
}
