/*
 * Runs as a background loop that, once per calendar day at or after 03:00 local time, deletes
 * CPU/memory usage records and interface traffic records older than 90 days through two injected
 * services. It checks the clock once a minute and keeps running only while the start flag is true.
 * Both service setters and setStart(true) must therefore be called before the thread starts.
 */
package com.huawei.atic.init.thread.util;

import com.hs.lego.core.base.constant.Module;
import com.hs.lego.core.sdk.log.Log;
import com.hs.lego.core.sdk.log.LogFactory;
import com.huawei.atic.sdk.perfmonitor.service.ICpuMemUsageService;
import com.huawei.atic.sdk.perfmonitor.service.IfTrafficService;

import java.util.Calendar;

/*******************************************************************************
 *
 * <p>Description: 定时删除cpu、内存、流量监控数据（保留最近三个月的数据）</p>
 *
 * @see java.lang.Thread
 ******************************************************************************/
public class DeleteMonitorData extends Thread {

    /**
     * Polling interval in ms, so the time check runs at most once per minute.
     */
    private static final int SLEEP_FOR_A_WHILE = 60 * 1000;

    private static final long HOUR = 60 * 60 * 1000;

    /**
     * Retention in days; deleteMonitorData turns it into 90 * 24 * HOUR = 7,776,000,000 ms.
     */
    private static final long RETENTION_TIME = 90;

    private Log logger = LogFactory.getInstance(Module.ATIC_CBB_SECNE);

    private boolean start = false;
    /**
     * Day of year of the last run. Calendar.DAY_OF_YEAR is 1 to 366, so 0 never matches, and the
     * first check at or after 03:00 always runs.
     */
    private int beforeDay = 0;
    private ICpuMemUsageService iCpuMemUsageService;
    private IfTrafficService ifTrafficService;

    @Override
    public void run() {
        logger.info("DeleteLogDataThread run!");
        // The flag is read once per pass, so setStart(false) ends the loop only after the current
        // sleep finishes.
        while (start) {
            if (isTime2Run(getCurrentDay())) {
                try {
                    deleteMonitorData();
                } catch (Exception e) {
                    logger.error(
                            "delete device monitor data some errors happend", e);
                }
            }
            // An interrupt only cuts this sleep short and is logged; the loop goes on while start
            // stays true.
            try {
                Thread.sleep(SLEEP_FOR_A_WHILE);
            } catch (InterruptedException e) {
                logger.error("DeleteLogDataThread InterruptedException error: "
                        + e);
            }
        }
        logger.info("DeleteLogDataThread stop!");
    }

    /**
     * 获取当前日期在一年中的天数
     *
     * @return int
     */
    private int getCurrentDay() {
        int day;
        Calendar cal = Calendar.getInstance();
        day = cal.get(Calendar.DAY_OF_YEAR);
        return day;
    }

    /**
     *
     * 判断当前是否为执行的时间（每天3点之后执行一次）
     *
     * @return 结果为适合执行删除操作的时候，返回true，否则false
     */
    private Boolean isTime2Run(int currentDay) {
        int hour;
        Calendar cal = Calendar.getInstance();
        if (currentDay != beforeDay) {
            hour = cal.get(Calendar.HOUR_OF_DAY);
            if (hour >= 3) {
                // The day is marked before the deletion runs, so a deletion that throws is not
                // retried until the next day. Example: if the thread starts at 01:30, every check
                // fails until 03:00 and day N then runs once; if it starts at 15:00, it runs on
                // the first pass.
                beforeDay = currentDay;
                return true;
            }
        }
        return false;
    }

    /**
     *
     * 删除保留期限之前的cpu、内存和流量监控数据
     */
    private void deleteMonitorData() {
        // HOUR is long, so this product is computed in long arithmetic and does not overflow an
        // int.
        final long time = RETENTION_TIME * 24 * HOUR;
        long curTime = System.currentTimeMillis();
        iCpuMemUsageService.deleteDataByTime(curTime - time);
        ifTrafficService.deleteDataByTime(curTime - time);
    }

    public ICpuMemUsageService getiCpuMemUsageService() {
        return iCpuMemUsageService;
    }

    public void setiCpuMemUsageService(ICpuMemUsageService cpuMemUsageService) {
        iCpuMemUsageService = cpuMemUsageService;
    }

    public IfTrafficService getIfTrafficService() {
        return ifTrafficService;
    }

    public void setIfTrafficService(IfTrafficService ifTrafficService) {
        this.ifTrafficService = ifTrafficService;
    }

    public boolean isStart() {
        return start;
    }

    public void setStart(boolean start) {
        this.start = start;
    }
}
