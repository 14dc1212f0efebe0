/*
 * Keeps device records in the local DAO tables in step with the shared resource model and with the
 * devices themselves. Most reads go through the DAO and then setStatusToAticDevice, which attaches
 * a status taken from the resource managed object. Discovery and sync read facts off each device
 * by SNMP (sysDescr, sysObjectID, the interface table) and by CLI commands. The commands run over
 * a pooled connection built from the device's TelnetPara inside execCmdWithRegex. The output text
 * is parsed and the results saved. Deletion runs in a fixed order: announce the deletion, undo
 * device configuration by CLI, notify dependent services, then remove dependent rows before the
 * device row itself.
 */
package com.huawei.atic.secne.service.impl;

import com.hs.atic.sdk.util.AticSdkConstants;
import com.hs.atic.util.AticUtil;
import com.hs.lego.cbb.resource.sdk.model.ManagedObject;
import com.hs.lego.cbb.user.sdk.model.User;
import com.hs.lego.cbb.user.sdk.service.IUserMgr;
import com.hs.lego.comm.internal.jms.IMessageCenter;
import com.hs.lego.comm.internal.jms.MessageTopic;
import com.hs.lego.comm.internal.jms.MessageUnit;
import com.hs.lego.core.base.constant.Module;
import com.hs.lego.core.sdk.base.ServiceContext;
import com.hs.lego.core.sdk.comm.BatchOperation;
import com.hs.lego.core.sdk.comm.Paging;
import com.hs.lego.core.sdk.exception.LegoCheckedException;
import com.hs.lego.core.sdk.log.Log;
import com.hs.lego.core.sdk.log.LogFactory;
import com.hs.vsm.secservice.sdk.module.ddos.form.ZoneDeviceForm;
import com.hs.vsm.secservice.sdk.module.ddos.service.IZoneDeviceService;
import com.huawei.atic.collector.service.ICollectorDeviceService;
import com.huawei.atic.collector.service.ICollectorService;
import com.huawei.atic.common.snmp.SnmpParameter;
import com.huawei.atic.common.snmp.SnmpUtil;
import com.huawei.atic.device.model.AticDevice;
import com.huawei.atic.device.model.AticDeviceForm;
import com.huawei.atic.device.model.AticDeviceNexthop;
import com.huawei.atic.device.model.Interface;
import com.huawei.atic.device.model.Vpn;
import com.huawei.atic.parents.servcice.IFWDefenceAbnormalParentService;
import com.huawei.atic.resource.model.Node;
import com.huawei.atic.resource.sdk.service.IResourceService;
import com.huawei.atic.sdk.bis.form.VpnForm;
import com.huawei.atic.sdk.bis.service.IDefendGroupService;
import com.huawei.atic.secne.resource.dao.AticDeviceDao;
import com.huawei.atic.secne.resource.dao.AticDeviceNfaClusterDao;
import com.huawei.atic.secne.resource.dao.AticDeviceNfaDao;
import com.huawei.atic.secne.resource.dao.AticDeviceNfaRouterDao;
import com.huawei.atic.secne.resource.dao.AticDeviceRouterDao;
import com.huawei.atic.secne.resource.dao.InterfaceDao;
import com.huawei.atic.secne.resource.dao.VpnDao;
import com.huawei.atic.secne.sdk.service.IAticDeviceService;
import com.huawei.atic.secne.sdk.service.IClusterService;
import com.huawei.atic.secservice.nfa.restful.model.NfaInfoForm;
import com.huawei.atic.secservice.nfa.restful.model.Result;
import com.huawei.atic.secservice.nfa.restful.sdk.service.IRestfulNfaService;
import com.huawei.atic.south.model.FtpPara;
import com.huawei.atic.south.model.SnmpPara;
import com.huawei.atic.south.model.TelnetPara;
import com.huawei.atic.south.sdk.constant.ProtocolConstant;
import com.huawei.atic.util.AticInstallUtil;
import com.huawei.atic.util.CommonUtil;
import com.huawei.atic.util.NfaFilterUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.snmp4j.util.TableEvent;

/**
 * 设备的实现类
 * 
 */
public class AticDeviceServiceImpl implements IAticDeviceService
{
    private static transient Log logger = LogFactory.getInstance(Module.ATIC_CBB_SECNE);
    
    /**
     * ifType codes that syncIfInfo treats as physical ports; an interface whose ifType is not in
     * this list is never stored. The list is filled once in the static block below and only read
     * afterwards.
     */
    private static final List<Integer> IFTYPE_LIST = new ArrayList<Integer>();
    
    static
    {
        IFTYPE_LIST.add(6);
        IFTYPE_LIST.add(566);
        IFTYPE_LIST.add(117);
        IFTYPE_LIST.add(118);
        IFTYPE_LIST.add(171);
        IFTYPE_LIST.add(136);
        IFTYPE_LIST.add(53);
        IFTYPE_LIST.add(94);
        IFTYPE_LIST.add(135);
        IFTYPE_LIST.add(0xff0002);
        IFTYPE_LIST.add(0xff0004);
        IFTYPE_LIST.add(161);
    }
    
    /**
     * Main store for device records; every read path starts here, and deleteDevice removes a
     * device's row from it only after all dependent rows are gone.
     */
    private AticDeviceDao aticDeviceDao;
    
    /**
     * Shared resource model: supplies managed objects (status, name), node details with management
     * protocol parameters, and the telnet and FTP reachability checks.
     */
    private IResourceService resourceService;
    
    private VpnDao vpnDao;
    
    private InterfaceDao interfaceDao;
    
    // 处理告警的接口
    private IFWDefenceAbnormalParentService abnormalDfnService;
    
    /**
     * Type-specific tables cleared by deleteDevice: this one and aticDeviceNfaRouterDao for type
     * 5, aticDeviceRouterDao for type 6, aticDeviceNfaClusterDao for type 7; the cluster DAO also
     * supplies the member ids that getNfaAndRoute filters out.
     */
    private AticDeviceNfaDao aticDeviceNfaDao;
    
    private AticDeviceNfaRouterDao aticDeviceNfaRouterDao;
    
    private AticDeviceRouterDao aticDeviceRouterDao;
    
    private AticDeviceNfaClusterDao aticDeviceNfaClusterDao;
    
    /**
     * Starts as null and is only assigned through setMessageCenter; deleteDevice sends through it,
     * so it must be injected before any deletion.
     */
    private IMessageCenter messageCenter = null;
    
    // user
    private IUserMgr userMgr;
    
    // 集群
    private IClusterService clusterService;
    
    /**
     * Sets each device's status in place from getStatusByMoid and collects the same objects into a
     * new list, so the caller's input objects are changed too. Each device costs one
     * managed-object lookup and one DAO lookup.
     */
    @Override
    public List<AticDevice> setStatusToAticDevice(List<AticDevice> aticDeviceList)
    {
        List<AticDevice> setStatusAticList = new ArrayList<AticDevice>();
        for (AticDevice aticDevice : aticDeviceList)
        {
            aticDevice.setStatus(getStatusByMoid(aticDevice.getMoId()));
            setStatusAticList.add(aticDevice);
        }
        return setStatusAticList;
    }
    
    @Override
    public void saveOrUpdate(AticDevice aticDevice)
    {
        aticDeviceDao.saveOrUpdate(aticDevice);
        logger.info("update AticDevice info success");
    }
    
    /**
     * 通过ip获取moid
     */
    @Override
    public Long getMoidByIP(String ipAddress)
    {
        // Returns null rather than throwing when the resource model has no managed object at that
        // IP.
        ManagedObject mo = resourceService.getMoByIp(ipAddress);
        if (mo != null)
        {
            return mo.getMoId();
        }
        return null;
    }
    
    /**
     * 根据组件ID获取设备
     */
    @Override
    public AticDevice getDeviceByMoid(long moid)
    {
        // Null when no local record exists; otherwise the status is computed fresh on every read
        // rather than taken from the stored row.
        AticDevice aticDevice = aticDeviceDao.getDeviceByMoid(moid);
        if (null == aticDevice)
        {
            return null;
        }
        aticDevice.setStatus(getStatusByMoid(moid));
        return aticDevice;
    }
    
    /**
     * 通过MOID获取device status
     */
    @Override
    public int getStatusByMoid(long moid)
    {
        // Status codes: -1 when the resource model has no managed object for the id; -2 when a
        // local record exists but its type is not 1, 5 or 6; otherwise the managed object's own
        // status.
        ManagedObject mo = resourceService.getMoByMoId(moid, true);
        if (null == mo)
        {
            return -1;
        }
        AticDevice aticDevice = aticDeviceDao.getDeviceByMoid(moid);
        // Example: a syslog host saved by discoveryDevice with type 3, or an NFA cluster with type
        // 7, reports -2 even when its managed object is up; a managed object with no local record
        // falls through to its own status.
        if (null != aticDevice && 1 != aticDevice.getDeviceType() && 5 != aticDevice.getDeviceType() && 6 != aticDevice.getDeviceType())
        {
            return -2;
        }
        return mo.getStatus();
    }
    
    /**
     * 更新设备名称
     * 
     * @param moid
     *            组件ID
     * @param name
     *            设备名称
     */
    @Override
    public void updateMOName(long moid, String name)
    {
        // Both stores are read first and updated independently, so the name changes wherever a
        // record exists; a missing record in one store does not stop the update in the other.
        AticDevice aticDevice = aticDeviceDao.getDeviceByMoid(moid);
        ManagedObject mo = resourceService.getMoByMoId(moid, true);
        
        // 更新aticdevice数据库
        if (aticDevice != null)
        {
            aticDevice.setName(name);
            aticDeviceDao.saveOrUpdate(aticDevice);
            logger.info("update MOName(at AticDevice) success");
        }
        if (mo != null)
        {
            mo.setName(name);
            // A null status is replaced with 0 before the managed object is written back through
            // updateMo.
            if (mo.getStatus() == null)
            {
                mo.setStatus(0);
            }
            // 更新resource数据库
            resourceService.updateMo(mo);
            logger.info("update MOName(at ManagedObject) success");
        }
        
    }
    
    @Override
    public SnmpPara getDeviceSnmpPara(long moid)
    {
        SnmpPara snmpPara = null;
        // Returns the SNMP protocol block from the node's management protocols, or null when the
        // node is unknown; the SNMP helpers below rely on this for every request.
        Node node = resourceService.getDeviceDetailInfo(moid);
        if (node != null)
        {
            snmpPara = (SnmpPara)node.getManagementProtocol(ProtocolConstant.SNMP_PARA);
        }
        return snmpPara;
    }
    
