/*
 * Tests how HeartbeatMonitor computes the HA index from peers' pair services over RMI, stores each
 * peer reply in Manager, and decides on failover or switch-back. Peers are in-process RMI
 * registries on free ports. Manager is a shared singleton that is reset before each test to the
 * standby side of an auto-switching pair. After each test, the links are marked down and the peers
 * unexported so no state leaks into the next test.
 */
package com.hs.ha.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hs.ha.HaRmi;
import com.hs.ha.Manager;
import com.hs.ha.PairMessageService;
import com.hs.ha.RmiServiceUtil;
import com.hs.ha.vo.MonitorInfo;

import java.io.IOException;
import java.net.ServerSocket;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class HeartbeatMonitorTest {

    /** A peer's pair service that answers what the test sets. */
    static class Peer implements PairMessageService {
        /**
         * The port is taken before the registry is created, so another process could grab it in
         * between.
         */
        final int port = freePort();
        final Registry registry;
        /**
         * The heartbeat reply, returned as is; the tests write it as primary flag, token and run
         * date separated by ';'.
         */
        volatile String reply = "";
        volatile boolean arranged = true;

        Peer() throws Exception {
            registry = LocateRegistry.createRegistry(port);
            // Exported on an anonymous port and bound under the pair-service name that the monitor
            // looks up.
            registry.bind(RmiServiceUtil.PAIR_SERVICE, UnicastRemoteObject.exportObject(this, 0));
        }

        public String pairHeartbeat() {
            return reply;
        }

        public boolean canBeArranged() {
            return arranged;
        }

        void close() throws Exception {
            // Force-unexports the object and the registry, which frees the port even while calls
            // are still in progress.
            UnicastRemoteObject.unexportObject(this, true);
            UnicastRemoteObject.unexportObject(registry, true);
        }
    }

    private final Manager manager = Manager.getInstance();
    private final List<MonitorInfo> links = new ArrayList<MonitorInfo>();
    private final List<Peer> peers = new ArrayList<Peer>();

    @BeforeClass
    public static void loopback() {
        System.setProperty("java.rmi.server.hostname", "127.0.0.1");
    }

    @Before
    public void standbyOfAutoSwitchingPair() {
        // Each test starts as the non-primary side of an auto-switching pair whose roles differ.
        manager.setHaPair(true);
        manager.setAutoSwitch(true);
        manager.setCurrHaPrimary(false);
        manager.setSameRole(false);
    }

    @After
    public void dropLinksAndPeers() throws Exception {
        for (MonitorInfo link : links) {
            // Marks each link's remote end down in HaRmi's heart-up list, so later tests do not
            // see links from this one.
            HaRmi.getInstance().resetHeartUpRmiList("", link.getRemoteConfig(),
                    Integer.parseInt(link.getRemoteDetail()), "down");
        }
        for (Peer peer : peers) {
            peer.close();
        }
    }

    static int freePort() {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private MonitorInfo link(String localIp, int port) {
        MonitorInfo link = new MonitorInfo("heartbeat" + links.size(), localIp, "127.0.0.1", String.valueOf(port));
        links.add(link);
        return link;
    }

    private Peer peer(String reply) throws Exception {
        Peer peer = new Peer();
        peer.reply = reply;
        peers.add(peer);
        return peer;
    }

    private HeartbeatMonitor monitor(MonitorInfo... watched) {
        HeartbeatMonitor monitor = new HeartbeatMonitor();
        monitor.setMonitorInfoList(new ArrayList<MonitorInfo>(Arrays.asList(watched)));
        return monitor;
    }

    @Test
    public void indexIsTheShareOfPeersAnsweringThisNodesPairService() throws Exception {
        int port = freePort();
        // Starts this node's own pair service on port, so links to that port get an answer.
        HaRmi.getInstance().start(port);
        try {
            MonitorInfo live = link("127.0.0.1", port);
            MonitorInfo dead = link("127.0.0.1", freePort());
            // A local address this machine lacks marks the local end down but does not lower the index.
            MonitorInfo notLocal = link("192.0.2.1", port);

            // live and notLocal both reach the running service, so both count toward the index and
            // it stays 100.
            assertEquals(100, monitor(live, notLocal).monitorHaIndex());
            assertEquals("down", notLocal.getLocalStatus());
            assertEquals("up", notLocal.getRemoteStatus());
            // One of two links answering gives 50 and marks the silent remote down; one dead link
            // alone gives 0, and no links at all give 100.
            assertEquals(50, monitor(live, dead).monitorHaIndex());
            assertEquals("down", dead.getRemoteStatus());
            assertEquals(0, monitor(dead).monitorHaIndex());
            assertEquals(100, monitor().monitorHaIndex());
        } finally {
            HaRmi.getInstance().stop();
        }
    }

    @Test
    public void replyGivesTheRemoteTokenRunDateAndRole() throws Exception {
        // The peer says it is not primary while this node is also not primary, so the roles count
        // as the same; the reply's token and run date are stored.
        Peer peer = peer("false;7;1700000000000");
        HeartbeatMonitor monitor = monitor(link("127.0.0.1", peer.port));
        assertEquals(100, monitor.monitorHaIndex());
        assertEquals(7, manager.getRemoteHaPrimaryToken());
        assertEquals(1700000000000L, manager.getRemoteHaRunDate());
        assertTrue(manager.isSameRole());

        peer.reply = "true;8;1";
        assertEquals(100, monitor.monitorHaIndex());
        assertFalse(manager.isSameRole());

        // A bad run date still leaves the token it follows.
        peer.reply = "true;9;zz";
        // An unparsable run date fails the heartbeat and gives index 0, yet the token 9 in front
        // of it is already stored.
        assertEquals(0, monitor.monitorHaIndex());
        assertEquals(9, manager.getRemoteHaPrimaryToken());

        // A bad token, an empty reply and a one-field reply all fail the heartbeat and leave the
        // stored token at 9.
        for (String bad : new String[] {"true;x;1", "", "true"}) {
            peer.reply = bad;
            assertEquals(bad, 0, monitor.monitorHaIndex());
            assertEquals(9, manager.getRemoteHaPrimaryToken());
        }
    }

    @Test
    public void standbyFailsOverAfterMaxFailuresAndSwitchesBackWhenBothArePrimary() throws Exception {
        HeartbeatMonitor monitor = monitor(link("127.0.0.1", freePort()));
        // With no peer answering, the first two failed checks return 0 and the third returns
        // FAILOVER.
        assertEquals(0, monitor.check());
        assertEquals(0, monitor.check());
        assertEquals(Manager.FAILOVER, monitor.check());
        // check only reports the action; the test carries it out through Manager.
        manager.doAction(Manager.FAILOVER);
        assertTrue(manager.isCurrHaPrimary());
        // Once this node is primary, further failures lead to no action.
        assertEquals(0, monitor.check());

        // The new peer also claims to be primary, so both are primary: check returns SWITCH_BACK
        // and the failure count is 0 afterwards.
        monitor.setMonitorInfoList(Arrays.asList(link("127.0.0.1", peer("true;0;1").port)));
        assertEquals(Manager.SWITCH_BACK, monitor.check());
        assertEquals(0, monitor.getFailedTimes());
        manager.doAction(Manager.SWITCH_BACK);
        assertFalse(manager.isCurrHaPrimary());
    }

    @Test
    public void noActionUnlessEveryConditionHolds() throws Exception {
        HeartbeatMonitor monitor = monitor(link("127.0.0.1", freePort()));
        // With auto-switch off, the third failure returns 0 where it would otherwise give
        // FAILOVER.
        manager.setAutoSwitch(false);
        monitor.check();
        monitor.check();
        assertEquals(0, monitor.check());
        manager.setAutoSwitch(true);
        // A primary node gets no failover from further failures, even with auto-switch on.
        manager.setCurrHaPrimary(true);
        assertEquals(0, monitor.check());

        // Same role, but no peer on the heart-up list, then a peer that refuses, then roles that differ.
        manager.setSameRole(true);
        // getActionType judges the current state without a new heartbeat, and with no peer on the
        // list it gives 0.
        assertEquals(0, monitor.getActionType());
        Peer peer = peer("true;0;1");
        monitor.setMonitorInfoList(Arrays.asList(link("127.0.0.1", peer.port)));
        // Both sides report primary, but a peer whose canBeArranged returns false blocks the
        // switch-back.
        peer.arranged = false;
        assertEquals(0, monitor.check());
        peer.arranged = true;
        // The peer now reports non-primary while this node is primary, so the roles differ and
        // check again gives 0.
        peer.reply = "false;0;1";
        assertEquals(0, monitor.check());
    }
}
