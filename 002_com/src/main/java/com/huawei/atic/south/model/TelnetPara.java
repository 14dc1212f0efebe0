package com.huawei.atic.south.model;

import com.huawei.atic.resource.model.Node;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * Command-line settings: telnet (protocolType 0) or SSH. The passwords and the private key's
 * password are stored encrypted.
 */
@Entity
@Table(name = "t_atic_telnet_para")
public class TelnetPara extends Protocol {

    private static final long serialVersionUID = -6213870652279432851L;

    @Column(name = "protocol_type")
    private int protocolType;

    @Column(name = "auth_mode")
    private int authMode;

    @Column(name = "port")
    private int port;

    @Column(name = "login_user")
    private String loginUser;

    @Column(name = "login_pwd")
    private String loginPwd;

    @Column(name = "is_enable")
    private boolean isEnable;

    @Column(name = "privilege_pwd")
    private String privilegePwd;

    @Column(name = "private_key_pwd")
    private String privateKeyPwd;

    @Column(name = "user_private_key", length = 4096)
    private String userPrivateKey;

    @Column(name = "host_key", length = 4096)
    private String hostKey;

    /** seconds */
    @Column(name = "login_timeout")
    private long loginTimeout;

    /** seconds */
    @Column(name = "response_timeout")
    private long responseTimeout;

    @Transient
    private Node node;

    public int getProtocolType() {
        return protocolType;
    }

    public void setProtocolType(int protocolType) {
        this.protocolType = protocolType;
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

    public boolean isIsEnable() {
        return isEnable;
    }

    public void setIsEnable(boolean isEnable) {
        this.isEnable = isEnable;
    }

    public String getPrivilegePwd() {
        return privilegePwd;
    }

    public void setPrivilegePwd(String privilegePwd) {
        this.privilegePwd = privilegePwd;
    }

    public String getPrivateKeyPwd() {
        return privateKeyPwd;
    }

    public void setPrivateKeyPwd(String privateKeyPwd) {
        this.privateKeyPwd = privateKeyPwd;
    }

    public String getUserPrivateKey() {
        return userPrivateKey;
    }

    public void setUserPrivateKey(String userPrivateKey) {
        this.userPrivateKey = userPrivateKey;
    }

    public String getHostKey() {
        return hostKey;
    }

    public void setHostKey(String hostKey) {
        this.hostKey = hostKey;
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

    public Node getNode() {
        return node;
    }

    public void setNode(Node node) {
        this.node = node;
    }

    @Override
    public String toString() {
        // The passwords and keys are left out, since this text is logged.
        return "TelnetPara [id=" + getId() + ", templateName=" + getTemplateName() + ", protocolType="
            + protocolType + ", authMode=" + authMode + ", port=" + port + ", loginUser=" + loginUser
            + ", ip=" + (node == null ? null : node.getIpAddress()) + "]";
    }
}
