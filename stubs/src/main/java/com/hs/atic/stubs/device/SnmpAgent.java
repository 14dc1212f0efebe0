/*
 * Stands in for: the SNMP agent of a managed network security device. It answers GET, GETNEXT and
 * GETBULK in v1 and v2c (read community) and v3 (one USM user, with the MD5/SHA authentication and
 * DES/AES-128/AES-256 privacy that the project maps), over the system group, ifTable, ifXTable
 * and the CPU/memory tables that the project's monitors read, all built from DeviceState.
 */
package com.hs.atic.stubs.device;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.MessageDispatcherImpl;
import org.snmp4j.MessageException;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.mp.CounterSupport;
import org.snmp4j.mp.MPv1;
import org.snmp4j.mp.MPv2c;
import org.snmp4j.mp.MPv3;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.mp.StatusInformation;
import org.snmp4j.security.AuthMD5;
import org.snmp4j.security.AuthSHA;
import org.snmp4j.security.PrivAES128;
import org.snmp4j.security.PrivAES256;
import org.snmp4j.security.PrivDES;
import org.snmp4j.security.SecurityModel;
import org.snmp4j.security.SecurityModels;
import org.snmp4j.security.SecurityProtocols;
import org.snmp4j.security.USM;
import org.snmp4j.security.UsmUser;
import org.snmp4j.smi.Counter32;
import org.snmp4j.smi.Counter64;
import org.snmp4j.smi.Gauge32;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.Null;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.TimeTicks;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

public final class SnmpAgent implements CommandResponder {

    private static final String IF_ENTRY = "1.3.6.1.2.1.2.2.1.";

    private static final String IFX_ENTRY = "1.3.6.1.2.1.31.1.1.1.";

    private static final String BOARD_USAGE = "1.3.6.1.4.1.2011.5.25.31.1.1.1.1.";

    private static final String CPU_USAGE = "1.3.6.1.4.1.2011.6.3.4.1.3.";

    private static final String MEM_SIZE = "1.3.6.1.4.1.2011.6.3.5.1.1.2.";

    private static final String MEM_FREE = "1.3.6.1.4.1.2011.6.3.5.1.1.3.";

    private final DeviceState state;

    private final Snmp snmp;

    /**
     * @param v3User the v3 user name, or null for none
     * @param auth MD5 or SHA (null: no authentication)
     * @param priv DES, AES128 or AES256 (null: no privacy)
     */
    public SnmpAgent(DeviceState state, String ip, int port, String v3User, String auth, String authPwd,
            String priv, String privPwd) throws IOException {
        this.state = state;
        SecurityProtocols.getInstance().addDefaultProtocols();
        SecurityProtocols.getInstance().addPrivacyProtocol(new PrivAES256());
        OctetString engineId = new OctetString(MPv3.createLocalEngineID(new OctetString("stand-in-" + port)));
        USM usm = new USM(SecurityProtocols.getInstance(), engineId, 0);
        if (null != v3User) {
            OID authOid = null == auth ? null : ("SHA".equalsIgnoreCase(auth) ? AuthSHA.ID : AuthMD5.ID);
            OID privOid = null;
            if ("DES".equalsIgnoreCase(priv)) {
                privOid = PrivDES.ID;
            } else if ("AES128".equalsIgnoreCase(priv)) {
                privOid = PrivAES128.ID;
            } else if ("AES256".equalsIgnoreCase(priv)) {
                privOid = PrivAES256.ID;
            }
            usm.addUser(new OctetString(v3User), new UsmUser(new OctetString(v3User), authOid,
                    null == authOid ? null : new OctetString(authPwd), privOid,
                    null == privOid ? null : new OctetString(privPwd)));
        }
        MessageDispatcherImpl dispatcher = new MessageDispatcherImpl();
        dispatcher.addMessageProcessingModel(new MPv1());
        dispatcher.addMessageProcessingModel(new MPv2c());
        dispatcher.addMessageProcessingModel(new MPv3(engineId.getValue(), null, SecurityProtocols.getInstance(),
                SecurityModels.getCollection(new SecurityModel[] {usm}), CounterSupport.getInstance()));
        snmp = new Snmp(dispatcher, new DefaultUdpTransportMapping(new UdpAddress(ip + "/" + port)));
        snmp.addCommandResponder(this);
        snmp.listen();
    }

