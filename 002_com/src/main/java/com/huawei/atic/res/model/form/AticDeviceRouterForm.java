/*
 * Holds one router's identity and flow-export settings for the pages as plain bean properties,
 * with no logic or checks.
 */
package com.huawei.atic.res.model.form;

/**
 * A router's flow settings as the pages show them; name is the router's device name.
 */
public class AticDeviceRouterForm {

    /**
     * A boxed Long, so it stays null until set rather than reading 0.
     */
    private Long moId;

    private String name;

    private String flowSrcIp;

    private Integer flowDstPort;

    /**
     * A primitive int, so it reads 0 until set, while the Integer fields flowDstPort and ageTime
     * read null.
     */
    private int sampleMode;

    /**
     * Kept as text, not as a number; nothing here parses it.
     */
    private String sampleRatio;

    private Integer ageTime;

    /**
     * cpuOid and memeryOid are held as text; nothing here checks their form.
     */
    private String cpuOid;

    private String memeryOid;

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
}
