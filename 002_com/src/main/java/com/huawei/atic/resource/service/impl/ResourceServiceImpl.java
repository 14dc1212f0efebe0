/*
 * MoRecordDao is the only store. Every read goes through toNode, which builds a new Node and
 * attaches copies of the SNMP and telnet rows. Every write goes through copyToRecord, which copies
 * only the fields the MO's runtime type has. Adds and updates are announced on the message center
 * after the database write, with the MO's moId already set. The DAO, user manager and message
 * center are injected through setters and must all be set before use.
 */
package com.huawei.atic.resource.service.impl;

import com.hs.lego.cbb.resource.sdk.model.ManagedObject;
import com.hs.lego.cbb.resource.sdk.model.TopoObject;
import com.hs.lego.cbb.resource.sdk.model.TopoObjectQueryCondition;
import com.hs.lego.cbb.resource.sdk.service.IDataExplore;
import com.hs.lego.cbb.user.sdk.model.User;
import com.hs.lego.cbb.user.sdk.service.IUserMgr;
import com.hs.lego.comm.internal.jms.IMessageCenter;
import com.hs.lego.core.base.constant.Module;
import com.hs.lego.core.mediation.nepoll.PollPlugin;
import com.hs.lego.core.sdk.base.dataprotect.util.DataProtectServiceConst;
import com.hs.lego.core.sdk.exception.LegoCheckedException;
import com.hs.lego.core.sdk.log.Log;
import com.hs.lego.core.sdk.log.LogFactory;
import com.huawei.atic.comm.south.ssh.Ssh2Connector;
import com.huawei.atic.comm.south.telnet.TelnetConnector;
import com.huawei.atic.comm.south.util.FtpUtil;
import com.huawei.atic.resource.dao.MoRecordDao;
import com.huawei.atic.resource.model.MoRecord;
import com.huawei.atic.resource.model.Node;
import com.huawei.atic.resource.sdk.service.IResourceService;
import com.huawei.atic.south.model.FtpPara;
import com.huawei.atic.south.model.Protocol;
import com.huawei.atic.south.model.SnmpPara;
import com.huawei.atic.south.model.TelnetPara;
import com.huawei.atic.south.sdk.constant.ProtocolConstant;

import java.util.ArrayList;
import java.util.List;

/**
 * The managed objects (MOs): each is stored as a MoRecord, and read back as a Node that carries
 * copies of its SNMP and telnet settings. Also the list of MOs a user sees, and the reachability
 * checks of the command line and FTP through the southbound clients.
 */
public class ResourceServiceImpl implements IResourceService, IDataExplore {

    private static final Log LOGGER = LogFactory.getInstance(Module.ATIC_CBB_SECNE);

    private MoRecordDao moRecordDao;

    private IUserMgr userMgr;

    private IMessageCenter messageCenter;

    @Override
    public Node getDeviceDetailInfo(Long moId) {
        // A null id returns null without a query, unlike getMoByMoId, whose primitive id cannot be
        // null.
        if (null == moId) {
            return null;
        }
        MoRecord record = moRecordDao.findById(moId);
        return null == record ? null : toNode(record);
    }

    @Override
    public ManagedObject getMoByIp(String ipAddress) {
        MoRecord record = moRecordDao.findByIp(ipAddress);
        return null == record ? null : toNode(record);
    }

    @Override
    public ManagedObject getMoByMoId(long moId, boolean withSubMo) {
        MoRecord record = moRecordDao.findById(moId);
        if (null == record) {
            return null;
        }
        Node node = toNode(record);
        // Without sub-MOs, the protocol copies that toNode just attached are dropped by clearing
        // the node's protocol map.
        if (!withSubMo) {
            node.getManagementProtocolMap().clear();
        }
        return node;
    }

    /**
     * Stores the MO's own properties; its protocols change through the discovery service.
     */
    @Override
    public void updateMo(ManagedObject mo) {
        // The stored row is read first, so moClass and the protocol ids keep their stored values
        // and only the copied fields change.
        MoRecord record = moRecordDao.findById(mo.getMoId());
        if (null == record) {
            // An unknown moId is only logged; nothing is stored and no message is sent.
            LOGGER.warn("updateMo: no managed object " + mo.getMoId());
            return;
        }
        copyToRecord(mo, record);
        moRecordDao.update(record);
        // Sent only after the update has been stored.
        messageCenter.sendMessage(PollPlugin.resourceMessage(PollPlugin.COMMAND_RES_UPDATE, mo, this));
    }

