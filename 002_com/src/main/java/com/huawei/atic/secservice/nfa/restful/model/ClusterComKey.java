/*
 * restNfaClusterCommuKey sends this through JSONObject.fromObject. switchState is an int, so it
 * goes out as 0 unless it is set.
 */
package com.huawei.atic.secservice.nfa.restful.model;

/**
 * 集群通信密钥
 */
public class ClusterComKey {

    private int switchState;

    private String encryKey;

    public int getSwitchState() {
        return switchState;
    }

    public void setSwitchState(int switchState) {
        this.switchState = switchState;
    }

    public String getEncryKey() {
        return encryKey;
    }

    public void setEncryKey(String encryKey) {
        this.encryKey = encryKey;
    }
}
