/*
 * Serves the web actions behind a security device list: paged listing with status, renaming,
 * resynchronisation, next-hop address editing, and deletion. Request values reach the fields
 * through setters, chiefly moId, listContaner, name, simpleSystemName and the four next-hop
 * addresses. Services are injected the same way. Most actions check the user's rights with
 * BisUtil.checkUserSecurity, call the device services, and then either return "success" for a view
 * or write a result string with responseResult. Deletion has two steps: validateRestFul clears
 * configuration on the remote devices over REST while the device records still exist, then
 * deleteNE removes home-page entries, cluster settings and the records themselves, merging the
 * outcomes into the inherited batchOperationResult.
 */
package com.huawei.atic.secne.list;

import com.hs.atic.bis.util.BisUtil;
import com.hs.lego.cbb.user.sdk.model.User;
import com.hs.lego.core.base.constant.Module;
import com.hs.lego.core.sdk.base.ServiceContext;
import com.hs.lego.core.sdk.comm.BatchOperation;
import com.hs.lego.core.sdk.comm.Paging;
import com.hs.lego.core.sdk.exception.LegoCheckedException;
import com.hs.lego.core.sdk.log.Log;
import com.hs.lego.core.sdk.log.LogFactory;
import com.hs.lego.ui.plat.common.webapp.action.BaseAction;
import com.huawei.atic.collector.entity.CollectorInfo;
import com.huawei.atic.collector.service.ICollectorDeviceService;
import com.huawei.atic.collector.service.ICollectorService;
import com.huawei.atic.device.model.AticDevice;
import com.huawei.atic.device.model.AticDeviceNexthop;
import com.huawei.atic.device.model.AticDeviceNfa;
import com.huawei.atic.device.model.AticDeviceNfaCluster;
import com.huawei.atic.device.model.AticDeviceNfaRouter;
import com.huawei.atic.device.model.AticDeviceRouter;
import com.huawei.atic.nem.discover.sdk.service.IDiscoveryService;
import com.huawei.atic.parents.servcice.CleanTaskBufferParentService;
import com.huawei.atic.parents.servcice.IHomePageParentService;
import com.huawei.atic.parents.servcice.IZoneDeviceParentService;
import com.huawei.atic.secne.common.LocaleUtil;
import com.huawei.atic.secne.common.SecNELogFactory;
import com.huawei.atic.secne.sdk.common.StringUtils;
import com.huawei.atic.secne.sdk.service.IAticDeviceNfaRouterService;
import com.huawei.atic.secne.sdk.service.IAticDeviceNfaService;
import com.huawei.atic.secne.sdk.service.IAticDeviceRouterService;
import com.huawei.atic.secne.sdk.service.IAticDeviceService;
import com.huawei.atic.secne.sdk.service.IClusterService;
import com.huawei.atic.secservice.nfa.restful.model.FlowObject;
import com.huawei.atic.secservice.nfa.restful.model.NfaInfoForm;
import com.huawei.atic.secservice.nfa.restful.model.Result;
import com.huawei.atic.secservice.nfa.restful.sdk.service.IRestfulNfaService;
import com.huawei.atic.util.CommonUtil;
import com.huawei.atic.util.NfaFilterUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.struts2.ServletActionContext;

/**
 * Holds per-request state in its fields. The listing fills list and the inherited total, and
 * deletion builds and rewrites batchOperationResult through deleteNE and dealOperation.
 */
public class SecNEListAction extends BaseAction {
    private static final long serialVersionUID = -5166010161191429998L;

    /**
     * 采集器的状态：1-在线
     */
    private static final int COLLECTOR_STATUS_IN = 1;

    /** log的Logger实例 */
    private Log logger = LogFactory.getInstance(Module.ATIC_CBB_SECNE);

    /**
     * Filled by queryNEDataList and read through getList. It is reset to an empty list when the
     * query fails, so the page never receives the previous request's rows.
     */
    private List<AticDevice> list;// 装载所有设备的集合
    private String jyqxIp = null; // 清洗类型为JYQX的nexthopip
    private String jyqxIpv6 = null;// 清洗类型为JYQX的nexthopipv6
    private String jmdqxIp = null; // 清洗类型为JMDQX的nexthopip
    private String jmdqxIpv6 = null;// 清洗类型为JMDQX的nexthopipv6
    /**
     * Comma-separated device moIds, for example "12,34". It is split by checkNeStateForDelete1,
     * deleteNE, validateRestFul and validateListContaner.
     */
    private String listContaner = null;
    /**
     * Set by editMOName to the stored name for display, then read back as the requested new name
     * by processPara and saveMOName.
     */
    private String name = null;
    /**
     * Trimmed before it goes into the query map as "nameOrIp", but simpleSystemNameValidation
     * checks the untrimmed value.
     */
    private String simpleSystemName = null;// 通过名称或者ip搜索
    /**
     * Defaults to 0. saveMOName skips its existence check when it is 0, and isNEExist only looks
     * the device up when it is positive.
     */
    private long moId;// 设备MO_ID
    private int deviceType;
    private Long aticCollectVale;
    private String sortField = null; // 列表字段名称
    private String sortType = null; // 排序类别
    private String helpLanguage = ""; // 在线帮助语言
    private IAticDeviceService aticDeviceService;
    private IAticDeviceNfaService aticDeviceNfaService;
    private IDiscoveryService discoveryService;
    private IClusterService clusterService;
    private IRestfulNfaService restfulNfaService;
    private ICollectorDeviceService collectorDeviceService;
    private ICollectorService collectorService;
    private IAticDeviceNfaRouterService aticDeviceNfaRouterService;
    private IAticDeviceRouterService aticDeviceRouterService;

    public SecNEListAction() {
        super();
    }

    /**
     * description 请求获取设备列表信息
     */