    /**
     * Stores a new MO and sets its moId; a Node's management protocols are stored as its own rows.
     */
    @Override
    public void addMoAndSubMoWithoutDelete(ManagedObject mo) {
        MoRecord record = new MoRecord();
        // The runtime class name is recorded here, so it is the only point that sets moClass.
        record.setMoClass(mo.getClass().getName());
        copyToRecord(mo, record);
        if (mo instanceof Node) {
            Node node = (Node) mo;
            // Each protocol is saved as its own new row and its id is kept on the record; a
            // missing protocol leaves the id null.
            record.setSnmpParaId(saveProtocol(node.getManagementProtocol(ProtocolConstant.SNMP_PARA)));
            record.setTelnetParaId(saveProtocol(node.getManagementProtocol(ProtocolConstant.TELNET_PARA)));
        }
        // Saving assigns the identity moId, which is then written back to the MO so that the
        // caller and the add message both carry it.
        moRecordDao.save(record);
        mo.setMoId(record.getMoId());
        messageCenter.sendMessage(PollPlugin.resourceMessage(PollPlugin.COMMAND_RES_ADD, mo, this));
    }

    /**
     * Logs in on the device's command line (telnet or SSH) and out again. A failed login throws
     * the southbound client's code.
     */
    @Override
    public boolean isTelnetReachable(String ipAddress, TelnetPara telnetPara) {
        // The stored password is decrypted first, whichever protocol is used.
        StringBuffer password = DataProtectServiceConst.sdpDecryptLocalBuffer(telnetPara.getLoginPwd());
        // A protocolType of 0 takes the telnet branch; every other value takes SSH.
        if (0 == telnetPara.getProtocolType()) {
            TelnetConnector connector = new TelnetConnector();
            try {
                connector.connect(ipAddress, telnetPara.getPort(), telnetPara.getAuthMode(), telnetPara.getLoginUser(),
                    password, telnetPara.getLoginTimeout(), telnetPara.getResponseTimeout());
            } catch (LegoCheckedException e) {
                // Already the expected exception type, so it is rethrown as is.
                throw e;
            } catch (Exception e) {
                // as the device service's command runs report a failed connect
                throw new LegoCheckedException(660010L, e);
            } finally {
                // Closed whether or not the login worked.
                connector.close();
            }
        } else {
            Ssh2Connector connector = new Ssh2Connector();
            // The host key from the settings is given to the client before it connects.
            connector.setHostKey(telnetPara.getHostKey());
            try {
                // An authMode of 0 is passed as 0 and any other value as 2; the private key
                // password is decrypted like the login password. Exceptions from the SSH client
                // pass through unwrapped.
                connector.connect(ipAddress, telnetPara.getPort(), telnetPara.getLoginUser(), password,
                    telnetPara.getUserPrivateKey(),
                    DataProtectServiceConst.sdpDecryptLocalBuffer(telnetPara.getPrivateKeyPwd()),
                    telnetPara.getLoginTimeout(), telnetPara.getResponseTimeout(),
                    0 == telnetPara.getAuthMode() ? 0 : 2);
            } finally {
                connector.close();
            }
        }
        // Reached only when connect did not throw, so the method never returns false; a failure
        // always shows as an exception.
        return true;
    }

    @Override
    public boolean isFtpReachable(FtpPara ftpPara) {
        return FtpUtil.isFtpReachable(ftpPara);
    }

    /**
     * An administrator, like a null user, sees every MO; another user only the MOs granted to him.
     */
    @Override
    public List<TopoObject> getDataList(TopoObjectQueryCondition condition) {
        // A null user id already means every MO, so an administrator is mapped onto that case.
        Long userId = condition.getUserId();
        if (null != userId) {
            User user = userMgr.getUserInfo(userId);
            // The admin flag is text, and "true" in any letter case counts; a user that cannot be
            // found is treated as not an admin.
            if (null != user && "true".equalsIgnoreCase(user.getIsAdmin())) {
                userId = null;
            }
        }
        List<TopoObject> list = new ArrayList<TopoObject>();
        // Each record becomes a Node, so the list holds only Nodes whatever the stored moClass.
        for (MoRecord record : moRecordDao.findList(userId, condition.getIsManaged())) {
            list.add(toNode(record));
        }
        return list;
    }

