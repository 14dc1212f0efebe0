/*
 * Carries a DDoS-protection device's REST access settings between the pages and the services;
 * nothing here checks them.
 */
package com.huawei.atic.secne.protocol;

/**
 * The REST access of a DDoS-protection device as the pages show and send it: restfulType 0 is
 * HTTP, otherwise HTTPS.
 */
public class RestfulDdosVO {

    /**
     * All fields are boxed, so a value the page did not send stays null rather than becoming false
     * or 0.
     */
    private Boolean restfulEnable;

    /**
     * A null type is neither 0 nor another number, and this class does not choose between HTTP and
     * HTTPS for it.
     */
    private Integer restfulType;

    private String restfulIp;

    private Integer restfulPort;

    private String restfulUser;

    /**
     * Kept as given; this class neither hides nor encodes it.
     */
    private String restfulPassword;

    public Boolean getRestfulEnable() {
        return restfulEnable;
    }

    public void setRestfulEnable(Boolean restfulEnable) {
        this.restfulEnable = restfulEnable;
    }

    public Integer getRestfulType() {
        return restfulType;
    }

    public void setRestfulType(Integer restfulType) {
        this.restfulType = restfulType;
    }

    public String getRestfulIp() {
        return restfulIp;
    }

    public void setRestfulIp(String restfulIp) {
        this.restfulIp = restfulIp;
    }

    public Integer getRestfulPort() {
        return restfulPort;
    }

    public void setRestfulPort(Integer restfulPort) {
        this.restfulPort = restfulPort;
    }

    public String getRestfulUser() {
        return restfulUser;
    }

    public void setRestfulUser(String restfulUser) {
        this.restfulUser = restfulUser;
    }

    public String getRestfulPassword() {
        return restfulPassword;
    }

    public void setRestfulPassword(String restfulPassword) {
        this.restfulPassword = restfulPassword;
    }
}
