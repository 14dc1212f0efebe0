/*
 * Holds one flow-sampling entry, and restNfaFlowConfig takes an array of them, so several entries
 * reach a device in one call. The boxed settings stay null until set. The two filter switches are
 * primitive ints and read 0 in a new object.
 */
package com.huawei.atic.secservice.nfa.restful.model;

/**
 * 流采样配置
 */
public class FlowObject {

    private String flowSrcIp;

    private Integer flowDstPort;

    private Integer samplingRate;

    private Integer templateAgingTime;

    /**
     * A primitive int, so an unset filter reads 0, not null; it goes with interfaceInboundList
     * below.
     */
    private int interfaceInboundFilter;

    /**
     * The getter and setter hand over the array itself, so changing the array after setting it
     * also changes this object.
     */
    private Integer[] interfaceInboundList;

    /**
     * Has the same primitive default of 0 as the inbound filter and goes with
     * interfaceOutboundList.
     */
    private int interfaceOutboundFilter;

    private Integer[] interfaceOutboundList;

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

    public Integer getSamplingRate() {
        return samplingRate;
    }

    public void setSamplingRate(Integer samplingRate) {
        this.samplingRate = samplingRate;
    }

    public Integer getTemplateAgingTime() {
        return templateAgingTime;
    }

    public void setTemplateAgingTime(Integer templateAgingTime) {
        this.templateAgingTime = templateAgingTime;
    }

    public int getInterfaceInboundFilter() {
        return interfaceInboundFilter;
    }

    public void setInterfaceInboundFilter(int interfaceInboundFilter) {
        this.interfaceInboundFilter = interfaceInboundFilter;
    }

    public Integer[] getInterfaceInboundList() {
        return interfaceInboundList;
    }

    public void setInterfaceInboundList(Integer[] interfaceInboundList) {
        this.interfaceInboundList = interfaceInboundList;
    }

    public int getInterfaceOutboundFilter() {
        return interfaceOutboundFilter;
    }

    public void setInterfaceOutboundFilter(int interfaceOutboundFilter) {
        this.interfaceOutboundFilter = interfaceOutboundFilter;
    }

    public Integer[] getInterfaceOutboundList() {
        return interfaceOutboundList;
    }

    public void setInterfaceOutboundList(Integer[] interfaceOutboundList) {
        this.interfaceOutboundList = interfaceOutboundList;
    }
}