    public String queryNEDataList() {
        // Any exception in the listing is caught below, so the action always returns "success",
        // with an empty list and total 0 on failure.
        try {
            // 获取在线帮助文档的语言
            Locale locale = LocaleUtil.INSTANCE.getCurrentUserLocale();
            // Only the language code is compared, ignoring case. "zh" in any region gives "zh_cn",
            // and every other language, for example "fr", falls back to "en".
            if ("zh".equalsIgnoreCase(locale.getLanguage())) {
                setHelpLanguage("zh_cn");
            }
            else {
                setHelpLanguage("en");
            }

            Map<String, String> map = getConditions();

            // 根据配置等获取当前是否采用流量牵引，是否息屏处理。
            CleanTaskBufferParentService cleanTaskBufferService =
                    ServiceContext.getInstance().getService("cleanTaskBufferService",
                            CleanTaskBufferParentService.class);
            // Returns the NFA record flagged for flowspec, if any. When it is null, the loop below
            // leaves every device's flowspec flag and model untouched.
            AticDeviceNfa nfaDev = aticDeviceNfaService.findByFlowspec(true);

            // start and pageSize come from the inherited paging fields. The Paging result supplies
            // both the page rows and the total count assigned after the loop.
            Paging paging = aticDeviceService.getDeviceByPage(map, start, pageSize);
            list = paging.getData();

            // Boolean.parseBoolean yields true only for "true" in any case, so a missing or
            // malformed "isOpen" value makes the switch type 0.
            boolean isOpen = Boolean.parseBoolean(cleanTaskBufferService.getConfigMapValue("isOpen"));
            int unicomSwitchType = 0;
            if (isOpen) {
                unicomSwitchType = 1;
            }

            // The same unicomSwitchType is stamped on every row. Status is fetched once per
            // device, so a page of N rows makes N status calls.
            for (AticDevice device : list) {
                // 判断当前设备是否是流量牵引设备，并做标识,是流量牵引则在设备型号添加标注：flowspecFlag设置为1
                if (null != nfaDev) {
                    // Only the row whose moId equals the flowspec NFA's moId gets flag 1 and a
                    // model text of "NFA (" plus the localised flowspec label plus ")". All other
                    // rows get 0.
                    if (device.getMoId() == nfaDev.getMoId()) {
                        device.setFlowspec(1);
                        device.setDeviceModel("NFA" + " (" + this.getText("vsm.secne.ddos.device.flowspec") + ")");
                    }
                    else {
                        device.setFlowspec(0);
                    }
                }

                // 获取设备状态
                device.setStatus(aticDeviceService.getStatusByMoid(device.getMoId()));

                // 设置息屏处理标识
                device.setUnicomSwitchType(unicomSwitchType);
            }
            // 设置分页总页数
            total = paging.getCount();
        }
        catch (Exception e) {
            // Logs with the stack trace and then clears the results, so a partial page from the
            // failed loop is not shown.
            SecNELogFactory.getInstance().error("Exception happened when get the discovered devicelist", e);

            list = new ArrayList<AticDevice>();
            total = 0;
        }
        return "success";
    }

    /**
     * 获取查询设备列表条件
     * 
     * @return 查询条件
     */
    private Map<String, String> getConditions() {
        // Builds the query conditions: "nameOrIp" only when a search text is given, plus "userId"
        // and "isAdmin" from the session user. For example, " fw1 " becomes nameOrIp "fw1". If the
        // session has no "currentUser", the dereference throws, which queryNEDataList catches as
        // an empty page.
        Map<String, String> map = new HashMap<String, String>();
        if (!StringUtils.isEmpty(simpleSystemName)) {
            map.put("nameOrIp", simpleSystemName.trim());
        }
        User currentUser = (User) ServletActionContext.getRequest().getSession().getAttribute("currentUser");
        map.put("userId", String.valueOf(currentUser.getUserID()));
        map.put("isAdmin", currentUser.getIsAdmin());
        return map;
    }

    /**
     * Returns false as soon as one listed id has no device record. For example, "3,9" with device
     * 9 gone gives false. Each id is rights-checked on its own before lookup, and a non-numeric
     * element throws NumberFormatException from Long.valueOf.
     */
    private boolean checkNeStateForDelete1() {
        boolean bVal = true;
        String[] modiarr = listContaner.split(",");
        int len = modiarr.length;
        for (int i = 0; i < len; i++) {
            ArrayList<Long> moIdList = new ArrayList<Long>();
            moIdList.add(Long.valueOf(modiarr[i]));
            BisUtil.checkUserSecurity(moIdList);
            AticDevice firewall = aticDeviceService.getDeviceByMoid(Long.parseLong(modiarr[i]));
            if (null == firewall) {
                bVal = false;
                break;
            }
        }

        return bVal;
    }

