/*
 * JPA entity for one interface row of a device: the owning deviceId, ifIndex, description, type,
 * speed and two status codes, keyed by a database-generated id. It is a plain holder, and no value
 * is checked or converted on the way in or out.
 */
package com.huawei.atic.device.model;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * An interface of a device, as read from the device.
 */
@Entity
@Table(name = "t_atic_interface")
public class Interface implements Serializable {

    private static final long serialVersionUID = 853990983562004495L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    /**
     * A primitive long, so a new object carries 0 until setDeviceId is called, and that 0 is
     * stored as is; the device is linked by id only, not by a JPA relation.
     */
    private long deviceId;

    private int ifIndex;

    private String ifDescr;

    private int ifType;

    /**
     * A long, so speeds above Integer.MAX_VALUE still fit.
     */
    private long ifSpeed;

    /**
     * Both status fields keep whatever int they are given; the class defines no allowed values.
     */
    private int ifAdminStatus;

    private int ifOperStatus;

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

    public String getIfDescr() {
        return ifDescr;
    }

    public void setIfDescr(String ifDescr) {
        this.ifDescr = ifDescr;
    }

    public int getIfType() {
        return ifType;
    }

    public void setIfType(int ifType) {
        this.ifType = ifType;
    }

    public long getIfSpeed() {
        return ifSpeed;
    }

    public void setIfSpeed(long ifSpeed) {
        this.ifSpeed = ifSpeed;
    }

    public int getIfAdminStatus() {
        return ifAdminStatus;
    }

    public void setIfAdminStatus(int ifAdminStatus) {
        this.ifAdminStatus = ifAdminStatus;
    }

    public int getIfOperStatus() {
        return ifOperStatus;
    }

    public void setIfOperStatus(int ifOperStatus) {
        this.ifOperStatus = ifOperStatus;
    }
}
