/*
 * Checks the CPU usage DAO on a 3 x 3 grid of samples, three CPUs at times 1000, 2000 and 3000,
 * covering lookups by device, CPU index and time window and deletion of everything older than a
 * cutoff.
 */
package com.huawei.atic.perfmonitor.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.hs.lego.core.base.persistance.dao.DbTestSupport;
import com.huawei.atic.sdk.perfmonitor.model.CpuMemUsage;
import com.huawei.atic.sdk.perfmonitor.model.PerfMonitorForm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class CpuMemUsageDaoTest extends DbTestSupport {

    private final CpuMemUsageDao dao = bean("cpuMemUsageDao", CpuMemUsageDao.class);

    @Test
    public void samplesAreSelectedByDeviceCpuAndTimeAndDeletedByAge() {
        rollback(() -> {
            long device = BASE_ID + 200;
            List<CpuMemUsage> samples = new ArrayList<CpuMemUsage>();
            // CPUs are stored from 2 down to 0, so the ascending order asserted below has to come
            // from the query, not from the insert order.
            for (int cpu = 2; cpu >= 0; cpu--) {
                for (long time = 1000; time <= 3000; time += 1000) {
                    CpuMemUsage usage = new CpuMemUsage();
                    usage.setDeviceId(device);
                    usage.setCpuIndex(cpu);
                    usage.setMonitorTime(time);
                    // Usage is time / 100 + cpu: CPU 1 at time 2000 gives 20 + 1 = 21, the value
                    // asserted for the first match below.
                    usage.setCpuUsage((int) (time / 100) + cpu);
                    samples.add(usage);
                }
            }
            dao.saveCpuMemUsage(samples);

            assertEquals(Arrays.asList(0, 1, 2), dao.getCpuIndexById(device, 1000, 2000));
            // A window holding no samples yields null rather than an empty list.
            assertNull(dao.getCpuIndexById(device, 4000, 5000));
            PerfMonitorForm form = new PerfMonitorForm();
            form.setDeviceId(device);
            form.setCpuIndex(1);
            form.setStartTime(2000);
            form.setEndTime(3000);
            // CPU 1 between 2000 and 3000 matches both bounds, giving two samples with the one at
            // 2000 first.
            List<CpuMemUsage> found = dao.getCpuMemUsage(form);
            assertEquals(2, found.size());
            assertEquals(21, found.get(0).getCpuUsage());
            // CPU 0 has three sample times within 0 to 5000.
            assertEquals(3, dao.getTimeByIndex(device, 0, 5000).size());

            // Cutoff 2500 removes the samples at 1000 and 2000 for every CPU, leaving only time
            // 3000.
            dao.deleteDataByTime(2500L);
            assertEquals(1, dao.getTimeByIndex(device, 0, 5000).size());
        });
    }
}
