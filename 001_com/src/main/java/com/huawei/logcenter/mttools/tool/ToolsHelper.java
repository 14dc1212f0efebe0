/*
 * Answers the setup tool's questions about this installation from the shared settings context.
 * These cover which services exist for the install type and whether each listens on its loopback
 * port, plus the server, collector and manage addresses and where the server's database is.
 * Service state is probed once and cached until getServicesMSC runs again. A new manage IP goes
 * first to a database table keyed by the collector address, and only after that succeeds to the
 * settings file.
 */
package com.huawei.logcenter.mttools.tool;

import com.huawei.adminmain.AdminMain;
import com.huawei.common.entity.ServiceProgram;
import com.huawei.elog.base.model.DataBaseInfo;
import com.huawei.elog.util.ContextUtil;
import com.huawei.elog.util.db.DBUtil;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * What the setup tool knows of this installation: its services and their state, its addresses and
 * its manage IP.
 */
public final class ToolsHelper
{
    /** Settings key of the server's IP address. */
    public static final String SERVER_IP = "lego.server.ip";

    /** Settings key of the collector's IP address. */
    public static final String COLLECTOR_IP = "lego.collector.ip";

    /** Settings key of the manage IP, the address by which the server manages the collector. */
    public static final String MANAGE_IP = "manage.ip";

    /** Settings key of the table that holds each collector's manage IP in the server's database. */
    private static final String MANAGE_IP_TABLE = "lego.db.manageip.table";

    private static final Logger LOG = LoggerFactory.getLogger(ToolsHelper.class);

    /** Milliseconds a service has to accept a connection to count as running. */
    private static final int PROBE_TIMEOUT = 500;

    /**
     * Filled lazily by getService or directly by getServicesMSC; always replaced as a whole map,
     * never changed in place.
     */
    private static Map<String, ServiceProgram> services;

    /**
     * Read on first use by updateManageIpInDb or on demand by initReadBaseInfo, then reused.
     */
    private static DataBaseInfo dbInfo;

    private ToolsHelper()
    {
    }

    /**
     * @return the collector service of a server install, or null when not installed
     */
    public static ServiceProgram getLegoService()
    {
        return getService("lego");
    }

    /**
     * @return the web application of a server install, or null when not installed
     */
    public static ServiceProgram getLegoWebService()
    {
        return getService("legoWeb");
    }

    /**
     * @return the collector service of a collector install, or null when not installed
     */
    public static ServiceProgram getElogService()
    {
        return getService("elog");
    }

    /**
     * The first lookup triggers a probe and later lookups reuse the cached map, so a service
     * started afterwards still reads as stopped until getServicesMSC runs again. A name that does
     * not belong to this install type gives null.
     */
    private static synchronized ServiceProgram getService(String name)
    {
        if (null == services)
        {
            getServicesMSC();
        }
        return services.get(name);
    }

    /**
     * Finds the services of this install type and whether each runs: a service runs when something
     * accepts connections on its port (setting service.&lt;name&gt;.port) on this machine.
     */
    public static synchronized void getServicesMSC()
    {
        // The install type decides the names: "Collector" in any case gives elog, and anything
        // else, null included, gives the two server services.
        String[] names = "Collector".equalsIgnoreCase(AdminMain.getInstallType()) ? new String[] {"elog"}
                : new String[] {"lego", "legoWeb"};
        Map<String, ServiceProgram> found = new HashMap<>();
        for (String name : names)
        {
            // A missing port setting makes the probe fail, so that service counts as stopped.
            boolean running = isListening(ContextUtil.getStrValueFromCtx("service." + name + ".port"));
            LOG.info("Service {} running: {}", name, running);
            found.put(name, new ServiceProgram(running));
        }
        services = found;
    }

