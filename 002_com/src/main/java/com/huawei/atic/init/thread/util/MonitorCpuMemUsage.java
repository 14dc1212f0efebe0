/*
 * Collects CPU and memory usage from each device the device service marks for monitoring, using
 * SNMP queries chosen by device model or type, and saves the readings through the CPU/memory usage
 * service. monitor first refreshes per-device tracking state, then fetches each device's readings
 * with getDevCpuMemUsage and decides whether to save them. Readings with a zero CPU value, or a
 * known CPU index that went missing, are held back and counted per device and CPU index. They are
 * saved once some counter reaches three, and the device's counters are then cleared. The tracking
 * maps are static, so all instances share them.
 */
package com.huawei.atic.init.thread.util;

import com.hs.lego.core.base.constant.Module;
import com.hs.lego.core.sdk.base.ServiceContext;
import com.hs.lego.core.sdk.log.Log;
import com.hs.lego.core.sdk.log.LogFactory;
import com.huawei.atic.device.model.AticDevice;
import com.huawei.atic.device.model.AticDeviceRouter;
import com.huawei.atic.sdk.perfmonitor.model.CpuMemUsage;
import com.huawei.atic.sdk.perfmonitor.service.ICpuMemUsageService;
import com.huawei.atic.secne.sdk.service.IAticDeviceRouterService;
import com.huawei.atic.secne.sdk.service.IAticDeviceService;
import com.huawei.atic.util.DevCpuDescrUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.snmp4j.smi.OID;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.util.TableEvent;

/*******************************************************************************
 *
 * <p>Description: 脚本资产cpu和内存使用率监控</p>
 *
 ******************************************************************************/
public class MonitorCpuMemUsage {
    /**
     * Failure count at which held-back readings are saved anyway; it is checked with >=, so the
     * third failure triggers a save.
     */
    private static final int MAX_ERROR_TIMES = 3;
    /**
     * Device id to (CPU index to failure count). Cleared for a device after each save, and
     * replaced with an empty map when the device is reset.
     */
    private static Map<Long, Map<Integer, Integer>> deviceIdCpuIndex2ErrorTimes = new HashMap<>();
    /**
     * Device id to every CPU index seen since the device's last reset; indices are only appended
     * here.
     */
    private static Map<Long, List<Integer>> deviceId2CpuIndex = new HashMap<>();
    /**
     * Device id to true when the device was reset in the current round (first sighting or SPU slot
     * change); this relaxes the missing-CPU check.
     */
    private static Map<Long, Boolean> syncDevice = new HashMap<>();
    /**
     * Device id to the SPU slot recorded at its last reset; a different slot triggers a reset.
     */
    private static Map<Long, String> deviceSlot = new HashMap<>();
    private Log logger = LogFactory.getInstance(Module.ATIC_CBB_SECNE);
    private ICpuMemUsageService iCpuMemUsageService;

