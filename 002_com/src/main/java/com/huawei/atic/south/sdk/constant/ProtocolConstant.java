package com.huawei.atic.south.sdk.constant;

/**
 * Keys of a node's management protocols (Node.getManagementProtocol).
 */
public final class ProtocolConstant {

    /** The SNMP settings (SnmpPara). */
    public static final String SNMP_PARA = "SnmpPara";

    /** The telnet or SSH settings (TelnetPara). */
    public static final String TELNET_PARA = "TelnetPara";

    private ProtocolConstant() {
    }
}