    @Override
    public TelnetPara getDeviceTelnetPara(long moid)
    {
        TelnetPara telnetPara = null;
        // Besides the telnet protocol block, the SSH host key is taken from the local record found
        // by the node's IP, so a connection can verify the key saved at discovery.
        Node node = resourceService.getDeviceDetailInfo(moid);
        if (node != null)
        {
            telnetPara = (TelnetPara)node.getManagementProtocol(ProtocolConstant.TELNET_PARA);
            telnetPara.setHostKey(getDeviceByIp(node.getIpAddress()).getSshPublicKey());
        }
        return telnetPara;
    }
    
    @Override
    public AticDevice getDeviceByIp(String ip)
    {
        AticDevice aticDevice = aticDeviceDao.getDeviceByIp(ip);
        if (null == aticDevice)
        {
            return null;
        }
        aticDevice.setStatus(getStatusByMoid(aticDevice.getMoId()));
        return aticDevice;
    }
    
    /**
     * 分页查询所有设备
     */
    @Override
    public Paging getDeviceByPage(String nameOrIp, int start, int pageSize, long userId)
    {
        // Paging is done by the DAO; the user's admin flag decides whether the DAO restricts the
        // query to that user's devices, and status is filled only for a non-empty page.
        Paging page = aticDeviceDao.queryDeviceByPage(nameOrIp, start, pageSize, userId, isAdminFromUserId(userId));
        List<AticDevice> data = (List<AticDevice>)(page.getData());
        if (null != data && !data.isEmpty())
        {
            List<AticDevice> list = setStatusToAticDevice(data);
            page.setData(list);
        }
        return page;
    }
    
    @Override
    public Paging getDeviceByPage(String nameOrIp, int start, int pageSize)
    {
        // Passes userId 0 with admin true, the same arguments the other unrestricted queries here
        // use for all devices.
        Paging page = aticDeviceDao.queryDeviceByPage(nameOrIp, start, pageSize, 0, true);
        List<AticDevice> data = (List<AticDevice>)(page.getData());
        if (null != data && !data.isEmpty())
        {
            List<AticDevice> list = setStatusToAticDevice(data);
            page.setData(list);
        }
        return page;
    }
    
    @Override
    public Paging getDeviceByPage(Map<String, String> conditionMap, int start, int pageSize)
    {
        // The page's data is set back before the empty check so the returned page always carries
        // the DAO's list cast as devices.
        Paging page = aticDeviceDao.queryDeviceByPage(conditionMap, start, pageSize);
        List<AticDevice> data = (List<AticDevice>)(page.getData());
        page.setData(data);
        if (null != data && !data.isEmpty())
        {
            List<AticDevice> list = setStatusToAticDevice(data);
            page.setData(list);
        }
        return page;
    }
    
    /**
     * 查询所有设备
     */
    @Override
    public List<AticDevice> getAllDevice()
    {
        // An empty list is returned as is without any status lookups; a non-empty one gets status
        // for every entry.
        List<AticDevice> list = aticDeviceDao.getAllDevice();
        if (!list.isEmpty())
        {
            list = setStatusToAticDevice(list);
        }
        return list;
    }
    
    @Override
    public List<AticDevice> getNfa2000VByIds(List<Long> moidList)
    {
        // These NFA and syslog queries return DAO rows directly, with no status filled, unlike
        // getNFA2000VDevice and getSyslogDevice below.
        return aticDeviceDao.getNfa2000VByIds(moidList);
    }
    
    @Override
    public List<AticDevice> getAllNfa2000VCluster()
    {
        return aticDeviceDao.getAllNfa2000VCluster();
    }
    
    @Override
    public List<AticDevice> getAllSysLog()
    {
        return aticDeviceDao.getAllSysLog();
    }
    
    @Override
    public List<AticDevice> getAllNfa2000V()
    {
        return aticDeviceDao.getAllNfa2000V();
    }
    
    /**
     * 根据用户ID查询所有设备
     */
    @Override
    public List<AticDevice> getAllDevice(long userId, boolean isAdmin)
    {
        // The admin flag comes from the caller here instead of being derived through
        // isAdminFromUserId.
        List<AticDevice> list = aticDeviceDao.getAllDevice(userId, isAdmin);
        if (!list.isEmpty())
        {
            list = setStatusToAticDevice(list);
        }
        return list;
    }
    
    /**
     * 查询清洗设备
     */
    @Override
    public List<AticDevice> getCleanDevice()
    {
        // queryDevice takes a category first (0 here, 1 in getDetectDevice), then userId 0 with
        // admin true for the unrestricted list.
        List<AticDevice> list = aticDeviceDao.queryDevice(0, 0, true);
        
        if (!list.isEmpty())
        {
            list = setStatusToAticDevice(list);
        }
        return list;
    }
    
    /**
     * 查询检测设备
     */
    @Override
    public List<AticDevice> getDetectDevice()
    {
        List<AticDevice> list = aticDeviceDao.queryDevice(1, 0, true);
        
        if (!list.isEmpty())
        {
            list = setStatusToAticDevice(list);
        }
        return list;
    }
    
    /**
     * 查询用户设备ID为userId的所有清洗设备
     * 
     */
    @Override
    public List<AticDevice> getCleanDevice(long userId)
    {
        // Same category 0 as getCleanDevice, but restricted by the user's admin flag from
        // isAdminFromUserId.
        List<AticDevice> list = aticDeviceDao.queryDevice(0, userId, isAdminFromUserId(userId));
        if (!list.isEmpty())
        {
            list = setStatusToAticDevice(list);
        }
        return list;
    }
    
    /**
     * 查询用户设备ID为userId的所有检测设备
     * 
     */
    @Override
    public List<AticDevice> getDetectDevice(long userId)
    {
        // Category 1 as in getDetectDevice, restricted by the user's admin flag.
        List<AticDevice> list = aticDeviceDao.queryDevice(1, userId, isAdminFromUserId(userId));
        if (!list.isEmpty())
        {
            list = setStatusToAticDevice(list);
        }
        return list;
    }
    
    /**
     * 查询抗DDoS设备
     */
    @Override
    public List<AticDevice> getAntiDDoSDevice()
    {
        // Unrestricted query; each returned device gets a status lookup.
        List<AticDevice> list = aticDeviceDao.getAntiDDoSDevice();
        
        if (!list.isEmpty())
        {
            list = setStatusToAticDevice(list);
        }
        return list;
    }
    
    /**
     * 查询用户设备ID为userId的抗DDoS设备
     * 
     */
    @Override
    public List<AticDevice> getAntiDDoSDevice(long userId)
    {
        // The user's admin flag is looked up on every call, so each call reads the user record
        // once.
        List<AticDevice> list = aticDeviceDao.getAntiDDoSDevice(userId, isAdminFromUserId(userId));
        if (!list.isEmpty())
        {
            list = setStatusToAticDevice(list);
        }
        return list;
    }
    
    /**
     * 根据设备类型查询全部NFA2000V设备
     */
    @Override
    public List<AticDevice> getNFA2000VDevice()
    {
        // Unrestricted NFA query with status attached, unlike getAllNfa2000V.
        List<AticDevice> list = aticDeviceDao.getNFA2000VDevice();
        
        if (!list.isEmpty())
        {
            list = setStatusToAticDevice(list);
        }
        return list;
    }
    
    /**
     * 根据设备类型查询登录用户的所有的NFA设备
     */
    @Override
    public List<AticDevice> getNFA2000VDevice(long userId)
    {
        // Always passes admin true to the DAO, so the user's own admin flag is not consulted;
        // getNFA2000VDevicePrivilege is the variant that consults it.
        List<AticDevice> list = aticDeviceDao.getNFA2000VDevice(userId, true);
        if (!list.isEmpty())
        {
            list = setStatusToAticDevice(list);
        }
        return list;
    }
    
    @Override
    public List<AticDevice> getNFA2000VDevicePrivilege(long userId)
    {
        // Same query as getNFA2000VDevice(long) but with the admin flag derived from the user
        // record.
        List<AticDevice> list = aticDeviceDao.getNFA2000VDevice(userId, isAdminFromUserId(userId));
        if (!list.isEmpty())
        {
            list = setStatusToAticDevice(list);
        }
        return list;
    }
    
    /**
     * 查询日志主机
     */
    @Override
    public List<AticDevice> getSyslogDevice()
    {
        // Unrestricted syslog host list with status attached.
        List<AticDevice> list = aticDeviceDao.getSyslogDevice();
        if (!list.isEmpty())
        {
            list = setStatusToAticDevice(list);
        }
        return list;
    }
    
    /**
     * 查询当前用户所属日志主机
     */
    @Override
    public List<AticDevice> getSyslogDevice(long userId)
    {
        // Syslog hosts visible to the user, with the admin flag from the user record.
        List<AticDevice> list = aticDeviceDao.getSyslogDevice(userId, isAdminFromUserId(userId));
        
        if (!list.isEmpty())
        {
            list = setStatusToAticDevice(list);
        }
        return list;
    }
    