    /**
     * 删除设备
     */
    public void deleteNE() {
        // Answers "neisdeleted" when no id list was sent or any listed device no longer exists, so
        // nothing is removed for a partly stale selection.
        if (null == listContaner || !checkNeStateForDelete1()) {
            responseResult("neisdeleted");
            return;
        }
        
        // bathOprLst holds one request entry per id, carrying the name and IP as detail
        // parameters. bathOprLstTemp collects the merged entries that replace the discovery
        // result.
        List<BatchOperation> bathOprLst = new ArrayList<BatchOperation>();
        List<BatchOperation> bathOprLstTemp = new ArrayList<BatchOperation>();
        List<Long> idList = new ArrayList<Long>();
        List<String> devIps = new ArrayList<String>();

        String[] moidarr = listContaner.split(",");
        // This risk entry is written with a success result before any deletion is attempted, and a
        // second one follows the discovery call.
        getOperateLog().risk("lego.lab.discovery.deldevice", "lego.dic.module.ResourceApplication",
                "lego.lab.discovery.deldevice", true, "atic.bis.divert.tactics.log.result.success", null);

        int len = moidarr.length;
        // The devices are fetched again here. The guard above has already confirmed that each
        // listed record existed.
        for (int i = 0; i < len; i++) {
            BatchOperation tempBatch = new BatchOperation();
            AticDevice secNe = aticDeviceService.getDeviceByMoid(Long.parseLong(moidarr[i]));
            tempBatch.setTargetId(Long.parseLong(moidarr[i]));
            tempBatch.setTargetName(secNe.getName());
            String[] temp = new String[2];
            temp[0] = secNe.getName();
            temp[1] = secNe.getIpAddress();
            tempBatch.setOptDetail("secne.log.module.ne.list.deleted.name.sucess");
            tempBatch.setDetailParam(temp);
            bathOprLst.add(tempBatch);
            idList.add(Long.valueOf(moidarr[i]));
            devIps.add(secNe.getIpAddress());
        }

        // The steps run in this order because delHomePageByDevIp and deleteCommandOnCluster look
        // devices up by id and resolve their zones and clusters, which needs the records still
        // present before deleteDevice removes them.
        try {
            BisUtil.checkUserSecurity(idList);
            delHomePageByDevIp(devIps, idList);
            deleteCommandOnCluster(idList);
            // The operations returned here are treated by dealOperation as failed entries and
            // merged into the discovery result.
            List<BatchOperation> operations = aticDeviceService.deleteDevice(idList);

            // Without a discovery service, or when it returns no result, no batch result is built
            // or handed on.
            if (null != discoveryService) {
                batchOperationResult = discoveryService.deleteDeviceNew(bathOprLst, getUserId());
                getOperateLog().risk("lego.lab.discovery.deldevice", "lego.dic.module.ResourceApplication",
                        "lego.lab.discovery.deldevice", true, "atic.bis.divert.tactics.log.result.success", null);

                if (batchOperationResult != null) {
                    dealOperation(operations);

                    // Matches each discovery entry to the request entry with the same targetId.
                    // Error code 0 keeps the request entry, with its name, IP and success detail
                    // key, and any other code keeps the discovery entry. For example, ids 5 and 8
                    // with codes 0 and 3 give [request 5, discovery 8].
                    List<BatchOperation> bathOprLstResult = batchOperationResult.getResult();
                    for (BatchOperation batchOperation : bathOprLstResult) {
                        for (BatchOperation bath : bathOprLst) {
                            if (batchOperation.getTargetId() == bath.getTargetId()) {
                                if (batchOperation.getErrorCode() == 0) {
                                    bathOprLstTemp.add(bath);
                                }
                                else {
                                    bathOprLstTemp.add(batchOperation);
                                }
                            }
                        }
                    }
                    
                    SecNELogFactory.getInstance().info("deleteNE -> vsm deleted logger displace Logo deleted logger...");
                    batchOperationResult.setResult(bathOprLstTemp);
                    bathResult(batchOperationResult);
                }
            }
        }
        catch (LegoCheckedException lce) {
            getOperateLog().risk("lego.lab.discovery.deldevice", "lego.dic.module.ResourceApplication",
                    "lego.lab.discovery.deldevice", true, "atic.bis.divert.tactics.log.result.fail", null);
            SecNELogFactory.getInstance().error("Exception happened when deleted the discovered device");
        }
        catch (Exception e) {
            getOperateLog().risk("lego.lab.discovery.deldevice", "lego.dic.module.ResourceApplication",
                    "lego.lab.discovery.deldevice", true, "atic.bis.divert.tactics.log.result.fail", null);
            SecNELogFactory.getInstance().error("Exception happened when deleted the discovered device");
        }
    }

    /**
     * Only devices of type 7 are expanded, through clusterService.getDeviceListByVirtualId. A null
     * member list is skipped, and every other type is left alone.
     */
    private void deleteCommandOnCluster(List<Long> idList) {
        for (Long id : idList) {
            AticDevice aticDevice = aticDeviceService.getDeviceByMoid(id);
            if (7 == aticDevice.getDeviceType()) {
                List<AticDevice> nfaList = clusterService.getDeviceListByVirtualId(aticDevice.getMoId());
                if (null == nfaList) {
                    continue;
                }
                deployDeleteCommand(nfaList);
            }
        }
    }

    /**
     * For each member device that has NfaInfoForm data, sends a cluster "delete" with no cluster
     * IP, then removes all zones and the flow configuration. The returned results are not checked,
     * and members without form data are skipped.
     */
    private void deployDeleteCommand(List<AticDevice> aticDeviceList) {
        SecNELogFactory.getInstance().info("cluster has been not edited." + aticDeviceList.size());
        for (AticDevice aticDevice : aticDeviceList) {
            // 删除cluster
            NfaInfoForm nfaInfoForm = NfaFilterUtil.getNfaInfoFormByDeviceId(aticDevice.getMoId());
            if (null == nfaInfoForm) {
                continue;
            }
            NfaFilterUtil.deployNFAClusterInfo(nfaInfoForm, null, "delete", null);
            // 删除zone
            restfulNfaService.deleteAllZoneOnNFA(nfaInfoForm);
            // 删除flow配置
            restfulNfaService.restNfaDeleteFlow(nfaInfoForm);
        }
    }

    /**
     * Folds the ids returned by deleteDevice into the batch result as failures. Each discovery
     * entry with such an id is removed and taken off the success count, then the operations are
     * appended and added to the fail count. For example, 3 successes for ids 1, 2 and 3 plus an
     * operation for id 2 give success 2, fail 1 and entries [1, 3, op 2]. The caller ensures
     * batchOperationResult is non-null.
     */
    private void dealOperation(List<BatchOperation> operations) {
        if (!operations.isEmpty()) {
            List<BatchOperation> bathOprLstResult = batchOperationResult.getResult();
            int fail = batchOperationResult.getFailCount();
            int success = batchOperationResult.getSucceedCount();
            List<Long> deviceIds = new ArrayList<Long>();
            List<BatchOperation> delOperation = new ArrayList<BatchOperation>();

            for (BatchOperation operation : operations) {
                deviceIds.add(operation.getTargetId());
            }

            for (BatchOperation operation : bathOprLstResult) {
                if (deviceIds.contains(operation.getTargetId())) {
                    delOperation.add(operation);
                    success--;
                }
            }

            bathOprLstResult.removeAll(delOperation);
            bathOprLstResult.addAll(operations);
            fail += operations.size();

            batchOperationResult.setResult(bathOprLstResult);
            batchOperationResult.setFailCount(fail);
            batchOperationResult.setSucceedCount(success);
        }
    }

