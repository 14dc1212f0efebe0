/*
 * Carries one zone-device row between the zone-device service and its callers: the row id, the
 * zone, the device and the VPN instance name, all nullable. ZoneDeviceServiceImpl copies the four
 * fields to and from ZoneDeviceInfo one for one, with no checks.
 */
package com.hs.vsm.secservice.sdk.module.ddos.form;

/**
 * A device in a protected zone, through one of its VPN instances.
 */
public class ZoneDeviceForm {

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
