/*
 * Maps one row of t_lego_main_device_type: an id generated by the database and the type's name
 * string, with plain accessors and no other behaviour.
 */
package com.hs.lego.cbb.resource.sdk.model;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A main device type, by its text key.
 */
@Entity
@Table(name = "t_lego_main_device_type")
public class MainDeviceType implements Serializable {

    private static final long serialVersionUID = 594802501770419781L;

    /**
     * The identity column fills this on insert, so callers leave it null when they create a new
     * main type.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    private String name;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
