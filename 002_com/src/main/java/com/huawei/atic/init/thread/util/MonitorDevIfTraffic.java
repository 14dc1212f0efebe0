/*
 * Samples SNMP interface counters for every device that needs traffic monitoring, turns two
 * successive samples into per-second rates, and hands the rates to the traffic service to store.
 * monitor() walks the device list and calls monitorIfTraff, which reads raw counters through
 * monitorDevOriginalTraff and diffs them against the previous sample kept in deviceTrafficMap. For
 * each device it also builds a summed row and compares its inbound rate with a cloud-clean
 * threshold loaded once into devFlowMap. The lists deviceLastStatus and isAbnormalStatus carry
 * state across rounds, so an alarm is raised after two consecutive over-threshold rounds and
 * cleared on the first round back under the threshold.
 */
package com.huawei.atic.init.thread.util;

import com.hs.atic.cloudclean.form.CloudCleanConfigDevFlowForm;
import com.hs.atic.cloudclean.model.CloudCleanConfigDevFlow;
import com.hs.lego.core.base.constant.Module;
import com.hs.lego.core.sdk.base.ServiceContext;
import com.hs.lego.core.sdk.exception.LegoCheckedException;
import com.hs.lego.core.sdk.log.Log;
import com.hs.lego.core.sdk.log.LogFactory;
import com.huawei.atic.device.model.AticDevice;
import com.huawei.atic.device.model.Interface;
import com.huawei.atic.parents.servcice.CloudCleanAlarmHandlerService;
import com.huawei.atic.parents.servcice.ICloudCleanConfigParentsService;
import com.huawei.atic.sdk.perfmonitor.model.DeviceIfTraffic;
import com.huawei.atic.sdk.perfmonitor.service.IfTrafficService;
import com.huawei.atic.secne.sdk.service.IAticDeviceService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.snmp4j.smi.VariableBinding;
import org.snmp4j.util.TableEvent;

public class MonitorDevIfTraffic
{
    private Log logger = LogFactory.getInstance(Module.ATIC_CBB_SECNE);
    
    /**
     * Last raw cumulative sample per device id, used as the baseline for the next delta; it is
     * replaced on every round in which a sample is read.
     */
    private Map<Long, List<DeviceIfTraffic>> deviceTrafficMap = new HashMap<Long, List<DeviceIfTraffic>>();
    
    private IfTrafficService ifTrafficService;
    
    private ICloudCleanConfigParentsService iCloudCleanConfigService;
    
    /**
     * Stays true until the threshold query returns a non-empty list; after that this class never
     * reloads devFlowMap by itself.
     */
    private boolean isQuery = true;
    
    /**
     * Devices whose over-threshold alarm has been raised and not yet cleared.
     */
    private List<Long> isAbnormalStatus = new ArrayList<Long>();
    
    /**
     * Devices that were over the threshold on the previous round; a second consecutive
     * over-threshold round is what raises the alarm.
     */
    private List<Long> deviceLastStatus = new ArrayList<Long>();
    
    /**
     * Threshold entries keyed by device id; each entry is mutated in place with the current flow
     * and device details before it is passed to the alarm and notify calls.
     */
    private Map<Long, CloudCleanConfigDevFlow> devFlowMap = new HashMap<Long, CloudCleanConfigDevFlow>();
    
    private CloudCleanAlarmHandlerService cloudCleanAlarmHandler;
    
    /**
     * Refers to the devFlowMap entry of the device evaluated most recently, not to a copy of it.
     */
    CloudCleanConfigDevFlow thresholdFlow;
    
    private IAticDeviceService aticDeviceService;
    
