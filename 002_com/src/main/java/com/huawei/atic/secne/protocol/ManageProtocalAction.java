package com.huawei.atic.secne.protocol;

import com.hs.atic.bis.util.BisUtil;
import com.hs.atic.sdk.res.service.ILicenseOutboundService;
import com.hs.lego.core.base.constant.Module;
import com.hs.lego.core.sdk.base.ServiceContext;
import com.hs.lego.core.sdk.exception.LegoCheckedException;
import com.hs.lego.core.sdk.log.Log;
import com.hs.lego.core.sdk.log.LogFactory;
import com.hs.lego.core.system.syslog.sdk.service.ISysOptLog;
import com.hs.lego.ui.plat.common.constants.LangPair;
import com.hs.lego.ui.plat.common.webapp.action.BaseAction;
import com.huawei.atic.collector.service.ICollectorDeviceService;
import com.huawei.atic.collector.service.ICollectorService;
import com.huawei.atic.device.model.AticDevice;
import com.huawei.atic.device.model.AticDeviceNfa;
import com.huawei.atic.device.model.AticDeviceNfaRouter;
import com.huawei.atic.device.model.AticDeviceRouter;
import com.huawei.atic.nem.discover.sdk.service.IDiscoveryService;
import com.huawei.atic.plat.template.webapp.TelnetTemplateVO;
import com.huawei.atic.plat.template.webapp.TemplateVO;
import com.huawei.atic.res.model.form.AticDeviceRouterForm;
import com.huawei.atic.resource.model.Node;
import com.huawei.atic.resource.sdk.service.IResourceService;
import com.huawei.atic.sdk.bis.service.IDefendGroupService;
import com.huawei.atic.secne.sdk.service.IAticDeviceNfaRouterService;
import com.huawei.atic.secne.sdk.service.IAticDeviceNfaService;
import com.huawei.atic.secne.sdk.service.IAticDeviceRouterService;
import com.huawei.atic.secne.sdk.service.IAticDeviceService;
import com.huawei.atic.secne.sdk.service.IClusterService;
import com.huawei.atic.secservice.nfa.restful.sdk.service.IRestfulNfaService;
import com.huawei.atic.south.model.Protocol;
import com.huawei.atic.south.model.SnmpPara;
import com.huawei.atic.south.model.TelnetPara;
import com.huawei.atic.system.template.sdk.service.ITemplateService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 协议模板管理类
 * 
 */
@SuppressWarnings("checkstyle:ClassDataAbstractionCoupling")
public class ManageProtocalAction extends BaseAction {
    /**
     * 日志类成员变量
     */
    private Log logger = LogFactory.getInstance(Module.ATIC_CBB_SECNE);

    /************* 设备协议模板相关**************/
    /**
     * SNMP协议的选项
     */
    private transient TemplateVO snmpTemplate;

    /**
     * TELNET协议的选项
     */
    private transient TelnetTemplateVO telnetTemplate;

    /**
     * FTP
     */
    private transient FtpVO ftpTemplate;

    /**
     * restful
     */
    private transient RestfulDdosVO restfulDdosTemplate;

    /**
     * 登陆验证
     */
    private List<LangPair> lstAuthtemp;

    /**
     * 登陆验证(Telnet Rsa)
     */
    private List<LangPair> lstTelAuthtemp;

    private List<LangPair> lstPrivateLevel;

    /**
     * snmpv1模板
     */
    private List<LangPair> lstsnmpv1temp;

    /**
     * snmpv2模板
     */
    private List<LangPair> lstsnmpv2temp;

    /**
     * snmpv3模板
     */
    private List<LangPair> lstsnmpv3temp;

    /**
     * Telnet模板
     */
    private List<LangPair> lstTelnettemp;

    /**
     * Stelnet模板，协议一致但是显示名称为STelent
     */
    private List<LangPair> lstStelnettemp;

    /**
     * nfa模板
     */
    private AticDeviceNfa aticDeviceNfa;

