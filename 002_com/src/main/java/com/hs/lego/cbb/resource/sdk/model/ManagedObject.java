/*
 * Holds the columns shared by every persisted managed object. Subclasses such as TopoObject
 * inherit them through @MappedSuperclass, which gives this class no table of its own. Identity
 * rests on moId: equals also compares the name, and hashCode uses moId alone, so equal objects
 * always hash alike.
 */
package com.hs.lego.cbb.resource.sdk.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

/**
 * A managed object (MO): anything the program manages, identified by its moId. Entities that are
 * MOs (the collector) take these columns.
 */
@MappedSuperclass
public class ManagedObject implements Serializable, Cloneable {

    private static final long serialVersionUID = 2170915482735529213L;

    @Id
    @Column(name = "moid")
    private Long moId;

    @Column(name = "name")
    private String name;

    @Column(name = "status")
    private Integer status;

    @Column(name = "managed")
    private boolean managed;

    @Column(name = "domain_model_id")
    private String domainModelId;

    @Column(name = "domain_product_id")
    private String domainProductId;

    public Long getMoId() {
        return moId;
    }

    public void setMoId(Long moId) {
        this.moId = moId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public boolean isManaged() {
        return managed;
    }

    public void setManaged(boolean managed) {
        this.managed = managed;
    }

    public String getDomainModelId() {
        return domainModelId;
    }

    public void setDomainModelId(String domainModelId) {
        this.domainModelId = domainModelId;
    }

    public String getDomainProductId() {
        return domainProductId;
    }

    public void setDomainProductId(String domainProductId) {
        this.domainProductId = domainProductId;
    }

    /**
     * Object.clone copies fields shallowly. Every field here is immutable or primitive, so the
     * copy shares nothing mutable, but a subclass's mutable fields would be shared.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // This uses getClass rather than instanceof, so a TopoObject is never equal to a plain
        // ManagedObject with the same moId and name.
        if (obj == null || getClass() != obj.getClass()) return false;
        ManagedObject other = (ManagedObject) obj;
        return (moId == null ? other.moId == null : moId.equals(other.moId))
            && (name == null ? other.name == null : name.equals(other.name));
    }

    @Override
    public int hashCode() {
        // Only moId is hashed. Objects with moId 5 and names 'a' and 'b' share a hash yet are not
        // equal, which the hashCode contract allows.
        return moId == null ? 0 : moId.hashCode();
    }

    @Override
    public String toString() {
        return "ManagedObject [moId=" + moId + ", name=" + name + ", status=" + status + "]";
    }
}
