/*
 * Backs a device performance-monitor page. perfMonitorConf checks the user's access to the device
 * in moId, loads it, and fills the CPU and interface selectors, a default two-hour window, uptime
 * and disk figures. getCpuMemData and getDevIfTrafficData build PerfMonitorForm through
 * processTimeByType, query the services, cut the series to a bounded number of chart points, and
 * write them to the response as two series joined by '#'. Both also store their full lists in
 * PerfMonitorUtil's data map, which exportData reads through logToStr, so an export only has rows
 * after a chart call has stored them. The BGP peer methods send add or delete requests over the
 * REST service and change the database only when checkJson accepts the reply.
 */
package com.huawei.atic.secne.list.perfmonitor;

import com.hs.atic.bis.util.BisUtil;
import com.hs.atic.util.AticUtil;
import com.hs.lego.cbb.user.sdk.model.User;
import com.hs.lego.core.base.constant.Module;
import com.hs.lego.core.sdk.base.ServiceContext;
import com.hs.lego.core.sdk.comm.Paging;
import com.hs.lego.core.sdk.exception.LegoCheckedException;
import com.hs.lego.core.sdk.log.Log;
import com.hs.lego.core.sdk.log.LogFactory;
import com.hs.lego.core.system.syslog.sdk.model.SysOptLog;
import com.hs.lego.core.system.syslog.sdk.service.ISysOptLog;
import com.hs.lego.core.system.syslog.sdk.service.SysoplogLevel;
import com.hs.lego.ui.plat.common.constants.LangPair;
import com.hs.lego.ui.plat.common.webapp.action.BaseAction;
import com.huawei.atic.device.model.AticDevice;
import com.huawei.atic.device.model.BgpPeer;
import com.huawei.atic.sdk.perfmonitor.model.CpuMemUsage;
import com.huawei.atic.sdk.perfmonitor.model.DeviceIfTraffic;
import com.huawei.atic.sdk.perfmonitor.model.PerfMonitorForm;
import com.huawei.atic.sdk.perfmonitor.service.ICpuMemUsageService;
import com.huawei.atic.sdk.perfmonitor.service.ISystemTimeService;
import com.huawei.atic.sdk.perfmonitor.service.IfTrafficService;
import com.huawei.atic.secne.sdk.service.IAticDeviceNfaBgpPeerService;
import com.huawei.atic.secne.sdk.service.IAticDeviceService;
import com.huawei.atic.secservice.nfa.restful.model.NfaInfoForm;
import com.huawei.atic.secservice.nfa.restful.model.PeerObject;
import com.huawei.atic.secservice.nfa.restful.model.Result;
import com.huawei.atic.secservice.nfa.restful.sdk.service.IRestfulNfaService;
import com.huawei.atic.util.ActionUtil;
import com.huawei.atic.util.DevCpuDescrUtil;
import com.huawei.atic.util.ExcelFileUtil;
import com.huawei.atic.util.NfaFilterUtil;
import com.huawei.atic.util.PerfMonitorUtil;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpSession;

import net.sf.json.JSONObject;

import org.apache.commons.collections.CollectionUtils;
import org.apache.struts2.ServletActionContext;

/**
 * Fields act as both request inputs and page outputs: setters take values such as moId,
 * timeTypeValue and cpuIndexValue, and perfMonitorConf fills the lists and strings that the
 * getters hand back to the view.
 */
public class DevPerfMonitorAction extends BaseAction
{
    /**
     * 按描述信息忽略大小写排序（标签为0的项视为相等）
     */
    static Comparator<LangPair> comparator = new Comparator<LangPair>()
    {
        // Orders selector entries by their value text, ignoring case, so "CPU a" sorts before "cpu
        // B".
        @Override
        public int compare(LangPair o1, LangPair o2)
        {
            // Both strings start empty, so whenever either label is "0" the comparison below is ""
            // against "" and returns 0. The all-CPU entry therefore ties with every other entry.
            String o1Str = "";

            String o2Str = "";

            try
            {
                if (!o1.getLabel().equals("0") && !o2.getLabel().equals("0"))
                {
                    o1Str = o1.getValue();
                    o2Str = o2.getValue();
                }
                return o1Str.compareToIgnoreCase(o2Str);
            } catch (LegoCheckedException e)
            {
                // If getLabel or getValue throws, the pair counts as equal rather than aborting
                // the whole sort.
                return 0;
            }
        }

    };

    /**
     * 按标签数值排序
     */
    static Comparator<LangPair> comparator2 = new Comparator<LangPair>()
    {
        // Orders entries by their labels read as integers, so "10" comes after "9" instead of
        // before it as plain text ordering would put it.
        @Override
        public int compare(LangPair o1, LangPair o2)
        {
            try
            {
                return Integer.parseInt(o1.getLabel()) < Integer.parseInt(o2.getLabel()) ? -1 : 1;
            } catch (Exception e)
            {
                // A label that cannot be parsed, or any other exception, makes the pair compare as
                // 0.
                return 0;
            }
        }

    };

    /**
     * 日志类
     */
    private static Log logger = LogFactory.getInstance(Module.ATIC_CBB_SECNE);

    /**
     * 最近2小时
     */
    private static final int LATELY_2HOUR = 1;

    /**
     * 最近1天
     */
    private static final int LAST_DAY = 2;

    /**
     * CPU界面显示索引
     */
    private static final int CPU_INDEX = 0;

    /**
     * 接口界面显示索引
     */
    private static final int IF_INDEX = 0;

    /**
     * 流量单位索引
     */
    private static final int FLOW_UNIT = 1;

    /**
     * cpu描述信息读取不到显示
     */
    private static final String UNKNOW_CPU = "unknow";

    /**
     * 性能监视表单
     */
    private PerfMonitorForm perfMonitorForm = new PerfMonitorForm();

    /**
     * 设备原始对象ID
     */
    private long moId;

    /**
     * 设备名称
     */
    private String name;

    /**
     * 时间类型，1代表最近2小时，2代表最近24小时
     */
    private int timeTypeValue;

    /**
     * 开始时间
     */
    private String startTime;

    /**
     * 结束时间
     */
    private String endTime;

    /**
     * 选择CPU索引
     */
    private int cpuIndexValue;

    /**
     * 选择接口索引
     */
    private int ifIndexValue;

    /**
     * 流量单位
     */
    private int flowUnitValue;

    /**
     * CPU索引列表
     */
    private List<LangPair> cpuIndexList = new ArrayList<LangPair>();

    /**
     * 接口索引列表
     */
    private List<LangPair> ifIndexList = new ArrayList<LangPair>();

    /**
     * 标签
     */
    private String label;

    /**
     * 设备运行时间
     */
    private String sysRunTime;

    /**
     * 最近探测时间
     */
    private String recentDetectTime;

    /**
     * 接口状态
     */
    private String interStatus;

    /**
     * 设备存储总空间
     */
    private double totalDiskValue;

    /**
     * 磁盘利用率
     */
    private String diskUtilization;

    /**
     * 设备类型
     */
    private int deviceType;

    /**
     * 接口名称
     */
    private String ifName;

    /**
     * cpu名称
     */
    private String cpuName;

    /**
     * 流量单位
     */
    private String flowUnit;

    /**
     * 设备名称
     */
    private String deviceName;

    /**
     * 对端Ip
     */
    private String peerIp;

    /**
     * 对端AS号
     */
    private long peerAs;