    /**
     * router模板
     */
    private AticDeviceRouter aticDeviceRouter;

    /**
     * router模板id
     */
    private String flowIdList;

    private boolean isSupportOutbound = false;

    private List<LangPair> sampleModeList;

    private transient TemplateVO snmpTempate;

    /**
     * 采集器主类型
     */
    public static final String COLLECTOR_MAIN_TYPE = "atic.portal.mainType.collector";

    /**
     * 最小长度为0
     */
    public static final int MIN_LENGTH_0 = 0;

    /**
     * 最小的长度为-1
     */
    public static final int MIN_LENGTH_1 = -1;

    /**
     * 读写共同体、用户名密码最小长度
     */
    public static final int READ_WRITE_MIN_LENGTH = 6;

    /**
     * 阈值整型最大长度
     */
    public static final int MAX_LENGTH_32 = 33;

    /**
     * 阈值长整型最大长度
     */
    public static final int MAX_LENGTH_64 = 65;

    /**
     * 默认的startDelay
     */
    public static final int START_DELAY_DEFAULT = 1;

    /**
     * 默认的endDelay
     */
    public static final int END_DELAY_DEFAULT = 10;

    /**
     * SSH公钥未配置
     */
    public static final int SSH_PUBLICKEY_NULL = 0;

    /**
     * getManageIpAddress失败
     */
    private static final String GET_MANAGEIP_FAILED = "Get the manage ip address failed";

    private static final long serialVersionUID = -1057520591759045317L;

    /**
     * Long型5
     */
    private static final long NUM_5 = 5L;

    /**
     * 协议模板支持的最大个数
     */
    private static final int MAXPROTEMPLATENUM = 100;

    /**
     * NFA BINLOG端口
     */
    private static final int NFA_BINLOG_PORT = 9114;

    /**
     * 设备在网管家交互的状态：1：引入
     */
    private static final int COLLECTOR_STATUS_IN = 1;

    /**
     * hmac密钥算法
     */
    private static List<LangPair> lstauthProtocol = null;
    static {
        // Built once and shared by every instance. Option values are the strings "1" to "3", in
        // list order.
        lstauthProtocol = new ArrayList<LangPair>(3);
        lstauthProtocol.add(new LangPair("", "1"));
        lstauthProtocol.add(new LangPair("HMACMD5", "2"));
        lstauthProtocol.add(new LangPair("HMACSHA", "3"));
    }

    /**
     * 加密算法
     */
    private static List<LangPair> lstencryptProtocol = null;
    static {
        // Built once and shared by every instance. Option values are the strings "1" to "4", in
        // list order.
        lstencryptProtocol = new ArrayList<LangPair>(3);
        lstencryptProtocol.add(new LangPair("", "1"));
        lstencryptProtocol.add(new LangPair("DES", "2"));
        lstencryptProtocol.add(new LangPair("AES128", "3"));
        lstencryptProtocol.add(new LangPair("AES256", "4"));
    }

    /**
     * 防火墙模板
     */
    private Long templateID;

    /**
     * telnet鉴权方式
     */
    private Integer sauthMode;

    /**
     * telnet鉴权方式的名称，用于显示
     */
    private String authModeName;

    /**
     * 登陆方式(STelnet的显示方式)
     */
    private String sauthModeName;

    /**
     * nfa模板moid
     */
    private Long moid;

    /**
     * 系统域名
     */
    private String simpleSystemName;

    /**
     * logIp
     */
    private String logIp;

    private String ipAddress;

    private File privateKeyFile;

    private String neIDsStr;

    private String testOid;

    private String sshPublicKey;

    private String logPwd;

    private boolean encryptType;

    private int deviceType;

    private int logSwitchValue;

    private List<AticDevice> firewallList;

    private List<AticDevice> fireDeviceList;

    private String neIds;

    private String deviceIdList;

    /**
     * 注入北向接口
     */
    private IAticDeviceService aticDeviceService;

    private int isClusterNfa;

