/*
 * Backs the device-protocol pages as a Struts action. Methods returning "success" load a device's
 * stored SNMP, Telnet/STelnet, FTP, RESTful, log, flow, BGP, delay, syslog or cluster settings
 * into fields for the view. Void save and test methods read the bound form fields, push settings
 * to NFA devices through IRestfulNfaService, persist them, and answer with responseResult. Request
 * parameters arrive through the setters, and the validate methods check those same fields. Most
 * handlers first pass moid through BisUtil.checkUserSecurity, and cluster edits run a fixed chain
 * of undeploy, deploy, unbind and rebind calls.
 */
package com.huawei.atic.secne.protocol;

import com.hs.atic.bis.util.BisUtil;
import com.hs.atic.sdk.res.service.ILicenseOutboundService;
import com.hs.atic.util.AticUtil;
import com.hs.lego.cbb.user.sdk.model.User;
import com.hs.lego.core.base.constant.Module;
import com.hs.lego.core.sdk.base.ServiceContext;
import com.hs.lego.core.sdk.base.dataprotect.util.DataProtectServiceConst;
import com.hs.lego.core.sdk.comm.BatchOperation;
import com.hs.lego.core.sdk.comm.BatchOperationResult;
import com.hs.lego.core.sdk.comm.Paging;
import com.hs.lego.core.sdk.exception.LegoCheckedException;
import com.hs.lego.core.sdk.log.Log;
import com.hs.lego.core.sdk.log.LogFactory;
import com.hs.lego.core.sdk.util.AESUtil;
import com.hs.lego.core.sdk.util.IPUtil;
import com.hs.lego.core.system.syslog.sdk.model.SysOptLog;
import com.hs.lego.core.system.syslog.sdk.service.ISysOptLog;
import com.hs.lego.core.system.syslog.sdk.service.SysoplogLevel;
import com.hs.lego.core.system.syslog.sdk.service.SysoplogResultLevel;
import com.hs.lego.ui.plat.common.constants.LangPair;
import com.hs.lego.ui.plat.common.webapp.action.BaseAction;
import com.huawei.atic.collector.entity.CollectorInfo;
import com.huawei.atic.collector.service.ICollectorDeviceService;
import com.huawei.atic.collector.service.ICollectorService;
import com.huawei.atic.device.model.AticDevice;
import com.huawei.atic.device.model.AticDeviceNfa;
import com.huawei.atic.device.model.AticDeviceNfaCluster;
import com.huawei.atic.device.model.AticDeviceNfaRouter;
import com.huawei.atic.device.model.AticDeviceRouter;
import com.huawei.atic.nem.discover.sdk.service.IDiscoveryService;
import com.huawei.atic.plat.template.webapp.TelnetTemplateVO;
import com.huawei.atic.plat.template.webapp.TemplateVO;
import com.huawei.atic.res.model.form.AticDeviceRouterForm;
import com.huawei.atic.resource.model.Node;
import com.huawei.atic.resource.sdk.service.IResourceService;
import com.huawei.atic.sdk.bis.form.DefendGroupForm;
import com.huawei.atic.sdk.bis.service.IDefendGroupService;
import com.huawei.atic.secne.common.SecNELogFactory;
import com.huawei.atic.secne.common.SecNEReportLogFactory;
import com.huawei.atic.secne.ddos.DdosDeviceAction;
import com.huawei.atic.secne.ddos.DdosDeviceThread;
import com.huawei.atic.secne.sdk.service.IAticDeviceNfaRouterService;
import com.huawei.atic.secne.sdk.service.IAticDeviceNfaService;
import com.huawei.atic.secne.sdk.service.IAticDeviceRouterService;
import com.huawei.atic.secne.sdk.service.IAticDeviceService;
import com.huawei.atic.secne.sdk.service.IClusterService;
import com.huawei.atic.secservice.ddos.restful.model.RequestURLForm;
import com.huawei.atic.secservice.ddos.restful.service.IRestfulDdosService;
import com.huawei.atic.secservice.ddos.restful.util.RestDdosUtil;
import com.huawei.atic.secservice.nfa.restful.model.ApiKeyObject;
import com.huawei.atic.secservice.nfa.restful.model.BgpObject;
import com.huawei.atic.secservice.nfa.restful.model.BinLogObject;
import com.huawei.atic.secservice.nfa.restful.model.ClusterComKey;
import com.huawei.atic.secservice.nfa.restful.model.DelayTimeObject;
import com.huawei.atic.secservice.nfa.restful.model.FlowObject;
import com.huawei.atic.secservice.nfa.restful.model.FlowspecObject;
import com.huawei.atic.secservice.nfa.restful.model.NfaInfoForm;
import com.huawei.atic.secservice.nfa.restful.model.OutboundObject;
import com.huawei.atic.secservice.nfa.restful.model.Result;
import com.huawei.atic.secservice.nfa.restful.model.SnmpObject;
import com.huawei.atic.secservice.nfa.restful.model.SyslogObject;
import com.huawei.atic.secservice.nfa.restful.sdk.service.IRestfulNfaService;
import com.huawei.atic.south.model.Protocol;
import com.huawei.atic.south.model.SnmpPara;
import com.huawei.atic.south.model.TelnetPara;
import com.huawei.atic.system.template.sdk.service.ITemplateService;
import com.huawei.atic.util.CommonUtil;
import com.huawei.atic.util.NfaFilterUtil;
import com.huawei.atic.util.TemplateActionUtil;

import java.io.File;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;
import org.apache.commons.lang3.StringUtils;
import org.apache.struts2.ServletActionContext;

/**
 * 协议模板管理类
 * 
 */
