package com.huawei.atic.mediation.synchronize;

import com.hs.lego.cbb.resource.sdk.model.ManagedObject;
import com.huawei.atic.mediation.synchronize.snmp.model.SnmpSynchronizeParameter;

/**
 * 网元同步器：由同步映射配置按类名创建
 */
public interface ISynchronizer {

    /**
     * 从设备读取取值并设置到MO的属性上
     *
     * @param managedObject 待填充的MO
     * @param parameter 设备地址和SNMP参数
     */
    void synchronize(ManagedObject managedObject, SnmpSynchronizeParameter parameter);
}
