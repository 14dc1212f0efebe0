package com.huawei.atic.nem.discover.service.impl;

import com.hs.lego.cbb.resource.sdk.model.ManagedObject;
import com.hs.lego.comm.internal.jms.IMessageCenter;
import com.hs.lego.core.base.constant.Module;
import com.hs.lego.core.mediation.nepoll.PollPlugin;
import com.hs.lego.core.sdk.comm.BatchOperation;
import com.hs.lego.core.sdk.comm.BatchOperationResult;
import com.hs.lego.core.sdk.comm.Paging;
import com.hs.lego.core.sdk.exception.LegoCheckedException;
import com.hs.lego.core.sdk.log.Log;
import com.hs.lego.core.sdk.log.LogFactory;
import com.huawei.atic.cbb.resource.sdk.constant.MoConstant;
import com.huawei.atic.mediation.synchronize.model.XmlSynchronizeContext;
import com.huawei.atic.mediation.synchronize.model.XmlSynchronizeMapping;
import com.huawei.atic.mediation.synchronize.snmp.model.SnmpSynchronizeParameter;
import com.huawei.atic.mediation.synchronize.snmp.util.SnmpSynchronizeUtil;
import com.huawei.atic.nem.discover.dao.DiscoveryDaoImpl;
import com.huawei.atic.nem.discover.model.DiscoveryPolicy;
import com.huawei.atic.nem.discover.model.DiscoveryResult;
import com.huawei.atic.nem.discover.sdk.service.IDiscoveryService;
import com.huawei.atic.resource.dao.MoRecordDao;
import com.huawei.atic.resource.model.MoRecord;
import com.huawei.atic.resource.model.Node;
import com.huawei.atic.resource.sdk.service.IResourceService;
import com.huawei.atic.south.model.Protocol;
import com.huawei.atic.south.model.SnmpPara;
import com.huawei.atic.south.model.TelnetPara;
import com.huawei.atic.south.sdk.constant.ProtocolConstant;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.snmp4j.PDU;

/**
 * Discovery: each run is a stored DiscoveryPolicy with one DiscoveryResult per address. SNMP
 * discovery reads the device's sysObjectID, finds its product in the synchronization mapping and
 * lets that product's synchronizer fill the new managed object; a manual add stores the device as
 * the policy describes it. Also deletes managed objects and keeps their management protocols.
 */
public class DiscoveryServiceImpl implements IDiscoveryService {

    /** The device does not answer SNMP (the code the add-device page reports as an SNMP failure). */
    public static final long SNMP_UNREACHABLE = 200000L;

    /** A managed object has this address already. */
    public static final long DEVICE_EXISTS = 660096L;

    /** The synchronization mapping holds no product for the device's sysObjectID. */
    public static final long DEVICE_NOT_SUPPORTED = 660097L;

    /** No managed object has this id (as the protocol pages report a missing node). */
    public static final long MO_NOT_FOUND = 660020L;

    private static final String MAPPING_FILE = "conf/synchronize/neSyncMapping.xml";

    private static final String SYS_DESCR = "1.3.6.1.2.1.1.1.0";

    private static final String SYS_OBJECT_ID = "1.3.6.1.2.1.1.2.0";

    private static final Log LOGGER = LogFactory.getInstance(Module.ATIC_CBB_SECNE);

    private final XmlSynchronizeMapping mapping = new XmlSynchronizeMapping(MAPPING_FILE);

    private DiscoveryDaoImpl discoveryDao;

    private MoRecordDao moRecordDao;

    private IResourceService resourceService;

    private IMessageCenter messageCenter;

    @Override
    public Long discovery(DiscoveryPolicy policy) {
        discoveryDao.save(policy);
        for (String ip : addresses(policy)) {
            DiscoveryResult result = newResult(policy, ip);
            if (null != resourceService.getMoByIp(ip)) {
                result.setErrorCode(DEVICE_EXISTS);
            } else {
                discoverBySnmp(policy, ip, result);
            }
            discoveryDao.save(result);
        }
        return policy.getDiscoveryPolicyId();
    }

