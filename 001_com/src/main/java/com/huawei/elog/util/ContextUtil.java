/*
 * Holds the setup tool's settings in one shared Properties object read from a settings file, which
 * is created from a bundled resource on first run. load must run before saveSettings, because it
 * records the file that saveSettings rewrites. Reads and saveAntValue2Ctx touch only memory. Every
 * method synchronizes on the class, so a rewrite of the file and the matching change in memory are
 * not interleaved with other calls.
 */
package com.huawei.elog.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * The setup tool's context: the settings of this installation, read from its settings file, plus
 * the values the tool's steps hand on to each other. Only {@link #saveSettings(Map)} writes the file.
 */
public final class ContextUtil
{
    /** The settings shipped with the program, copied to a new settings file. */
    private static final String DEFAULTS = "/setup.properties";

    /**
     * Shared by every step of the tool: replaced as a whole by load and added to by
     * saveAntValue2Ctx and saveSettings.
     */
    private static final Properties CTX = new Properties();

    /**
     * Set only after a successful load; while it is null, saveSettings throws.
     */
    private static File settingsFile;

    private ContextUtil()
    {
    }

    /**
     * Reads the settings file into the context, first creating it from the shipped settings when
     * it does not exist.
     *
     * @param file the settings file of this installation
     * @throws IOException when the file cannot be created or read
     */
    public static synchronized void load(File file) throws IOException
    {
        // On first run the parent directories are made and the bundled defaults copied in;
        // REPLACE_EXISTING stops the copy from throwing if the file appears between the check and
        // the copy.
        if (!file.exists())
        {
            File parent = file.getAbsoluteFile().getParentFile();
            if (null != parent)
            {
                Files.createDirectories(parent.toPath());
            }
            try (InputStream in = ContextUtil.class.getResourceAsStream(DEFAULTS))
            {
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        // ISO-8859-1 is the encoding Properties assumes for byte streams, so escaped characters in
        // the file read back the same whether it is loaded from a stream or this reader.
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.ISO_8859_1))
        {
            // Clearing first drops keys from an earlier load, including values kept only by
            // saveAntValue2Ctx.
            CTX.clear();
            CTX.load(reader);
        }
        settingsFile = file;
    }

    /**
     * @param key the key
     * @return its value, or null when the context has none
     */
    public static synchronized String getStrValueFromCtx(String key)
    {
        return CTX.getProperty(key);
    }

    /**
     * Keeps a value in the context for the later steps; the settings file stays as it is.
     *
     * @param key the key
     * @param value the value
     */
    public static synchronized void saveAntValue2Ctx(String key, String value)
    {
        CTX.setProperty(key, value);
    }

    /**
     * Sets the values in the context and in the settings file. Lines of other keys, comments
     * included, stay as they are; keys the file lacks are added at its end. The values are
     * addresses, written as they are.
     *
     * @param values key to new value
     * @throws IOException when no settings file is loaded or it cannot be written
     */
    public static synchronized void saveSettings(Map<String, String> values) throws IOException
    {
        if (null == settingsFile)
        {
            throw new IOException("No settings file is loaded");
        }
        Map<String, String> missing = new LinkedHashMap<>(values);
        List<String> lines = new ArrayList<>();
        for (String line : Files.readAllLines(settingsFile.toPath(), StandardCharsets.ISO_8859_1))
        {
            // The key is the text before the first '=', trimmed, so a line "a = b" gives key "a"
            // and is rewritten as "a=" plus the new value when a is being set.
            String key = line.contains("=") ? line.substring(0, line.indexOf('=')).trim() : null;
            lines.add(values.containsKey(key) ? key + "=" + values.get(key) : line);
            missing.remove(key);
        }
        for (Map.Entry<String, String> entry : missing.entrySet())
        {
            lines.add(entry.getKey() + "=" + entry.getValue());
        }
        // The whole file is written before the memory copy is updated, so a failed write leaves
        // the context as it was.
        Files.write(settingsFile.toPath(), lines, StandardCharsets.ISO_8859_1);
        CTX.putAll(values);
    }
}