    /**
     * peerid
     */
    private long peerId;

    /**
     * 对端BGP信息
     */
    private BgpPeer bgpPeerInfo = new BgpPeer();

    /**
     * BGP对等体列表
     */
    private List<BgpPeer> bgpPeerList;

    /**
     * 设备业务类
     */
    private IAticDeviceService aticDeviceService;

    /**
     * CPU内存使用率业务类
     */
    private ICpuMemUsageService iCpuMemUsageService;

    /**
     * 接口流量业务类
     */
    private IfTrafficService ifTrafficService;

    /**
     * 系统时间业务类
     */
    private ISystemTimeService systemTimeService;

    /**
     * BGP对等体-DP设备相关 类
     */
    private IAticDeviceNfaBgpPeerService aticDeviceNfaBgpPeerService;

    /**
     * 声明DP的接口
     */
    private IRestfulNfaService restfulNfaService;

    /**
     * 初始化性能监视页面
     */
    public String perfMonitorConf()
    {
        // 产品设备权限管理
        List<Long> moIdList = new ArrayList<Long>();
        // The security check takes a list, so the single device id is wrapped, and the check runs
        // before any device data is read.
        moIdList.add(moId);
        //检查用户权限
        BisUtil.checkUserSecurity(moIdList);

        // The device record drives the rest of the setup. Its type picks the CPU list layout and
        // the disk handling, and its model string can replace the CPU query entirely.
        AticDevice secNe = aticDeviceService.getDeviceByMoid(moId);
        if (null == secNe)
        {
            // A missing device stops the page with error code 201 instead of rendering empty
            // fields.
            throw new LegoCheckedException(201L);
        }

        // 设备类型
        this.deviceType = secNe.getDeviceType();

        // 给设备名称赋初值
        this.name = secNe.getName();

        // default setting
        this.timeTypeValue = LATELY_2HOUR;
        // Defaults select label "0" in both selectors (whole device, all interfaces) and flow unit
        // 1, which processIfTrafficData reads as kbps.
        this.cpuIndexValue = CPU_INDEX;
        this.ifIndexValue = IF_INDEX;
        this.flowUnitValue = FLOW_UNIT;

        // 根据timeType值获取最近2小时的起始时间,结束时间
        Calendar currentTime = Calendar.getInstance();
        // The display strings use the same pattern that processTimeByType parses for custom
        // ranges, so the page can post them back unchanged.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        this.endTime = formatter.format(currentTime.getTime());
        // The calendar is moved back two hours and left there. For example, a current time of
        // 10:00:00 gives endTime 10:00:00 and startTime 08:00:00.
        currentTime.add(Calendar.HOUR, -2);
        this.startTime = formatter.format(currentTime.getTime());

        // 获取最近2小时的起始时间,结束时间-long
        long startMillis = currentTime.getTime().getTime();
        // currentTime now holds the window start, so the end is rebuilt as start plus 120 minutes,
        // which is 7,200,000 ms.
        long endMillis = startMillis + (120L * 60 * 1000);

        // Models whose string contains "1000" or "NFA" get only the single all-CPU entry and never
        // query CPU indexes.
        if (secNe.getDeviceModel().contains("1000") || secNe.getDeviceModel().contains("NFA"))
        {
            LangPair deviceAllCpu = new LangPair("0", getText("atic.ddos.monitor.all.cpu"));
            cpuIndexList.add(deviceAllCpu);
        }
        else
        {
            // 获取CPU索引，全部CPU为0
            List<Integer> cpuIndex = iCpuMemUsageService.getCpuIndexById(moId, startMillis, endMillis);
            // Device type 6 discards the queried indexes and offers two fixed entries: label "0"
            // for CPU usage and label "1" for route memory usage.
            if (secNe.getDeviceType() == 6)
            {
                LangPair cpuPair = new LangPair("0", getText("atic.ddos.monitor.cpu.usage"));
                LangPair memoryPair = new LangPair("1", getText("atic.ddos.monitor.route.memory.usage"));
                cpuIndexList.add(cpuPair);
                cpuIndexList.add(memoryPair);
            }
            else
            {
                // 根据索引获取对应的描述
                processCpuIndex(cpuIndex, secNe);
            }
        }
        // Sorting runs once the list is complete. Under comparator, entries labelled "0" tie with
        // everything, so only the other descriptions are ordered by text.
        cpuDescSort();

        // 获取对应的接口索引或描述
        Map<Integer, String> ifIndex = ifTrafficService.getIfIndexById(moId);

        // The service map goes from interface index to name. processIfIndex adds the all-interface
        // entry even when the map is null or empty.
        processIfIndex(ifIndex);

        // 最近探测时间
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        // The recent detect time is the server's current clock, formatted as hours, minutes and
        // seconds only.
        this.recentDetectTime = format.format(new Date());

        // Uptime and disk figures are read last, for the same device object used above.
        getSysParam(moId, secNe);

        // 跳转界面
        return "success";
    }

    /**
     * 获取 系统运行时间 和 磁盘使用率
     * 
     * @param moID :moId
     * @param secNe: 设备实体
     */
    private void getSysParam(long moID, AticDevice secNe)
    {
        // The service returns a positional list: index 0 is uptime text, 1 is total disk and 2 is
        // free disk. Uptime loses its last three characters and then every space and comma before
        // it is shown.
        List<String> resultList = this.systemTimeService.getSysParam(moID);

        // A null or empty list leaves sysRunTime, totalDiskValue and diskUtilization at their
        // current values.
        if (null != resultList && !resultList.isEmpty())
        {
            // sysUpTime
            String time = resultList.get(0);

            // diskTotal
            String totalDisk = resultList.get(1);

            // diskFree
            String freeSpace = resultList.get(2);

            // remove the last three characters
            String timeRange = time.substring(0, time.length() - 3);

            // remove space
            String removeSpaceTime = timeRange.replace(" ", "");

            // remove ,
            this.sysRunTime = removeSpaceTime.replace(",", "");


            // 仅设备类型为5时计算磁盘信息
            if (secNe.getDeviceType() == 5)
            {
                // conversion
                this.totalDiskValue = Double.valueOf(totalDisk);
                // calculate the Disk info
                double spackDiskValue = Double.valueOf(freeSpace);

                // The default-locale number format is used, so the decimal and grouping separators
                // follow the server locale.
                NumberFormat numFormat = NumberFormat.getNumberInstance();
                // keep two decimal places
                numFormat.setMaximumFractionDigits(2);

                // Utilization is the used share in percent. Total 200 and free 50 give (200 - 50)
                // / 200 * 100 = 75, shown as "75". Total 300 and free 100 give 66.666…, shown as
                // "66.67" under the two-digit limit.
                this.diskUtilization = numFormat.format(((totalDiskValue - spackDiskValue) / totalDiskValue) * 100);

            }
            else
            {
                // Other device types clear the disk values so the page shows nothing for them.
                this.totalDiskValue = 0;
                this.diskUtilization = "";
            }
        }

    }

