/*
 * Carries a chart's query from the page to ICpuMemUsageService.getCpuMemUsage or
 * IfTrafficService.queryIfTaffic.
 */
package com.huawei.atic.sdk.perfmonitor.model;

/**
 * What a performance chart asks for: a device, a CPU or an interface, and a time range in
 * milliseconds.
 */
public class PerfMonitorForm {

    private long deviceId;

    /**
     * cpuIndex and ifIndex are primitives, so an index the page does not send reads 0 rather than
     * null.
     */
    private int cpuIndex;

    private int ifIndex;

    /**
     * startTime and endTime are in milliseconds, the unit of the samples' monitorTime.
     */
    private long startTime;

    private long endTime;

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public int getCpuIndex() {
        return cpuIndex;
    }

    public void setCpuIndex(int cpuIndex) {
        this.cpuIndex = cpuIndex;
    }

    public int getIfIndex() {
        return ifIndex;
    }

    public void setIfIndex(int ifIndex) {
        this.ifIndex = ifIndex;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
