package com.huawei.atic.secne.protocol;

import com.hs.atic.util.AticUtil;
import com.hs.lego.core.base.constant.Module;
import com.hs.lego.core.sdk.log.Log;
import com.hs.lego.core.sdk.log.LogFactory;
import com.hs.lego.ui.plat.common.constants.LangPair;
import com.hs.lego.ui.plat.common.webapp.action.BaseAction;
import com.huawei.atic.device.model.AticDeviceNfa;
import com.huawei.atic.device.model.AticDeviceRouter;
import com.huawei.atic.plat.template.webapp.TelnetTemplateVO;
import com.huawei.atic.plat.template.webapp.TemplateVO;
import com.huawei.atic.res.model.form.AticDeviceRouterForm;
import com.huawei.atic.secservice.nfa.restful.model.FlowObject;
import com.huawei.atic.south.model.TelnetPara;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * Holds the protocol settings of a device and the checks on them. Each check returns true or
 * false. Only telnetValidate and setFlowObjectByInboundAndOutbound parse numbers without catching
 * the exception.
 */
@SuppressWarnings({"restriction", "unused"})
public class ManageProtocalAction extends BaseAction {

    // Static, so every instance of this action shares these two lists.
    private static List<LangPair> lstauthProtocol;

    private static List<LangPair> lstencryptProtocol;
    List<AticDeviceRouterForm> flowFormList;
    List<AticDeviceRouterForm> existList;
    /**
     * 日志记录
     */
    private Log logger = LogFactory.getInstance(Module.ATIC_CBB_SECNE);

    /**
     * SNMP 协议服务
     */
    private transient TemplateVO snmpTemplate;

    /**
     * Telnet 协议服务
     */
    private transient TelnetTemplateVO telnetTemplate;

    private transient FtpVO ftpTemplate;

    private transient RestfulDdosVO restfulDdosTemplate;
    /**
     * SNMP列表
     */
    private List<LangPair> lstAuthtemp;
    /**
     * telnet列表
     */
    private List<LangPair> lstTelAuthtemp;

    private List<LangPair> lstPrivateLevel;

    /**
     * SNMP v1列表
     */
    private List<LangPair> lstsnmpv1temp;
    /**
     * SNMP v2列表
     */
    private List<LangPair> lstsnmpv2temp;
    /**
     * SNMP v3列表
     */
    private List<LangPair> lstsnmpv3temp;

    private List<LangPair> lstTelnettemp;

    private List<LangPair> lstStelnettemp;

    private AticDeviceNfa aticDeviceNfa;

    private AticDeviceRouter aticDeviceRouter;

    private String flowIdList;

    private List<LangPair> sampleModeList;

    // This field is separate from snmpTemplate. getSnmpTempate and setSnmpTempate read and write
    // only this one.
    private transient TemplateVO snmpTempate;
    /**
     * 路由器认证id
     */
    private Long templateID;

    /**
     * 认证协议
     */
    private Integer sauthMode;

    /**
     * 认证协议名称
     */
    private String authModeName;

    /**
     * 认证协议名称
     */
    private String sauthModeName;

    /**
     * moid
     */
    private Long moid;

    /**
     * 设备IP地址
     */
    private String logIp;

    /**
     * IP地址
     */
    private String ipAddress;

    /**
     * 用户私钥文件
     */
    private File privateKeyFile;

    /**
     * 设备id集合
     */
    private String neIDsStr;

    /**
     * testOID值
     */
    private String testOid;

    /**
     * SSH公钥
     */
    private String sshPublicKey;

    /**
     * addNE时网元连通性测试
     */
    private String addNeTestFlag = "false";

    // When addNeTestFlag is "true", telnetValidate parses this and the numeric strings below with
    // Integer.parseInt. A null or non-numeric value then throws NumberFormatException out of the
    // method.
    private String authMode;

    private String prototolType;

    private String port;

