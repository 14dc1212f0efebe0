/*
 * JPA entity naming one VPN instance, vpnName, under the object id held in moid, with a
 * database-generated key.
 */
package com.huawei.atic.device.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A VPN instance of a device (moid).
 */
@Entity
@Table(name = "t_atic_vpn")
public class Vpn implements Serializable {

    private static final long serialVersionUID = 781253105431357942L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    /**
     * The explicit column name pins this field to the moid column whatever naming strategy is
     * configured; the field is primitive, so an unset value stores 0.
     */
    @Column(name = "moid")
    private long moid;

    private String vpnName;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getMoid() {
        return moid;
    }

    public void setMoid(long moid) {
        this.moid = moid;
    }

    public String getVpnName() {
        return vpnName;
    }

    public void setVpnName(String vpnName) {
        this.vpnName = vpnName;
    }
}
