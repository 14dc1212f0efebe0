/*
 * A plain holder of where, and as whom, a REST request goes. It checks nothing, so any field may
 * be null, including the port, since it is an Integer.
 */
package com.huawei.atic.secservice.ddos.restful.model;

/**
 * REST请求的目标：协议、地址、端口、路径和认证用户（密码不进入toString）
 */
public class RequestURLForm {

    private String protocolType;

    private String ipAdress;

    private Integer port;

    private String url;

    private String userName;

    /**
     * Kept exactly as given; this class neither encrypts nor decrypts it.
     */
    private String password;

    public String getProtocolType() {
        return protocolType;
    }

    public void setProtocolType(String protocolType) {
        this.protocolType = protocolType;
    }

    public String getIpAdress() {
        return ipAdress;
    }

    public void setIpAdress(String ipAdress) {
        this.ipAdress = ipAdress;
    }

    public Integer getPort() {
        return port;
    }

    public void setPort(Integer port) {
        this.port = port;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Prints every field except the password, so the form can be logged without the password
     * appearing; unset fields print as null.
     */
    @Override
    public String toString() {
        return "RequestURLForm [protocolType=" + protocolType + ", ipAdress=" + ipAdress + ", port=" + port
                + ", url=" + url + ", userName=" + userName + "]";
    }
}
