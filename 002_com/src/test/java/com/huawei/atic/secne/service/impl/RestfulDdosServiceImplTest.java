package com.huawei.atic.secne.service.impl;

import static org.junit.Assert.assertEquals;

import com.hs.lego.core.sdk.base.dataprotect.util.DataProtectServiceConst;
import com.huawei.atic.comm.south.LoopbackDevice;
import com.huawei.atic.device.model.AticDevice;
import com.huawei.atic.secservice.ddos.restful.model.RestErrorInfo;
import com.huawei.atic.secservice.ddos.restful.util.RestDdosUtil;
import com.huawei.atic.secservice.nfa.restful.model.Result;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class RestfulDdosServiceImplTest {

    private static LoopbackDevice device;

    @BeforeClass
    public static void startDevice() throws Exception {
        device = new LoopbackDevice();
    }

    @AfterClass
    public static void stopDevice() throws Exception {
        device.stop();
    }

    private static Result auth(String password) {
        AticDevice aticDevice = new AticDevice();
        aticDevice.setRestfulType(0);
        aticDevice.setRestfulIp(LoopbackDevice.IP);
        aticDevice.setRestfulPort(device.ddos);
        aticDevice.setRestfulUser(LoopbackDevice.USER);
        aticDevice.setRestfulPassword(DataProtectServiceConst.sdpEncryptLocal(password));
        return new RestfulDdosServiceImpl().restDdosAuth(RestDdosUtil.getRequestURLForm(aticDevice));
    }

    /** Basic authentication over HTTPS: 201 for the right password, 401 and the device's error otherwise. */
    @Test
    public void authenticatesWithBasicAuth() throws Exception {
        assertEquals(201, auth(LoopbackDevice.PASSWORD).getStatusCode());
        Result refused = auth("wrong");
        assertEquals(401, refused.getStatusCode());
        RestErrorInfo error = RestDdosUtil.translateResult(refused);
        assertEquals("access-denied", error.getErrorTag());
    }
}
