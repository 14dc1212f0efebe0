/*
 * Struts action behind the DDoS device add pages. It fills the choice lists for the add form and
 * checks the posted fields for each device type. It then checks names, IPs and per-type device
 * quotas against the device and resource services, creates a discovery policy through the
 * discovery service, and starts a DdosDeviceThread that carries on in the background. Form values
 * are bound through the setters and read as shared state by the validation methods, saveDdosDevice
 * and setParams, which copies them into the thread's parameter map. The thread is stored in
 * DdosDeviceThreadPool under the HTTP session id, so refreshProgress must be called from the same
 * session to read its progress. Answers reach the page as comma-separated text through
 * responseResult.
 */
package com.huawei.atic.secne.ddos;

import com.hs.atic.bis.util.BisUtil;
import com.hs.atic.util.AticUtil;
import com.hs.atic.collector.util.CrashThreadHandler;
import com.hs.lego.cbb.resource.sdk.model.TopoObject;
import com.hs.lego.cbb.user.sdk.model.User;
import com.hs.lego.core.base.constant.Module;
import com.hs.lego.core.sdk.base.ServiceContext;
import com.hs.lego.core.sdk.base.dataprotect.util.DataProtectServiceConst;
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
import com.huawei.atic.device.model.AticDevice;
import com.huawei.atic.device.model.AticDeviceNfa;
import com.huawei.atic.device.model.AticDeviceRouter;
import com.huawei.atic.nem.discover.model.DiscoveryPolicy;
import com.huawei.atic.nem.discover.sdk.service.IDiscoveryService;
import com.huawei.atic.nem.discover.util.PropertyUtil;
import com.huawei.atic.plat.template.webapp.TelnetTemplateVO;
import com.huawei.atic.plat.template.webapp.TemplateVO;
import com.huawei.atic.res.model.form.AticDeviceRouterForm;
import com.huawei.atic.resource.sdk.service.IResourceService;
import com.huawei.atic.secne.common.LocaleUtil;
import com.huawei.atic.secne.common.SecNEReportLogFactory;
import com.huawei.atic.secne.protocol.RestfulDdosVO;
import com.huawei.atic.secne.sdk.service.IAticDeviceNfaService;
import com.huawei.atic.secne.sdk.service.IAticDeviceRouterService;
import com.huawei.atic.secne.sdk.service.IAticDeviceService;
import com.huawei.atic.secservice.ddos.restful.model.RequestURLForm;
import com.huawei.atic.secservice.ddos.restful.service.IRestfulDdosService;
import com.huawei.atic.secservice.ddos.restful.util.RestDdosUtil;
import com.huawei.atic.secservice.nfa.restful.model.BgpObject;
import com.huawei.atic.secservice.nfa.restful.model.FlowObject;
import com.huawei.atic.secservice.nfa.restful.model.FlowspecObject;
import com.huawei.atic.secservice.nfa.restful.model.NfaInfoForm;
import com.huawei.atic.secservice.nfa.restful.model.OutboundObject;
import com.huawei.atic.secservice.nfa.restful.model.Result;
import com.huawei.atic.secservice.nfa.restful.model.SnmpObject;
import com.huawei.atic.secservice.nfa.restful.model.SyslogObject;
import com.huawei.atic.secservice.nfa.restful.sdk.service.IRestfulNfaService;
import com.huawei.atic.south.model.SnmpPara;
import com.huawei.atic.south.model.TelnetPara;
import com.huawei.atic.util.ActionUtil;
import com.huawei.atic.util.CommonUtil;

import java.io.File;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;

import org.apache.commons.lang3.StringUtils;
import org.apache.struts2.ServletActionContext;

/**
 * 
 * DDoS设备管理的Action。
 * <p>
 * 可以添加一台设备信息，启动线程开始添加设备，同时刷新进度条到页面。
 * <p>
 * 
 * 
 */
public class DdosDeviceAction extends BaseAction {
    /**
     * SNMP连接失败的错误码
     */
    public static final int SNMP_ADD_ERROR = 200000;

    /**
     * 采集器的资源主类型
     */
    public static final String COLLECTOR_MAIN_TYPE = "atic.portal.mainType.collector";
    /**
     * 启用标志，1表示启用
     */
    public static final Integer ENABLE_INT = 1;
    /**
     * groupId
     */
    public static final Long GROUPID_LONG = -1L;

    /**
     * read/write长度
     */
    public static final int READ_WRITE_MIN_LENGTH = 6;
    /**
     * read/write长度
     */
    public static final int MAX_LENGTH_32 = 33;
    /**
     * read/write长度
     */
    public static final int MAX_LENGTH_64 = 64;
    /**
     * read/write长度
     */
    public static final int MIN_LENGTH_0 = 0;
    /**
     * read/write长度
     */
    public static final int MIN_LENGTH_1 = -1;

    /**
     * 序列号
     */
    private static final long serialVersionUID = 5418828739149344777L;
    /**
     * version
     */
    private static final String NFA_DEVICE_VERSION = "version";

    /**
     * 设备类型，AntiDDoS设备
     */
    private static final Long DEVICE_TYPE_ANTIDDOS = 1L;

    /**
     * 设备类型，Syslog设备
     */
    private static final Long DEVICE_TYPE_NFA2000 = 3L;
    /**
     * 设备类型，NFA2000V设备
     */
    private static final Long DEVICE_TYPE_NFA2000V = 5L;
    /**
     * 设备类型，路由设备
     */
    private static final Long DEVICE_TYPE_ROUTE = 6L;
    /**
     * 设备类型，集群设备
     */
    private static final Long DEVICE_TYPE_CLUSTER = 7L;

    /**
     * Cap on all devices together: isAddDevice reports the limit as reached once getAllDevice
     * returns this many or more, and saveDdosDevice then answers lego.err.660083.
     */
    private static final int DEVICE_MAX_NUM = 500;
    /**
     * Cap on NFA2000V clusters, used by isAddNfaCLuster only when a type 7 device is being added.
     */
    private static final int NFA_CLUSTER_DEVICE_MAX_NUM = 25;
    /**
     * Shared cap of 50, used both by isAddSyslog for type 3 devices and by isAddNfa2000V for type
     * 5 devices without flowspec.
     */
    private static final int NFA_2000V_DEVICE_MAX_NUM = 50;
    private static final int NUMBER_TWO = 2;
    /**
     * Largest number of NFA2000V devices that may be picked through neIds in one add. The count is
     * of devices the service finds for those ids, so 20 passes and 21 fails with lego.err.660094.
     */
    private static final int NFA_CLUSTER_UNDER_NFA_MAX_NUM = 20;

    /**
     * Filled by addFlowList with the routers not already listed in flowIdList, each as a form
     * carrying its flow, sampling and OID settings. It stays null when the router service returns
     * nothing.
     */
    List<AticDeviceRouterForm> flowFormList;

    /**
     * log
     */
    private Log logger = LogFactory.getInstance(Module.ATIC_CBB_SECNE);
    /**
     * 界面输入的设备名称。
     */
    private String deviceName;
    /**
     * 设备IP地址
     */
    private String devIp;
    /**
     * hostIP
     */
    private String logIp;
    /**
     * flowspec
     */
    private boolean flowspec;
    /**
     * outbound
     */
    private boolean outbound;
    /**
     * clusterOutbound
     */
    private boolean clusterOutbound;
    /**
     * isSupportOutbound
     */
    private boolean isSupportOutbound;
    /**
     * bgpRouterId
     */
    private String bgpRouterId;
    /**
     * localAddress
     */
    private String localAddress;
    /**
     * localAs
     */
    private Long localAs;
    /**
     * 设备IP地址段，示例：192.168.100.1,192.168.100.3;192.168.100.5,
     * 192.168.100.10
     */
    private String ipList;
    /**
     * Device Group(TopoBean)ID
     */
    private Long groupId = -1L;
    /**
     * 发现的设备的组名称
     */
    private String groupName = getText("lego.topo.view.name");
    /**
     * 前台的复选框是否选中标志
     */
    private boolean disNonSNMP;
    /**
     * 发现进度
     */
    private int progress;
    /**
     * discoverNum
     */
    private Integer discoverNum = 0;
    /**
     * 发现策略ID
     */
    private Long policyId;
    /**
     * SSH认证模式列表;0:密码认证；1:RSA认证
     */
    private List<LangPair> lstAuthtemp;

    /**
     * 设备类型列表;1:AntiDDoS设备；3：Syslog设备；5：NFA2000V设备；6：路由设备；7：集群设备
     */
    private List<LangPair> deviceTypeList;

    /**
     * Flow采样模式列表：1为手工
     */
    private List<LangPair> sampleModeList;

    /**
     * 日志协议列表：2：UDP
     */
    private List<LangPair> syslogProtocolList;

    /**
     * telnet认证类型
     */
    private List<LangPair> lstTelAuthtemp;
    /**
     * SNMP模板
     */
    private transient TemplateVO snmpTempate;
    /**
     * Telnet模板
     */
    private transient TelnetTemplateVO telnetTemplate;
    /**
     * restful
     */
    private RestfulDdosVO restfulDdosTemplate;
    /**
     * 私钥文件
     */
    private File privateKeyFile;
    /**
     * 私钥字符串
     */
    private String privateKey;
    /**
     * 发现完成后需要显式刷新资源树标志
     */
    private boolean fromDisPage; // 发现完成后需要显式刷新资源树标志
    /** 待发现设备的IP个数 */
    private Integer listNum = 0;

    /**
     * Selected device type code, 0 until the form binds a value. saveDdosDevice and
     * saveDdosDeviceValidation branch on 1, 3, 5, 6 and 7, the DEVICE_TYPE constants; processPara
     * accepts only a single digit 1–7, so the default 0 fails validation.
     */
    private Long deviceType = 0L;

    /**
     * 路由设备取消发现时，调用接口所用
     */
    private String isExist;
    /**
     * 设备发现完后添加设备到流清洗设备中线程
     */
    private DdosDeviceThread ddosDeviceThread;

    /**
     * 获取扫描IP地址的区域信息是否成功
     */
    private String isGetAreaInfoSuccess = "true";

    /**
     * apikey
     */
    private String apiKey;

    /**
     * restful端口号
     */
    private int restfulPort;
    /**
     * trapDstIp
     */
    private String trapDstIp;
    /**
     * trapDstPort
     */
    private int trapDstPort;
    /**
     * trapSecurityName
     */
    private String trapSecurityName;
    /**
     * location
     */
    private String location;
    /**
     * contact
     */
    private String contact;
    /**
     * syslogDstIp
     */
    private String syslogDstIp;
    /**
     * syslogDstPort
     */
    private int syslogDstPort;
    /**
     * syslog协议
     */
    private int syslogProtocol;

    /**
     * 抽样源IP
     */
    private String flowSrcIp;
    /**
     * 抽样目地端口
     */
    private Integer flowDstPort;
    /**
     * 抽样模式：1：手工；0：随机
     */
    private int sampleMode;
    /**
     * 抽样间隔
     */
    private String sampleRatio;
    /**
     * 老化时间
     */
    private int ageTime;
    /**
     * cpu oid
     */
    private String cpuOid;
    /**
     * memeryOid
     */
    private String memeryOid;

    /**
     * Device id kept as text from the request. moidValidation and viewNFA2000V parse it as a long,
     * and a negative or non-numeric value fails moidValidation.
     */
    private String moId; // nfa2000v id
    /**
     * flowIdList
     */
    private String flowIdList;
    /**
     * 业务设备名称（简单）
     */
    private String simpleSystemName;

    /**
     * 路由器服务
     */
    private IAticDeviceRouterService aticDeviceRouterService;

    /**
     * nfa2000v 版本
     */
    private String nfa2000Version;

    /**
     * 设备IDs
     */
    private String neIds;

    /**
     * nfa公钥
     */
    private String sshPublicKey;
    /**
     * 防火墙列表串
     */
    private List<AticDevice> firewallList;
    /**
     * 密码
     */
    private String clusterPwd;
    /**
     * 密码
     */
    private String logPwd;

    /**
     * 即将传入节点
     */
    private List<AticDevice> neList;

    /**
     * IAticDeviceService
     */
    private IAticDeviceService aticDeviceService;
    /**
     * 资源服务
     */
    private IResourceService resourceService;
    /**
     * 流量清洗业务service
     */
    private IAticDeviceNfaService aticDeviceNfaService;
    /**
     * 日志服务类
     */
    private ISysOptLog sysLogService;
    /**
     * discoveryService
     */
    private IDiscoveryService discoveryService;
    /**
     * restful接口
     */
    private IRestfulNfaService restfulNfaService;

    /**
     * getSimpleSystemName
     * 
     * @return simpleSystemName
     */
    public String getSimpleSystemName() {
        return simpleSystemName;
    }

    /**
     * setSimpleSystemName
     * 
     * @param simpleSystemNameParam
     *            simpleSystemNameParam
     */
    public void setSimpleSystemName(String simpleSystemNameParam) {
        this.simpleSystemName = simpleSystemNameParam;
    }

    /**
     * 添加页面按钮触发。
     * <p>
     * 初始化认证模式、设备类型和采样模式列表，并在Session中设置isSupportOutbound。
     * <p>
     * 
     * @return "success"
     */
    public String addDdosDevice() {
        // The group name is reset to the localized default view name, which processPara later
        // requires the posted groupName to equal exactly.
        groupName = getText("lego.topo.view.name");
        initTelnetTemp();
        initDeviceTypeList();
        initsampleModeList();
        isSupportOutbound = true;
        // The flag is always true at this point and is stored in the HTTP session under the key
        // "isSupportOutbound", next to the action field of the same name.
        fetchRequest().getSession().setAttribute("isSupportOutbound", isSupportOutbound);
        return SUCCESS;
    }

    /**
     * 通过设备服务的接口来判断对象名称是否存在。
     * <p>
     * 
     * @param deviceNameStr
     *            对象名称
     * @return 存在返回true;不存在返回false
     */
    private boolean isDeviceNameExists(String deviceNameStr) {
        // Delegates the duplicate-name check to the device service. A missing service raises error
        // 570506 instead of answering false, so saveDdosDevice cannot go on without the check.
        if (null != aticDeviceService) {
            return aticDeviceService.checkMOName(deviceNameStr);
        } else {
            throw new LegoCheckedException(570506L);
        }
    }

    /**
     * 通过设备服务的接口来判断IP地址是否存在。
     * <p>
     * 
     * @param devIP
     *            设备IP地址
     * @return 存在返回true;不存在返回false
     */
    private boolean isDeviceIpExists(String devIP) {
        // Same pattern as isDeviceNameExists. saveDdosDevice uses it for devIp and, for AntiDDoS
        // devices, also for the optional logIp.
        if (null != aticDeviceService) {
            return aticDeviceService.checkIpAddress(devIP);
        } else {
            throw new LegoCheckedException(570506L);
        }
    }

