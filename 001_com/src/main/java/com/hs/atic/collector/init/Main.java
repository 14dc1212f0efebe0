/*
 * Starts the collector process: main builds a Main and calls start, which runs every startup step
 * in a fixed order on the calling thread. start sets the JSSE keystore and truststore system
 * properties with passwords decrypted from the collector certificate properties, creates an RMI
 * registry over TLS on a configurable port, and binds remote service objects exported on a second
 * configurable port. It then prepares the database and launches background worker threads and the
 * event, NFA and pcap models, all sharing one CrashThreadHandler for uncaught exceptions. Steps
 * from registry creation through the zip thread log and call System.exit(1) on failure, while a
 * port-parse error, the JMX step and the clean-log thread only log; stop ends the process with
 * status 0.
 */
package com.hs.atic.collector.init;

import com.hs.atic.collector.biz.CheckDevWorkThread;
import com.hs.atic.collector.biz.ZipThread;
import com.hs.atic.collector.biz.alarm.AlarmThread;
import com.hs.atic.collector.biz.alarm.DivertAlarmThread;
import com.hs.atic.collector.biz.alarm.SyslogThread;
import com.hs.atic.collector.biz.event.EventModel;
import com.hs.atic.collector.biz.event.nfa.NfaModel;
import com.hs.atic.collector.biz.event.process.FoundIDUtil;
import com.hs.atic.collector.biz.event.process.InitDataFromAticThread;
import com.hs.atic.collector.biz.event.process.unicom.CleanLogProcessThread;
import com.hs.atic.collector.biz.monitor.MonitorCollectorThread;
import com.hs.atic.collector.biz.pcap.PcapModel;
import com.hs.atic.collector.biz.report.ZoneSecurityTableUtil;
import com.hs.atic.collector.conn.ConnectionRmiThread;
import com.hs.atic.collector.db.daemon.BaseLineRecycleThread;
import com.hs.atic.collector.db.daemon.PartitionThread;
import com.hs.atic.collector.db.daemon.SummaryThread;
import com.hs.atic.collector.manager.agent.resource.MBeanResourceFactory;
import com.hs.atic.collector.util.AticInstallUtil;
import com.hs.atic.collector.util.CommonUtil;
import com.hs.atic.collector.util.CountAnomalyTimeThread;
import com.hs.atic.collector.util.CrashThreadHandler;
import com.hs.atic.collector.util.EventUtil;
import com.hs.atic.collector.util.LogManager;
import com.hs.atic.rmi.ClientSocketFactory;
import com.hs.atic.rmi.ServerSocketFactory;
import com.hs.atic.rmi.impl.AnalyzeSuccessRateServiceImpl;
import com.hs.atic.rmi.impl.AttackDataServiceRMIImpl;
import com.hs.atic.rmi.impl.BaseLineDataServiceRmiImpl;
import com.hs.atic.rmi.impl.BlackListServiceRMIImpl;
import com.hs.atic.rmi.impl.CapturePcapServiceImpl;
import com.hs.atic.rmi.impl.CollectorLocationDevImpl;
import com.hs.atic.rmi.impl.CollectorSendSyslogServiceImpl;
import com.hs.atic.rmi.impl.DataStatServiceImpl;
import com.hs.atic.rmi.impl.DynamicBaseLineServiceImpl;
import com.hs.atic.rmi.impl.FileTransServiceImpl;
import com.hs.atic.rmi.impl.FlowCompareServiceImpl;
import com.hs.atic.rmi.impl.FoundDefaultIdRmiServiceImpl;
import com.hs.atic.rmi.impl.GuardCollectorStatusImpl;
import com.hs.atic.rmi.impl.IntelligentDefenseConfigServiceImpl;
import com.hs.atic.rmi.impl.MssConfServiceImpl;
import com.hs.atic.rmi.impl.NormalAndExceptServiceImpl;
import com.hs.atic.rmi.impl.NotifyFaultSeverityRuleServiceImpl;
import com.hs.atic.rmi.impl.PcapProtocolQueryServiceImpl;
import com.hs.atic.rmi.impl.ServiceLearningRMIServiceImpl;
import com.hs.atic.rmi.impl.ShowCollectorCounterServiceImpl;
import com.hs.atic.rmi.impl.SysManagerServiceImpl;
import com.hs.atic.rmi.impl.TopNIPFlowRmiImpl;
import com.hs.atic.rmi.impl.ZoneDnsTopNServiceRmiImpl;
import com.hs.atic.rmi.impl.ZoneDynBlackListServiceImpl;
import com.hs.atic.rmi.impl.ZonePacketServiceImpl;
import com.hs.atic.rmi.impl.ZoneStateServiceImpl;
import com.hs.lego.core.sdk.base.dataprotect.util.AticDataProtector;
import com.huawei.atic.rmi.registry.RegistryProxy;

