/*
 * Runs the ping poll against the real Spring context and database. Each test restarts PollPlugin
 * with a 100 ms period and records the 110 online and 109 offline messages from the context's
 * message center. The tests store or send managed objects, then wait up to ten seconds for the
 * expected messages. They cover the initial load by InitPollThread, add, update and delete through
 * the resource services, the stored ping status, and which objects get no poll. The first test
 * runs in a rolled-back transaction; the second commits and deletes its devices in finally.
 */
package com.hs.lego.core.mediation.nepoll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.hs.lego.cbb.resource.sdk.model.ManagedObject;
import com.hs.lego.cbb.resource.sdk.model.TopoObject;
import com.hs.lego.cbb.resource.sdk.service.IDataExplore;
import com.hs.lego.comm.internal.jms.IMessageSubscriber;
import com.hs.lego.comm.internal.jms.MessageCenter;
import com.hs.lego.core.base.persistance.dao.DbTestSupport;
import com.hs.lego.core.sdk.comm.BatchOperation;
import com.huawei.atic.nem.discover.sdk.service.IDiscoveryService;
import com.huawei.atic.resource.dao.MoRecordDao;
import com.huawei.atic.resource.model.MoRecord;
import com.huawei.atic.resource.model.Node;
import com.huawei.atic.resource.sdk.service.IResourceService;
import com.huawei.atic.secne.sdk.service.IAticDeviceService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The ping poll as the application starts it: the context's message center, the resource layer's
 * managed objects and the task pool, with the ping period cut to 100 ms.
 */
public class PollPluginTest extends DbTestSupport {

    /** Link-local on the loopback interface: no route, so its ping fails at once and sends nothing. */
    private static final String NO_ANSWER = "fe80::1%1";

    /**
     * Copy-on-write, because the poll threads append while the test thread reads and clears the
     * list.
     */
    private final List<String> sent = new CopyOnWriteArrayList<String>();

    /**
     * Records only command code and payload, such as "110 {5=0}" for device 5 online.
     */
    private final IMessageSubscriber recorder = m -> sent.add(m.getCmdcode() + " " + m.getObj());

    private MessageCenter mc;

    @Before
    public void restartFast() {
        mc = bean("messageCenter", MessageCenter.class);
        // Subscribed before the restart, so the new poll's first results are not missed.
        mc.subscribe(109L, recorder);
        mc.subscribe(110L, recorder);
        PollPlugin plugin = PollPlugin.getInstance();
        // Stop, set the period, start: the plugin restarts with the 100 ms period for this test.
        plugin.stop();
        plugin.setPeriod(100L);
        plugin.start();
    }

    @After
    public void stop() {
        PollPlugin.getInstance().stop();
        // Unsubscribing keeps this test's recorder off the shared context's message center, which
        // later tests reuse.
        mc.unsubscribe(109L, recorder);
        mc.unsubscribe(110L, recorder);
    }

    @Test
    public void pingsStoredDevicesAndFollowsAddUpdateDelete() {
        final IResourceService resources = bean("resourceService", IResourceService.class);
        rollback(() -> {
            long up = store("127.0.0.1", "SecNE");
            long down = store(NO_ANSWER, "SecNE");
            long flow = store("127.0.0.1", "NFA-8000");
            // Run directly rather than on a thread, so the stored devices are loaded before the
            // waits begin.
            new InitPollThread(bean("dataExplore", IDataExplore.class)).run();
            await("110 {" + up + "=0}", "109 {" + down + "=-1}");

            ManagedObject changed = resources.getMoByMoId(down, false);
            ((TopoObject) changed).setIpAddress("127.0.0.1");
            resources.updateMo(changed);
            Node added = new Node();
            added.setName("poll-added");
            added.setIpAddress("127.0.0.1");
            added.setMainType("SecNE");
            added.setSupportPing(true);
            resources.addMoAndSubMoWithoutDelete(added);
            await("110 {" + down + "=0}", "110 {" + added.getMoId() + "=0}");

            // Added again after its delete, the device gets a new poll, whose first result is sent.
            sent.clear();
            BatchOperation delete = new BatchOperation();
            delete.setTargetId(up);
            // After the delete, an add message for the same id starts a fresh poll whose first
            // result is online, so 110 appears again after the clear.
            bean("discoveryService", IDiscoveryService.class).deleteDeviceNew(Collections.singletonList(delete), 1L);
            mc.sendMessage(PollPlugin.resourceMessage(PollPlugin.COMMAND_RES_ADD, topo(up, "127.0.0.1", "SecNE"), this));
            await("110 {" + up + "=0}");
            // No message since the clear carries the flow device's id.
            assertFalse(sent.toString().contains("{" + flow + "="));
        });
    }

