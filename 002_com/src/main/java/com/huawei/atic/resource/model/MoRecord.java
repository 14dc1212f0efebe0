/*
 * Maps one row of t_atic_mo to an entity with plain getters and setters. ResourceServiceImpl fills
 * it from a ManagedObject when storing and copies it back into a Node when reading, so a new
 * column needs matching lines in both copyToRecord and toNode. The protocol settings are not
 * joined: only their ids are kept, and MoRecordDao loads or deletes those rows by id.
 */
package com.huawei.atic.resource.model;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The stored form of one managed object (MO): the resource layer gives every MO its moId from
 * this table. moClass names the MO's class (a Node, or a collector, which keeps its own row under
 * the same moId); snmpParaId and telnetParaId point at the MO's management protocol rows.
 */
@Entity
@Table(name = "t_atic_mo")
public class MoRecord implements Serializable {

    private static final long serialVersionUID = -3580113287224713465L;

    /**
     * The database generates it on insert as an identity column, so it is null until the record is
     * saved; ResourceServiceImpl then copies it onto the MO.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "moid")
    private Long moId;

    /**
     * Set once from the MO's runtime class name when the MO is added; updateMo never changes it.
     */
    private String moClass;

    private String name;

    /**
     * Boxed, so a null status stays null through the copies to and from Node.
     */
    private Integer status;

    /**
     * Primitive, so a record built without it reads false; MoRecordDao.findList filters on it.
     */
    private boolean managed;

    private String domainModelId;

    private String domainProductId;

    /**
     * MoRecordDao.findByIp matches this column exactly and takes the lowest moId among equal
     * addresses. The topology fields from ipAddress to type are written only when the stored MO is
     * a TopoObject.
     */
    private String ipAddress;

    private String mainType;

    private String subType;

    private boolean supportPing;

    private String type;

    /**
     * Widened to 1024 characters, unlike the text columns that take the default length. This field
     * and the ones down to discoveredTime are written only when the stored MO is a Node.
     */
    @Column(length = 1024)
    private String sysDescr;

    private String sysName;

    private String sysOid;

    private String devOsVersion;

    private String devLocation;

    /**
     * A java.sql.Timestamp, so the column keeps the time of day as well as the date.
     */
    private Timestamp discoveredTime;

    /**
     * These are ids of rows in SnmpPara and TelnetPara, each a private copy saved for this MO, and
     * null when the MO has none; toNode and deleteMo then skip that protocol.
     */
    private Long snmpParaId;

    private Long telnetParaId;

    public Long getMoId() {
        return moId;
    }

    public void setMoId(Long moId) {
        this.moId = moId;
    }

    public String getMoClass() {
        return moClass;
    }

    public void setMoClass(String moClass) {
        this.moClass = moClass;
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

    public boolean isSupportPing() {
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

    public String getSysDescr() {
        return sysDescr;
    }

    public void setSysDescr(String sysDescr) {
        this.sysDescr = sysDescr;
    }

    public String getSysName() {
        return sysName;
    }

    public void setSysName(String sysName) {
        this.sysName = sysName;
    }

    public String getSysOid() {
        return sysOid;
    }

    public void setSysOid(String sysOid) {
        this.sysOid = sysOid;
    }

    public String getDevOsVersion() {
        return devOsVersion;
    }

    public void setDevOsVersion(String devOsVersion) {
        this.devOsVersion = devOsVersion;
    }

    public String getDevLocation() {
        return devLocation;
    }

    public void setDevLocation(String devLocation) {
        this.devLocation = devLocation;
    }

    public Timestamp getDiscoveredTime() {
        return discoveredTime;
    }

    public void setDiscoveredTime(Timestamp discoveredTime) {
        this.discoveredTime = discoveredTime;
    }

    public Long getSnmpParaId() {
        return snmpParaId;
    }

    public void setSnmpParaId(Long snmpParaId) {
        this.snmpParaId = snmpParaId;
    }

    public Long getTelnetParaId() {
        return telnetParaId;
    }

    public void setTelnetParaId(Long telnetParaId) {
        this.telnetParaId = telnetParaId;
    }
}
