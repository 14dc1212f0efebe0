/*
 * Manages collector records: it lists them with per-collector device counts, validates and saves
 * new or edited collectors, deletes them singly or in batches, and reports whether a collector
 * answers over RMI. Adding and editing follow the same path: check name and IP against the DAO,
 * ask the collector for its live state and resource use, push this server's settings to it, then
 * save through the resource service and the DAO. Editing then deploys the collector's encryption
 * key to each device it reaches, by CLI commands or by REST depending on device type. Most
 * dependencies come in through setters, but the resource, log-hold-time and fault-severity
 * services are looked up from the service context on first use and cached in their fields.
 */
package com.huawei.atic.collector.service.impl;

import com.hs.atic.collector.entity.monitor.CollectorDiskObj;
import com.hs.atic.collector.entity.monitor.CollectorMonitorInfo;
import com.hs.atic.rmi.NotifyFaultSeverityRuleService;
import com.hs.atic.rmi.SecneCollectorRMIProxy;
import com.hs.atic.rmi.SysManagerService;
import com.hs.atic.sdk.bis.form.BlackholeNpForm;
import com.hs.atic.sdk.bis.form.FaultSeverityRuleForm;
import com.hs.atic.sdk.bis.service.FaultSeverityRuleService;
import com.hs.atic.sdk.system.form.LogHoldTimeForm;
import com.hs.atic.util.AticUtil;
import com.hs.lego.cbb.user.sdk.service.IUserMgr;
import com.hs.lego.core.base.constant.Module;
import com.hs.lego.core.sdk.base.ServiceContext;
import com.hs.lego.core.sdk.base.dataprotect.service.IDataProtectService;
import com.hs.lego.core.sdk.comm.BatchOperation;
import com.hs.lego.core.sdk.comm.BatchOperationResult;
import com.hs.lego.core.sdk.exception.LegoCheckedException;
import com.hs.lego.core.sdk.exception.LegoUncheckedException;
import com.hs.lego.core.sdk.log.Log;
import com.hs.lego.core.sdk.log.LogFactory;
import com.huawei.atic.collector.entity.CollectorInfo;
import com.huawei.atic.collector.service.ICollectorDeviceService;
import com.huawei.atic.collector.service.ICollectorService;
import com.huawei.atic.collector.service.dao.BlackholeNpDao;
import com.huawei.atic.collector.service.dao.CollectorDao;
import com.huawei.atic.device.model.AticDevice;
import com.huawei.atic.device.model.AticDeviceNfa;
import com.huawei.atic.device.model.Collector;
import com.huawei.atic.nem.discover.sdk.service.IDiscoveryService;
import com.huawei.atic.parents.servcice.ILogHoldTimeService;
import com.huawei.atic.resource.sdk.service.IResourceService;
import com.huawei.atic.secne.sdk.service.IAticDeviceNfaService;
import com.huawei.atic.secne.sdk.service.IAticDeviceService;
import com.huawei.atic.secservice.nfa.restful.model.BinLogObject;
import com.huawei.atic.secservice.nfa.restful.model.NfaInfoForm;
import com.huawei.atic.secservice.nfa.restful.model.Result;
import com.huawei.atic.secservice.nfa.restful.sdk.service.IRestfulNfaService;
import com.huawei.atic.util.AticSecneConstants;
import com.huawei.atic.util.NfaFilterUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.locks.ReentrantLock;

/**
 * <pre>
 * <br/>Description:
 *            collector service implement class 
 * </pre>
 */
public class CollectorServiceImpl implements ICollectorService {

    /**
     * logger
     */
    private Log logger = LogFactory.getInstance(Module.ATIC_CBB_SECNE);

    /**
     * Only addCollector takes this lock, so concurrent adds through this instance run validation,
     * probing and saving one at a time; modifyCollector does not take it.
     */
    private ReentrantLock lock = new ReentrantLock();

    private CollectorDao collectorDao;
    
    /**
     * Source of the blackhole NP records that addCollector pushes to a newly added collector.
     */
    private BlackholeNpDao blackholeNpDaoCollector;

    /**
     * Hands out per-IP RMI clients for a collector; every caller here treats a null client as an
     * unreachable collector.
     */
    private SecneCollectorRMIProxy collectorRMIProxy;

    private IUserMgr userMgr;

    /**
     * Filled lazily from the service context by updateCollectorDB when still null.
     */
    private ILogHoldTimeService logHoldTimeService;

