/*
 * Ends the setup tool by passing the exit status on to SystemExitUtil, whose exit tests can
 * replace.
 */
package com.huawei.elog.util;

/**
 * Common helpers of the setup tool.
 */
public final class CommonUtil
{
    private CommonUtil()
    {
    }

    /**
     * Ends the setup tool, as its Cancel button and window close do.
     *
     * @param status the exit status
     */
    public static void shutDownJvm(int status)
    {
        SystemExitUtil.systemExit(status);
    }
}
