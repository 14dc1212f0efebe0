package com.huawei.atic.secservice.ddos.common;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class DeviceTypesSupportedAntiDdosTest {

    /** The shipped mapping file loads through its digester rules from the class path. */
    @Test
    public void loadsTheDeviceTypesFromTheShippedFile() {
        assertEquals(Arrays.asList("1", "7"), DeviceTypesSupportedAntiDdos.getInstance().getDeviceTypes());
    }
}
