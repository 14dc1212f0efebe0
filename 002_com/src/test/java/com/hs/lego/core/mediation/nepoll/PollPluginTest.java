package com.hs.lego.core.mediation.nepoll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.hs.lego.cbb.resource.sdk.model.ManagedObject;
import com.hs.lego.cbb.resource.sdk.model.TopoObject;
import com.hs.lego.comm.internal.jms.MessageCenter;
import com.hs.lego.comm.internal.jms.MessageTopic;
import com.hs.lego.comm.internal.jms.MessageUnit;
import com.hs.lego.core.base.thread.ThreadPoolManagerStarter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

public class PollPluginTest {

    /** Link-local on the loopback interface: no route, so its ping fails at once and sends nothing. */
    private static final String NO_ANSWER = "fe80::1%1";

    private final List<String> sent = new CopyOnWriteArrayList<String>();

    private final MessageCenter mc = new MessageCenter();

    @BeforeClass
    public static void startTaskPool() {
        new ThreadPoolManagerStarter().start();
    }

    private void start(final List<TopoObject> stored) {
        for (long code : new long[] {109L, 110L}) {
            mc.subscribe(code, m -> sent.add(m.getCmdcode() + " " + m.getObj()));
        }
        PollPlugin plugin = PollPlugin.getInstance();
        plugin.stop();
        plugin.setMc(mc);
        plugin.setDataExplore(condition -> stored);
        plugin.setPeriod(100L);
        plugin.setTimeout(500);
        plugin.start();
    }

    @After
    public void stop() {
        PollPlugin.getInstance().stop();
    }

    @Test
    public void pingsStoredDevicesAndFollowsAddUpdateDelete() throws Exception {
        start(Arrays.asList(topo(1L, "127.0.0.1", "SecNE"), topo(2L, NO_ANSWER, "SecNE")));
        await("110 {1=0}", "109 {2=-1}");

        sent.clear();
        send(PollPlugin.COMMAND_RES_ADD, topo(3L, "127.0.0.1", "SecNE"));
        send(PollPlugin.COMMAND_RES_UPDATE, topo(2L, "127.0.0.1", "SecNE"));
        await("110 {3=0}", "110 {2=0}");

        // Added again after its delete, device 1 gets a new poll, whose first result is sent.
        sent.clear();
        send(PollPlugin.COMMAND_RES_DEL, topo(1L, "127.0.0.1", "SecNE"));
        send(PollPlugin.COMMAND_RES_ADD, topo(1L, "127.0.0.1", "SecNE"));
        await("110 {1=0}");
    }

    @Test
    public void skipsDevicesWithoutPingAddressOrOfFlowTypes() throws Exception {
        start(Arrays.asList(topo(11L, "127.0.0.1", "NFA-8000"), topo(12L, "127.0.0.1", "SecNE")));
        TopoObject noPing = topo(13L, "127.0.0.1", "SecNE");
        noPing.setSupportPing(false);
        ManagedObject plain = new ManagedObject();
        plain.setMoId(16L);
        send(PollPlugin.COMMAND_RES_ADD, noPing, topo(14L, "127.0.0.1", "NfaCluster"), topo(15L, null, "SecNE"),
                plain);
        mc.sendMessage(message(PollPlugin.COMMAND_RES_ADD, null));
        send(PollPlugin.COMMAND_RES_ADD, topo(17L, "127.0.0.1", "SecNE"));
        await("110 {12=0}", "110 {17=0}");
        Thread.sleep(500);
        assertEquals(2, sent.size());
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

    private void send(long cmdcode, ManagedObject... objects) {
        Map<Long, ManagedObject> body = new HashMap<Long, ManagedObject>();
        for (ManagedObject mo : objects) {
            body.put(mo.getMoId(), mo);
        }
        mc.sendMessage(message(cmdcode, body));
    }

    private static MessageUnit message(long cmdcode, Object body) {
        MessageUnit mu = new MessageUnit();
        mu.setCmdcode(cmdcode);
        mu.setObj(body);
        mu.setMt(MessageTopic.COMMAND);
        return mu;
    }

    private void await(String... expected) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000L;
        while (!sent.containsAll(Arrays.asList(expected))) {
            if (System.currentTimeMillis() > end) {
                fail("sent " + new ArrayList<String>(sent) + ", expected " + Arrays.toString(expected));
            }
            Thread.sleep(20L);
        }
    }
}
