/*
 * Wraps a single outbound-direction switch as an int, which reads 0 until a caller sets it.
 */
package com.huawei.atic.secservice.nfa.restful.model;

/**
 * 出方向开关
 */
public class OutboundObject {

    private int outboundIsEnable;

    public int getOutboundIsEnable() {
        return outboundIsEnable;
    }

    public void setOutboundIsEnable(int outboundIsEnable) {
        this.outboundIsEnable = outboundIsEnable;
    }
}
