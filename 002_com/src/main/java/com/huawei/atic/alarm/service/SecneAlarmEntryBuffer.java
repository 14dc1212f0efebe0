/*
 * Holds the collectors' pending alarms in five lists, one per alarm kind, guarded by the buffer's
 * own monitor. Producers append whole batches with the add methods; the consumer drains everything
 * at once with takeAll. The lists are never handed out, so the synchronized methods are the only
 * way in.
 */
package com.huawei.atic.alarm.service;

import com.hs.atic.collector.entity.alarm.CycleAlarmEntity;
import com.hs.atic.collector.entity.alarm.DbTableAlarmEntity;
import com.hs.atic.collector.entity.alarm.DiskSpaceAlarmEntity;
import com.hs.atic.collector.entity.alarm.DropLogAlarmEntity;
import com.hs.atic.collector.entity.alarm.MemoryAlarmEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The alarms that the collectors sent and nobody has handled yet, one list per kind. The RMI
 * threads add to it while the alarm thread reads it, so every access holds the buffer's lock.
 */
public class SecneAlarmEntryBuffer {

    /**
     * Each list keeps its alarms in arrival order; the lists themselves are never replaced, only
     * cleared.
     */
    private final List<DbTableAlarmEntity> dbTableAlarms = new ArrayList<DbTableAlarmEntity>();

    private final List<DiskSpaceAlarmEntity> diskSpaceAlarms = new ArrayList<DiskSpaceAlarmEntity>();

    private final List<CycleAlarmEntity> cycleAlarms = new ArrayList<CycleAlarmEntity>();

    private final List<MemoryAlarmEntity> memoryAlarms = new ArrayList<MemoryAlarmEntity>();

    private final List<DropLogAlarmEntity> dropLogAlarms = new ArrayList<DropLogAlarmEntity>();

    /**
     * The batch must not be null: addAll throws NullPointerException on it.
     */
    public synchronized void addDbTableAlarmList(List<DbTableAlarmEntity> alarms) {
        dbTableAlarms.addAll(alarms);
    }

    public synchronized void addDiskSpaceAlarmList(List<DiskSpaceAlarmEntity> alarms) {
        diskSpaceAlarms.addAll(alarms);
    }

    public synchronized void addCycleAlarmList(List<CycleAlarmEntity> alarms) {
        cycleAlarms.addAll(alarms);
    }

    public synchronized void addMemoryAlarmList(List<MemoryAlarmEntity> alarms) {
        memoryAlarms.addAll(alarms);
    }

    public synchronized void addDropLogAlarmList(List<DropLogAlarmEntity> alarms) {
        dropLogAlarms.addAll(alarms);
    }

    /**
     * @return every alarm held, of all kinds; the buffer is empty after
     */
    public synchronized List<Object> takeAll() {
        // The result lists database-table alarms first, then disk space, cycle, memory and
        // drop-log alarms, each kind in arrival order; with nothing held it is empty.
        List<Object> all = new ArrayList<Object>();
        for (List<?> alarms : Arrays.<List<?>>asList(dbTableAlarms, diskSpaceAlarms, cycleAlarms, memoryAlarms,
                dropLogAlarms)) {
            // Copying and clearing happen under the same lock, so no batch added by another thread
            // can fall between them and be lost.
            all.addAll(alarms);
            alarms.clear();
        }
        return all;
    }
}
