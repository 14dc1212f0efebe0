package com.huawei.atic.secne.protocol;

import com.hs.atic.util.AticUtil;
import com.hs.lego.cbb.user.sdk.model.User;
import com.hs.lego.core.base.constant.Module;
import com.hs.lego.core.sdk.exception.LegoCheckedException;
import com.hs.lego.core.sdk.log.Log;
import com.hs.lego.core.sdk.log.LogFactory;
import com.hs.lego.core.sdk.util.IPUtil;
import com.hs.lego.core.system.syslog.sdk.model.SysOptLog;
import com.hs.lego.core.system.syslog.sdk.service.ISysOptLog;
import com.hs.lego.core.system.syslog.sdk.service.SysoplogLevel;
import com.hs.lego.core.system.syslog.sdk.service.SysoplogResultLevel;
import com.hs.lego.ui.plat.common.webapp.action.BaseAction;
import com.huawei.atic.collector.service.ICollectorService;
import com.huawei.atic.device.model.AticDevice;
import com.huawei.atic.plat.template.webapp.TemplateVO;
import com.huawei.atic.secne.sdk.service.IAticDeviceService;
import com.huawei.atic.south.model.SnmpPara;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.struts2.ServletActionContext;

@SuppressWarnings("serial")
public class ManageProtocalAction extends BaseAction {

    /**
     * log instance
     */
    private Log logger = LogFactory.getInstance(Module.ATIC_CBB_SECNE);

    /**
     * Marked transient, so the template is left out when the action is serialized. After
     * deserialization it is null until set again, and snmpValidateNFA then returns false.
     */
    private transient TemplateVO snmpTemplate;

    private String logIp;
    private String ipAddress;
    private String testOid;
    private String logPwd;
    private int deviceType;
    private int logSwitchValue;
    private IAticDeviceService aticDeviceService;
    /**
     * Only the exact string "true" makes snmpValidate and snmpValidate1 build the template from
     * the request fields.
     */
    private String addNeTestFlag = "false";
    private String port;

    private String versionType;
    private String retries;
    private String timeout;

    private String snmpReadComm;

    private String snmpWriteComm;

    private String v3securityName;

    private String v3contextName;

    private String v3contextEngineId;

    private String v3authProtocol;

    private String v3authPwd;

    private String v3encryptProtocol;

    private String v3encryptPwd;

    private ICollectorService collectorService;

    private ISysOptLog sysLogService;

