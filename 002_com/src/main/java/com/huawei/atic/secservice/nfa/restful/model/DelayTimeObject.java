/*
 * Carries the start and end delays that restNfaDelayTimeConfig sends to a device; both are boxed,
 * so either stays null until set.
 */
package com.huawei.atic.secservice.nfa.restful.model;

/**
 * 延迟时间配置
 */
public class DelayTimeObject {

    private Integer startDelay;

    private Integer endDelay;

    public Integer getStartDelay() {
        return startDelay;
    }

    public void setStartDelay(Integer startDelay) {
        this.startDelay = startDelay;
    }

    public Integer getEndDelay() {
        return endDelay;
    }

    public void setEndDelay(Integer endDelay) {
        this.endDelay = endDelay;
    }
}