    /**
     * Filled lazily from the service context by addCollector when still null.
     */
    private FaultSeverityRuleService faultSeverityRuleService;

    /**
     * Filled and cached by getResourceService; read directly only after that call.
     */
    private IResourceService resourceService;

    private ICollectorDeviceService collectorDeviceService;

    /* import new devcie by rmi */
    private IDiscoveryService discoveryService;

    /**
     * Resolves device ids to devices and runs CLI command lists on them during key deployment.
     */
    private IAticDeviceService aticDeviceService;
    
    /**
     * Supplies the REST API key and port for type-5 devices during key deployment.
     */
    private IAticDeviceNfaService aticDeviceNfaService;

    /* config nfa by restful */
    private IRestfulNfaService restfulNfaService;

    private IDataProtectService dataProtectService;
    
    
    @Override
    public List<CollectorInfo> listCollector(Map<String, String> queryMap) {
        // Each collector matching queryMap is converted, and its device count is fetched with the
        // same queryMap, so the count is narrowed by the same filter as the list.
        List<CollectorInfo> collectorInfoList = new ArrayList<CollectorInfo>();
        List<Collector> collectorList = collectorDao.getAll(queryMap);
        // map it to collector info
        for (Collector collector : collectorList) {
            CollectorInfo collectorInfo = new CollectorInfo();
            CollectorInfo temp = toCollectorInfo(collector, collectorInfo);
            // toCollectorInfo returns null only for a null entity, so null rows from the DAO are
            // dropped instead of added.
            if (temp != null) {
                temp.setDeviceCount(getDevCountByCollector(temp.getId(), queryMap));
                collectorInfoList.add(temp);
            }
        }
        return collectorInfoList;
    }
    
    public List<String> listCollector() {
        // Returns only the IP addresses of all collectors, using an empty filter map; order
        // follows whatever the DAO returns.
        List<String> collectoIpList = new ArrayList<String>();
        List<Collector> collectorList = collectorDao.getAll(new HashMap<String, String>());
        for (Collector collector : collectorList) {
            collectoIpList.add(collector.getIpAddress());
        }
        logger.info("listCollector is =" + collectoIpList);
        return collectoIpList;
    }

    /**
     * <pre>
     *   getDevCountByCollector
     * </pre>
     *
     * @param collectorId collectorId
     * @param queryMap queryMap
     * @return {@link int}
     */
    private int getDevCountByCollector(long collectorId, Map<String, String> queryMap) {

        return collectorDeviceService.getDevCountByCollectorId(collectorId,queryMap);
    }

