package com.huawei.atic.cbb.resource.sdk.constant;

/**
 * 管理对象常量
 */
public final class MoConstant {

    /**
     * 管理对象状态：在线
     */
    public static final int ON_LINE_MO = 1;

    private MoConstant() {
    }
}
