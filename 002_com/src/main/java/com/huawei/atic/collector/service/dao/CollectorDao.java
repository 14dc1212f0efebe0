/*
 * Looks up, checks, deletes and updates Collector records, and seeds the collector device-type
 * rows, using HQL on CommonDaoImpl plus one native SQL update. Lookups by moId or IP address take
 * the first matching row and return null when there is none. getAll can narrow the list for a
 * non-admin user by appending a permission subquery from CheckChildrenMoUtil; getAllCollectorIP
 * builds on the unfiltered list. The name and IP uniqueness checks leave out the collector's own
 * moId, so editing a collector does not clash with itself.
 */
package com.huawei.atic.collector.service.dao;

import com.hs.atic.util.AticUtil;
import com.hs.lego.cbb.resource.sdk.model.DeviceTypeRelation;
import com.hs.lego.cbb.resource.sdk.model.MainDeviceType;
import com.hs.lego.cbb.resource.sdk.model.SubDeviceType;
import com.hs.lego.cbb.user.sdk.service.CheckChildrenMoUtil;
import com.hs.lego.core.base.persistance.dao.CommonDaoImpl;
import com.hs.lego.core.sdk.exception.LegoCheckedException;
import com.huawei.atic.device.model.Collector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.HibernateException;
import org.hibernate.SQLQuery;
import org.hibernate.Session;

public class CollectorDao extends CommonDaoImpl {
    
    public Collector findById(Long id){
        String hql = "from Collector where moId = ? ";
         Map<Integer, String> param = new HashMap<Integer, String>();
         // moId is bound as a string, so a null id throws NullPointerException here before any
         // query runs.
         param.put(0,id.toString());
         List<?> result = this.findByHql(hql, param);
         if(result==null||result.isEmpty()){
             return null;
         }
        
        return (Collector) result.get(0);
    }

    public Collector findByIp(String collectorIp) {
        String hql = "from Collector where ipAddress = ? ";
        Map<Integer, String> param = new HashMap<Integer, String>();
        param.put(0,collectorIp);
        List<?> result = this.findByHql(hql, param);
        if(result==null||result.isEmpty()){
            return null;
        }
       
       return (Collector) result.get(0);
    }

    public List<Collector> getAll() {
        return getAll(null);
    }
    
    public List<Collector> getAll(Map<String, String> conditionMap) {
        // (1=1) lets the permission clause below be appended with a plain 'and'.
        String hql = "from Collector where (1=1) ";
        
        if(null != conditionMap){
            String userId = conditionMap.get("currentUserId");
            String isAdmin = conditionMap.get("currentUserIsAdmin");
            // Filtering happens only when AticUtil.isNull reports neither value as null and the
            // admin flag equals false, ignoring case. A null map or any other flag value returns
            // every collector. Example: {currentUserId=7, currentUserIsAdmin=FALSE} adds the
            // subquery built for user 7.
            if(!AticUtil.isNull(userId) && !AticUtil.isNull(isAdmin) && isAdmin.equalsIgnoreCase("false")){
                // A non-numeric userId throws NumberFormatException here.
                long uid = Long.parseLong(userId);
                String authSql = CheckChildrenMoUtil.getInstanse().getHql(uid);
                hql += " and moId in ("+authSql+") ";
            }
        }
        
        List<?> result = this.findByHql(hql);
        if(result != null ){
            return (List<Collector>) result;
        }
        return new ArrayList<Collector>();
    }
    
    public boolean isNameExists(Long id, String collectorName) {
        String hql = "from Collector where moId <> ? and name = ?";
        // A null id becomes -1, so for a new collector every existing row counts, while for an
        // existing one its own row is skipped. Example: giving collector 5 a name that only
        // collector 5 already has returns false.
        String moId = id == null ? "-1" : id.toString();
        Map<Integer, String> param = new HashMap<Integer, String>();
        param.put(0, moId);
        param.put(1, collectorName);
        List<?> result = this.findByHql(hql, param);
        if (result == null || result.isEmpty()) {
            return false;
        }
        return true;
    }
    
