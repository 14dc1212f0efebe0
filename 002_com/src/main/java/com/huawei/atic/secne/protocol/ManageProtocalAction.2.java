package com.huawei.atic.secne.protocol;

import com.hs.atic.bis.util.BisUtil;
import com.hs.atic.util.AticUtil;
import com.hs.lego.core.base.constant.Module;
import com.hs.lego.core.sdk.base.dataprotect.util.DataProtectServiceConst;
import com.hs.lego.core.sdk.comm.Paging;
import com.hs.lego.core.sdk.exception.LegoCheckedException;
import com.hs.lego.core.sdk.log.Log;
import com.hs.lego.core.sdk.log.LogFactory;
import com.hs.lego.core.sdk.util.AESUtil;
import com.hs.lego.ui.plat.common.webapp.action.BaseAction;
import com.huawei.atic.collector.entity.CollectorInfo;
import com.huawei.atic.collector.service.ICollectorDeviceService;
import com.huawei.atic.collector.service.ICollectorService;
import com.huawei.atic.device.model.AticDevice;
import com.huawei.atic.device.model.AticDeviceNfa;
import com.huawei.atic.device.model.AticDeviceNfaCluster;
import com.huawei.atic.nem.discover.sdk.service.IDiscoveryService;
import com.huawei.atic.plat.template.webapp.TelnetTemplateVO;
import com.huawei.atic.resource.model.Node;
import com.huawei.atic.resource.sdk.service.IResourceService;
import com.huawei.atic.secne.common.SecNELogFactory;
import com.huawei.atic.secne.sdk.service.IAticDeviceNfaService;
import com.huawei.atic.secne.sdk.service.IAticDeviceService;
import com.huawei.atic.secne.sdk.service.IClusterService;
import com.huawei.atic.secservice.nfa.restful.model.BinLogObject;
import com.huawei.atic.secservice.nfa.restful.model.ClusterComKey;
import com.huawei.atic.secservice.nfa.restful.model.NfaInfoForm;
import com.huawei.atic.secservice.nfa.restful.model.Result;
import com.huawei.atic.secservice.nfa.restful.sdk.service.IRestfulNfaService;
import com.huawei.atic.south.model.Protocol;
import com.huawei.atic.south.model.SnmpPara;
import com.huawei.atic.south.model.TelnetPara;
import com.huawei.atic.system.template.sdk.service.ITemplateService;
import com.huawei.atic.util.CommonUtil;
import com.huawei.atic.util.NfaFilterUtil;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * 描述: 设备管理协议 
 *
 */
public class ManageProtocalAction extends BaseAction
{
    private Log logger = LogFactory.getInstance(Module.ATIC_CBB_SECNE);
    
    /** Telnet协议属性 */
    private transient TelnetTemplateVO telnetTemplate;
    
    /** FTP协议属性 */
    private transient FtpVO ftpTemplate;
    
    /** NFA设备对象 */
    private AticDeviceNfa aticDeviceNfa;
    
    /**
     * Applied to the Telnet template only when saving STelnet.
     */
    private Integer sauthMode;
    
    /** 设备ID */
    private Long moid;
    
    /** 日志服务器IP */
    private String logIp;
    
    /**ssh public key*/
    private String sshPublicKey;
    
    /** 日志加密秘钥 **/
    private String logPwd;
    
    /* 日志加密开关*/
    private boolean encryptType;
    
    /** 设备类型*/
    private int deviceType;
    
    /** 日志加密开关值 */
    private int logSwitchValue;
    
    /** flowspec开关 **/
    private Boolean flowspec = false;
    
    /** outbound开关 **/
    private Boolean outbound = false;
    
    /*flowspec开关是否置灰*/
    private Boolean disableFlowspec = false;
    
    /** cluster outbound开关 **/
    private Boolean clusterOutbound = false;
    
    /** NFA BGP RouterId */
    private String bgpRouterId;
    
    /** NFA 本机IP */
    private String localAddress;
    
    /** NFA 本机as */
    private Long localAs;
    
    /** 资源服务代理 */
    private IResourceService resourceService;

    /** 设备业务服务代理 */
    private IAticDeviceService aticDeviceService;
    
    /** 集群服务接口 */
    private IClusterService clusterService;
    
    /** NFA业务服务代理 */
    private IAticDeviceNfaService aticDeviceNfaService;
    
    /** 模板业务服务代理 */
    private ITemplateService templateService;
    
