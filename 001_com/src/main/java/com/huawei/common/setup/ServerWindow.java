/*
 * A single server window, created lazily. getInstance is synchronized so two threads cannot create
 * two windows; later calls return the first.
 */
package com.huawei.common.setup;

/**
 * The setup tool's window on a server ("legoPlat") install.
 */
public final class ServerWindow extends SetupWindow
{
    private static final long serialVersionUID = 1L;

    private static ServerWindow instance = null;

    private ServerWindow()
    {
    }

    public static synchronized ServerWindow getInstance()
    {
        if (null == instance)
        {
            instance = new ServerWindow();
        }
        return instance;
    }
}
