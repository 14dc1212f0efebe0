/*
 * Carries a device's file-service settings between the pages and the services; nothing here checks
 * the port or the protocol code.
 */
package com.huawei.atic.secne.protocol;

/**
 * A device's file-service settings as the pages show and send them: protocolType 0 is FTP,
 * otherwise SFTP.
 */
public class FtpVO {

    /**
     * Primitive, so a form that omits it reads 0, which selects FTP.
     */
    private int protocolType;

    private int port;

    private String loginUser;

    /**
     * Kept as given; this class neither hides nor encodes it.
     */
    private String loginPwd;

    public int getProtocolType() {
        return protocolType;
    }

    public void setProtocolType(int protocolType) {
        this.protocolType = protocolType;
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
}
