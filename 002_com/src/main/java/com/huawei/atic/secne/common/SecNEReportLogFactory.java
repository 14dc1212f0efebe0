/*
 * Hands every caller one shared log, created when the class loads from the factory's default with
 * no module given.
 */
package com.huawei.atic.secne.common;

import com.hs.lego.core.sdk.log.Log;
import com.hs.lego.core.sdk.log.LogFactory;

/**
 * The log of the device tests (SNMP, telnet, FTP) that the pages run: the program's common log.
 */
public final class SecNEReportLogFactory {

    private static final Log LOG = LogFactory.getInstance();

    private SecNEReportLogFactory() {
    }

    public static Log getInstance() {
        return LOG;
    }
}
