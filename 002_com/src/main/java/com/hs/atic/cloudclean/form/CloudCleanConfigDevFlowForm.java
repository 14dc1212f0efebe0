/*
 * Carries a device id and its threshold as text from the form; nothing here checks or converts the
 * value.
 */
package com.hs.atic.cloudclean.form;

/**
 * A device's cloud-clean traffic threshold as configured (units of 1000 kbit/s).
 */
public class CloudCleanConfigDevFlowForm {

    private Long deviceId;

    /**
     * Held as text, so a caller must parse it before any numeric use.
     */
    private String devFlowValue;

    public Long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(Long deviceId) {
        this.deviceId = deviceId;
    }

    public String getDevFlowValue() {
        return devFlowValue;
    }

    public void setDevFlowValue(String devFlowValue) {
        this.devFlowValue = devFlowValue;
    }
}
