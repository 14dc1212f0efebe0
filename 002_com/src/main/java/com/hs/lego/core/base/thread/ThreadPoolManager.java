/*
 * Keeps a registry and a bounded wait queue of tasks and feeds them into a ThreadPool from one
 * background loop. addTask wraps a RunnableTask or CallableTask in a FutureTask, records it by
 * timestamp and queues it. run reads pool sizes from threadpool.properties; then, every two
 * seconds, it moves as many queued tasks into the pool as the pool has room for. One-shot tasks
 * leave the registry once submitted, while periodic tasks are queued again here or by
 * removeWorkTask until deleteTask removes them. All state is static and shared by every instance.
 */
package com.hs.lego.core.base.thread;

import com.hs.lego.core.base.constant.Module;
import com.hs.lego.core.sdk.exception.LegoUncheckedException;
import com.hs.lego.core.sdk.log.Log;
import com.hs.lego.core.sdk.log.LogFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 线程池管理类，内部维护线程池
 * 
 */
public class ThreadPoolManager implements Runnable {
    private static final long SLEEP_TIME = 2000L;

    private static final Object LOCK = new Object();

    private static final Log LOGGER = LogFactory
            .getInstance(Module.ATIC_CBB_SECNE);

    /**
     * Registry keyed by timestamp; a periodic task is queued again only while its key is here. Two
     * tasks with the same timestamp share one key, and the later one replaces the earlier.
     */
    private static Map<Long, RootTask> sPoolTaskMap = Collections
            .synchronizedMap(new HashMap<Long, RootTask>(
                    5120));

    /**
     * Holds at most 5120 tasks; add throws IllegalStateException when the queue is full.
     */
    private static BlockingQueue<RootTask> sPollTaskWaitQueue = new LinkedBlockingQueue<RootTask>(
            5120);

    /**
     * Tasks handed to the pool, keyed by timestamp. contains(task) on a ConcurrentHashMap tests
     * values, not keys, so the checks below look for the task object itself.
     */
    private static ConcurrentHashMap<Long, RootTask> workMap = new ConcurrentHashMap<Long, RootTask>();

