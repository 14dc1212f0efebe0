/*
 * Hands every caller one shared log of the device management module, created when the class loads;
 * the private constructor prevents instances.
 */
package com.huawei.atic.secne.common;

import com.hs.lego.core.base.constant.Module;
import com.hs.lego.core.sdk.log.Log;
import com.hs.lego.core.sdk.log.LogFactory;

/**
 * The log of the device management pages.
 */
public final class SecNELogFactory {

    private static final Log LOG = LogFactory.getInstance(Module.ATIC_CBB_SECNE);

    private SecNELogFactory() {
    }

    public static Log getInstance() {
        return LOG;
    }
}
