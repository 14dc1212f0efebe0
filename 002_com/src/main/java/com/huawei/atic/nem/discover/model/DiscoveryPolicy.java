/*
 * JPA entity for one discovery run, keyed by a database-generated discoveryPolicyId. It holds the
 * search range, the expected type and sub type, and whether non-SNMP devices count. It also
 * records the requester and terminal address, the SNMP and Telnet settings as related entities,
 * and the target topology element. DiscoveryResult and ImportedDiscoveryItem rows point back at
 * it.
 */
package com.huawei.atic.nem.discover.model;

import com.huawei.atic.south.model.SnmpPara;
import com.huawei.atic.south.model.TelnetPara;

import java.io.Serializable;
import java.util.Map;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * One discovery run: the addresses to search (startIP to endIP, or ipRangeMap), the protocol
 * settings to try, the device type expected and who asked for it. topoElementId/Name name the
 * device to add.
 */
@Entity
@Table(name = "t_atic_discovery_policy")
public class DiscoveryPolicy implements Serializable {

    private static final long serialVersionUID = 161946808965260497L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long discoveryPolicyId;

    private String deviceName;

    private String deviceType;

    private String deviceSubType;

    /**
     * Primitive, so a new policy defaults to false.
     */
    private boolean discoveryNonSnmpDevice;

    private String startIP;

    private String endIP;

    /**
     * Not stored: a policy read back from the database has a null ipRangeMap, so only startIP and
     * endIP survive a reload.
     */
    @Transient
    private Map<String, String> ipRangeMap;

    private String operator;

    private String terminalIp;

    /**
     * Cascade ALL means persisting, merging or removing the policy does the same to its SnmpPara,
     * so removing a policy also removes the SnmpPara row it points at.
     */
    @ManyToOne(cascade = CascadeType.ALL)
    private SnmpPara snmpPara;

    /**
     * Same cascade for the Telnet settings.
     */
    @ManyToOne(cascade = CascadeType.ALL)
    private TelnetPara telnetPara;

    /**
     * A wrapper Long, so it is null when no topology element is named.
     */
    private Long topoElementId;

    private String topoElementName;

    public Long getDiscoveryPolicyId() {
        return discoveryPolicyId;
    }

    public void setDiscoveryPolicyId(Long discoveryPolicyId) {
        this.discoveryPolicyId = discoveryPolicyId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceSubType() {
        return deviceSubType;
    }

    public void setDeviceSubType(String deviceSubType) {
        this.deviceSubType = deviceSubType;
    }

    public boolean getDiscoveryNonSnmpDevice() {
        return discoveryNonSnmpDevice;
    }

    public void setDiscoveryNonSnmpDevice(boolean discoveryNonSnmpDevice) {
        this.discoveryNonSnmpDevice = discoveryNonSnmpDevice;
    }

    public String getStartIP() {
        return startIP;
    }

    public void setStartIP(String startIP) {
        this.startIP = startIP;
    }

    public String getEndIP() {
        return endIP;
    }

    public void setEndIP(String endIP) {
        this.endIP = endIP;
    }

    public Map<String, String> getIpRangeMap() {
        return ipRangeMap;
    }

    public void setIpRangeMap(Map<String, String> ipRangeMap) {
        this.ipRangeMap = ipRangeMap;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getTerminalIp() {
        return terminalIp;
    }

    public void setTerminalIp(String terminalIp) {
        this.terminalIp = terminalIp;
    }

    public SnmpPara getSnmpPara() {
        return snmpPara;
    }

    public void setSnmpPara(SnmpPara snmpPara) {
        this.snmpPara = snmpPara;
    }

    public TelnetPara getTelnetPara() {
        return telnetPara;
    }

    public void setTelnetPara(TelnetPara telnetPara) {
        this.telnetPara = telnetPara;
    }

    public Long getTopoElementId() {
        return topoElementId;
    }

    public void setTopoElementId(Long topoElementId) {
        this.topoElementId = topoElementId;
    }

    public String getTopoElementName() {
        return topoElementName;
    }

    public void setTopoElementName(String topoElementName) {
        this.topoElementName = topoElementName;
    }
}
