/*
 * Reads the install type from the shared context through a single instance.
 */
package com.huawei.elog.base;

import com.huawei.elog.util.ContextUtil;

/**
 * What is installed on this machine.
 */
public final class InstallContext
{
    /** Context key of the install type, "legoPlat" or "Collector"; the start sets it. */
    public static final String INSTALL_TYPE = "install.type";

    private static final InstallContext INSTANCE = new InstallContext();

    private InstallContext()
    {
    }

    public static InstallContext getInstance()
    {
        return INSTANCE;
    }

    /**
     * @return the install type, or "" when none is set
     */
    public String getInstallType()
    {
        String type = ContextUtil.getStrValueFromCtx(INSTALL_TYPE);
        // Never null, so callers can call equalsIgnoreCase on the result without a null check.
        return null == type ? "" : type;
    }
}
