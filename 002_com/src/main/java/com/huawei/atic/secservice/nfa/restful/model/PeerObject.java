/*
 * Describes one BGP peer by address, AS number and router type; the same object serves both
 * restNfaPeer and restNfaDeletePeer.
 */
package com.huawei.atic.secservice.nfa.restful.model;

/**
 * BGP对等体
 */
public class PeerObject {

    private String peerIp;

    /**
     * A long, so four-byte AS numbers above the int range still fit.
     */
    private long peerAs;

    private String routerType;

    public String getPeerIp() {
        return peerIp;
    }

    public void setPeerIp(String peerIp) {
        this.peerIp = peerIp;
    }

    public long getPeerAs() {
        return peerAs;
    }

    public void setPeerAs(long peerAs) {
        this.peerAs = peerAs;
    }

    public String getRouterType() {
        return routerType;
    }

    public void setRouterType(String routerType) {
        this.routerType = routerType;
    }
}
