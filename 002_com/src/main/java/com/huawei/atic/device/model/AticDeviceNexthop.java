/*
 * JPA entity in t_atic_device_nexthop that holds four address strings per device. It is keyed by
 * the same moId value as the device row, with no mapped relation, so the two rows are linked only
 * by that number.
 */
package com.huawei.atic.device.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The next-hop addresses of a device: the clean and the detect path, IPv4 and IPv6.
 */
@Entity
@Table(name = "t_atic_device_nexthop")
public class AticDeviceNexthop implements Serializable {

    private static final long serialVersionUID = 292875059402837834L;

    /**
     * moId is not generated; the five-argument constructor or setMoId must supply it before the
     * row is saved.
     */
    @Id
    @Column(name = "moid")
    private long moId;

    private String jyqxIp;

    private String jmdqxIp;

    private String jyqxIpv6;

    private String jmdqxIpv6;

    /**
     * JPA needs this no-argument constructor to build instances when it loads rows.
     */
    public AticDeviceNexthop() {
    }

    /**
     * Sets the key and all four addresses in one call. Any address passed as null is stored as
     * NULL.
     */
    public AticDeviceNexthop(long moId, String jyqxIp, String jmdqxIp, String jyqxIpv6, String jmdqxIpv6) {
        this.moId = moId;
        this.jyqxIp = jyqxIp;
        this.jmdqxIp = jmdqxIp;
        this.jyqxIpv6 = jyqxIpv6;
        this.jmdqxIpv6 = jmdqxIpv6;
    }

    public long getMoId() {
        return moId;
    }

    public void setMoId(long moId) {
        this.moId = moId;
    }

    public String getJyqxIp() {
        return jyqxIp;
    }

    public void setJyqxIp(String jyqxIp) {
        this.jyqxIp = jyqxIp;
    }

    public String getJmdqxIp() {
        return jmdqxIp;
    }

    public void setJmdqxIp(String jmdqxIp) {
        this.jmdqxIp = jmdqxIp;
    }

    public String getJyqxIpv6() {
        return jyqxIpv6;
    }

    public void setJyqxIpv6(String jyqxIpv6) {
        this.jyqxIpv6 = jyqxIpv6;
    }

    public String getJmdqxIpv6() {
        return jmdqxIpv6;
    }

    public void setJmdqxIpv6(String jmdqxIpv6) {
        this.jmdqxIpv6 = jmdqxIpv6;
    }
}
