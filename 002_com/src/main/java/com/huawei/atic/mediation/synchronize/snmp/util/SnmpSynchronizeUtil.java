/*
 * Sends SNMP requests to one device over UDP and returns the response variables as strings.
 * getMibStringValueFromAgent is the hub: it scales the timeout in the caller's SnmpPara, sends
 * through snmpv3Get (a USM user, with authentication and privacy chosen from protocol numbers) or
 * snmpv2Get (a community target), restores the timeout, and flattens the response. The other
 * public entry points wrap it. Each request opens its own Snmp session, waits for the reply or a
 * timeout, and closes the session in finally. Passwords and the community are decrypted just
 * before use.
 */
package com.huawei.atic.mediation.synchronize.snmp.util;

import com.hs.lego.core.base.constant.Module;
import com.hs.lego.core.sdk.base.dataprotect.util.DataProtectServiceConst;
import com.hs.lego.core.sdk.log.Log;
import com.hs.lego.core.sdk.log.LogFactory;
import com.huawei.atic.mediation.synchronize.snmp.model.SnmpSynchronizeParameter;
import com.huawei.atic.south.model.SnmpPara;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.ScopedPDU;
import org.snmp4j.Snmp;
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
import org.snmp4j.security.SecurityModels;
import org.snmp4j.security.SecurityProtocols;
import org.snmp4j.security.USM;
import org.snmp4j.security.UsmUser;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/**
 * SNMP协议同步公用类
 */
public class SnmpSynchronizeUtil {

    /** 日志 */
    private static final Log LOGGER = LogFactory.getInstance(Module.ATIC_CBB_SECNE);

    /**
     * The instance is created eagerly and shared. The class has no instance fields, so sharing it
     * carries no per-call state.
     */
    private static SnmpSynchronizeUtil instance = new SnmpSynchronizeUtil();

    /**
     * 以GETNEXT方式获取OID列表对应的值
     *
     * @param targetOidList 请求的OID列表
     * @param snmpSynchronizeParameter snmp同步请求参数
     * @return 只含一个String[]的列表，数组元素依次为请求的OID对应的值
     */
    public List<String[]> getMibValueFromAgent(List<String> targetOidList,
        SnmpSynchronizeParameter snmpSynchronizeParameter) {
        // With GETNEXT, each value belongs to the lexicographic successor of a requested OID, not
        // to the OID itself. All values go into one array inside a one-element list; a timeout or
        // error gives a list holding one empty array.
        List<String> snmpResult = getMibStringValueFromAgent(targetOidList, snmpSynchronizeParameter,
            PDU.GETNEXT);
        String[] tmpResult = new String[snmpResult.size()];
        snmpResult.toArray(tmpResult);
        List<String[]> result = new ArrayList<String[]>();

        result.add(tmpResult);

        return result;
    }

    /**
     * 以GETNEXT方式调用getMibStringValueFromAgent
     *
     * @param targetOidList 请求的OID列表
     * @param snmpSynchronizeParameter snmp同步请求参数
     * @return List<String>的列表：[f1,f2,f3..fn] 字段描述都为oid列表对应的值
     */
    public List<String> getMibResponseFromAgent(List<String> targetOidList,
        SnmpSynchronizeParameter snmpSynchronizeParameter) {
        // Returns the same values as getMibValueFromAgent, but as a flat list in request order.
        return getMibStringValueFromAgent(targetOidList, snmpSynchronizeParameter, PDU.GETNEXT);
    }

