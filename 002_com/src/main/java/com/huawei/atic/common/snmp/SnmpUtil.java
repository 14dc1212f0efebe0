/*
 * Wraps snmp4j reads: a GET of one or several OIDs, and a column-wise table walk returned either
 * as text rows or as raw TableEvents. Each call opens its own UDP session with open, builds the
 * request with newPdu and the destination with target, and closes the session before returning.
 * The version of the parameters decides everything: v1 and v3 are kept, any other value is sent as
 * v2c, and v3 brings its own user table. Community strings and v3 passwords are stored encrypted
 * and decrypted only when used.
 */
package com.huawei.atic.common.snmp;

import com.hs.lego.core.sdk.base.dataprotect.util.DataProtectServiceConst;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.snmp4j.CommunityTarget;
import org.snmp4j.MessageDispatcher;
import org.snmp4j.PDU;
import org.snmp4j.ScopedPDU;
import org.snmp4j.Snmp;
import org.snmp4j.Target;
import org.snmp4j.UserTarget;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.mp.MPv3;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.security.AuthMD5;
import org.snmp4j.security.AuthSHA;
import org.snmp4j.security.PrivAES128;
import org.snmp4j.security.PrivAES256;
import org.snmp4j.security.PrivDES;
import org.snmp4j.security.SecurityLevel;
import org.snmp4j.security.SecurityProtocols;
import org.snmp4j.security.USM;
import org.snmp4j.security.UsmUser;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;
import org.snmp4j.util.DefaultPDUFactory;
import org.snmp4j.util.TableEvent;
import org.snmp4j.util.TableUtils;

/**
 * SNMP读操作：GET单个/多个OID，按列读取表格。
 * 版本0为v1，3为v3（USM），其他按v2c发送；超时时间单位为秒；团体字和v3密码为加密保存的值。
 */
public final class SnmpUtil {

    /**
     * Converts the timeout from seconds to milliseconds.
     */
    private static final int MILLIS = 1000;

    private static final int AUTH_SHA = 22;

    private static final int PRIV_DES = 50;

    private static final int PRIV_AES256 = 49;

    private static final int PRIV_AES128 = 48;

    static {
        // Registers snmp4j's standard authentication and privacy protocols once, when the class is
        // loaded, so the v3 users built later can resolve them.
        SecurityProtocols.getInstance().addDefaultProtocols();
    }

    private SnmpUtil() {
    }

    /**
     * GET一个OID
     * @return 值的文本；无应答或无此对象时为null
     */
    public static String snmpGet(SnmpParameter para, String oid) throws IOException {
        List<String> oids = new ArrayList<String>();
        oids.add(oid);
        // Always one element, so get(0) cannot fail.
        return snmpGetList(para, oids).get(0);
    }

    /**
     * GET多个OID
     * @return 与OID顺序一致的值文本，无应答或无此对象的位置为null
     */
    public static List<String> snmpGetList(SnmpParameter para, List<String> oids) throws IOException {
        List<String> values = new ArrayList<String>();
        // Each call opens its own session; the finally block closes it on every path.
        Snmp snmp = open(para);
        try {
            // All OIDs go in one request, so one reply answers them all.
            PDU pdu = newPdu(para);
            pdu.setType(PDU.GET);
            for (String oid : oids) {
                pdu.add(new VariableBinding(new OID(oid)));
            }
            // On timeout the event carries a null response and every position stays null.
            ResponseEvent event = snmp.send(pdu, target(para));
            PDU response = (null == event) ? null : event.getResponse();
            for (int i = 0; i < oids.size(); i++) {
                String value = null;
                // An error status, such as a v1 noSuchName, makes every value null, not just the
                // failing one.
                if (null != response && PDU.noError == response.getErrorStatus() && i < response.size()) {
                    VariableBinding vb = response.get(i);
                    // Exception values such as noSuchObject, noSuchInstance or endOfMibView become
                    // null at their position.
                    if (!vb.getVariable().isException()) {
                        value = vb.getVariable().toString();
                    }
                }
                values.add(value);
            }
            return values;
        } finally {
            snmp.close();
        }
    }

    /**
     * 按列读取表格
     * @return 每行一个数组，列顺序与oids一致，缺少的列为null
     * @throws IOException 表格读取出错或超时
     */
    public static List<String[]> snmpGetTable(SnmpParameter para, String[] oids) throws IOException {
        List<String[]> rows = new ArrayList<String[]>();
        for (TableEvent event : snmpGetTableOrigial(para, oids)) {
            // One failed row, such as a timeout, fails the whole table instead of returning a
            // partial result.
            if (event.isError()) {
                throw new IOException("snmp table walk failed: " + event.getErrorMessage());
            }
            VariableBinding[] columns = event.getColumns();
            String[] row = new String[oids.length];
            // Example: with two column OIDs and a row index that only the first column has, the
            // row is {"x", null}.
            for (int i = 0; i < row.length && null != columns && i < columns.length; i++) {
                row[i] = (null == columns[i]) ? null : columns[i].getVariable().toString();
            }
            rows.add(row);
        }
        return rows;
    }

