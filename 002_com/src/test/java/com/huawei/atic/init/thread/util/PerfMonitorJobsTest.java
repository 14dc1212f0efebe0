/*
 * Exercises the performance monitor jobs the way the running application uses them. Each test
 * starts its own simulated device on a loopback address derived from BASE_ID and sets it to report
 * a fixed model. Tests that need a stored device call addDevice inside rollback. addDevice
 * discovers the device over SNMP and telnet and stores it as a protection device. The monitor
 * classes are then called directly, and what they stored is read back with HQL after clearing the
 * Hibernate session. One test instead starts the application context and looks for the start-up
 * threads by name.
 */
package com.huawei.atic.init.thread.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hs.lego.core.base.persistance.dao.CommonDaoImpl;
import com.hs.lego.core.base.persistance.dao.DbTestSupport;
import com.hs.lego.core.sdk.base.dataprotect.util.DataProtectServiceConst;
import com.huawei.atic.comm.south.LoopbackDevice;
import com.huawei.atic.device.model.AticDevice;
import com.huawei.atic.device.model.AticDeviceRouter;
import com.huawei.atic.nem.discover.model.DiscoveryPolicy;
import com.huawei.atic.nem.discover.model.DiscoveryResult;
import com.huawei.atic.nem.discover.sdk.service.IDiscoveryService;
import com.huawei.atic.parents.model.CloudCleanAlarm;
import com.huawei.atic.parents.model.CloudCleanDevFlow;
import com.huawei.atic.sdk.perfmonitor.model.CpuMemUsage;
import com.huawei.atic.sdk.perfmonitor.model.DeviceIfTraffic;
import com.huawei.atic.sdk.perfmonitor.service.ISystemTimeService;
import com.huawei.atic.secne.resource.dao.AticDeviceDao;
import com.huawei.atic.secne.sdk.service.IAticDeviceRouterService;
import com.huawei.atic.secne.sdk.service.IAticDeviceService;
import com.huawei.atic.south.model.SnmpPara;
import com.huawei.atic.south.model.TelnetPara;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The performance jobs as the application joins them: the scene threads that start-up runs, and
 * the CPU/memory poll, the traffic poll with its cloud-clean alarm and the purge against the
 * stand-in device on a loopback address of this run.
 */
public class PerfMonitorJobsTest extends DbTestSupport {

    /**
     * Octets come from BASE_ID. For example, BASE_ID 3500000 gives 3500 % 250 = 0 and 1 + 14 % 250
     * = 15, so the address is 127.11.0.15. The last octet is always between 1 and 250.
     */
    private static final String ADDRESS = "127.11." + (BASE_ID / 1000 % 250) + "." + (1 + BASE_ID / 250000 % 250);

    /**
     * Milliseconds in one day.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private LoopbackDevice device;

    @Before
    public void startDevice() throws Exception {
        device = LoopbackDevice.at(ADDRESS);
        device.state().setModel("AntiDDoS8999");
    }

    @After
    public void stopDevice() throws Exception {
        device.stop();
    }

    private static CommonDaoImpl dao() {
        return bean("commonDao", CommonDaoImpl.class);
    }

    /**
     * Values become positional parameters keyed from 0 and converted to strings. For example,
     * rows(hql, 42L) passes {0: "42"}.
     */
    private static List<?> rows(String hql, Object... values) {
        Map<Integer, String> params = new HashMap<Integer, String>();
        for (int i = 0; i < values.length; i++) {
            params.put(i, String.valueOf(values[i]));
        }
        return dao().findByHql(hql, params);
    }

    /** Discovers the stand-in and stores it as a protection device (type 1); returns its moId. */
    private long addDevice() {
        // SNMP v1 on the device's UDP port with a 1 second timeout and no retries. The read
        // community and the telnet password are passed through sdpEncryptLocal before being put in
        // the parameters.
        SnmpPara snmp = new SnmpPara();
        snmp.setVersion(1);
        snmp.setPort(device.snmp);
        snmp.setTimeout(1);
        snmp.setRetries(0);
        snmp.setReadComm(DataProtectServiceConst.sdpEncryptLocal("public"));
        TelnetPara telnet = new TelnetPara();
        telnet.setPort(device.telnet);
        telnet.setAuthMode(1);
        telnet.setLoginUser(LoopbackDevice.USER);
        telnet.setLoginPwd(DataProtectServiceConst.sdpEncryptLocal(LoopbackDevice.PASSWORD));
        telnet.setLoginTimeout(5);
        telnet.setResponseTimeout(5);
        // Start and end are the same address, so discovery covers this one device only.
        DiscoveryPolicy policy = new DiscoveryPolicy();
        policy.setStartIP(ADDRESS);
        policy.setEndIP(ADDRESS);
        policy.setSnmpPara(snmp);
        policy.setTelnetPara(telnet);
        IDiscoveryService discovery = bean("discoveryService", IDiscoveryService.class);
        Long policyId = discovery.discovery(policy);
        // The first result of the policy, on a page of up to 15 sorted by discoveryResultId, must
        // report success.
        DiscoveryResult result = (DiscoveryResult) discovery.getDiscoveryResult(policyId, 0, 15, "discoveryResultId", true)
                .getData().get(0);
        assertTrue(result.getSuccess());
        IAticDeviceService devices = bean("aticDeviceService", IAticDeviceService.class);
        long moid = devices.getMoidByIP(ADDRESS);
        // The device is stored as type 1 with the device's own SSH host key; 0 is the expected
        // return.
        assertEquals(0L, devices.discoveryDevice(moid, 1, null, device.sshHostKey(), null));
        return moid;
    }