    /**
     * 按snmp版本发送请求，返回字符串形式的结果
     *
     * @param targetOidList 请求的OID列表
     * @param snmpSynchronizeParameter snmp同步请求参数
     * @param pduType PDU类型
     * @return List<String>的列表：[f1,f2,f3..fn] 字段描述都为oid列表对应的值
     */
    public List<String> getMibStringValueFromAgent(List<String> targetOidList,
        SnmpSynchronizeParameter snmpSynchronizeParameter, int pduType) {
        LOGGER.info("input targetOidList is : " + targetOidList);

        // 从snmpSynchronizeParameter中获得snmp相关参数 返回一个SnmpPara对象 封装了snmp协议的相关参数
        SnmpPara snmpPara = snmpSynchronizeParameter.getSnmpPara();

        // 请求期间临时将超时时间乘以1000，请求结束后恢复原值
        int timeout = snmpPara.getTimeout();
        LOGGER.info("time out value is: " + timeout + " ms");

        // The timeout is multiplied in the shared SnmpPara itself, because createUserTarget and
        // createCommunityTargetOfV2Snmp copy it from there; for example 3 becomes 3000. Other
        // holders of the same object see the scaled value until it is restored.
        snmpPara.setTimeout(timeout * 1000);

        ResponseEvent response = null;
        // Version 3 goes through USM; every other version number takes the community path.
        if (snmpPara.getVersion() == 3) {
            // 调用snmpv3Get方法获得response
            response = snmpv3Get(targetOidList, snmpSynchronizeParameter, pduType);
        }
        else {
            // 调用snmpv2Get方法获得response
            response = snmpv2Get(targetOidList, snmpSynchronizeParameter, pduType);

        }

        // The original value is put back so that repeated calls do not compound the scaling (3,
        // then 3000, then 3000000).
        snmpPara.setTimeout(timeout);

        // A null event means an IOException occurred in the send path. The returned EMPTY_LIST is
        // immutable, unlike the list from getSnmpStringResultByResponse, so callers must not add
        // to it.
        if (null == response) { return Collections.EMPTY_LIST; }

        // 调用getSnmpStringResultByResponse 将response中VariableBinding对象的variable属性取出加入到snmpResult中
        return getSnmpStringResultByResponse(response);
    }

