package com.huawei.atic.sdk.perfmonitor.service;

import java.util.List;

/**
 * System values of a device read from it.
 */
public interface ISystemTimeService {

    /**
     * @return the device's up time, total disk and free disk, in this order
     */
    List<String> getSysParam(long moId);
}
