/*
 * Carries SNMP template settings between the web layer and the SnmpPara model. The SnmpPara
 * constructor copies each setting into this object, and getSnmpTemplate builds a new SnmpPara from
 * the same fields, so the two directions mirror each other. The field name maps to SnmpPara's
 * templateName, and every other field keeps the same property name. The version-3 settings
 * (security name, auth and encryption protocols and passwords, context name and engine id) sit
 * next to the read and write community strings. A field added here must be added to both
 * conversions, or it is lost on a round trip.
 */
package com.huawei.atic.plat.template.webapp;

import com.huawei.atic.south.model.SnmpPara;

import java.io.Serializable;

/**
 * 模版信息的前端vo类
 *
 */
public class TemplateVO implements Serializable {

    /**
     * 序列化
     */
    private static final long serialVersionUID = 1025401137032696995L;

    /**
     * 模版ID
     */
    private long id;

    /**
     * 协议认证类型
     */
    private String authProtocol;

    /**
     * v3版本使用，上下文引擎ID
     */
    private String contextEngineId;

    /**
     * v3版本使用，用于认证的上下文名
     */
    private String contextName;

    /**
     * snmp认证密码
     */
    private String authPwd;

    /**
     * 加密协议类型
     */
    private String encryptProtocol;

    /**
     * snmp加密密码
     */
    private String encryptPwd;

    /**
     * SNMP 名称
     */
    private String name;

    /**
     * SNMP 版本
     */
    private int version;

    /**
     * 读属性
     */
    private String readComm;

    /**
     * SNMP 端口
     */
    private int port;

    /**
     * v3版本使用，用户名
     */
    private String securityName;

    /**
     * 写属性
     */
    private String writeComm;

    /**
     * SNMP 重试
     */
    private int retries;

    /**
     * SNMP 超时时间
     */
    private int timeout;

    /**
     * 公有构造方法
     */
    public TemplateVO() {
    }


    /**
     * 公有构造方法
     * @param template 模版信息
     */
    public TemplateVO(SnmpPara template) {
        // Every field is taken from the template, so a null template fails with a
        // NullPointerException on this first access.
        this.id = template.getId();
        // SnmpPara's templateName is stored as name; getSnmpTemplate writes it back with
        // setTemplateName.
        this.name = template.getTemplateName();
        this.version = template.getVersion();
        this.port = template.getPort();
        this.timeout = template.getTimeout();
        this.retries = template.getRetries();
        this.readComm = template.getReadComm();
        this.writeComm = template.getWriteComm();
        this.securityName = template.getSecurityName();
        this.authProtocol = template.getAuthProtocol();
        // The credential strings are copied unchanged as SnmpPara returns them.
        this.authPwd = template.getAuthPwd();
        this.encryptProtocol = template.getEncryptProtocol();
        this.encryptPwd = template.getEncryptPwd();
        this.contextName = template.getContextName();
        this.contextEngineId = template.getContextEngineId();
    }


    /**
     * 返回 SNMP模版信息
     * @return SNMP模版
     */
    public SnmpPara getSnmpTemplate() {
        // A new SnmpPara is built on each call, so edits to the returned object do not reach this
        // object, and two calls give two separate instances.
        SnmpPara template = new SnmpPara();
        // id is a primitive long, so an object made with the no-argument constructor and never
        // given an id produces 0 here.
        template.setId(id);
        template.setTemplateName(name);
        template.setVersion(version);
        // The int settings (version, port, timeout, retries) default to 0 when never set, and 0 is
        // passed on as is.
        template.setPort(port);
        template.setTimeout(timeout);
        template.setRetries(retries);
        template.setReadComm(readComm);
        template.setWriteComm(writeComm);
        template.setSecurityName(securityName);
        template.setAuthProtocol(authProtocol);
        template.setAuthPwd(authPwd);
        template.setEncryptProtocol(encryptProtocol);
        template.setEncryptPwd(encryptPwd);
        template.setContextName(contextName);
        template.setContextEngineId(contextEngineId);
        return template;
    }

