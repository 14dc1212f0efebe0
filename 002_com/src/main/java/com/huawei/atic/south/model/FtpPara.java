/*
 * A plain holder with no checks; both ints default to 0, so a new object selects FTP with port 0
 * until a caller sets them.
 */
package com.huawei.atic.south.model;

/**
 * Where and how to reach a device's file service: protocol 0 is FTP, otherwise SFTP. The password
 * is encrypted.
 */
public class FtpPara {

    private int protocol;

    /**
     * No port is derived from protocol; a caller must set one, or it stays 0.
     */
    private int port;

    private String userName;

    private String ftpPassWord;

    private String serviceIp;

    /**
     * A host key belongs to SSH, so it matters only when protocol is not 0.
     */
    private String hostKey;

    public int getProtocol() {
        return protocol;
    }

    public void setProtocol(int protocol) {
        this.protocol = protocol;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getFtpPassWord() {
        return ftpPassWord;
    }

    public void setFtpPassWord(String ftpPassWord) {
        this.ftpPassWord = ftpPassWord;
    }

    public String getServiceIp() {
        return serviceIp;
    }

    public void setServiceIp(String serviceIp) {
        this.serviceIp = serviceIp;
    }

    public String getHostKey() {
        return hostKey;
    }

    public void setHostKey(String hostKey) {
        this.hostKey = hostKey;
    }
}
