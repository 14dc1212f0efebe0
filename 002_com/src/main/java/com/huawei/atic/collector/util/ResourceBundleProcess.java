/*
 * Looks up localized text by key in a named resource bundle, and falls back to the trimmed key
 * when no bundle name is given or the bundle lacks the key.
 */
package com.huawei.atic.collector.util;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public abstract class ResourceBundleProcess {

    public ResourceBundleProcess() {

    }

    public static String getString(String key, String bundleRes,
            Locale localeInfo) {
        return getString(key, bundleRes, localeInfo, null);
    }

    public static String getString(String key, String bundleRes,
            Locale localeInfo, ClassLoader loader) {
        String returnString = "";
        // A null or empty key yields a single space; a blank key such as "  " passes this check
        // and is looked up as "".
        if (null == key || "".equalsIgnoreCase(key)) {
            return " ";
        }

        ResourceBundle bundle = getBundle(bundleRes, localeInfo, loader);
        if (null == bundle) {
            return key.trim();
        }

        // Uses the trimmed key: " title " is searched as "title", and "title" itself comes back if
        // it is missing.
        try {
            returnString = bundle.getString(key.trim());
        }
        catch (MissingResourceException e)
        {
            returnString = key.trim();
        }

        return returnString;
    }

    private static ResourceBundle getBundle(String bundleRes, Locale localeInfo,
            ClassLoader loader) {
        ResourceBundle bundle = null;

        if (null == bundleRes) {
            return bundle;
        } else {
            // A null locale uses the default locale and ignores the loader; if no bundle is found,
            // ResourceBundle.getBundle throws MissingResourceException outside getString's catch.
            if (null == localeInfo) {
                bundle = ResourceBundle.getBundle(bundleRes);
            }
            else
            {
                if (null == loader) {
                    bundle = ResourceBundle.getBundle(bundleRes, localeInfo);
                }
                else
                {
                    bundle = ResourceBundle
                            .getBundle(bundleRes, localeInfo, loader);
                }
            }

        }
        return bundle;
    }

}
