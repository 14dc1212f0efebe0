/*
 * Stores CPU and memory samples, prunes them by age and reads them back per device, CPU and time
 * range for the performance charts.
 */
package com.huawei.atic.sdk.perfmonitor.service;

import com.huawei.atic.sdk.perfmonitor.model.CpuMemUsage;
import com.huawei.atic.sdk.perfmonitor.model.PerfMonitorForm;

import java.util.List;

/**
 * Samples of the CPU and memory use of devices.
 */
public interface ICpuMemUsageService {

    /**
     * Takes a whole batch of samples in one call.
     */
    void saveCpuMemUsage(List<CpuMemUsage> cpuMemUsageList);

    /**
     * Deletes the samples taken before this time (milliseconds).
     */
    void deleteDataByTime(long time);

    /**
     * @return the CPUs with samples in the time range, or null when none has
     */
    List<Integer> getCpuIndexById(long moId, long startTime, long endTime);

    /**
     * The form gives the device, the CPU and the time range in milliseconds.
     */
    List<CpuMemUsage> getCpuMemUsage(PerfMonitorForm form);

    /**
     * @return the samples of CPU 0 in the time range
     */
    List<CpuMemUsage> getTimeByIndex(long moId, long startTime, long endTime);
}
