/*
 * Manages the link between collectors and monitored devices. It records collector/device pairs
 * through CollectorDeviceDao and adds or removes each device on the collector's SysManagerService
 * over RMI. It also pushes log-reporting settings to the device itself: either CLI commands
 * translated from conf/aticCommands.xml and run through aticDeviceService, or a REST binlog call
 * built from the device's NFA record. The add, reset and delete operations loop over device ids
 * and return a BatchOperationResult whose succeeded count is total minus failed.
 * addNfaAndNfaCluster, addDeviceAccess and resetDeviceAccess share one ReentrantLock; the other
 * methods run without it.
 */
package com.huawei.atic.collector.service.impl;

import com.hs.atic.collector.entity.monitor.DeviceObj;
import com.hs.atic.rmi.SecneCollectorRMIProxy;
import com.hs.atic.rmi.SysManagerService;
import com.hs.atic.util.AticUtil;
import com.hs.lego.core.base.constant.Module;
import com.hs.lego.core.sdk.base.ServiceContext;
import com.hs.lego.core.sdk.base.dataprotect.service.IDataProtectService;
import com.hs.lego.core.sdk.comm.BatchOperation;
import com.hs.lego.core.sdk.comm.BatchOperationResult;
import com.hs.lego.core.sdk.exception.LegoCheckedException;
import com.hs.lego.core.sdk.log.Log;
import com.hs.lego.core.sdk.log.LogFactory;
import com.huawei.atic.collector.entity.CollectorInfo;
import com.huawei.atic.collector.service.ICollectorDeviceService;
import com.huawei.atic.collector.service.ICollectorService;
import com.huawei.atic.collector.service.dao.CollectorDeviceDao;
import com.huawei.atic.device.model.AticDevice;
import com.huawei.atic.device.model.AticDeviceNfa;
import com.huawei.atic.device.model.AticDeviceNfaCluster;
import com.huawei.atic.device.model.CollectorDevice;
import com.huawei.atic.sdk.bis.service.impl.DefendGroupServiceImpl;
import com.huawei.atic.secne.sdk.service.IAticDeviceNfaService;
import com.huawei.atic.secne.sdk.service.IAticDeviceService;
import com.huawei.atic.secne.sdk.service.IClusterService;
import com.huawei.atic.secservice.nfa.restful.model.BinLogObject;
import com.huawei.atic.secservice.nfa.restful.model.NfaInfoForm;
import com.huawei.atic.secservice.nfa.restful.model.Result;
import com.huawei.atic.secservice.nfa.restful.sdk.service.IRestfulNfaService;
import com.huawei.atic.secservice.policyengine.command.CommandAPI;
import com.huawei.atic.secservice.policyengine.commandutil.CmdParam;
import com.huawei.atic.util.AticSecneConstants;
import com.huawei.atic.util.CommonUtil;
import com.huawei.atic.util.NfaFilterUtil;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 采集机与设备关联关系Serviceimpl类
 */
public class CollectorDeviceServiceImpl implements ICollectorDeviceService
{
    /** lock **/
    private ReentrantLock lock = new ReentrantLock();
    
    /**
     * collectorDeviceDao, the collectorDeviceDao
     */
    private CollectorDeviceDao collectorDeviceDao;

    /**
     * aticDeviceService, the aticDeviceService
     */
    private IAticDeviceService aticDeviceService;
    
    /**
     * collectorService, the collectorService
     */
    private ICollectorService collectorService;

    /**
     * collectorRMIProxy, the collectorRMIProxy
     */
    private SecneCollectorRMIProxy collectorRMIProxy;
    
    /**
     * defendGroupService, the defendGroupService
     */
    private DefendGroupServiceImpl defendGroupService;
    
    /**
     * Looked up by device moId to get the apiKey and restful port that, with the device address,
     * make up the NfaInfoForm for the REST binlog call.
     */
    private IAticDeviceNfaService aticDeviceNfaService;
    
    /** dp进行加解密服务 **/
    private IDataProtectService dataProtectService;
    
    /**
     * Answers cluster membership and returns member devices for a virtual IP. delDeviceAccess and
     * respondMsgDelDevice overwrite this field with a ServiceContext lookup before they use it.
     */
    private IClusterService clusterService;
    
    /**
     * Receives the BinLogObject in setRestFulCommand; its Result is judged by
     * NfaFilterUtil.isRestFulSucess.
     */
    private IRestfulNfaService restfulNfaService;
    
    /**
     * logger
     */
    private Log logger = LogFactory.getInstance(Module.ATIC_CBB_SECNE);
    
    /**
     * 调用DAO根据采集机ID获取已关联的设备ID列表
     * @param collectorId collectorId
     * @return List<Long>
     */
    @Override
    public List<Long> getDeviceAccess(Long collectorId)
    {
        // The result is never null: a null or empty DAO result yields an empty list, so callers
        // such as addDeviceAccess can call contains on it directly.
        List<Long> returnList = new ArrayList<Long>();
        List<CollectorDevice> list = collectorDeviceDao.getDeviceIdList(collectorId);
        if (list != null && !list.isEmpty())
        {
            for (CollectorDevice cd : list)
            {
                returnList.add(cd.getDeviceId());
            }
        }
        return returnList;
    }
    
