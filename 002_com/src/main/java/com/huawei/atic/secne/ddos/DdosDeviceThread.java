/*
 * Runs the follow-up work for one device onboarding on its own thread: it waits for a discovery
 * run to finish, then performs the steps that fit the device type, such as synchronizing the
 * device, storing its settings, deploying cluster data to NFA members and binding it to a
 * collector. The constructor copies every input from a parameter map and looks up the services by
 * name. run() picks one process method from deviceType, and each process method starts with
 * getDiscoverResult, which sets deviceIp and deviceId for all later steps. Each step records a
 * status code and a localized detail text in fields and adds its share to globalPercent, so
 * another thread can follow progress through the getters while this one runs.
 */
package com.huawei.atic.secne.ddos;

import com.hs.atic.util.AticUtil;
import com.hs.lego.cbb.user.sdk.service.IUserMgr;
import com.hs.lego.core.base.constant.Module;
import com.hs.lego.core.sdk.base.ServiceContext;
import com.hs.lego.core.sdk.base.dataprotect.util.DataProtectServiceConst;
import com.hs.lego.core.sdk.comm.BatchOperation;
import com.hs.lego.core.sdk.comm.BatchOperationResult;
import com.hs.lego.core.sdk.comm.Paging;
import com.hs.lego.core.sdk.exception.LegoCheckedException;
import com.hs.lego.core.sdk.log.Log;
import com.hs.lego.core.sdk.log.LogFactory;
import com.huawei.atic.collector.entity.CollectorInfo;
import com.huawei.atic.collector.service.ICollectorDeviceService;
import com.huawei.atic.collector.service.ICollectorService;
import com.huawei.atic.device.model.AticDevice;
import com.huawei.atic.device.model.AticDeviceNfa;
import com.huawei.atic.device.model.AticDeviceNfaRouter;
import com.huawei.atic.device.model.AticDeviceRouter;
import com.huawei.atic.nem.discover.model.DiscoveryResult;
import com.huawei.atic.nem.discover.sdk.service.IDiscoveryService;
import com.huawei.atic.sdk.bis.form.DefendGroupForm;
import com.huawei.atic.sdk.bis.service.IDefendGroupService;
import com.huawei.atic.secne.common.LocaleUtil;
import com.huawei.atic.secne.sdk.common.StringUtils;
import com.huawei.atic.secne.sdk.service.IAticDeviceNfaRouterService;
import com.huawei.atic.secne.sdk.service.IAticDeviceNfaService;
import com.huawei.atic.secne.sdk.service.IAticDeviceRouterService;
import com.huawei.atic.secne.sdk.service.IAticDeviceService;
import com.huawei.atic.secne.sdk.service.IClusterService;
import com.huawei.atic.secservice.nfa.restful.model.ClusterComKey;
import com.huawei.atic.secservice.nfa.restful.model.FlowObject;
import com.huawei.atic.secservice.nfa.restful.model.NfaInfoForm;
import com.huawei.atic.secservice.nfa.restful.model.OutboundObject;
import com.huawei.atic.secservice.nfa.restful.model.Result;
import com.huawei.atic.secservice.nfa.restful.sdk.service.IRestfulNfaService;
import com.huawei.atic.south.model.SnmpPara;
import com.huawei.atic.util.NfaFilterUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Each status field starts at STATUS_TODO (0), and a step that a device type does not use stays at
 * 0, for example snmpStatus for an anti-DDoS device.
 */
public class DdosDeviceThread extends Thread {

    public static final Integer ZONE_TYPE_DEFAULT = 1;

    /**
     * Milliseconds passed to sleep; both the polling loop and the device id retries wait this long
     * per round.
     */
    private static final int ONE_SECOND = 1000;

    // Step not processed yet
    private static final int STATUS_TODO = 0;

    // Step succeeded
    private static final int STATUS_SUCCESS = 1;

    // Step skipped because an earlier step did not succeed
    private static final int STATUS_BLOCK = 2;

    // Step failed
    private static final int STATUS_FAILED = 3;

    // 10%
    private static final int TEN_PERCENT = 10;

    // 20%
    private static final int TWENTY_PERCENT = 20;

    // 30%
    private static final int THIRTY_PERCENT = 30;

    // 40%
    private static final int FOURTY_PERCENT = 40;

    // 100%
    private static final int HUNDRED_PERCENT = 100;

    /**
     * Device type codes matched against deviceType in run(); each selects one process method, and
     * any other code makes run() do nothing.
     */
    private static final Long DEVICE_TYPE_ANTIDDOS = 1L;

    private static final Long DEVICE_TYPE_SYSLOG = 3L;

    private static final Long DEVICE_TYPE_NFA_2000V = 5L;

    private static final Long DEVICE_TYPE_ROUTER = 6L;

    private static final Long DEVICE_TYPE_CLUSTER = 7L;

    // Error text returned by the NFA when its manage ip cannot be read
    private static final String GET_MANAGEIP_FAILED = "Get the manage ip address failed";
    
    private Log logger = null;

    /**
     * Written only by getDiscoverResult, which loops while it is still STATUS_TODO, so it ends up
     * holding STATUS_SUCCESS or STATUS_FAILED.
     */
    private int discoverStatus = 0;

    private String discoverDetail;

    private int synchronizeNeStatus = 0;

    private String synchronizeNeDetail;

    private int associateCollectorStatus = 0;

    private String associateCollectorDetail;

    private int createDefaultZoneStatus = 0;

    /**
     * The zone and deploy statuses are only set by the anti-DDoS and syslog paths; these detail
     * strings start empty rather than null.
     */
    private String createDefaultZoneDetail = "";

    private int associateZoneTemplateStatus = 0;

    private String associateZoneTemplateDetail = "";

    private int deployStatus = 0;

    private String deployDetail = "";

    private int snmpStatus = 0;

    private String snmpDetail;

    // Overall progress in percent
    private int globalPercent;

    /**
     * Identifies the discovery run whose results getDiscoverResult polls.
     */
    private Long discoverPolicyId;

    private IDiscoveryService discoveryService;

    private ICollectorService collectorService;

    private ICollectorDeviceService collectorDeviceService;

    private IAticDeviceService aticDeviceService;

    private IAticDeviceNfaService aticDeviceNfaService;

    private IAticDeviceNfaRouterService aticDeviceNfaRouterService;

    private IAticDeviceRouterService aticDeviceRouterService;

    private IClusterService clusterService;

    private IRestfulNfaService restfulNfaService;
    
    /**
     * Looked up lazily by unboundNfaRelation the first time it is needed, then reused.
     */
    private IDefendGroupService defendGroupService;
    
    /**
     * Not looked up in the constructor; it stays null unless setUserMgr is called, and while it is
     * null saveDeviceSecurityData skips the grant.
     */
    private IUserMgr userMgr;