    /**
     * 处理CPU索引
     * 
     * @param cpuIndex : CPU索引
     */
    private void processCpuIndex(List<Integer> cpuIndex, AticDevice secNe)
    {
        // A null or empty index list takes the else branch, which still adds the all-CPU entry, so
        // the selector never ends up empty.
        if (null != cpuIndex && !cpuIndex.isEmpty())
        {
            for (Integer index : cpuIndex)
            {
                // Index 0 always adds the localized all-CPU entry. For device types other than 1,
                // nothing else is added, so indexes [0, 3, 5] yield just that one item.
                if (index == 0)
                {
                    // Cpu index set the default index : 0
                    LangPair deviceAllCpu = new LangPair("0", getText("atic.ddos.monitor.all.cpu"));
                    cpuIndexList.add(deviceAllCpu);
                }

                // 设备类型为1时CPU描述信息从文件读取
                if (1 == secNe.getDeviceType())
                {
                    // For device type 1, indexes that fail DevCpuDescrUtil.checkSpuSlot are logged
                    // and skipped, index 0 included.
                    if (!DevCpuDescrUtil.checkSpuSlot(secNe, index))
                    {
                        logger.info("index is LPU.The index is " + index);
                        continue;
                    }
                    String cpuDescr = DevCpuDescrUtil.getCpuDesc(secNe, index);

                    // A description equal to UNKNOW_CPU means none could be read, so that index is
                    // left out rather than shown with a placeholder.
                    if (!cpuDescr.equals(UNKNOW_CPU))
                    {
                        LangPair deviceCpuIndex = new LangPair(index.toString(), cpuDescr);
                        cpuIndexList.add(deviceCpuIndex);
                    }

                }
            }
        }
        else
        {
            // Cpu index set the default index : 0 所有CPU编号为0
            LangPair deviceAllCpu = new LangPair("0", getText("atic.ddos.monitor.all.cpu"));
            // Without any indexes the selector still offers the whole-device choice under label
            // "0".
            cpuIndexList.add(deviceAllCpu);
        }
    }

    /**
     * 同步设备板卡信息
     */
    public void refreshCard()
    {
        //检查用户权限
        BisUtil.checkUserSecurity(Collections.singletonList(moId));
        // The device is looked up only after the access check passes. Its name becomes the log
        // target below.
        AticDevice aticDevice = aticDeviceService.getDeviceByMoid(moId);
        // 获取当前用户对象
        User currentUser = (User) getSession().getAttribute("currentUser");

        // The operation-log record is filled before the sync so the same record can be finished
        // with either outcome.
        ISysOptLog sysOptLog = ServiceContext.getInstance().getService("sysLogService", ISysOptLog.class);
        SysOptLog sysLog = new SysOptLog();
        sysLog.setLevel(SysoplogLevel.normal.getValue());
        sysLog.setOperation("atic.ddos.monitor.nfa.sync.card.information");
        sysLog.setModule("lego.dic.module.ResourceApplication");
        sysLog.setDate(new Date());
        // The terminal IP and the operator come from the session attribute "currentUser".
        sysLog.setTerminalIp(currentUser.getIpAdr());
        sysLog.setOperator(currentUser.getUserName());
        sysLog.setTarget(aticDevice.getName());
        try
        {
            // perfMonitorConf runs after the card refresh so the selectors and page fields are
            // rebuilt from the updated device. Only LegoCheckedException from either call is
            // caught below.
            aticDeviceService.refreshCard(aticDevice);
            perfMonitorConf();
            
            // Result 1 marks success and 0 marks failure in the operation log.
            sysLog.setResult(1);  //表示成功
            sysLog.setDetail("atic.ddos.monitor.nfa.sync.card.information.succeed");
            sysOptLog.writeOptLog(sysLog);
        }
        catch (LegoCheckedException e)
        {
            sysLog.setResult(0);
            long errCode = e.getErrorCode();
            // The failure detail is a message key built from the error code, so code 201 becomes
            // "lego.err.201".
            sysLog.setDetail("lego.err." + errCode);
            sysOptLog.writeOptLog(sysLog);
        }

    }

    /**
     * 刷新设备性能监视页面
     */
    public void refresh()
    {
        // Re-runs the whole page setup, including the access check, the device lookup, both
        // selectors and the two-hour window.
        perfMonitorConf();
    }

    /**
     * 切换接口
     */
    public void changeInterface()
    {
        // The raw "ifIndex" parameter is passed to the status lookup as text. It is not parsed or
        // checked here.
        String ifIndex = fetchRequest().getParameter("ifIndex");
        interStatus = ifTrafficService.getInterStatus(moId, ifIndex);
        // The status is kept in interStatus and also written straight to the response.
        responseResult(interStatus);
    }

    /**
     * 处理接口索引
     * 
     * @param ifIndex : 接口索引
     */
    private void processIfIndex(Map<Integer, String> ifIndex)
    {
        // Map entries are added after the all-interface entry and then sorted numerically by
        // label, so the map's iteration order does not matter.
        if (null != ifIndex && !ifIndex.isEmpty())
        {
            // All Interface index set the default index : 0
            LangPair deviceAllIf = new LangPair("0", getText("atic.ddos.monitor.all.interface"));
            // Label "0" stays ahead of every entry with a larger numeric label after the sort. For
            // example, labels 12, 0, 3 end up as 0, 3, 12.
            ifIndexList.add(deviceAllIf);

            // 根据接口索引获取对应的接口名称
            for (Map.Entry<Integer, String> index : ifIndex.entrySet())
            {

                // The map key becomes the label. The name is read back with get on the same key,
                // which gives the same value as the entry.
                LangPair deviceIfIndex = new LangPair(index.getKey().toString(), ifIndex.get(index.getKey()));
                ifIndexList.add(deviceIfIndex);
            }
            // 接口描述信息排序
            Collections.sort(ifIndexList, comparator2);

        }
        else
        {
            // All Interface index set the default index : 0
            LangPair deviceAllIf = new LangPair("0", getText("atic.ddos.monitor.all.interface"));
            // With no interfaces only the all-interface entry is offered.
            ifIndexList.add(deviceAllIf);
        }
    }

    /**
     * 描述信息字符串进行大小写无关的排序
     */
    private void cpuDescSort()
    {
        // Uses comparator, so the order is case-insensitive by description, and entries labelled
        // "0" tie with every other entry.
        Collections.sort(cpuIndexList, comparator);
    }