    private Long saveProtocol(Protocol protocol) {
        if (null == protocol) {
            return null;
        }
        // Cloned so the protocol passed in, which may be a template, is left unchanged. Clearing
        // the id makes save insert a new row, and the copy is marked as not a template.
        Protocol copy = protocol.clone();
        copy.setId(null);
        copy.setIsTemplate(false);
        // save returns the generated id, which is cast to Long.
        return (Long) moRecordDao.save(copy);
    }

    private Node toNode(MoRecord record) {
        // moClass is not read, so every record comes back as a Node.
        Node node = new Node();
        node.setMoId(record.getMoId());
        node.setName(record.getName());
        node.setStatus(record.getStatus());
        node.setManaged(record.isManaged());
        node.setDomainModelId(record.getDomainModelId());
        node.setDomainProductId(record.getDomainProductId());
        node.setIpAddress(record.getIpAddress());
        node.setMainType(record.getMainType());
        node.setSubType(record.getSubType());
        node.setSupportPing(record.isSupportPing());
        node.setType(record.getType());
        node.setSysDescr(record.getSysDescr());
        node.setSysName(record.getSysName());
        node.setSysOid(record.getSysOid());
        node.setDevOsVersion(record.getDevOsVersion());
        node.setDevLocation(record.getDevLocation());
        node.setDiscoveredTime(record.getDiscoveredTime());
        // Copies, so that what callers set on them (the host key, the node) is not stored.
        SnmpPara snmpPara = moRecordDao.getProtocol(SnmpPara.class, record.getSnmpParaId());
        if (null != snmpPara) {
            SnmpPara copy = (SnmpPara) snmpPara.clone();
            // Each copy points back at this new node and not at any earlier one.
            copy.setNode(node);
            node.addManagementProtocol(ProtocolConstant.SNMP_PARA, copy);
        }
        TelnetPara telnetPara = moRecordDao.getProtocol(TelnetPara.class, record.getTelnetParaId());
        if (null != telnetPara) {
            TelnetPara copy = (TelnetPara) telnetPara.clone();
            copy.setNode(node);
            node.addManagementProtocol(ProtocolConstant.TELNET_PARA, copy);
        }
        return node;
    }

    /**
     * The base ManagedObject fields are always copied; the rest are copied only when the runtime
     * type has them, so for a plain ManagedObject an existing record keeps its other stored
     * values.
     */
    private static void copyToRecord(ManagedObject mo, MoRecord record) {
        record.setName(mo.getName());
        record.setStatus(mo.getStatus());
        record.setManaged(mo.isManaged());
        record.setDomainModelId(mo.getDomainModelId());
        record.setDomainProductId(mo.getDomainProductId());
        if (mo instanceof TopoObject) {
            TopoObject topo = (TopoObject) mo;
            record.setIpAddress(topo.getIpAddress());
            record.setMainType(topo.getMainType());
            record.setSubType(topo.getSubType());
            record.setSupportPing(topo.getSupportPing());
            record.setType(topo.getType());
        }
        if (mo instanceof Node) {
            Node node = (Node) mo;
            record.setSysDescr(node.getSysDescr());
            record.setSysName(node.getSysName());
            record.setSysOid(node.getSysOid());
            record.setDevOsVersion(node.getDevOsVersion());
            record.setDevLocation(node.getDevLocation());
            record.setDiscoveredTime(node.getDiscoveredTime());
        }
    }

    public void setMoRecordDao(MoRecordDao moRecordDao) {
        this.moRecordDao = moRecordDao;
    }

    public void setUserMgr(IUserMgr userMgr) {
        this.userMgr = userMgr;
    }

    public void setMessageCenter(IMessageCenter messageCenter) {
        this.messageCenter = messageCenter;
    }
}
