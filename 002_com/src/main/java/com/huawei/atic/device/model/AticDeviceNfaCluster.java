/*
 * JPA entity for a membership row: each row pairs one clusterId with one deviceId, and a device in
 * several clusters has several rows. The key is generated, so nothing here stops the same pair
 * from being stored twice.
 */
package com.huawei.atic.device.model;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Membership of a device (a flow device, type 5, or a router, type 6) in a cluster (type 7).
 */
@Entity
@Table(name = "t_atic_device_nfa_cluster")
public class AticDeviceNfaCluster implements Serializable {

    private static final long serialVersionUID = 968186189013770814L;

    /**
     * IDENTITY leaves id null until the insert runs, after which the provider fills it from the
     * column's auto-increment.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    private Long clusterId;

    private Long deviceId;

    /**
     * This is a Long, while AticDevice.deviceType is an int. Compare with longValue() or
     * equals(Long), because == on two Long objects compares references above 127.
     */
    private Long deviceType;

    /**
     * Nullable Boolean; unboxing a null here throws NullPointerException.
     */
    private Boolean clusterOutbound;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getClusterId() {
        return clusterId;
    }

    public void setClusterId(Long clusterId) {
        this.clusterId = clusterId;
    }

    public Long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(Long deviceId) {
        this.deviceId = deviceId;
    }

    public Long getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(Long deviceType) {
        this.deviceType = deviceType;
    }

    public Boolean getClusterOutbound() {
        return clusterOutbound;
    }

    public void setClusterOutbound(Boolean clusterOutbound) {
        this.clusterOutbound = clusterOutbound;
    }
}