    private void discoverBySnmp(DiscoveryPolicy policy, String ip, DiscoveryResult result) {
        SnmpSynchronizeParameter parameter = new SnmpSynchronizeParameter();
        parameter.setDeviceIp(ip);
        parameter.setSnmpPara(policy.getSnmpPara());
        List<String> sysOid = null == policy.getSnmpPara() ? Collections.<String>emptyList()
            : SnmpSynchronizeUtil.getInstance().getMibStringValueFromAgent(Collections.singletonList(SYS_OBJECT_ID),
                parameter, PDU.GET);
        if (sysOid.isEmpty()) {
            // A device without SNMP is added only when the policy asks for it, typed as it says.
            if (policy.getDiscoveryNonSnmpDevice()) {
                addNode(manualNode(policy, ip), policy, result, policy.getDeviceSubType());
            } else {
                result.setErrorCode(SNMP_UNREACHABLE);
            }
            return;
        }
        XmlSynchronizeContext context = mapping.getContext(sysOid.get(0));
        if (null == context) {
            LOGGER.warn("no product for sysObjectID " + sysOid.get(0) + " of " + ip);
            result.setErrorCode(DEVICE_NOT_SUPPORTED);
            return;
        }
        ManagedObject mo = context.getHalfConstructMo();
        if (mo instanceof Node) {
            Node node = (Node) mo;
            node.setIpAddress(ip);
            node.setSupportPing(true);
            node.setDiscoveredTime(new Timestamp(System.currentTimeMillis()));
            if (null != context.getSynchronizer()) {
                context.getSynchronizer().synchronize(node, parameter);
            }
            if (null != node.getSysDescr()) {
                node.setDevOsVersion(node.getFirewallDevOSVersionName(node.getSysDescr()));
            }
            node.setName(firstText(policy.getDeviceName(), node.getSysName(), ip));
        }
        addNode(mo, policy, result, context.getSubType());
    }

    /**
     * The device is stored without asking it anything, typed as the policy says.
     */
    @Override
    public Long manualAddDiscovery(DiscoveryPolicy policy) {
        discoveryDao.save(policy);
        String ip = policy.getStartIP();
        DiscoveryResult result = newResult(policy, ip);
        if (null != resourceService.getMoByIp(ip)) {
            result.setErrorCode(DEVICE_EXISTS);
        } else {
            addNode(manualNode(policy, ip), policy, result, policy.getDeviceSubType());
        }
        discoveryDao.save(result);
        return policy.getDiscoveryPolicyId();
    }

    /**
     * @return the software version in the device's sysDescr (VxxxRxxxCxx, or VxxxRxxx), "" when it
     *         names none
     * @throws LegoCheckedException SNMP_UNREACHABLE when the device does not answer
     */
    @Override
    public String getDeviceVersion(DiscoveryPolicy policy) {
        SnmpSynchronizeParameter parameter = new SnmpSynchronizeParameter();
        parameter.setDeviceIp(policy.getStartIP());
        parameter.setSnmpPara(policy.getSnmpPara());
        List<String> sysDescr = SnmpSynchronizeUtil.getInstance()
            .getMibStringValueFromAgent(Collections.singletonList(SYS_DESCR), parameter, PDU.GET);
        if (sysDescr.isEmpty()) {
            throw new LegoCheckedException(SNMP_UNREACHABLE);
        }
        String version = new Node().getFirewallDevOSVersionName(sysDescr.get(0));
        return null == version ? "" : version;
    }

    @Override
    public DiscoveryPolicy getDiscoveryPolicy(Long discoveryPolicyId) {
        return discoveryDao.getHibernateTemplate().get(DiscoveryPolicy.class, discoveryPolicyId);
    }

    @Override
    public Paging getDiscoveryResult(Long discoveryPolicyId, int firstRowIndex, int totalRow, String orderByField,
        boolean orderByAscend) {
        return discoveryDao.getDiscoveryResult(discoveryPolicyId, firstRowIndex, totalRow, orderByField,
            orderByAscend);
    }

    /**
     * Removes each managed object with its protocols; an id that is not there fails with
     * MO_NOT_FOUND, the others go on.
     */
    @Override
    public BatchOperationResult deleteDeviceNew(List<BatchOperation> batchOperations, long userId) {
        List<BatchOperation> results = new ArrayList<BatchOperation>();
        int failed = 0;
        for (BatchOperation operation : batchOperations) {
            BatchOperation result = new BatchOperation();
            result.setTargetId(operation.getTargetId());
            result.setTargetName(operation.getTargetName());
            MoRecord record = moRecordDao.findById(operation.getTargetId());
            if (null == record) {
                result.setErrorCode(MO_NOT_FOUND);
                failed++;
            } else {
                ManagedObject mo = resourceService.getMoByMoId(record.getMoId(), false);
                moRecordDao.deleteMo(record);
                LOGGER.info("user " + userId + " deleted managed object " + operation.getTargetId());
                messageCenter.sendMessage(PollPlugin.resourceMessage(PollPlugin.COMMAND_RES_DEL, mo, this));
            }
            results.add(result);
        }
        BatchOperationResult batchResult = new BatchOperationResult();
        batchResult.setResult(results);
        batchResult.setTotalCount(results.size());
        batchResult.setFailCount(failed);
        batchResult.setSucceedCount(results.size() - failed);
        return batchResult;
    }

