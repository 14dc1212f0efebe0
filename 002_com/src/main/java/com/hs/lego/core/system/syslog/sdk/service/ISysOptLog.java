/*
 * Takes one entry per call; SysOptLogService stores each as a row.
 */
package com.hs.lego.core.system.syslog.sdk.service;

import com.hs.lego.core.system.syslog.sdk.model.SysOptLog;

/**
 * The operation log.
 */
public interface ISysOptLog {

    void writeOptLog(SysOptLog optLog);
}