    /**
     * 检查snmp是否可达，不可达返回false
     *
     * @param ipAddress ip地址
     * @param snmpPara snmp相关参数
     * @return snmp是否可达
     */
    public boolean isSnmpReachable(String ipAddress, SnmpPara snmpPara) {
        SnmpSynchronizeParameter snmpSynPara = new SnmpSynchronizeParameter();
        snmpSynPara.setDeviceIp(ipAddress);
        snmpSynPara.setSnmpPara(snmpPara);
        // 公共OID(sysObjectID),用于检查snmp是否通达
        String[] targetOidArray = {"1.3.6.1.2.1.1.2.0"};
        // GETNEXT on sysObjectID.0 returns the value of whatever OID the agent holds next, so any
        // agent that answers counts.
        List<String> result = getMibStringValueFromAgent(Arrays.asList(targetOidArray), snmpSynPara, PDU.GETNEXT);
        // Reachability needs exactly one non-empty value. A timeout, an error status or an IO
        // failure each yield an empty list and therefore false.
        if ((result != null) && (result.size() == 1) && (result.get(0).length() > 0)) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * @param snmp snmp参数信息
     * @return {@link OID}
     */
    public OID getSnmpAuthProtocolOID(SnmpPara snmp) {
        // 20 maps to MD5 and 22 to SHA. Any other number returns null, which snmpv3Get treats as
        // no authentication.
        int authProtocolNum = snmp.getAuthProtocolNum();

        if (authProtocolNum == 20) { return AuthMD5.ID;  /*MD5算法 */
        }

        else  if (authProtocolNum == 22)  { return AuthSHA.ID; }/*SHA算法 */
        return null;
    }

    /**
     * @param snmp snmp参数信息
     * @return {@link OID}
     */
    public OID getSnmpPrivateProtocolOID(SnmpPara snmp) {
        // 50 maps to DES, 48 to AES128 and 49 to AES256. Any other number returns null, which
        // snmpv3Get treats as no privacy when authentication is set.
        int privateProtocolNum = snmp.getEncryptProtocolNum();
        if (privateProtocolNum == 50) { return PrivDES.ID; /* DES算法 */
        }else if (privateProtocolNum == 48) {
             /**
             * AES128算法
             */
            return PrivAES128.ID;
        }else if (privateProtocolNum == 49) {
             /**
             * AES256算法
             */
            return PrivAES256.ID;
        }
        return null;
    }

    /**
     * @param value 需要转换为OctetString的字符串
     * @return {@link OctetString}
     */
    public OctetString getOctString(String value) {
        // Null passes through, so UsmUser and the targets receive null rather than an empty octet
        // string.
        if (value != null) { return new OctetString(value); }

        return null;
    }

    /**
     * 创建{@link UserTarget}对象
     * 
     * @param snmpPara snmp参数信息
     * @param ipAddress ip地址
     * @return {@link UserTarget}
     */
    public UserTarget createUserTarget(SnmpPara snmpPara, String ipAddress) {
        UserTarget target = new UserTarget();
        // The address string is the IP, a slash and the port, as UdpAddress parses it.
        Address targetaddress = new UdpAddress(ipAddress + "/" + snmpPara.getPort());

        target.setAddress(targetaddress);
        target.setRetries(snmpPara.getRetries());
        // When reached through getMibStringValueFromAgent, this timeout has already been
        // multiplied by 1000.
        target.setTimeout(snmpPara.getTimeout());
        target.setVersion(snmpPara.getVersion());
        // This security name must match the name under which snmpv3Get registers the user with
        // USM.
        target.setSecurityName(getOctString(snmpPara.getSecurityName()));

        return target;
    }

    /**
     * 创建{@link UsmUser}对象
     * 
     * @param snmpPara snmp参数信息
     * @return {@link UsmUser}
     */
    public UsmUser createUsmUser(SnmpPara snmpPara) {
        String authPwd = null;
        String encryPwd = null;
        // Stored passwords are decrypted only when present; an absent password stays null, so
        // UsmUser gets no passphrase for it.
        if (null != snmpPara.getAuthPwd()) {
            authPwd = DataProtectServiceConst.sdpDecryptLocalBuffer(snmpPara.getAuthPwd()).toString();
        }
        if (null != snmpPara.getEncryptPwd()) {
            encryPwd = DataProtectServiceConst.sdpDecryptLocalBuffer(snmpPara.getEncryptPwd()).toString();
        }

        return new UsmUser(getOctString(snmpPara.getSecurityName()), getSnmpAuthProtocolOID(snmpPara),
            getOctString(authPwd), getSnmpPrivateProtocolOID(
            snmpPara), getOctString(encryPwd));
    }

    /**
     * snmpv3 get操作
     * 
     * @param targetOidList targetOid列表
     * @param snmpSynchronizeParameter {@link SnmpSynchronizeParameter}
     * @param pduType PDU类型
     * @return 响应事件，发生IO异常时返回null
     */
    public ResponseEvent snmpv3Get(List<String> targetOidList, SnmpSynchronizeParameter snmpSynchronizeParameter,
        int pduType) {
        Snmp snmp = null;
        try {
            SnmpPara snmpPara = snmpSynchronizeParameter.getSnmpPara();

            // 创建一个Snmp实例，不用设置监听端口
            snmp = new Snmp(new DefaultUdpTransportMapping());

            // 这个针对v3的版本，v2是不需要的。
            USM usm = new USM(SecurityProtocols.getInstance(), new OctetString(MPv3.createLocalEngineID()), 0);

            // The new USM goes into the process-wide SecurityModels singleton, and this
            // registration is repeated on every v3 call.
            SecurityModels.getInstance().addSecurityModel(usm);

            UsmUser user = createUsmUser(snmpPara);

            // 将USM实例的User安全级别对象存放于snmp实例中
            if (snmpPara.getContextEngineId() != null) {
                // The user is keyed by security name, together with the configured engine ID when
                // there is one, or null otherwise.
                snmp.getUSM().addUser(getOctString(snmpPara.getSecurityName()),
                    getOctString(snmpPara.getContextEngineId()), user);
            }
            else {
                snmp.getUSM().addUser(getOctString(snmpPara.getSecurityName()), null, user);

            }

            // 开始监听响应
            snmp.listen();

            UserTarget target = createUserTarget(snmpPara, snmpSynchronizeParameter.getDeviceIp());

            // The level follows the protocol numbers. Without authentication it is noAuthNoPriv
            // whatever the privacy number is; with both it is authPriv, for example auth 22 with
            // privacy 48; with authentication alone it is authNoPriv.
            if (getSnmpAuthProtocolOID(snmpPara) == null) {
                target.setSecurityLevel(SecurityLevel.NOAUTH_NOPRIV);
            }
            else if (getSnmpPrivateProtocolOID(snmpPara) != null) {
                target.setSecurityLevel(SecurityLevel.AUTH_PRIV);
            }
            else {
                target.setSecurityLevel(SecurityLevel.AUTH_NOPRIV);
            }

            ScopedPDU pdu = new ScopedPDU();

            // 将相关的OID加入到请求的PDU实例中
            addOid2Pdu(pdu, targetOidList);
            // The caller chooses the PDU type; every entry point in this class passes GETNEXT.
            pdu.setType(pduType);
            // The context name and engine ID scope the request and are set only when configured.
            if (snmpPara.getContextName() != null) {
                pdu.setContextName(getOctString(snmpPara.getContextName()));
            }
            if (snmpPara.getContextEngineId() != null) {
                pdu.setContextEngineID(getOctString(snmpPara.getContextEngineId()));
            }

            // This waits for a reply until the target's timeout and retries run out. A timeout
            // returns an event with a null response rather than throwing.
            return snmp.send(pdu, target);
        }
        catch (IOException e) {
            // The IO failure is logged without its cause; null is returned after finally has
            // closed the session.
            LOGGER.error("snmp get v3 failed");
        }
        finally {
            // The session is closed on every path; after a successful send this is harmless,
            // because the reply has already been received.
            closeSnmp(snmp);
        }
        return null;
    }

    /**
     * 将相关的OID加入到请求的PDU实例中
     * 
     * @param pdu {@link PDU}
     * @param targetOidList snmp相关参数
     */
    public void addOid2Pdu(PDU pdu, List<String> targetOidList) {

        // Bindings follow list order, and the string results keep that same order, which is the
        // only link from a value back to its OID.
        for (String oidValue : targetOidList) {
            pdu.add(new VariableBinding(new OID(oidValue)));

        }
    }

    /**
     * 获得实际response中的snmp模块获取的数据
     * 
     * @param responseEvent
     *            ResponseEvent：snmp模块的响应信息
     * @return Map<String, String>：key为VariableBinding对象的oid字符串，
     *         value为VariableBinding对象的variable字符串
     */
    public Map<String, String> getSnmpResultByResponse(ResponseEvent responseEvent) {
        Map<String, String> snmpResult = new HashMap<String, String>();
        // A null response PDU means the request timed out.
        PDU response = responseEvent.getResponse();
        if (response == null) {
            LOGGER.info("TimeOut...:");

        }
        else {
            // A non-zero error status discards every binding, so the returned map is empty.
            if (response.getErrorStatus() == 0) {
                Vector<? extends VariableBinding> vbs = (Vector<? extends VariableBinding>) response
                    .getVariableBindings();
                for (Iterator<? extends VariableBinding> i = vbs.iterator(); i.hasNext();) {
                    VariableBinding vb = i.next();

                    // The keys are the OIDs in the response; under GETNEXT these are successor
                    // OIDs. A repeated OID overwrites the earlier entry.
                    snmpResult.put(vb.getOid().toString(), vb.getVariable().toString());
                }

            }
            else {
                LOGGER.info("Error:" + response.getErrorStatusText());
            }
        }

        return snmpResult;

    }

    /**
     * 返回字符串结果的封装
     *
     * @param responseEvent
     *            ResponseEvent：snmp模块的响应信息
     * @return 将response信息中的值变成List<String>返回，格式如：[值1，值2，值3，值4]，
     *         如果响应超时或出错，返回空列表
     */
    public List<String> getSnmpStringResultByResponse(ResponseEvent responseEvent) {
        // Unlike the map version, this keeps order and duplicates but drops the OIDs, so callers
        // must match values by position.
        List<String> result = new ArrayList<String>();
        PDU response = responseEvent.getResponse();

        if (response == null) {
            LOGGER.info("TimeOut...:");

        }
        else {
            if (response.getErrorStatus() == 0) {
                Vector<? extends VariableBinding> vbs = (Vector<? extends VariableBinding>) response
                    .getVariableBindings();
                for (Iterator<? extends VariableBinding> i = vbs.iterator(); i.hasNext();) {
                    VariableBinding vb = i.next();

                    // SNMPv2 exception values such as endOfMibView arrive as normal bindings and
                    // become their text name, so they count as non-empty values.
                    result.add(vb.getVariable().toString());
                }

            }
            else {
                LOGGER.info("Error:" + response.getErrorStatusText());
            }
        }
        return result;
    }

    /**
     * 创建{@link CommunityTarget}对象
     * 
     * @param snmpPara snmp参数信息
     * @param ipAddress ip地址
     * @return {@link CommunityTarget}
     */
    public CommunityTarget createCommunityTargetOfV2Snmp(SnmpPara snmpPara, String ipAddress) {
        // v1/v2c版本使用团体名访问的目标
        CommunityTarget comtarget = new CommunityTarget();
        // The read community is stored encrypted and is decrypted on each call.
        StringBuffer readComm = DataProtectServiceConst.sdpDecryptLocalBuffer(snmpPara.getReadComm());
        OctetString community = getOctString(readComm.toString());

        comtarget.setCommunity(community);
        // Only an exact version1 stays v1; every other number, 3 included, becomes v2c here.
        if (snmpPara.getVersion() == SnmpConstants.version1) {
            comtarget.setVersion(SnmpConstants.version1);
        }
        else {
            comtarget.setVersion(SnmpConstants.version2c);
        }

        Address targetaddress = new UdpAddress(ipAddress + "/" + snmpPara.getPort());

        comtarget.setAddress(targetaddress);

        comtarget.setRetries(snmpPara.getRetries());

        // When reached through getMibStringValueFromAgent, this timeout is already scaled by 1000.
        comtarget.setTimeout(snmpPara.getTimeout());

        return comtarget;
    }

    /**
     * 针对v1,v2公用的方法，通过udp发送snmp请求
     * 
     * @param targetOidList targetOid列表
     * @param snmpSynchronizeParameter {@link SnmpSynchronizeParameter}
     * @param pduType PDU类型
     * @return 响应事件，发生IO异常时返回null
     */
    public ResponseEvent snmpv2Get(List<String> targetOidList, SnmpSynchronizeParameter snmpSynchronizeParameter,
        int pduType) {
        Snmp snmp = null;
        try {
            LOGGER.info("input targetOidList is(v2) : " + targetOidList);
            SnmpPara snmpPara = snmpSynchronizeParameter.getSnmpPara();
            // 创建一个Snmp实例，不用设置监听端口
            snmp = new Snmp(new DefaultUdpTransportMapping());
            // listen starts the transport so the reply can be received. No local port is fixed, so
            // an ephemeral port is used.
            snmp.listen();

            CommunityTarget comtarget = createCommunityTargetOfV2Snmp(snmpPara, snmpSynchronizeParameter.getDeviceIp());
            PDU pdu = new PDU();
            // 将相关的OID加入到请求的PDU实例中
            addOid2Pdu(pdu, targetOidList);
            pdu.setType(pduType);

            // This waits in the same way as the v3 send: a timeout gives an event with a null
            // response.
            return snmp.send(pdu, comtarget);

        }
        catch (IOException e) {
            LOGGER.error("snmp get v2 failed: ", e);
        }
        finally {
            closeSnmp(snmp);
        }

        return null;

    }

    private static void closeSnmp(Snmp snmp) {
        // snmp is null when the Snmp or transport constructor threw before assignment.
        if (snmp == null) {
            return;
        }
        try {
            // Close errors are logged and not rethrown, so they cannot replace the request's
            // result.
            snmp.close();
        }
        catch (IOException e) {
            LOGGER.error("snmp close failed");
        }
    }

    public static SnmpSynchronizeUtil getInstance() {
        return instance;

    }

}
