/*
 * Loads the collector certificate settings file from the install directory, anew on each call, and
 * turns read failures into an unchecked exception.
 */
package com.hs.atic.collector.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Helpers of the collector.
 */
public final class CommonUtil {

    private CommonUtil() {
    }

    /**
     * @return the encrypted keystore and truststore passwords, from cert/collector_cert.properties of
     *         the install directory (written by scripts/make-keystores.sh)
     * @throws IllegalStateException when the file cannot be read
     */
    public static Properties loadCollectorCertInfoProperties() {
        // With install path /opt/c this reads /opt/c/cert/collector_cert.properties.
        File file = new File(AticInstallUtil.getInstance().getCollectorInstallPath() + File.separator + "cert",
                "collector_cert.properties");
        Properties properties = new Properties();
        // try-with-resources closes the stream even when load fails.
        try (InputStream in = new FileInputStream(file)) {
            properties.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + file, e);
        }
        return properties;
    }
}