    /**
     * 获取当前用户是否有管理权限
     * 
     * @param userId
     * @return
     */
    private boolean isAdminFromUserId(long userId)
    {
        // A missing user leaves the flag as the empty string, so the result is false; only a value
        // equal to "true" in any letter case grants admin.
        User user = userMgr.getUserInfo(userId);
        String isAdmin = "";
        if (null != user)
        {
            isAdmin = user.getIsAdmin();
        }
        return isAdmin.equalsIgnoreCase("true");
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public List<BatchOperation> deleteDevice(List<Long> moidList)
    {
        // Device forms are copied before anything is deleted, because getDeviceByMoid reads the
        // local record that the loop below removes.
        List<AticDeviceForm> aticDeviceList = new ArrayList<AticDeviceForm>();
        AticDeviceForm deviceForm = null;
        for (long moid : moidList)
        {
            deviceForm = new AticDeviceForm();
            AticDevice aticDevice = this.getDeviceByMoid(moid);
            AticUtil.copyProperties(aticDevice, deviceForm);
            aticDeviceList.add(deviceForm);
        }
        // Listeners are told of the deletion first, while the device rows still exist.
        sendMsgDeleteDevices(aticDeviceList);
        
        // Device configuration is undone by CLI before any row is removed, since that step needs
        // the local record (type, name) and the SSH host key looked up through getDeviceByIp.
        List<BatchOperation> operations = deleteCollectorFormDevice(moidList);
        // 删除设备group中对应的设备配置
        logger.info("call defendGroupService.respondMsgDelDevice()");
        
        // Looked up from ServiceContext at call time rather than injected.
        IDefendGroupService defendGroupService =
            ServiceContext.getInstance().getService("defendGroupService", IDefendGroupService.class);
        
        defendGroupService.respondMsgDelDevice(moidList);
        // Per device, VPN and interface rows are removed first, then type-specific rows chosen by
        // the stored type, and the device row last, since the type must still be readable for the
        // branches below.
        for (long moid : moidList)
        {
            vpnDao.deleteByMoid(moid);
            interfaceDao.deleteByDeviceId(moid);
            // The record is read again here because deleteCollectorFormDevice does not remove it;
            // a device without a record still gets its VPN, interface and device-row deletes.
            AticDevice secNe = aticDeviceDao.getDeviceByMoid(moid);
            if (null != secNe)
            {
                if (5 == secNe.getDeviceType())
                {
                    aticDeviceNfaDao.deleteByMoid(moid);
                    aticDeviceNfaRouterDao.deleteByNfaId(moid);
                }
                if (6 == secNe.getDeviceType())
                {
                    aticDeviceRouterDao.deleteByMoid(moid);
                }
                if (7 == secNe.getDeviceType())
                {
                    aticDeviceNfaClusterDao.deleteClusterByClusterId(moid);
                }
            }
            aticDeviceDao.deleteDeviceByMoid(moid);
        }
        
        // Carries only the per-device failures collected while undoing configuration; the database
        // deletions always run.
        return operations;
    }
    
    private List<BatchOperation> deleteCollectorFormDevice(List<Long> moidList)
    {
        // Undoes configuration only on type 1 devices, sending CLI batches over the device
        // connection; other types are skipped but still passed to the collector service at the
        // end.
        List<BatchOperation> operations = new ArrayList<BatchOperation>();
        
        ICollectorDeviceService collectorDeviceService = 
            ServiceContext.getInstance()
                .getService("collectorDeviceService", ICollectorDeviceService.class);
        
        ICollectorService collectorService = 
            ServiceContext.getInstance().getService("collectorService", ICollectorService.class);
        
        for (Long moid : moidList)
        {
            logger.info("undo device config: ");
            AticDevice device = null;
            
            device = getDeviceByMoid(moid);
            
            // The device record is read once per id and reused for its type and name below.
            logger.info("firewall id:" + moid + "; name:" + device.getName());
            
            if (device.getDeviceType() == 1) // 若为防火墙设备
            {
                // First batch: enter system view and remove log and collector settings, zones,
                // filters and defend switches.
                List<String> cmds = new ArrayList<String>();
                cmds.add("system-view");
                cmds.add("undo firewall ddos log-local-ip");
                
                // Collector-specific undo commands are added only when a collector is linked to
                // the device and its info carries an IP.
                Long collectorId = collectorDeviceService.getCollectorIdByDevId(moid);
                if (null != collectorId)
                {
                    // 根据采集器id获取待删除的采集器
                    String collectorIp = collectorService.getCollectorInfo(collectorId).getIpAddress();
                    if (collectorIp != null)
                    {
                        cmds.add("undo firewall ddos log-server-ip " + collectorIp);
                        cmds.add("undo info-center loghost " + collectorIp);
                    }
                }
                cmds.add("undo ddos-zone all");
                // Each "y" answers the confirmation prompt raised by the command before it.
                cmds.add("y");
                cmds.add("undo anti-ddos filter all");
                cmds.add("y");
                cmds.add("undo ddos-zone default enable");
                // 告警配置删除
                cmds.add("undo firewall defend fraggle enable");
                cmds.add("undo firewall defend icmp-redirect enable");
                cmds.add("undo firewall defend icmp-unreachable enable");
                cmds.add("undo firewall defend land enable");
                cmds.add("undo firewall defend large-icmp max-length");
                cmds.add("undo firewall defend large-icmp enable");
                cmds.add("undo firewall defend ping-of-death enable");
                cmds.add("undo firewall defend route-record enable");
                cmds.add("undo firewall defend smurf enable");
                cmds.add("undo firewall defend source-route enable");
                cmds.add("undo firewall defend tcp-flag enable");
                cmds.add("undo firewall defend teardrop enable");
                cmds.add("undo firewall defend time-stamp enable");
                cmds.add("undo firewall defend tracert enable");
                cmds.add("undo firewall defend winnuke enable");
                
                // 抗UDP大包配置
                cmds.add("undo anti-ddos large-udp max-length");
                cmds.add("undo anti-ddos large-udp enable");
                // 访问认证
                cmds.add("undo anti-ddos http-flood host-filter all");
                // These last two lines switch settings on instead of undoing them, restoring them
                // as part of the reset.
                cmds.add("anti-ddos packet-capture length header");
                cmds.add("anti-ddos automatic-defense enable");
                
                try
                {
                    // The first batch runs through execCmd; if it throws, none of the later
                    // batches for this device run, but the loop continues with the next device.
                    execCmd(cmds, moid);
                    
                    cmds.clear();
                    cmds.add("system-view");
                    cmds.add("undo firewall ddos traffic-diversion ip all");
                    cmds.add("y");
                    // Each traffic-diversion, blacklist and bypass clear runs as its own
                    // system-view batch through execNoResultCmd, which passes soTimeout -1 to the
                    // connection.
                    execNoResultCmd(cmds, moid);
                    
                    cmds.clear();
                    cmds.add("system-view");
                    cmds.add("undo firewall ddos traffic-diversion ipv6 all");
                    cmds.add("y");
                    execNoResultCmd(cmds, moid);
                    
                    cmds.clear();
                    cmds.add("system-view");
                    cmds.add("undo anti-ddos blacklist-item ip all");
                    cmds.add("y");
                    execNoResultCmd(cmds, moid);
                    
                    cmds.clear();
                    cmds.add("system-view");
                    cmds.add("undo anti-ddos blacklist-item ipv6 all");
                    cmds.add("y");
                    execNoResultCmd(cmds, moid);
                    
                    cmds.clear();
                    cmds.add("system-view");
                    cmds.add("undo anti-ddos bypass-item ip all");
                    cmds.add("y");
                    execNoResultCmd(cmds, moid);
                    
                    cmds.clear();
                    cmds.add("system-view");
                    cmds.add("undo anti-ddos bypass-item ipv6 all");
                    cmds.add("y");
                    execNoResultCmd(cmds, moid);
                }
                catch (LegoCheckedException e)
                {
                    logger.error("The device is offline or telnet is, deviceMoId =" + moid, e);
                    // Only error 660050 is reported to the caller, as a BatchOperation with code
                    // 660085 naming the device; any other error code is only logged.
                    if (e.getErrorCode() == 660050)
                    {
                        BatchOperation operation = new BatchOperation();
                        operation.setErrorCode(660085);
                        operation.setTargetName(device.getName());
                        operation.setTargetId(moid);
                        operations.add(operation);
                    }
                }
                
            }
        }
        // 删除设备关联的采集器。
        logger.info("call collectorDeviceService.respondMsgDelDevice()");
        // Runs for every id in the list, whatever happened during the CLI stage.
        collectorDeviceService.respondMsgDelDevice(moidList);
        
        logger.info("leave deleteDevice");
        return operations;
    }
    
    private void sendMsgDeleteDevices(List<AticDeviceForm> deviceList)
    {
        logger.info("will send COMMAND_RES_DEL msg, msg body is : " + deviceList);
        // The message carries the forms copied before deletion, on topic DATA, with this class's
        // name as source.
        MessageUnit mu = new MessageUnit();
        // COMMAND_RES_DEL
        mu.setCmdcode(116);
        mu.setObj(deviceList);
        // 传递给数采的消息类型
        mu.setMt(MessageTopic.DATA);
        mu.setSourceAppName(this.getClass().getName());
        messageCenter.sendMessage(mu);
    }
    
    /**
     * Returns 0 on success, 660045 when the node is unknown, the error code of any
     * LegoCheckedException raised during discovery, or for type 1 the result of
     * configDeviceSyslogHost (1 when the device's loghost list is full). Types other than 1, 3, 5,
     * 6 and 7 save nothing and return 0.
     */
    @Override
    public long discoveryDevice(long moid, int deviceType, String version, String sshPublicKey, String logPwd)
    {
        // 定义错误码
        long errorCode = 0;
        // 根据moid查询对应设备的基本信息
        Node node = resourceService.getDeviceDetailInfo(moid);
        if (node == null)
        {
            return 660045;
        }
        try
        {
            // 发现AntiDDoS设备
            if (deviceType == 1)
            {
                AticDevice device = createAticDeviceFromNode(node, 1, version, sshPublicKey, logPwd);
                // The alarm service is looked up once and cached in the field for later
                // discoveries.
                if (null == abnormalDfnService)
                {
                    abnormalDfnService = 
                        ServiceContext.getInstance().getService("iFWDefenceAbnormalService", IFWDefenceAbnormalParentService.class);
                }
                abnormalDfnService.createByDeviceId(moid);
                // Order matters: createAticDeviceFromNode has already saved the record,
                // syncCpuAndDdosType needs the model and version it parsed, and the later steps
                // each save into the same object. A failure partway leaves the steps already done
                // saved.
                syncCpuAndDdosType(device);
                syncVpnInfo(device);
                syncIfInfo(device);
                synSpuSlot(device);
                errorCode = configDeviceSyslogHost(device);
            }
            else if (deviceType == 3)
            {
                // Syslog hosts get a record only: ddosType 1, empty version, model "Syslog", and
                // no SNMP or CLI access to the device.
                AticDevice device = new AticDevice();
                device.setMoId(moid);
                device.setDeviceType(deviceType);
                device.setDdosType(1);
                device.setIpAddress(node.getIpAddress());
                device.setName(node.getName());
                device.setVersion("");
                device.setDeviceModel("Syslog");
                aticDeviceDao.saveOrUpdate(device);
                
                
            }
            else if (deviceType == 5)
            {
                // NFA devices store the given version string as their version and no SSH key; only
                // interfaces are read from the device.
                AticDevice device = createAticDeviceFromNode(node, 5, version, null, logPwd);
                syncIfInfo(device);
            }
            else if (deviceType == 6)
            {
                // Routers are saved with ddosType 3 and model "Router" before interfaces are read
                // over SNMP.
                AticDevice device = new AticDevice();
                device.setMoId(moid);
                device.setDeviceType(deviceType);
                device.setDdosType(3);
                device.setIpAddress(node.getIpAddress());
                device.setName(node.getName());
                device.setVersion("");
                device.setDeviceModel("Router");
                aticDeviceDao.saveOrUpdate(device);
                syncIfInfo(device);
            }
            else if (deviceType == 7)
            {
                // A cluster record stores the log password and no device data; no SNMP or CLI is
                // used.
                AticDevice device = new AticDevice();
                device.setMoId(moid);
                device.setDeviceType(deviceType);
                device.setDdosType(1);
                device.setIpAddress(node.getIpAddress());
                device.setName(node.getName());
                device.setVersion("");
                device.setDeviceModel("NFA Cluster");
                device.setLogPwd(logPwd);
                aticDeviceDao.saveOrUpdate(device);
            }
        }
        catch (LegoCheckedException e)
        {
            errorCode = e.getErrorCode();
        }
        
        return errorCode;
    }
    
    /**
     * 根据 Node 中的信息创建并保存 AticDevice
     * 
     * @param node
     *            设备节点信息
     * @param deviceType
     *            设备类型
     * @param version
     *            AntiDDoS设备为分发主机IP，NFA设备为版本号
     * @param sshPublicKey
     *            SSH公钥
     * @param logPwd
     *            登陆日志服务器密码
     * @return AticDevice
     */
    private AticDevice createAticDeviceFromNode(Node node, int deviceType, String version, String sshPublicKey,
        String logPwd)
    {
        // 先创建一个业务需要的 AticDevice
        AticDevice device = new AticDevice();
        // Base fields come from the node for every type; model, version and encryption are set
        // only for types 1 and 5 below.
        device.setMoId(node.getMoId());
        device.setIpAddress(node.getIpAddress());
        device.setDeviceType(deviceType);
        device.setName(node.getName());
        
        // 设置设备型号和软件版本
        if (1 == deviceType)
        {
            // Model and version stay unset when sysDescr does not match the pattern.
            // syncCpuAndDdosType then reports the device as not supported.
            String[] deviceInfo = analyseSysDesc(node.getSysDescr());
            if (null != deviceInfo)
            {
                device.setDeviceModel(deviceInfo[0]);
                device.setVersion(deviceInfo[1]);
            }
            // 设置分发主机ip
            if (AticUtil.isNull(version))
            {
                version = device.getIpAddress();
            }
            // Key and password are only set when non-empty, so a blank argument never clears a
            // value.
            device.setLogIp(version);
            // SSH公钥
            if (!AticUtil.isNull(sshPublicKey))
            {
                device.setSshPublicKey(sshPublicKey);
            }
            // 日志服务器密码
            if (!AticUtil.isNull(logPwd))
            {
                device.setLogPwd(logPwd);
            }
            
            // 判断是不是新设备，设置加密方式
            if (CommonUtil.isNewDevice(device))
            {
                // Encryption type 1 for devices CommonUtil.isNewDevice accepts, else 0;
                // sysnEncryptType applies the same rule on later syncs.
                device.setEncryptType(1);
            }
            else
            {
                device.setEncryptType(0);
            }
        }
        else if (5 == deviceType)
        {
            // For type 5 the version argument is the NFA version itself, stored as given.
            device.setVersion(version);
            device.setDeviceModel("NFA");
            // Nfa设备的ddosType先设置为1
            device.setDdosType(1);
            // 日志服务器密码
            if (!AticUtil.isNull(logPwd))
            {
                device.setLogPwd(logPwd);
            }
            // 判断是不是新设备，设置加密方式
            if (CommonUtil.isNewDevice(device))
            {
                device.setEncryptType(1);
            }
            else
            {
                device.setEncryptType(0);
            }
        }
        // 放进数据库，获得device。
        aticDeviceDao.saveOrUpdate(device);
        // The record is saved before returning, so discovery steps that throw later still leave
        // this base record in the table.
        return device;
    }
    
    /**
     * 分析 sysDesc ，获得设备型号和软件版本
     * 
     * @param sysDesc
     *            字符串
     * @return String[]
     */
    private String[] analyseSysDesc(String sysDesc)
    {
        // Returns null when the pattern is not found, and a two-element array of model and version
        // otherwise.
        String[] result = null;
        // The greedy leading part picks the last model token, and the version is the last
        // space-preceded V…R…C… token after it. Example: "System AntiDDoS8080 Version
        // V500R001C20SPC100 Release" gives "AntiDDoS8080" and "V500R001C20SPC100".
        String regEx = ".+(AntiDDoS\\d+V?).* (V\\d+R\\d+C\\w+).*";
        Pattern pat = Pattern.compile(regEx);
        Matcher mat = pat.matcher(sysDesc);
        boolean rs = mat.find();
        if (rs)
        {
            result = new String[2];
            result[0] = mat.group(1);
            result[1] = mat.group(2);
        }
        return result;
    }
    
    /**
     * 同步设备的cpu数和ddos类型，执行命令
     * 
     * @param device
     *            设备
     */
    private void syncCpuAndDdosType(AticDevice device)
    {
        // A device whose sysDescr named no model is not supported. Models starting
        // with "antiddos8" or "antiddos1880" are read slot by slot. All other models use the
        // device-type command.
        if (null == device.getDeviceModel())
        {
            // A device whose model could not be parsed from sysDescr is rejected with 660097
            // before any command is sent.
            throw new LegoCheckedException(660097);
        }
        ArrayList<String> cmdList = new ArrayList<String>();
        
        // 按槽位统计cpu数和ddos类型
        if (device.getDeviceModel().toLowerCase().startsWith("antiddos8")
            || device.getDeviceModel().toLowerCase().startsWith("antiddos1880"))
        {
            // Distributed models are counted slot by slot from "display ddos slot"; only the first
            // returned string is parsed.
            String ddosType = "0";
            cmdList.add("display ddos slot");
            List<String> result = execCmd(cmdList, device.getMoId());
            // 清洗、检测槽位数及其cpu数
            int cleanSlotNumber = 0;
            int detectSlotNumber = 0;
            int cpuCleanNum = 0;
            int cpuDetectNum = 0;
            if (null != result && !result.isEmpty())
            {
                // The output is split on CRLF. The rows to parse lie between the first and second
                // dashed separator lines. If the second separator is missing, end stays 0, no row
                // is read, and the result is 1 CPU and ddosType 3.
                String[] resultArray = result.get(0).split("\r\n");
                int begin = 0;
                int end = 0;
                int cpuNumberIndex = 1;
                int i = 0;
                for (i = 0; i < resultArray.length; i++)
                {
                    // 表头含card时，cpu数在第三列
                    if (cpuNumberIndex == 1)
                    {
                        // A header containing "card" adds a column before the CPU count, moving it
                        // from index 1 to index 2.
                        if (resultArray[i].toLowerCase().contains("card"))
                        {
                            cpuNumberIndex = 2;
                        }
                    }
                    if (resultArray[i].contains("-------"))
                    {
                        if (begin == 0)
                        {
                            begin = i + 1;
                        }
                        else
                        {
                            end = i - 1;
                            break;
                        }
                    }
                }
                
                int cpuNumber = 0;
                // Example, no "card" header: rows "3 2 Registered Clean" and "4 4 Registered
                // Detect" give cpuNumber 6, one clean slot with 2 CPUs, one detect slot with 4,
                // and ddosType 2.
                for (i = begin; i <= end; i++)
                {
                    // cpu 数目的获取
                    String[] temp = resultArray[i].trim().split("\\s+");
                    int modelSlotNumber = 0;
                    try
                    {
                        // Every row between the separators adds to the total CPU count, registered
                        // or not; a non-numeric cell aborts the sync with 660078.
                        modelSlotNumber = Integer.parseInt(temp[cpuNumberIndex].trim());
                        cpuNumber += modelSlotNumber;
                    }
                    catch (NumberFormatException e)
                    {
                        logger.info("parse integer failed. temp[cpuNumberIndex]:" + temp[cpuNumberIndex].trim());
                        throw new LegoCheckedException(660078, e);
                    }
                    // ddosType类型的获取
                    if (!device.getVersion().toLowerCase().contains("v100r001c00spc500")
                        && !device.getVersion().toLowerCase().contains("v100r001c00spc600")
                        && !device.getVersion().toLowerCase().contains("v100r001c00spc700")
                        && !device.getVersion().toLowerCase().contains("v100r001c00spc800")
                        && !device.getVersion().toLowerCase().contains("v100r001c00spc900"))
                    {
                        // On versions outside the listed V100R001C00 SPC500–SPC900 builds, the
                        // role must be the last word of the row; on those builds it may appear
                        // anywhere in the row.
                        if (isRegistered(resultArray[i]) && (resultArray[i].toLowerCase().endsWith("clean")))
                        {
                            cleanSlotNumber++;
                            cpuCleanNum += modelSlotNumber;
                        }
                        else if (isRegistered(resultArray[i]) && (resultArray[i].toLowerCase().endsWith("detect")))
                        {
                            detectSlotNumber++;
                            cpuDetectNum += modelSlotNumber;
                        }
                    }
                    else
                    {
                        // A row containing both words counts as clean only, since the clean test
                        // runs first.
                        if (isRegistered(resultArray[i]) && resultArray[i].toLowerCase().contains("clean"))
                        {
                            cleanSlotNumber++;
                            cpuCleanNum += modelSlotNumber;
                        }
                        else if (isRegistered(resultArray[i]) && resultArray[i].toLowerCase().contains("detect"))
                        {
                            detectSlotNumber++;
                            cpuDetectNum += modelSlotNumber;
                        }
                    }
                }
                // A total of 0 is stored as 1.
                if (0 == cpuNumber)
                {
                    cpuNumber = 1;
                }
                // ddosType: both roles present gives 2, only clean 0, only detect 1, no registered
                // role 3.
                if (cleanSlotNumber > 0 && detectSlotNumber > 0)
                {
                    ddosType = "2";
                }
                else if (cleanSlotNumber > 0)
                {
                    ddosType = "0";
                }
                else if (detectSlotNumber > 0)
                {
                    ddosType = "1";
                }
                else
                {
                    ddosType = "3";
                }
                device.setCpuNumber(cpuNumber);
                // Clean and detect CPU counts include only registered slots, so they can sum to
                // less than cpuNumber.
                device.setDdosType(Integer.parseInt(ddosType));
                device.setCleanCpuNumber(cpuCleanNum);
                device.setDetectCpuNumber(cpuDetectNum);
            }
        }
        else
        {
            // Other models are read as a single unit; only the first returned string is checked.
            cmdList.add("display anti-ddos device-type");
            List<String> result = execCmd(cmdList, device.getMoId());
            String ddosType = "0";
            if (null != result && !result.isEmpty())
            {
                // Output containing "(ADD)" gives ddosType 0, any other output 1, and an empty
                // result leaves the default 0.
                if (result.get(0).contains("(ADD)"))
                {
                    ddosType = "0";
                }
                else
                {
                    ddosType = "1";
                }
            }
            // 非分布式设备，默认cpu数
            device.setCpuNumber(1);
            // CPU count is fixed at 1 for this branch and the clean and detect counts are left as
            // they were.
            device.setDdosType(Integer.parseInt(ddosType));
        }
        // Saves whichever fields were set; in the distributed branch with an empty result nothing
        // changed, but the record is still written.
        aticDeviceDao.saveOrUpdate(device);
    }
    
    /**
     * A row counts as registered when its lowercase text contains "registered" and does not
     * contain "unload".
     */
    private boolean isRegistered(String str)
    {
        if (str.toLowerCase().contains("registered"))
        {
            if (str.toLowerCase().contains("unload"))
            {
                return false;
            }
            else
            {
                return true;
            }
        }
        else
        {
            return false;
        }
    }
    
    /**
     * 同步设备的vpn信息，保存同步结果，执行命令
     * 
     * @param device
     *            设备
     */
    private void syncVpnInfo(AticDevice device)
    {
        // The device's VPN names come from CLI output; an empty or failed read yields an empty
        // list, not an error.
        List<String> nameList = getVpnListFromDevice(device.getMoId());
        Set<Vpn> set = new HashSet<Vpn>();
        
        Vpn vpn = null;
        for (int i = 0; i < nameList.size(); i++)
        {
            vpn = new Vpn();
            vpn.setMoid(device.getMoId());
            vpn.setVpnName(nameList.get(i));
            set.add(vpn);
        }
        
        IZoneDeviceService zoneDeviceService =
            ServiceContext.getInstance().getService("zoneDeviceService",
                IZoneDeviceService.class);
        
        // Zone bindings are fetched before the old VPN rows are removed, so they are read against
        // the previous state.
        List<ZoneDeviceForm> zoneDeviceList = zoneDeviceService.getByDeviceId(device.getMoId());
        
        // Stored VPNs are always cleared; new ones are saved only when the device reported any, so
        // a device with no VPNs ends with none stored.
        vpnDao.deleteByMoid(device.getMoId());
        if (!set.isEmpty())
        {
            vpnDao.saveAll(set);
            for (ZoneDeviceForm form : zoneDeviceList)
            {
                // Only zone bindings whose VPN name is among the freshly read names are written
                // back through update; the others are left untouched.
                if (isExist(form.getVpnName(), set))
                {
                    zoneDeviceService.update(form);
                }
            }
        }
        
    } // end method syncVpnInfo
    
    /**
     * True when vpnName matches a VPN name in the set exactly; a null or blank name never matches.
     */
    private boolean isExist(String vpnName, Set<Vpn> set)
    {
        boolean exist = false;
        for (Vpn vpn : set)
        {
            if (null != vpnName && !"".equals(vpnName.trim()) && vpnName.equals(vpn.getVpnName()))
            {
                return true;
            }
        }
        return exist;
    }
    
    /**
     * 同步设备的型号和版本信息，用到SNMP Get
     * 
     * @param device
     *            此处应传入AticDevice，不论是否已存在
     */
    private void syncVersion(AticDevice device)
    {
        // Reads sysDescr over SNMP; a null answer fails with 1037, the same code the SNMP helpers
        // use for exceptions.
        String sysDescOid = "1.3.6.1.2.1.1.1.0";
        String sysDesc = snmpGet(sysDescOid, device.getMoId());
        if (null == sysDesc)
        {
            throw new LegoCheckedException(1037);
        }
        String[] deviceInfo = analyseSysDesc(sysDesc);
        if (null != deviceInfo)
        {
            
            // The generic 1800 model is refined by reading sysObjectID: one known value renames it
            // to AntiDDoS1880, another to AntiDDoS1820, and anything else keeps AntiDDoS1800.
            if ("AntiDDoS1800".equals(deviceInfo[0].trim()))
            {
                // 获取设备具体型号
                String deviceModel = snmpGet("1.3.6.1.2.1.1.2.0", device.getMoId());
                if ("1.3.6.1.4.1.2011.2.321.1.185".equals(deviceModel))
                {
                    deviceInfo[0] = "AntiDDoS1880";
                }
                else if ("1.3.6.1.4.1.2011.2.321.1.184".equals(deviceModel))
                {
                    deviceInfo[0] = "AntiDDoS1820";
                }
            }
            
            device.setDeviceModel(deviceInfo[0]);
            device.setVersion(deviceInfo[1]);
            // Saved only when sysDescr matched; otherwise the stored model and version stay as
            // before.
            aticDeviceDao.saveOrUpdate(device);
        }
    }
    
    /**
     * 同步设备的物理端口信息，用到SNMP Get。
     * 
     * @param device
     *            此处应传入AticDevice，不论是否已存在
     */
    private void syncIfInfo(AticDevice device)
    {
        // Standard ifTable columns in order: ifIndex, ifDescr, ifType, ifSpeed, ifOperStatus, so
        // each row reads index 0 to 4 in that order.
        String[] SNMP_OID = new String[] {
            "1.3.6.1.2.1.2.2.1.1", "1.3.6.1.2.1.2.2.1.2", "1.3.6.1.2.1.2.2.1.3", "1.3.6.1.2.1.2.2.1.5",
            "1.3.6.1.2.1.2.2.1.8"};
        SnmpPara snmpPara = getDeviceSnmpPara(device.getMoId());
        // SNMP is first probed with the device's stored parameters and IP; a failed probe raises
        // 660079 instead of reading the table.
        boolean resultSnmp = testSnmp(device.getIpAddress(), snmpPara);
        if (resultSnmp)
        {
            List<String[]> snmpResult = snmpGetTable(SNMP_OID, device.getMoId());
            // An empty table leaves the stored interfaces as they were; only a non-empty table
            // replaces them.
            if (!snmpResult.isEmpty())
            {
                
                HashSet<Interface> ifSet = new HashSet<Interface>();
                for (String[] row : snmpResult)
                {
                    // ifType is parsed before filtering, so every row must carry a numeric type
                    // even if it will be dropped.
                    int ifType = Integer.parseInt(row[2]);
                    String ifDescr = row[1];
                    
                    // 从IF_TYPE_LIST中指定哪些类型的端口是物理的
                    if (IFTYPE_LIST.contains(ifType))
                    {
                        // Admin status is always stored as 1; only the operational status comes
                        // from the device.
                        Interface devIf = new Interface();
                        devIf.setDeviceId(device.getMoId());
                        devIf.setIfIndex(Integer.parseInt(row[0]));
                        devIf.setIfDescr(ifDescr);
                        devIf.setIfType(ifType);
                        devIf.setIfSpeed(Long.parseLong(row[3]));
                        devIf.setIfAdminStatus(1);// 默认
                        devIf.setIfOperStatus(Integer.parseInt(row[4]));
                        ifSet.add(devIf);
                    }
                } // end for
                // 保存这些物理端口
                interfaceDao.deleteByDeviceId(device.getMoId());
                interfaceDao.saveAll(ifSet);
            } // end if
        } // end if
        else
        {
            throw new LegoCheckedException(660079);
        }
    }
    
    /**
     * 同步NFA设备的版本信息。
     * 
     * @param device
     *            此处应传入AticDevice，不论是否已存在
     */
    private void synDeviceVersion(AticDevice device)
    {
        // Asks the NFA's REST interface for its version; when no connection info exists for the
        // device the method returns without changing anything.
        IRestfulNfaService restfulNfaService =
            ServiceContext.getInstance().getService("restfulNfaService", IRestfulNfaService.class);
        NfaInfoForm nfaInfoForm = NfaFilterUtil.getNfaInfoFormByDeviceId(device.getMoId());
        
        if (null == nfaInfoForm)
        {
            logger.info("nfaInfoForm is null.");
            return;
        }
        Result result = restfulNfaService.restNfaGetVersion(nfaInfoForm);
        String version = result.getJson();
        if (null != version)
        {
            if (version.contains("NFA2000V"))
            {
                // The version is the text after the first "NFA2000V" up to the next double quote,
                // trimmed. Example: {"v":"NFA2000V V100R002"} splits to " V100R002" and gives
                // "V100R002".
                String[] json = version.split("NFA2000V");
                String[] seVerion = json[1].split("\"");
                // Only the in-memory object changes here; syncDeviceList saves it afterwards with
                // update.
                device.setVersion(seVerion[0].trim());
                logger.info("syn device successful" + device.getVersion());
            }
        }
    }
    
    @Override
    public void syncDeviceList(List<Long> moidList)
    {
        // Devices are handled one by one; ids with no record or with another type are skipped, and
        // an exception from any step stops the loop at that device.
        for (int i = 0; i < moidList.size(); i++)
        {
            AticDevice device = aticDeviceDao.getDeviceByMoid(moidList.get(i));
            // 区别Nfa和AntiDDos
            if (device != null && device.getDeviceType() == 1)
            {
                // Type 1 gets the full sync; types 5 and 6 get interfaces, version and encryption
                // type, then one update.
                syncAntiDDoSDevice(device);
            }
            else if (device != null
                && (device.getDeviceType() == 5 || device.getDeviceType() == 6))
            {
                syncIfInfo(device);
                synDeviceVersion(device);
                sysnEncryptType(device);
                aticDeviceDao.update(device);
            }
        }
    }
    
    private void syncAntiDDoSDevice(AticDevice device)
    {
        // Version comes first because syncCpuAndDdosType depends on the model and version it
        // refreshes.
        syncVersion(device);
        syncCpuAndDdosType(device);
        // The encryption type is set on the object only and is persisted by the next save, in
        // synSpuSlot or syncVpnInfo's later steps.
        sysnEncryptType(device);
        // Slots, VPNs and interfaces are refreshed after the type data; the syslog step's return
        // code is not used on this path.
        synSpuSlot(device);
        syncVpnInfo(device);
        syncIfInfo(device);
        // 配置日志主机
        configDeviceSyslogHost(device);
    }
    
    private long configDeviceSyslogHost(AticDevice device)
    {
        // The loghost address is the "nms.server.host" system property, sent as given.
        String hostName =  System.getProperty("nms.server.host");
        ArrayList<String> cmdList = new ArrayList<String>();
        cmdList.clear();
        cmdList.add("system");
        // Install OS flag 1 adds port 3514 to the loghost command, flag 0 uses the device default;
        // any other flag sends only "system".
        if (1 == AticInstallUtil.getInstance().getAticInstallOS())
        {
            cmdList.add("info-center loghost " + hostName + " port 3514");
        }
        else if (0 == AticInstallUtil.getInstance().getAticInstallOS())
        {
            cmdList.add("info-center loghost " + hostName);
        }
        logger.info("cmd = " + cmdList.toString());
        // The command output is scanned for the device's full-list error message.
        List<String> resultStr = execCmd(cmdList, device.getMoId());// 添加日志主机
        if (null != resultStr && !resultStr.isEmpty())
        {
            for (String result : resultStr)
            {
                // Returns 1 when any output string reports a full loghost list, else 0;
                // discoveryDevice returns this as its error code.
                if (result.contains("Error: Failed to open logging host, the logging host list is full."))
                {
                    return 1;
                }
            }
        }
        return 0;
    }
    
    /**
     * 设置加密方式
     * 
     * @param device
     *            设备
     */
    private void sysnEncryptType(AticDevice device)
    {
        // Devices CommonUtil.isNewDevice rejects always get 0. Accepted devices keep a non-zero
        // type and get 1 in place of 0. Example: an accepted device with 2 keeps 2; one with 0
        // becomes 1.
        if (!CommonUtil.isNewDevice(device))
        {
            device.setEncryptType(0);
        }
        else
        {
            if (0 != device.getEncryptType())
            {
                device.setEncryptType(device.getEncryptType());
            }
            else
            {
                device.setEncryptType(1);
            }
        }
    }
    
    /**
     * 获取设备的SPU槽位号，执行命令
     * 
     * @param device
     *            设备
     */
    private void synSpuSlot(AticDevice device)
    {
        // Builds a comma-joined list of SPU slot numbers from "display device"; only the first
        // returned string is parsed, and an empty result saves nothing.
        ArrayList<String> cmdList = new ArrayList<String>();
        cmdList.add("display device");
        List<String> result = execCmd(cmdList, device.getMoId());
        if (null != result && !result.isEmpty())
        {
            String[] resultArray = result.get(0).split("\r\n");
            StringBuffer sb;
            int begin = 0;
            int i = 0;
            
            for (i = 0; i < resultArray.length; i++)
            {
                if ((resultArray[i].contains("- - - - - - - - - - - -")) && (begin == 0))
                {
                    begin = i + 1;
                }
            }
            sb = new StringBuffer();
            for (i = begin; i < resultArray.length; i++)
            {
                if (resultArray[i].contains("SPU"))
                {
                    String[] temp = resultArray[i].trim().split("\\s+");
                    // Only rows whose second column is exactly "SPU" count; the first column is
                    // appended with a trailing comma, so slots 3 and 4 give "3,4,".
                    if ("SPU".equals(temp[1]))
                    {
                        sb = sb.append(temp[0]).append(",");
                    }
                }
            }
            // An output with no SPU rows stores the empty string, replacing any earlier value.
            device.setSpuSlot(sb.toString());
            aticDeviceDao.saveOrUpdate(device);
        } // end if
    } // end synSpuSlot
    
    /**
     * 使用报文对象表示snmp口令、ip、用户名等信息 该对象用于连接设备
     * 
     * @param snmpPara
     * @return
     */
    private SnmpParameter createSnmpParameter(SnmpPara snmpPara)
    {
        // Copies the stored SNMP parameters field by field; null input gives null, and the device
        // IP is set only when the parameters carry a node.
        if (snmpPara == null)
        {
            return null;
        }
        SnmpParameter snmpParameter = new SnmpParameter();
        snmpParameter.setAuthProtocol(snmpPara.getAuthProtocol());
        snmpParameter.setAuthPwd(snmpPara.getAuthPwd());
        snmpParameter.setContextEngineId(snmpPara.getContextEngineId());
        snmpParameter.setContextName(snmpPara.getContextName());
        snmpParameter.setIsSnmpTest(snmpPara.getIsSnmpTest());
        
        if (snmpPara.getNode() != null)
        {
            snmpParameter.setDeviceIp(snmpPara.getNode().getIpAddress());
        }
        
        snmpParameter.setEncryptProtocol(snmpPara.getEncryptProtocol());
        snmpParameter.setEncryptPwd(snmpPara.getEncryptPwd());
        snmpParameter.setPort(snmpPara.getPort());
        snmpParameter.setReadComm(snmpPara.getReadComm());
        snmpParameter.setRetries(snmpPara.getRetries());
        snmpParameter.setSecurityName(snmpPara.getSecurityName());
        snmpParameter.setTimeout(snmpPara.getTimeout());
        snmpParameter.setVersion(snmpPara.getVersion());
        
        return snmpParameter;
    }
    
    /**
     * 获取需要监控的接口
     * 
     * @param moid
     *            devid
     */
    @Override
    public List<Interface> getIfNeedMonitor(long moid)
    {
        // Returns the interface rows saved by syncIfInfo for the device.
        return interfaceDao.getInterfaceList(moid);
    }
    
    /**
     * snmp get操作获取一个oid
     * 
     * @param oid
     *            ...
     * @param moid
     *            devid
     * @return 字符串
     */
    private String snmpGet(String oid, long moid)
    {
        // Parameters are read from the resource model on every call; any exception from the SNMP
        // library is rethrown as 1037.
        SnmpPara snmpPara = getDeviceSnmpPara(moid);
        SnmpParameter snmpParameter = createSnmpParameter(snmpPara);
        try
        {
            return SnmpUtil.snmpGet(snmpParameter, oid);
        }
        catch (Exception e)
        {
            throw new LegoCheckedException(1037, e);
        }
    }
    
    /**
     * 实现snmp get批量获取一个oid列表的结果
     * 
     * @param oidList
     *            字符串列表，表示需要获取的oid列表
     * @param moid
     *            , devid
     * @return 字符串列表，表示oid列表对应的结果列表
     */
    @Override
    public List<String> snmpGet(List<String> oidList, long moid)
    {
        
        // Same wrapping as the single-OID get, with one result per OID from SnmpUtil.
        SnmpPara snmpPara = getDeviceSnmpPara(moid);
        SnmpParameter snmpParameter = createSnmpParameter(snmpPara);
        try
        {
            List<String> result = SnmpUtil.snmpGetList(snmpParameter, oidList);
            return result;
        }
        catch (Exception e)
        {
            throw new LegoCheckedException(1037, e);
        }
    }
    
    /**
     * 使用SnmpUtil循环执行snmpGetTable操作获取一个oid数组的结果
     * 
     * @param oids
     *            oid数组，表示需要获取的oid列表
     * @param moid
     *            devid
     * @return 字符串数组列表，用list表示多行，每行用表示列结果的字符串数组表示因为snmpGetTable操作会把Oid数组的所有结果放到一行里
     */
    @Override
    public List<String[]> snmpGetTable(String[] oids, long moid)
    {
        // Each returned row holds one value per requested OID, in the order of oids; syncIfInfo
        // indexes rows on that order.
        SnmpPara snmpPara = getDeviceSnmpPara(moid);
        SnmpParameter snmpParameter = createSnmpParameter(snmpPara);
        try
        {
            List<String[]> result = SnmpUtil.snmpGetTable(snmpParameter, oids);
            return result;
        }
        catch (Exception e)
        {
            throw new LegoCheckedException(1037, e);
        }
    }
    
    /**
     * 使用SnmpUtil执行SnmpGetTable操作返回表格的原始结果
     * 
     * @param oids
     *            oid列表
     * @param moid
     *            devid
     * @return 表格结果列表
     */
    @Override
    public List<TableEvent> snmpGetTableOrigial(String[] oids, long moid)
    {
        SnmpPara snmpPara = getDeviceSnmpPara(moid);
        SnmpParameter snmpParameter = createSnmpParameter(snmpPara);
        try
        {
            // Retries are forced to 1 for raw table reads, overriding the stored retry count.
            snmpParameter.setRetries(1);
            List<TableEvent> result = SnmpUtil.snmpGetTableOrigial(snmpParameter, oids);
            return result;
        }
        catch (Exception e)
        {
            throw new LegoCheckedException(1037, e);
        }
    }
    
    /*
     * 检测telnet是否可达
     */
    @Override
    public boolean testTelnet(String ipAddress, TelnetPara telnetPara)
    {
        // Returns the reachability result; errors are remapped to this module's codes and
        // rethrown, except non-Lego exceptions, which are logged and give false.
        boolean result = false;
        try
        {
            result = resourceService.isTelnetReachable(ipAddress, telnetPara);
        }
        catch (LegoCheckedException e)
        {
            logger.info("SecNeServiceImpl->@testTelnetProtocol:" + e);
            // Error 0x205 becomes 660051 when the protocol type is non-zero and 660050 when it is
            // 0; deleteCollectorFormDevice reports 660050 to its caller.
            if (e.getErrorCode() == 0x205L)
            {
                if (telnetPara.getProtocolType() != 0)
                {
                    throw new LegoCheckedException(660051, e);
                }
                throw new LegoCheckedException(660050, e);
            }
            // Error 0x20f always becomes 660051; any other Lego error is rethrown with its
            // original code.
            if (e.getErrorCode() == 0x20fL)
            {
                throw new LegoCheckedException(660051, e);
            }
            else
            {
                throw new LegoCheckedException(e.getErrorCode(), e);
            }
        }
        catch (Exception ex)
        {
            logger.info("SecNeServiceImpl->@testTelnetProtocol:" + ex);
        }
        return result;
    }
    
    /*
     * 监测ftp是否可达
     */
    @Override
    public boolean testFtp(AticDevice aticDevice)
    {
        // Builds FTP parameters from the device's FTP fields, IP and SSH key; any failure gives
        // false except error 571904, which is rethrown.
        boolean result = false;
        FtpPara ftpPara = new FtpPara();
        try
        {
            ftpPara.setProtocol(aticDevice.getFtpType());
            ftpPara.setPort(aticDevice.getFtpPort());
            ftpPara.setUserName(aticDevice.getFtpUser());
            ftpPara.setFtpPassWord(aticDevice.getFtpPassword());
            ftpPara.setServiceIp(aticDevice.getIpAddress());
            ftpPara.setHostKey(aticDevice.getSshPublicKey());
            result = resourceService.isFtpReachable(ftpPara);
        }
        catch (Exception ex)
        {
            logger.info("SecNeServiceImpl->@testFtpProtocol:" + ex);
            if (ex instanceof LegoCheckedException)
            {
                long code = ((LegoCheckedException)ex).getErrorCode();
                if (571904L == code)
                {
                    throw new LegoCheckedException(571904L);
                }
            }
        }
        return result;
    }
    
    /**
     * 在设备添加时验证SNMP是否可用，暂时采用sysUpTime.0取值验证,此处不使用继承SnmpGet
     */
    @Override
    public boolean testSnmp(String ipAddress, SnmpPara snmpPara)
    {
        try
        {
            // Reads sysUpTime.0 at the given IP; a non-null value means SNMP answers. Null
            // parameters make createSnmpParameter return null, the next call throws, and the catch
            // turns that into false.
            String testOid = "1.3.6.1.2.1.1.3.0";
            SnmpParameter snmpParameter = createSnmpParameter(snmpPara);
            // 这里一般的SnmpParameter都是在编辑设备的时候用到,IP不能依靠单板上的
            snmpParameter.setDeviceIp(ipAddress);
            String sysUpTime = SnmpUtil.snmpGet(snmpParameter, testOid);
            // Any exception is logged and reported as false, never thrown.
            return sysUpTime == null ? false : true;
        }
        catch (Exception ex)
        {
            logger.info("SecNeServiceImpl->@testSNMPProtocol:" + ex);
            return false;
        }
    }
    
    @Override
    public String testSnmpOid(String ipAddress, SnmpPara snmpPara, String oid)
    {
        try
        {
            // Reads any OID at the given IP; returns the raw value, or null when the read fails
            // for any reason.
            SnmpParameter snmpParameter = createSnmpParameter(snmpPara);
            // 这里一般的SnmpParameter都是在编辑设备的时候用到,IP不能依靠单板上的
            snmpParameter.setDeviceIp(ipAddress);
            String sysUpTime = SnmpUtil.snmpGet(snmpParameter, oid);
            return sysUpTime;
        }
        catch (Exception ex)
        {
            logger.error("SecNeServiceImpl.testSnmpOid()--->>>" + ex);
            return null;
        }
    }
    
    /**
     * 检查设备名称在计算节点下是否唯一
     * 
     * @param name
     *            device name
     * @param moId
     *            device id
     * @return
     */
    @Override
    public boolean checkMOName(String name, long moId)
    {
        // Uniqueness check for editing, scoped by the device's own id; the add check below has no
        // id.
        return aticDeviceDao.checkMoName4Edit(name, moId);
    }
    
    /**
     * 新增的时候检查设备名称是否唯一
     * 
     * @param name
     * @return
     */
    @Override
    public boolean checkMOName(String name)
    {
        return aticDeviceDao.checkMoName4Add(name);
    }
    
    /**
     * 检查设备IP地址是否唯一
     * 
     * @param devIp
     *            IP地址
     * @return
     */
    @Override
    public boolean checkIpAddress(String devIp)
    {
        // IP uniqueness is decided by the DAO query.
        return aticDeviceDao.checkMoIPAdd(devIp);
    }
    
    /**
     * 通过SSH命令，从设备上获取VPN列表
     * 
     * @param moid
     * @return
     */
    @Override
    public List<String> getVpnListFromDevice(long moid)
    {
        // Always returns a list, empty when the command yields nothing or no header line is found.
        List<String> list = new ArrayList<String>();
        ArrayList<String> cmdList = new ArrayList<String>();
        cmdList.add("display ip vpn-instance");
        List<String> result = execCmd(cmdList, moid);
        if (null != result && !result.isEmpty())
        {
            String[] resultArray = result.get(0).split("\r\n");
            int begin = -1;
            int i = 0;
            for (i = 0; i < resultArray.length; i++)
            {
                // The header is the first line starting, after trimming, with "VPN-Instance Name";
                // rows follow it.
                if (resultArray[i].trim().startsWith("VPN-Instance Name"))
                {
                    begin = i + 1;
                    break;
                }
            }
            if (begin > 0)
            {
                // The last output line is never read, and each row's first whitespace-separated
                // token is the name. Example: header, " vpnA 100:1", " vpnB 100:2", final line
                // gives ["vpnA", "vpnB"].
                for (i = begin; i < resultArray.length - 1; i++)
                {
                    String[] temp = resultArray[i].trim().split("\\s+");
                    list.add(temp[0]);
                }
            }
            return list;
        }
        else
        {
            return list;
        }
    }
    
    /**
     * 从数据库中获取VPN列表
     * 
     * @param moid
     *            deviceid
     * @return
     */
    @Override
    public List<String> getVpnListFromDB(long moid)
    {
        // The result always starts with an empty string followed by the stored names; two VPNs "a"
        // and "b" give ["", "a", "b"].
        List<String> list = new ArrayList<String>();
        List<Vpn> vpnList = vpnDao.getVpnListByMoId(moid);
        // 设置第一个为空
        list.add("");
        for (int i = 0; i < vpnList.size(); i++)
        {
            list.add(vpnList.get(i).getVpnName());
        }
        return list;
    }
    
    @Override
    public Paging queryByPageVpnForm(long moid, String vpnName, int start, int pageSize)
    {
        List<VpnForm> listForm = new ArrayList<VpnForm>();
        Map<String, String> conditionMap = new HashMap<String, String>();
        conditionMap.put("moId", String.valueOf(moid));
        // A null vpnName is turned into the text "null" by String.valueOf before reaching the DAO.
        conditionMap.put("vpnName", String.valueOf(vpnName));
        Paging page = vpnDao.queryByPage(conditionMap, start, pageSize);
        
        // Page data is converted from Vpn rows to VpnForm objects; a page with null data is
        // returned unchanged.
        if (page.getData() != null)
        {
            List<Vpn> listVpn = (List<Vpn>)page.getData();
            VpnForm form = null;
            for (Vpn vpn : listVpn)
            {
                form = new VpnForm();
                form.setId(vpn.getId());
                form.setTopMoid(vpn.getMoid());
                form.setVname(vpn.getVpnName());
                listForm.add(form);
            }
            page.setData(listForm);
        }
        return page;
    }
    
    /**
     * 通过设备的连接执行命令
     * 
     * @param cmds
     *            命令列表
     * @param moid
     *            设备ID
     */
    @Override
    public List<String> execCmd(List<String> cmds, long moid)
    {
        // Timeout 0 is passed through to the connection's command runner.
        return execCmdWithRegex(cmds, moid, 0);
    }
    
    /**
     * 通过设备的连接执行命令
     * 
     * @param cmds
     *            命令列表
     * @param moid
     *            设备ID
     */
    @Override
    public List<String> execCmdNoTransaction(List<String> cmds, long moid)
    {
        // Goes through the NoTransaction runner, which matches execCmdWithRegex except for its log
        // text.
        return execCmdWithRegexNoTransaction(cmds, moid, 0);
    }
    
    /**
     * 通过设备的连接执行命令
     * 
     * @param cmds
     *            命令列表
     * @param moid
     *            设备ID
     * @param soTimeout
     *            超时时间
     */
    @Override
    public List<String> execCmd(List<String> cmds, long moid, int soTimeout)
    {
        return execCmdWithRegex(cmds, moid, soTimeout);
    }
    
    @Override
    public List<String> execCmdNoTransaction(List<String> cmds, long moid, int soTimeout)
    {
        return execCmdWithRegexNoTransaction(cmds, moid, soTimeout);
    }
    
    /**
     * 通过设备的连接执行命令，不关心返回结果
     * 
     * @param cmds
     *            命令列表
     * @param moid
     *            设备ID
     */
    @Override
    public void execNoResultCmd(List<String> cmds, long moid)
    {
        // Passes soTimeout -1 and discards the output.
        execCmdWithRegex(cmds, moid, -1);
    }
    
    @Override
    public List<AticDevice> getDeviceByZoneId(long zoneId)
    {
        return aticDeviceDao.getDeviceByZoneId(zoneId);
    }
    
    // 按正则表达式匹配命令结果
    private List<String> execCmdWithRegex(List<String> cmds, long moid, int soTimeout)
    {
        // Returns null without running anything when the device has no telnet parameters.
        // Otherwise a pooled connection runs the commands against AticSdkConstants.REGEX_LIST, and
        // errors are logged and rethrown.
        logger.warn("IN execCmdWithRegex");
        List<String> retCmdVal = null;
        ExcmdConnectUtil excmdConnectUtil = null;
        // 默认先执行再返回
        boolean isExeRerurn = true;
        // The parameters are fetched outside the try, so a failure here propagates without
        // touching the pool.
        TelnetPara telnetPara = getDeviceTelnetPara(moid);
        try
        {
            if (null != telnetPara)
            {
                excmdConnectUtil = ExcmdConnectionPool.getInstance().getExcmdConnectUtil(telnetPara);
                retCmdVal =
                    excmdConnectUtil.execCmdWithRegex(cmds, AticSdkConstants.REGEX_LIST, soTimeout, isExeRerurn);
            }
        }
        catch (LegoCheckedException e)
        {
            logger.warn("@execCmdWithRegex,EXE CLI ERROR:" + e.getMessage());
            throw e;
        }
        finally
        {
            // The connection goes back to the pool whenever parameters existed, even after a
            // failure; if borrowing itself failed, the release receives null.
            if (null != telnetPara)
            {
                ExcmdConnectionPool.getInstance().excmdConnectionRelease(moid, excmdConnectUtil);
            }
        }
        logger.warn("OUT execCmdWithRegex");
        return retCmdVal;
    }
    
    // 按正则表达式匹配命令结果
    private List<String> execCmdWithRegexNoTransaction(List<String> cmds, long moid, int soTimeout)
    {
        // Same steps as execCmdWithRegex; only the log messages differ.
        logger.warn("IN execCmdWithRegexNoTransaction");
        List<String> retCmdVal = null;
        ExcmdConnectUtil excmdConnectUtil = null;
        // 默认先执行再返回
        boolean isExeRerurn = true;
        TelnetPara telnetPara = getDeviceTelnetPara(moid);
        try
        {
            if (null != telnetPara)
            {
                excmdConnectUtil = ExcmdConnectionPool.getInstance().getExcmdConnectUtil(telnetPara);
                retCmdVal =
                    excmdConnectUtil.execCmdWithRegex(cmds, AticSdkConstants.REGEX_LIST, soTimeout, isExeRerurn);
            }
        }
        catch (LegoCheckedException e)
        {
            logger.warn("@execCmdWithRegexNoTransaction,EXE CLI ERROR:" + e.getMessage());
            throw e;
        }
        finally
        {
            if (null != telnetPara)
            {
                ExcmdConnectionPool.getInstance().excmdConnectionRelease(moid, excmdConnectUtil);
            }
        }
        logger.warn("OUT execCmdWithRegexNoTransaction");
        return retCmdVal;
    }
    
    @Override
    public List<AticDevice> getDeviceIdByDeviceName(String deviceName)
    {
        // Returns null rather than an empty list when no device has that name.
        List<AticDevice> deviceList = aticDeviceDao.getDeviceIdByDeviceName(deviceName);
        if (!deviceList.isEmpty())
        {
            return deviceList;
        }
        return null;
    }
    
    /**
     * 根据设备类型查询防护设备
     */
    @Override
    public List<AticDevice> getAntiddosDevice(int ddosType, long userId, boolean isAdmin)
    {
        // Like getDeviceIdByDeviceName, an empty result is returned as null and no status is
        // filled.
        List<AticDevice> deviceList = aticDeviceDao.queryAntiddosDevice(ddosType, userId, isAdmin);
        if (!deviceList.isEmpty())
        {
            return deviceList;
        }
        return null;
    }
    
    @Override
    public void refreshCard(AticDevice device)
    {
        // Slots are read before interfaces; each step saves its own results.
        synSpuSlot(device);
        syncIfInfo(device);
    }
    
    @Override
    public List<AticDevice> getNeedMonitorDevice()
    {
        // Monitored devices come with status filled when the list is non-empty.
        List<AticDevice> list = aticDeviceDao.getNeedMonitDevice();
        if (!list.isEmpty())
        {
            list = setStatusToAticDevice(list);
        }
        return list;
    }
    
    /**
     * Starts from the cluster list the user may see and appends every NFA device the cluster
     * service reports as outside all clusters; the DAO's list is extended in place.
     */
    @Override
    public List<AticDevice> getClusterAndNfa(long userId)
    {
        // 查出集群列表
        List<AticDevice> clusterList = aticDeviceDao.getClusterDevice(userId, isAdminFromUserId(userId));
        // 单纯的nfa，先查出所有的nfa设备
        List<AticDevice> nfaList = getNFA2000VDevicePrivilege(userId);
        // Each NFA device costs one cluster membership check.
        for (AticDevice temp : nfaList)
        {
            // 将属于单纯nfa的设备找出来，添加进集群列表中
            if (!clusterService.isBelongCluster(temp.getMoId()))
            {
                clusterList.add(temp);
            }
        }
        return clusterList;
    }
    
    @Override
    public List<AticDevice> queryCleanAllDevice()
    {
        // Category 0 with no user argument, and no status filled.
        return aticDeviceDao.queryDevice(0);
    }
    
    /**
     * Unrestricted variant: clusters with user 0 and admin true, plus NFA devices fetched with
     * admin true that belong to no cluster.
     */
    @Override
    public List<AticDevice> getClusterAndNfa()
    {
        // 查出集群列表
        List<AticDevice> clusterList = aticDeviceDao.getClusterDevice(0, true);
        // 单纯的nfa，先查出所有的nfa设备
        List<AticDevice> nfaList = getNFA2000VDevice(0);
        for (AticDevice temp : nfaList)
        {
            // 将属于单纯nfa的设备找出来，添加进集群列表中
            if (!clusterService.isBelongCluster(temp.getMoId()))
            {
                clusterList.add(temp);
            }
        }
        return clusterList;
    }
    
    @Override
    public List<AticDevice> getDeviceListByClusterId(Long id)
    {
        return aticDeviceDao.queryDeviceListByClusterId(id);
    }
    
    // 去除所有集群内的设备
    @Override
    public List<AticDevice> getNfaAndRoute()
    {
        // Returns NFA and router devices minus those whose moid appears among cluster member ids.
        List<AticDevice> deviceList = aticDeviceDao.queryNfaAndRoute();
        List<Long> idList = aticDeviceNfaClusterDao.findAllDeviceId();
        List<AticDevice> clusterList = new ArrayList<AticDevice>();
        // With no cluster members the DAO list is returned untouched.
        if (null == idList || 0 == idList.size())
            return deviceList;
        for (AticDevice aticDevice : deviceList)
        {
            // Matches are gathered first and removed afterwards to avoid changing the list while
            // iterating it.
            if (idList.contains(aticDevice.getMoId()))
            {
                clusterList.add(aticDevice);
            }
        }
        if (0 != clusterList.size())
            deviceList.removeAll(clusterList);
        return deviceList;
    }
    
    @Override
    public List<AticDevice> getNfaAndRouteByPrivilege(long userId)
    {
        // Same filtering as getNfaAndRoute, applied to the devices the user may see.
        List<AticDevice> deviceList = aticDeviceDao.queryNfaAndRouteByPrivilege(userId, isAdminFromUserId(userId));
        List<Long> idList = aticDeviceNfaClusterDao.findAllDeviceId();
        List<AticDevice> clusterList = new ArrayList<AticDevice>();
        if (null == idList || 0 == idList.size())
            return deviceList;
        for (AticDevice aticDevice : deviceList)
        {
            if (idList.contains(aticDevice.getMoId()))
            {
                clusterList.add(aticDevice);
            }
        }
        if (0 != clusterList.size())
            deviceList.removeAll(clusterList);
        return deviceList;
    }
    
    /**
     * Dao入口
     */
    public void setAticDeviceDao(AticDeviceDao aticDeviceDao)
    {
        this.aticDeviceDao = aticDeviceDao;
    }
    
    public AticDeviceDao getAticDeviceDao()
    {
        return aticDeviceDao;
    }
    
    public IResourceService getResourceService()
    {
        return resourceService;
    }
    
    public void setResourceService(IResourceService resourceService)
    {
        this.resourceService = resourceService;
    }
    
    public void setVpnDao(VpnDao vpnDao)
    {
        this.vpnDao = vpnDao;
    }
    
    public VpnDao getVpnDao()
    {
        return vpnDao;
    }
    
    /**
     * 设置interfaceDao
     * 
     * @param interfaceDao
     */
    public void setInterfaceDao(InterfaceDao interfaceDao)
    {
        this.interfaceDao = interfaceDao;
    }
    
    public InterfaceDao getInterfaceDao()
    {
        return interfaceDao;
    }
    
    public IUserMgr getUserMgr()
    {
        return userMgr;
    }
    
    public void setUserMgr(IUserMgr userMgr)
    {
        this.userMgr = userMgr;
    }
    
    public AticDeviceNfaDao getAticDeviceNfaDao()
    {
        return aticDeviceNfaDao;
    }
    
    public void setAticDeviceNfaDao(AticDeviceNfaDao aticDeviceNfaDao)
    {
        this.aticDeviceNfaDao = aticDeviceNfaDao;
    }
    
    public AticDeviceNfaRouterDao getAticDeviceNfaRouterDao()
    {
        return aticDeviceNfaRouterDao;
    }
    
    public void setAticDeviceNfaRouterDao(AticDeviceNfaRouterDao aticDeviceNfaRouterDao)
    {
        this.aticDeviceNfaRouterDao = aticDeviceNfaRouterDao;
    }
    
    public AticDeviceRouterDao getAticDeviceRouterDao()
    {
        return aticDeviceRouterDao;
    }
    
    public void setAticDeviceRouterDao(AticDeviceRouterDao aticDeviceRouterDao)
    {
        this.aticDeviceRouterDao = aticDeviceRouterDao;
    }
    
    public AticDeviceNfaClusterDao getAticDeviceNfaClusterDao()
    {
        return aticDeviceNfaClusterDao;
    }
    
    public void setAticDeviceNfaClusterDao(AticDeviceNfaClusterDao aticDeviceNfaClusterDao)
    {
        this.aticDeviceNfaClusterDao = aticDeviceNfaClusterDao;
    }
    
    public IClusterService getClusterService()
    {
        return clusterService;
    }
    
    public void setClusterService(IClusterService clusterService)
    {
        this.clusterService = clusterService;
    }
    
    @Override
    public void saveNexthopIp(AticDeviceNexthop aticDeviceNexthop)
    {
        // Next-hop rows are written through the device DAO.
        aticDeviceDao.saveOrUpdate(aticDeviceNexthop);
        logger.info("saveOrUpdate nexthopIp success");
    }
    
    @Override
    public AticDeviceNexthop getNexthopIpByMoid(long moid)
    {
        return aticDeviceDao.getNexthopIpByMoid(moid);
    }
    
    @Override
    public String getNexthopIpByDeviceIpAndCleanType(String deviceIp, String cleanType, boolean ipv4)
    {
        // Returns "" when no device has that IP.
        AticDevice aticDevice = aticDeviceDao.getDeviceByIp(deviceIp);
        AticDeviceNexthop aticDeviceNexthop = null;
        String nextHop = "";
        if (null != aticDevice)
        {
            aticDeviceNexthop = aticDeviceDao.getNexthopIpByMoid(aticDevice.getMoId());
            // Selection: IPv4 with "JYQX" gives jyqxIp, IPv4 with "JMDQX" gives jmdqxIp, IPv6 with
            // "JYQX" gives jyqxIpv6.
            if (ipv4 && "JYQX".equals(cleanType))
            {
                nextHop = aticDeviceNexthop.getJyqxIp();
            }
            else if (ipv4 && "JMDQX".equals(cleanType))
            {
                nextHop = aticDeviceNexthop.getJmdqxIp();
            }
            else if (!ipv4 && "JYQX".equals(cleanType))
            {
                nextHop = aticDeviceNexthop.getJyqxIpv6();
            }
            else
            {
                // Every other combination, including IPv4 with an unlisted clean type, falls
                // through to jmdqxIpv6.
                nextHop = aticDeviceNexthop.getJmdqxIpv6();
            }
        }
        return nextHop;
    }
    
    @Override
    public AticDeviceNexthop getNexthopIpByDeviceIpAndCleanType(String deviceIp, String cleanType)
    {
        // Returns the whole next-hop record, or null when no device has that IP; the clean type
        // argument is not used.
        AticDevice aticDevice = aticDeviceDao.getDeviceByIp(deviceIp);
        AticDeviceNexthop aticDeviceNexthop = null;
        if (null != aticDevice)
        {
            aticDeviceNexthop = aticDeviceDao.getNexthopIpByMoid(aticDevice.getMoId());
        }
        return aticDeviceNexthop;
    }
    
    public IMessageCenter getMessageCenter()
    {
        return messageCenter;
    }
    
    public void setMessageCenter(IMessageCenter messageCenter)
    {
        // Injection point for the message center that deleteDevice uses; without it the deletion
        // message cannot be sent.
        this.messageCenter = messageCenter;
    }
}
