/*
 * Serializable value object sent over RMI, holding one NP's id, IP, blackhole threshold and a time
 * value. It only stores these fields through plain getters and setters, and it arrives in lists at
 * saveAllConfigBlackholeNpData.
 */
package com.hs.atic.sdk.bis.form;

import java.io.Serializable;

/**
 * The blackhole settings of one NP as the server pushes them to the collectors.
 */
public class BlackholeNpForm implements Serializable {

    /**
     * A fixed serial version, so both ends of the RMI call treat the class as the same serialized
     * form.
     */
    private static final long serialVersionUID = 1L;

    private long id;

    private String npIp;

    private long blackholeThreshold;

    private long timeLong;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getNpIp() {
        return npIp;
    }

    public void setNpIp(String npIp) {
        this.npIp = npIp;
    }

    public long getBlackholeThreshold() {
        return blackholeThreshold;
    }

    public void setBlackholeThreshold(long blackholeThreshold) {
        this.blackholeThreshold = blackholeThreshold;
    }

    public long getTimeLong() {
        return timeLong;
    }

    public void setTimeLong(long timeLong) {
        this.timeLong = timeLong;
    }
}
