/*
 * Handles the web requests for managing log collectors: adding or modifying one, opening the add
 * and edit dialogs, deleting one or several, listing them sorted and paged, showing one
 * collector's counters and testing its connection. Request input arrives through the setters into
 * fields such as collInfo, isAdd, params, sortField, sortType and collectorIp. A validate method
 * checks that input, and an action method then calls the injected collector service and returns a
 * result name such as "jsonResult", "set", "query" or "show". Write operations check the user's
 * rights on the target id with BisUtil.checkUserSecurity before calling the service, and record an
 * operation log entry through fillLegoSyslog or getOperateLog. Paging reads start and pageSize and
 * writes total, which this class uses but does not declare.
 */
package com.huawei.atic.collector.action;

import com.hs.atic.bis.util.BisUtil;
import com.hs.atic.util.AticUtil;
import com.huawei.atic.secne.common.LocaleUtil;
import com.hs.lego.cbb.user.sdk.model.User;
import com.hs.lego.core.base.constant.Module;
import com.hs.lego.core.sdk.base.ServiceContext;
import com.hs.lego.core.sdk.comm.BatchOperation;
import com.hs.lego.core.sdk.comm.BatchOperationResult;
import com.hs.lego.core.sdk.exception.LegoCheckedException;
import com.hs.lego.core.sdk.log.Log;
import com.hs.lego.core.sdk.log.LogFactory;
import com.hs.lego.core.sdk.util.IPUtil;
import com.hs.lego.core.system.syslog.sdk.model.SysOptLog;
import com.hs.lego.core.system.syslog.sdk.service.SysoplogLevel;
import com.huawei.atic.collector.entity.CollectorInfo;
import com.huawei.atic.collector.service.ICollectorService;
import com.huawei.atic.collector.util.BeanComparator;
import com.huawei.atic.collector.util.CollectorComparator4Ip;
import com.huawei.atic.collector.util.JsonUtils;
import com.huawei.atic.collector.util.Pair;
import com.huawei.atic.collector.util.SysLogCollectorUtil;
import com.huawei.atic.collector.util.UIDevice;
import com.huawei.atic.collector.vo.CollectorVo;
import com.huawei.atic.device.model.Collector;
import com.huawei.atic.secne.sdk.service.ICollectorCounterService;
import com.huawei.atic.util.CommonUtil;
import com.opensymphony.xwork2.ActionContext;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Fields carry the request input from the setters to the action methods, and carry view data such
 * as collectorVo, pageList and helpLanguage back to the page.
 */
public class SysLogCollectorAction extends ElogBaseAction {

    /**
     * 设备类型通用id
     */
    public static final String DEVICE_COMMON_TYPEID_PROBE = "601";

    public static final String DEVICE_VERSION_PROBE = "60101";

    private static final long serialVersionUID = -6227652334830619730L;
    
    /**
     * 方法关键字 query
     */
    private static final String COLLECTOR_QUERY = "query";

    /**
     * 方法关键字 set
     */
    private static final String COLLECTOR_SET = "set";

    /**
     * 方法关键字 show
     */
    private static final String COLLECTOR_SHOW_COUNTER = "show";

    /**
     * 新增日志采集器
     */
    private static final String LOG_COLLECOTER_ADD = "common.collector.add";

    /**
     * 日志采集器模块
     */
    private static final String LOG_COLLECOTER_MRG = "lego.dic.module.collectorApp";

    /**
     * 修改日志采集器
     */
    private static final String LOG_COLLECOTER_MOD = "common.collector.mod";

    /**
     * 删除日志采集器
     */
    private static final String LOG_COLLECOTER_DEL = "common.collector.del";

    /**
     * 列的ip
     */
    private static final String COLUMN_IP = "ipAddress";

    /**
     * 列的name
     */
    private static final String COLUMN_NAME = "name";

    /**
     * asc
     */
    private static final String ORDER_ASC = "asc";

    /**
     * 最大采集器个数
     */
    private static final int COLLECTOR_MAX_NUM = 100;

    private static final Log LOG4J = LogFactory.getInstance(Module.ATIC_CBB_SECNE);

    /**
     * Starts as an empty object rather than null; showSetLogCollector replaces it with the stored
     * record loaded by id.
     */
    private CollectorInfo collInfo = new CollectorInfo();