    /**
     * 通过资源服务的接口来判断IP地址是否已被采集器使用。
     * <p>
     * 
     * @param devIP
     *            设备IP地址
     * @return 存在或查询出错返回true;不存在返回false
     */
    private boolean isCollectorIpExists(String devIP) {
        TopoObject topoObj = null;
        // Any exception from the lookup counts as "in use", so a failing resource query blocks the
        // add instead of letting it through.
        try {
            topoObj = (TopoObject) resourceService.getMoByIp(devIP);
        } catch (Exception e) {
            return true;
        }
        // Only an object whose main type is the collector type and whose own IP text equals devIP
        // gives true. For example, a router already managed at that IP gives false here;
        // isDeviceIpExists covers that case.
        if (null != topoObj && COLLECTOR_MAIN_TYPE.equals(topoObj.getMainType())) {
            if (topoObj.getIpAddress().equals(devIP)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * 判断已添加设备是否超出最大个数 - 500
     * 
     * @return true - 已达上限，不能添加；false - 可以添加
     */
    private boolean isAddDevice() {
        // The limit counts as reached at 500 or more. With 499 devices this returns false and the
        // add goes on; with 500 it returns true.
        if (null != aticDeviceService) {
            List<AticDevice> allDevice = aticDeviceService.getAllDevice();
            if (allDevice.isEmpty() || allDevice.size() < DEVICE_MAX_NUM) {
                return false;
            } else {
                return true;
            }
        } else {
            throw new LegoCheckedException(570506L);
        }
    }

    /**
     * 判断已添加CLUSTER设备是否超出最大个数 - 25
     * 
     * @return true - 已达上限，不能添加；false - 可以添加
     */
    private boolean isAddNfaCLuster() {
        // Same counting rule as isAddDevice, over NFA2000V clusters with limit 25: 24 existing
        // clusters still allow one more, 25 block the add.
        if (null != aticDeviceService) {
            List<AticDevice> allDevice = aticDeviceService.getAllNfa2000VCluster();
            if (allDevice.isEmpty() || allDevice.size() < NFA_CLUSTER_DEVICE_MAX_NUM) {
                return false;
            } else {
                return true;
            }
        } else {
            throw new LegoCheckedException(570506L);
        }
    }

    /**
     * 判断已添加SYSLOG设备是否超出最大个数 - 50
     * 
     * @return true - 已达上限，不能添加；false - 可以添加
     */
    private boolean isAddSyslog() {
        // Counts syslog devices against the limit of 50; saveDdosDevice asks only for type 3.
        if (null != aticDeviceService) {
            List<AticDevice> allDevice = aticDeviceService.getAllSysLog();
            if (allDevice.isEmpty() || allDevice.size() < NFA_2000V_DEVICE_MAX_NUM) {
                return false;
            } else {
                return true;
            }
        } else {
            throw new LegoCheckedException(570506L);
        }
    }

    /**
     * 判断已添加NFA2000V设备是否超出最大个数 - 50
     * 
     * @return true - 已达上限，不能添加；false - 可以添加
     */
    private boolean isAddNfa2000V() {
        // Counts NFA2000V devices against the limit of 50. saveDdosDevice asks only when flowspec
        // is off, because a flowspec device is limited to one by a separate check.
        if (null != aticDeviceService) {
            List<AticDevice> allDevice = aticDeviceService.getAllNfa2000V();
            if (allDevice.isEmpty() || allDevice.size() < NFA_2000V_DEVICE_MAX_NUM) {
                return false;
            } else {
                return true;
            }
        } else {
            throw new LegoCheckedException(570506L);
        }
    }

    /**
     * add device list
     * 
     * @return String
     */
    public String addDeviceList() {
        // Builds firewallList for the selection page. The list holds the NFA and router devices
        // the current user may see, minus the flowspec NFA, minus type 5 devices with a non-zero
        // status, minus the ids already in neIds, and finally narrowed by name. The NFA with
        // flowspec enabled, if any, is fetched first so it can be dropped below.
        AticDeviceNfa nfaDev = aticDeviceNfaService.findByFlowspec(true);
        List<AticDevice> aticNfa = new ArrayList<AticDevice>();
        Object userObj = ServletActionContext.getRequest().getSession().getAttribute("currentUser");
        // Without a currentUser in the session, user id 1 is used for the privilege query.
        long userId = null == userObj ? 1L : ((User) userObj).getUserID();
        firewallList = aticDeviceService.getNfaAndRouteByPrivilege(userId);
        // The status values set here are what the type 5 filter in the loop reads.
        firewallList = aticDeviceService.setStatusToAticDevice(firewallList);
        // Devices to drop are gathered first and removed after the loop, because removing from
        // firewallList while iterating over it would throw ConcurrentModificationException.
        for (AticDevice aticDevice : firewallList) {
            if (null != nfaDev && aticDevice.getMoId() == nfaDev.getMoId()) {
                aticNfa.add(aticDevice);
            }
            // 5 is the NFA2000V type code (DEVICE_TYPE_NFA2000V); such devices stay in the list
            // only while their status is 0.
            if (5 == aticDevice.getDeviceType() && 0 != aticDevice.getStatus()) {
                aticNfa.add(aticDevice);
            }
        }
        firewallList.removeAll(aticNfa);

        List<Long> moIdList = new ArrayList<Long>();
        // neIds holds the moIds already chosen, separated by commas. For example, "12,15" drops
        // devices 12 and 15 from the list. A non-numeric piece makes Long.valueOf throw
        // NumberFormatException.
        if (null != neIds && !"".equals(neIds)) {
            String[] idStrings = neIds.split(",");
            for (String id : idStrings) {
                moIdList.add(Long.valueOf(id));
            }
        }

        if (0 != moIdList.size()) {
            List<AticDevice> aticDevices = new ArrayList<AticDevice>();
            for (AticDevice aticDevice : firewallList) {
                if (moIdList.contains(aticDevice.getMoId())) {
                    aticDevices.add(aticDevice);
                }
            }
            firewallList.removeAll(aticDevices);
        }

        List<AticDevice> aticDevices = new ArrayList<AticDevice>();
        // The name filter is a case-sensitive substring match: "FW" keeps "FW-01" and "myFW" but
        // not "fw-02". The matches are copied back into the same list object rather than replacing
        // it.
        if (!StringUtils.isEmpty(simpleSystemName)) {
            for (AticDevice temp : firewallList) {
                if (temp.getName().contains(String.valueOf(simpleSystemName))) {
                    aticDevices.add(temp);
                }
            }
            firewallList.clear();
            for (AticDevice temp : aticDevices) {
                firewallList.add(temp);
            }
        }
        // "list" is the Struts result name for the selection page, not SUCCESS.
        return "list";
    }

    /**
     * 添加一台设备，如果没有问题，则启动线程开始添加。
     * <p>
     * 添加设备之前，首先验证设备的名称和IP地址。
     * <p>
     * 结果写入响应：成功时为"success,发现策略ID"，否则为失败标识及错误信息。
     */
    public void saveDdosDevice() {

        // One operation-log record is built up front with result 0. Each early failure below sets
        // its own detail key and writes the record, so every rejected add leaves exactly one
        // failure entry. currentUser must be present in the session.
        User currentUser = (User) ServletActionContext.getRequest().getSession().getAttribute("currentUser");
        SysOptLog oOptLog = new SysOptLog();
        oOptLog.setDate(new Date());
        oOptLog.setTarget(deviceName);
        oOptLog.setLevel(SysoplogLevel.normal.getValue());
        oOptLog.setModule("lego.dic.module.ResourceApplication");
        oOptLog.setOperation("vsm.secne.ddos.add.device");
        oOptLog.setResult(0);
        oOptLog.setOperator(currentUser.getUserName());
        oOptLog.setTerminalIp(currentUser.getIpAdr());
        // 设置返回结果的格式
        setResponse();

        // The checks run in a fixed order: name, device IP, collector IP, per-type quotas, the
        // neIds count, then the total quota. The first failing check answers "failure,<message>"
        // and returns, so the page sees a single reason.
        if (isDeviceNameExists(deviceName)) {
            oOptLog.setDetail("lego.err.660067");
            sysLogService.writeOptLog(oOptLog);
            responseResult("failure" + "," + getText("lego.err.660067"));
            return;
        }

        if (isDeviceIpExists(devIp)) {
            oOptLog.setDetail("lego.err.660077");
            sysLogService.writeOptLog(oOptLog);
            responseResult("failure" + "," + getText("lego.err.660077"));
            return;
        }

        if (isCollectorIpExists(devIp)) {
            oOptLog.setDetail("lego.err.660084");
            sysLogService.writeOptLog(oOptLog);
            responseResult("failure" + "," + getText("lego.err.660084"));
            return;
        }
        // Type 7 (cluster) adds are refused once 25 clusters exist.
        if (deviceType.longValue() == DEVICE_TYPE_CLUSTER.longValue()) {
            if (isAddNfaCLuster()) {
                oOptLog.setDetail("lego.err.660091");
                sysLogService.writeOptLog(oOptLog);
                responseResult("failure" + "," + getText("lego.err.660091"));
                return;
            }
        }

        // Type 3 (syslog) adds are refused once 50 syslog devices exist.
        if (deviceType.longValue() == DEVICE_TYPE_NFA2000.longValue()) {
            if (isAddSyslog()) {
                oOptLog.setDetail("lego.err.660095");
                sysLogService.writeOptLog(oOptLog);
                responseResult("failure" + "," + getText("lego.err.660095"));
                return;
            }
        }

        // For type 5 the quota of 50 applies only when flowspec is off. A flowspec device is
        // instead refused by the next check whenever a flowspec NFA already exists.
        if (deviceType.longValue() == DEVICE_TYPE_NFA2000V.longValue()) {
            boolean disNonFlowSpec = !flowspec;
            if (disNonFlowSpec && isAddNfa2000V()) {
                oOptLog.setDetail("lego.err.660092");
                sysLogService.writeOptLog(oOptLog);
                responseResult("failure" + "," + getText("lego.err.660092"));
                return;
            }
        }

        if (deviceType.longValue() == DEVICE_TYPE_NFA2000V.longValue() && flowspec) {
            AticDeviceNfa nfaDev = aticDeviceNfaService.findByFlowspec(true);
            if (null != nfaDev) {
                oOptLog.setDetail("lego.err.660093");
                sysLogService.writeOptLog(oOptLog);
                responseResult("failure" + "," + getText("lego.err.660093"));
                return;
            }
        }

        // Every comma-separated piece of neIds must parse as a long; a blank piece, as in "1,,2",
        // makes Long.valueOf throw NumberFormatException. Only NFA2000V devices found for those
        // ids count toward the limit.
        if (null != neIds && !"".equals(neIds.trim())) {
            String[] idStrings = neIds.split(",");
            List<Long> moidList = new ArrayList<Long>();
            for (String id : idStrings) {
                moidList.add(Long.valueOf(id));
            }
            List<AticDevice> preAddNfas = aticDeviceService.getNfa2000VByIds(moidList);
            if (preAddNfas.size() > NFA_CLUSTER_UNDER_NFA_MAX_NUM) {
                oOptLog.setDetail("lego.err.660094");
                sysLogService.writeOptLog(oOptLog);
                responseResult("failure" + "," + getText("lego.err.660094"));
                return;
            }
        }

        // The overall cap of 500 is checked after the per-type ones, so a type-specific reason
        // takes precedence in the answer.
        if (isAddDevice()) {
            oOptLog.setDetail("lego.err.660083");
            sysLogService.writeOptLog(oOptLog);
            responseResult("failure" + "," + getText("lego.err.660083"));
            return;
        }

        // A missing discovery service writes the pending record, still with result 0 and no
        // detail, and raises error 570506 instead of answering the page.
        if (discoveryService == null) {
            sysLogService.writeOptLog(oOptLog);
            throw new LegoCheckedException(570506L);
        }

        // AntiDDoS branch (type 1). It checks the optional log IP and builds an SNMP plus Telnet
        // discovery policy. Then it runs the Telnet test, the optional RESTful login test and the
        // SNMP version check, and only then starts discovery.
        if (DEVICE_TYPE_ANTIDDOS.equals(deviceType)) {
            // The log IP must be neither a known device IP nor a collector's IP. A collector
            // conflict answers with its own key, lego.err.660079, rather than the 660084 used for
            // devIp.
            if (!AticUtil.isNull(logIp)) {
                if (isDeviceIpExists(logIp)) {
                    oOptLog.setDetail("lego.err.660077");
                    sysLogService.writeOptLog(oOptLog);
                    responseResult("failure" + "," + getText("lego.err.660077"));
                    return;
                }
                if (isCollectorIpExists(logIp)) {
                    oOptLog.setDetail("lego.err.660079");
                    sysLogService.writeOptLog(oOptLog);
                    responseResult("failure" + "," + getText("lego.err.660079"));
                    return;
                }
            }
            DiscoveryPolicy theP = new DiscoveryPolicy();
            // 填充defaltPolicy
            prepareIpRangeMap(theP);
            // SNMPVO转SNMPPara
            SnmpPara snmpPara = snmpTempate.getSnmpTemplate();

            // The credentials are encrypted in place before the parameters go into the policy.
            // setParams later calls getSnmpTemplate and enCrytpSnmp again for the thread
            // parameters.
            enCrytpSnmp(snmpPara);

            theP.setSnmpPara(snmpPara);
            theP.setTopoElementId(groupId);
            theP.setTopoElementName(groupName);
            theP.setDiscoveryNonSnmpDevice(disNonSNMP);
            theP.setDeviceName(deviceName);
            getResponse().setContentType("text/html");

            // Telnet设置
            if (telnetTemplate == null) {
                // A missing Telnet template ends the request after the log write, without writing
                // any answer text.
                sysLogService.writeOptLog(oOptLog);
                return;
            }

            // privateFileExist has already written "privateFileError" or "noPrivateKeyFile" when
            // it returns false, so only the log record is written here.
            if (!privateFileExist()) {
                sysLogService.writeOptLog(oOptLog);
                return;
            }

            // Enable mode is switched on whenever a privilege password is supplied, before
            // getTemplate is called.
            if (telnetTemplate.getPrivilegePwd() != null && !"".equals(telnetTemplate.getPrivilegePwd())) {
                telnetTemplate.setEnable(true);
            }

            TelnetPara telnetPara = telnetTemplate.getTemplate();
            enCrytpTelnet(telnetPara);
            theP.setTelnetPara(telnetPara);
            // Connection test failures answer with the prefix "testConnFailure" instead of
            // "failure". A LegoCheckedException picks its message through the key lego.err.<code>.
            try {
                // 调用testTelnetProtocol接口验证Telnet
                boolean testTelnetProtocol = testTelnetProtocol(telnetPara);
                if (!testTelnetProtocol) {
                    responseResult("testConnFailure" + "," + getText("lego.discover.testfailure"));
                    return;
                }
            } catch (LegoCheckedException e) {
                logger.error("test error", e);
                responseResult("testConnFailure" + "," + getText("lego.err." + e.getErrorCode()));
                return;
            }

            // The RESTful test runs only when the template exists and its enable flag is
            // Boolean.TRUE; a null flag counts as disabled.
            if (null != restfulDdosTemplate && null != restfulDdosTemplate.getRestfulEnable() && restfulDdosTemplate.getRestfulEnable().booleanValue()) {

                AticDevice device = new AticDevice();
                device.setRestfulEnable(restfulDdosTemplate.getRestfulEnable());
                device.setRestfulType(restfulDdosTemplate.getRestfulType());
                device.setRestfulPort(restfulDdosTemplate.getRestfulPort());
                device.setRestfulIp(restfulDdosTemplate.getRestfulIp());
                device.setRestfulUser(restfulDdosTemplate.getRestfulUser());
                // The password is placed encrypted into a throwaway device object, whose only use
                // is to feed RestDdosUtil.getRequestURLForm.
                device.setRestfulPassword(DataProtectServiceConst.sdpEncryptLocal(new StringBuffer(restfulDdosTemplate.getRestfulPassword())));

                try {
                    IRestfulDdosService restfulDdosService = ServiceContext.getInstance().getService("restfulDdosService", IRestfulDdosService.class);
                    RequestURLForm requestURLForm = RestDdosUtil.getRequestURLForm(device);
                    Result rs = restfulDdosService.restDdosAuth(requestURLForm);
                    // Only status code 201 from the authentication call counts as success; any
                    // other code, 200 included, answers with the RESTful test failure text.
                    boolean testRestfulDdosFlag = 201 == rs.getStatusCode();
                    logger.info("testRestfulDdos " + device.getRestfulIp() + "result:" + rs.getStatusCode() + "," + rs.getJson() + "(" + testRestfulDdosFlag + ")");
                    if (!testRestfulDdosFlag) {
                        responseResult("testConnFailure" + "," + getText("vsm.secne.ddos.device.restful.test.failed"));
                        return;
                    }
                } catch (LegoCheckedException e) {
                    logger.error("test error", e);
                    responseResult("testConnFailure" + "," + getText("lego.err." + e.getErrorCode()));
                    return;
                }
            }

            String deviceVersion = "";

            // Reading the device version doubles as the SNMP reachability test. Error code 200000
            // (SNMP_ADD_ERROR) becomes a "testConnFailure" answer, while any other code is
            // rethrown as a new LegoCheckedException carrying the same code.
            try {
                // 获取设备版本号
                deviceVersion = discoveryService.getDeviceVersion(theP);
            } catch (LegoCheckedException e) {
                if (e.getErrorCode() == SNMP_ADD_ERROR) {
                    responseResult("testConnFailure" + "," + getText("vsm.secne.ddos.device.snmp.faile"));
                    return;
                } else {
                    throw new LegoCheckedException(e.getErrorCode());
                }
            }

            // The platform's accepted versions come as one comma-separated property. checkVersion
            // trims each entry and compares it without regard to case, so "V1,V2" accepts a device
            // reporting "v2".
            String aticVersion = PropertyUtil.getInstance().getAticVersion();
            if (!checkVersion(aticVersion, deviceVersion)) {
                String[] detailPara = new String[2];
                detailPara[0] = deviceVersion;

                // For the message, each comma in the accepted list is replaced by the localized
                // word for "or" with spaces around it, so "V1,V2" is shown as "V1 <or> V2".
                detailPara[1] = aticVersion.replace(",", " " + getText("vsm.secne.ddos.device.version.or") + " ");

                oOptLog.setDetail("lego.err.660090");
                oOptLog.setDetailPara(detailPara);
                sysLogService.writeOptLog(oOptLog);
                responseResult("failure" + "," + getText("lego.err.660090", detailPara));
                return;
            }

            // A separate success record marks that discovery was started; the failure record built
            // at the top is not written on this path.
            writeSysLog("lego.dic.device.type.ddos");
            // discovery returns the policy id. The page receives "success,<id>" before the thread
            // starts, and the same id is handed to the thread.
            Long disId = discoveryService.discovery(theP);
            responseResult("success" + "," + disId);
            // The policy fetched here is not kept.
            discoveryService.getDiscoveryPolicy(disId);
            // 启动线程继续添加设备
            startDdosDeviceThread(deviceType, disId);
        } else if (DEVICE_TYPE_NFA2000.equals(deviceType)) {
            // Syslog branch (type 3). No SNMP or Telnet parameters are set; the policy holds only
            // name, start IP, the syslog type strings and the group, and manualAddDiscovery
            // creates it.
            DiscoveryPolicy theP = new DiscoveryPolicy();
            prepareIpRangeMap(theP);

            theP.setDeviceName(deviceName);
            // devIp overrides the start IP that prepareIpRangeMap took from the first ipList pair.
            theP.setStartIP(devIp);
            theP.setDeviceType("SyslogDevice_i18n");
            theP.setDeviceSubType("SyslogDevice_i18n");
            theP.setTopoElementId(groupId);
            theP.setTopoElementName(groupName);
            // Here the thread starts before the success text is written. A LegoCheckedException
            // from either call becomes a failure answer, an operation-log entry and an error log,
            // all keyed by lego.err.<code>.
            try {
                writeSysLog("Syslog");
                Long disId = discoveryService.manualAddDiscovery(theP);
                startDdosDeviceThread(deviceType, disId);
                responseResult("success" + "," + disId);
            } catch (LegoCheckedException e) {
                oOptLog.setDetail("lego.err." + e.getErrorCode());
                sysLogService.writeOptLog(oOptLog);
                responseResult("failure" + "," + getText("lego.err." + e.getErrorCode()));
                logger.error(getText("lego.err." + e.getErrorCode()), e);
            }
        } else if (DEVICE_TYPE_NFA2000V.equals(deviceType)) {

            // Flowspec devices are refused if a flowspec NFA exists, answering with the prefix
            // "flowspec" and lego.err.660087.
            if (flowspec) {
                AticDeviceNfa aNfa = aticDeviceNfaService.findByFlowspec(flowspec);
                if (null != aNfa) {
                    oOptLog.setDetail("lego.err.660087");
                    sysLogService.writeOptLog(oOptLog);
                    responseResult("flowspec" + "," + getText("lego.err.660087"));
                    return;
                }
            }
            // flowIdList is parsed into a set, so duplicate ids count once and blank pieces are
            // skipped: "3,3,,7" gives {3, 7}. More than 100 distinct router ids are refused.
            Set<Long> set = new HashSet<Long>();
            String[] array = flowIdList.split(",");
            for (String routerId : array) {
                if (StringUtils.isNotBlank(routerId)) {
                    set.add(Long.parseLong(routerId));
                }
            }
            if (set.size() > 100) {
                responseResult("failure" + "," + getText("secne.public.button.flow.save.fail.flow.size"));
                return;
            }

            // validateRestFul talks to the device itself before any discovery is created. When it
            // returns false, this branch writes only the log record and returns; any page answer
            // comes from inside validateRestFul.
            boolean flag = validateRestFul();
            if (!flag) {
                sysLogService.writeOptLog(oOptLog);
                return;
            }

            // The discovery policy is created only after the device has accepted its
            // configuration. It carries the SNMP parameters and the NFA type strings.
            DiscoveryPolicy theP = new DiscoveryPolicy();
            // 填充defaltPolicy
            prepareIpRangeMap(theP);
            // SNMPVO转SNMPPara
            SnmpPara sPara = snmpTempate.getSnmpTemplate();

            enCrytpSnmp(sPara);
            theP.setSnmpPara(sPara);
            theP.setDeviceName(deviceName);
            theP.setStartIP(devIp);
            theP.setDeviceType("NFAdevice_i18n");
            theP.setDeviceSubType("Nfa_device_i18n");
            theP.setTopoElementId(groupId);
            theP.setTopoElementName(groupName);
            try {
                // 根据发现策略ID创建发现任务
                writeSysLog("NFA");
                Long disId = discoveryService.manualAddDiscovery(theP);
                startDdosDeviceThread(deviceType, disId);
                responseResult("success" + "," + disId);
            } catch (LegoCheckedException e) {
                oOptLog.setDetail("lego.err." + e.getErrorCode());
                sysLogService.writeOptLog(oOptLog);
                responseResult("failure" + "," + getText("lego.err." + e.getErrorCode()));
                logger.error(getText("lego.err." + e.getErrorCode()), e);
            }
        } else if (DEVICE_TYPE_ROUTE.equals(deviceType)) {
            // manual add device
            DiscoveryPolicy theP = new DiscoveryPolicy();
            // 填充defaltPolicy
            prepareIpRangeMap(theP);
            // SNMPVO转SNMPPara
            SnmpPara sPara = snmpTempate.getSnmpTemplate();

            enCrytpSnmp(sPara);
            theP.setSnmpPara(sPara);
            theP.setDeviceName(deviceName);
            theP.setStartIP(devIp);
            theP.setDeviceType("Routerdevice_i18n");
            theP.setDeviceSubType("Router_device_i18n");
            theP.setTopoElementId(groupId);
            theP.setTopoElementName(groupName);
            try {
                // 根据发现策略ID创建发现任务
                writeSysLog("Router");
                Long disId = discoveryService.manualAddDiscovery(theP);
                startDdosDeviceThread(deviceType, disId);
                responseResult("success" + "," + disId);
            } catch (LegoCheckedException e) {
                oOptLog.setDetail("lego.err." + e.getErrorCode());
                sysLogService.writeOptLog(oOptLog);
                responseResult("failure" + "," + getText("lego.err." + e.getErrorCode()));
                logger.error(getText("lego.err." + e.getErrorCode()), e);
            }
        } else if (DEVICE_TYPE_CLUSTER.equals(deviceType)) {
            // Cluster branch (type 7). No SNMP parameters are set; the policy holds only name,
            // start IP, the cluster type strings and the group.
            DiscoveryPolicy theP = new DiscoveryPolicy();
            // 填充defaltPolicy
            prepareIpRangeMap(theP);
            theP.setDeviceName(deviceName);
            theP.setStartIP(devIp);
            theP.setDeviceType("NfaClusterdevice_i18n");
            theP.setDeviceSubType("NfaCluster_device_i18n");
            theP.setTopoElementId(groupId);
            theP.setTopoElementName(groupName);

            // A non-blank cluster password is copied into logPwd, so that setParams hashes and
            // encrypts it for the thread like a log password.
            if (null != clusterPwd && !"".equals(clusterPwd.trim())) {
                setLogPwd(clusterPwd);
            }

            try {
                // 根据发现策略ID创建发现任务
                writeSysLog("NfaCluster");
                Long disId = discoveryService.manualAddDiscovery(theP);
                startDdosDeviceThread(deviceType, disId);
                responseResult("success" + "," + disId);
            } catch (LegoCheckedException e) {
                oOptLog.setDetail("lego.err." + e.getErrorCode());
                sysLogService.writeOptLog(oOptLog);
                responseResult("failure" + "," + getText("lego.err." + e.getErrorCode()));
                logger.error(getText("lego.err." + e.getErrorCode()), e);
            }
        }
    }

    /**
     * check version
     * 
     * @param aticVersion
     *            version
     * @param deviceVersion
     *            version
     * @return boolean
     */
    private boolean checkVersion(String aticVersion, String deviceVersion) {
        // Returns true only when deviceVersion equals one of the comma-separated entries, ignoring
        // case and surrounding blanks; empty entries are skipped. For example, " A , ,B" against
        // "b" matches the third entry. A null or empty aticVersion always gives false.
        if (null == aticVersion || aticVersion.isEmpty()) {
            return false;
        } else {
            String[] deviceVs = aticVersion.split(",");
            String propertyVersion = "";
            // 版本一致
            for (int i = 0; i < deviceVs.length; i++) {
                propertyVersion = deviceVs[i].trim();
                if (!propertyVersion.isEmpty() && deviceVersion.equalsIgnoreCase(propertyVersion)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * 测试Telnet的协议验证。
     * <p>
     * 调用设备服务的测试接口来返回设备的验证结果。
     * <p>
     * 
     * @param sp
     *            待测试的Telnet配置
     * @return 验证成功，返回true;验证失败，返回false
     */
    private boolean testTelnetProtocol(TelnetPara sp) {
        // Tests the Telnet login to devIp with the already encrypted TelnetPara and writes its own
        // operation-log record, with result 1 only on success. A missing private key gives false
        // after privateFileExist has written its answer.
        boolean result = false;
        getResponse().setContentType("text/html");
        SysOptLog sysLog = new SysOptLog();
        sysLog.setDate(new Date());
        sysLog.setTerminalIp(getRequest().getRemoteAddr());
        sysLog.setOperator(getLegoUser().getUserName());
        sysLog.setLevel(SysoplogLevel.normal.getValue());
        sysLog.setOperation("secne.dic.function.telnet.test");
        sysLog.setModule("lego.dic.module.ResourceApplication");
        if (!privateFileExist()) {
            sysLog.setDetail("lego.discover.testfailure");
            sysLog.setResult(0);
            sysLogService.writeOptLog(sysLog);
            return result;
        }
        // A LegoCheckedException is rethrown with its own code, and any other exception becomes
        // code 660050; both are logged as failures first. saveDdosDevice turns the rethrown
        // exception into a "testConnFailure" answer.
        try {
            result = aticDeviceService.testTelnet(devIp, sp);
            if (result) {
                sysLog.setDetail("lego.discover.testsuccess");
                sysLog.setResult(1);
                sysLogService.writeOptLog(sysLog);
                return result;
            }
            sysLog.setDetail("lego.discover.testfailure");
            sysLog.setResult(0);
            sysLogService.writeOptLog(sysLog);
            return result;
        } catch (LegoCheckedException e) {
            sysLog.setDetail("lego.discover.testfailure");
            sysLog.setResult(0);
            sysLogService.writeOptLog(sysLog);

            throw new LegoCheckedException(e.getErrorCode(), e);
        } catch (Exception e) {
            sysLog.setDetail("lego.discover.testfailure");
            sysLog.setResult(0);
            sysLogService.writeOptLog(sysLog);
            SecNEReportLogFactory.getInstance().error("test telnet", e);

            throw new LegoCheckedException(660050L, e);
        }
    }

    /**
     * 加密snmp para
     * 
     * @param snmpPara
     *            para
     */
    private void enCrytpSnmp(SnmpPara snmpPara) {
        // Replaces each non-empty SNMP secret with its locally encrypted form, changing the passed
        // object rather than returning a new one. Null or empty values are left as they are.
        if (null != snmpPara.getAuthPwd() && !"".equals(snmpPara.getAuthPwd())) {
            snmpPara.setAuthPwd(encryptLocal(new StringBuffer(snmpPara.getAuthPwd())));
        }
        if (null != snmpPara.getEncryptPwd() && !"".equals(snmpPara.getEncryptPwd())) {
            snmpPara.setEncryptPwd(encryptLocal(new StringBuffer(snmpPara.getEncryptPwd())));
        }
        if (null != snmpPara.getReadComm() && !"".equals(snmpPara.getReadComm())) {
            snmpPara.setReadComm(encryptLocal(new StringBuffer(snmpPara.getReadComm())));
        }
        if (null != snmpPara.getWriteComm() && !"".equals(snmpPara.getWriteComm())) {
            snmpPara.setWriteComm(encryptLocal(new StringBuffer(snmpPara.getWriteComm())));
        }

    }

    /**
     * 加密telnet para
     * 
     * @param telnetPara
     *            telnetPara
     */
    private void enCrytpTelnet(TelnetPara telnetPara) {
        // 加密
        if (null != telnetPara.getLoginPwd() && !"".equals(telnetPara.getLoginPwd())) {
            // Same in-place rule for the login, private-key and privilege passwords; no other
            // field of the TelnetPara is changed.
            telnetPara.setLoginPwd(encryptLocal(new StringBuffer(telnetPara.getLoginPwd())));
        }
        if (null != telnetPara.getPrivateKeyPwd() && !"".equals(telnetPara.getPrivateKeyPwd())) {
            telnetPara.setPrivateKeyPwd(encryptLocal(new StringBuffer(telnetPara.getPrivateKeyPwd())));
        }
        // telnet设置加密 私有密码
        if (null != telnetPara.getPrivilegePwd() && !"".equals(telnetPara.getPrivilegePwd())) {
            telnetPara.setPrivilegePwd(encryptLocal(new StringBuffer(telnetPara.getPrivilegePwd())));
        }
    }

    /**
     * Single wrapper over the data-protection service's local encryption, used by both credential
     * encryptors.
     */
    private String encryptLocal(StringBuffer pucPlainText) {
        return DataProtectServiceConst.sdpEncryptLocal(pucPlainText);
    }

    /**
     * Struts中的输入验证方法
     *
     * @return boolean(验证成功 true;验证失败false)
     */
    public boolean saveDdosDeviceValidation() {
        if (null != ipList) {
            String[] ipArr = ipList.split(";");
            String[] ipSeg = null;
            String startIP = "";
            String endIP = "";
            for (String ipSegs : ipArr) {

                ipSeg = ipSegs.split(",");

                startIP = ipSeg[0];

                endIP = ipSeg[1];

                if (!ipValidate(startIP)) {
                    return false;
                }
                if (!ipValidate(endIP)) {
                    return false;
                }
            }
        }

        // The common checks run first: flow ids, then name, IPs, type and group through
        // processPara. A per-type block follows.
        boolean flagFlowIdList = validateFlowIdList();
        if (!flagFlowIdList) {
            return false;
        }
        boolean flagCommon = processPara();
        if (!flagCommon) {
            return false;
        }
        // AntiDDoS needs a logPwd that passes the strong-password rule, valid SNMP ranges, valid
        // Telnet settings and SNMP credentials.
        if (DEVICE_TYPE_ANTIDDOS.equals(deviceType)) {
            if (!validateLogPwd(logPwd)) {
                return false;
            }
            boolean flag = validateCommon();
            if (!flag) {
                return false;
            }
            boolean flagTelnet = telnetValidate();
            if (!flagTelnet) {
                return false;
            }
            boolean flagSnmp = snmpValidate(deviceType);
            if (!flagSnmp) {
                return false;
            }

        } else if (DEVICE_TYPE_NFA2000V.equals(deviceType)) {
            if (!validateLogPwd(logPwd)) {
                return false;
            }
            boolean flag = validateCommon();
            if (!flag) {
                return false;
            }

            if (restfulPort < 1 || restfulPort > 65535) {
                return false;
            }
            if (!AticUtil.isNull(bgpRouterId)) {
                if (!ipValidate(bgpRouterId)) {
                    return false;
                }
            }
            if (!AticUtil.isNull(localAddress)) {
                if (!ipValidate(localAddress)) {
                    return false;
                }
            }
            boolean flagApiKey = apiKeyValidate();
            if (!flagApiKey) {
                return false;
            }
            boolean flagSnmpNfaValidation = snmpNfaValidate(deviceType);
            if (!flagSnmpNfaValidation) {
                return false;
            }
            boolean flagSyslogValidation = sysLogValidate();
            if (!flagSyslogValidation) {
                return false;
            }
            boolean flagTrapDstValidation = trapDstValidate();
            if (!flagTrapDstValidation) {
                return false;
            }
        } else if (DEVICE_TYPE_ROUTE.equals(deviceType)) {
            boolean flag = validateCommon();
            if (!flag) {
                return false;
            }
            boolean flagFlowValidation = flowValidate();
            if (!flagFlowValidation) {
                return false;
            }
            boolean flagSnmpRouter = snmpValidateRouter(deviceType);
            if (!flagSnmpRouter) {
                return false;
            }
            boolean flagOid = oidValidate();
            if (!flagOid) {
                return false;
            }
        } else if (DEVICE_TYPE_CLUSTER.equals(deviceType)) {
            if (!validateClusterPwd(clusterPwd)) {
                return false;
            }
        }
        // Type 3, and any other type that processPara accepts, reaches this point after only the
        // common checks.
        return true;

    }

    /**
     * Writes a success operation-log record that discovery was started, with the device kind (for
     * example "NFA" or "Router") as the detail parameter. Without a log service it only writes an
     * error log. currentUser must be in the session.
     */
    private void writeSysLog(String type) {
        String[] detailPara = { type };
        User currentUser =
            (User) ServletActionContext.getRequest().getSession().getAttribute("currentUser");
        SysOptLog oOptLog = new SysOptLog();
        oOptLog.setDate(new Date());
        oOptLog.setTarget(deviceName);
        oOptLog.setLevel(SysoplogLevel.normal.getValue());
        oOptLog.setModule("lego.dic.module.ResourceApplication");
        oOptLog.setOperation("lego.lab.discovery.startDiscover");
        oOptLog.setDetail("lego.dic.module.detail");
        oOptLog.setDetailPara(detailPara);
        oOptLog.setResult(SysoplogResultLevel.success.getValue());
        oOptLog.setOperator(currentUser.getUserName());
        oOptLog.setTerminalIp(currentUser.getIpAdr());
        if (null != sysLogService) {
            sysLogService.writeOptLog(oOptLog);
        } else {
            logger.error("DdosDeviceAction.writeSysLog(" + type + ") error. sysOpLog = " + null);
        }
    }

    /**
     * 根据界面传入的IP地址段填充DiscoveryPolicy。
     * <p>
     * 设置第一个地址段为开始IP和结束IP。
     * <p>
     * 
     * @param theP
     *            发现策略
     * @see DiscoveryPolicy
     */
    private void prepareIpRangeMap(DiscoveryPolicy theP) {
        // Converts ipList into a start-to-end map, and the first pair also becomes the policy's
        // start and end IP. For example, "a1,a2;b1,b2" gives start a1, end a2 and map {a1=a2,
        // b1=b2}. A repeated start keeps only the later end, because the map key repeats.
        String[] ipArr = ipList.split(";");
        Map<String, String> ipMap = new HashMap<String, String>();
        String[] ipSeg = null;
        String startIP = "";
        String endIP = "";
        // 是否设置第一个地址段为开始IP和结束IP。
        int isOne = 0;
        for (String ipSegs : ipArr) {
            ipSeg = ipSegs.split(",");
            startIP = ipSeg[0];
            endIP = ipSeg[1];
            // 设置第一个地址段为开始IP和结束IP。
            if (isOne == 0) {
                theP.setStartIP(startIP);
                theP.setEndIP(endIP);
                isOne = 1;
            }
            // 入队
            ipMap.put(startIP, endIP);
        }
        theP.setIpRangeMap(ipMap);
        User currentUser =
            (User) ServletActionContext.getRequest().getSession().getAttribute("currentUser");
        // Operator and terminal IP on the policy come from the session user, so this needs
        // currentUser in the session.
        theP.setOperator(currentUser.getUserName());
        theP.setTerminalIp(currentUser.getIpAdr());
    }

    /**
     * 对于不符合的信息，返回false
     *
     * @return boolean
     */
    public boolean processPara() {
        // The name is trimmed only for checking; the deviceName field keeps any surrounding
        // blanks.
        String name = deviceName.trim();

        if (CommonUtil.isNull(name) || name.length() > 32) {
            return false;
        }
        // 正则表达式
        String nameRegex = "^(?!(?i)null$)[a-zA-Z_0-9\u4e00-\u9fa5]{1}[\\w\\-\u4e00-\u9fa5\\.]*$";

        if (!name.matches(nameRegex)) {
            return false;
        }

        if (AticUtil.isNull(devIp)) {
            return false;
        } else {
            if (!ipValidate(devIp)) {
                return false;
            }
        }
        // logIp is optional: it is checked as an IP only when isNullForVpn does not treat it as
        // empty.
        if (!AticUtil.isNullForVpn(logIp)) {
            if (!ipValidate(logIp)) {
                return false;
            }
        }

        // The string form must be exactly one digit from 1 to 7: 5 passes, while 0 and 10 fail,
        // and a null deviceType becomes the text "null" and fails.
        String deviceTypeRegex = "^[1-7]{1}$";

        if (!String.valueOf(deviceType).matches(deviceTypeRegex)) {
            return false;
        }

        // The group cannot be changed from the page: groupName must equal the localized default
        // view name and groupId must be -1.
        String gName = getText("lego.topo.view.name");
        if (!groupName.equals(gName)) {
            return false;
        }
        if (groupId.compareTo(GROUPID_LONG) != 0) {
            return false;
        }
        return true;
    }

    /**
     * 启动设备发现的线程。
     * <p>
     * 其中回传的设备发现的ID用于查询发现的进度。
     * <p>
     * 
     * @param deviceTypeLong
     *            类型
     * @param discoverPolicyId
     *            策略ID
     */
    private void startDdosDeviceThread(Long deviceTypeLong, Long discoverPolicyId) {
        // The thread is registered in DdosDeviceThreadPool under the HTTP session id, and
        // refreshProgress looks it up by that same key.
        String sessionId = getSession().getId();
        Map<String, Object> params = setParams(deviceTypeLong, discoverPolicyId);
        ddosDeviceThread = new DdosDeviceThread(params);
        ddosDeviceThread.setName("DdosDeviceThread" + sessionId);
        DdosDeviceThreadPool.getInstance().put(sessionId, ddosDeviceThread);
        // The crash handler is set before start so that it covers the whole run of the thread.
        ddosDeviceThread.setUncaughtExceptionHandler(CrashThreadHandler.getInstance());
        ddosDeviceThread.start();
    }

    /**
     * 设置参数
     * 
     * @param deviceTypeLong
     *            deviceTypeLong
     * @param discoverPolicyId
     *            discoverPolicyId
     * @return Map
     */
    private Map<String, Object> setParams(Long deviceTypeLong, Long discoverPolicyId) {
        // Snapshots the form into a plain map for the background thread, which outlives this
        // request. Secrets are encrypted before entering the map: the SNMP secrets, apiKey, the
        // RESTful password and logPwd.
        SnmpPara snmpPara = null;
        if (null != snmpTempate) {
            snmpPara = snmpTempate.getSnmpTemplate();
            enCrytpSnmp(snmpPara);
        }
        User currentUser = (User) getSession().getAttribute("currentUser");

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("deviceIp", devIp);
        params.put("logIp", logIp);
        params.put("deviceName", deviceName);
        params.put("deviceType", deviceTypeLong);
        params.put("discoverPolicyId", discoverPolicyId);
        params.put("userId", currentUser.getUserID());
        params.put("locale", LocaleUtil.INSTANCE.getLocale());
        // A null apiKey is stored as an explicit null entry, so the key is always present.
        if (null != apiKey) {
            params.put("apiKey", DataProtectServiceConst.sdpEncryptLocal(new StringBuffer(apiKey)));
        } else {
            params.put("apiKey", null);
        }
        params.put("restfulPort", restfulPort);
        params.put("trapDstIp", trapDstIp);
        params.put("trapDstPort", trapDstPort);
        params.put("trapSecurityName", trapSecurityName);
        params.put("location", location);
        params.put("contact", contact);
        params.put("flowspec", flowspec);
        // BGP fields are added only with flowspec on; otherwise those keys are absent from the
        // map.
        if (flowspec) {
            params.put("bgpRouterId", bgpRouterId);
            params.put("localAddress", localAddress);
            params.put("localAs", localAs);
        }
        params.put("outbound", outbound);
        params.put("clusterOutbound", clusterOutbound);
        params.put("syslogDstIp", syslogDstIp);
        params.put("syslogDstPort", syslogDstPort);
        params.put("syslogProtocol", syslogProtocol);
        params.put("flowSrcIp", flowSrcIp);
        params.put("flowDstPort", flowDstPort);
        params.put("sampleMode", sampleMode);
        params.put("sampleRatio", sampleRatio);
        params.put("ageTime", ageTime);
        params.put("cpuOid", cpuOid);
        params.put("memeryOid", memeryOid);
        params.put("flowIdList", flowIdList);
        params.put("snmpPara", snmpPara);
        params.put(NFA_DEVICE_VERSION, nfa2000Version);
        params.put("neIds", neIds);

        try {
            // logPwd is first turned into a PBKDF2-SHA256 value by AESUtil and then encrypted, and
            // a blank password maps to null. If the algorithm or key spec fails, the error is
            // logged and no logPwd key is added.
            if (null != logPwd && !"".equals(logPwd.trim())) {
                StringBuffer sBuffer = new StringBuffer();
                String encryLogPwd =
                    DataProtectServiceConst.sdpEncryptLocal(sBuffer.append(AESUtil.getPBKDF2SHA256Pwd(logPwd)));
                params.put("logPwd", encryLogPwd);
            } else {
                params.put("logPwd", null);
            }
        } catch (NoSuchAlgorithmException e) {
            logger.error("logPwd encrypt failed", e);
        } catch (InvalidKeySpecException e) {
            logger.error("logPwd encrypt failed", e);
        }

        // This reads the deviceType field rather than the deviceTypeLong argument; saveDdosDevice
        // passes the same value for both.
        if (DEVICE_TYPE_ANTIDDOS.equals(deviceType)) {
            TelnetPara telnetPara = telnetTemplate.getTemplate();
            // This overwrites the sshPublicKey field itself: protocol type 0 clears it, and any
            // other type stores the trimmed key with blanks removed.
            int protocolType = telnetPara.getProtocolType();
            // 协议类型为0时不使用公钥
            if (0 == protocolType) {
                sshPublicKey = "";
            } else {
                // 去除所有空格
                sshPublicKey = AticUtil.replaceBlank(null == sshPublicKey ? null : sshPublicKey.trim());
            }
            // restful配置
            if (null != restfulDdosTemplate && null != restfulDdosTemplate.getRestfulEnable() && restfulDdosTemplate.getRestfulEnable().booleanValue()) {
                // RESTful settings enter the map, under restfulDdos* keys, only when the RESTful
                // template is present and enabled.
                params.put("restfulDdosEnable",
                    null == restfulDdosTemplate.getRestfulEnable() ? Boolean.FALSE : restfulDdosTemplate.getRestfulEnable());
                params.put("restfulDdosType", restfulDdosTemplate.getRestfulType());
                params.put("restfulDdosPort", restfulDdosTemplate.getRestfulPort());
                params.put("restfulDdosIp", restfulDdosTemplate.getRestfulIp());
                params.put("restfulDdosUser", restfulDdosTemplate.getRestfulUser());
                params.put("restfulDdosPassword", DataProtectServiceConst.sdpEncryptLocal(restfulDdosTemplate.getRestfulPassword()));
            }
        }
        // sshPublicKey goes into the map for every type; for types other than 1 it is the bound
        // value unchanged.
        params.put("sshPublicKey", sshPublicKey);
        return params;
    }

    /**
     * 设置返回结果的格式
     */
    private void setResponse() {
        // UTF-8 is set for both the body and the content type, so the localized messages written
        // through responseResult keep their characters.
        HttpServletResponse response = ServletActionContext.getResponse();
        response.setCharacterEncoding("utf-8");
        response.setContentType("text/html;charset=utf-8");
    }

    /**
     * 跳转去显示进度条的Action。
     * <p>
     * 
     * @return 返回"success",跳转去显示进度条的Action。
     */
    public String viewProgressResult() {
        return SUCCESS;
    }

    /**
     * viewProgressResult验证方法。
     * <p>
     * 
     * @return 验证结果
     */
    public boolean viewProgressResultValedation() {
        // 路由设备的isExist必须为true或false
        if (deviceType.equals(DEVICE_TYPE_ROUTE)) {
            // For routers, isExist must be exactly "true" or "false"; every other type passes this
            // check whatever isExist holds.
            if (!StringUtils.equals(isExist, "true") && !StringUtils.equals(isExist, "false")) {
                return false;
            }
        }

        return true;
    }

    /**
     * 在Action中输出文本
     * <p>
     * 输出添加线程的进度和各步骤状态，以逗号分隔。
     */
    public void refreshProgress() {
        // Answers the background thread's state as 15 comma-joined values: the overall percent,
        // then status and detail for discovery, NE sync, collector association, default zone, zone
        // template, deploy and SNMP. Position alone identifies each value, so the order must be
        // kept.
        String sessionId = getSession().getId();
        ddosDeviceThread = DdosDeviceThreadPool.getInstance().get(sessionId);
        // When no thread is registered for this session, nothing is written and the answer body
        // stays empty.
        if (ddosDeviceThread == null){
            logger.error("Get ddosDeviceThread failed.");
            return;
        }
        String result = "";
        result += ddosDeviceThread.getGlobalPercent() + ",";
        result += ddosDeviceThread.getDiscoverStatus() + ",";
        result += ddosDeviceThread.getDiscoverDetail() + ",";
        result += ddosDeviceThread.getSynchronizeNeStatus() + ",";
        result += ddosDeviceThread.getSynchronizeNeDetail() + ",";
        result += ddosDeviceThread.getAssociateCollectorStatus() + ",";
        result += ddosDeviceThread.getAssociateCollectorDetail() + ",";
        result += ddosDeviceThread.getCreateDefaultZoneStatus() + ",";
        result += ddosDeviceThread.getCreateDefaultZoneDetail() + ",";
        result += ddosDeviceThread.getAssociateZoneTemplateStatus() + ",";
        result += ddosDeviceThread.getAssociateZoneTemplateDetail() + ",";
        result += ddosDeviceThread.getDeployStatus() + ",";
        result += ddosDeviceThread.getDeployDetail() + ",";
        result += ddosDeviceThread.getSnmpStatus() + ",";
        result += ddosDeviceThread.getSnmpDetail();
        responseResult(result);
    }

    /**
     * 私钥文件是否存在
     * <p>
     * 
     * @return 文件是否存在
     */
    private boolean privateFileExist() {
        // Only protocol type 1 with auth mode 1 needs a key; every other combination returns true.
        // An uploaded file that exists is read into privateKey and set on the template. Without a
        // usable file, a key string already on the template is accepted.
        if (telnetTemplate.getPrototolType() == 1 && telnetTemplate.getAuthMode() == 1) {
            if (privateKeyFile != null) {
                if (privateKeyFile.exists()) {
                    try {
                        privateKey = ActionUtil.privateFileToString(privateKeyFile);
                        // ActionUtil signals an unusable key file by returning the text
                        // "privateFileError", which is checked before the key is used.
                        if (null != privateKey && privateKey.equals("privateFileError")) {
                            responseResult("privateFileError");
                            return false;
                        }
                        telnetTemplate.setUserPrivateKey(privateKey);
                    } catch (IOException e) {
                        log.error("Exception happened when read private file.", e);
                        responseResult("privateFileError");
                        return false;
                    }
                } else {
                    if (null == telnetTemplate.getUserPrivateKey() || telnetTemplate.getUserPrivateKey().equals("")) {
                        responseResult("noPrivateKeyFile");
                        return false;
                    }
                }
            } else if (null == telnetTemplate.getUserPrivateKey() || telnetTemplate.getUserPrivateKey().equals("")) {
                responseResult("noPrivateKeyFile");
                return false;
            }
        }
        return true;
    }
    
    /**
     * addFlowList
     * 
     * @return String
     */
    public String addFlowList() {
        // Lists the routers the current user may see as forms for the flow picker, leaving out the
        // ids already in flowIdList. The admin flag passed to the query is true only for an
        // isAdmin string equal to "true", ignoring case.
        Set<Long> flowSet = new HashSet<Long>();
        dealRelNe(flowSet);

        if (null != aticDeviceRouterService) {
            User currentUser = (User) ServletActionContext.getRequest().getSession().getAttribute("currentUser");
            List<AticDeviceRouter> list = aticDeviceRouterService.queryAll(currentUser.getUserID(), "true".equalsIgnoreCase(currentUser.getIsAdmin()));
            // When the service returns null or an empty list, flowFormList is left unchanged
            // rather than set to an empty list.
            if (null != list && list.size() > 0) {
                flowFormList = new ArrayList<AticDeviceRouterForm>();
                for (AticDeviceRouter entity : list) {
                    if (!flowSet.contains(entity.getMoId())) {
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
        }

        return SUCCESS;
    }

    /**
     * 处理设备
     * 
     * @param flowSet
     *            流量设备集合.
     */
    private void dealRelNe(Set<Long> flowSet) {
        // Non-numeric pieces are logged and skipped instead of failing the request: "4,x,9" gives
        // {4, 9}. validateFlowIdList, by contrast, rejects such input.
        if (!StringUtils.isEmpty(flowIdList)) {
            String[] flowArray = flowIdList.split(",");

            for (String id : flowArray) {
                if (!StringUtils.isEmpty(id)) {
                    try {
                        flowSet.add(Long.parseLong(id));
                    } catch (Exception e) {
                        logger.error("id is not in flowSet");
                    }
                }
            }
        }
    }

    /**
     * 初始化认证模式列表。
     * <p>
     * 
     */
    private void initTelnetTemp() {
        // The SSH list offers 0 (password) and 1 (RSA), and privateFileExist requires a key for
        // mode 1. The Telnet list offers 0, 1 and 2, the range telnetValidate accepts for the auth
        // mode.
        lstAuthtemp = new ArrayList<LangPair>();
        lstAuthtemp.add(new LangPair(getText("lego.dic.auth.pwd"), "0"));
        lstAuthtemp.add(new LangPair(getText("lego.dic.auth.rsa"), "1"));

        lstTelAuthtemp = new ArrayList<LangPair>();
        lstTelAuthtemp.add(new LangPair(getText("lego.dic.auth.none"), "0"));
        lstTelAuthtemp.add(new LangPair(getText("lego.dic.auth.user"), "1"));
        lstTelAuthtemp.add(new LangPair(getText("lego.dic.auth.pwd"), "2"));
    }

    /**
     * 初始化设备类型列表。
     * <p>
     */
    private void initDeviceTypeList() {
        // Option values are the DEVICE_TYPE constants as strings, so the posted value binds back
        // into deviceType and picks a branch in saveDdosDevice.
        deviceTypeList = new ArrayList<LangPair>();
        deviceTypeList.add(new LangPair(getText("vsm.secne.ddos.device.type.antiddos"), String.valueOf(DEVICE_TYPE_ANTIDDOS)));
        deviceTypeList.add(new LangPair(getText("vsm.secne.ddos.device.type.nfa2000"), String.valueOf(DEVICE_TYPE_NFA2000)));
        deviceTypeList.add(new LangPair(getText("vsm.secne.ddos.device.type.nfa2000V"), String.valueOf(DEVICE_TYPE_NFA2000V)));
        deviceTypeList.add(new LangPair(getText("vsm.secne.ddos.device.type.route"), String.valueOf(DEVICE_TYPE_ROUTE)));
        deviceTypeList.add(new LangPair(getText("vsm.secne.ddos.device.type.cluster"), String.valueOf(DEVICE_TYPE_CLUSTER)));
    }

    /**
     * initsampleModeList
     */
    private void initsampleModeList() {
        // Only manual sampling (1) and UDP syslog (2) are offered. flowValidate still accepts
        // sample mode 0 or 1, sysLogValidate accepts protocol 1 or 2, and deployNFA2000V sends TCP
        // for 1.
        sampleModeList = new ArrayList<LangPair>();
        sampleModeList.add(new LangPair(getText("vsm.secne.ddos.device.flow.manual"), "1"));
        syslogProtocolList = new ArrayList<LangPair>();
        syslogProtocolList.add(new LangPair("UDP", "2"));
    }

    /**
     * 测试snmpOID的连通性测试。
     */
    public void testSNMPOID() {
        // The SNMP template is encrypted as the device service expects. A blank devIp writes a
        // failure response. Any exception from the test is rethrown as code 660052.
        String oId = this.fetchRequest().getParameter("oId");
        // The oId request parameter is used as given. oidValidateTest applies the OID format rule
        // to the same parameter: at most 128 characters, digits and dots only.
        this.getResponse().setContentType("text/html");
        SysOptLog sysLog = new SysOptLog();
        sysLog.setDate(new Date());
        sysLog.setTerminalIp(getRequest().getRemoteAddr());
        sysLog.setOperator(getLegoUser().getUserName());
        sysLog.setLevel(SysoplogLevel.normal.getValue());
        sysLog.setOperation("secne.dic.function.SNMPOID.test");
        sysLog.setModule("lego.dic.module.ResourceApplication");
        sysLog.setTarget(oId);
        if (StringUtils.isNotBlank(devIp)) {
            if (null == aticDeviceService) {
                sysLog.setDetail("lego.discover.testfailure");
                sysLog.setResult(0);
                sysLogService.writeOptLog(sysLog);
                throw new LegoCheckedException(570506L);
            }
            // SNMPVO转SNMPPara
            SnmpPara sp = this.snmpTempate.getSnmpTemplate();
            enCrytpSnmp(sp);
            try {
                // Any non-blank result counts as success and is echoed as "success,<value>"; a
                // null or blank result gives a failure answer.
                String result = aticDeviceService.testSnmpOid(devIp, sp, oId);
                if (null != result && !"".equals(result.trim())) {
                    this.responseResult("success" + "," + result);
                    sysLog.setDetail("lego.discover.testsuccess");
                    sysLog.setResult(1);
                    sysLogService.writeOptLog(sysLog);
                } else {
                    this.responseResult("failure" + "," + getText("lego.discover.testfailure"));
                    sysLog.setDetail("lego.discover.testfailure");
                    sysLog.setResult(0);
                    sysLogService.writeOptLog(sysLog);
                }
            } catch (Exception e) {
                sysLog.setDetail("lego.discover.testfailure");
                sysLog.setResult(0);
                sysLogService.writeOptLog(sysLog);
                logger.error("test snmp oid", e);
                throw new LegoCheckedException(660052L, e);
            }
        } else {
            sysLog.setDetail("lego.discover.testfailure");
            sysLog.setResult(0);
            sysLogService.writeOptLog(sysLog);
            logger.error(getText("vsm.secne.ddos.device.flow.cpuOid.test.faile"));
            this.responseResult("failure" + "," + getText("lego.discover.testfailure"));
        }
    }

    /**
     * get http servlet
     * 
     * @return HttpServletRequest request
     */
    public HttpServletRequest getRequest() {
        return ServletActionContext.getRequest();
    }

    /**
     * 得到Lego提供的session中的当前用户。
     * <p>
     * 
     * @return 当前用户
     */
    public User getLegoUser() {
        // Returns null when the session holds no user.
        return (User) getSession().getAttribute("currentUser");
    }

    /**
     * get string buffer
     * 
     * @param message
     *            message
     * @return string
     */
    private String getcleanedMessage(String message) {
        // A null message becomes "", and every line break becomes an underscore: "a\nb\r" gives
        // "a_b_".
        if (message == null) {
            return "";
        }
        // remove the incompatible character \n \r in case for log inject
        message = message.replace('\n', '_').replace('\r', '_');
        return message;
    }

    /**
     * Pushes the SNMP settings, then syslog, then flow settings to the NFA over REST, stopping at
     * the first rejected step after writing a "failures,..." answer. Any RuntimeException is
     * caught and turns into false without a page answer.
     */
    private boolean deployNFA2000V(NfaInfoForm nfaInfoForm) {
        try {
            if (null == restfulNfaService) {
                logger.error("ManageProtocalAction.deployNFA2000V() is failed, restfulNfaService is null");
                throw new LegoCheckedException(570506L);
            }
            // 部署snmp
            SnmpPara snmpPara = snmpTempate.getSnmpTemplate();
            // The secrets are sent in the encrypted form that enCrytpSnmp leaves in the template.
            enCrytpSnmp(snmpPara);
            SnmpObject snmpObject = new SnmpObject();
            snmpObject.setEnable(ENABLE_INT);
            // SNMP version codes map 0 to v1, 1 to v2c and 3 to v3. v1 and v2c send only the
            // communities, and v3 sends the user, context and auth and privacy settings. Any other
            // code leaves the version unset.
            if (0 == snmpPara.getVersion()) {
                snmpObject.setVersion("v1");
                snmpObject.setReadCommunity(snmpPara.getReadComm());
                snmpObject.setWriteCommunity(snmpPara.getWriteComm());
            } else if (1 == snmpPara.getVersion()) {
                snmpObject.setVersion("v2c");
                snmpObject.setReadCommunity(snmpPara.getReadComm());
                snmpObject.setWriteCommunity(snmpPara.getWriteComm());
            } else if (3 == snmpPara.getVersion()) {
                snmpObject.setVersion("v3");
                snmpObject.setV3Username(snmpPara.getSecurityName());
                snmpObject.setV3EnvironmentName(snmpPara.getContextName());
                snmpObject.setV3EnvironmentId(snmpPara.getContextEngineId());
                snmpObject.setV3AuthProtocol(snmpPara.getAuthProtocol());
                snmpObject.setV3AuthKey(snmpPara.getAuthPwd());
                snmpObject.setV3EncryProtocol(snmpPara.getEncryptProtocol());
                snmpObject.setV3EncryKey(snmpPara.getEncryptPwd());
            }

            // Trap target, location and contact are sent only when a trap IP is given.
            if (null != trapDstIp && !"".equals(trapDstIp.trim())) {
                snmpObject.setTrapServerIp(trapDstIp);
                snmpObject.setTrapServerPort(trapDstPort);
                snmpObject.setTrapSecurityName(trapSecurityName);
                snmpObject.setLocation(location);
                snmpObject.setContact(contact);
            }

            Result restNFADeviceManageResult = restfulNfaService.restNfaSnmpConfig(snmpObject, nfaInfoForm);
            boolean resultSnmp = false;
            String mess = "null";
            // A null reply keeps the step failed and logs the text "null".
            if (null != restNFADeviceManageResult) {
                resultSnmp = checkJson(restNFADeviceManageResult);
                mess = restNFADeviceManageResult.toString();
            }
            if (!resultSnmp) {
                logger.error("ManageProtocalAction.deployNFA2000V() is failed, restNfaSnmpConfig() return result = " + getcleanedMessage(mess));
                responseResult("failures" + "," + getText("vsm.secne.ddos.device.snmp.faile"));
                return false;
            }

            // 部署syslog
            if (StringUtils.isNotBlank(syslogDstIp)) {
                SyslogObject syslogObject = new SyslogObject();
                syslogObject.setEnable(ENABLE_INT);
                syslogObject.setServerIp(syslogDstIp);
                syslogObject.setServerPort(syslogDstPort);
                // Protocol 1 is sent as TCP; every other value, including the offered 2, is sent
                // as UDP.
                if (1 == syslogProtocol) {
                    syslogObject.setProtocol("TCP");
                } else {
                    syslogObject.setProtocol("UDP");
                }
                Result restNfaSyslogResult = restfulNfaService.restNfaSyslogConfig(syslogObject, nfaInfoForm);
                boolean resultSysLog = false;
                String message = "null";
                if (null != restNfaSyslogResult) {
                    resultSysLog = checkJson(restNfaSyslogResult);
                    message = restNfaSyslogResult.toString();
                }
                if (!resultSysLog) {
                    logger.error("ManageProtocalAction.deployNFA2000V() is failed, restNfaSyslogConfig() return result = " + getcleanedMessage(message));
                    responseResult("failures" + "," + getText("vsm.secne.ddos.device.syslog.faile"));
                    return false;
                }
            }

            // 部署flow
            if (null != flowIdList && flowIdList.length() > 0) {
                String[] idArray = flowIdList.split(",");
                List<Long> list = new ArrayList<Long>();
                for (int i = 0; i < idArray.length; i++) {
                    if (StringUtils.isNotBlank(idArray[i])) {
                        list.add(Long.valueOf(Long.parseLong(idArray[i])));
                    }
                }
                List<AticDeviceRouter> entityList = aticDeviceRouterService.queryListByMoId(list);
                FlowObject[] flowObject = new FlowObject[null == entityList ? 0 : entityList.size()];
                if (null != entityList && !entityList.isEmpty()) {
                    for (int j = 0; j < entityList.size(); j++) {
                        FlowObject object = new FlowObject();
                        object.setFlowSrcIp(entityList.get(j).getFlowSrcIp());
                        object.setFlowDstPort(entityList.get(j).getFlowDstPort());
                        object.setSamplingRate(Integer.parseInt(entityList.get(j).getSampleRatio()));
                        object.setTemplateAgingTime(entityList.get(j).getAgeTime());
                        // Interface filters come from each router's inbound and outbound text,
                        // parsed by setFlowObjectByInboundAndOutbound.
                        this.setFlowObjectByInboundAndOutbound(object, entityList.get(j).getInbound(), entityList.get(j).getOutbound());
                        flowObject[j] = object;
                    }
                }
                Result flowResult = restfulNfaService.restNfaFlowConfig(flowObject, nfaInfoForm);
                boolean resultFlow = checkJson(flowResult);
                // A successful flow step ends the method with true. When flowIdList is empty the
                // flow step is skipped, and the method also returns true at the end.
                if (resultFlow) {
                    return true;

                } else {
                    logger.error("ManageProtocalAction.deployNFA2000V() is failed, restNfaFlowConfig() return result = " + getcleanedMessage(flowResult.toString()));
                    responseResult("failures" + "," + getText("vsm.secne.ddos.device.flow.faile"));
                    return false;
                }
            }

        } catch (RuntimeException e) {
            logger.error("DdosDeviceAtion.deployNFA2000V() Exception:");
            return false;
        }
        return true;
    }

    /**
     * Sends the outbound switch, then the flowspec switch, each as 1 for on and 0 for off. A reply
     * to either that checkJson rejects writes "failures," with the flow failure text and returns
     * false.
     */
    private boolean deployNfaCommon(NfaInfoForm nfaInfoForm) {
        try {
            if (null == restfulNfaService) {
                logger.error("ManageProtocalAction.deployNfaCommon() is failed, restfulNfaService is null");
                throw new LegoCheckedException(570506L);
            }

            OutboundObject outboundObject = new OutboundObject();

            if (outbound) {
                outboundObject.setOutboundIsEnable(1);
            } else {
                outboundObject.setOutboundIsEnable(0);
            }
            Result resultOutbound = restfulNfaService.restNfaOutboundObject(nfaInfoForm, outboundObject);
            boolean outboundFlag = checkJson(resultOutbound);
            if (!outboundFlag) {
                logger.error("ManageProtocalAction.deployNfaCommon() is failed, deployNfaCommon() return result = " + getcleanedMessage(resultOutbound.toString()));
                responseResult("failures" + "," + getText("vsm.secne.ddos.device.flow.faile"));
                return false;
            }

            FlowspecObject flowspecObject = new FlowspecObject();
            if (flowspec) {
                flowspecObject.setFlowspecIsEnable(1);
            } else {
                flowspecObject.setFlowspecIsEnable(0);
            }
            Result resultFlowspec = restfulNfaService.restNfaFlowspecObject(nfaInfoForm, flowspecObject);
            boolean flowFlag = checkJson(resultFlowspec);
            if (flowFlag) {
                return true;

            } else {
                logger.error("ManageProtocalAction.deployNfaCommon() is failed, deployNfaCommon() return result = " + getcleanedMessage(resultFlowspec.toString()));
                responseResult("failures" + "," + getText("vsm.secne.ddos.device.flow.faile"));
                return false;
            }

        } catch (RuntimeException e) {
            logger.error("DdosDeviceAtion.deployNfaCommon() Exception:");
            return false;
        }
    }

    /**
     * With flowspec on, it sends the BGP router id, local address and AS; with flowspec off, it
     * asks the device to delete its BGP settings. A RuntimeException makes it return false.
     */
    private boolean deployNfaBgp(NfaInfoForm nfaInfoForm) {
        try {
            if (null == restfulNfaService) {
                logger.error("ManageProtocalAction.deployNfaBgp() is failed, restfulNfaService is null");
                throw new LegoCheckedException(570506L);
            }
            Result result = null;
            if (flowspec) {
                BgpObject bgpObject = new BgpObject();
                bgpObject.setBgpRouterId(bgpRouterId);
                bgpObject.setLocalAddress(localAddress);
                bgpObject.setLocalAs(localAs);

                result = restfulNfaService.restNfaBgp(nfaInfoForm, bgpObject);

            } else {
                result = restfulNfaService.restNfaDeleteBgp(nfaInfoForm);
            }
            boolean flag = checkJson(result);
            if (flag) {
                return true;

            } else {
                return true;
            }
        } catch (RuntimeException e) {
            logger.error("DdosDeviceAtion.deployNfaBgp() Exception:");
            return false;
        }
    }

    /**
     * A reply succeeds only with status 200 and a JSON body whose errDesc equals "ok", ignoring
     * case. 200 with {"errDesc":"OK"} passes; 200 with {"errDesc":"fail"}, or a status of 204,
     * fails. A null reply fails.
     */
    private boolean checkJson(Result result) {
        if (null == result) {
            return false;
        }
        int statusCode = result.getStatusCode();
        if (200 == statusCode) {
            JSONObject json = JSONObject.fromObject(result.getJson());
            if (!"ok".equalsIgnoreCase((String) json.get("errDesc"))) {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Sequence for type 5: authenticate the API key, read and check the version, then run
     * deployNfaCommon, deployNfaBgp and deployNFA2000V in that order, stopping at the first false.
     * One NfaInfoForm holding the encrypted key, devIp and restfulPort is shared by all calls.
     */
    private boolean validateRestFul() {
        if (null == restfulNfaService) {
            logger.error("DdosDeviceAction.validateRestFul() restfulNfaService is null");
            throw new LegoCheckedException(570506L);
        }
        NfaInfoForm nfaInfoForm = new NfaInfoForm();
        // 加密apikey
        nfaInfoForm.setApiKey(DataProtectServiceConst.sdpEncryptLocal(new StringBuffer(apiKey)));
        nfaInfoForm.setIpAdress(devIp);
        nfaInfoForm.setPort(restfulPort);
        Result resultApiKey = restfulNfaService.anthApiKeyOnNfa(nfaInfoForm);

        // Status 462, or a body matching neither known phrase, maps to the generic API-key
        // message. Bodies containing "certificate is illegal" or "Connection timed out" get their
        // own messages. A null body is replaced by "" first so that contains can run.
        if (200 != resultApiKey.getStatusCode()) {
            setResponse();
            String tempStr = "";
            if (null == resultApiKey.getJson()) {
                resultApiKey.setJson(tempStr);
            }
            if (462 == resultApiKey.getStatusCode()) {
                tempStr = "vsm.secne.ddos.device.restful.apiKey.error";
            } else if (resultApiKey.getJson().contains("certificate is illegal")) {
                tempStr = "vsm.secne.ddos.device.restful.apiKey.cert.error";
            } else if (resultApiKey.getJson().contains("Connection timed out")) {
                tempStr = "vsm.secne.ddos.device.restful.apiKey.timeout.error";
            } else {
                tempStr = "vsm.secne.ddos.device.restful.apiKey.error";
            }

            responseResult("failure" + "," + getText(tempStr));
            logger.error("DdosDeviceAction.validateRestFul() is failed, anthApiKeyOnNfa() return result = " + getcleanedMessage(resultApiKey.toString()));
            return false;
        } else {
            // 调用resetful方式获取nfa版本
            Result resultVersion = restfulNfaService.restNfaGetVersion(nfaInfoForm);
            // Reading the version also stores it in nfa2000Version, which setParams later puts
            // into the thread map. A null reply is still handed to validateVersion so that it
            // writes the same failure answer.
            if (null != resultVersion) {
                if (!validateVersion(resultVersion)) {
                    logger.error("ManageProtocalAction.validateRestFul() is failed, restNfaGetVersion() return result = " + getcleanedMessage(resultVersion.toString()));
                    return false;
                }

            } else {
                if (!validateVersion(null)) {
                    logger.error("resultVersion is null");
                    return false;
                }
            }
            // 部署nfa总开关
            boolean commonFlag = deployNfaCommon(nfaInfoForm);
            if (!commonFlag) {
                return false;
            }
            // 部署bgp
            boolean bgpFlag = deployNfaBgp(nfaInfoForm);
            if (!bgpFlag) {
                return false;
            }
            // 配置nfa2000v设备(snmp syslog flow)
            boolean flag = deployNFA2000V(nfaInfoForm);

            if (!flag) {
                return false;
            }
        }
        return true;
    }

    /**
     * Needs status 200 and a JSON "version" value containing a space; the second space-separated
     * token is kept. For example, "NFA 2.1.0" stores "2.1.0", while "2.1.0" alone fails. The raw
     * body is first checked for the word "version" before it is parsed.
     */
    private boolean validateVersion(Result result) {
        if (null == result || 200 != result.getStatusCode()) {
            setResponse();
            responseResult("failure" + "," + getText("vsm.secne.ddos.device.nfa2000V.version.failure"));
            logger.error(getText("vsm.secne.ddos.device.nfa2000V.version.failure"));
            return false;
        }
        String jsonStr = result.getJson();

        if (null == jsonStr || !jsonStr.contains(NFA_DEVICE_VERSION)) {
            setResponse();
            responseResult("failure" + "," + getText("vsm.secne.ddos.device.nfa2000V.version.failure"));
            logger.error(getText("vsm.secne.ddos.device.nfa2000V.version.failure"));
            return false;
        }
        JSONObject json = JSONObject.fromObject(jsonStr);
        String versionNfa = (String) json.get(NFA_DEVICE_VERSION);
        if (StringUtils.isEmpty(versionNfa) || !versionNfa.contains(" ")) {
            setResponse();
            responseResult("failure" + "," + getText("vsm.secne.ddos.device.nfa2000V.version.failure"));
            logger.error(getText("vsm.secne.ddos.device.nfa2000V.version.failure"));
            return false;
        }
        nfa2000Version = versionNfa.split(" ")[1];
        return true;
    }

    /**
     * 显示NFA2000V版本号
     * 
     * @return 跳转地址
     */
    public String viewNFA2000V() {
        // Long.valueOf(moId) runs before the blank check, so a null or non-numeric moId throws
        // there; moidValidation applies the same parse rule.
        List<Long> deviceList = new ArrayList<Long>();
        deviceList.add(Long.valueOf(moId));

        // The user's access to this device id is checked before any lookup.
        BisUtil.checkUserSecurity(deviceList);

        if (StringUtils.isNotBlank(moId)) {

            if (null != aticDeviceService) {
                // The version is handed to the page as the request attribute nfa20000vversion; an
                // unknown id raises error 201.
                AticDevice atic = aticDeviceService.getDeviceByMoid(Long.parseLong(moId));
                if (null != atic) {
                    fetchRequest().setAttribute("nfa20000vversion", atic.getVersion());
                } else {
                    throw new LegoCheckedException(201L);
                }
            } else {
                throw new LegoCheckedException(570506L);
            }
        } else {
            logger.error("moId is null");
            throw new LegoCheckedException(570506L);
        }
        return "success";
    }

    /**
     * Struts中的输入验证方法
     *
     * @return boolean(验证成功 true;验证失败false)
     */
    public boolean moidValidation() {
        // Accepts any non-negative long, such as "0" or "42". "-1", "" and null are rejected,
        // because parseLong throws NumberFormatException for null as well.
        try {
            long id = Long.parseLong(moId);
            if (id < 0) {
                return false;
            }
        } catch (NumberFormatException e) {
            return false;
        }
        return true;
    }

    public void changeAuthProtocol() {
        // Answers the SNMPv3 auth choices as a JSON-like literal with unquoted keys. Value 1 has
        // an empty label, then come HMACMD5 (2) and HMACSHA (3); type 5 gets only HMACSHA, the
        // only protocol snmpNfaValidate accepts.
        StringBuffer json = new StringBuffer("{data : [{label : '', value : '1'}");
        if (null != deviceType && deviceType.longValue() == DEVICE_TYPE_NFA2000V.longValue()) {
            json.append(",{label : 'HMACSHA', value : '3'}" + "]}");
        } else {
            json.append(",{label : 'HMACMD5', value : '2'}");
            json.append(",{label : 'HMACSHA', value : '3'}" + "]}");
        }
        responseResult(json.toString());

    }

    public void changeEncryptProtocol() {
        // Privacy choices are DES (2) and AES128 (3) for type 5, plus AES256 (4) for other types.
        // These match the sets that snmpNfaValidate and snmpValidate accept.
        StringBuffer json = new StringBuffer("{data : [{label : '', value : '1'}");
        if (null != deviceType && deviceType.longValue() == DEVICE_TYPE_NFA2000V.longValue()) {
            json.append(",{label : 'DES', value : '2'}");
            json.append(",{label : 'AES128', value : '3'}" + "]}");
        } else {
            json.append(",{label : 'DES', value : '2'}");
            json.append(",{label : 'AES128', value : '3'}");
            json.append(",{label : 'AES256', value : '4'}" + "]}");
        }
        responseResult(json.toString());
    }

    public boolean validateChangeProtocol() {
        // Accepts one digit from 1 to 6, so type 7 fails this check although processPara accepts
        // 7.
        String deviceTypeRegex = "^[1-6]{1}$";
        if(!String.valueOf(deviceType).matches(deviceTypeRegex)){
           return false;
        }
        return true;
    }
    
    
    /**
     * Rejects a missing template, a non-empty userPrivateKey in the posted TelnetPara, and a
     * protocol type other than 0 or 1.
     */
    private boolean telnetValidate() {
        if (null == telnetTemplate || null == telnetTemplate.getTemplate()) {
            return false;
        }
        TelnetPara telnetPara = telnetTemplate.getTemplate();

        if (null != telnetPara.getUserPrivateKey() && !telnetPara.getUserPrivateKey().equals("")) {
            return false;
        }

        String regex = null;
        int protocolType = telnetPara.getProtocolType();
        String protocolTypeRegex = "^[0-1]{1}$";

        if (!String.valueOf(protocolType).matches(protocolTypeRegex)) {
            return false;
        }

        // A blank public key is allowed. Otherwise it must have no space after its first
        // character, use only the listed characters, and be at most 2048 characters long.
        if (StringUtils.isNotBlank(sshPublicKey)) {
            if (sshPublicKey.indexOf(" ", 1) > -1) {
                return false;
            }
            regex = "^[A-Z|a-z|0-9|\\/|\\+|\\=|\\||\\!|\\*|\\@|\\#|\\$|\\%|\\:|\\;|\\-|\\_|\\.]*$";
            if (!sshPublicKey.matches(regex)) {
                return false;
            }
            if (sshPublicKey.length() > 2048) {
                return false;
            }

        }
        // Ranges: auth mode 0–2, port 1–65535, protocol version 0–1, and login and response
        // timeouts 1–20 seconds each.
        if (telnetTemplate.getAuthMode() < 0 || telnetTemplate.getAuthMode() > 2) {
            return false;
        }

        if (telnetTemplate.getPort() < 1 || telnetTemplate.getPort() > 65535) {
            return false;
        }

        if (telnetTemplate.getProtocolVersion() < 0 || telnetTemplate.getProtocolVersion() > 1) {
            return false;
        }

        if (telnetTemplate.getLoginTimeout() < 1 || telnetTemplate.getLoginTimeout() > 20) {
            return false;
        }

        if (telnetTemplate.getResponseTimeout() < 1 || telnetTemplate.getResponseTimeout() > 20) {
            return false;
        }

        String loginUser = telnetPara.getLoginUser();

        // The login user is required, must use the allowed character set and may be at most 33
        // characters long.
        String loginUserRegex = "^[a-zA-Z|0-9|=|\\-|_|!|@|#|$|%|/|;|*|^|||:|,|.|+|}|{]+$";

        if (StringUtils.isNotBlank(loginUser)) {
            if (!loginUser.matches(loginUserRegex)) {
                return false;
            }
            if (loginUser.length() < 0 || loginUser.length() > 33) {
                return false;
            }
        } else {
            return false;
        }
        // The login password must pass the strong-password rule of validateLogPwd.
        String loginPwd = telnetPara.getLoginPwd();
        if (!validateLogPwd(loginPwd)) {
            return false;
        }

        return true;
    }

    /**
     * SNMP checks for type 1. The template name must be empty and the version a single digit 0–3.
     * For v1 and v2c, the read community must pass validateLogPwd, a non-blank write community
     * must pass validateWriter, and a write community made only of blanks fails. Version 2 passes
     * with only these common checks.
     */
    private boolean snmpValidate(Long deviceTypeLong) {

        if (null == snmpTempate) {
            return false;
        }
        String name = snmpTempate.getName();
        if (!name.equals("")) {
            return false;
        }
        int version = snmpTempate.getVersion();
        String versionRegex = "^[0-3]{1}$";

        if (!String.valueOf(version).matches(versionRegex)) {
            return false;
        }

        if (0 == version || 1 == version) {
            String readComm = snmpTempate.getReadComm();
            if (!validateLogPwd(readComm)) {
                return false;
            }

            String writeComm = snmpTempate.getWriteComm();
            if (StringUtils.isNotBlank(writeComm)) {
                if (!validateWriter(writeComm)) {
                    return false;
                }
            }
            if (null != writeComm) {
                if (!writeComm.isEmpty() && writeComm.trim().equals("")) {
                    return false;
                }
            }
        } else if (3 == version) {
            // For v3 a security name is required. Auth may be HMACMD5 or HMACSHA with a password
            // that passes validateWriter. The privacy protocol and password are checked only when
            // an auth protocol is set, and a privacy protocol without a password fails.
            String securityName = snmpTempate.getSecurityName();
            String securityNameRegex = "^[a-zA-Z|0-9|=|\\-|_|!|@|#|$|%|/|;|*|^|||:|,|.|+|}|{]+$";

            if (!StringUtils.isNotBlank(securityName)) {
                return false;
            }
            if (!securityName.matches(securityNameRegex)) {
                return false;
            }

            String contextName = snmpTempate.getContextName();
            if (StringUtils.isNotBlank(contextName)) {
                String contextNameRegex = "^[a-zA-Z|0-9|=|\\-|_|!|@|#|$|%|/|;|*|^|||:|,|.|+|}|{]+$";
                if (!contextName.matches(contextNameRegex)) {
                    return false;
                }
            }
            String contextEngineId = snmpTempate.getContextEngineId();
            if (StringUtils.isNotBlank(contextEngineId)) {
                String contextEngineIdRegex = "^[A-Fa-f0-9]+$";
                if (!contextEngineId.matches(contextEngineIdRegex)) {
                    return false;
                }
            }

            String authProtocol = snmpTempate.getAuthProtocol();

            if (StringUtils.isNotBlank(authProtocol)) {
                if (!"HMACMD5".equals(authProtocol) && !"HMACSHA".equals(authProtocol)) {
                    return false;
                }
                String authPwd = snmpTempate.getAuthPwd();

                if (!StringUtils.isNotBlank(authPwd)) {
                    return false;
                }

                if (!validateWriter(authPwd)) {
                    return false;
                }

                String encryptProtocol = snmpTempate.getEncryptProtocol();
                if (StringUtils.isNotBlank(encryptProtocol)) {
                    if ((!"AES256".equals(encryptProtocol) && !"AES128".equals(encryptProtocol))
                        && !"DES".equals(encryptProtocol)) {
                        return false;
                    }
                    String encryptPwd = snmpTempate.getEncryptPwd();
                    if (StringUtils.isNotBlank(encryptPwd)) {
                        if (!validateWriter(encryptPwd)) {
                            return false;
                        }

                        // Identical auth and privacy passwords are only noted in the log and are
                        // still accepted.
                        if (encryptPwd.equals(authPwd)) {
                            logger.info("encryptPwd and authPwd the same");
                        }
                    } else {
                        return false;
                    }
                }
            }

        }
        return true;
    }
    
    /**
     * Same as snmpValidate, except that v3 auth must be HMACSHA and privacy AES128 or DES,
     * matching the type 5 lists offered by changeAuthProtocol and changeEncryptProtocol.
     */
    private boolean snmpNfaValidate(Long deviceTypeLong) {

        if (null == snmpTempate) {
            return false;
        }
        String name = snmpTempate.getName();
        if (!name.equals("")) {
            return false;
        }
        int version = snmpTempate.getVersion();
        String versionRegex = "^[0-3]{1}$";

        if (!String.valueOf(version).matches(versionRegex)) {
            return false;
        }

        if (0 == version || 1 == version) {
            String readComm = snmpTempate.getReadComm();
            if (!validateLogPwd(readComm)) {
                return false;
            }

            String writeComm = snmpTempate.getWriteComm();
            if (StringUtils.isNotBlank(writeComm)) {
                if (!validateWriter(writeComm)) {
                    return false;
                }
            }
            if (null != writeComm) {
                if (!writeComm.isEmpty() && writeComm.trim().equals("")) {
                    return false;
                }
            }
        } else if (3 == version) {
            String securityName = snmpTempate.getSecurityName();
            String securityNameRegex = "^[a-zA-Z|0-9|=|\\-|_|!|@|#|$|%|/|;|*|^|||:|,|.|+|}|{]+$";

            if (!StringUtils.isNotBlank(securityName)) {
                return false;
            }
            if (!securityName.matches(securityNameRegex)) {
                return false;
            }

            String contextName = snmpTempate.getContextName();
            if (StringUtils.isNotBlank(contextName)) {
                String contextNameRegex = "^[a-zA-Z|0-9|=|\\-|_|!|@|#|$|%|/|;|*|^|||:|,|.|+|}|{]+$";
                if (!contextName.matches(contextNameRegex)) {
                    return false;
                }
            }
            String contextEngineId = snmpTempate.getContextEngineId();
            if (StringUtils.isNotBlank(contextEngineId)) {
                String contextEngineIdRegex = "^[A-Fa-f0-9]+$";
                if (!contextEngineId.matches(contextEngineIdRegex)) {
                    return false;
                }
            }

            String authProtocol = snmpTempate.getAuthProtocol();

            if (StringUtils.isNotBlank(authProtocol)) {
                if (!"HMACSHA".equals(authProtocol)) {
                    return false;
                }
                String authPwd = snmpTempate.getAuthPwd();

                if (!StringUtils.isNotBlank(authPwd)) {
                    return false;
                }

                if (!validateWriter(authPwd)) {
                    return false;
                }

                String encryptProtocol = snmpTempate.getEncryptProtocol();
                if (StringUtils.isNotBlank(encryptProtocol)) {
                    if (!"AES128".equals(encryptProtocol) && !"DES".equals(encryptProtocol)) {
                        return false;
                    }
                    String encryptPwd = snmpTempate.getEncryptPwd();
                    if (StringUtils.isNotBlank(encryptPwd)) {
                        if (!validateWriter(encryptPwd)) {
                            return false;
                        }

                        if (encryptPwd.equals(authPwd)) {
                            logger.info("encryptPwd and authPwd the same");
                        }
                    } else {
                        return false;
                    }
                }
            }

        }
        return true;
    }

    /**
     * Looser router variant. Communities and v3 passwords are optional, and a value made only of
     * blanks is rejected. Non-blank values go through readWriteCommRouter or
     * authPwdAndEncryptPwdRouter, which apply no strength rule.
     */
    public boolean snmpValidateRouter(Long deviceTypeLong) {

        if (null == snmpTempate) {
            return false;
        }
        String name = snmpTempate.getName();
        if (!name.equals("")) {
            return false;
        }
        int version = snmpTempate.getVersion();
        String versionRegex = "^[0-3]{1}$";

        if (!String.valueOf(version).matches(versionRegex)) {
            return false;
        }

        if (0 == version || 1 == version) {
            String readComm = snmpTempate.getReadComm();
            // For example, "   " fails, "" passes, and "pub;lic" passes the later character check.
            if (null != readComm) {
                if (!readComm.isEmpty() && readComm.trim().equals("")) {
                    return false;
                }
            }
            if (StringUtils.isNotBlank(readComm)) {
                boolean flagRead = readWriteCommRouter(readComm);
                if (!flagRead) {
                    return false;
                }
            }

            String writeComm = snmpTempate.getWriteComm();
            if (null != writeComm) {
                if (!writeComm.isEmpty() && writeComm.trim().equals("")) {
                    return false;
                }
            }
            if (StringUtils.isNotBlank(writeComm)) {
                boolean flagWrite = readWriteCommRouter(writeComm);
                if (!flagWrite) {
                    return false;
                }
            }
        } else if (3 == version) {
            String securityName = snmpTempate.getSecurityName();
            String securityNameRegex = "^[a-zA-Z|0-9|=|\\-|_|!|@|#|$|%|/|;|*|^|||:|,|.|+|}|{]+$";
            if (StringUtils.isNotBlank(securityName)) {
                if (!securityName.matches(securityNameRegex)) {
                    return false;
                }
            }

            String contextName = snmpTempate.getContextName();
            if (StringUtils.isNotBlank(contextName)) {
                String contextNameRegex = "^[a-zA-Z|0-9|=|\\-|_|!|@|#|$|%|/|;|*|^|||:|,|.|+|}|{]+$";
                if (!contextName.matches(contextNameRegex)) {
                    return false;
                }
            }
            String contextEngineId = snmpTempate.getContextEngineId();
            if (StringUtils.isNotBlank(contextEngineId)) {
                String contextEngineIdRegex = "^[A-Fa-f0-9]+$";
                if (!contextEngineId.matches(contextEngineIdRegex)) {
                    return false;
                }
            }

            String authProtocol = snmpTempate.getAuthProtocol();
            if (StringUtils.isNotBlank(authProtocol)) {
                if (!"HMACMD5".equals(authProtocol) && !"HMACSHA".equals(authProtocol)) {
                    return false;
                }

                String authPwd = snmpTempate.getAuthPwd();
                if (null != authPwd) {
                    if (!authPwd.isEmpty() && authPwd.trim().equals("")) {
                        return false;
                    }
                }
                if (StringUtils.isNotBlank(authPwd)) {
                    boolean flagAuthPwd = authPwdAndEncryptPwdRouter(authPwd);

                    if (!flagAuthPwd) {
                        return false;
                    }
                }
                String encryptProtocol = snmpTempate.getEncryptProtocol();
                if (StringUtils.isNotBlank(encryptProtocol)) {
                    if ((!"AES256".equals(encryptProtocol) && !"AES128".equals(encryptProtocol))
                        && !"DES".equals(encryptProtocol)) {
                        return false;
                    }
                    String encryptPwd = snmpTempate.getEncryptPwd();
                    if (null != encryptPwd) {
                        if (!encryptPwd.isEmpty() && encryptPwd.trim().equals("")) {
                            return false;
                        }
                    }
                    if (StringUtils.isNotBlank(encryptPwd)) {
                        boolean flagEncryptPwd = authPwdAndEncryptPwdRouter(encryptPwd);
                        if (!flagEncryptPwd) {
                            return false;
                        }
                        if (encryptPwd.equals(authPwd)) {
                            logger.info("encryptPwd and authPwd the same");
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * No space after the first character, at most 64 characters, and only allowed characters.
     * There is no minimum length and no required mix of letters, digits and specials, unlike
     * validateWriter.
     */
    private boolean authPwdAndEncryptPwdRouter(String pwd) {
        if (pwd.indexOf(" ", 1) > -1) {
            return false;
        }

        if (pwd.length() > 64) {
            return false;
        }

        String regex = "^[a-zA-Z|0-9|=|\\-|_|!|@|#|$|%|/|;|*|^|||:|,|.|+|}|{]+$";
        if (!pwd.matches(regex)) {
            return false;
        }
        return true;
    }

    /**
     * Same rules as authPwdAndEncryptPwdRouter, applied to router SNMP communities.
     */
    private boolean readWriteCommRouter(String comm) {
        if (comm.indexOf(" ", 1) > -1) {
            return false;
        }
        if (comm.length() > 64) {
            return false;
        }
        String regex = "^[a-zA-Z|0-9|=|\\-|_|!|@|#|$|%|/|;|*|^|||:|,|.|+|}|{]+$";
        if (!comm.matches(regex)) {
            return false;
        }
        return true;
    }

    /**
     * The key is required and must be 6–64 characters with no space after the first character. It
     * needs at least one letter, one digit and one special character, all from the allowed set.
     * "Ab12#x" passes; "abcdef1" fails for lacking a special character.
     */
    private boolean apiKeyValidate() {
        if (StringUtils.isNotBlank(apiKey)) {
            if (apiKey.indexOf(" ", 1) > -1) {
                return false;
            }

            if (apiKey.length() < 6 || apiKey.length() > MAX_LENGTH_64) {
                return false;
            }

            Pattern p1 = Pattern.compile("[a-zA-Z]+");

            Pattern p2 = Pattern.compile("[0-9]+");

            Pattern p3 = Pattern.compile("[=|\\-|_|!|@|#|$|%|\\*|\\(|\\^|\\)|\\|||:|;|\\,|\\.|\\\"|\\'|\\+|\\}|\\{|&]+");

            String regex = "^[a-zA-Z|0-9|=|\\-|_|!|@|#|$|%|/|;|*|^|||:|,|.|+|}|{]+$";
            Matcher m1 = p1.matcher(apiKey);
            Matcher m2 = p2.matcher(apiKey);
            Matcher m3 = p3.matcher(apiKey);

            if (!(m1.find() && m2.find() && m3.find())) {
                return false;
            }
            if (!apiKey.matches(regex)) {
                return false;
            }

        } else {
            return false;
        }

        return true;
    }

    /**
     * With a trap IP given, the port must be 1–65535, and a security name of at most 128
     * characters matching the device-name pattern is required. trapDstIp, location and contact
     * must each be non-null even when empty. "room-3" passes as a location, but "room 3" fails on
     * the space.
     */
    private boolean trapDstValidate() {
        String nameRegex = "^(?!(?i)null$)[a-zA-Z_0-9\u4e00-\u9fa5]{1}[\\w\\-\u4e00-\u9fa5\\.]*$";
        if (StringUtils.isNotBlank(trapDstIp)) {
            if (!ipValidate(trapDstIp)) {
                return false;
            }

            if (trapDstPort < 1 || trapDstPort > 65535) {
                return false;
            }

            if (StringUtils.isNotBlank(trapSecurityName)) {
                if (trapSecurityName.length() > 128) {
                    return false;
                }
                if (!trapSecurityName.matches(nameRegex)) {
                    return false;
                }

            } else {
                return false;
            }
        }
        if (null == trapDstIp) {
            return false;
        }

        if (StringUtils.isNotBlank(location)) {
            if (location.length() > 128) {
                return false;
            }
            if (!location.matches(nameRegex)) {
                return false;
            }
        }
        if (null == location) {
            return false;
        }
        if (StringUtils.isNotBlank(contact)) {
            if (contact.length() > 128) {
                return false;
            }
            if (!contact.matches(nameRegex)) {
                return false;
            }
        }
        if (null == contact) {
            return false;
        }
        return true;
    }

    /**
     * Checked only when a syslog IP is given: a valid IP, a port of 1–65535 and protocol 1 or 2.
     */
    private boolean sysLogValidate() {
        if (StringUtils.isNotBlank(syslogDstIp)) {
            if (!ipValidate(syslogDstIp)) {
                return false;
            }
            if (syslogDstPort < 1 || syslogDstPort > 65535) {
                return false;
            }
            String syslogProtocolRegex = "^[1-2]{1}$";
            if (!String.valueOf(syslogProtocol).matches(syslogProtocolRegex)) {
                return false;
            }

        }
        return true;
    }

    /**
     * A source IP is required, and without one the check fails. The port must be 1–65535, the
     * sample mode 0 or 1, and sampleRatio 1–65535. ageTime may be 0 or 30–1800: 0 and 45 pass, 10
     * and 1801 fail. A non-numeric sampleRatio throws NumberFormatException.
     */
    public boolean flowValidate() {
        if (!AticUtil.isNull(flowSrcIp)) {
            if (!ipValidate(flowSrcIp)) {
                return false;
            }
            if (flowDstPort < 1 || flowDstPort > 65535) {
                return false;
            }
            String sampleModeRegex = "^[0-1]{1}$";
            if (!String.valueOf(sampleMode).matches(sampleModeRegex)) {
                return false;
            }

            if (StringUtils.isNotBlank(sampleRatio)) {
                int sampleRatioInt = Integer.parseInt(sampleRatio);
                if (sampleRatioInt <= 0 || sampleRatioInt > 65535) {
                    return false;
                }
            } else {
                return false;
            }

            if (ageTime < 30 && ageTime > 0 || ageTime > 1800) {
                return false;
            }

        } else {
            return false;
        }
        return true;
    }

    public boolean oidValidate() {
        String oidRegex = "^[\\d.]*$";

        if (StringUtils.isNotBlank(cpuOid)) {
            if (cpuOid.length() > 128) {
                return false;
            }
            if (!cpuOid.matches(oidRegex)) {
                return false;
            }
        }
        if (StringUtils.isNotBlank(memeryOid)) {
            if (memeryOid.length() > 128) {
                return false;
            }
            if (!memeryOid.matches(oidRegex)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same OID rule, applied to the oId request parameter that testSNMPOID uses.
     */
    public boolean oidValidateTest() {
        String oId = this.fetchRequest().getParameter("oId");
        String oidRegex = "^[\\d.]*$";

        if (StringUtils.isNotBlank(oId)) {
            if (oId.length() > 128) {
                return false;
            }
            if (!oId.matches(oidRegex)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Every non-empty comma-separated piece must be a non-negative long: "1,,2" passes, while
     * "1,-2" and "1,a" fail. For type 5, saveDdosDevice also limits the distinct count to 100.
     */
    public boolean validateFlowIdList() {
        if (!StringUtils.isEmpty(flowIdList)) {
            String[] flowArray = flowIdList.split(",");

            for (String ids : flowArray) {
                if (!StringUtils.isEmpty(ids)) {
                    try {
                        long id = Long.parseLong(ids);
                        if (id < 0) {
                            return false;
                        }
                    } catch (NumberFormatException e) {
                        return false;
                    }
                }
            }

        }
        return true;
    }

    /**
     * Accepts valid IPv4 or IPv6, except the exact text "0:0:0:0:0:0:0:0"; IPUtil decides every
     * other IPv6 spelling.
     */
    private boolean ipValidate(String ip) {
        if (AticUtil.validateIpv4(ip) || IPUtil.isIpv6(ip)) {
            if (ip.equals("0:0:0:0:0:0:0:0")) {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * SNMP transport ranges for types 1, 5 and 6: port 1–65535, retries 0–5 and timeout 1–5.
     * Context name, engine id and security name may each be at most 64 characters when present.
     */
    public boolean validateCommon() {
        if (null == snmpTempate) {
            return false;
        }
        if (snmpTempate.getPort() < 1 || snmpTempate.getPort() > 65535) {
            return false;
        }
        if (snmpTempate.getRetries() < 0 || snmpTempate.getRetries() > 5) {
            return false;
        }
        if (snmpTempate.getTimeout() < 1 || snmpTempate.getTimeout() > 5) {
            return false;
        }
        if (null != snmpTempate.getContextName() && snmpTempate.getContextName().length() > 64) {
            return false;
        }
        if (null != snmpTempate.getContextEngineId() && snmpTempate.getContextEngineId().length() > 64) {
            return false;
        }
        if (null != snmpTempate.getSecurityName() && snmpTempate.getSecurityName().length() > 64) {
            return false;
        }
        return true;
    }

    /**
     * Strong-password rule, used for logPwd, the login password and the v1/v2c read community. It
     * requires a non-blank value of 6–64 characters with no space after the first, at least one
     * letter, one digit and one special character, and every character from the allowed set.
     * Inside these brackets | is a literal. "Abc123!" passes, while "Abc123&" satisfies the
     * special-character test but fails the final pattern.
     */
    private boolean validateLogPwd(String pwd) {
        if (!StringUtils.isNotBlank(pwd)) {
            return false;
        }

        if (pwd.length() < 6 || pwd.length() > 64) {
            return false;
        }
        if (pwd.indexOf(" ", 1) > -1) {
            return false;
        }

        Pattern p1 = Pattern.compile("[a-zA-Z]+");

        Pattern p2 = Pattern.compile("[0-9]+");

        Pattern p3 = Pattern.compile("[=|\\-|_|!|@|#|$|%|\\*|\\(|\\^|\\)|\\|||:|;|\\,|\\.|\\\"|\\'|\\+|\\}|\\{|&]+");

        String regex = "^[a-zA-Z|0-9|=|\\-|_|!|@|#|$|%|/|;|*|^|||:|,|.|+|}|{]+$";
        Matcher m1 = p1.matcher(pwd);
        Matcher m2 = p2.matcher(pwd);
        Matcher m3 = p3.matcher(pwd);

        if (!(m1.find() && m2.find() && m3.find())) {
            return false;
        }
        if (!pwd.matches(regex)) {
            return false;
        }
        return true;
    }
    
    /**
     * Same rule as validateLogPwd, except that a null or blank password returns true before any
     * other check.
     */
    private boolean validateClusterPwd(String pwd) {
        // 集群密码可不填
        if (null == pwd || StringUtils.isEmpty(pwd.trim())) {
            return true;
        }
        if (!StringUtils.isNotBlank(pwd)) {
            return false;
        }

        if (pwd.length() < 6 || pwd.length() > 64) {
            return false;
        }
        if (pwd.indexOf(" ", 1) > -1) {
            return false;
        }

        Pattern p1 = Pattern.compile("[a-zA-Z]+");

        Pattern p2 = Pattern.compile("[0-9]+");

        Pattern p3 = Pattern.compile("[=|\\-|_|!|@|#|$|%|\\*|\\(|\\^|\\)|\\|||:|;|\\,|\\.|\\\"|\\'|\\+|\\}|\\{|&]+");

        String regex = "^[a-zA-Z|0-9|=|\\-|_|!|@|#|$|%|/|;|*|^|||:|,|.|+|}|{]+$";
        Matcher m1 = p1.matcher(pwd);
        Matcher m2 = p2.matcher(pwd);
        Matcher m3 = p3.matcher(pwd);

        if (!(m1.find() && m2.find() && m3.find())) {
            return false;
        }
        if (!pwd.matches(regex)) {
            return false;
        }
       
        return true;
    }

    /**
     * Like validateLogPwd but without the blank check, so a null argument would throw. Every
     * caller shown passes only non-blank values.
     */
    private boolean validateWriter(String pwd) {
        if (pwd.length() < READ_WRITE_MIN_LENGTH || pwd.length() > MAX_LENGTH_64) {
            return false;
        }
        if (pwd.indexOf(" ", 1) > -1) {
            return false;
        }

        Pattern p1 = Pattern.compile("[a-zA-Z]+");

        Pattern p2 = Pattern.compile("[0-9]+");

        Pattern p3 = Pattern.compile("[=|\\-|_|!|@|#|$|%|\\*|\\(|\\^|\\)|\\|||:|;|\\,|\\.|\\\"|\\'|\\+|\\}|\\{|&]+");

        String regex = "^[a-zA-Z|0-9|=|\\-|_|!|@|#|$|%|/|;|*|^|||:|,|.|+|}|{]+$";
        Matcher m1 = p1.matcher(pwd);
        Matcher m2 = p2.matcher(pwd);
        Matcher m3 = p3.matcher(pwd);

        if (!(m1.find() && m2.find() && m3.find())) {
            return false;
        }
        if (!pwd.matches(regex)) {
            return false;
        }
        return true;
    }

    /**
     * Each text holds newline-separated lines like "label:1,2,3", and the numbers after the first
     * colon on every line merge into one set. "a:1,2\nb:2,5" gives filter 1 and interfaces {1,2,5}
     * in HashSet order. Null or empty text leaves filter 0 with no list. A line without a colon is
     * parsed whole, and a non-numeric piece throws NumberFormatException.
     */
    private void setFlowObjectByInboundAndOutbound(FlowObject flowObject, String inboundStr, String outboundStr) {
        flowObject.setInterfaceInboundFilter(0);
        if (null != inboundStr && !inboundStr.isEmpty()) {
            flowObject.setInterfaceInboundFilter(1);
            String[] inboundList = inboundStr.split("\n");
            Set<Integer> boundSet = new HashSet<Integer>();

            for (String inboundSub : inboundList) {
                String boundList = inboundSub.substring(inboundSub.indexOf(":") + 1, inboundSub.length());
                String[] boundSingleList = boundList.split(",");

                for (String boundSingle : boundSingleList) {
                    boundSet.add(Integer.valueOf(boundSingle.trim()));
                }
            }
            Integer[] boundStr = boundSet.toArray(new Integer[0]);
            flowObject.setInterfaceInboundList(boundStr);
        }

        // outbound
        flowObject.setInterfaceOutboundFilter(0);
        if (null != outboundStr && !outboundStr.isEmpty()) {
            flowObject.setInterfaceOutboundFilter(1);
            String[] outboundList = outboundStr.split("\n");
            Set<Integer> boundSet = new HashSet<Integer>();

            for (String outboundSub : outboundList) {
                String boundList = outboundSub.substring(outboundSub.indexOf(":") + 1, outboundSub.length());
                String[] boundSingleList = boundList.split(",");

                for (String boundSingle : boundSingleList) {
                    boundSet.add(Integer.valueOf(boundSingle.trim()));
                }
            }
            Integer[] boundStr = boundSet.toArray(new Integer[0]);
            flowObject.setInterfaceOutboundList(boundStr);
        }

    }

    /**
     * 得到界面输入的设备名称。
     * <p>
     * 
     * @return 设备名称
     */
    public String getDeviceName() {
        return deviceName;
    }

    /**
     * 设置界面输入的设备名称。
     * <p>
     * 
     * @param deviceName
     *            界面输入的设备名称。
     */
    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    /**
     * 得到设备IP地址。
     * <p>
     * 
     * @return 设备IP地址
     */
    public String getDevIp() {
        return devIp;
    }

    /**
     * 设置设备IP地址。
     * <p>
     * 
     * @param devIp
     *            设备IP地址
     */
    public void setDevIp(String devIp) {
        this.devIp = devIp;
    }

    /**
     * 得到SNMP模板。
     * <p>
     * 
     * @return SNMP模板
     */
    public TemplateVO getSnmpTempate() {
        return snmpTempate;
    }

    /**
     * 设置SNMP模板。
     * <p>
     * 
     * @param snmpTempate
     *            SNMP模板
     */
    public void setSnmpTempate(TemplateVO snmpTempate) {
        // The template field is transient, so it is left out of the action's serialized form, as
        // is the Telnet template.
        this.snmpTempate = snmpTempate;
    }

    /**
     * 得到Telnet模板。
     * <p>
     * 
     * @return Telnet模板
     */
    public TelnetTemplateVO getTelnetTemplate() {
        return telnetTemplate;
    }

    /**
     * 设置Telnet模板。
     * <p>
     * 
     * @param telnetTemplate
     *            Telnet模板
     */
    public void setTelnetTemplate(TelnetTemplateVO telnetTemplate) {
        this.telnetTemplate = telnetTemplate;
    }

    /**
     * 得到设备IP地址段。
     * <p>
     * 示例：192.168.100.1,192.168.100.3;192.168.100.5,192.168.100.10。
     * <p>
     * 
     * @return 设备IP地址段
     */
    public String getIpList() {
        return ipList;
    }

    /**
     * 设置设备IP地址段。
     * <p>
     * 
     * @param ipList
     *            设备IP地址段
     */
    public void setIpList(String ipList) {
        // Expected format: "start,end" pairs separated by ";". saveDdosDeviceValidation checks it,
        // and prepareIpRangeMap parses it.
        this.ipList = ipList;
    }

    /**
     * 得到拓扑组ID。
     * <p>
     * 
     * @return 拓扑组ID
     */
    public Long getGroupId() {
        return groupId;
    }

    /**
     * 设置拓扑组ID。
     * <p>
     * 
     * @param groupId
     *            拓扑组ID
     */
    public void setGroupId(Long groupId) {
        // processPara accepts only -1 as the group id.
        this.groupId = groupId;
    }

    /**
     * 得到拓扑组名称。
     * <p>
     * 
     * @return 拓扑组名称
     */
    public String getGroupName() {
        return groupName;
    }

    /**
     * 设置拓扑组名称。
     * <p>
     * 
     * @param groupName
     *            拓扑组名称
     */
    public void setGroupName(String groupName) {
        // processPara requires this to equal the localized default view name.
        this.groupName = groupName;
    }

    /**
     * 得到是否需要发现SNMP不支持的设备。
     * <p>
     * 
     * @return 是否需要发现SNMP不支持的设备
     */
    public boolean isDisNonSNMP() {
        return disNonSNMP;
    }

    /**
     * 设置是否需要发现SNMP不支持的设备。
     * <p>
     * 
     * @param disNonSnmp
     *            是否需要发现SNMP不支持的设备
     */
    public void setDisNonSNMP(boolean disNonSnmp) {
        this.disNonSNMP = disNonSnmp;
    }

    /**
     * 得到SSH认证模式列表。
     * <p>
     * 密码认证；RSA认证。
     * <p>
     * 
     * @return SSH认证模式列表
     */
    public List<LangPair> getLstAuthtemp() {
        return lstAuthtemp;
    }

    /**
     * 设置SSH认证模式列表。
     * <p>
     * 
     * @param lstAuthtemp
     *            SSH认证模式列表
     */
    public void setLstAuthtemp(List<LangPair> lstAuthtemp) {
        this.lstAuthtemp = lstAuthtemp;
    }

    /**
     * 得到Telnet认证类型列表。
     * <p>
     * 无认证；用户认证；密码认证。
     * <p>
     * 
     * @return Telnet认证类型列表
     */
    public List<LangPair> getLstTelAuthtemp() {
        return lstTelAuthtemp;
    }

    /**
     * 设置Telnet认证类型列表。
     * <p>
     * 
     * @param lstTelAuthtemp
     *            Telnet认证类型列表
     */
    public void setLstTelAuthtemp(List<LangPair> lstTelAuthtemp) {
        this.lstTelAuthtemp = lstTelAuthtemp;
    }

    /**
     * 得到私钥文件。
     * <p>
     * 
     * @return 私钥文件
     */
    public File getPrivateKeyFile() {
        return privateKeyFile;
    }

    /**
     * 设置私钥文件。
     * <p>
     * 
     * @param privateKeyFile
     *            私钥文件
     */
    public void setPrivateKeyFile(File privateKeyFile) {
        this.privateKeyFile = privateKeyFile;
    }

    /**
     * 得到私钥的字符串表示。
     * <p>
     * 
     * @return 私钥的字符串表示
     */
    public String getPrivateKey() {
        return privateKey;
    }

    /**
     * 设置私钥的字符串表示。
     * <p>
     * 
     * @param privateKey
     *            私钥的字符串表示
     */
    public void setPrivateKey(String privateKey) {
        // privateFileExist overwrites this value whenever an uploaded key file is read.
        this.privateKey = privateKey;
    }

    /**
     * 得到是否从设备发现页面跳转过来。
     * <p>
     * 
     * @return 是否从设备发现页面跳转过来
     */
    public boolean isFromDisPage() {
        return fromDisPage;
    }

    /**
     * 设置是否从设备发现页面跳转过来。
     * <p>
     * 
     * @param fromDisPage
     *            是否从设备发现页面跳转过来
     */
    public void setFromDisPage(boolean fromDisPage) {
        this.fromDisPage = fromDisPage;
    }

    /**
     * 得到设备的发现进度。
     * <p>
     * 
     * @return 设备的发现进度
     */
    public int getProgress() {
        return progress;
    }

    /**
     * 设置设备的发现进度。
     * <p>
     * 
     * @param progress
     *            设备的发现进度
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }

    /**
     * get discover num.
     * 
     * @return Integer Integer
     */
    public Integer getDiscoverNum() {
        return discoverNum;
    }

    /**
     * set discover num.
     * 
     * @param discoverNum
     *            Integer
     */
    public void setDiscoverNum(Integer discoverNum) {
        this.discoverNum = discoverNum;
    }

    /**
     * 得到设备发现策略的ID。
     * <p>
     * 
     * @return 设备发现策略的ID
     */
    public Long getPolicyId() {
        return policyId;
    }

    /**
     * 设置设备发现策略的ID。
     * <p>
     * 
     * @param policyId
     *            设备发现策略的ID
     */
    public void setPolicyId(Long policyId) {
        this.policyId = policyId;
    }

    /**
     * get listNum.
     * 
     * @return Integer listNum
     */
    public Integer getListNum() {
        return listNum;
    }

    /**
     * set listNum.
     * 
     * @param listNum
     *            Integer listNum
     */
    public void setListNum(Integer listNum) {
        this.listNum = listNum;
    }

    /**
     * getDeviceTypeList
     * 
     * @return List
     */
    public List<LangPair> getDeviceTypeList() {
        return deviceTypeList;
    }

    /**
     * setDeviceTypeList
     * 
     * @param deviceTypeList
     *            List
     */
    public void setDeviceTypeList(List<LangPair> deviceTypeList) {
        this.deviceTypeList = deviceTypeList;
    }

    /**
     * getDeviceType
     * 
     * @return Long
     */
    public Long getDeviceType() {
        return deviceType;
    }

    /**
     * setDeviceType
     * 
     * @param deviceType
     *            Long
     */
    public void setDeviceType(Long deviceType) {
        // The value selects a branch in saveDdosDevice and in the validation methods; see the
        // deviceType field for accepted codes.
        this.deviceType = deviceType;
    }

    /**
     * 得到获取区域信息是否成功。
     * <p>
     * 
     * @return "true"; "false"
     */
    public String getIsGetAreaInfoSuccess() {
        return isGetAreaInfoSuccess;
    }

    /**
     * 设置获取区域信息是否成功。
     * <p>
     * 
     * @param isGetAreaInfoSuccess
     *            "true"; "false"
     */
    public void setIsGetAreaInfoSuccess(String isGetAreaInfoSuccess) {
        this.isGetAreaInfoSuccess = isGetAreaInfoSuccess;
    }

    /**
     * get sampleModeList.
     * 
     * @return List sampleModeList
     */
    public List<LangPair> getSampleModeList() {
        return sampleModeList;
    }

    /**
     * set sampleModeList.
     * 
     * @param sampleModeList
     *            List sampleModeList.
     */
    public void setSampleModeList(List<LangPair> sampleModeList) {
        this.sampleModeList = sampleModeList;
    }

    /**
     * getApiKey
     * 
     * @return String
     */
    public String getApiKey() {
        return apiKey;
    }

    /**
     * setApiKey
     * 
     * @param apiKey
     *            String
     */
    public void setApiKey(String apiKey) {
        // The raw key is kept here; it is encrypted only when copied into NfaInfoForm or into the
        // thread parameters.
        this.apiKey = apiKey;
    }

    /**
     * getTrapDstIp
     * 
     * @return String
     */
    public String getTrapDstIp() {
        return trapDstIp;
    }

    /**
     * setTrapDstIp
     * 
     * @param trapDstIp
     *            String
     */
    public void setTrapDstIp(String trapDstIp) {
        this.trapDstIp = trapDstIp;
    }

    /**
     * getTrapSecurityName
     * 
     * @return String
     */
    public String getTrapSecurityName() {
        return trapSecurityName;
    }

    /**
     * setTrapSecurityName
     * 
     * @param trapSecurityName
     *            String
     */
    public void setTrapSecurityName(String trapSecurityName) {
        this.trapSecurityName = trapSecurityName;
    }

    /**
     * getLocation
     * 
     * @return String
     */
    public String getLocation() {
        return location;
    }

    /**
     * setLocation
     * 
     * @param location
     *            String
     */
    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * getContact
     * 
     * @return String
     */
    public String getContact() {
        return contact;
    }

    /**
     * setContact
     * 
     * 
     * @param contact
     *            String
     */
    public void setContact(String contact) {
        this.contact = contact;
    }

    /**
     * getSyslogDstIp
     * 
     * @return String
     */
    public String getSyslogDstIp() {
        return syslogDstIp;
    }

    /**
     * setSyslogDstIp
     * 
     * @param syslogDstIp
     *            String
     */
    public void setSyslogDstIp(String syslogDstIp) {
        this.syslogDstIp = syslogDstIp;
    }

    /**
     * getSyslogProtocol
     * 
     * 
     * @return int
     */
    public int getSyslogProtocol() {
        return syslogProtocol;
    }

    /**
     * setSyslogProtocol
     * 
     * @param syslogProtocol
     *            int
     */
    public void setSyslogProtocol(int syslogProtocol) {
        this.syslogProtocol = syslogProtocol;
    }

    /**
     * getFlowSrcIp
     * 
     * @return String
     */
    public String getFlowSrcIp() {
        return flowSrcIp;
    }

    /**
     * setFlowSrcIp
     * 
     * @param flowSrcIp
     *            String
     */
    public void setFlowSrcIp(String flowSrcIp) {
        this.flowSrcIp = flowSrcIp;
    }

    /**
     * getFlowDstPort
     * 
     * @return Integer
     */
    public Integer getFlowDstPort() {
        return flowDstPort;
    }

    /**
     * setFlowDstPort
     * 
     * @param flowDstPort
     *            Integer
     */
    public void setFlowDstPort(Integer flowDstPort) {
        this.flowDstPort = flowDstPort;
    }

    /**
     * getSampleMode
     * 
     * @return int
     */
    public int getSampleMode() {
        return sampleMode;
    }

    /**
     * setSampleMode
     * 
     * @param sampleMode
     *            int
     */
    public void setSampleMode(int sampleMode) {
        this.sampleMode = sampleMode;
    }

    /**
     * getSampleRatio
     * 
     * @return String
     */
    public String getSampleRatio() {
        return sampleRatio;
    }

    /**
     * setSampleRatio
     * 
     * @param sampleRatio
     *            String
     */
    public void setSampleRatio(String sampleRatio) {
        // Kept as text; flowValidate and deployNFA2000V parse it as an int.
        this.sampleRatio = sampleRatio;
    }

    /**
     * getAgeTime
     * 
     * @return int
     */
    public int getAgeTime() {
        return ageTime;
    }

    /**
     * setAgeTime
     * 
     * @param ageTime
     *            int
     */
    public void setAgeTime(int ageTime) {
        this.ageTime = ageTime;
    }

    /**
     * getCpuOid
     * 
     * @return String
     */
    public String getCpuOid() {
        return cpuOid;
    }

    /**
     * setCpuOid
     * 
     * @param cpuOid
     *            String
     */
    public void setCpuOid(String cpuOid) {
        this.cpuOid = cpuOid;
    }

    /**
     * getMemeryOid
     * 
     * 
     * @return String
     */
    public String getMemeryOid() {
        return memeryOid;
    }

    /**
     * setMemeryOid
     * 
     * @param memeryOid
     *            String
     */
    public void setMemeryOid(String memeryOid) {
        this.memeryOid = memeryOid;
    }

    /**
     * getFlowIdList
     * 
     * @return String
     */
    public String getFlowIdList() {
        return flowIdList;
    }

    /**
     * setFlowIdList
     * 
     * @param flowIdList
     *            String
     */
    public void setFlowIdList(String flowIdList) {
        // Comma-separated router ids. Parsing differs between callers: validateFlowIdList rejects
        // bad pieces, while dealRelNe skips them.
        this.flowIdList = flowIdList;
    }

    /**
     * getAticDeviceRouterService
     * 
     * @return IAticDeviceRouterService
     */
    public IAticDeviceRouterService getAticDeviceRouterService() {
        return aticDeviceRouterService;
    }

    /**
     * setAticDeviceRouterService
     * 
     * @param aticDeviceRouterService
     *            IAticDeviceRouterService
     */
    public void setAticDeviceRouterService(IAticDeviceRouterService aticDeviceRouterService) {
        this.aticDeviceRouterService = aticDeviceRouterService;
    }

    /**
     * get flowFormList
     * 
     * @return List flowFormList
     */
    public List<AticDeviceRouterForm> getFlowFormList() {
        return flowFormList;
    }

    /**
     * set flowFormList
     * 
     * @param flowFormList
     *            List flowFormList
     */
    public void setFlowFormList(List<AticDeviceRouterForm> flowFormList) {
        this.flowFormList = flowFormList;
    }

    /**
     * 得到设置restful端口号
     * 
     * @return restfulPort
     */
    public int getRestfulPort() {
        return restfulPort;
    }

    /**
     * setRestfulPort
     * 
     * @param restfulPort
     *            int
     */
    public void setRestfulPort(int restfulPort) {
        this.restfulPort = restfulPort;
    }

    /**
     * getTrapDstPort
     * 
     * @return trapDstPort
     */
    public int getTrapDstPort() {
        return trapDstPort;
    }

    /**
     * setTrapDstPort
     * 
     * @param trapDstPort
     *            int
     */
    public void setTrapDstPort(int trapDstPort) {
        this.trapDstPort = trapDstPort;
    }

    /**
     * getSyslogDstPort
     * 
     * @return syslogDstPort
     */
    public int getSyslogDstPort() {
        return syslogDstPort;
    }

    /**
     * setSyslogDstPort
     * 
     * @param syslogDstPort
     *            int
     */
    public void setSyslogDstPort(int syslogDstPort) {
        this.syslogDstPort = syslogDstPort;
    }

    /**
     * getMoId
     * 
     * @return moId
     */
    public String getMoId() {
        return moId;
    }

    /**
     * setMoId
     * 
     * @param id
     *            String
     */
    public void setMoId(String id) {
        // Parsed as a long by moidValidation and viewNFA2000V.
        this.moId = id;
    }

    /**
     * get syslogProtocolList
     * 
     * @return syslogProtocolList
     */
    public List<LangPair> getSyslogProtocolList() {
        return syslogProtocolList;
    }

    /**
     * set syslogProtocolList
     * 
     * @param syslogProtocolList
     *            List
     */
    public void setSyslogProtocolList(List<LangPair> syslogProtocolList) {
        this.syslogProtocolList = syslogProtocolList;
    }

    /**
     * getNfa2000Version
     * 
     * @return nfa2000Version
     */
    public String getNfa2000Version() {
        return nfa2000Version;
    }

    /**
     * setNfa2000Version
     * 
     * @param nfa2000Version
     *            String
     */
    public void setNfa2000Version(String nfa2000Version) {
        // Normally filled by validateVersion from the device's RESTful version reply.
        this.nfa2000Version = nfa2000Version;
    }

    /**
     * get logIp
     * 
     * @return String
     */
    public String getLogIp() {
        return logIp;
    }

    /**
     * set logIp
     * 
     * @param logIp
     *            String
     */
    public void setLogIp(String logIp) {
        this.logIp = logIp;
    }

    /**
     * get flowspec
     * 
     * @return flowspec
     */
    public Boolean getFlowspec() {
        // The boolean field is boxed on return, so this getter never returns null.
        return flowspec;
    }

    /**
     * set flowspec
     * 
     * @param flowspec
     *            Boolean
     */
    public void setFlowspec(Boolean flowspec) {
        // A null argument throws NullPointerException when unboxed into the boolean field.
        this.flowspec = flowspec;
    }

    /**
     * get outbound
     * 
     * @return outbound
     */
    public Boolean getOutbound() {
        // Boxed from the boolean field, so never null.
        return outbound;
    }

    /**
     * set outbound
     * 
     * @param outbound
     *            Boolean
     */
    public void setOutbound(Boolean outbound) {
        // A null argument throws NullPointerException on unboxing, as with setFlowspec.
        this.outbound = outbound;
    }

    /**
     * get clusterOutbound
     * 
     * @return clusterOutbound
     */
    public boolean getClusterOutbound() {
        return clusterOutbound;
    }

    /**
     * set clusterOutbound
     * 
     * @param clusterOutbound
     *            clusterOutbound
     */
    public void setClusterOutbound(boolean clusterOutbound) {
        this.clusterOutbound = clusterOutbound;
    }

    /**
     * getIsExist
     * 
     * @return String
     */
    public String getIsExist() {
        return isExist;
    }

    /**
     * setIsExist
     * 
     * @param isExist
     *            String
     */
    public void setIsExist(String isExist) {
        this.isExist = isExist;
    }

    /**
     * get sshPublicKey
     * 
     * @return String
     */
    public String getSshPublicKey() {
        return sshPublicKey;
    }

    /**
     * set sshPublicKey
     * 
     * @param sshPublicKey
     *            String
     */
    public void setSshPublicKey(String sshPublicKey) {
        // setParams overwrites this field for AntiDDoS devices, clearing it or removing its
        // blanks.
        this.sshPublicKey = sshPublicKey;
    }

    /**
     * getLogPwd
     * 
     * @return String
     */
    public String getLogPwd() {
        return logPwd;
    }

    /**
     * setLogPwd
     * 
     * @param logPwd
     *            String
     */
    public void setLogPwd(String logPwd) {
        // saveDdosDevice also calls this with the cluster password for type 7 devices.
        this.logPwd = logPwd;
    }

    /**
     * get firewallList
     * 
     * @return List firewallList
     */
    public List<AticDevice> getFirewallList() {
        return firewallList;
    }

    /**
     * set firewallList
     * 
     * @param firewallList
     *            List firewallList
     */
    public void setFirewallList(List<AticDevice> firewallList) {
        this.firewallList = firewallList;
    }

    /**
     * getNeIds
     * 
     * @return String
     */
    public String getNeIds() {
        return neIds;
    }

    /**
     * setNeIds
     * 
     * @param neIds
     *            String
     */
    public void setNeIds(String neIds) {
        // Comma-separated moIds; a non-numeric piece makes addDeviceList and saveDdosDevice throw
        // NumberFormatException.
        this.neIds = neIds;
    }

    /**
     * get neList
     * 
     * @return List
     */
    public List<AticDevice> getNeList() {
        return neList;
    }

    /**
     * set neList
     * 
     * @param neList
     *            List
     */
    public void setNeList(List<AticDevice> neList) {
        this.neList = neList;
    }

    /**
     * get isSupportOutbound
     * 
     * @return isSupportOutbound
     */
    public boolean isSupportOutbound() {
        return isSupportOutbound;
    }

    /**
     * set isSupportOutbound
     * 
     * @param isSupportOutbound
     *            boolean
     */
    public void setIsSupportOutbound(boolean isSupportOutbound) {
        // addDdosDevice sets the field to true whatever was bound before.
        this.isSupportOutbound = isSupportOutbound;
    }

    /**
     * get clusterPwd
     * 
     * @return clusterPwd
     */
    public String getClusterPwd() {
        return clusterPwd;
    }

    /**
     * set clusterPwd
     * 
     * @param clusterPwd
     *            String
     */
    public void setClusterPwd(String clusterPwd) {
        // Optional; when non-blank it must pass validateClusterPwd and is copied into logPwd
        // before discovery.
        this.clusterPwd = clusterPwd;
    }

    /**
     * getBgpRouterId
     * 
     * @return String
     */
    public String getBgpRouterId() {
        return bgpRouterId;
    }

    /**
     * setBgpRouterId
     * 
     * @param bgpRouterId
     *            String
     */
    public void setBgpRouterId(String bgpRouterId) {
        this.bgpRouterId = bgpRouterId;
    }

    /**
     * getLocalAddress
     * 
     * @return String
     */
    public String getLocalAddress() {
        return localAddress;
    }

    /**
     * setLocalAddress
     * 
     * @param localAddress
     *            String
     */
    public void setLocalAddress(String localAddress) {
        this.localAddress = localAddress;
    }

    /**
     * get localAs
     * 
     * @return localAs
     */
    public long getLocalAs() {
        // localAs is a Long field; if it is still null, unboxing it for this long return throws
        // NullPointerException.
        return localAs;
    }

    /**
     * set localAs
     * 
     * @param localAs
     *            Long
     */
    public void setLocalAs(long localAs) {
        this.localAs = localAs;
    }

    /**
     * get IAticDeviceService
     * 
     * @return IAticDeviceService
     */
    public IAticDeviceService getAticDeviceService() {
        return aticDeviceService;
    }

    /**
     * set IAticDeviceService
     * 
     * @param aticDeviceService
     *            IAticDeviceService
     */
    public void setAticDeviceService(IAticDeviceService aticDeviceService) {
        this.aticDeviceService = aticDeviceService;
    }

    /**
     * get aticDeviceNfaService
     * 
     * @return IAticDeviceNfaService aticDeviceNfaService
     */
    public IAticDeviceNfaService getAticDeviceNfaService() {
        return aticDeviceNfaService;
    }

    /**
     * set aticDeviceNfaService
     * 
     * @param aticDeviceNfaService
     *            aticDeviceNfaService
     */
    public void setAticDeviceNfaService(IAticDeviceNfaService aticDeviceNfaService) {
        this.aticDeviceNfaService = aticDeviceNfaService;
    }

    /**
     * get discoveryService
     * 
     * @return IDiscoveryService
     */
    public IDiscoveryService getDiscoveryService() {
        return discoveryService;
    }

    /**
     * set discoveryService
     * 
     * @param discoveryService
     *            IDiscoveryService
     */
    public void setDiscoveryService(IDiscoveryService discoveryService) {
        this.discoveryService = discoveryService;
    }

    /**
     * get IRestfulNfaService
     * 
     * @return restfulNfaService
     */
    public IRestfulNfaService getRestfulNfaService() {
        return restfulNfaService;
    }

    /**
     * set IRestfulNfaService
     * 
     * @param restfulNfaService
     *            IRestfulNfaService
     */
    public void setRestfulNfaService(IRestfulNfaService restfulNfaService) {
        this.restfulNfaService = restfulNfaService;
    }

    /**
     * getResourceService
     * 
     * @return resourceService
     */
    public IResourceService getResourceService() {
        return resourceService;
    }

    /**
     * setResourceService
     * 
     * @param resourceService
     *            resourceService
     */
    public void setResourceService(IResourceService resourceService) {
        this.resourceService = resourceService;
    }

    /**
     * getSysLogService
     * 
     * @return sysLogService
     */
    public ISysOptLog getSysLogService() {
        return sysLogService;
    }

    /**
     * setSysLogService
     * 
     * @param sysLogService
     *            ISysOptLog
     */
    public void setSysLogService(ISysOptLog sysLogService) {
        this.sysLogService = sysLogService;
    }

    public RestfulDdosVO getRestfulDdosTemplate() {
        return restfulDdosTemplate;
    }

    public void setRestfulDdosTemplate(RestfulDdosVO restfulDdosTemplate) {
        // saveDdosDevice and setParams use the RESTful settings only when getRestfulEnable returns
        // Boolean.TRUE.
        this.restfulDdosTemplate = restfulDdosTemplate;
    }


}