    /**
     * 获得CPU内存使用率数据
     */
    public void getCpuMemData()
    {
        try
        {
            // The form carries device id, CPU index and time window. processTimeByType must run
            // before the queries because it fills the start and end times from timeTypeValue.
            this.perfMonitorForm.setDeviceId(moId);

            this.perfMonitorForm.setCpuIndex(this.cpuIndexValue);

            processTimeByType();

            String cpuMemUsage = "";

            AticDevice aticDevice = aticDeviceService.getDeviceByMoid(moId);
            // Device type 6 resets only the form's CPU index to 0. cpuIndexValue is untouched and
            // still decides below whether per-index data is merged in.
            if (aticDevice.getDeviceType() == 6)
            {
                this.perfMonitorForm.setCpuIndex(0);
            }

            // The base series is fetched by device and time range only, giving one row per sample
            // time. It fixes the chart's time axis.
            List<CpuMemUsage> cpuUsageList = iCpuMemUsageService.getTimeByIndex(moId,
                    this.perfMonitorForm.getStartTime(), this.perfMonitorForm.getEndTime());

            // With no base rows the body is the empty string and nothing is stored in the data
            // map.
            if(CollectionUtils.isEmpty(cpuUsageList))
            {
                logger.info("getCpuMemData(), cpuUsageList is null, cpuUsageList = " + cpuUsageList);
                ServletActionContext.getResponse().getWriter().write(cpuMemUsage);
                return;
            }
           
            // For a nonzero selection, each base row is zeroed, tagged with the chosen index, then
            // filled from the per-index row with the same time. Base times t1, t2, t3 with
            // per-index rows at t1 and t3 show usage 0 at t2.
            if(0 != this.cpuIndexValue)
            {
                //获取单板的数据，赋值给上面全板查询的数据
                List<CpuMemUsage> usageList = iCpuMemUsageService.getCpuMemUsage(this.perfMonitorForm);
                //赋值给上面查询全板的数据，时间相同来赋值
                for(int j = 0; j < cpuUsageList.size(); j++)
                {
                    cpuUsageList.get(j).setCpuIndex(this.cpuIndexValue);
                    cpuUsageList.get(j).setCpuUsage(0);
                    cpuUsageList.get(j).setMemSize(0L);
                    cpuUsageList.get(j).setMemUsage(0);
                    cpuUsageList.get(j).setMemUsed(0L);
                    
                    for(int i = 0; i < usageList.size(); i++)
                    {
                        // The inner loop stops at the first row with a matching monitor time, so a
                        // repeated time in usageList only contributes its first row.
                        if(cpuUsageList.get(j).getMonitorTime() == usageList.get(i).getMonitorTime())
                        {
                            cpuUsageList.get(j).setMonitorTime(usageList.get(i).getMonitorTime());
                            cpuUsageList.get(j).setCpuUsage(usageList.get(i).getCpuUsage());
                            cpuUsageList.get(j).setMemSize(usageList.get(i).getMemSize());
                            cpuUsageList.get(j).setMemUsage(usageList.get(i).getMemUsage());
                            cpuUsageList.get(j).setMemUsed(usageList.get(i).getMemUsed());
                            break;
                        }
                        
                    }
                    
                }
            }
            // The merged, full-length list is stored under "usage", where logToStr reads it for
            // the export's CPU sheet.
            PerfMonitorUtil.getDataMap().put("usage", cpuUsageList);
            // processUsageData needs at least one row. The empty case has already returned above.
            cpuMemUsage = processUsageData(cpuUsageList);
            ServletActionContext.getResponse().getWriter().write(cpuMemUsage);
        }
        catch (IOException e)
        {
            // Only IOException from writing the response is caught and logged. Other exceptions
            // propagate to the caller.
            logger.error("getCpuMemData() IOException,", e);
        }

    }

    /**
     * 获取接口流量数据
     */
    public void getDevIfTrafficData()
    {
        try
        {
            // The interface index and the time window go into the same form object that the CPU
            // query uses. processTimeByType overwrites its bounds on every call.
            this.perfMonitorForm.setDeviceId(moId);

            this.perfMonitorForm.setIfIndex(this.ifIndexValue);

            processTimeByType();

            String trafficData = "";

            List<DeviceIfTraffic> trafficList = ifTrafficService.queryIfTaffic(this.perfMonitorForm);

            // A null list leaves the body empty and stores nothing. An empty list is still stored
            // under "traffic" and produces two series with empty data arrays.
            if (null != trafficList)
            {
                // 流量数据
                PerfMonitorUtil.getDataMap().put("traffic", trafficList);

                // flowUnitValue 1 selects the kbps fields and any other value selects pps.
                trafficData = processIfTrafficData(trafficList, this.flowUnitValue);
            }
            ServletActionContext.getResponse().getWriter().write(trafficData);

        }
        catch (Exception e)
        {
            // Every exception is caught and only logged. If it happens before the write, the
            // response gets no body.
            logger.error("getDevIfTrafficData is exception" + e);
        }

    }

    /**
     * 处理时间
     */
    public void processTimeByType()
    {

        try
        {
            // Type 1 gives [now − 2 h, now] and type 2 gives [now − 24 h, now], both in epoch
            // milliseconds. With now at 10:00, type 2 runs from 10:00 the previous day to 10:00.
            if (this.timeTypeValue == LATELY_2HOUR)
            {
                // 获取最近2小时的开始时间和结束时间

                Calendar now = Calendar.getInstance();

                // The end is read before the calendar moves back, so both bounds come from one
                // clock reading.
                this.perfMonitorForm.setEndTime(now.getTimeInMillis());

                now.add(Calendar.HOUR, -2);

                this.perfMonitorForm.setStartTime(now.getTimeInMillis());

            }
            else if (this.timeTypeValue == LAST_DAY)
            {
                // 获取最近1天的开始时间和结束时间

                Calendar now = Calendar.getInstance();

                this.perfMonitorForm.setEndTime(now.getTimeInMillis());

                now.add(Calendar.HOUR, -24);

                this.perfMonitorForm.setStartTime(now.getTimeInMillis());

            }
            else
            {

                // 处理界面输入时间
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // Any other type parses the posted startTime and endTime strings with the
                // yyyy-MM-dd HH:mm:ss pattern.
                Date start = formatter.parse(this.startTime);
                Date end = formatter.parse(this.endTime);

                // Both bounds are set only after both strings have parsed. A failure on either
                // leaves the form's earlier start and end values in place.
                this.perfMonitorForm.setStartTime(start.getTime());
                this.perfMonitorForm.setEndTime(end.getTime());

            }
        }
        catch (ParseException e)
        {
            // A parse failure is logged at debug level only, and the queries then run with
            // whatever window the form already holds.
            logger.debug("processTimeByType || process sartTime or endTime is error!");
        }
    }

    /**
     * 处理CPU内存使用率数据
     * 
     * @param usageList :CPU内存使用率列表
     * @return CPU与内存两段图表数据，以#分隔，数据格式：[ [0, 5], [3, 8],...]
     */
    private String processUsageData(List<CpuMemUsage> usageList)
    {
        String json = "";
        String cpuData = "";
        String memoryData = "";
        StringBuffer buf = new StringBuffer();
        StringBuffer buf1 = new StringBuffer();
        // A null list still yields both series, with empty data arrays.
        if (usageList != null)
        {
            int size = usageList.size();
            // Downsampling: sample = size / 100, with a minimum of 1. Each group of sample rows
            // gives one point. 250 rows give sample 2 and 125 points; 80 rows give sample 1 and
            // every row.
            int sample = size / 100;
            int num = 0;
            if (0 == sample)
                sample = 1;
            // The first row seeds the candidate. The caller guarantees the list is not empty.
            CpuMemUsage cup = usageList.get(0);
            for (int i = 0; i < size; i++)
            {
                num++;
                // Only a strictly higher CPU value replaces the candidate, so ties keep the
                // earliest row. The memory point comes from that same row, so it shows memory at
                // the CPU peak, not peak memory.
                if (usageList.get(i).getCpuUsage() > cup.getCpuUsage())
                {
                    cup = usageList.get(i);
                }
                // When a group fills, both series get the candidate. A comma follows unless this
                // is the final row.
                if (sample == num)
                {
                    buf1.append(getCupData(cup));
                    if (i < usageList.size() - 1)
                    {
                        buf1.append(',');
                    }
                    buf.append(getMemData(cup));
                    if (i < usageList.size() - 1)
                    {
                        buf.append(',');
                        // The next row becomes the new candidate so each group starts fresh.
                        // Keeping the old peak would carry it into the next group, because only a
                        // strictly greater value replaces it.
                        cup = usageList.get(i + 1);
                    }
                    else
                    {
                        cup = usageList.get(i);
                    }
                    num = 0;
                }
                else if (i == size - 1)
                {
                    // A trailing partial group is written without its own comma; the previous full
                    // group already added one. 301 rows give sample 3, 100 full groups and then
                    // row 300 alone, for 101 points.
                    buf1.append(getCupData(cup));
                    buf.append(getMemData(cup));
                }
            }
            cpuData = buf1.toString();
            memoryData = buf.toString();
        }
        String unit = "(%)";
        String cpuStr = getText("atic.ddos.monitor.cpu.usage") + " " + unit;
        String memoryStr = getText("atic.ddos.monitor.memory.usage") + " " + unit;
        // The output is two object literals joined by '#', with unquoted keys and single-quoted
        // strings, so it is not strict JSON. The CPU series is listed first and the memory series
        // second.
        json = "{label :'" + cpuStr + "', color: 'rgb(77,130,249)', data: [" + cpuData + "]}#";
        json = json + "{label: '" + memoryStr + "', color: 'rgb(94,237,79)', data: [" + memoryData + "]}";
        return json;
    }

