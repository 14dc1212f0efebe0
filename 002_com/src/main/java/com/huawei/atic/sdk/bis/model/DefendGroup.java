/*
 * Maps one row of t_atic_defend_group through JPA annotations; DefendGroupServiceImpl copies it to
 * and from DefendGroupForm field by field, and rewrites devices as trimmed ids joined by commas
 * whenever it removes a device.
 */
package com.huawei.atic.sdk.bis.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A defence group: devices (a comma-separated list of device ids) that clean or detect together,
 * and the group upstream of it.
 */
@Entity
@Table(name = "t_atic_defend_group")
public class DefendGroup implements Serializable {

    private static final long serialVersionUID = 734102316706024742L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;

    private String groupName;

    /**
     * Nullable; it holds the id of a group in this same table.
     */
    private Long upstreamGroupId;

    /**
     * Kept as Integer so an unset mode stays null; this class gives no meaning to its values.
     */
    private Integer cleanMode;

    private Integer detectMode;

    @Column(length = 4096)
    private String devices;

    @Column(length = 1024)
    private String remark;

    public long getId() {
        return id;
    }

    public void setId(long id) {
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
