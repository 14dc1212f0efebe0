/*
 * Drives the performance-monitor actions through Struts in one mock session per test instance. run
 * posts to the namespace and, through an overridden request dispatcher, records the forwarded page
 * and its value stack in the fields page and stack, so page assertions read whatever the last run
 * left there. Device, interface, sample and NFA rows are saved directly with the common DAO. The
 * BGP test talks to a LoopbackDevice, whose stored settings show what the actions changed on it.
 */
package com.huawei.atic.secne.list.perfmonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hs.lego.core.base.persistance.dao.CommonDaoImpl;
import com.hs.lego.ui.plat.common.webapp.action.StrutsTestSupport;
import com.hs.lego.core.sdk.base.dataprotect.util.DataProtectServiceConst;
import com.huawei.atic.comm.south.LoopbackDevice;
import com.huawei.atic.device.model.AticDevice;
import com.huawei.atic.device.model.AticDeviceNfa;
import com.huawei.atic.device.model.BgpPeer;
import com.huawei.atic.device.model.Interface;
import com.huawei.atic.sdk.perfmonitor.model.CpuMemUsage;
import com.huawei.atic.sdk.perfmonitor.model.DeviceIfTraffic;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.util.List;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.struts2.ServletActionContext;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletContext;

import com.opensymphony.xwork2.util.ValueStack;

/**
 * The performance actions through Struts with the application context, in one signed-in session:
 * the monitor page, the chart data of the three time ranges, the interface status, the export,
 * and the BGP peers of a flow device (the stand-in's REST interface).
 */
public class DevPerfMonitorActionTest extends StrutsTestSupport {

    private static final String NS = "/secne/perfmonitor";

    /**
     * One minute in milliseconds, the unit of the sample times.
     */
    private static final long MINUTE = 60L * 1000;

    /**
     * JUnit 4 makes a new instance for each test method, so each test gets its own session.
     */
    private final MockHttpSession session = new MockHttpSession();

    /** The page the last action forwarded to, and the value stack it had. */
    private String page;

    /**
     * Overwritten by every forward, so page and stack reflect only the most recent run that
     * forwarded.
     */
    private ValueStack stack;

    @BeforeClass
    public static void startStruts() throws Exception {
        // The servlet context is rooted in a new temporary directory.
        startStruts(new MockServletContext("file:" + Files.createTempDirectory("webroot")));
    }

    private MockHttpServletResponse run(String name, String... params) throws Exception {
        // Mock requests render nothing; this dispatcher records the target path and the value
        // stack Struts put under STRUTS_VALUESTACK_KEY instead of forwarding.
        MockHttpServletRequest request = new MockHttpServletRequest(servletContext, "POST", NS + "/" + name + ".do") {
            @Override
            public RequestDispatcher getRequestDispatcher(String path) {
                return new RequestDispatcher() {
                    @Override
                    public void forward(ServletRequest req, ServletResponse resp) {
                        page = path;
                        stack = (ValueStack) req.getAttribute(ServletActionContext.STRUTS_VALUESTACK_KEY);
                    }

                    @Override
                    public void include(ServletRequest req, ServletResponse resp) {
                        // An include is recorded the same way as a forward.
                        forward(req, resp);
                    }
                };
            }
        };
        request.setSession(session);
        for (int i = 0; i < params.length; i += 2) {
            request.addParameter(params[i], params[i + 1]);
        }
        // Returns the response, so callers can read the body of actions that write it directly.
        return serve(request, NS, name);
    }

    private static CommonDaoImpl dao() {
        return bean("commonDao", CommonDaoImpl.class);
    }

    private static AticDevice storeDevice(long moId, int type, String ip) {
        AticDevice device = new AticDevice();
        device.setMoId(moId);
        device.setName("perf" + moId);
        device.setIpAddress(ip);
        device.setDeviceType(type);
        device.setDeviceModel("AntiDDoS8999");
        device.setSpuSlot("3,");
        dao().save(device);
        return device;
    }