    private String getCupData(CpuMemUsage cup)
    {
        // Each point is [monitorTime, value], with the time printed exactly as getMonitorTime
        // returns it.
        return "[" + cup.getMonitorTime() + "," + cup.getCpuUsage() + "]";
    }

    private String getMemData(CpuMemUsage cup)
    {
        // The memory point uses the CPU peak row's time, so both series share the same x values.
        return "[" + cup.getMonitorTime() + "," + cup.getMemUsage() + "]";
    }

    /**
     * 处理流量数据
     * 
     * @param trafficList :流量数据
     * @param flowUnits ：流量单位，1为kbps，否则为pps
     * @return 入、出方向两段图表数据，以#分隔，数据格式：[ [0, 5], [3, 8],...]
     */
    private String processIfTrafficData(List<DeviceIfTraffic> trafficList, int flowUnits)
    {
        String json = "";
        String inData = "";
        String outData = "";
        // Uses the same grouping and comma rules as processUsageData, but the peak is chosen by
        // inbound rate. The outbound point comes from the same row, so it may not be the outbound
        // peak.
        if (trafficList != null && !trafficList.isEmpty())
        {
            int size = trafficList.size();
            int sample = size / 100;
            int num = 0;
            if (0 == sample)
                sample = 1;
            DeviceIfTraffic deviceIfIndex = trafficList.get(0);
            for (int i = 0; i < size; i++)
            {
                num++;

                // The unit decides which field picks the peak: inKbps when flowUnits is 1, inPps
                // otherwise.
                if (flowUnits == FLOW_UNIT && trafficList.get(i).getInKbps() > deviceIfIndex.getInKbps())
                {
                    deviceIfIndex = trafficList.get(i);
                }
                else if (flowUnits != FLOW_UNIT && trafficList.get(i).getInPps() > deviceIfIndex.getInPps())
                {
                    deviceIfIndex = trafficList.get(i);
                }
                if (sample == num)
                {
                    // Each sampled point is appended to a growing String. Sampling keeps the count
                    // at 199 points or fewer: sizes below 200 use sample 1, larger sizes use
                    // bigger groups.
                    inData = inData + "[" + deviceIfIndex.getMonitorTime() + ","
                            + (flowUnits == FLOW_UNIT ? deviceIfIndex.getInKbps() : deviceIfIndex.getInPps()) + "]";
                    if (i < trafficList.size() - 1)
                    {
                        inData += ",";
                    }
                    outData = outData + "[" + deviceIfIndex.getMonitorTime() + ","
                            + (flowUnits == FLOW_UNIT ? deviceIfIndex.getOutKbps() : deviceIfIndex.getOutPps()) + "]";
                    if (i < trafficList.size() - 1)
                    {
                        outData += ",";
                        deviceIfIndex = trafficList.get(i + 1);
                    }
                    else
                    {
                        deviceIfIndex = trafficList.get(i);
                    }
                    num = 0;
                }
                else if (i == size - 1)
                {
                    inData = inData + "[" + deviceIfIndex.getMonitorTime() + ","
                            + (flowUnits == FLOW_UNIT ? deviceIfIndex.getInKbps() : deviceIfIndex.getInPps()) + "]";
                    outData = outData + "[" + deviceIfIndex.getMonitorTime() + ","
                            + (flowUnits == FLOW_UNIT ? deviceIfIndex.getOutKbps() : deviceIfIndex.getOutPps()) + "]";
                }
            }
        }
        // The unit suffix follows the same rule, so flowUnits 2 labels both series "(pps)".
        String unit = flowUnits == FLOW_UNIT ? "(kbps)" : "(pps)";
        String inFluxStr = getText("atic.ddos.monitor.interface.traffic.in") + " " + unit;
        String outFluxStr = getText("atic.ddos.monitor.interface.traffic.out") + " " + unit;
        json = "{label: '" + inFluxStr + "', color: 'rgb(77,130,249)', data: [" + inData + "]}#";
        json = json + "{label: '" + outFluxStr + "', color: 'rgb(94,237,79)', data: [" + outData + "]}";
        return json;
    }

