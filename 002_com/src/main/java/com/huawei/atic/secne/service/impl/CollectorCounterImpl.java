/*
 * Reads runtime counters from remote collector processes over RMI. Every public method follows one
 * pattern: ask the injected proxy for the counter service of the given collector IP, then call a
 * single remote getter. On RemoteException it logs the service's string form with line breaks
 * replaced, and returns null for text values or 0 for numeric ones. The proxy must be injected
 * through setCollectorRMIProxy before any call. No state is kept between calls, so each one
 * resolves the service afresh for its IP.
 */
package com.huawei.atic.secne.service.impl;

import com.hs.atic.rmi.SecneCollectorRMIProxy;
import com.hs.atic.rmi.ShowCollectorCounterService;
import com.hs.lego.core.base.constant.Module;
import com.hs.lego.core.sdk.log.Log;
import com.hs.lego.core.sdk.log.LogFactory;
import com.huawei.atic.secne.sdk.service.ICollectorCounterService;

import java.rmi.RemoteException;

/**
 * 采集器统计信息service
 *
 */
public final class CollectorCounterImpl implements ICollectorCounterService {
    private static transient Log logger = LogFactory
            .getInstance(Module.ATIC_CBB_SECNE);
    
    /**
     * Maps a collector IP to its remote counter service; every getter depends on it, and it is
     * only set through the setter.
     */
    private SecneCollectorRMIProxy collectorRMIProxy;
    

    public SecneCollectorRMIProxy getCollectorRMIProxy() {
        return collectorRMIProxy;
    }

    public void setCollectorRMIProxy(SecneCollectorRMIProxy collectorRMIProxy) {
        this.collectorRMIProxy = collectorRMIProxy;
    }

    @Override
    public String getPacketReceiveRate(String collectorIp) {
        ShowCollectorCounterService showCollectorCounterService = null;
        // The lookup sits outside the try block, so any exception it raises reaches the caller
        // instead of being logged here.
        showCollectorCounterService = collectorRMIProxy.getShowCollectorCounterService(collectorIp);
        try {
            // Only RemoteException is caught; any other exception from the remote call propagates
            // to the caller.
            return showCollectorCounterService.getPacketReceiveRate();
        } catch (RemoteException e) {
            logger.error("get Collector Remote Service failed,showCollectorCounterService: "+
                    this.getcleanedMessage(showCollectorCounterService.toString()),e);
            // Null is the failure value for string counters, so callers must check for it before
            // using the rate.
            return null;
        }
        
    }
    
    /**
     * 字符串过滤，处理换行符
     * @param message 字符串
     * @return 处理后的字符串
     */
    private String getcleanedMessage(String message) {
        // A null message becomes an empty string, so the log concatenation never prints the word
        // null.
        if (message == null) {
            return "";
        }
        // Each character is replaced on its own, so "a\r\nb" becomes "a__b" and the length stays
        // the same.
        message = message.replace('\n','_').replace('\r','_');
        return message;
    }

    @Override
    public long getPacketReceviedLastTime(String collectorIp) {
        ShowCollectorCounterService showCollectorCounterService = null;
        showCollectorCounterService = collectorRMIProxy.getShowCollectorCounterService(collectorIp);
        try {
            return showCollectorCounterService.getPacketReceviedLastTime();
        } catch (RemoteException e) {
            logger.error("get Collector Remote Service failed,showCollectorCounterService: "+
                    this.getcleanedMessage(showCollectorCounterService.toString()),e);
            // 0 is returned on failure, so callers cannot tell a failed call from a collector that
            // reported 0.
            return 0;
        }
    }

    @Override
    public int getUnresoledFlowPacketCount(String collectorIp) {
        ShowCollectorCounterService showCollectorCounterService = null;
        showCollectorCounterService = collectorRMIProxy.getShowCollectorCounterService(collectorIp);
        try {
            return showCollectorCounterService.getUnresoledFlowPacketCount();
        } catch (RemoteException e) {
            logger.error("get Collector Remote Service failed,showCollectorCounterService: "+
            this.getcleanedMessage(showCollectorCounterService.toString()),e);
            return 0;
        }
    }