    /**
     * Two separate try blocks keep a failure in the IP-based cleanup from skipping the zone-based
     * cleanup. Errors are only logged, so deleteNE always continues to the next step.
     */
    private void delHomePageByDevIp(List<String> devIps, List<Long> idList) {
        if (null == devIps || devIps.isEmpty()) {
            return;
        }
        IHomePageParentService iHomePageService = null;
        ServiceContext context = null;
        try {
            /** 根据设备IP删除首页中的配置 */
            context = ServiceContext.getInstance();
            iHomePageService = ServiceContext.getInstance().getService("homePageService",
                    IHomePageParentService.class);
            // A missing home-page service is raised as a checked exception only so that the catch
            // below logs it.
            if (iHomePageService == null) {
                throw new LegoCheckedException(570506);
            }
            iHomePageService.delByDevIp(devIps);
        }
        catch (Exception e) {
            SecNELogFactory.getInstance().error("Exception happened when delHomePageByDevIp", e);
        }
        try {
            /** 根据安全域删除首页的配置 */
            if (null == context) {
                // context stays null only when ServiceContext.getInstance() failed above, and then
                // the zone cleanup is abandoned as well.
                throw new LegoCheckedException(570506);
            }
            IZoneDeviceParentService zoneDeviceService =
                    ServiceContext.getInstance()
                            .getService("zoneDeviceService", IZoneDeviceParentService.class);
            if (zoneDeviceService == null) {
                throw new LegoCheckedException(570506);
            }
            List<Long> zoneIds = new ArrayList<Long>();
            for (Long deviceId : idList) {
                Long zoneId = zoneDeviceService.getDefaultZoneIdByDevIdToSecne(deviceId);
                // Zone ids are kept only if positive and not already collected. For example,
                // devices 4 and 5 both in default zone 10 give [10], so each zone is deleted once.
                if (zoneId != null && zoneId > 0 && !zoneIds.contains(zoneId)) {
                    zoneIds.add(zoneId);
                }
            }
            // When the home-page service could not be obtained, the zone ids are computed but
            // nothing is deleted.
            if (iHomePageService != null) {
                iHomePageService.delByZoneId(zoneIds);
            }
        }
        catch (Exception e) {
            SecNELogFactory.getInstance().error("Exception happened when delHomePageByDevIp", e);
        }
    }

    /**
     * description 再次获取设备状态，信息并返回给页面显示
     * 
     */
    public void checkNeStateForDelete() {
        // Checks the single moId rather than the id list, and answers "neisdeleted" or "success"
        // so the page can refresh a stale row.
        AticDevice firewall = aticDeviceService.getDeviceByMoid(moId);
        if (null == firewall) {
            responseResult("neisdeleted");
        }
        else {
            responseResult("success");
        }
    }

    /**
     * description 修改设备信息
     */
    public String editMOName() {
        // Loads the device after the rights check and copies its stored name into the name field
        // for the edit form. A missing device throws LegoCheckedException with code 201.
        List<Long> moIdList = new ArrayList<Long>();
        moIdList.add(moId);
        BisUtil.checkUserSecurity(moIdList);
        AticDevice secNe = aticDeviceService.getDeviceByMoid(moId);
        if (secNe == null) {
            throw new LegoCheckedException(201);
        }
        name = secNe.getName();
        return "success";
    }

    /**
     * Trims the name and accepts it only if it is non-empty, at most 32 characters, not the word
     * "null" in any case, starts with a letter, digit, underscore or CJK ideograph, and continues
     * with word characters, hyphens, dots or CJK ideographs. For example, "core_fw-1.a" passes,
     * while ".a" and "NULL" fail. A null name throws on trim.
     */
    public boolean processPara() {
        String nameTemp = name.trim();
        if (!CommonUtil.isNull(nameTemp) && nameTemp.length() <= 32) {
            String nameRegex = "^(?!(?i)null$)[a-zA-Z_0-9\u4e00-\u9fa5]{1}[\\w\\-\u4e00-\u9fa5\\.]*$";
            if (!nameTemp.matches(nameRegex)) {
                return false;
            }
        }
        else {
            return false;
        }
        return true;
    }

    /**
     * description 保存修改信息
     */
    public void saveMOName() {
        List<Long> moIdList = new ArrayList<Long>();
        moIdList.add(moId);
        BisUtil.checkUserSecurity(moIdList);
        AticDevice secNEData = null;
        // With moId 0 no device is loaded, so the update still runs but no success log entry is
        // written.
        if (0 != moId) {
            secNEData = aticDeviceService.getDeviceByMoid(moId);
            // Both "failure" and "nameFailure" are sent for a missing device before the action
            // stops without updating anything.
            if (secNEData == null) {
                responseResult("failure");
                SecNELogFactory.getInstance().error("this SecurityNE is null...");
                responseResult("nameFailure");
                SecNELogFactory.getInstance().error("this SecurityNE name repeat");
                getOperateLog().normal("secne.detall.group.value.name.tip", "lego.dic.module.ResourceApplication", null,
                        false, "secne.log.module.ne.list.modify.name.failed", null);
                return;
            }
        }
        try {
            // Any RuntimeException from the update is reported to the page as "nameFailure".
            // Checked exceptions are not caught here.
            aticDeviceService.updateMOName(moId, name);
        }
        catch (RuntimeException e) {
            responseResult("nameFailure");
            SecNELogFactory.getInstance().error("this SecurityNE name repeat");
            getOperateLog().normal("secne.detall.group.value.name.tip", "lego.dic.module.ResourceApplication", null, false,
                    "secne.log.module.ne.list.modify.name.failed", null);
            return;
        }
        String[] temp = new String[2];
        // secNEData was loaded before the update, so this log entry records the device's previous
        // name and its IP.
        if (secNEData != null) {
            temp[0] = secNEData.getName();
            temp[1] = secNEData.getIpAddress();
            getOperateLog().normal("secne.detall.group.value.name.tip", "lego.dic.module.ResourceApplication", temp[0],
                    false, "secne.log.module.ne.list.modify.name.sucess", temp);
            SecNELogFactory.getInstance().info(
                    "saveMOName--> SecurityNE modify  MO Name --> " + temp[0] + ", ipAddress = " + temp[1]);
        }
        responseResult("success");
    }

