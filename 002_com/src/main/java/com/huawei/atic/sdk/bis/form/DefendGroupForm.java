/*
 * Holds one defence group's fields for the pages as plain bean properties, with no checks or
 * logic.
 */
package com.huawei.atic.sdk.bis.form;

/**
 * A defence group as the pages show and send it.
 */
public class DefendGroupForm {

    /**
     * A boxed Long, so it is null until set.
     */
    private Long id;

    private String groupName;

    /**
     * The upstream group is carried as both an id and a name; nothing here keeps the two in step.
     */
    private Long upstreamGroupId;

    private String upstreamGroupName;

    /**
     * Integer rather than int, so cleanMode and detectMode read null until set.
     */
    private Integer cleanMode;

    private Integer detectMode;

    /**
     * devices and devicesStr are separate text fields; this class neither parses nor links them.
     */
    private String devices;

    private String devicesStr;

    private String remark;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public Long getUpstreamGroupId() {
        return upstreamGroupId;
    }

    public void setUpstreamGroupId(Long upstreamGroupId) {
        this.upstreamGroupId = upstreamGroupId;
    }

    public String getUpstreamGroupName() {
        return upstreamGroupName;
    }

    public void setUpstreamGroupName(String upstreamGroupName) {
        this.upstreamGroupName = upstreamGroupName;
    }

    public Integer getCleanMode() {
        return cleanMode;
    }

    public void setCleanMode(Integer cleanMode) {
        this.cleanMode = cleanMode;
    }

    public Integer getDetectMode() {
        return detectMode;
    }

    public void setDetectMode(Integer detectMode) {
        this.detectMode = detectMode;
    }

    public String getDevices() {
        return devices;
    }

    public void setDevices(String devices) {
        this.devices = devices;
    }

    public String getDevicesStr() {
        return devicesStr;
    }

    public void setDevicesStr(String devicesStr) {
        this.devicesStr = devicesStr;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