    /** 设备发现服务代理 */
    private IDiscoveryService discoveryService;
    
    /** NFA服务接口 */
    private IRestfulNfaService restfulNfaService;

    /** 采集器配置服务代理 */
    private ICollectorDeviceService collectorDeviceService;
    
    /** 采集器管理服务接口 */
    private ICollectorService collectorService;
    
    
    /**
     * 获取设备的ssh public key
     * @param ddosIpAddress 设备IP
     * @return ssh public key
     */
    private String getDdosDevSshPublicKey(String ddosIpAddress)
    {
        // The device must exist for this IP, or the next line throws.
        AticDevice device = aticDeviceService.getDeviceByIp(ddosIpAddress);
        String sshPublicKey = device.getSshPublicKey();
        return sshPublicKey;
    }

    
 
    /**
     * Ftp协议编辑
     */
    public String editFtpFra()
    {
        List<Long> moIdList = new ArrayList<Long>();
        moIdList.add(moid);
        // The user's access to the device is checked before any of its data is read.
        BisUtil.checkUserSecurity(moIdList);
        AticDevice device = aticDeviceService.getDeviceByMoid(moid);
        if (null == device)
        {
            throw new LegoCheckedException(201L);
        }
        ftpTemplate = new FtpVO();
        ftpTemplate.setProtocolType(device.getFtpType());
        ftpTemplate.setPort(device.getFtpPort());
        ftpTemplate.setLoginUser(device.getFtpUser());
        ftpTemplate.setLoginPwd(device.getFtpPassword());
        return "success";
    }
    
    /**
     * Log服务器IP编辑
     */
    public String editlogIpFra()
    {
        List<Long> moIdList = new ArrayList<Long>();
        moIdList.add(moid);
        BisUtil.checkUserSecurity(moIdList);
        AticDevice device = aticDeviceService.getDeviceByMoid(moid);
        if (null == device)
        {
            throw new LegoCheckedException(201L);
        }
        logIp = device.getLogIp();
        logPwd = device.getLogPwd();
        deviceType = device.getDeviceType();
        logSwitchValue = device.getEncryptType();
        // Only 1 means encryption is on; the raw value is also kept in logSwitchValue for the
        // page.
        if (1 == device.getEncryptType())
        {
            encryptType = true;
        }else
        {
            encryptType = false;           
        }
        return "success";
    }
    
    /**
     * 编辑NFA通用属性
     */
    public String editNfaCommonFra()
    {
        List<Long> moIdList = new ArrayList<Long>();
        moIdList.add(moid);
        BisUtil.checkUserSecurity(moIdList);
        aticDeviceNfa = aticDeviceNfaService.findByMoid(moid);
        // Looks up the NFA that currently has flowspec enabled, if any.
        AticDeviceNfa ftaDevice = aticDeviceNfaService.findByFlowspec(true);
        if (null == aticDeviceNfa)
        {
            throw new LegoCheckedException(201L);
        }
        // Flowspec is greyed out when another NFA already has it on and this one does not.
        // getFlowspec() must be non-null, since comparing it to false unboxes it.
        if(false == aticDeviceNfa.getFlowspec() && null != ftaDevice)
        {
            disableFlowspec = true;
        }
        flowspec = aticDeviceNfa.getFlowspec();
        outbound = aticDeviceNfa.getOutbound();
        return "success";
    }
    
    /**
     * 编辑NFA BGP属性
     */
    public String editNfaBgpFra()
    {
        List<Long> moIdList = new ArrayList<Long>();
        moIdList.add(moid);
        BisUtil.checkUserSecurity(moIdList);
        aticDeviceNfa = aticDeviceNfaService.findByMoid(moid);
        if (null == aticDeviceNfa)
        {
            throw new LegoCheckedException(201L);
        }
        bgpRouterId = aticDeviceNfa.getBgpRouterId();
        localAddress = aticDeviceNfa.getLocalAddress();
        localAs = aticDeviceNfa.getLocalAs();
        return "success";
    }
    
    /**
     * 编辑设备集群密钥
     */
    public String editClusterKey()
    {
        List<Long> moIdList = new ArrayList<Long>();
        moIdList.add(moid);
        BisUtil.checkUserSecurity(moIdList);
        AticDevice device = aticDeviceService.getDeviceByMoid(moid);
        if (null == device)
        {
            throw new LegoCheckedException(201L);
        }
        logPwd = device.getLogPwd();
        return "success";
    }
    
