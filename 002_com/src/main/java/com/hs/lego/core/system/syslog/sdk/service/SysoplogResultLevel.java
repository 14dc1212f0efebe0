package com.hs.lego.core.system.syslog.sdk.service;

/**
 * How a logged operation ended. The value is what the log stores.
 */
public enum SysoplogResultLevel {
    success(0), failed(1);

    private final int value;

    SysoplogResultLevel(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
