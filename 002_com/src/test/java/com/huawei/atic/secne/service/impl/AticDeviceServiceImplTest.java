/*
 * Runs the device service with the discovery, resource, collector and defend-group services from
 * the application context against a LoopbackDevice on ADDRESS. It checks what gets stored, what
 * gets configured on the device and which error codes come back. A device is added in two steps:
 * discovery() scans the single address with a policy built here, then discoveryDevice() on the
 * moId from getMoidByIP reads the device and stores its details. Each test gets a fresh
 * LoopbackDevice from @Before that @After stops; tests that write rows run inside rollback. Every
 * credential goes through sdpEncryptLocal before it is put into a parameter object.
 */
package com.huawei.atic.secne.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.hs.lego.core.base.persistance.dao.DbTestSupport;
import com.hs.lego.core.sdk.base.dataprotect.util.DataProtectServiceConst;
import com.hs.lego.core.sdk.comm.BatchOperation;
import com.hs.lego.core.sdk.comm.BatchOperationResult;
import com.hs.lego.core.sdk.exception.LegoCheckedException;
import com.huawei.atic.collector.service.ICollectorDeviceService;
import com.huawei.atic.comm.south.LoopbackDevice;
import com.huawei.atic.device.model.AticDevice;
import com.huawei.atic.nem.discover.model.DiscoveryPolicy;
import com.huawei.atic.nem.discover.model.DiscoveryResult;
import com.huawei.atic.nem.discover.sdk.service.IDiscoveryService;
import com.huawei.atic.resource.sdk.service.IResourceService;
import com.huawei.atic.sdk.bis.form.DefendGroupForm;
import com.huawei.atic.sdk.bis.service.IDefendGroupService;
import com.huawei.atic.secne.sdk.service.IAticDeviceService;
import com.huawei.atic.south.model.SnmpPara;
import com.huawei.atic.south.model.TelnetPara;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The device service and the discovery and resource services as the application wires them,
 * against the stand-in device on a loopback address of this run.
 */
public class AticDeviceServiceImplTest extends DbTestSupport {

    /** A model that the device service reads board by board ("display ddos slot"). */
    private static final String SLOT_MODEL = "AntiDDoS8999";

    /**
     * Set as nms.server.host before each test. After a successful add the device lists this
     * address among its log hosts, as the first test checks.
     */
    private static final String LOG_HOST = "127.0.0.9";

    private static final String ADDRESS = "127.7." + (BASE_ID / 1000 % 250) + "." + (1 + BASE_ID / 250000 % 250);

    private static LoopbackDevice device;

    /**
     * A new device for each test: the service keeps a logged-in session per device id, and the
     * device takes five sessions at most.
     */
    @Before
    public void startDevice() throws Exception {
        device = LoopbackDevice.at(ADDRESS);
        device.state().setModel(SLOT_MODEL);
        // Set before every test, so every discovery sees LOG_HOST.
        System.setProperty("nms.server.host", LOG_HOST);
    }

    @After
    public void stopDevice() throws Exception {
        device.stop();
    }

    private static IAticDeviceService devices() {
        return bean("aticDeviceService", IAticDeviceService.class);
    }

    private static IDiscoveryService discovery() {
        return bean("discoveryService", IDiscoveryService.class);
    }

    private static SnmpPara snmp(String community) {
        SnmpPara para = new SnmpPara();
        // Version 1 with timeout 1 and no retries, so a wrong community fails after a single
        // attempt.
        para.setVersion(1);
        para.setPort(device.snmp);
        para.setTimeout(1);
        para.setRetries(0);
        para.setReadComm(DataProtectServiceConst.sdpEncryptLocal(community));
        return para;
    }

