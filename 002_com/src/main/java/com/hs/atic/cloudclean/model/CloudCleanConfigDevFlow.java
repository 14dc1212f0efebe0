/*
 * Pairs a device's id, IP and name with its cloud-clean threshold and current traffic for display.
 * All values are plain fields with getters and setters and no checks.
 */
package com.hs.atic.cloudclean.model;

/**
 * A device's cloud-clean traffic threshold (devFlowValue) and its current inbound traffic
 * (curFlowValue), both in units of 1000 kbit/s.
 */
public class CloudCleanConfigDevFlow {

    private Long deviceId;

    private String deviceIp;

    private String deviceName;

    /**
     * Kept as text, like curFlowValue, so any comparison between the two is left to the caller;
     * both are null until set.
     */
    private String devFlowValue;

    private String curFlowValue;

    public Long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(Long deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceIp() {
        return deviceIp;
    }

    public void setDeviceIp(String deviceIp) {
        this.deviceIp = deviceIp;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDevFlowValue() {
        return devFlowValue;
    }

    public void setDevFlowValue(String devFlowValue) {
        this.devFlowValue = devFlowValue;
    }

    public String getCurFlowValue() {
        return curFlowValue;
    }

    public void setCurFlowValue(String curFlowValue) {
        this.curFlowValue = curFlowValue;
    }
}
