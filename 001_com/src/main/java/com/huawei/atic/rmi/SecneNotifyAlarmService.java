/*
 * Remote interface through which collectors hand the server lists of alarms, one method for each
 * alarm kind. Any call can fail with RemoteException when the link or the server fails. The list
 * and its entities travel by RMI serialisation, so they must be serialisable.
 */
package com.huawei.atic.rmi;

import com.hs.atic.collector.entity.alarm.CycleAlarmEntity;
import com.hs.atic.collector.entity.alarm.DbTableAlarmEntity;
import com.hs.atic.collector.entity.alarm.DiskSpaceAlarmEntity;
import com.hs.atic.collector.entity.alarm.DropLogAlarmEntity;
import com.hs.atic.collector.entity.alarm.MemoryAlarmEntity;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.List;

/**
 * The server's receiver of the alarm batches that collectors send.
 */
public interface SecneNotifyAlarmService extends Remote {

    void notifyDbTableAlert(List<DbTableAlarmEntity> dbTableAlarmEntity) throws RemoteException;

    void notifyDiskSpaceAlert(List<DiskSpaceAlarmEntity> diskSpaceAlarmEntity) throws RemoteException;

    void notifyCycleAlert(List<CycleAlarmEntity> cycleAlarmEntity) throws RemoteException;

    void notifyMemoryAlert(List<MemoryAlarmEntity> memoryAlarmEntity) throws RemoteException;

    void notifyDropLogAlert(List<DropLogAlarmEntity> dropLogAlarmEntity) throws RemoteException;
}
