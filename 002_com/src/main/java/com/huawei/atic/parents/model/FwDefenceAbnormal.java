/*
 * A persistent entry per device and defence type in t_atic_fw_defence_abnormal, created by
 * FWDefenceAbnormalServiceImpl.createByDeviceId.
 */
package com.huawei.atic.parents.model;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The alarm entry of one abnormal-packet defence (defenceType, e.g. "land") on one device; a new
 * device's entries start disabled.
 */
@Entity
@Table(name = "t_atic_fw_defence_abnormal")
public class FwDefenceAbnormal implements Serializable {

    private static final long serialVersionUID = 5036263407117766415L;

    /**
     * Generated by the database identity column on insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    /**
     * createByDeviceId adds a defence type for this device only when the device has no entry of
     * that type yet.
     */
    private Long deviceId;

    /**
     * When created by the service, this is one of the fixed names in its DEFENCE_TYPES list.
     */
    private String defenceType;

    /**
     * A primitive, so it reads false until it is set; the service also sets it to false
     * explicitly.
     */
    private boolean enabled;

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

    public String getDefenceType() {
        return defenceType;
    }

    public void setDefenceType(String defenceType) {
        this.defenceType = defenceType;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