    /**
     * Starts as the requested address but is overwritten with the address reported by a successful
     * discovery, which is then used to find deviceId and to test SNMP.
     */
    private String deviceIp;

    private String logIp;

    /**
     * Set only by getDiscoverResult from the device lookup by IP; it can stay null if the device
     * does not appear within five tries, and every later step passes it on as is.
     */
    private Long deviceId;

    private String deviceName;

    private Long userId;

    /**
     * Compared against the DEVICE_TYPE codes in run() to choose the process method.
     */
    private Long deviceType;

    private Locale locale;

    private String apiKey;

    private int restfulPort;

    private String trapDstIp;

    private int trapDstPort;

    private String trapSecurityName;

    private String location;

    private String contact;

    /**
     * Unboxed in saveNFA2000VDatabase to choose whether the BGP fields are stored, so it must be
     * non-null for NFA devices.
     */
    private Boolean flowspec;

    private Boolean outbound;
    
    /**
     * Unboxed for every NFA member in deployNfaAndSaveCluster, so a cluster request must carry a
     * non-null value.
     */
    private Boolean clusterOutbound;

    private String bgpRouterId;

    private String localAddress;

    private Long localAs;

    private String syslogDstIp;

    private int syslogDstPort;

    private int syslogProtocol;

    private String flowSrcIp;

    private Integer flowDstPort;

    private int sampleMode;

    private String sampleRatio;

    private int ageTime;

    private String cpuOid;

    private String memeryOid;

    // Comma separated router ids bound to the NFA
    private String flowIdList;
    
    /**
     * SNMP settings used only by testSNMPProtocol on the router path.
     */
    private SnmpPara snmpPara;
    
    /**
     * Passed to discoveryDevice on the NFA path in the slot the anti-DDoS path uses for the log
     * address.
     */
    private String version;
    
    private String sshPublicKey;

    /**
     * Passed to discoveryDevice for anti-DDoS, NFA and cluster devices; on the cluster path
     * deployFlowsForNfa also decrypts it to derive the cluster communication key, and a null value
     * switches that key off.
     */
    private String logPwd;
    
    // Comma separated ids of the devices in the cluster
    private String neIds;

    /**
     * REST settings copied onto the anti-DDoS device record by synchronizeNe, and only when
     * restfulDdosEnable is true.
     */
    private Boolean restfulDdosEnable;
    private Integer restfulDdosType;
    private Integer restfulDdosPort;
    private String restfulDdosIp;
    private String restfulDdosUser;
    private String restfulDdosPassword;

    /**
     * Every value comes from params by key and is cast to the field's type. The keys read into int
     * fields (restfulPort, trapDstPort, syslogDstPort, syslogProtocol, sampleMode, ageTime) must
     * hold non-null Integers, because unboxing a null throws before any service lookup happens.
     * The services are fetched from the shared ServiceContext by bean name.
     */
    public DdosDeviceThread(final Map<String, Object> params) {
        this.logger = LogFactory.getInstance(Module.ATIC_CBB_SECNE);
        this.deviceIp = (String) params.get("deviceIp");
        this.logIp = (String) params.get("logIp");
        this.deviceName = (String) params.get("deviceName");
        this.deviceType = (Long) params.get("deviceType");
        this.discoverPolicyId = (Long) params.get("discoverPolicyId");
        this.userId = (Long) params.get("userId");

        this.apiKey = (String) params.get("apiKey");
        this.restfulPort = (Integer) params.get("restfulPort");

        this.trapDstIp = (String) params.get("trapDstIp");
        this.trapDstPort = (Integer) params.get("trapDstPort");
        this.trapSecurityName = (String) params.get("trapSecurityName");
        this.location = (String) params.get("location");
        this.contact = (String) params.get("contact");
        this.flowspec = (Boolean) params.get("flowspec");

        this.bgpRouterId = (String) params.get("bgpRouterId");
        this.localAddress = (String) params.get("localAddress");
        this.localAs = (Long) params.get("localAs");
        this.outbound = (Boolean) params.get("outbound");
        this.clusterOutbound = (Boolean) params.get("clusterOutbound");

        this.syslogDstIp = (String) params.get("syslogDstIp");
        this.syslogDstPort = (Integer) params.get("syslogDstPort");
        this.syslogProtocol = (Integer) params.get("syslogProtocol");
        this.locale = (Locale) params.get("locale");

        this.flowSrcIp = (String) params.get("flowSrcIp");
        this.flowDstPort = (Integer) params.get("flowDstPort");
        this.sampleMode = (Integer) params.get("sampleMode");
        this.sampleRatio = (String) params.get("sampleRatio");
        this.ageTime = (Integer) params.get("ageTime");
        this.cpuOid = (String) params.get("cpuOid");
        this.memeryOid = (String) params.get("memeryOid");
        this.flowIdList = (String) params.get("flowIdList");

        this.snmpPara = (SnmpPara) params.get("snmpPara");

        this.version = (String) params.get("version");
        this.sshPublicKey = (String) params.get("sshPublicKey");

        this.logPwd = (String) params.get("logPwd");

        this.neIds = (String) params.get("neIds");
        discoveryService = ServiceContext.getInstance()
                .getService("discoveryService", IDiscoveryService.class);
        collectorService = ServiceContext.getInstance()
                .getService("collectorService", ICollectorService.class);
        collectorDeviceService = ServiceContext.getInstance()
                .getService("collectorDeviceService", ICollectorDeviceService.class);
        aticDeviceService = ServiceContext.getInstance()
                .getService("aticDeviceService", IAticDeviceService.class);
        this.aticDeviceNfaService = ServiceContext.getInstance()
                .getService("aticDeviceNfaService", IAticDeviceNfaService.class);
        this.aticDeviceNfaRouterService = ServiceContext.getInstance()
                .getService("aticDeviceNfaRouterService", IAticDeviceNfaRouterService.class);
        this.aticDeviceRouterService = ServiceContext.getInstance()
                .getService("aticDeviceRouterService", IAticDeviceRouterService.class);
        this.clusterService = ServiceContext.getInstance()
                .getService("clusterService", IClusterService.class);
        this.restfulNfaService = ServiceContext.getInstance()
                .getService("restfulNfaService", IRestfulNfaService.class);
        // Progress starts at 0; each process method raises it in steps that add up to 100 on its
        // normal path.
        this.globalPercent = 0;

        // These keys map to object types, so a missing key just leaves the field null.
        this.restfulDdosEnable = (Boolean) params.get("restfulDdosEnable");
        this.restfulDdosType = (Integer) params.get("restfulDdosType");
        this.restfulDdosPort = (Integer) params.get("restfulDdosPort");
        this.restfulDdosIp = (String) params.get("restfulDdosIp");
        this.restfulDdosUser = (String) params.get("restfulDdosUser");
        this.restfulDdosPassword = (String) params.get("restfulDdosPassword");
    }