import java.io.File;
import java.rmi.RemoteException;
import java.rmi.registry.Registry;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * 管理程序
 * 
 */
public class Main {
    
    /**
     * Static so both the instance startup path and the static stop path log to the same system log
     * from LogManager.
     */
    private static final Logger LOGGER = LogManager.getInstance().getSystemLog();
    
    /**
     * 管理单元入口
     * @param args args
     */
    public static void main(String[] args) {
        // main only delegates; start launches the threads and returns, so main ends right after
        // the last startup log line.
        Main manager = new Main();
        manager.start();
    }
    
    /**
     * 启动程序
     */
    public void start() {
        LOGGER.warn("now begin start collector.");
        // The install OS code comes from AticInstallUtil; only when it equals 1 is the collector
        // IP checked, and this happens before certificates or RMI are set up.
        int version = AticInstallUtil.getInstance().getAticInstallOS();
        if (1 == version) {
            IpChangeTool.initCheckCollectorIp();
        }
        // Each figure is divided by 1024*1024 with integer division, so it is truncated to whole
        // megabytes, e.g. 536870911 bytes logs as 511M.
        LOGGER.warn("The max memory is " + Runtime.getRuntime().maxMemory() / (1024 * 1024) + "M. "
                + "The total memory is " + Runtime.getRuntime().totalMemory() / (1024 * 1024) + "M. "
                + "The free memory is " + Runtime.getRuntime().freeMemory() / (1024 * 1024) + "M");
        // 初始化证书信息
        Properties properties = CommonUtil.loadCollectorCertInfoProperties();
        // 将证书参数设置为系统参数
        System.setProperty("javax.net.ssl.keyStore", AticInstallUtil.getInstance().getCollectorInstallPath()
                + File.separator + "cert" + File.separator + "collector_keystore");
        // These javax.net.ssl properties have to be set before the socket factories below are
        // built, because the JSSE default key and trust stores are read from them when the default
        // SSL context is first initialized.
        System.setProperty("javax.net.ssl.keyStorePassword",
                AticDataProtector.sdpDecryptInitData(properties.getProperty("keystore.collector.password")).toString());
        System.setProperty("javax.net.ssl.trustStore", AticInstallUtil.getInstance().getCollectorInstallPath()
                + File.separator + "cert" + File.separator + "collector_truststore");
        System.setProperty("javax.net.ssl.trustStorePassword",
                AticDataProtector.sdpDecryptInitData(properties.getProperty("truststore.collector.password")).toString());

        // Stays null only if registry creation throws, and that path exits, so the bind block
        // never sees a null proxy.
        RegistryProxy proxy = null;
        // Defaults used when the config lookup or parse fails; if the first parse succeeds and the
        // second throws, the registry uses the configured port while services keep 33099, and if
        // the first throws, both keep their defaults.
        int collectoRmiPort = 11099;
        int collectoRmiServicePort = 33099;
        try {
            String port = EventUtil.getEventConfigProperty("CollectorRmiPort");
            collectoRmiPort = Integer.parseInt(port);
            String servicePort = EventUtil.getEventConfigProperty("CollectorRmiServicePort");
            collectoRmiServicePort = Integer.parseInt(servicePort);
        } catch (Exception e) {
            // A bad or missing port value is logged to the RMI log and startup continues with
            // whatever ports were set so far.
            LogManager.getInstance().getRMILog().error("parse CollectorRmiPort error", e);
        }
        ClientSocketFactory csf = null;
        ServerSocketFactory ssf = null;
        try {
            csf = new ClientSocketFactory(true);
            // The server bind host is taken from the standard java.rmi.server.hostname property,
            // which is supplied outside this code.
            String collectorIP = System.getProperty("java.rmi.server.hostname");
            // Server sockets are limited to TLSv1.2 and the two listed cipher suites, so clients
            // must support one of them to connect.
            ssf = new ServerSocketFactory(collectorIP, new String[] { "TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256",
                    "TLS_RSA_WITH_AES_256_CBC_SHA256" }, new String[] { "TLSv1.2" }, true);
            // The registry listens on collectoRmiPort, while the service objects below are
            // exported on collectoRmiServicePort, so clients need both ports reachable.
            proxy = new RegistryProxy(collectoRmiPort, csf, ssf);
        } catch (RemoteException e) {
            // Without a registry no service can be bound, so the process ends with status 1.
            LOGGER.error("rmi over ssl LocateRegistry.createRegistry(11099, csf, ssf) error ! Program exit", e);
            System.exit(1);
        }
        // Every service is built with the same service port and socket factories and registered
        // under a fixed name that clients look up; rebind replaces any object already bound to
        // that name instead of failing.
        try {
            ((Registry) proxy).rebind("sysManagerService", new SysManagerServiceImpl(collectoRmiServicePort, csf, ssf));
            ((Registry) proxy).rebind("dataStatService", new DataStatServiceImpl(collectoRmiServicePort, csf, ssf));

            NormalAndExceptServiceImpl normalAndExceptionService = new NormalAndExceptServiceImpl(
                    collectoRmiServicePort, csf, ssf);
            ((Registry) proxy).rebind("normalAndExceptionService", normalAndExceptionService);

            ((Registry) proxy).rebind("analyzeSuccessRateService",
                    new AnalyzeSuccessRateServiceImpl(collectoRmiServicePort, csf, ssf));

            ((Registry) proxy).rebind("flowCompareService", new FlowCompareServiceImpl(collectoRmiServicePort, csf, ssf));

            ((Registry) proxy).rebind("zonePacketService", new ZonePacketServiceImpl(collectoRmiServicePort, csf, ssf));
            ((Registry) proxy).rebind("fileTransService", new FileTransServiceImpl(collectoRmiServicePort, csf, ssf));
            ((Registry) proxy).rebind("dynamicBaseLineService",
                    new DynamicBaseLineServiceImpl(collectoRmiServicePort, csf, ssf));
            ((Registry) proxy).rebind("capturePcapService", new CapturePcapServiceImpl(collectoRmiServicePort, csf, ssf));
            ((Registry) proxy).rebind("pcapProtocolQueryService",
                    new PcapProtocolQueryServiceImpl(collectoRmiServicePort, csf, ssf));
            ((Registry) proxy).rebind("zoneStateService", new ZoneStateServiceImpl(collectoRmiServicePort, csf, ssf));
            ((Registry) proxy).rebind("zoneDynBlackListService",
                    new ZoneDynBlackListServiceImpl(collectoRmiServicePort, csf, ssf));
            ((Registry) proxy).rebind("zoneBaselineService",
                    new BaseLineDataServiceRmiImpl(collectoRmiServicePort, csf, ssf));
            ((Registry) proxy).rebind("attackDataService",
                    new AttackDataServiceRMIImpl(collectoRmiServicePort, csf, ssf));
            ZoneDnsTopNServiceRmiImpl zoneDnsSrcTopNService = new ZoneDnsTopNServiceRmiImpl(collectoRmiServicePort,
                    csf, ssf);
            ((Registry) proxy).rebind("zoneDnsSrcTopNService", zoneDnsSrcTopNService);

            //黑名单服务
            BlackListServiceRMIImpl blackListService = new BlackListServiceRMIImpl(collectoRmiServicePort, csf, ssf);
            ((Registry) proxy).rebind("blackListService", blackListService);

            //服务学习
            ServiceLearningRMIServiceImpl sericeLearningService = new ServiceLearningRMIServiceImpl(collectoRmiServicePort,
                    csf, ssf);
            ((Registry) proxy).rebind("serviceLearningService",sericeLearningService);
            //资产ID与默认资产ID之间的关系服务
            ((Registry) proxy).rebind("foundDefaultIdRelationService", new FoundDefaultIdRmiServiceImpl(collectoRmiServicePort,
                    csf, ssf));
            ((Registry) proxy).rebind("notifyFaultSeverityRuleService",
                    new NotifyFaultSeverityRuleServiceImpl(collectoRmiServicePort, csf, ssf));
            ((Registry) proxy).rebind("showCollectorCounterService",
                    new ShowCollectorCounterServiceImpl(collectoRmiServicePort, csf, ssf));
            ((Registry) proxy).rebind("collectorSendSyslogService",
                    new CollectorSendSyslogServiceImpl(collectoRmiServicePort, csf, ssf));
            ((Registry) proxy).rebind("guardCollectorStatus",
                    new GuardCollectorStatusImpl(collectoRmiServicePort, csf, ssf));
            ((Registry) proxy).rebind("toponIPFlowService", new TopNIPFlowRmiImpl(collectoRmiServicePort, csf, ssf));
            ((Registry) proxy).rebind("collectorLocationDevService",
                    new CollectorLocationDevImpl(collectoRmiServicePort, csf, ssf));
            ((Registry) proxy).rebind("mssConfService", new MssConfServiceImpl(collectoRmiServicePort, csf, ssf));
            ((Registry) proxy).rebind("IntelligentDefenseConfigService", new IntelligentDefenseConfigServiceImpl(
                    collectoRmiServicePort, csf, ssf));
        } catch (RemoteException e) {
            // A RemoteException from exporting any service or from any rebind stops the whole
            // process, even if earlier services were already bound.
            LOGGER.error("rmi service bind error! Program exit", e);
            System.exit(1);
        }

        // One handler instance is attached to every worker and model thread started below.
        CrashThreadHandler crashThreadHandler = CrashThreadHandler.getInstance();

        try {
            // InitDataFromAticThread is itself a Thread; start returns at once, so later steps run
            // while initial data is still loading.
            InitDataFromAticThread initDataThread = new InitDataFromAticThread();
            initDataThread.setUncaughtExceptionHandler(crashThreadHandler);
            initDataThread.start();
            LOGGER.info("initDataThread start OK !");
        } catch (Exception e) {
            LOGGER.error("InitDataFromAticThread start failed ! Program exit !", e);
            System.exit(1);
        }

        //开启分区管理
        try {
            // PartitionThread is a Runnable, so it is wrapped in a named Thread whose name shows
            // up in thread dumps.
            PartitionThread partition = new PartitionThread();
            Thread partitionThread = new Thread(partition, "manager table partition");
            partitionThread.setUncaughtExceptionHandler(crashThreadHandler);
            partitionThread.start();
            LOGGER.info("partitionThread start OK !");
        } catch (Exception e) {
            LOGGER.error("PartitionThread start failed ! Program exit !", e);
            System.exit(1);
        }

        //开启基线回收管理
        try {
            // Same wrap-and-name pattern as the partition thread; a failure here also exits with
            // status 1.
            BaseLineRecycleThread baseLineRecycle = new BaseLineRecycleThread();
            Thread baseLineRecycleThread = new Thread(baseLineRecycle, "manager table baseline");
            baseLineRecycleThread.setUncaughtExceptionHandler(crashThreadHandler);
            baseLineRecycleThread.start();
            LOGGER.info("baseLineRecycleThread start OK !");
        } catch (Exception e) {
            LOGGER.error("PartitionThread start failed ! Program exit !", e);
            System.exit(1);
        }

        try {
            // Runnable wrapped in a thread named checkThread; its local thread variable lives only
            // inside this try block.
            CheckDevWorkThread checkThread = new CheckDevWorkThread();
            Thread monitorThread = new Thread(checkThread, "checkThread");
            monitorThread.setUncaughtExceptionHandler(crashThreadHandler);
            monitorThread.start();
            LOGGER.info("monitorThread start OK !");
        } catch (Exception e) {
            LOGGER.error("CheckDevWorkThread start failed ! Program exit !", e);
            System.exit(1);
        }

        //开启告警线程
        try {
            // AlarmThread is a singleton Thread; calling start on a Thread twice throws
            // IllegalThreadStateException, so start may run only once per process or this step
            // exits.
            AlarmThread alarmThread = AlarmThread.getInstance();
            alarmThread.setUncaughtExceptionHandler(crashThreadHandler);
            alarmThread.start();
            LOGGER.info("alarmThread start OK !");
        } catch (Exception e) {
            LOGGER.error("AlarmThread start failed ! Program exit !", e);
            System.exit(1);
        }

        try {
            // 2: 黑洞告警
            DivertAlarmThread blackholeAlarmThread = new DivertAlarmThread(2);
            // Names are set before start so each of the two divert threads, built from the same
            // class, can be told apart in logs and dumps.
            blackholeAlarmThread.setName("BlackholeAlarmThread");
            blackholeAlarmThread.setUncaughtExceptionHandler(crashThreadHandler);
            blackholeAlarmThread.start();
            LOGGER.info("blackholeAlarmThread start OK !");

            // 1: 引流告警
            DivertAlarmThread divertAlarmThread = new DivertAlarmThread(1);
            divertAlarmThread.setName("DivertAlarmThread");
            divertAlarmThread.setUncaughtExceptionHandler(crashThreadHandler);
            divertAlarmThread.start();
            LOGGER.info("divertAlarmThread start OK !");

            // Both divert threads are handed to the AlarmThread singleton only after all three
            // threads are already running.
            AlarmThread.getInstance().setBlackholeAlarmThread(blackholeAlarmThread);
            AlarmThread.getInstance().setDivertAlarmThread(divertAlarmThread);
            LOGGER.info("AlarmThread start OK !");

        } catch (Exception e) {
            // If the blackhole thread starts but the divert thread fails, the process still exits.
            LOGGER.error("start blackholeAlarmThread or divertAlarmThread error", e);
            System.exit(1);
        }

        //开启Syslog线程
        try {
            // Singleton thread, subject to the same start-once rule as AlarmThread.
            SyslogThread syslogThread = SyslogThread.getInstance();
            syslogThread.setUncaughtExceptionHandler(crashThreadHandler);
            syslogThread.start();
            LOGGER.info("syslogThread start OK !");
        } catch (Exception e) {
            LOGGER.error("AlarmThread start failed ! Program exit !", e);
            System.exit(1);
        }
        try {
            // The ConnectionRmiThread singleton is a Runnable run on its own named thread.
            ConnectionRmiThread connectionRmiThread = ConnectionRmiThread.getInstance();
            Thread conRmi = new Thread(connectionRmiThread, "ConnectionRmiThread");
            conRmi.setUncaughtExceptionHandler(crashThreadHandler);
            conRmi.start();
            LOGGER.info("ConnectionRmiThread start OK !");
        } catch (Exception e) {
            LOGGER.error("ConnectionRmiThread start failed ! Program exit !", e);
            System.exit(1);
        }
        try {
            // The accessor name is spelled getInstane by the class that provides it.
            CountAnomalyTimeThread countThread = CountAnomalyTimeThread.getInstane();
            Thread count = new Thread(countThread, "countThread");
            count.setUncaughtExceptionHandler(crashThreadHandler);
            count.start();
            LOGGER.info("CountAnomalyTimeThread start OK !");
        } catch (Exception e) {
            LOGGER.error("CountAnomalyTimeThread start failed ! Program exit !", e);
            System.exit(1);
        }

        try {
            // Database preparation runs after the RMI and alarm threads start but before the three
            // models, and either call failing exits the process.
            ZoneSecurityTableUtil zoneSecurityTableUtil = new ZoneSecurityTableUtil();
            zoneSecurityTableUtil.createZoneSecurityTemporaryTable();
            // 初始化资产id查询
            FoundIDUtil.getInstance().initQuery();
            LOGGER.info("FoundIDUtil initQuery OK !");
        } catch (Exception e) {
            LOGGER.error("Database(ZoneSecurityTableUtil or FoundIDUtil.getInstance().initQuery()) init failed ! "
                    + "Program exit !", e);
            System.exit(1);
        }

        //开启9110
        try {
            // Each model is started through ModelInterface; the order is event, then NFA, then
            // pcap, and any failure exits.
            ModelInterface eventModel = EventModel.getInstance();
            eventModel.start();
            LOGGER.info("eventModel 9110 start OK !");
        } catch (Exception e) {
            LOGGER.error("EventModel start failed ! Program exit !", e);
            System.exit(1);
        }

        //开启9114
        try {
            ModelInterface nfaModel = NfaModel.getInstance();
            nfaModel.start();
            LOGGER.info("nfaModel 9114 start OK !");
        } catch (Exception e) {
            LOGGER.error("NfaModel start failed! Program exit!", e);
            System.exit(1);
        }

        //开启9112
        try {
            ModelInterface pcapModel = PcapModel.getInstance();
            pcapModel.start();
            LOGGER.info("pcapModel 9112 start OK !");
        } catch (Exception e) {
            LOGGER.error("PcapModel start failed ! Program exit !", e);
            System.exit(1);
        }

        //开启程序自监控
        try {
            // A second local named monitorThread; it does not clash with the earlier one because
            // each is scoped to its own try block.
            MonitorCollectorThread monitorCollector = new MonitorCollectorThread();
            Thread monitorThread = new Thread(monitorCollector, "monitorCollector");
            monitorThread.setUncaughtExceptionHandler(crashThreadHandler);
            monitorThread.start();
            LOGGER.info("monitorThread start OK !");
        } catch (Exception e) {
            LOGGER.error("MonitorThread start failed ! Program exit !", e);
            System.exit(1);
        }

        //开启Summary线程
        try {
            SummaryThread summaryThread = new SummaryThread();
            summaryThread.setUncaughtExceptionHandler(crashThreadHandler);
            summaryThread.start();
            LOGGER.info("summaryThread start OK !");
        } catch (Exception e) {
            LOGGER.error("SummaryThread start failed ! Program exit !", e);
            System.exit(1);
        }

        //开启zip线程
        try {
            // The target and back directory are given before start, since the thread reads them
            // only once it runs.
            ZipThread zt = new ZipThread();
            zt.setTarget("log");
            zt.setLogBackDir("logback");
            zt.setUncaughtExceptionHandler(crashThreadHandler);
            zt.start();
            LOGGER.info("ZipThread start OK !");
        } catch (Exception e) {
            LOGGER.error("ZipThread start failed ! Program exit !", e);
            System.exit(1);
        }

        // 开启JMX监控线程，失败时不退出
        try {
            // The two JMX threads are static fields of MBeanResourceFactory; an exception here is
            // only logged and startup continues.
            MBeanResourceFactory.HTML_ADAPTOR_MONITOR.setUncaughtExceptionHandler(crashThreadHandler);
            MBeanResourceFactory.HTML_ADAPTOR_MONITOR.start();
            MBeanResourceFactory.MEMORY_CONTROL.setUncaughtExceptionHandler(crashThreadHandler);
            MBeanResourceFactory.MEMORY_CONTROL.start();
            LOGGER.info("MBeanResourceFactory start OK !");
        } catch (Exception e) {
            LOGGER.error("jmx start failed ! Program exit !", e);
        }


        // Called last; the helper catches its own exceptions, so both OK lines are logged even
        // when the clean-log thread was not started.
        stratUnicomLogThread(crashThreadHandler);
        LOGGER.info("stratUnicomLogThread start OK !");
        LOGGER.info("collector start OK !");
    }

