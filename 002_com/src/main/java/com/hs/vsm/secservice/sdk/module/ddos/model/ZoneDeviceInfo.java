/*
 * Persists the tie between a device and a protected zone as one row of t_vsm_zone_device, with an
 * empty or missing VPN name meaning the device itself rather than one of its instances.
 * ZoneDeviceServiceImpl reads these rows by device id and writes them whole.
 */
package com.hs.vsm.secservice.sdk.module.ddos.model;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Places a device (deviceId) in a protected zone, through one of its VPN instances.
 */
@Entity
@Table(name = "t_vsm_zone_device")
public class ZoneDeviceInfo implements Serializable {

    private static final long serialVersionUID = 213253674311881623L;

    /**
     * The database assigns the id on insert (identity column), so a new row is handed over with id
     * null.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    private Long zoneId;

    private Long deviceId;

    private String vpnName;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getZoneId() {
        return zoneId;
    }

    public void setZoneId(Long zoneId) {
        this.zoneId = zoneId;
    }

    public Long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(Long deviceId) {
        this.deviceId = deviceId;
    }

    public String getVpnName() {
        return vpnName;
    }

    public void setVpnName(String vpnName) {
        this.vpnName = vpnName;
    }
}