    @Test
    public void startUpRunsTheSceneThreadsInTheBackground() {
        // Starting the context runs start-up, and the threads are then looked up by name. If
        // several threads share a name, the last one listed wins.
        context();
        Map<String, Thread> byName = new HashMap<String, Thread>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            byName.put(thread.getName(), thread);
        }
        for (String name : new String[] {"monitorCpuMemUsageThread", "monitorDevIfTrafficThread", "deleteMonitorData",
            "checkCollectorStateThread"}) {
            Thread thread = byName.get(name);
            assertNotNull(name, thread);
            // Each thread must be running and a daemon.
            assertTrue(name, thread.isAlive() && thread.isDaemon());
        }
    }

    /**
     * The rate is the counters' growth over the time between two polls; the device total (ifIndex
     * 0) leaves out the trunk. Two rounds over the threshold raise the alarm, one below clears it.
     */
    @Test
    public void trafficPollStoresRatesAndRaisesAndClearsTheCloudCleanAlarm() {
        rollback(() -> {
            long moid = addDevice();
            CloudCleanDevFlow threshold = new CloudCleanDevFlow();
            threshold.setDeviceId(moid);
            threshold.setDevFlowValue("1");
            dao().save(threshold);
            MonitorDevIfTraffic monitor = new MonitorDevIfTraffic();
            monitor.setAticDeviceService(bean("aticDeviceService", IAticDeviceService.class));
            String alarms = "from CloudCleanAlarm where deviceId = ?";
            // The first poll has no earlier counters to compare with, so it stores no rates.
            poll(monitor);
            assertTrue(rows("from DeviceIfTraffic where deviceId = ?", moid).isEmpty());
            poll(monitor);
            List<?> traffic = rows("from DeviceIfTraffic where deviceId = ? order by ifIndex", moid);
            // Rows are ordered by ifIndex: 0 is the device total, 1 to 24 are interfaces, and 25
            // is the trunk.
            assertEquals(26, traffic.size());
            long total = ((DeviceIfTraffic) traffic.get(0)).getInKbps();
            long sum = 0;
            for (Object row : traffic.subList(1, 25)) {
                sum += ((DeviceIfTraffic) row).getInKbps();
            }
            // interface n grows by 1000 * n bytes a second: about 7.8 * n kbit/s
            long first = ((DeviceIfTraffic) traffic.get(1)).getInKbps();
            // A range rather than one value, because the time between polls is only about 1.1
            // seconds and varies.
            assertTrue("" + first, first >= 6 && first <= 9);
            DeviceIfTraffic trunk = (DeviceIfTraffic) traffic.get(25);
            assertEquals(25, trunk.getIfIndex());
            assertTrue(trunk.getInKbps() > 0);
            // The total at ifIndex 0 equals the sum over interfaces 1 to 24, although the trunk
            // itself carries traffic.
            assertEquals(sum, total);
            assertTrue(rows(alarms, moid).isEmpty());
            // The second round over the threshold of 1 raises the alarm. The alarm and the
            // threshold row both record "2" as the current value.
            poll(monitor);
            CloudCleanAlarm alarm = (CloudCleanAlarm) rows(alarms, moid).get(0);
            assertNull(alarm.getClearTime());
            assertEquals("2", alarm.getCurFlowValue());
            assertEquals("2", ((CloudCleanDevFlow) rows("from CloudCleanDevFlow where deviceId = ?", moid).get(0))
                    .getCurFlowValue());
            // The threshold is raised in the monitor's in-memory map, not in the stored row, and
            // the next poll goes by the map. It clears the alarm and resets the row's current
            // value to null.
            monitor.getDevFlowMap().get(moid).setDevFlowValue("1000");
            poll(monitor);
            assertEquals(1, rows(alarms + " and clearTime is not null", moid).size());
            assertNull(((CloudCleanDevFlow) rows("from CloudCleanDevFlow where deviceId = ?", moid).get(0))
                    .getCurFlowValue());
        });
    }

    /**
     * The 1.1 second sleep keeps polls more than a second apart, so the rate has a nonzero
     * interval. Clearing the Hibernate session makes the queries that follow read the database,
     * not cached entities.
     */
    private static void poll(MonitorDevIfTraffic monitor) {
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        monitor.monitor();
        bean("sessionFactory", org.hibernate.SessionFactory.class).getCurrentSession().clear();
    }

    /**
     * A poll stores the device (index 0) and the CPUs of its SPU slots 3 and 4 at once. A router's
     * CPU OID that answers no number reads as a CPU at zero: such a poll is stored only on the
     * third time.
     */
    @Test
    public void cpuPollWithAZeroCpuIsStoredOnTheThirdSuchPoll() {
        rollback(() -> {
            long moid = addDevice();
            String hql = "from CpuMemUsage where deviceId = ? order by cpuIndex";
            MonitorCpuMemUsage monitor = new MonitorCpuMemUsage();
            // The protection device stores three rows in one poll: index 0 and the CPUs of SPU
            // slots 3 and 4.
            monitor.monitor();
            assertEquals(3, rows(hql, moid).size());
            AticDevice router = bean("aticDeviceDao", AticDeviceDao.class).getDeviceByMoid(moid);
            // The device becomes a router of type 6 with no SPU slots, and its CPU and memory OIDs
            // are set to one that returns no number.
            router.setDeviceType(6);
            router.setSpuSlot("");
            bean("aticDeviceDao", AticDeviceDao.class).saveOrUpdate(router);
            AticDeviceRouter oids = new AticDeviceRouter();
            oids.setMoId(moid);
            oids.setCpuOid("1.3.6.1.2.1.1.5.0");
            oids.setMemeryOid("1.3.6.1.2.1.1.5.0");
            bean("aticDeviceRouterService", IAticDeviceRouterService.class).saveOrUpdate(oids);
            monitor.monitor();
            // Two polls with the zero CPU store nothing; the third stores one row, at usage 0.
            monitor.monitor();
            assertEquals(3, rows(hql, moid).size());
            monitor.monitor();
            assertEquals(4, rows(hql, moid).size());
            assertEquals(1, rows("from CpuMemUsage where deviceId = ? and cpuUsage = 0", moid).size());
        });
    }

    /** The monitor page's system values start with the up time as time ticks read. */
    @Test
    public void systemValuesStartWithTheUpTimeReadBySnmp() {
        rollback(() -> {
            List<String> values = bean("systemTimeService", ISystemTimeService.class).getSysParam(addDevice());
            // The pattern is hours:mm:ss.cc, e.g. "0:01:23.45".
            assertTrue(values.get(0), values.get(0).matches("\\d+:\\d\\d:\\d\\d\\.\\d\\d"));
        });
    }

    /** The daily purge deletes the samples older than 90 days and keeps the others. */
    @Test
    public void purgeDeletesSamplesOlderThanNinetyDays() throws Exception {
        // deleteMonitorData is private, so it is called by reflection on the Spring bean.
        Method purge = DeleteMonitorData.class.getDeclaredMethod("deleteMonitorData");
        purge.setAccessible(true);
        rollback(() -> {
            long now = System.currentTimeMillis();
            long deviceId = BASE_ID + 11;
            // One sample of each kind 91 days old and one 89 days old. They belong to device
            // BASE_ID + 11, which the test never stores.
            for (long age : new long[] {91 * DAY, 89 * DAY}) {
                CpuMemUsage usage = new CpuMemUsage();
                usage.setDeviceId(deviceId);
                usage.setMonitorTime(now - age);
                DeviceIfTraffic traffic = new DeviceIfTraffic();
                traffic.setDeviceId(deviceId);
                traffic.setMonitorTime(now - age);
                dao().save(usage);
                dao().save(traffic);
            }
            try {
                purge.invoke(bean("deleteMonitorData", DeleteMonitorData.class));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            // Clearing the Hibernate session makes the queries below see what the purge removed
            // from the database.
            bean("sessionFactory", org.hibernate.SessionFactory.class).getCurrentSession().clear();
            for (String entity : new String[] {"CpuMemUsage", "DeviceIfTraffic"}) {
                List<?> left = rows("select monitorTime from " + entity + " where deviceId = ?", deviceId);
                assertEquals(entity, 1, left.size());
                // The row left is exactly the 89-day sample.
                assertEquals(now - 89 * DAY, ((Long) left.get(0)).longValue());
            }
        });
    }
}