    /**
     * Adds one device to the collector found by collectorIp and records the pair. A type 5 device
     * gets its binlog settings pushed over REST and is added with device IP and log IP both set to
     * its own address. For type 7, the device IP is used as a virtual IP; each member found there
     * is configured and added as type 5 with the cluster IP as device IP and its own IP as log IP.
     * Other types skip device setup but still get a relation row.
     */
    @Override
    public void addNfaAndNfaCluster(String collectorIp, AticDevice device)
    {
        // Held for the whole method and shared with addDeviceAccess and resetDeviceAccess, so the
        // check-then-save of the relation row cannot interleave with theirs. The finally block
        // releases it on any exception.
        lock.lock();
        try
        {
            // 获取采集机信息
            collectorService =
                    ServiceContext.getInstance().getService("collectorService",
                            ICollectorService.class);
            // The collectorService field assigned just above is replaced from ServiceContext on
            // each call, so other methods of this instance also use that lookup afterwards.
            CollectorInfo cInfo = collectorService.getCollectorInfo(collectorIp);
            // When this is null, neither device setup nor the relation row happens and the method
            // returns without any message.
            SysManagerService sysManagerService = collectorRMIProxy.getSysManagerService(cInfo.getIpAddress());
            if (null != sysManagerService)
            {
                if (device.getDeviceType() == 5)
                {
                    //设置nfa，设备上log日志发送端口
                    AticDeviceNfa aticDeviceNfa = aticDeviceNfaService.findByMoid(device.getMoId());
                    // REST target for the binlog call: apiKey and restful port come from the
                    // stored NFA record, and the address comes from the device.
                    NfaInfoForm tempForm = new NfaInfoForm();
                    tempForm.setApiKey(aticDeviceNfa.getApiKey());
                    tempForm.setIpAdress(device.getIpAddress());
                    tempForm.setPort(aticDeviceNfa.getRestfulPort());
                    setRestFulCommand(cInfo, device, tempForm);
                    DeviceObj deviceObj = new DeviceObj();
                    deviceObj.setMoId(device.getMoId());
                    deviceObj.setDeviceIp(device.getIpAddress());
                    deviceObj.setLogIp(device.getIpAddress());
                    deviceObj.setDeviceType(5);
                    deviceObj.setServiceType(device.getDdosType());
                    // The stored log password is decrypted before it goes to the collector.
                    // setRestFulCommand decrypts it again on its own for the device side.
                    deviceObj.setLogPwd(dataProtectService.sdpDecrypt(device.getLogPwd(), 0L).toString());
                    deviceObj.setEncryptType(device.getEncryptType());
                    sysManagerService.addDevice(deviceObj);

                }
                else if (device.getDeviceType() == 7)
                {
                    // A LegoCheckedException from setRestFulCommand is not caught in this method.
                    // It leaves the method before the relation row is saved, and finally still
                    // unlocks.
                    List<AticDevice> nfaList = clusterService.getDeviceListByVirtualIp(device.getIpAddress());
                    
                    for (AticDevice nfAticDevice : nfaList)
                    {
                        AticDeviceNfa aticDeviceNfa = aticDeviceNfaService.findByMoid(nfAticDevice.getMoId());
                        NfaInfoForm tempForm = new NfaInfoForm();
                        tempForm.setApiKey(aticDeviceNfa.getApiKey());
                        tempForm.setIpAdress(nfAticDevice.getIpAddress());
                        tempForm.setPort(aticDeviceNfa.getRestfulPort());
                        setRestFulCommand(cInfo, nfAticDevice, tempForm);
                        //设置nfa，设备上log日志发送端口
                        DeviceObj deviceObj = new DeviceObj();
                        deviceObj.setMoId(nfAticDevice.getMoId());
                        // Members are added under their own moId but carry the cluster IP as
                        // device IP, and always type 5, the same values addDeviceAccess uses for
                        // members.
                        deviceObj.setDeviceIp(device.getIpAddress());
                        deviceObj.setLogIp(nfAticDevice.getIpAddress());
                        deviceObj.setDeviceType(5);
                        deviceObj.setServiceType(nfAticDevice.getDdosType());
                        deviceObj.setLogPwd(dataProtectService.sdpDecrypt(nfAticDevice.getLogPwd(), 0L).toString());
                        deviceObj.setEncryptType(nfAticDevice.getEncryptType());
                        
                        sysManagerService.addDevice(deviceObj);
                        logger.info("add collector access ip=" + deviceObj.getDeviceIp() + "deviceId ="
                                + deviceObj.getMoId());
                    }
                }
                //设置采集机与设备的对应关系
                List<CollectorDevice> collectorDevices =
                        collectorDeviceDao.getByCollectorIdAndDevId(cInfo.getId(),device.getMoId());
                // The pair is saved only when no row exists yet, so repeated calls do not add a
                // second row. For type 7 the row holds the cluster device's moId, not the member
                // ids.
                if (null == collectorDevices || collectorDevices.isEmpty())
                {
                    CollectorDevice cd = new CollectorDevice();
                    cd.setCollectorId(cInfo.getId());
                    cd.setDeviceId(device.getMoId());
                    collectorDeviceDao.save(cd);
                }
            }
        }
        catch (RemoteException e)
        {
            // Only RemoteException from the RMI calls is caught and logged here; the caller
            // receives no sign of the failure.
            logger.error("save Collector device relation failed! collectorIp:" + collectorIp + " DeviceId: "
                    + device.getMoId(), e);
        }
        finally
        {
            lock.unlock();
        }
    }
    
