/*
 * Saves, purges and queries CpuMemUsage rows using the helpers inherited from CommonDaoImpl. Saves
 * go row by row through the Hibernate template. The delete removes everything older than a cutoff.
 * The finders filter by device, cpuIndex and an inclusive monitorTime window. Query parameters are
 * given as a map from the 0-based placeholder position to a string, so numeric arguments are
 * turned into text before they are bound. Results are cast to typed lists without a check.
 * getCpuIndexById turns an empty result into null, while the other finders return what findByHql
 * gives.
 */
package com.huawei.atic.perfmonitor.dao;

import com.hs.lego.core.base.constant.Module;
import com.hs.lego.core.base.persistance.dao.CommonDaoImpl;
import com.hs.lego.core.sdk.log.Log;
import com.hs.lego.core.sdk.log.LogFactory;
import com.huawei.atic.sdk.perfmonitor.model.CpuMemUsage;
import com.huawei.atic.sdk.perfmonitor.model.PerfMonitorForm;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CpuMemUsageDao extends CommonDaoImpl {
    private Log logger = LogFactory.getInstance(Module.ATIC_CBB_SECNE);

    /**
     * 批量保存全局cpu、内存数据
     * @param cpuMemUsageList
     */
    public void saveCpuMemUsage(List<CpuMemUsage> cpuMemUsageList) {
        // A null list is ignored and an empty one saves nothing. With saveOrUpdate, an entity that
        // already has an identifier is updated rather than inserted again.
        if (null == cpuMemUsageList) {
            return;
        }

        for (CpuMemUsage cpuMemUsage : cpuMemUsageList) {
            this.getHibernateTemplate().saveOrUpdate(cpuMemUsage);
        }
    }

    /**
     * 清除指定时间之前的数据
     * @param time
     */
    public void deleteDataByTime(Long time) {
        // The comparison is strict, so rows stamped exactly at the cutoff are kept; with time
        // 1000, a row at 999 is deleted and one at 1000 stays.
        String hql = "delete from CpuMemUsage where monitorTime < ?";
        this.updateByHql(hql, new Object[]{time});
    }

    /**
     * 获取cpu index
     * @param moId
     * @param startTime
     * @param endTime
     * @return
     */
    public List<Integer> getCpuIndexById(long moId, long startTime, long endTime) {
        String hql = "select distinct(cpuIndex) from CpuMemUsage where deviceId = ? and monitorTime >= ? and monitorTime <= ? order by cpuIndex asc";
        // Keys 0, 1 and 2 bind to the three ? placeholders in the order they appear in the query.
        Map<Integer, String> param = new HashMap<>();
        List<?> result = null;
        param.put(0, moId + "");
        param.put(1, startTime + "");
        param.put(2, endTime + "");

        logger.info("hql : " + hql + ", param : " + param + " in the getCpuIndexById");
        result = findByHql(hql, param);
        // Both a null and an empty result lead to a null return, so callers must check for null
        // rather than test isEmpty. The cast assumes the distinct cpuIndex column comes back as
        // Integer values.
        if (null != result && !result.isEmpty()) {
            return (List<Integer>)result;
        }
        return null;
    }

    /**
     * 获取全局内存cpu占用率
     * @param form
     * @return
     */
    public List<CpuMemUsage> getCpuMemUsage(PerfMonitorForm form) {
        // Both time bounds are inclusive, and rows come back oldest first for one device and one
        // cpuIndex.
        String hql = "from CpuMemUsage where deviceId = ? and cpuIndex = ? and monitorTime >= ? and monitorTime <= ? order by monitorTime asc";
        Map<Integer, String> param = new HashMap<>();
        param.put(0, form.getDeviceId() + "");
        param.put(1, form.getCpuIndex() + "");
        param.put(2, form.getStartTime() + "");
        param.put(3, form.getEndTime() + "");

        List<?> result = null;
        result = findByHql(hql, param);
        logger.info("hql: " + hql + " param:" + param);

        return (List<CpuMemUsage>)result;
    }

    /**
     * 获取时间
     */
    public List<CpuMemUsage> getTimeByIndex(long moId, long startTime, long endTime) {
        // Unlike getCpuMemUsage, the cpuIndex is fixed at 0 in the query text, so only moId and
        // the two inclusive time bounds are bound.
        String hql = "from CpuMemUsage where deviceId = ? and cpuIndex = 0 and monitorTime >= ? and monitorTime <= ? order by monitorTime asc";
        Map<Integer, String> param = new HashMap<>();
        param.put(0, moId + "");
        param.put(1, String.valueOf(startTime));
        param.put(2, String.valueOf(endTime));

        List<?> result = null;
        result = findByHql(hql, param);
        logger.info("hql: " + hql + " param:" + param);

        return (List<CpuMemUsage>)result;
    }

    /**
     * 根据时间段从数据库中把cpuIndex为0的CpuMemUsage对象的列表全部查出来
     * @param startTime
     * @param endTime
     * @return
     */
    public List<CpuMemUsage> getCpuMemUsageByTime(long startTime, long endTime) {
        // There is no device filter, so cpuIndex-0 rows from every device in the window come back
        // together, interleaved by monitorTime.
        String hql = "from CpuMemUsage where cpuIndex = 0 and monitorTime >= ? and monitorTime <= ? " +
                "order by monitorTime asc";
        Map<Integer, String> param = new HashMap<>();
        param.put(0, startTime + "");
        param.put(1, endTime + "");

        List<?> result = findByHql(hql, param);
        logger.info("hql: " + hql + " param:" + param);

        return (List<CpuMemUsage>)result;
    }
}
