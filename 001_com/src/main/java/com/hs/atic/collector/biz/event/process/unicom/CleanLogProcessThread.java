/*
 * A single named thread whose run only enters IdleLoop.run; isUnicomSocEnable reads the setting
 * fresh on each call.
 */
package com.hs.atic.collector.biz.event.process.unicom;

import com.hs.atic.collector.util.EventUtil;
import com.hs.atic.collector.util.IdleLoop;

/**
 * The log cleaning of the unicom SOC, started only when the setting unicom.soc.enable is true.
 * Nothing in the program says more of its work yet, so it only keeps its place: it wakes once a
 * minute until interrupted.
 */
public final class CleanLogProcessThread extends Thread {

    private static final CleanLogProcessThread INSTANCE = new CleanLogProcessThread();

    private CleanLogProcessThread() {
        super("CleanLogProcessThread");
    }

    public static CleanLogProcessThread getInstance() {
        return INSTANCE;
    }

    public boolean isUnicomSocEnable() {
        // Boolean.parseBoolean gives false for a missing setting and for anything but true,
        // ignoring case.
        return Boolean.parseBoolean(EventUtil.getEventConfigProperty("unicom.soc.enable"));
    }

    @Override
    public void run() {
        IdleLoop.run();
    }
}
