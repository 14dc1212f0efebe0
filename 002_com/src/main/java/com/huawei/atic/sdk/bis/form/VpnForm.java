/*
 * Carries one VPN instance between the pages and the services as plain properties; nothing here
 * checks or converts the values.
 */
package com.huawei.atic.sdk.bis.form;

/**
 * A VPN instance as the pages show it: topMoid is its device.
 */
public class VpnForm {

    private Long id;

    /**
     * Primitive, so a form built without setting it reads 0 rather than null.
     */
    private long topMoid;

    private String vname;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getTopMoid() {
        return topMoid;
    }

    public void setTopMoid(long topMoid) {
        this.topMoid = topMoid;
    }

    public String getVname() {
        return vname;
    }

    public void setVname(String vname) {
        this.vname = vname;
    }
}
