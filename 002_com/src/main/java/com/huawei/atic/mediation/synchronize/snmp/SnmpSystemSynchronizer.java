/*
 * Reads three system-group values from a device in one SNMP GET and copies them onto the managed
 * object through populateMoPropertyValue from AbstractSynchronizer. MIB_PROPERTIES is the only
 * source of the OIDs, property names and types.
 */
package com.huawei.atic.mediation.synchronize.snmp;

import com.hs.lego.cbb.resource.sdk.model.ManagedObject;
import com.huawei.atic.mediation.synchronize.AbstractSynchronizer;
import com.huawei.atic.mediation.synchronize.snmp.model.SnmpSynchronizeParameter;
import com.huawei.atic.mediation.synchronize.snmp.util.SnmpSynchronizeUtil;

import java.util.ArrayList;
import java.util.List;

import org.snmp4j.PDU;

/**
 * 同步SNMP system组：sysDescr、sysObjectID、sysName设置到MO的同名属性
 */
public class SnmpSystemSynchronizer extends AbstractSynchronizer {

    /** OID、MO属性名、属性类型 */
    private static final String[][] MIB_PROPERTIES = {
        {"1.3.6.1.2.1.1.1.0", "sysDescr", "java.lang.String"},
        {"1.3.6.1.2.1.1.2.0", "sysOid", "java.lang.String"},
        {"1.3.6.1.2.1.1.5.0", "sysName", "java.lang.String"}};

    /**
     * A device that does not answer leaves the MO as it was.
     */
    @Override
    public void synchronize(ManagedObject managedObject, SnmpSynchronizeParameter parameter) {
        // OIDs are sent in table order and the reply is read back by the same index, so each row
        // of the table must keep its OID, name and type together.
        List<String> oids = new ArrayList<String>();
        for (String[] property : MIB_PROPERTIES) {
            oids.add(property[0]);
        }
        List<String> values = SnmpSynchronizeUtil.getInstance().getMibStringValueFromAgent(oids, parameter, PDU.GET);
        // A reply with any other count, short or empty, also leaves the MO unchanged instead of
        // setting only some properties.
        if (values.size() != MIB_PROPERTIES.length) {
            LOGGER.warn("no system group from " + parameter.getDeviceIp());
            return;
        }
        for (int i = 0; i < MIB_PROPERTIES.length; i++) {
            populateMoPropertyValue(values.get(i), MIB_PROPERTIES[i][2], MIB_PROPERTIES[i][1], managedObject);
        }
    }
}
