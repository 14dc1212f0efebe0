/*
 * Gives each user's session one mutable map for the performance data last shown; the map is
 * created on first use and read back when exporting.
 */
package com.huawei.atic.util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.struts2.ServletActionContext;

/**
 * Keeps the performance data a user last viewed ("usage", "traffic"), so that the export writes
 * what the charts showed.
 */
public final class PerfMonitorUtil {

    private static final String DATA = "perfMonitorData";

    private PerfMonitorUtil() {
    }

    /**
     * @return the map of the current user's session; a new one, kept nowhere, outside a request
     */
    @SuppressWarnings("unchecked")
    public static Map<String, List<?>> getDataMap() {
        HttpServletRequest request = ServletActionContext.getRequest();
        // Outside a Struts request there is no session, so writes to the returned map are lost.
        if (request == null) {
            return new HashMap<String, List<?>>();
        }
        HttpSession session = request.getSession();
        // Locking on the session makes two concurrent requests from the same user share one map
        // instead of each creating and storing its own; the map itself is a plain HashMap with no
        // locking.
        synchronized (session) {
            Map<String, List<?>> map = (Map<String, List<?>>) session.getAttribute(DATA);
            if (map == null) {
                map = new HashMap<String, List<?>>();
                session.setAttribute(DATA, map);
            }
            return map;
        }
    }
}
