package com.huawei.atic.collector.service.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hs.lego.core.base.persistance.dao.DbTestSupport;
import com.huawei.atic.device.model.Collector;
import com.huawei.atic.device.model.CollectorDevice;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.hibernate.SessionFactory;
import org.junit.Test;

public class CollectorDaoTest extends DbTestSupport {

    private final CollectorDao dao = bean("collectorDao", CollectorDao.class);

    @Test
    public void nativeStateUpdateWritesTheCollectorRow() {
        rollback(() -> {
            Collector collector = new Collector();
            collector.setMoId(BASE_ID + 100);
            collector.setName("collector" + BASE_ID);
            collector.setIpAddress("127.0.0.10");
            dao.saveOrUpdate(collector);
            dao.getHibernateTemplate().flush();

            collector.setDdosCollectorStatus(1);
            collector.setCollectorCpuinfo(42);
            collector.setCollectorMemoryinfo(43);
            collector.setCollectorDiskinfo("/data:10");
            dao.updateCollectorStates(collector);
            bean("sessionFactory", SessionFactory.class).getCurrentSession().clear();

            Collector stored = dao.findById(BASE_ID + 100);
            assertEquals(42, stored.getCollectorCpuinfo());
            assertEquals("/data:10", stored.getCollectorDiskinfo());
            assertTrue(dao.isIpExists(null, "127.0.0.10"));
            assertFalse(dao.isIpExists(BASE_ID + 100, "127.0.0.10"));
            dao.delById(BASE_ID + 100);
            assertNull(dao.findById(BASE_ID + 100));
        });
    }

    @Test
    public void collectorDevicesCountListAndDelete() {
        CollectorDeviceDao deviceDao = bean("collectorDeviceDao", CollectorDeviceDao.class);
        rollback(() -> {
            long collectorId = BASE_ID + 110;
            for (long deviceId : new long[] {BASE_ID + 111, BASE_ID + 112}) {
                CollectorDevice cd = new CollectorDevice();
                cd.setCollectorId(collectorId);
                cd.setDeviceId(deviceId);
                deviceDao.save(cd);
            }
            assertEquals(2, deviceDao.getDevCountByCollectorId(collectorId, null));
            Map<String, String> user = new HashMap<String, String>();
            user.put("currentUserId", String.valueOf(BASE_ID));
            user.put("currentUserIsAdmin", "false");
            assertEquals(0, deviceDao.getDevCountByCollectorId(collectorId, user));
            assertEquals(Long.valueOf(collectorId), deviceDao.getCollectorIdByDevId(BASE_ID + 112));
            assertTrue(deviceDao.getDeviceIdList().containsAll(Arrays.asList(BASE_ID + 111, BASE_ID + 112)));
            assertEquals(0, deviceDao.delByCollectorId(collectorId));
            assertNull(deviceDao.getDeviceIdList(collectorId));
        });
    }
}
