/*
 * Shared constants for the discovery feature: task status codes, SNMP version, authentication,
 * privacy and security-level labels with separate numeric and byte codes, discovery method codes,
 * property keys and value-type codes, sort words, key prefixes and main result types. The class
 * declares only static final fields, so it holds no state and has no behaviour.
 */
package com.huawei.atic.nem.discover.constant;

/**
 *
 * Discovery app related constant
 *
 */
public class DiscoveryConstant {

    /**
     * Status codes run from 1 to 4, so a status of 0 or any value above 4 matches none of them.
     */
    public static final int YET_TO_BEGIN = 1;
    public static final int IN_PROGRESS = 2;
    public static final int FINISHED = 3;
    public static final int DISCOVERY_DISABLED = 4;

    public static final String V1_SNMP_STR = "v1";
    /**
     * The v2c label holds the two-character text "v2", so any text compared against it must use
     * that exact value.
     */
    public static final String V2C_SNMP_STR = "v2";
    public static final String V3_SNMP_STR = "v3";
    public static final String SHA_AUTH_PROTOCOL = "HMACSHA";
    public static final String DES_PRIVATE_PROTOCOL = "DES";
    public static final String AES_PRIVATE_PROTOCOL = "AES";
    public static final String AES_PRIVATE_PROTOCOL_256 = "AES256";
    public static final String AES_PRIVATE_PROTOCOL_128 = "AES128";
    public static final String NO_AUTH_NO_PRIV_SECURITY_LEVEL = "NoAuthNoPriv";
    public static final String AUTH_NO_PRIV_SECURITY_LEVEL = "AuthNoPriv";
    public static final String AUTH_PRIV_SECURITY_LEVEL = "AuthPriv";

    public static final String ADD_NODE = "addNode";
    public static final String ADD_ADDR_RANGE = "addrRange";

    /**
     * Numeric version codes are kept apart from the string labels above, and this class does no
     * mapping between the two sets.
     */
    public static final int V1_SNMP_NUM = 0;
    public static final int V2C_SNMP_NUM = 1;
    public static final int V3_SNMP_NUM = 3;

    /**
     * Authentication codes and privacy codes are all distinct from each other, so a single code is
     * never shared by both groups.
     */
    public static final int NO_AUTH = 0x14;
    public static final int SHA_AUTH_NUM = 0x16;

    public static final int NO_PRIV = 0x33;
    public static final int DES_NUM = 0x32;
    public static final int AES_NUM = 0x31;
    public static final int AES128_NUM = 0x30;


    /**
     * Byte-typed security levels, which match the three string security levels above by name only.
     */
    public static final byte NO_AUTH_NO_PRIV = 0x00;
    public static final byte AUTH_NO_PRIV = 0x01;
    public static final byte AUTH_PRIV = 0x03;

    /**
     * Discover method
     */
    public static final int SNMP_DISCOVERY = 0;
    /**
     * Method codes carry on from SNMP_DISCOVERY, giving 0, 1 and 2.
     */
    public static final int ICMP_DISCOVERY = 1;
    public static final int MANUAL_ADD_DISCOVERY = 2;

    /**
     * Property type
     */
    public static final String SNMP_DISCOVERED_NODE = "snmpDiscoveredNode";
    /**
     * Property type keys, held as plain strings.
     */
    public static final String IS_DEVICE_POLLING = "isDevicePolling";
    public static final String ICMP_DISCOVERED_NODE = "icmpDiscoveredNode";
    public static final String MANUAL_ADD_NODE = "manualAddNode";

    public static final String DISCOVERY_POLICY = "discoveryPolicy";

    /**
     * Property value type
     */
    public static final int INTEGER = 1;
    /**
     * Value-type codes 1 and 2 say whether a property value is read as an integer or as a string.
     */
    public static final int STRING = 2;

    /**
     * Property type format
     */
    public static final String DISCOVERY_POLICY_NAME = "discoveryPolicyName";
    public static final String DISCOVERY_STYLE = "discoveryStyle";
    public static final String DISCOVERY_TYPE = "discoveryType";
    public static final String START_IP = "startIP";
    public static final String END_IP = "endIP";
    public static final String NET_MASK = "netmask";
    public static final String DISCOVERY_STATUS = "discoveryStatus";
    public static final String DISCOVERY_RESULT = "discoveryResult";

    public static final String ASC = "asc";
    public static final String DESC = "desc";

    /**
     * These three values end in an underscore and REFRESH_OPERATION_UUID does not, so only these
     * three leave a separator before any text added after them.
     */
    public static final String DISC_STATUS_UUID = "disc_status_";
    public static final String DISC_UNIQUE_UUID = "disc_unique_";
    public static final String REFRESH_OPERATION_UUID = "refreshOperationUuid";
    public static final String DISCOVERY_POLICY_ID = "discoveryPolicyId_";

    /**
     * The main type of the discovery results:host and application
     */
    public static final String MAIN_TYPE_HOST = "Host_i18n";
    public static final String MAIN_TYPE_APPLICATION = "Application_Server_i18n";
}
