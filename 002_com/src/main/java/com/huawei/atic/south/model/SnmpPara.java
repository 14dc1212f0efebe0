/*
 * Persists the SNMP settings of a device or a template in table t_atic_snmp_para, and inherits id,
 * template name and template flag from Protocol. Each column maps to one field. isSnmpTest and
 * node are transient and never stored. Two getters turn the stored protocol names into numbers.
 */
package com.huawei.atic.south.model;

import com.huawei.atic.resource.model.Node;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * SNMP settings (v1, v2c or v3). The community strings and the v3 passwords are stored encrypted.
 */
@Entity
@Table(name = "t_atic_snmp_para")
public class SnmpPara extends Protocol {

    /**
     * Fixed so that serialized instances stay compatible; change it only when the stored form has
     * to break.
     */
    private static final long serialVersionUID = 4862096436216473394L;

    /**
     * An int code for the SNMP version; the class does not limit its range.
     */
    @Column(name = "version")
    private int version;

    @Column(name = "port")
    private int port;

    /** seconds */
    @Column(name = "timeout")
    private int timeout;

    @Column(name = "retries")
    private int retries;

    /**
     * The v1/v2c community strings; the fields from securityName onward hold the v3 user settings.
     */
    @Column(name = "read_comm")
    private String readComm;

    @Column(name = "write_comm")
    private String writeComm;

    @Column(name = "security_name")
    private String securityName;

    @Column(name = "auth_protocol")
    private String authProtocol;

    @Column(name = "auth_pwd")
    private String authPwd;

    @Column(name = "encrypt_protocol")
    private String encryptProtocol;

    @Column(name = "encrypt_pwd")
    private String encryptPwd;

    /**
     * The context name and engine id for v3 requests, both stored as text.
     */
    @Column(name = "context_name")
    private String contextName;

    @Column(name = "context_engine_id")
    private String contextEngineId;

    /**
     * Transient, so it is never written to the table, and a loaded row always reads false here.
     */
    @Transient
    private boolean isSnmpTest;

    /**
     * A transient link to the device node; it is null on each loaded row until a caller sets it.
     */
    @Transient
    private Node node;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public int getRetries() {
        return retries;
    }

    public void setRetries(int retries) {
        this.retries = retries;
    }

    public String getReadComm() {
        return readComm;
    }

    public void setReadComm(String readComm) {
        this.readComm = readComm;
    }

    public String getWriteComm() {
        return writeComm;
    }

    public void setWriteComm(String writeComm) {
        this.writeComm = writeComm;
    }

    public String getSecurityName() {
        return securityName;
    }

    public void setSecurityName(String securityName) {
        this.securityName = securityName;
    }

    public String getAuthProtocol() {
        return authProtocol;
    }

    public void setAuthProtocol(String authProtocol) {
        this.authProtocol = authProtocol;
    }

    /**
     * @return 22 for SHA, 20 (MD5) otherwise, as SnmpParameter numbers them
     */
    public int getAuthProtocolNum() {
        // Matches only the exact, case-sensitive text HMACSHA; null, HMACMD5 or any other name
        // gives 20.
        return "HMACSHA".equals(authProtocol) ? 22 : 20;
    }

    public String getAuthPwd() {
        return authPwd;
    }

    public void setAuthPwd(String authPwd) {
        this.authPwd = authPwd;
    }

    public String getEncryptProtocol() {
        return encryptProtocol;
    }

    public void setEncryptProtocol(String encryptProtocol) {
        this.encryptProtocol = encryptProtocol;
    }

    /**
     * @return 50 for DES, 49 for AES256 (or AES), 48 for AES128, 51 otherwise, as SnmpParameter
     *         numbers them
     */
    public int getEncryptProtocolNum() {
        // Checks DES, then AES256 or AES, then AES128. For example, "AES" gives 49, the same as
        // AES256, while null or "aes128" falls through to 51, because equals on a literal never
        // throws.
        if ("DES".equals(encryptProtocol)) {
            return 50;
        } else if ("AES256".equals(encryptProtocol) || "AES".equals(encryptProtocol)) {
            return 49;
        } else if ("AES128".equals(encryptProtocol)) {
            return 48;
        }
        return 51;
    }

    public String getEncryptPwd() {
        return encryptPwd;
    }

    public void setEncryptPwd(String encryptPwd) {
        this.encryptPwd = encryptPwd;
    }

    public String getContextName() {
        return contextName;
    }

    public void setContextName(String contextName) {
        this.contextName = contextName;
    }

    public String getContextEngineId() {
        return contextEngineId;
    }

    public void setContextEngineId(String contextEngineId) {
        this.contextEngineId = contextEngineId;
    }

    /**
     * Named getIsSnmpTest to match setIsSnmpTest, so bean tools see a property called isSnmpTest.
     */
    public boolean getIsSnmpTest() {
        return isSnmpTest;
    }

    public void setIsSnmpTest(boolean isSnmpTest) {
        this.isSnmpTest = isSnmpTest;
    }

    public Node getNode() {
        return node;
    }

    public void setNode(Node node) {
        this.node = node;
    }

    /**
     * Reads id and template name through the Protocol getters, because those fields are private in
     * that class.
     */
    @Override
    public String toString() {
        // The community strings and passwords are left out, since this text is logged.
        return "SnmpPara [id=" + getId() + ", templateName=" + getTemplateName() + ", version=" + version
            + ", port=" + port + ", timeout=" + timeout + ", retries=" + retries + ", securityName="
            + securityName + "]";
    }
}
