/*
 * Saves a cluster of three devices whose stored types are 7, 5 and 6, then checks how
 * ClusterServiceImpl binds and looks up the members. Every message the service sends is collected
 * into a list, by setting sent::add as its message center before the test runs.
 */
package com.huawei.atic.secne.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hs.lego.comm.internal.jms.MessageUnit;
import com.hs.lego.core.base.persistance.dao.DbTestSupport;
import com.huawei.atic.device.model.AticDevice;
import com.huawei.atic.device.model.AticDeviceNfaCluster;
import com.huawei.atic.secne.resource.dao.AticDeviceDao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ClusterServiceImplTest extends DbTestSupport {

    @Test
    public void clusterMembersAreBoundByTypeAndAnnounced() {
        ClusterServiceImpl service = bean("clusterService", ClusterServiceImpl.class);
        AticDeviceDao deviceDao = bean("aticDeviceDao", AticDeviceDao.class);
        List<MessageUnit> sent = new ArrayList<MessageUnit>();
        service.setMessageCenter(sent::add);
        rollback(() -> {
            long cluster = BASE_ID + 500;
            long nfa = BASE_ID + 501;
            long router = BASE_ID + 502;
            // The last octet is the device type, so the cluster row lives at net + 7 and can be
            // found by that address.
            String net = "127." + (BASE_ID / 1000 % 250) + "." + (BASE_ID / 250000 % 250) + ".";
            for (long[] device : new long[][] {{cluster, 7}, {nfa, 5}, {router, 6}}) {
                AticDevice aticDevice = new AticDevice();
                aticDevice.setMoId(device[0]);
                aticDevice.setName("cluster-test" + device[0]);
                aticDevice.setIpAddress(net + device[1]);
                aticDevice.setDeviceType((int) device[1]);
                deviceDao.saveOrUpdate(aticDevice);
            }
            // BASE_ID + 509 has no device row. The announced list still holds three entries, but
            // only the NFA and the router turn up as bindings.
            service.saveCluster(cluster, Arrays.asList(nfa, router, BASE_ID + 509), null, Boolean.TRUE);

            assertEquals(3, ((List<?>) sent.get(0).getObj()).size());
            assertEquals(116L, sent.get(0).getCmdcode());
            assertEquals(Long.valueOf(nfa), service.getBindNfaDevice(cluster).get(0).getDeviceId());
            assertEquals(Long.valueOf(router), service.getBindRouterDevice(cluster).get(0).getDeviceId());
            // isBelongCluster is true only for the NFA; the router counts only through
            // isRouterAndNfaBelongCluster.
            assertTrue(service.isBelongCluster(nfa));
            assertFalse(service.isBelongCluster(router));
            assertTrue(service.isRouterAndNfaBelongCluster(router));
            assertEquals(nfa, service.getDeviceListByVirtualId(cluster).get(0).getMoId());
            assertEquals(nfa, service.getDeviceListByVirtualIp(net + 7).get(0).getMoId());

            service.updateClusterOutbound(cluster, Boolean.FALSE);
            // Clears the Hibernate session, so the lookup below reads the updated row from the
            // database rather than a cached entity.
            deviceDao.getHibernateTemplate().clear();
            AticDeviceNfaCluster binding = service.findClusterByRouterId(router);
            assertFalse(binding.getClusterOutbound());
            service.deleteByClusterId(cluster);
            assertNull(service.getClusterByNfaId(nfa));
        });
    }
}