    @Test
    public void storesWhatThePingFindsAsTheStatusTheListShows() throws Exception {
        // Committed, as an add from the device list is, so that the ping tasks read them.
        IResourceService resources = bean("resourceService", IResourceService.class);
        List<BatchOperation> delete = new ArrayList<BatchOperation>();
        Node up = new Node();
        Node down = new Node();
        try {
            for (Node node : Arrays.asList(up, down)) {
                node.setName("poll-status");
                // The node is matched by identity in the loop: the first node gets loopback and
                // the second the unreachable address.
                node.setIpAddress(up == node ? "127.0.0.1" : NO_ANSWER);
                node.setMainType("SecNE");
                node.setManaged(true);
                node.setStatus(0);
                node.setSupportPing(true);
                resources.addMoAndSubMoWithoutDelete(node);
                delete.add(new BatchOperation());
                // Each node's id is collected as soon as it is added, so finally deletes every
                // stored node even when a later add fails.
                delete.get(delete.size() - 1).setTargetId(node.getMoId());
            }
            String offline = "109 {" + down.getMoId() + "=-1}";
            await("110 {" + up.getMoId() + "=0}", offline);
            // The pause gives the poll time to store the statuses before they are read.
            Thread.sleep(500L);
            IAticDeviceService list = bean("aticDeviceService", IAticDeviceService.class);
            // The list reads 0 for online and -1 for offline, the same values the messages carry.
            assertEquals(0, list.getStatusByMoid(up.getMoId()));
            assertEquals(-1, list.getStatusByMoid(down.getMoId()));
            // Storing the status does not start the device's poll afresh, which would send it again.
            assertEquals(1, Collections.frequency(sent, offline));
        } finally {
            // Runs even when an assertion fails, because these rows were committed rather than run
            // through rollback.
            bean("discoveryService", IDiscoveryService.class).deleteDeviceNew(delete, 1L);
        }
    }

    @Test
    public void skipsDevicesWithoutPingOrAddressAndFlowClusters() throws Exception {
        // Id 17 is the only object that should be pinged: 13 has ping turned off, 14 is a cluster
        // type, 15 has no address and 16 is a plain ManagedObject, not a TopoObject.
        TopoObject noPing = topo(13L, "127.0.0.1", "SecNE");
        noPing.setSupportPing(false);
        ManagedObject plain = new ManagedObject();
        plain.setMoId(16L);
        for (ManagedObject mo : Arrays.asList(noPing, topo(14L, "127.0.0.1", "NfaCluster"), topo(15L, null, "SecNE"),
                plain, topo(17L, "127.0.0.1", "SecNE"))) {
            mc.sendMessage(PollPlugin.resourceMessage(PollPlugin.COMMAND_RES_ADD, mo, this));
        }
        // Waiting for 17 and then half a second more gives the other objects time to show up if
        // they were polled; none may.
        await("110 {17=0}");
        Thread.sleep(500L);
        assertEquals(Collections.singletonList("110 {17=0}"), sent);
    }

    private static long store(String ip, String mainType) {
        MoRecord record = new MoRecord();
        record.setMoClass(Node.class.getName());
        record.setName("poll-" + ip);
        record.setIpAddress(ip);
        record.setMainType(mainType);
        record.setManaged(true);
        record.setSupportPing(true);
        // The saved record's id is returned and used as the device id in the expected messages.
        return (Long) bean("moRecordDao", MoRecordDao.class).save(record);
    }

    private static TopoObject topo(long moId, String ip, String mainType) {
        TopoObject topo = new TopoObject();
        topo.setMoId(moId);
        topo.setName("dev" + moId);
        topo.setIpAddress(ip);
        topo.setMainType(mainType);
        topo.setSupportPing(true);
        return topo;
    }

    private void await(String... expected) {
        long end = System.currentTimeMillis() + 10000L;
        // Checks every 20 ms until all expected strings are present, in any order and among any
        // other messages; after 10 seconds it fails, listing what was sent.
        while (!sent.containsAll(Arrays.asList(expected))) {
            if (System.currentTimeMillis() > end) {
                fail("sent " + new ArrayList<String>(sent) + ", expected " + Arrays.toString(expected));
            }
            try {
                Thread.sleep(20L);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
