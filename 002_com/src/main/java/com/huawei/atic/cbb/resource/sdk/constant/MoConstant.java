/*
 * Names the status value of a managed object that answers, as the device code and the ping poll
 * use it.
 */
package com.huawei.atic.cbb.resource.sdk.constant;

/**
 * Values of a managed object's status.
 */
public final class MoConstant {

    /** Reachable; the ping poll reports 0 for a device that answers. */
    public static final int ON_LINE_MO = 0;

    private MoConstant() {
    }
}
