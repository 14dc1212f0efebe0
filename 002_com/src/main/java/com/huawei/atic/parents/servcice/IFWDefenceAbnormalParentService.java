/*
 * Declares a single operation, createByDeviceId, that takes a Long device id and returns nothing.
 */
package com.huawei.atic.parents.servcice;

public interface IFWDefenceAbnormalParentService {
    void createByDeviceId(Long deviceId);
}
