/*
 * Runs MonitorCpuMemUsage.monitor in an endless loop, starting a new round about once a minute.
 * One MonitorCpuMemUsage instance is reused for every round, and the thread itself is obtained
 * through a lazily created singleton accessor.
 */
package com.huawei.atic.init.thread.util;

import com.hs.lego.core.base.constant.Module;
import com.hs.lego.core.sdk.log.Log;
import com.hs.lego.core.sdk.log.LogFactory;

/*******************************************************************************
 *
 * <p>Description: 脚本资产cpu和内存使用率监控</p>
 *
 * @see java.lang.Thread
 ******************************************************************************/
public final class MonitorCpuMemUsageThread extends Thread {

    private static final int SLEEP_FOR_A_MINUTE = 60 * 1000;

    private static final int SLEEP_FOR_A_SECOND = 1 * 1000;

    private Log logger = LogFactory.getInstance(Module.ATIC_CBB_SECNE);

    private MonitorCpuMemUsageThread() {
        super("MonitorCpuMemUsageThread");
    }

    private static MonitorCpuMemUsageThread cpuMemUsageThread = null;

    /**
     * 获取单例对象
     *
     * @return MonitorCpuMemUsageThread对象
     */
    public static MonitorCpuMemUsageThread getInstance() {
        // Created on the first call and returned unchanged on later calls.
        if (null == cpuMemUsageThread) {
            cpuMemUsageThread = new MonitorCpuMemUsageThread();
        }
        return cpuMemUsageThread;
    }

    /**
     * 每分钟执行一次cpu和内存使用率监控
     */
    @Override
    public void run() {
        // One instance serves every round, so its cached service lookup carries over between
        // rounds.
        MonitorCpuMemUsage monitorCpuMemUsage = null;
        try {
            monitorCpuMemUsage = new MonitorCpuMemUsage();
        } catch (Exception e) {
            logger.error("unknow error ", e);
        }
        // No exit condition: monitoring errors and interrupts are logged, and the loop continues.
        while (true) {
            long startTimeMill = System.currentTimeMillis();
            try {
                monitorCpuMemUsage.monitor();
            } catch (Exception e) {
                logger.error(
                        "When MonitorCpuMemUsageThread thread run,some errors happend",
                        e);
            }

            long endTimeMill = System.currentTimeMillis();
            // The sleep fills the rest of the minute: a 12,000 ms round sleeps 48,000 ms, and a
            // round of 60,000 ms or more sleeps 1,000 ms before the next.
            int runTimeMill = (int) (endTimeMill - startTimeMill);
            try {
                if (SLEEP_FOR_A_MINUTE - runTimeMill > 0) {
                    Thread.sleep(SLEEP_FOR_A_MINUTE - runTimeMill);
                } else {
                    Thread.sleep(SLEEP_FOR_A_SECOND);
                }
            } catch (InterruptedException e) {
                logger.error(
                        "MonitorCpuMemUsageThread thread InterruptedException happened",
                        e);
            }
        }
    }

}