    public void delById(Long id){
        String hql = "delete from Collector where moId = ? ";        
        // Bulk delete by moId that runs without loading the entity; when no row matches, nothing
        // happens.
        getHibernateTemplate().bulkUpdate(hql,new Object[]{id});
            
    }

    public boolean isIpExists(Long id, String ipAddress) {
        String hql = "from Collector where moId <> ? and ipAddress = ?";
        // Uses the same -1 rule as isNameExists, so an unsaved collector is checked against every
        // row.
        String moId = id == null ? "-1" : id.toString();
        Map<Integer, String> param = new HashMap<Integer, String>();
        param.put(0, moId);
        param.put(1, ipAddress);
        List<?> result = this.findByHql(hql, param);
        if (result == null || result.isEmpty()) {
            return false;
        }
        return true;
    }

    public String[] getAllCollectorIP() {
        int i = 0;
        List<Collector> list = getAll();
        // The array is sized to the unfiltered collector list, and its order follows the query
        // result.
        String[] arrIps = new String[list.size()];
       
         for (Collector collector : list)
         {
             arrIps[i++] = collector.getIpAddress();
         }
         return arrIps;
    }

    public String getCollectorByIp(String ipAddress) {
        String hql = "from Collector where ipAddress = ? ";
        Map<Integer, String> param = new HashMap<Integer, String>();
        param.put(0,ipAddress);
        List<?> result = this.findByHql(hql, param);
        if(result == null ||result.isEmpty()){
            return null;
        }
       // Returns only the name of the first matching collector, unlike findByIp, which returns the
       // whole object.
       return ((Collector) result.get(0)).getCollectorName();
    }
    
    /**
     * 根据ip获取采集器对象
     */
    public Collector getCollectorEntryByIp(String ipAddress){
        // Runs the same query and gives the same result as findByIp.
        String hql = "from Collector where ipAddress = ? ";
        Map<Integer, String> param = new HashMap<Integer, String>();
        param.put(0,ipAddress);
        List<?> result = this.findByHql(hql, param);
        if(result == null ||result.isEmpty()){
            return null;
        }
        return (Collector) result.get(0);
    }
    
    public void processCollectorMO() {
        
        String mainType = "atic.portal.mainType.collector";
        String subType = "atic.portal.subType.ddosCollector";
        // Only the main type is looked up by name. If it exists, the sub type and relation are not
        // checked and nothing is written, so repeated calls add no duplicates.
        boolean noTypes = ((List<MainDeviceType>) getHibernateTemplate().find(
                "from MainDeviceType where name = ? ", new Object[] {mainType})).isEmpty();
        if (noTypes) {
            MainDeviceType main = new MainDeviceType();
            main.setName(mainType);
            getHibernateTemplate().save(main);
            SubDeviceType sub = new SubDeviceType();
            sub.setName(subType);
            getHibernateTemplate().save(sub);
            // The relation links the two types by their name strings, so it must use the same
            // values saved just above.
            DeviceTypeRelation relation = new DeviceTypeRelation();
            relation.setParentType(mainType);
            relation.setChildType(subType);
            getHibernateTemplate().save(relation);
        }
    }
    
    public void updateCollectorStates(Collector collector){
        Session session = null;
        try {
            session = this.currentSession();
                  
            // Native SQL against the physical table updates only the status, CPU, memory and disk
            // columns and leaves the rest of the row untouched. Parameters are bound by zero-based
            // position in the order below.
            String sql = "update lego.t_atic_collector set collector_status=? ,collector_cpuinfo=?, collector_memoryinfo=?, collector_diskinfo=? where moid = ?";
            SQLQuery query = session.createSQLQuery(sql);
            query.setInteger(0, collector.getDdosCollectorStatus());
            query.setInteger(1, collector.getCollectorCpuinfo());
            query.setInteger(2, collector.getCollectorMemoryinfo());
            query.setString(3, collector.getCollectorDiskinfo());
            query.setLong(4, collector.getMoId());
            query.executeUpdate();
        } catch (HibernateException e) {
            logger.error("updateCollectorStates error");
            // Hibernate failures are logged and rethrown wrapped with code 101, so callers receive
            // a LegoCheckedException rather than the raw exception.
            throw new LegoCheckedException(101L, e);           
        }
    }
    
 }
