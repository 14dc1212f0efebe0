/*
 * A contract for the devices' cloud-clean thresholds: listing them, recording a device's current
 * traffic and clearing that traffic again. Every call identifies devices by id.
 */
package com.huawei.atic.parents.servcice;

import com.hs.atic.cloudclean.form.CloudCleanConfigDevFlowForm;
import com.hs.atic.cloudclean.model.CloudCleanConfigDevFlow;

import java.util.List;

public interface ICloudCleanConfigParentsService {
    /**
     * Returns the cloud-clean traffic threshold of each device.
     */
    List<CloudCleanConfigDevFlowForm> queryDevFlowList();

    /**
     * Passes on a device's current traffic against its threshold.
     */
    void notifyDevFlowList(CloudCleanConfigDevFlow devFlow);

    /**
     * Removes the cloud-clean alarm entries of a device.
     */
    void deleteByAlarm(long deviceId);
}