    @Override
    public void run() {
        // Any exception from a process method, including ones from service calls or unboxing, is
        // logged here and ends the thread; statuses and globalPercent keep whatever values they
        // had reached, so a reader may see progress below 100 that never finishes.
        try {
            // A deviceType matching none of the codes, or null, falls through every branch and the
            // thread exits with all statuses at STATUS_TODO.
            if (DEVICE_TYPE_ANTIDDOS.equals(deviceType)) {
                processAntiDdosDevice();
            }
            else if (DEVICE_TYPE_SYSLOG.equals(deviceType)) {
                processSyslogDevice();
            }
            else if (DEVICE_TYPE_NFA_2000V.equals(deviceType)) {
                processNfa2000VDevice();
            }
            else if (DEVICE_TYPE_ROUTER.equals(deviceType)) {
                processRouterDevice();
            }
            else if (DEVICE_TYPE_CLUSTER.equals(deviceType)) {
                processNfaClusterDevice();
            }
        }
        catch (Exception e) {
            logger.error("ddos device thread error", e);
        }
    }

    /**
     * On success the progress adds up as discovery 10, synchronization 10 and collector 20; the
     * final assignment to 100 covers the part no step adds.
     */
    private void processAntiDdosDevice() {
        getDiscoverResult(DEVICE_TYPE_ANTIDDOS);
        if (discoverStatus == STATUS_SUCCESS) {
            saveDeviceSecurityData();
            synchronizeNe();
            associateCollector(DEVICE_TYPE_ANTIDDOS, null);
            globalPercent = HUNDRED_PERCENT;
        }
        else if (discoverStatus == STATUS_FAILED) {
            globalPercent = HUNDRED_PERCENT;
            synchronizeNeStatus = STATUS_BLOCK;
            createDefaultZoneStatus = STATUS_BLOCK;
            associateCollectorStatus = STATUS_BLOCK;
            deployStatus = STATUS_BLOCK;
        }
    }

    // Grants the discovered device to the requesting user
    private void saveDeviceSecurityData() {
        if (null == userMgr) {
            return;
        }
        
        // Both ids must be positive; a discovery whose device lookup failed leaves deviceId null
        // and so grants nothing.
        if ((null == userId) || (!(userId > 0)) || (null == deviceId) || (!(deviceId > 0))) {
            return;
        }
        
        Set<Long> moIds = new HashSet<Long>();
        moIds.add(deviceId);
        userMgr.grandObjectToUser(userId, moIds);
    }

    /**
     * Syslog devices get only discovery plus one discoveryDevice call whose error code is not
     * checked; every later step is reported as succeeded, with progress jumping from 10 to 100.
     */
    private void processSyslogDevice() {

        getDiscoverResult(DEVICE_TYPE_SYSLOG);
        if (discoverStatus == STATUS_SUCCESS) {
            saveDeviceSecurityData();
            aticDeviceService.discoveryDevice(deviceId, DEVICE_TYPE_SYSLOG.intValue(), null, null, null);
            globalPercent = HUNDRED_PERCENT;
            synchronizeNeStatus = STATUS_SUCCESS;
            associateCollectorStatus = STATUS_SUCCESS;
            createDefaultZoneStatus = STATUS_SUCCESS;
            deployStatus = STATUS_SUCCESS;
        }
        else if (discoverStatus == STATUS_FAILED) {
            globalPercent = HUNDRED_PERCENT;
            synchronizeNeStatus = STATUS_BLOCK;
            createDefaultZoneStatus = STATUS_BLOCK;
            associateCollectorStatus = STATUS_BLOCK;
            deployStatus = STATUS_BLOCK;
        }
    }

    /**
     * On the full path progress is discovery 30, synchronization 30 and collector 40, reaching 100
     * without a final assignment; saveNFA2000VDatabase then stores the NFA record and its router
     * bindings whatever the earlier steps reported.
     */
    private void processNfa2000VDevice() {
        getDiscoverResult(DEVICE_TYPE_NFA_2000V);
        if (discoverStatus == STATUS_SUCCESS) {
            saveDeviceSecurityData();
            synchronizeNFA2000V();
            // The collector association receives the NFA's REST address, port and API key in this
            // form.
            NfaInfoForm nfaInfoForm = new NfaInfoForm();
            
            nfaInfoForm.setApiKey(apiKey);
            nfaInfoForm.setIpAdress(deviceIp);
            nfaInfoForm.setPort(restfulPort);
            
            associateCollector(DEVICE_TYPE_NFA_2000V,nfaInfoForm);
            saveNFA2000VDatabase();
        }
        else if (discoverStatus == STATUS_FAILED) {
            globalPercent = HUNDRED_PERCENT;
            synchronizeNeStatus = STATUS_BLOCK;
            associateCollectorStatus = STATUS_BLOCK;
        }
    }

    /**
     * Cluster discovery adds 10, the deployment adds 30 twice, and associateCollector is called
     * with the NFA type, which adds 40, so the sum reaches 110 before the assignment sets it to
     * 100. Collector association here gets a null form, unlike the single NFA path.
     */
    private void processNfaClusterDevice() {
        getDiscoverResult(DEVICE_TYPE_CLUSTER);
        if (discoverStatus == STATUS_SUCCESS) {
            saveDeviceSecurityData();
            aticDeviceService.discoveryDevice(deviceId, DEVICE_TYPE_CLUSTER.intValue(), null, null, logPwd);
            deployNfaAndSaveCluster();
            associateCollector(DEVICE_TYPE_NFA_2000V, null);
            globalPercent = HUNDRED_PERCENT;
        }
        else if (discoverStatus == STATUS_FAILED) {
            // Only the progress is finished on failure; the other statuses stay at STATUS_TODO.
            globalPercent = HUNDRED_PERCENT;
        }
    }

