/*
 * Remote system management for the collector. Every settings call goes through store, which writes
 * one key and value with CollectorDB.setSysVal; store turns an SQLException into a RemoteException
 * so the caller sees the failure. Device calls are forwarded to the DeviceTable singleton.
 * sayHello logs the caller and returns the monitor info held by MonitorCollectorThread.
 */
package com.hs.atic.rmi.impl;

import com.hs.atic.collector.biz.DeviceTable;
import com.hs.atic.collector.biz.monitor.MonitorCollectorThread;
import com.hs.atic.collector.db.CollectorDB;
import com.hs.atic.collector.entity.monitor.CollectorMonitorInfo;
import com.hs.atic.collector.entity.monitor.DeviceObj;
import com.hs.atic.collector.util.LogManager;
import com.hs.atic.rmi.ClientSocketFactory;
import com.hs.atic.rmi.ServerSocketFactory;
import com.hs.atic.rmi.SysManagerService;
import com.hs.lego.core.sdk.util.AESUtil;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.sql.SQLException;

import org.apache.log4j.Logger;

/**
 * The collector's system management. System values, the AES key (encrypted) and the retention
 * settings go to the table atic_system_conf; the devices are kept in the device table.
 */
public class SysManagerServiceImpl extends UnicastRemoteObject implements SysManagerService {

    private static final long serialVersionUID = 1L;

    /**
     * One RMI log, taken when the class loads and shared by all instances.
     */
    private static final Logger LOGGER = LogManager.getInstance().getRMILog();

    public SysManagerServiceImpl(int port, ClientSocketFactory csf, ServerSocketFactory ssf) throws RemoteException {
        super(port, csf, ssf);
    }

    @Override
    public CollectorMonitorInfo sayHello(String clientIp, String collectorIp) throws RemoteException {
        LOGGER.info("sayHello from " + clientIp + " to " + collectorIp);
        // Nothing is computed here; the answer is whatever snapshot MonitorCollectorThread
        // currently holds.
        return MonitorCollectorThread.getMonitorInfo();
    }

    @Override
    public void updateSysVal(String key, String value) throws RemoteException {
        store(key, value);
    }

    @Override
    public void changeAESKeyStore(String key) throws RemoteException {
        // The key is encrypted before it is stored, so aes_key holds the output of
        // AESUtil.encrypt, not the key as given.
        store("aes_key", AESUtil.encrypt(key));
    }

    @Override
    public void setPartitionParameter(long holdOriginal, long holdHour, long holdDay) throws RemoteException {
        // These are three separate writes. If hold_hour fails, hold_original has already been
        // saved and hold_day is never attempted.
        store("hold_original", String.valueOf(holdOriginal));
        store("hold_hour", String.valueOf(holdHour));
        store("hold_day", String.valueOf(holdDay));
    }

    private void store(String key, String value) throws RemoteException {
        try {
            CollectorDB.setSysVal(key, value);
        } catch (SQLException e) {
            // The failure is logged with its cause and then rethrown, so the remote caller
            // receives the SQLException as the cause of a RemoteException.
            LOGGER.error("save " + key + " to atic_system_conf failed", e);
            throw new RemoteException("save " + key + " failed", e);
        }
    }

    @Override
    public void addDevice(DeviceObj device) throws RemoteException {
        // device is dereferenced for the log line, so a null device ends in a NullPointerException
        // before DeviceTable is reached.
        LOGGER.info("add device " + device.getMoId() + " " + device.getDeviceIp());
        DeviceTable.getInstance().add(device);
    }

    @Override
    public boolean updateDevice(DeviceObj device) throws RemoteException {
        // Returns DeviceTable's own result unchanged.
        return DeviceTable.getInstance().update(device);
    }

    @Override
    public void deleteDevice(Long moId) throws RemoteException {
        DeviceTable.getInstance().delete(moId);
    }
}