    /**
     * 设备性能监视日志导出
     */
    public void exportData()
    {

        HttpSession session = getSession();
        User currentUser = (User) session.getAttribute("currentUser");

        // flowUnit is the string form of the unit. Integer.parseInt throws if it is null or
        // non-numeric, before the authority check runs.
        int unitValue = Integer.parseInt(flowUnit);
        // 查询设备关联信息
        List<AticDevice> deviceList = aticDeviceService.getDeviceIdByDeviceName(deviceName);

        // Every device matching the name must pass ActionUtil.checkExportDeviceAuthority. One
        // failing device, or no match at all, writes a failed operation log and throws error
        // 571991.
        if (null != deviceList && !deviceList.isEmpty())
        {
            for (AticDevice device : deviceList)
            {
                if (!ActionUtil.checkExportDeviceAuthority(device.getDdosType(), currentUser, device.getMoId()))
                {
                    logger.error("Export device syslog error, the user:" + currentUser.getUserName()
                            + " does not have authority of device " + deviceName);
                    getOperateLog().normal("atic.ddos.monitor.export.log", "lego.dic.module.ResourceApplication",
                            deviceName, false, "atic.ddos.monitor.export.fail.detail", new String[] {deviceName});
                    throw new LegoCheckedException(571991L);
                }
            }
        }
        else
        {
            logger.error("Export device syslog error, the user:" + currentUser.getUserName()
                    + " does not have authority of device " + deviceName);
            getOperateLog().normal("atic.ddos.monitor.export.log", "lego.dic.module.ResourceApplication", deviceName,
                    false, "atic.ddos.monitor.export.fail.detail", new String[] {deviceName});
            throw new LegoCheckedException(571991L);
        }

        // 导出指定格式excel
        // 构造写文件对象
        String downloadPath = getSession().getServletContext().getRealPath("") + File.separator + "export";
        // The export folder under the web app's real path is created on first use. If mkdir fails,
        // the method returns with no response and no log entry.
        File file = new File(downloadPath);
        if (!file.exists())
        {
            boolean ret = file.mkdir();
            if (!ret)
            {
                return;
            }
        }

        // The work file name carries the current epoch milliseconds, so exports started in
        // different milliseconds write to different paths.
        Long dateTime = System.currentTimeMillis();

        String fileNameTmp = "exportData_" + dateTime;

        downloadPath = downloadPath + File.separator + fileNameTmp;

        // 创建表头
        List<String> labelName = new ArrayList<String>();
        // labelName holds the two sheet titles and colTitel holds their header rows, paired by
        // position: device performance first, interface traffic second.
        labelName.add(getText("atic.ddos.monitor.device.peformance"));
        labelName.add(getText("atic.ddos.monitor.interface.traffic"));
        List<List<String>> colTitel = new ArrayList<List<String>>();
        List<String> usageCol = new ArrayList<String>();
        usageCol.add(getText("atic.ddos.monitor.time"));
        usageCol.add(getText("atic.ddos.monitor.device.name"));
        usageCol.add(getText("atic.ddos.monitor.cpu.index.name"));
        usageCol.add(getText("atic.ddos.monitor.cpu.usage"));
        usageCol.add(getText("atic.ddos.monitor.memory.usage"));
        colTitel.add(usageCol);
        List<String> trafficCol = new ArrayList<String>();
        trafficCol.add(getText("atic.ddos.monitor.time"));
        trafficCol.add(getText("atic.ddos.monitor.device.name"));
        trafficCol.add(getText("atic.ddos.monitor.inteface.name"));
        // The traffic headers switch between kbps and pps by the same unit rule that logToStr
        // applies to the cell values.
        if (unitValue == FLOW_UNIT)
        {
            trafficCol.add(getText("atic.ddos.monitor.inteface.in.kbps"));
            trafficCol.add(getText("atic.ddos.monitor.inteface.out.kbps"));
        }
        else
        {
            trafficCol.add(getText("atic.ddos.monitor.inteface.in.pps"));
            trafficCol.add(getText("atic.ddos.monitor.inteface.out.pps"));
        }
        colTitel.add(trafficCol);
        ExcelFileUtil fileUtil = new ExcelFileUtil();
        // The headers and the target path are set before the data is written, and the rows come
        // from logToStr built with the same unit, name and labels.
        fileUtil.fileSetCol(labelName, colTitel, downloadPath);
        // 获取日志数据,写入excel
        fileUtil.writeData2File(logToStr(unitValue, deviceName, ifName, cpuName));
        // 关闭文件流
        try
        {
            // Closing must succeed before the download. On IOException a failed operation is
            // logged and nothing is sent.
            fileUtil.closeFile();
        }
        catch (IOException e)
        {
            getOperateLog().normal("atic.ddos.monitor.export.log", "lego.dic.module.ResourceApplication", deviceName,
                    false, "atic.ddos.monitor.export.fail.detail", new String[] {deviceName});
            logger.error("Export data of perfMonitor is exception", e);
            return;
        }
        // 下载文件
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
        // The download name uses its own yyyyMMddHHmmss timestamp, separate from the millisecond
        // work file name.
        String date = df.format(new Date());
        fileUtil.downloadNameFile(getResponse(), "perfMonitor_" + date);

        // The success entry is written only after the download call returns.
        getOperateLog().normal("atic.ddos.monitor.export.log", "lego.dic.module.ResourceApplication", deviceName, false,
                "atic.ddos.monitor.export.success.detail", new String[] {deviceName});
    }

    /**
     * 设备日志转换为字符串
     * 
     * @return:Map<String, List<List<String>>> 日志
     */
    public Map<String, List<List<String>>> logToStr(int unitValue, String deviceNames, String ifNames, String cpuNames)
    {
        // Rows come from the lists stored under "usage" and "traffic" in PerfMonitorUtil's data
        // map, not from a new query. They are the full, unsampled series kept before charting.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Map<String, List<List<String>>> mapStr = new HashMap<String, List<List<String>>>();

        List<List<String>> trafficStr = new ArrayList<List<String>>();
        List<List<String>> cpuStr = new ArrayList<List<String>>();

        Map<String, List<?>> dataMap = PerfMonitorUtil.getDataMap();

        // The casts are unchecked, so these keys must hold the CpuMemUsage and DeviceIfTraffic
        // lists that the chart methods put there.
        List<CpuMemUsage> usageList = (List<CpuMemUsage>) dataMap.get("usage");

        List<DeviceIfTraffic> trafficList = (List<DeviceIfTraffic>) dataMap.get("traffic");

        // A missing list still puts an empty row list under its key, so the result always has both
        // entries.
        if (null != usageList)
        {
            for (CpuMemUsage usage : usageList)
            {
                List<String> tempUsage = new ArrayList<String>();
                // Row order is time, device name, CPU name, CPU usage, memory usage, matching
                // usageCol in exportData. format receives monitorTime, which must be a Date or a
                // Number.
                tempUsage.add(formatter.format(usage.getMonitorTime()));
                tempUsage.add(deviceNames);
                tempUsage.add(cpuNames);
                tempUsage.add(usage.getCpuUsage() + "");
                tempUsage.add(usage.getMemUsage() + "");
                cpuStr.add(tempUsage);
            }
        }
        mapStr.put("usage", cpuStr);

        if (null != trafficList)
        {
            for (DeviceIfTraffic traffic : trafficList)
            {
                List<String> tempTraffic = new ArrayList<String>();
                tempTraffic.add(formatter.format(traffic.getMonitorTime()));
                tempTraffic.add(deviceNames);
                tempTraffic.add(ifNames);
                // The unit picks kbps or pps columns so the cells match the header chosen in
                // exportData.
                if (unitValue == FLOW_UNIT)
                {
                    tempTraffic.add(traffic.getInKbps() + "");
                    tempTraffic.add(traffic.getOutKbps() + "");
                }
                else
                {
                    tempTraffic.add(traffic.getInPps() + "");
                    tempTraffic.add(traffic.getOutPps() + "");
                }
                trafficStr.add(tempTraffic);
            }
        }
        mapStr.put("traffic", trafficStr);

        return mapStr;
    }

    /**
     * 查询BGP对等体信息
     */
    public String editFlowspecConf()
    {
        // pageSize and start are paging inputs the class inherits. The page data fills bgpPeerList
        // and the count goes to the inherited total.
        Paging page = aticDeviceNfaBgpPeerService.findById(moId, pageSize, start);
        this.bgpPeerList = page.getData();
        this.total = page.getCount();
        return "success";
    }

    /**
     * BGP 页面
     */
    public String createBgpPeer()
    {
        // Only returns the view result and prepares no data.
        return "success";
    }