    /**
     * The tests pair protectionType 0 with device.telnet and 1 with device.ssh. The login user is
     * always LoopbackDevice.USER; only the password varies.
     */
    private static TelnetPara telnet(int protocolType, int port, String password) {
        TelnetPara para = new TelnetPara();
        para.setProtocolType(protocolType);
        para.setPort(port);
        para.setAuthMode(1);
        para.setLoginUser(LoopbackDevice.USER);
        para.setLoginPwd(DataProtectServiceConst.sdpEncryptLocal(password));
        para.setLoginTimeout(5);
        para.setResponseTimeout(5);
        return para;
    }

    private static DiscoveryPolicy policy(String address, String community) {
        DiscoveryPolicy policy = new DiscoveryPolicy();
        // Start and end are the same address, so the scan covers one device and result() can
        // demand a single entry.
        policy.setStartIP(address);
        policy.setEndIP(address);
        policy.setSnmpPara(snmp(community));
        policy.setTelnetPara(telnet(0, device.telnet, LoopbackDevice.PASSWORD));
        return policy;
    }

    private static DiscoveryResult result(Long policyId) {
        // Asks for up to 15 results from offset 0, ordered by discoveryResultId, and requires
        // exactly one.
        List<?> results = discovery().getDiscoveryResult(policyId, 0, 15, "discoveryResultId", true).getData();
        assertEquals(1, results.size());
        return (DiscoveryResult) results.get(0);
    }

    /** Discovers the stand-in and synchronizes it as a DDoS-protection device; returns its moId. */
    private static long addDevice() {
        assertTrue(result(discovery().discovery(policy(ADDRESS, "public"))).getSuccess());
        long moid = devices().getMoidByIP(ADDRESS);
        // A return of 0 means the device was read and stored. The other tests get 1 when the log
        // host list is full and 660097 for a model that isn't supported.
        assertEquals(0L, devices().discoveryDevice(moid, 1, null, device.sshHostKey(), null));
        return moid;
    }

    @Test
    public void discoveredDeviceIsStoredWithWhatItsCommandLineTells() {
        rollback(() -> {
            long moid = addDevice();
            AticDevice row = devices().getDeviceByMoid(moid);
            assertEquals(SLOT_MODEL, row.getDeviceModel());
            // The stored version is the full string ending in SPC100, while getDeviceVersion
            // returns only V500R001C00.
            assertEquals("V500R001C00SPC100", row.getVersion());
            assertEquals(ADDRESS, row.getLogIp());
            // one clean and one detect board of two CPUs each
            assertEquals(2, row.getDdosType());
            assertEquals(4, row.getCpuNumber());
            assertEquals(2, row.getCleanCpuNumber());
            // Board slots are stored as a comma list that ends with a comma.
            assertEquals("3,4,", row.getSpuSlot());
            assertEquals(Arrays.asList("vpn-a", "vpn-b"), devices().getVpnListFromDevice(moid));
            List<String> stored = devices().getVpnListFromDB(moid);
            // The stored VPN list starts with an empty entry. The names that follow come in no
            // fixed order, hence sorted().
            assertEquals("", stored.get(0));
            assertEquals(Arrays.asList("vpn-a", "vpn-b"), sorted(stored.subList(1, stored.size())));
            // 24 Ethernet ports and a trunk; the NULL interface is not a port
            assertEquals(25, devices().getIfNeedMonitor(moid).size());
            assertTrue(device.state().logHosts().contains(LOG_HOST));
            // The resource record of the added device has status 0.
            assertEquals(Integer.valueOf(0), bean("resourceService", IResourceService.class).getMoByMoId(moid, false)
                .getStatus());
        });
    }

    private static List<String> sorted(List<String> list) {
        // Sorts a copy, so the subList view and the list behind it are left unchanged.
        List<String> copy = new ArrayList<String>(list);
        Collections.sort(copy);
        return copy;
    }