    @Override
    public void run() {
        ThreadPool pool = null;

        InputStream inputStream = null;
        try
        // 读取配置文件并创建线程池
        {
            Properties props = new Properties();
            ClassLoader loader = getClass().getClassLoader();
            if (null == loader)
            {
                // A missing class loader and a missing resource both become IOException, so the
                // one catch logs the error and ends the thread with an unchecked exception before
                // any pool exists.
                throw new IOException();
            }
            inputStream = loader
                    .getResourceAsStream("threadpool.properties");
            if (null == inputStream)
            {
                throw new IOException();
            }
            props.load(inputStream);
            // Keys that are absent fall back to 10 core threads, 50 maximum threads, a work queue
            // of 200 and a keep-alive of 120, whose unit ThreadPool decides.
            int corePoolSize = Integer.parseInt(props.getProperty(
                    "core_pool_size", "10"));
            int maximumPoolSize = Integer.parseInt(props.getProperty(
                    "max_pool_size", "50"));
            int workQueueSize = Integer.parseInt(props.getProperty(
                    "work_queue_size", "200"));
            long keepAliveTime = Long.parseLong(props.getProperty(
                    "keep_alive_time", "120"));
            pool = new ThreadPool(corePoolSize, maximumPoolSize,
                    keepAliveTime, workQueueSize);

        } catch (IOException e) {
            LOGGER.error("init threadpool.properties error.");
            throw new LegoUncheckedException(e);
        } finally {
            if (null != inputStream) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    LOGGER.error("close InputStream of threadpool.properties error.");
                }
            }
        }

        // The outer loop catches InterruptedException from the sleep or from take, logs it and
        // starts the inner loop again, so an interrupt never stops the manager.
        while (true) {
            try {
                while (true) {
                    TimeUnit.MILLISECONDS.sleep(SLEEP_TIME);
                    // 查询线程池中剩余容量，给剩余容量加入任务
                    int remainCapacity = pool.getRemainCapacity();

                    if (remainCapacity > 0) {
                        scheduleTask(pool, remainCapacity);
                    }
                }
            } catch (InterruptedException e) {
                LOGGER.error("ThreadPoolManager sleep error.", e);
            }
        }
    }

    private void scheduleTask(ThreadPool pool,
            int remainCapacity) throws InterruptedException
    {
        for (int i = 0; i < remainCapacity; i++) {
            // take blocks until a task arrives, so a round can last much longer than SLEEP_TIME
            // when fewer tasks are waiting than the pool has room for.
            RootTask task = sPollTaskWaitQueue.take();
            if (null != task) {
                // 执行任务
                workMap.put(task.getTimeStamp(), task);
                pool.submitTask(task.getFutureTask());
                long taskTimeStamp = task.getTimeStamp();
                // 一次性调度任务
                if (!task.isPeriodTask()) {
                    // Once the key is gone from the registry, removeWorkTask will not queue the
                    // task again.
                    deleteTask(taskTimeStamp);
                } else {
                    // 周期性调度任务，需要再次添加到sPollTaskWaitQueue
                    if (isTaskExists(taskTimeStamp) && !sPollTaskWaitQueue.contains(task) && !workMap.contains(task)) {
                        addTask(task, true); // 实际只是把任务再次添加到sPollTaskWaitQueue
                    }
                }
            }
        }
    }

    /**
     * 判断任务是否存在
     * @param taskTimeStamp: 任务时间戳
     * @return false if the ID is not found
     */
    private boolean isTaskExists(long taskTimeStamp)
    {
        // Taken under LOCK so the check cannot fall between the size check and the put in addTask.
        synchronized (LOCK) {
            return sPoolTaskMap.containsKey(taskTimeStamp);
        }
    }

    /**
     * 将任务加入线程池管理类
     * @param task 任务
     * @param isSchedule 是否为已登记任务的再次调度
     * @return 任务对应的FutureTask，添加失败时为null
     */
    public static FutureTask<?> addTask(RootTask task,
            boolean isSchedule) {
        // Holding LOCK makes the size check, the registration and the queueing one step with
        // respect to deleteTask and isTaskExists.
        synchronized (LOCK)
        {
            if (null == task) {
                return null;
            }
            if (sPoolTaskMap.size() > 5120) {
                LOGGER.error("sPoolTaskSet has reached max size, add task failed.");
                return null;
            }

            FutureTask<Object> future = null;
            if (task instanceof RunnableTask)
            {
                // A RunnableTask gets a future whose result is null, and a CallableTask's future
                // carries the result of its call; any other RootTask gets no future and is
                // rejected below.
                future = new FutureTask<Object>((RunnableTask) task, null);
            } else if (task instanceof CallableTask) {
                future = new FutureTask<Object>(
                        (CallableTask) task);
            }

            if (null != future) {
                // A FutureTask runs only once, so each call, including each re-queue of a periodic
                // task, attaches a new one.
                task.setFutureTask(future);

                // 非再次调度的任务需要登记到sPoolTaskMap
                if (!isSchedule) {
                    sPoolTaskMap.put(task.getTimeStamp(),
                            task);
                }
                sPollTaskWaitQueue.add(task);

                return future;
            } else
            {
                LOGGER.info("add task fail, task is not RunnableTask or CallableTask:"
                        + task.toString());
            }
            return null;
        }
    }

    /**
     * 删除任务
     * @param taskTimeStamp  : 任务时间戳
     */
    public static void deleteTask(long taskTimeStamp)
    {
        synchronized (LOCK) {
            sPoolTaskMap.remove(taskTimeStamp);
        }
    }

    /**
     * 工作队列中删除任务
     * @param key 任务时间戳
     * @param task 任务
     */
    public static void removeWorkTask(long key, RootTask task) {
        // Acts only while the task object is a value in workMap; removing it by key then frees
        // that entry.
        if(workMap.contains(task)) {
            workMap.remove(key);
            // 等待队列中没有该任务时重新加入
            if (sPoolTaskMap.containsKey(key) && !sPollTaskWaitQueue.contains(task) && !workMap.contains(task)) {
                addTask(task, true); // 实际只是把任务再次添加到sPollTaskWaitQueue
            }

        }
    }

}
