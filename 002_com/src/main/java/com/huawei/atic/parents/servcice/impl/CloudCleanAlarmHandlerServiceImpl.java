/*
 * Turns flow records into CloudCleanAlarm rows. Raising inserts a new row copied from the record,
 * and clearing stamps every still-open row of the device with the clear time. The injected DAO
 * must be set before either call.
 */
package com.huawei.atic.parents.servcice.impl;

import com.hs.atic.cloudclean.model.CloudCleanConfigDevFlow;
import com.hs.lego.core.base.persistance.dao.CommonDaoImpl;
import com.huawei.atic.parents.model.CloudCleanAlarm;
import com.huawei.atic.parents.servcice.CloudCleanAlarmHandlerService;

/**
 * Raises and clears the cloud-clean alarms (CloudCleanAlarm rows).
 */
public class CloudCleanAlarmHandlerServiceImpl implements CloudCleanAlarmHandlerService {

    private CommonDaoImpl commonDao;

    @Override
    public void cloudCleanAbnormalAlarm(CloudCleanConfigDevFlow devFlow) {
        // Each call adds a new row. Raising twice without a clear leaves two open alarms, and one
        // clear then closes both.
        CloudCleanAlarm alarm = new CloudCleanAlarm();
        alarm.setDeviceId(devFlow.getDeviceId());
        alarm.setDeviceIp(devFlow.getDeviceIp());
        alarm.setDeviceName(devFlow.getDeviceName());
        alarm.setDevFlowValue(devFlow.getDevFlowValue());
        alarm.setCurFlowValue(devFlow.getCurFlowValue());
        alarm.setRaiseTime(System.currentTimeMillis());
        commonDao.save(alarm);
    }

    /**
     * Clears the device's standing alarms.
     */
    @Override
    public void cloudCleanAbnormalAlarmClear(CloudCleanConfigDevFlow devFlow) {
        // The "clearTime is null" condition skips rows that are already cleared, so a repeated
        // clear changes nothing.
        commonDao.updateByHql("update CloudCleanAlarm set clearTime = ? where deviceId = ? and clearTime is null",
                new Object[] {System.currentTimeMillis(), devFlow.getDeviceId()});
    }

    public void setCommonDao(CommonDaoImpl commonDao) {
        this.commonDao = commonDao;
    }
}