    /** Another model reads the device type instead of the boards; sync follows the device's changes. */
    @Test
    public void syncReadsTheDeviceTypeOfOtherModels() {
        rollback(() -> {
            long moid = addDevice();
            // Changing the model after the add makes syncDeviceList read the device again. The
            // stored type then drops to 0 with one CPU.
            device.state().setModel("AntiDDoS1999");
            devices().syncDeviceList(Collections.singletonList(moid));
            AticDevice stored = devices().getDeviceByMoid(moid);
            assertEquals("AntiDDoS1999", stored.getDeviceModel());
            assertEquals(0, stored.getDdosType());
            assertEquals(1, stored.getCpuNumber());
        });
    }

    @Test
    public void fullLogHostListIsReported() {
        rollback(() -> {
            // With eight log hosts already on the device, discovery still succeeds but
            // discoveryDevice returns 1 instead of 0.
            for (int i = 0; i < 8; i++) {
                device.state().addLogHost("127.0.1." + i);
            }
            assertTrue(result(discovery().discovery(policy(ADDRESS, "public"))).getSuccess());
            long moid = devices().getMoidByIP(ADDRESS);
            assertEquals(1L, devices().discoveryDevice(moid, 1, null, device.sshHostKey(), null));
        });
    }

    @Test
    public void deviceWhoseDescriptionNamesNoModelIsReportedNotSupported() {
        rollback(() -> {
            // Discovery of this model succeeds, but discoveryDevice refuses it with 660097.
            device.state().setModel("USG9999");
            assertTrue(result(discovery().discovery(policy(ADDRESS, "public"))).getSuccess());
            long moid = devices().getMoidByIP(ADDRESS);
            assertEquals(660097L, devices().discoveryDevice(moid, 1, null, device.sshHostKey(), null));
        });
    }

    @Test
    public void discoveryReportsEachFailureInItsResult() {
        rollback(() -> {
            // A wrong community is reported as 200000 in the result, not thrown. A
            // manualAddDiscovery of an address already discovered fails with 660096.
            assertEquals(200000L, result(discovery().discovery(policy(ADDRESS, "wrong"))).getErrorCode());
            assertTrue(result(discovery().discovery(policy(ADDRESS, "public"))).getSuccess());
            DiscoveryResult again = result(discovery().manualAddDiscovery(policy(ADDRESS, "public")));
            assertFalse(again.getSuccess());
            assertEquals(660096L, again.getErrorCode());

            assertEquals("V500R001C00", discovery().getDeviceVersion(policy(ADDRESS, "public")));
            // getDeviceVersion reports the same wrong community by throwing LegoCheckedException
            // with 200000.
            try {
                discovery().getDeviceVersion(policy(ADDRESS, "wrong"));
                fail();
            } catch (LegoCheckedException e) {
                assertEquals(200000L, e.getErrorCode());
            }
        });
    }

    @Test
    public void reachabilityChecksPassAndFail() throws Exception {
        IAticDeviceService service = devices();
        assertTrue(service.testSnmp(ADDRESS, snmp("public")));
        assertFalse(service.testSnmp(ADDRESS, snmp("wrong")));

        assertTrue(service.testTelnet(ADDRESS, telnet(0, device.telnet, LoopbackDevice.PASSWORD)));
        assertTelnetFails(telnet(0, device.telnet, "wrong"), 514L);
        int closed;
        // Binding port 0 takes a free port on ADDRESS. Try-with-resources closes the socket,
        // leaving a port with nothing listening for the failure case.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName(ADDRESS))) {
            closed = socket.getLocalPort();
        }
        // no answer over telnet (517) gives 660050; the SSH client's own code passes unchanged
        assertTelnetFails(telnet(0, closed, LoopbackDevice.PASSWORD), 660050L);
        // Over SSH a wrong password gives 660010, where telnet gave 514.
        assertTrue(service.testTelnet(ADDRESS, telnet(1, device.ssh, LoopbackDevice.PASSWORD)));
        assertTelnetFails(telnet(1, device.ssh, "wrong"), 660010L);