    /**
     * Returns false at the first failed check and logs the reason. When addNeTestFlag is "true"
     * the template is rebuilt from the form fields, replacing any earlier one. Integer.parseInt
     * throws NumberFormatException if port, versionType, retries or timeout is null or not
     * numeric.
     */
    public boolean snmpValidate() {

        if ("true".equals(addNeTestFlag)) {
            snmpTemplate = new TemplateVO();
            snmpTemplate.setPort(Integer.parseInt(port));
            snmpTemplate.setVersion(Integer.parseInt(versionType));
            snmpTemplate.setRetries(Integer.parseInt(retries));
            snmpTemplate.setTimeout(Integer.parseInt(timeout));

            // Only the exact string "3" selects the v3 fields; any other versionType fills the
            // read and write community strings instead.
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

        // A missing template is a validation failure, not an exception.
        if (null != snmpTemplate) {
            SnmpPara snmpPara = snmpTemplate.getSnmpTemplate();
            int version = snmpPara.getVersion();

            // valid the snmp version number
            String versionRegex = "^[0-3]{1}$";
            // The version is checked through its decimal text, so only the single digits 0 to 3
            // pass; a negative value such as -1 becomes "-1" and fails.
            if (!String.valueOf(version).matches(versionRegex)) {
                logger.error("version validation failed, version = " + version);
                return false;
            }

            // Versions 0 and 1 pass both community strings through validateRouterPwd, unlike
            // snmpValidate1, where the write community is optional.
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
                    // Inside a character class '|' is a literal, so the pipe character itself is
                    // allowed alongside letters, digits and the listed symbols.
                    String securityNameRegex = "^[a-zA-Z|0-9|=|\\-|_|!|@|#|$|%|/|;|*|^|||:|,|.|+|}|{]+$";
                    if (!securityName.matches(securityNameRegex)) {
                        logger.error("securityName validation failed, securityName = "
                                + getcleanedMessage(securityName));
                        return false;
                    }
                    // At most 64 characters are allowed; a length of 65 or more fails.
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
                    // Only hex digits are allowed, up to 64 characters.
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

    /**
     * Stricter form of snmpValidate: it uses validatePwd, checks the write community inline and
     * requires a security name.
     */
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
        // Both p3 and regexPwd must be satisfied, and the symbol sets differ: "abc12(" finds a
        // symbol through p3 but fails regexPwd, while "abc12/" passes regexPwd but finds no p3
        // symbol. Only symbols in both sets, such as # or %, satisfy both checks.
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
                    // A write community made only of whitespace fails without a log entry; null or
                    // empty means none was given.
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
                    // The value needs at least one letter, one digit and one p3 symbol. "public1"
                    // fails for lack of a symbol; "abc12#" passes at the minimum length of 6.
                    if (!m1.find() || !m2.find() || !m3.find()) {
                        logger.error("writeComm validation failed");
                        return false;
                    }

                    // This final whitelist rejects characters that p3 accepts but regexPwd lacks,
                    // such as ( ) " ' and &.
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

    /**
     * Requires a non-blank OID of at most 128 characters made only of digits and dots.
     * "1.3.6.1.2.1.1.1.0" passes. Dot placement is not checked, so "1..3" also passes.
     */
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

    /**
     * Same checks as snmpValidate1, but the template is never rebuilt from form fields, so it must
     * already be set. Auth is limited to HMACSHA and encryption to AES128 or DES.
     */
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

    /**
     * A null logIp fails, but an empty string skips the address check. deviceType must be 1 to 6
     * and logSwitchValue 0 to 2. Both are checked as decimal text, so negative values fail.
     */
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

    private boolean isCollectorIpExists(String devIp) {
        if (collectorService.validateCollectorIpExist(-1L, devIp)) {

            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Throws LegoCheckedException instead of returning false when aticDeviceService is not set, so
     * callers see a missing service as an error, not as an unused IP.
     */
    private boolean isDeviceIpExists(String devIp) {

        if (null != aticDeviceService) {

            return aticDeviceService.checkIpAddress(devIp);
        }
        else {
            throw new LegoCheckedException(570506L);
        }

    }

    /**
     * Under the Servlet API the character encoding must be set before the response writer is
     * obtained, or it has no effect, so this must run before any output is written.
     */
    private void setResponse() {

        @SuppressWarnings("static-access")
        HttpServletResponse response = ServletActionContext.getResponse();
        response.setCharacterEncoding("utf-8");
        response.setContentType("text/html;charset=utf-8");

    }

    /**
     * Requires a User stored under "currentUser" in the session and a non-null device; either
     * missing throws NullPointerException. Every entry written here has its result set to failed.
     */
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

        // The operation passed in replaces the fixed operation key set just above.
        oOptLog.setOperation(operation);
        // Concatenating with "" turns a null detail into the text "null".
        oOptLog.setDetail(detail + "");
        oOptLog.setDetailPara(para);

        oOptLog.setTargetLocal(false);
        oOptLog.setResult(SysoplogResultLevel.failed.getValue());
        oOptLog.setOperator(currentUser.getUserName());
        oOptLog.setTerminalIp(currentUser.getIpAdr());

        // write syslog.
        if (null != sysLogService) {
            // If sysLogService is not set, the entry is dropped and only an error line is logged.
            sysLogService.writeOptLog(oOptLog);
        }
        else {
            logger.error("ManageProtocalAction.java.writeSysLog(Update logIP) error. sysOpLog = sysOpLog");
        }

    }

    /**
     * A blank ipAddress fails. Any other value must be a valid IPv4 or IPv6 address other than the
     * all-zero IPv6 text.
     */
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
            return false;
        }

        return true;
    }

}
