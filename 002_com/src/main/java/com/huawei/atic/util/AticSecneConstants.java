/*
 * Holds one constant for the device services: the collector's UDP port for bin logs.
 */
package com.huawei.atic.util;

/**
 * Constants shared by the device services.
 */
public final class AticSecneConstants {

    /** The collector's UDP port for the flow devices' bin logs. */
    public static final int COLLECTOR_DEVICE_DEFAULT_PORT = 9114;

    private AticSecneConstants() {
    }
}
