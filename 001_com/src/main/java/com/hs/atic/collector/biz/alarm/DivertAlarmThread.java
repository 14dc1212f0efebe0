/*
 * A thread of a fixed type that wakes once a minute. Only the blackhole type does any work: it
 * polls the size of NotifyFaultSeverityRuleServiceImpl.getBlackholeNps and logs it when it differs
 * from the last size seen. A divert thread only sleeps until interrupted.
 */
package com.hs.atic.collector.biz.alarm;

import com.hs.atic.collector.util.LogManager;
import com.hs.atic.rmi.impl.NotifyFaultSeverityRuleServiceImpl;

/**
 * An alarm thread of one type: 1 divert alarms, 2 blackhole alarms. The blackhole thread logs how
 * many NPs the server has set it to watch whenever that number changes.
 */
public class DivertAlarmThread extends Thread {

    /** Divert alarms. */
    public static final int TYPE_DIVERT = 1;

    /** Blackhole alarms. */
    public static final int TYPE_BLACKHOLE = 2;

    private static final long PERIOD = 60000L;

    private final int type;

    public DivertAlarmThread(int type) {
        this.type = type;
    }

    @Override
    public void run() {
        // Starts at zero, so an empty set is not logged at first while any nonempty set is.
        int watched = 0;
        while (!isInterrupted()) {
            // Only the size is compared, so replacing one NP by another is not logged.
            if (type == TYPE_BLACKHOLE && NotifyFaultSeverityRuleServiceImpl.getBlackholeNps().size() != watched) {
                watched = NotifyFaultSeverityRuleServiceImpl.getBlackholeNps().size();
                LogManager.getInstance().getSystemLog().info(getName() + " watches " + watched + " blackhole NPs");
            }
            try {
                Thread.sleep(PERIOD);
            } catch (InterruptedException e) {
                interrupt();
            }
        }
    }
}