    /**
     * Each device is handled on its own, so a failure in one device's sampling, diffing or
     * threshold handling is logged and the loop moves on to the next device.
     */
    public void monitor()
    {
        List<AticDevice> deviceList = this.getAticDeviceList();
        
        if (null == deviceList || deviceList.isEmpty())
        {
            // Dropping all baselines means that when devices come back, their first round only
            // records a sample and saves nothing.
            this.deviceTrafficMap.clear();
            return;
        }
        for (int i = 0; i < deviceList.size(); i++)
        {
            AticDevice device = deviceList.get(i);
            
            // 对于每个设备执行SNMP采集
            try
            {
                List<DeviceIfTraffic> trafficList = this.monitorIfTraff(device);
                // A null or empty result covers several cases: no counters read, the first sample
                // for the device, a changed interface count, or a negative rate.
                if (null == trafficList || trafficList.isEmpty())
                {
                    logger.debug("trafficList is null, deviceId is: " + device.getMoId());
                    continue;
                }
                if (null == this.ifTrafficService)
                {
                    // The service is fetched lazily by name when it was not injected through the
                    // setter.
                    this.ifTrafficService = ServiceContext.getInstance().getService("ifTrafficService",
                            IfTrafficService.class);
                }
                ifTrafficService.saveIfTraffic(trafficList);
            }
            catch (Exception e)
            {
                // 单个设备采集出错时不影响其他设备采集，只写入error日志
                logger.error("When monitor decvice(" + device.getMoId() + ") traffic,some errors happened.", e);
            }
        }
    }
    
    private List<AticDevice> getAticDeviceList()
    {
        List<AticDevice> aticDeviceList = this.aticDeviceService.getNeedMonitorDevice();// 需要进行流量监控的设备;
        return aticDeviceList;
    }
    