    public void close() throws IOException {
        snmp.close();
    }

    @Override
    public void processPdu(CommandResponderEvent event) {
        PDU request = event.getPDU();
        if (null == request || !allowed(event)) {
            return;
        }
        boolean v1 = SnmpConstants.version1 == event.getMessageProcessingModel();
        SortedMap<OID, Variable> mib = mib();
        List<VariableBinding> answers = new ArrayList<VariableBinding>();
        int errorStatus = PDU.noError;
        int errorIndex = 0;
        List<? extends VariableBinding> asked = request.getVariableBindings();
        if (PDU.GETBULK == request.getType()) {
            int nonRepeaters = Math.min(Math.max(request.getNonRepeaters(), 0), asked.size());
            for (int i = 0; i < nonRepeaters; i++) {
                answers.add(next(mib, asked.get(i).getOid()));
            }
            List<OID> cursors = new ArrayList<OID>();
            for (int i = nonRepeaters; i < asked.size(); i++) {
                cursors.add(asked.get(i).getOid());
            }
            for (int r = 0; r < Math.max(request.getMaxRepetitions(), 1) && !cursors.isEmpty(); r++) {
                for (int c = 0; c < cursors.size(); c++) {
                    VariableBinding vb = next(mib, cursors.get(c));
                    answers.add(vb);
                    cursors.set(c, vb.getOid());
                }
            }
        } else {
            for (int i = 0; i < asked.size(); i++) {
                OID oid = asked.get(i).getOid();
                VariableBinding vb;
                if (PDU.GETNEXT == request.getType()) {
                    vb = next(mib, oid);
                } else if (PDU.GET == request.getType()) {
                    Variable value = mib.get(oid);
                    vb = new VariableBinding(oid, null == value ? Null.noSuchObject : value);
                } else {
                    // A SET, or any other type of request, is dropped here with no response at
                    // all, so the manager sees only a timeout; a standard SNMP agent answers a
                    // SetRequest, if only with an error status.
                    return;
                }
                if (v1 && vb.getVariable().isException() && PDU.noError == errorStatus) {
                    errorStatus = PDU.noSuchName;
                    errorIndex = i + 1;
                }
                answers.add(vb);
            }
        }
        PDU response = (PDU) request.clone();
        response.setType(PDU.RESPONSE);
        response.setErrorStatus(errorStatus);
        response.setErrorIndex(errorIndex);
        response.setVariableBindings(PDU.noError == errorStatus ? answers : request.getVariableBindings());
        event.setProcessed(true);
        try {
            event.getMessageDispatcher().returnResponsePdu(event.getMessageProcessingModel(),
                    event.getSecurityModel(), event.getSecurityName(), event.getSecurityLevel(), response,
                    event.getMaxSizeResponsePDU(), event.getStateReference(), new StatusInformation());
        } catch (MessageException e) {
            // The manager is gone; nothing to answer.
        }
    }

    /** v1 and v2c need the read community; v3 requests were already checked by the USM. */
    private boolean allowed(CommandResponderEvent event) {
        if (SnmpConstants.version3 == event.getMessageProcessingModel()) {
            return true;
        }
        return Arrays.equals(state.getReadCommunity().getBytes(), event.getSecurityName());
    }

    private static VariableBinding next(SortedMap<OID, Variable> mib, OID oid) {
        SortedMap<OID, Variable> tail = mib.tailMap(oid);
        for (Map.Entry<OID, Variable> e : tail.entrySet()) {
            if (e.getKey().compareTo(oid) > 0) {
                return new VariableBinding(e.getKey(), e.getValue());
            }
        }
        return new VariableBinding(oid, Null.endOfMibView);
    }

