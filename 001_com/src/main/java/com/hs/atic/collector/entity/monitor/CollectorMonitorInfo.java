/*
 * A serializable bean carrying one self-measurement, built by MonitorCollectorThread.
 */
package com.hs.atic.collector.entity.monitor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What a collector reports of itself: its state, CPU and memory use in percent and its disks.
 */
public class CollectorMonitorInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * MonitorCollectorThread always sets STATE_RUNNING; 0 is the default of an object never
     * filled.
     */
    private int state;

    /**
     * A whole percent from 0 to 100, and also 0 when the CPU load is unknown.
     */
    private int cpuUseRatio;

    private int memUseRatio;

    /**
     * Starts as an empty list, so a fresh object never gives null; setDiskList stores the caller's
     * list itself, so later changes to that list show here.
     */
    private List<CollectorDiskObj> diskList = new ArrayList<CollectorDiskObj>();

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getCpuUseRatio() {
        return cpuUseRatio;
    }

    public void setCpuUseRatio(int cpuUseRatio) {
        this.cpuUseRatio = cpuUseRatio;
    }

    public int getMemUseRatio() {
        return memUseRatio;
    }

    public void setMemUseRatio(int memUseRatio) {
        this.memUseRatio = memUseRatio;
    }

    public List<CollectorDiskObj> getDiskList() {
        return diskList;
    }

    public void setDiskList(List<CollectorDiskObj> diskList) {
        this.diskList = diskList;
    }
}