    List<AticDeviceRouterForm> flowFormList;

    List<AticDeviceRouterForm> existList;

    private String addNeTestFlag = "false";

    /*********************** 设备初始化参数 ***********************/

    /**
     * nbi接口
     */
    private String authMode;

    /**
     * nbi接口
     */
    private String prototolType;

    /**
     * nbi接口
     */
    private String port;

    /**
     * nbi接口
     */
    private String deviceLoginUser;

    /**
     * nbi接口
     */
    private String deviceLoginPwd;

    /**
     * nbi接口
     */
    private String protocolVersion;

    /**
     * nbi接口
     */
    private String loginTimeout;

    /**
     * nbi接口
     */
    private String responseTimeout;

    /**
     * nbi接口
     */
    private String userPrivateKey;

    /**
     * nbi接口
     */
    private String privateKeyPwd;

    /**
     * nbi接口
     */
    private String versionType;

    /**
     * nbi接口
     */
    private String retries;

    /**
     * nbi接口
     */
    private String timeout;

    /**
     * nbi接口
     */
    private String snmpReadComm;

    /**
     * nbi接口
     */
    private String snmpWriteComm;

    /**
     * v3安全防护名
     */
    private String v3securityName;

    /**
     * v3上下文名称
     */
    private String v3contextName;

    /**
     * V3上下文引擎 ID
     */
    private String v3contextEngineId;

    /**
     * v3认证方式
     */
    private String v3authProtocol;

    /**
     * v3认证密码
     */
    private String v3authPwd;

    /**
     * v3加密算法
     */
    private String v3encryptProtocol;

    /**
     * v3加密密码
     */
    private String v3encryptPwd;

    private int isFlowspec;

    private Boolean flowspec = false;

    private Boolean outbound = false;

    private Boolean disableFlowspec = false;

    private Boolean clusterOutbound = false;

    private String bgpRouterId;

    private String localAddress;

    private Long localAs;

    private String addNeTestRouter = "";

    private Integer startDelay;

    private Integer endDelay;

    /************* 设备协议模板相关END**************/
    private IResourceService resourceService;

    private IClusterService clusterService;

    /**
     * 防火墙业务层接口
     */
    private IAticDeviceNfaService aticDeviceNfaService;

    /**
     * 路由器业务层接口
     */
    private IAticDeviceRouterService aticDeviceRouterService;

    private IAticDeviceNfaRouterService aticDeviceNfaRouterService;

    private ITemplateService templateService;

    private IDiscoveryService discoveryService;

    private IRestfulNfaService restfulNfaService;

    private ICollectorDeviceService collectorDeviceService;

    private ICollectorService collectorService;

    private IDefendGroupService defendGroupService;

    private ISysOptLog sysLogService;

    /** restful enable **/
    private Boolean restfulDdosEnable;

    /** restful http/https **/
    private Integer restfulDdosType;

    /** restful Ipaddr Port **/
    private Integer restfulDdosPort;

    /** restful Ipaddr **/
    private String restfulDdosIp;

    /** restful User **/
    private String restfulDdosUser;

    /** restful password **/
    private String restfulDdosPassword;

    public String getSimpleSystemName() {
        return simpleSystemName;
    }

    public void setSimpleSystemName(String simpleSystemName) {
        this.simpleSystemName = simpleSystemName;
    }
    public String sendEditConfig() {
        // Blank means null, empty or only whitespace. Any of these stops the request before the ID
        // is parsed.
        if (!StringUtils.isNotBlank(neIDsStr)) {
            logger.error("neIDsStr is null");
            throw new LegoCheckedException(570505L);
        }

        // Long.parseLong throws NumberFormatException when neIDsStr is not a plain decimal number.
        // The blank case is rejected above with 570505.
        Node neNode = this.resourceService.getDeviceDetailInfo(Long.parseLong(neIDsStr));
        if (neNode == null) {
            throw new LegoCheckedException(660020L);
        }

        // 判断NE是否配置了Telnet协议
        if (neNode.getManagementProtocolMap().containsKey(TelnetPara.class.getName())) {
            fetchRequest().setAttribute("hasTelnet", "true");
        } else {
            fetchRequest().setAttribute("hasTelnet", "false");
        }

        fetchRequest().setAttribute("neIDs", this.neIDsStr);
        return "success";
    }

