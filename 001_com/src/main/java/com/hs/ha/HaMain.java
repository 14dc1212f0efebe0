/*
 * Starts the HA node in a fixed order: read settings, seed Manager's role flags and heartbeat
 * links, and export the pair service. Only then does it give the same link list to the monitor and
 * loop forever on the main thread.
 */
package com.hs.ha;

import com.hs.ha.monitor.HeartbeatMonitor;

/**
 * Starts one HA node from ha.properties: exports its pair service, then checks the heartbeats to
 * its peer every ha.interval milliseconds, taking over as primary when the peer is lost and
 * switching back when both nodes hold the same role.
 */
public final class HaMain {

    private HaMain() {
    }

    public static void main(String[] args) throws Exception {
        Configer config = Configer.getInstance();
        // The address the pair service's stubs give the peer to call back on.
        System.setProperty("java.rmi.server.hostname", config.getString("ha.localIp"));
        Manager manager = Manager.getInstance();
        manager.setHaPair(config.getBoolean("ha.pair"));
        manager.setAutoSwitch(config.getBoolean("ha.autoSwitch"));
        manager.setCurrHaPrimary(config.getBoolean("ha.primary"));
        manager.getMonitorInfoList().addAll(config.getHeartbeats());
        // The pair service is exported before monitoring starts, so the peer can already reach
        // this node when heartbeats begin.
        HaRmi.getInstance().start(config.getInt("ha.port"));

        final HeartbeatMonitor monitor = new HeartbeatMonitor();
        // The monitor gets Manager's own list, not a copy, so both see the same links.
        monitor.setMonitorInfoList(manager.getMonitorInfoList());
        monitor.setMaxFaileTimes(config.getInt("ha.maxFailedTimes"));
        monitor.start();
        // On JVM shutdown the monitor and the RMI exports are stopped. Errors are only logged,
        // because the JVM is exiting anyway.
        Runtime.getRuntime().addShutdownHook(new Thread() {
            @Override
            public void run() {
                try {
                    monitor.stop();
                    HaRmi.getInstance().stop();
                } catch (Exception e) {
                    LogManager.getInstance().getHaLog().error("stopping the HA node", e);
                }
            }
        });
        // This call blocks the main thread; run ends only with an exception such as
        // InterruptedException.
        monitor.run(config.getInt("ha.interval"));
    }
}
