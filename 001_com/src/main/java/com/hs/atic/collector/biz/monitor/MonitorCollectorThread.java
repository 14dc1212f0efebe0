/*
 * A Runnable that builds a new CollectorMonitorInfo every minute from the operating system MXBean
 * and the file system roots, and stores it in a static volatile field shared by all instances.
 * getMonitorInfo returns the stored object, measuring on the spot when the loop has not run yet.
 * Each measurement is a fresh object assigned only after it is filled, so a reader never sees one
 * half built.
 */
package com.hs.atic.collector.biz.monitor;

import com.hs.atic.collector.entity.monitor.CollectorDiskObj;
import com.hs.atic.collector.entity.monitor.CollectorMonitorInfo;
import com.hs.atic.collector.util.LogManager;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.List;

/**
 * The collector's self-monitor: every minute it measures the host's CPU and memory use and the
 * disks, which sayHello reports to the server.
 */
public class MonitorCollectorThread implements Runnable {

    /** State of a collector that runs. */
    public static final int STATE_RUNNING = 1;

    private static final long PERIOD = 60000L;

    private static final long MIB = 1024L * 1024L;

    /**
     * Written by the loop and by getMonitorInfo; the last writer wins.
     */
    private static volatile CollectorMonitorInfo latest;

    @Override
    public void run() {
        while (!Thread.currentThread().isInterrupted()) {
            latest = measure();
            try {
                Thread.sleep(PERIOD);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * @return the last measurement, or one made now when there is none yet
     */
    public static CollectorMonitorInfo getMonitorInfo() {
        CollectorMonitorInfo info = latest;
        // Two callers racing here may both measure; either result is a complete measurement.
        if (info == null) {
            info = measure();
            latest = info;
        }
        return info;
    }

    private static CollectorMonitorInfo measure() {
        CollectorMonitorInfo info = new CollectorMonitorInfo();
        info.setState(STATE_RUNNING);
        // The cast needs the com.sun.management extension of the bean, which the usual HotSpot
        // runtimes provide; without it the cast throws ClassCastException.
        com.sun.management.OperatingSystemMXBean os = (com.sun.management.OperatingSystemMXBean) ManagementFactory
                .getOperatingSystemMXBean();
        double load = os.getSystemCpuLoad();
        // getSystemCpuLoad is a fraction from 0 to 1 and is negative when not available, which is
        // stored as 0; for example 0.374 becomes 37.
        info.setCpuUseRatio(load < 0 ? 0 : (int) Math.round(load * 100));
        long total = os.getTotalPhysicalMemorySize();
        // Example: 16384 MiB total and 4096 MiB free give 12288 * 100 / 16384 = 75. Multiplying
        // before dividing keeps the whole percent, truncated.
        info.setMemUseRatio(total == 0 ? 0 : (int) ((total - os.getFreePhysicalMemorySize()) * 100 / total));
        List<CollectorDiskObj> disks = new ArrayList<CollectorDiskObj>();
        for (File root : File.listRoots()) {
            CollectorDiskObj disk = new CollectorDiskObj();
            disk.setDiskName(root.getPath());
            disk.setTotalSize(root.getTotalSpace() / MIB);
            // Usable space is what this JVM may write, which can be less than the free space, so
            // useRatio counts reserved blocks as used.
            disk.setFreeSize(root.getUsableSpace() / MIB);
            // A root whose total size is 0, such as an empty drive, gets 0 percent instead of a
            // division by zero.
            disk.setUseRatio(root.getTotalSpace() == 0 ? 0
                    : (int) ((root.getTotalSpace() - root.getUsableSpace()) * 100 / root.getTotalSpace()));
            disks.add(disk);
        }
        info.setDiskList(disks);
        LogManager.getInstance().getSystemLog().debug("collector cpu " + info.getCpuUseRatio() + "%, memory "
                + info.getMemUseRatio() + "%");
        return info;
    }
}
