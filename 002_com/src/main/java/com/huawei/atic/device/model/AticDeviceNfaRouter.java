/*
 * JPA entity whose rows each pair one router id with one flow device id. The key is generated by
 * the database on insert.
 */
package com.huawei.atic.device.model;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Binds a router to the flow device (nfaId) that receives its flows.
 */
@Entity
@Table(name = "t_atic_device_nfa_router")
public class AticDeviceNfaRouter implements Serializable {

    private static final long serialVersionUID = 457343728020255024L;

    /**
     * Null before insert, filled from the auto-increment column afterwards.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    private Long nfaId;

    private Long routerId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getNfaId() {
        return nfaId;
    }

    public void setNfaId(Long nfaId) {
        this.nfaId = nfaId;
    }

    /**
     * A primitive, so that the callers' "router id != getRouterId()" compares values and not
     * Long instances (which differ above 127).
     */
    public long getRouterId() {
        // A null routerId reads as 0, so the getter never returns null even though setRouterId
        // accepts null and the column may hold NULL. An unset binding is indistinguishable from
        // router id 0.
        return routerId == null ? 0L : routerId;
    }

    public void setRouterId(Long routerId) {
        this.routerId = routerId;
    }
}
