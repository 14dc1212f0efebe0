/*
 * Plain holder that passes a device address and its SnmpPara to a synchronizer; neither field is
 * checked, so either may be null.
 */
package com.huawei.atic.mediation.synchronize.snmp.model;

import com.huawei.atic.south.model.SnmpPara;

/**
 * SNMP同步请求参数：设备地址和SNMP参数
 */
public class SnmpSynchronizeParameter {

    private String deviceIp;

    private SnmpPara snmpPara;

    public String getDeviceIp() {
        return deviceIp;
    }

    public void setDeviceIp(String deviceIp) {
        this.deviceIp = deviceIp;
    }

    public SnmpPara getSnmpPara() {
        return snmpPara;
    }

    public void setSnmpPara(SnmpPara snmpPara) {
        this.snmpPara = snmpPara;
    }
}