    /**
     * 按列读取表格，返回snmp4j的原始结果（v1用GETNEXT，其他版本用GETBULK）
     */
    public static List<TableEvent> snmpGetTableOrigial(SnmpParameter para, String[] oids) throws IOException {
        Snmp snmp = open(para);
        try {
            final SnmpParameter p = para;
            // A custom factory so table requests carry the v3 scoped PDU with its context, as GETs
            // do.
            TableUtils utils = new TableUtils(snmp, new DefaultPDUFactory() {
                @Override
                public PDU createPDU(Target target) {
                    PDU pdu = newPdu(p);
                    // v1 has no GETBULK, so it walks with GETNEXT.
                    pdu.setType(SnmpConstants.version1 == target.getVersion() ? PDU.GETNEXT : PDU.GETBULK);
                    return pdu;
                }
            });
            OID[] columns = new OID[oids.length];
            for (int i = 0; i < oids.length; i++) {
                columns[i] = new OID(oids[i]);
            }
            // Null lower and upper bounds walk the whole table; the call returns only when the
            // walk is done, so the session can be closed afterwards.
            return utils.getTable(target(para), columns, null, null);
        } finally {
            snmp.close();
        }
    }

    /**
     * Example: version 1 is sent as v2c, while v1 and v3 are kept as given.
     */
    private static int version(SnmpParameter para) {
        if (SnmpConstants.version1 == para.getVersion() || SnmpConstants.version3 == para.getVersion()) {
            return para.getVersion();
        }
        return SnmpConstants.version2c;
    }

    private static PDU newPdu(SnmpParameter para) {
        // Only v3 needs a scoped PDU; context name and engine id are set only when present.
        if (SnmpConstants.version3 != version(para)) {
            return new PDU();
        }
        ScopedPDU pdu = new ScopedPDU();
        if (null != para.getContextName()) {
            pdu.setContextName(new OctetString(para.getContextName()));
        }
        if (null != para.getContextEngineId()) {
            pdu.setContextEngineID(new OctetString(para.getContextEngineId()));
        }
        return pdu;
    }

    private static Snmp open(SnmpParameter para) throws IOException {
        // The transport binds a local UDP port of its own for each session.
        Snmp snmp = new Snmp(new DefaultUdpTransportMapping());
        if (SnmpConstants.version3 == version(para)) {
            // 每次使用自己的USM，不与其他SNMP会话共享用户表
            USM usm = new USM(SecurityProtocols.getInstance(), new OctetString(MPv3.createLocalEngineID()), 0);
            // The dispatcher keeps a model it already has, so its default MPv3 (over the shared,
            // possibly empty, security models) is removed before this one goes in.
            MessageDispatcher dispatcher = snmp.getMessageDispatcher();
            dispatcher.removeMessageProcessingModel(dispatcher.getMessageProcessingModel(MPv3.ID));
            dispatcher.addMessageProcessingModel(new MPv3(usm));
            OctetString name = new OctetString(para.getSecurityName());
            // A null password stays null, giving a user without that key.
            usm.addUser(name, new UsmUser(name, authProtocol(para), secret(para.getAuthPwd()), privProtocol(para),
                    secret(para.getEncryptPwd())));
        }
        // Without listen, no responses would be received.
        snmp.listen();
        return snmp;
    }

    private static Target target(SnmpParameter para) {
        Target target;
        if (SnmpConstants.version3 == version(para)) {
            UserTarget user = new UserTarget();
            user.setSecurityName(new OctetString(para.getSecurityName()));
            // A v3 target is always authenticated; it is encrypted only when privProtocol knows
            // the configured number.
            user.setSecurityLevel(null == privProtocol(para) ? SecurityLevel.AUTH_NOPRIV : SecurityLevel.AUTH_PRIV);
            target = user;
        } else {
            CommunityTarget community = new CommunityTarget();
            // The community is decrypted here and held only by this target.
            community.setCommunity(secret(para.getReadComm()));
            target = community;
        }
        target.setVersion(version(para));
        target.setAddress(new UdpAddress(para.getDeviceIp() + "/" + para.getPort()));
        // The cast comes before the multiplication, so a large seconds value cannot overflow int:
        // 3 seconds become 3000 ms.
        target.setTimeout((long) para.getTimeout() * MILLIS);
        target.setRetries(para.getRetries());
        return target;
    }

    private static OID authProtocol(SnmpParameter para) {
        // Any number other than AUTH_SHA selects MD5.
        return AUTH_SHA == para.getAuthProtocolNum() ? AuthSHA.ID : AuthMD5.ID;
    }

    private static OID privProtocol(SnmpParameter para) {
        switch (para.getEncryptProtocolNum()) {
            case PRIV_DES:
                return PrivDES.ID;
            case PRIV_AES256:
                return PrivAES256.ID;
            case PRIV_AES128:
                return PrivAES128.ID;
            // An unknown number means no privacy, so target chooses AUTH_NOPRIV.
            default:
                return null;
        }
    }

    private static OctetString secret(String encrypted) {
        if (null == encrypted) {
            return null;
        }
        // The stored value is decrypted locally before going into the OctetString.
        return new OctetString(DataProtectServiceConst.sdpDecryptLocal(encrypted));
    }
}
