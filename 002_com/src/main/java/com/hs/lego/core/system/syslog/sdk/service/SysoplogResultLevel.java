/*
 * Maps success and failure to the ints SysOptLog.result holds; OperateLog picks one from the
 * detail key.
 */
package com.hs.lego.core.system.syslog.sdk.service;

/**
 * How a logged operation ended. The value is what the log stores: 1 for success, 0 for failure, as
 * the actions set it.
 */
public enum SysoplogResultLevel {
    success(1), failed(0);

    private final int value;

    SysoplogResultLevel(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