        AticDevice ftp = new AticDevice();
        ftp.setIpAddress(ADDRESS);
        // FTP type 0 uses device.ftp. Type 1 below switches to device.ssh, and the password is set
        // back to the right one.
        ftp.setFtpType(0);
        ftp.setFtpPort(device.ftp);
        ftp.setFtpUser(LoopbackDevice.USER);
        ftp.setFtpPassword(DataProtectServiceConst.sdpEncryptLocal(LoopbackDevice.PASSWORD));
        assertTrue(service.testFtp(ftp));
        ftp.setFtpPassword(DataProtectServiceConst.sdpEncryptLocal("wrong"));
        assertFalse(service.testFtp(ftp));
        ftp.setFtpType(1);
        ftp.setFtpPort(device.ssh);
        ftp.setFtpPassword(DataProtectServiceConst.sdpEncryptLocal(LoopbackDevice.PASSWORD));
        assertTrue(service.testFtp(ftp));
    }

    private static void assertTelnetFails(TelnetPara para, long code) {
        // fail() throws AssertionError, which the catch does not take, so a call that succeeds
        // fails the test.
        try {
            devices().testTelnet(ADDRESS, para);
            fail();
        } catch (LegoCheckedException e) {
            assertEquals(code, e.getErrorCode());
        }
    }

    /** The collector deploy commands come from the command templates (conf/aticCommands.xml). */
    @Test
    public void logAddressIsDeployedFromTheCommandTemplates() {
        rollback(() -> {
            long moid = addDevice();
            AticDevice row = devices().getDeviceByMoid(moid);
            // The row is changed only in memory and passed to updateLogIp. Success shows up as the
            // log-local-ip line in the device's configuration.
            row.setLogIp("127.0.2.1");
            row.setLogPwd(DataProtectServiceConst.sdpEncryptLocal("Key@00000000000000000000000000001"));
            assertTrue(bean("collectorDeviceService", ICollectorDeviceService.class).updateLogIp(row));
            assertTrue(device.state().config().contains("firewall ddos log-local-ip 127.0.2.1"));
        });
    }

    @Test
    public void deletedDeviceIsUndoneOnItAndRemoved() {
        rollback(() -> {
            long moid = addDevice();
            // Lines put on the device beforehand, so the delete has configuration to undo.
            device.state().addConfig("ddos-zone zone1");
            device.state().addConfig("firewall defend land enable");
            DefendGroupForm group = new DefendGroupForm();
            group.setGroupName("group" + BASE_ID);
            // The group holds this moId and 11; after the delete only 11 remains.
            group.setDevices(moid + ",11");
            bean("defendGroupService", IDefendGroupService.class).saveDefendGroup(group);
            // The list returned by deleteDevice must be empty. The device's configuration then
            // lacks both added lines and holds the automatic-defense line.
            assertTrue(devices().deleteDevice(Collections.singletonList(moid)).isEmpty());
            assertEquals("11", bean("defendGroupService", IDefendGroupService.class).findById(group.getId()).getDevices());
            List<String> config = device.state().config();
            assertFalse(config.contains("ddos-zone zone1"));
            assertFalse(config.contains("firewall defend land enable"));
            assertTrue(config.contains("anti-ddos automatic-defense enable"));
            assertNull(devices().getDeviceByMoid(moid));
            // Only the leading empty entry remains in the stored VPN list.
            assertEquals(Collections.singletonList(""), devices().getVpnListFromDB(moid));

            BatchOperation operation = new BatchOperation();
            operation.setTargetId(moid);
            // deleteDeviceNew removes the resource record the first delete left, so
            // getDeviceDetailInfo returns null.
            BatchOperationResult result = discovery().deleteDeviceNew(Collections.singletonList(operation), 1L);
            assertEquals(1, result.getSucceedCount());
            assertNull(bean("resourceService", IResourceService.class).getDeviceDetailInfo(moid));
            // a second delete finds nothing
            result = discovery().deleteDeviceNew(Collections.singletonList(operation), 1L);
            assertEquals(1, result.getFailCount());
            // The failure is reported per target with 660020.
            assertEquals(660020L, result.getResult().get(0).getErrorCode());
        });
    }
}