    /**
     * 停止程序
     * 
     * @param args
     *            args
     */
    public static void stop(final String[] args) {
        // Static entry point that ignores its arguments and ends the JVM, which runs any
        // registered shutdown hooks.
        LOGGER.info("Collector service shutdown.");
        systemExit();
    }

    /**
     * 退出程序
     */
    private static void systemExit() {
        // Status 0 marks a normal shutdown, unlike the status 1 used for startup failures.
        System.exit(0);
    }

    /**
     * The method name keeps the spelling stratUnicomLogThread used at its call site.
     */
    private void stratUnicomLogThread(CrashThreadHandler crashThreadHandler) {
        try {
            CleanLogProcessThread processThread = CleanLogProcessThread.getInstance();
            // The handler is set before the enable check, so it is attached even when the thread
            // is never started.
            processThread.setUncaughtExceptionHandler(crashThreadHandler);
            // The clean-log thread runs only when isUnicomSocEnable reports true; otherwise
            // nothing is started.
            if (processThread.isUnicomSocEnable()) {
                processThread.start();
            }
        } catch (Exception e) {
            // Unlike the earlier steps, a failure here is only logged and the collector keeps
            // running.
            LOGGER.error("CleanLogProcessThread start failed ! Program exit !", e);
        }
    }
}
