/*
 * JPA entity holding, for one npIp address string, a blackholeThreshold and a timeLong value,
 * keyed by a database-generated id; it only carries the values and checks none of them.
 */
package com.huawei.atic.device.model;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Black-hole settings of one NP address.
 */
@Entity
@Table(name = "t_atic_config_blackhole_np")
public class ConfigBlackholeNp implements Serializable {

    private static final long serialVersionUID = 527951891605118675L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    /**
     * Stored as given; the mapping has no uniqueness rule, so two rows may carry the same npIp.
     */
    private String npIp;

    /**
     * Integer rather than int, so these columns can be null when a value was never set, and
     * callers that unbox them must handle null.
     */
    private Integer blackholeThreshold;

    private Integer timeLong;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNpIp() {
        return npIp;
    }

    public void setNpIp(String npIp) {
        this.npIp = npIp;
    }

    public Integer getBlackholeThreshold() {
        return blackholeThreshold;
    }

    public void setBlackholeThreshold(Integer blackholeThreshold) {
        this.blackholeThreshold = blackholeThreshold;
    }

    public Integer getTimeLong() {
        return timeLong;
    }

    public void setTimeLong(Integer timeLong) {
        this.timeLong = timeLong;
    }
}
