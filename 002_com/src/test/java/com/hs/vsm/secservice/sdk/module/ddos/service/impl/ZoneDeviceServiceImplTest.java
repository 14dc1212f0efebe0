package com.hs.vsm.secservice.sdk.module.ddos.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.hs.lego.core.base.persistance.dao.DbTestSupport;
import com.hs.vsm.secservice.sdk.module.ddos.form.ZoneDeviceForm;
import com.hs.vsm.secservice.sdk.module.ddos.service.IZoneDeviceService;
import com.huawei.atic.parents.servcice.IZoneDeviceParentService;

import org.junit.Test;

public class ZoneDeviceServiceImplTest extends DbTestSupport {

    /** The default zone holds the device through no VPN instance; the lowest such zone counts. */
    @Test
    public void defaultZoneIsTheLowestZoneWithoutAVpn() {
        IZoneDeviceService zones = bean("zoneDeviceService", IZoneDeviceService.class);
        IZoneDeviceParentService parent = bean("zoneDeviceService", IZoneDeviceParentService.class);
        rollback(() -> {
            long deviceId = BASE_ID + 700;
            Object[][] rows = {{5L, "vpn-a"}, {9L, null}, {7L, " "}};
            for (Object[] row : rows) {
                ZoneDeviceForm form = new ZoneDeviceForm();
                form.setDeviceId(deviceId);
                form.setZoneId((Long) row[0]);
                form.setVpnName((String) row[1]);
                zones.update(form);
            }
            assertEquals(3, zones.getByDeviceId(deviceId).size());
            assertEquals(Long.valueOf(7L), parent.getDefaultZoneIdByDevIdToSecne(deviceId));
            assertNull(parent.getDefaultZoneIdByDevIdToSecne(deviceId + 1));
        });
    }
}
