/*
 * JPA entity for a collector in table t_atic_collector, in the catalog named in the annotation. No
 * @Id is declared here, so the identifier and any further mapped columns come from TopoObject.
 * Each field names its column explicitly, so renaming a field leaves the table unchanged.
 * Primitive int fields read 0 until a poll writes them.
 */
package com.huawei.atic.device.model;

import com.hs.lego.cbb.resource.sdk.model.TopoObject;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * A log collector, a managed object of its own (moId). Its state, CPU, memory and disk use are
 * written by the state poll.
 */
@Entity
@Table(name = "t_atic_collector", catalog = "lego")
public class Collector extends TopoObject {

    /**
     * This version id is fixed for Collector alone, separate from its superclass's serialization
     * id.
     */
    private static final long serialVersionUID = 547121904736343771L;

    @Column(name = "collector_name")
    private String collectorName;

    @Column(name = "collector_type")
    private int collectorType;

    /**
     * The column is named encryp_key to match the field, and sized 1024 instead of the default
     * 255.
     */
    @Column(name = "encryp_key", length = 1024)
    private String encrypKey;

    /**
     * The field name differs from its column, collector_status. JPQL queries use
     * ddosCollectorStatus, while native SQL uses the column name.
     */
    @Column(name = "collector_status")
    private int ddosCollectorStatus;

    /**
     * CPU and memory use are ints, 0 before the first poll, while disk use is free text up to 2048
     * characters.
     */
    @Column(name = "collector_cpuinfo")
    private int collectorCpuinfo;

    @Column(name = "collector_memoryinfo")
    private int collectorMemoryinfo;

    @Column(name = "collector_diskinfo", length = 2048)
    private String collectorDiskinfo;

    /**
     * A primitive boolean, so an unset value is false. The accessors are getIsTopMo and
     * setIsTopMo, so bean-based tools see a property named isTopMo.
     */
    @Column(name = "is_top_mo")
    private boolean isTopMo;

    /**
     * Maps to a plain uuid column. Nothing here generates a value, so it stays null until set.
     */
    @Column(name = "uuid")
    private String uuid;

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

    public int getDdosCollectorStatus() {
        return ddosCollectorStatus;
    }

    public void setDdosCollectorStatus(int ddosCollectorStatus) {
        this.ddosCollectorStatus = ddosCollectorStatus;
    }

    public int getCollectorCpuinfo() {
        return collectorCpuinfo;
    }

    public void setCollectorCpuinfo(int collectorCpuinfo) {
        this.collectorCpuinfo = collectorCpuinfo;
    }

    public int getCollectorMemoryinfo() {
        return collectorMemoryinfo;
    }

    public void setCollectorMemoryinfo(int collectorMemoryinfo) {
        this.collectorMemoryinfo = collectorMemoryinfo;
    }

    public String getCollectorDiskinfo() {
        return collectorDiskinfo;
    }

    public void setCollectorDiskinfo(String collectorDiskinfo) {
        this.collectorDiskinfo = collectorDiskinfo;
    }

    public boolean getIsTopMo() {
        return isTopMo;
    }

    public void setIsTopMo(boolean isTopMo) {
        this.isTopMo = isTopMo;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
