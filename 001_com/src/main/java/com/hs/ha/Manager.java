/*
 * Shared state of the HA node, read and written by the RMI threads and the monitor loop; this is
 * why the fields are volatile and the link list is copy-on-write. The role flags are set once at
 * startup from settings, and doAction then changes the role as monitors decide. getHeartbeatReply
 * and canBeArranged expose this state to the peer through the pair service. The remote fields only
 * hold what callers set.
 */
package com.hs.ha;

import com.hs.ha.vo.MonitorInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.log4j.Logger;

/**
 * State of this HA node: its role, the pair settings, what the peer last told, and the heartbeat
 * links. It also carries out the monitors' actions on the role.
 */
public final class Manager {

    /** Action: the standby takes over as primary. */
    public static final int FAILOVER = 3;

    /** Action: both nodes hold the same role; the node that took over returns to standby. */
    public static final int SWITCH_BACK = 5;

    private static final Manager INSTANCE = new Manager();

    /**
     * Static logger taken from the HA LogManager.
     */
    private static Logger logger = LogManager.getInstance().getHaLog();

    /**
     * Fixed when the singleton is built, that is, when the class is first used. It is sent to the
     * peer as this node's start time.
     */
    private final long runDate = System.currentTimeMillis();

    /**
     * Copy-on-write, so the list can be iterated while links are added.
     */
    private final List<MonitorInfo> monitorInfoList = new CopyOnWriteArrayList<MonitorInfo>();

    private volatile boolean currHaPrimary;

    private volatile boolean haPair;

    private volatile boolean autoSwitch;

    /**
     * Held for other classes to set and read; nothing in this class uses it.
     */
    private volatile boolean sameRole;

    /**
     * True only after this node failed over itself. It gates SWITCH_BACK, so a node that started
     * as primary never steps down through doAction.
     */
    private volatile boolean tookOver;

    /**
     * Counts this node's failovers since start; a switch back does not lower it.
     */
    private volatile int primaryToken;

    private volatile int remoteHaPrimaryToken;

    private volatile long remoteHaRunDate;

    private Manager() {
    }

    public static Manager getInstance() {
        return INSTANCE;
    }

    /** This node's answer to a heartbeat: "isHAPrimary;primaryToken;runningSince". */
    public String getHeartbeatReply() {
        // For example, a node that has failed over once answers "true;1;" followed by its start
        // time in milliseconds.
        return currHaPrimary + ";" + primaryToken + ";" + runDate;
    }

    /**
     * Roles may be rearranged only between the nodes of an HA pair that switch by themselves.
     */
    public boolean canBeArranged() {
        return haPair && autoSwitch;
    }

    /**
     * Carries out a monitor's action: on FAILOVER this node becomes primary; on SWITCH_BACK a node
     * that took over returns to standby, while the other keeps its role. Other actions change
     * nothing.
     */
    public void doAction(int actionType) {
        // FAILOVER does not check tookOver, so a second failover raises the token again while the
        // node stays primary.
        if (actionType == FAILOVER) {
            currHaPrimary = true;
            tookOver = true;
            primaryToken++;
            logger.info("failover: this node takes over as primary");
        } else if (actionType == SWITCH_BACK && tookOver) {
            currHaPrimary = false;
            tookOver = false;
            logger.info("switch back: this node returns to standby");
        }
    }

    public boolean isCurrHaPrimary() {
        return currHaPrimary;
    }

    public void setCurrHaPrimary(boolean currHaPrimary) {
        this.currHaPrimary = currHaPrimary;
    }

    public boolean isHaPair() {
        return haPair;
    }

    public void setHaPair(boolean haPair) {
        this.haPair = haPair;
    }

    public boolean isAutoSwitch() {
        return autoSwitch;
    }

    public void setAutoSwitch(boolean autoSwitch) {
        this.autoSwitch = autoSwitch;
    }

    public boolean isSameRole() {
        return sameRole;
    }

    public void setSameRole(boolean sameRole) {
        this.sameRole = sameRole;
    }

    public int getRemoteHaPrimaryToken() {
        return remoteHaPrimaryToken;
    }

    public void setRemoteHaPrimaryToken(int remoteHaPrimaryToken) {
        this.remoteHaPrimaryToken = remoteHaPrimaryToken;
    }

    public long getRemoteHaRunDate() {
        return remoteHaRunDate;
    }

    public void setRemoteHaRunDate(long remoteHaRunDate) {
        this.remoteHaRunDate = remoteHaRunDate;
    }

    public List<MonitorInfo> getMonitorInfoList() {
        return monitorInfoList;
    }
}
