/*
 * Passes interface traffic requests straight to IfTrafficDao. It saves and purges samples, maps a
 * device's interface indexes, runs form queries and reads one interface's operational status. The
 * DAO must be set through setIfTrafficDao before any method is called.
 */
package com.huawei.atic.perfmonitor.service.impl;

import com.huawei.atic.device.model.Interface;
import com.huawei.atic.perfmonitor.dao.IfTrafficDao;
import com.huawei.atic.sdk.perfmonitor.model.DeviceIfTraffic;
import com.huawei.atic.sdk.perfmonitor.model.PerfMonitorForm;
import com.huawei.atic.sdk.perfmonitor.service.IfTrafficService;

import java.util.List;
import java.util.Map;

/**
 * Interface traffic samples, kept by IfTrafficDao.
 */
public class IfTrafficServiceImpl implements IfTrafficService {

    /**
     * Injected through the setter; every method dereferences it without a null check.
     */
    private IfTrafficDao ifTrafficDao;

    @Override
    public void saveIfTraffic(List<DeviceIfTraffic> trafficList) {
        ifTrafficDao.saveIfTraffic(trafficList);
    }

    @Override
    public void deleteDataByTime(long time) {
        ifTrafficDao.deleteDataByTime(time);
    }

    @Override
    public Map<Integer, String> getIfIndexById(long moId) {
        return ifTrafficDao.getIfIndexById(moId);
    }

    @Override
    public List<DeviceIfTraffic> queryIfTaffic(PerfMonitorForm form) {
        return ifTrafficDao.getIfTraffic(form);
    }

    /**
     * @return the interface's ifOperStatus as the device reports it (1 up, 2 down, ...)
     */
    @Override
    public String getInterStatus(long moId, String ifIndex) {
        Interface inter = ifTrafficDao.getOperStatus(moId, ifIndex);
        // An interface the DAO cannot find gives null rather than a status string; otherwise the
        // numeric status becomes its decimal text, so 2 becomes "2".
        return null == inter ? null : String.valueOf(inter.getIfOperStatus());
    }

    public void setIfTrafficDao(IfTrafficDao ifTrafficDao) {
        this.ifTrafficDao = ifTrafficDao;
    }
}
