/*
 * Loads the cleaning-task settings once, in the constructor, from a properties file found through
 * the thread's context class loader. Key lookups are then answered from that in-memory copy, so
 * later changes to the file are not seen.
 */
package com.huawei.atic.parents.servcice.impl;

import com.hs.lego.core.base.constant.Module;
import com.hs.lego.core.sdk.log.Log;
import com.hs.lego.core.sdk.log.LogFactory;
import com.huawei.atic.parents.servcice.CleanTaskBufferParentService;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The cleaning-task settings, read once from the classpath file conf/cleanTaskBuffer.properties
 * (isOpen: whether traffic is diverted for cleaning tasks).
 */
public class CleanTaskBufferServiceImpl implements CleanTaskBufferParentService {

    private static final Log LOGGER = LogFactory.getInstance(Module.ATIC_CBB_SECNE);

    private static final String CONFIG_FILE = "conf/cleanTaskBuffer.properties";

    private final Properties config = new Properties();

    public CleanTaskBufferServiceImpl() {
        // A missing file gives a null stream and leaves the settings empty, so every lookup
        // returns null.
        InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(CONFIG_FILE);
        try {
            if (null != in) {
                config.load(in);
                in.close();
            }
        }
        catch (IOException e) {
            // A read failure is only logged; the service still starts, holding whatever keys were
            // loaded before the failure.
            LOGGER.error("can not read " + CONFIG_FILE, e);
        }
    }

    /**
     * @return the value of the setting, null when it is not set
     */
    @Override
    public String getConfigMapValue(String moid) {
        // The argument is used as the property key exactly as given.
        return config.getProperty(moid);
    }
}
