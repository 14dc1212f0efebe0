/*
 * Stateless singleton with one helper that turns property names into the form used in accessor
 * method names.
 */
package com.huawei.atic.mediation.synchronize.util;

import java.util.Locale;

/**
 * 同步公共方法
 */
public final class SynchronizeUtil {

    private static final SynchronizeUtil INSTANCE = new SynchronizeUtil();

    private SynchronizeUtil() {
    }

    public static SynchronizeUtil getInstance() {
        return INSTANCE;
    }

    /**
     * 属性名转为set/get方法名中的形式：首字母大写
     * @param propertyName 属性名
     * @return 首字母大写的属性名
     */
    public String formatPropertyName(String propertyName) {
        if (null == propertyName || propertyName.isEmpty()) {
            return propertyName;
        }
        // Example: "sysName" becomes "SysName". Locale.ROOT keeps the upper-casing independent of
        // the default locale.
        return propertyName.substring(0, 1).toUpperCase(Locale.ROOT) + propertyName.substring(1);
    }
}