    @Override
    public int getUnresolvedCapturePacketCount(String collectorIp) {
        ShowCollectorCounterService showCollectorCounterService = null;
        showCollectorCounterService = collectorRMIProxy.getShowCollectorCounterService(collectorIp);
        try {
            return showCollectorCounterService.getUnresoledFlowPacketCount();
        } catch (RemoteException e) {
            logger.error("get Collector Remote Service failed,showCollectorCounterService: "+
            this.getcleanedMessage(showCollectorCounterService.toString()),e);
            return 0;
        }
    }

    @Override
    public int getAllIpsNum(String collectorIp) {
        ShowCollectorCounterService showCollectorCounterService = null;
        showCollectorCounterService = collectorRMIProxy.getShowCollectorCounterService(collectorIp);
        try {
            return showCollectorCounterService.getAllIpsNum();
        } catch (RemoteException e) {
            // Failure is logged at error level with the exception attached, so the remote cause
            // stays in the log while the caller only sees 0.
            logger.error("get Collector Remote Service failed,showCollectorCounterService: "+
            this.getcleanedMessage(showCollectorCounterService.toString()),e);
            return 0;
        }
    }

    @Override
    public int getDefaultBizInIpsNum(String collectorIp) {
        ShowCollectorCounterService showCollectorCounterService = null;
        showCollectorCounterService = collectorRMIProxy.getShowCollectorCounterService(collectorIp);
        try {
            return showCollectorCounterService.getDefaultBizInIpsNum();
        } catch (RemoteException e) {
            logger.error("get Collector Remote Service failed,showCollectorCounterService: "+
            this.getcleanedMessage(showCollectorCounterService.toString()),e);
            return 0;
        }
    }

    @Override
    public String getFreeJVMMemory(String collectorIp) {
        ShowCollectorCounterService showCollectorCounterService = null;
        showCollectorCounterService = collectorRMIProxy.getShowCollectorCounterService(collectorIp);
        try {
            // Memory figures are passed through as the strings the collector reports, with no
            // parsing or unit conversion, and null on failure.
            return showCollectorCounterService.getFreeJVMMemory();
        } catch (RemoteException e) {
            logger.error("get Collector Remote Service failed,showCollectorCounterService: "+
            this.getcleanedMessage(showCollectorCounterService.toString()),e);
            return null;
        }
    }

    @Override
    public String getMaxJVMMemory(String collectorIp) {
        ShowCollectorCounterService showCollectorCounterService = null;
        showCollectorCounterService = collectorRMIProxy.getShowCollectorCounterService(collectorIp);
        try {
            return showCollectorCounterService.getMaxJVMMemory();
        } catch (RemoteException e) {
            logger.error("get Collector Remote Service failed,showCollectorCounterService: "+
            this.getcleanedMessage(showCollectorCounterService.toString()),e);
            return null;
        }
    }

    @Override
    public String getUsedJVMMemory(String collectorIp) {
        ShowCollectorCounterService showCollectorCounterService = null;
        showCollectorCounterService = collectorRMIProxy.getShowCollectorCounterService(collectorIp);
        try {
            return showCollectorCounterService.getUsedJVMMemory();
        } catch (RemoteException e) {
            logger.error("get Collector Remote Service failed,showCollectorCounterService: "+
            this.getcleanedMessage(showCollectorCounterService.toString()),e);
            return null;
        }
    }

    @Override
    public int getReceiveCount(String collectorIp) {
        ShowCollectorCounterService showCollectorCounterService = null;
        showCollectorCounterService = collectorRMIProxy.getShowCollectorCounterService(collectorIp);
        try {
            // As with the other int counters, 0 doubles as the failure value.
            return showCollectorCounterService.getReceiveCount();
        } catch (RemoteException e) {
            logger.error("get Collector Remote Service failed,showCollectorCounterService: "+
            this.getcleanedMessage(showCollectorCounterService.toString()),e);
            return 0;
        }
    }

    @Override
    public long getBeginCountTime(String collectorIp) {
        ShowCollectorCounterService showCollectorCounterService = null;
        showCollectorCounterService = collectorRMIProxy.getShowCollectorCounterService(collectorIp);
        try {
            // The begin time is returned as the raw long the collector reports, and 0 on failure.
            return showCollectorCounterService.getBeginCountTime();
        } catch (RemoteException e) {
            logger.error("get Collector Remote Service failed,showCollectorCounterService: "+
            this.getcleanedMessage(showCollectorCounterService.toString()),e);
            return 0;
        }
    }

}
