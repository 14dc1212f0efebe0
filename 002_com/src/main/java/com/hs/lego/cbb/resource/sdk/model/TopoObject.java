/*
 * Adds topology columns to ManagedObject's: address, main and sub type, generic type and ping
 * support, for the entities that extend this class. Equality adds the address to the parent's moId
 * and name check, while the hash stays the parent's moId hash.
 */
package com.hs.lego.cbb.resource.sdk.model;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;

/**
 * A managed object shown in the topology: it has an address, a device main and sub type, and may
 * be pinged.
 */
@MappedSuperclass
public class TopoObject extends ManagedObject {

    private static final long serialVersionUID = -4021593262417165321L;

    @Column(name = "ip_address")
    private String ipAddress;

    @Column(name = "main_type")
    private String mainType;

    @Column(name = "sub_type")
    private String subType;

    @Column(name = "support_ping")
    private boolean supportPing;

    @Column(name = "type")
    private String type;

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getMainType() {
        return mainType;
    }

    public void setMainType(String mainType) {
        this.mainType = mainType;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public boolean getSupportPing() {
        return supportPing;
    }

    public void setSupportPing(boolean supportPing) {
        this.supportPing = supportPing;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object obj) {
        // super.equals already rejects null and objects of another class, so the cast below cannot
        // fail once it has returned true.
        if (!super.equals(obj)) return false;
        TopoObject other = (TopoObject) obj;
        return ipAddress == null ? other.ipAddress == null : ipAddress.equals(other.ipAddress);
    }

    @Override
    public int hashCode() {
        // Keeping the moId-only hash stays consistent with equals, because objects that are equal
        // here always share a moId.
        return super.hashCode();
    }

    @Override
    public String toString() {
        // Prefixes the parent's text, giving 'ManagedObject [...]-->TopoObject [...]'. supportPing
        // is not included.
        return super.toString() + "-->TopoObject [ipAddress=" + ipAddress + ", mainType=" + mainType
            + ", subType=" + subType + ", type=" + type + "]";
    }
}