    /**
     * 调用DAO保存采集机与设备的对应关系
     * @param collectorId collectorId
     * @param list list
     * @param nfaInfoForm nfaInfoForm
     * @return 结果
     */
    @Override
    public BatchOperationResult addDeviceAccess(Long collectorId, List<Long> list, NfaInfoForm nfaInfoForm)
    {
        // Links each id in list to the collector and records one BatchOperation per id. Each id is
        // rejected with 570509 if it is already linked here or to any collector, unless its type
        // is 7. Otherwise the device is configured by type, added to the collector over RMI, and
        // its row saved if missing. Example: ids [10, 11, 12] where 11 is already linked and is
        // type 1 give fail 1, total 3, succeeded 2.
        lock.lock();
        try
        {
            BatchOperationResult result = new BatchOperationResult();
            List<BatchOperation> boList = new ArrayList<BatchOperation>();
            BatchOperation batchOperation = null;
            // 获取采集机信息
            collectorService =
                    ServiceContext.getInstance().getService("collectorService",
                            ICollectorService.class);
            // A missing collector aborts the whole batch with an exception instead of per-item
            // results; finally still releases the lock.
            CollectorInfo cInfo = collectorService.getCollectorInfo(collectorId);
            if (null == cInfo)
            {
                throw new LegoCheckedException(201L);
            }
            // When this is null, every id that passes the duplicate checks fails with 570001 and
            // no device or row is changed.
            SysManagerService sysManagerService = collectorRMIProxy.getSysManagerService(cInfo.getIpAddress());
            //获取已关联的设备
            List<Long> listDevId = getDeviceAccess(collectorId);
            //获取已经有同样设备关联的关系，防止由于同样设备是不同采集机
            List<Long> listDevIdAll = getAllDeviceAccess();
            
            // Both id lists are read once before the loop and are not updated by it. An id that
            // appears twice in list therefore passes the checks both times; the second pass adds
            // it to the collector again but finds its row already saved.
            int fail = 0;
            for (Long devId : list)
            {
                AticDevice device = null;
                try
                {
                    //获取设备信息
                    device = aticDeviceService.getDeviceByMoid(devId);
                    //判断设备是否关联当前采集机
                    if (listDevId.contains(devId) && 7 != device.getDeviceType())
                    {
                        // Type 7 ids skip this check and the next one. A cluster that is already
                        // linked is therefore configured and added again, while the save check
                        // below keeps its row single.
                        fail++;
                        logger.info("failed to associate the device to the collector by deviceId : " + devId
                                + " because the device has been already associated to this collector");
                        batchOperation = new BatchOperation();
                        batchOperation.setErrorCode(570509L);
                        device = aticDeviceService.getDeviceByMoid(devId);
                        if (device != null)
                        {
                            batchOperation.setTargetName(device.getName() + "_" + device.getIpAddress());
                        }
                        boList.add(batchOperation);
                        continue;
                    }
                    //判断设备是否关联其他采集机
                    if (listDevIdAll.contains(devId) && 7 != device.getDeviceType())
                    {
                        // getAllDeviceAccess also contains this collector's own ids, so this check
                        // covers the previous one as well; both report the same code 570509.
                        fail++;
                        logger.info("failed to associate the device to the collector by deviceId : " + devId
                                + " because the device has been already associated to another collector");
                        batchOperation = new BatchOperation();
                        batchOperation.setErrorCode(570509L);
                        device = aticDeviceService.getDeviceByMoid(devId);
                        if (device != null)
                        {
                            batchOperation.setTargetName(device.getName() + "_" + device.getIpAddress());
                        }
                        boList.add(batchOperation);
                        continue;
                        
                    } 
                    
                    // Each device type takes its own setup path. Type 1 uses CLI via translate,
                    // type 5 uses REST with the caller's form or one built from the NFA record,
                    // and type 7 uses REST for each cluster member. Any other type gets no device
                    // setup or collector entry, yet its row is saved and it is reported as a
                    // success.
                    if (null != sysManagerService)
                    { 
                        if (device.getDeviceType() == 1)
                        {
                            // translate throws 570503 or 570515 when the device rejects the
                            // commands. The catch below turns that into this item's error code, so
                            // no row is written for it.
                            translate(devId, cInfo, false);
                            DeviceObj deviceObj = new DeviceObj();
                            deviceObj.setMoId(devId);
                            deviceObj.setDeviceIp(device.getIpAddress());
                            // An empty log IP is filled with the management IP on the in-memory
                            // object only; this method does not store the change.
                            if (AticUtil.isNull(device.getLogIp()))
                            {
                                device.setLogIp(device.getIpAddress());
                            }
                            deviceObj.setLogIp(device.getLogIp());
                            deviceObj.setDeviceType(1);
                            deviceObj.setServiceType(device.getDdosType());
                            deviceObj.setLogPwd(dataProtectService.sdpDecrypt(device.getLogPwd(), 0L).toString());
                            deviceObj.setEncryptType(device.getEncryptType());
                            sysManagerService.addDevice(deviceObj);
                            
                        }
                        else if (device.getDeviceType() == 5)
                        {
                            //设置nfa，设备上log日志发送端口
                            if(null != nfaInfoForm)
                            {
                                // A caller-supplied form takes precedence over the stored NFA
                                // record for address, key and port. When it is null, a form is
                                // built from findByMoid.
                                setRestFulCommand(cInfo, device, nfaInfoForm);
                            }
                            else
                            {
                                // The NFA record is used without a null check; a missing record
                                // ends in the generic catch below with 570507.
                                AticDeviceNfa aticDeviceNfa = aticDeviceNfaService.findByMoid(devId);
                                NfaInfoForm tempForm = new NfaInfoForm();
                                tempForm.setApiKey(aticDeviceNfa.getApiKey());
                                tempForm.setIpAdress(device.getIpAddress());
                                tempForm.setPort(aticDeviceNfa.getRestfulPort());
                                setRestFulCommand(cInfo, device, tempForm);
                            }
                            
                            DeviceObj deviceObj = new DeviceObj();
                            deviceObj.setMoId(devId);
                            deviceObj.setDeviceIp(device.getIpAddress());
                            deviceObj.setLogIp(device.getIpAddress());
                            deviceObj.setDeviceType(5);
                            deviceObj.setServiceType(device.getDdosType());
                            deviceObj.setLogPwd(dataProtectService.sdpDecrypt(device.getLogPwd(), 0L).toString());
                            deviceObj.setEncryptType(device.getEncryptType());
                            sysManagerService.addDevice(deviceObj);
                        }
                        else if (device.getDeviceType() == 7)
                        {
                            //设置nfa，设备上log日志发送端口
                            List<AticDevice> nfaList = clusterService.getDeviceListByVirtualIp(device.getIpAddress());
                            // An empty member list leaves nothing configured, yet the cluster
                            // still gets its row and a success entry.
                            for (AticDevice nfAticDevice : nfaList)
                            {
                                AticDeviceNfa aticDeviceNfa = aticDeviceNfaService.findByMoid(nfAticDevice.getMoId());
                                NfaInfoForm tempForm = new NfaInfoForm();
                                tempForm.setApiKey(aticDeviceNfa.getApiKey());
                                tempForm.setIpAdress(nfAticDevice.getIpAddress());
                                tempForm.setPort(aticDeviceNfa.getRestfulPort());
                                setRestFulCommand(cInfo, nfAticDevice, tempForm);
                                DeviceObj deviceObj = new DeviceObj();
                                deviceObj.setMoId(nfAticDevice.getMoId());
                                deviceObj.setDeviceIp(device.getIpAddress());
                                deviceObj.setLogIp(nfAticDevice.getIpAddress());
                                deviceObj.setDeviceType(5);
                                deviceObj.setServiceType(nfAticDevice.getDdosType());
                                deviceObj.setLogPwd(dataProtectService.sdpDecrypt(nfAticDevice.getLogPwd(), 0L)
                                        .toString());
                                deviceObj.setEncryptType(nfAticDevice.getEncryptType());
                                sysManagerService.addDevice(deviceObj);
                                
                                logger.info("add collector access ip=" + deviceObj.getDeviceIp() + "deviceId ="
                                        + deviceObj.getMoId());
                            }
                           
                        }
                        //设置采集机与设备的对应关系
                        List<CollectorDevice> collectorDevices =
                                collectorDeviceDao.getByCollectorIdAndDevId(collectorId, devId);
                        // The row is written only after every device and collector call for this
                        // id succeeded, so a failing id leaves no row behind.
                        if (null == collectorDevices || collectorDevices.isEmpty())
                        {
                            CollectorDevice cd = new CollectorDevice();
                            cd.setCollectorId(collectorId);
                            cd.setDeviceId(devId);
                            collectorDeviceDao.save(cd);
                        }
                        
                        // A success entry has error code 0 and a message key whose two parameters
                        // are the collector name and the device name.
                        BatchOperation bo = new BatchOperation();
                        bo.setErrorCode(0L);
                        bo.setTargetName(device.getName() + "_" + device.getIpAddress());
                        bo.setOptDetail("common.collector.access.success");
                        bo.setDetailParam(new String[] { cInfo.getName(), device.getName() });
                        boList.add(bo);
                    }
                    else
                    {
                        // Failures are counted per id, so succeeded is computed after the loop as
                        // list size minus fail.
                        fail++;
                        batchOperation = new BatchOperation();
                        batchOperation.setErrorCode(570001L);
                        batchOperation.setTargetName(device.getName());
                        boList.add(batchOperation);
                    }
                }
                catch (LegoCheckedException e)
                {
                    // The log line holds the whole id list rather than devId. The entry keeps the
                    // exception's own code, such as 570514 from setRestFulCommand or 570503/570515
                    // from translate.
                    fail++;
                    logger.error("save Collector device relation failed! collectorId:" + collectorId + "List<DeviceId>: "
                            + list.toString(), e);
                    batchOperation = new BatchOperation();
                    batchOperation.setErrorCode(e.getErrorCode());
                    if (null != device)
                    {
                        batchOperation.setTargetName(device.getName());                        
                    }
                    else
                    {
                        logger.error("save Collector device relation failed! device is null.");

                    }
                    boList.add(batchOperation);
                }
                catch (Exception e)
                {
                    // Any other exception is reported with the fixed code 570507. This covers a
                    // null device, a missing NFA record, or a RemoteException from addDevice.
                    fail++;
                    logger.error("save Collector device relation failed! collectorId:" + collectorId + "List<DeviceId>: "
                            + list.toString(), e);
                    batchOperation = new BatchOperation();
                    batchOperation.setErrorCode(570507L);
                    if (null != device)
                    {
                        batchOperation.setTargetName(device.getName());
                    }
                    boList.add(batchOperation);
                }
            }
            // Example: four ids, one already linked and one rejected by translate, give fail 2,
            // total 4, succeeded 2. boList holds four entries in input order.
            result.setResult(boList);
            result.setFailCount(fail);
            result.setTotalCount(list.size());
            result.setSucceedCount(list.size() - fail);
            logger.info("leave addDeviceAccess()");
            return result;
        }
        finally
        {
            lock.unlock();
        }
        
    }
    