    /**
     * description 再次获取设备状态，信息并返回给页面显示
     * 
     */
    public void isNEExist() {
        // Ids of 0 or below skip the lookup and answer "ok". A positive id with no record throws
        // LegoCheckedException with code 1050 instead of writing a response.
        if (moId > 0) {
            AticDevice secNEData = aticDeviceService.getDeviceByMoid(moId);
            if (null == secNEData) {
                throw new LegoCheckedException(1050);
            }
        }
        responseResult("ok");
    }

    /**
     * 重新纳管设备
     */
    public void synchronizeNE() {
        // Resynchronises one device. The device must exist, or LegoCheckedException 201 is thrown
        // before the rights check. For types 1 and 5, the REST access settings are then pushed to
        // the collector the device is bound to. Response strings: "success",
        // "success:logConfigIsNull" or "success:collectorIsOffline".
        List<Long> deviceList = new ArrayList<Long>();
        deviceList.add(moId);

        AticDevice aticDevice = aticDeviceService.getDeviceByMoid(moId);
        if (null == aticDevice) {
            throw new LegoCheckedException(201);
        }

        logger.info("Before synchronization  device moId:" + moId + ",device Name :" + aticDevice.getName()
                + ",deviceDdosType :" + aticDevice.getDdosType());

        String deviceName = aticDevice.getName();
        try {
            BisUtil.checkUserSecurity(deviceList);
            // 纳管设备
            aticDeviceService.syncDeviceList(deviceList);

            // 同步Rest服务密钥
            if (aticDevice.getDeviceType() == 1
                    || aticDevice.getDeviceType() == 5) {
                // Reloaded after synchronisation so that updateDeviceAccess receives the refreshed
                // record, while aticDevice still holds the values from before the sync.
                AticDevice aDevice = aticDeviceService.getDeviceByMoid(moId);
                logger.info("After synchronization  device moId:" + moId + ",device Name :" + aDevice.getName()
                        + ",deviceDdosType :" + aDevice.getDdosType());
                // 是否同步采集器Rest服务密钥
                Long collectorId = collectorDeviceService.getCollectorIdByDevId(moId);
                CollectorInfo collectorInfo = null;
                boolean updateDevice = true;
                // An unbound device keeps updateDevice true and ends in "success". A bound
                // collector that is not online sets updateDevice to false, which leads to
                // "success:collectorIsOffline".
                if (null != collectorId) {
                    collectorInfo = collectorService.getCollectorInfo(collectorId);
                    // 采集器是否是在线
                    if (COLLECTOR_STATUS_IN != collectorInfo.getStatus()) {
                        updateDevice = false;
                        logger.info("collector is not online, collectorId =" + collectorId);
                    }
                    else {
                        // The log password is read from the record loaded before the sync. When it
                        // is empty, the action logs, answers "success:logConfigIsNull" and skips
                        // the collector update.
                        if (StringUtils.isEmpty(aticDevice.getLogPwd())) {
                            getOperateLog().normal("secne.detall.group.list.img.tooltip.discovery.device",
                                    "lego.dic.module.ResourceApplication", deviceName, true,
                                    "secne.detail.discovery.dlg.result.sync.success.nologconfig", null);
                            responseResult("success:logConfigIsNull");
                            return;
                        }
                        // 同步采集器设备Rest服务
                        updateDevice =
                                collectorDeviceService.updateDeviceAccess(aDevice, collectorInfo.getIpAddress());
                    }
                }
                else {
                    logger.info("The device is not bound to the collector, deviceId=" + moId);
                }
                if (updateDevice) {
                    getOperateLog().normal("secne.detall.group.list.img.tooltip.discovery.device",
                            "lego.dic.module.ResourceApplication", deviceName, true,
                            "secne.detall.group.list.img.tooltip.discovery.device.success", null);
                    responseResult("success");
                }
                else {
                    // 采集器是否是在线
                    getOperateLog().normal("secne.detall.group.list.img.tooltip.discovery.device",
                            "lego.dic.module.ResourceApplication", deviceName, true,
                            "secne.detall.group.list.img.tooltip.discovery.device.fail", null);
                    responseResult("success:collectorIsOffline");
                }
            }
            else {
                getOperateLog().normal("secne.detall.group.list.img.tooltip.discovery.device",
                        "lego.dic.module.ResourceApplication", deviceName);
                responseResult("success");
            }
        }
        catch (LegoCheckedException lce) {
            // Checked failures are logged with their error code and rethrown with the same code.
            // Unchecked exceptions pass through without an operation log entry.
            getOperateLog().normal("secne.detall.group.list.img.tooltip.discovery.device",
                    "lego.dic.module.ResourceApplication", deviceName, true, String.valueOf(lce.getErrorCode()), null);
            throw new LegoCheckedException(lce.getErrorCode(), lce);
        }
    }

