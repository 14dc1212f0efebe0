/*
 * Runs one discovery policy over two overlapping address ranges, then checks the per-address
 * results and the resource created for the last address.
 */
package com.huawei.atic.nem.discover.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hs.lego.core.base.persistance.dao.DbTestSupport;
import com.hs.lego.core.sdk.comm.Paging;
import com.huawei.atic.nem.discover.model.DiscoveryPolicy;
import com.huawei.atic.nem.discover.model.DiscoveryResult;
import com.huawei.atic.nem.discover.sdk.service.IDiscoveryService;
import com.huawei.atic.resource.model.Node;
import com.huawei.atic.resource.sdk.service.IResourceService;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

public class DiscoveryServiceImplTest extends DbTestSupport {

    /**
     * Each address of the ranges is tried once; without SNMP settings a device is added only
     * because the policy asks for devices without SNMP, as a host when the policy names no type.
     */
    @Test
    public void everyAddressOfTheRangesIsTriedOnce() {
        IDiscoveryService discovery = bean("discoveryService", IDiscoveryService.class);
        IResourceService resources = bean("resourceService", IResourceService.class);
        // With BASE_ID 123456 the third octet is 123456 / 1000 = 123, then 123 % 250 = 123, giving
        // 127.9.123.; the % 250 keeps the octet below 250.
        String net = "127.9." + (BASE_ID / 1000 % 250) + ".";
        rollback(() -> {
            DiscoveryPolicy policy = new DiscoveryPolicy();
            Map<String, String> ranges = new LinkedHashMap<String, String>();
            // LinkedHashMap keeps insertion order; the ranges .254 to .255 and .255 to .255
            // overlap on .255, yet the count of 2 below shows that address is tried once.
            ranges.put(net + 254, net + 255);
            ranges.put(net + 255, net + 255);
            policy.setIpRangeMap(ranges);
            policy.setDiscoveryNonSnmpDevice(true);
            policy.setDeviceSubType("Router_device_i18n");
            // The id that discovery returns selects the results, taken as page 0 of at most 15 and
            // ordered by discoveryResultId, so the entry at index 1 is expected to be the one for
            // .255.
            Paging page = discovery.getDiscoveryResult(discovery.discovery(policy), 0, 15, "discoveryResultId", true);
            assertEquals(2, page.getCount());
            DiscoveryResult last = (DiscoveryResult) page.getData().get(1);
            assertEquals(net + 255, last.getIpAddress());
            assertTrue(last.getSuccess());
            // The node is looked up by the last address, so it has to be the resource that
            // discovery just created.
            Node node = (Node) resources.getMoByIp(net + 255);
            assertEquals("Host_i18n", node.getMainType());
            assertEquals("Router_device_i18n", node.getSubType());
        });
    }
}