@SuppressWarnings({"serial", "unchecked", "unused", "restriction", "checkstyle:ClassDataAbstractionCoupling"})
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

    // Privilege levels offered for the Telnet enable password. editTelnetFra fills it with sixteen
    // entries, 0 to 15, each with its label equal to its value.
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

    // Set by secNeEditNFA2000V from the outbound license service. The same value goes to the view
    // as the request attribute isSupportOutbound, as the text "true" or "false".
    private boolean isSupportOutbound = false;

    // Sampling modes for the router flow page. editFlowRouterFra fills it with a single
    // manual-mode entry whose value is "1".
    private List<LangPair> sampleModeList;

    // Separate from snmpTemplate. Only getSnmpTempate and setSnmpTempate touch this field; every
    // save, test and validate path in the class reads snmpTemplate instead.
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
        // Choices for the SNMPv3 authentication protocol, where the empty label with value "1"
        // means none. The list is static, so every action instance shares it through
        // getLstauthProtocol.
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
        // Choices for the SNMPv3 privacy protocol, where the empty label with value "1" means
        // none. snmpValidate accepts the same three names AES256, AES128 and DES, while
        // snmpValidateNFA drops AES256.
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

    // Device address filled by the edit methods and sent back by the form. The test methods and
    // saveFlow use it as the target address instead of looking the device up again.
    private String ipAddress;

    // Uploaded key file for STelnet RSA login. When present, isPrivateFileExist reads it into the
    // template's userPrivateKey.
    private File privateKeyFile;

    // Single device id as text. validateNeIDsStr applies the rule of a non-negative long, and
    // sendEditConfig and secNeEditNFA2000V parse it.
    private String neIDsStr;

    // OID read by testSNMPOID. validateOid limits it to 128 characters made of digits and dots.
    private String testOid;

    // SSH host key text. editTelnetFra loads it from the device, saveTelnet stores it after blank
    // removal, and testTelnetProtocol passes it as the host key for STelnet.
    private String sshPublicKey;

    // Plain log or cluster password from the form. savelogIp and saveClusterKey derive a value
    // from it with AESUtil.getPBKDF2SHA256Pwd and store that value encrypted on the device.
    private String logPwd;

    // Form switch for log encryption. savelogIp turns true into encrypt type 1 and false into 2
    // for devices CommonUtil.isNewDevice accepts, and stores 0 for all others.
    private boolean encryptType;

    // Echo of the device type for the log page. processParaForLogIp accepts only a single digit
    // from 1 to 6.
    private int deviceType;

    // Raw encrypt type read back by editlogIpFra. processParaForLogIp accepts only 0, 1 or 2.
    private int logSwitchValue;

    // Candidate devices for the cluster selection dialog, built and filtered in
    // editFireDeviceList.
    private List<AticDevice> firewallList;

    // Devices currently in the cluster named by moid. saveNfaCluster reloads it and then reduces
    // it to the members being removed, and deleteCollectorAccess relies on that reduced content.
    private List<AticDevice> fireDeviceList;

    // Comma-separated device ids that editFireDeviceList removes from the candidate list.
    private String neIds;

    // Comma-separated ids of the devices that saveNfaCluster makes the new cluster membership.
    private String deviceIdList;

    /**
     * 注入北向接口
     */
    private IAticDeviceService aticDeviceService;

    // Set to 1 when secNeEditNFA2000V finds the device in a cluster, otherwise 0. It is also
    // passed to the view as the request attribute cluster.
    private int isClusterNfa;

    // Routers offered in the flow selection dialog, excluding those whose ids appear in
    // flowIdList. It stays null when the user can see no routers.
    List<AticDeviceRouterForm> flowFormList;

    // Routers currently linked to the NFA, built by secNEEditFlowFra. It stays null when the
    // router query returns nothing.
    List<AticDeviceRouterForm> existList;

    // The value "true" means the request tests settings for a device not yet added. The validate
    // and test methods then build the template from the raw string fields and skip the stored
    // node. Any other value works on the device named by moid.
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

    // Inverted flag filled by secNeEditNFA2000V: 0 when the NFA already has an active flowspec, 1
    // when it does not.
    private int isFlowspec;

    // Flowspec switch for the NFA common page. saveNfaCommon refuses to enable it while another
    // NFA holds flowspec, or while this NFA has router links or belongs to a cluster.
    private Boolean flowspec = false;

    // Outbound switch for a single NFA. saveNfaCommon pushes it to the device as 1 or 0 and stores
    // it on the record.
    private Boolean outbound = false;

    // Set by editNfaCommonFra when this NFA has flowspec off and some NFA already has it on, so
    // the view can lock the switch.
    private Boolean disableFlowspec = false;

    // Outbound switch applied to every member of the cluster in saveClusterOutbound, and stored
    // with the cluster in saveNfaCluster.
    private Boolean clusterOutbound = false;

    // BGP settings loaded by editNfaBgpFra and pushed by saveNfaBgp. saveNfaCommon clears them in
    // storage when flowspec is turned off.
    private String bgpRouterId;

    private String localAddress;

    private Long localAs;

    // Router SNMP test marker. validateTestSnmp picks snmpValidate when this is non-empty or a
    // router is posted, and the value "true" skips the OID and router id checks.
    private String addNeTestRouter = "";

    // Flow delay values. editDelayTimeFra fills them with 1 and 10 when the NFA has none stored,
    // matching START_DELAY_DEFAULT and END_DELAY_DEFAULT.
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
    // Prepares the edit frame for one device. neIDsStr must be non-blank and the node must exist;
    // either failure throws LegoCheckedException instead of returning a page. The view then gets
    // hasTelnet as "true" or "false", depending on whether the node's protocol map holds a
    // TelnetPara entry.
    public String sendEditConfig() {
        if (!StringUtils.isNotBlank(neIDsStr)) {
            logger.error("neIDsStr is null");
            throw new LegoCheckedException(570505L);
        }

        // parseLong throws NumberFormatException for text that is not a number; validateNeIDsStr
        // checks the same rule.
        Node neNode = this.resourceService.getDeviceDetailInfo(Long.parseLong(neIDsStr));
        // A null node means the id names no managed device. The check runs before the protocol map
        // is read; that map is keyed by protocol class name.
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

    // Prepares the NFA edit frame and returns three flags to the view as string request
    // attributes. clusterService decides the cluster flag, aticDeviceNfaService the flowspec flag,
    // and the outbound license service the outbound flag. Long.valueOf throws
    // NumberFormatException on a blank or non-numeric neIDsStr.
    public String secNeEditNFA2000V() {
        fetchRequest().setAttribute("neIDs", this.neIDsStr);
        boolean flag = clusterService.isBelongCluster(Long.valueOf(neIDsStr));
        boolean flowspecFlag = aticDeviceNfaService.isActiveFlowspecNfaDevice(Long.valueOf(neIDsStr));
        if (flag) {
            isClusterNfa = 1;
        } else {
            isClusterNfa = 0;
        }
        // The flag is inverted: a device with an active flowspec gets 0, and any other device gets
        // 1.
        if (flowspecFlag) {
            isFlowspec = 0;
        } else {
            isFlowspec = 1;
        }
       // The license service is looked up by the name licenseOutboundService on every call, rather
       // than being set through a setter like the other services.
       ILicenseOutboundService licenseIsOutboundService = ServiceContext.getInstance().getService("licenseOutboundService", ILicenseOutboundService.class);
       isSupportOutbound= licenseIsOutboundService.isSupportOutbound();
       fetchRequest().setAttribute("isSupportOutbound", String.valueOf(isSupportOutbound));
        fetchRequest().setAttribute("cluster", String.valueOf(isClusterNfa));
        fetchRequest().setAttribute("isFlowspec", String.valueOf(isFlowspec));
        return "success";
    }

    // Same guard as sendEditConfig: a blank neIDsStr is logged and thrown as LegoCheckedException
    // before the id is echoed to the view.
    public String secNeEditRoute() {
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
        // Only checks that neIDsStr is non-blank; the id is not parsed here.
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
        // Loads the current members of the cluster whose id is moid, so the dialog can show them
        // as already selected.
        this.fireDeviceList = aticDeviceService.getDeviceListByClusterId(moid);
        return "success";
    }

    // Fills the three template dropdowns with name and id pairs per SNMP version, then checks that
    // the user may access moid. It loads the node's SnmpPara into snmpTemplate. A node without
    // SNMP settings gets a default template: version 3, 5 retries, timeout 5, port 161 and
    // HMACMD5.
    public String editSnmpFra() {
        this.lstsnmpv1temp = new ArrayList<LangPair>();
        // getSnmpLstByVer returns null when templateService returns no page, so the list is left
        // empty rather than failing.
        List<SnmpPara> snmpv1Lst = getSnmpLstByVer("v1");
        if (null != snmpv1Lst) {
            for (SnmpPara snmpPar : snmpv1Lst) {
                // Each entry pairs the template name with its id as text; for example, id 7
                // becomes "7".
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
        // Runs before the node is read, so device settings only reach the view after the access
        // check.
        BisUtil.checkUserSecurity(moIdList);
        Node neNode = this.resourceService.getDeviceDetailInfo(moid);
        ipAddress = neNode.getIpAddress();
        // The map is keyed by protocol class name. A missing SnmpPara key means the node has no
        // SNMP settings yet.
        Map<String, Protocol> map = neNode.getManagementProtocolMap();
        // 判断NE是否配置了Snmp协议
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
        }

        return "success";
    }

    // Same flow as editSnmpFra with three differences. It builds the dropdowns through
    // addSnmpToList, and it logs an error when the node has no SNMP settings before falling back
    // to the same defaults. It also loads the NFA record for the trap, location and contact
    // fields.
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
            this.snmpTemplate = new TemplateVO();
            this.snmpTemplate.setVersion(3);
            this.snmpTemplate.setRetries(5);
            this.snmpTemplate.setTimeout(5);
            this.snmpTemplate.setPort(161);
            this.snmpTemplate.setAuthProtocol("HMACMD5");
            logger.error("ManageProtocalAction.editSnmpNFA2000VFra() init snmp failed");
        }
        // aticDeviceNfa now holds the stored NFA. saveNFASnmp later reads the posted copy of this
        // field for trap, location and contact.
        this.aticDeviceNfa = aticDeviceNfaService.findByMoid(moid);

        return "success";
    }

    // Appends one pair per template of the given version, with the template name as label and the
    // id as text as value. listSnmp is left unchanged when no templates come back or the version
    // text is unknown.
    private void addSnmpToList(List<LangPair> listSnmp, String snmpType) {
        List<SnmpPara> snmpParas = getSnmpLstByVer(snmpType);
        if (null != snmpParas) {
            for (SnmpPara snmpPar : snmpParas) {
                LangPair tempLp = new LangPair(snmpPar.getTemplateName(), String.valueOf(snmpPar.getId()));
                listSnmp.add(tempLp);
            }
        }
    }

    // Router counterpart of editSnmpFra, with the same dropdowns, access check and SNMP defaults.
    // It also loads the stored router record, whose CPU and memory OIDs saveRouterSnmp updates.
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
        this.aticDeviceRouter = aticDeviceRouterService.findByMoId(moid);
        return "success";
    }

    /**
     * 流量采集方式
     */
    public String editFlowRouterFra() {
        // Only one sampling mode is offered. Its value "1" pairs with the manual-mode label key.
        this.sampleModeList = new ArrayList<LangPair>();
        this.sampleModeList.add(new LangPair(getText("vsm.secne.ddos.device.flow.manual"), "1"));
        // 防止跨域操作
        List<Long> moIdList = new ArrayList<Long>();
        moIdList.add(moid);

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
        // Checks access, then loads both the NFA record and the device record. A missing device
        // record throws before ipAddress is set; the NFA record may still be null.
        moIdList.add(moid);
        BisUtil.checkUserSecurity(moIdList);
        this.aticDeviceNfa = aticDeviceNfaService.findByMoid(moid);
        AticDevice aticDevice = aticDeviceService.getDeviceByMoid(moid);
        if (null == aticDevice) {
            throw new LegoCheckedException(201L);
        }
        this.ipAddress = aticDevice.getIpAddress();
        return "success";
    }

    // Loads the same data as secNEEditRestFulFra. saveSysLog later reads the syslog destination,
    // port and protocol from the posted aticDeviceNfa.
    public String secNEEditSysLogFra() {
        // 防止跨域操作
        List<Long> moIdList = new ArrayList<Long>();
        moIdList.add(moid);
        BisUtil.checkUserSecurity(moIdList);
        this.aticDeviceNfa = aticDeviceNfaService.findByMoid(moid);
        AticDevice aticDevice = aticDeviceService.getDeviceByMoid(moid);
        if (null == aticDevice) {
            throw new LegoCheckedException(201L);
        }
        this.ipAddress = aticDevice.getIpAddress();
        return "success";
    }

    // Builds existList from the routers linked to this NFA. The link rows give router ids, and
    // those ids load router records. Each record becomes a form row with name, flow source IP and
    // port, sampling mode and ratio, aging time, and CPU and memory OIDs.
    public String secNEEditFlowFra() {
        this.aticDeviceNfa = aticDeviceNfaService.findByMoid(moid);
        // 防止跨域操作
        List<Long> moIdList = new ArrayList<Long>();
        moIdList.add(moid);
        BisUtil.checkUserSecurity(moIdList);
        AticDevice aticDevice = aticDeviceService.getDeviceByMoid(moid);
        if (null == aticDevice) {
            throw new LegoCheckedException(201L);
        }
        this.ipAddress = aticDevice.getIpAddress();
        List<AticDeviceNfaRouter> aticDeviceNfaRouterList = aticDeviceNfaRouterService.findByNfaId(moid);
        List<Long> paramters = new ArrayList<Long>();
        if (null != aticDeviceNfaRouterList && !aticDeviceNfaRouterList.isEmpty()) {// 不为null也不为空
            for (AticDeviceNfaRouter entity : aticDeviceNfaRouterList) {
                paramters.add(entity.getRouterId());
            }
        }
        // A null or empty router query result leaves existList null.
        List<AticDeviceRouter> list = aticDeviceRouterService.queryListByMoId(paramters);
        if (null != list && !list.isEmpty()) {
            this.existList = new ArrayList<AticDeviceRouterForm>();
            for (AticDeviceRouter entity : list) {
                AticDeviceRouterForm form = new AticDeviceRouterForm();
                form.setMoId(entity.getMoId());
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
        // Builds the option lists for the Telnet page, then loads the device's stored TelnetPara
        // and SSH host key and derives the auth-mode label. For Telnet (protocol type 0), mode 0
        // is none, 1 is user, and anything else is password. For STelnet, 0 is password and
        // anything else is RSA.
        this.lstAuthtemp = new ArrayList<LangPair>();
        // lstAuthtemp is the STelnet choice list (password 0, RSA 1); lstTelAuthtemp is the Telnet
        // one (none 0, user 1, password 2).
        this.lstAuthtemp.add(new LangPair(getText("lego.dic.auth.pwd"), "0"));
        this.lstAuthtemp.add(new LangPair(getText("lego.dic.auth.rsa"), "1"));
        this.lstTelAuthtemp = new ArrayList<LangPair>();
        this.lstTelAuthtemp.add(new LangPair(getText("lego.dic.auth.none"), "0"));
        this.lstTelAuthtemp.add(new LangPair(getText("lego.dic.auth.user"), "1"));
        this.lstTelAuthtemp.add(new LangPair(getText("lego.dic.auth.pwd"), "2"));

        // 设置TELNET模板下拉框示例值

        this.lstTelnettemp = new ArrayList<LangPair>();
        // The type strings are case-sensitive: getTelnetLstByType matches exactly "Telnet" and
        // "STELNET".
        List<TelnetPara> telLst = getTelnetLstByType("Telnet");
        if (null != telLst) {
            for (TelnetPara telPar : telLst) {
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
        // Sixteen entries, 0 to 15, each with its label equal to its value.
        for (int i = 0; i < 16; i++) {
            this.lstPrivateLevel.add(new LangPair(i + "", i + ""));
        }

        // 防止跨域操作
        List<Long> moIdList = new ArrayList<Long>();
        moIdList.add(moid);
        BisUtil.checkUserSecurity(moIdList);

        Node neNode = this.resourceService.getDeviceDetailInfo(moid);
        ipAddress = neNode.getIpAddress();
        // Precondition: a device with this IP must exist in the device table, because
        // getDdosDevSshPublicKey reads its key directly.
        sshPublicKey = getDdosDevSshPublicKey(ipAddress);

        Map<String, Protocol> map = neNode.getManagementProtocolMap();
        if (map.containsKey(TelnetPara.class.getName())) {
            TelnetPara tel = (TelnetPara) map.get(TelnetPara.class.getName());
            this.telnetTemplate = new TelnetTemplateVO(tel);

            if (0 == telnetTemplate.getPrototolType()) {
                if (0 == telnetTemplate.getAuthMode()) {
                    this.authModeName = getText("lego.dic.auth.none");
                } else if (1 == telnetTemplate.getAuthMode()) {
                    this.authModeName = getText("lego.dic.auth.user");
                } else {
                    this.authModeName = getText("lego.dic.auth.pwd");
                }

            } else {
                // sauthMode is set only for STelnet, because saveTelnet and testTelnetProtocol
                // copy it back into the template only when the protocol type is 1.
                this.sauthMode = telnetTemplate.getAuthMode();
                if (0 == telnetTemplate.getAuthMode()) {
                    this.sauthModeName = getText("lego.dic.auth.pwd");
                } else {
                    this.sauthModeName = getText("lego.dic.auth.rsa");
                }

            }
        } else {
            // Defaults for a node without Telnet settings: protocol type 1 (STelnet), auth mode 0
            // (password), port 22, and login and response timeouts of 5.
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
    
    
    /**
     * 获取设备的ssh public key
     * @param ddosIpAddress 设备IP
     * @return ssh public key
     */
    private String getDdosDevSshPublicKey(String ddosIpAddress)
    {
        // Returns the stored SSH public key of the device with this IP. The caller must make sure
        // such a device exists.
        AticDevice device = aticDeviceService.getDeviceByIp(ddosIpAddress);
        String sshPublicKey = device.getSshPublicKey();
        return sshPublicKey;
    }

    
 
    /**
     * Ftp协议编辑
     */
    public String editFtpFra()
    {
        // After the access check, copies the stored FTP type, port, user and password value into a
        // new FtpVO for the view. A missing device throws LegoCheckedException.
        List<Long> moIdList = new ArrayList<Long>();
        moIdList.add(moid);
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
        // The password is copied as stored, so the view receives the value saveFtp wrote through
        // sdpEncryptLocal.
        ftpTemplate.setLoginPwd(device.getFtpPassword());
        return "success";
    }
    
    /**
     * Log服务器IP编辑
     */
    public String editlogIpFra()
    {
        // Loads the log IP, the stored log password value, the device type and the encrypt type.
        // Encrypt type 1 is shown as the checked switch, and every other value as unchecked.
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
        // Loads the NFA's flowspec and outbound switches. It sets disableFlowspec when this NFA
        // has flowspec off while another NFA already holds it, because saveNfaCommon allows only
        // one flowspec NFA.
        List<Long> moIdList = new ArrayList<Long>();
        moIdList.add(moid);
        BisUtil.checkUserSecurity(moIdList);
        aticDeviceNfa = aticDeviceNfaService.findByMoid(moid);
        // findByFlowspec(true) returns the NFA that currently holds flowspec, or null when none
        // does; it is read before the null check on this NFA.
        AticDeviceNfa ftaDevice = aticDeviceNfaService.findByFlowspec(true);
        if (null == aticDeviceNfa)
        {
            throw new LegoCheckedException(201L);
        }
        // When this NFA is itself the holder, its flowspec is true and the switch stays enabled.
        if(false == aticDeviceNfa.getFlowspec() && null != ftaDevice)
        {
            disableFlowspec = true;
        }
        // The stored switches are copied into the bound fields for the page; saveNfaCommon reads
        // the same fields back.
        flowspec = aticDeviceNfa.getFlowspec();
        outbound = aticDeviceNfa.getOutbound();
        return "success";
    }
    
    /**
     * 编辑NFA BGP属性
     */
    public String editNfaBgpFra()
    {
        // After the access check, copies the stored BGP router id, local address and local AS into
        // the form fields.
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
        // Loads the stored cluster key value of the cluster device named by moid. It is the same
        // logPwd column that the log-server page uses.
        List<Long> moIdList = new ArrayList<Long>();
        moIdList.add(moid);
        BisUtil.checkUserSecurity(moIdList);
        AticDevice device = aticDeviceService.getDeviceByMoid(moid);
        if (null == device)
        {
            throw new LegoCheckedException(201L);
        }
        // The view receives the stored value, not the plain password. saveClusterKey treats a
        // posted blank differently from a field that was not posted.
        logPwd = device.getLogPwd();
        return "success";
    }
    
    /**
     * 编辑设备集群outbound
     */
    public String editClusterOutbound()
    {
        // Reads the outbound switch of the cluster from its bound devices. A null list throws
        // LegoCheckedException, and the first element is read directly, so the list must be
        // non-empty.
        List<Long> moIdList = new ArrayList<Long>();
        moIdList.add(moid);
        BisUtil.checkUserSecurity(moIdList);
        List<AticDeviceNfaCluster> deviceList = clusterService.getBindNfaDevice(moid);
        if (null == deviceList)
        {
            throw new LegoCheckedException(201L);
        }
        // saveClusterOutbound writes the same value to every member, so the first member stands
        // for all of them.
        clusterOutbound = deviceList.get(0).getClusterOutbound();
        return "success";
    }
    
    /**
     * 按SNMP版本获取SNMP模板列表
     */
    public List<SnmpPara> getSnmpLstByVer(String version)
    {
        // Maps the version text to the stored version number: "v1" to 0, "v2c" to 1 and "v3" to 3.
        // Any other text returns null without a query. The query asks templateService for SnmpPara
        // templates from offset 0 with size 100, the same cap as MAXPROTEMPLATENUM.
        List<SnmpPara> snmpLst = null;
        Properties pro = new Properties();
        
        if ("v1".equals(version))
        {
            // Stored SNMP version numbers are 0 for v1, 1 for v2c and 3 for v3; saveNFASnmp maps
            // them back the same way.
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
        
        // Returns null when the service gives no page, and callers treat that as no templates.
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
        // Filters Telnet templates by protocol type, "Telnet" to 0 and "STELNET" to 1. Any other
        // text leaves the filter empty and returns templates of both types. Unlike
        // getSnmpLstByVer, the range comes from the paging fields start and pageSize.
        List<TelnetPara> telnetLst = null;
        Properties pro1 = new Properties();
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
        // Saves the Telnet or STelnet settings of moid. It aligns the auth mode, checks the key
        // file, encrypts the posted secrets, and fills blank secrets from the stored ones. It then
        // adds or modifies the protocol through discoveryService, stores the SSH host key on the
        // device, and answers "success".
        getResponse().setContentType("text/html");
        // For STelnet the auth mode comes from the separate sauthMode field. It must be copied in
        // before isPrivateFileExist and getTemplate read the template.
        if (telnetTemplate.getPrototolType() == 1)
        {
            telnetTemplate.setAuthMode(sauthMode);
        }
        
        // isPrivateFileExist has already written the error reply, so this branch only logs and
        // returns.
        if (!isPrivateFileExist())
        {
            getOperateLog().normal("secne.dic.function.settelnet", 
                    "lego.dic.module.ResourceApplication", null, false, 
                    "secne.log.module.ne.protocol.telnet.info.failed", null);
            return;
        }
                
        TelnetPara sp = telnetTemplate.getTemplate();
        // Encryption must come before the merge below. Values taken from the stored TelnetPara are
        // already encrypted and must not be encrypted twice. Empty strings are left as they are.
        enCrytpTelnet(sp);
        List<Long> moIdList = new ArrayList<Long>();
        moIdList.add(moid);
        // The access check runs after the posted template is parsed, but before anything is read
        // from or written to the device.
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
        
        // A null secret means the field was left blank to keep the stored one. Telnet with an auth
        // mode other than 0 takes the stored login password; STelnet mode 0 takes the login
        // password and mode 1 the private key password. These reads assume the node already has a
        // TelnetPara entry.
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
        
        // The privilege password is kept the same way when the enable switch is on and no new
        // value was posted.
        if (sp.isIsEnable() && null == sp.getPrivilegePwd())
        {
            sp.setPrivilegePwd(((TelnetPara) neNode.getManagementProtocolMap().get(
                    TelnetPara.class.getName())).getPrivilegePwd());
        }
        
        // An existing entry is modified in place by reusing its id and node. Otherwise the id is
        // cleared, so addManagementProtocol creates a new entry bound to moid.
        if (neNode.getManagementProtocolMap().containsKey(TelnetPara.class.getName())) {
            sp.setId(neNode.getManagementProtocolMap().get(TelnetPara.class.getName()).getId());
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
            // Plain Telnet carries no host key, so the stored key is cleared for protocol type 0.
            sshPublicKey = "";
        }
        // The device record is looked up again by moid. When none exists, the key is not stored
        // but the protocol change stands.
        AticDevice device = aticDeviceService.getDeviceByMoid(moid);
        if (null != device)
        {
            // The key is trimmed and passed through AticUtil.replaceBlank before storage;
            // sshPublicKey must not be null on an STelnet save.
            String sshKey = AticUtil.replaceBlank(sshPublicKey.trim());
            device.setSshPublicKey(sshKey);
            aticDeviceService.saveOrUpdate(device);
        }
        // temp holds the node name and IP, which are used as parameters of the operation log
        // entry.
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
        // Sets or clears the cluster communication key. A non-blank logPwd is derived with
        // getPBKDF2SHA256Pwd, the result is stored encrypted on the device, and deployClusterKey
        // pushes it to every member. The device is saved only when deployment succeeds or no
        // logPwd was posted.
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
        // temp carries the device name and IP into both the success and the failure log entries.
        temp[1] = device.getIpAddress();
        
        String secretKey = null;
        try
        {
            // A blank password is handled by device type. For type 7 the stored key is cleared.
            // For other types the stored value is kept, while deployClusterKey still switches the
            // key off on the members.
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
            // A derivation failure is logged but does not stop the method. secretKey stays null,
            // and deployClusterKey then sends a null key with the switch on.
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
        // A null logPwd means the field was not posted, so nothing is deployed and deployResult
        // stays true.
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
        // Pushes the key to each device under the cluster id moid, stopping at the first member
        // whose reply is not status 200 with "ok" in the body. Members already reached keep the
        // new key. A blank logPwd turns the switch off with no key; otherwise the switch is on and
        // the key is the first 32 characters of the derived value.
        List<AticDevice> nfaDeviceList = clusterService.getDeviceListByVirtualId(moid);
        if (null == nfaDeviceList)
        {
            // A null member list counts as a failed deployment, so saveClusterKey answers
            // "failure" and saves nothing.
            logger.error("nfaDeviceList is null");
            return false;
        }
        ClusterComKey clusterComKey = new ClusterComKey();
        // logPwd is non-null here, because saveClusterKey calls this method only when a password
        // was posted.
        if ("".equals(logPwd.trim()))
        {
            clusterComKey.setSwitchState(0);
            clusterComKey.setEncryKey(null);
        }
        else
        {            
            clusterComKey.setSwitchState(1);
            // substring(0, 32) needs a derived string of at least 32 characters. deployFlowsForNfa
            // cuts the same 32 characters from the decrypted stored value.
            clusterComKey.setEncryKey(secretKey == null ? null : secretKey.substring(0,
                    32));
        }
        
        /**
         * 遍历集群节点并下发秘钥
         */
        for (AticDevice aticDevice : nfaDeviceList)
        {
            // Each member's REST target is resolved by NfaFilterUtil from the member's moid.
            NfaInfoForm nfaInfoForm = NfaFilterUtil.getNfaInfoFormByDeviceId(aticDevice.getMoId());
            Result result = restfulNfaService.restNfaClusterCommuKey(nfaInfoForm, clusterComKey);
            // Only lowercase "ok" in the body counts here, whereas checkJson also accepts "OK".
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
        // Changes the log server IP, password and encryption of moid. When the device belongs to a
        // collector, the change is pushed through it: type 1 devices go through
        // collectorDeviceService.updateLogIp, and type 5 devices get a binlog configuration over
        // REST. The collector's device access is then updated. The device is saved only after
        // these steps succeed, or when no collector is linked.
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
        // temp[2] is the message key for the switch state; with encryptType true it selects the
        // open text.
        temp[2] = encryptType ? "secne.log.module.ne.protocol.logIp.info.open"
                : "secne.log.module.ne.protocol.logIp.info.close";
        String templogIp = "";
        // Duplicate-address checks apply only when the device already has a log IP and
        // AticUtil.isNull does not reject the posted one. The new IP may not belong to a
        // collector, nor to another device, but it may equal the device's own IP.
        if (null != device.getLogIp())
        {          
            templogIp = device.getLogIp();
            if (!AticUtil.isNull(logIp))
            {

                if (isCollectorIpExists(logIp)) 
                {
                    // setResponse switches the reply to UTF-8 before the localized error text is
                    // written.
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
            // For a device without a log IP, any non-null value is stored, even empty text,
            // without the duplicate checks.
            if (null != logIp)
            {
                device.setLogIp(logIp);
            }
        }

        try
        {
            // The stored log password is the encrypted output of getPBKDF2SHA256Pwd, not the
            // encrypted plain text.
            if (null != logPwd)
            {
                device.setLogPwd(DataProtectServiceConst.sdpEncryptLocal(new StringBuffer(
                        AESUtil.getPBKDF2SHA256Pwd(logPwd))));
            }
        }
        catch (NoSuchAlgorithmException e)
        {
            // A derivation failure logs an operation failure, but the method continues with the
            // old stored password.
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
        
        // Only devices accepted by CommonUtil.isNewDevice keep an explicit switch, 1 for on and 2
        // for off. All others are stored as 0, which editlogIpFra shows as off.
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
        // A cluster member is linked to its collector through the cluster id, so the lookup uses
        // the cluster's id rather than moid.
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
        // With no collector linked, none of the collector steps run and the device is simply
        // saved.
        if (null != collectorId) 
        {
            collectorInfo = collectorService.getCollectorInfo(collectorId);
            // Status 1 is the value COLLECTOR_STATUS_IN holds. Any other collector status aborts
            // before anything is pushed or saved.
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
            // Device types other than 1 and 5 leave update false and end in the failure reply
            // below.
            if (device.getDeviceType() == 1) 
            {
                update = collectorDeviceService.updateLogIp(device);
            }
            else if (device.getDeviceType() == 5) 
            {
                NfaInfoForm nfaInfoForm = NfaFilterUtil.getNfaInfoFormByDeviceId(moid);
                // flag and deviceId are set on the form from NfaFilterUtil before the REST call,
                // as in the other NFA pushes in this class.
                nfaInfoForm.setFlag(true);
                nfaInfoForm.setDeviceId(moid);
                BinLogObject binLogObject = new BinLogObject();
                binLogObject.setEncryKey(device.getLogPwd());
                binLogObject.setEncryptType(device.getEncryptType());
                // The device is pointed at the collector's own address on port 9114, the value
                // NFA_BINLOG_PORT holds. The key sent is the stored encrypted password value.
                binLogObject.setServerIp(collectorInfo.getIpAddress());
                binLogObject.setServerPort(9114);
                Result result = restfulNfaService.restNfaConfBinLog(binLogObject, nfaInfoForm);
                // A null result counts as success here; only a non-null result with a status other
                // than 200 fails.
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
            // If the collector rejects the access change, the old log IP is restored on the
            // collector with updateLogIp; the old IP is empty text when there was none. The device
            // record is not saved.
            updateDevice = collectorDeviceService.updateDeviceAccess(device, collectorInfo.getIpAddress());
            if (!updateDevice) 
            {
                writeSysLog(device, "secne.dic.function.setlogIp",
                        "secne.log.module.ne.protocol.logIp.info.failedthree", temp);
                
                device.setLogIp(templogIp);
                collectorDeviceService.updateLogIp(device);
                setResponse();
                responseResult("failure," + getText("lego.err.660082"));
                return;
            }
        }
        
        // Reached when no collector is linked or every collector step succeeded.
        aticDeviceService.saveOrUpdate(device);
        getOperateLog().normal("secne.dic.function.setlogIp", 
                "lego.dic.module.ResourceApplication", temp[0], false, 
                "secne.log.module.ne.protocol.logIp.info.sucess", temp);
        responseResult("success");
    }

    // Applies the outbound and flowspec switches to the NFA. Enabling flowspec is refused with an
    // INFO reply when another NFA holds it, when this NFA has router links, or when it is in a
    // cluster. Outbound is pushed first, then flowspec, and turning flowspec off first deletes BGP
    // on the device. The record is saved unless both pushes failed.
    public void saveNfaCommon() {
        List<Long> moIdList = new ArrayList<Long>();
        moIdList.add(moid);
        BisUtil.checkUserSecurity(moIdList);
        AticDevice device = aticDeviceService.getDeviceByMoid(moid);
        if (null == device) {
            throw new LegoCheckedException(201L);
        }
        // The stored NFA record is reloaded and overwrites the bound aticDeviceNfa field, so
        // posted values in that field are not used.
        aticDeviceNfa = aticDeviceNfaService.findByMoid(moid);
        String[] temp = new String[4];
        temp[0] = device.getName();
        temp[1] = device.getIpAddress();
        temp[2] = flowspec ? "secne.log.module.ne.protocol.logIp.info.open"
            : "secne.log.module.ne.protocol.logIp.info.close";
        temp[3] = outbound ? "secne.log.module.ne.protocol.logIp.info.open"
            : "secne.log.module.ne.protocol.logIp.info.close";

        if (flowspec) {
            AticDeviceNfa flowspecDevice = aticDeviceNfaService.findByFlowspec(true);//NOPMD
            if (null != flowspecDevice && aticDeviceNfa.getMoId() != flowspecDevice.getMoId()) {
                writeSysLog(device, "secne.dic.function.common", "secne.log.module.ne.protocol.logIp.info.failedtwo",
                    temp);
                setResponse();
                responseResult("INFO:FlowspecExist");
                return;
            }
            List<AticDeviceNfaRouter> aticDeviceNfaRouters = aticDeviceNfaRouterService.findByNfaId(moid);//NOPMD
            // Any router link blocks enabling flowspec; saveFlow with an empty id list removes the
            // links.
            if (!aticDeviceNfaRouters.isEmpty()) {
                writeSysLog(device, "secne.dic.function.common", "secne.log.module.ne.protocol.logIp.info.failedtwo",
                    temp);
                setResponse();
                responseResult("INFO:NfaRouter");
                return;
            }
            AticDeviceNfaCluster aticDeviceNfaCluster = clusterService.getClusterByNfaId(moid);//NOPMD
            if (null != aticDeviceNfaCluster) {
                writeSysLog(device, "secne.dic.function.common", "secne.log.module.ne.protocol.logIp.info.failedtwo",
                    temp);
                setResponse();
                responseResult("INFO:NfaCluster");
                return;
            }
        }

        boolean updateOutbound = false;
        boolean updateFlowspec = false;
        // The REST target comes from NfaFilterUtil, and flag and deviceId are set on it before
        // both pushes.
        NfaInfoForm nfaInfoForm = NfaFilterUtil.getNfaInfoFormByDeviceId(moid);
        nfaInfoForm.setFlag(true);
        nfaInfoForm.setDeviceId(moid);

        // OutboundIsEnable
        OutboundObject outboundObject = new OutboundObject();
        if (outbound) {
            outboundObject.setOutboundIsEnable(1);
        } else {
            outboundObject.setOutboundIsEnable(0);
        }
        Result resultOutbound = restfulNfaService.restNfaOutboundObject(nfaInfoForm, outboundObject);//NOPMD
        // As elsewhere in this class, a null result is treated as success.
        if (null != resultOutbound && resultOutbound.getStatusCode() != 200) {
            updateOutbound = false;
        } else {
            updateOutbound = true;
        }

        // flowspecIsEnable
        FlowspecObject flowspecObject = new FlowspecObject();
        if (flowspec) {
            flowspecObject.setFlowspecIsEnable(1);
        } else {
            boolean delete = false;
            // Turning flowspec off deletes the device's BGP configuration first. If that fails,
            // the save stops before the flowspec switch is sent.
            Result deleteResult = restfulNfaService.restNfaDeleteBgp(nfaInfoForm);//NOPMD
            if (null != deleteResult && deleteResult.getStatusCode() != 200) {
                delete = false;
            } else {
                delete = true;
            }

            if (!delete) {
                writeSysLog(device, "secne.dic.function.common", "secne.log.module.ne.protocol.logIp.info.failedtwo",
                    temp);
                setResponse();
                responseResult("failure," + getText("lego.err.660081"));
                return;
            } else {
                flowspecObject.setFlowspecIsEnable(0);
            }
        }

        Result resultFlowspec = restfulNfaService.restNfaFlowspecObject(nfaInfoForm, flowspecObject);//NOPMD
        if (null != resultFlowspec && resultFlowspec.getStatusCode() != 200) {
            updateFlowspec = false;
        } else {
            updateFlowspec = true;
        }

        // The save fails only when both pushes failed. For example, outbound failing while
        // flowspec succeeds still stores both switches.
        if (!updateOutbound && !updateFlowspec) {
            writeSysLog(device, "secne.dic.function.common", "secne.log.module.ne.protocol.logIp.info.failedtwo",
                temp);
            setResponse();
            responseResult("failure," + getText("lego.err.660081"));
            return;
        }

        // With flowspec off, the stored BGP settings are cleared to empty text and AS 0, matching
        // what was deleted on the device.
        if (!flowspec) {
            aticDeviceNfa.setBgpRouterId("");
            aticDeviceNfa.setLocalAddress("");
            aticDeviceNfa.setLocalAs(0l);
        }
        aticDeviceNfa.setFlowspec(flowspec);
        aticDeviceNfa.setOutbound(outbound);
        aticDeviceNfaService.saveOrUpdate(aticDeviceNfa);

        getOperateLog().normal("secne.dic.function.setlogIp", "lego.dic.module.ResourceApplication", temp[0], false,
            "secne.log.module.ne.protocol.logIp.info.sucess", temp);
        responseResult("success");
    }

    // Pushes the cluster outbound switch to each bound NFA and stores it on each member record
    // whatever the reply. Then, if the last processed member succeeded, it stores the switch on
    // the cluster and answers "success".
    public void saveClusterOutbound() {
        List<Long> moIdList = new ArrayList<Long>();
        moIdList.add(moid);
        BisUtil.checkUserSecurity(moIdList);
        List<AticDeviceNfaCluster> aCluster = clusterService.getBindNfaDevice(moid);
        AticDevice device = aticDeviceService.getDeviceByMoid(moid);
        if (null == device || null == aCluster) {
            throw new LegoCheckedException(201L);
        }
        String[] temp = new String[3];
        temp[0] = device.getName();
        temp[1] = device.getIpAddress();
        temp[2] = clusterOutbound ? "secne.log.module.ne.protocol.logIp.info.open"
            : "secne.log.module.ne.protocol.logIp.info.close";

        boolean updateOutbound = false;

        // OutboundIsEnable
        OutboundObject outboundObject = new OutboundObject();
        if (clusterOutbound) {
            outboundObject.setOutboundIsEnable(1);
        } else {
            outboundObject.setOutboundIsEnable(0);
        }

        // Members without an NFA record are skipped and do not change updateOutbound.
        for (AticDeviceNfaCluster aticDeviceNfaCluster : aCluster) {//NOPMD
            AticDeviceNfa aNfa = aticDeviceNfaService.findByMoid(aticDeviceNfaCluster.getDeviceId());
            if (null == aNfa) {
                continue;
            }
            NfaInfoForm nfaInfoForm = NfaFilterUtil.getNfaInfoFormByDeviceId(aNfa.getMoId());
            nfaInfoForm.setFlag(true);
            nfaInfoForm.setDeviceId(aNfa.getMoId());

            Result resultOutbound = restfulNfaService.restNfaOutboundObject(nfaInfoForm, outboundObject);//NOPMD
            // updateOutbound is overwritten on each pass, so after the loop it reflects the last
            // member pushed. With no members it stays false and the method fails.
            if (null != resultOutbound && resultOutbound.getStatusCode() != 200) {
                updateOutbound = false;
            } else {
                updateOutbound = true;
            }
            aNfa.setOutbound(clusterOutbound);
            aticDeviceNfaService.saveOrUpdate(aNfa);
        }

        if (!updateOutbound) {
            writeSysLog(device, "secne.dic.function.common", "secne.log.module.ne.protocol.logIp.info.failedtwo",
                temp);
            setResponse();
            responseResult("failure," + getText("lego.err.660081"));
            return;
        }
        clusterService.updateClusterOutbound(moid, clusterOutbound);
        getOperateLog().normal("secne.dic.function.setlogIp", "lego.dic.module.ResourceApplication", temp[0], false,
            "secne.log.module.ne.protocol.logIp.info.sucess", temp);
        responseResult("success");
    }

    // Pushes the posted BGP router id, local address and local AS to the NFA. They are stored
    // unless the reply carries a status other than 200; a null reply counts as success.
    public void saveNfaBgp() {
        List<Long> moIdList = new ArrayList<Long>();
        moIdList.add(moid);
        BisUtil.checkUserSecurity(moIdList);
        AticDevice device = aticDeviceService.getDeviceByMoid(moid);
        if (null == device) {
            throw new LegoCheckedException(201L);
        }
        // As in saveNfaCommon, the stored record replaces the bound aticDeviceNfa. The BGP values
        // come from the separate bgpRouterId, localAddress and localAs fields.
        aticDeviceNfa = aticDeviceNfaService.findByMoid(moid);
        String[] temp = new String[4];
        temp[0] = device.getName();
        temp[1] = device.getIpAddress();

        boolean update = false;
        NfaInfoForm nfaInfoForm = NfaFilterUtil.getNfaInfoFormByDeviceId(moid);
        nfaInfoForm.setFlag(true);
        nfaInfoForm.setDeviceId(moid);

        BgpObject bgpObject = new BgpObject();
        bgpObject.setBgpRouterId(bgpRouterId);
        bgpObject.setLocalAddress(localAddress);
        bgpObject.setLocalAs(localAs);
        Result result = restfulNfaService.restNfaBgp(nfaInfoForm, bgpObject);//NOPMD
        if (null != result && result.getStatusCode() != 200) {
            update = false;
        } else {
            update = true;
        }

        if (!update) {
            writeSysLog(device, "secne.dic.function.common", "secne.log.module.ne.protocol.logIp.info.failedtwo",
                temp);
            setResponse();
            responseResult("failure," + getText("lego.err.660081"));
            return;
        }

        aticDeviceNfa.setBgpRouterId(bgpRouterId);
        aticDeviceNfa.setLocalAddress(localAddress);
        aticDeviceNfa.setLocalAs(localAs);
        aticDeviceNfaService.saveOrUpdate(aticDeviceNfa);
        responseResult("success");
    }

    // Stores the posted FTP type, port and user. The password is encrypted and stored only when
    // one was posted, so null keeps the stored value. An encryption failure is logged and the rest
    // is still saved.
    public void saveFtp() {
        List<Long> moIdList = new ArrayList<Long>();
        moIdList.add(moid);
        BisUtil.checkUserSecurity(moIdList);
        AticDevice device = aticDeviceService.getDeviceByMoid(moid);
        if (null == device) {
            throw new LegoCheckedException(201L);
        }
        device.setFtpType(ftpTemplate.getProtocolType());
        device.setFtpPort(ftpTemplate.getPort());
        device.setFtpUser(ftpTemplate.getLoginUser());
        if (ftpTemplate.getLoginPwd() != null) {
            try {
                device.setFtpPassword(DataProtectServiceConst.sdpEncryptLocal(ftpTemplate.getLoginPwd()));
            } catch (Exception e) {
                logger.error(e.getMessage(), e);
            }
        }
        aticDeviceService.saveOrUpdate(device);
        String[] temp = new String[2];
        temp[0] = device.getName();
        temp[1] = device.getIpAddress();
        getOperateLog().normal("secne.dic.function.setftp", "lego.dic.module.ResourceApplication", temp[0], false,
            "secne.log.module.ne.protocol.ftp.info.sucess", temp);
        responseResult("success");
    }

    // Loads the RESTful settings, with defaults for unset values: type 0, port 8447 and disabled.
    // The password is copied in stored form.
    public String editRestfulDddos() {
        List<Long> moIdList = new ArrayList<Long>();
        moIdList.add(moid);
        BisUtil.checkUserSecurity(moIdList);
        AticDevice device = aticDeviceService.getDeviceByMoid(moid);
        if (null == device) {
            throw new LegoCheckedException(201L);
        }
        restfulDdosTemplate = new RestfulDdosVO();
        int restfulType = device.getRestfulType() == null ? 0 : device.getRestfulType();
        int restfulPort = device.getRestfulPort() == null ? 8447 : device.getRestfulPort();
        restfulDdosTemplate.setRestfulEnable(null == device.getRestfulEnable() ? Boolean.FALSE : device
            .getRestfulEnable());
        restfulDdosTemplate.setRestfulType(restfulType);
        restfulDdosTemplate.setRestfulPort(restfulPort);
        restfulDdosTemplate.setRestfulIp(device.getRestfulIp());
        restfulDdosTemplate.setRestfulUser(device.getRestfulUser());
        restfulDdosTemplate.setRestfulPassword(device.getRestfulPassword());
        return "success";
    }

    // Type, port, IP and user are updated only when RESTful is enabled, so disabling keeps the old
    // connection settings. The password is updated whenever one is posted, even when RESTful is
    // disabled.
    public void saveRestfulDdos() {
        List<Long> moIdList = new ArrayList<Long>();
        moIdList.add(moid);
        BisUtil.checkUserSecurity(moIdList);
        AticDevice device = aticDeviceService.getDeviceByMoid(moid);
        if (null == device) {
            throw new LegoCheckedException(201L);
        }
        // A missing enable value is stored as false.
        device.setRestfulEnable(null == restfulDdosTemplate.getRestfulEnable() ? Boolean.FALSE : restfulDdosTemplate
            .getRestfulEnable());
        if (device.getRestfulEnable()) {
            device.setRestfulType(restfulDdosTemplate.getRestfulType());
            device.setRestfulPort(restfulDdosTemplate.getRestfulPort());
            device.setRestfulIp(restfulDdosTemplate.getRestfulIp());
            device.setRestfulUser(restfulDdosTemplate.getRestfulUser());
        }
        if (restfulDdosTemplate.getRestfulPassword() != null) {
            try {
                device.setRestfulPassword(DataProtectServiceConst.sdpEncryptLocal(restfulDdosTemplate
                    .getRestfulPassword()));
            } catch (Exception e) {
                logger.error(e.getMessage(), e);
            }
        }
        aticDeviceService.saveOrUpdate(device);
        String[] temp = new String[2];
        temp[0] = device.getName();
        temp[1] = device.getIpAddress();
        getOperateLog().normal("vsm.secne.ddos.device.restful.save", "lego.dic.module.ResourceApplication", temp[0],
            false, "vsm.secne.ddos.device.restful.save.success", temp);
        responseResult("success");
    }

    // Tests RESTful login against the device and records the outcome in the operation log. With
    // addNeTestFlag "true" it builds a temporary device from the form; otherwise it loads the
    // device of moid and overlays the form values without saving. Success means restDdosAuth
    // returned status 201. Checked errors keep their code, and other exceptions become code
    // 660050, both after a failed log entry.
    public void testRestfulDdos() {
        SysOptLog sysLog = new SysOptLog();
        sysLog.setDate(new Date());
        sysLog.setTerminalIp(getRequest().getRemoteAddr());
        sysLog.setOperator(getLegoUser().getUserName());
        sysLog.setLevel(SysoplogLevel.normal.getValue());
        sysLog.setOperation("vsm.secne.ddos.device.restful.test");
        sysLog.setModule("lego.dic.module.ResourceApplication");
        try {
            AticDevice device = null;
            if ("true".equals(addNeTestFlag)) {
                device = new AticDevice();
                device.setRestfulEnable(null == restfulDdosTemplate.getRestfulEnable() ? Boolean.FALSE
                    : restfulDdosTemplate.getRestfulEnable());
                device.setRestfulType(restfulDdosTemplate.getRestfulType());
                device.setRestfulPort(restfulDdosTemplate.getRestfulPort());
                device.setRestfulIp(restfulDdosTemplate.getRestfulIp());
                device.setRestfulUser(restfulDdosTemplate.getRestfulUser());
                // For a new device the password must be posted, because it is wrapped and
                // encrypted without a null check.
                device.setRestfulPassword(DataProtectServiceConst.sdpEncryptLocal(
                    new StringBuffer(restfulDdosTemplate.getRestfulPassword())));
                sysLog.setTarget(restfulDdosTemplate.getRestfulIp());
            } else {
                List<Long> moIdList = new ArrayList<Long>();
                moIdList.add(moid);
                // Only the existing-device path runs the access check; a new device has no moid
                // yet.
                BisUtil.checkUserSecurity(moIdList);
                device = aticDeviceService.getDeviceByMoid(moid);
                device.setRestfulEnable(null == restfulDdosTemplate.getRestfulEnable() ? Boolean.FALSE
                    : restfulDdosTemplate.getRestfulEnable());
                device.setRestfulType(restfulDdosTemplate.getRestfulType());
                device.setRestfulPort(restfulDdosTemplate.getRestfulPort());
                device.setRestfulIp(restfulDdosTemplate.getRestfulIp());
                device.setRestfulUser(restfulDdosTemplate.getRestfulUser());
                sysLog.setTarget(device.getName());
                if (restfulDdosTemplate.getRestfulPassword() != null) {
                    try {
                        device.setRestfulPassword(DataProtectServiceConst.sdpEncryptLocal(
                            new StringBuffer(restfulDdosTemplate.getRestfulPassword())));
                    } catch (Exception e) {
                        logger.error(e.getMessage(), e);
                    }
                }
            }
            // The RESTful service is looked up by name for each test.
            IRestfulDdosService restfulDdosService = ServiceContext.getInstance()
                .getService("restfulDdosService", IRestfulDdosService.class);
            RequestURLForm requestURLForm = RestDdosUtil.getRequestURLForm(device);
            Result rs = restfulDdosService.restDdosAuth(requestURLForm);//NOPMD
            // Only status 201 counts as a passed login, so 200 fails here.
            boolean result = rs.getStatusCode() == 201;
            logger
                .info("testRestfulDdos " + device.getRestfulIp() + "result:" + rs.getStatusCode() + "," + rs.getJson());
            if (result) {
                // Type 0 is recorded with the https success detail and any other type with http,
                // matching the editRestfulDddos default of 0.
                if (0 == restfulDdosTemplate.getRestfulType()) {
                    sysLog.setDetail("vsm.secne.ddos.device.restful.test.success.https");
                } else {
                    sysLog.setDetail("vsm.secne.ddos.device.restful.test.success.http");
                }
                sysLog.setResult(1);
                sysLogService.writeOptLog(sysLog);
                responseResult(getText("lego.discover.testsuccess"));
            } else {
                sysLog.setDetail("vsm.secne.ddos.device.restful.test.failed");
                sysLog.setResult(0);
                sysLogService.writeOptLog(sysLog);
                responseResult(getText("lego.discover.testfailure"));
            }
        } catch (LegoCheckedException e) {
            sysLog.setDetail("vsm.secne.ddos.device.restful.test.failed");
            sysLog.setResult(0);
            sysLogService.writeOptLog(sysLog);
            throw new LegoCheckedException(e.getErrorCode(), e);
        } catch (Exception e) {
            sysLog.setDetail("vsm.secne.ddos.device.restful.test.failed");
            sysLog.setResult(0);
            sysLogService.writeOptLog(sysLog);
            SecNEReportLogFactory.getInstance().error("test telnet", e);
            throw new LegoCheckedException(660050L, e);
        }
    }

    
    /**
    *保存Nfa snmp参数
     * 
     */
    public void saveNFASnmp()
    {    		
        //数据返回Form类型
        getResponse().setContentType("text/html");
    	// Sends the SNMP settings to an NFA over REST, then stores them on the node and the NFA
    	// record. aticDeviceNFA is the stored record and aticDeviceNfa the posted form, whose
    	// trap, location and contact values are copied into the stored one. Storage changes only
    	// when checkJson accepts the reply. A rejected reply is only logged, and
    	// LegoCheckedException answers "failures".
    	SnmpPara snmpPara = snmpTemplate.getSnmpTemplate();
        //对密码明文加密并更新
        enCrytpSnmp(snmpPara);
        // The posted secrets were encrypted just above, before any stored value is merged, so
        // stored ciphertext copied into blank fields stays singly encrypted.
        List<Long> moIdList = new ArrayList<Long>();
        moIdList.add(moid);
        BisUtil.checkUserSecurity(moIdList);
        // Read before the node check. The code below needs a non-null NFA record for its API key
        // and port.
        AticDeviceNfa aticDeviceNFA = aticDeviceNfaService.findByMoid(moid);
        
        Node neNode = resourceService.getDeviceDetailInfo(moid);
        String[] temp = new String[2];
        if (null == neNode)
        {
            getOperateLog().normal(
                  "secne.dic.function.setnfasnmp",
                  "lego.dic.module.ResourceApplication",
                  null,
                  false,
                  "secne.log.module.ne.protocol.nfasnmp.info.failed",
                  null);
            throw new LegoCheckedException(660020L);    
        }
              // Communities are merged from storage only for v1 and v2c, that is, when the version
              // is not 3.
              if (3 != snmpPara.getVersion())
        {
            if (null == snmpPara.getReadComm())
            {
                snmpPara.setReadComm(((SnmpPara)neNode.getManagementProtocolMap().get(
                    SnmpPara.class.getName())).getReadComm());
            }
        }
          
       if (3 != snmpPara.getVersion())
        {
            if (null == snmpPara.getWriteComm())
            {
               
               snmpPara.setWriteComm(((SnmpPara)neNode.getManagementProtocolMap().get(
                   SnmpPara.class.getName())).getWriteComm());
            }
        }
          
        // v3 secrets are merged only when the matching protocol is chosen, so an empty protocol
        // leaves the password as posted.
        if ((null != snmpPara.getAuthProtocol()) && !snmpPara.getAuthProtocol().isEmpty())
        {
            if (null == snmpPara.getAuthPwd())
            { 
                snmpPara.setAuthPwd(((SnmpPara)neNode.getManagementProtocolMap().get(
                  SnmpPara.class.getName())).getAuthPwd());
            }
        }    
        
        if ((null != snmpPara.getEncryptProtocol()) && !snmpPara.getEncryptProtocol().isEmpty())
        {
            if (null == snmpPara.getEncryptPwd())
            {                
                snmpPara.setEncryptPwd(((SnmpPara)neNode.getManagementProtocolMap().get(
                  SnmpPara.class.getName())).getEncryptPwd());
            }
        }  
        temp[0] = neNode.getName();
        temp[1] = neNode.getIpAddress();
        
        try
        {  
        	// The REST target is built from the stored API key and port together with the node's
        	// IP.
        	NfaInfoForm nfaInfoForm = new NfaInfoForm();
        	nfaInfoForm.setApiKey(aticDeviceNFA.getApiKey());
        	nfaInfoForm.setIpAdress(neNode.getIpAddress());
        	nfaInfoForm.setPort(aticDeviceNFA.getRestfulPort());
        	SnmpObject snmpObject = new SnmpObject();
        	
        	snmpObject.setEnable(DdosDeviceAction.ENABLE_INT);
        	// Stored version numbers map back to protocol names: 0 to v1, 1 to v2c and 3 to v3.
        	// Any other number leaves the version unset.
        	if(0==snmpPara.getVersion()){
        		snmpObject.setVersion("v1");
            }else if(1==snmpPara.getVersion()){
            	snmpObject.setVersion("v2c");
            }else if(3==snmpPara.getVersion()){
            	snmpObject.setVersion("v3");
            } 
        	snmpObject.setReadCommunity(snmpPara.getReadComm());
        	snmpObject.setWriteCommunity(snmpPara.getWriteComm());
        	snmpObject.setV3Username(snmpPara.getSecurityName());
        	snmpObject.setV3EnvironmentName(snmpPara.getContextName());
        	snmpObject.setV3EnvironmentId(snmpPara.getContextEngineId());
        	snmpObject.setV3AuthProtocol(snmpPara.getAuthProtocol());
        	snmpObject.setV3AuthKey(snmpPara.getAuthPwd());
        	snmpObject.setV3EncryProtocol(snmpPara.getEncryptProtocol());
        	snmpObject.setV3EncryKey(snmpPara.getEncryptPwd());
           // When a trap destination is posted, the trap IP, port and security name are copied to
           // both the stored record and the request. When none is posted, the stored trap settings
           // are cleared and nothing about traps is sent.
           if (StringUtils.isNotBlank(aticDeviceNfa.getTrapDstIp()))
           {
            	aticDeviceNFA.setTrapDstIp(aticDeviceNfa.getTrapDstIp());	
            	aticDeviceNFA.setTrapDstPort(aticDeviceNfa.getTrapDstPort());	
            	aticDeviceNFA.setTrapSecurityName(aticDeviceNfa.getTrapSecurityName());	
            	
            	snmpObject.setTrapServerIp(aticDeviceNfa.getTrapDstIp());
            	snmpObject.setTrapServerPort(aticDeviceNfa.getTrapDstPort());
            	snmpObject.setTrapSecurityName(aticDeviceNfa.getTrapSecurityName());
		   }else{
			    aticDeviceNFA.setTrapDstIp("");	
            	aticDeviceNFA.setTrapDstPort(null);	
            	aticDeviceNFA.setTrapSecurityName("");	
		   }
        	
        	aticDeviceNFA.setLocation(aticDeviceNfa.getLocation());	
        	aticDeviceNFA.setContact(aticDeviceNfa.getContact());
        	snmpObject.setLocation(aticDeviceNfa.getLocation());
        	snmpObject.setContact(aticDeviceNfa.getContact());
        	Result restNFADeviceManageResult = restfulNfaService.restNfaSnmpConfig(snmpObject,nfaInfoForm);
        	// A null reply writes no response and no log entry.
        	if(null != restNFADeviceManageResult)
            {
        		boolean resultSnmp = checkJson(restNFADeviceManageResult);
        		 if(!resultSnmp){
        			 logger.error("ManageProtocalAction.saveNFASnmp() is failed, restNfaSnmpConfig() return result = "+getcleanedMessage(restNFADeviceManageResult.toString()));
        			 getOperateLog().normal("secne.dic.function.setnfasnmp","lego.dic.module.ResourceApplication",temp[0],false,"secne.log.module.ne.protocol.nfasnmp.info.failed",temp);
        		 }else{
        			 // Settings are written to the node only after the device accepted them, so
        			 // storage never holds settings the device rejected.
        			 if (neNode.getManagementProtocolMap().containsKey(SnmpPara.class.getName()))
                     {
                         snmpPara.setId(neNode.getManagementProtocolMap().get(
                             SnmpPara.class.getName()).getId());
                         snmpPara.setNode(neNode);
                         discoveryService.modifyManagementProtocol(snmpPara);
                     }
                     else
                     {
                         snmpPara.setId(null);
                         discoveryService.addManagementProtocol(snmpPara, moid);
                     }
        			 temp[0] = neNode.getName();
                     temp[1] = neNode.getIpAddress();     
                     getOperateLog().normal("secne.dic.function.setnfasnmp","lego.dic.module.ResourceApplication",temp[0],false,"secne.log.module.ne.protocol.nfasnmp.info.sucess",temp);
                     SecNELogFactory.getInstance().info("save nfasnmp--> " + temp[0] + ", ipAddress = "
                         + temp[1]);
                     aticDeviceNfaService.saveOrUpdate(aticDeviceNFA);
                     this.responseResult("success");
        		 }
            }        		       
        }
        catch (LegoCheckedException e)
        {
            getOperateLog().normal("secne.dic.function.setnfasnmp","lego.dic.module.ResourceApplication",temp[0],false,"secne.log.module.ne.protocol.nfasnmp.info.failed",temp);
            logger.error("ManageProtocalAction.testSNMPProtocol()--->>>", e);
            // The reply text here is "failures", which differs from the "failure" used by other
            // save methods.
            this.responseResult("failures");
        }
    }
    
    
    /**
     * 打开NFA延时页面
     * 
     * @return Action路径SUCCESS
     */
    public String editDelayTimeFra()
    {
        // Loads the flow start and end delays of the NFA, falling back to 1 and 10 when unset. The
        // node is read and its IP stored before the access check.
        Node neNode = resourceService.getDeviceDetailInfo(moid);
        ipAddress = neNode.getIpAddress();
        // 查看权限
        List<Long> moIdList = new ArrayList<Long>();
        moIdList.add(moid);
        BisUtil.checkUserSecurity(moIdList);
        aticDeviceNfa = aticDeviceNfaService.findByMoid(moid);
        if (null == aticDeviceNfa)
        {
            throw new LegoCheckedException(201L);
        }
        startDelay = aticDeviceNfa.getStartDelay();
        endDelay = aticDeviceNfa.getEndDelay();
        if (startDelay == null)
        {
            startDelay = 1;
        }
        if (endDelay == null)
        {
            endDelay = 10;
        }
        return "success";
    }
    
    
    /**
     * Nfa 设置延时
     */
    
    public void saveDelayTime()
    {
        // 数据返回Form类型
        getResponse().setContentType("text/html");
        
        // Pushes the posted start and end delays to the NFA and stores them when checkJson accepts
        // the reply. A rejected or null reply is only logged, and LegoCheckedException answers
        // "failures".
        List<Long> moIdList = new ArrayList<Long>();
        moIdList.add(moid);
        BisUtil.checkUserSecurity(moIdList);
        AticDeviceNfa aticDeviceNFA = aticDeviceNfaService.findByMoid(moid);

        Node neNode = resourceService.getDeviceDetailInfo(moid);
        String[] temp = new String[2];
        if (null == neNode)
        {
            getOperateLog().normal(
                "secne.dic.function.setnfadelaytime",
                "lego.dic.module.ResourceApplication",
                null,
                false,
                "secne.log.module.ne.protocol.nfa.delayTime.info.failed",
                null);
            throw new LegoCheckedException(660020L);
        }

        temp[0] = neNode.getName();
        temp[1] = neNode.getIpAddress();
        try
        {
	      	  NfaInfoForm nfaInfoForm = new  NfaInfoForm();
	      	  nfaInfoForm.setApiKey(aticDeviceNFA.getApiKey());
	      	  nfaInfoForm.setIpAdress(neNode.getIpAddress());
	      	  nfaInfoForm.setPort(aticDeviceNFA.getRestfulPort());
	      	  DelayTimeObject delayTimeObject =new DelayTimeObject();
	      	  delayTimeObject.setStartDelay(startDelay);
	      	  delayTimeObject.setEndDelay(endDelay);
	      	  
		      // Both delays are sent together, and the stored values change only after the device
		      // accepts them.
		      Result delayTimeResult = restfulNfaService.restNfaDelayTimeConfig(delayTimeObject,nfaInfoForm);
		      if(null != delayTimeResult)
		      {
		    	  boolean resultSnmp = checkJson(delayTimeResult);
		    	   if(!resultSnmp){
		        	  logger.error("ManageProtocalAction.restNfaDelayTimeConfig() is failed, restNfaDelayTimeConfig() return result = "+getcleanedMessage(delayTimeResult.toString()));
		    		  getOperateLog().normal("secne.dic.function.setnfadelaytime","lego.dic.module.ResourceApplication",temp[0],false,"secne.log.module.ne.protocol.nfa.delayTime.info.failed",temp);
		    	   }else{
		    		         aticDeviceNFA.setStartDelay(startDelay);
		      				 aticDeviceNFA.setEndDelay(endDelay);
		      				 temp[0] = neNode.getName();
		 	                 temp[1] = neNode.getIpAddress();
		 	                 getOperateLog().normal("secne.dic.function.setnfadelaytime","lego.dic.module.ResourceApplication",temp[0],false,"secne.log.module.ne.protocol.nfa.delayTime.info.sucess",temp);
		 	                 SecNELogFactory.getInstance().info("save delayTime--> " + temp[0] + ", ipAddress = "+ temp[1]);
		 	                 aticDeviceNfaService.saveOrUpdate(aticDeviceNFA);
		 	                 this.responseResult("success");
		    	   }	      		      
		      }                     
        }
        catch (LegoCheckedException e)
        {
            getOperateLog().normal(
                "secne.dic.function.setnfadelaytime",
                "lego.dic.module.ResourceApplication",
                temp[0],
                false,
                "secne.log.module.ne.protocol.nfa.delayTime.info.failed",
                temp);
            logger.error("ManageProtocalAction.restNfaDelayTimeConfig()--->>>", e);
            this.responseResult("failures");
        }
    }

    /**
     * 加密snmp协议密码
     * 
     * @param snmpPara snmp协议对象
     */
    private void enCrytpSnmp(SnmpPara snmpPara)
    {
        // Encrypts the auth and privacy passwords and both communities in place. Null and empty
        // fields are left as they are, so callers can still spot a blank field and fill it from
        // storage.
        if (snmpPara.getAuthPwd() != null && !snmpPara.getAuthPwd().equals(""))
        {
            snmpPara.setAuthPwd(encryptLocal(new StringBuffer(snmpPara.getAuthPwd())));
        }
        
        if (snmpPara.getEncryptPwd() != null && !snmpPara.getEncryptPwd().equals(""))
        {
            snmpPara.setEncryptPwd(encryptLocal(new StringBuffer(snmpPara.getEncryptPwd())));
        }
        if (snmpPara.getReadComm() != null && !snmpPara.getReadComm().equals(""))
        {
            snmpPara.setReadComm(encryptLocal(new StringBuffer(snmpPara.getReadComm())));
        }
        if (snmpPara.getWriteComm() != null && !snmpPara.getWriteComm().equals(""))
        {
            snmpPara.setWriteComm(encryptLocal(new StringBuffer(snmpPara.getWriteComm())));
        }
    }

    /**
     * 加密telnet协议密码
     * 
     * @param telnetPara telnet协议对象
     */
    private void enCrytpTelnet(TelnetPara telnetPara)
    {
        // Same rule for the login, private key and privilege passwords: only non-empty values are
        // encrypted.
        if (telnetPara.getLoginPwd() != null && !telnetPara.getLoginPwd().equals(""))
        {
            telnetPara.setLoginPwd(encryptLocal(new StringBuffer(telnetPara.getLoginPwd())));
        }
        if (telnetPara.getPrivateKeyPwd() != null && !telnetPara.getPrivateKeyPwd().equals(""))
        {
            telnetPara.setPrivateKeyPwd(encryptLocal(new StringBuffer(telnetPara.getPrivateKeyPwd())));
        }
        if (telnetPara.getPrivilegePwd() != null && !telnetPara.getPrivilegePwd().equals(""))
        {
            telnetPara.setPrivilegePwd(encryptLocal(new StringBuffer(telnetPara.getPrivilegePwd())));
        }
    }

    /**
     * 加密密码
     * 
     * @param pucPlainText 明文
     * @return 密文
     */
    private String encryptLocal(StringBuffer pucPlainText)
    {
        // Single point through which protocol secrets pass to
        // DataProtectServiceConst.sdpEncryptLocal.
        return DataProtectServiceConst.sdpEncryptLocal(pucPlainText);
    }
    
    
    /**
     * @Title: getcleanedMessage 
     * @Description: 字符转换
     * @param message
     * @return String
    */
    private String getcleanedMessage(String message)
	{
		// Keeps text on one log line by replacing CR and LF with underscores, so "a\nb" becomes
		// "a_b". Null becomes the empty string.
		if (message == null)
		{
			return "";
		}
		message = message.replace('\n', '_').replace('\r', '_');
		return message;
	}
    
    /**
     *@Description: restful用于连接nfa webui web服务 从新密钥进行初始化和更新密钥
     */
    public void saveRestFul()
    {
        // 数据返回Form类型
        getResponse().setContentType("text/html");
        // 查看权限
        List<Long> moIdList = new ArrayList<Long>();
        // Updates the API key and port used to reach the NFA's web service. It first authenticates
        // with the stored key. On status 200 it keeps the stored key when the form's key is blank;
        // otherwise it encrypts the new key and asks the device to switch to it, going on only if
        // validateJson accepts the reply. The key and the posted port are then stored.
        moIdList.add(moid);
        BisUtil.checkUserSecurity(moIdList);
        Node neNode = resourceService.getDeviceDetailInfo(moid);
        if (null == neNode)
        {
            getOperateLog().normal("secne.dic.function.setrestful","lego.dic.module.ResourceApplication",null,false,"secne.log.module.ne.protocol.restful.info.failed",null);
            throw new LegoCheckedException(660020L);
        }
        String[] temp = new String[2];
        temp[0] = neNode.getName();
        temp[1] = neNode.getIpAddress();
        AticDeviceNfa nfa = aticDeviceNfaService.findByMoid(moid);
        if(null == nfa)
        {
            this.responseResult("failure");
            getOperateLog().normal("secne.dic.function.setrestful","lego.dic.module.ResourceApplication",temp[0],false,"secne.log.module.ne.protocol.restful.info.failed",temp);
            return;
        }
        NfaInfoForm nfaInfoForm = new NfaInfoForm();
        nfaInfoForm.setApiKey(nfa.getApiKey());
        nfaInfoForm.setIpAdress(neNode.getIpAddress());
        // The port comes from the posted aticDeviceNfa, so authentication already uses the new
        // port.
        nfaInfoForm.setPort(aticDeviceNfa.getRestfulPort());
        // Authentication uses the stored key, checking that the device still accepts it before any
        // change is attempted.
        Result flag = restfulNfaService.anthApiKeyOnNfa(nfaInfoForm);
        if(200 == flag.getStatusCode())
        {
            boolean apikeyFlag = true;
            ApiKeyObject apiKeyObject = new ApiKeyObject();
            String apiKey = null;
            // A blank posted key keeps the stored key value, and no modify call is made.
            if(StringUtils.isBlank(aticDeviceNfa.getApiKey()))
            {
            	apiKey = nfa.getApiKey();
            }else{
            	// The new key is encrypted locally before it is sent and stored, so the device
            	// receives the same encrypted value the database keeps.
            	apiKey = DataProtectServiceConst.sdpEncryptLocal(new StringBuffer(aticDeviceNfa.getApiKey()));
                apiKeyObject.setUpdateApiKey(apiKey);
                Result restful = restfulNfaService.restNfaModifyApiKey(apiKeyObject,nfaInfoForm);
                apikeyFlag = validateJson(restful);
            }
            // When the device rejects the new key, no response text is written.
            if(apikeyFlag)
            {
                try
                {
                    nfa.setApiKey(apiKey);
                    nfa.setRestfulPort(aticDeviceNfa.getRestfulPort());
                    getOperateLog().normal("secne.dic.function.setrestful","lego.dic.module.ResourceApplication",temp[0],false,"secne.log.module.ne.protocol.restful.info.sucess",temp);
                    SecNELogFactory.getInstance().info("save restful--> " + temp[0] + ", ipAddress = " + temp[1]);
                    aticDeviceNfaService.saveOrUpdate(nfa);
                    this.responseResult("success");            
                }
                catch (Exception e)
                {
                    getOperateLog().normal("secne.dic.function.setrestful","lego.dic.module.ResourceApplication",temp[0],false,"secne.log.module.ne.protocol.restful.info.failed",temp);
                    logger.error(e.getMessage(),e);
                    this.responseResult("failure");
                }
            }
        }else{
    		getOperateLog().normal("secne.dic.function.setrestful","lego.dic.module.ResourceApplication",temp[0],false,"secne.log.module.ne.protocol.restful.info.failed",temp);
    		logger.error("ManageProtocalAction.saveRestFul() is failed");
    		this.responseResult("failure");
    	}
    }
    
    
    /**
     * @Title: validateJson 
     * @Description: 请求返回的json解析
     * @param result 请求结果
     * @return boolean true：状态码200且返回成功，false：其他情况
    */
    private boolean validateJson(Result result){
   	// Stricter than checkJson. It needs status 200, an errDesc of exactly empty text, and a
   	// resultCode equal to "true" ignoring case, as in {"errDesc":"","resultCode":"TRUE"}. A
   	// missing errDesc fails, because null does not equal empty text.
   	if (null == result)
		{
			return false;
		}
				int statusCode = result.getStatusCode();
				if (200 == statusCode)
				{
					JSONObject json = JSONObject.fromObject(result.getJson());
					String errDesc = (String) json.get("errDesc");
					String resultCode = (String) json.get("resultCode");
					if ("".equals(errDesc)
							&& "true".equalsIgnoreCase(resultCode))
					{
						return true;
					}
					return false;
				}
				return false;
   }
    
    /**
     * 
     * @Title: saveSysLog
     * @Description: nfa 设置系统日志信息
     * @return void
     */
    public void saveSysLog()
    {
        // 数据返回Form类型
        getResponse().setContentType("text/html");
        // Pushes the posted syslog destination, port and protocol to the NFA. When checkJson
        // accepts the reply, it copies them onto a freshly read record and saves it. The REST
        // target uses the stored key and port together with the node's IP.
        AticDeviceNfa nfaPage = aticDeviceNfaService.findByMoid(moid);
        if(null == nfaPage)
        {
            logger.error("AticDeviceNfa is null");
            throw new LegoCheckedException(201L);
        }
        NfaInfoForm nfaInfoForm = new NfaInfoForm();
        nfaInfoForm.setApiKey(nfaPage.getApiKey());
        // Only the stored key and port are used here; the IP is added after the node is loaded
        // below.
        nfaInfoForm.setPort(nfaPage.getRestfulPort());
        // The destination comes from the posted aticDeviceNfa, whose IP and port ipAndPortValidate
        // checks.
        String syslogDstIp = aticDeviceNfa.getSyslogDstIp();
        SyslogObject syslogObject = new SyslogObject();
        syslogObject.setEnable(DdosDeviceAction.ENABLE_INT);
        syslogObject.setServerIp(syslogDstIp);
        syslogObject.setServerPort(aticDeviceNfa.getSyslogDstPort());
        // 1 表示TCP，其他为UDP
        if(1 == aticDeviceNfa.getSyslogProtocol().intValue())
        {
        	// Protocol 1 is TCP and every other value is UDP; getSyslogProtocol must not be null.
        	syslogObject.setProtocol("TCP");	
        }else{
        	syslogObject.setProtocol("UDP");
        }
        // 查看权限
        List<Long> moIdList = new ArrayList<Long>();
        // The access check runs after the REST request is prepared but before anything is sent.
        moIdList.add(moid);
        BisUtil.checkUserSecurity(moIdList);
        // 修改的设备
        Node neNode = resourceService.getDeviceDetailInfo(moid);
        if (null == neNode)
        {
            getOperateLog().normal(
                "secne.dic.function.setsyslog",
                "lego.dic.module.ResourceApplication",
                null,
                false,
                "secne.log.module.ne.protocol.syslog.info.failed",
                null);
            throw new LegoCheckedException(660020L);
        }
        String[] temp = new String[2];
        temp[0] = neNode.getName();
        temp[1] = neNode.getIpAddress();
        nfaInfoForm.setIpAdress(neNode.getIpAddress());
        Result restNfaSyslogResult = restfulNfaService.restNfaSyslogConfig(syslogObject,nfaInfoForm);
        // checkJson already returns false for a null reply, so no separate null check is needed
        // before it.
        boolean resultSysLog = checkJson(restNfaSyslogResult);
        if(resultSysLog)
        {
        	// The record is read again rather than saving the posted object, so only the three
        	// syslog fields change.
        	AticDeviceNfa entity = aticDeviceNfaService.findByMoid(moid);
            entity.setSyslogDstIp(aticDeviceNfa.getSyslogDstIp());
            entity.setSyslogDstPort(aticDeviceNfa.getSyslogDstPort());
            entity.setSyslogProtocol(aticDeviceNfa.getSyslogProtocol());
            try
            {
                getOperateLog().normal(
                    "secne.dic.function.setsyslog",
                    "lego.dic.module.ResourceApplication",
                    temp[0],
                    false,
                    "secne.log.module.ne.protocol.syslog.info.sucess",
                    temp);
                SecNELogFactory.getInstance().info("save syslog--> " + temp[0]
                    + ", ipAddress = " + temp[1]);
                aticDeviceNfaService.saveOrUpdate(entity);
                this.responseResult("success");
            }
            catch (Exception e)
            {
                logger.error("ManageProtocalAction.saveSysLog() is failed--->>>", e);
                getOperateLog().normal(
                    "secne.dic.function.setsyslog",
                    "lego.dic.module.ResourceApplication",
                    temp[0],
                    false,
                    "secne.log.module.ne.protocol.syslog.info.failed",
                    temp);
                this.responseResult("failures");
            }
        }else{
        	// A rejected reply is only logged; no response text is written.
        	if(null != restNfaSyslogResult){
        		logger.error("ManageProtocalAction.saveSysLog() is failed, restNfaSyslogConfig() return result = "+getcleanedMessage(restNfaSyslogResult.toString()));
        	}else{
        		logger.error("ManageProtocalAction.saveSysLog() is failed, restNfaSyslogConfig() return result = null");
        	}
	    	 getOperateLog().normal(
	                 "secne.dic.function.setsyslog",
	                 "lego.dic.module.ResourceApplication",
	                 temp[0],
	                 false,
	                 "secne.log.module.ne.protocol.syslog.info.failed",
	                 temp);
        }
        
    }
    
    /**
     * @Title: restfulValidate 
     * @Description: restful端口校验
     * @return boolean true：校验通过，false：校验失败
    */
    public boolean restfulValidate()
    {
        // Accepts a posted port from 1 to 65535. A null port fails, as do 0 and 65536, while 443
        // passes.
        Integer restful = aticDeviceNfa.getRestfulPort();
        if(null != restful)
        {
            if (restful < 1 || restful > 65535)
            {
            	logger.error("restful validation failed, restful = "+restful);
                return false;
            }
        }else{
        	return false;
        }
             return true;    	
    }
       
    /**
     * 保存FLOW信息
     */
    public void saveFlow()
    {
        // Replaces the routers linked to the NFA. An empty flowIdList removes every link without
        // contacting the device. Otherwise the ids are parsed, more than 100 are refused with
        // "size", and each router becomes a FlowObject. The whole set is pushed with
        // restNfaFlowConfig, and only after checkJson accepts it are the old links replaced.
        getResponse().setContentType("text/html");
        AticDeviceNfa nfas = aticDeviceNfaService.findByMoid(moid);
        if (null == nfas)
        {
            logger.error("AticDeviceNfa is null");
            throw new LegoCheckedException(201L);
        }
        List<Long> moIdList = new ArrayList<Long>();
        moIdList.add(moid);
        BisUtil.checkUserSecurity(moIdList);
        Node neNode = resourceService.getDeviceDetailInfo(moid);
        if (null != neNode)
        {
            String[] temp = new String[2];
            temp[0] = neNode.getName();
            temp[1] = neNode.getIpAddress();
            if (null == flowIdList || flowIdList.length() <= 0)
            {
                getOperateLog().normal("secne.dic.function.setflow", "lego.dic.module.ResourceApplication",
                        temp[0],
                        false,
                        "secne.log.module.ne.protocol.flow.info.sucess",
                        temp);
                SecNELogFactory.getInstance().info("save flow--> " + temp[0] + ", ipAddress = " + temp[1]);
                aticDeviceNfaRouterService.deleteByNfaId(moid);
                responseResult("success");
            }
            else
            {
                NfaInfoForm nfaInfoForm = new NfaInfoForm();
                nfaInfoForm.setApiKey(nfas.getApiKey());
                // The target IP is the posted ipAddress, not one read from storage.
                nfaInfoForm.setIpAdress(ipAddress);
                nfaInfoForm.setPort(nfas.getRestfulPort());
                String[] idArray = flowIdList.split(",");
                List<Long> list = new ArrayList<Long>();
                for (int i = 0; i < idArray.length; i++)
                {
                    // Blank entries are skipped, so "5,,6" yields [5, 6].
                    if (StringUtils.isEmpty(idArray[i].trim()))
                    {
                        continue;
                    }
                    else
                    {
                        list.add(Long.parseLong(idArray[i]));
                    }
                }
                // The limit of 100 matches MAXPROTEMPLATENUM and is checked before any database or
                // device call.
                if (list.size() > 100)
                {
                    responseResult("size");
                    return;
                }
                List<AticDeviceRouter> entityList = aticDeviceRouterService.queryListByMoId(list);
                // An empty query result sends an empty flow array.
                FlowObject[] flowObject = new FlowObject[entityList.size()];
                if (!entityList.isEmpty())
                {
                    for (int i = 0; i < entityList.size(); i++)
                    {
                        FlowObject object = new FlowObject();
                        object.setFlowSrcIp(entityList.get(i).getFlowSrcIp());
                        object.setFlowDstPort(entityList.get(i).getFlowDstPort());
                        // The sample ratio is stored as text and parsed here; validateParam
                        // requires it to be a number from 1 to 65535.
                        object.setSamplingRate(Integer.parseInt(entityList.get(i).getSampleRatio()));
                        object.setTemplateAgingTime(entityList.get(i).getAgeTime());
                        setFlowObjectByInboundAndOutbound(object, entityList.get(i).getInbound(),
                                entityList.get(i).getOutbound());
                        flowObject[i] = object;
                    }
                }
                Result flowResult = restfulNfaService.restNfaFlowConfig(flowObject, nfaInfoForm);
                boolean resultFlow = checkJson(flowResult);
                // A rejected push keeps the existing links and writes no response text.
                if (resultFlow == false)
                {
                    logger.error("ManageProtocalAction.saveFlow() is failed");
                    getOperateLog().normal("secne.dic.function.setflow", "lego.dic.module.ResourceApplication",
                            temp[0],
                            false,
                            "secne.log.module.ne.protocol.flow.info.failed",
                            temp);
                    return;
                }
                // Links are replaced by deleting all of the NFA's links, then saving one new link
                // per parsed id.
                aticDeviceNfaRouterService.deleteByNfaId(moid);
                Set<AticDeviceNfaRouter> addSet = new HashSet<AticDeviceNfaRouter>();
                for (Long id : list)
                {
                    AticDeviceNfaRouter entity = new AticDeviceNfaRouter();
                    entity.setNfaId(moid);
                    entity.setRouterId(id);
                    addSet.add(entity);
                }
                getOperateLog().normal("secne.dic.function.setflow", "lego.dic.module.ResourceApplication",
                        temp[0],
                        false,
                        "secne.log.module.ne.protocol.flow.info.sucess",
                        temp);
                SecNELogFactory.getInstance().info("save flow--> " + temp[0] + ", ipAddress = " + temp[1]);
                aticDeviceNfaRouterService.saveAll(addSet);
                responseResult("success");
            }
        }
        else
        {
            getOperateLog().normal("secne.dic.function.setflow", "lego.dic.module.ResourceApplication", null, false,
                    "secne.log.module.ne.protocol.flow.info.failed", null);
            throw new LegoCheckedException(660020L);
        }
    }
    
    /**
     * 保存Cluster信息
     */
    public void saveNfaCluster() 
    {
        // Rewrites the membership of cluster moid from deviceIdList. Example: with old members
        // {1,2} and new {2,3}, 2 is kept, 1 receives the delete command, 3 lands in addIdList, and
        // delIds becomes [3,1]. Unless nothing changed, the fixed chain runs: clear added NFAs,
        // deploy cluster info, unbind collectors, groups and router links, drop removed members'
        // collector access, recreate the cluster records, and link the cluster's collector.
        fireDeviceList = aticDeviceService.getDeviceListByClusterId(moid);
        String[] idStrings = deviceIdList.split(",");
        Node neNode = resourceService.getDeviceDetailInfo(moid);
        if (null != neNode)
        {
            String[] temp = new String[2];
            temp[0] = neNode.getName();
            temp[1] = neNode.getIpAddress();
            List<Long> idList = new ArrayList<Long>();
            List<Long> addIdList = new ArrayList<Long>();
            List<Long> oldIdList = new ArrayList<Long>();
            List<Long> delIds = new ArrayList<Long>();
            if (0 != idStrings.length)
            {
                for (String id : idStrings)
                {
                    idList.add(Long.valueOf(id));
                }
            }
            // Only the devices that getNfa2000VByIds returns among the listed ids are counted for
            // the limit.
            List<AticDevice> preAddNfas = aticDeviceService.getNfa2000VByIds(idList);
            // More than 20 such devices are refused with the localized message.
            if (preAddNfas.size() > 20)
            {
            	responseResult(getText("lego.err.660094"));
            	return;
            }
            List<AticDevice> deviceList = new ArrayList<AticDevice>();    
            if(null != fireDeviceList && !fireDeviceList.isEmpty())
            {    
                for (AticDevice aticDevice : fireDeviceList)
                {   
                	oldIdList.add(Long.valueOf(aticDevice.getMoId()));
                    if (idList.contains(aticDevice.getMoId()))
                    {
                        deviceList.add(aticDevice);
                    }
                }
                // After removeAll, fireDeviceList holds only the members being dropped;
                // deleteCollectorAccess later reads this reduced list.
                fireDeviceList.removeAll(deviceList);
                if (fireDeviceList!= null && !fireDeviceList.isEmpty())
                {
                	deployDeleteCommand(fireDeviceList);
                }                                     	
            }                      
            for (Long id : idList)
            {
            	if (!oldIdList.contains(id))
            	{
            		addIdList.add(id);
            		delIds.add(id);
            	}
            }
            for (Long id : oldIdList)
            {
            	if (!idList.contains(id))
            		delIds.add(id);
            }
            // Nothing changed when every listed id was already a member and none was dropped. The
            // method then answers "success" without deploying.
            if (deviceList.size() == idList.size() && fireDeviceList.isEmpty())
            {
                responseResult("success");
                SecNELogFactory.getInstance().info("cluster has been not edited.");
                return;
            }
            try
            {
            	// A fresh batch result is created before deployAddCommand fills it, so bathResult
            	// reports only this run.
            	batchOperationResult = new BatchOperationResult();
            	undoDeployNeedAddNfa(addIdList);
            	deployAddCommand(idList);
            	unboundNfaRelation(idList);           	
            	// Runs after the unbind steps and before the cluster rows are recreated, while
            	// fireDeviceList still lists the dropped members.
            	deleteCollectorAccess();//删除原来集群关联的采集器资源   
                // The old cluster rows are deleted before saveCluster writes the new membership,
                // with delIds and the outbound switch.
                clusterService.deleteByClusterId(moid);
                clusterService.saveCluster(moid,idList,delIds,clusterOutbound);              
                // The cluster's collector is looked up again after saveCluster and given access to
                // the cluster id.
                associateCollector();
                getOperateLog().normal("lego.detail.discovery.editNfaCluster",
                        "lego.dic.module.ResourceApplication",
                        temp[0],
                        false,
                        "secne.log.module.ne.protocol.cluster.info.sucess",
                        temp);
            }
            catch (RuntimeException e)
            {
                getOperateLog().normal("lego.detail.discovery.editNfaCluster",
                        "lego.dic.module.ResourceApplication",
                        temp[0],
                        false,
                        "secne.log.module.ne.protocol.cluster.info.failed",
                        temp);
                SecNELogFactory.getInstance().error("save cluster--> " + temp[0] + ", ipAddress = " + temp[1], e);
            }
            // Runtime failures above are logged only, and the batch is still reported as far as
            // deployAddCommand filled it.
            bathResult(batchOperationResult);
        }
        else
        {
            getOperateLog().normal("lego.detail.discovery.editNfaCluster",
                    "lego.dic.module.ResourceApplication",
                    null,
                    false,
                    "secne.log.module.ne.protocol.cluster.info.failed",
                    null);
            throw new LegoCheckedException(660020L);
        }
    }
    
    //调用底层接口处理应该添加的设备
    private void undoDeployNeedAddNfa(List<Long> nfaList)
    {
    	// For each newly added id that resolves to NFA info, removes all zones and flows on the
    	// device. Ids without NFA info are skipped; deployAddCommand treats those as routers.
    	for(Long id : nfaList)
    	{
    		NfaInfoForm nfaInfoForm = NfaFilterUtil.getNfaInfoFormByDeviceId(id);
    		if (null != nfaInfoForm)
    		{
    			restfulNfaService.deleteAllZoneOnNFA(nfaInfoForm);
    			restfulNfaService.restNfaDeleteFlow(nfaInfoForm);
    		}
    	}
    }
    
    //集群关联采集器
    private void associateCollector()
    {
    	// Gives the cluster's collector access to the cluster id itself. Nothing happens when the
    	// cluster has no collector.
    	Long collectorId = collectorDeviceService.getCollectorIdByDevId(moid);
    	List<Long> deviceList = new ArrayList<Long>();
    	deviceList.add(moid);
    	if (null != collectorId)
    	{
    		collectorDeviceService.addDeviceAccess(collectorId, deviceList, null);
    	}
    }
    
    //删除掉集群关联的采集器资源
    private void deleteCollectorAccess()
    {
    	// Removes the collector's access to each dropped member. This relies on fireDeviceList
    	// having been reduced to the dropped members in saveNfaCluster.
    	Long collectorId = collectorDeviceService.getCollectorIdByDevId(moid);
		if (null != collectorId && null != fireDeviceList && !fireDeviceList.isEmpty())
		{
			List<Long> nfaIds = new ArrayList<Long>();
			for (AticDevice aticDevice : fireDeviceList)
            {    
				nfaIds.add(aticDevice.getMoId());
            }
			collectorDeviceService.delDeviceAccess(collectorId, nfaIds);
		}	
    }
    
    //部署删除指令
    private void deployDeleteCommand(List<AticDevice> aticDeviceList)
    {
    	// Tells each dropped NFA to delete its cluster info, then clears its zones and flows.
    	// Devices without NFA info are skipped.
    	SecNELogFactory.getInstance().info("cluster has been not edited." + aticDeviceList.size());
    	for (AticDevice aticDevice : aticDeviceList)
        {	
    		NfaInfoForm nfaInfoForm = NfaFilterUtil.getNfaInfoFormByDeviceId(aticDevice.getMoId());
    		if (null == nfaInfoForm)
    		{
    			continue;
    		}
            NfaFilterUtil.deployNFAClusterInfo(nfaInfoForm, null, "delete", null);          
            //将所有关联的区域id删除掉 
            restfulNfaService.deleteAllZoneOnNFA(nfaInfoForm);
            restfulNfaService.restNfaDeleteFlow(nfaInfoForm);
        }
    }
    
    // Splits the listed ids into routers (no NFA info) and NFAs. It sends cluster info with the
    // cluster's IP and the full id list to each NFA, recording one batch entry per NFA. A failed
    // reply gets 575002 when its body holds the GET_MANAGEIP_FAILED text, else 575001. Totals
    // count all ids, so with 3 ids, 1 router and 1 failing NFA: total 3, failed 1, succeeded 2.
    private void deployAddCommand(List<Long> idList)
    {
    	AticDevice aDevice = aticDeviceService.getDeviceByMoid(moid);
    	List<Long> routerIdList = new ArrayList<Long>();
    	List<Long> nfaIdList = new ArrayList<Long>();
    	List<BatchOperation> batchOpList = new ArrayList<BatchOperation>();
    	int fail = 0;    	
    	for (Long id : idList)
    	{
    		AticDevice nfAticDevice = aticDeviceService.getDeviceByMoid(id);
    		BatchOperation bo = new BatchOperation();
    		bo.setTargetId(id);
    		bo.setTargetName(nfAticDevice.getName());   		
    		NfaInfoForm nfaInfoForm = NfaFilterUtil.getNfaInfoFormByDeviceId(id);
    		if (null == nfaInfoForm)
    		{
    			routerIdList.add(id);
    			continue;
    		}
    		nfaIdList.add(id);
            // Every NFA receives the complete id list, routers included, together with the cluster
            // device's IP.
            Result result = NfaFilterUtil.deployNFAClusterInfo(nfaInfoForm, aDevice.getIpAddress(), "modify", idList);
            if(!checkJson(result))
            {
            	fail+=1;
            	if(null!=result.getJson() && result.getJson().contains("Get the manage ip address failed"))
            	{            		
            		bo.setErrorCode(575002L);
            	}
            	else
            	{
            		bo.setErrorCode(575001L);
            	}
            }
            batchOpList.add(bo);
    	}
    	batchOperationResult.setResult(batchOpList);
    	batchOperationResult.setTotalCount(idList.size());    	
    	batchOperationResult.setFailCount(fail);
    	batchOperationResult.setSucceedCount(idList.size()-fail);
    	// Flows and the cluster key are pushed after all cluster info is sent, using the router
    	// ids collected above.
    	deployFlowsForNfa(routerIdList, nfaIdList, aDevice);
    }
    
    // Builds the cluster key once. Without a stored password the switch is off; otherwise the
    // stored value is decrypted and its first 32 characters become the key, matching what
    // deployClusterKey derives. Each NFA then receives the flows of all listed routers plus that
    // key, and the router query is repeated for each NFA.
    private void deployFlowsForNfa(List<Long> routeIdList, List<Long> nfaIdList, AticDevice cluster)
    {
    	//下发密钥
    	ClusterComKey clusterComKey = new ClusterComKey();
    	if(null==cluster.getLogPwd())
		{
			clusterComKey.setSwitchState(0);
			clusterComKey.setEncryKey(null);
		}
    	else
		{
	    	String secretKey = DataProtectServiceConst.sdpDecryptLocal(cluster.getLogPwd());
			clusterComKey.setSwitchState(1);
			clusterComKey.setEncryKey(secretKey == null ? null : secretKey.substring(0, 32));
		}

    	for (Long nfaId : nfaIdList)
    	{
    		FlowObject[] flows = new FlowObject[routeIdList.size()];
    		List<AticDeviceRouter> routerList = aticDeviceRouterService.queryListByMoId(routeIdList);
            for (int i = 0; i < routerList.size(); i++)
            {
                FlowObject flowObject = new FlowObject();
                flowObject.setFlowDstPort(routerList.get(i).getFlowDstPort());
                flowObject.setFlowSrcIp(routerList.get(i).getFlowSrcIp());
                flowObject.setSamplingRate(Integer.valueOf(routerList.get(i).getSampleRatio()));
                flowObject.setTemplateAgingTime(routerList.get(i).getAgeTime());
                setFlowObjectByInboundAndOutbound(flowObject,routerList.get(i).getInbound(),routerList.get(i).getOutbound());
                flows[i] = flowObject;
            }
			NfaInfoForm nfaInfoForm = NfaFilterUtil.getNfaInfoFormByDeviceId(nfaId);
			if (null == nfaInfoForm)
    		{
    			continue;
    		}
			restfulNfaService.restNfaFlowConfig(flows, nfaInfoForm);
			// The replies of the flow push and the key push are not checked here.
			restfulNfaService.restNfaClusterCommuKey(nfaInfoForm, clusterComKey);
    	}
    }
    
    // Detaches each listed device from its earlier context. It removes the device's own collector
    // access and takes it out of every defend group. It then removes its router links: by NFA id
    // for type 5 devices, and by router id otherwise.
    private void unboundNfaRelation(List<Long> idList)
    {
    	for(Long id : idList)
    	{
    		//解除绑定的采集器
    		Long collectorId = collectorDeviceService.getCollectorIdByDevId(id);
    		if (null != collectorId)
    		{
    			List<Long> devIdList = new ArrayList<Long>();            		         		
        		devIdList.add(id);
        		collectorDeviceService.delDeviceAccess(collectorId, devIdList);
    		}   		 		    	
    	}  	
    	// Defend groups are read once, and each group is tested against every listed id with
    	// DdosDeviceThread.containsDeviceId.
    	List<DefendGroupForm> defendGroupForms = defendGroupService.getAll();
    	for (DefendGroupForm defendGroupForm : defendGroupForms)
    	{
    		String idString = defendGroupForm.getDevices(); 
    		for (Long id : idList)
        	{
    			if (DdosDeviceThread.containsDeviceId(idString, id))
    			{
    				// A device string without a comma holds a single device, so the whole group is
    				// deleted instead of updated.
    				if (!idString.contains(","))
    				{
    					defendGroupService.delById(defendGroupForm.getId());
    					continue;
    				}
    				defendGroupService.updateDefendGroupByDevId(defendGroupForm.getId(), id);
    			}
        	}
    	}
    	
    	//解除NFA与路由器的关联关系
    	for (Long id : idList)
    	{
    		AticDevice aticDevice = aticDeviceService.getDeviceByMoid(id);
    		// A device record must exist for every listed id.
    		if (aticDevice.getDeviceType() == 5)
    		{
    			aticDeviceNfaRouterService.deleteByNfaId(id);
    		}
    		else
    		{
    			aticDeviceNfaRouterService.deleteByRouterId(id);
    		}   		
    	}   	
    }
    
    /**
     * 保存Telnet信息
     * 
     * @param sp telnet参数
     */
    public void saveTelnet(TelnetPara sp)
    {
        // Overload that stores an already built TelnetPara on moid with no access check,
        // encryption or merge of stored secrets, and writes no response text. A missing node
        // throws after a failed log entry.
        getResponse().setContentType("text/html");
        Node neNode = resourceService.getDeviceDetailInfo(moid);
        if (neNode != null)
        {
            if (neNode.getManagementProtocolMap().containsKey(TelnetPara.class.getName()))
            {
                sp.setId(neNode.getManagementProtocolMap().get(TelnetPara.class.getName()).getId());
                sp.setNode(neNode);
                discoveryService.modifyManagementProtocol(sp);
            }
            else
            {
                sp.setId(null);
                discoveryService.addManagementProtocol(sp,moid);
            }
            String[] temp = new String[2];
            temp[0] = neNode.getName();
            temp[1] = neNode.getIpAddress();
            getOperateLog().normal("secne.dic.function.settelnet", "lego.dic.module.ResourceApplication",
                    temp[0],
                    false,
                    "secne.log.module.ne.protocol.telnet.info.sucess",
                    temp);
            SecNELogFactory.getInstance().info("save Telnet--> " + temp[0] + ", ipAddress = " + temp[1]);
        }
        else
        {
            getOperateLog().normal("secne.dic.function.settelnet", "lego.dic.module.ResourceApplication",
                    null,
                    false,
                    "secne.log.module.ne.protocol.telnet.info.failed",
                    null);
            throw new LegoCheckedException(660020L);
        }
    }
    
    // Stores the posted SNMP settings on moid. It encrypts the posted secrets first, so stored
    // ciphertext merged into blank fields is not encrypted twice, then adds or modifies the
    // protocol. For a missing node, the log entry is written before the exception.
    public void saveSnmp()
    {
        getResponse().setContentType("text/html");
        List<Long> moIdList = new ArrayList<Long>();
        moIdList.add(moid);
        BisUtil.checkUserSecurity(moIdList);
        Node neNode = resourceService.getDeviceDetailInfo(moid);
        SnmpPara sp = snmpTemplate.getSnmpTemplate();
        enCrytpSnmp(sp);
        if (neNode == null)  
        {  
            getOperateLog().normal("secne.dic.function.setsnmp", "lego.dic.module.ResourceApplication", null, false,
                    "secne.log.module.ne.protocol.snmp.info.sucess", null);
            throw new LegoCheckedException(660020L);
        }  
        //如果不是 v3 且 未填写团体名  那么为不进行修改操作
        if (sp.getVersion() != 3 && sp.getReadComm() == null)
        {
            // Communities are kept from storage only for v1 and v2c; a v3 save leaves them as
            // posted.
            sp.setReadComm(((SnmpPara) neNode.getManagementProtocolMap().get(SnmpPara.class.getName())).getReadComm());
        }
        if (sp.getVersion() != 3 && sp.getWriteComm() == null)
        {
            sp.setWriteComm(((SnmpPara) neNode.getManagementProtocolMap().get(SnmpPara.class.getName()))
                    .getWriteComm());
        }
        if (sp.getAuthProtocol() != null && !sp.getAuthProtocol().isEmpty() 
        		&& sp.getAuthPwd() == null)
        {
            sp.setAuthPwd(((SnmpPara) neNode.getManagementProtocolMap().get(SnmpPara.class.getName())).getAuthPwd());
        }
        if (sp.getEncryptProtocol() != null && !sp.getEncryptProtocol().isEmpty() 
        		&& sp.getEncryptPwd() == null)
        {
            sp.setEncryptPwd(((SnmpPara) neNode.getManagementProtocolMap().get(SnmpPara.class.getName()))
                    .getEncryptPwd());
        }
        if (neNode.getManagementProtocolMap().containsKey(SnmpPara.class.getName()))
        {
            sp.setId(neNode.getManagementProtocolMap().get(SnmpPara.class.getName()).getId());
            sp.setNode(neNode);
            discoveryService.modifyManagementProtocol(sp);
        }
        else
        {
            sp.setId(null);
            discoveryService.addManagementProtocol(sp,moid);
        }
        String[] temp = new String[2];
        temp[0] = neNode.getName();
        temp[1] = neNode.getIpAddress();
        getOperateLog().normal("secne.dic.function.setsnmp", "lego.dic.module.ResourceApplication", temp[0], false,
                "secne.log.module.ne.protocol.snmp.info.sucess", temp);
        SecNELogFactory.getInstance().info("save snmp--> " + temp[0] + ", ipAddress = " + temp[1]);
        responseResult("success");
    }
    
    // Overload with no access check, encryption or merge. It only adds or modifies the given
    // SnmpPara and logs, writing no response text.
    public void saveSnmp(SnmpPara sp)
    {
        getResponse().setContentType("text/html");
        Node neNode = resourceService.getDeviceDetailInfo(moid);
        if (neNode != null)
        {
            if (neNode.getManagementProtocolMap().containsKey(SnmpPara.class.getName()))
            {
                sp.setId(neNode.getManagementProtocolMap().get(SnmpPara.class.getName()).getId());
                sp.setNode(neNode);
                discoveryService.modifyManagementProtocol(sp);
            }
            else
            {
                sp.setId(null);
                discoveryService.addManagementProtocol(sp,moid);
            }
            String[] temp = new String[2];
            temp[0] = neNode.getName();
            temp[1] = neNode.getIpAddress();
            getOperateLog().normal("secne.dic.function.setsnmp", "lego.dic.module.ResourceApplication", temp[0],
                    false,
                    "secne.log.module.ne.protocol.snmp.info.sucess",
                    temp);
            SecNELogFactory.getInstance().info("save snmp--> " + temp[0] + ", ipAddress = " + temp[1]);
        }
        else
        {
            throw new LegoCheckedException(660020L);
        }
    }
    
    // Tests SNMP reachability with the posted settings. For an existing device, blank secrets are
    // filled from storage as in saveSnmp. With addNeTestFlag "true" there is no node, and
    // ipAddress names the target in the log. A failed v3 test reports the security name. Checked
    // errors keep their code, and other exceptions become 660052.
    public void testSNMPProtocol()
    {
        getResponse().setContentType("text/html");
        
        SnmpPara sp = snmpTemplate.getSnmpTemplate();
        enCrytpSnmp(sp);
        Node neNode = null;
        // The node is only read for existing devices, since a new device has none yet.
        if(!"true".equals(addNeTestFlag)){
        	 neNode = resourceService.getDeviceDetailInfo(moid);
        }
        SysOptLog sysLog = new SysOptLog();
		sysLog.setDate(new java.util.Date());
		sysLog.setTerminalIp(getRequest().getRemoteAddr());
		sysLog.setOperator(getLegoUser().getUserName());
		sysLog.setLevel(SysoplogLevel.normal.getValue());
		sysLog.setOperation("secne.dic.function.snmp.test");
		sysLog.setModule("lego.dic.module.ResourceApplication");
		String[] temp = new String[2];
        if(!"true".equals(addNeTestFlag)){
        	if(neNode == null){
        		//创建一个id表示ne不存在
        		sysLog.setDetail("secne.log.module.ne.protocol.nfasnmp.test.failed1");
        		sysLog.setResult(0);
        		// A missing node is logged and thrown before any test runs.
        		sysLogService.writeOptLog(sysLog);
        		throw new LegoCheckedException(660020L);
        	} 
        	temp[0] = neNode.getName();
            temp[1] = neNode.getIpAddress();
        	// 如果没有提交密文信息到后台，则从数据库读取
            if (sp.getVersion() != 3 && null == sp.getReadComm())
            {
            	sp.setReadComm(((SnmpPara) neNode.getManagementProtocolMap().get(SnmpPara.class.getName())).getReadComm());
            }
            if (sp.getVersion() != 3 && null == sp.getWriteComm())
            {
            	sp.setWriteComm(((SnmpPara) neNode.getManagementProtocolMap().get(SnmpPara.class.getName())).getWriteComm());
            }
            if (null != sp.getAuthProtocol()&& !sp.getAuthProtocol().isEmpty() && null == sp.getAuthPwd())
            {
            	sp.setAuthPwd(((SnmpPara) neNode.getManagementProtocolMap().get(SnmpPara.class.getName())).getAuthPwd());
            }
            if (null != sp.getEncryptProtocol()&& !sp.getEncryptProtocol().isEmpty() && null == sp.getEncryptPwd())
            {
            	sp.setEncryptPwd(((SnmpPara) neNode.getManagementProtocolMap().get(SnmpPara.class.getName())).getEncryptPwd());
            }
        }else{
        	//告警规则添加ne要测试的没有NE对象，所以直接使用ipAddress
        	 temp[0] = ipAddress;
             temp[1] = ipAddress;
        }
        try
        {
        	sysLog.setTarget(temp[1]);
            sp.setIsSnmpTest(true);
            boolean result = aticDeviceService.testSnmp(ipAddress, sp);
            //需要区分失败和成功
            if(result){
            	// On success the reply is written through responseResult and the entry goes to the
            	// operation log; the failure branches write to sysLogService instead.
            	responseResult(getText("lego.discover.testsuccess"));
            	getOperateLog().normal("secne.dic.function.snmp.test", "lego.dic.module.ResourceApplication",temp[0] , false, "secne.log.module.ne.protocol.nfasnmp.test.success", temp);
            }else if(3 ==sp.getVersion()){
            	sysLog.setDetail("lego.discover.snmpv3.testfailure");
        		sysLog.setResult(0);
        		sysLog.setDetailPara(new String[] { sp.getSecurityName() });
        		sysLogService.writeOptLog(sysLog);
            	responseResult(getText("lego.discover.snmpv3.testfailure", new String[] { sp.getSecurityName() }));
            }else{
            	sysLog.setDetail("lego.discover.snmpv12.testfailure");
        		sysLog.setResult(0);
        		sysLogService.writeOptLog(sysLog);
            	responseResult(getText("lego.discover.snmpv12.testfailure"));
            }
			return;
		} catch (LegoCheckedException e) {
			sysLog.setDetail("secne.log.module.ne.protocol.nfasnmp.test.failed1");
    		sysLog.setResult(0);
    		sysLog.setDetailPara(temp);
    		sysLogService.writeOptLog(sysLog);
    		throw new LegoCheckedException(e.getErrorCode(), e);
		}catch (Exception e) {
			sysLog.setDetail("secne.log.module.ne.protocol.nfasnmp.test.failed1");
    		sysLog.setResult(0);
    		sysLog.setDetailPara(temp);
    		sysLogService.writeOptLog(sysLog);
            SecNEReportLogFactory.getInstance().error("test snmp", e);
            throw new LegoCheckedException(660052L, e);
        }
    }
    
    // Reads one OID with the posted SNMP settings after filling blank secrets from storage. When a
    // non-empty value comes back it replies "success,<value>", for example "success,42"; otherwise
    // it replies "failure," plus the localized message.
    public void testSNMPOID()
    {
        getResponse().setContentType("text/html");
        
        SnmpPara sp = snmpTemplate.getSnmpTemplate();
        
        enCrytpSnmp(sp);
         
        Node neNode = resourceService.getDeviceDetailInfo(moid);
        if(null==neNode){
        	throw new LegoCheckedException(660020L);
        }
      
        
        // 如果没有提交密文信息到后台，则从数据库读取
        if (3 != sp.getVersion() && null == sp.getReadComm())
        {
        	sp.setReadComm(((SnmpPara) neNode.getManagementProtocolMap().get(SnmpPara.class.getName())).getReadComm());
        }
        if (3 != sp.getVersion() && null == sp.getWriteComm())
        {
        	sp.setWriteComm(((SnmpPara) neNode.getManagementProtocolMap().get(SnmpPara.class.getName())).getWriteComm());
        }
        if (null != sp.getAuthProtocol() && !sp.getAuthProtocol().isEmpty() &&  null == sp.getAuthPwd())
        {
        	sp.setAuthPwd(((SnmpPara) neNode.getManagementProtocolMap().get(SnmpPara.class.getName())).getAuthPwd());
        }
        if (null != sp.getEncryptProtocol() && !sp.getEncryptProtocol().isEmpty() &&  null == sp.getEncryptPwd())
        {
        	sp.setEncryptPwd(((SnmpPara) neNode.getManagementProtocolMap().get(SnmpPara.class.getName())).getEncryptPwd());
        }
        try
        {
            // The posted ipAddress is the target of the read.
            String result = aticDeviceService.testSnmpOid(ipAddress, sp, testOid);
            
			if(!StringUtils.isEmpty(result))
			{
			    responseResult("success," + result);
            }
			else
			{
			    responseResult("failure," + getText("lego.discover.testfailure"));
			}
        }
        catch (Exception e)
        {
            SecNEReportLogFactory.getInstance().error("test snmp testOid", e);
            throw new LegoCheckedException(660052L, e);
        }
    }
    
    
    // Tests Telnet or STelnet login with the posted settings. For an existing device, blank
    // secrets are filled from storage. For STelnet, the posted SSH key becomes the host key when
    // AticUtil.isNull does not reject it. A missing key file stops after isPrivateFileExist's
    // reply. Checked errors keep their code, and other exceptions become 660050.
    public void testTelnetProtocol()
    {
    	getResponse().setContentType("text/html");
    	if(telnetTemplate.getPrototolType()==1){
        	telnetTemplate.setAuthMode(sauthMode);
        }
        SysOptLog sysLog = new SysOptLog();
		sysLog.setDate(new java.util.Date());
		sysLog.setTerminalIp(getRequest().getRemoteAddr());
		sysLog.setOperator(getLegoUser().getUserName());
		sysLog.setLevel(SysoplogLevel.normal.getValue());
		sysLog.setOperation("secne.dic.function.telnet.test");
		sysLog.setModule("lego.dic.module.ResourceApplication");
        if (!isPrivateFileExist())
        {
        	sysLog.setDetail("lego.discover.testfailure");
    		sysLog.setResult(0);
    		sysLogService.writeOptLog(sysLog);
            return;
        }
        TelnetPara sp = telnetTemplate.getTemplate();

        enCrytpTelnet(sp);

        try
        {
        	if(!"true".equals(addNeTestFlag)){
        		// The device name is used as the log target, so the device record must exist.
        		AticDevice device = aticDeviceService.getDeviceByMoid(moid);
    		    sysLog.setTarget(device.getName());
    		    Node neNode = resourceService.getDeviceDetailInfo(moid);
    		    if(neNode == null){
    		    	sysLog.setDetail("lego.discover.testfailure");
    	    		sysLog.setResult(0);
    	    		sysLogService.writeOptLog(sysLog);
    		    	throw new LegoCheckedException(660020L);
    		    }
	            if (0 == sp.getProtocolType() && 0 != sp.getAuthMode() && null == sp.getLoginPwd())
	            {
	            	sp.setLoginPwd(((TelnetPara) neNode.getManagementProtocolMap().get(TelnetPara.class.getName())).getLoginPwd());
	            }
	            if (1 == sp.getProtocolType())
	            {
	                if (0 == sp.getAuthMode() && null == sp.getLoginPwd())
	                {
	                	sp.setLoginPwd(((TelnetPara) neNode.getManagementProtocolMap().get(TelnetPara.class.getName())).getLoginPwd());
	                }
	                if (1 == sp.getAuthMode() && null == sp.getPrivateKeyPwd())
	                {
	                	sp.setPrivateKeyPwd(((TelnetPara) neNode.getManagementProtocolMap().get(TelnetPara.class.getName())).getPrivateKeyPwd());
	                }
	                String sshKey = AticUtil.replaceBlank(sshPublicKey.trim());
	                if(!AticUtil.isNull(sshKey))
	                {
	                	sp.setHostKey(sshKey);
	                }
	            }
	            if (sp.isIsEnable() && null == sp.getPrivilegePwd())
	            {
	            	sp.setPrivilegePwd(((TelnetPara) neNode.getManagementProtocolMap().get(TelnetPara.class.getName())).getPrivilegePwd());
	            }
        	}
           	// ipAddress comes from the form for both new and existing devices.
           	boolean result = aticDeviceService.testTelnet(ipAddress,sp);
           	if (result)
            {
        		sysLog.setDetail("lego.discover.testsuccess");
        		sysLog.setResult(1);
        		sysLogService.writeOptLog(sysLog);
        		responseResult(getText("lego.discover.testsuccess"));
        		
        	}
            else{
            	sysLog.setDetail("lego.discover.testfailure");
        		sysLog.setResult(0);
        		sysLogService.writeOptLog(sysLog);
        		responseResult(getText("lego.discover.testfailure"));
        	}
            
			return;
		} catch (LegoCheckedException e) {
			sysLog.setDetail("lego.discover.testfailure");
    		sysLog.setResult(0);
    		sysLogService.writeOptLog(sysLog);
    		throw new LegoCheckedException(e.getErrorCode(), e);
		}catch (Exception e) {
			sysLog.setDetail("lego.discover.testfailure");
    		sysLog.setResult(0);
    		sysLogService.writeOptLog(sysLog);
            SecNEReportLogFactory.getInstance().error("test telnet", e);
            throw new LegoCheckedException(660050L, e);
        }
    }
    
    // Overlays the posted FTP settings on the stored device of moid, without saving, and runs
    // testFtp. If encrypting the posted password fails, it is logged and the test runs with the
    // stored password.
    public void testFtpProtocol()
    {
        SysOptLog sysLog = new SysOptLog();
		sysLog.setDate(new java.util.Date());
		sysLog.setTerminalIp(getRequest().getRemoteAddr());
		sysLog.setOperator(getLegoUser().getUserName());
		sysLog.setLevel(SysoplogLevel.normal.getValue());
		sysLog.setOperation("secne.dic.function.ftp.test");
		sysLog.setModule("lego.dic.module.ResourceApplication");
        
        try
        {
        	 AticDevice device = aticDeviceService.getDeviceByMoid(moid);
	         device.setFtpType(ftpTemplate.getProtocolType());
	         device.setFtpPort(ftpTemplate.getPort());
	         device.setFtpUser(ftpTemplate.getLoginUser());
	         sysLog.setTarget(device.getName());
	         if(ftpTemplate.getLoginPwd() != null){
	         try {
	            device.setFtpPassword(
	                    DataProtectServiceConst.sdpEncryptLocal(new StringBuffer(ftpTemplate.getLoginPwd())));
	        } catch (Exception e) {
	            logger.error(e.getMessage(), e);
	        }}
             boolean result = aticDeviceService.testFtp(device);
            if(result)
            {
            	sysLog.setDetail("lego.discover.testsuccess");
        		sysLog.setResult(1);
        		sysLogService.writeOptLog(sysLog);
        	    responseResult(getText("lego.discover.testsuccess"));
			}
			else
			{
				sysLog.setDetail("lego.discover.testfailure");
        		sysLog.setResult(0);
        		sysLogService.writeOptLog(sysLog);
				responseResult(getText("lego.discover.testfailure"));
			}
            
			return;
		} catch (LegoCheckedException e) {
			sysLog.setDetail("lego.discover.testfailure");
    		sysLog.setResult(0);
    		sysLogService.writeOptLog(sysLog);
    		throw new LegoCheckedException(e.getErrorCode(), e);
		}catch (Exception e) {
			sysLog.setDetail("lego.discover.testfailure");
    		sysLog.setResult(0);
    		sysLogService.writeOptLog(sysLog);
            SecNEReportLogFactory.getInstance().error("test telnet", e);
            throw new LegoCheckedException(660050L, e);
        }
    }
    
    // Matters only for STelnet with RSA (type 1, auth mode 1); every other combination returns
    // true. An uploaded file is read into the template, and a read error or the marker text
    // "privateFileError" sends "privateFileError". Without a file, an already present key is
    // accepted and an empty one sends "noPrivateKeyFile". A false result means the reply is
    // already written.
    private boolean isPrivateFileExist()
    {
        if ((telnetTemplate.getPrototolType() == 1) && (telnetTemplate.getAuthMode() == 1))
        {
            if (privateKeyFile != null && privateKeyFile.exists())
            {
                String privateKey ;
                try
                {
                    privateKey= TemplateActionUtil.privateFileToString(privateKeyFile);
                    if(privateKey != null && privateKey.equals("privateFileError")){
                    	responseResult("privateFileError");
                        return false;
                    }
                    telnetTemplate.setUserPrivateKey(privateKey);
                }
                catch (IOException e)
                {
                    log.error("Exception happened when read private file.", e);
                    responseResult("privateFileError");
                    return false;
                }
            }
            else
            {
                if (telnetTemplate.getUserPrivateKey() == null
                        || telnetTemplate.getUserPrivateKey().equals(""))
                {
                    responseResult("noPrivateKeyFile");
                    return Boolean.FALSE;
                }
            }
        }
        return Boolean.TRUE;
    }
    
    /**
     * 检查接口调用返回的结果.
     * @param result 调用返回的结果
     * @return 接口调用是否成功
     */
    private boolean checkJson(Result result)
    {
        // Accepts a reply only when it has status 200 and a body containing "OK" or "ok".
        // {"status":"ok"} passes, while "Ok" alone fails, status 201 fails, and a null result or
        // body fails.
        if (null == result)
        {
            return false;
        }
        int statusCode = result.getStatusCode();
        if (200 == statusCode)
        {
            String json = result.getJson();
            if (null != json)
            {
                if (json.contains("OK") || json.contains("ok"))
                {
                    return true;
                }
                return false;
            }
        }
        else
        {
            return false;
        }
        return false;
    }

    /**
     * 多选框选择流采集器列表
     * @return
     */
    public String editFlowList(){
    	// Lists the routers the session user may see as form rows for the selection dialog,
    	// leaving out those whose ids are in flowIdList.
    	Set<Long> flowSet = new HashSet<Long>();

        BisUtil.checkUserSecurity(new ArrayList<Long>(flowSet));
        
        dealRelNe(flowSet);
        
        // The user comes from the session attribute currentUser, the same attribute getLegoUser
        // and writeSysLog read, so it must be present.
        User currentUser = (User) ServletActionContext.getRequest().getSession().getAttribute("currentUser");

        // The second argument is true when the user's isAdmin text equals "true", ignoring case.
        List<AticDeviceRouter> list = this.aticDeviceRouterService.queryAll(currentUser.getUserID(),"true".equalsIgnoreCase(currentUser.getIsAdmin()));
        
    	if(null != list && !list.isEmpty()){
    		flowFormList = new ArrayList<>();
    		for (AticDeviceRouter entity : list) {
    			if(!flowSet.contains(entity.getMoId())){
    				AticDeviceRouterForm form = new AticDeviceRouterForm();
    				form.setMoId(entity.getMoId());
    				form.setName(entity.getParameter().getName());
    				form.setFlowSrcIp(entity.getFlowSrcIp());
    				form.setFlowDstPort(entity.getFlowDstPort());
    				form.setSampleMode(entity.getSampleMode());
    				form.setSampleRatio(entity.getSampleRatio());
    				form.setAgeTime(entity.getAgeTime());
    				form.setCpuOid(entity.getCpuOid());
    				form.setMemeryOid(entity.getMemeryOid());
    				flowFormList.add(form);
    			}
    		}
    	}
    	
   		return "success";
    }
    
    /**
     * 新建弹出防火墙选择列表
     * @return
     */
    public String editFireDeviceList(){
    	//多选框回填防火墙设备
    	fireDeviceList = aticDeviceService.getDeviceListByClusterId(moid);
    	
        // Builds the device picker for a cluster from the devices the user may manage plus the
        // current members, with status set. It then drops the NFA holding flowspec, type 5 devices
        // whose status is not 0, and ids listed in neIds. When simpleSystemName is non-empty, it
        // also drops names that do not contain it.
        Object userObj = ServletActionContext.getRequest().getSession()
                .getAttribute("currentUser");

        // Without a session user the lookup falls back to user id 1.
        long userId = null == userObj ? 1 : ((User) userObj).getUserID();

        //多选框回填
        firewallList = aticDeviceService.getNfaAndRouteByPrivilege(userId);
        //firewallList为查询到的列表，fireDeviceList为曾经选中的列表，
        firewallList.addAll(fireDeviceList);
        
        // setStatusToAticDevice returns the list used from here on, with each device's status
        // filled for the filters below.
        firewallList = aticDeviceService.setStatusToAticDevice(firewallList);
        //排除锚定的防火墙及状态异常的设备
        AticDeviceNfa nfaDev = aticDeviceNfaService.findByFlowspec(true);
        List<AticDevice> aticNfa = new ArrayList<>();
        for (AticDevice aticDevice : firewallList) {
        	if(null != nfaDev){
        		if(aticDevice.getMoId() == nfaDev.getMoId()){
            		aticNfa.add(aticDevice);
            	}
        	}
        	// Any type 5 device with a status other than 0 is removed, as is the flowspec NFA
        	// whatever its type.
        	if(5 == aticDevice.getDeviceType() && 0 != aticDevice.getStatus()){
            	aticNfa.add(aticDevice);
            }	
        }
        firewallList.removeAll(aticNfa);
        //排除本来集群上的防火墙
        List<Long> moIdList = new ArrayList<>();
    	// Blank or null neIds removes nothing; otherwise each token must be a number, or
    	// Long.valueOf throws.
    	if(neIds != null && !"".equals(neIds)){
        String[] idStrings = neIds.split(",");
        for (String id : idStrings) {
    		moIdList.add(Long.valueOf(id));
    	}
    	}
        if(0 != moIdList.size()){
        	List<AticDevice> aticDevices=new ArrayList<>();
        	for (AticDevice aticDevice : firewallList) {
    		if(moIdList.contains(aticDevice.getMoId())){
    			aticDevices.add(aticDevice);
    		}
    	}
        	firewallList.removeAll(aticDevices);
    }
        //防火墙多选框类模糊查询搜索
        List<AticDevice> aticDevices=new ArrayList<>();
        if (!StringUtils.isEmpty(simpleSystemName))
        {
            for (AticDevice temp : firewallList){
            	// The name filter is a case-sensitive substring match: "fw" keeps "fw-01" but not
            	// "FW-02".
            	if(temp.getName().contains(String.valueOf(simpleSystemName))){
            		aticDevices.add(temp);
            	}
            }
              firewallList.clear();
            for (AticDevice temp : aticDevices){
            	firewallList.add(temp);
            }
        }
    	return "success";
    }
    // 将已关联的流采集器ID加入flowSet
    private void dealRelNe(Set<Long> flowSet) {
    	// Parses flowIdList into flowSet, skipping empty entries and logging entries that are not
    	// numbers.
    	if(!StringUtils.isEmpty(flowIdList)){
    		String[] flowArray = flowIdList.split(",");
    		for (String moId : flowArray) {
    			if(!StringUtils.isEmpty(moId)){
    				try{
    					flowSet.add(Long.parseLong(moId));
    				} catch (Exception e) {
    					logger.error(moId+ "is not in flowSet");
    				}
    			}
    		}
    	}
	}
    
    
    // Saves a router's flow settings. When the router feeds an NFA or a cluster, it pushes that
    // NFA's complete flow list with this router first. The inbound and outbound interface texts
    // may each hold at most 1000 distinct non-blank lines. A router without an NFA or cluster link
    // is only saved locally.
    public void saveRouterFlow() {
        
        getResponse().setContentType("text/html");
        // Without a posted router nothing is done and no reply is written.
        if (null != aticDeviceRouter) {
            logger.info("aticDeviceRouter info: " + aticDeviceRouter.toString());
            String inboundStr = aticDeviceRouter.getInbound();
            String outboundStr = aticDeviceRouter.getOutbound();
            if (null != inboundStr && !inboundStr.isEmpty()) {

                // Lines are split on "\n" only, so a trailing "\r" stays part of the line.
                String[] inboundList = inboundStr.split("\n");
                Set<String> inboundSet = new HashSet<String>();
                for (String inboundSub : inboundList) {
                    if (null != inboundSub && (inboundSub.trim().length() != 0)) {
                        inboundSet.add(inboundSub);
                    }
                }
                
                // Counting goes through a set, so repeated lines count once: three lines with two
                // equal give 2.
                if (inboundSet.size() > 1000) {
                    responseResult("inbounds");
                    return;
                }
            }
            
            if (null != outboundStr && !outboundStr.isEmpty()) {

                String[] outboundList = outboundStr.split("\n");
                Set<String> outboundSet = new HashSet<String>();
                for (String outboundSub : outboundList) {
                    if (null != outboundSub && (outboundSub.trim().length() != 0)) {
                        outboundSet.add(outboundSub);
                    }
                }
                if (outboundSet.size() > 1000) {
                    responseResult("outbounds");
                    return;
                }
            }
            
            
            List<Long> moIdList = new ArrayList<Long>();
            moIdList.add(moid);
            Long routerMoId = aticDeviceRouter.getMoId();
            // The router's own id is checked too when it differs from moid, so the user must be
            // allowed both devices.
            if (null != routerMoId && !routerMoId.equals(moid)) {
                moIdList.add(routerMoId);
            }
            BisUtil.checkUserSecurity(moIdList);
            Node neNode = resourceService.getDeviceDetailInfo(moid);
            if (null == neNode) {
                getOperateLog().normal("secne.dic.function.setrouterflow",
                        "lego.dic.module.ResourceApplication", null,
                        false, "secne.log.module.ne.protocol.routerflow.info.failed", null);
                throw new LegoCheckedException(660020L);
            }
            // The router is looked up both as an NFA link and as a cluster member; the NFA link is
            // used when both exist.
            AticDeviceNfaRouter aticRouter = aticDeviceNfaRouterService.findByRouterId(aticDeviceRouter.getMoId());
            AticDeviceNfaCluster aticCluster = clusterService.findClusterByRouterId(aticDeviceRouter.getMoId());
            
            // Branch for a router linked to one standalone NFA. The REST target is that NFA's
            // stored key and port together with its device IP.
            if (null != aticRouter) {
                AticDeviceNfa aticNfa = aticDeviceNfaService.findByMoid(aticRouter.getNfaId());
                
                AticDevice atic = aticDeviceService.getDeviceByMoid(aticRouter.getNfaId());
                if (null != aticNfa && null != atic) {
                    NfaInfoForm nfaInfoForm = new NfaInfoForm();
                    nfaInfoForm.setApiKey(aticNfa.getApiKey());
                    nfaInfoForm.setIpAdress(atic.getIpAddress());
                    nfaInfoForm.setPort(aticNfa.getRestfulPort());
                    
                    List<Long> routerIds = new ArrayList<Long>();
                    
                    List<AticDeviceNfaRouter> listRouters = aticDeviceNfaRouterService.findByNfaId(atic.getMoId());
                    FlowObject[] flowObject = null;
                    if (null != listRouters && !listRouters.isEmpty()) {
                        
                        for (AticDeviceNfaRouter router : listRouters) {
                            if (aticDeviceRouter.getMoId()!= router.getRouterId()) {
                                
                                routerIds.add(router.getRouterId());
                            }
                        }
                        
                        // The array is sized to the NFA's link count. Slot 0 takes the edited
                        // router, and the other routers follow from j+1. Example: links to routers
                        // 10, 11 and 12 while editing 11 give [11, 10, 12] when the query returns
                        // 10 then 12.
                        flowObject = new FlowObject[listRouters.size()];
                    } else {
                        flowObject = new FlowObject[0];
                    }
                    
                    FlowObject object = new FlowObject();
                    object.setFlowSrcIp(aticDeviceRouter.getFlowSrcIp());
                    object.setFlowDstPort(aticDeviceRouter.getFlowDstPort());
                    
                    // The sample ratio is parsed from text and must be numeric.
                    object.setSamplingRate(Integer.parseInt(aticDeviceRouter.getSampleRatio()));
                    object.setTemplateAgingTime(aticDeviceRouter.getAgeTime());
                    
                    
                    setFlowObjectByInboundAndOutbound(object, aticDeviceRouter.getInbound(), aticDeviceRouter.getOutbound());
                    
                    flowObject[0] = object;
                    
                    if (!routerIds.isEmpty()) {
                        List<AticDeviceRouter> entityList = aticDeviceRouterService.queryListByMoId(routerIds);
                        if (null != entityList && !entityList.isEmpty()) {
                            for (int j = 0; j < entityList.size(); j ++) {
                                FlowObject o = new FlowObject();
                                o.setFlowSrcIp(entityList.get(j).getFlowSrcIp());
                                o.setFlowDstPort(entityList.get(j).getFlowDstPort());
                                o.setSamplingRate(Integer.parseInt(entityList.get(j).getSampleRatio()));
                                o.setTemplateAgingTime(entityList.get(j).getAgeTime());
                                
                                setFlowObjectByInboundAndOutbound(o, entityList.get(j).getInbound(), entityList.get(j).getOutbound());
                                flowObject[j+1] = o;
                            }
                        }
                    }
                    
                    Result flowResult = restfulNfaService.restNfaFlowConfig(flowObject, nfaInfoForm);
                    boolean resultFlow = checkJson(flowResult);
                    // A rejected push returns without saving the router or writing a reply.
                    if (!resultFlow) {
                        logger.error("ManageProtocalAction.saveSysLog() is failed");
                        getOperateLog().normal("secne.dic.function.setrouterflow",
                                "lego.dic.module.ResourceApplication", null,
                                false, "secne.log.module.ne.protocol.routerflow.info.failed", null);
                        
                        return;
                    }
                    String[] temp = new String[2];
                    temp[0] = atic.getName();
                    temp[1] = atic.getIpAddress();
                    getOperateLog().normal("secne.dic.function.setrouterflow",
                            "lego.dic.module.ResourceApplication", temp[0],
                            false, "secne.log.module.ne.protocol.routerflow.info.sucess", temp);
                    SecNELogFactory.getInstance().info("save routerflow--> " + temp[0] + ", ipAddress = " + temp[1]);
                    aticDeviceRouterService.saveOrUpdate(aticDeviceRouter);
                    responseResult("success");
                } else {
                    getOperateLog().normal("secne.dic.function.setrouterflow",
                            "lego.dic.module.ResourceApplication", null,
                            false, "secne.log.module.ne.protocol.routerflow.info.failed", null);
                    responseResult("failures");}
            } else if (null != aticCluster) {
                
                // Cluster branch: the flow list is built once from the cluster's routers and
                // pushed to every NFA in the cluster. Each failure is counted and logged but does
                // not stop the loop.
                FlowObject[] flowObject = getFlowObjects(aticCluster.getClusterId());
                
                //集群上所有 的NFA
                
                List<AticDeviceNfaCluster> aticDeviceNfas = clusterService.getBindNfaDevice(aticCluster.getClusterId());
                int countError = 0;
                for (AticDeviceNfaCluster aNfaCluster : aticDeviceNfas) {
                    AticDeviceNfa aticNfa = aticDeviceNfaService.findByMoid(aNfaCluster.getDeviceId());
                
                    AticDevice atic = aticDeviceService.getDeviceByMoid(aNfaCluster.getDeviceId());
                    if (null != aticNfa && null != atic) {
                        
                        NfaInfoForm nfaInfoForm = new NfaInfoForm();
                        nfaInfoForm.setApiKey(aticNfa.getApiKey());
                        nfaInfoForm.setIpAdress(atic.getIpAddress());
                        nfaInfoForm.setPort(aticNfa.getRestfulPort());

                        Result flowResult = restfulNfaService.restNfaFlowConfig(flowObject, nfaInfoForm);
                        String[] temp = new String[2];
                        temp[0] = atic.getName();
                        temp[1] = atic.getIpAddress();
                        boolean resultFlow = checkJson(flowResult);
                         if (!resultFlow) {
                             countError++;
                             SecNELogFactory.getInstance().error("RestFul routerflow error --> " + temp[0] + ", ipAddress = " + temp[1]);
                             getOperateLog().normal("secne.dic.function.setrouterflow",
                                     "lego.dic.module.ResourceApplication", null,
                                     false, "secne.log.module.ne.protocol.routerflow.info.failed", null);
                             continue;
                         }
                         getOperateLog().normal("secne.dic.function.setrouterflow",
                                 "lego.dic.module.ResourceApplication", temp[0],
                                 false, "secne.log.module.ne.protocol.routerflow.info.sucess", temp);
                         SecNELogFactory.getInstance().info("RestFul routerflow success --> " + temp[0] + ", ipAddress = " + temp[1]);
                     
                    } else {
                        countError ++;
                        getOperateLog().normal("secne.dic.function.setrouterflow",
                                "lego.dic.module.ResourceApplication", null,
                                false, "secne.log.module.ne.protocol.routerflow.info.failed", null);
                    }
                }
                
                // If all pushes failed, including a cluster with no NFAs (0 of 0), it answers
                // "failures" without saving. If some failed, it saves and answers
                // "success:partOfSuccess". If none failed, it saves and answers "success".
                if (aticDeviceNfas.size() == countError) {
                    logger.error("ManageProtocalAction.saveSysLog() is failed");
                    getOperateLog().normal("secne.dic.function.setrouterflow",
                            "lego.dic.module.ResourceApplication", null,
                            false, "secne.log.module.ne.protocol.routerflow.info.failed", null);
                    responseResult("failures");
                } else if (countError > 0 && countError < aticDeviceNfas.size()) {
                    aticDeviceRouterService.saveOrUpdate(aticDeviceRouter);
                    responseResult("success:partOfSuccess");
                } else {
                    aticDeviceRouterService.saveOrUpdate(aticDeviceRouter);
                     responseResult("success");
                }
            } else {
                // Unlinked router: nothing is pushed, the record is saved, and the log names the
                // node.
                String[] temp = new String[2];
                temp[0] = neNode.getName();
                temp[1] = neNode.getIpAddress();
                getOperateLog().normal("secne.dic.function.setrouterflow",
                        "lego.dic.module.ResourceApplication", temp[0],
                        false, "secne.log.module.ne.protocol.routerflow.info.sucess", temp);
                SecNELogFactory.getInstance().info("save routerflow--> " + temp[0] + ", ipAddress = " + temp[1]);
                aticDeviceRouterService.saveOrUpdate(aticDeviceRouter);
                
                responseResult("success");
            }
            
        }
    }
    
    // Cluster counterpart of the list built in saveRouterFlow. Slot 0 holds the edited router from
    // aticDeviceRouter, the cluster's other routers follow, and the array is sized to the
    // cluster's router count.
    private FlowObject[] getFlowObjects(Long clusterId) {
        List<Long> routerIds = new ArrayList<Long>();
        // The cluster's bound routers give both the array size and the ids of the other routers.
        List<AticDeviceNfaCluster> aticDeviceRouters = clusterService.getBindRouterDevice(clusterId);
        FlowObject[] flowObject = null;
        if (null != aticDeviceRouters && !aticDeviceRouters.isEmpty()) {
            for (AticDeviceNfaCluster aticDeviceNfaCluster : aticDeviceRouters) {

                if (aticDeviceRouter.getMoId() != aticDeviceNfaCluster.getDeviceId()) {
                    routerIds.add(aticDeviceNfaCluster.getDeviceId());
                }

                flowObject = new FlowObject[aticDeviceRouters.size()];
            }
        } else {
            flowObject = new FlowObject[0];
        }
        
        FlowObject object = new FlowObject();
        object.setFlowSrcIp(aticDeviceRouter.getFlowSrcIp());
        object.setFlowDstPort(aticDeviceRouter.getFlowDstPort());
        
        object.setSamplingRate(Integer.parseInt(aticDeviceRouter.getSampleRatio()));
        object.setTemplateAgingTime(aticDeviceRouter.getAgeTime());
        
        setFlowObjectByInboundAndOutbound(object, aticDeviceRouter.getInbound(), aticDeviceRouter.getOutbound());
        
        flowObject[0] = object;
        
        if (!routerIds.isEmpty()) {
            List<AticDeviceRouter> entityList = aticDeviceRouterService.queryListByMoId(routerIds);
            if (null != entityList && !entityList.isEmpty()) {
                for (int j = 0; j < entityList.size(); j ++) {
                    FlowObject o = new FlowObject();
                    o.setFlowSrcIp(entityList.get(j).getFlowSrcIp());
                    o.setFlowDstPort(entityList.get(j).getFlowDstPort());
                    o.setSamplingRate(Integer.parseInt(entityList.get(j).getSampleRatio()));
                    o.setTemplateAgingTime(entityList.get(j).getAgeTime());
                    setFlowObjectByInboundAndOutbound(o, entityList.get(j).getInbound(), entityList.get(j).getOutbound());
                    flowObject[j+1] = o;
                }
            }
        }
        return flowObject;
    }
    
    // Checks the posted router flow settings. The source IP must be a valid IPv4 or IPv6 address,
    // the port 1 to 65535, and the sample ratio a number from 1 to 65535. Aging time must be
    // non-null: 0 is allowed, 1 to 29 refused, 30 to 1800 allowed, and above 1800 refused. With no
    // posted router the check passes.
    public boolean validateParam() {
        if (null != aticDeviceRouter) {
            
            if (!ipValidate(aticDeviceRouter.getFlowSrcIp())) {
                return false;
            }

            if (null == aticDeviceRouter.getFlowDstPort()) {
                logger.error("flowDstPort validation failed");
                return false;
            }
            if (aticDeviceRouter.getFlowDstPort() < 1 || aticDeviceRouter.getFlowDstPort() > 65535) {
                logger.error("flowDstPort validation failed");
                return false;
            }

            if (!StringUtils.isNotBlank(aticDeviceRouter.getSampleRatio())) {
                logger.error("sampleRatio validation failed");
                return false;
            }
            // parseInt throws NumberFormatException for text that is not a plain integer, such as
            // "1e3".
            int sampleRatioInt = Integer.parseInt(aticDeviceRouter.getSampleRatio());
            if (sampleRatioInt <= 0 || sampleRatioInt > 65535) {
                logger.error("sampleRatio validation failed");
                return false;
            }

            if (null == aticDeviceRouter.getAgeTime()) {
                logger.error("ageTime is null");
                return false;
            }
            if ((aticDeviceRouter.getAgeTime() < 30 && aticDeviceRouter.getAgeTime() > 0) ||
                    (aticDeviceRouter.getAgeTime() > 1800)) {
                logger.error("ageTime validation failed");
                return false;
            }
            
        }
        return true;
    }
    
    
    // Stores the posted SNMP settings of a router after the same encrypt and merge steps as
    // saveSnmp. It then updates only the CPU and memory OIDs of the stored router record. Any
    // exception in the store phase answers "failure" after a failed log entry. Nothing happens
    // when no router was posted.
    public void saveRouterSnmp() {
        getResponse().setContentType("text/html");
        
            if (null != aticDeviceRouter) {
                SnmpPara snmpPara = snmpTemplate.getSnmpTemplate();
                enCrytpSnmp(snmpPara);
                
                List<Long> moIdList = new ArrayList<Long>();
                moIdList.add(moid);
                Long routerMoId = aticDeviceRouter.getMoId();
                if (null != routerMoId && !routerMoId.equals(moid)) {
                    moIdList.add(routerMoId);
                }
                BisUtil.checkUserSecurity(moIdList);
                
                Node neNode = resourceService.getDeviceDetailInfo(moid);
                if (null == neNode) {
                    getOperateLog().normal("secne.dic.function.setroutersnmp",
                            "lego.dic.module.ResourceApplication", null,
                            false, "secne.log.module.ne.protocol.routersnmp.info.failed", null);
                    throw new LegoCheckedException(660020L);
                }
                String[] temp = new String[2];
                temp[0] = neNode.getName();
                temp[1] = neNode.getIpAddress();
                if (3 != snmpPara.getVersion()) {
                    if (null == snmpPara.getReadComm()) {
                        snmpPara.setReadComm(((SnmpPara)neNode.getManagementProtocolMap().get(SnmpPara.class.getName())).getReadComm());
                    }
                    if (null == snmpPara.getWriteComm()) {
                        snmpPara.setWriteComm(((SnmpPara)neNode.getManagementProtocolMap().get(SnmpPara.class.getName())).getWriteComm());
                    }
                }
                
                
                if (null != snmpPara.getAuthProtocol() && !snmpPara.getAuthProtocol().isEmpty() && null == snmpPara.getAuthPwd()) {
                    snmpPara.setAuthPwd(((SnmpPara)neNode.getManagementProtocolMap().get(SnmpPara.class.getName())).getAuthPwd());
                }
                if (null != snmpPara.getEncryptProtocol() && !snmpPara.getEncryptProtocol().isEmpty() && null == snmpPara.getEncryptPwd()) {
                    snmpPara.setEncryptPwd(((SnmpPara)neNode.getManagementProtocolMap().get(SnmpPara.class.getName())).getEncryptPwd());
                }
                
                
                 // snmp
                try {
                    if (neNode.getManagementProtocolMap().containsKey(SnmpPara.class.getName())) {
                        snmpPara.setId(neNode.getManagementProtocolMap().get(SnmpPara.class.getName()).getId());
                        snmpPara.setNode(neNode);
                        discoveryService.modifyManagementProtocol(snmpPara);
                    } else {
                        snmpPara.setId(null);
                        discoveryService.addManagementProtocol(snmpPara, moid);
                    }
                    
                    // Only the CPU and memory OIDs are taken from the posted router; other stored
                    // router fields stay unchanged.
                    AticDeviceRouter entity = aticDeviceRouterService.findByMoId(aticDeviceRouter.getMoId());
                    entity.setCpuOid(aticDeviceRouter.getCpuOid());
                    entity.setMemeryOid(aticDeviceRouter.getMemeryOid());
                    aticDeviceRouterService.saveOrUpdate(entity);
                    getOperateLog().normal("secne.dic.function.setroutersnmp",
                            "lego.dic.module.ResourceApplication", temp[0],
                            false, "secne.log.module.ne.protocol.routersnmp.info.sucess", temp);
                    SecNELogFactory.getInstance().info("save routersnmp--> " + temp[0] + ", ipAddress = " + temp[1]);
                    responseResult("success");
                } catch (Exception e) {
                    getOperateLog().normal("secne.dic.function.setroutersnmp",
                            "lego.dic.module.ResourceApplication", temp[0],
                            false, "secne.log.module.ne.protocol.routersnmp.info.failed", temp);
                    logger.error("save Router SNMP Exception.", e);
                    responseResult("failure");
                }
            }
        
    }

    // Lenient SNMP check used for routers. The version must be a single digit 0 to 3, and v1 and
    // v2c communities go through validateRouterPwd, so they may be blank. For v3, names are
    // optional but limited to the listed characters and 64 characters, and the engine id to hex
    // digits. Auth must be HMACMD5 or HMACSHA, and privacy, checked only when auth is set, AES256,
    // AES128 or DES.
    public boolean snmpValidate() {

        if ("true".equals(addNeTestFlag)) {
            // For a device not yet added, the template is built from the raw string fields. A
            // non-numeric port, version, retries or timeout throws NumberFormatException.
            snmpTemplate = new TemplateVO();
            snmpTemplate.setPort(Integer.parseInt(port));
            snmpTemplate.setVersion(Integer.parseInt(versionType));
            snmpTemplate.setRetries(Integer.parseInt(retries));
            snmpTemplate.setTimeout(Integer.parseInt(timeout));

            // versionType "3" selects the v3 fields; any other version takes the community
            // strings.
            if ("3".equals(versionType)) {
                snmpTemplate.setSecurityName(v3securityName);
                snmpTemplate.setContextName(v3contextName);
                snmpTemplate.setContextEngineId(v3contextEngineId);
                snmpTemplate.setAuthProtocol(v3authProtocol);
                snmpTemplate.setAuthPwd(v3authPwd);
                snmpTemplate.setEncryptProtocol(v3encryptProtocol);
                snmpTemplate.setEncryptPwd(v3encryptPwd);
            }
            else {
                snmpTemplate.setReadComm(snmpReadComm);
                snmpTemplate.setWriteComm(snmpWriteComm);

            }

        }

        if (null != snmpTemplate) {
            SnmpPara snmpPara = snmpTemplate.getSnmpTemplate();
            // The version is turned into text and matched against a single digit 0 to 3, so 10
            // fails.
            int version = snmpPara.getVersion();

            // valid the snmp version number
            String versionRegex = "^[0-3]{1}$";
            // Version 2 passes this pattern but gets no further checks.
            if (!String.valueOf(version).matches(versionRegex)) {
                logger.error("version validation failed, version = " + version);
                return false;
            }

            if (0 == version || 1 == version) {
                String readComm = snmpPara.getReadComm();
                // 校验读
                if (!validateRouterPwd(readComm)) {
                    return false;
                }
                String writeComm = snmpPara.getWriteComm();
                // 校验写
                if (!validateRouterPwd(writeComm)) {
                    return false;
                }
            }
            else if (3 == version) {
                String securityName = snmpPara.getSecurityName();
                // check the snmpUser
                if (StringUtils.isNotBlank(securityName)) {
                    // The pipes inside the bracket are literal, so "|" itself is an accepted
                    // character, as are ^, $ and the other listed symbols.
                    String securityNameRegex = "^[a-zA-Z|0-9|=|\\-|_|!|@|#|$|%|/|;|*|^|||:|,|.|+|}|{]+$";
                    if (!securityName.matches(securityNameRegex)) {
                        logger.error("securityName validation failed, securityName = "
                                + getcleanedMessage(securityName));
                        return false;
                    }
                    if (securityName.length() >= 65) {
                        logger.error("securityName validation failed, securityName = "
                                + getcleanedMessage(securityName));
                        return false;
                    }
                }

                String contextName = snmpPara.getContextName();
                // check the contextName
                if (StringUtils.isNotBlank(contextName)) {
                    String contextNameRegex = "^[a-zA-Z|0-9|=|\\-|_|!|@|#|$|%|/|;|*|^|||:|,|.|+|}|{]+$";
                    if (!contextName.matches(contextNameRegex)) {
                        logger.error("contextName validation failed, contextName = "
                                + getcleanedMessage(contextName));
                        return false;
                    }
                    if (contextName.length() >= 65) {
                        logger.error("contextName validation failed, contextName = "
                                + getcleanedMessage(contextName));
                        return false;
                    }
                }

                String contextEngineId = snmpPara.getContextEngineId();
                // check the contextEngineId
                if (StringUtils.isNotBlank(contextEngineId)) {
                    // The engine id must be hex digits only: "80001F88" passes, and "0x80" fails
                    // on the x.
                    String contextEngineIdRegex = "^[A-Fa-f0-9]+$";
                    if (!contextEngineId.matches(contextEngineIdRegex)) {
                        logger.error("contextEngineId validation failed, contextEngineId = "
                                + getcleanedMessage(contextEngineId));
                        return false;
                    }
                    if (contextEngineId.length() >= 65) {
                        logger.error("contextEngineId validation failed, contextEngineId = "
                                + getcleanedMessage(contextEngineId));
                        return false;
                    }
                }

                String authProtocol = snmpPara.getAuthProtocol();
                // check the authProtocol
                if (StringUtils.isNotBlank(authProtocol)) {
                    // check the authProtocol string
                    if (!"HMACMD5".equals(authProtocol) && !"HMACSHA".equals(authProtocol)) {
                        logger.error("authProtocol validation failed");
                        return false;
                    }

                    String authPwd = snmpPara.getAuthPwd();
                    if (!validateRouterPwd(authPwd)) {
                        return false;
                    }

                    String encryptProtocol = snmpPara.getEncryptProtocol();
                    // check the encryptProtocol
                    if (StringUtils.isNotBlank(encryptProtocol)) {
                        // check the encryptProtocol string
                        if (!"AES256".equals(encryptProtocol) && !"AES128".equals(encryptProtocol)
                            && !"DES".equals(encryptProtocol)) {
                            logger.error("encryptProtocol validation failed");
                            return false;
                        }

                        String encryptPwd = snmpPara.getEncryptPwd();
                        if (!validateRouterPwd(encryptPwd)) {
                            return false;
                        }

                    }
                }
            }
        }
        else {
            logger.error("snmpTempate is null");
            return false;
        }
        return true;
    }

    // Strict SNMP check used for non-router tests. The read community must pass validatePwd. The
    // optional write community, if present, must be 6 to 64 characters with a letter, a digit and
    // an accepted symbol. v3 requires a security name; its other rules match snmpValidate.
    @SuppressWarnings("unused")
    public boolean snmpValidate1() {

        if ("true".equals(addNeTestFlag)) {
            snmpTemplate = new TemplateVO();
            snmpTemplate.setPort(Integer.parseInt(port));
            snmpTemplate.setVersion(Integer.parseInt(versionType));
            snmpTemplate.setRetries(Integer.parseInt(retries));
            snmpTemplate.setTimeout(Integer.parseInt(timeout));

            if ("3".equals(versionType)) {
                snmpTemplate.setSecurityName(v3securityName);
                snmpTemplate.setContextName(v3contextName);
                snmpTemplate.setContextEngineId(v3contextEngineId);
                snmpTemplate.setAuthProtocol(v3authProtocol);
                snmpTemplate.setAuthPwd(v3authPwd);
                snmpTemplate.setEncryptProtocol(v3encryptProtocol);
                snmpTemplate.setEncryptPwd(v3encryptPwd);
            }
            else {
                snmpTemplate.setReadComm(snmpReadComm);
                snmpTemplate.setWriteComm(snmpWriteComm);

            }

        }
        Pattern p1 = Pattern.compile("[a-zA-Z]+");
        Pattern p2 = Pattern.compile("[0-9]+");
        // A password needs a symbol that both p3 and regexPwd accept: "/" alone fails p3, and "("
        // alone fails regexPwd.
        Pattern p3 = Pattern.compile("[=|\\-|_|!|@|#|$|%|\\*|\\(|\\^|\\)|\\|||:|;|\\,|\\.|\\\"|\\'|\\+|\\}|\\{|&]+");
        String regexPwd = "^[a-zA-Z|0-9|=|\\-|_|!|@|#|$|%|/|;|*|^|||:|,|.|+|}|{]+$";

        if (null != snmpTemplate) {
            SnmpPara snmpPara = snmpTemplate.getSnmpTemplate();
            int version = snmpPara.getVersion();

            // valid the snmp version number
            String versionRegex = "^[0-3]{1}$";
            if (!String.valueOf(version).matches(versionRegex)) {
                logger.error("version validation failed, version = " + version);
                return false;
            }

            if (0 == version || 1 == version) {
                String readComm = snmpPara.getReadComm();
                // 校验读
                if (!validatePwd(readComm)) {
                    return false;
                }
                String writeComm = snmpPara.getWriteComm();

                // the writeComm is not medatory.
                if (null != writeComm && !writeComm.isEmpty()) {
                    // A write community of only spaces fails, while an empty one is treated as not
                    // given.
                    if (writeComm.trim().equals("")) {
                        return false;
                    }
                }
                // indexOf(' ') > 0 catches inner spaces; a leading space is left to regexPwd,
                // which has no space in its class.
                if (StringUtils.isNotBlank(writeComm)) {
                    // check for spaces
                    if (writeComm.indexOf(' ') > 0) {
                        logger.error("writeComm validation failed");
                        return false;
                    }

                    // check the length
                    if (writeComm.length() < 6 || writeComm.length() >= 65) {
                        logger.error("writeComm validation failed");
                        return false;
                    }
                    // check the three types characters.
                    Matcher m1 = p1.matcher(writeComm);
                    Matcher m2 = p2.matcher(writeComm);
                    Matcher m3 = p3.matcher(writeComm);
                    if (!m1.find() || !m2.find() || !m3.find()) {
                        logger.error("writeComm validation failed");
                        return false;
                    }

                    if (!writeComm.matches(regexPwd)) {
                        return false;
                    }
                }
            }

            else if (3 == version) {
                // Unlike snmpValidate, v3 here requires a security name.
                String securityName = snmpPara.getSecurityName();
                // check the snmpUser
                if (!StringUtils.isNotBlank(securityName)) {
                    logger.error("securityName is null");
                    return false;
                }

                String securityNameRegex = "^[a-zA-Z|0-9|=|\\-|_|!|@|#|$|%|/|;|*|^|||:|,|.|+|}|{]+$";
                if (!securityName.matches(securityNameRegex)) {
                    logger.error("securityName validation failed, securityName = "
                            + getcleanedMessage(securityName));
                    return false;
                }
                if (securityName.length() >= 65) {
                    logger.error("securityName validation failed, securityName = "
                            + getcleanedMessage(securityName));
                    return false;
                }

                String contextName = snmpPara.getContextName();
                // check the contextName
                if (StringUtils.isNotBlank(contextName)) {
                    String contextNameRegex = "^[a-zA-Z|0-9|=|\\-|_|!|@|#|$|%|/|;|*|^|||:|,|.|+|}|{]+$";
                    if (!contextName.matches(contextNameRegex)) {
                        logger.error("contextName validation failed, contextName = "
                                + getcleanedMessage(contextName));
                        return false;
                    }
                    if (contextName.length() >= 65) {
                        logger.error("contextName validation failed, contextName = "
                                + getcleanedMessage(contextName));
                        return false;
                    }
                }

                String contextEngineId = snmpPara.getContextEngineId();

                // check the contextEngineId
                if (StringUtils.isNotBlank(contextEngineId)) {
                    String contextEngineIdRegex = "^[A-Fa-f0-9]+$";
                    if (!contextEngineId.matches(contextEngineIdRegex)) {
                        logger.error("contextEngineId validation failed, contextEngineId = "
                                + getcleanedMessage(contextEngineId));
                        return false;
                    }
                    if (contextEngineId.length() >= 65) {
                        logger.error("contextEngineId validation failed, contextEngineId = "
                                + getcleanedMessage(contextEngineId));
                        return false;
                    }
                }

                String authProtocol = snmpPara.getAuthProtocol();
                // check the authProtocol
                if (StringUtils.isNotBlank(authProtocol)) {
                    // check the authProtocol string

                    if (!"HMACMD5".equals(authProtocol) && !"HMACSHA".equals(authProtocol)) {
                        logger.error("authProtocol validation failed, authProtocol = "
                                + getcleanedMessage(authProtocol));
                        return false;
                    }

                    String authPwd = snmpPara.getAuthPwd();
                    if (!validatePwd(authPwd)) {
                        return false;
                    }

                    String encryptProtocol = snmpPara.getEncryptProtocol();
                    // check the encryptProtocol
                    if (StringUtils.isNotBlank(encryptProtocol)) {
                        // check the encryptProtocol string
                        if (!"AES256".equals(encryptProtocol) && !"AES128".equals(encryptProtocol)
                            && !"DES".equals(encryptProtocol)) {
                            logger.error("encryptProtocol validation failed, encryptProtocol = "
                                    + getcleanedMessage(encryptProtocol));
                            return false;
                        }

                        String encryptPwd = snmpPara.getEncryptPwd();
                        if (!validatePwd(encryptPwd)) {
                            return false;
                        }

                    }
                }
            }
        }
        else {
            logger.error("snmpTempate is null");
            return false;
        }
        return true;
    }

    public boolean validateOid() {
        String oidRegex = "^[\\d.]*$";
        if (StringUtils.isNotBlank(testOid)) {
            if (testOid.length() > 128) {
                logger.error("testOid validation failed, testOid = " + getcleanedMessage(testOid));
                return false;
            }

            if (!testOid.matches(oidRegex)) {
                logger.error("testOid validation failed, testOid = " + getcleanedMessage(testOid));
                return false;
            }
        }
        else {
            logger.error("testOid validation failed, testOid is null");
            return false;
        }
        return true;
    }

    // Same rules as snmpValidate1 with two differences: it never builds a template from raw
    // fields, and it uses narrower choices. Authentication must be HMACSHA, and privacy AES128 or
    // DES.
    @SuppressWarnings("unused")
    public boolean snmpValidateNFA() {

        Pattern p1 = Pattern.compile("[a-zA-Z]+");
        Pattern p2 = Pattern.compile("[0-9]+");
        Pattern p3 = Pattern.compile("[=|\\-|_|!|@|#|$|%|\\*|\\(|\\^|\\)|\\|||:|;|\\,|\\.|\\\"|\\'|\\+|\\}|\\{|&]+");
        String regexPwd = "^[a-zA-Z|0-9|=|\\-|_|!|@|#|$|%|/|;|*|^|||:|,|.|+|}|{]+$";

        if (null != snmpTemplate) {
            SnmpPara snmpPara = snmpTemplate.getSnmpTemplate();
            int version = snmpPara.getVersion();

            // valid the snmp version number
            String versionRegex = "^[0-3]{1}$";
            if (!String.valueOf(version).matches(versionRegex)) {
                logger.error("version validation failed, version = " + version);
                return false;
            }

            if (0 == version || 1 == version) {
                String readComm = snmpPara.getReadComm();
                // 校验读
                if (!validatePwd(readComm)) {
                    return false;
                }
                String writeComm = snmpPara.getWriteComm();

                // the writeComm is not medatory, but must not be only whitespace.
                if (null != writeComm && !writeComm.isEmpty()) {
                    if (writeComm.trim().equals("")) {
                        return false;
                    }
                }
                if (StringUtils.isNotBlank(writeComm)) {
                    // check for spaces
                    if (writeComm.indexOf(' ') > 0) {
                        logger.error("writeComm validation failed");
                        return false;
                    }

                    // check the length
                    if (writeComm.length() < 6 || writeComm.length() >= 65) {
                        logger.error("writeComm validation failed");
                        return false;
                    }
                    // check the three types characters.
                    Matcher m1 = p1.matcher(writeComm);
                    Matcher m2 = p2.matcher(writeComm);
                    Matcher m3 = p3.matcher(writeComm);
                    if (!m1.find() || !m2.find() || !m3.find()) {
                        logger.error("writeComm validation failed");
                        return false;
                    }

                    if (!writeComm.matches(regexPwd)) {
                        return false;
                    }
                }
            }

            else if (3 == version) {
                String securityName = snmpPara.getSecurityName();
                // check the snmpUser
                if (!StringUtils.isNotBlank(securityName)) {
                    logger.error("securityName is null");
                    return false;
                }

                String securityNameRegex = "^[a-zA-Z|0-9|=|\\-|_|!|@|#|$|%|/|;|*|^|||:|,|.|+|}|{]+$";
                if (!securityName.matches(securityNameRegex)) {
                    logger.error("securityName validation failed, securityName = "
                            + getcleanedMessage(securityName));
                    return false;
                }
                if (securityName.length() >= 65) {
                    logger.error("securityName validation failed, securityName = "
                            + getcleanedMessage(securityName));
                    return false;
                }

                String contextName = snmpPara.getContextName();
                // check the contextName
                if (StringUtils.isNotBlank(contextName)) {
                    String contextNameRegex = "^[a-zA-Z|0-9|=|\\-|_|!|@|#|$|%|/|;|*|^|||:|,|.|+|}|{]+$";
                    if (!contextName.matches(contextNameRegex)) {
                        logger.error("contextName validation failed, contextName = "
                                + getcleanedMessage(contextName));
                        return false;
                    }
                    if (contextName.length() >= 65) {
                        logger.error("contextName validation failed, contextName = "
                                + getcleanedMessage(contextName));
                        return false;
                    }
                }

                String contextEngineId = snmpPara.getContextEngineId();

                // check the contextEngineId
                if (StringUtils.isNotBlank(contextEngineId)) {
                    String contextEngineIdRegex = "^[A-Fa-f0-9]+$";
                    if (!contextEngineId.matches(contextEngineIdRegex)) {
                        logger.error("contextEngineId validation failed, contextEngineId = "
                                + getcleanedMessage(contextEngineId));
                        return false;
                    }
                    if (contextEngineId.length() >= 65) {
                        logger.error("contextEngineId validation failed, contextEngineId = "
                                + getcleanedMessage(contextEngineId));
                        return false;
                    }
                }

                // Only HMACSHA passes here; HMACMD5, although listed in lstauthProtocol, fails
                // this check.
                String authProtocol = snmpPara.getAuthProtocol();
                // check the authProtocol
                if (StringUtils.isNotBlank(authProtocol)) {
                    // check the authProtocol string

                    if (!"HMACSHA".equals(authProtocol)) {
                        logger.error("authProtocol validation failed, authProtocol = "
                                + getcleanedMessage(authProtocol));
                        return false;
                    }

                    String authPwd = snmpPara.getAuthPwd();
                    if (!validatePwd(authPwd)) {
                        return false;
                    }

                    String encryptProtocol = snmpPara.getEncryptProtocol();
                    // check the encryptProtocol
                    if (StringUtils.isNotBlank(encryptProtocol)) {
                        // check the encryptProtocol string
                        if (!"AES128".equals(encryptProtocol) && !"DES".equals(encryptProtocol)) {
                            logger.error("encryptProtocol validation failed, encryptProtocol = "
                                    + getcleanedMessage(encryptProtocol));
                            return false;
                        }

                        String encryptPwd = snmpPara.getEncryptPwd();
                        if (!validatePwd(encryptPwd)) {
                            return false;
                        }
                    }
                }
            }
        }
        else {
            logger.error("snmpTempate is null");
            return false;
        }
        return true;
    }

    // Checks the log page fields. logIp must be posted and, when non-empty, be a valid IP.
    // deviceType must be a single digit 1 to 6 and logSwitchValue 0 to 2. logPwd must satisfy
    // validatePwd, which a null password does and empty text does not.
    @SuppressWarnings("unused")
    public boolean processParaForLogIp() {
        if (null == logIp) {
            logger.error("logIp is null");
            return false;
        }

        // check logIp
        if (!logIp.equals("")) {
            if (!ipValidate(logIp)) {
                return false;
            }
        }

        // valid the device type number
        String deviceTypeRegex = "^[1-6]{1}$";
        if (!String.valueOf(deviceType).matches(deviceTypeRegex)) {
            logger.error("deviceType validation failed");
            return false;
        }

        // valid the log switch type number
        String logSwitchValueRegex = "^[0-2]{1}$";
        if (!String.valueOf(logSwitchValue).matches(logSwitchValueRegex)) {
            logger.error("logSwitchValue validation failed");
            return false;
        }

        if (!validatePwd(logPwd)) {
            return false;
        }

        return true;
    }

    // True when a collector already uses the IP; -1 is passed as the id argument of
    // validateCollectorIpExist.
    private boolean isCollectorIpExists(String devIp) {
        if (collectorService.validateCollectorIpExist(-1L, devIp)) {

            return true;
        }
        else {
            return false;
        }
    }

    private boolean isDeviceIpExists(String devIp) {

        // Throws LegoCheckedException when no device service has been set, instead of answering
        // false.
        if (null != aticDeviceService) {

            return aticDeviceService.checkIpAddress(devIp);
        }
        else {
            throw new LegoCheckedException(570506L);
        }

    }

    // Sets UTF-8 on the raw servlet response so the localized error texts written next are encoded
    // correctly. It is called before the failure replies of savelogIp and the NFA save methods.
    private void setResponse() {

        @SuppressWarnings("static-access")
        HttpServletResponse response = ServletActionContext.getResponse();
        response.setCharacterEncoding("utf-8");
        response.setContentType("text/html;charset=utf-8");

    }

    // Writes an operation log entry with a failed result that targets the device. The operation
    // passed in replaces the default set just before it. Without a log service, only an error line
    // is written.
    @SuppressWarnings("unused")
    private void writeSysLog(AticDevice device, String operation, String detail, String[] para) {

        @SuppressWarnings("static-access")
        User currentUser = (User) ServletActionContext.getRequest().getSession()
                .getAttribute("currentUser");

        // construct syslog information.
        SysOptLog oOptLog = new SysOptLog();
        oOptLog.setDate(new Date());
        // get the ne name as attribute.
        oOptLog.setTarget(device.getName());
        oOptLog.setLevel(SysoplogLevel.normal.getValue());
        oOptLog.setModule("lego.dic.module.ResourceApplication");
        oOptLog.setOperation("secne.dic.function.setlogIp");

        oOptLog.setOperation(operation);
        // Concatenating with "" turns a null detail into the text "null".
        oOptLog.setDetail(detail + "");
        oOptLog.setDetailPara(para);

        oOptLog.setTargetLocal(false);
        oOptLog.setResult(SysoplogResultLevel.failed.getValue());
        // currentUser must be in the session; both the operator name and the terminal IP are taken
        // from it, not from the request.
        oOptLog.setOperator(currentUser.getUserName());
        oOptLog.setTerminalIp(currentUser.getIpAdr());

        // write syslog.
        if (null != sysLogService) {
            sysLogService.writeOptLog(oOptLog);
        }
        else {
            logger.error("ManageProtocalAction.java.writeSysLog(Update logIP) error. sysOpLog = sysOpLog");
        }

    }

    // Requires a non-blank ipAddress that ipValidate accepts.
    public boolean ipAddressValidate() {
        // check ipAddress
        if (StringUtils.isNotBlank(ipAddress)) {
            if (!ipValidate(ipAddress)) {

                return false;
            }
        }
        else {
            logger.error("ipAddress validation failed, ipAddress = " + getcleanedMessage(ipAddress));
            return false;
        }

        return true;
    }

    /**
     * 校验IP (支持ipv4和ipv6)
     */
    private boolean ipValidate(String ip) {
        // 如果输入不是ipv6 也不是 ipv4,返回false
        if (!AticUtil.validateIpv4(ip) && !IPUtil.isIpv6(ip)) {
            return false;
        }

        // 排除地址 ipv6所有bit为0 ipv4不判断 0.0.0.0
        if (ip.equals("0:0:0:0:0:0:0:0")) {
            // The comparison is on the exact text "0:0:0:0:0:0:0:0", so other spellings of that
            // address are not matched here.
            return false;
        }

        return true;
    }

    /**
     * 校验 telnet URL字符
     * @return boolean
     */
    public boolean telnetValidate() {
        // Checks Telnet settings. A posted private key text always fails, so RSA keys come only
        // through the upload file. The protocol type must be 0 or 1. A posted SSH key must have no
        // space after its first character, use only the listed characters, and be at most 2048
        // long. The login user must be non-blank, listed characters, at most 33 long, with a
        // password passing validatePwd.
        if ("true".equals(addNeTestFlag)) {
            // For a device not yet added, the template is built from the raw fields; non-numeric
            // values throw NumberFormatException.
            telnetTemplate = new TelnetTemplateVO();
            telnetTemplate.setAuthMode(Integer.parseInt(authMode));
            telnetTemplate.setPrototolType(Integer.parseInt(prototolType));
            telnetTemplate.setPort(Integer.parseInt(port));
            telnetTemplate.setLoginUser(deviceLoginUser);
            telnetTemplate.setLoginPwd(deviceLoginPwd);
            telnetTemplate.setProtocolVersion(Integer.parseInt(protocolVersion));
            telnetTemplate.setLoginTimeout(Integer.parseInt(loginTimeout));
            telnetTemplate.setResponseTimeout(Integer.parseInt(responseTimeout));
        }

        // Without a template the check fails at once.
        if ((null == telnetTemplate) || (null == telnetTemplate.getTemplate())) {
            logger.error("telnetTemplate or telnetTemplate.getTemplate() is null");
            return false;
        }

        if ((null != telnetTemplate.getUserPrivateKey()) && !"".equals(telnetTemplate.getUserPrivateKey())) {
            return false;
        }
        else {
            TelnetPara telnetPara = telnetTemplate.getTemplate();
            int protocolType = telnetPara.getProtocolType();
            String protocolTypeRegex = "^[0-1]{1}$";
            if (!String.valueOf(protocolType).matches(protocolTypeRegex)) {
                logger.error("protocolType validation failed, protocolType = " + protocolType);
                return false;
            }
            if (StringUtils.isNotBlank(sshPublicKey)) {
                String regex = "^[A-Z|a-z|0-9|\\/|\\+|\\=|\\||\\!|\\*|\\@|\\#|\\$|\\%|\\:|\\;|\\-|\\_|\\.]*$";
                // indexOf(" ", 1) ignores position 0, so a key starting with a space is left to
                // the regex, which has no space in its class.
                if (sshPublicKey.indexOf(" ", 1) > -1) {
                    return false;
                }
                if (!sshPublicKey.matches(regex)) {
                    return false;
                }
                if (sshPublicKey.length() > 2048) {
                    return false;
                }
            }
            String loginUser = telnetPara.getLoginUser();
            String loginUserRegex = "^[a-zA-Z|0-9|=|\\-|_|!|@|#|$|%|/|;|*|^|||:|,|.|+|}|{]+$";
            // 判断loginUser长度是否在0到33之间，并且loginUser中不能包含空格等字符
            if (StringUtils.isNotBlank(loginUser) && loginUser.matches(loginUserRegex)) {
                if ((loginUser.length() < 0) || (loginUser.length() > 33)) {
                    logger.error("loginUser validation failed, loginUser = " + getcleanedMessage(loginUser));
                    return false;
                }
                String loginPwd = telnetPara.getLoginPwd();
                if (!validatePwd(loginPwd)) {
                    return false;
                }
                return true;
            }
            else {
                logger.error("loginUser validation failed, loginUser = " + getcleanedMessage(loginUser));
                return false;
            }
        }
    }

    /**
     * 校验aticDeviceNfa
     * @return
     */
    public boolean validateAticDeviceNfa() {
        // Checks the trap, location and contact text of the posted NFA. Each must start with a
        // letter, digit, underscore or CJK character, continue with word characters, hyphens, dots
        // or CJK, not equal "null" ignoring case, and be at most 128 long. "Room_1" passes, while
        // "-a", "Room 1" and "NULL" fail.
        String nameRegex = "^(?!(?i)null$)[a-zA-Z_0-9\u4e00-\u9fa5]{1}[\\w\\-\u4e00-\u9fa5\\.]*$";
        if (null != aticDeviceNfa) {
            if (StringUtils.isNotBlank(aticDeviceNfa.getTrapDstIp())) {

                // Once a trap IP is given, a valid address and a trap port from 1 to 65535 are
                // required; the port is unboxed for the range check.
                if (!ipValidate(aticDeviceNfa.getTrapDstIp())) {
                    return false;
                }

                // 判断trapPort是否在1-65535之间正确
                if ((aticDeviceNfa.getTrapDstPort() < 1) || (aticDeviceNfa.getTrapDstPort() > 65535)) {
                    logger.error("trapDstPort validation failed");
                    return false;
                }
                // 判断trapSecurityName长度是否不超过128
                if ((aticDeviceNfa.getTrapSecurityName().length() > 128)) {
                    logger.error("trapSecurityName validation failed");
                    return false;
                }
                if (!aticDeviceNfa.getTrapSecurityName().matches(nameRegex)) {
                    return false;
                }
            }
            // Location and contact are optional, and blank values skip their checks.
            if (StringUtils.isNotBlank(aticDeviceNfa.getLocation())) {
                if ((aticDeviceNfa.getLocation().length() > 128)) {
                    logger.error("location validation failed");
                    return false;
                }
                if (!aticDeviceNfa.getLocation().matches(nameRegex)) {
                    return false;
                }
            }
            if (StringUtils.isNotBlank(aticDeviceNfa.getContact())) {
                if ((aticDeviceNfa.getContact().length() > 128)) {
                    logger.error("contact validation failed");
                    return false;
                }
                if (!aticDeviceNfa.getContact().matches(nameRegex)) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * 校验 ftp URL字符
     * @return boolean
     */
    public boolean ftpValidate() {
        // Requires a posted FTP template. The user must be non-blank, use the listed characters
        // and be at most 32 long, whereas telnetValidate allows 33. The password must pass
        // validatePwd, which a null password does.
        if (null != ftpTemplate) {
            String loginUser = ftpTemplate.getLoginUser();
            String loginUserRegex = "^[a-zA-Z|0-9|=|\\-|_|!|@|#|$|%|/|;|*|^|||:|,|.|+|}|{]+$";
            // 判断loginUser长度是否小于33，并且loginUser中不能包含空格等字符
            if (StringUtils.isNotBlank(loginUser) && loginUser.matches(loginUserRegex)) {
                if ((loginUser.length() < 0) || (loginUser.length() >= 33)) {
                    logger.error("loginUser validation failed, loginUser = " + getcleanedMessage(loginUser));
                    return false;
                }
                String loginPwd = ftpTemplate.getLoginPwd();
                if (!validatePwd(loginPwd)) {
                    return false;
                }
                return true;
            }
            else {
                logger.error("loginUser validation failed, loginUser = " + getcleanedMessage(loginUser));
                return false;
            }
        }
        else {
            logger.error("ftpTemplate is null");
            return false;
        }
    }

    /**
     * 校验 restfulDdos 字符
     * @return boolean
     */
    public boolean restfulDdosValidate() {
        // Rebuilds restfulDdosTemplate from the raw fields when addNeTestFlag is "true" or
        // "false"; in the "false" case the password is set only when one was posted. A disabled
        // template passes at once. An enabled one needs a user as in ftpValidate and, when a
        // password was posted, one that passes validatePwd.
        if ((null != addNeTestFlag) && ("true".equals(addNeTestFlag))) {
            restfulDdosTemplate = new RestfulDdosVO();
            restfulDdosTemplate.setRestfulEnable(null == restfulDdosEnable ? Boolean.FALSE : restfulDdosEnable);
            restfulDdosTemplate.setRestfulType(restfulDdosType);
            restfulDdosTemplate.setRestfulPort(restfulDdosPort);
            restfulDdosTemplate.setRestfulIp(restfulDdosIp);
            restfulDdosTemplate.setRestfulUser(restfulDdosUser);
            restfulDdosTemplate.setRestfulPassword(restfulDdosPassword);
        }else if ((null != addNeTestFlag) && ("false".equals(addNeTestFlag))) {
            restfulDdosTemplate = new RestfulDdosVO();
            restfulDdosTemplate.setRestfulEnable(null == restfulDdosEnable ? Boolean.FALSE : restfulDdosEnable);
            restfulDdosTemplate.setRestfulType(restfulDdosType);
            restfulDdosTemplate.setRestfulPort(restfulDdosPort);
            restfulDdosTemplate.setRestfulIp(restfulDdosIp);
            restfulDdosTemplate.setRestfulUser(restfulDdosUser);
            if (null != restfulDdosPassword) {
                restfulDdosTemplate.setRestfulPassword(restfulDdosPassword);
            }
        }
        // A disabled template passes without checking the user or the password.
        if ((null != restfulDdosTemplate) && (!restfulDdosTemplate.getRestfulEnable())) {
            return true;
        }

        if (null != restfulDdosTemplate) {
            String loginUser = restfulDdosTemplate.getRestfulUser();
            String loginUserRegex = "^[a-zA-Z|0-9|=|\\-|_|!|@|#|$|%|/|;|*|^|||:|,|.|+|}|{]+$";
            // 判断loginUser长度是否小于33，并且loginUser中不能包含空格等字符
            if (StringUtils.isNotBlank(loginUser) && loginUser.matches(loginUserRegex)) {
                if ((loginUser.length() < 0) || (loginUser.length() >= 33)) {
                    logger.error("loginUser validation failed, loginUser = " + getcleanedMessage(loginUser));
                    return false;
                }
                if (null != restfulDdosPassword) {
                    String loginPwd = restfulDdosTemplate.getRestfulPassword();
                    if (!validatePwd(loginPwd)) {
                        return false;
                    }
                }

                return true;
            }
            else {
                logger.error("loginUser validation failed, loginUser = " + getcleanedMessage(loginUser));
                return false;
            }
        }
        else {
            logger.error("restfulDdosTemplate is null");
            return false;
        }

    }

    /**
     * oid校验：判断cpuOid和memeryOid是否都是空字符串，或者都是支持的oid
     * @return 校验结果
     */
    public boolean oidValidate() {
        // Requires a posted router. Its CPU and memory OIDs may each be blank; otherwise each must
        // be at most 128 characters of digits and dots.
        if (null == aticDeviceRouter) {
            return false;
        }
        else {
            String oidRegex = "^[\\d.]*$";
            String cpuOid = aticDeviceRouter.getCpuOid();
            String memeryOid = aticDeviceRouter.getMemeryOid();
            if (StringUtils.isNotBlank(cpuOid)) {
                if (cpuOid.length() > 128) { // 判断cpuOid长度不超过128
                    logger.error("cpuOid validation failed, cpuOid = " + getcleanedMessage(cpuOid));
                    return false;
                }
                if (!cpuOid.matches(oidRegex)) { // oid只能是数字和点
                    logger.error("cpuOid validation failed, cpuOid = " + getcleanedMessage(cpuOid));
                    return false;
                }
            }

            if (StringUtils.isNotBlank(memeryOid)) {
                if (memeryOid.length() > 128) { // 判断memeryOid长度不超过128
                    logger.error("memeryOid validation failed, memeryOid = " + getcleanedMessage(memeryOid));
                    return false;
                }
                if (!memeryOid.matches(oidRegex)) { // oid只能是数字和点
                    logger.error("memeryOid validation failed, memeryOid = " + getcleanedMessage(memeryOid));
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * 验证neIDsStr
     * @return boolean
     */
    public boolean validateNeIDsStr() {
        // Accepts only a non-blank decimal long of 0 or more: "12" passes, while "-1" and "1a"
        // fail.
        if (!StringUtils.isNotBlank(neIDsStr)) {
            return false;
        }
        try {
            long id = Long.parseLong(neIDsStr);
            if (id < 0) {
                return false;
            }
        }
        catch (NumberFormatException e) {
            return false;
        }
        return true;
    }

    /**
     * 验证参数是否为纯数字
     * @return boolean
     */
    public boolean validateFlowIdList() {

        // Each comma-separated token for which AticUtil.isNullForVpn returns false must parse as a
        // long of 0 or more, and an empty list passes. "3,4" passes and "3,x" fails.
        if (!StringUtils.isEmpty(flowIdList)) {
            String[] flowArray = flowIdList.split(",");
            for (String moId : flowArray) {
                if (!AticUtil.isNullForVpn(moId)) {
                    try {
                        long id = Long.parseLong(moId);
                        if (id < 0) { // 判断id是否小于0
                            return false;
                        }
                    }
                    catch (Exception e) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * 验证是否包含hasTel
     * @return boolean
     */
    public boolean validateHasTel() {
        // Only the exact request values "true" and "false" pass; "TRUE" or a missing parameter
        // fails.
        String hasTel = fetchRequest().getParameter("hasTel");
        if (StringUtils.equals(hasTel, "true") || StringUtils.equals(hasTel, "false")) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * IP和端口校验
     * @return 校验结果
     */
    public boolean ipAndPortValidate() {
        // With a posted NFA, the syslog IP and port are both required: the IP must be a valid
        // address and the port 1 to 65535. With no NFA posted, the check passes.
        if (null != aticDeviceNfa) {
            String syslogDstIp = aticDeviceNfa.getSyslogDstIp();
            if (!StringUtils.isNotBlank(syslogDstIp)) {
                logger.error("syslogDstIp is null");
                return false;
            }

            if (!ipValidate(syslogDstIp)) {
                return false;
            }
            // 判断syslogDstPort是否在1-65535之间正确
            Integer syslogDstPort = aticDeviceNfa.getSyslogDstPort();
            if (null == syslogDstPort) {
                logger.error("syslogDstPort is null");
                return false;
            }

            if ((syslogDstPort < 1) || (syslogDstPort > 65535)) {
                logger.error("syslogDstPort validation failed, syslogDstPort = " + syslogDstPort);
                return false;
            }
        }
        return true;
    }

    /**
     * 校验snmp 的url字符
     * @return boolean
     */
    public boolean validateTestSnmp() {
        // Chooses the SNMP rules by context. With no router posted and addNeTestRouter empty, it
        // applies snmpValidate1. Otherwise it applies snmpValidate, stopping there when
        // addNeTestRouter is "true", and else also requires oidValidate and a non-negative router
        // id.
        if ((null == aticDeviceRouter) && (StringUtils.isEmpty(addNeTestRouter))) {
            boolean flag = snmpValidate1();
            if (!flag) {
                return false;
            }
        }
        else {
            boolean flag = snmpValidate();
            if (!flag) {
                return false;
            }
            if ("true".equals(addNeTestRouter)) {
                return true;
            }
            boolean blean = oidValidate();
            if (!blean) {
                return false;
            }
            // A router is posted at this point, because oidValidate returns false when none was.
            long id = aticDeviceRouter.getMoId();
            if (id < 0) {
                logger.error("id validation failed");
                return false;
            }
        }
        return true;
    }

    /**
     * 密码校验
     * @param pwd 密码
     * @return 校验结果
     */
    public boolean validatePwd(String pwd) {
        // A null password passes, while empty or whitespace-only text fails. Any other value must
        // have no space after its first character, be 6 to 64 characters, contain a letter, a
        // digit and a p3 symbol, and use only regex characters. "Abc123!" passes, while "abcdef"
        // fails for lack of a digit and a symbol.
        Pattern p1 = Pattern.compile("[a-zA-Z]+");
        Pattern p2 = Pattern.compile("[0-9]+");
        Pattern p3 = Pattern.compile("[=|\\-|_|!|@|#|$|%|\\*|\\(|\\^|\\)|\\|||:|;|\\,|\\.|\\\"|\\'|\\+|\\}|\\{|&]+");
        String regex = "^[a-zA-Z|0-9|=|\\-|_|!|@|#|$|%|/|;|*|^|||:|,|.|+|}|{]+$";
        if (StringUtils.isNotBlank(pwd)) {
            if (pwd.indexOf(' ') > 0) {
                return false;
            }
            // 判断密码长度是否在6到64之间
            if ((pwd.length() < 6) || (pwd.length() >= 65)) {
                return false;
            }
            Matcher m1 = p1.matcher(pwd);
            Matcher m2 = p2.matcher(pwd);
            Matcher m3 = p3.matcher(pwd);
            if (!(m1.find() && m2.find() && m3.find())) {
                return false;
            }

            if (!pwd.matches(regex)) {
                return false;
            }
        }
        if ((null != pwd) && (pwd.trim().equals(""))) { // 密码为空时报错
            return false;
        }

        return true;
    }

    /**
     * 密码校验
     * @param pwd 密码
     * @return 校验结果
     */
    public boolean validateRouterPwd(String pwd) {

        // Lenient rule for communities and router secrets. Null and empty pass, and
        // whitespace-only fails. Other values must have no space after the first character, be
        // under 65 characters, and use only the listed characters. No minimum length or character
        // mix is required, so "public" passes.
        if ((null != pwd) && (!pwd.isEmpty()) && (pwd.trim().equals(""))) { // 密码为空时报错
            return false;
        }
        if (StringUtils.isNotBlank(pwd)) {
            if (pwd.indexOf(" ", 1) > -1) {
                return false;
            }
            if (pwd.length() >= 65) {
                return false;
            }
            String regex = "^[a-zA-Z|0-9|=|\\-|_|!|@|#|$|%|/|;|*|^|||:|,|.|+|}|{]+$";
            if (!pwd.matches(regex)) {
                return false;
            }
        }

        return true;
    }

    /**
     * 根据inbound和outbound串解析FlowObject
     * @param flowObject
     * @param inboundStr
     * @param outboundStr
     */
    private void setFlowObjectByInboundAndOutbound(FlowObject flowObject, String inboundStr, String outboundStr) {
        // Turns interface text into filters. Each line is cut after its first colon, or taken
        // whole when it has none, then split on commas into interface numbers collected in one set
        // per direction. "GE0/0/1:3,4\nGE0/0/2:4,5" gives inbound filter 1 with {3,4,5} in set
        // order. Empty or null text gives filter 0; non-numeric entries throw
        // NumberFormatException.
        flowObject.setInterfaceInboundFilter(0);
        if (null != inboundStr && !inboundStr.isEmpty()) {
            flowObject.setInterfaceInboundFilter(1);
            String[] inboundList = inboundStr.split("\n");
            Set<Integer> boundSet = new HashSet<Integer>();
            String boundList;
            for (String inboundSub : inboundList) {
                boundList = inboundSub.substring(inboundSub.indexOf(":") + 1, inboundSub.length());
                String[] boundSingleList = boundList.split(",");
                for (String boundSingle : boundSingleList) {
                    boundSet.add(Integer.valueOf(boundSingle.trim()));
                }
            }
            // toArray copies the set into the Integer array that the FlowObject carries.
            Integer[] boundStr = boundSet.toArray(new Integer[] {});
            flowObject.setInterfaceInboundList(boundStr);
        }

        flowObject.setInterfaceOutboundFilter(0);
        if (null != outboundStr && !outboundStr.isEmpty()) {
            flowObject.setInterfaceOutboundFilter(1);
            String[] outboundList = outboundStr.split("\n");
            Set<Integer> boundSet = new HashSet<Integer>();
            String boundList;
            for (String outboundSub : outboundList) {
                boundList = outboundSub.substring(outboundSub.indexOf(":") + 1, outboundSub.length());
                String[] boundSingleList = boundList.split(",");
                for (String boundSingle : boundSingleList) {
                    boundSet.add(Integer.valueOf(boundSingle.trim()));
                }
            }
            Integer[] boundStr = boundSet.toArray(new Integer[] {});
            flowObject.setInterfaceOutboundList(boundStr);
        }
    }

    // Getter and setter pair for the separate snmpTempate field, not for snmpTemplate.
    public TemplateVO getSnmpTempate() {
        return snmpTempate;
    }

    public void setSnmpTempate(TemplateVO snmpTempate) {
        this.snmpTempate = snmpTempate;
    }

    public TelnetTemplateVO getTelnetTemplate() {
        return telnetTemplate;
    }

    public void setTelnetTemplate(TelnetTemplateVO telnetTemplate) {
        this.telnetTemplate = telnetTemplate;
    }

    public FtpVO getFtpTemplate() {
        return ftpTemplate;
    }

    public void setFtpTemplate(FtpVO ftpTemplate) {
        this.ftpTemplate = ftpTemplate;
    }

    public List<LangPair> getLstAuthtemp() {
        return lstAuthtemp;
    }

    public List<LangPair> getLstTelAuthtemp() {
        return lstTelAuthtemp;
    }

    public String getAuthModeName() {
        return authModeName;
    }

    public Long getMoid() {
        return moid;
    }

    public void setMoid(Long moid) {
        this.moid = moid;
    }

    public String getSauthModeName() {
        return sauthModeName;
    }

    public Integer getSauthMode() {
        return sauthMode;
    }

    public void setSauthMode(Integer sauthMode) {
        this.sauthMode = sauthMode;
    }

    public List<LangPair> getLstPrivateLevel() {
        return lstPrivateLevel;
    }

    public void setLstPrivateLevel(List<LangPair> lstPrivateLevel) {
        this.lstPrivateLevel = lstPrivateLevel;
    }

    public Long getTemplateID() {
        return templateID;
    }

    public void setTemplateID(Long templateID) {
        this.templateID = templateID;
    }

    public List<LangPair> getLstTelnettemp() {
        return lstTelnettemp;
    }

    public void setLstTelnettemp(List<LangPair> lstTelnettemp) {
        this.lstTelnettemp = lstTelnettemp;
    }

    public List<LangPair> getLstStelnettemp() {
        return lstStelnettemp;
    }

    public void setLstStelnettemp(List<LangPair> lstStelnettemp) {
        this.lstStelnettemp = lstStelnettemp;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public List<LangPair> getLstsnmpv1temp() {
        return lstsnmpv1temp;
    }

    public void setLstsnmpv1temp(List<LangPair> lstsnmpv1temp) {
        this.lstsnmpv1temp = lstsnmpv1temp;
    }

    public List<LangPair> getLstsnmpv2temp() {
        return lstsnmpv2temp;
    }

    public void setLstsnmpv2temp(List<LangPair> lstsnmpv2temp) {
        this.lstsnmpv2temp = lstsnmpv2temp;
    }

    public List<LangPair> getLstsnmpv3temp() {
        return lstsnmpv3temp;
    }

    public void setLstsnmpv3temp(List<LangPair> lstsnmpv3temp) {
        this.lstsnmpv3temp = lstsnmpv3temp;
    }

    public TemplateVO getSnmpTemplate() {
        return snmpTemplate;
    }

    public void setSnmpTemplate(TemplateVO snmpTemplate) {
        this.snmpTemplate = snmpTemplate;
    }

    // Returns the static list itself, so any change by a caller is seen by every instance.
    public List<LangPair> getLstauthProtocol() {
        return lstauthProtocol;
    }

    public List<LangPair> getLstencryptProtocol() {
        return lstencryptProtocol;
    }

    public File getPrivateKeyFile() {
        return privateKeyFile;
    }

    public void setPrivateKeyFile(File privateKeyFile) {
        this.privateKeyFile = privateKeyFile;
    }

    public String getNeIDsStr() {
        return neIDsStr;
    }

    public void setNeIDsStr(String neIDsStr) {
        this.neIDsStr = neIDsStr;
    }

    public AticDeviceNfa getAticDeviceNfa() {
        return aticDeviceNfa;
    }

    public void setAticDeviceNfa(AticDeviceNfa aticDeviceNfa) {
        this.aticDeviceNfa = aticDeviceNfa;
    }

    public List<AticDeviceRouterForm> getExistList() {
        return existList;
    }

    public void setExistList(List<AticDeviceRouterForm> existList) {
        this.existList = existList;
    }

    public String getFlowIdList() {
        return flowIdList;
    }

    public void setFlowIdList(String flowIdList) {
        this.flowIdList = flowIdList;
    }

    public List<AticDeviceRouterForm> getFlowFormList() {
        return flowFormList;
    }

    public void setFlowFormList(List<AticDeviceRouterForm> flowFormList) {
        this.flowFormList = flowFormList;
    }

    public AticDeviceRouter getAticDeviceRouter() {
        return aticDeviceRouter;
    }

    public void setAticDeviceRouter(AticDeviceRouter aticDeviceRouter) {
        this.aticDeviceRouter = aticDeviceRouter;
    }

    public List<LangPair> getSampleModeList() {
        return sampleModeList;
    }

    public void setSampleModeList(List<LangPair> sampleModeList) {
        this.sampleModeList = sampleModeList;
    }

    public String getTestOid() {
        return testOid;
    }

    public void setTestOid(String testOid) {
        this.testOid = testOid;
    }

    public String getLogIp() {
        return logIp;
    }
	/**
	 * @DESC 设置logIp
	 * @param logIp
	 */
	public void setLogIp(final String logIp) {
		this.logIp = logIp;
	}

	public String getSshPublicKey() {
		return sshPublicKey;
	}

	public void setSshPublicKey(String sshPublicKey) {
		this.sshPublicKey = sshPublicKey;
	}

	/**
	 * @DESC 获取日志服务器口令
	 * @return logPwd
	 */
	public String getLogPwd() {
		return logPwd;
	}

	/**
	 * @DESC 设置日志服务器口令
	 * @param logPwd
	 */
	public void setLogPwd(final String logPwd) {
		this.logPwd = logPwd;
	}

	public int getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(final int deviceType) {
		this.deviceType = deviceType;
	}

	/**
	 * @return 回显用加密类型
	 */
	public boolean isEncryptType() {
		return encryptType;
	}

	/**
	 * @param encryptType 回显用加密类型
	 */
	public void setEncryptType(boolean encryptType) {
		this.encryptType = encryptType;
	}

	/**
	 * @DESC 获取日志服务器开关
	 * @return logSwitchValue
	 */
	public int getLogSwitchValue() {
		return logSwitchValue;
	}

	/**
	 * @DESC 设置日志服务器开关
	 * @param logSwitchValue
	 */
	public void setLogSwitchValue(final int logSwitchValue) {
		this.logSwitchValue = logSwitchValue;
	}

	// Reads the current request from ServletActionContext on every call rather than keeping it in
	// a field.
	public HttpServletRequest getRequest() {
		return ServletActionContext.getRequest();
	}

	/**
	 * @DESC 获取user用户session
	 * @return User
	 */
	public User getLegoUser() {
		// Reads the session attribute currentUser. The test methods call getUserName on the result
		// directly, so a session without a user throws.
		return (User) this.getSession().getAttribute("currentUser");
	}

	/**
	 *@return the firewallList
	 */
	public List<AticDevice> getFirewallList() {
		return firewallList;
	}

	/**
	 * @param firewallList
	 *            the firewallList to set
	 */
	public void setFirewallList(List<AticDevice> firewallList) {
		this.firewallList = firewallList;
	}

	/**
	 *@return the fireDeviceList
	 */
	public List<AticDevice> getFireDeviceList() {
		return fireDeviceList;
	}

	/**
	 * @param fireDeviceList
	 *            the fireDeviceList to set
	 */
	public void setFireDeviceList(List<AticDevice> fireDeviceList) {
		this.fireDeviceList = fireDeviceList;
	}

	/**
	 *@return the neIds
	 */
	public String getNeIds() {
		return neIds;
	}

	/**
	 * @param neIds
	 *            the neIds to set
	 */
	public void setNeIds(String neIds) {
		this.neIds = neIds;
	}

	/**
	 * @return 设备id字符串
	 */
	public String getDeviceIdList() {
		return deviceIdList;
	}

	/**
	 * @param deviceIdList 设备id字符串
	 */
	public void setDeviceIdList(String deviceIdList) {
		this.deviceIdList = deviceIdList;
	}

	/**
	 *@return the isClusterNfa
	 */
	public int getIsClusterNfa() {
		return isClusterNfa;
	}

	/**
	 * @param isClusterNfa
	 *            the isClusterNfa to set
	 */
	public void setIsClusterNfa(int isClusterNfa) {
		this.isClusterNfa = isClusterNfa;
	}

	/**
	 *@return the addNeTestFlag
	 */
	public String getAddNeTestFlag() {
		return addNeTestFlag;
	}

	/**
	 * @param addNeTestFlag
	 *            the addNeTestFlag to set
	 */
	public void setAddNeTestFlag(String addNeTestFlag) {
		this.addNeTestFlag = addNeTestFlag;
	}

	public String getAuthMode() {
		return authMode;
	}

	public void setAuthMode(String authMode) {
		this.authMode = authMode;
	}

	public String getPrototolType() {
		return prototolType;
	}

	public void setPrototolType(String prototolType) {
		this.prototolType = prototolType;
	}

	public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public String getDeviceLoginUser() {
		return deviceLoginUser;
	}

	public void setDeviceLoginUser(String deviceLoginUser) {
		this.deviceLoginUser = deviceLoginUser;
	}

	public String getDeviceLoginPwd() {
		return deviceLoginPwd;
	}

	public void setDeviceLoginPwd(String deviceLoginPwd) {
		this.deviceLoginPwd = deviceLoginPwd;
	}

	public String getProtocolVersion() {
		return protocolVersion;
	}

	public void setProtocolVersion(String protocolVersion) {
		this.protocolVersion = protocolVersion;
	}

	public String getLoginTimeout() {
		return loginTimeout;
	}

	public void setLoginTimeout(String loginTimeout) {
		this.loginTimeout = loginTimeout;
	}

	public String getResponseTimeout() {
		return responseTimeout;
	}

	public void setResponseTimeout(String responseTimeout) {
		this.responseTimeout = responseTimeout;
	}

	public String getUserPrivateKey() {
		return userPrivateKey;
	}

	public void setUserPrivateKey(String userPrivateKey) {
		this.userPrivateKey = userPrivateKey;
	}

	public String getPrivateKeyPwd() {
		return privateKeyPwd;
	}

	public void setPrivateKeyPwd(String privateKeyPwd) {
		this.privateKeyPwd = privateKeyPwd;
	}

	public String getVersionType() {
		return versionType;
	}

	public void setVersionType(String versionType) {
		this.versionType = versionType;
	}

	public String getRetries() {
		return retries;
	}

	public void setRetries(String retries) {
		this.retries = retries;
	}

	public String getTimeout() {
		return timeout;
	}

	public void setTimeout(String timeout) {
		this.timeout = timeout;
	}

	public String getSnmpReadComm() {
		return snmpReadComm;
	}

	public void setSnmpReadComm(String snmpReadComm) {
		this.snmpReadComm = snmpReadComm;
	}

	public String getSnmpWriteComm() {
		return snmpWriteComm;
	}

	public void setSnmpWriteComm(String snmpWriteComm) {
		this.snmpWriteComm = snmpWriteComm;
	}

	public String getV3securityName() {
		return v3securityName;
	}

	public void setV3securityName(String v3securityName) {
		this.v3securityName = v3securityName;
	}

	public String getV3contextName() {
		return v3contextName;
	}

	public void setV3contextName(String v3contextName) {
		this.v3contextName = v3contextName;
	}

	public String getV3contextEngineId() {
		return v3contextEngineId;
	}

	public void setV3contextEngineId(String v3contextEngineId) {
		this.v3contextEngineId = v3contextEngineId;
	}

	public String getV3authProtocol() {
		return v3authProtocol;
	}

	public void setV3authProtocol(String v3authProtocol) {
		this.v3authProtocol = v3authProtocol;
	}

	public String getV3authPwd() {
		return v3authPwd;
	}

	public void setV3authPwd(String v3authPwd) {
		this.v3authPwd = v3authPwd;
	}

	public String getV3encryptProtocol() {
		return v3encryptProtocol;
	}

	public void setV3encryptProtocol(String v3encryptProtocol) {
		this.v3encryptProtocol = v3encryptProtocol;
	}

	public String getV3encryptPwd() {
		return v3encryptPwd;
	}

	public void setV3encryptPwd(String v3encryptPwd) {
		this.v3encryptPwd = v3encryptPwd;
	}

	/**
	 *@return the addNeTestRouter
	 */
	public String getAddNeTestRouter() {
		return addNeTestRouter;
	}

	/**
	 * @param addNeTestRouter
	 *            the addNeTestRouter to set
	 */
	public void setAddNeTestRouter(String addNeTestRouter) {
		this.addNeTestRouter = addNeTestRouter;
	}

	/**
	 *@return the startDelay
	 */
	public Integer getStartDelay() {
		return startDelay;
	}

	/**
	 * @param startDelay
	 *            the startDelay to set
	 */
	public void setStartDelay(Integer startDelay) {
		this.startDelay = startDelay;
	}

	/**
	 *@return the endDelay
	 */
	public Integer getEndDelay() {
		return endDelay;
	}

	/**
	 * @param endDelay
	 *            the endDelay to set
	 */
	public void setEndDelay(Integer endDelay) {
		this.endDelay = endDelay;
	}

	/**
	 *@return the flowspec
	 */
	public Boolean getFlowspec() {
		return flowspec;
	}

	/**
	 *
	 * @return 是否支持outbound
	 */
	public boolean isSupportOutbound() {
		// Holds false until secNeEditNFA2000V has read the license.
		return isSupportOutbound;
	}

	/**
	 * @param isSupportOutbound 是否支持outbound
	 */
	public void setIsSupportOutbound(final boolean isSupportOutbound) {
		this.isSupportOutbound = isSupportOutbound;
	}

	/**
	 * @return the outbound
	 */
	public Boolean getOutbound() {
		return outbound;
	}

	/**
	 * @param outbound the outbound to set
	 */
	public void setOutbound(Boolean outbound) {
		this.outbound = outbound;
	}

	/**
	 * @return the clusterOutbound
	 */
	public Boolean getClusterOutbound() {
		return clusterOutbound;
	}

	/**
	 * @param clusterOutbound the clusterOutbound to set
	 */
	public void setClusterOutbound(Boolean clusterOutbound) {
		this.clusterOutbound = clusterOutbound;
	}

	/**
	 *@return the isFlowspec
	 */
	public int getIsFlowspec() {
		// 0 here means flowspec is active on the device.
		return isFlowspec;
	}

	/**
	 * @param isFlowspec
	 *            the isFlowspec to set
	 */
	public void setIsFlowspec(int isFlowspec) {
		this.isFlowspec = isFlowspec;
	}

	/**
	 * @param flowspec
	 *            the flowspec to set
	 */
	public void setFlowspec(Boolean flowspec) {
		this.flowspec = flowspec;
	}

	/**
	 *@return the bgpRouterId
	 */
	public String getBgpRouterId() {
		return bgpRouterId;
	}

	/**
	 * @param bgpRouterId
	 *            the bgpRouterId to set
	 */
	public void setBgpRouterId(String bgpRouterId) {
		this.bgpRouterId = bgpRouterId;
	}

	/**
	 *@return the localAddress
	 */
	public String getLocalAddress() {
		return localAddress;
	}

	/**
	 * @param localAddress
	 *            the localAddress to set
	 */
	public void setLocalAddress(String localAddress) {
		this.localAddress = localAddress;
	}

	/**
	 *@return the localAs
	 */
	public Long getLocalAs() {
		return localAs;
	}

	/**
	 * @param localAs
	 *            the localAs to set
	 */
	public void setLocalAs(Long localAs) {
		this.localAs = localAs;
	}

	/**
	 * @return the aticDeviceService
	 */
	public IAticDeviceService getAticDeviceService() {
		return aticDeviceService;
	}

	/**
	 * @param aticDeviceService
	 *            the aticDeviceService to set
	 */
	public void setAticDeviceService(IAticDeviceService aticDeviceService) {
		// Services reach this action only through these setters; isDeviceIpExists is the one place
		// that checks for a missing service.
		this.aticDeviceService = aticDeviceService;
	}

	/**
	 *@return the resourceService
	 */
	public IResourceService getResourceService() {
		return resourceService;
	}

	/**
	 * @param resourceService
	 *            the resourceService to set
	 */
	public void setResourceService(IResourceService resourceService) {
		this.resourceService = resourceService;
	}

	/**
	 *@return the clusterService
	 */
	public IClusterService getClusterService() {
		return clusterService;
	}

	/**
	 * @param clusterService
	 *            the clusterService to set
	 */
	public void setClusterService(IClusterService clusterService) {
		this.clusterService = clusterService;
	}

	/**
	 *@return the aticDeviceNfaService
	 */
	public IAticDeviceNfaService getAticDeviceNfaService() {
		return aticDeviceNfaService;
	}

	/**
	 * @param aticDeviceNfaService
	 *            the aticDeviceNfaService to set
	 */
	public void setAticDeviceNfaService(
			IAticDeviceNfaService aticDeviceNfaService) {
		this.aticDeviceNfaService = aticDeviceNfaService;
	}

	/**
	 *@return the aticDeviceRouterService
	 */
	public IAticDeviceRouterService getAticDeviceRouterService() {
		return aticDeviceRouterService;
	}

	/**
	 * @param aticDeviceRouterService
	 *            the aticDeviceRouterService to set
	 */
	public void setAticDeviceRouterService(
			IAticDeviceRouterService aticDeviceRouterService) {
		this.aticDeviceRouterService = aticDeviceRouterService;
	}

	/**
	 *@return the aticDeviceNfaRouterService
	 */
	public IAticDeviceNfaRouterService getAticDeviceNfaRouterService() {
		return aticDeviceNfaRouterService;
	}

	/**
	 * @param aticDeviceNfaRouterService
	 *            the aticDeviceNfaRouterService to set
	 */
	public void setAticDeviceNfaRouterService(
			IAticDeviceNfaRouterService aticDeviceNfaRouterService) {
		this.aticDeviceNfaRouterService = aticDeviceNfaRouterService;
	}

	public ITemplateService getTemplateService() {
		return templateService;
	}

	public void setTemplateService(ITemplateService templateService) {
		this.templateService = templateService;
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
		this.restfulNfaService = restfulNfaService;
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
	public void setCollectorDeviceService(
			ICollectorDeviceService collectorDeviceService) {
		this.collectorDeviceService = collectorDeviceService;
	}

	/**
	 * @return the collectorService
	 */
	public ICollectorService getCollectorService() {
		return collectorService;
	}

	/**
	 * @param collectorService the collectorService to set
	 */
	public void setCollectorService(ICollectorService collectorService) {
		this.collectorService = collectorService;
	}

	/**
	 * @return IDefendGroupService 防护组管理
	 */
	public IDefendGroupService getDefendGroupService() {
		return defendGroupService;
	}

	/**
	 * @param defendGroupService 防护组管理
	 */
	public void setDefendGroupService(IDefendGroupService defendGroupService) {
		this.defendGroupService = defendGroupService;
	}

	/**
	 * @return the sysLogService
	 */
	public ISysOptLog getSysLogService() {
		return sysLogService;
	}

	/**
	 * @param sysLogService the sysLogService to set
	 */
	public void setSysLogService(ISysOptLog sysLogService) {
		this.sysLogService = sysLogService;
	}

	/**
	 *
	 * @return IDiscoveryService
	 */
	public IDiscoveryService getDiscoveryService() {
		return discoveryService;
	}

	/**
	 * @param discoveryService
	 */
	public void setDiscoveryService(IDiscoveryService discoveryService) {
		this.discoveryService = discoveryService;
	}
	/**
	 *
	 * @return 是否禁用flowspec
	 */
	public Boolean getDisableFlowspec() {
		return disableFlowspec;
	}
	/**
	 *
	 * @param disableFlowspec  是否禁用flowspec
	 */
	public void setDisableFlowspec(Boolean disableFlowspec) {
		this.disableFlowspec = disableFlowspec;
	}

	/**
	 * @return the restfulDdosTemplate
	 */
	public RestfulDdosVO getRestfulDdosTemplate() {
		return restfulDdosTemplate;
	}

	/**
	 * @param restfulDdosTemplate the restfulDdosTemplate to set
	 */
	public void setRestfulDdosTemplate(RestfulDdosVO restfulDdosTemplate) {
		this.restfulDdosTemplate = restfulDdosTemplate;
	}

	/**
	 * @return the restfulDdosEnable
	 */
	public Boolean getRestfulDdosEnable() {
		return restfulDdosEnable;
	}

	/**
	 * @param restfulDdosEnable the restfulDdosEnable to set
	 */
	public void setRestfulDdosEnable(Boolean restfulDdosEnable) {
		this.restfulDdosEnable = restfulDdosEnable;
	}

	/**
	 * @return the restfulDdosType
	 */
	public Integer getRestfulDdosType() {
		return restfulDdosType;
	}

	/**
	 * @param type the restfulDdosType to set
	 */
	public void setRestfulDdosType(Integer type) {
		this.restfulDdosType = type;
	}

	/**
	 * @return the restfulDdosPort
	 */
	public Integer getRestfulDdosPort() {
		return restfulDdosPort;
	}

	/**
	 * @param port the restfulDdosPort to set
	 */
	public void setRestfulDdosPort(Integer port) {
		this.restfulDdosPort = port;
	}

	/**
	 * @return the restfulDdosIp
	 */
	public String getRestfulDdosIp() {
		return restfulDdosIp;
	}

	/**
	 * @param restfulDdosIp the restfulDdosIp to set
	 */
	public void setRestfulDdosIp(String restfulDdosIp) {
		this.restfulDdosIp = restfulDdosIp;
	}

	/**
	 * @return the restfulDdosUser
	 */
	public String getRestfulDdosUser() {
		return restfulDdosUser;
	}

	/**
	 * @param restfulDdosUser the restfulDdosUser to set
	 */
	public void setRestfulDdosUser(String restfulDdosUser) {
		this.restfulDdosUser = restfulDdosUser;
	}

	/**
	 * @return the restfulDdosPassword
	 */
	public String getRestfulDdosPassword() {
		return restfulDdosPassword;
	}

	/**
	 * @param restfulDdosPassword the restfulDdosPassword to set
	 */
	public void setRestfulDdosPassword(String restfulDdosPassword) {
		// A null password means keep the stored one, both in saveRestfulDdos and in
		// restfulDdosValidate.
		this.restfulDdosPassword = restfulDdosPassword;
	}
}