    private static void storeSample(long moId, long time, int cpu, long inKbps) {
        CpuMemUsage usage = new CpuMemUsage();
        usage.setDeviceId(moId);
        usage.setMonitorTime(time);
        usage.setCpuUsage(cpu);
        // Memory usage is fixed at 40; only the CPU and traffic values are asserted.
        usage.setMemUsage(40);
        DeviceIfTraffic traffic = new DeviceIfTraffic();
        traffic.setDeviceId(moId);
        traffic.setMonitorTime(time);
        traffic.setInKbps(inKbps);
        // Out traffic is half of in: 300 in gives 150 out, which the traffic chart assertions
        // expect.
        traffic.setOutKbps(inKbps / 2);
        dao().save(usage);
        dao().save(traffic);
    }

    @Test
    public void monitorPageChartsInterfaceStatusAndExport() {
        rollback(() -> {
            long moId = BASE_ID + 111;
            AticDevice device = storeDevice(moId, 1, "127.0.0.31");
            for (int i = 1; i <= 2; i++) {
                Interface inter = new Interface();
                inter.setDeviceId(moId);
                inter.setIfIndex(i);
                inter.setIfDescr("GigabitEthernet1/0/" + i);
                // The operational status equals the index, so changeInterface later answers 2 for
                // ifIndex 2.
                inter.setIfOperStatus(i);
                dao().save(inter);
            }
            long now = System.currentTimeMillis();
            // Samples 30 and 180 minutes old: the first falls inside the two-hour range, the
            // second only inside the day range.
            long recent = now - 30 * MINUTE;
            long older = now - 180 * MINUTE;
            storeSample(moId, recent, 20, 100);
            storeSample(moId, older, 50, 300);
            try {
                run("perfMonitorConf", "moId", "" + moId);
                assertEquals("/WEB-INF/pages/secne/perfmonitor/DevPerfMonitor.jsp", page);
                // The list holds three entries for two stored interfaces, one more than the
                // interfaces themselves.
                assertEquals(3, ((List<?>) stack.findValue("ifIndexList")).size());
                assertEquals(device.getName(), stack.findValue("name"));

                String lastTwoHours = run("getCpuMemData", "moId", "" + moId, "timeTypeValue", "1")
                        .getContentAsString();
                // timeTypeValue 1 gives only the recent point, as [time,cpu].
                assertTrue(lastTwoHours, lastTwoHours.contains("data: [[" + recent + ",20]]"));
                String lastDay = run("getCpuMemData", "moId", "" + moId, "timeTypeValue", "2").getContentAsString();
                // timeTypeValue 2 gives both points, oldest first.
                assertTrue(lastDay, lastDay.contains("[[" + older + ",50],[" + recent + ",20]]"));
                // a range that cannot be read gives no data
                assertEquals("", run("getCpuMemData", "moId", "" + moId, "timeTypeValue", "3", "startTime", "yesterday",
                        "endTime", "today").getContentAsString());
                // With interface index 0 and unit 1 the reply holds an in series and an out
                // series, and the in series must be followed by '}#'.
                String traffic = run("getDevIfTrafficData", "moId", "" + moId, "timeTypeValue", "2", "ifIndexValue",
                        "0", "flowUnitValue", "1").getContentAsString();
                assertTrue(traffic, traffic.contains("[[" + older + ",300],[" + recent + ",100]]}#"));
                // The out series is half of in: 150 and 50.
                assertTrue(traffic, traffic.contains("[[" + older + ",150],[" + recent + ",50]]}"));

                assertEquals("2", run("changeInterface", "moId", "" + moId, "ifIndex", "2").getContentAsString());

                // The export workbook has two sheets, and the cell at index 3 of each sheet's last
                // row must read 20 and 100, the recent CPU and in-traffic values.
                MockHttpServletResponse export = run("exportData", "deviceName", device.getName(), "flowUnit", "1",
                        "ifName", "All", "cpuName", "All");
                assertEquals("application/vnd.ms-excel", export.getContentType());
                // The body is parsed with POI's HSSFWorkbook, the binary .xls format.
                try (HSSFWorkbook book = new HSSFWorkbook(new ByteArrayInputStream(export.getContentAsByteArray()))) {
                    assertEquals(2, book.getNumberOfSheets());
                    String sheets = book.getSheetAt(0).getRow(book.getSheetAt(0).getLastRowNum()).getCell(3)
                            .getStringCellValue() + "/"
                            + book.getSheetAt(1).getRow(book.getSheetAt(1).getLastRowNum()).getCell(3)
                            .getStringCellValue();
                    assertEquals("20/100", sheets);
                }
                // a device name the check refuses
                MockHttpServletResponse refused = run("exportData", "deviceName", "bad name!", "flowUnit", "1");
                // A name with a space and '!' ends the request with status 500 instead of an
                // export.
                assertEquals(500, refused.getStatus());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @Test
    public void bgpPeerIsAddedOnceAndDeletedOnTheFlowDevice() throws Exception {
        // The loopback device serves REST on its nfa port and is started with the same API key
        // that the NFA row stores encrypted.
        LoopbackDevice flowDevice = new LoopbackDevice("--api-key", "Key@0011");
        try {
            rollback(() -> {
                long moId = BASE_ID + 112;
                storeDevice(moId, 5, LoopbackDevice.IP);
                AticDeviceNfa nfa = new AticDeviceNfa();
                nfa.setMoId(moId);
                nfa.setRestfulPort(flowDevice.nfa);
                // The key is stored after sdpEncryptLocal, so the action has to decrypt it before
                // calling the device.
                nfa.setApiKey(DataProtectServiceConst.sdpEncryptLocal("Key@0011"));
                dao().save(nfa);
                try {
                    String[] peer = {"moId", "" + moId, "peerIp", "127.0.0.40", "peerAs", "65001",
                        "bgpPeerInfo.routerType", "2"};
                    assertEquals("success", run("saveBgpPeerInfo", peer).getContentAsString());
                    assertTrue(flowDevice.state().settings().containsKey("peer 127.0.0.40"));
                    assertEquals("repeat", run("saveBgpPeerInfo", peer).getContentAsString());

                    // The flowspec page must list the one stored peer, with router type 2 read
                    // back as a name rather than the number.
                    run("editFlowspecConf", "moId", "" + moId, "pageSize", "15");
                    assertEquals("/WEB-INF/pages/secne/perfmonitor/FlowspecConf.jsp", page);
                    List<?> peers = (List<?>) stack.findValue("bgpPeerList");
                    assertEquals(1, peers.size());
                    BgpPeer stored = (BgpPeer) peers.get(0);
                    assertEquals("Cisco", stored.getRouterType());

                    // the peer is not deleted through another flow device
                    storeDevice(moId + 1, 5, LoopbackDevice.IP);
                    // The second row uses the same port and key, so it reaches the same device,
                    // yet the delete through moId + 1 answers failure and the setting stays.
                    AticDeviceNfa other = new AticDeviceNfa();
                    other.setMoId(moId + 1);
                    other.setRestfulPort(flowDevice.nfa);
                    other.setApiKey(nfa.getApiKey());
                    dao().save(other);
                    assertEquals("failure", run("deleteBgpPeerInfo", "moId", "" + (moId + 1), "peerId",
                            "" + stored.getPeerId()).getContentAsString());
                    assertTrue(flowDevice.state().settings().containsKey("peer 127.0.0.40"));

                    // Deleting through moId removes the setting and every BgpPeer row of moId; the
                    // query binds moId as a string at position 0.
                    assertEquals("success", run("deleteBgpPeerInfo", "moId", "" + moId, "peerId",
                            "" + stored.getPeerId()).getContentAsString());
                    assertFalse(flowDevice.state().settings().containsKey("peer 127.0.0.40"));
                    assertTrue(dao().findByHql("from BgpPeer where moId = ?", java.util.Collections.singletonMap(0, "" + moId))
                            .isEmpty());
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });
        } finally {
            // Stopped after rollback returns, even when the test fails.
            flowDevice.stop();
        }
    }
}
