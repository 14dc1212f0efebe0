package com.hs.atic.collector.manager.agent.resource;

import com.hs.atic.collector.util.EventUtil;
import com.hs.atic.collector.util.LogManager;

import java.lang.management.ManagementFactory;
import java.lang.management.MemoryUsage;

import javax.management.MBeanServer;
import javax.management.ObjectName;

import mx4j.tools.adaptor.http.HttpAdaptor;
import mx4j.tools.adaptor.http.XSLTProcessor;

import org.apache.log4j.Logger;

/**
 * The collector's JMX threads. HTML_ADAPTOR_MONITOR serves the platform MBeans as HTML pages on
 * 127.0.0.1, port of the setting jmx.html.port, and restarts the adaptor when it stops.
 * MEMORY_CONTROL warns when the heap is more than 90% used.
 */
public final class MBeanResourceFactory {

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

    private static final long PERIOD = 60000L;

    private static final int MEMORY_LIMIT_PERCENT = 90;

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
            adaptor.setProcessor(processor);
            server.registerMBean(adaptor, new ObjectName("Collector:name=HttpAdaptor"));
            adaptor.start();
        } catch (Exception e) {
            LOGGER.error("start of the JMX HTML adaptor failed", e);
            return;
        }
        while (!Thread.currentThread().isInterrupted()) {
            sleep();
            if (!adaptor.isActive()) {
                try {
                    adaptor.start();
                } catch (Exception e) {
                    LOGGER.error("restart of the JMX HTML adaptor failed", e);
                }
            }
        }
    }

    private static void controlMemory() {
        while (!Thread.currentThread().isInterrupted()) {
            MemoryUsage heap = ManagementFactory.getMemoryMXBean().getHeapMemoryUsage();
            if (heap.getMax() > 0 && heap.getUsed() * 100 / heap.getMax() > MEMORY_LIMIT_PERCENT) {
                LOGGER.warn("heap use " + heap.getUsed() / (1024 * 1024) + "M of " + heap.getMax() / (1024 * 1024)
                        + "M");
            }
            sleep();
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(PERIOD);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