    /**
     * 采集需要监控的设备的cpu和内存使用率并保存
     */
    public void monitor() {

        List<AticDevice> deviceList = getAticDeviceList();

        // A null device list skips the round. Devices no longer returned keep their entries in the
        // static maps.
        if (null != deviceList) {
            for (AticDevice aticDevice : deviceList) {
                String slot = deviceSlot.get(aticDevice.getMoId());
                // A known device whose slot is unchanged keeps its counters and CPU index list.
                if (null != slot && aticDevice.getSpuSlot().equals(slot)) {
                    syncDevice.put(aticDevice.getMoId(), false);
                } else {
                    logger.info("~~~~~~~~~~~~~~~~~~~init params.");
                    // First sighting or changed slot: record the slot, and start with empty
                    // counters and an empty index list.
                    syncDevice.put(aticDevice.getMoId(), true);
                    deviceSlot.put(aticDevice.getMoId(),
                            aticDevice.getSpuSlot());
                    deviceIdCpuIndex2ErrorTimes.put(aticDevice.getMoId(),
                            new HashMap<Integer, Integer>());
                    deviceId2CpuIndex.put(aticDevice.getMoId(),
                            new ArrayList<Integer>());
                }
            }
            // Any exception for one device is caught at the end, logged with its address, and only
            // that device is skipped this round.
            for (AticDevice aticDevice : deviceList) {
                try {
                    List<CpuMemUsage> cpuMemList = getDevCpuMemUsage(aticDevice);
                    List<Integer> list = deviceId2CpuIndex
                            .get(aticDevice.getMoId());
                    // Learns new CPU indices, so an index once seen is expected in every later
                    // round until the next reset. The aggregate entry with index 0 from the
                    // default branch is learned the same way.
                    for (CpuMemUsage cpuMemUsage : cpuMemList) {
                        if (!list.contains(cpuMemUsage.getCpuIndex())) {
                            logger.info("~~~~~~~list don't contains this cpu.");
                            list.add(cpuMemUsage.getCpuIndex());
                        }
                    }
                    boolean existsZero = false;
                    boolean existsAllCpu = true;
                    // For each expected index, a zero-CPU reading with that index increments its
                    // counter. An index with no reading at all increments it too, in the block
                    // after the inner loop.
                    for (Integer cpuIndex : list) {
                        boolean existsThisCpu = false;
                        for (CpuMemUsage cpuMemUsage : cpuMemList) {
                            if (0 == cpuMemUsage.getCpuUsage()
                                    && cpuIndex.equals(cpuMemUsage
                                            .getCpuIndex())) {
                                existsZero = true;
                                Map<Integer, Integer> map = deviceIdCpuIndex2ErrorTimes
                                        .get(cpuMemUsage.getDeviceId());
                                logger.info("~~~~~~~~~existsZero deviceIdCpuIndex2ErrorTimes : "
                                        + map);
                                Integer errorTimes = map.get(cpuMemUsage
                                        .getCpuIndex());
                                if (null == errorTimes) {
                                    errorTimes = 0;
                                }
                                errorTimes++;
                                logger.warn("device id : "
                                        + aticDevice.getMoId()
                                        + " ,error Msg : " + cpuMemList);
                                map.put(cpuMemUsage.getCpuIndex(), errorTimes);
                            }
                            // On a reset device, the first reading counts as a match and ends the
                            // scan. No index is treated as missing in that round, and the zero
                            // check above is applied only to that first reading.
                            if (syncDevice.get(aticDevice.getMoId())) {
                                existsThisCpu = true;
                                break;
                            } else if (cpuMemUsage.getCpuIndex() == cpuIndex) {
                                existsThisCpu = true;
                                break;
                            }
                        }
                        // Example: index 3 was seen last round but no reading has it now, so its
                        // counter goes from 1 to 2 and existsAllCpu becomes false.
                        if (!existsThisCpu) {
                            existsAllCpu = false;
                            Map<Integer, Integer> map = deviceIdCpuIndex2ErrorTimes
                                    .get(aticDevice.getMoId());
                            Integer errorTimes = map.get(cpuIndex);
                            if (null == errorTimes) {
                                errorTimes = 0;
                            }
                            errorTimes++;
                            logger.warn("device id : " + aticDevice.getMoId()
                                    + " ,error Msg : " + cpuMemList);
                            map.put(cpuIndex, errorTimes);
                            deviceIdCpuIndex2ErrorTimes.put(
                                    aticDevice.getMoId(), map);
                        }
                    }
                    // Any zero or missing CPU holds back the save unless some counter has reached
                    // MAX_ERROR_TIMES.
                    if (existsZero || !existsAllCpu) {
                        boolean overTimes = false;
                        // The search covers every device's counters, not only the current one's.
                        // It stops at the first count of at least 3 and resets just that count to
                        // 0. Example: this device's index 2 reads 0 in three rounds; counts 1 and
                        // 2 skip the save, and count 3 is reset and lets the save run.
                        for (Map.Entry<Long, Map<Integer, Integer>> entry : deviceIdCpuIndex2ErrorTimes
                                .entrySet()) {
                            Map<Integer, Integer> value = entry.getValue();
                            for (Map.Entry<Integer, Integer> cpuIndex2ErrorTimes : value
                                    .entrySet()) {
                                Integer errorTimes = cpuIndex2ErrorTimes
                                        .getValue();
                                logger.info("~~~~~~~~~~~errorTimes : "
                                        + errorTimes);
                                if (null == errorTimes) {
                                    errorTimes = 0;
                                }
                                if (errorTimes < MAX_ERROR_TIMES) {
                                    logger.warn("some cpu usage is 0. deviceId : "
                                            + entry.getKey()
                                            + "cpu index is "
                                            + cpuIndex2ErrorTimes.getKey()
                                            + " error time is "
                                            + errorTimes);
                                    continue;
                                } else {
                                    errorTimes = 0;
                                    value.put(cpuIndex2ErrorTimes.getKey(),
                                            errorTimes);
                                    deviceIdCpuIndex2ErrorTimes.put(
                                            entry.getKey(), value);
                                    overTimes = true;
                                    break;
                                }
                            }
                            if (overTimes) {
                                break;
                            }
                        }
                        // No counter reached the limit: this device's readings are not saved this
                        // round, and its counters keep their values for the next round.
                        if (!overTimes) {
                            continue;
                        }
                    }
                    // Reaching here means the readings will be saved, so all of this device's
                    // counters start again from zero.
                    Map<Integer, Integer> map = deviceIdCpuIndex2ErrorTimes
                            .get(aticDevice.getMoId());
                    map.clear();
                    deviceIdCpuIndex2ErrorTimes.put(aticDevice.getMoId(), map);
                    // The service is looked up on the first save and cached in the instance field
                    // for later rounds.
                    if (null == iCpuMemUsageService) {
                        iCpuMemUsageService = ServiceContext
                                .getInstance()
                                .getService("iCpuMemUsageService",
                                        ICpuMemUsageService.class);
                    }
                    iCpuMemUsageService.saveCpuMemUsage(cpuMemList);
                } catch (Exception e) {
                    logger.error("When monitor decvice("
                            + aticDevice.getIpAddress()
                            + ") cpu and memory,some errors happened.", e);
                }
            }
        }
    }

