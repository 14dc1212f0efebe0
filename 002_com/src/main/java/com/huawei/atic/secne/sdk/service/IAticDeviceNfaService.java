/*
 * Service contract that reads flow-device settings by device id or by flowspec flag, and tells
 * whether a given device is the active flowspec one.
 */
package com.huawei.atic.secne.sdk.service;

import com.huawei.atic.device.model.AticDeviceNfa;

/**
 * The settings of flow devices (device type 5) beside their device row.
 */
public interface IAticDeviceNfaService {

    /**
     * @return the settings, or null when the device has none
     */
    AticDeviceNfa findByMoid(Long moId);

    /**
     * @return the flow device with this flowspec flag, or null when none has it
     */
    AticDeviceNfa findByFlowspec(boolean flowspec);

    /**
     * @return true when this device is the flow device with flowspec on
     */
    boolean isActiveFlowspecNfaDevice(Long moId);

    /**
     * In AticDeviceNfaServiceImpl this goes unchanged to the DAO's saveOrUpdate.
     */
    void saveOrUpdate(AticDeviceNfa aticDeviceNfa);
}
