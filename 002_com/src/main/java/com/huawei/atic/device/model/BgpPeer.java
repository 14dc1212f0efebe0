/*
 * JPA entity in t_atic_bgp_peer holding one row per BGP peer. peerId is generated on insert, and
 * moId ties the peer to its device by value only.
 */
package com.huawei.atic.device.model;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A BGP peer configured on a flow device (moId).
 */
@Entity
@Table(name = "t_atic_bgp_peer")
public class BgpPeer implements Serializable {

    private static final long serialVersionUID = 715909069828027666L;

    /**
     * IDENTITY: peerId is null until the row is inserted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long peerId;

    /**
     * A primitive long: an unset moId is stored as 0, not NULL.
     */
    private long moId;

    private String peerIp;

    /**
     * A long holds four-byte AS numbers, up to 4294967295, which overflow an int.
     */
    private long peerAs;

    private String routerType;

    public Long getPeerId() {
        return peerId;
    }

    public void setPeerId(Long peerId) {
        this.peerId = peerId;
    }

    public long getMoId() {
        return moId;
    }

    public void setMoId(long moId) {
        this.moId = moId;
    }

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