    private List<DeviceIfTraffic> monitorIfTraff(AticDevice device)
    {
        List<DeviceIfTraffic> nowData = monitorDevOriginalTraff(device);
        if (null == nowData || nowData.isEmpty())
        {
            return null;
        }
        // The threshold query runs during device processing rather than at start-up, so the first
        // device processed in a round also triggers the load.
        if (isQuery)
        {
            try
            {
                if (null == iCloudCleanConfigService)
                {
                    iCloudCleanConfigService = ServiceContext.getInstance().getService("cloudCleanConfigService",
                            ICloudCleanConfigParentsService.class);
                }
                List<CloudCleanConfigDevFlowForm> liDevFlowForms = iCloudCleanConfigService.queryDevFlowList();
                if (liDevFlowForms != null && !liDevFlowForms.isEmpty())
                {
                    for (CloudCleanConfigDevFlowForm clDevFlowForm : liDevFlowForms)
                    {
                        CloudCleanConfigDevFlow clDevFlow = new CloudCleanConfigDevFlow();
                        clDevFlow.setDevFlowValue(clDevFlowForm.getDevFlowValue());
                        clDevFlow.setDeviceId(clDevFlowForm.getDeviceId());
                        devFlowMap.put(clDevFlowForm.getDeviceId(), clDevFlow);
                        this.logger.error("monitorDevice thread start ,first query cloud clean deviceFlowValue is :"
                                + clDevFlow.getDevFlowValue());
                        // The flag is cleared only inside the loop, so an empty or failed query is
                        // simply tried again on the next call.
                        isQuery = false;
                    }
                }
            }
            catch (Exception e)
            {
                logger.error("query cloud clean threshold failed. Exception: " + e);
            }
        }
        List<DeviceIfTraffic> previousData = deviceTrafficMap.get(device.getMoId());
        // The baseline is swapped before any early return, so even a discarded round becomes the
        // baseline for the next one.
        deviceTrafficMap.put(device.getMoId(), nowData);
        // A different interface count (an interface added or removed) makes position-by-position
        // pairing meaningless, so the round yields nothing.
        if (null == previousData || nowData.size() != previousData.size())
        {
            return null;
        }
        List<DeviceIfTraffic> result = new ArrayList<DeviceIfTraffic>();
        // The summary row uses ifIndex 0 and is placed first in the result; its counters are
        // filled in by the loop below.
        DeviceIfTraffic totalIfTraffic = new DeviceIfTraffic();
        totalIfTraffic.setMonitorTime(nowData.get(0).getMonitorTime());
        totalIfTraffic.setIfIndex(0);
        totalIfTraffic.setDeviceId(device.getMoId());
        result.add(totalIfTraffic);
        // Samples are paired by list position, so this relies on both samples listing the
        // interfaces in the same order.
        for (int i = 0; i < nowData.size(); i++)
        {
            DeviceIfTraffic tmpObj = nowData.get(i);
            DeviceIfTraffic ifTrafficObj = new DeviceIfTraffic();
            
            ifTrafficObj.setDeviceId(tmpObj.getDeviceId());
            ifTrafficObj.setMonitorTime(tmpObj.getMonitorTime());
            ifTrafficObj.setIfIndex(tmpObj.getIfIndex());
            
            // The cast applies to the millisecond difference, then integer division gives whole
            // seconds; for example, samples taken 60,500 ms apart give 60.
            int intTime = (int) (nowData.get(i).getMonitorTime() - previousData.get(i).getMonitorTime()) / 1000;
            logger.debug("The time between two times monitor interface traffic is : " + intTime + ". ");
            
            // Counters are cumulative, so the rate is the delta over the interval; for example,
            // kilobit totals of 1,000,000 and then 1,600,000 over 60 seconds give 10,000 kbps.
            long inKbps = (nowData.get(i).getInKbps() - previousData.get(i).getInKbps()) / intTime;
            long inPps = (nowData.get(i).getInPps() - previousData.get(i).getInPps()) / intTime;
            long outKbps = (nowData.get(i).getOutKbps() - previousData.get(i).getOutKbps()) / intTime;
            long outPps = (nowData.get(i).getOutPps() - previousData.get(i).getOutPps()) / intTime;
            
            // A negative byte rate means a counter went backwards between the samples, and the
            // whole device round is discarded, including rows already built; packet rates are not
            // checked.
            if (0 > inKbps || 0 > outKbps)
            {
                logger.info("Interface traffic is more than max of long");
                return null;
            }
            
            logger.debug("Device Id is :" + device.getMoId() + "; Time:" + tmpObj.getMonitorTime()
                    + "; Interface index is: " + tmpObj.getIfIndex() + "; InPPS number is: " + inPps + "; InKbps is: "
                    + inKbps + "; OutPPS number is: " + outPps + "; OutKbps is: " + outKbps + ". ");
            
            ifTrafficObj.setInKbps(inKbps);
            ifTrafficObj.setInPps(inPps);
            ifTrafficObj.setOutKbps(outKbps);
            ifTrafficObj.setOutPps(outPps);
            
            result.add(ifTrafficObj);
            
            // 汇总时排除trunk接口和子接口
            if ((!tmpObj.getIfName().toLowerCase(Locale.getDefault()).contains("trunk"))
                    && (!tmpObj.getIfName().toLowerCase(Locale.getDefault()).contains(".")))
            {
                totalIfTraffic.setInKbps(inKbps + totalIfTraffic.getInKbps());
                totalIfTraffic.setInPps(inPps + totalIfTraffic.getInPps());
                totalIfTraffic.setOutKbps(outKbps + totalIfTraffic.getOutKbps());
                totalIfTraffic.setOutPps(outPps + totalIfTraffic.getOutPps());
            }
        }
        if (null != devFlowMap)
        {
            logger.info("devFlowMap.size  is " + devFlowMap.size() + " in MonitorDevIfTraffic");
        }
        if (null != devFlowMap && !devFlowMap.isEmpty())
        {
            // Only devices that have a threshold entry take part in the alarm logic; all others
            // just return their rates.
            thresholdFlow = devFlowMap.get(device.getMoId());
            if (null != thresholdFlow)
            {
                // The summed inbound kbps is divided by 1000 before the comparison; for example,
                // 2,500,000 kbps becomes 2500, which is over a stored threshold of "2000".
                long curInFlowVaule = totalIfTraffic.getInKbps() / 1000;
                thresholdFlow.setCurFlowValue(String.valueOf(curInFlowVaule));
                thresholdFlow.setDeviceId(device.getMoId());
                thresholdFlow.setDeviceIp(device.getIpAddress());
                thresholdFlow.setDeviceName(device.getName());
                // Both values are strings parsed here, so a non-numeric stored threshold throws
                // and ends this device's round in monitor()'s catch, after the baseline has
                // already been updated.
                long devFlowValue = Long.parseLong(thresholdFlow.getDevFlowValue());
                long curFlowValue = Long.parseLong(thresholdFlow.getCurFlowValue());
                logger.info("cloud clean module need,curFlowValue is " + curFlowValue + ";devFlowValue is "
                        + devFlowValue + "deviceId is " + device.getMoId());
                if (curFlowValue > devFlowValue)
                {
                    // The device was also over the threshold on the previous round;
                    // isAbnormalStatus then decides between raising the alarm and only
                    // renotifying.
                    if (!deviceLastStatus.isEmpty() && deviceLastStatus.contains(device.getMoId()))
                    {
                        // 在isAbnormalStatus中存在该设备,说明已发送过告警,只再次通知云清洗开关
                        if (!isAbnormalStatus.isEmpty() && isAbnormalStatus.contains(device.getMoId()))
                        {
                            try
                            {
                                iCloudCleanConfigService.notifyDevFlowList(thresholdFlow);
                            }
                            catch (LegoCheckedException e)
                            {
                                logger.error("Cloud cleaning policy enabled failed", e);
                            }
                            
                        }
                        else
                        {
                            logger.info("cloud clean module deviceFlow overrun alarm,curFlowValue is " + curFlowValue
                                    + "; devFlowValue is " + devFlowValue + "; deviceId is " + device.getMoId());
                            if (null == cloudCleanAlarmHandler)
                            {
                                cloudCleanAlarmHandler = ServiceContext.getInstance().getService(
                                        "cloudCleanAlarmHandler", CloudCleanAlarmHandlerService.class);
                            }
                            // The alarm is raised only on the second consecutive over-threshold
                            // round, and the device is then recorded so that later rounds just
                            // renotify.
                            cloudCleanAlarmHandler.cloudCleanAbnormalAlarm(thresholdFlow);
                            
                            isAbnormalStatus.add(device.getMoId()); // 设备超标期间只发送一次告警,同时通知云清洗开关
                            iCloudCleanConfigService.notifyDevFlowList(thresholdFlow);
                            logger.info("cloud clean module deviceFlow overrun alarm,send notify");
                        }
                        
                    }
                    else
                    {
                        // On the first over-threshold round the device is only marked; nothing is
                        // sent until the next round confirms it.
                        deviceLastStatus.add(device.getMoId());
                        
                    }
                }
                else
                {
                    // Any under-threshold round breaks the consecutive run, so a later overrun
                    // again needs two rounds before an alarm.
                    if (!deviceLastStatus.isEmpty() && deviceLastStatus.contains(device.getMoId()))
                    {
                        deviceLastStatus.remove(device.getMoId());
                    }
                    if (!isAbnormalStatus.isEmpty() && isAbnormalStatus.contains(device.getMoId()))
                    {
                        logger.info("cloud clean module deviceFlow overrun alarm recovery,curFlowValue is "
                                + curFlowValue + "; devFlowValue is " + devFlowValue + "; deviceId is "
                                + device.getMoId());
                        if (null == cloudCleanAlarmHandler)
                        {
                            cloudCleanAlarmHandler = ServiceContext.getInstance().getService(
                                    "cloudCleanAlarmHandler", CloudCleanAlarmHandlerService.class);
                        }
                        // The alarm is cleared on the first round back under the threshold, and
                        // then the cloud-clean record tied to the alarm is deleted for this
                        // device.
                        cloudCleanAlarmHandler.cloudCleanAbnormalAlarmClear(thresholdFlow);
                        
                        isAbnormalStatus.remove(device.getMoId());
                        iCloudCleanConfigService.deleteByAlarm(device.getMoId());
                    }
                }
            }
        }
        return result;
        
    }
    
