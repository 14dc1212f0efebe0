/*
 * Keeps one heartbeat link's addresses and port, fixed by the constructor, together with its
 * changing state: the status of both ends and the time of the last check. Other threads may update
 * and read that state.
 */
package com.hs.ha.vo;

/**
 * One heartbeat link of this node: the local address it leaves from, the peer's address and the
 * peer's pair-service port, with the last seen state of both ends ("up" or "down").
 */
public class MonitorInfo {

    private final String name;

    private final String localConfig;

    private final String remoteConfig;

    private final String remoteDetail;

    /**
     * Volatile so that a status written by a checking thread is seen by readers without locks.
     * Both ends start "down" until a check sets them.
     */
    private volatile String localStatus = "down";

    private volatile String remoteStatus = "down";

    /**
     * Zero until setTime is first called; toString prints it as a raw number.
     */
    private volatile long time;

    public MonitorInfo(String name, String localConfig, String remoteConfig, String remoteDetail) {
        this.name = name;
        this.localConfig = localConfig;
        this.remoteConfig = remoteConfig;
        this.remoteDetail = remoteDetail;
    }

    public String getName() {
        return name;
    }

    /** The local IP address. */
    public String getLocalConfig() {
        return localConfig;
    }

    /** The peer's IP address. */
    public String getRemoteConfig() {
        return remoteConfig;
    }

    /** The peer's pair-service port, as a decimal string. */
    public String getRemoteDetail() {
        return remoteDetail;
    }

    public String getLocalStatus() {
        return localStatus;
    }

    public void setLocalStatus(String localStatus) {
        this.localStatus = localStatus;
    }

    public String getRemoteStatus() {
        return remoteStatus;
    }

    public void setRemoteStatus(String remoteStatus) {
        this.remoteStatus = remoteStatus;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return name + ": local " + localConfig + " " + localStatus + ", remote " + remoteConfig + ":"
                + remoteDetail + " " + remoteStatus + ", checked at " + time;
    }
}