    /**
     * 编辑设备集群outbound
     */
    public String editClusterOutbound()
    {
        List<Long> moIdList = new ArrayList<Long>();
        moIdList.add(moid);
        BisUtil.checkUserSecurity(moIdList);
        List<AticDeviceNfaCluster> deviceList = clusterService.getBindNfaDevice(moid);
        // Only null is rejected; an empty list throws on get(0). The first bound device's value
        // stands for the whole cluster.
        if (null == deviceList)
        {
            throw new LegoCheckedException(201L);
        }
        clusterOutbound = deviceList.get(0).getClusterOutbound();
        return "success";
    }
    
    /**
     * 按SNMP版本获取SNMP模板列表
     */
    public List<SnmpPara> getSnmpLstByVer(String version)
    {
        List<SnmpPara> snmpLst = null;
        Properties pro = new Properties();
        
        // The SNMP version string maps to a stored code: v1 to 0, v2c to 1, v3 to 3. Any other
        // string returns null without querying.
        if ("v1".equals(version))
        {
            pro.put("version", 0);
        }
        else if ("v3".equals(version))
        {
            pro.put("version", 3);
        }
        else if ("v2c".equals(version))
        {
            pro.put("version", 1);
        }
        else
        {
            return null;
        }
        
        // Only the first 100 templates are returned.
        Paging paging = templateService.getTemplateList(pro, SnmpPara.class.getName(), 0, 100);
        
        if (null != paging)
        {
            snmpLst = paging.getData();
        }

        return snmpLst;
    }
    
    /**
     * 按协议类型获取Telnet模板列表
     */
    public List<TelnetPara> getTelnetLstByType(String type)
    {
        List<TelnetPara> telnetLst = null;
        Properties pro1 = new Properties();
        // An unrecognised type adds no filter, so templates of every protocol type are returned,
        // paged by the start and pageSize fields.
        if ("Telnet".equals(type))
        {
            pro1.put("protocolType", 0);
        }
        else if ("STELNET".equals(type))
        {
            pro1.put("protocolType", 1);
        }
        
        Paging paging1 = templateService.getTemplateList(pro1, TelnetPara.class.getName(), start, pageSize);
        if (null != paging1)
        {
            telnetLst = paging1.getData();
        }
        return telnetLst;
    }
    
    
    /**
     * 保存telnet&stelent协议参数
     */
    public void saveTelnet()
    {
        getResponse().setContentType("text/html");
        // Auth mode is taken from the form only for STelnet (type 1); plain Telnet keeps whatever
        // the template already holds.
        if (telnetTemplate.getPrototolType() == 1)
        {
            telnetTemplate.setAuthMode(sauthMode);
        }
        
        // Without the private file the request ends here, with only a failed operate log and no
        // response body.
        if (!isPrivateFileExist())
        {
            getOperateLog().normal("secne.dic.function.settelnet", 
                    "lego.dic.module.ResourceApplication", null, false, 
                    "secne.log.module.ne.protocol.telnet.info.failed", null);
            return;
        }
                
        TelnetPara sp = telnetTemplate.getTemplate();
        enCrytpTelnet(sp);
        List<Long> moIdList = new ArrayList<Long>();
        moIdList.add(moid);
        BisUtil.checkUserSecurity(moIdList);
        Node neNode = resourceService.getDeviceDetailInfo(moid);
        if (neNode == null)
        {
            getOperateLog().normal("secne.dic.function.settelnet", 
                    "lego.dic.module.ResourceApplication", null, false, 
                    "secne.log.module.ne.protocol.telnet.info.failed", null);
            throw new LegoCheckedException(660020L);
        }
        String[] temp = new String[2];
        
        // A null password means "keep the current one" and is copied from the stored TelnetPara.
        // This requires the node to already have a Telnet entry; otherwise the cast result is null
        // and this throws.
        if (sp.getProtocolType() == 0 
                && sp.getAuthMode() != 0 && null == sp.getLoginPwd())
        {
            sp.setLoginPwd(((TelnetPara) neNode.getManagementProtocolMap().get(
                    TelnetPara.class.getName())).getLoginPwd());
        }
        
        if (sp.getProtocolType() == 1)
        {
            if (sp.getAuthMode() == 0 && null == sp.getLoginPwd())
            {
                sp.setLoginPwd(((TelnetPara) neNode.getManagementProtocolMap().get(
                        TelnetPara.class.getName())).getLoginPwd());
            }
            if (sp.getAuthMode() == 1 && null == sp.getPrivateKeyPwd())
            {
                sp.setPrivateKeyPwd(((TelnetPara) neNode.getManagementProtocolMap().get(
                        TelnetPara.class.getName())).getPrivateKeyPwd());
            }
            
        }
        
        if (sp.isIsEnable() && null == sp.getPrivilegePwd())
        {
            sp.setPrivilegePwd(((TelnetPara) neNode.getManagementProtocolMap().get(
                    TelnetPara.class.getName())).getPrivilegePwd());
        }
        
        // Reuses the stored protocol's ID so the existing entry is modified rather than
        // duplicated.
        if (neNode.getManagementProtocolMap().containsKey(TelnetPara.class.getName())) {
            sp.setId(((Protocol)neNode.getManagementProtocolMap().get(TelnetPara.class.getName())).getId());
            sp.setNode(neNode);
            discoveryService.modifyManagementProtocol(sp);
        } else {
            sp.setId(null);
            discoveryService.addManagementProtocol(sp, moid);
        }
        /**
         * Telnet协议时将sshPublicKey置空
         */
        if (0 == sp.getProtocolType()) 
        {
            sshPublicKey = "";
        }
        AticDevice device = aticDeviceService.getDeviceByMoid(moid);
        if (null != device)
        {
            String sshKey = AticUtil.replaceBlank(sshPublicKey.trim());
            device.setSshPublicKey(sshKey);
            aticDeviceService.saveOrUpdate(device);
        }
        temp[0] = neNode.getName();
        temp[1] = neNode.getIpAddress();
        getOperateLog().normal("secne.dic.function.settelnet", 
                "lego.dic.module.ResourceApplication", temp[0], false, 
                "secne.log.module.ne.protocol.telnet.info.sucess", temp);
        SecNELogFactory.getInstance().info("save Telnet--> " + temp[0] + ", ipAddress = " + temp[1]);
        responseResult("success");
    }
    
