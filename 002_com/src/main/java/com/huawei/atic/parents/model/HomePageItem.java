/*
 * A persistent home-page entry in t_atic_home_page. HomePageServiceImpl deletes entries by device
 * address or by zone id.
 */
package com.huawei.atic.parents.model;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * One item the home page shows: a device (by address) or a protected zone.
 */
@Entity
@Table(name = "t_atic_home_page")
public class HomePageItem implements Serializable {

    private static final long serialVersionUID = -1447760390385296301L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    /**
     * delByDevIp compares this as an exact string.
     */
    private String devIp;

    /**
     * A wrapper type, so an entry for a device can leave it null and is then found only through
     * devIp.
     */
    private Long zoneId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDevIp() {
        return devIp;
    }

    public void setDevIp(String devIp) {
        this.devIp = devIp;
    }

    public Long getZoneId() {
        return zoneId;
    }

    public void setZoneId(Long zoneId) {
        this.zoneId = zoneId;
    }
}
