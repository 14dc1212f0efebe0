/*
 * Drives the Struts device actions through the application's Spring context and checks replies,
 * forwards and stored rows. run() posts to namespace/name.do in a MockHttpSession, serves the
 * request and keeps the response on the request as "reply", so reply(), forward() and value() can
 * all read from the one request they are given. Devices are either written straight through
 * AticDeviceDao or added with saveDdosDevice against a LoopbackDevice listening on ADDRESS. The
 * two tests that only touch the database run inside rollback. The end-to-end test deletes its
 * device through the actions and stops the LoopbackDevice in finally.
 */
package com.huawei.atic.secne.ddos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.hs.lego.cbb.user.sdk.model.User;
import com.hs.lego.core.sdk.comm.BatchOperationResult;
import com.hs.lego.ui.plat.common.webapp.action.BaseAction;
import com.hs.lego.ui.plat.common.webapp.action.StrutsTestSupport;
import com.huawei.atic.comm.south.LoopbackDevice;
import com.huawei.atic.device.model.AticDevice;
import com.huawei.atic.secne.resource.dao.AticDeviceDao;

import java.util.List;
import java.util.ResourceBundle;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletContext;

import com.opensymphony.xwork2.util.ValueStack;

/**
 * The device list and add-device actions through Struts with the application's Spring context,
 * against the stand-in device on a loopback address of this run.
 */
public class DeviceActionsTest extends StrutsTestSupport {

    /**
     * Expected replies are built from keys of the messages bundle, so the tests follow the
     * bundle's wording rather than fixed text.
     */
    private static final ResourceBundle TEXTS = ResourceBundle.getBundle("messages");

    /**
     * With a BASE_ID of 3000000: 3000000 / 1000 % 250 = 0 and 1 + 3000000 / 250000 % 250 = 13,
     * which gives 127.6.0.13. For a non-negative BASE_ID the third part stays in 0..249 and the
     * fourth in 1..250.
     */
    private static final String ADDRESS = "127.6." + (BASE_ID / 1000 % 250) + "." + (1 + BASE_ID / 250000 % 250);

    @BeforeClass
    public static void startStruts() {
        startStruts(new MockServletContext());
    }

    /** One request in the session; pairs are parameter names and values. */
    private static MockHttpServletRequest run(MockHttpSession session, String namespace, String name, String... pairs) {
        MockHttpServletRequest request = new MockHttpServletRequest(servletContext, "POST", namespace + "/" + name + ".do");
        request.setSession(session);
        // Pairs are read two at a time, so an odd count throws ArrayIndexOutOfBoundsException at
        // the last name.
        for (int i = 0; i < pairs.length; i += 2) {
            request.addParameter(pairs[i], pairs[i + 1]);
        }
        MockHttpServletResponse response = serve(request, namespace, name);
        // Storing the response as a request attribute lets the helpers below take only the
        // returned request.
        request.setAttribute("reply", response);
        return request;
    }

    private static String reply(MockHttpServletRequest request) throws Exception {
        return ((MockHttpServletResponse) request.getAttribute("reply")).getContentAsString();
    }

    private static Object value(MockHttpServletRequest request, String expression) {
        // Evaluates an expression on the value stack that Struts leaves on the request, for
        // example "list" for the listed devices.
        return ((ValueStack) request.getAttribute("struts.valueStack")).findValue(expression);
    }

    private static String forward(MockHttpServletRequest request) throws Exception {
        MockHttpServletResponse response = (MockHttpServletResponse) request.getAttribute("reply");
        // Without a forward, the status and body are joined, for example 500 followed by the error
        // text, so a failed equality shows why no JSP was reached.
        return null == response.getForwardedUrl() ? response.getStatus() + response.getContentAsString() : response.getForwardedUrl();
    }

    private static AticDeviceDao devices() {
        return bean("aticDeviceDao", AticDeviceDao.class);
    }

    /**
     * Written through the DAO rather than saveDdosDevice, so no device is contacted. The name is
     * dev-<moId>, which the rename test reads back.
     */
    private static AticDevice store(long moId, String ip, int type) {
        AticDevice device = new AticDevice();
        device.setMoId(moId);
        device.setName("dev-" + moId);
        device.setIpAddress(ip);
        device.setDeviceType(type);
        devices().saveOrUpdate(device);
        return device;
    }

    /** Stores devices of the type until the list holds the cap. */
    private static void fillTo(List<AticDevice> now, int cap, int type, long firstId) {
        // Starts at the current size, so a list already at or above the cap stores nothing. With
        // firstId 1300 and i = 260, the row gets moId 1560 and address 127.5.1.11. For caps up to
        // 500 the third part stays 0 or 1.
        for (int i = now.size(); i < cap; i++) {
            store(firstId + i, "127.5." + (i / 250) + "." + (1 + i % 250), type);
        }
    }

