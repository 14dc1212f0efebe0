/*
 * restNfaBgp serializes this through JSONObject.fromObject, so its bean property names become the
 * JSON keys of the request body. The AS number is a Long, so it can be left unset.
 */
package com.huawei.atic.secservice.nfa.restful.model;

/**
 * BGP配置
 */
public class BgpObject {

    private String bgpRouterId;

    private String localAddress;

    private Long localAs;

    public String getBgpRouterId() {
        return bgpRouterId;
    }

    public void setBgpRouterId(String bgpRouterId) {
        this.bgpRouterId = bgpRouterId;
    }

    public String getLocalAddress() {
        return localAddress;
    }

    public void setLocalAddress(String localAddress) {
        this.localAddress = localAddress;
    }

    public Long getLocalAs() {
        return localAs;
    }

    public void setLocalAs(Long localAs) {
        this.localAs = localAs;
    }
}