    public String secNeEditNFA2000V() {
        fetchRequest().setAttribute("neIDs", this.neIDsStr);
        // Both lookups parse neIDsStr with Long.valueOf, which throws NumberFormatException for a
        // value that is not a number.
        boolean flag = clusterService.isBelongCluster(Long.valueOf(neIDsStr));
        boolean flowspecFlag = aticDeviceNfaService.isActiveFlowspecNfaDevice(Long.valueOf(neIDsStr));
        // The page reads cluster as "1" when the device belongs to a cluster and "0" otherwise.
        if (flag) {
            isClusterNfa = 1;
        } else {
            isClusterNfa = 0;
        }
        if (flowspecFlag) {
            isFlowspec = 0;
        } else {
            isFlowspec = 1;
        }
       // The outbound licence flag is fetched from the service registry on each call and passed to
       // the page as the string "true" or "false".
       ILicenseOutboundService licenseIsOutboundService = (ILicenseOutboundService) ServiceContext.getInstance().getService("licenseOutboundService", ILicenseOutboundService.class);
       isSupportOutbound= licenseIsOutboundService.isSupportOutbound();
       fetchRequest().setAttribute("isSupportOutbound", String.valueOf(isSupportOutbound));
        fetchRequest().setAttribute("cluster", String.valueOf(isClusterNfa));
        fetchRequest().setAttribute("isFlowspec", String.valueOf(isFlowspec));
        return "success";
    }

    public String secNeEditRoute() {
        // Rejects a blank neIDsStr with 570505 before the ID reaches the request, as
        // sendEditConfig does.
        if (!StringUtils.isNotBlank(neIDsStr)) {
            logger.error("neIDsStr is null");
            throw new LegoCheckedException(570505L);
        }
        
        fetchRequest().setAttribute("neIDs", this.neIDsStr);
        return "success";
    }

    /**
     * 集群设置
     */
    public String secNeEditNfaCluster() {
        // Rejects a blank neIDsStr with 570505 before the ID reaches the request, as
        // sendEditConfig does.
        if (!StringUtils.isNotBlank(neIDsStr)) {
            logger.error("neIDsStr is null");
            throw new LegoCheckedException(570505L);
        }
        
        fetchRequest().setAttribute("neIDs", this.neIDsStr);
        return "success";
    }

    /**
     * 可加入集群设备框架
     */
    public String editClusterDevices() {
        // Lists devices for the cluster identified by moid, so moid must be set before this action
        // runs.
        this.fireDeviceList = aticDeviceService.getDeviceListByClusterId(moid);
        return "success";
    }

