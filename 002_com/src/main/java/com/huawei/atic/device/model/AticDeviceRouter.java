/*
 * JPA entity in t_atic_device_router holding one row per router, keyed by its moId, which the
 * caller sets. The parameter field maps the same moid column a second time, marked read-only. Only
 * moId decides what is written, and parameter is filled on load. Because the fetch is eager, every
 * router load also loads its AticDevice row, and a missing device row leaves parameter null
 * instead of failing.
 */
package com.huawei.atic.device.model;

import org.hibernate.annotations.NotFound;
import org.hibernate.annotations.NotFoundAction;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * The flow settings of a router (deviceType 6): where it sends its flows and how it samples them,
 * and the OIDs of its CPU and memory use. parameter is the router's device row.
 */
@Entity
@Table(name = "t_atic_device_router")
public class AticDeviceRouter implements Serializable {

    private static final long serialVersionUID = 66148223455121200L;

    @Id
    @Column(name = "moid")
    private Long moId;

    private String flowSrcIp;

    private Integer flowDstPort;

    /**
     * sampleMode is the only primitive here, so it reads 0 when never set, while the other
     * settings read null.
     */
    private int sampleMode;

    private String sampleRatio;

    private Integer ageTime;

    private String cpuOid;

    /**
     * The name is spelled memeryOid, and the default column name follows that spelling. Renaming
     * the field changes the column it maps to.
     */
    private String memeryOid;

    private String inbound;

    private String outbound;

    /**
     * insertable and updatable are false because moid is already written through moId. Without
     * them the column would be mapped twice for writing, which the provider rejects.
     */
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "moid", insertable = false, updatable = false)
    @NotFound(action = NotFoundAction.IGNORE)
    private AticDevice parameter;

    public Long getMoId() {
        return moId;
    }

    public void setMoId(Long moId) {
        this.moId = moId;
    }

    public String getFlowSrcIp() {
        return flowSrcIp;
    }

    public void setFlowSrcIp(String flowSrcIp) {
        this.flowSrcIp = flowSrcIp;
    }

    public Integer getFlowDstPort() {
        return flowDstPort;
    }

    public void setFlowDstPort(Integer flowDstPort) {
        this.flowDstPort = flowDstPort;
    }

    public int getSampleMode() {
        return sampleMode;
    }

    public void setSampleMode(int sampleMode) {
        this.sampleMode = sampleMode;
    }

    public String getSampleRatio() {
        return sampleRatio;
    }

    public void setSampleRatio(String sampleRatio) {
        this.sampleRatio = sampleRatio;
    }

    public Integer getAgeTime() {
        return ageTime;
    }

    public void setAgeTime(Integer ageTime) {
        this.ageTime = ageTime;
    }

    public String getCpuOid() {
        return cpuOid;
    }

    public void setCpuOid(String cpuOid) {
        this.cpuOid = cpuOid;
    }

    public String getMemeryOid() {
        return memeryOid;
    }

    public void setMemeryOid(String memeryOid) {
        this.memeryOid = memeryOid;
    }

    public String getInbound() {
        return inbound;
    }

    public void setInbound(String inbound) {
        this.inbound = inbound;
    }

    public String getOutbound() {
        return outbound;
    }

    public void setOutbound(String outbound) {
        this.outbound = outbound;
    }

    public AticDevice getParameter() {
        return parameter;
    }

    /**
     * No cascade is declared, so saving a router never saves changes made to this device, and
     * setting a different device here does not change the stored moid.
     */
    public void setParameter(AticDevice parameter) {
        this.parameter = parameter;
    }
}
