/*
 * Holds the SNMP settings that restNfaSnmpConfig pushes to a flow-analysis device: a switch and a
 * version, the v1/v2c community strings, the v3 user credentials, the trap receiver, and the
 * location and contact text. The setters store what they are given without checks. The boxed
 * fields stay null until set, and the int trap port defaults to 0.
 */
package com.huawei.atic.secservice.nfa.restful.model;

/**
 * SNMP配置（团体字和v3密码加密保存）
 */
public class SnmpObject {

    /**
     * Boxed Integer, so null means the switch was never set, which is distinct from any number.
     */
    private Integer enable;

    /**
     * Kept as text, whereas SnmpPara keeps its version as an int; the two classes do not share a
     * format.
     */
    private String version;

    /**
     * Community strings serve SNMP v1 and v2c; v3 uses the user fields below instead.
     */
    private String readCommunity;

    private String writeCommunity;

    /**
     * The v3 user name; the fields from here through v3EnvironmentName make up the v3 security
     * settings.
     */
    private String v3Username;

    /**
     * Protocol names are free text here; SnmpPara maps its own names to numbers, but this class
     * does not.
     */
    private String v3AuthProtocol;

    private String v3AuthKey;

    private String v3EncryProtocol;

    private String v3EncryKey;

    private String v3EnvironmentId;

    private String v3EnvironmentName;

    /**
     * Address and port of the trap receiver; the port is a primitive int and reads 0 until set.
     */
    private String trapServerIp;

    private int trapServerPort;

    /**
     * The security name used for traps, kept separate from v3Username.
     */
    private String trapSecurityName;

    private String location;

    private String contact;

    public Integer getEnable() {
        return enable;
    }

    public void setEnable(Integer enable) {
        this.enable = enable;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getReadCommunity() {
        return readCommunity;
    }

    public void setReadCommunity(String readCommunity) {
        this.readCommunity = readCommunity;
    }

    public String getWriteCommunity() {
        return writeCommunity;
    }

    public void setWriteCommunity(String writeCommunity) {
        this.writeCommunity = writeCommunity;
    }

    public String getV3Username() {
        return v3Username;
    }

    public void setV3Username(String v3Username) {
        this.v3Username = v3Username;
    }

    public String getV3AuthProtocol() {
        return v3AuthProtocol;
    }

    public void setV3AuthProtocol(String v3AuthProtocol) {
        this.v3AuthProtocol = v3AuthProtocol;
    }

    public String getV3AuthKey() {
        return v3AuthKey;
    }

    public void setV3AuthKey(String v3AuthKey) {
        this.v3AuthKey = v3AuthKey;
    }

    public String getV3EncryProtocol() {
        return v3EncryProtocol;
    }

    public void setV3EncryProtocol(String v3EncryProtocol) {
        this.v3EncryProtocol = v3EncryProtocol;
    }

    public String getV3EncryKey() {
        return v3EncryKey;
    }

    public void setV3EncryKey(String v3EncryKey) {
        this.v3EncryKey = v3EncryKey;
    }

    public String getV3EnvironmentId() {
        return v3EnvironmentId;
    }

    public void setV3EnvironmentId(String v3EnvironmentId) {
        this.v3EnvironmentId = v3EnvironmentId;
    }

    public String getV3EnvironmentName() {
        return v3EnvironmentName;
    }

    public void setV3EnvironmentName(String v3EnvironmentName) {
        this.v3EnvironmentName = v3EnvironmentName;
    }

    public String getTrapServerIp() {
        return trapServerIp;
    }

    public void setTrapServerIp(String trapServerIp) {
        this.trapServerIp = trapServerIp;
    }

    public int getTrapServerPort() {
        return trapServerPort;
    }

    public void setTrapServerPort(int trapServerPort) {
        this.trapServerPort = trapServerPort;
    }

    public String getTrapSecurityName() {
        return trapSecurityName;
    }

    public void setTrapSecurityName(String trapSecurityName) {
        this.trapSecurityName = trapSecurityName;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }
}
