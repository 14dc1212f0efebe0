/*
 * Holds the patterns that mark the end of a device command line's output, as an unmodifiable list
 * of regular expression strings; compiling and matching them is left to callers.
 */
package com.hs.atic.sdk.util;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 设备管理公共常量
 */
public final class AticSdkConstants {

    /**
     * 命令行输出结束的提示符正则：用户视图&lt;name&gt;、系统视图[name]及其子视图[name-view]、Y/N确认
     */
    public static final List<String> REGEX_LIST = Collections.unmodifiableList(Arrays.asList(
            "<[^<>\\s]+>", "\\[~?\\*?[^\\[\\]\\s]+\\]", ".*\\[[Yy]/[Nn]\\]:?"));

    private AticSdkConstants() {
    }
}
