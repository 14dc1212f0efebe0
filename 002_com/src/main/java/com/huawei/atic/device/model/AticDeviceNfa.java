/*
 * JPA entity in t_atic_device_nfa holding one row per flow device. It shares the device's moId
 * value as its key, but no relation is mapped, so the device row has to be loaded on its own.
 * Every field is boxed, so any column may be NULL and every getter may return null. Callers must
 * check before unboxing to avoid a NullPointerException.
 */
package com.huawei.atic.device.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The settings of a flow device (deviceType 5) beside its AticDevice row: REST access, flowspec,
 * BGP, trap and syslog targets, delays.
 */
@Entity
@Table(name = "t_atic_device_nfa")
public class AticDeviceNfa implements Serializable {

    private static final long serialVersionUID = 470924012661614529L;

    @Id
    @Column(name = "moid")
    private Long moId;

    /**
     * Sized like the password columns in AticDevice, 1024 instead of the default 255.
     */
    @Column(length = 1024)
    private String apiKey;

    /**
     * restfulPort is kept apart from AticDevice's restfulPort; the two are separate columns with
     * no code here keeping them equal.
     */
    private Integer restfulPort;

    /**
     * A persistent Boolean, unlike AticDevice's transient int flowspec. Null, true and false are
     * distinct stored states.
     */
    private Boolean flowspec;

    private Boolean outbound;

    private String bgpRouterId;

    private String localAddress;

    /**
     * A Long holds four-byte AS numbers, up to 4294967295, which would overflow an int. No range
     * check is made here.
     */
    private Long localAs;

    private String trapDstIp;

    /**
     * Ports are nullable Integers with no range check, so any int, including values outside 0 to
     * 65535, is stored as given.
     */
    private Integer trapDstPort;

    private String trapSecurityName;

    private String location;

    private String contact;

    private String syslogDstIp;

    /**
     * Same rule as trapDstPort: nullable and unchecked.
     */
    private Integer syslogDstPort;

    private Integer syslogProtocol;

    /**
     * startDelay and endDelay are nullable; a null is stored as NULL, not as 0.
     */
    private Integer startDelay;

    private Integer endDelay;

    public Long getMoId() {
        return moId;
    }

    public void setMoId(Long moId) {
        this.moId = moId;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public Integer getRestfulPort() {
        return restfulPort;
    }

    public void setRestfulPort(Integer restfulPort) {
        this.restfulPort = restfulPort;
    }

    public Boolean getFlowspec() {
        return flowspec;
    }

    public void setFlowspec(Boolean flowspec) {
        this.flowspec = flowspec;
    }

    public Boolean getOutbound() {
        return outbound;
    }

    public void setOutbound(Boolean outbound) {
        this.outbound = outbound;
    }

    public String getBgpRouterId() {
        return bgpRouterId;
    }

    public void setBgpRouterId(String bgpRouterId) {
        this.bgpRouterId = bgpRouterId;
    }

    public String getLocalAddress() {
        return localAddress;
    }

    public void setLocalAddress(String localAddress) {
        this.localAddress = localAddress;
    }

    public Long getLocalAs() {
        return localAs;
    }

    public void setLocalAs(Long localAs) {
        this.localAs = localAs;
    }

    public String getTrapDstIp() {
        return trapDstIp;
    }

    public void setTrapDstIp(String trapDstIp) {
        this.trapDstIp = trapDstIp;
    }

    public Integer getTrapDstPort() {
        return trapDstPort;
    }

    public void setTrapDstPort(Integer trapDstPort) {
        this.trapDstPort = trapDstPort;
    }

    public String getTrapSecurityName() {
        return trapSecurityName;
    }

    public void setTrapSecurityName(String trapSecurityName) {
        this.trapSecurityName = trapSecurityName;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getSyslogDstIp() {
        return syslogDstIp;
    }

    public void setSyslogDstIp(String syslogDstIp) {
        this.syslogDstIp = syslogDstIp;
    }

    public Integer getSyslogDstPort() {
        return syslogDstPort;
    }

    public void setSyslogDstPort(Integer syslogDstPort) {
        this.syslogDstPort = syslogDstPort;
    }

    public Integer getSyslogProtocol() {
        return syslogProtocol;
    }

    public void setSyslogProtocol(Integer syslogProtocol) {
        this.syslogProtocol = syslogProtocol;
    }

    public Integer getStartDelay() {
        return startDelay;
    }

    public void setStartDelay(Integer startDelay) {
        this.startDelay = startDelay;
    }

    public Integer getEndDelay() {
        return endDelay;
    }

    public void setEndDelay(Integer endDelay) {
        this.endDelay = endDelay;
    }
}
