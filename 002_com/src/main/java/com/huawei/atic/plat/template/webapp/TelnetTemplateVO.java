/*
 * Carries one command-line login template between the pages and the stored TelnetPara. The
 * constructor copies a TelnetPara's fields in, and getTemplate builds a fresh TelnetPara from the
 * current fields. The page-facing property is named prototolType while TelnetPara calls it
 * protocolType, and enable maps to TelnetPara's isEnable, so renaming either side breaks the bound
 * form. Being Serializable, its fields make up the serial form under the fixed serialVersionUID.
 */
package com.huawei.atic.plat.template.webapp;

import com.huawei.atic.south.model.TelnetPara;

import java.io.Serializable;

/**
 * The telnet or SSH settings as the pages show and send them. prototolType 0 is telnet, 1 SSH.
 */
public class TelnetTemplateVO implements Serializable {

    /**
     * Set explicitly so the serial form does not depend on the compiler-computed default.
     */
    private static final long serialVersionUID = 545943935398574692L;

    /**
     * Copied to and from TelnetPara's protocolType; ResourceServiceImpl.isTelnetReachable treats 0
     * as telnet and any other value as SSH.
     */
    private int prototolType;

    /**
     * Passed to and from TelnetPara unchanged; the connectors interpret it.
     */
    private int authMode;

    private int port;

    /**
     * Both timeouts are longs copied unchanged in each direction, with no unit conversion here.
     */
    private long loginTimeout;

    private long responseTimeout;

    private int protocolVersion;

    private String loginUser;

    /**
     * ResourceServiceImpl decrypts TelnetPara's login password only when it connects, so this
     * field carries the stored form to and from the pages.
     */
    private String loginPwd;

    private String userPrivateKey;

    private String privilegePwd;

    /**
     * Exposed as getEnable and setEnable, and copied to TelnetPara's isEnable flag.
     */
    private boolean enable;

    public TelnetTemplateVO() {
    }

    /**
     * Copies the settings that the pages show; the passwords are copied as stored.
     */
    public TelnetTemplateVO(TelnetPara template) {
        this.prototolType = template.getProtocolType();
        this.authMode = template.getAuthMode();
        this.port = template.getPort();
        this.loginTimeout = template.getLoginTimeout();
        this.responseTimeout = template.getResponseTimeout();
        this.loginUser = template.getLoginUser();
        this.loginPwd = template.getLoginPwd();
        this.userPrivateKey = template.getUserPrivateKey();
        this.privilegePwd = template.getPrivilegePwd();
        this.enable = template.isIsEnable();
    }

    /**
     * Builds a new TelnetPara from this VO on every call.
     */
    public TelnetPara getTemplate() {
        // Every field it copies is set explicitly, so the result does not keep its own defaults
        // for them; its id and any other fields stay as new TelnetPara() leaves them.
        TelnetPara template = new TelnetPara();
        template.setProtocolType(prototolType);
        template.setAuthMode(authMode);
        template.setPort(port);
        template.setLoginTimeout(loginTimeout);
        template.setResponseTimeout(responseTimeout);
        template.setLoginUser(loginUser);
        template.setLoginPwd(loginPwd);
        template.setUserPrivateKey(userPrivateKey);
        template.setPrivilegePwd(privilegePwd);
        template.setIsEnable(enable);
        return template;
    }

    public int getPrototolType() {
        return prototolType;
    }

    public void setPrototolType(int prototolType) {
        this.prototolType = prototolType;
    }

    public int getAuthMode() {
        return authMode;
    }

    public void setAuthMode(int authMode) {
        this.authMode = authMode;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public long getLoginTimeout() {
        return loginTimeout;
    }

    public void setLoginTimeout(long loginTimeout) {
        this.loginTimeout = loginTimeout;
    }

    public long getResponseTimeout() {
        return responseTimeout;
    }

    public void setResponseTimeout(long responseTimeout) {
        this.responseTimeout = responseTimeout;
    }

    public int getProtocolVersion() {
        return protocolVersion;
    }

    public void setProtocolVersion(int protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    public String getLoginUser() {
        return loginUser;
    }

    public void setLoginUser(String loginUser) {
        this.loginUser = loginUser;
    }

    public String getLoginPwd() {
        return loginPwd;
    }

    public void setLoginPwd(String loginPwd) {
        this.loginPwd = loginPwd;
    }

    public String getUserPrivateKey() {
        return userPrivateKey;
    }

    public void setUserPrivateKey(String userPrivateKey) {
        this.userPrivateKey = userPrivateKey;
    }

    public String getPrivilegePwd() {
        return privilegePwd;
    }

    public void setPrivilegePwd(String privilegePwd) {
        this.privilegePwd = privilegePwd;
    }

    public boolean getEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
