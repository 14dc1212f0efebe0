/*
 * Serializable value object for one fault severity rule: an id, a fault type string and an int
 * severity. It arrives in lists at batchNotifySeverityRule.
 */
package com.hs.atic.sdk.bis.form;

import java.io.Serializable;

/**
 * A fault severity rule as the server pushes it to the collectors: the severity given to a kind of
 * fault.
 */
public class FaultSeverityRuleForm implements Serializable {

    /**
     * Kept fixed so the serialized form matches on both ends of the RMI call.
     */
    private static final long serialVersionUID = 1L;

    private long id;

    private String faultType;

    private int severity;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getFaultType() {
        return faultType;
    }

    public void setFaultType(String faultType) {
        this.faultType = faultType;
    }

    public int getSeverity() {
        return severity;
    }

    public void setSeverity(int severity) {
        this.severity = severity;
    }
}
