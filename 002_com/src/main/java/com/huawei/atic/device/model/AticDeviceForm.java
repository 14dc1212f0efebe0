/*
 * Plain serializable bean with the same stored properties as AticDevice, under the same names and
 * types, and with no persistence annotations. A copy by property name therefore maps each field
 * across one for one. The entity's three display-only values (status, flowspec, unicomSwitchType)
 * have no counterpart here and are dropped on any such copy. Nothing here checks lengths or
 * ranges, so values reach the entity as they arrived.
 */
package com.huawei.atic.device.model;

import java.io.Serializable;

/**
 * A device as messages carry it, with the stored properties of AticDevice.
 */
public class AticDeviceForm implements Serializable {

    /**
     * This version id belongs to the form and differs from the entity's. The two classes are not
     * interchangeable in a serialized stream.
     */
    private static final long serialVersionUID = 139545208828061809L;

    /**
     * A primitive long, so a message without moId yields 0 here. A copy to the entity then sets
     * key 0.
     */
    private long moId;

    private String name;

    private String ipAddress;

    /**
     * deviceType and ddosType use the same numeric codes as AticDevice. An absent value reads 0,
     * which is not one of the listed device types.
     */
    private int deviceType;

    private int ddosType;

    private String deviceModel;

    private String version;

    private String logIp;

    /**
     * The password fields have no length limit here, while the entity's columns hold at most 1024
     * characters, so a longer value passes this class and meets the limit only when stored.
     */
    private String logPwd;

    private String sshPublicKey;

    /**
     * Like the other int fields, an absent value reads as 0 rather than null, so "not sent" and
     * "sent as 0" cannot be told apart.
     */
    private int encryptType;

    private int cpuNumber;

    private int cleanCpuNumber;

    private int detectCpuNumber;

    private String spuSlot;

    /**
     * ftpType and ftpPort are both 0 when a message leaves out FTP.
     */
    private int ftpType;

    private int ftpPort;

    private String ftpUser;

    private String ftpPassword;

    /**
     * The restful fields are boxed as in the entity, so a null sent in a message stays null
     * through a property copy. Primitive fields cannot carry "absent".
     */
    private Integer restfulType;

    private String restfulIp;

    private Integer restfulPort;

    private String restfulUser;

    /**
     * This password has no length limit in the form, the same as logPwd and ftpPassword.
     */
    private String restfulPassword;

    /**
     * restfulEnable is Boolean, so null, true and false all survive serialization. Code that
     * unboxes it has to handle null first.
     */
    private Boolean restfulEnable;

    public long getMoId() {
        return moId;
    }

    public void setMoId(long moId) {
        this.moId = moId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getDdosType() {
        return ddosType;
    }

    public void setDdosType(int ddosType) {
        this.ddosType = ddosType;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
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

    public String getSshPublicKey() {
        return sshPublicKey;
    }

    public void setSshPublicKey(String sshPublicKey) {
        this.sshPublicKey = sshPublicKey;
    }

    public int getEncryptType() {
        return encryptType;
    }

    public void setEncryptType(int encryptType) {
        this.encryptType = encryptType;
    }

    public int getCpuNumber() {
        return cpuNumber;
    }

    public void setCpuNumber(int cpuNumber) {
        this.cpuNumber = cpuNumber;
    }

    public int getCleanCpuNumber() {
        return cleanCpuNumber;
    }

    public void setCleanCpuNumber(int cleanCpuNumber) {
        this.cleanCpuNumber = cleanCpuNumber;
    }

    public int getDetectCpuNumber() {
        return detectCpuNumber;
    }

    public void setDetectCpuNumber(int detectCpuNumber) {
        this.detectCpuNumber = detectCpuNumber;
    }

    public String getSpuSlot() {
        return spuSlot;
    }

    public void setSpuSlot(String spuSlot) {
        this.spuSlot = spuSlot;
    }

    public int getFtpType() {
        return ftpType;
    }

    public void setFtpType(int ftpType) {
        this.ftpType = ftpType;
    }

    public int getFtpPort() {
        return ftpPort;
    }

    public void setFtpPort(int ftpPort) {
        this.ftpPort = ftpPort;
    }

    public String getFtpUser() {
        return ftpUser;
    }

    public void setFtpUser(String ftpUser) {
        this.ftpUser = ftpUser;
    }

    public String getFtpPassword() {
        return ftpPassword;
    }

    public void setFtpPassword(String ftpPassword) {
        this.ftpPassword = ftpPassword;
    }

    public Integer getRestfulType() {
        return restfulType;
    }

    public void setRestfulType(Integer restfulType) {
        this.restfulType = restfulType;
    }

    public String getRestfulIp() {
        return restfulIp;
    }

    public void setRestfulIp(String restfulIp) {
        this.restfulIp = restfulIp;
    }

    public Integer getRestfulPort() {
        return restfulPort;
    }

    public void setRestfulPort(Integer restfulPort) {
        this.restfulPort = restfulPort;
    }

    public String getRestfulUser() {
        return restfulUser;
    }

    public void setRestfulUser(String restfulUser) {
        this.restfulUser = restfulUser;
    }

    public String getRestfulPassword() {
        return restfulPassword;
    }

    public void setRestfulPassword(String restfulPassword) {
        this.restfulPassword = restfulPassword;
    }

    public Boolean getRestfulEnable() {
        return restfulEnable;
    }

    public void setRestfulEnable(Boolean restfulEnable) {
        this.restfulEnable = restfulEnable;
    }
}
