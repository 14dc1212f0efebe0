package com.huawei.atic.alarm.service;

/**
 * Receives the collectors' alarms over RMI and keeps them for the alarm thread.
 */
public interface ISecneCollectorRmiProxyService {

    /**
     * @return the buffer that the alarms sent by the collectors go to
     */
    SecneAlarmEntryBuffer getAlarmEntityBuffer();
}