    /**
     * Gives the managed object these settings (SnmpPara or TelnetPara) in place of the ones of
     * that kind it had.
     */
    @Override
    public void addManagementProtocol(Protocol protocol, Long moId) {
        MoRecord record = null == moId ? null : moRecordDao.findById(moId);
        if (null == record) {
            throw new LegoCheckedException(MO_NOT_FOUND);
        }
        Protocol copy = protocol.clone();
        copy.setId(null);
        copy.setIsTemplate(false);
        Long id = (Long) moRecordDao.save(copy);
        Long old;
        if (copy instanceof SnmpPara) {
            old = record.getSnmpParaId();
            record.setSnmpParaId(id);
        } else {
            old = record.getTelnetParaId();
            record.setTelnetParaId(id);
        }
        moRecordDao.update(record);
        if (null != old) {
            moRecordDao.getHibernateTemplate().bulkUpdate("delete from " + copy.getClass().getName() + " where id = ?",
                old);
        }
    }

    /**
     * Stores the settings under their id.
     */
    @Override
    public void modifyManagementProtocol(Protocol protocol) {
        Protocol copy = protocol.clone();
        copy.setIsTemplate(false);
        moRecordDao.getHibernateTemplate().merge(copy);
    }

    private void addNode(ManagedObject mo, DiscoveryPolicy policy, DiscoveryResult result, String subTypeI18n) {
        if (mo instanceof Node) {
            Node node = (Node) mo;
            if (null != policy.getSnmpPara()) {
                node.addManagementProtocol(ProtocolConstant.SNMP_PARA, policy.getSnmpPara());
            }
            if (null != policy.getTelnetPara()) {
                node.addManagementProtocol(ProtocolConstant.TELNET_PARA, policy.getTelnetPara());
            }
        }
        resourceService.addMoAndSubMoWithoutDelete(mo);
        result.setSuccess(true);
        result.setDeviceSubTypeI18n(subTypeI18n);
    }

    private static Node manualNode(DiscoveryPolicy policy, String ip) {
        Node node = new Node();
        node.setIpAddress(ip);
        node.setName(firstText(policy.getDeviceName(), ip));
        node.setMainType(policy.getDeviceType());
        node.setSubType(policy.getDeviceSubType());
        node.setManaged(true);
        node.setStatus(MoConstant.ON_LINE_MO);
        node.setSupportPing(true);
        node.setDiscoveredTime(new Timestamp(System.currentTimeMillis()));
        return node;
    }

    private static DiscoveryResult newResult(DiscoveryPolicy policy, String ip) {
        DiscoveryResult result = new DiscoveryResult();
        result.setDiscoveryPolicy(policy);
        result.setIpAddress(ip);
        return result;
    }

    private static String firstText(String... texts) {
        for (String text : texts) {
            if (null != text && !text.trim().isEmpty()) {
                return text;
            }
        }
        return null;
    }

    /**
     * @return the IPv4 addresses of the policy's ranges (ipRangeMap, else startIP to endIP), in
     *         order and each once
     */
    private static List<String> addresses(DiscoveryPolicy policy) {
        Map<String, String> ranges = policy.getIpRangeMap();
        if (null == ranges || ranges.isEmpty()) {
            ranges = new LinkedHashMap<String, String>();
            ranges.put(policy.getStartIP(), firstText(policy.getEndIP(), policy.getStartIP()));
        }
        List<String> list = new ArrayList<String>();
        for (Map.Entry<String, String> range : ranges.entrySet()) {
            long end = toLong(firstText(range.getValue(), range.getKey()));
            for (long ip = toLong(range.getKey()); ip <= end; ip++) {
                String text = ((ip >> 24) & 0xff) + "." + ((ip >> 16) & 0xff) + "." + ((ip >> 8) & 0xff) + "."
                    + (ip & 0xff);
                if (!list.contains(text)) {
                    list.add(text);
                }
            }
        }
        return list;
    }

    private static long toLong(String ip) {
        String[] parts = ip.trim().split("\\.");
        long value = 0;
        for (String part : parts) {
            value = (value << 8) | Integer.parseInt(part);
        }
        return value;
    }

    public void setDiscoveryDao(DiscoveryDaoImpl discoveryDao) {
        this.discoveryDao = discoveryDao;
    }

    public void setMoRecordDao(MoRecordDao moRecordDao) {
        this.moRecordDao = moRecordDao;
    }

    public void setResourceService(IResourceService resourceService) {
        this.resourceService = resourceService;
    }

    public void setMessageCenter(IMessageCenter messageCenter) {
        this.messageCenter = messageCenter;
    }
}