    /**
     * 删除设备前清除NFA上的相关配置
     */
    public void validateRestFul() {
        // Runs before deletion. It stops with "neisdeleted" if any listed device is gone, and with
        // "neincluster" if any listed device belongs to a cluster, before any remote change is
        // made. Otherwise it clears each device's remote configuration and answers with one flag.
        if (!checkNeStateForDelete1()) {
            responseResult("neisdeleted");
            return;
        }
        // flag stays "success" unless a remote call fails. A later failure from the cluster step
        // overwrites it with that step's value.
        String flag = "success";

        if (StringUtils.isNotBlank(listContaner)) {
            String[] moidarr = listContaner.split(",");
            for (String id : moidarr) {
                if (clusterService.isRouterAndNfaBelongCluster(Long.valueOf(id))) {
                    responseResult("neincluster");
                    return;
                }
            }

            for (int i = 0; i < moidarr.length; i++) {
                long id = Long.parseLong(moidarr[i]);
                AticDevice aticDevice = aticDeviceService.getDeviceByMoid(id);

                if (null != aticDevice) {
                    // 删除Nfa上的配置
                    if (5 == aticDevice.getDeviceType()) {
                        AticDeviceNfa aticDeviceNfa = aticDeviceNfaService.findByMoid(id);

                        if (null != aticDeviceNfa) {
                            // NFAs used for flowspec are not reset. Every other type 5 device with
                            // an NFA record gets a REST config reset on its own address and port.
                            if (!aticDeviceNfa.getFlowspec()) {
                                NfaInfoForm nfaInfoForm = new NfaInfoForm();
                                nfaInfoForm.setApiKey(aticDeviceNfa.getApiKey());
                                nfaInfoForm.setIpAdress(aticDevice.getIpAddress());
                                nfaInfoForm.setPort(aticDeviceNfa.getRestfulPort());
                                // 重置nfa配置
                                Result result = restfulNfaService.restNfaResetConfig(nfaInfoForm);
                                if (!checkJson(result)) {
                                    flag = "failure";
                                }
                            }
                        }
                    }

                    // 删除Nfa上路由器的netflow配置信息
                    if (6 == aticDevice.getDeviceType()) {
                        // For a type 6 device, finds the NFA it reports to and resends that NFA's
                        // netflow configuration without this device. For example, an NFA bound to
                        // devices 11, 12 and 13 gets flow entries for 11 and 13 when 12 is
                        // deleted.
                        AticDeviceNfaRouter entity = aticDeviceNfaRouterService.findByRouterId(id);
                        if (null != entity) {
                            Long nfaId = entity.getNfaId();
                            AticDevice device = aticDeviceService.getDeviceByMoid(nfaId);

                            AticDeviceNfa deviceNfa = aticDeviceNfaService.findByMoid(nfaId);
                            if (null != device && null != deviceNfa) {
                                NfaInfoForm nfaInfoForm = new NfaInfoForm();
                                nfaInfoForm.setApiKey(deviceNfa.getApiKey());
                                nfaInfoForm.setIpAdress(device.getIpAddress());
                                nfaInfoForm.setPort(deviceNfa.getRestfulPort());

                                List<Long> idList = new ArrayList<Long>();
                                List<AticDeviceNfaRouter> listDeviceNfaRouter = aticDeviceNfaRouterService.findByNfaId(nfaId);
                                if (null != listDeviceNfaRouter && !listDeviceNfaRouter.isEmpty()) {
                                    for (AticDeviceNfaRouter router : listDeviceNfaRouter) {
                                        if (id != router.getRouterId()) {
                                            idList.add(router.getRouterId());
                                        }
                                    }
                                }
                                if (!idList.isEmpty()) {
                                    List<AticDeviceRouter> entityList = aticDeviceRouterService.queryListByMoId(idList);
                                    FlowObject[] flowObject = null;
                                    if (null != entityList && !entityList.isEmpty()) {
                                        flowObject = new FlowObject[entityList.size()];
                                        for (int j = 0; j < entityList.size(); j++) {
                                            FlowObject object = new FlowObject();
                                            object.setFlowSrcIp(entityList.get(j).getFlowSrcIp());
                                            object.setFlowDstPort(entityList.get(j).getFlowDstPort());
                                            // The sample ratio is stored as text and parsed here.
                                            // A non-numeric value throws NumberFormatException,
                                            // which this method does not catch.
                                            object.setSamplingRate(Integer.parseInt(entityList.get(j).getSampleRatio()));
                                            object.setTemplateAgingTime(entityList.get(j).getAgeTime());
                                            flowObject[j] = object;
                                        }
                                    }

                                    // 设置netflow后返回result结果
                                    Result flowResult = restfulNfaService.restNfaFlowConfig(flowObject, nfaInfoForm);
                                    boolean resultFlow = checkJson(flowResult);
                                    if (!resultFlow) {
                                        flag = "failure";
                                    }
                                }
                                else {
                                    // When this was the NFA's only bound device, a single default
                                    // FlowObject is sent as the new netflow configuration.
                                    FlowObject[] flowObject = new FlowObject[1];
                                    flowObject[0] = new FlowObject();
                                    Result result = restfulNfaService.restNfaFlowConfig(flowObject, nfaInfoForm);
                                    if (!checkJson(result)) {
                                        flag = "failure";
                                    }
                                }
                            }
                        }
                    }

                    // 删除nfacluster
                    String clusterFlag = processNfaCluster(aticDevice, id);
                    if (!"success".equals(clusterFlag)) {
                        flag = clusterFlag;
                    }
                }
            }
            responseResult(flag);
        }
        else {
            responseResult(flag);
        }
    }

    /**
     * For a type 7 device, sends a cluster "delete" with the device's IP and an empty list to each
     * bound NFA that has form data. Any failed call sets "failure" and is logged, but the loop
     * still reaches the remaining NFAs.
     */
    private String processNfaCluster(AticDevice aticDevice, long id) {
        String flag = "success";
        if (7 == aticDevice.getDeviceType()) {
            // 需要判断是否是虚拟cluster设备，如果是，则删除下面的nfa上cluster配置
            String clusterIp = aticDevice.getIpAddress();
            List<AticDeviceNfaCluster> nfaList = clusterService.getBindNfaDevice(id);
            NfaInfoForm nfaInfoForm = null;
            for (AticDeviceNfaCluster nfa : nfaList) {
                nfaInfoForm = null;
                nfaInfoForm = NfaFilterUtil.getNfaInfoFormByDeviceId(nfa.getDeviceId());
                if (null == nfaInfoForm) {
                    continue;
                }
                Result result = NfaFilterUtil.deployNFAClusterInfo(nfaInfoForm, clusterIp, "delete", new ArrayList());
                if (!checkJson(result)) {
                    flag = "failure";
                    SecNELogFactory.getInstance().error(
                            "delete cluster failure,clusterIp:" + clusterIp + ",nfaIp:" + nfaInfoForm.getIpAdress());
                }
            }
        }
        return flag;
    }