    private List<DeviceIfTraffic> monitorDevOriginalTraff(AticDevice aticDevice)
    {
        // Only table rows whose index matches an interface in this list are turned into samples;
        // all others are skipped.
        List<Interface> interfaceList = this.aticDeviceService.getIfNeedMonitor(aticDevice.getMoId());
        
        List<DeviceIfTraffic> resultList = new ArrayList<DeviceIfTraffic>();
        List<TableEvent> trafficList = null;
        
        // The device type selects the counter set: type 5 reads six columns with two packet
        // counters per direction, and every other type reads eight columns with three per
        // direction.
        if (5 == aticDevice.getDeviceType())
        {
            // in/out octets, in ucast/nucast packets, out ucast/nucast packets
            String[] ifTrafficOid = { ".1.3.6.1.2.1.2.2.1.10", ".1.3.6.1.2.1.2.2.1.16",
                    ".1.3.6.1.2.1.2.2.1.11", ".1.3.6.1.2.1.2.2.1.12",
                    ".1.3.6.1.2.1.2.2.1.17", ".1.3.6.1.2.1.2.2.1.18"
            };
            try
            {
                trafficList = aticDeviceService.snmpGetTableOrigial(ifTrafficOid, aticDevice.getMoId());
            }
            catch (Exception e)
            {
                // An SNMP failure returns an empty list while an empty table returns null;
                // monitorIfTraff treats both the same way, as no data.
                logger.error("getSnmpAPI error, deviceId: " + aticDevice.getMoId(), e);
                // 这里不抛异常，因为是循环中的操作
                return resultList;
            }
            
            if (null == trafficList || trafficList.isEmpty())
            {
                return null;
            }
            for (TableEvent item : trafficList)
            {
                DeviceIfTraffic trafficObj = new DeviceIfTraffic();
                if (null != item.getIndex())
                {
                    // The row index is parsed as a single integer, which matches interface tables
                    // indexed by one ifIndex value.
                    int index = Integer.parseInt(item.getIndex().toString());
                    boolean needMonitor = false;
                    for (Interface interf : interfaceList)
                    {
                        if (interf.getIfIndex() == index)
                        {
                            trafficObj.setIfName(interf.getIfDescr());
                            needMonitor = true;
                            break;
                        }
                    }
                    
                    if (needMonitor)
                    {
                        VariableBinding[] vb = item.getColumns();
                        // Byte counters are converted to kilobits (×8 / 1024); for example,
                        // 1,280,000 octets gives 10,000.
                        long inKbps = Long.parseLong(vb[0].getVariable().toString()) * 8 / 1024;
                        long outKbps = Long.parseLong(vb[1].getVariable().toString()) * 8 / 1024;
                        
                        long inPpsnu = Long.parseLong(vb[2].getVariable().toString());
                        long inPpsu = Long.parseLong(vb[3].getVariable().toString());
                        // The two packet counters per direction are summed, so pps is the total
                        // over both packet kinds.
                        long inPps = inPpsnu + inPpsu;
                        
                        long outPpsnu = Long.parseLong(vb[4].getVariable().toString());
                        long outPpsu = Long.parseLong(vb[5].getVariable().toString());
                        long outPps = outPpsnu + outPpsu;
                        
                        // Each row is stamped after the table fetch, so the interval computed
                        // later covers the fetch time too.
                        long logTime = System.currentTimeMillis();
                        
                        trafficObj.setDeviceId(aticDevice.getMoId());
                        trafficObj.setMonitorTime(logTime);
                        trafficObj.setIfIndex(index);
                        trafficObj.setInKbps(inKbps);
                        trafficObj.setInPps(inPps);
                        trafficObj.setOutKbps(outKbps);
                        trafficObj.setOutPps(outPps);
                        
                        resultList.add(trafficObj);
                    }
                }
            }
        }
        else
        {
            // Column order matters for the parsing below: two byte counters, then three inbound
            // packet counters, then three outbound ones.
            String[] ifTrafficOid = { ".1.3.6.1.2.1.31.1.1.1.6", ".1.3.6.1.2.1.31.1.1.1.10",
                    ".1.3.6.1.2.1.31.1.1.1.7", ".1.3.6.1.2.1.31.1.1.1.8", ".1.3.6.1.2.1.31.1.1.1.9",
                    ".1.3.6.1.2.1.31.1.1.1.11", ".1.3.6.1.2.1.31.1.1.1.12",
                    ".1.3.6.1.2.1.31.1.1.1.13" };
            
            try
            {
                trafficList = aticDeviceService.snmpGetTableOrigial(ifTrafficOid, aticDevice.getMoId());
            }
            catch (Exception e)
            {
                logger.error("getSnmpAPI error, deviceId: " + aticDevice.getMoId(), e);
                // 这里不抛异常，因为是循环中的操作
                return resultList;
            }
            
            if (null == trafficList || trafficList.isEmpty())
            {
                return null;
            }
            for (TableEvent item : trafficList)
            {
                DeviceIfTraffic trafficObj = new DeviceIfTraffic();
                if (null != item.getIndex())
                {
                    int index = Integer.parseInt(item.getIndex().toString());
                    boolean needMonitor = false;
                    for (Interface interf : interfaceList)
                    {
                        if (interf.getIfIndex() == index)
                        {
                            trafficObj.setIfName(interf.getIfDescr());
                            needMonitor = true;
                            break;
                        }
                    }
                    if (needMonitor)
                    {
                        VariableBinding[] vb = item.getColumns();
                        // Here the values are read through toLong() rather than by parsing their
                        // text as in the other branch.
                        long inKbps = vb[0].getVariable().toLong() * 8 / 1024;
                        long outKbps = vb[1].getVariable().toLong() * 8 / 1024;
                        
                        long inPpsnu = vb[2].getVariable().toLong();
                        long inPpsu = vb[3].getVariable().toLong();
                        long inPpsb = vb[4].getVariable().toLong();
                        long inPps = inPpsnu + inPpsu + inPpsb;
                        
                        long outPpsnu = vb[5].getVariable().toLong();
                        long outPpsu = vb[6].getVariable().toLong();
                        long outPpsb = vb[7].getVariable().toLong();
                        long outPps = outPpsnu + outPpsu + outPpsb;
                        
                        long logTime = System.currentTimeMillis();
                        
                        trafficObj.setDeviceId(aticDevice.getMoId());
                        trafficObj.setMonitorTime(logTime);
                        trafficObj.setIfIndex(index);
                        trafficObj.setInKbps(inKbps);
                        trafficObj.setInPps(inPps);
                        trafficObj.setOutKbps(outKbps);
                        trafficObj.setOutPps(outPps);
                        
                        resultList.add(trafficObj);
                    }
                }
            }
        }
        return resultList;
    }
    
