/*
 * A contract for raising and clearing cloud-clean alarms. Both calls take the same flow record,
 * which identifies the device.
 */
package com.huawei.atic.parents.servcice;

import com.hs.atic.cloudclean.model.CloudCleanConfigDevFlow;

public interface CloudCleanAlarmHandlerService {
    /**
     * Raises the alarm that a device's traffic is over its cloud-clean threshold.
     */
    void cloudCleanAbnormalAlarm(CloudCleanConfigDevFlow devFlow);

    /**
     * Clears that alarm.
     */
    void cloudCleanAbnormalAlarmClear(CloudCleanConfigDevFlow devFlow);
}