    /** The agent's objects as they stand now. */
    private SortedMap<OID, Variable> mib() {
        SortedMap<OID, Variable> mib = new TreeMap<OID, Variable>();
        long up = state.upMillis();
        put(mib, "1.3.6.1.2.1.1.1.0", new OctetString("Stand-in device " + state.getModel() + " Version "
                + state.getVersion()));
        put(mib, "1.3.6.1.2.1.1.2.0", new OID(state.getSysObjectId()));
        put(mib, "1.3.6.1.2.1.1.3.0", new TimeTicks(up / 10L));
        put(mib, "1.3.6.1.2.1.1.5.0", new OctetString(state.getSysName()));
        // the fixed disk (HOST-RESOURCES-MIB hrStorageTable) in 4096-byte units
        int unit = 4096;
        put(mib, "1.3.6.1.2.1.25.2.3.1.2.1", new OID("1.3.6.1.2.1.25.2.1.4"));
        put(mib, "1.3.6.1.2.1.25.2.3.1.4.1", new Integer32(unit));
        put(mib, "1.3.6.1.2.1.25.2.3.1.5.1", new Integer32((int) (state.getDiskBytes() / unit)));
        put(mib, "1.3.6.1.2.1.25.2.3.1.6.1", new Integer32((int) (state.getDiskUsedBytes() / unit)));
        List<DeviceState.Iface> ifaces = state.ifaces();
        put(mib, "1.3.6.1.2.1.2.1.0", new Integer32(ifaces.size()));
        for (DeviceState.Iface i : ifaces) {
            String idx = "." + i.index;
            long octets = i.octets(up);
            long packets = i.packets(up);
            put(mib, IF_ENTRY + "1" + idx, new Integer32(i.index));
            put(mib, IF_ENTRY + "2" + idx, new OctetString(i.name));
            put(mib, IF_ENTRY + "3" + idx, new Integer32(i.type));
            put(mib, IF_ENTRY + "5" + idx, new Gauge32(Math.min(i.speed, 4294967295L)));
            put(mib, IF_ENTRY + "8" + idx, new Integer32(i.speed > 0 ? 1 : 2));
            put(mib, IF_ENTRY + "10" + idx, new Counter32(octets & 0xFFFFFFFFL));
            put(mib, IF_ENTRY + "11" + idx, new Counter32(packets & 0xFFFFFFFFL));
            put(mib, IF_ENTRY + "12" + idx, new Counter32(packets / 100L & 0xFFFFFFFFL));
            put(mib, IF_ENTRY + "16" + idx, new Counter32(octets / 2L & 0xFFFFFFFFL));
            put(mib, IF_ENTRY + "17" + idx, new Counter32(packets / 2L & 0xFFFFFFFFL));
            put(mib, IF_ENTRY + "18" + idx, new Counter32(packets / 200L & 0xFFFFFFFFL));
            put(mib, IFX_ENTRY + "1" + idx, new OctetString(i.name));
            put(mib, IFX_ENTRY + "6" + idx, new Counter64(octets));
            put(mib, IFX_ENTRY + "7" + idx, new Counter64(packets));
            put(mib, IFX_ENTRY + "8" + idx, new Counter64(packets / 100L));
            put(mib, IFX_ENTRY + "9" + idx, new Counter64(packets / 100L));
            put(mib, IFX_ENTRY + "10" + idx, new Counter64(octets / 2L));
            put(mib, IFX_ENTRY + "11" + idx, new Counter64(packets / 2L));
            put(mib, IFX_ENTRY + "12" + idx, new Counter64(packets / 200L));
            put(mib, IFX_ENTRY + "13" + idx, new Counter64(packets / 200L));
        }
        long seconds = up / 1000L;
        for (DeviceState.Board b : state.boards()) {
            int cpu = (int) (5 + (seconds + b.slot * 7L) % 40);
            int mem = (int) (20 + (seconds / 10 + b.slot * 3L) % 30);
            put(mib, BOARD_USAGE + "5." + (16777216 + b.slot), new Integer32(cpu));
            put(mib, BOARD_USAGE + "7." + (16777216 + b.slot), new Integer32(mem));
            String idx = "0." + b.slot + ".0";
            long size = 4096L * 1024L * 1024L;
            put(mib, CPU_USAGE + idx, new Integer32(cpu));
            put(mib, MEM_SIZE + idx, new Gauge32(size / 1024L));
            put(mib, MEM_FREE + idx, new Gauge32(size / 1024L * (100 - mem) / 100L));
        }
        return mib;
    }

    private static void put(SortedMap<OID, Variable> mib, String oid, Variable value) {
        mib.put(new OID(oid), value);
    }
}