    public String editSnmpFra() {
        this.lstsnmpv1temp = new ArrayList<LangPair>();
        // A null result from the lookup leaves this list empty rather than null, so the page can
        // always iterate it.
        List<SnmpPara> snmpv1Lst = getSnmpLstByVer("v1");
        if (null != snmpv1Lst) {
            for (SnmpPara snmpPar : snmpv1Lst) {
                LangPair tempLp = new LangPair(snmpPar.getTemplateName(), snmpPar.getId() + "");
                this.lstsnmpv1temp.add(tempLp);
            }
        }
        this.lstsnmpv2temp = new ArrayList<LangPair>();
        List<SnmpPara> snmpv2Lst = getSnmpLstByVer("v2c");
        if (null != snmpv2Lst) {
            for (SnmpPara snmpPar : snmpv2Lst) {
                LangPair tempLp = new LangPair(snmpPar.getTemplateName(), snmpPar.getId() + "");
                this.lstsnmpv2temp.add(tempLp);
            }
        }

        this.lstsnmpv3temp = new ArrayList<LangPair>();
        List<SnmpPara> snmpv3Lst = getSnmpLstByVer("v3");
        if (null != snmpv3Lst) {
            for (SnmpPara snmpPar : snmpv3Lst) {
                LangPair tempLp = new LangPair(snmpPar.getTemplateName(), snmpPar.getId() + "");
                this.lstsnmpv3temp.add(tempLp);
            }
        }
        // 防止跨域操作
        List<Long> moIdList = new ArrayList<Long>();
        moIdList.add(moid);
        // The access check on moid runs before any device data is read, so a user outside the
        // device's domain gets no details back. Keep new reads below this call.
        BisUtil.checkUserSecurity(moIdList);
        Node neNode = this.resourceService.getDeviceDetailInfo(moid);
        ipAddress = neNode.getIpAddress();
        Map<String, Protocol> map = neNode.getManagementProtocolMap();
        // 判断NE是否配置了Snmp协议
        if (map.containsKey(SnmpPara.class.getName())) {
            SnmpPara snmp = (SnmpPara) map.get(SnmpPara.class.getName());
            this.snmpTemplate = new TemplateVO(snmp);
        } else {
            // With no SNMP protocol on the node, the page opens on SNMPv3 with 5 retries, timeout
            // 5, the standard agent port 161 and HMACMD5. HMACMD5 is also the name of entry "2" in
            // lstauthProtocol.
            this.snmpTemplate = new TemplateVO();
            this.snmpTemplate.setVersion(3);
            this.snmpTemplate.setRetries(5);
            this.snmpTemplate.setTimeout(5);
            this.snmpTemplate.setPort(161);
            this.snmpTemplate.setAuthProtocol("HMACMD5");
        }

        return "success";
    }

    public String editSnmpNFA2000VFra() {
        this.lstsnmpv1temp = new ArrayList<LangPair>();
        this.lstsnmpv2temp = new ArrayList<LangPair>();
        this.lstsnmpv3temp = new ArrayList<LangPair>();
        addSnmpToList(lstsnmpv1temp, "v1");
        addSnmpToList(lstsnmpv2temp, "v2c");
        addSnmpToList(lstsnmpv3temp, "v3");

        // 防止跨域操作
        List<Long> moIdList = new ArrayList<Long>();
        moIdList.add(moid);
        BisUtil.checkUserSecurity(moIdList);

        Node neNode = this.resourceService.getDeviceDetailInfo(moid);
        ipAddress = neNode.getIpAddress();

        // 判断NE是否配置了Snmp协议
        Map<String, Protocol> map = neNode.getManagementProtocolMap();
        if (map.containsKey(SnmpPara.class.getName())) {
            SnmpPara snmp = (SnmpPara) map.get(SnmpPara.class.getName());
            this.snmpTemplate = new TemplateVO(snmp);
        } else {
            // Same defaults as editSnmpFra. The missing-protocol case is also logged as an error,
            // but the page still opens with these defaults.
            this.snmpTemplate = new TemplateVO();
            this.snmpTemplate.setVersion(3);
            this.snmpTemplate.setRetries(5);
            this.snmpTemplate.setTimeout(5);
            this.snmpTemplate.setPort(161);
            this.snmpTemplate.setAuthProtocol("HMACMD5");
            logger.error("ManageProtocalAction.editSnmpNFA2000VFra() init snmp failed");
        }
        // The NFA record for moid is loaded after the access check, for the NFA-specific SNMP
        // page.
        this.aticDeviceNfa = aticDeviceNfaService.findByMoid(moid);

        return "success";
    }

    /**
     * Appends to the caller's list and never clears it, so pass a fresh list. A null lookup result
     * leaves the list unchanged.
     */
    private void addSnmpToList(List<LangPair> listSnmp, String snmpType) {
        List<SnmpPara> snmpParas = getSnmpLstByVer(snmpType);
        if (null != snmpParas) {
            for (SnmpPara snmpPar : snmpParas) {
                LangPair tempLp = new LangPair(snmpPar.getTemplateName(), String.valueOf(snmpPar.getId()));
                listSnmp.add(tempLp);
            }
        }
    }

