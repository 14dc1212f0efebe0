/*
 * Drains the alarm buffer on a fixed period and writes each alarm to the module log. The proxy
 * service supplies the buffer and must be set, like the period, before the thread starts. The loop
 * ends only when the thread is interrupted.
 */
package com.huawei.atic.alarm.service;

import com.hs.lego.core.base.constant.Module;
import com.hs.lego.core.sdk.log.Log;
import com.hs.lego.core.sdk.log.LogFactory;

/**
 * The alarm transform among the scene threads: each period it takes every alarm that the collectors
 * sent off the alarm buffer and hands each one on. The platform's alarm list is not part of this
 * program, so handing on is a line in the module's log.
 */
public class SenceAlarmTransformThread extends Thread {

    private final Log logger = LogFactory.getInstance(Module.ATIC_CBB_SECNE);

    /**
     * Time between two rounds, in ms.
     */
    private long period = 10000L;

    private ISecneCollectorRmiProxyService secneCollectorRmiProxyService;

    @Override
    public void run() {
        while (!isInterrupted()) {
            // A RuntimeException from one round is logged and the loop goes on, so one bad round
            // does not end the thread.
            try {
                transform();
            } catch (RuntimeException e) {
                logger.error("handing on the collectors' alarms failed", e);
            }
            try {
                Thread.sleep(period);
            } catch (InterruptedException e) {
                // Thread.sleep clears the interrupt flag when it throws; setting it again lets the
                // while test see it and leave the loop.
                interrupt();
            }
        }
    }

    private void transform() {
        // takeAll empties the buffer, so each alarm is logged once.
        for (Object alarm : secneCollectorRmiProxyService.getAlarmEntityBuffer().takeAll()) {
            logger.info("collector alarm: " + alarm);
        }
    }

    public void setPeriod(long period) {
        this.period = period;
    }

    public void setSecneCollectorRmiProxyService(ISecneCollectorRmiProxyService secneCollectorRmiProxyService) {
        this.secneCollectorRmiProxyService = secneCollectorRmiProxyService;
    }
}
