/*
 * A single collector window, created lazily. getInstance is synchronized so two threads cannot
 * create two windows; later calls return the first.
 */
package com.huawei.common.setup;

/**
 * The setup tool's window on a collector install.
 */
public final class CollectorWindow extends SetupWindow
{
    private static final long serialVersionUID = 1L;

    private static CollectorWindow instance = null;

    private CollectorWindow()
    {
    }

    public static synchronized CollectorWindow getInstance()
    {
        if (null == instance)
        {
            instance = new CollectorWindow();
        }
        return instance;
    }
}