    public String editSnmpRouterFra() {
        this.lstsnmpv1temp = new ArrayList<LangPair>();
        List<SnmpPara> snmpv1List = getSnmpLstByVer("v1");
        if (null != snmpv1List) {
            for (SnmpPara snmpPar : snmpv1List) {
                LangPair tempLp = new LangPair(snmpPar.getTemplateName(), String.valueOf(snmpPar.getId()));
                this.lstsnmpv1temp.add(tempLp);
            }
        }

        this.lstsnmpv2temp = new ArrayList<LangPair>();
        List<SnmpPara> snmpv2List = getSnmpLstByVer("v2c");
        if (null != snmpv2List) {
            for (SnmpPara snmpPar : snmpv2List) {
                LangPair tempLp = new LangPair(snmpPar.getTemplateName(), String.valueOf(snmpPar.getId()));
                this.lstsnmpv2temp.add(tempLp);
            }
        }

        this.lstsnmpv3temp = new ArrayList<LangPair>();
        List<SnmpPara> snmpv3List = getSnmpLstByVer("v3");
        if (null != snmpv3List) {
            for (SnmpPara snmpPar : snmpv3List) {
                LangPair tempLp = new LangPair(snmpPar.getTemplateName(), String.valueOf(snmpPar.getId()));
                this.lstsnmpv3temp.add(tempLp);
            }
        }

        // 防止跨域操作
        List<Long> moIdList = new ArrayList<Long>();
        moIdList.add(moid);
        BisUtil.checkUserSecurity(moIdList);

        Node neNode = this.resourceService.getDeviceDetailInfo(moid);
        ipAddress = neNode.getIpAddress();

        // 判断NE是否配置了Snmp协议
        Map<String, Protocol> map = neNode.getManagementProtocolMap();
        if (map.containsKey(SnmpPara.class.getName())) {
            SnmpPara snmp = (SnmpPara) map.get(SnmpPara.class.getName());
            this.snmpTemplate = new TemplateVO(snmp);
        } else {
            this.snmpTemplate = new TemplateVO();
            this.snmpTemplate.setVersion(3);
            this.snmpTemplate.setRetries(5);
            this.snmpTemplate.setTimeout(5);
            this.snmpTemplate.setPort(161);
            this.snmpTemplate.setAuthProtocol("HMACMD5");
            logger.error("ManageProtocalAction.editSnmpRouterFra() init snmp failed");
        }
        // The router record is loaded only after the access check and SNMP setup. It is what the
        // page uses to show router-specific settings.
        this.aticDeviceRouter = aticDeviceRouterService.findByMoId(moid);
        return "success";
    }

    /**
     * 流量采集方式
     */
    public String editFlowRouterFra() {
        this.sampleModeList = new ArrayList<LangPair>();
        // Only one sampling mode is offered: manual, value "1".
        this.sampleModeList.add(new LangPair(getText("vsm.secne.ddos.device.flow.manual"), "1"));
        // 防止跨域操作
        List<Long> moIdList = new ArrayList<Long>();
        moIdList.add(moid);

        // The access check runs before the router record for moid is loaded.
        BisUtil.checkUserSecurity(moIdList);
        this.aticDeviceRouter = aticDeviceRouterService.findByMoId(moid);
        return "success";
    }

    /**
     * restful配置框架
     */
    public String secNEEditRestFulFra() {
        // 防止跨域操作
        List<Long> moIdList = new ArrayList<Long>();
        moIdList.add(moid);
        BisUtil.checkUserSecurity(moIdList);
        this.aticDeviceNfa = aticDeviceNfaService.findByMoid(moid);
        AticDevice aticDevice = aticDeviceService.getDeviceByMoid(moid);
        // The device record is required, and a missing one fails with 201. The displayed IP is
        // taken from this record, not from the resource node.
        if (null == aticDevice) {
            throw new LegoCheckedException(201L);
        }
        this.ipAddress = aticDevice.getIpAddress();
        return "success";
    }