    /**
     * Walks every device already linked to collectorId after the collector's address changed from
     * oldIp, under the shared lock. Type 1 devices have their log server switched from oldIp to
     * the current collector IP by CLI. Type 5 devices and every member of a type 7 get their
     * binlog settings pushed again with the current IP. The injected collectorService is used
     * here, not a ServiceContext lookup.
     */
    @Override
    public BatchOperationResult resetDeviceAccess(Long collectorId, String oldIp)
    {
        lock.lock();
        try
        {
            BatchOperationResult result = new BatchOperationResult();
            List<BatchOperation> boList = new ArrayList<BatchOperation>();

            // 获取采集机信息
            CollectorInfo cInfo = collectorService.getCollectorInfo(collectorId);
            if (null == cInfo)
            {
                // A missing collector throws before any device is touched. delDeviceAccess instead
                // returns a result carrying 570007.
                throw new LegoCheckedException(201L);
            }
           
            // The ids come from this collector's own rows, so the save check below usually finds
            // the row present and writes nothing.
            List<Long> list = getDeviceAccess(collectorId);
            int fail = 0;
            for (Long devId : list)
            {
                AticDevice device = null;
                try
                {
                    device = aticDeviceService.getDeviceByMoid(devId);
                    if (device.getDeviceType() == 1)
                    {
                        // Uses the overload taking two addresses, which undoes oldIp and deploys
                        // the new collector IP in one command batch.
                        translate(devId, cInfo.getIpAddress(), oldIp);
                        DeviceObj deviceObj = new DeviceObj();
                        deviceObj.setMoId(devId);
                        deviceObj.setDeviceIp(device.getIpAddress());
                        if (AticUtil.isNull(device.getLogIp()))
                        {
                            device.setLogIp(device.getIpAddress());
                        }
                        deviceObj.setLogIp(device.getLogIp());
                        deviceObj.setDeviceType(1);
                        deviceObj.setServiceType(device.getDdosType());
                        deviceObj.setLogPwd(dataProtectService.sdpDecrypt(device.getLogPwd(), 0L).toString());
                        deviceObj.setEncryptType(device.getEncryptType());
                    }
                    else if (device.getDeviceType() == 5)
                    {
                        //设置nfa，设备上log日志发送端口
                        AticDeviceNfa aticDeviceNfa = aticDeviceNfaService.findByMoid(devId);
                        NfaInfoForm tempForm = new NfaInfoForm();
                        tempForm.setApiKey(aticDeviceNfa.getApiKey());
                        tempForm.setIpAdress(device.getIpAddress());
                        tempForm.setPort(aticDeviceNfa.getRestfulPort());
                        // cInfo now holds the new address, so the BinLogObject points the device
                        // at it. This path sends nothing about the old address.
                        setRestFulCommand(cInfo, device, tempForm);
                     
                        DeviceObj deviceObj = new DeviceObj();
                        deviceObj.setMoId(devId);
                        deviceObj.setDeviceIp(device.getIpAddress());
                        deviceObj.setLogIp(device.getIpAddress());
                        deviceObj.setDeviceType(5);
                        deviceObj.setServiceType(device.getDdosType());
                        deviceObj.setLogPwd(dataProtectService.sdpDecrypt(device.getLogPwd(), 0L).toString());
                        deviceObj.setEncryptType(device.getEncryptType());
                     
                    }
                    else if (device.getDeviceType() == 7)
                    {
                        //设置nfa，设备上log日志发送端口
                        List<AticDevice> nfaList = clusterService.getDeviceListByVirtualIp(device.getIpAddress());
                        for (AticDevice nfAticDevice : nfaList)
                        {
                            AticDeviceNfa aticDeviceNfa = aticDeviceNfaService.findByMoid(nfAticDevice.getMoId());
                            NfaInfoForm tempForm = new NfaInfoForm();
                            tempForm.setApiKey(aticDeviceNfa.getApiKey());
                            tempForm.setIpAdress(nfAticDevice.getIpAddress());
                            tempForm.setPort(aticDeviceNfa.getRestfulPort());
                            setRestFulCommand(cInfo, nfAticDevice, tempForm);
                            DeviceObj deviceObj = new DeviceObj();
                            deviceObj.setMoId(nfAticDevice.getMoId());
                            deviceObj.setDeviceIp(device.getIpAddress());
                            deviceObj.setLogIp(nfAticDevice.getIpAddress());
                            deviceObj.setDeviceType(5);
                            deviceObj.setServiceType(nfAticDevice.getDdosType());
                            deviceObj.setLogPwd(dataProtectService.sdpDecrypt(nfAticDevice.getLogPwd(), 0L).toString());
                            deviceObj.setEncryptType(nfAticDevice.getEncryptType());
                            logger.info("add collector access ip=" + deviceObj.getDeviceIp() + "deviceId ="
                                    + deviceObj.getMoId());
                        }
                    }
                    //设置采集机与设备的对应关系
                    List<CollectorDevice> collectorDevices =
                            collectorDeviceDao.getByCollectorIdAndDevId(collectorId, devId);
                    if (null == collectorDevices || collectorDevices.isEmpty())
                    {
                        CollectorDevice cd = new CollectorDevice();
                        cd.setCollectorId(collectorId);
                        cd.setDeviceId(devId);
                        collectorDeviceDao.save(cd);
                    }

                    BatchOperation bo = new BatchOperation();
                    bo.setErrorCode(0L);
                    bo.setTargetName(device.getName() + "_" + device.getIpAddress());
                    bo.setOptDetail("common.collector.access.success");
                    bo.setDetailParam(new String[] { cInfo.getName(), device.getName() });
                    boList.add(bo);

                }
                catch (LegoCheckedException e)
                {
                    // As in addDeviceAccess, the entry keeps the exception's code and carries a
                    // target name only when the device was found.
                    fail++;
                    logger.error("save Collector device relation failed! collectorId:" + collectorId + "List<DeviceId>: "
                            + list.toString(), e);
                    BatchOperation batchOperation = new BatchOperation();
                    batchOperation.setErrorCode(e.getErrorCode());
                    if (null != device)
                    {
                        batchOperation.setTargetName(device.getName());
                        
                    }
                    else
                    {
                        logger.error("save Collector device relation failed! device is null.");

                    }
                    boList.add(batchOperation);
                }
                catch (Exception e)
                {
                    fail++;
                    logger.error("save Collector device relation failed! collectorId:" + collectorId + "List<DeviceId>: "
                            + list.toString(), e);
                    BatchOperation batchOperation = new BatchOperation();
                    batchOperation.setErrorCode(570507L);
                    if (null != device)
                    {
                        batchOperation.setTargetName(device.getName());
                    }
                    boList.add(batchOperation);
                }
            }
            result.setResult(boList);
            result.setFailCount(fail);
            result.setTotalCount(list.size());
            result.setSucceedCount(list.size() - fail);
            logger.info("leave addDeviceAccess()");
            return result;
        }
        finally
        {
            lock.unlock();
        }
        
    }

    
    /**
    * 修改设备log接口源地址
    * @param device 设备信息
    * @return Boolean
    */
    @Override
    public Boolean updateLogIp(AticDevice device)
    {
        // Sends the device's log IP as the local source address by CLI and sets its packet-capture
        // key; returns false if the device reports failure. The translated SYS and DEPLOY_LOCAL_IP
        // lines come first, then the key lines. On a new device, encryptType 1 sends the full key
        // then enable, 2 sends only the undo of enable, and any other value adds nothing. Older
        // devices get the first 32 characters of the key, and a null version sends no key line.
        List<CmdParam> paramList = new ArrayList<CmdParam>();
        List<String> cmds = new ArrayList<String>();
        List<String> reComd = new ArrayList<String>();
        
        CmdParam tmpCmdParam = new CmdParam();
        tmpCmdParam.setCmdID("SYS");
        paramList.add(tmpCmdParam);
        
        paramList.add(getCmdParam("DEPLOY_LOCAL_IP", "localIp", device.getLogIp()));
        String xmlPath = "conf/aticCommands.xml";
        CommandAPI cAPI = new CommandAPI();
        List<String> list = cAPI.doTranslate(xmlPath, "collector", paramList);
        
        cmds.addAll(list);
        reComd.addAll(list);
        // Logged before the key lines are appended, so this log line never holds the decrypted
        // key.
        logger.warn("cmds:" + getcleanedMessage(cmds.toString()));
        List<String> results = null;
        
        // The decrypted key goes into cmds only; reComd gets *** in its place and is the list used
        // for logging.
        StringBuffer logPwd = dataProtectService.sdpDecrypt(device.getLogPwd(), 0L);
        
        if (device.getVersion() != null)
        {
            if(CommonUtil.isNewDevice(device))
            {
                if (device.getEncryptType() == 1)
                {
                    cmds.add("anti-ddos packet-capture key " + logPwd);
                    cmds.add("anti-ddos packet-capture key enable");
                    reComd.add("anti-ddos packet-capture key *** ");
                    reComd.add("anti-ddos packet-capture key enable");
                }
                else if (device.getEncryptType() == 2)
                {
                    cmds.add("undo anti-ddos packet-capture key enable");
                    reComd.add("undo anti-ddos packet-capture key enable");
                    
                }
            }
            else
            {
                // Needs a decrypted key of at least 32 characters; a shorter one throws
                // StringIndexOutOfBoundsException, which this method does not catch.
                String encryptionKey = logPwd.substring(0, 32);
                cmds.add("anti-ddos packet-capture key " + encryptionKey);
                reComd.add("anti-ddos packet-capture key *** ");
            }
        }
        results = aticDeviceService.execCmd(cmds, device.getMoId());
        if (!AticUtil.isCmdSucess(results))
        {
            List<String> newResult = new ArrayList<String>();
            // Output lines that echo the key command may contain the key, so they are swapped for
            // a masked text before the failure is logged.
            for (String string : results)
            {
                if(string.contains("anti-ddos packet-capture key"))
                {
                    newResult.add("anti-ddos packet-capture key ***");
                }
                else
                {
                    newResult.add(string);
                }
                
            }
            logger.error("execCmd failed! cmds :" + getcleanedMessage(reComd.toString()) + " results:"
                    + getcleanedMessage(newResult.toString()));
            return false;
        }
        
        return true;
    }
    
