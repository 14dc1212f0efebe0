/*
 * Reads a device's up time and the summed size and free space of its fixed disks over SNMP through
 * IAticDeviceService, and returns them as three strings. The up time decides whether anything is
 * returned at all. The disk read is best effort, so a failing table read still yields the up time
 * with zero or partial sums.
 */
package com.huawei.atic.perfmonitor.service.impl;

import com.hs.lego.core.base.constant.Module;
import com.hs.lego.core.sdk.log.Log;
import com.hs.lego.core.sdk.log.LogFactory;
import com.huawei.atic.sdk.perfmonitor.service.ISystemTimeService;
import com.huawei.atic.secne.sdk.service.IAticDeviceService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A device's up time (sysUpTime, as snmp4j writes time ticks: "1 day, 2:03:04.56") and its fixed
 * disks' total and free bytes (HOST-RESOURCES-MIB hrStorageTable), read by SNMP.
 */
public class SystemTimeServiceImpl implements ISystemTimeService {

    private static final String SYS_UP_TIME = "1.3.6.1.2.1.1.3.0";

    private static final String STORAGE_FIXED_DISK = "1.3.6.1.2.1.25.2.1.4";

    /** hrStorageType, hrStorageAllocationUnits, hrStorageSize, hrStorageUsed. */
    private static final String[] STORAGE_COLUMNS = {"1.3.6.1.2.1.25.2.3.1.2", "1.3.6.1.2.1.25.2.3.1.4",
        "1.3.6.1.2.1.25.2.3.1.5", "1.3.6.1.2.1.25.2.3.1.6"};

    private static final Log LOG = LogFactory.getInstance(Module.ATIC_CBB_SECNE);

    /**
     * Injected through the setter; both the single get and the table walk go through it.
     */
    private IAticDeviceService aticDeviceService;

    /**
     * @return up time, total disk and free disk; empty when the device does not answer
     */
    @Override
    public List<String> getSysParam(long moId) {
        List<String> upTime;
        try {
            upTime = aticDeviceService.snmpGet(Collections.singletonList(SYS_UP_TIME), moId);
        } catch (RuntimeException e) {
            LOG.error("cannot read the up time of device " + moId, e);
            return new ArrayList<String>();
        }
        // A reply without a value counts as no answer, so callers never get a list that starts
        // with a null up time.
        if (upTime == null || upTime.isEmpty() || upTime.get(0) == null) {
            return new ArrayList<String>();
        }
        long total = 0;
        long free = 0;
        try {
            // Each row holds the four columns in STORAGE_COLUMNS order; rows of another length or
            // another storage type are skipped.
            for (String[] row : aticDeviceService.snmpGetTable(STORAGE_COLUMNS, moId)) {
                if (row.length == STORAGE_COLUMNS.length && STORAGE_FIXED_DISK.equals(row[0])) {
                    long unit = Long.parseLong(row[1]);
                    long size = Long.parseLong(row[2]);
                    long used = Long.parseLong(row[3]);
                    // Sizes count allocation units, so bytes are units times unit size: 1000 units
                    // of 4096 bytes with 250 used give a total of 4096000 and a free of 3072000.
                    total += size * unit;
                    free += (size - used) * unit;
                }
            }
        } catch (RuntimeException e) {
            LOG.error("cannot read the disks of device " + moId, e);
        }
        // Callers rely on this order: up time text, then total bytes, then free bytes.
        List<String> result = new ArrayList<String>();
        result.add(upTime.get(0));
        result.add(String.valueOf(total));
        result.add(String.valueOf(free));
        return result;
    }

    public void setAticDeviceService(IAticDeviceService aticDeviceService) {
        this.aticDeviceService = aticDeviceService;
    }
}
