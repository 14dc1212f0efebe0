/*
 * Remote contract through which a server checks on a collector and manages it. It covers a health
 * call returning CollectorMonitorInfo, writes of single system values and the key, retention
 * settings, and adding, updating and deleting devices identified by DeviceObj or moId.
 */
package com.hs.atic.rmi;

import com.hs.atic.collector.entity.monitor.CollectorMonitorInfo;
import com.hs.atic.collector.entity.monitor.DeviceObj;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * System management of a collector, bound as "sysManagerService": its state, its system values and
 * the devices whose logs it receives.
 */
public interface SysManagerService extends Remote {

    /**
     * @param clientIp the server that asks
     * @param collectorIp the address the server knows the collector by
     * @return state, CPU, memory and disks of the collector
     */
    CollectorMonitorInfo sayHello(String clientIp, String collectorIp) throws RemoteException;

    /**
     * Stores a system value of the collector ("server_ip", "divert_delay_time").
     */
    void updateSysVal(String key, String value) throws RemoteException;

    /**
     * Replaces the key that decrypts the captured packets the devices send.
     */
    void changeAESKeyStore(String key) throws RemoteException;

    /**
     * Sets how long the collector keeps its data: original logs, hourly and daily summaries.
     */
    void setPartitionParameter(long holdOriginal, long holdHour, long holdDay) throws RemoteException;

    /**
     * The device is passed by value, so DeviceObj is serialized for the call.
     */
    void addDevice(DeviceObj device) throws RemoteException;

    /**
     * @return false when the collector does not know the device
     */
    boolean updateDevice(DeviceObj device) throws RemoteException;

    /**
     * A device is removed by its moId alone, passed as a boxed Long.
     */
    void deleteDevice(Long moId) throws RemoteException;
}
