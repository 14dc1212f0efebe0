/*
 * Serves the setup tool's display texts from a resource bundle and product facts from a properties
 * resource, both loaded once when the class initializes. A missing text falls back to its key and
 * a missing product value to an empty string, so lookups of absent keys do not throw.
 */
package com.huawei.logcenter.mttools.tool;

import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Texts of the setup tool (mttools.properties) and facts of the product (product.properties).
 */
public final class ResMgr
{
    private static final Logger LOG = LoggerFactory.getLogger(ResMgr.class);

    /**
     * getBundle runs during class initialization; if the bundle cannot be found, the class fails
     * to initialize.
     */
    private static final ResourceBundle TEXTS = ResourceBundle.getBundle("mttools");

    private static final Properties PRODUCT = new Properties();

    static
    {
        // A failed read is logged and leaves PRODUCT empty, so getProValue then returns "" for
        // every key.
        try (InputStream in = ResMgr.class.getResourceAsStream("/product.properties"))
        {
            PRODUCT.load(in);
        }
        catch (IOException e)
        {
            LOG.error("Cannot read product.properties", e);
        }
    }

    private ResMgr()
    {
    }

    /**
     * @param key the text key
     * @return the text, or the key itself when there is no such text
     */
    public static String getString(String key)
    {
        try
        {
            return TEXTS.getString(key);
        }
        catch (MissingResourceException e)
        {
            LOG.error("No text for {}", key);
            return key;
        }
    }

    /**
     * @param key the text key
     * @param args the values of the text's {0}, {1}, ...
     * @return the text with the values in it
     */
    public static String getString(String key, String... args)
    {
        // The text is a MessageFormat pattern: with the text "Port {0} is busy" and the argument
        // "80" the result is "Port 80 is busy". A literal apostrophe in the text must be doubled.
        return MessageFormat.format(getString(key), (Object[]) args);
    }

    /**
     * @param key the product property
     * @return its value, or "" when there is none
     */
    public static String getProValue(String key)
    {
        return PRODUCT.getProperty(key, "");
    }
}
