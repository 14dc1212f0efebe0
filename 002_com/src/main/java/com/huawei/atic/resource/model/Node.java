/*
 * Describes a discovered node on top of TopoObject. It holds SNMP system identity (description,
 * name, object id), OS version, location, an extension string, the discovery time and a map of
 * management protocols keyed by parameter name. setSysOid normalizes its input and rewrites the
 * symbolic enterprise prefix into numeric form. The discovery timestamp is deep-copied on both get
 * and set, and clone rebuilds the protocol map with each entry cloned. getFirewallDevOSVersionName
 * pulls a version token out of a description string. equals adds four fields to the parent's
 * check, while hashCode uses only the parent's.
 */
package com.huawei.atic.resource.model;

import com.hs.lego.cbb.resource.sdk.model.TopoObject;
import com.hs.lego.cbb.util.ArrayDeepClone;
import com.hs.lego.core.base.constant.Module;
import com.hs.lego.core.sdk.log.Log;
import com.hs.lego.core.sdk.log.LogFactory;
import com.huawei.atic.south.model.Protocol;

import java.sql.Timestamp;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 感知节点<br>
 * 
 * 
 */
public class Node extends TopoObject implements Cloneable {
    
    /**
     * 符号形式的私有企业OID前缀
     */
    public static final String PRIVATE_ENTERPRISE_STR = ".iso.org.dod.internet.private.enterprises";
    
    /**
     * Numeric text that setSysOid puts in place of PRIVATE_ENTERPRISE_STR.
     */
    public static final String PRIVATE_ENTERPRISE_OID = ".1.3.6.1.4.1";
    
    /**
     * Matches tokens such as V500R001C20: V with 1 to 3 digits, R with 1 to 3 digits, then C with
     * 1 or 2 digits.
     */
    private static final String OSVERSION_PATTERN_VRC = "V[0-9]{1,3}R[0-9]{1,3}C[0-9]{1,2}";
    
    /**
     * Shorter form without the C part, for example V100R002, used only when the longer pattern
     * finds nothing.
     */
    private static final String OSVERSION_PATTERN_VR = "V[0-9]{1,3}R[0-9]{1,3}";
    
    /**
     * 序列化Id
     */
    private static final long serialVersionUID = 6353073827056979277L;
    
    private static final Log LOGGER = LogFactory.getInstance(Module.ATIC_CBB_SECNE);
    
    /**
     * 自动发现时间
     */
    private Timestamp discoveredTime = null;
    
    /**
     * 自动发现时间显示字段
     */
    private String discoveredTimeStr = null;
    
    /**
     * 设备的SysDescr信息
     */
    private String sysDescr;
    
    /**
     * 设备的sysName信息
     */
    private String sysName;
    
    /**
     * 设备的sysOid信息
     */
    private String sysOid;
    
    /**
     * 设备操作系统版本
     */
    private String devOsVersion;
    
    /**
     * 设备位置
     */
    private String devLocation;
    
    /**
     * 扩展字段
     */
    private String extendProp;
    
    /**
     * 设备的管理协议信息
     */
    private Map<String, Protocol> managementProtocolMap = new HashMap<String, Protocol>();
    
    /**
     * 用于记录设备是由哪个协议发现的
     */
    private Protocol discoveryProtocol = null;
    
    /**
     * @return the discoveryProtocol
     */
    public Protocol getDiscoveryProtocol() {
        return discoveryProtocol;
    }
    
    /**
     * @param discoveryProtocol the discoveryProtocol to set
     */
    public void setDiscoveryProtocol(Protocol discoveryProtocol) {
        this.discoveryProtocol = discoveryProtocol;
    }
    
    /**
     * @return the discoveredTimeStr
     */
    public String getDiscoveredTimeStr() {
        // The string is rebuilt from discoveredTime on each call and stored. When discoveredTime
        // is null, the last formatted value is returned, or null if none was ever made. The
        // formatter is local to the call and uses the JVM default time zone.
        if (discoveredTime != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            discoveredTimeStr = sdf.format(discoveredTime);
        }
        return discoveredTimeStr;
    }
    
    public Node() {
        // The TopoObject type is set to the runtime class name, so a subclass instance records its
        // own class, not Node.
        setType(this.getClass().getName());
    }
    
    public Timestamp getDiscoveredTime() {
        // The caller gets a copy, so changing the returned Timestamp leaves this node's value
        // untouched.
        return (Timestamp) ArrayDeepClone.deepClone(discoveredTime);
    }
    
    public void setDiscoveredTime(Timestamp discoveredTime) {
        // A copy is stored, so later changes to the caller's Timestamp do not reach this node.
        this.discoveredTime = (Timestamp) ArrayDeepClone.deepClone(discoveredTime);
    }
    
    public Map<String, Protocol> getManagementProtocolMap() {
        // The live map is returned, so callers that change it change this node's protocols
        // directly.
        return managementProtocolMap;
    }
    
    public void setManagementProtocolMap(Map<String, Protocol> managementProtocolMap) {
        this.managementProtocolMap = managementProtocolMap;
    }
    
    public void addManagementProtocol(String protocolParamName, Protocol managementProtocol) {
        // Adding under an existing parameter name replaces the earlier protocol.
        managementProtocolMap.put(protocolParamName, managementProtocol);
    }
    
    public void removeManagementProtocol(String protocolParamName) {
        managementProtocolMap.remove(protocolParamName);
    }
    
    public Protocol getManagementProtocol(String protocolParamName) {
        return managementProtocolMap.get(protocolParamName);
    }
    
    public String getSysDescr() {
        return sysDescr;
    }
    