    private static String[] add(String name, String ip, String type, String... more) {
        // ipList repeats the address as "ip,ip", and groupName is the bundle's topology view text.
        // The fields in more are appended after these pairs.
        String[] base = {"deviceName", name, "devIp", ip, "ipList", ip + "," + ip, "deviceType", type, "groupId", "-1",
            "groupName", TEXTS.getString("lego.topo.view.name")};
        String[] all = new String[base.length + more.length];
        System.arraycopy(base, 0, all, 0, base.length);
        System.arraycopy(more, 0, all, base.length, more.length);
        return all;
    }

    /** The fields of a protection device reached by SNMP v2c and SSH on the ports given. */
    private static String[] protectionDevice(int snmp, int ssh) {
        // The login user and password are LoopbackDevice's own. The community matches the one the
        // end-to-end test passes to LoopbackDevice.at.
        return new String[] {"logPwd", "Log@1234", "snmpTempate.name", "", "snmpTempate.version", "1",
            "snmpTempate.port", "" + snmp, "snmpTempate.retries", "1", "snmpTempate.timeout", "3",
            "snmpTempate.readComm", "Public@123", "telnetTemplate.prototolType", "1", "telnetTemplate.port", "" + ssh,
            "telnetTemplate.authMode", "0", "telnetTemplate.protocolVersion", "1", "telnetTemplate.loginTimeout", "10",
            "telnetTemplate.responseTimeout", "10", "telnetTemplate.loginUser", LoopbackDevice.USER,
            "telnetTemplate.loginPwd", LoopbackDevice.PASSWORD};
    }

    private static String failure(String code) {
        // Reply of a refused save: "failure," followed by the bundle text of lego.err.<code>.
        return "failure," + TEXTS.getString("lego.err." + code);
    }

    @Test
    public void aProtectionDeviceIsAddedWatchedToTheEndListedSynchronizedAndDeleted() throws Exception {
        LoopbackDevice device = LoopbackDevice.at(ADDRESS, "--community", "Public@123");
        device.state().setModel("AntiDDoS8999");
        MockHttpSession session = new MockHttpSession(servletContext);
        String name = "fw" + BASE_ID;
        try {
            // Opening the add page only forwards to its JSP, with nothing saved.
            assertEquals("/WEB-INF/pages/secne/ddos/DdosDeviceAdd.jsp", forward(run(session, "/secne/ddos", "addDdosDevice")));
            String saved = reply(run(session, "/secne/ddos", "saveDdosDevice", add(name, ADDRESS, "1", protectionDevice(device.snmp, device.ssh))));
            assertTrue(saved, saved.startsWith("success,"));

            String[] progress = {};
            // Polls every 250 ms, up to 240 times (about a minute). It stops once the reply splits
            // into at least 15 comma-separated fields and the first is "100". The empty starting
            // array makes the first check pass.
            for (int i = 0; i < 240 && (progress.length < 15 || !"100".equals(progress[0])); i++) {
                Thread.sleep(250);
                progress = reply(run(session, "/secne/ddos", "refreshProgress")).split(",");
            }
            assertEquals("100", progress[0]);
            // Field 1 of the final progress reply must be "1", and field 2 must mention ADDRESS.
            assertEquals("1", progress[1]);
            assertTrue(progress[2], progress[2].contains(ADDRESS));

            MockHttpServletRequest list = run(session, "/VSM-SecNE-UI", "queryNEDataList", "simpleSystemName", name,
                    "pageSize", "10");
            assertEquals("/WEB-INF/pages/secne/SecNEList.jsp", forward(list));
            // The list is filtered by the name fw<BASE_ID>, so its first entry is the device just
            // added, with the model the device reported during the add.
            AticDevice listed = ((List<AticDevice>) value(list, "list")).get(0);
            assertEquals(ADDRESS, listed.getIpAddress());
            assertEquals("AntiDDoS8999", listed.getDeviceModel());

            String moId = "" + listed.getMoId();
            // a user the device isn't granted to is refused before the device is read again
            device.state().setModel("AntiDDoS1999");
            MockHttpSession operator = new MockHttpSession(servletContext);
            User user = new User();
            user.setUserID(99);
            user.setIsAdmin("false");
            operator.setAttribute("currentUser", user);
            // The refusal reply is the text of lego.err.571991. Afterwards the stored model is
            // unchanged even though the device now reports another one.
            assertEquals(TEXTS.getString("lego.err.571991"), reply(run(operator, "/VSM-SecNE-UI", "synchronizeNE", "moId", moId)));
            assertEquals("AntiDDoS8999", devices().getDeviceByMoid(listed.getMoId()).getDeviceModel());
            // The same sync from the first session is accepted.
            assertTrue(reply(run(session, "/VSM-SecNE-UI", "synchronizeNE", "moId", moId)).startsWith("success"));
            assertEquals("success", reply(run(session, "/VSM-SecNE-UI", "validateRestFul", "listContaner", moId)));
            // After the delete, checkNeStateForDelete reports neisdeleted, so the device row does
            // not remain for later runs.
            assertEquals("success", reply(run(session, "/VSM-SecNE-UI", "deleteNE", "listContaner", moId)));
            assertEquals("neisdeleted", reply(run(session, "/VSM-SecNE-UI", "checkNeStateForDelete", "moId", moId)));
        } finally {
            // Stopping in finally frees the address and ports even when an assertion fails.
            device.stop();
        }
    }

