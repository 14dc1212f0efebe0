/*
 * A serializable bean with one field per disk figure, filled by MonitorCollectorThread and read
 * back through plain getters.
 */
package com.hs.atic.collector.entity.monitor;

import java.io.Serializable;

/**
 * One disk of a collector: its mount point, its size and free space in MiB, and its use in
 * percent.
 */
public class CollectorDiskObj implements Serializable {

    private static final long serialVersionUID = 1L;

    private String diskName;

    /**
     * Whole MiB, truncated by integer division, so a disk under 1 MiB shows 0.
     */
    private long totalSize;

    private long freeSize;

    /**
     * A whole percent from 0 to 100, truncated rather than rounded.
     */
    private int useRatio;

    public String getDiskName() {
        return diskName;
    }

    public void setDiskName(String diskName) {
        this.diskName = diskName;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getFreeSize() {
        return freeSize;
    }

    public void setFreeSize(long freeSize) {
        this.freeSize = freeSize;
    }

    public int getUseRatio() {
        return useRatio;
    }

    public void setUseRatio(int useRatio) {
        this.useRatio = useRatio;
    }
}