    private String deviceLoginUser;

    private String deviceLoginPwd;

    private String protocolVersion;

    private String loginTimeout;

    private String responseTimeout;

    // Empty by default. The value "true" makes validateTestSnmp skip the OID and id checks.
    private String addNeTestRouter = "";

    private Boolean restfulDdosEnable;

    private Integer restfulDdosType;

    private Integer restfulDdosPort;

    private String restfulDdosIp;

    private String restfulDdosUser;

    private String restfulDdosPassword;

    /**
     * 校验 telnet URL字符
     * @return boolean
     */
    public boolean telnetValidate() {
        // Only the exact string "true" rebuilds the template from the request fields. Any other
        // value keeps whatever template was set before, which may be null.
        if ("true".equals(addNeTestFlag)) {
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

        // Rejects a missing template and also a template without TelnetPara, because every later
        // check reads from that TelnetPara.
        if ((null == telnetTemplate) || (null == telnetTemplate.getTemplate())) {
            logger.error("telnetTemplate or telnetTemplate.getTemplate() is null");
            return false;
        }

        // Any non-empty user private key fails at once. The user, password and key-text checks
        // below run only when no private key is set.
        if ((null != telnetTemplate.getUserPrivateKey()) && !"".equals(telnetTemplate.getUserPrivateKey())) {
            return false;
        }
        else {
            TelnetPara telnetPara = telnetTemplate.getTemplate();
            int protocolType = telnetPara.getProtocolType();
            // Only the single digits 0 and 1 pass. For example 10 and -1 both fail.
            String protocolTypeRegex = "^[0-1]{1}$";
            if (!String.valueOf(protocolType).matches(protocolTypeRegex)) {
                logger.error("protocolType validation failed, protocolType = " + protocolType);
                return false;
            }
            if (StringUtils.isNotBlank(sshPublicKey)) {
                String regex = "^[A-Z|a-z|0-9|\\/|\\+|\\=|\\||\\!|\\*|\\@|\\#|\\$|\\%|\\:|\\;|\\-|\\_|\\.]*$";
                // Rejects a space at index 1 or later. A leading space also fails, because the
                // regex below has no space in its character class.
                if (sshPublicKey.indexOf(" ", 1) > -1) {
                    return false;
                }
                if (!sshPublicKey.matches(regex)) {
                    return false;
                }
                // Length is checked last. A key of 2049 allowed characters passes the regex but
                // fails here.
                if (sshPublicKey.length() > 2048) {
                    return false;
                }
            }
            String loginUser = telnetPara.getLoginUser();
            // This branch accepts up to 33 characters. The FTP and RESTful checks reject at 33, so
            // they allow at most 32.
            String loginUserRegex = "^[a-zA-Z|0-9|=|\\-|_|!|@|#|$|%|/|;|*|^|||:|,|.|+|}|{]+$";
            // 判断loginUser长度是否在0到33之间，并且loginUser中不能包含空格等字符
            if (StringUtils.isNotBlank(loginUser) && loginUser.matches(loginUserRegex)) {
                if ((loginUser.length() < 0) || (loginUser.length() > 33)) {
                    logger.error("loginUser validation failed, loginUser = " + getcleanedMessage(loginUser));
                    return false;
                }
                // The password is checked only after the user name has passed.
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
        // The first character must be a letter, digit, underscore or CJK ideograph. Later
        // characters may also be a hyphen or a dot. The word "null" in any letter case is refused.
        // For example "site-01.a" passes, while "NULL" and "-x" fail.
        String nameRegex = "^(?!(?i)null$)[a-zA-Z_0-9\u4e00-\u9fa5]{1}[\\w\\-\u4e00-\u9fa5\\.]*$";
        // A null aticDeviceNfa passes. Fields that are blank are not checked.
        if (null != aticDeviceNfa) {
            // The trap port and security name are checked only when a trap destination IP is
            // given.
            if (StringUtils.isNotBlank(aticDeviceNfa.getTrapDstIp())) {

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
        // A missing FTP template fails.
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
        // "true" copies every request field, including a null password. "false" copies the
        // password only when it is non-null. Any other value keeps the existing template. A null
        // enable flag becomes FALSE.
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
        // A disabled RESTful setting passes without any user or password check.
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
                // The password is validated only when the request sent one. When
                // restfulDdosPassword is null, the template's password is not checked.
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
        // A null router fails here. validateTestSnmp relies on this before it reads the router's
        // MoId.
        if (null == aticDeviceRouter) {
            return false;
        }
        else {
            // Accepts digits and dots only, for example "1.3.6.1.2.1". Blank OIDs skip these
            // checks entirely.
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
        // Needs one non-negative long. A list such as "1,2" fails to parse and returns false.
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

        // A null or empty list passes. Every entry that AticUtil.isNullForVpn does not flag must
        // parse as a non-negative long. split drops trailing empty entries.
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
        // Only the exact lowercase "true" or "false" passes. A missing parameter fails.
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
        if (null != aticDeviceNfa) {
            String syslogDstIp = aticDeviceNfa.getSyslogDstIp();
            // When an NFA is present, the syslog IP and port are both required. A null NFA passes.
            if (!StringUtils.isNotBlank(syslogDstIp)) {
                logger.error("syslogDstIp is null");
                return false;
            }

            if (!ipValidate(syslogDstIp)) {
                return false;
            }
            // 判断syslogDstPort是否在1-65535之间正确
            Integer syslogDstPort = aticDeviceNfa.getSyslogDstPort();
            // The null check comes before the range test, because comparing a null Integer would
            // throw NullPointerException on unboxing.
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
        // snmpValidate1 runs only when there is no router and addNeTestRouter is empty. Every
        // other case uses snmpValidate.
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
            // oidValidate returns false for a null router, so getMoId below is reached only when a
            // router is present.
            boolean blean = oidValidate();
            if (!blean) {
                return false;
            }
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
        // A password needs at least one letter, one digit and one character matched by p3. It must
        // also pass the whole-string regex. p3 admits characters the regex does not, such as ( ) "
        // ' &. A password whose only special character is one of these fails. For example
        // "abc123!" passes and "abc123(" fails.
        Pattern p1 = Pattern.compile("[a-zA-Z]+");
        Pattern p2 = Pattern.compile("[0-9]+");
        Pattern p3 = Pattern.compile("[=|\\-|_|!|@|#|$|%|\\*|\\(|\\^|\\)|\\|||:|;|\\,|\\.|\\\"|\\'|\\+|\\}|\\{|&]+");
        String regex = "^[a-zA-Z|0-9|=|\\-|_|!|@|#|$|%|/|;|*|^|||:|,|.|+|}|{]+$";
        if (StringUtils.isNotBlank(pwd)) {
            // A space at index 0 is not caught here. The regex below still rejects it.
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
        // A null password reaches true. An empty or whitespace-only password fails.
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

        // Null and empty pass. A non-empty string of only whitespace fails. Unlike validatePwd,
        // there is no minimum length and no required mix of character kinds. The maximum is 64.
        if ((null != pwd) && (!pwd.isEmpty()) && (pwd.trim().equals(""))) { // 密码为空时报错
            return false;
        }
        if (StringUtils.isNotBlank(pwd)) {
            // A leading space is not caught here but fails the regex below.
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
        // Each filter defaults to 0 and becomes 1 when its string is non-empty. Each line
        // contributes the comma-separated ids after its first colon. A line without a colon is
        // read whole, since indexOf gives -1 and -1 + 1 = 0. For example "a:3, 5\nb:5" gives {3,
        // 5}. The HashSet removes duplicates and does not keep order. A piece that is not a
        // number, including an empty one, throws NumberFormatException.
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

}