    /**
     * Treats a REST call as successful only when the status is 200 and the body contains the
     * substring "ok". For example, 200 with {"result":"ok"} passes, while 500, a null result or a
     * null body fail. The body is not parsed as JSON.
     */
    private boolean checkJson(Result result) {
        if (null == result) {
            return false;
        }
        int statusCode = result.getStatusCode();
        if (200 == statusCode) {
            String json = result.getJson();
            if (null != json && json.contains("ok")) {
                return true;
            }
            else {
                return false;
            }
        }
        else {
            return false;
        }
    }

    /**
     * An empty or null search text passes. Otherwise the same character pattern as processPara
     * applies, on the untrimmed value, together with the 32-character limit. For example, " fw"
     * fails because a space cannot start the name.
     */
    public boolean simpleSystemNameValidation() {
        if (!StringUtils.isEmpty(simpleSystemName)) {
            String nameRegex = "^(?!(?i)null$)[a-zA-Z_0-9\u4e00-\u9fa5]{1}[\\w\\-\u4e00-\u9fa5\\.]*$";
            if (!simpleSystemName.matches(nameRegex)) {
                return false;
            }
            if (simpleSystemName.length() > 32) {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取登录用户ID
     * 
     * @return 用户ID
     */
    public long getUserId() {
        // Assumes the session holds a "currentUser" attribute. Without one, the dereference throws
        // a NullPointerException.
        User currentUser = (User) (ServletActionContext.getRequest().getSession().getAttribute("currentUser"));
        return currentUser.getUserID();
    }

    /**
     * Each comma-separated element must parse as a long of 0 or more. For example, "3,-1" and
     * "3,,5" fail. String.split drops trailing empty strings, so "3,5," passes as ["3","5"].
     */
    public boolean validateListContaner() {
        String[] modiarr = listContaner.split(",");
        for (int i = 0; i < modiarr.length; i++) {
            try {
                long id = Long.parseLong(modiarr[i]);
                if (id < 0) {
                    return false;
                }
            }
            catch (Exception e) {
                return false;
            }
        }
        return true;
    }

    public boolean validateDeviceType() {
        // Only a single digit from 1 to 6 matches. For example, 0, 7 and 12 all fail.
        String deviceTypeRegex = "^[1-6]{1}$";
        if (!String.valueOf(deviceType).matches(deviceTypeRegex)) {
            return false;
        }
        return true;
    }

    /**
     * 根据下一跳进行编辑
     */
    public String editNexthopIp() {
        // After the rights and existence checks, copies the device's stored IPv4 and IPv6 next
        // hops for both clean types into the fields shown by the edit form.
        List<Long> moIdList = new ArrayList<Long>();
        moIdList.add(moId);
        BisUtil.checkUserSecurity(moIdList);

        SecNELogFactory.getInstance().info("moid :" + moId);
        AticDevice secNe = aticDeviceService.getDeviceByMoid(moId);
        SecNELogFactory.getInstance().info("secNe:" + secNe);
        if (secNe == null) {
            throw new LegoCheckedException(201);
        }
        AticDeviceNexthop aticDeviceNexthop = aticDeviceService.getNexthopIpByMoid(moId);
        jyqxIp = aticDeviceNexthop.getJyqxIp();
        jyqxIpv6 = aticDeviceNexthop.getJyqxIpv6();
        jmdqxIp = aticDeviceNexthop.getJmdqxIp();
        jmdqxIpv6 = aticDeviceNexthop.getJmdqxIpv6();
        return "success";
    }

    /**
     * 保存下一跳IP
     */
    public void saveNexthopIp() {
        List<Long> moIdList = new ArrayList<Long>();
        moIdList.add(moId);
        BisUtil.checkUserSecurity(moIdList);
        AticDevice deviceByMoid = aticDeviceService.getDeviceByMoid(moId);
        if (null == deviceByMoid) {
            responseResult("failure");
            SecNELogFactory.getInstance().error("this SecurityNE is null...");
            getOperateLog().normal("secne.detall.group.value.nexthop", "lego.dic.module.ResourceApplication", null, false,
                    "secne.detall.group.value.nexthop.failed", null);
        }

        // The constructor takes both IPv4 addresses first, then both IPv6 addresses, which differs
        // from the field order above.
        AticDeviceNexthop aticDeviceNexthop = new AticDeviceNexthop(moId, jyqxIp, jmdqxIp, jyqxIpv6, jmdqxIpv6);
        aticDeviceService.saveNexthopIp(aticDeviceNexthop);
        if (null != deviceByMoid) {
            // The log parameters follow the constructor order: name, JYQX IPv4, JMDQX IPv4, JYQX
            // IPv6, JMDQX IPv6. The text log records only the two IPv4 values.
            String[] temp = new String[5];
            temp[0] = deviceByMoid.getName();
            temp[1] = jyqxIp;
            temp[2] = jmdqxIp;
            temp[3] = jyqxIpv6;
            temp[4] = jmdqxIpv6;
            getOperateLog().normal("secne.detall.group.value.nexthop", "lego.dic.module.ResourceApplication", temp[0],
                    false, "secne.detall.group.value.nexthop.success", temp);
            SecNELogFactory.getInstance().info(
                    "updateNexthopIp--> SecurityNE modify nexthopIp --> " + temp[0]
                            + ", cleanType = JYQX and nexthopIp ipv4= " + temp[1]
                            + ", cleanType = JMDQX and nexthopIp ipv4= " + temp[2]);
            responseResult("success");
        }
    }

    /************************************************ getting and setting**********************************************/
    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the sortField
     */
    public String getSortField() {
        return sortField;
    }

    /**
     * @param sortField the sortField to set
     */
    public void setSortField(String sortField) {
        this.sortField = sortField;
    }

    /**
     * @return the sortType
     */
    public String getSortType() {
        return sortType;
    }

    /**
     * @param sortType the sortType to set
     */
    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    /**
     * @return the listContaner
     */
    public String getListContaner() {
        return listContaner;
    }

    /**
     * @param listContaner the listContaner to set
     */
    public void setListContaner(String listContaner) {
        // Stores the raw id text unchecked; validateListContaner is the method that checks its
        // format.
        this.listContaner = listContaner;
    }

    /**
     * @return the simpleSystemName
     */
    public String getSimpleSystemName() {
        return simpleSystemName;
    }

    /**
     * @param simpleSystemName the simpleSystemName to set
     */
    public void setSimpleSystemName(String simpleSystemName) {
        this.simpleSystemName = simpleSystemName;
    }

    /**
     * @return the aticCollectVale
     */
    public Long getAticCollectVale() {
        return aticCollectVale;
    }

    /**
     * @param aticCollectVale the aticCollectVale to set
     */
    public void setAticCollectVale(Long aticCollectVale) {
        this.aticCollectVale = aticCollectVale;
    }

    /**
     * @return the list
     */
    public List<AticDevice> getList() {
        // Has no setter; the list is filled only by queryNEDataList.
        return list;
    }

    /**
     * @return the moId
     */
    public long getMoId() {
        return moId;
    }

    /**
     * @param moId the moId to set
     */
    public void setMoId(long moId) {
        this.moId = moId;
    }

    /**
     * @return the deviceType
     */
    public int getDeviceType() {
        return deviceType;
    }

    /**
     * @param deviceType the deviceType to set
     */
    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * @return the helpLanguage
     */
    public String getHelpLanguage() {
        return helpLanguage;
    }

    /**
     * @param helpLanguage the helpLanguage to set
     */
    public void setHelpLanguage(String helpLanguage) {
        // queryNEDataList sets "zh_cn" or "en". Until then the value is the empty string.
        this.helpLanguage = helpLanguage;
    }

    /**
     * @return the jyqxIp
     */
    public String getJyqxIp() {
        return jyqxIp;
    }

    /**
     * @param jyqxIp the jyqxIp to set
     */
    public void setJyqxIp(String jyqxIp) {
        this.jyqxIp = jyqxIp;
    }

    /**
     * @return the jmdqxIp
     */
    public String getJmdqxIp() {
        return jmdqxIp;
    }

    /**
     * @param jmdqxIp the jmdqxIp to set
     */
    public void setJmdqxIp(String jmdqxIp) {
        this.jmdqxIp = jmdqxIp;
    }

    public String getJyqxIpv6() {
        return jyqxIpv6;
    }

    public void setJyqxIpv6(String jyqxIpv6) {
        this.jyqxIpv6 = jyqxIpv6;
    }

    public String getJmdqxIpv6() {
        return jmdqxIpv6;
    }

    public void setJmdqxIpv6(String jmdqxIpv6) {
        this.jmdqxIpv6 = jmdqxIpv6;
    }

    /**
     * @return the aticDeviceService
     */
    public IAticDeviceService getAticDeviceService() {
        return aticDeviceService;
    }

    /**
     * @param aticDeviceService the aticDeviceService to set
     */
    public void setAticDeviceService(IAticDeviceService aticDeviceService) {
        // Apart from discoveryService, which deleteNE checks for null, every injected service is
        // called without a null check, so each must be set before its action runs.
        this.aticDeviceService = aticDeviceService;
    }

    public IAticDeviceNfaService getAticDeviceNfaService() {
        return aticDeviceNfaService;
    }

    /**
     * Read by queryNEDataList to find the flowspec NFA and by validateRestFul to load NFA REST
     * settings.
     */
    public void setAticDeviceNfaService(IAticDeviceNfaService aticDeviceNfaService) {
        this.aticDeviceNfaService = aticDeviceNfaService;
    }

    public IDiscoveryService getDiscoveryService() {
        return discoveryService;
    }

    public void setDiscoveryService(IDiscoveryService discoveryService) {
        this.discoveryService = discoveryService;
    }

    public IClusterService getClusterService() {
        return clusterService;
    }

    /**
     * Used for the cluster membership check, for expanding virtual cluster devices, and for
     * listing the NFAs bound to a cluster.
     */
    public void setClusterService(IClusterService clusterService) {
        this.clusterService = clusterService;
    }

    public IRestfulNfaService getRestfulNfaService() {
        return restfulNfaService;
    }

    /**
     * Sends the zone, flow, reset and netflow calls made during deletion.
     */
    public void setRestfulNfaService(IRestfulNfaService restfulNfaService) {
        this.restfulNfaService = restfulNfaService;
    }

    /**
     * @return the collectorDeviceService
     */
    public ICollectorDeviceService getCollectorDeviceService() {
        return collectorDeviceService;
    }

    /**
     * @param collectorDeviceService the collectorDeviceService to set
     */
    public void setCollectorDeviceService(ICollectorDeviceService collectorDeviceService) {
        // Used only by synchronizeNE, to find the bound collector and push the device's REST
        // access to it.
        this.collectorDeviceService = collectorDeviceService;
    }

    /**
     * @return the collectorService
     */
    public ICollectorService getCollectorService() {
        return collectorService;
    }

    /**
     * @param collectorService the collectorService to set
     */
    public void setCollectorService(ICollectorService collectorService) {
        // Used only by synchronizeNE to read the collector's status and IP address.
        this.collectorService = collectorService;
    }

    public IAticDeviceNfaRouterService getAticDeviceNfaRouterService() {
        return aticDeviceNfaRouterService;
    }

    /**
     * Read only by validateRestFul, to find the NFA a deleted device reports to and the other
     * devices bound to that NFA.
     */
    public void setAticDeviceNfaRouterService(IAticDeviceNfaRouterService aticDeviceNfaRouterService) {
        this.aticDeviceNfaRouterService = aticDeviceNfaRouterService;
    }

    public IAticDeviceRouterService getAticDeviceRouterService() {
        return aticDeviceRouterService;
    }

    /**
     * Read only by validateRestFul, to load the netflow settings of the devices that remain bound.
     */
    public void setAticDeviceRouterService(IAticDeviceRouterService aticDeviceRouterService) {
        this.aticDeviceRouterService = aticDeviceRouterService;
    }
}
