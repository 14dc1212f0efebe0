/*
 * Wraps a ThreadPoolExecutor whose daemon threads, named ThreadPool-1, ThreadPool-2 and so on
 * within each pool, never keep the JVM alive. Tasks go in as FutureTasks through submitTask.
 */
package com.hs.lego.core.base.thread;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The pool that runs ThreadPoolManager's tasks: core and maximum threads, idle threads above the
 * core kept for keepAliveTime seconds, and a bounded work queue.
 */
public class ThreadPool {

    private final ThreadPoolExecutor executor;

    public ThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, int workQueueSize) {
        final AtomicInteger count = new AtomicInteger();
        ThreadFactory factory = new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "ThreadPool-" + count.incrementAndGet());
                thread.setDaemon(true);
                return thread;
            }
        };
        // With a bounded queue, threads above the core size are created only once the queue is
        // full. When the queue is full and all maximum threads are busy, execute throws
        // RejectedExecutionException.
        executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, TimeUnit.SECONDS,
                new ArrayBlockingQueue<Runnable>(workQueueSize), factory);
    }

    /**
     * How many more tasks the work queue takes. Only the manager submits, so that many submits
     * are never refused.
     */
    public int getRemainCapacity() {
        // For example, a queue of 100 that holds 30 tasks reports 70.
        return executor.getQueue().remainingCapacity();
    }

    public void submitTask(FutureTask<?> task) {
        executor.execute(task);
    }
}