    /**
     * Splits neIds into cluster members, pushes cluster and outbound settings to every member that
     * has NFA info, unbinds the members that accepted them, deploys flows from the router members
     * to all NFA members, and saves the cluster. Example: neIds "11,12,13" where 13 has no NFA
     * info gives routerIdList [13] and nfaIdList [11,12]; if 12 accepts neither call, resultMap
     * holds 12, deviceIdList holds 11 and the step is reported failed.
     */
    private void deployNfaAndSaveCluster() {
        List<Long> deviceIdList = new ArrayList<Long>();
        List<Long> devInClusterList = new ArrayList<Long>();
        List<Long> deployFialedList = new ArrayList<Long>();
        Map<Long, Result> resultMap = new HashMap<Long, Result>();
        List<Long> routerIdList = new ArrayList<Long>();
        List<Long> nfaIdList = new ArrayList<Long>();
        if (!AticUtil.isNull(this.neIds)) {
            String[] deviceIds = this.neIds.split(",");
            NfaInfoForm nfaInfoForm = null;
            // Every entry must parse as a long here, because the full member list is built before
            // the numeric check in the next loop and is sent to each NFA.
            for (String id : deviceIds) {
                devInClusterList.add(Long.valueOf(id));
            } 
            for (String id : deviceIds) {
                if (NfaFilterUtil.isNumber(id)) {
                    long nfaId = Long.parseLong(id);
                    nfaInfoForm = null;
                    nfaInfoForm = NfaFilterUtil.getNfaInfoFormByDeviceId(nfaId);
                    // Devices without NFA info are routers
                    if (null == nfaInfoForm) {
                        routerIdList.add(Long.valueOf(nfaId));
                    }
                    else {
                        nfaIdList.add(Long.valueOf(nfaId));
                        // Each NFA gets the cluster address and the whole member list, routers
                        // included, in a modify request.
                        Result result = NfaFilterUtil.deployNFAClusterInfo(nfaInfoForm,
                                deviceIp,
                                "modify",
                                devInClusterList);
                        OutboundObject outboundObject = new OutboundObject();
                        if (clusterOutbound) {
                            outboundObject.setOutboundIsEnable(1);
                        }
                        else {
                            outboundObject.setOutboundIsEnable(0);
                        }
                        Result resultOutbound = restfulNfaService.restNfaOutboundObject(nfaInfoForm, outboundObject);

                        // A member counts as deployed when either the cluster call or the outbound
                        // call returns 200 with "ok" in its body; its zones and flows on the
                        // device are then deleted and it is unbound below.
                        if (checkJson(result) || checkJson(resultOutbound)) {
                            deviceIdList.add(Long.valueOf(nfaId));
                            restfulNfaService.deleteAllZoneOnNFA(nfaInfoForm);
                            restfulNfaService.restNfaDeleteFlow(nfaInfoForm);
                        }
                        else {
                            // Only the cluster call's result is kept for the error text, so the
                            // outbound response does not affect the message.
                            resultMap.put(Long.valueOf(nfaId), result);
                            deployFialedList.add(Long.valueOf(nfaId));
                            logger.error("deployNfaAndSaveCluster deployFialedList:"
                                    + deployFialedList.toString());
                        }
                        // The stored outbound flag follows clusterOutbound for every NFA member,
                        // deployed or not.
                        AticDeviceNfa aNfa = aticDeviceNfaService.findByMoid(nfaId);
                        aNfa.setOutbound(clusterOutbound);
                        aticDeviceNfaService.saveOrUpdate(aNfa);
                    }
                }
            }
            if (resultMap.isEmpty()) {
                this.synchronizeNeStatus = STATUS_SUCCESS;
                this.synchronizeNeDetail = getText("synchronize.state.1");
            }
            else {
                handleErrorInfo(resultMap);
            }
            // Both 30 percent steps are added whether or not any member failed.
            this.globalPercent += THIRTY_PERCENT;
            unboundNfaRelation(deviceIdList);
            // Flows go to every NFA member, including those whose cluster deployment failed.
            deployFlowsForNfa(routerIdList, nfaIdList);
            this.globalPercent += THIRTY_PERCENT;
            // The same member list is passed as both list arguments of saveCluster.
            clusterService.saveCluster(deviceId, devInClusterList, devInClusterList,clusterOutbound);
        }
    }
    
    /**
     * Builds semicolon separated device names for the failure text and drops the last separator.
     * Example: members A and B failed and B's body contains GET_MANAGEIP_FAILED, so the first
     * argument is "A;B", the second is "B" and the manage ip template is used; without such a body
     * only "A;B" goes to the general template. Members with no device record are left out of both
     * lists.
     */
    private void handleErrorInfo(Map<Long,Result> rMap) {
        StringBuffer errBuffer = new StringBuffer();
        StringBuffer manageIPFaild = new StringBuffer();

        for (Map.Entry<Long, Result> entry : rMap.entrySet()) {
            AticDevice aticDevice = aticDeviceService.getDeviceByMoid(entry.getKey());
            if (null != aticDevice) {
                errBuffer.append(aticDevice.getName());
                errBuffer.append(";");
            }
            Result result = entry.getValue();
            if (null != result.getJson() && result.getJson().contains(GET_MANAGEIP_FAILED) && null != aticDevice) {
                manageIPFaild.append(aticDevice.getName());
                manageIPFaild.append(";");
            }
        }
        Object[] parameter = null;
        if (manageIPFaild.length() != 0) {
            parameter = new String[2];
            parameter[0] = errBuffer.substring(0, errBuffer.length() - 1);
            parameter[1] = manageIPFaild.substring(0, manageIPFaild.length() - 1);
            this.synchronizeNeDetail = MessageFormat.format( getText("vsm.secne.ddos.synchronization.cluster.nfa.manage.failed"),parameter);
        }
        else {
            parameter = new String[1];
            parameter[0] = errBuffer.substring(0, errBuffer.length() - 1);
            this.synchronizeNeDetail = MessageFormat.format(getText("vsm.secne.ddos.synchronization.cluster.nfa.failed"), parameter);
        }
        this.synchronizeNeStatus = STATUS_FAILED;
    }
    