    /**
     * Built only by showSetLogCollector from the stored collector, for the edit dialog.
     */
    private transient CollectorVo collectorVo;

    /**
     * Copied on the way in and on the way out by its setter and getter, so callers never share the
     * array with this field.
     */
    private String[] logServerIps;

    /**
     * A JSON array of objects with the keys "id", "name" and "ipAddress", read by validateParams
     * and batchDeleteCollector.
     */
    private String params = null;

    private String parameter;

    private List<CollectorInfo> pageList;

    private String sortField;

    private String sortType;

    private String probleParam;

    private transient List<UIDevice> probeList;

    /**
     * The string "true" selects add and "false" selects modify; the action methods compare it
     * exactly, case included.
     */
    private String isAdd;

    private String isQuickAdd;

    private String timeout;

    private String helpLanguage = "";

    /**
     * The address whose counters showCollectorCounter reads; validateCollectorIp accepts only
     * IPv4.
     */
    private String collectorIp = null;

    /**
     * Set through its setter; queryLogCollector, batchDeleteCollector and checkLogin test it for
     * null, while the other methods call it directly.
     */
    private ICollectorService collectorService;

    /**
     * Looked up from ServiceContext on first use in showCollectorCounter when no instance has been
     * set.
     */
    private ICollectorCounterService collectorCounterService;

    /**
     * 添加或者修改日志采集器
     * 
     * @return 返回结果
     * @throws LegoCheckedException
     *             异常
     * @throws InvalidKeySpecException
     *             秘钥异常
     * @throws NoSuchAlgorithmException
     *             无此算法异常
     */
    public String addOrSetCollector() throws LegoCheckedException, NoSuchAlgorithmException, InvalidKeySpecException {

        // Every add or modify stores type 3, whatever type was submitted; the error branch below
        // also derives the localized type name from this value.
        collInfo.setType(3);
        // Success is set before any work; failures are reported through buildErrorMsg in the catch
        // block.
        getOperateResult().setSuccess(Boolean.TRUE);
        String resModuleKey = LOG_COLLECOTER_MRG;
        SysOptLog sysLog = new SysOptLog();
        try {
            // Only the exact lower-case "false" takes the modify path.
            if ("false".equals(isAdd)) {
                sysLog.setOperation(LOG_COLLECOTER_MOD);

                LOG4J.info("modify collector enter back service.");

                // The rights check on the collector id runs before modifyCollector is called.
                List<Long> moIDList = new ArrayList<Long>();
                moIDList.add(collInfo.getId());
                BisUtil.checkUserSecurity(moIDList);
                collectorService.modifyCollector(collInfo);
                sysLog.setDetail("common.collector.mod.success");
                // An empty or null name or address is shown as "-", so the log detail always has
                // two parameters; for example name "c1" with address "" gives {"c1", "-"}.
                String colName = "-";
                String colIpAddress = "-";

                if (null != collInfo.getName() && !"".equals(collInfo.getName())) {
                    colName = collInfo.getName();
                }

                if (null != collInfo.getIpAddress() && !"".equals(collInfo.getIpAddress())) {
                    colIpAddress = collInfo.getIpAddress();
                }

                sysLog.setDetailPara(new String[] {colName, colIpAddress });
                LOG4J.info("modify collector complate!");
            } else if ("true".equals(isAdd)) {
                LOG4J.info("add collector enter back service.");
                // The count limit is checked before anything else. The early return still passes
                // through the finally block, so a log entry is written.
                if (!isAddCollector()) {
                    // 当采集器个数达到上限时，做提示
                    buildErrorMsg(new LegoCheckedException(601003L), new String[] {},
                            "collectorError");
                    return "jsonResult";
                }
                sysLog.setOperation(LOG_COLLECOTER_ADD);
                // The current user comes from the "currentUser" session attribute, reached through
                // the Struts ActionContext request, and its id is passed to addCollector as a
                // Long.
                ActionContext ctx = ActionContext.getContext();
                HttpServletRequest request = (HttpServletRequest) ctx
                        .get("com.opensymphony.xwork2.dispatcher.HttpServletRequest");
                User currentUser = (User) request.getSession().getAttribute("currentUser");
                collectorService.addCollector(collInfo, Long.valueOf(currentUser.getUserID()));
                sysLog.setDetail("common.collector.add.success");
                String colName = "-";
                String colIpAddress = "-";

                if (null != collInfo.getName() && !"".equals(collInfo.getName())) {
                    colName = collInfo.getName();
                }

                if (null != collInfo.getIpAddress() && !"".equals(collInfo.getIpAddress())) {
                    colIpAddress = collInfo.getIpAddress();
                }

                sysLog.setDetailPara(new String[] {colName, colIpAddress });
                // Only the add path sets return code 1.
                getOperateResult().setReturnCode(1);
                LOG4J.info("add collector complate!");
            } else {
                // Any other isAdd value, null included, logs a failed add and throws 570505, which
                // the catch below turns into an error message.
                getOperateLog().normal(LOG_COLLECOTER_ADD, null, null, false, "common.collector.add.fail", null);
                LOG4J.error("param:isAdd is error!");
                throw new LegoCheckedException(570505L);
            }
            // Result 1 is set only when a branch finishes without throwing; on a caught error the
            // result is left unset.
            sysLog.setResult(1);
        } catch (LegoCheckedException e) {
            long errCode = e.getErrorCode();
            // The error code is turned into a message key, so code 570004 gives "lego.err.570004".
            sysLog.setDetail("lego.err." + errCode);
            // For these three codes the message parameter is the localized name of the collector
            // type; for every other code it is the collector name.
            boolean isCollectorError = (errCode == 570004L)
                    || (errCode == 570003L) || (errCode == 570005L);
            if (isCollectorError) {
                collInfo.setTypeStr(SysLogCollectorUtil.getInstance().getPairValueByPairKey(
                        String.valueOf(collInfo.getType()), getLocale()));
                buildErrorMsg(e, new String[] {collInfo.getTypeStr() }, "collectorError");
            } else {
                buildErrorMsg(e, new String[] {collInfo.getName() }, "collectorError");
            }
        } finally {
            // Runs after success and after a caught LegoCheckedException, and also before any
            // other exception propagates, so a log entry is attempted in each case.
            sysLog.setModule(resModuleKey);
            sysLog.setTarget(collInfo.getName());
            sysLog.setLevel(SysoplogLevel.normal.getValue());
            this.fillLegoSyslog(sysLog);
        }
        return "jsonResult";
    }

