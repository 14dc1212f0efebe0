package com.hs.atic.collector.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.hs.atic.collector.db.CollectorDB;
import com.hs.atic.collector.entity.monitor.CollectorMonitorInfo;
import com.hs.atic.collector.entity.monitor.DeviceObj;
import com.hs.atic.rmi.ClientSocketFactory;
import com.hs.atic.rmi.NotifyFaultSeverityRuleService;
import com.hs.atic.rmi.SecneCollectorRMIProxy;
import com.hs.atic.rmi.ShowCollectorCounterService;
import com.hs.atic.rmi.SysManagerService;
import com.hs.atic.rmi.impl.NotifyFaultSeverityRuleServiceImpl;
import com.hs.atic.sdk.bis.form.BlackholeNpForm;
import com.hs.atic.sdk.bis.form.FaultSeverityRuleForm;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.rmi.registry.LocateRegistry;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Starts one collector for the whole class on free loopback ports and checks it from outside. The
 * registry, reached over TLS, must list exactly the expected services, and those services must
 * answer the calls the web application makes. The proxy must return null for an address the
 * registry does not serve, and a TLS client limited to another cipher suite must be refused. The
 * tests share this collector, including its devices and counters.
 */
public class MainTest {

    /**
     * Set once in startCollector and used by the tests that open the registry port directly.
     */
    private static int registryPort;

    private static final SecneCollectorRMIProxy PROXY = new SecneCollectorRMIProxy();

    @BeforeClass
    public static void startCollector() throws Exception {
        // The service port is a free TCP port passed as text; start returns the registry port it
        // picked.
        registryPort = TestCollector.start(String.valueOf(TestCollector.freeTcpPort()));
    }

    @Test
    public void registryOverTlsListsTheServices() throws Exception {
        // Comparing as sets ignores the registry's order but fails on any missing or extra service
        // name.
        Set<String> names = new HashSet<String>(Arrays.asList(LocateRegistry.getRegistry("127.0.0.1", registryPort,
                new ClientSocketFactory(true)).list()));
        assertEquals(new HashSet<String>(Arrays.asList("sysManagerService", "dataStatService",
                "normalAndExceptionService", "analyzeSuccessRateService", "flowCompareService", "zonePacketService",
                "fileTransService", "dynamicBaseLineService", "capturePcapService", "pcapProtocolQueryService",
                "zoneStateService", "zoneDynBlackListService", "zoneBaselineService", "attackDataService",
                "zoneDnsSrcTopNService", "blackListService", "serviceLearningService",
                "foundDefaultIdRelationService", "notifyFaultSeverityRuleService", "showCollectorCounterService",
                "collectorSendSyslogService", "guardCollectorStatus", "toponIPFlowService",
                "collectorLocationDevService", "mssConfService", "IntelligentDefenseConfigService")), names);
    }

    @Test
    public void servicesAnswerTheWebApplication() throws Exception {
        SysManagerService sys = PROXY.getSysManagerService("127.0.0.1");
        CollectorMonitorInfo info = sys.sayHello("127.0.0.1", "127.0.0.1");
        // The test expects state 1 from a live collector and at least one disk in the report.
        assertEquals(1, info.getState());
        assertFalse(info.getDiskList().isEmpty());

        // The value set over RMI must be readable straight from CollectorDB in this JVM, which
        // shows the call reached the store.
        sys.updateSysVal("server_ip", "127.0.0.1");
        assertEquals("127.0.0.1", CollectorDB.getSysVal("server_ip"));

        NotifyFaultSeverityRuleService rules = PROXY.getNotifyFaultSeverityRuleService("127.0.0.1");
        // A default rule form is enough, because only the blackhole list is checked afterwards.
        rules.batchNotifySeverityRule(Collections.singletonList(new FaultSeverityRuleForm()));
        BlackholeNpForm np = new BlackholeNpForm();
        np.setNpIp("127.0.0.1");
        rules.saveAllConfigBlackholeNpData(Collections.singletonList(np));
        assertEquals("127.0.0.1", NotifyFaultSeverityRuleServiceImpl.getBlackholeNps().get(0).getNpIp());

        ShowCollectorCounterService counter = PROXY.getShowCollectorCounterService("127.0.0.1");
        assertTrue(counter.getBeginCountTime() > 0);
        DeviceObj device = new DeviceObj();
        device.setMoId(7L);
        device.setDeviceIp("127.0.0.1");
        device.setLogIp("127.0.0.1");
        sys.addDevice(device);
        // One packet to the event port; awaitReceived polls because the counter rises after the
        // send returns.
        send(Integer.getInteger("event.port"));
        awaitReceived(counter, 1);
        assertEquals(0, counter.getUnresoledFlowPacketCount());
        assertEquals(1, counter.getAllIpsNum());
        assertEquals(0, counter.getDefaultBizInIpsNum());
        assertTrue(counter.getPacketReceviedLastTime() > 0);

        // once the device is gone its packets cannot be processed
        sys.deleteDevice(7L);
        assertFalse(sys.updateDevice(device));
        // The second packet goes to the flow port after the device is gone, so it counts as
        // unresolved and lands under the default business, which takes both counters to 1.
        send(Integer.getInteger("nfa.port"));
        awaitReceived(counter, 2);
        assertEquals(1, counter.getUnresoledFlowPacketCount());
        assertEquals(1, counter.getDefaultBizInIpsNum());
    }

    private static void send(int port) throws IOException {
        try (DatagramSocket socket = new DatagramSocket()) {
            // The content does not matter here; the counters only need a packet to arrive.
            byte[] data = "log".getBytes("UTF-8");
            socket.send(new DatagramPacket(data, data.length, InetAddress.getByName("127.0.0.1"), port));
        }
    }

    private static void awaitReceived(ShowCollectorCounterService counter, int count) throws Exception {
        // Polls at most 100 times every 50 ms, about 5 seconds, then asserts the exact count, so
        // an extra packet fails just as a missing one does.
        for (int i = 0; i < 100 && counter.getReceiveCount() < count; i++) {
            Thread.sleep(50);
        }
        assertEquals(count, counter.getReceiveCount());
    }

    @Test
    public void proxyGivesNullForAnAddressTheCollectorDoesNotServe() {
        // the registry listens on 127.0.0.1 only
        assertNull(PROXY.getSysManagerService("127.0.0.2"));
    }

    @Test
    public void tlsClientWithAnotherSuiteIsRefused() throws Exception {
        try (SSLSocket socket = (SSLSocket) SSLSocketFactory.getDefault().createSocket("127.0.0.1", registryPort)) {
            // Limits the client to a single TLS 1.2 suite, so the handshake can succeed only if
            // the collector accepts that suite.
            socket.setEnabledProtocols(new String[] {"TLSv1.2"});
            socket.setEnabledCipherSuites(new String[] {"TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384"});
            socket.startHandshake();
            // fail throws AssertionError, which the IOException catch does not swallow, so a
            // successful handshake fails the test.
            fail("handshake with another suite succeeded");
        } catch (IOException e) {
            // refused, as the collector accepts only its two suites
        }
    }
}