    /**
     * 设置认证协议
     * @param authProtocol
     */
    public void setAuthProtocol(String authProtocol) {
        this.authProtocol = authProtocol;
    }

    /**
     * 返回认证协议
     * @return
     */
    public String getAuthProtocol() {
        return authProtocol;
    }

    /**
     * 设置上下文引擎ID
     * @param contextEngineId
     */
    public void setContextEngineId(String contextEngineId) {
        this.contextEngineId = contextEngineId;
    }

    /**
     * 返回上下文引擎ID
     * @return
     */
    public String getContextEngineId() {
        return contextEngineId;
    }

    /**
     * 设置上下文名
     * @param contextName
     */
    public void setContextName(String contextName) {
        this.contextName = contextName;
    }

    /**
     * 返回上下文名
     * @return
     */
    public String getContextName() {
        return contextName;
    }

    /**
     * 设置读认证密码
     * @param authPwd
     */
    public void setAuthPwd(String authPwd) {
        this.authPwd = authPwd;
    }

    /**
     * 返回读认证密码
     * @return
     */
    public String getAuthPwd() {
        return authPwd;
    }

    /**
     * 设置加密协议
     * @param encryptProtocol
     */
    public void setEncryptProtocol(String encryptProtocol) {
        this.encryptProtocol = encryptProtocol;
    }

    /**
     * 返回加密协议
     * @return
     */
    public String getEncryptProtocol() {
        return encryptProtocol;
    }

    /**
     * 设置加密密码
     * @param encryptPwd
     */
    public void setEncryptPwd(String encryptPwd) {
        this.encryptPwd = encryptPwd;
    }

    /**
     * 返回加密密码
     * @return
     */
    public String getEncryptPwd() {
        return encryptPwd;
    }

    /**
     * 设置模版名称
     * @param name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 返回模版名称
     * @return 名称
     */
    public String getName() {
        return name;
    }

    /**
     * 设置SNMP版本
     * @param version
     */
    public void setVersion(int version) {
        // No range check is made; any int is stored and passed through getSnmpTemplate unchanged.
        this.version = version;
    }

    /**
     * 返回SNMP版本
     * @return 版本信息
     */
    public int getVersion() {
        return version;
    }

    /**
     * 设置读属性
     * @param readComm
     */
    public void setReadComm(String readComm) {
        this.readComm = readComm;
    }

    /**
     * 返回读属性
     * @return
     */
    public String getReadComm() {
        return readComm;
    }

    /**
     * 设置SNMP端口号
     * @param port
     */
    public void setPort(int port) {
        // The port is stored without validation, so out-of-range values such as -1 or 70000 are
        // kept as given.
        this.port = port;
    }

    /**
     * 返回端口号
     * @return 端口信息
     */
    public int getPort() {
        return port;
    }

    /**
     * 设置v3用户名
     * @param securityName
     */
    public void setSecurityName(String securityName) {
        this.securityName = securityName;
    }

    /**
     * 返回v3用户名
     * @return 用户名
     */
    public String getSecurityName() {
        return securityName;
    }

    /**
     * 设置写属性
     * @param writeComm
     */
    public void setWriteComm(String writeComm) {
        this.writeComm = writeComm;
    }

    /**
     * 返回重试次数
     * @return retries
     */
    public int getRetries() {
        return retries;
    }

    /**
     * 设置重试次数
     * @param retries
     */
    public void setRetries(int retries) {
        // The retry count is taken as is, with no lower or upper limit.
        this.retries = retries;
    }

    /**
     * 返回超时时间
     * @return timeout
     */
    public int getTimeout() {
        return timeout;
    }

    /**
     * 设置超时时间
     * @param timeout
     */
    public void setTimeout(int timeout) {
        // The timeout is stored without a check and copied to SnmpPara as the same number.
        this.timeout = timeout;
    }

    /**
     * 返回写属性
     * @return
     */
    public String getWriteComm() {
        return writeComm;
    }

    /**
     * 设置模版ID
     * @param id id
     */
    public void setId(long id) {
        this.id = id;
    }

    /**
     * 返回模版ID
     * @return ID
     */
    public long getId() {
        return id;
    }


}