    public Map<Long, CloudCleanConfigDevFlow> getDevFlowMap()
    {
        return devFlowMap;
    }
    
    /**
     * Replacing the map does not reset the one-time query flag, so while the flag is still set,
     * query results are merged into the supplied map.
     */
    public void setDevFlowMap(Map<Long, CloudCleanConfigDevFlow> devFlowMap)
    {
        this.devFlowMap = devFlowMap;
    }
    
    public Map<Long, List<DeviceIfTraffic>> getDeviceTrafficMap()
    {
        return deviceTrafficMap;
    }
    
    /**
     * Replacing this map replaces every device's baseline, so the next round diffs against the
     * supplied samples.
     */
    public void setDeviceTrafficMap(Map<Long, List<DeviceIfTraffic>> deviceTrafficMap)
    {
        this.deviceTrafficMap = deviceTrafficMap;
    }
    
    public IAticDeviceService getAticDeviceService()
    {
        return aticDeviceService;
    }
    
    public void setAticDeviceService(IAticDeviceService aticDeviceService)
    {
        this.aticDeviceService = aticDeviceService;
    }
    
    public IfTrafficService getIfTrafficService()
    {
        return ifTrafficService;
    }
    
    public void setIfTrafficService(IfTrafficService ifTrafficService)
    {
        this.ifTrafficService = ifTrafficService;
    }
    
    public CloudCleanConfigDevFlow getThresholdFlow()
    {
        return thresholdFlow;
    }
    
    public void setThresholdFlow(CloudCleanConfigDevFlow thresholdFlow)
    {
        this.thresholdFlow = thresholdFlow;
    }
    
    public CloudCleanAlarmHandlerService getCloudCleanAlarmHandler()
    {
        return cloudCleanAlarmHandler;
    }
    
    public void setCloudCleanAlarmHandler(CloudCleanAlarmHandlerService cloudCleanAlarmHandler)
    {
        this.cloudCleanAlarmHandler = cloudCleanAlarmHandler;
    }
    
}
