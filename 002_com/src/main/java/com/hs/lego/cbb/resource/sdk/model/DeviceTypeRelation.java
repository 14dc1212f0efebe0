/*
 * Maps one row of t_lego_device_type_relation, which pairs a parent type key with a child type
 * key. Both keys are plain string columns, not entity references, so loading a relation loads no
 * type entity.
 */
package com.hs.lego.cbb.resource.sdk.model;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Places a sub type (childType) under a main type (parentType).
 */
@Entity
@Table(name = "t_lego_device_type_relation")
public class DeviceTypeRelation implements Serializable {

    private static final long serialVersionUID = 701393655468175462L;

    /**
     * The database's identity column assigns this when the row is inserted. It is null on a new
     * object before that.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    private String parentType;

    private String childType;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getParentType() {
        return parentType;
    }

    public void setParentType(String parentType) {
        this.parentType = parentType;
    }

    public String getChildType() {
        return childType;
    }

    public void setChildType(String childType) {
        this.childType = childType;
    }
}
