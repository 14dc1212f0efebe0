/*
 * Maps one row of t_atic_cpu_mem_usage, a sample of one CPU and the memory of one device at one
 * moment; ICpuMemUsageService saves lists of them, deletes them by monitorTime and reads them back
 * for the charts that PerfMonitorForm describes.
 */
package com.huawei.atic.sdk.perfmonitor.model;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * One sample of a device's CPU (cpuIndex) and memory use; monitorTime in milliseconds.
 */
@Entity
@Table(name = "t_atic_cpu_mem_usage")
public class CpuMemUsage implements Serializable {

    private static final long serialVersionUID = 752448348488527036L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    private long deviceId;

    /**
     * Primitive, so an unset index reads 0; rows with index 0 are the ones getTimeByIndex returns.
     */
    private int cpuIndex;

    /**
     * Milliseconds, the unit that deleteDataByTime and the chart ranges compare against.
     */
    private long monitorTime;

    private int cpuUsage;

    /**
     * memUsage, memSize and memUsed are stored as given; nothing here derives one from the others.
     */
    private int memUsage;

    private long memSize;

    private long memUsed;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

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

    public long getMonitorTime() {
        return monitorTime;
    }

    public void setMonitorTime(long monitorTime) {
        this.monitorTime = monitorTime;
    }

    public int getCpuUsage() {
        return cpuUsage;
    }

    public void setCpuUsage(int cpuUsage) {
        this.cpuUsage = cpuUsage;
    }

    public int getMemUsage() {
        return memUsage;
    }

    public void setMemUsage(int memUsage) {
        this.memUsage = memUsage;
    }

    public long getMemSize() {
        return memSize;
    }

    public void setMemSize(long memSize) {
        this.memSize = memSize;
    }

    public long getMemUsed() {
        return memUsed;
    }

    public void setMemUsed(long memUsed) {
        this.memUsed = memUsed;
    }
}
