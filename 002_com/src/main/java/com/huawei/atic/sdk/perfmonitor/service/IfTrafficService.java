/*
 * Stores interface traffic samples, prunes them by age and reads them back per device, interface
 * and time range; it also reports a device's interfaces and their status.
 */
package com.huawei.atic.sdk.perfmonitor.service;

import com.huawei.atic.sdk.perfmonitor.model.DeviceIfTraffic;
import com.huawei.atic.sdk.perfmonitor.model.PerfMonitorForm;

import java.util.List;
import java.util.Map;

/**
 * Samples of the traffic of devices' interfaces.
 */
public interface IfTrafficService {

    /**
     * Takes a whole batch of samples in one call.
     */
    void saveIfTraffic(List<DeviceIfTraffic> trafficList);

    /**
     * Deletes the samples taken before this time (milliseconds).
     */
    void deleteDataByTime(long time);

    /**
     * @return the device's interfaces, index to description, or null when it has none
     */
    Map<Integer, String> getIfIndexById(long moId);

    /**
     * The form gives the device, the interface and the time range in milliseconds.
     */
    List<DeviceIfTraffic> queryIfTaffic(PerfMonitorForm form);

    /**
     * @return the operational status of the interface, or null when it is unknown
     */
    String getInterStatus(long moId, String ifIndex);
}