    /**
     * 更新采集机上的设备接入信息
     * @param device device
     * @param collectorIp collectorIp
     * @return 结果
     */
    @Override
    public boolean updateDeviceAccess(AticDevice device, String collectorIp)
    {
        
        // Builds a DeviceObj from the device and asks the collector at collectorIp to update it,
        // returning the collector's answer. The log IP falls back to the management IP when it is
        // null or empty. A cluster member is sent with the cluster device's IP as device IP,
        // matching how members are added. Returns false without a remote call when the RMI service
        // is null, and false after logging on RemoteException.
        boolean result = false;
        SysManagerService sysManagerService = collectorRMIProxy.getSysManagerService(collectorIp);
        
        DeviceObj deviceObj = new DeviceObj();
        deviceObj.setMoId(device.getMoId());
        if (null != device.getLogIp() && !"".equals(device.getLogIp()))
        {
            deviceObj.setLogIp(device.getLogIp());
        }
        else
        {
            deviceObj.setLogIp(device.getIpAddress());
        }
        // Two lookups: the cluster record by member id, then the cluster device by its clusterId,
        // whose IP becomes the device IP.
        if(clusterService.isBelongCluster(device.getMoId()))
        {
            AticDeviceNfaCluster aticDeviceNfaCluster = clusterService.getClusterByNfaId(device.getMoId());
            AticDevice aDevice =  aticDeviceService.getDeviceByMoid(aticDeviceNfaCluster.getClusterId()); 
            deviceObj.setDeviceIp(aDevice.getIpAddress());
        }
        else
        {
            deviceObj.setDeviceIp(device.getIpAddress());
        }
        deviceObj.setDeviceType(device.getDeviceType());
        deviceObj.setServiceType(device.getDdosType());
        deviceObj.setLogPwd(dataProtectService.sdpDecrypt(device.getLogPwd(), 0L).toString());
        deviceObj.setEncryptType(device.getEncryptType());
        // Checked only after the DeviceObj is built, so decryption and the cluster lookups above
        // run even when the collector cannot be reached.
        if (null == sysManagerService)
        {
            return result;
        }
        
        try
        {
            result = sysManagerService.updateDevice(deviceObj);
            
        }
        catch (RemoteException e)
        {
            
            logger.error("update logIp failed! deviceIp :" + getcleanedMessage(device.getIpAddress()));
        }
        
        return result;
    }
    
    /**
     * 在设备上下发（或撤销）日志上报配置
     * @param devId devId
     * @param cInfo cInfo
     * @param isUndo 是否撤销
     */
    private void translate(Long devId, CollectorInfo cInfo, boolean isUndo)
    {
        // Builds the CmdParam list for CommandAPI.doTranslate in the collector section of
        // conf/aticCommands.xml, starting with SYS. Deploy mode passes the device's log IP as
        // local address (its management IP when empty) and the collector IP as server. Undo mode
        // passes UNDO_LOCAL_IP with no parameters and UNDO_SERVER_IP with the collector IP.
        List<CmdParam> paramList = new ArrayList<CmdParam>();
        List<String> cmds = new ArrayList<String>();
        List<String> reComd = new ArrayList<String>();
        
        CmdParam tmpCmdParam = new CmdParam();
        tmpCmdParam.setCmdID("SYS");
        paramList.add(tmpCmdParam);
        //取设备信息
        AticDevice device = aticDeviceService.getDeviceByMoid(devId);
        if (!isUndo)
        {
            String localIp = device.getLogIp();
            if (AticUtil.isNull(localIp))
            {
                localIp = device.getIpAddress();
            }
            paramList.add(getCmdParam("DEPLOY_LOCAL_IP", "localIp", localIp));
            paramList.add(getCmdParam("DEPLOY_SERVER_IP", "serverIp", cInfo
                    .getIpAddress()));
        }
        else
        {
            // Empty name and input make getCmdParam return a CmdParam without a params map.
            paramList.add(getCmdParam("UNDO_LOCAL_IP", "", ""));
            paramList.add(getCmdParam("UNDO_SERVER_IP", "serverIp", cInfo
                    .getIpAddress()));
        }
        String xmlPath = "conf/aticCommands.xml";
        CommandAPI cAPI = new CommandAPI();
        
        List<String> list = cAPI.doTranslate(xmlPath, "collector", paramList);
        cmds.addAll(list);
        reComd.addAll(list);
        
        List<String> results = null;
        StringBuffer logPwd = dataProtectService.sdpDecrypt(device.getLogPwd(), 0L);
            
        // The key lines come after the translated ones and depend on version, device age and mode.
        // Deploy on a new device sends the full key, plus enable only when encryptType is 1.
        // Deploy on an older device sends the first 32 characters. Undo on a new device sends only
        // the undo of enable. An older device in undo mode, and any device with a null version,
        // get no key line.
        if (device.getVersion() != null)
        {
            if (!isUndo)
            {
                if(CommonUtil.isNewDevice(device))
                {
                    cmds.add("anti-ddos packet-capture key " + logPwd.toString());
                    reComd.add("anti-ddos packet-capture key *** ");
                    if (1 == device.getEncryptType())
                    {
                        cmds.add("anti-ddos packet-capture key enable");
                        reComd.add("anti-ddos packet-capture key enable");
                    }
                }
                else
                {
                    cmds.add("anti-ddos packet-capture key " + logPwd.substring(0, 32));
                    reComd.add("anti-ddos packet-capture key *** ");
                }
            }
            else
            {
                if(CommonUtil.isNewDevice(device))
                {
                    cmds.add("undo anti-ddos packet-capture key enable");
                    reComd.add("undo anti-ddos packet-capture key enable");
                    
                }
            }
        }
        // Any failure becomes an exception, so callers add the device to the collector only after
        // the device has accepted the commands.
        results = aticDeviceService.execCmd(cmds, devId);
        if (!AticUtil.isCmdSucess(results))
        {
            boolean flag = false;
            List<String> newResult = new ArrayList<String>();
            for (String string : results)
            {
                if(string.contains("anti-ddos packet-capture key"))
                {
                    newResult.add("anti-ddos packet-capture key ***");
                    flag = true;
                    continue;
                }
                newResult.add(string);
                
            }            
            logger.info("results : " + getcleanedMessage(newResult.toString()));
            logger.error("execCmd failed! cmds :" + getcleanedMessage(reComd.toString()) + " results:"
                    + getcleanedMessage(newResult.toString()));
            // When an output line mentioned the key command and the stored log password is null or
            // empty per AticUtil.isNull, the code is 570515. Every other failure is 570503.
            if (flag && AticUtil.isNull(device.getLogPwd()))
            {
                throw new LegoCheckedException(570515L);
            }
            throw new LegoCheckedException(570503L);
        }
    }
    
