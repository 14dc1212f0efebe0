/*
 * Calls getDDoSVersion on a directly constructed CommonUtilServiceImpl, with no Spring context,
 * for devices built only from a type, a model and a version.
 */
package com.huawei.atic.secservice.ddos.service.impl;

import static org.junit.Assert.assertEquals;

import com.huawei.atic.device.model.AticDevice;

import org.junit.Test;

/**
 * The service version of a device comes from the package that the device-package catalogue gives
 * its model and version.
 */
public class CommonUtilServiceImplTest {

    private static String version(int deviceType, String model, String version) {
        AticDevice device = new AticDevice();
        device.setDeviceType(deviceType);
        device.setDeviceModel(model);
        device.setVersion(version);
        return new CommonUtilServiceImpl().getDDoSVersion(device);
    }

    @Test
    public void versionFollowsTheSeriesPackage() {
        // a model of the series takes the series' package, whatever its patch
        assertEquals("4", version(1, "AntiDDoS8999", "V586P681B98ANB315"));
        // Type 5 gives "7" even with no model and no version.
        assertEquals("7", version(5, null, null));
        // no package serves a model outside the catalogue
        assertEquals("", version(1, "Stand-in", "V586P681B98ANB315"));
    }
}