    public void setSysDescr(String sysDescr) {
        this.sysDescr = sysDescr;
    }
    
    public String getSysName() {
        return sysName;
    }
    
    public void setSysName(String sysName) {
        this.sysName = sysName;
    }
    
    public String getSysOid() {
        return sysOid;
    }
    
    public void setSysOid(String sysOid) {
        if (sysOid != null) {
            // NFKC normalization folds compatibility characters, such as full-width digits and
            // dots, into their plain forms before the prefix test.
            sysOid = Normalizer.normalize(sysOid, Normalizer.Form.NFKC);
            // Every occurrence is replaced, wherever it sits; for example
            // .iso.org.dod.internet.private.enterprises.100.1 becomes .1.3.6.1.4.1.100.1.
            if (sysOid.contains(PRIVATE_ENTERPRISE_STR)) {
                // 原始sysoid为.iso.org.dod.internet.private.enterprises要转换成oid类型,例如.1.3.6.1.4.1
                sysOid = sysOid.replace(PRIVATE_ENTERPRISE_STR, PRIVATE_ENTERPRISE_OID);
                LOGGER.info("converted sysOid is : " + sysOid);
            }
        }
        // A null sysOid is stored as null without conversion.
        this.sysOid = sysOid;
    }
    
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Besides the parent's fields, only discoveredTime, sysDescr, sysName and sysOid are
        // compared; devOsVersion, devLocation, extendProp, discoveryProtocol and the protocol map
        // do not affect equality.
        if (!super.equals(obj)) return false;
        if (getClass() != obj.getClass()) return false;
        Node other = (Node) obj;
        if (discoveredTime == null) {
            if (other.discoveredTime != null) return false;
        } else if (!discoveredTime.equals(other.discoveredTime)) return false;
        if (sysDescr == null) {
            if (other.sysDescr != null) return false;
        } else if (!sysDescr.equals(other.sysDescr)) return false;
        if (sysName == null) {
            if (other.sysName != null) return false;
        } else if (!sysName.equals(other.sysName)) return false;
        if (sysOid == null) {
            if (other.sysOid != null) return false;
        } else if (!sysOid.equals(other.sysOid)) return false;
        return true;
    }
    
    @Override
    public int hashCode() {
        // Nodes equal under equals are also equal in the parent, so they share a hash as long as
        // the parent's equals and hashCode agree.
        return super.hashCode();
    }
    
    @Override
    public Node clone() throws CloneNotSupportedException {
        // super.clone copies fields shallowly, so strings, discoveryProtocol and the
        // discoveredTime reference are shared with the original.
        Node node = (Node) super.clone();
        
        if (null != this.managementProtocolMap) {
            // The clone receives its own new map before it is filled, so changes to either node's
            // map do not affect the other. Each Protocol is cloned, and a null value in the map
            // would throw a NullPointerException here.
            Map<String, Protocol> clonedProtocolMap = new HashMap<String, Protocol>();
            node.setManagementProtocolMap(clonedProtocolMap);
            for (Map.Entry<String, Protocol> entry : this.managementProtocolMap.entrySet()) {
                clonedProtocolMap.put(entry.getKey(), entry.getValue().clone());
            }
        }
        
        return node;
    }
    
    @Override
    public String toString() {
        // The output lists discoveredTime, the protocol map, sysOid and devOsVersion after the
        // parent's text; sysDescr, sysName, devLocation and extendProp are left out.
        StringBuilder stringBuilder = new StringBuilder(super.toString());
        
        stringBuilder.append("-->Node [");
        stringBuilder.append("discoveredTime=");
        stringBuilder.append(discoveredTime);
        stringBuilder.append(", managementProtocolMap=");
        stringBuilder.append(managementProtocolMap);
        stringBuilder.append(", sysOid=");
        stringBuilder.append(sysOid);
        stringBuilder.append(", devOsVersion=");
        stringBuilder.append(devOsVersion);
        stringBuilder.append("]");
        
        return stringBuilder.toString();
    }
    
    public String getFirewallDevOSVersionName(String strDevSysDescr){
    	
		String devOSVersionName = null;
		// The longer pattern is tried first because the shorter one would also match the start of
		// a full token and drop the C part. "Soft V500R001C20" gives V500R001C20, "V100R002 build"
		// gives V100R002, and text with neither gives null. The search is case-sensitive and finds
		// the first match anywhere; a null argument fails inside matcher.
		Pattern pattern1 = Pattern.compile(OSVERSION_PATTERN_VRC);
		Matcher matcher1 = pattern1.matcher(strDevSysDescr);
		boolean matchFound1 = matcher1.find();
		if (!matchFound1) {
			pattern1 = Pattern.compile(OSVERSION_PATTERN_VR);
			matcher1 = pattern1.matcher(strDevSysDescr);
			matchFound1 = matcher1.find();
		}
		if (matchFound1) {
			devOSVersionName = matcher1.group(0);
		}
		
		return devOSVersionName;
    }
    
    /**
     * @param devOsVersion the devOsVersion to set
     */
    public void setDevOsVersion(String devOsVersion) {
        this.devOsVersion = devOsVersion;
    }
    
    /**
     * @return the devOsVersion
     */
    public String getDevOsVersion() {
        return devOsVersion;
    }
    
    /**
     * @param devLocation the devLocation to set
     */
    public void setDevLocation(String devLocation) {
        this.devLocation = devLocation;
    }
    
    /**
     * @return the devLocation
     */
    public String getDevLocation() {
        return devLocation;
    }

    public void setExtendProp(String extendProp) {
        this.extendProp = extendProp;
    }

    public String getExtendProp() {
        return extendProp;
    }
}
