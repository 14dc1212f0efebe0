/*
 * Receives batches of collector alarms over RMI and hands them to a shared alarm buffer. The
 * public constructor exports the object on the given port with the supplied socket factories, then
 * fetches the buffer from the service context. Each of the five notify methods follows the same
 * steps. A null or empty list is logged and dropped, and so is a list longer than 10000 entries.
 * Otherwise the whole list goes to the matching add method of the buffer. Failures inside the
 * buffer are logged and not thrown back to the remote caller.
 */
package com.huawei.atic.rmi.impl;

import com.hs.atic.collector.entity.alarm.CycleAlarmEntity;
import com.hs.atic.collector.entity.alarm.DbTableAlarmEntity;
import com.hs.atic.collector.entity.alarm.DiskSpaceAlarmEntity;
import com.hs.atic.collector.entity.alarm.DropLogAlarmEntity;
import com.hs.atic.collector.entity.alarm.MemoryAlarmEntity;
import com.hs.atic.rmi.ClientSocketFactory;
import com.hs.atic.rmi.ServerSocketFactory;
import com.hs.lego.core.base.constant.Module;
import com.hs.lego.core.sdk.base.ServiceContext;
import com.hs.lego.core.sdk.log.Log;
import com.hs.lego.core.sdk.log.LogFactory;
import com.huawei.atic.alarm.service.ISecneCollectorRmiProxyService;
import com.huawei.atic.alarm.service.SecneAlarmEntryBuffer;
import com.huawei.atic.rmi.SecneNotifyAlarmService;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.List;

public class SecneNotifyAlarmServiceImpl extends UnicastRemoteObject  implements SecneNotifyAlarmService{
    private static final long serialVersionUID = -219114081575005914L;

    private transient Log logger = LogFactory.getInstance(Module.ATIC_CBB_SECNE);

    /**
     * Shared buffer obtained from the proxy service. This class only appends to it, one whole list
     * per call.
     */
    transient SecneAlarmEntryBuffer buffer;

    /**
     * 构造函数
     * @throws RemoteException
     */
    protected SecneNotifyAlarmServiceImpl() throws RemoteException {
        // Exports on an anonymous port with the default socket factories, and does not fetch the
        // buffer.
        super();
      }

    public SecneNotifyAlarmServiceImpl(final int port,
            ClientSocketFactory csf,
            ServerSocketFactory ssf)
            throws RemoteException {
        // Exports this object on the given port before the lookup below. csf serves the sockets
        // handed to clients and ssf serves the listening side. If the export fails, the
        // RemoteException propagates and buffer stays unset.
        super(port, csf, ssf);
        // Looks the proxy service up by the name secneCollectorRmiProxyService. The buffer is
        // fetched once here and reused for every notify call.
        ISecneCollectorRmiProxyService proxyService = ServiceContext.getInstance().getService("secneCollectorRmiProxyService",ISecneCollectorRmiProxyService.class );
        buffer = proxyService.getAlarmEntityBuffer();
      }


    @Override
    public void notifyDbTableAlert(List<DbTableAlarmEntity> dbTableAlarmEntity)
            throws RemoteException {
        // 参数检查
        if (null == dbTableAlarmEntity || dbTableAlarmEntity.isEmpty()) {
            logger.info("notifyDbTableAlert dbTableAlarmEntity is null");
            return;
        }

        logger.info("notifyDbTableAlert data size : " + dbTableAlarmEntity.size());

        // 数据大小检查
        if (dbTableAlarmEntity.size() > 10000) {
            logger.info("notifyDbTableAlert data size to long");
            return;
        }
        try {
            // 保存到缓存中
             buffer.addDbTableAlarmList(dbTableAlarmEntity);
        } catch (Exception e) {
            logger.error("notifyDbTableAlert error ", e);
        }
    }

    @Override
    public void notifyDiskSpaceAlert(List<DiskSpaceAlarmEntity> diskSpaceAlarmEntity)
            throws RemoteException {
        // 参数检查
        if (null == diskSpaceAlarmEntity || diskSpaceAlarmEntity.isEmpty()) {
            logger.info("notifyDiskSpaceAlert diskSpaceAlarmEntity is null");
            return;
        }

        logger.info("notifyDiskSpaceAlert data size : " + diskSpaceAlarmEntity.size());

        // 数据大小检查
        if (diskSpaceAlarmEntity.size() > 10000) {
            logger.info("notifyDiskSpaceAlert data size to long");
            return;
        }
        try {
            // 保存到缓存中
            buffer.addDiskSpaceAlarmList(diskSpaceAlarmEntity);
        } catch (Exception e) {
            logger.error("notifyDiskSpaceAlert error ", e);
        }
    }

    @Override
    public void notifyCycleAlert(List<CycleAlarmEntity> cycleAlarmEntity)
            throws RemoteException {
        // 参数检查
        if (null == cycleAlarmEntity || cycleAlarmEntity.isEmpty()) {
            logger.info("notifyCycleAlert cycleAlarmEntity is null");
            return;
        }

        logger.info("cycleSpaceAlert data size : " + cycleAlarmEntity.size());

        // 数据大小检查
        if (cycleAlarmEntity.size() > 10000) {
            logger.info("cycleAlert data size to long");
            return;
        }
        try {
            // 保存到缓存中
            buffer.addCycleAlarmList(cycleAlarmEntity);
        } catch (Exception e) {
            logger.error("notifyCycleAlert error ", e);
        }

    }

    @Override
    public void notifyMemoryAlert(List<MemoryAlarmEntity> memoryAlarmEntity)
            throws RemoteException {
        // 参数检查
        if (null == memoryAlarmEntity || memoryAlarmEntity.isEmpty()) {
            logger.info("notifyMemoryAlert memoryAlarmEntity is null");
            return;
        }

        logger.info("notifyMemoryAlert data size : " + memoryAlarmEntity.size());

        // 数据大小检查
        if (memoryAlarmEntity.size() > 10000) {
            logger.info("notifyMemoryAlert data size to long");
            return;
        }
        try {
            // 保存到缓存中
            buffer.addMemoryAlarmList(memoryAlarmEntity);
        } catch (Exception e) {
            logger.error("notifyMemoryAlert error ", e);
        }
    }

    @Override
    public void notifyDropLogAlert(List<DropLogAlarmEntity> dropLogAlarmEntity)
            throws RemoteException {
        // 参数检查
        if (null == dropLogAlarmEntity || dropLogAlarmEntity.isEmpty()) {
            logger.info("notifyDropLogAlert dropLogAlarmEntity is null");
            return;
        }

        // This method reuses the memory-alert log texts, so drop-log batches appear in the log
        // under notifyMemoryAlert.
        logger.info("notifyMemoryAlert data size : " + dropLogAlarmEntity.size());

        // 数据大小检查
        if (dropLogAlarmEntity.size() > 10000) {
            logger.info("notifyMemoryAlert data size to long");
            return;
        }
        try {
            // 保存到缓存中
            buffer.addDropLogAlarmList(dropLogAlarmEntity);
        } catch (Exception e) {
            logger.error("notifyMemoryAlert error ", e);
        }
    }

}
