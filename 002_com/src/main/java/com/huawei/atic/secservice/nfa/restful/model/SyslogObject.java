/*
 * Holds the log-server settings that restNfaSyslogConfig sends: a switch, a transport protocol
 * name, and the server address and port.
 */
package com.huawei.atic.secservice.nfa.restful.model;

/**
 * 日志服务器配置
 */
public class SyslogObject {

    /**
     * Boxed, so it is null when unset, while serverPort is a primitive int that reads 0 until set.
     */
    private Integer enable;

    private String protocol;

    private String serverIp;

    private int serverPort;

    public Integer getEnable() {
        return enable;
    }

    public void setEnable(Integer enable) {
        this.enable = enable;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getServerIp() {
        return serverIp;
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    public int getServerPort() {
        return serverPort;
    }

    public void setServerPort(int serverPort) {
        this.serverPort = serverPort;
    }
}
