/*
 * restNfaConfBinLog sends this as a JSON object whose keys are its bean property names. The port
 * and encryption type are ints, so an unset one goes out as 0 rather than being absent, while
 * unset strings start as null.
 */
package com.huawei.atic.secservice.nfa.restful.model;

/**
 * 二进制日志的接收服务器
 */
public class BinLogObject {

    private String serverIp;

    private int serverPort;

    private String encryKey;

    private int encryptType;

    public String getServerIp() {
        return serverIp;
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    public int getServerPort() {
        return serverPort;
    }

    public void setServerPort(int serverPort) {
        this.serverPort = serverPort;
    }

    public String getEncryKey() {
        return encryKey;
    }

    public void setEncryKey(String encryKey) {
        this.encryKey = encryKey;
    }

    public int getEncryptType() {
        return encryptType;
    }

    public void setEncryptType(int encryptType) {
        this.encryptType = encryptType;
    }
}
