/*
 * Saves, purges and queries DeviceIfTraffic rows, and reads Interface rows for a device, using the
 * CommonDaoImpl helpers. Traffic samples are saved one by one through the Hibernate template and
 * deleted by an age cutoff. Per-interface samples are read for a device, an ifIndex and an
 * inclusive time window. The Interface queries supply an ifIndex-to-description map and a single
 * interface row. Parameters are bound by placeholder position as strings.
 */
package com.huawei.atic.perfmonitor.dao;

import com.hs.lego.core.base.constant.Module;
import com.hs.lego.core.base.persistance.dao.CommonDaoImpl;
import com.hs.lego.core.sdk.log.Log;
import com.hs.lego.core.sdk.log.LogFactory;
import com.huawei.atic.device.model.Interface;
import com.huawei.atic.sdk.perfmonitor.model.DeviceIfTraffic;
import com.huawei.atic.sdk.perfmonitor.model.PerfMonitorForm;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IfTrafficDao extends CommonDaoImpl {
    private Log logger = LogFactory.getInstance(Module.ATIC_CBB_SECNE);

    /**
     * 批量保存
     * @param trafficList
     */
    public void saveIfTraffic(List<DeviceIfTraffic> trafficList) {
        // A null list is ignored. Each element goes through saveOrUpdate on its own, so existing
        // rows are updated.
        if (null == trafficList) {
            return;
        }

        for (DeviceIfTraffic deviceIfTraffic : trafficList) {
            this.getHibernateTemplate().saveOrUpdate(deviceIfTraffic);
        }
    }

    /**
     * 清除指定时间之前的数据
     * @param time
     */
    public void deleteDataByTime(Long time) {
        // Strict less-than: samples stamped exactly at time survive the purge.
        String hql = "delete from DeviceIfTraffic where monitorTime < ?";
        this.updateByHql(hql, new Object[]{time});
    }

    /**
     * 获取设备接口ifIndex与接口描述的映射
     * @param moId
     * @return
     */
    public Map<Integer, String> getIfIndexById(long moId) {
        // Results are ordered by ifIndex and put into a map keyed by ifIndex, so a repeated
        // ifIndex keeps the description of the last such row read. When the device has no
        // interfaces the method returns null, not an empty map.
        String hql = "from Interface where deviceId = ? order by ifIndex asc";
        Map<Integer, String> param = new HashMap<Integer, String>();
        Map<Integer, String> resultMap = new HashMap<Integer, String>();
        List<?> result = null;
        param.put(0, moId + "");

        result = findByHql(hql, param);
        if (null != result && !result.isEmpty()) {
            List<Interface> integerList = (List<Interface>)result;
            for (Interface interf : integerList) {
                resultMap.put(interf.getIfIndex(), interf.getIfDescr());
            }

            return resultMap;
        }

        return null;
    }

    /**
     * 获取端口流量数据
     * @param form
     * @return
     */
    public List<DeviceIfTraffic> getIfTraffic(PerfMonitorForm form) {
        // Both bounds are inclusive, and samples for one interface come back oldest first.
        String hql = "from DeviceIfTraffic where deviceId = ? and ifIndex = ? and monitorTime >= ? and monitorTime <= ? order by monitorTime asc";

        Map<Integer, String> param = new HashMap<Integer, String>();
        param.put(0, form.getDeviceId() + "");
        param.put(1, form.getIfIndex() + "");
        param.put(2, form.getStartTime() + "");
        param.put(3, form.getEndTime() + "");

        List<?> result = null;
        logger.info("hql: " + hql + ", param: " + param + " in the getIfTraffic");
        result = findByHql(hql, param);

        return (List<DeviceIfTraffic>)result;
    }

    /**
     * 获取端口操作状态
     * @param moId
     * @param ifIndex
     * @return
     */
    public Interface getOperStatus(long moId, String ifIndex) {
        // ifIndex already arrives as a string; appending "" turns a null into the text "null".
        // When several rows match, only the first is returned.
        String hql = "from Interface where deviceId = ? and ifIndex = ?";
        Map<Integer, String> param = new HashMap<Integer, String>();
        List<?> result = null;
        param.put(0, moId + "");
        param.put(1, ifIndex + "");

        result = findByHql(hql, param);
        if (null != result && !result.isEmpty()) {
            return (Interface)result.get(0);
        }

        return null;
    }
}
