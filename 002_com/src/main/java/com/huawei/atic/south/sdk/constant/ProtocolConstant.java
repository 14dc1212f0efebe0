package com.huawei.atic.south.sdk.constant;

/**
 * Keys of a node's management protocols (Node.getManagementProtocol): the full class name of the
 * protocol's settings, as the pages also use them.
 */
public final class ProtocolConstant {

    /** The SNMP settings (SnmpPara). */
    public static final String SNMP_PARA = "com.huawei.atic.south.model.SnmpPara";

    /** The telnet or SSH settings (TelnetPara). */
    public static final String TELNET_PARA = "com.huawei.atic.south.model.TelnetPara";

    private ProtocolConstant() {
    }
}
