/*
 * Passes every CPU and memory sample call straight to the injected CpuMemUsageDao, adding no
 * checks or conversion; results and exceptions are the DAO's own.
 */
package com.huawei.atic.perfmonitor.service.impl;

import com.huawei.atic.perfmonitor.dao.CpuMemUsageDao;
import com.huawei.atic.sdk.perfmonitor.model.CpuMemUsage;
import com.huawei.atic.sdk.perfmonitor.model.PerfMonitorForm;
import com.huawei.atic.sdk.perfmonitor.service.ICpuMemUsageService;

import java.util.List;

/**
 * CPU and memory samples, kept by CpuMemUsageDao.
 */
public class CpuMemUsageServiceImpl implements ICpuMemUsageService {

    private CpuMemUsageDao cpuMemUsageDao;

    @Override
    public void saveCpuMemUsage(List<CpuMemUsage> cpuMemUsageList) {
        cpuMemUsageDao.saveCpuMemUsage(cpuMemUsageList);
    }

    @Override
    public void deleteDataByTime(long time) {
        // The DAO decides which samples are removed relative to the given time.
        cpuMemUsageDao.deleteDataByTime(time);
    }

    @Override
    public List<Integer> getCpuIndexById(long moId, long startTime, long endTime) {
        // The object id and time window are passed on unchanged.
        return cpuMemUsageDao.getCpuIndexById(moId, startTime, endTime);
    }

    @Override
    public List<CpuMemUsage> getCpuMemUsage(PerfMonitorForm form) {
        return cpuMemUsageDao.getCpuMemUsage(form);
    }

    @Override
    public List<CpuMemUsage> getTimeByIndex(long moId, long startTime, long endTime) {
        return cpuMemUsageDao.getTimeByIndex(moId, startTime, endTime);
    }

    /**
     * Must be called before any other method, since every method uses the DAO.
     */
    public void setCpuMemUsageDao(CpuMemUsageDao cpuMemUsageDao) {
        this.cpuMemUsageDao = cpuMemUsageDao;
    }
}
