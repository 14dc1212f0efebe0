/*
 * Mutable bean with the id, address, name, type and encrypKey of the collector the settings page
 * edits; primitive id and type default to 0 when unset.
 */
package com.huawei.atic.collector.vo;

/**
 * The collector that the collector settings page edits.
 */
public class CollectorVo {

    private long collectorId;

    private String collectorIp;

    private String collectorName;

    private int collectorType;

    private String encrypKey;

    public long getCollectorId() {
        return collectorId;
    }

    public void setCollectorId(long collectorId) {
        this.collectorId = collectorId;
    }

    public String getCollectorIp() {
        return collectorIp;
    }

    public void setCollectorIp(String collectorIp) {
        this.collectorIp = collectorIp;
    }

    public String getCollectorName() {
        return collectorName;
    }

    public void setCollectorName(String collectorName) {
        this.collectorName = collectorName;
    }

    public int getCollectorType() {
        return collectorType;
    }

    public void setCollectorType(int collectorType) {
        this.collectorType = collectorType;
    }

    public String getEncrypKey() {
        return encrypKey;
    }

    public void setEncrypKey(String encrypKey) {
        this.encrypKey = encrypKey;
    }
}
