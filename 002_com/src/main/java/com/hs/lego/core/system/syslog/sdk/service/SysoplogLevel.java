/*
 * Maps each risk name to the int that SysOptLog.level holds, rising with risk: 0, 1, 2.
 */
package com.hs.lego.core.system.syslog.sdk.service;

/**
 * The risk level of a logged operation. The value is what the log stores.
 */
public enum SysoplogLevel {
    normal(0), warning(1), risk(2);

    private final int value;

    SysoplogLevel(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
