/*
 * Owns the alarm buffer and, as a startup task, publishes the collectors' alarm receiver over RMI.
 * start creates a registry on registryPort using TLS socket factories, builds
 * SecneNotifyAlarmServiceImpl on servicePort with the same factories and binds it under
 * serviceName. stop unexports both and clears them. registryPort, servicePort and serviceName must
 * be set before start, and start and stop share the object's lock so they never interleave.
 */
package com.huawei.atic.alarm.service.impl;

import com.hs.atic.rmi.ClientSocketFactory;
import com.hs.atic.rmi.ServerSocketFactory;
import com.hs.lego.core.base.constant.Module;
import com.hs.lego.core.base.startup.StartupTask;
import com.hs.lego.core.sdk.log.Log;
import com.hs.lego.core.sdk.log.LogFactory;
import com.huawei.atic.alarm.service.ISecneCollectorRmiProxyService;
import com.huawei.atic.alarm.service.SecneAlarmEntryBuffer;
import com.huawei.atic.rmi.impl.SecneNotifyAlarmServiceImpl;

import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;

/**
 * Holds the buffer of the alarms the collectors send, and at start-up exports the receiver of those
 * alarms (SecneNotifyAlarmServiceImpl) over TLS with the collector's socket factories and binds it
 * in a registry of its own, under the name and on the ports of the settings.
 */
public class SecneCollectorRmiProxyServiceImpl implements ISecneCollectorRmiProxyService, StartupTask {

    /**
     * Only these cipher suites and TLSv1.2 are handed to the server socket factory.
     */
    private static final String[] CIPHER_SUITES = {"TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256",
        "TLS_RSA_WITH_AES_256_CBC_SHA256"};

    private static final String[] PROTOCOLS = {"TLSv1.2"};

    private final Log logger = LogFactory.getInstance(Module.ATIC_CBB_SECNE);

    /**
     * Created once with the object and never replaced, so every caller of getAlarmEntityBuffer
     * gets the same buffer.
     */
    private final SecneAlarmEntryBuffer alarmEntityBuffer = new SecneAlarmEntryBuffer();

    private int registryPort;

    private int servicePort;

    private String serviceName;

    private Registry registry;

    private SecneNotifyAlarmServiceImpl notifyAlarmService;

    @Override
    public SecneAlarmEntryBuffer getAlarmEntityBuffer() {
        return alarmEntityBuffer;
    }

    @Override
    public synchronized void start() {
        ClientSocketFactory csf = new ClientSocketFactory(true);
        ServerSocketFactory ssf = new ServerSocketFactory(System.getProperty("java.rmi.server.hostname"),
                CIPHER_SUITES, PROTOCOLS, true);
        try {
            // Both the registry and the service use the same client and server factories.
            registry = LocateRegistry.createRegistry(registryPort, csf, ssf);
            notifyAlarmService = new SecneNotifyAlarmServiceImpl(servicePort, csf, ssf);
            // rebind replaces any object already bound under the name instead of failing.
            registry.rebind(serviceName, notifyAlarmService);
        } catch (RemoteException e) {
            // Undoes whatever was created before the failure, then rethrows unchecked so start-up
            // fails instead of running without the receiver.
            stop();
            throw new IllegalStateException("exporting " + serviceName + " on " + registryPort + " failed", e);
        }
        logger.info(serviceName + " is bound in the registry on port " + registryPort);
    }

    @Override
    public synchronized void stop() {
        // The service is unexported before the registry, and each is skipped when null, so stop
        // before start or twice in a row does nothing harmful.
        unexport(notifyAlarmService);
        unexport(registry);
        notifyAlarmService = null;
        registry = null;
    }

    private void unexport(java.rmi.Remote remote) {
        if (remote != null) {
            try {
                // true unexports even while calls are in progress.
                UnicastRemoteObject.unexportObject(remote, true);
            } catch (NoSuchObjectException e) {
                logger.warn("already unexported");
            }
        }
    }

    public void setRegistryPort(int registryPort) {
        this.registryPort = registryPort;
    }

    public void setServicePort(int servicePort) {
        this.servicePort = servicePort;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }
}
