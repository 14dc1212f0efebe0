/*
 * Runs two background loops as threads that a caller must start once each. Both loops wake every
 * PERIOD and stop only when interrupted, because sleep restores the interrupt flag. The HTML loop
 * registers an XSLT processor and an HTTP adaptor with the platform MBean server, then keeps
 * checking the adaptor and restarts it when it has stopped. The memory loop calls checkMemory,
 * which compares heap use with the configured percentage and hands a MemoryAlarmEntity to
 * sendMemoryAlarm. sendMemoryAlarm looks up the alarm service in the server's registry. Failures
 * after start-up are logged, not thrown.
 */
package com.hs.atic.collector.manager.agent.resource;

import com.hs.atic.collector.db.CollectorDB;
import com.hs.atic.collector.entity.alarm.MemoryAlarmEntity;
import com.hs.atic.collector.util.EventUtil;
import com.hs.atic.collector.util.LogManager;
import com.hs.atic.rmi.ClientSocketFactory;
import com.huawei.atic.rmi.SecneNotifyAlarmService;

import java.lang.management.ManagementFactory;
import java.lang.management.MemoryUsage;
import java.rmi.registry.LocateRegistry;
import java.util.Collections;

import javax.management.MBeanServer;
import javax.management.ObjectName;

import mx4j.tools.adaptor.http.HttpAdaptor;
import mx4j.tools.adaptor.http.XSLTProcessor;

import org.apache.log4j.Logger;

/**
 * The collector's JMX threads. HTML_ADAPTOR_MONITOR serves the platform MBeans as HTML pages on
 * 127.0.0.1, port of the setting jmx.html.port, and restarts the adaptor when it stops.
 * MEMORY_CONTROL, each period, warns when the heap is more than memory.limit.percent used and sends a
 * memory alarm to the server (server_ip of atic_system_conf, its registry on alarm.rmi.registry.port)
 * over TLS.
 */
public final class MBeanResourceFactory {

    /**
     * The thread is built at class load but not started here; Thread.start may be called only
     * once, so a second start throws IllegalThreadStateException.
     */
    public static final Thread HTML_ADAPTOR_MONITOR = new Thread(new Runnable() {
        @Override
        public void run() {
            monitorHtmlAdaptor();
        }
    }, "HtmlAdaptorMonitor");

    public static final Thread MEMORY_CONTROL = new Thread(new Runnable() {
        @Override
        public void run() {
            controlMemory();
        }
    }, "MemoryControl");

    /**
     * One minute between rounds of both loops.
     */
    private static final long PERIOD = 60000L;

    /**
     * Bytes per mebibyte, 1048576; byte counts divided by it are truncated, so 1610612736 bytes is
     * reported as 1536.
     */
    private static final long MB = 1024 * 1024;

    /**
     * Name under which the alarm service is bound in the server's registry.
     */
    private static final String ALARM_SERVICE = "secneNotifyAlarmService";

    private static final Logger LOGGER = LogManager.getInstance().getSystemLog();

    private MBeanResourceFactory() {
    }

    private static void monitorHtmlAdaptor() {
        HttpAdaptor adaptor = new HttpAdaptor(Integer.parseInt(EventUtil.getEventConfigProperty("jmx.html.port")),
                "127.0.0.1");
        try {
            MBeanServer server = ManagementFactory.getPlatformMBeanServer();
            XSLTProcessor processor = new XSLTProcessor();
            server.registerMBean(processor, new ObjectName("Collector:name=XSLTProcessor"));
            // The adaptor renders its pages through this processor, so the processor is attached
            // before the adaptor is registered and started.
            adaptor.setProcessor(processor);
            server.registerMBean(adaptor, new ObjectName("Collector:name=HttpAdaptor"));
            adaptor.start();
        } catch (Exception e) {
            LOGGER.error("start of the JMX HTML adaptor failed", e);
            // There is nothing to watch if the first start failed, so the thread ends here.
            return;
        }
        while (!Thread.currentThread().isInterrupted()) {
            // The loop sleeps first because the adaptor was just started, so the first check comes
            // a minute later.
            sleep();
            if (!adaptor.isActive()) {
                try {
                    // A failed restart is logged and tried again at the next round.
                    adaptor.start();
                } catch (Exception e) {
                    LOGGER.error("restart of the JMX HTML adaptor failed", e);
                }
            }
        }
    }

    private static void controlMemory() {
        while (!Thread.currentThread().isInterrupted()) {
            // The check runs before the sleep, so the first check happens as soon as the thread
            // starts.
            checkMemory();
            sleep();
        }
    }

    /**
     * One round of MEMORY_CONTROL.
     */
    public static void checkMemory() {
        MemoryUsage heap = ManagementFactory.getMemoryMXBean().getHeapMemoryUsage();
        // The limit is read every round, so a changed system property takes effect without a
        // restart; it must be set and numeric for the round to complete.
        long limit = Long.parseLong(EventUtil.getEventConfigProperty("memory.limit.percent").trim());
        // getMax is -1 when the heap has no defined maximum, and then the check is skipped.
        // Multiplying instead of dividing keeps the comparison exact in whole numbers: with limit
        // 80, max 1000 MB and used 850 MB, 85000 > 80000 raises the alarm, while 800 MB gives
        // 80000, not above, so no alarm.
        if (heap.getMax() > 0 && heap.getUsed() * 100 > limit * heap.getMax()) {
            LOGGER.warn("heap use " + heap.getUsed() / MB + "M of " + heap.getMax() / MB + "M");
            MemoryAlarmEntity alarm = new MemoryAlarmEntity();
            // The collector address is taken from the RMI host-name system property and is null
            // when that property is unset.
            alarm.setCollectorIp(System.getProperty("java.rmi.server.hostname"));
            alarm.setUsedMemory(heap.getUsed() / MB);
            alarm.setMaxMemory(heap.getMax() / MB);
            sendMemoryAlarm(alarm);
        }
    }

    private static void sendMemoryAlarm(MemoryAlarmEntity alarm) {
        String serverIp = null;
        try {
            // server_ip is read for each alarm, so an alarm raised before any server is known is
            // dropped rather than queued.
            serverIp = CollectorDB.getSysVal("server_ip");
            if (serverIp == null) {
                LOGGER.warn("no server known yet, the memory alarm is not sent");
                return;
            }
            // A new registry stub and lookup are made for every alarm, and the registry port
            // setting must be a number.
            SecneNotifyAlarmService service = (SecneNotifyAlarmService) LocateRegistry.getRegistry(serverIp,
                    Integer.parseInt(EventUtil.getEventConfigProperty("alarm.rmi.registry.port").trim()),
                    new ClientSocketFactory(true)).lookup(ALARM_SERVICE);
            // The alarm is sent as a one-element list; any failure here or in the lookup is logged
            // and the alarm is lost.
            service.notifyMemoryAlert(Collections.singletonList(alarm));
        } catch (Exception e) {
            LOGGER.error("sending the memory alarm to the server " + serverIp + " failed", e);
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(PERIOD);
        } catch (InterruptedException e) {
            // Thread.sleep clears the interrupt flag when it throws; setting it again lets the
            // calling loop's condition see it and end.
            Thread.currentThread().interrupt();
        }
    }
}
