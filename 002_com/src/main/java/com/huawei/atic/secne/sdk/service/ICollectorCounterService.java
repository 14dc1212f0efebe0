/*
 * Reads the live figures of one collector per call: packet rates and times, unresolved packet
 * counts, address counts and JVM memory. Every method takes the collector's address, so one
 * service instance serves all collectors.
 */
package com.huawei.atic.secne.sdk.service;

/**
 * The counters of one collector, asked over RMI by its address.
 */
public interface ICollectorCounterService {

    String getPacketReceiveRate(String collectorIp);

    long getPacketReceviedLastTime(String collectorIp);

    int getUnresoledFlowPacketCount(String collectorIp);

    int getUnresolvedCapturePacketCount(String collectorIp);

    int getAllIpsNum(String collectorIp);

    int getDefaultBizInIpsNum(String collectorIp);

    String getFreeJVMMemory(String collectorIp);

    String getMaxJVMMemory(String collectorIp);

    String getUsedJVMMemory(String collectorIp);

    int getReceiveCount(String collectorIp);

    long getBeginCountTime(String collectorIp);
}