    /**
     * Moves the device's log reporting from oldCollectorIp to newCollectorIp. It sends the
     * translated UNDO_SERVER_IP and DEPLOY_SERVER_IP lines, then an undo of the old info-center
     * loghost and a new loghost on the fixed port 3514. No key line is involved, so cmds is logged
     * as is, and any failure throws 570503.
     */
    private void translate(Long devId, String newCollectorIp, String oldCollectorIp)
    {
        List<CmdParam> paramList = new ArrayList<CmdParam>();
        List<String> cmds = new ArrayList<String>();
        List<String> reCmds = new ArrayList<String>();
        List<String> results = null;
        
        CmdParam tmpCmdParam = new CmdParam();
        tmpCmdParam.setCmdID("SYS");
        paramList.add(tmpCmdParam);
        
        
        paramList.add(getCmdParam("UNDO_SERVER_IP", "serverIp", oldCollectorIp));
        paramList.add(getCmdParam("DEPLOY_SERVER_IP", "serverIp", newCollectorIp));
        String xmlPath = "conf/aticCommands.xml";
        CommandAPI cAPI = new CommandAPI();
        
        List<String> list = cAPI.doTranslate(xmlPath, "collector", paramList);
        cmds.addAll(list);
        reCmds.addAll(list);
        
        cmds.add("undo info-center loghost " + oldCollectorIp);
        reCmds.add("undo info-center loghost " + oldCollectorIp);
        cmds.add("info-center loghost " + newCollectorIp + " port 3514");
        reCmds.add("info-center loghost " + newCollectorIp + " port 3514");
        
        logger.info("cmds : " + cmds.toString());
        
        results = aticDeviceService.execCmd(cmds, devId);
        
        if (!AticUtil.isCmdSucess(results))
        {
            List<String> newResult = new ArrayList<String>();
            logger.info("results : " + getcleanedMessage(results.toString()));
            for (String string : results)
            {               
                newResult.add(string);
                
            }
            logger.error("execCmd failed! cmds :" + getcleanedMessage(reCmds.toString()) + " results:"
                    + getcleanedMessage(newResult.toString()));
            throw new LegoCheckedException(570503L);
        }
    }
    
    /**
     * Replaces CR and LF with underscores so a value cannot split one log record into several
     * lines; null becomes an empty string. For example, a newline between a and b yields a_b.
     */
    private String getcleanedMessage(String message)
    {
        if (message == null)
        {
            return "";
        }
        message = message.replace('\n', '_').replace('\r', '_');
        return message;
    }
    
    /**
     * 下发nfa设备的syslog接收端口
     * @param cInfo cInfo
     * @param aticDevice aticDevice
     * @param nfaInfoForm nfaInfoForm
     */
    private void setRestFulCommand(CollectorInfo cInfo, AticDevice aticDevice, NfaInfoForm nfaInfoForm)
    {
        // Sends one binlog configuration to the device over REST. With cInfo, the collector IP and
        // the default collector port are set; with aticDevice, the key (first 32 characters on
        // older devices, full on new ones) and the encrypt type are set. delDeviceAccess passes
        // both as null, so only an empty object goes out. Every failure is rethrown as 570514.
        Result rt;
        try
        {
            BinLogObject binLogObject = new BinLogObject();
            //服务器ip地址，对应nfa上配置中的接收端地址
            if (null != cInfo)
            {
                binLogObject.setServerIp(cInfo.getIpAddress());
           
                binLogObject.setServerPort(AticSecneConstants.COLLECTOR_DEVICE_DEFAULT_PORT);
            }
            
            if (null != aticDevice)
            {
                StringBuffer logPwdKey = dataProtectService.sdpDecrypt(aticDevice.getLogPwd(), 0L);
                if (!CommonUtil.isNewDevice(aticDevice))
                {
                    binLogObject.setEncryKey(logPwdKey.substring(0, 32));
                   
                }
                else
                {
                    binLogObject.setEncryKey(logPwdKey.toString());
                }
                binLogObject.setEncryptType(aticDevice.getEncryptType());
            }
           
            rt = restfulNfaService.restNfaConfBinLog(binLogObject, nfaInfoForm);
            if (!NfaFilterUtil.isRestFulSucess(rt))
            {
                logger.error("setRestFulCommand() Failure.");
                // Caught by the catch below and rethrown with the same code, with this exception
                // as its cause.
                throw new LegoCheckedException(570514L);
            }
        }
        catch (Exception e)
        {
            logger.error("setRestFulCommand() exception", e);
            throw new LegoCheckedException(570514L, e);
        }

        logger.info("setRestFulCommand() Success.");
    }
    /**
     * 调用DAO根据设备ID获取采集机ID
     * @param devId 设备ID
     * @return Long
     */
    @Override
    public Long getCollectorIdByDevId(Long devId)
    {
        return collectorDeviceDao.getCollectorIdByDevId(devId);
    }

    /**
     * 根据采集机ID删除采集机与设备的关系
     * @param collectorId 采集机ID
     * @return int
     */
    @Override
    public int delByCollectorId(Long collectorId)
    {
        return collectorDeviceDao.delByCollectorId(collectorId);
    }
    
