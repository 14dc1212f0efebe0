/*
 * Polling thread. Each round it loads all collectors from ICollectorService and queries each one
 * over RMI through SecneCollectorRMIProxy. It copies the answer, or offline values, onto the
 * Collector and saves it with CollectorDao, then sleeps for period ms. setStart(true) must come
 * before start(), or run returns at once; clearing the flag ends the loop after the current sleep,
 * and an interrupt ends it at once.
 */
package com.huawei.atic.init.thread.util;

import com.hs.atic.collector.entity.monitor.CollectorMonitorInfo;
import com.hs.atic.rmi.SecneCollectorRMIProxy;
import com.hs.atic.rmi.SysManagerService;
import com.hs.atic.util.AticUtil;
import com.hs.lego.core.base.constant.Module;
import com.hs.lego.core.sdk.log.Log;
import com.hs.lego.core.sdk.log.LogFactory;
import com.huawei.atic.collector.service.ICollectorService;
import com.huawei.atic.collector.service.dao.CollectorDao;
import com.huawei.atic.device.model.Collector;

import java.rmi.RemoteException;

import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * While its start flag is set, asks every stored collector each period how it is (sayHello) and
 * stores the answer: state, CPU and memory use and disks; a collector that does not answer is
 * stored as offline (state 0).
 */
public class CheckCollectorStateThread extends Thread {

    /**
     * The state stored for a collector that cannot be reached.
     */
    private static final int STATE_OFFLINE = 0;

    private final Log logger = LogFactory.getInstance(Module.ATIC_CBB_SECNE);

    /**
     * Volatile so that a setStart call from another thread is seen by the loop in run.
     */
    private volatile boolean start = false;

    /**
     * Time between two rounds, in ms.
     */
    private long period = 60000L;

    private ICollectorService collectorService;

    private CollectorDao collectorDao;

    private SecneCollectorRMIProxy collectorRMIProxy;

    private PlatformTransactionManager transactionManager;

    @Override
    public void run() {
        logger.info("checkCollectorStateThread run");
        while (start) {
            try {
                // The try wraps the whole round. A RuntimeException from one collector skips the
                // collectors after it until the next round, and a failure to load the list skips
                // the round.
                for (Collector collector : collectorService.getAllCollector()) {
                    checkCollector(collector);
                }
            } catch (RuntimeException e) {
                logger.error("checking the collectors failed", e);
            }
            try {
                Thread.sleep(period);
            } catch (InterruptedException e) {
                logger.info("checkCollectorStateThread interrupted");
                // Restores the interrupt flag that sleep cleared, so callers further up can still
                // see it, then leaves the loop.
                Thread.currentThread().interrupt();
                break;
            }
        }
        logger.info("checkCollectorStateThread stop");
    }

    private void checkCollector(final Collector collector) {
        CollectorMonitorInfo info = sayHello(collector.getIpAddress());
        // When offline, status, CPU and memory are set to 0 but the disk info is left alone, so
        // the last reported disks stay stored.
        if (info == null) {
            collector.setDdosCollectorStatus(STATE_OFFLINE);
            collector.setCollectorCpuinfo(0);
            collector.setCollectorMemoryinfo(0);
        } else {
            collector.setDdosCollectorStatus(info.getState());
            collector.setCollectorCpuinfo(info.getCpuUseRatio());
            collector.setCollectorMemoryinfo(info.getMemUseRatio());
            collector.setCollectorDiskinfo(AticUtil.transferDiskInfo(info.getDiskList()));
        }
        // Each collector is saved in its own transaction, after the remote call, so no transaction
        // is held open during network waits and one failed save does not undo the others.
        new TransactionTemplate(transactionManager).execute(new TransactionCallbackWithoutResult() {
            @Override
            protected void doInTransactionWithoutResult(TransactionStatus status) {
                collectorDao.updateCollectorStates(collector);
            }
        });
    }

    private CollectorMonitorInfo sayHello(String collectorIp) {
        // A null service from the proxy is handled like a collector that does not answer.
        SysManagerService sysManagerService = collectorRMIProxy.getSysManagerService(collectorIp);
        if (sysManagerService == null) {
            return null;
        }
        try {
            // Sends the nms.server.host system property, which is null when unset.
            // RuntimeExceptions are not caught here; they end the round in run.
            return sysManagerService.sayHello(System.getProperty("nms.server.host"), collectorIp);
        } catch (RemoteException e) {
            logger.error("collector " + collectorIp + " did not answer", e);
            return null;
        }
    }

    public boolean isStart() {
        return start;
    }

    public void setStart(boolean start) {
        this.start = start;
    }

    public void setPeriod(long period) {
        this.period = period;
    }

    public void setCollectorService(ICollectorService collectorService) {
        this.collectorService = collectorService;
    }

    public void setCollectorDao(CollectorDao collectorDao) {
        this.collectorDao = collectorDao;
    }

    public void setCollectorRMIProxy(SecneCollectorRMIProxy collectorRMIProxy) {
        this.collectorRMIProxy = collectorRMIProxy;
    }

    public void setTransactionManager(PlatformTransactionManager transactionManager) {
        this.transactionManager = transactionManager;
    }
}
