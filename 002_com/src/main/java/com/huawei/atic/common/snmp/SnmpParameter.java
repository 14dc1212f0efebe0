/*
 * Holds the connection and SNMPv3 security settings for polling one device, as a mutable bean that
 * can be cloned. Identity is defined by device IP, engine ID, context name, port, read community,
 * security name and version. Timeouts, retries, protocols, passwords and the test flag are left
 * out of equals and hashCode, so two objects that differ only in those compare equal. The two Num
 * getters turn protocol name strings into fixed integer codes for the caller. toString masks the
 * read community and leaves out both passwords.
 */
package com.huawei.atic.common.snmp;

/**
 * 封装SNMP通用的连接参数和监控参数
 *
 */
public class SnmpParameter implements Cloneable {

    /**
     * SNMP协议端口
     */
    private int port;

    /**
     * SNMP超时时间
     */
    private int timeout;

    /**
     * SNMP超时重传次数
     */
    private int retries;

    /**
     * SNMP读字符串
     */
    private String readComm;

    /**
     * SNMP版本
     */
    private int version;

    /**
     * SNMPV3账号名称
     */
    private String securityName;

    /**
     * SNMPV3上下文名称
     */
    private String contextName;

    /**
     * SNMPV3引擎ID
     */
    private String contextEngineId;

    /**
     * service ip
     */
    private String deviceIp;

    /**
     * <p>
     * SNMPV3加密协议
     * <ul>
     * <li>DES、AES256、AES128、AES</li>
     * </ul>
     * </p>
     */
    private String encryptProtocol;

    /**
     * SNMPV3加密密钥
     */
    private String encryptPwd;

    /**
     * SNMPV3认证协议
     */
    private String authProtocol;

    /**
     * SNMPV3认证密钥
     */
    private String authPwd;

    /**
     * SNMPV3是连接测试传的true，除此之外false
     */
    private boolean isSnmpTest = false;
    /**
     * 构造函数
     */
    public SnmpParameter() {
        // Leaves every field at its Java default: port, timeout, retries and version are 0,
        // strings are null, and isSnmpTest is false.
        super();
    }

    /**
     * <获取snmp 端口>
     * @return port snmp 端口
     */
    public int getPort() {
        return port;
    }

    /**
     * <设置snmp 端口>
     * @param port snmp 端口
     */
    public void setPort(int port) {
        this.port = port;
    }

    /**
     * <获取SNMP读字符串>
     * @return readComm SNMP读字符串
     */
    public String getReadComm() {
        return readComm;
    }

    /**
     * <设置snmp 读字符串>
     * @param community snmp 读字符串
     */
    public void setReadComm(String community) {
        // The value stored here is the one toString prints as ****** and that takes part in equals
        // and hashCode.
        this.readComm = community;
    }

    /**
     * <上下文名称>
     * @return contextName 上下文名称
     */

    public String getContextName() {
        return contextName;
    }

    /**
     * <设置上下文名称>
     * @param contextName 上下文名称
     */
    public void setContextName(String contextName) {
        this.contextName = contextName;
    }

    public String getAuthProtocol() {
        return authProtocol;
    }

    /**
     * The flag is not part of equals, hashCode or toString, so setting it never changes an
     * object's identity.
     */
    public boolean getIsSnmpTest() {return isSnmpTest;}

    public void setIsSnmpTest(boolean snmpTest) {isSnmpTest=snmpTest;}

    /**
     * <对应数字认证协议>
     * @return 认证协议号
     */

    public int getAuthProtocolNum() {
        // Only the exact, case-sensitive string HMACSHA maps to 22; every other value, including
        // null or "hmacsha", maps to 20.
        return "HMACSHA".equals(authProtocol) ? 22 : 20;
    }

    /**
     * <snmp连接超时次数>
     * @return retries snmp连接超时次数
     */
    public int getRetries() {
        return retries;
    }

    /**
     * <设置超时次数>
     * @param retries 超时重传次数
     */
    public void setRetries(int retries) {
        this.retries = retries;
    }

    /**
     * <超时时间>
     * @return timeout 获取超时时间
     */
    public int getTimeout() {
        return timeout;
    }

    /**
     * <设置超时时间>
     * @param timeout 超时时间
     */
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    /**
     * <设置认证协议>
     * @param authProtocol 认证协议
     */
    public void setAuthProtocol(String authProtocol) {
        this.authProtocol = authProtocol;
    }

    /**
     * @return authPwd 认证密码
     */
    public String getAuthPwd() {
        return authPwd;
    }

    /**
     * <设置认证密码>
     *
     */
    public void setAuthPwd(String authPwd) {
        this.authPwd = authPwd;
    }

    public String getDeviceIp() {
        return deviceIp;
    }

    public void setDeviceIp(String deviceIp) {
        this.deviceIp = deviceIp;
    }