    /**
     * 对添加或者修改时，对退由参数进行有效性校验
     * 
     * @return true 有效 false 无效
     */
    public boolean processPara() {
        // Only the trimmed name is checked; collInfo keeps the name as submitted.
        String name = collInfo.getName().trim();

        // 验证name
        if (CommonUtil.isNull(name) || name.length() > 32) {
            return false;
        }
        // The lookahead rejects the whole name "null" in any letter case; the (?i) flag ends with
        // its group, so the rest is case-sensitive. The first character must be an ASCII letter,
        // an underscore or a CJK ideograph, and later characters may also be digits or hyphens.
        // For example "Col-1" passes, while "1col" and "NULL" fail.
        String nameRegex = "^(?!(?i)null$)[a-zA-Z_\u4e00-\u9fa5]{1}[\\w\\-\u4e00-\u9fa5]*$";
        if (!name.matches(nameRegex)) {
            return false;
        }
        // 验证ip
        String ip = collInfo.getIpAddress();
        if (CommonUtil.isNull(ip)) {
            return false;
        }

        // Only IPv4 is accepted here, while validateParams also accepts IPv6.
        if (!IPUtil.isIpv4(ip)) {
            return false;
        }

        return true;
    }

    /**
     * 校验参数isAdd的合法性.
     * 
     * @return boolean true:合法 false:非法
     */
    public boolean checkIsAdd() {
        // Null and either word in any letter case are accepted. Only the lower-case words pick a
        // branch in the action methods.
        if (null == isAdd || isAdd.equalsIgnoreCase("true") || isAdd.equalsIgnoreCase("false")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 增加日志采集器,弹出框
     * 
     * @return 返回
     */
    public String showAddLogCollector() {
        // 国际化。通过LocaleUtil获取当前语言。

        Locale locale = LocaleUtil.INSTANCE.getCurrentUserLocale();
        // Any Chinese locale gets the "zh_cn" help pages; every other language gets "en".
        if ("zh".equalsIgnoreCase(locale.getLanguage())) {
            this.setHelpLanguage("zh_cn");
        } else {
            this.setHelpLanguage("en");
        }

        // Only the exact "true" opens the add dialog. isQuickAdd is passed on to the "set" view as
        // a request attribute.
        if ("true".equals(isAdd)) {
            this.setIsAdd(String.valueOf(true));
            getRequest().setAttribute("isQuickAdd",isQuickAdd);
            return "set";
        } else {
            LOG4J.error("param:isAdd is error!");
            // Any other value, null included, is rejected with error 570505.
            throw new LegoCheckedException(570505L);
        }
    }

    /**
     * 修改日志采集器，弹出框
     * 
     * @return 返回
     */
    public String showSetLogCollector() {
        // 国际化。通过LocaleUtil获取当前语言。
        Locale locale = LocaleUtil.INSTANCE.getCurrentUserLocale();
        if ("zh".equalsIgnoreCase(locale.getLanguage())) {
            this.setHelpLanguage("zh_cn");
        } else {
            this.setHelpLanguage("en");
        }

        if ("false".equals(isAdd)) {
            // The stored record replaces the bound collInfo, so the dialog shows stored values
            // rather than request values; an unknown id gives error 570011.
            collInfo = collectorService.getCollectorInfo(collInfo.getId());
            if (null == collInfo) {
                throw new LegoCheckedException(570011L);
            }
            // The rights check uses the id of the loaded record and runs before any data is copied
            // to the view.
            List<Long> moIDList = new ArrayList<Long>();
            moIDList.add(collInfo.getId());
            BisUtil.checkUserSecurity(moIDList);
            
            // The view object receives the id, address, name, type and encryption key of the
            // stored collector.
            collectorVo = new CollectorVo();
            collectorVo.setCollectorId(collInfo.getId());
            collectorVo.setCollectorIp(collInfo.getIpAddress());
            collectorVo.setCollectorName(collInfo.getName());
            collectorVo.setCollectorType(collInfo.getType());
            collectorVo.setEncrypKey(collInfo.getEncrypKey());

            // isAdd is set to "false" both as a property and as a request attribute for the shared
            // "set" view.
            this.setIsAdd(String.valueOf(false));
            getRequest().setAttribute("isAdd", false);
            getRequest().setAttribute("isQuickAdd",isQuickAdd);
            return "set";
        } else {
            LOG4J.error("param:isAdd is error!");
            throw new LegoCheckedException(570505L);
        }
    }

    /**
     * 删除
     * 
     * @return 字符串
     */
    public String deleteLogCollector() {
        String resModuleKey = LOG_COLLECOTER_MRG;
        if (3 == collInfo.getType()) {
            resModuleKey = LOG_COLLECOTER_MRG;
        }
        SysOptLog sysLog = new SysOptLog();
        sysLog.setOperation(LOG_COLLECOTER_DEL);

        LOG4J.info("delete collector enter back service :" + collInfo);

        // 删除采集器，删除前判断权限
        List<Long> moIDList = new ArrayList<Long>();
        moIDList.add(collInfo.getId());
        BisUtil.checkUserSecurity(moIDList);
        // The log detail is filled from the record that deleteCollector returns, not from the
        // submitted collInfo.
        CollectorInfo collectorInfo = collectorService.deleteCollector(collInfo.getId());

        sysLog.setDetail("common.collector.delete.success");
        sysLog.setDetailPara(new String[] {collectorInfo.getName(), collectorInfo.getIpAddress() });

        LOG4J.info("delete collector complate!");
        // No exception is caught here, so this log entry is written only when the deletion returns
        // normally.
        sysLog.setResult(1);
        sysLog.setModule(resModuleKey);
        sysLog.setTarget(collectorInfo.getName());
        sysLog.setLevel(SysoplogLevel.normal.getValue());
        this.fillLegoSyslog(sysLog);
        return "jsonResult";
    }

    @SuppressWarnings("unchecked")
    public boolean validateParams() {

        try {
            // The JSON is read as a list of maps with string values; the cast is unchecked, hence
            // the annotation on the method.
            List<LinkedHashMap<String, String>> list = JsonUtils.getInstance().jsonStringToObject(params, List.class);

            if (null == list) {
                return false;
            }

            for (LinkedHashMap<String, String> map : list) {

                // A missing or non-numeric id makes parseLong throw NumberFormatException, which
                // the catch below turns into false; a negative id is rejected, and zero is
                // allowed.
                if (Long.parseLong(map.get("id")) < 0) {
                    return false;
                }
                if (AticUtil.isNull(map.get(COLUMN_NAME))) {
                    return false;
                }

                // The name "null" in any letter case, with spaces around it or not, is rejected.
                if (map.get(COLUMN_NAME).trim().equalsIgnoreCase("null")) {
                    return false;
                }
                // This pattern is applied to the untrimmed name and has no length limit, so " a"
                // fails because of its leading space.
                String nameRegex = "^(?!null$)[a-zA-Z_\u4e00-\u9fa5]{1}[\\w-\u4e00-\u9fa5]*$";
                if (!map.get(COLUMN_NAME).matches(nameRegex)) {
                    return false;
                }
                if (AticUtil.isNull(map.get(COLUMN_IP))) {
                    return false;
                }

                // Either an IPv4 or an IPv6 address is accepted.
                if (!IPUtil.isIpv4(map.get(COLUMN_IP)) && !IPUtil.isIpv6(map.get(COLUMN_IP))) {
                    return false;
                }
            }

        } catch (IllegalArgumentException e) {
            return false;
        }
        return true;
    }

    /**
     * 批量删除任务
     */
    public void batchDeleteCollector() {
        // Each entry is sent to the service as its own one-element batch, and the first result of
        // each reply is collected here.
        List<BatchOperation> batchOperationList = new ArrayList<BatchOperation>();
        int failCount = 0;

        int recordCount = 0;
        // Null or empty params give a total of zero and an empty result list, which are still
        // passed to bathResult.
        if (null != params && !params.isEmpty()) {
            List<LinkedHashMap<String, String>> list = JsonUtils.getInstance().jsonStringToObject(params, List.class);
            if (null == list) {
                LOG4J.error("list is null");
                return;
            }
            recordCount = list.size();
            String resModuleKey = LOG_COLLECOTER_MRG;
            for (LinkedHashMap<String, String> map : list) {
                resModuleKey = LOG_COLLECOTER_MRG;
                List<BatchOperation> boList = new ArrayList<BatchOperation>();

                BatchOperation bo = new BatchOperation();
                // parseLong would throw on a non-numeric id, so the entries are expected to have
                // passed validateParams first.
                bo.setTargetId(Long.parseLong(map.get("id")));
                List<Long> moIDList = new ArrayList<Long>();
                moIDList.add(bo.getTargetId());
                // Rights are checked separately for each id, before that entry is deleted.
                BisUtil.checkUserSecurity(moIDList);
                
                bo.setTargetName(map.get(COLUMN_NAME));
                bo.setDetailParam(new String[] {map.get(COLUMN_NAME), map.get(COLUMN_IP) });
                boList.add(bo);
                BatchOperationResult boResult;
                // When collectorService is null, no result is added and failCount is not raised
                // for that entry.
                if (null != collectorService) {
                    boResult = collectorService.batchDeleteCollector(boList);
                    BatchOperation tempbo = boResult.getResult().get(0);
                    // Any error code other than 0 counts as a failure.
                    if (tempbo.getErrorCode() != 0L) {
                        failCount++;
                    }
                    batchOperationList.add(tempbo);
                }
                // One operation log entry is written per entry, whether its deletion failed or
                // not.
                getOperateLog().normal(LOG_COLLECOTER_DEL, resModuleKey, map.get(COLUMN_NAME));
            }

        }
        // For example, three entries with one failure give total 3, succeeded 2 and failed 1.
        batchOperationResult = new BatchOperationResult();
        batchOperationResult.setFailCount(failCount);
        batchOperationResult.setTotalCount(recordCount);
        batchOperationResult.setSucceedCount(recordCount - failCount);
        batchOperationResult.setResult(batchOperationList);
        bathResult(batchOperationResult);
    }

    /**
     * 查询日志采集器
     * 
     * @return 字符串
     */
    public String queryLogCollector() {
        Map<String,String> queryMap = new HashMap<String,String>();
        // When a session user exists, its id and admin flag are passed to listCollector in the
        // query map; otherwise the map stays empty.
        User currentUser = (User) getSession().getAttribute("currentUser");
        if(null != currentUser){
            queryMap.put("currentUserId", String.valueOf(currentUser.getUserID()));
            queryMap.put("currentUserIsAdmin", currentUser.getIsAdmin());
        }
        List<CollectorInfo> allCollList = new ArrayList<CollectorInfo>();
        // collectorService 可能为空。
        List<CollectorInfo> aticList = null;
        LOG4J.info("queryLogCollector method ICollectorService : " + collectorService);
        if (null != collectorService) {
            aticList = collectorService.listCollector(queryMap);
        }

        // A null service or a null reply leaves the list empty, so the page shows no rows and
        // total becomes 0.
        if (null != aticList) {
            allCollList.addAll(aticList);
        }
        // 排序
        if (sortField != null && !sortField.isEmpty()) {
            // Sorting by IP address uses its own comparator with sortType, and the field name is
            // matched in any letter case.
            if (sortField.equalsIgnoreCase(COLUMN_IP)) {

                Collections.sort(allCollList, new CollectorComparator4Ip(sortType));
            } else {
                // Other fields are sorted by bean property only when sortType is given; its
                // upper-cased value must name a BeanComparator.SortTypeEnum constant, or valueOf
                // throws IllegalArgumentException. With sortField set but no sortType, the service
                // order is kept.
                if (null != sortType) {
                    BeanComparator<CollectorInfo> comparator = new BeanComparator<CollectorInfo>(
                            BeanComparator.SortTypeEnum.valueOf(sortType.toUpperCase(Locale.getDefault())), sortField);
                    Collections.sort(allCollList, comparator);
                }
            }
        } else {
            // 表格默认升序排序
            @SuppressWarnings("unchecked")
            BeanComparator<CollectorInfo> comparator = new BeanComparator<CollectorInfo>(
                    BeanComparator.SortTypeEnum.valueOf(ORDER_ASC.toUpperCase(Locale.getDefault())), COLUMN_NAME);
            // With no sort field the list is sorted by name, ascending.
            Collections.sort(allCollList, comparator);
        }
        // 分页
        List<CollectorInfo> list = page(allCollList);
        // 数据封装转换
        conv(list);

        // 设置分页数据
        setPageList(list);
        return COLLECTOR_QUERY;
    }

    /**
     * 显示采集数据计数
     * 
     * @return show
     */
    public String showCollectorCounter() {
        HttpServletRequest request = this.getRequest();
        if (null == collectorCounterService) {
            // The service found here is kept in the field, so the lookup happens once per action
            // instance.
            collectorCounterService = ServiceContext.getInstance().getService(
                    "collectorCounterService", ICollectorCounterService.class);
        }
        // 收包速率
        String packetReceviceRate = collectorCounterService.getPacketReceiveRate(collectorIp);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // 收包最后一包接收时间
        long lastTime = collectorCounterService.getPacketReceviedLastTime(collectorIp);
        String packetReceviedLastTime = "";
        // A time of 0 is shown as "--"; any other value is formatted as epoch milliseconds with
        // the pattern above.
        if (0 == lastTime) {
            packetReceviedLastTime = String.valueOf(lastTime);
            packetReceviedLastTime = "--";
        } else {
            packetReceviedLastTime = format.format(lastTime);
        }
        // 未处理数据包增量
        int unResoledFlowPacketCount = collectorCounterService.getUnresoledFlowPacketCount(collectorIp);
        // 待剔除的数据包增量
        int unResolvedCapturePacketCount = collectorCounterService.getUnresolvedCapturePacketCount(collectorIp);
        // 总IP数量
        int allIpsNum = collectorCounterService.getAllIpsNum(collectorIp);
        // 虚拟机JVM总内存大小
        String maxJVMMemory = collectorCounterService.getMaxJVMMemory(collectorIp);
        // 虚拟机JVM已使用内存
        String usedJVMMemory = collectorCounterService.getUsedJVMMemory(collectorIp);
        // 虚拟机JVM可用内存
        String freeJVMMemory = collectorCounterService.getFreeJVMMemory(collectorIp);
        // 采集器接收数据次数
        int receiveCount = collectorCounterService.getReceiveCount(collectorIp);
        // 开始计数时间
        long beginTime = collectorCounterService.getBeginCountTime(collectorIp);
        String beginCountTime = "";
        if (0 == beginTime) {
            beginCountTime = String.valueOf(beginTime);
            beginCountTime = "--";
        } else {
            beginCountTime = format.format(beginTime);
        }

        // Each counter is exposed as a request attribute for the "show" view, and collectorIp is
        // echoed back with them.
        request.setAttribute("packetReceviceRate", packetReceviceRate);
        request.setAttribute("beginCountTime", beginCountTime);
        request.setAttribute("packetReceviedLastTime", packetReceviedLastTime);
        request.setAttribute("unResoledFlowPacketCount", unResoledFlowPacketCount);
        request.setAttribute("unResolvedCapturePacketCount", unResolvedCapturePacketCount);
        request.setAttribute("allIpsNum", allIpsNum);
        request.setAttribute("maxJVMMemory", maxJVMMemory);
        request.setAttribute("usedJVMMemory", usedJVMMemory);
        request.setAttribute("freeJVMMemory", freeJVMMemory);
        request.setAttribute("receiveCount", receiveCount);
        request.setAttribute("collectorIp", collectorIp);
        return COLLECTOR_SHOW_COUNTER;
    }

    /**
     * 数据封装转换
     * 
     * @param colls
     *            入参日志采集器列表
     */
    private void conv(List<CollectorInfo> colls) {
        // A null list is ignored. Each collector's numeric type is turned into a display name for
        // the current locale through SysLogCollectorUtil.
        if (colls == null) {
            return;
        }
        // 数据流程中，采集器类型需要转换国际化的字符。
        Locale locale = this.getLocale();
        for (CollectorInfo coll : colls) {
            coll.setTypeStr(SysLogCollectorUtil.getInstance().getPairValueByPairKey(String.valueOf(coll.getType()),
                    locale));
            LOG4J.info("call conv method,memoryUsed: " + coll.getMemoryUsed() + " ,cpuUsed: " + coll.getCpuUsed()
                    + " ,diskInfo: " + coll.getDiskInfo());
        }
    }

    /**
     * 分页,要求排好序，返回对应分页起始位置的数据列表
     * 
     * @param allCollList
     *            入参采集器列表
     * @return 当前页的采集器列表
     */
    private List<CollectorInfo> page(List<CollectorInfo> allCollList) {
        // total is the size of the whole sorted list, not of the page, and it is set even when an
        // empty page is returned.
        total = allCollList.size();

        if (start > total) {
            return new ArrayList<CollectorInfo>();
        }

        int end = start + pageSize;
        if (end > total) {
            end = total;
        }

        // The end index is capped at total, so the last page can be short. For example, start 20,
        // pageSize 10 and total 25 return items 20 to 24. A start beyond total returns an empty
        // page.
        return allCollList.subList(start, end);
    }

    /**
     * 获取采集器的类型列表
     * 
     * @return type
     */
    public List<Pair<String, String>> getCollectorType() {
        // Returns key and label pairs of the collector types for the current locale, as
        // SysLogCollectorUtil supplies them.
        LOG4J.info("getCollectorType method collectorTypeList enter");
        List<Pair<String, String>> collectorTypeList = SysLogCollectorUtil.getInstance()
                .getCollectorType(this.getLocale());
        LOG4J.info("getCollectorType method collectorTypeList :" + collectorTypeList);
        return collectorTypeList;
    }

    /**
     * 验证日志采集器的连接是否正常
     * 
     * @return 字符串
     */
    public String checkLogin() {
        // When the service exists, the result of validateLogin becomes the return code and the
        // logged result, with the collector address as the log target. Without the service,
        // nothing is set or logged.
        if (null != collectorService) {
            getOperateResult().setReturnCode(collectorService.validateLogin(collInfo));

            SysOptLog sysLog = new SysOptLog();
            sysLog.setLevel(SysoplogLevel.normal.getValue());
            sysLog.setOperation("vsm.secne.ddos.ip.address.test");
            sysLog.setModule("elog.menu.common.collector.manage");
            sysLog.setResult(collectorService.validateLogin(collInfo));
            sysLog.setTarget(collInfo.getIpAddress());
            this.fillLegoSyslog(sysLog);
        }
        return "jsonResult";
    }

    /**
     * The same address check as in processPara, on collInfo alone: the value must be present and
     * IPv4.
     */
    public boolean validateCollInfoIp() {
        String ip = collInfo.getIpAddress();
        if (CommonUtil.isNull(ip)) {
            return false;
        }

        if (!IPUtil.isIpv4(ip)) {
            return false;
        }
        return true;
    }

    /**
     * Guards showCollectorCounter: collectorIp must be present and IPv4.
     */
    public boolean validateCollectorIp() {
        if (CommonUtil.isNull(collectorIp)) {
            return false;
        }

        if (!IPUtil.isIpv4(collectorIp)) {
            return false;
        }
        return true;
    }

    public CollectorInfo getCollInfo() {
        return collInfo;
    }

    public void setCollInfo(CollectorInfo collInfo) {
        this.collInfo = collInfo;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public List<CollectorInfo> getPageList() {
        return pageList;
    }

    public void setPageList(List<CollectorInfo> pageList) {
        this.pageList = pageList;
    }

    public String getSortField() {
        return sortField;
    }

    public void setSortField(String sortField) {
        this.sortField = sortField;
    }

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public String getProbleParam() {
        return probleParam;
    }

    public void setProbleParam(String probleParam) {
        this.probleParam = probleParam;
    }

    public List<UIDevice> getProbeList() {
        return probeList;
    }

    public void setProbeList(List<UIDevice> probeList) {
        this.probeList = probeList;
    }

    public String getIsAdd() {
        return isAdd;
    }

    public void setIsAdd(String isAdd) {
        this.isAdd = isAdd;
    }

    public String getParameter() {
        return parameter;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    public String getIsQuickAdd() {
        return isQuickAdd;
    }

    public void setIsQuickAdd(String isQuickAdd) {
        this.isQuickAdd = isQuickAdd;
    }

    public CollectorVo getCollectorVo() {
        return collectorVo;
    }

    public void setCollectorVo(CollectorVo collectorVo) {
        this.collectorVo = collectorVo;
    }

    public String[] getLogServerIps() {
        // Never returns null: a null field gives an empty array, and any other value gives a copy.
        if (null != logServerIps) {
            return logServerIps.clone();
        }
        return new String[0];
    }

    public void setLogServerIps(String[] logServerIps) {
        // Stores a copy, so later changes to the caller's array do not reach this field; null is
        // stored as null.
        if (null != logServerIps) {
            this.logServerIps = logServerIps.clone();
        } else {
            this.logServerIps = null;
        }
    }

    /**
     * 判断是否能添加采集器
     * @return true 可以添加 false 已达上限
     */
    private boolean isAddCollector() {
        // Counts every collector that getAllCollector returns. Creation is refused at 100 or more,
        // so 99 existing collectors still allow one more and 100 do not.
        List<Collector> listCollectot = collectorService.getAllCollector();
        if (!listCollectot.isEmpty() && listCollectot.size() >= COLLECTOR_MAX_NUM) {
            LOG4J.warn("Collector has hit the maximum total 100, cannot be created.");
            return false;
        }
        return true;
    }

    public String getTimeout() {
        return timeout;
    }

    public void setTimeout(String timeout) {
        this.timeout = timeout;
    }

    public String getHelpLanguage() {
        return helpLanguage;
    }

    public void setHelpLanguage(String helpLanguage) {
        this.helpLanguage = helpLanguage;
    }

    public String getCollectorIp() {
        return collectorIp;
    }

    public void setCollectorIp(String collectorIp) {
        this.collectorIp = collectorIp;
    }

    public ICollectorService getCollectorService() {
        return collectorService;
    }

    public void setCollectorService(ICollectorService collectorService) {
        this.collectorService = collectorService;
    }

    public ICollectorCounterService getCollectorCounterService() {
        return collectorCounterService;
    }

    public void setCollectorCounterService(ICollectorCounterService collectorCounterService) {
        this.collectorCounterService = collectorCounterService;
    }
}