    private static boolean isListening(String port)
    {
        try (Socket socket = new Socket())
        {
            // Probes the loopback address only. A port that nobody answers fails within
            // PROBE_TIMEOUT, 500 ms, and a null or non-numeric port text throws before any
            // connection is tried.
            socket.connect(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(port.trim())),
                    PROBE_TIMEOUT);
            return true;
        }
        catch (IOException | RuntimeException e)
        {
            return false;
        }
    }

    /**
     * Reads where the server's database is from the settings.
     */
    public static synchronized void initReadBaseInfo()
    {
        dbInfo = DBUtil.getBaseInfo();
    }

    /**
     * @return the server's IP address from the settings, or null
     */
    public static String getLegoServerInstallIpAddress()
    {
        return ContextUtil.getStrValueFromCtx(SERVER_IP);
    }

    /**
     * @return the collector's IP address from the settings, or null
     */
    public static String getLegoBaseInstallIpAddress()
    {
        return ContextUtil.getStrValueFromCtx(COLLECTOR_IP);
    }

    /**
     * @return the manage IP, or "" when none is set
     */
    public static String getManageIp()
    {
        // Returns an empty string rather than null, so callers can show or compare the value
        // directly.
        String ip = ContextUtil.getStrValueFromCtx(MANAGE_IP);
        return null == ip ? "" : ip;
    }

    /**
     * Keeps the manage IP for the IP change, which writes it to the settings.
     *
     * @param manageIp the manage IP
     */
    public static void setManageIp(String manageIp)
    {
        // Only the memory copy changes; a restart before updateManageIpInDb rewrites the file
        // loses the value.
        ContextUtil.saveAntValue2Ctx(MANAGE_IP, manageIp);
    }

    /**
     * Stores the collector's manage IP in the server's database, in a row keyed by the collector's
     * IP address (the table is created when missing), then in the settings.
     *
     * @param manageIp the new manage IP
     * @return true when both are written
     */
    public static synchronized boolean updateManageIpInDb(String manageIp)
    {
        // The database location is read once and reused by later calls, even if the settings
        // change afterwards.
        if (null == dbInfo)
        {
            initReadBaseInfo();
        }
        String table = ContextUtil.getStrValueFromCtx(MANAGE_IP_TABLE);
        String collectorIp = getLegoBaseInstallIpAddress();
        // The && chain stops at the first failure: without a collector address the database is
        // never contacted, and a failed CREATE skips the INSERT. The upsert keeps one row per
        // node_ip, so running it twice for the same collector just replaces that row's manage_ip.
        boolean written = null != collectorIp
                && DBUtil.executeSql(dbInfo.getDbHost(), dbInfo.getDbPort(), dbInfo.getDbUserName(),
                        dbInfo.getDbPassword(), "CREATE TABLE IF NOT EXISTS " + table
                                + " (node_ip VARCHAR(64) NOT NULL PRIMARY KEY, manage_ip VARCHAR(64) NOT NULL)")
                && DBUtil.executeSql(dbInfo.getDbHost(), dbInfo.getDbPort(), dbInfo.getDbUserName(),
                        dbInfo.getDbPassword(), "INSERT INTO " + table + " (node_ip, manage_ip) VALUES (?, ?)"
                                + " ON DUPLICATE KEY UPDATE manage_ip = VALUES(manage_ip)",
                        collectorIp, manageIp);
        // When the database write fails, the settings file is left alone.
        if (!written)
        {
            LOG.error("Cannot store the manage IP in {}", table);
            return false;
        }
        try
        {
            // Only the manage IP line of the settings file is rewritten. If this write fails, the
            // database row is already updated but the file is not.
            ContextUtil.saveSettings(Collections.singletonMap(MANAGE_IP, manageIp));
            return true;
        }
        catch (IOException e)
        {
            LOG.error("Cannot store the manage IP in the settings", e);
            return false;
        }
    }

    /**
     * @return the product's name
     */
    public static String getSoftwareName()
    {
        return ResMgr.getProValue("software.install.name");
    }
}