    public String getContextEngineId() {
        return contextEngineId;
    }

    public void setContextEngineId(String contextEngineId) {
        this.contextEngineId = contextEngineId;
    }

    public String getEncryptProtocol() {
        return encryptProtocol;
    }

    /**
     * <对应数字加密协议>
     * @return 加密协议号
     */
    public int getEncryptProtocolNum() {
        // Matching is exact and case-sensitive. AES and AES256 share code 49, AES128 gives 48 and
        // DES gives 50. A null, a lowercase "aes" or any other name falls through to 51.
        if ("DES".equals(encryptProtocol)) {
            return 50;
        }
        else if ("AES256".equals(encryptProtocol) || "AES".equals(encryptProtocol)) {
            return 49;
        }
        else if ("AES128".equals(encryptProtocol)) {
            return 48;
        }
        else {
            return 51;
        }
    }

    public void setEncryptProtocol(String encryptProtocol) {
        this.encryptProtocol = encryptProtocol;
    }

    public String getEncryptPwd() {
        return encryptPwd;
    }

    public void setEncryptPwd(String encryptPwd) {
        this.encryptPwd = encryptPwd;
    }

    /**
     * <获取用户名>
     * @return 用户名
     */
    public String getSecurityName() {
        return securityName;
    }

    /**
     * <设置用户名>
     * @param securityName 用户名
     */
    public void setSecurityName(String securityName) {
        this.securityName = securityName;
    }

    /**
     * <获取snmp版本>
     * @return snmp版本
     */

    public int getVersion() {
        return version;
    }

    /**
     * Stored as given with no range check; version takes part in equals and hashCode.
     */
    public void setVersion(int version) {
        this.version = version;
    }

    @Override
    public int hashCode() {
        // Uses the same seven fields as equals, so equal objects always hash alike. For example,
        // two parameters that differ only in timeout get the same hash and also compare equal.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((deviceIp == null) ? 0 : deviceIp.hashCode());
        result = prime * result + ((contextEngineId == null) ? 0 : contextEngineId.hashCode());
        result = prime * result + ((contextName == null) ? 0 : contextName.hashCode());
        // port and version are folded in directly as ints; any overflow in the multiplication
        // simply wraps, which does not affect the equal-objects, equal-hashes rule.
        result = prime * result + port;
        result = prime * result + ((readComm == null) ? 0 : readComm.hashCode());
        result = prime * result + ((securityName == null) ? 0 : securityName.hashCode());
        result = prime * result + version;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Comparing getClass means a subclass instance never equals a plain SnmpParameter, which
        // keeps the relation symmetric.
        if (getClass() != obj.getClass()) {
            return false;
        }
        SnmpParameter other = (SnmpParameter) obj;
        // Each string field is compared null-safely: two nulls match, while null against a
        // non-null value does not.
        if (deviceIp == null) {
            if (other.deviceIp != null) {
                return false;
            }
        }
        else if (!deviceIp.equals(other.deviceIp)) {
            return false;
        }
        if (contextEngineId == null) {
            if (other.contextEngineId != null) {
                return false;
            }
        }
        else if (!contextEngineId.equals(other.contextEngineId)) {
            return false;
        }
        if (contextName == null) {
            if (other.contextName != null) {
                return false;
            }
        }
        else if (!contextName.equals(other.contextName)) {
            return false;
        }
        if (port != other.port) {
            return false;
        }
        if (readComm == null) {
            if (other.readComm != null) {
                return false;
            }
        }
        else if (!readComm.equals(other.readComm)) {
            return false;
        }
        if (securityName == null) {
            if (other.securityName != null) {
                return false;
            }
        }
        else if (!securityName.equals(other.securityName)) {
            return false;
        }
        if (version != other.version) {
            return false;
        }
        return true;
    }

    /**
     * Object.clone copies the primitive fields and shares the String references, with no deep
     * copy. Because the class implements Cloneable, super.clone does not throw here, even though
     * the signature declares the exception.
     */
    @Override
    public SnmpParameter clone() throws CloneNotSupportedException {
        return (SnmpParameter) super.clone();
    }

    @Override
    public String toString() {
        // Starts with Object's identity string, class name and hash, and prints readComm as ******
        // when set or null when unset. authPwd, encryptPwd, contextEngineId, timeout, retries and
        // isSnmpTest are never included.
        return new StringBuilder(super.toString()).append("-->SnmpParameter [authProtocol=")
            .append(authProtocol)
            .append(", deviceIp=")
            .append(deviceIp)
            .append(", contextName=")
            .append(contextName)
            .append(", encryptProtocol=")
            .append(encryptProtocol)
            .append(", port=")
            .append(port)
            .append(", readComm=")
            .append(readComm == null ? null : "******")
            .append(", securityName=")
            .append(securityName)
            .append(", version=")
            .append(version)
            .append("]")
            .toString();
    }


}