    /**
     * 保存设备集群密钥
     */
    public void saveClusterKey()
    {
        List<Long> moIdList = new ArrayList<Long>();
        moIdList.add(moid);
        BisUtil.checkUserSecurity(moIdList);
        AticDevice device = aticDeviceService.getDeviceByMoid(moid);
        if (null == device)
        {
            throw new LegoCheckedException(201L);
        }
        String[] temp = new String[2];
        temp[0] = device.getName();
        temp[1] = device.getIpAddress();
        
        String secretKey = null;
        try
        {
            // If hashing throws, secretKey stays null and the stored key is left unchanged, but
            // the deploy below still runs because logPwd is non-null.
            if (null != logPwd && !"".equals(logPwd.trim()))
            {
                secretKey = AESUtil.getPBKDF2SHA256Pwd(logPwd);
                device.setLogPwd(DataProtectServiceConst.sdpEncryptLocal(new StringBuffer(secretKey)));
            }
            else if (null != logPwd && 7 == device.getDeviceType()
                    && "".equals(logPwd.trim()))                       
            {
                device.setLogPwd(null);
            }
        }
        catch (NoSuchAlgorithmException e)
        {
            writeSysLog(device, "secne.dic.function.setclusterkey",
                    "secne.log.module.ne.protocol.clusterkey.info.failed", temp);
            logger.error("logPwd is error");
        }
        catch (InvalidKeySpecException e)
        {
            writeSysLog(device, "secne.dic.function.setclusterkey",
                    "secne.log.module.ne.protocol.clusterkey.info.failed", temp);
            logger.error("logPwd is error");
        }
        boolean deployResult = true;
        // A null logPwd means "not submitted": nothing is deployed and the device is saved as it
        // was.
        if (null != logPwd)
        {
            deployResult = deployClusterKey(secretKey);
        }
        if (deployResult)
        {
            aticDeviceService.saveOrUpdate(device);
            getOperateLog().normal("secne.dic.function.setclusterkey", 
                    "lego.dic.module.ResourceApplication", temp[0], false, 
                    "secne.log.module.ne.protocol.clusterkey.info.sucess", temp);
            responseResult("success");
        }
        else
        {
            writeSysLog(device, "secne.dic.function.setclusterkey",
                    "secne.log.module.ne.protocol.clusterkey.info.failed", temp);
            responseResult("failure");
        }
    }
    
