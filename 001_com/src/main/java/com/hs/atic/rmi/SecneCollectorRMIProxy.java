/*
 * Maps each service getter to its registry name and routes them all through one generic lookup.
 * That lookup reads the port setting and contacts the collector's registry on every call. Nothing
 * is cached, so callers should keep the returned stub and must check for null.
 */
package com.hs.atic.rmi;

import com.hs.atic.collector.util.EventUtil;
import com.hs.lego.core.base.constant.Module;
import com.hs.lego.core.sdk.log.Log;
import com.hs.lego.core.sdk.log.LogFactory;

import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;

/**
 * The server's client of the collectors' RMI services. Each call looks the service up in the
 * registry of the given collector, on the port CollectorRmiPort of the collector settings (11099 when
 * unset), over TLS. A collector that cannot be reached gives null.
 */
public class SecneCollectorRMIProxy {

    private static final int DEFAULT_RMI_PORT = 11099;

    private static final Log LOGGER = LogFactory.getInstance(Module.ATIC_CBB_SECNE);

    public SysManagerService getSysManagerService(String ip) {
        return lookup(ip, "sysManagerService", SysManagerService.class);
    }

    public ShowCollectorCounterService getShowCollectorCounterService(String ip) {
        return lookup(ip, "showCollectorCounterService", ShowCollectorCounterService.class);
    }

    public NotifyFaultSeverityRuleService getNotifyFaultSeverityRuleService(String ip) {
        return lookup(ip, "notifyFaultSeverityRuleService", NotifyFaultSeverityRuleService.class);
    }

    /**
     * type makes sure the bound stub implements the expected interface; a mismatch throws
     * ClassCastException, which is caught below like any network or lookup error.
     */
    private <T> T lookup(String ip, String name, Class<T> type) {
        int port = DEFAULT_RMI_PORT;
        try {
            // An unset value gives parseInt(null), which throws NumberFormatException just as
            // "abc" does; both leave the port at 11099.
            port = Integer.parseInt(EventUtil.getEventConfigProperty("CollectorRmiPort"));
        } catch (NumberFormatException e) {
            LOGGER.warn("CollectorRmiPort is not set, using " + DEFAULT_RMI_PORT);
        }
        try {
            Registry registry = LocateRegistry.getRegistry(ip, port, new ClientSocketFactory(true));
            // getRegistry only builds a stub; the connection is made by lookup, so an unreachable
            // collector fails here.
            return type.cast(registry.lookup(name));
        } catch (Exception e) {
            LOGGER.error("lookup " + name + " on collector " + ip + ":" + port + " failed", e);
            // Every failure is logged and turned into null.
            return null;
        }
    }
}
