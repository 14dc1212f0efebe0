/*
 * Reads a device's zone rows and writes one row back, both as ZoneDeviceForm values.
 */
package com.hs.vsm.secservice.sdk.module.ddos.service;

import com.hs.vsm.secservice.sdk.module.ddos.form.ZoneDeviceForm;

import java.util.List;

/**
 * The devices of the protected zones.
 */
public interface IZoneDeviceService {

    List<ZoneDeviceForm> getByDeviceId(long deviceId);

    void update(ZoneDeviceForm form);
}