    /**
     * Unlinks each id from the collector without taking the shared lock. The rows for an id are
     * looked up by the cluster's id when the device is a cluster member. For each row found, the
     * device's log setup is undone by type, the device is removed from the collector over RMI, and
     * the row is deleted, except a member's cluster row, which stays. An id with no row fails with
     * 570510.
     */
    @Override
    public BatchOperationResult delDeviceAccess(Long collectorId, List<Long> list)
    {        
        BatchOperationResult result = new BatchOperationResult();
        List<BatchOperation> boList = new ArrayList<BatchOperation>();
        CollectorInfo cInfo = collectorService.getCollectorInfo(collectorId);
        // Re-read from ServiceContext on each call, replacing the injected value for the whole
        // instance.
        clusterService = ServiceContext.getInstance()
                .getService("clusterService", IClusterService.class);
        // Unknown collector: a single entry with 570007, while every id counts as failed. For
        // example, three ids give fail 3, total 3, succeeded 0, but only one entry.
        if (cInfo == null)
        {
            BatchOperation bo = new BatchOperation();
            bo.setErrorCode(570007L);
            boList.add(bo);
            result.setResult(boList);
            result.setFailCount(list.size());
            result.setTotalCount(list.size());
            result.setSucceedCount(0);
            return result;
        }
        
        String collectorIp = cInfo.getIpAddress();
        SysManagerService sysManagerService = collectorRMIProxy.getSysManagerService(collectorIp);
        int fail = 0;
        for (Long deviceId : list)
        {
            // For a member, its own id selects the device and NFA record, while the row lookup
            // uses the cluster id.
            boolean isClusterNfa = clusterService.isBelongCluster(deviceId);
            List<CollectorDevice> listCd = null;
            //nfa cluster
            if(isClusterNfa)
            {
                AticDeviceNfaCluster nfaCluster =  clusterService.getClusterByNfaId(deviceId);
                listCd = collectorDeviceDao.getByCollectorIdAndDevId(collectorId, nfaCluster.getClusterId());
            }
            else
            {
                listCd = collectorDeviceDao.getByCollectorIdAndDevId(collectorId, deviceId);
            }
            if (null != listCd && !listCd.isEmpty())
            {
                // Each matching row is processed and reported on its own, so a pair stored twice
                // yields two entries for one id.
                for (CollectorDevice cd : listCd)
                {
                    
                    AticDevice device = null;
                    try
                    {
                        //nfa cluster
                        if(isClusterNfa)
                        {
                            device = aticDeviceService.getDeviceByMoid(deviceId);                            
                        }
                        else
                        {
                            device = aticDeviceService.getDeviceByMoid(cd.getDeviceId());                            
                        }
                        
                        if (null != sysManagerService)
                        {  
                            if (null != device)
                            {
                                if (device.getDeviceType() == 1)
                                {
                                    // The undo removes the deployed addresses and, on new devices,
                                    // disables the key. The collector then drops the device by the
                                    // requested id, which here equals the row's device id.
                                    translate(cd.getDeviceId(), cInfo, true);
                                    sysManagerService.deleteDevice(deviceId);
                                }
                                else if (device.getDeviceType() == 5)
                                {
                                    AticDeviceNfa aticDeviceNfa = null;
                                    //nfa cluster
                                    if(isClusterNfa)
                                    {
                                        aticDeviceNfa = aticDeviceNfaService.findByMoid(deviceId);
                                    }
                                    else
                                    {
                                        aticDeviceNfa = aticDeviceNfaService.findByMoid(cd.getDeviceId());                            
                                    }
                                   
                                    if (null != aticDeviceNfa)
                                    {
                                        //设置nfa，设备上log日志发送端口
                                        NfaInfoForm nfaInfoForm = new NfaInfoForm();
                                        nfaInfoForm.setApiKey(aticDeviceNfa.getApiKey());
                                        nfaInfoForm.setIpAdress(device.getIpAddress());
                                        nfaInfoForm.setPort(aticDeviceNfa.getRestfulPort());
                                        // With null cInfo and device, the BinLogObject carries no
                                        // server address, key or encrypt type. A missing NFA
                                        // record skips this call, and the device is still removed
                                        // from the collector.
                                        setRestFulCommand(null, null, nfaInfoForm);
                                    }
                                    sysManagerService.deleteDevice(deviceId);
                                }
                                else if(device.getDeviceType() == 7)
                                {
                                    // Each member of a cluster row is cleared and removed from the
                                    // collector under its own id; the cluster id itself is not
                                    // passed to deleteDevice.
                                    List<AticDevice> nfaList = clusterService.getDeviceListByVirtualIp(device.getIpAddress());
                                    //设置nfa，设备上log日志发送端口
                                    for (AticDevice nfaDevice : nfaList)
                                    {
                                        AticDeviceNfa aticDeviceNfa = aticDeviceNfaService.findByMoid(nfaDevice.getMoId());
                                        if (null != aticDeviceNfa)
                                        {
                                            NfaInfoForm nfaInfoForm = new NfaInfoForm();
                                            nfaInfoForm.setApiKey(aticDeviceNfa.getApiKey());
                                            nfaInfoForm.setIpAdress(nfaDevice.getIpAddress());
                                            nfaInfoForm.setPort(aticDeviceNfa.getRestfulPort());
                                            setRestFulCommand(null, null, nfaInfoForm);
                                        }
                                        sysManagerService.deleteDevice(nfaDevice.getMoId());
                                    }
                                }
                                // The row is re-read by primary key before removal; if it has
                                // already gone, the item fails with 570510.
                                CollectorDevice collectorDevice = collectorDeviceDao.get(cd.getId());
                                if (collectorDevice == null)
                                {
                                    fail++;
                                    logger.info("failed to delete the device from the collector by deviceId : " + deviceId);
                                    BatchOperation bo = new BatchOperation();
                                    bo.setErrorCode(570510L);
                                    device = aticDeviceService.getDeviceByMoid(deviceId);
                                    if (device != null)
                                    {
                                        bo.setTargetName(device.getName() + "_" + device.getIpAddress());
                                    }
                                    boList.add(bo);
                                    continue;
                                }
                                // Only rows of devices outside a cluster are deleted; for a
                                // member, the row belongs to its cluster and is left in place.
                                if(!isClusterNfa)
                                {
                                    collectorDeviceDao.remove(cd.getId());
                                }                            
                                // Success entries here set no error code, while addDeviceAccess
                                // sets 0 on its success entries.
                                BatchOperation bo = new BatchOperation();
                                bo.setTargetName(device.getName() + "_" + device.getIpAddress());
                                bo.setOptDetail("common.collector.access.delete.success");
                                bo.setDetailParam(new String[] { cInfo.getName(), device.getName() });
                                boList.add(bo);
                            }
                        }
                        else
                        {
                            // Unreachable collector: each row fails with 570001 and neither the
                            // device nor the row is changed.
                            fail++;
                            BatchOperation bo = new BatchOperation();
                            bo.setErrorCode(570001L);
                            if (null != device)
                            {
                                bo.setTargetName(device.getName());
                            }
                            boList.add(bo);
                        }
                    }
                    catch (LegoCheckedException e)
                    {
                        fail++;
                        logger.error("save Collector device relation failed! collectorId:" + collectorId
                                + "List<DeviceId>: " + list.toString(), e);
                        BatchOperation batchOperation = new BatchOperation();
                        batchOperation.setErrorCode(e.getErrorCode());
                        if (null != device)
                        {
                            // An empty device name leaves the target name unset and is logged
                            // instead.
                            if (!device.getName().isEmpty())
                            {
                                batchOperation.setTargetName(device.getName());
                                
                            }
                            else
                            {
                                logger.error("save Collector device relation failed! name is null.");
                                
                            }
                        }                    
                        else
                        {
                            logger.error("save Collector device relation failed! device is null.");
                            
                        }
                        boList.add(batchOperation);
                    }
                    catch (Exception e)
                    {
                        fail++;
                        logger.error("save Collector device relation failed! collectorId:" + collectorId
                                + "List<DeviceId>: " + list.toString(), e);
                        BatchOperation batchOperation = new BatchOperation();
                        batchOperation.setErrorCode(570507L);
                        batchOperation.setTargetName(device.getName());
                        boList.add(batchOperation);
                    }
                }
            }
            else
            {
                // No row for this id or its cluster: the entry gets 570510, with a name_ip target
                // when the device still exists.
                fail++;
                logger.info("failed to delete the device from the collector by deviceId : " + deviceId);
                BatchOperation bo = new BatchOperation();
                bo.setErrorCode(570510L);
                AticDevice device = aticDeviceService.getDeviceByMoid(deviceId);
                if (device != null)
                {
                    bo.setTargetName(device.getName() + "_" + device.getIpAddress());
                }
                boList.add(bo);
            }
        }
        result.setResult(boList);
        result.setFailCount(fail);
        result.setTotalCount(list.size());
        // Totals are based on the id list; each id without a row adds one failure.
        result.setSucceedCount(list.size() - fail);
        logger.info("leave addDeviceAccess()");
        return result;
    }
    