    /**
     * Asks the device service for the devices to monitor. The result may be null, which monitor
     * treats as nothing to do.
     */
    private List<AticDevice> getAticDeviceList() {
        ServiceContext context = ServiceContext.getInstance();
        IAticDeviceService aticDeviceService = context.getService(
                "aticDeviceService", IAticDeviceService.class);
        List<AticDevice> aticDeviceList = aticDeviceService
                .getNeedMonitorDevice();

        return aticDeviceList;
    }

    /**
     * Returns an empty AticDeviceRouter when the router service is not registered; otherwise
     * returns whatever findByMoId gives, which may be null.
     */
    private AticDeviceRouter getRouteDeviceOid(Long moId) {
        ServiceContext context = ServiceContext.getInstance();
        IAticDeviceRouterService aticDeviceRouteService = context.getService(
                "aticDeviceRouterService", IAticDeviceRouterService.class);
        AticDeviceRouter aticDeviceRouter = new AticDeviceRouter();
        if (null != aticDeviceRouteService) {
            aticDeviceRouter = aticDeviceRouteService.findByMoId(moId);
        }
        return aticDeviceRouter;
    }

    /**
     * Define Function: 获取设备（非虚拟设备）的Cpu、memory信息
     */
    private List<CpuMemUsage> getDevCpuMemUsage(AticDevice aticDevice) {
        // Returns null when the queried SNMP data is absent, otherwise a list of readings. The
        // OIDs and the parsing depend first on the device model, then on the device type, with a
        // default branch for all other devices.
        CpuMemUsage devUsage;
        List<CpuMemUsage> resultList = new ArrayList<>();
        ServiceContext context = ServiceContext.getInstance();
        IAticDeviceService aticDeviceService = context.getService(
                "aticDeviceService", IAticDeviceService.class);
        List<TableEvent> usageList = null;
        // The model match is case-insensitive, lower-casing with the default locale. This branch
        // keeps only the first row whose CPU value is above 0, as one reading with CPU index 0; if
        // no row qualifies, the empty list is returned.
        if (aticDevice.getDeviceModel().toLowerCase(Locale.getDefault())
                .contains("antiddos1")) {
            String[] usageOid = new String[] {
                    ".1.3.6.1.4.1.2011.5.25.31.1.1.1.1.5",
                    ".1.3.6.1.4.1.2011.5.25.31.1.1.1.1.7" };
            usageList = aticDeviceService.snmpGetTableOrigial(usageOid,
                    aticDevice.getMoId());
            if (null != usageList && !usageList.isEmpty()) {
                for (TableEvent item : usageList) {
                    VariableBinding[] vb = item.getColumns();
                    int cpuUsage = vb[0].getVariable().toInt();
                    int memoryUsage = vb[1].getVariable().toInt();
                    if (cpuUsage > 0) {
                        CpuMemUsage usageObj = new CpuMemUsage();
                        usageObj.setMonitorTime(System.currentTimeMillis());
                        usageObj.setDeviceId(aticDevice.getMoId());
                        usageObj.setCpuIndex(0);
                        usageObj.setCpuUsage(cpuUsage);
                        usageObj.setMemUsage(memoryUsage);
                        resultList.add(usageObj);
                        return resultList;
                    }
                }
            } else {
                return null;
            }
        } else if (aticDevice.getDeviceType() == 6) {
            // For type 6, the CPU and memory OIDs come from the device's router record instead of
            // fixed strings.
            AticDeviceRouter aticRouter = getRouteDeviceOid(aticDevice
                    .getMoId());
            if (null == aticRouter) {
                return null;
            }
            String cpuOid = aticRouter.getCpuOid();
            String memeryOid = aticRouter.getMemeryOid();
            // Both OIDs empty means there is nothing to query; if only one is set, both are still
            // sent in the request.
            if (cpuOid.isEmpty() && memeryOid.isEmpty()) {
                return null;
            } else {
                CpuMemUsage usageObj = new CpuMemUsage();
                usageObj.setMonitorTime(System.currentTimeMillis());
                usageObj.setDeviceId(aticDevice.getMoId());
                usageObj.setCpuIndex(0);
                List<String> routeOids = new ArrayList<>();
                routeOids.add(cpuOid);
                routeOids.add(memeryOid);
                List<String> usageResult = aticDeviceService.snmpGet(routeOids,
                        aticDevice.getMoId());
                if (null == usageResult || usageResult.isEmpty()) {
                    return null;
                } else {
                    // Each value is parsed separately, and a non-numeric or missing value becomes
                    // 0 instead of dropping the reading. Example: a result of ["37", "abc"] gives
                    // CPU 37 and memory 0, and that 0 CPU would not be counted as zero later.
                    try {
                        usageObj.setCpuUsage(Integer.parseInt(usageResult
                                .get(0)));
                    } catch (Exception e) {
                        usageObj.setCpuUsage(0);
                    }
                    try {
                        usageObj.setMemUsage(Integer
                                .parseInt(usageResult.get(1)));
                    } catch (Exception e) {
                        usageObj.setMemUsage(0);
                    }
                    resultList.add(usageObj);
                }
            }
        } else if (aticDevice.getDeviceType() == 5) {
            // These are the same column strings as the model branch but without the leading dot.
            // Values are parsed as decimals and truncated, so "12.7" is stored as 12.
            String[] usageOid = new String[] {
                    "1.3.6.1.4.1.2011.5.25.31.1.1.1.1.5",
                    "1.3.6.1.4.1.2011.5.25.31.1.1.1.1.7" };
            usageList = aticDeviceService.snmpGetTableOrigial(usageOid,
                    aticDevice.getMoId());
            if (null != usageList && !usageList.isEmpty()) {
                for (TableEvent item : usageList) {
                    VariableBinding[] vb = item.getColumns();
                    double cpuUsage = Double
                            .valueOf(vb[0].getVariable().toString());
                    double memoryUsage = Double.valueOf(vb[1].getVariable()
                            .toString());
                    if (cpuUsage > 0) {
                        CpuMemUsage usageObj = new CpuMemUsage();
                        usageObj.setMonitorTime(System.currentTimeMillis());
                        usageObj.setDeviceId(aticDevice.getMoId());
                        usageObj.setCpuIndex(0);
                        usageObj.setCpuUsage((int) cpuUsage);
                        usageObj.setMemUsage((int) memoryUsage);
                        resultList.add(usageObj);
                        return resultList;
                    }
                }
            } else {
                return null;
            }
        } else {
            // Default branch: a three-column table whose columns are used as CPU usage, memory
            // size and free memory for each row.
            String[] usageOid = new String[] { ".1.3.6.1.4.1.2011.6.3.4.1.3",
                    ".1.3.6.1.4.1.2011.6.3.5.1.1.2",
                    ".1.3.6.1.4.1.2011.6.3.5.1.1.3" };
            usageList = aticDeviceService.snmpGetTableOrigial(usageOid,
                    aticDevice.getMoId());
            if (null == usageList || usageList.isEmpty()) {
                return null;
            }
            // The aggregate entry with CPU index 0 is added first and filled in after the loop
            // with the mean CPU and the overall memory percentage.
            devUsage = new CpuMemUsage();
            long systemTime = System.currentTimeMillis();
            devUsage.setMonitorTime(systemTime);
            devUsage.setDeviceId(aticDevice.getMoId());
            devUsage.setCpuIndex(0);
            resultList.add(devUsage);
            // Divisor for the CPU mean; it starts at the row count and drops by one for each row
            // filtered out by slot.
            int cpuUsageSize = usageList.size();
            for (TableEvent item : usageList) {
                VariableBinding[] vb = item.getColumns();
                CpuMemUsage usageObj = new CpuMemUsage();
                if (null != item.getIndex()) {
                    OID index = item.getIndex();
                    // 获取oID
                    int[] indexArr = index.toIntArray();
                    // The CPU index is the second component of the row's index OID.
                    int cpuIndex = indexArr[1];
                    // 按SPU槽位过滤cpu
                    if (!DevCpuDescrUtil.checkSpuSlot(aticDevice, cpuIndex)) {
                        cpuUsageSize--;
                        continue;
                    }
                    int cpuUsage = vb[0].getVariable().toInt();
                    long memorySize = vb[1].getVariable().toLong();
                    long memoryFree = vb[2].getVariable().toLong();
                    long memoryUsed = memorySize - memoryFree;
                    usageObj.setMonitorTime(systemTime);
                    usageObj.setDeviceId(aticDevice.getMoId());
                    usageObj.setCpuIndex(cpuIndex);
                    usageObj.setCpuUsage(cpuUsage);
                    // Per-CPU memory percentage, truncated: size 1000 and free 400 give used 600,
                    // and 600 * 100 / 1000 = 60.
                    usageObj.setMemUsage((int) (memoryUsed * 100 / memorySize));
                    resultList.add(usageObj);
                    // Running totals for the aggregate entry, added onto whatever values a new
                    // CpuMemUsage starts with.
                    devUsage.setCpuUsage(cpuUsage + devUsage.getCpuUsage());
                    devUsage.setMemSize(memorySize + devUsage.getMemSize());
                    devUsage.setMemUsed(memoryUsed + devUsage.getMemUsed());
                }
            }
            // 求所有受监控cpu的平均值并放入输出结果
            if (cpuUsageSize > 0) {
                // Integer mean: CPUs at 30 and 45 give 75 / 2 = 37.
                devUsage.setCpuUsage(devUsage.getCpuUsage() / cpuUsageSize);
            }
            // The overall percentage weights each CPU by its memory size: 600 of 1000 used plus
            // 100 of 1000 gives 700 * 100 / 2000 = 35. It is skipped when no memory was counted.
            if (devUsage.getMemSize() > 0) {
                devUsage.setMemUsage((int) (devUsage.getMemUsed() * 100 / devUsage
                        .getMemSize()));
            }
        }
        return resultList;
    }
}