    /**
     * 
     * <pre>
     *                     function is user to translate collector to collector Info 
     * </pre>
     *
     * @param collector collector
     * @param collectorInfo collectorInfo
     * @return {@link CollectorInfo}
     */
    private CollectorInfo toCollectorInfo(Collector collector, CollectorInfo collectorInfo) {

        // A null entity yields null, and getCollectorInfo passes that null straight on to its
        // callers.
        if (null == collector) {
            return null;
        }

        // The one-argument overload passes null here, so this method both creates and fills the
        // result in that case.
        if (null == collectorInfo) {
            collectorInfo = new CollectorInfo();
        }
        logger.info("collector info is  :" + collector.getDdosCollectorStatus());
        // Status comes from the DDoS status field and CPU, memory and disk come from the stored
        // usage fields, the reverse of toCollector.
        collectorInfo.setId(collector.getMoId());
        collectorInfo.setName(collector.getCollectorName());
        collectorInfo.setIpAddress(collector.getIpAddress());
        collectorInfo.setType(collector.getCollectorType());
        collectorInfo.setEncrypKey(collector.getEncrypKey());
        collectorInfo.setStatus(collector.getDdosCollectorStatus());
        collectorInfo.setCpuUsed(collector.getCollectorCpuinfo());
        collectorInfo.setMemoryUsed(collector.getCollectorMemoryinfo());
        collectorInfo.setDiskInfo(collector.getCollectorDiskinfo());
        
        Class<? extends Collector> clazz = collector.getClass();
        Properties properties = new Properties();
        for (Field field : clazz.getDeclaredFields()) {
            try {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    properties.setProperty(field.getName(), String.valueOf(field.get(collector)));
                }
            } catch (IllegalAccessException e) {
                logger.error("properties.setProperty", e);
            } catch (RuntimeException e) {
                logger.error("properties.setProperty", e);
            }

        }
        logger.info("end collector info is  :" + collector.getDdosCollectorStatus());
        return collectorInfo;
    }

    /**
     * <pre>
     *   to Collector Info method
     * </pre>
     *
     * @param collector collector
     * @return {@link CollectorInfo}  表示 CollectorInfo
     */
    private CollectorInfo toCollectorInfo(Collector collector) {
        // Convenience overload that always lets the two-argument version allocate the result.
        return toCollectorInfo(collector, null);
    }

    /**
     * 
     * <pre>
     *                  function is user to change info object to Collector DB object
     * </pre>

     * @param collectorInfo   collectorInfo  表示 CollectorInfo
     * @return   表示 Collector
     */
    private Collector toCollector(CollectorInfo collectorInfo) {
        // The info name is written to both collectorName and name, so both entity fields stay
        // equal after a save.
        Collector collector = new Collector();
        collector.setMoId(collectorInfo.getId());
        collector.setCollectorName(collectorInfo.getName());
        collector.setName(collectorInfo.getName());
        collector.setIpAddress(collectorInfo.getIpAddress());
        collector.setCollectorType(collectorInfo.getType());
        collector.setEncrypKey(collectorInfo.getEncrypKey());
        collector.setDdosCollectorStatus(collectorInfo.getStatus());
        collector.setCollectorCpuinfo(collectorInfo.getCpuUsed());
        collector.setCollectorMemoryinfo(collectorInfo.getMemoryUsed());
        collector.setCollectorDiskinfo(collectorInfo.getDiskInfo());
        return collector;
    }

    @Override
    public long addCollector(CollectorInfo collectorInfo) {
        return 0;
    }

   /*
    * (non-Javadoc)
    * @see com.huawei.atic.collector.service.ICollectorService#addCollector(com.huawei.atic.collector.entity.CollectorInfo, java.lang.Long)
    */
    @Override
    public long addCollector(CollectorInfo collectorInfo, Long currentUserId) {
        // Returns 0 when a failure inside the inner try happens before saving, -1 or -2 from
        // saveCollectorInfo2DB, otherwise the saved id; validation errors are thrown instead.
        long moId = 0;
        
        // Locking before validation keeps the uniqueness check and the save together for
        // concurrent adds on this instance.
        lock.lock();
        try {
            // validate the collector info.
            validateCollectorInfo(collectorInfo);
            // get collector status
            try {
                String collectorIp = collectorInfo.getIpAddress();
                // If the collector answers, its live state, CPU, memory and disk figures replace
                // those sent by the caller and server settings are pushed to it; if not, the
                // record is saved with the caller's values.
                CollectorMonitorInfo monitorInfo = getCcoMonitorInfo(collectorIp);
                if (null != monitorInfo) {
                    collectorInfo.setStatus(monitorInfo.getState());
                    
                    collectorInfo.setCpuUsed(monitorInfo.getCpuUseRatio());
                    collectorInfo.setMemoryUsed(monitorInfo.getMemUseRatio());
                    List<CollectorDiskObj> distInfoList=monitorInfo.getDiskList();
                    collectorInfo.setDiskInfo(AticUtil.transferDiskInfo(distInfoList));
                    /* update user defined info to collector's file */
                    updateCollectorDB(collectorInfo);
                    logger.info("add collector update collector db.");
                }
                moId = saveCollectorInfo2DB(collectorInfo);
                // The grant runs only for a positive user id and a positive saved id, so the -1
                // and 0 results skip it.
                if (currentUserId > 0 && moId > 0) {
                    Set<Long> userIds = new HashSet<Long>();
                    userIds.add(moId);
                    userMgr.grandObjectToUser(currentUserId, userIds);
                }
                
                
                // push fault severity rules and Blackhole NP data to the collector
                if (null == faultSeverityRuleService) {
                    // Looked up once and cached in the field for later adds.
                    faultSeverityRuleService = ServiceContext.getInstance().getService(
                            "faultSeverityRuleService", FaultSeverityRuleService.class);
                } 
                // Every fault severity rule and every blackhole NP record is pushed to the new
                // collector; both are skipped when no notify client is available for its IP.
                List<FaultSeverityRuleForm> faultSeverityRuleForms= faultSeverityRuleService.getAllRules();
                List<BlackholeNpForm> blackholeForms=blackholeNpDaoCollector.queryAllBlackholeNP();
                
                NotifyFaultSeverityRuleService client = collectorRMIProxy.getNotifyFaultSeverityRuleService(collectorIp);
                if (client != null) {
                    client.batchNotifySeverityRule(faultSeverityRuleForms);
                    client.saveAllConfigBlackholeNpData(blackholeForms);
                }
                
            } catch (Exception e) {
                // Any failure after validation is logged only, and the method still returns
                // whatever moId was reached by then.
                logger.error("addCollector error!", e);
            }
        } finally {
            lock.unlock();
        }
    
        return moId;
    }

    private void updateCollectorDB(CollectorInfo collectorInfo) {

        // Pushes this server's host, the AES key and the log-hold settings into the collector's
        // own system configuration; every failure is logged and none reaches the caller.
        logger.info("----updateCollectorDB----");
        try {
            SysManagerService sysManagerService = collectorRMIProxy.getSysManagerService(collectorInfo.getIpAddress());
            if (sysManagerService != null) {
                // The server address sent is the JVM system property nms.server.host, the same
                // value used as client IP in sayHello.
                sysManagerService.updateSysVal("server_ip",
                        System.getProperty("nms.server.host"));
                // update key
                if (!"********".equals((collectorInfo.getEncrypKey()))) {
                    sysManagerService.changeAESKeyStore(collectorInfo.getEncrypKey());
                }
                if (null == this.logHoldTimeService) {
                    logHoldTimeService = ServiceContext.getInstance().getService(
                            "logHoldTimeService", ILogHoldTimeService.class);
                }
                // Only the first stored log-hold record is used; an empty list falls back to a
                // freshly constructed form.
                List<LogHoldTimeForm> logHoldTime = logHoldTimeService.findLogHoldTime();
                LogHoldTimeForm logHoldTimeForm = new LogHoldTimeForm();
                if (!logHoldTime.isEmpty()) {
                    logHoldTimeForm = logHoldTime.get(0);
                }
                String divertDelayTime = "300";
                if (logHoldTimeForm != null) {
                    // divert_delay_time is sent only when the stored value is non-zero, so a zero
                    // leaves the collector's current setting as it is.
                    if (logHoldTimeForm.getDivertDelayTime() != 0) {
                        divertDelayTime = String.valueOf(logHoldTimeForm.getDivertDelayTime());
                        sysManagerService.updateSysVal("divert_delay_time", divertDelayTime);
                    }

                    // Partition parameters are always sent, including the field values of a fresh
                    // form when no record is stored.
                    sysManagerService.setPartitionParameter(logHoldTimeForm.getHoldOriginal(),
                            logHoldTimeForm.getHoldHour(), logHoldTimeForm.getHoldDay());
                }
            } else {
                logger.error("Add Collector.Get SysManagerService interface failed!");
            }

        } catch (Exception e) {
            logger.error("Add Collector,Update collector.atic_system_conf table failed!", e);
        }

    }

    /**
     * 
     * validateCollectorInfo function is user to validate that the collector ip and name are not used yet
     * @param collectorInfo collectorInfo
     */
    private void validateCollectorInfo(CollectorInfo collectorInfo) {
        // The record's own id is passed to both DAO checks together with the value being checked.
        String name = collectorInfo.getName();
        String ip = collectorInfo.getIpAddress();
        long id = collectorInfo.getId();

        // validate the ip exist or not and name exist or not
        if (ip != null && !ip.equals("")) {
            // IP is checked before name, so a request that clashes on both reports 570004, not
            // 570003.
            if (collectorDao.isIpExists(id, ip)) {
                logger.info("collector ip exist :" + ip);
                throw new LegoCheckedException(570004L);
            }
        }

        if (collectorDao.isNameExists(id, name)) {
            logger.info("collector name exist :" + name);
            throw new LegoCheckedException(570003L);
        }
    }

    /**
     * 
     * validateCollectorIpExist function is user to validate the collector ip exist or not
     * @param id Long  表示 id
     * @param ip value
     * @return  表示 boolean
     */
    @Override
    public boolean validateCollectorIpExist(Long id, String ip) {

        // validate the ip exist or not
        if (ip != null && !ip.equals("")) {
            // Same rule as validateCollectorInfo: a null or empty IP returns false without
            // querying the DAO.
            if (collectorDao.isIpExists(id, ip)) {
                return true;
            }
        } 
        return false;
    }

    /**
     * 
     * <pre>
     * function is user to get monitor collector info
     * </pre>

     * @param collectorIp collectorIp  表示 collectorIp
     * @return  表示 CollectorMonitorInfo
     */
    private CollectorMonitorInfo getCcoMonitorInfo(String collectorIp) {
        // Returns null when no RMI client exists, when the collector answers with null or when any
        // exception occurs, so callers read null as unreachable.
        try {

            SysManagerService sysManagerService = collectorRMIProxy.getSysManagerService(collectorIp);
            if (sysManagerService == null) {
                return null;
            }
            String clientIp = System.getProperty("nms.server.host");
            logger.info("collector validate status,get hostname" + clientIp);
            // sayHello takes this server's host property and the collector IP, and its result
            // carries state, CPU, memory and disk data.
            CollectorMonitorInfo collectorInfo = sysManagerService.sayHello(clientIp, collectorIp);
            if (null == collectorInfo) {
                return null;
            }
            logger.info("collector info is : " + collectorInfo);

            return collectorInfo;
        } catch (Exception e) {
            logger.error("get collector status error", e);
            return null;
        }
    }

    /**
     * 
     * <pre>
     * function is user to save collector info to database 
     * </pre>
     *
     * @param collectorInfo  表示 CollectorInfo
     * @return  表示 long
     */
    private long saveCollectorInfo2DB(CollectorInfo collectorInfo) {
        // Returns -1 when no resource service is available, -2 when an edited record no longer
        // exists, otherwise the entity's moId after saveOrUpdate.
        logger.info("------saveCollectorInfo2DB----");

        Collector collector = toCollector(collectorInfo);
        // set the ping flag as false
        collector.setSupportPing(false);
        resourceService = getResourceService();
        if (resourceService != null) {
            collector.setMainType("atic.portal.mainType.collector");
            collector.setSubType("atic.portal.subType.ddosCollector");
            collector.setIsTopMo(true);
            // add collector
            if ((collector.getMoId() == null) || (collector.getMoId() == 0)) {
                collector.setUuid(UUID.randomUUID().toString());
                resourceService.addMoAndSubMoWithoutDelete(collector);
                // modify collector
            } else {
                // An edit keeps the UUID already stored, so the value carried in the request is
                // never used for existing records.
                Collector original = collectorDao.findById(collector.getMoId());
                if (original == null) {
                    logger.error("Modify collector failed, the collector had been deleted already!");
                    return -2;
                }
                String uuid = original.getUuid();
                collector.setUuid(uuid);
            }
            // IP is passed through getcleanedMessage so line breaks in it cannot split the log
            // entry.
            logger.info("-------save collector to db .ip is : " + getcleanedMessage(collector.getIpAddress()) + "!status is : "
                    + collector.getDdosCollectorStatus());
            // The masked placeholder is swapped for the key stored under this moId, so the eight
            // asterisks are never written as the real key.
            if ("********".equals(collectorInfo.getEncrypKey())) {

                collector.setEncrypKey(getCollectorInfo(collector.getMoId()).getEncrypKey());
            }
            collectorDao.saveOrUpdate(collector);
        } else {
            logger.error("Add Collector,get resourceService failed!");
            return -1;
        }
        return collector.getMoId();
    }

    @Override
    public CollectorInfo modifyCollector(CollectorInfo collectorInfo) {
        // The status check uses the caller's value and runs before the live status from the
        // collector can overwrite it; anything but 1 throws 570006.
        int status = collectorInfo.getStatus();
        logger.info("-----modify Collector ,ip is : " + getcleanedMessage(collectorInfo.getIpAddress()) + "!stauts is : " + status);
        if (status != 1) {
            throw new LegoCheckedException(570006L);
        }
        this.validateCollectorInfo(collectorInfo);
        // get collector status
        String collectorIp = collectorInfo.getIpAddress();
        // Same probe-and-push sequence as addCollector, but without the lock and with errors from
        // validation and saving reaching the caller.
        CollectorMonitorInfo monitorInfo = getCcoMonitorInfo(collectorIp);
        if (null != monitorInfo) {
            collectorInfo.setStatus(monitorInfo.getState());
            
            
            collectorInfo.setCpuUsed(monitorInfo.getCpuUseRatio());
            collectorInfo.setMemoryUsed(monitorInfo.getMemUseRatio());
            List<CollectorDiskObj> distInfoList=monitorInfo.getDiskList();
            collectorInfo.setDiskInfo(AticUtil.transferDiskInfo(distInfoList));
            /* update user defined info to collector's file */
            updateCollectorDB(collectorInfo);
            logger.info("add collector update collector db.");
            
        }

        long id = saveCollectorInfo2DB(collectorInfo);
        // Only -2 is turned into 570011; other results go on to key deployment and the final
        // lookup.
        if (id == -2) {
            throw new LegoCheckedException(570011L);
        }
        /* if the key modified then need to deploy the key to devices */
        if (!"********".equals(collectorInfo.getEncrypKey())) {
            deployAESKey(collectorInfo);
        }
        // Returns a fresh read from the DAO by the saved id, not the request object.
        return getCollectorInfo(id);
    }

    /**
     * 
     * <pre>
     * function is user to deploy AESKey to devices under the collector
     * </pre>
     *
     * @param info  表示 CollectorInfo
     */
    private void deployAESKey(CollectorInfo info) {
        // Builds two parallel command lists: cmds holds the real key for execution and reComd a
        // masked copy used only in logs.
        List<Long> devIds = collectorDeviceService.getDeviceAccess(info.getId());
        List<String> cmds = new ArrayList<String>();
        List<String> reComd = new ArrayList<String>();
        cmds.add("system-view");
        reComd.add("system-view");
        cmds.add("anti-ddos packet-capture key " + info.getEncrypKey());
        reComd.add("anti-ddos packet-capture key ****** ");
        // Devices are handled in list order, and the first failure throws 570016 and stops the
        // loop; devices already updated keep the new key because nothing here undoes them.
        for (Long devId : devIds) {
            AticDevice device = aticDeviceService.getDeviceByMoid(devId);
            // if the device is null move to next
            if (null != device) {
                // device type 1: deploy by command line
                if (device.getDeviceType() == 1) {
                    String version = device.getVersion();
                    // this version needs no deploy
                    if (!"V100R001C00SPC300".equalsIgnoreCase(version)) {
                        List<String> results = aticDeviceService.execCmd(cmds, devId);
                        if (!AticUtil.isCmdSucess(results)) {
                            // The result lines are copied with any line containing the key command
                            // replaced, so the key does not appear in the error log.
                            List<String> newResult = new ArrayList<String>();
                            for (String string : results) {
                                if (string.contains("anti-ddos packet-capture key")) {
                                    newResult.add("anti-ddos packet-capture key ***");
                                } else {
                                    newResult.add(string);
                                }
                            }
                            logger.error("deployAESKey failed! ,devid:" + devId + ",cmds :"
                                    + getcleanedMessage(reComd.toString()) + " results:" + getcleanedMessage(newResult.toString()));
                            throw new LegoCheckedException(570016L);
                        }
                    }
                } else if (device.getDeviceType() == 5) {
                    // device type 5: deploy by restful
                    AticDeviceNfa aticDeviceNfa = aticDeviceNfaService.findByMoid(devId);
                    NfaInfoForm nfaInfoForm = new NfaInfoForm();
                    nfaInfoForm.setApiKey(aticDeviceNfa.getApiKey());
                    nfaInfoForm.setIpAdress(device.getIpAddress());
                    nfaInfoForm.setPort(aticDeviceNfa.getRestfulPort());
                    // call restful to execute command
                    setRestFulCommand(info, nfaInfoForm);
                }
            }
        }

    }

    /**
     * Returns "" for null and replaces each CR and LF with an underscore so a value stays on one
     * log line, for example "a\nb" becomes "a_b".
     */
    private String getcleanedMessage(String message) {
        
        if (message == null) {
            return "";
        }
        message = message.replace('\n', '_').replace('\r', '_');
        return message;
    }
    
    /**
     * 
     * <pre>
     * function is user to config binlog
     * </pre>
     *
     * @param cInfo cInfo
     * @param nfaInfoForm  表示 NfaInfoForm
     */
    private void setRestFulCommand(CollectorInfo cInfo, NfaInfoForm nfaInfoForm) {
        // Sends the collector's key, IP and the default collector port as binlog settings to one
        // REST device; a null collector sends an empty settings object.
        try {
            BinLogObject binLogObject = new BinLogObject();

            if (null != cInfo) {
                binLogObject.setEncryKey(cInfo.getEncrypKey());
                binLogObject.setServerIp(cInfo.getIpAddress());
                binLogObject.setServerPort(AticSecneConstants.COLLECTOR_DEVICE_DEFAULT_PORT);
            }

            Result rt = restfulNfaService.restNfaConfBinLog(binLogObject, nfaInfoForm);

            if (!NfaFilterUtil.isRestFulSucess(rt)) {
                logger.error("setRestFulCommand() Failure.");
                // This throw is caught by the catch below and rethrown wrapped, so callers always
                // see 570016 whether the call failed or threw.
                throw new LegoCheckedException(570016L);
            }

        } catch (Exception e) {
            logger.error("setRestFulCommand() exception", e);
            throw new LegoCheckedException(570016L, e);
        }
        logger.info("setRestFulCommand() Success.");
    }

    @Override
    public CollectorInfo deleteCollector(long id) {
        logger.info("-----deleteCollector-----");
        // Refreshed at the start even though this method does not use it afterwards.
        resourceService = getResourceService();
        // check the id delete or not .
        Collector collector = collectorDao.findById(id);
        // An id with no stored record throws 570007 before anything is deleted.
        if (collector == null) {
            throw new LegoCheckedException(570007L);
        }
        // delete the relation info first
        collectorDeviceService.delByCollectorId(id);
        
        BatchOperation legoBo = new BatchOperation();
        legoBo.setTargetId(collector.getMoId());
        List<BatchOperation> legoList = new ArrayList<BatchOperation>();
        legoList.add(legoBo);
        // call the rmi interface to delete
        discoveryService.deleteDeviceNew(legoList, 1L);

        // Returns the info built from the entity read before deletion.
        return toCollectorInfo(collector);
    }
    @Override
    public BatchOperationResult batchDeleteCollector(List<BatchOperation> boList) {
        // Deletes each operation independently, so one failure does not stop the rest, and the
        // operations are updated in place and returned as the result list.
        logger.info("-----batchDeleteCollector-----");
        BatchOperationResult result = new BatchOperationResult();
        int fail = 0;
        for (BatchOperation bo : boList) {
            try {
                this.deleteCollector(bo.getTargetId());
                bo.setOptDetail("common.collector.delete.success");
            } catch (LegoCheckedException e) {
                fail++;
                // Checked and unchecked errors keep their own error codes, while any other
                // exception is recorded as 200.
                bo.setErrorCode(e.getErrorCode());
                bo.setOptDetail("common.collector.delete.fail");
            } catch (LegoUncheckedException e) {
                fail++;
                bo.setErrorCode(e.getErrorCode());
                bo.setOptDetail("common.collector.delete.fail");
            } catch (Exception x) {
                fail++;
                bo.setErrorCode(200L);
                bo.setOptDetail("common.collector.delete.fail");
            }
        }
        result.setResult(boList);
        result.setFailCount(fail);
        result.setTotalCount(boList.size());
        // Success count is total minus failures; for example three operations with one unknown id
        // give total 3, fail 1, succeed 2.
        result.setSucceedCount(boList.size() - fail);
        return result;
    }
    /**
     * 
     * <pre>
     * function is user to validate login
     * </pre>

     * @param collectorInfo  collectorInfo  表示 CollectorInfo
     * @return  表示 int
     */
    @Override
    public int validateLogin(CollectorInfo collectorInfo) {
        // Returns 1 when the collector answers sayHello with non-null data and 0 in every other
        // case, including a missing client or any exception.
        logger.info("-----validateLogin-----");
        SysManagerService sysManagerService;
        try {

            sysManagerService = collectorRMIProxy.getSysManagerService(collectorInfo.getIpAddress());

            if (sysManagerService == null) {
                // Thrown only to reach the catch below, which turns it into 0.
                throw new Exception();
            }
            String clientIp = System.getProperty("nms.server.host");
            CollectorMonitorInfo collectorMonitorInfo = sysManagerService.sayHello(clientIp, collectorInfo
                    .getIpAddress());
             
            if (collectorMonitorInfo != null) {
                return 1;
            }
            return 0;
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public CollectorInfo getCollectorInfo(long id) {
        logger.info("-----getCollectorInfo-----");
        // check the id delete or not
        Collector collector = collectorDao.findById(id);

        return toCollectorInfo(collector);
    }

    /*
     * (non-Javadoc)
     * @see com.huawei.atic.collector.service.ICollectorService#getCollectorInfo(java.lang.String)
     */
    @Override
    public CollectorInfo getCollectorInfo(String collectorIp) {
        logger.info("-----getCollectorInfo-----");
        // check the id delete or not
        Collector collector = collectorDao.findByIp(collectorIp);
        
        return toCollectorInfo(collector);
    }
    
    public String getCollectorByIp(String collectorIp) {
        
        // Returns the DAO's string for this IP unchanged.
        return collectorDao.getCollectorByIp(collectorIp);
      }
    
    /**
     * <pre>
     *  get resource service
     * </pre>
     *
     * @return  表示 IResourceService
     */
    private IResourceService getResourceService() {

        // Looks the service up once and caches it; if the context has none, the field stays null
        // and the next call tries again.
        if (null == resourceService) {
            resourceService = ServiceContext.getInstance().getService("resourceService",
                    IResourceService.class);
        }

        return resourceService;
    }

    @Override
    public List<Collector> getAllCollector() {
        // Returns raw entities for all collectors, without filtering, conversion or device counts.
        return this.collectorDao.getAll();
    }
    
    
    
    /**
     * 
     * <pre>
     * spring bean set function 
     * </pre>
     *
     * @param collectorDao   collectorDao  表示 CollectorDao
     */
    public void setCollectorDao(CollectorDao collectorDao) {
        // Injection setter; services with no setter here are fetched from the service context
        // instead.
        this.collectorDao = collectorDao;
    }

    public SecneCollectorRMIProxy getCollectorRMIProxy() {
        // Exposes the same proxy that every RMI call in this class uses.
        return collectorRMIProxy;
    }

    public void setCollectorRMIProxy(SecneCollectorRMIProxy collectorRMIProxy) {
        this.collectorRMIProxy = collectorRMIProxy;
    }

    /**
     * @return the aticDeviceService
     */
    public IAticDeviceService getAticDeviceService() {
        return aticDeviceService;
    }

    /**
     * @param aticDeviceService the aticDeviceService to set
     */
    public void setAticDeviceService(IAticDeviceService aticDeviceService) {
        // Injection setter for the device service used during key deployment.
        this.aticDeviceService = aticDeviceService;
    }

    /**
     * @return the discoveryService
     */
    public IDiscoveryService getDiscoveryService() {
        return discoveryService;
    }

    /**
     * @param discoveryService the discoveryService to set
     */
    public void setDiscoveryService(IDiscoveryService discoveryService) {
        // Injection setter for the service that removes a collector's managed object on delete.
        this.discoveryService = discoveryService;
    }

    /**
     * @return the collectorDeviceService
     */
    public ICollectorDeviceService getCollectorDeviceService() {
        return collectorDeviceService;
    }

    /**
     * @param collectorDeviceService the collectorDeviceService to set
     */
    public void setCollectorDeviceService(ICollectorDeviceService collectorDeviceService) {
        // Injection setter for the service giving device counts, accessible device ids and
        // relation deletion.
        this.collectorDeviceService = collectorDeviceService;
    }

	/**
	 * @return the userMgr
	 */
	public IUserMgr getUserMgr() {
		return userMgr;
	}

	/**
	 * @param userMgr the userMgr to set
	 */
	public void setUserMgr(IUserMgr userMgr) {
		// Injection setter for the user manager that grants a new collector to the adding user.
		this.userMgr = userMgr;
	}

    /**
     * @return the restfulNfaService
     */
    public IRestfulNfaService getRestfulNfaService() {
        return restfulNfaService;
    }

    /**
     * @param restfulNfaService the restfulNfaService to set
     */
    public void setRestfulNfaService(IRestfulNfaService restfulNfaService) {
        // Injection setter for the REST client that sends binlog settings to type-5 devices.
        this.restfulNfaService = restfulNfaService;
    }

    /**
     * @return the aticDeviceNfaService
     */
    public IAticDeviceNfaService getAticDeviceNfaService() {
        return aticDeviceNfaService;
    }

    /**
     * @param aticDeviceNfaService the aticDeviceNfaService to set
     */
    public void setAticDeviceNfaService(IAticDeviceNfaService aticDeviceNfaService) {
        // Injection setter for the lookup of REST API key and port by device id.
        this.aticDeviceNfaService = aticDeviceNfaService;
    }

    /**
     * @return the dataProtectService
     */
    public IDataProtectService getDataProtectService() {
        return dataProtectService;
    }

    /**
     * @param dataProtectService the dataProtectService to set
     */
    public void setDataProtectService(IDataProtectService dataProtectService) {
        this.dataProtectService = dataProtectService;
    }

	
	/**
	 * @return the blackholeNpDaoCollector
	 */
	public BlackholeNpDao getBlackholeNpDaoCollector() {
		return blackholeNpDaoCollector;
	}

	/**
	 * @param blackholeNpDaoCollector the blackholeNpDaoCollector to set
	 */
	public void setBlackholeNpDaoCollector(BlackholeNpDao blackholeNpDaoCollector) {
		// Injection setter for the DAO whose blackhole NP records are pushed on add.
		this.blackholeNpDaoCollector = blackholeNpDaoCollector;
	}
}
