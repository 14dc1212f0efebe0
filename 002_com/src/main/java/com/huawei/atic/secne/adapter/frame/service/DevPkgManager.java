/*
 * Picks the adapter package for a device model from a rule catalogue that is read once, when the
 * class loads and builds its single instance. The constructor fills two parallel lists, patterns
 * and families, where index i of one belongs to index i of the other; getDevPkgName walks them in
 * catalogue order and stops at the first match. A missing catalogue leaves both lists empty, so
 * every lookup returns null.
 */
package com.huawei.atic.secne.adapter.frame.service;

import com.hs.lego.core.base.constant.Module;
import com.hs.lego.core.sdk.log.Log;
import com.hs.lego.core.sdk.log.LogFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The device-package catalogue: which adapter package serves a device model. The catalogue
 * (conf/devpkg/devPkgCatalogue.txt on the classpath) holds one rule a line, "regex family": the
 * first regex that matches the whole model gives the package family, with $1... taken from the
 * model. A package is named by its family and the device's software version.
 */
public final class DevPkgManager {

    private static final Log LOGGER = LogFactory.getInstance(Module.ATIC_CBB_SECNE);

    private static final String CATALOGUE = "conf/devpkg/devPkgCatalogue.txt";

    private static final DevPkgManager INSTANCE = new DevPkgManager();

    private final List<Pattern> patterns = new ArrayList<Pattern>();

    private final List<String> families = new ArrayList<String>();

    private DevPkgManager() {
        // The context class loader of whichever thread first touches the class is the one that
        // finds the file.
        InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(CATALOGUE);
        if (null == in) {
            LOGGER.error("no device-package catalogue " + CATALOGUE);
            return;
        }
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            String line;
            while ((line = reader.readLine()) != null) {
                // Splitting on runs of whitespace keeps only lines of exactly two words; blank
                // lines, lines starting with # and lines with more words are dropped.
                String[] rule = line.trim().split("\\s+");
                if (rule.length == 2 && !rule[0].startsWith("#")) {
                    patterns.add(Pattern.compile(rule[0]));
                    families.add(rule[1]);
                }
            }
            reader.close();
        }
        catch (IOException e) {
            LOGGER.error("can not read " + CATALOGUE, e);
        }
    }

    public static DevPkgManager getInstance() {
        return INSTANCE;
    }

    /**
     * @param devTypeName the device model
     * @param version the device's software version, may be empty
     * @return the package's name (family then version), null when no package serves the model
     */
    public String getDevPkgName(String devTypeName, String version) {
        if (null == devTypeName) {
            return null;
        }
        for (int i = 0; i < patterns.size(); i++) {
            Matcher matcher = patterns.get(i).matcher(devTypeName);
            if (matcher.matches()) {
                // The family is a replacement string, so $1 takes the model's first group, and the
                // version is appended with no separator. Example: rule "AB(\d+) ab$1_", model
                // "AB200" and version "V1" give "ab200_V1".
                return matcher.replaceFirst(families.get(i)) + (null == version ? "" : version);
            }
        }
        return null;
    }
}
