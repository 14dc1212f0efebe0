/*
 * JPA entity that pairs one collector id with one device id. Each pairing is one row, keyed by a
 * database-generated id.
 */
package com.huawei.atic.device.model;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Sends the logs of a device to a collector.
 */
@Entity
@Table(name = "t_atic_collector_device")
public class CollectorDevice implements Serializable {

    private static final long serialVersionUID = 866295043119601498L;

    /**
     * IDENTITY means the database assigns the key on insert, so id stays null on a new object
     * until it is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    /**
     * Both ids are plain Long columns, not JPA relations, so this mapping neither checks that they
     * point at existing rows nor prevents the same pair being stored twice.
     */
    private Long collectorId;

    private Long deviceId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCollectorId() {
        return collectorId;
    }

    public void setCollectorId(Long collectorId) {
        this.collectorId = collectorId;
    }

    public Long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(Long deviceId) {
        this.deviceId = deviceId;
    }
}