    /**
     * 保存用户配置的BGP对等体信息
     * 
     */
    public void saveBgpPeerInfo()
    {
        //检查用户权限
        BisUtil.checkUserSecurity(Collections.singletonList(moId));
        // 获取dp业务对象
        NfaInfoForm nfaInfoForm = NfaFilterUtil.getNfaInfoFormByDeviceId(moId);
        // The device's NFA form is flagged and given moId before it is sent with the peer to the
        // REST service.
        nfaInfoForm.setFlag(true);
        nfaInfoForm.setDeviceId(moId);

        // 查看DB中是否已有50条数据
        Paging page = aticDeviceNfaBgpPeerService.findById(moId, pageSize, start);

        if (null != page)
        {
            int size = page.getCount();
            // A count above 49 returns "overNumber", so 50 stored peers is the limit per device.
            // The check uses the query's total count, not its page size.
            if (size > 49)
            {
                responseResult("overNumber");
                return;
            }
        }

        // 查询peerip是否存在
        List<BgpPeer> list = aticDeviceNfaBgpPeerService.findByPeerIp(peerIp, moId);
        // A peer IP already stored for this device returns "repeat" before anything is sent to the
        // device.
        if (list.size() > 0)
        {
            responseResult("repeat");
            return;
        }

        // The device request carries the AS number, IP and router type, and the database row gets
        // the same values plus moId.
        PeerObject peerObject = new PeerObject();

        peerObject.setPeerAs(peerAs);
        peerObject.setPeerIp(peerIp);

        BgpPeer bgpPeer = new BgpPeer();
        bgpPeer.setMoId(moId);
        bgpPeer.setPeerIp(peerIp);
        bgpPeer.setPeerAs(peerAs);

        // routerType为2表示Cisco，否则为Huawei
        // 存入数据库也需要是Cisco、Huawei
        if ("2".equals(bgpPeerInfo.getRouterType()))
        {
            // Router type "2" maps to one stored name and any other value to the other. The same
            // name goes to both the device request and the database row, so they match.
            bgpPeer.setRouterType("Cisco");
            peerObject.setRouterType("Cisco");
        }
        else
        {
            bgpPeer.setRouterType("Huawei");
            peerObject.setRouterType("Huawei");
        }

        // The row is saved only after checkJson accepts the device's reply. A rejected request
        // stores nothing and answers "failure".
        Result result = restfulNfaService.restNfaPeer(nfaInfoForm, peerObject);
        boolean update = checkJson(result);
        if (!update)
        {
            responseResult("failure");
            return;
        }
        aticDeviceNfaBgpPeerService.saveOrUpdate(bgpPeer);

        responseResult("success");
    }

    /**
     * 删除BGP对等体信息
     */
    public void deleteBgpPeerInfo()
    {
        //检查用户权限
        BisUtil.checkUserSecurity(Collections.singletonList(moId));
        // 获取dp业务对象
        NfaInfoForm nfaInfoForm = NfaFilterUtil.getNfaInfoFormByDeviceId(moId);
        // The same form setup as saveBgpPeerInfo is used for the delete request.
        nfaInfoForm.setFlag(true);
        nfaInfoForm.setDeviceId(moId);

        // 根据peerId查询对等体
        BgpPeer bgpPeer = this.aticDeviceNfaBgpPeerService.findByPeerId(peerId).get(0);
        // The peer found by peerId must belong to the device in moId. A peer id from another
        // device is refused with "failure" and nothing is sent.
        if (bgpPeer.getMoId() != moId)
        {
            responseResult("failure");
            return;
        }
        // The delete request is rebuilt from the stored row's IP, AS number and router-type name.
        PeerObject peerObject = new PeerObject();
        peerObject.setPeerIp(bgpPeer.getPeerIp());
        peerObject.setPeerAs(bgpPeer.getPeerAs());
        peerObject.setRouterType(bgpPeer.getRouterType());

        Result result = restfulNfaService.restNfaDeletePeer(nfaInfoForm, peerObject);
        boolean update = checkJson(result);
        if (!update)
        {
            responseResult("failure");
            return;
        }
        // The row is deleted only after the device reply passes checkJson.
        aticDeviceNfaBgpPeerService.deleteById(peerId);

        responseResult("success");
    }

    /**
     * 校验设备名称
     * 
     * @return 校验结果
     */
    public boolean validateDeviceName()
    {
        // Null, blank, or the literal text "null" fail.
        if (null == deviceName || "".equals(deviceName.trim()) || "null".equals(deviceName))
        {
            return false;
        }

        // More than 32 characters fail, so a 33-character name is rejected even if its characters
        // are allowed.
        if (deviceName.length() > 32)
        {
            return false;
        }
        
        // The first character must be an ASCII letter, digit, underscore or a CJK ideograph in
        // U+4E00–U+9FA5. Later ones may also be hyphens or dots, so "fw-01.a" passes and "-fw"
        // fails.
        String nameRegex = "^[a-zA-Z_0-9\u4E00-\u9FA5]{1}[\\w\\-\u4E00-\u9FA5\\.]*$";
                  
        if (!deviceName.matches(nameRegex))
        {
            return false;
        }

        return true;
    }

    /**
     * 校验接口索引非负
     * 
     * @return 校验结果
     */
    public boolean validateIfIndex()
    {
        String ifIndex = fetchRequest().getParameter("ifIndex");
        // A missing or non-numeric parameter makes Integer.parseInt throw rather than return
        // false. Only a parsed negative value such as -1 returns false.
        Integer iIndex = Integer.parseInt(ifIndex);
        if (iIndex < 0)
        {
            return false;
        }

        return true;
    }

    /**
     * 校验接口名称(汉字，英文大小写，数字，_，.，-，空格，/)
     * 
     * @return 校验结果
     */
    public boolean validateStringIfName()
    {
        // Inside the brackets '|' is a literal character. CJK ideographs, word characters, dots,
        // hyphens, spaces, slashes and '|' all pass, and so does an empty name.
        String regex = "^[\u4e00-\u9fa5|\\w|\\.|\\-|\\ |\\/]*$";
        if (null != ifName)
        {
            try
            {
                // The decoded value is stored back into ifName before matching, so exportData
                // later sees it. "GE0%2F0%2F1" becomes "GE0/0/1", and '+' becomes a space.
                ifName = URLDecoder.decode(ifName, "UTF-8");
            }
            catch (UnsupportedEncodingException e)
            {
                logger.error(e);
                // On a decoding failure the name becomes empty, which this pattern accepts.
                ifName = "";
            }
            if (!ifName.matches(regex))
            {
                return false;
            }
        }
        else
        {
            // A null name fails.
            return false;
        }
        return true;
    }

    /**
     * 校验cpu名称(大小写A-Z ，阿拉伯数字0-9，汉字，/，空格)
     * 
     * @return 校验结果
     */
    public boolean validateStringCpuName()
    {
        // Letters, digits, CJK ideographs, slash, space and a literal '|' pass. Underscores, dots
        // and hyphens fail, so "CPU 1/0" passes and "cpu_1" fails.
        String regex = "^[A-Z|a-z|0-9|\u4e00-\u9fa5|\\/|\\ ]*$";

        if (null != cpuName)
        {
            try
            {
                // As with ifName, the decoded value replaces cpuName, and that decoded value is
                // what exportData writes into the CPU rows.
                cpuName = URLDecoder.decode(cpuName, "UTF-8");
            }
            catch (UnsupportedEncodingException e)
            {
                logger.error(e);
                cpuName = "";
            }
            if (!cpuName.matches(regex))
            {

                return false;
            }
        }
        else
        {
            // A null name fails.
            return false;
        }

        return true;
    }

    /**
     * 校验起始时间日期格式是否正确
     * 
     * @param date 传入日期字符串
     * @return 布尔类型值
     *         <p>
     *         return true 时间格式正确或为空字符串
     *         </p>
     *         <p>
     *         return false 时间格式不正确
     *         </p>
     */
    public boolean validateDate(String date)
    {
        if (null != date)
        {
            if (date.equals(""))
            {
                return true;
            }
            // An empty string counts as valid and null as invalid. Anything else must match
            // yyyy-MM-dd HH:mm:ss according to AticUtil.checkDateFormat.
            return AticUtil.checkDateFormat("yyyy-MM-dd HH:mm:ss", date);

        }
        return false;

    }

