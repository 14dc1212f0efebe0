/*
 * Names the device that an IRestfulNfaService call goes to; every method of that interface takes
 * one of these.
 */
package com.huawei.atic.secservice.nfa.restful.model;

/**
 * 流量分析设备的REST目标：地址、端口和API key（加密保存，不进入toString）
 */
public class NfaInfoForm {

    private String apiKey;

    private String ipAdress;

    private Integer port;

    /**
     * Boxed, so it is null until set, and toString then prints it as "null".
     */
    private Long deviceId;

    /**
     * A primitive boolean that starts false; toString includes it.
     */
    private boolean flag;

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getIpAdress() {
        return ipAdress;
    }

    public void setIpAdress(String ipAdress) {
        this.ipAdress = ipAdress;
    }

    public Integer getPort() {
        return port;
    }

    public void setPort(Integer port) {
        this.port = port;
    }

    public Long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(Long deviceId) {
        this.deviceId = deviceId;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    /**
     * Builds the text by concatenation, so null fields print as "null"; for example, a form with
     * only ipAdress set gives port=null, deviceId=null, flag=false.
     */
    @Override
    public String toString() {
        return "NfaInfoForm [ipAdress=" + ipAdress + ", port=" + port + ", deviceId=" + deviceId + ", flag=" + flag + "]";
    }
}
