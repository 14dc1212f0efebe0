/*
 * A contract for finding a device's default protected zone from its device id.
 */
package com.huawei.atic.parents.servcice;

public interface IZoneDeviceParentService {
    /**
     * Returns the id of the default protected zone that holds the device, or null.
     */
    Long getDefaultZoneIdByDevIdToSecne(Long deviceId);
}
