/*
 * A persistent threshold row per device in t_atic_cloud_clean_dev_flow, read and updated by
 * CloudCleanConfigServiceImpl.
 */
package com.huawei.atic.parents.model;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A device's cloud-clean threshold (devFlowValue) and, while its traffic is over it, the traffic
 * last passed on (curFlowValue), both in units of 1000 kbit/s.
 */
@Entity
@Table(name = "t_atic_cloud_clean_dev_flow")
public class CloudCleanDevFlow implements Serializable {

    private static final long serialVersionUID = 4425803136532740591L;

    /**
     * Assigned, not generated: the device id itself is the key, so each device has at most one
     * row.
     */
    @Id
    private Long deviceId;

    private String devFlowValue;

    /**
     * Overwritten by every notify and set to null by deleteByAlarm; queryDevFlowList does not
     * return it.
     */
    private String curFlowValue;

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

    public String getCurFlowValue() {
        return curFlowValue;
    }

    public void setCurFlowValue(String curFlowValue) {
        this.curFlowValue = curFlowValue;
    }
}