    @Override
    public List<Long> getAllDeviceAccess()
    {
        // Returns the ids linked to any collector; addDeviceAccess uses this list to reject
        // devices already linked elsewhere.
        return collectorDeviceDao.getDeviceIdList();
    }

    /**
     * 查询采集机中关联的设备数目
     * @param collectorId 采集机id
     * @param queryMap 查询条件
     * @return 设备数量
     */
    @Override
    public int getDevCountByCollectorId(Long collectorId, Map<String, String> queryMap)
    {
        // Any filtering by queryMap happens entirely in the DAO.
        return collectorDeviceDao.getDevCountByCollectorId(collectorId, queryMap);
    }

    /**
     * 点击删除设备时，响应的操作
     * @param devIds devIds
     */
    @Override
    public void respondMsgDelDevice(List<Long> devIds)
    {
        // Cleans up after devices are deleted. For each id that has a collector, the rows are
        // deleted first, then the device is removed from that collector over RMI. A type 7 device
        // is removed through each bound member id from getBindNfaDevice; anything else is removed
        // by its own id. A RemoteException is logged and the loop moves on. No device-side log
        // setup is undone here.
        Long collectorId;
        for (Long devId : devIds)
        {
            collectorId = collectorDeviceDao.getCollectorIdByDevId(devId);
            // Looked up again for each id inside the loop, replacing the shared field each time.
            clusterService = ServiceContext.getInstance()
                    .getService("clusterService", IClusterService.class);
            if (collectorId != null)
            {
                // The rows are deleted before the RMI call, so an unreachable collector or a
                // RemoteException still leaves the relation removed.
                collectorDeviceDao.delByDevId(devId);
                String collectorIp = collectorService.getCollectorInfo(collectorId).getIpAddress();
                SysManagerService sysManagerService = collectorRMIProxy.getSysManagerService(collectorIp);
                try
                {
                    if (sysManagerService != null)
                    {
                        AticDevice device = aticDeviceService.getDeviceByMoid(devId);
                        if  (null != device && 7 == device.getDeviceType())
                        {
                            List<AticDeviceNfaCluster> nfaList = clusterService.getBindNfaDevice(devId);
                            for(AticDeviceNfaCluster item: nfaList)
                            {
                                sysManagerService.deleteDevice(item.getDeviceId());
                                
                            }
                        }
                        else
                        {
                            sysManagerService.deleteDevice(devId);
                        }
                       
                    }
                    
                }
                catch (RemoteException e)
                {
                    logger.error("sysManagerService.deleteDevice failed! devId:" + devId, e);
                }
            }
        }
    }
    
    /**
     * getCmdParams
     * @param cmdID cmdID
     * @param paramName paramName
     * @param paramInput paramInput
     * @return CmdParam
     */
    private CmdParam getCmdParam(String cmdID, String paramName, String paramInput)
    {
        // A one-entry params map is added only when both name and input are non-empty. For
        // example, DEPLOY_LOCAL_IP with localIp and an address maps localIp to that address, while
        // empty strings give a CmdParam with only its id. A null input does not count as empty in
        // this test and is stored in the map.
        CmdParam cmdParam = new CmdParam();
        cmdParam.setCmdID(cmdID);
        if (!"".equals(paramName) && !"".equals(paramInput))
        {
            Map<String, String> params = new HashMap<String, String>();
            params.put(paramName, paramInput);
            cmdParam.setParams(params);
        }
        return cmdParam;
    }
    
    /**
     * Collaborators are set through these setters. collectorService and clusterService set here
     * can later be replaced by ServiceContext lookups inside addNfaAndNfaCluster, addDeviceAccess,
     * delDeviceAccess and respondMsgDelDevice.
     */
    public SecneCollectorRMIProxy getCollectorRMIProxy()
    {
        return collectorRMIProxy;
    }

    public void setCollectorRMIProxy(SecneCollectorRMIProxy collectorRMIProxy)
    {
        this.collectorRMIProxy = collectorRMIProxy;
    }

    public DefendGroupServiceImpl getDefendGroupService()
    {
        return defendGroupService;
    }

    public void setDefendGroupService(DefendGroupServiceImpl defendGroupService)
    {
        this.defendGroupService = defendGroupService;
    }
    
    public void setAticDeviceService(IAticDeviceService aticDeviceService)
    {
        this.aticDeviceService = aticDeviceService;
    }
    
    public IAticDeviceService getAticDeviceService()
    {    
        return aticDeviceService;
    }

    public ICollectorService getCollectorService()
    {
        return collectorService;
    }

    public void setCollectorService(ICollectorService collectorService)
    {
        this.collectorService = collectorService;
    }

    public CollectorDeviceDao getCollectorDeviceDao()
    {
        return collectorDeviceDao;
    }

    public void setCollectorDeviceDao(CollectorDeviceDao collectorDeviceDao)
    {
        this.collectorDeviceDao = collectorDeviceDao;
    }

    public IAticDeviceNfaService getAticDeviceNfaService()
    {
        return aticDeviceNfaService;
    }

    public void setAticDeviceNfaService(IAticDeviceNfaService aticDeviceNfaService)
    {
        this.aticDeviceNfaService = aticDeviceNfaService;
    }

    public IDataProtectService getDataProtectService()
    {
        return dataProtectService;
    }

    /**
     * Every log password sent to a collector or device passes through this service, so the add,
     * reset and update paths all need it.
     */
    public void setDataProtectService(IDataProtectService dataProtectService)
    {
        this.dataProtectService = dataProtectService;
    }

    public IClusterService getClusterService()
    {
        return clusterService;
    }
    public void setClusterService(IClusterService clusterService)
    {
        this.clusterService = clusterService;
    }
    public IRestfulNfaService getRestfulNfaService()
    {
        return restfulNfaService;
    }
    /**
     * setRestFulCommand calls this service without a null check. A missing instance surfaces there
     * as an exception rethrown with 570514.
     */
    public void setRestfulNfaService(IRestfulNfaService restfulNfaService)
    {
        this.restfulNfaService = restfulNfaService;
    }
    
}