    /**
     * Returns true only for a non-null result with status 200 whose body contains "ok" anywhere;
     * status 200 with body {"status":"ok"} passes, while status 200 with a null body, or status
     * 500 with any body, fails.
     */
    private boolean checkJson(Result result) {
        if (null == result) {
            return false;
        } 
        int statusCode = result.getStatusCode();
        if (200 == statusCode) {
            String json = result.getJson();
            if (null != json) {
                if (json.contains("ok")) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Builds one flow entry per router member from its stored router record, then sends the flow
     * list and the cluster communication key to each NFA member that still has NFA info.
     */
    private void deployFlowsForNfa(List<Long> routeIdList, List<Long> nfaIdList) {
        ClusterComKey clusterComKey = new ClusterComKey();
        if (null == logPwd) {
            clusterComKey.setSwitchState(0);
            clusterComKey.setEncryKey(null);
        }
        else {
            // The key is the first 32 characters of the decrypted logPwd; when decryption yields
            // null, the switch stays on with a null key.
            String secretKey = DataProtectServiceConst.sdpDecryptLocal(logPwd);
            clusterComKey.setSwitchState(1);
            clusterComKey.setEncryKey((null == secretKey) ? null : secretKey.substring(0, 32));
        }
        for (Long nfaId : nfaIdList) {
            FlowObject[] flows = new FlowObject[routeIdList.size()];
            // The router records are queried again for each NFA, and their order in flows follows
            // the query result.
            List<AticDeviceRouter> routerList = aticDeviceRouterService.queryListByMoId(routeIdList);
            for (int i = 0; i < routerList.size(); i++) {
                FlowObject flowObject = new FlowObject();
                flowObject.setFlowDstPort(routerList.get(i).getFlowDstPort());
                flowObject.setFlowSrcIp(routerList.get(i).getFlowSrcIp());
                // sampleRatio is stored as a string and parsed to the sampling rate here, so it
                // must hold an integer.
                flowObject.setSamplingRate(Integer.valueOf(routerList.get(i).getSampleRatio()));
                flowObject.setTemplateAgingTime(routerList.get(i).getAgeTime());
                setFlowObjectByInboundAndOutbound(flowObject,
                        routerList.get(i).getInbound(),
                        routerList.get(i).getOutbound());
                flows[i] = flowObject;

            }

            // Members whose NFA info can no longer be read get neither flows nor key.
            NfaInfoForm nfaInfoForm = NfaFilterUtil.getNfaInfoFormByDeviceId(nfaId);
            if (null == nfaInfoForm) {
                continue;
            }
            else {
                restfulNfaService.restNfaFlowConfig(flows, nfaInfoForm);
                // For each NFA the key is sent after the flows.
                restfulNfaService.restNfaClusterCommuKey(nfaInfoForm, clusterComKey);
            }
        }

    }

    // Detaches the devices from collectors, defend groups and NFA-router bindings
    private void unboundNfaRelation(List<Long> idList) {
        for (Long id : idList) {
            // Collector access is removed per device, and only for devices that have a collector.
            Long collectorId = collectorDeviceService.getCollectorIdByDevId(id);
            if (null != collectorId) {
                List<Long> deviceIdList = new ArrayList<Long>();
                deviceIdList.add(id);
                collectorDeviceService.delDeviceAccess(collectorId, deviceIdList);
            }
        }
        if(null == defendGroupService){
            defendGroupService = ServiceContext.getInstance()
                    .getService("defendGroupService", IDefendGroupService.class);
        }
        // A group whose devices entry holds more than one id only loses this device, while a group
        // whose only device is this one is deleted. Example: devices "5,8" with id 5 updates the
        // group; devices "5" deletes it.
        List<DefendGroupForm> defendGroupForms = defendGroupService.getAll();
        for (DefendGroupForm defendGroupForm : defendGroupForms) {
            String idString = defendGroupForm.getDevices();
            for (Long id : idList) {
                if(containsDeviceId(idString, id)){
                    if(idString.contains(",")){
                        defendGroupService.updateDefendGroupByDevId(defendGroupForm.getId(),id);
                    }else{
                        defendGroupService.delById(defendGroupForm.getId());
                    }
                }
            }
        }
        
        
        for (Long id : idList) {
            AticDevice aticDevice = aticDeviceService.getDeviceByMoid(id);
           // NFA devices lose the bindings where they are the NFA, other devices those where they
           // are the router.
           if(aticDevice.getDeviceType() == DEVICE_TYPE_NFA_2000V.longValue()){
                aticDeviceNfaRouterService.deleteByNfaId(id);
            } else{
                aticDeviceNfaRouterService.deleteByRouterId(id);
            }
        }
    }

    // True when one comma separated entry of idString equals id
    public static boolean containsDeviceId(String idString, Long id) {
        // Entries are trimmed and compared as whole decimal strings, so "3, 15" contains 15 but
        // "115" does not.
        for (String part : idString.split(",")) {
            if (part.trim().equals(String.valueOf(id))) {
                return true;
            }
        }
        return false;
    }

    /**
     * On the full path progress is discovery 30, SNMP 40 and synchronization 30. A failed SNMP
     * test is recorded but does not stop synchronization; a failed database save blocks both later
     * steps.
     */
    private void processRouterDevice() {
        getDiscoverResult(DEVICE_TYPE_ROUTER);
        if (discoverStatus == STATUS_SUCCESS) {
            saveDeviceSecurityData();
            boolean result = saveRouteDatabase();
            if (result) {
                boolean flag = testSNMPProtocol();
                if (flag) {
                    globalPercent += FOURTY_PERCENT;
                    snmpStatus = STATUS_SUCCESS;
                    snmpDetail = getText("secne.commands.deploy.result.0");
                }
                else {
                    globalPercent += FOURTY_PERCENT;
                    snmpStatus = STATUS_FAILED;
                    snmpDetail = getText("secne.commands.deploy.result.1");
                }
                // Error code 0 counts as success; any other value becomes part of the message key
                // for the detail text.
                long errorCode = aticDeviceService.discoveryDevice(deviceId,
                        DEVICE_TYPE_ROUTER.intValue(),
                        null,
                        null,
                        null);
                if (errorCode == 0) {
                    globalPercent += THIRTY_PERCENT;
                    synchronizeNeStatus = STATUS_SUCCESS;
                    synchronizeNeDetail = getText("synchronize.state.1");
                }
                else {
                    // A failed synchronization jumps straight to 100 instead of adding the last
                    // 30.
                    globalPercent = HUNDRED_PERCENT;
                    synchronizeNeStatus = STATUS_FAILED;
                    synchronizeNeDetail = getText("lego.err." + errorCode);
                }
            }
            else {
                globalPercent = HUNDRED_PERCENT;
                synchronizeNeStatus = STATUS_BLOCK;
                snmpStatus = STATUS_BLOCK;
            }
        }
        else if (discoverStatus == STATUS_FAILED) {
            globalPercent = HUNDRED_PERCENT;
            synchronizeNeStatus = STATUS_BLOCK;
            snmpStatus = STATUS_BLOCK;
        }
    }

    // Polls the discovery result once a second until the discovery has finished
    private void getDiscoverResult(final long type) {
        // Loops until a result has been seen, with no limit on rounds: an empty page, or a runtime
        // exception from the service, just leads to another one second wait. Only the first entry
        // of the first page of 15 is examined. Progress adds 30 for NFA and router types and 10
        // for the others, on success and failure alike.
        while (discoverStatus == STATUS_TODO) {
            try {
                Paging page = discoveryService.getDiscoveryResult(discoverPolicyId,
                        0,
                        15,
                        "discoveryResultId",
                        true);
                List<DiscoveryResult> resultList = page.getData();
                if ((resultList != null) && (!resultList.isEmpty())) {
                    DiscoveryResult result = resultList.get(0);
                    if (result.getSuccess()) {
                        discoverStatus = STATUS_SUCCESS;
                        // The discovered address replaces deviceIp and is used for the lookup
                        // below.
                        deviceIp = result.getIpAddress();
                        // The device may need a moment to show up after discovery
                        for (int i = 0; i < 5; i++) {
                            try {
                                sleep(ONE_SECOND);
                            }
                            catch (InterruptedException e) {
                                logger.error("sorry, discover sleep() method failed. ");
                            }
                            // Up to five lookups, each after a one second sleep; the first
                            // non-null id ends the retries, and after five misses deviceId stays
                            // null.
                            deviceId = aticDeviceService.getMoidByIP(deviceIp);
                            if (deviceId != null) {
                                break;
                            }
                        }
                        // The device is renamed to the requested deviceName only when it was
                        // found.
                        if (deviceId != null) {
                            aticDeviceService.updateMOName(deviceId, deviceName);
                        }
                        discoverDetail = getText("vsm.secne.ddos.ip.address") + deviceIp + "; "
                                + getText("vsm.secne.ddos.device.type")
                                + getText(result.getDeviceSubTypeI18n());
                        if ((type == DEVICE_TYPE_NFA_2000V.longValue()) || (type == DEVICE_TYPE_ROUTER.longValue())) {
                            globalPercent += THIRTY_PERCENT;
                        }
                        else {
                            globalPercent += TEN_PERCENT;
                        }
                        logger.info("Discover success: " + discoverDetail);
                    }
                    else {
                        discoverStatus = STATUS_FAILED;
                        // The failure text comes from the result's error code, with "<br>" markers
                        // removed.
                        discoverDetail = getText("lego.err." + result.getErrorCode()).replace("<br>",
                                "");
                        if ((type == DEVICE_TYPE_NFA_2000V.longValue()) || (type == DEVICE_TYPE_ROUTER.longValue())) {
                            globalPercent += THIRTY_PERCENT;
                        }
                        else {
                            globalPercent += TEN_PERCENT;
                        }
                        logger.error("Discover failed: " + discoverDetail);
                    }
                }
            }
            catch (RuntimeException e) {
                logger.error("The getDiscoverResult() method failed. ", e);
            }
            // This wait also runs once after the status is set, before the loop ends. An interrupt
            // is only logged, and polling goes on.
            try {
                sleep(ONE_SECOND);
            }
            catch (InterruptedException e) {
                logger.error("sorry, discover sleep() method failed. ");
            }
        }
    }

    /**
     * Synchronizes the anti-DDoS device with its log address, SSH public key and logPwd, then
     * copies the REST settings if they are enabled. Every outcome adds 10 percent; only the status
     * and the message differ.
     */
    private void synchronizeNe() {
        long errorCode = aticDeviceService.discoveryDevice(deviceId,
                DEVICE_TYPE_ANTIDDOS.intValue(),
                logIp,
                sshPublicKey,
                logPwd);
        
        // The REST settings are written even when synchronization returned an error code, and not
        // at all when restfulDdosEnable is null or false.
        if((null != getRestfulDdosEnable()) && (getRestfulDdosEnable())){
            IAticDeviceService firewallService = ServiceContext.getInstance()
                    .getService("aticDeviceService", IAticDeviceService.class);
            AticDevice device = firewallService.getDeviceByMoid(deviceId);
            
            device.setRestfulEnable(getRestfulDdosEnable());
            device.setRestfulType(getRestfulDdosType());
            device.setRestfulPort(getRestfulDdosPort());
            device.setRestfulUser(getRestfulDdosUser());
            device.setRestfulPassword(getRestfulDdosPassword());
            device.setRestfulIp(getRestfulDdosIp());

            firewallService.saveOrUpdate(device);
        }
        
        if (0 == errorCode) {
            globalPercent += TEN_PERCENT;
            synchronizeNeStatus = STATUS_SUCCESS;
            synchronizeNeDetail = getText("synchronize.state.1");
            logger.info("Synchronize success. ");
        }
        else if (1 == errorCode) {
            globalPercent += TEN_PERCENT;
            synchronizeNeStatus = STATUS_FAILED;
            synchronizeNeDetail = getText("synchronize.state.6");
            logger.error("Synchronize failed. "
                    + "ErrorMsg: Failed to open logging host, the logging host list is full.");
        }
        else {
            globalPercent += TEN_PERCENT;
            synchronizeNeStatus = STATUS_FAILED;
            synchronizeNeDetail = getText("lego.err." + errorCode);
            logger.error("Synchronize failed. " + synchronizeNeDetail);
        }
    }

    /**
     * Here the third argument of discoveryDevice carries the NFA version; both outcomes add 30
     * percent.
     */
    private void synchronizeNFA2000V() {
        long errorCode = aticDeviceService.discoveryDevice(deviceId,
                DEVICE_TYPE_NFA_2000V.intValue(),
                version,
                null,
                logPwd);
        if (0 == errorCode) {
            globalPercent += THIRTY_PERCENT;
            synchronizeNeStatus = STATUS_SUCCESS;
            synchronizeNeDetail = getText("synchronize.state.1");
            logger.info("Synchronize success. ");
        }
        else {
            globalPercent += THIRTY_PERCENT;
            synchronizeNeStatus = STATUS_FAILED;
            synchronizeNeDetail = getText("lego.err." + errorCode);
            logger.error("Synchronize failed. " + synchronizeNeDetail);
        }
    }

    /**
     * Stores the NFA record and its router bindings. A runtime failure is logged and rethrown as
     * LegoCheckedException, which this method throws without a throws clause, so it is unchecked
     * and ends the thread in run().
     */
    private void saveNFA2000VDatabase() {
        try {
            AticDeviceNfa aticDeviceNfa = new AticDeviceNfa();
            aticDeviceNfa.setMoId(deviceId);
            aticDeviceNfa.setApiKey(apiKey);
            aticDeviceNfa.setRestfulPort(restfulPort);
            aticDeviceNfa.setTrapDstIp(trapDstIp);
            aticDeviceNfa.setTrapDstPort(trapDstPort);
            aticDeviceNfa.setTrapSecurityName(trapSecurityName);
            aticDeviceNfa.setLocation(location);
            aticDeviceNfa.setContact(contact);

            aticDeviceNfa.setFlowspec(flowspec);

            aticDeviceNfa.setOutbound(outbound);

            // With flowspec off, the BGP fields are stored as empty strings and 0 instead of the
            // given values.
            if (flowspec) {
                aticDeviceNfa.setBgpRouterId(bgpRouterId);
                aticDeviceNfa.setLocalAddress(localAddress);
                aticDeviceNfa.setLocalAs(localAs);
            }
            else {
                aticDeviceNfa.setBgpRouterId("");
                aticDeviceNfa.setLocalAddress("");
                aticDeviceNfa.setLocalAs(0L);
            }
            // A blank syslog address clears all three syslog fields, so a port or protocol given
            // without an address is not kept.
            if (StringUtils.isNotBlank(syslogDstIp)) {
                aticDeviceNfa.setSyslogDstIp(syslogDstIp);
                aticDeviceNfa.setSyslogDstPort(syslogDstPort);
                aticDeviceNfa.setSyslogProtocol(syslogProtocol);
            }
            else {
                aticDeviceNfa.setSyslogDstIp("");
                aticDeviceNfa.setSyslogDstPort(null);
                aticDeviceNfa.setSyslogProtocol(null);
            }
            aticDeviceNfaService.saveOrUpdate(aticDeviceNfa);

            Set<AticDeviceNfaRouter> set = new HashSet<AticDeviceNfaRouter>();
            // flowIdList must be non-null, and blank entries are skipped. Example: "4,,9" yields
            // bindings from this NFA to routers 4 and 9, while an empty string yields none and
            // skips saveAll.
            String[] array = flowIdList.split(",");
            for (String routerId : array) {
                if (StringUtils.isNotBlank(routerId)) {
                    AticDeviceNfaRouter entity = new AticDeviceNfaRouter();
                    entity.setNfaId(deviceId);
                    entity.setRouterId(Long.parseLong(routerId));
                    set.add(entity);
                }
            }
            if (!set.isEmpty()) {
                aticDeviceNfaRouterService.saveAll(set);
            }
            logger.info("Save AticDeviceNfa database success.");
        }
        catch (RuntimeException e) {
            logger.error("Save AticDeviceNfa database failed.", e);
            throw new LegoCheckedException(660001L, e);
        }
    }

    /**
     * Returns false instead of throwing when the router record cannot be saved, so
     * processRouterDevice can mark the later steps blocked.
     */
    private boolean saveRouteDatabase() {
        boolean flag = true;
        try {
            AticDeviceRouter aticDeviceRouter = new AticDeviceRouter();
            aticDeviceRouter.setMoId(deviceId);
            aticDeviceRouter.setFlowSrcIp(flowSrcIp);
            aticDeviceRouter.setFlowDstPort(flowDstPort);
            aticDeviceRouter.setSampleMode(sampleMode);
            aticDeviceRouter.setSampleRatio(sampleRatio);
            aticDeviceRouter.setAgeTime(ageTime);
            aticDeviceRouter.setCpuOid(cpuOid);
            aticDeviceRouter.setMemeryOid(memeryOid);
            aticDeviceRouterService.saveOrUpdate(aticDeviceRouter);
            logger.info("Save AticDeviceRouter database success.");
        }
        catch (Exception e) {
            logger.error("Save AticDeviceRouter database failed.", e);
            flag = false;
        }
        return flag;
    }

    // Binds the device to the only collector; blocked when there is none or more than one
    private void associateCollector(final long type, NfaInfoForm nfaInfoForm) {
        // listCollector(null) is taken as the full collector list, and its size picks the branch.
        // NFA types add 40 percent and other types 20.
        List<CollectorInfo> collectorList = collectorService.listCollector(null);
        if (null == collectorList || collectorList.isEmpty()) {
            associateCollectorStatus = STATUS_BLOCK;
            associateCollectorDetail = getText("vsm.secne.ddos.collector.not.exist");
            if (type == DEVICE_TYPE_NFA_2000V.longValue()) {
                globalPercent += FOURTY_PERCENT;
            }
            else {
                globalPercent += TWENTY_PERCENT;
            }
            logger.error("associate collector failed. " + associateCollectorDetail);

        }
        else {
            if (collectorList.size() > 1) {
                associateCollectorStatus = STATUS_BLOCK;
                associateCollectorDetail = getText("vsm.secne.ddos.collector.more.than.one");
                if (type == DEVICE_TYPE_NFA_2000V.longValue()) {
                    globalPercent += FOURTY_PERCENT;
                }
                else {
                    globalPercent += TWENTY_PERCENT;
                }
                logger.error("associate collector failed. " + associateCollectorDetail);
            }
            else {
                CollectorInfo collector = collectorList.get(0);
                ArrayList<Long> deviceIdlist = new ArrayList<Long>();
                deviceIdlist.add(deviceId);
                BatchOperationResult boList = collectorDeviceService.addDeviceAccess(collector.getId(),
                        deviceIdlist,nfaInfoForm);
                // When any device failed, each failed entry sets the status and detail and adds
                // its percent; with the single device sent here that is one entry.
                if (boList.getSucceedCount() != boList.getTotalCount()) {
                    for (BatchOperation bo : boList.getResult()) {
                        if (0 != bo.getErrorCode()) {
                            associateCollectorStatus = STATUS_FAILED;
                            associateCollectorDetail = getText("lego.err." + bo.getErrorCode());
                            associateCollectorDetail = associateCollectorDetail == null ? ""
                                    : associateCollectorDetail.replace("<br>", "");

                            if (type == DEVICE_TYPE_NFA_2000V.longValue()) {
                                globalPercent += FOURTY_PERCENT;
                            }
                            else {
                                associateCollectorDetail = getText("lego.err." + bo.getErrorCode());
                                globalPercent += TWENTY_PERCENT;
                            }
                            logger.error("associate collector failed. " + associateCollectorDetail);
                        }
                    }

                }
                else {
                    // The collector name in the success text is the first detail parameter of the
                    // first batch result.
                    String collectorName = boList.getResult().get(0).getDetailParam()[0];
                    associateCollectorStatus = STATUS_SUCCESS;
                    associateCollectorDetail = MessageFormat.format(getText(
                            "vsm.secne.ddos.collector.has.been.associated"), collectorName);
                    if (type == DEVICE_TYPE_NFA_2000V.longValue()) {
                        globalPercent += FOURTY_PERCENT;
                    }
                    else {
                        globalPercent += TWENTY_PERCENT;
                    }
                    logger.info("associate collector success. " + associateCollectorDetail);
                }
            }
        }
    }

    /**
     * Returns false without testing when deviceIp is empty, and also when the test throws.
     */
    private boolean testSNMPProtocol() {
        if (!StringUtils.isEmpty(deviceIp)) {
            try {
                return aticDeviceService.testSnmp(deviceIp, this.snmpPara);
            }
            catch (Exception e) {
                logger.error("DdosDeviceThread.testSNMPProtocol() Exception:", e);
            }
        }
        return false;
    }

    // Each line of the bound strings looks like "name:1,2,3"; the numbers after ':' are the interface indexes
    private void setFlowObjectByInboundAndOutbound(final FlowObject flowObject, final String inboundStr,
            final String outboundStr) {

        // Each filter flag is 0 unless its string is non-empty, in which case the flag is 1 and
        // the list holds the distinct numbers from all lines. Example: inbound "if1:3,5" and
        // "if2:5,7" on two lines gives flag 1 and {3,5,7} in HashSet order; a line with no ':' is
        // parsed whole, because indexOf returns -1.
        flowObject.setInterfaceInboundFilter(0);
        if (null != inboundStr && !inboundStr.isEmpty()) {
            flowObject.setInterfaceInboundFilter(1);
            String[] inboundList = inboundStr.split("\n");
            Set<Integer> boundSet = new HashSet<Integer>();
            for (String inboundSub : inboundList) {
                String boundList = inboundSub.substring(inboundSub.indexOf(":") + 1,
                        inboundSub.length());
                String[] boundSingleList = boundList.split(",");
                for (String boundSingle : boundSingleList) {
                    // Every entry must be an integer after trimming, or Integer.valueOf throws.
                    boundSet.add(Integer.valueOf(boundSingle.trim()));
                }
            }
            Integer[] boundStr = boundSet.toArray(new Integer[0]);
            flowObject.setInterfaceInboundList(boundStr);
        }

        flowObject.setInterfaceOutboundFilter(0);
        if (null != outboundStr && !outboundStr.isEmpty()) {
            flowObject.setInterfaceOutboundFilter(1);
            String[] outboundList = outboundStr.split("\n");
            Set<Integer> boundSet = new HashSet<Integer>();
            for (String outboundSub : outboundList) {
                String boundList = outboundSub.substring(outboundSub.indexOf(":") + 1,
                        outboundSub.length());
                String[] boundSingleList = boundList.split(",");
                for (String boundSingle : boundSingleList) {
                    boundSet.add(Integer.valueOf(boundSingle.trim()));
                }
            }
            Integer[] boundStr = boundSet.toArray(new Integer[0]);
            flowObject.setInterfaceOutboundList(boundStr);
        }
    }

    /**
     * Resolves a message key in the locale passed to the constructor.
     */
    private String getText(final String i18n) {
        return LocaleUtil.INSTANCE.getText(i18n, locale);
    }

    public int getDiscoverStatus() {
        // Read by other threads to follow the step; the value is one of the STATUS constants.
        return discoverStatus;
    }

    public int getSynchronizeNeStatus() {
        return synchronizeNeStatus;
    }

    public int getAssociateCollectorStatus() {
        return associateCollectorStatus;
    }

    public int getCreateDefaultZoneStatus() {
        return createDefaultZoneStatus;
    }

    public int getAssociateZoneTemplateStatus() {
        return associateZoneTemplateStatus;
    }

    public int getDeployStatus() {
        return deployStatus;
    }

    public String getDiscoverDetail() {
        return discoverDetail;
    }

    public String getSynchronizeNeDetail() {
        return synchronizeNeDetail;
    }

    public String getAssociateCollectorDetail() {
        return associateCollectorDetail;
    }

    public String getCreateDefaultZoneDetail() {
        return createDefaultZoneDetail;
    }

    public String getAssociateZoneTemplateDetail() {
        return associateZoneTemplateDetail;
    }

    public String getDeployDetail() {
        return deployDetail;
    }

    public int getGlobalPercent() {
        // On the NFA path the value reaches 100 before saveNFA2000VDatabase runs, so 100 does not
        // mark the end of the thread's work.
        return globalPercent;
    }

    public String getDeviceIp() {
        return deviceIp;
    }

    /**
     * @param deviceIp
     *            the deviceIp to set
     */
    public void setDeviceIp(final String deviceIp) {
        // A value set before start() is replaced once discovery succeeds.
        this.deviceIp = deviceIp;
    }

    public int getSnmpStatus() {
        return snmpStatus;
    }

    public String getSnmpDetail() {
        return snmpDetail;
    }

    /**
     * @return the version
     */
    public String getVersion() {
        return version;
    }

    /**
     * @param version
     *            the version to set
     */
    public void setVersion(final String version) {
        this.version = version;
    }

    /**
     * @return the logIp
     */
    public String getLogIp() {
        return logIp;
    }

    /** 
     * @param logIp the logIp to set
     */
    public void setLogIp(final String logIp) {
        this.logIp = logIp;
    }

    /** 
     * @return the logPwd
     */
    public String getLogPwd() {
        return logPwd;
    }

    /** 
     * @param logPwd the logPwd to set
     */
    public void setLogPwd(final String logPwd) {
        // Must be set before start() to reach discoveryDevice and the cluster key.
        this.logPwd = logPwd;
    }

    /** 
     * @return the neIds
     */
    public String getNeIds() {
        return neIds;
    }

    /** 
     * @param neIds the neIds to set
     */
    public void setNeIds(final String neIds) {
        // Read only by the cluster path, in deployNfaAndSaveCluster.
        this.neIds = neIds;
    }

    /** 
     * @return the clusterService
     */
    public IClusterService getClusterService() {
        return clusterService;
    }

    /** 
     * @param clusterService the clusterService to set
     */
    public void setClusterService(final IClusterService clusterService) {
        // Replaces the service looked up in the constructor; it only affects the cluster save if
        // set before the thread reaches saveCluster.
        this.clusterService = clusterService;
    }

    /** 
     * @return the restfulNfaService
     */
    public IRestfulNfaService getRestfulNfaService() {
        return restfulNfaService;
    }

    /** 
     * @param restfulNfaService the restfulNfaService to set
     */
    public void setRestfulNfaService(final IRestfulNfaService restfulNfaService) {
        // Replaces the service looked up in the constructor; the cluster path uses it for every
        // REST call to the NFA members.
        this.restfulNfaService = restfulNfaService;
    }

    public IUserMgr getUserMgr() {
        return userMgr;
    }

    public void setUserMgr(IUserMgr userMgr) {
        // Must be set before start() for saveDeviceSecurityData to grant the device to userId.
        this.userMgr = userMgr;
    }

    public Boolean getRestfulDdosEnable() {
        return restfulDdosEnable;
    }

    public void setRestfulDdosEnable(Boolean restfulDdosEnable) {
        // Read by synchronizeNe after synchronization, so a change must come before then.
        this.restfulDdosEnable = restfulDdosEnable;
    }

    public Integer getRestfulDdosType() {
        return restfulDdosType;
    }

    public void setRestfulDdosType(Integer restfulDdosType) {
        this.restfulDdosType = restfulDdosType;
    }

    public Integer getRestfulDdosPort() {
        return restfulDdosPort;
    }

    public void setRestfulDdosPort(Integer restfulDdosPort) {
        this.restfulDdosPort = restfulDdosPort;
    }

    public String getRestfulDdosIp() {
        return restfulDdosIp;
    }

    public void setRestfulDdosIp(String restfulDdosIp) {
        this.restfulDdosIp = restfulDdosIp;
    }

    public String getRestfulDdosUser() {
        return restfulDdosUser;
    }

    public void setRestfulDdosUser(String restfulDdosUser) {
        this.restfulDdosUser = restfulDdosUser;
    }

    public String getRestfulDdosPassword() {
        return restfulDdosPassword;
    }

    public void setRestfulDdosPassword(String restfulDdosPassword) {
        this.restfulDdosPassword = restfulDdosPassword;
    }

}
