/*
 * Manages rows linking a device id to a collector id, using the generic BaseDao for save, remove
 * and basic HQL. The queries count a collector's devices (optionally limited to those a non-admin
 * user may see), list links by collector, list all linked device ids and find a device's
 * collector. Deletions load the matching links first and remove each one by its own id.
 * getDeviceIdList(Long) and getCollectorIdByDevId return null rather than an empty result when
 * nothing matches.
 */
package com.huawei.atic.collector.service.dao;

import com.hs.lego.cbb.user.sdk.service.CheckChildrenMoUtil;
import com.hs.vsm.secservice.sdk.common.dao.BaseDao;
import com.huawei.atic.device.model.CollectorDevice;

import java.util.List;
import java.util.Map;

/**
 * 采集器设备关系
 */
public class CollectorDeviceDao extends BaseDao<CollectorDevice,Long>{
    /**
     * Tells BaseDao which entity class its generic queries target.
     */
    public CollectorDeviceDao() {
        super(CollectorDevice.class);
    }
    @Override
    public CollectorDevice save(CollectorDevice object){
        return super.save(object);
    }
    /**
     * 获取collector下的设备数量
     * @param collectorId
     * @param queryMap
     * @return
     */
    public int getDevCountByCollectorId(Long collectorId, Map<String, String> queryMap) {
        StringBuffer hql = new StringBuffer();
        hql.append("select count(*) from CollectorDevice collectorDevice ");
        
        if(null == queryMap) {
            hql.append(" where collectorDevice.collectorId = ? ");
        } else {
            // String.valueOf turns a missing key into the text null, which fails to parse and
            // falls back to user 1.
            String id = String.valueOf(queryMap.get("currentUserId"));
            Long currentUserId = null;
            try {
                currentUserId = Long.valueOf(id);
            } catch (NumberFormatException e) {
                // 解析失败时默认使用用户1
                currentUserId = 1L;
            }
            
            String currentUserIsAdmin = queryMap.get("currentUserIsAdmin");
            //用于判断是否是admin，默认为admin
            Boolean currentUserIsAdminObj = true;
            // A missing or empty flag counts as admin, so no filter is added; any other text is
            // parsed, and only a case-insensitive true keeps the admin status.
            if(null == currentUserIsAdmin || ("").equals(currentUserIsAdmin)) {
                currentUserIsAdminObj = true;
            }else {
                currentUserIsAdminObj = Boolean.parseBoolean(currentUserIsAdmin);
            }
           
            if(null != currentUserId && currentUserIsAdminObj.equals(false)) {
                // For non-admins a grant entity joins the from clause, and the where clause below
                // ties deviceId to the user's grant HQL, so only visible devices are counted.
                // Example: currentUserIsAdmin=false with user 7 counts only the links that user 7
                // may see.
                hql.append(","+CheckChildrenMoUtil.getInstanse().getGrantHqlObj());
            }
            hql.append(" where collectorDevice.collectorId = ? ");
            
            if(null != currentUserId && currentUserIsAdminObj.equals(false)) {
                hql.append(" and collectorDevice.deviceId = "+CheckChildrenMoUtil.getInstanse().getGrantHql(currentUserId));
            }
        }

        // count(*) always yields one row, so get(0) is the Long total; collectorId is the only
        // positional parameter.
        Long devCount = (Long) super.getHibernateTemplate().find(hql.toString(),new Object[]{collectorId}).get(0);
        return devCount.intValue();
    }

    /**
     * 获取collector下的设备关系列表，无关系时返回null
     * @param collectorId
     * @return
     */

    public List<CollectorDevice> getDeviceIdList(Long collectorId) {
        List<CollectorDevice>  list = this.findByHql(this.basicHql() +" where collectorId = ? ", collectorId);
        // An empty result becomes null, so callers must check for null rather than for an empty
        // list.
        return list.isEmpty() ? null : list;
    }

    /**
     * 获取所有已关联采集器的设备id
     * @return
     */
    public List<Long> getDeviceIdList() {
        StringBuffer hql = new StringBuffer();
        // distinct collapses repeats when a device appears in more than one link.
        hql.append("select distinct deviceId from CollectorDevice where deviceId <> NULL");
        return super.getHibernateTemplate().find(hql.toString(),new Object[]{});
    }

    /**
     * 删除拥有采集器的设备关系
     * @param collectorId
     */
    public int delByCollectorId(Long collectorId) {
        try {
            List<CollectorDevice>  list = this.findByHql(this.basicHql() +" where collectorId = ? ", collectorId);
            // Links are removed one at a time by primary key. Any exception is caught and reported
            // as -1 instead of being thrown, and a collector with no links returns 0.
            if (!list.isEmpty()) {
                for (CollectorDevice cd : list) {
                    this.remove(cd.getId());
                }
            }
            return 0;
        }catch (Exception e) {
            logger.error("delete collector device realation failed! collectorId:"+collectorId,e);
            return -1;
        }

    }

    /**
     * 根据设备Id删除采集器设备关系
     * @param devId
     */
    public void delByDevId(Long devId) {
        // Removes every link for the device, whatever collector it belongs to.
        List<CollectorDevice>  list = this.findByHql(this.basicHql() +" where deviceId = ? ", devId);
        if (!list.isEmpty()) {
            for (CollectorDevice cd : list) {
                remove(cd.getId());
            }
        }
    }

    /**
     * 获取设备被挂载的采集器id
     * @param devId
     * @return
     */
    public Long getCollectorIdByDevId(Long devId) {
        StringBuffer hql = new StringBuffer();
        hql.append("select collectorId from CollectorDevice where deviceId = ? ");
        List collectorIds =  super.getHibernateTemplate().find(hql.toString(),new Object[]{devId});
        if (collectorIds == null || collectorIds.isEmpty()) {
            return null;
        }else {
            // If a device has several links, only the first collector id returned is used.
            Long id = (Long)collectorIds.get(0);
            return id;
        }
    }

    public List<CollectorDevice> getByCollectorIdAndDevId(Long collectorId, Long devId) {
        // Arguments are ordered devId then collectorId to match the placeholders; swapping them
        // would match the wrong rows without any error.
        return findByHql(this.basicHql() +" where deviceId = ? and collectorId = ? ",new Object[]{devId,collectorId});
    }
}
