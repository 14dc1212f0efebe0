/*
 * Wraps a single Flowspec switch as an int, so a new object reads 0 until a caller sets it.
 */
package com.huawei.atic.secservice.nfa.restful.model;

/**
 * Flowspec开关
 */
public class FlowspecObject {

    private int flowspecIsEnable;

    public int getFlowspecIsEnable() {
        return flowspecIsEnable;
    }

    public void setFlowspecIsEnable(int flowspecIsEnable) {
        this.flowspecIsEnable = flowspecIsEnable;
    }
}
