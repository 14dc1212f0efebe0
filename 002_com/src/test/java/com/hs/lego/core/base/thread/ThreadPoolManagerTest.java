/*
 * Starts the thread pool through ThreadPoolManagerStarter and checks three things. A one-shot
 * CallableTask returns its value through the Future that addTask gives. A periodic RunnableTask
 * keeps running until deleteTask removes it by its time stamp. A bare RootTask subclass, neither
 * callable nor runnable, gets null from addTask.
 */
package com.hs.lego.core.base.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class ThreadPoolManagerTest {

    @Test
    public void runsOneShotAndPeriodicTasksUntilDeleted() throws Exception {
        new ThreadPoolManagerStarter().start();

        CallableTask once = new CallableTask(false) {
            @Override
            protected Object callTask() {
                return "done";
            }
        };
        assertEquals("done", ThreadPoolManager.addTask(once, false).get(10, TimeUnit.SECONDS));

        final AtomicInteger runs = new AtomicInteger();
        // Three runs prove that the task repeats; the latch lets the test wait up to 10 seconds
        // without a fixed sleep.
        final CountDownLatch threeRuns = new CountDownLatch(3);
        RunnableTask periodic = new RunnableTask(true) {
            @Override
            protected void runTask() {
                runs.incrementAndGet();
                threeRuns.countDown();
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        };
        ThreadPoolManager.addTask(periodic, false);
        assertTrue(threeRuns.await(10, TimeUnit.SECONDS));

        // A deleted task may still run the turn it was queued for, then no more.
        ThreadPoolManager.deleteTask(periodic.getTimeStamp());
        // The first pause lets a turn that was already queued finish; the run count must then stay
        // the same through the second pause.
        Thread.sleep(300);
        int settled = runs.get();
        Thread.sleep(300);
        assertEquals(settled, runs.get());

        assertNull(ThreadPoolManager.addTask(new RootTask(false) { }, false));
    }
}