    /**
     * A reply passes only with status 200 and an errDesc of "ok" in any case, such as "OK". A null
     * result, any other status, or a missing errDesc fails.
     */
    private boolean checkJson(Result result)
    {
        if (null == result)
        {
            return false;
        }
        int statusCode = result.getStatusCode();

        if (200 == statusCode)
        {
            // The reply body is parsed with json-lib's JSONObject.fromObject, and only its errDesc
            // field is read.
            JSONObject json = JSONObject.fromObject(result.getJson());

            if (!"ok".equalsIgnoreCase((String) json.get("errDesc")))
            {
                return false;
            }
        }
        else
        {
            return false;
        }
        return true;
    }

    public PerfMonitorForm getPerfMonitorForm()
    {
        return perfMonitorForm;
    }

    public void setPerfMonitorForm(PerfMonitorForm perfMonitorForm)
    {
        this.perfMonitorForm = perfMonitorForm;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public long getMoId()
    {
        return moId;
    }

    public void setMoId(long moId)
    {
        this.moId = moId;
    }

    public int getTimeTypeValue()
    {
        return timeTypeValue;
    }

    /**
     * 1 selects the last two hours, 2 the last 24 hours, and any other value the posted start and
     * end strings.
     */
    public void setTimeTypeValue(int timeTypeValue)
    {
        this.timeTypeValue = timeTypeValue;
    }

    public String getStartTime()
    {
        return startTime;
    }

    /**
     * Read by processTimeByType only when timeTypeValue is neither 1 nor 2.
     */
    public void setStartTime(String startTime)
    {
        this.startTime = startTime;
    }

    public String getEndTime()
    {
        return endTime;
    }

    public void setEndTime(String endTime)
    {
        this.endTime = endTime;
    }

    public int getCpuIndexValue()
    {
        return cpuIndexValue;
    }

    /**
     * 0 selects the whole-device series. A nonzero value triggers the per-index merge in
     * getCpuMemData.
     */
    public void setCpuIndexValue(int cpuIndexValue)
    {
        this.cpuIndexValue = cpuIndexValue;
    }

    public int getIfIndexValue()
    {
        return ifIndexValue;
    }

    public void setIfIndexValue(int ifIndexValue)
    {
        this.ifIndexValue = ifIndexValue;
    }

    public int getFlowUnitValue()
    {
        return flowUnitValue;
    }

    /**
     * 1 selects kbps in the traffic chart and any other value selects pps.
     */
    public void setFlowUnitValue(int flowUnitValue)
    {
        this.flowUnitValue = flowUnitValue;
    }

    public List<LangPair> getCpuIndexList()
    {
        return cpuIndexList;
    }

    public void setCpuIndexList(List<LangPair> cpuIndexList)
    {
        this.cpuIndexList = cpuIndexList;
    }

    public List<LangPair> getIfIndexList()
    {
        return ifIndexList;
    }

    public void setIfIndexList(List<LangPair> ifIndexList)
    {
        this.ifIndexList = ifIndexList;
    }

    public String getLabel()
    {
        return label;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }

    public String getSysRunTime()
    {
        return sysRunTime;
    }

    public void setSysRunTime(String sysRunTime)
    {
        this.sysRunTime = sysRunTime;
    }

    public String getInterStatus()
    {
        return interStatus;
    }

    public void setInterStatus(String interStatus)
    {
        this.interStatus = interStatus;
    }

    public double getTotalDiskValue()
    {
        return totalDiskValue;
    }

    public void setTotalDiskValue(double totalDiskValue)
    {
        this.totalDiskValue = totalDiskValue;
    }

    public String getDiskUtilization()
    {
        return diskUtilization;
    }

    public void setDiskUtilization(String diskUtilization)
    {
        this.diskUtilization = diskUtilization;
    }

    public int getDeviceType()
    {
        return deviceType;
    }

    public void setDeviceType(int deviceType)
    {
        this.deviceType = deviceType;
    }

    public String getRecentDetectTime()
    {
        return recentDetectTime;
    }

    public void setRecentDetectTime(String recentDetectTime)
    {
        this.recentDetectTime = recentDetectTime;
    }

    public String getIfName()
    {
        return ifName;
    }

    /**
     * validateStringIfName replaces this value with its URL-decoded form.
     */
    public void setIfName(String ifName)
    {
        this.ifName = ifName;
    }

    public String getCpuName()
    {
        return cpuName;
    }

    public void setCpuName(String cpuName)
    {
        this.cpuName = cpuName;
    }

    public String getFlowUnit()
    {
        return flowUnit;
    }

    /**
     * exportData parses this string. The chart methods use flowUnitValue instead.
     */
    public void setFlowUnit(String flowUnit)
    {
        this.flowUnit = flowUnit;
    }

    public String getDeviceName()
    {
        return deviceName;
    }

    /**
     * exportData finds devices by this name and writes it into every exported row.
     */
    public void setDeviceName(String deviceName)
    {
        this.deviceName = deviceName;
    }

    public BgpPeer getBgpPeerInfo()
    {
        return bgpPeerInfo;
    }

    /**
     * saveBgpPeerInfo reads only routerType from this object.
     */
    public void setBgpPeerInfo(BgpPeer bgpPeerInfo)
    {
        this.bgpPeerInfo = bgpPeerInfo;
    }

    public String getPeerIp()
    {
        return peerIp;
    }

    public void setPeerIp(String peerIp)
    {
        this.peerIp = peerIp;
    }

    public long getPeerAs()
    {
        return peerAs;
    }

    public void setPeerAs(long peerAs)
    {
        this.peerAs = peerAs;
    }

    public List<BgpPeer> getBgpPeerList()
    {
        return bgpPeerList;
    }

    public void setBgpPeerList(List<BgpPeer> bgpPeerList)
    {
        this.bgpPeerList = bgpPeerList;
    }

    public long getPeerId()
    {
        return peerId;
    }

    /**
     * deleteBgpPeerInfo looks the peer up by this id and deletes the row with the same id.
     */
    public void setPeerId(long peerId)
    {
        this.peerId = peerId;
    }

    public IAticDeviceService getAticDeviceService()
    {
        return aticDeviceService;
    }

    public void setAticDeviceService(IAticDeviceService aticDeviceService)
    {
        this.aticDeviceService = aticDeviceService;
    }

    public ICpuMemUsageService getiCpuMemUsageService()
    {
        return iCpuMemUsageService;
    }

    public void setiCpuMemUsageService(ICpuMemUsageService cpuMemUsageService)
    {
        this.iCpuMemUsageService = cpuMemUsageService;
    }

    public IfTrafficService getIfTrafficService()
    {
        return ifTrafficService;
    }

    public void setIfTrafficService(IfTrafficService ifTrafficService)
    {
        this.ifTrafficService = ifTrafficService;
    }

    public ISystemTimeService getSystemTimeService()
    {
        return systemTimeService;
    }

    public void setSystemTimeService(ISystemTimeService systemTimeService)
    {
        this.systemTimeService = systemTimeService;
    }

    public IAticDeviceNfaBgpPeerService getAticDeviceNfaBgpPeerService()
    {
        return aticDeviceNfaBgpPeerService;
    }

    public void setAticDeviceNfaBgpPeerService(IAticDeviceNfaBgpPeerService aticDeviceNfaBgpPeerService)
    {
        this.aticDeviceNfaBgpPeerService = aticDeviceNfaBgpPeerService;
    }

    public IRestfulNfaService getRestfulNfaService()
    {
        return restfulNfaService;
    }

    public void setRestfulNfaService(IRestfulNfaService restfulNfaService)
    {
        this.restfulNfaService = restfulNfaService;
    }

}
