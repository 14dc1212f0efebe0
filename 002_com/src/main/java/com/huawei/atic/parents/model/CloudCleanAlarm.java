/*
 * A persistent cloud-clean alarm row in t_atic_cloud_clean_alarm.
 * CloudCleanAlarmHandlerServiceImpl inserts one row per raise and later sets clearTime on every
 * row of the device that is still open.
 */
package com.huawei.atic.parents.model;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A cloud-clean alarm: a device's inbound traffic over its threshold, raised at raiseTime and
 * cleared at clearTime (null while it stands).
 */
@Entity
@Table(name = "t_atic_cloud_clean_alarm")
public class CloudCleanAlarm implements Serializable {

    private static final long serialVersionUID = -5230861487705416237L;

    /**
     * Assigned by the database identity column on insert, and null until the row is saved.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    /**
     * The clear update matches on this to close the device's open alarms.
     */
    private Long deviceId;

    private String deviceIp;

    private String deviceName;

    /**
     * The threshold and current traffic are copied as strings from the flow record when the alarm
     * is raised; the handler does not update them afterwards.
     */
    private String devFlowValue;

    private String curFlowValue;

    /**
     * Milliseconds since the epoch, taken from System.currentTimeMillis. Because the type is
     * primitive, the value is never null.
     */
    private long raiseTime;

    /**
     * A nullable wrapper. The clear update touches only rows where this is null, so a cleared
     * alarm keeps its first clear time.
     */
    private Long clearTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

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

    public long getRaiseTime() {
        return raiseTime;
    }

    public void setRaiseTime(long raiseTime) {
        this.raiseTime = raiseTime;
    }

    public Long getClearTime() {
        return clearTime;
    }

    public void setClearTime(Long clearTime) {
        this.clearTime = clearTime;
    }
}