    public String secNEEditSysLogFra() {
        // 防止跨域操作
        List<Long> moIdList = new ArrayList<Long>();
        moIdList.add(moid);
        BisUtil.checkUserSecurity(moIdList);
        this.aticDeviceNfa = aticDeviceNfaService.findByMoid(moid);
        AticDevice aticDevice = aticDeviceService.getDeviceByMoid(moid);
        // The device record is required, and a missing one fails with 201. The displayed IP is
        // taken from this record, not from the resource node.
        if (null == aticDevice) {
            throw new LegoCheckedException(201L);
        }
        this.ipAddress = aticDevice.getIpAddress();
        return "success";
    }

    public String secNEEditFlowFra() {
        this.aticDeviceNfa = aticDeviceNfaService.findByMoid(moid);
        // 防止跨域操作
        List<Long> moIdList = new ArrayList<Long>();
        moIdList.add(moid);
        BisUtil.checkUserSecurity(moIdList);
        // A missing device record fails with 201 before any router links are read.
        AticDevice aticDevice = aticDeviceService.getDeviceByMoid(moid);
        if (null == aticDevice) {
            throw new LegoCheckedException(201L);
        }
        this.ipAddress = aticDevice.getIpAddress();
        // The router IDs linked to this NFA become the query keys. With no links, an empty list is
        // passed to the router query.
        List<AticDeviceNfaRouter> aticDeviceNfaRouterList = aticDeviceNfaRouterService.findByNfaId(moid);
        List<Long> paramters = new ArrayList<Long>();
        if (null != aticDeviceNfaRouterList && !aticDeviceNfaRouterList.isEmpty()) {// 不为null也不为空
            for (AticDeviceNfaRouter entity : aticDeviceNfaRouterList) {
                paramters.add(entity.getRouterId());
            }
        }
        List<AticDeviceRouter> list = aticDeviceRouterService.queryListByMoId(paramters);
        // existList is assigned only when the query returns rows. Otherwise this call leaves it
        // untouched.
        if (null != list && !list.isEmpty()) {
            this.existList = new ArrayList<AticDeviceRouterForm>();
            for (AticDeviceRouter entity : list) {
                AticDeviceRouterForm form = new AticDeviceRouterForm();
                form.setMoId(entity.getMoId());
                // The display name is read from the router's parameter object, so each returned
                // router is expected to carry one.
                form.setName(entity.getParameter().getName());
                form.setFlowSrcIp(entity.getFlowSrcIp());
                form.setFlowDstPort(entity.getFlowDstPort());
                form.setSampleMode(entity.getSampleMode());
                form.setSampleRatio(entity.getSampleRatio());
                form.setAgeTime(entity.getAgeTime());
                form.setCpuOid(entity.getCpuOid());
                form.setMemeryOid(entity.getMemeryOid());
                existList.add(form);
            }
        }
        return "success";
    }

    /**
     *
     * telnet模板的编辑
     * 
     * @return 模板编辑页面
     */

