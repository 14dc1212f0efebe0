/*
 * A serializable bean holding one device's registration; DeviceTable keys it by moId and matches
 * incoming packets against deviceIp and logIp.
 */
package com.hs.atic.collector.entity.monitor;

import java.io.Serializable;

/**
 * A device whose logs a collector receives, as the server registers it there. logPwd is the
 * plain key the device encrypts its logs with.
 */
public class DeviceObj implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A boxed Long, so it may be null; DeviceTable uses it as the key of a ConcurrentHashMap,
     * which does not accept null keys.
     */
    private Long moId;

    private String deviceIp;

    /**
     * May differ from deviceIp; a packet from either address counts as coming from a registered
     * device.
     */
    private String logIp;

    /**
     * Held in plain form and serialized with the object.
     */
    private String logPwd;

    private int deviceType;

    private int serviceType;

    /**
     * deviceType, serviceType and encryptType stay 0 when never set.
     */
    private int encryptType;

    public Long getMoId() {
        return moId;
    }

    public void setMoId(Long moId) {
        this.moId = moId;
    }

    public String getDeviceIp() {
        return deviceIp;
    }

    public void setDeviceIp(String deviceIp) {
        this.deviceIp = deviceIp;
    }

    public String getLogIp() {
        return logIp;
    }

    public void setLogIp(String logIp) {
        this.logIp = logIp;
    }

    public String getLogPwd() {
        return logPwd;
    }

    public void setLogPwd(String logPwd) {
        this.logPwd = logPwd;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public int getEncryptType() {
        return encryptType;
    }

    public void setEncryptType(int encryptType) {
        this.encryptType = encryptType;
    }
}
