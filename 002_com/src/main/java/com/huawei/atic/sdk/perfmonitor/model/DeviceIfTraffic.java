/*
 * Maps one row of t_atic_device_if_traffic, a sample of one interface of one device at one moment;
 * IfTrafficService saves lists of them, deletes them by monitorTime and returns them for the chart
 * that PerfMonitorForm describes.
 */
package com.huawei.atic.sdk.perfmonitor.model;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * One sample of the traffic of a device's interface; monitorTime in milliseconds.
 */
@Entity
@Table(name = "t_atic_device_if_traffic")
public class DeviceIfTraffic implements Serializable {

    private static final long serialVersionUID = 997142414127703209L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    private long deviceId;

    /**
     * Identifies the interface within the device; ifName is stored beside it on every row.
     */
    private int ifIndex;

    private String ifName;

    /**
     * Milliseconds, the unit of deleteDataByTime and of the chart ranges.
     */
    private long monitorTime;

    /**
     * Inbound and outbound are kept apart, each with a Kbps and a Pps value; all four are
     * primitives, so an unset rate reads 0 rather than null.
     */
    private long inKbps;

    private long inPps;

    private long outKbps;

    private long outPps;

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

    public int getIfIndex() {
        return ifIndex;
    }

    public void setIfIndex(int ifIndex) {
        this.ifIndex = ifIndex;
    }

    public String getIfName() {
        return ifName;
    }

    public void setIfName(String ifName) {
        this.ifName = ifName;
    }

    public long getMonitorTime() {
        return monitorTime;
    }

    public void setMonitorTime(long monitorTime) {
        this.monitorTime = monitorTime;
    }

    public long getInKbps() {
        return inKbps;
    }

    public void setInKbps(long inKbps) {
        this.inKbps = inKbps;
    }

    public long getInPps() {
        return inPps;
    }

    public void setInPps(long inPps) {
        this.inPps = inPps;
    }

    public long getOutKbps() {
        return outKbps;
    }

    public void setOutKbps(long outKbps) {
        this.outKbps = outKbps;
    }

    public long getOutPps() {
        return outPps;
    }

    public void setOutPps(long outPps) {
        this.outPps = outPps;
    }
}