    /**
     * 集群密钥下发
     * @param secretKey 密钥
     */
    private boolean deployClusterKey(String secretKey)
    {
        List<AticDevice> nfaDeviceList = clusterService.getDeviceListByVirtualId(moid);
        // An empty list is not rejected: the loop then sends nothing and the deploy counts as
        // successful.
        if (null == nfaDeviceList)
        {
            logger.error("nfaDeviceList is null");
            return false;
        }
        ClusterComKey clusterComKey = new ClusterComKey();
        // Only called when logPwd is non-null. An empty password turns cluster encryption off
        // (state 0, no key) instead of sending a key.
        if ("".equals(logPwd.trim()))
        {
            clusterComKey.setSwitchState(0);
            clusterComKey.setEncryKey(null);
        }
        else
        {            
            clusterComKey.setSwitchState(1);
            // The key is cut to its first 32 characters, so a non-null secretKey must be at least
            // 32 characters long or substring throws.
            clusterComKey.setEncryKey(secretKey == null ? null : secretKey.substring(0,
                    32));
        }
        
        /**
         * 遍历集群节点并下发秘钥
         */
        for (AticDevice aticDevice : nfaDeviceList)
        {
            NfaInfoForm nfaInfoForm = NfaFilterUtil.getNfaInfoFormByDeviceId(aticDevice.getMoId());
            Result result = restfulNfaService.restNfaClusterCommuKey(nfaInfoForm, clusterComKey);
            // Deployment stops at the first node that does not answer 200 with "ok" in the body;
            // nodes earlier in the list keep the new key, and nothing is saved locally.
            if ((result.getStatusCode() != 200) || !result.getJson().contains("ok"))
            {
                return false;
            }
        }
        return true;
    }
    
