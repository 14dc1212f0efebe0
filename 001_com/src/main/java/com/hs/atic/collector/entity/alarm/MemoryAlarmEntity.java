/*
 * A serializable value holder with plain getters and setters; toString renders it for logs.
 */
package com.hs.atic.collector.entity.alarm;

import java.io.Serializable;

/**
 * One alarm of this kind that a collector sends to the server in a batch: the collector's address
 * and its heap use, in MB.
 */
public class MemoryAlarmEntity implements Serializable {

    /**
     * Changing serialVersionUID stops objects written with the old value from being deserialized.
     */
    private static final long serialVersionUID = 4L;

    private String collectorIp;

    private long usedMemory;

    private long maxMemory;

    public String getCollectorIp() {
        return collectorIp;
    }

    public void setCollectorIp(String collectorIp) {
        this.collectorIp = collectorIp;
    }

    public long getUsedMemory() {
        return usedMemory;
    }

    public void setUsedMemory(long usedMemory) {
        this.usedMemory = usedMemory;
    }

    public long getMaxMemory() {
        return maxMemory;
    }

    public void setMaxMemory(long maxMemory) {
        this.maxMemory = maxMemory;
    }

    @Override
    public String toString() {
        // Example: a null collectorIp, 512 used and 1024 max give collector null memory: heap used
        // 512M of 1024M.
        return "collector " + collectorIp + " memory: heap used " + usedMemory + "M of " + maxMemory + "M";
    }
}
