/*
 * JPA entity recording the outcome of one policy's discovery at one ipAddress. It holds a success
 * flag, an errorCode and a deviceSubTypeI18n string, and links back to its DiscoveryPolicy.
 */
package com.huawei.atic.nem.discover.model;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * The outcome of a discovery run for one address: success, or the error code.
 */
@Entity
@Table(name = "t_atic_discovery_result")
public class DiscoveryResult implements Serializable {

    private static final long serialVersionUID = 517629897791585242L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long discoveryResultId;

    /**
     * No cascade, so the policy must already be persisted when a result is saved, and saving a
     * result never stores or changes the policy.
     */
    @ManyToOne
    private DiscoveryPolicy discoveryPolicy;

    /**
     * Primitive fields, so a new result starts with success false and errorCode 0, and those
     * values are stored if neither is set.
     */
    private boolean success;

    private String ipAddress;

    /**
     * The class neither defines the codes nor ties them to success.
     */
    private long errorCode;

    private String deviceSubTypeI18n;

    public Long getDiscoveryResultId() {
        return discoveryResultId;
    }

    public void setDiscoveryResultId(Long discoveryResultId) {
        this.discoveryResultId = discoveryResultId;
    }

    public DiscoveryPolicy getDiscoveryPolicy() {
        return discoveryPolicy;
    }

    public void setDiscoveryPolicy(DiscoveryPolicy discoveryPolicy) {
        this.discoveryPolicy = discoveryPolicy;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public long getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(long errorCode) {
        this.errorCode = errorCode;
    }

    public String getDeviceSubTypeI18n() {
        return deviceSubTypeI18n;
    }

    public void setDeviceSubTypeI18n(String deviceSubTypeI18n) {
        this.deviceSubTypeI18n = deviceSubTypeI18n;
    }
}