    /*
     * 保存log服务器IP
     */
    public void savelogIp()
    {
        List<Long> moIdList = new ArrayList<Long>();
        moIdList.add(moid);
        BisUtil.checkUserSecurity(moIdList);
        AticDevice device = aticDeviceService.getDeviceByMoid(moid);
        if (null == device)
        {
            throw new LegoCheckedException(201L);
        }
        
        String[] temp = new String[3];
        temp[0] = device.getName();
        temp[1] = device.getIpAddress();
        temp[2] = encryptType ? "secne.log.module.ne.protocol.logIp.info.open"
                : "secne.log.module.ne.protocol.logIp.info.close";
        // Holds the previous log IP so it can be restored on the collector if the device-access
        // update fails.
        String templogIp = "";
        if (null != device.getLogIp())
        {          
            templogIp = device.getLogIp();
            // The collector and device IP clash checks only run when the device already had a log
            // IP. A log IP equal to the device's own address is allowed.
            if (!AticUtil.isNull(logIp))
            {

                if (isCollectorIpExists(logIp)) 
                {
                    setResponse();
                    writeSysLog(device, "secne.dic.function.setlogIp", "lego.err.660086", temp);
                    responseResult("failure," + getText("lego.err.660086"));
                    return;
                }

                if (isDeviceIpExists(logIp) && !logIp.equals(device.getIpAddress()))
                {
                    setResponse();
                    writeSysLog(device, "secne.dic.function.setlogIp", "lego.err.660077", temp);
                    responseResult("failure," + getText("lego.err.660077"));
                    return;
                }
            }
            device.setLogIp(logIp);
        }
        else
        {
            // For a device with no log IP yet, a null input leaves it unset instead of overwriting
            // it.
            if (null != logIp)
            {
                device.setLogIp(logIp);
            }
        }

        try
        {
            if (null != logPwd)
            {
                device.setLogPwd(DataProtectServiceConst.sdpEncryptLocal(new StringBuffer(
                        AESUtil.getPBKDF2SHA256Pwd(logPwd))));
            }
        }
        catch (NoSuchAlgorithmException e)
        {
            getOperateLog().normal("secne.dic.function.setlogIp", 
                    "lego.dic.module.ResourceApplication", temp[0], false, 
                    "secne.log.module.ne.protocol.logIp.info.failed", temp);
            logger.error("logPwd is error");
        }
        catch (InvalidKeySpecException e)
        {
            getOperateLog().normal("secne.dic.function.setlogIp", 
                    "lego.dic.module.ResourceApplication", temp[0], false, 
                    "secne.log.module.ne.protocol.logIp.info.failed", temp);
            logger.error("logPwd is error");
        }
        
        // Must run before the binlog object is built, because that object reads the stored key and
        // encryption type. Newer devices store 1 for encryption on and 2 for off; other devices
        // always store 0, whatever the switch says.
        if (CommonUtil.isNewDevice(device))
        {
            if(encryptType){
                device.setEncryptType(1);
            }else{
                device.setEncryptType(2);
            }
        }
        else
        {
            device.setEncryptType(0);
        }

        /** 获取设备所在的采集器Id */
        Long collectorId = null;
        // A cluster member is registered with its collector under the cluster's ID, not its own
        // moid.
        if (clusterService.isBelongCluster(moid)) 
        {
            AticDeviceNfaCluster aticDeviceNfaCluster = clusterService.getClusterByNfaId(moid);
            /** 采集器与设备ID对应，设置为集群的ID */
            collectorId = collectorDeviceService.getCollectorIdByDevId(aticDeviceNfaCluster.getClusterId());
        }
        else
        {
            /** 不属于集群 */
            collectorId = collectorDeviceService.getCollectorIdByDevId(moid);
        }

        CollectorInfo collectorInfo = null;
        // With no collector assigned, no remote steps run and the device is saved directly.
        if (null != collectorId) 
        {
            collectorInfo = collectorService.getCollectorInfo(collectorId);
            // The collector must be in status 1. Otherwise nothing is sent and the device is not
            // saved.
            if (1 != collectorInfo.getStatus()) 
            {
                writeSysLog(device, "secne.dic.function.setlogIp",
                        "secne.log.module.ne.protocol.logIp.info.failedone", temp);
                setResponse();
                responseResult("failure," + getText("lego.err.660080"));
                getOperateLog().normal("secne.dic.function.setlogIp", "lego.dic.module.ResourceApplication", temp[0],
                        false, "secne.log.module.ne.protocol.logIp.info.failed", temp);
                return;
            }

            /** 采集器日志下发 */
            boolean update = false;
            // Only types 1 and 5 are pushed. Any other type leaves update false and the request
            // fails with 660081.
            if (device.getDeviceType() == 1) 
            {
                update = collectorDeviceService.updateLogIp(device);
            }
            else if (device.getDeviceType() == 5) 
            {
                NfaInfoForm nfaInfoForm = NfaFilterUtil.getNfaInfoFormByDeviceId(moid);
                nfaInfoForm.setFlag(true);
                nfaInfoForm.setDeviceId(moid);
                BinLogObject binLogObject = new BinLogObject();
                binLogObject.setEncryKey(device.getLogPwd());
                binLogObject.setEncryptType(device.getEncryptType());
                binLogObject.setServerIp(collectorInfo.getIpAddress());
                binLogObject.setServerPort(9114);
                Result result = restfulNfaService.restNfaConfBinLog(binLogObject, nfaInfoForm);
                // A null result counts as success; only a non-200 status fails the step.
                if (null != result && (result.getStatusCode() != 200))
                {
                    update = false;
                }
                else
                {
                    update = true;
                }

            }
            
            if (!update)
            {
                writeSysLog(device, "secne.dic.function.setlogIp",
                        "secne.log.module.ne.protocol.logIp.info.failedtwo", temp);
                setResponse();
                responseResult("failure," + getText("lego.err.660081"));
                return;
            }
            
            /** collector修改device access */
            boolean updateDevice;
            updateDevice = collectorDeviceService.updateDeviceAccess(device, collectorInfo.getIpAddress());
            if (!updateDevice) 
            {
                writeSysLog(device, "secne.dic.function.setlogIp",
                        "secne.log.module.ne.protocol.logIp.info.failedthree", temp);
                
                // Rolls back the log IP on the collector. The device itself is not saved, so the
                // stored record keeps its old values.
                device.setLogIp(templogIp);
                collectorDeviceService.updateLogIp(device);
                setResponse();
                responseResult("failure," + getText("lego.err.660082"));
                return;
            }
        }
        
        // The device is persisted only after every remote step above has succeeded.
        aticDeviceService.saveOrUpdate(device);
        getOperateLog().normal("secne.dic.function.setlogIp", 
                "lego.dic.module.ResourceApplication", temp[0], false, 
                "secne.log.module.ne.protocol.logIp.info.sucess", temp);
        responseResult("success");
    }
}