    @SuppressWarnings("PMD.ExcessiveMethodLength")
    public String editTelnetFra() {
        // The option values here are the codes the STelnet branch below decodes: "0" password, "1"
        // RSA.
        this.lstAuthtemp = new ArrayList<LangPair>();
        this.lstAuthtemp.add(new LangPair(getText("lego.dic.auth.pwd"), "0"));
        this.lstAuthtemp.add(new LangPair(getText("lego.dic.auth.rsa"), "1"));
        // The option values here are the codes the Telnet branch below decodes: "0" none, "1"
        // user, "2" password.
        this.lstTelAuthtemp = new ArrayList<LangPair>();
        this.lstTelAuthtemp.add(new LangPair(getText("lego.dic.auth.none"), "0"));
        this.lstTelAuthtemp.add(new LangPair(getText("lego.dic.auth.user"), "1"));
        this.lstTelAuthtemp.add(new LangPair(getText("lego.dic.auth.pwd"), "2"));

        // 设置TELNET模板下拉框示例值

        this.lstTelnettemp = new ArrayList<LangPair>();
        List<TelnetPara> telLst = getTelnetLstByType("Telnet");
        if (null != telLst) {
            for (TelnetPara telPar : telLst) {
                // The option value is the template ID as a string. A null lookup leaves the list
                // empty.
                LangPair tempLp = new LangPair(telPar.getTemplateName(), telPar.getId() + "");
                this.lstTelnettemp.add(tempLp);
            }
        }
        this.lstStelnettemp = new ArrayList<LangPair>();
        List<TelnetPara> stelLst = getTelnetLstByType("STELNET");
        if (null != stelLst) {
            for (TelnetPara telPar : stelLst) {
                LangPair tempLp = new LangPair(telPar.getTemplateName(), telPar.getId() + "");
                this.lstStelnettemp.add(tempLp);
            }
        }

        this.lstPrivateLevel = new ArrayList<LangPair>();
        // Offers levels 0 to 15, sixteen entries in all, with the same number used as both label
        // and value.
        for (int i = 0; i < 16; i++) {
            this.lstPrivateLevel.add(new LangPair(i + "", i + ""));
        }

        // 防止跨域操作
        List<Long> moIdList = new ArrayList<Long>();
        moIdList.add(moid);
        BisUtil.checkUserSecurity(moIdList);

        Node neNode = this.resourceService.getDeviceDetailInfo(moid);
        ipAddress = neNode.getIpAddress();
        // This lookup is keyed by the node IP, so ipAddress must be assigned on the line above
        // before it runs.
        sshPublicKey = getDdosDevSshPublicKey(ipAddress);

        Map<String, Protocol> map = neNode.getManagementProtocolMap();
        if (map.containsKey(TelnetPara.class.getName())) {
            TelnetPara tel = (TelnetPara) map.get(TelnetPara.class.getName());
            this.telnetTemplate = new TelnetTemplateVO(tel);

            // prototolType 0 is plain Telnet, whose auth codes follow lstTelAuthtemp: 0 shows
            // none, 1 shows user, and any other value shows password. Only authModeName is set on
            // this path; sauthMode and sauthModeName stay unset.
            if (0 == telnetTemplate.getPrototolType()) {
                if (0 == telnetTemplate.getAuthMode()) {
                    this.authModeName = getText("lego.dic.auth.none");
                } else if (1 == telnetTemplate.getAuthMode()) {
                    this.authModeName = getText("lego.dic.auth.user");
                } else {
                    this.authModeName = getText("lego.dic.auth.pwd");
                }

            } else {
                // Any non-zero prototolType is shown as STelnet, whose auth codes follow
                // lstAuthtemp: 0 shows password, and any other value shows RSA. sauthMode carries
                // the raw code so the page can preselect it.
                this.sauthMode = telnetTemplate.getAuthMode();
                if (0 == telnetTemplate.getAuthMode()) {
                    this.sauthModeName = getText("lego.dic.auth.pwd");
                } else {
                    this.sauthModeName = getText("lego.dic.auth.rsa");
                }

            }
        } else {
            // With no Telnet protocol on the node, the form defaults to STelnet (type 1) on port
            // 22, the standard SSH port, with password auth and 5 for both timeouts. The defaults
            // must keep sauthMode and sauthModeName consistent with authMode 0.
            this.telnetTemplate = new TelnetTemplateVO();
            this.telnetTemplate.setPrototolType(1);
            this.telnetTemplate.setAuthMode(0);
            this.telnetTemplate.setPort(22);
            this.telnetTemplate.setLoginTimeout(5L);
            this.telnetTemplate.setResponseTimeout(5L);
            this.sauthMode = this.telnetTemplate.getAuthMode();
            this.sauthModeName = getText("lego.dic.auth.pwd");
        }

        return "success";
    }

}