    @Test
    public void aStoredDeviceIsRenamedAndGetsNextHops() {
        // rollback undoes the stored row and the edits. Checked exceptions from the helpers are
        // rethrown unchecked, so the block itself throws none.
        rollback(() -> {
            try {
                MockHttpSession session = new MockHttpSession(servletContext);
                String moId = "" + store(BASE_ID + 1, "127.5.9.1", 1).getMoId();
                MockHttpServletRequest edit = run(session, "/VSM-SecNE-UI", "editMOName", "moId", moId);
                assertEquals("/WEB-INF/pages/secne/SecNEEditName.jsp", forward(edit));
                // The edit page shows dev-<moId>, the name that store() gave.
                assertEquals("dev-" + moId, value(edit, "name"));
                // A name starting with "-" and containing a space is refused with the text of
                // lego.err.1001.
                assertEquals(TEXTS.getString("lego.err.1001"),
                        reply(run(session, "/VSM-SecNE-UI", "saveMOName", "moId", moId, "name", "-bad name")));
                assertEquals("success", reply(run(session, "/VSM-SecNE-UI", "saveMOName", "moId", moId, "name", "fw-b")));
                assertEquals("fw-b", devices().getDeviceByMoid(Long.parseLong(moId)).getName());

                // Both next-hop addresses are saved, then read back from the value stack of the
                // editNexthopIp page.
                assertEquals("success", reply(run(session, "/VSM-SecNE-UI", "saveNexthopIp", "moId", moId,
                        "jyqxIp", "127.5.9.2", "jmdqxIp", "127.5.9.3")));
                MockHttpServletRequest hops = run(session, "/VSM-SecNE-UI", "editNexthopIp", "moId", moId);
                assertEquals("/WEB-INF/pages/secne/SecNEEditNexthop.jsp", forward(hops));
                assertEquals("127.5.9.2", value(hops, "jyqxIp"));
                assertEquals("127.5.9.3", value(hops, "jmdqxIp"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** Duplicate names and addresses, the per-type caps and the 500-device cap; a failed delete. */
    @Test
    public void addIsRefusedForDuplicatesAndPastTheCapsAndADeleteReportsItsFailures() {
        rollback(() -> {
            try {
                MockHttpSession session = new MockHttpSession(servletContext);
                // A type-3 row at 127.5.9.4. Reusing its name with a new address gives 660067;
                // reusing its address under a new name gives 660077.
                AticDevice stored = store(BASE_ID + 2, "127.5.9.4", 3);
                assertEquals(failure("660067"), reply(run(session, "/secne/ddos", "saveDdosDevice",
                        add(stored.getName(), "127.5.9.5", "3"))));
                assertEquals(failure("660077"), reply(run(session, "/secne/ddos", "saveDdosDevice",
                        add("other" + BASE_ID, "127.5.9.4", "3"))));

                // Each cap is filled just before the add it should refuse: 50 rows for type 3, 25
                // for type 7, then 500 devices in all. The moId offsets 100, 200 and 300 give
                // ranges 100..149, 200..224 and 300..799 above BASE_ID, which never overlap.
                fillTo(devices().getAllSysLog(), 50, 3, BASE_ID + 100);
                assertEquals(failure("660095"), reply(run(session, "/secne/ddos", "saveDdosDevice",
                        add("log" + BASE_ID, "127.5.9.6", "3"))));
                fillTo(devices().getAllNfa2000VCluster(), 25, 7, BASE_ID + 200);
                assertEquals(failure("660091"), reply(run(session, "/secne/ddos", "saveDdosDevice",
                        add("cl" + BASE_ID, "127.5.9.7", "7"))));
                fillTo(devices().getAllDevice(), 500, 1, BASE_ID + 300);
                assertEquals(failure("660083"), reply(run(session, "/secne/ddos", "saveDdosDevice",
                        add("fw" + BASE_ID, "127.5.9.8", "1", protectionDevice(161, 22)))));

                // The stored row has no managed object, so the batch delete reports it failed.
                assertEquals("failure", reply(run(session, "/VSM-SecNE-UI", "deleteNE", "listContaner", "" + stored.getMoId())));
                // The action leaves the batch result in the session under BaseAction.BATCH_RESULT.
                // It must hold one failure, whose target is the stored moId.
                BatchOperationResult result = (BatchOperationResult) session.getAttribute(BaseAction.BATCH_RESULT);
                assertNotNull(result);
                assertEquals(1, result.getFailCount());
                assertEquals(stored.getMoId(), result.getResult().get(0).getTargetId());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
