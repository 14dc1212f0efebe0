/*
 * Reads and writes defend-group records through HQL on the inherited DAO base, and answers
 * device-membership questions by scanning every group. Each group stores its devices as one
 * comma-separated string. For that reason getDevicesNotBelongMe and getDefendGroupByDevId load all
 * groups through getAll and work on those strings in memory rather than in a query. Positional
 * parameters go in a map keyed from 0, in the order of the question marks.
 */
package com.huawei.atic.sdk.bis.service.dao;

import com.hs.atic.util.AticUtil;
import com.hs.lego.core.base.constant.Module;
import com.hs.lego.core.base.persistance.dao.CommonDaoImpl;
import com.hs.lego.core.sdk.log.Log;
import com.hs.lego.core.sdk.log.LogFactory;
import com.huawei.atic.sdk.bis.model.DefendGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DefendGroupDao extends CommonDaoImpl{

	 private final Log log = LogFactory.getInstance(Module.ATIC_CBB_SECNE);

    public DefendGroup get(Long id){
        String hql = "from DefendGroup where id = ? ";
        Map<Integer, String> param = new HashMap<Integer, String>();
        // The id is bound in its string form, and a null id throws NullPointerException here. Only
        // the first match is returned.
        param.put(0, id.toString());
        List<?> result = findByHql(hql,param);
        if(result != null && !result.isEmpty()){
            return (DefendGroup) result.get(0);
        }
        return null;
    }

    public List<DefendGroup> getByUpstreamGroupId(Long upstreamGroupId){
        String hql = "from DefendGroup where upstreamGroupId = ? ";
        Map<Integer, String> param = new HashMap<Integer, String>();
        param.put(0, upstreamGroupId.toString());
        List<?> result = findByHql(hql,param);
        if(result != null && !result.isEmpty()){
            // An empty result returns null, not an empty list as getAll does, so callers must
            // check for null.
            return (List<DefendGroup>) result;
        }
        return null;
    }

    /**
    *
    * 删除操作
    */
   public void remove(Long id){
		String hql = "delete from DefendGroup where id = ? ";
		this.getHibernateTemplate().bulkUpdate(hql, new Object[]{id});
   }


   public void update(Long upId){
	     // A single bulk statement detaches every group whose upstream is upId and also clears its
	     // cleanMode.
	     String hql = "update DefendGroup set upstreamGroupId = null, cleanMode = null where upstreamGroupId = ? ";
	     this.getHibernateTemplate().bulkUpdate(hql, new Object[]{upId});
   }


   public boolean isExists(Long excludeId, String defendGroupName) {
        // Matching ignores case and surrounding spaces: " Zone A " becomes "zone a" and matches a
        // stored "ZONE A".
        String tempName = defendGroupName.trim().toLowerCase(Locale.ENGLISH);
        String hql = "from DefendGroup where lower(groupName) = ? ";
        Map<Integer, String> param = new HashMap<Integer, String>();
        param.put(0, tempName);
        // When a group is being edited, excludeId skips its own row, so keeping its current name
        // is not reported as a duplicate.
        if (null != excludeId) {
            hql = hql + " and id != ?";
            param.put(1, excludeId.toString());
        }
        List<?> result = findByHql(hql, param);
        return !result.isEmpty();
    }


	/**
	  *
	  * 获取所有防区信息
	  */
	 public List<DefendGroup> getAll(){
	     String hql = "from DefendGroup";
	     List<?> list = findByHql(hql);
	     if (list != null) {
	         return (List<DefendGroup>) list;
	     }
	     return new ArrayList<>();
	 }




    /**
     *
     * 根据 userId 获取 下面的 所有 moIds
     */
    public List<Long> queryAllMoId(Long userId) {
        String securityHql = "select u.id.moId from UserRelMoInfo u where u.id.userId = ? ";
        List<Long> list = this.getHibernateTemplate().find(securityHql, new Object[] {userId});
        return list;
    }


     /***
      * 获取不属于当前组的devices
      * @param groupId
      */
    public String getDevicesNotBelongMe(Long groupId) {
        StringBuffer buf = new StringBuffer();
        String result = "";

        // 不属于当前组的devices
        List<DefendGroup> defendGroupList = getAll();

        // A null groupId becomes -1, so no group is excluded unless one has id -1.
        long tempId = -1;
        if (groupId != null) {
            tempId = groupId;
        }

        for (DefendGroup group : defendGroupList) {
            // 排除当前组的devices
            if (group.getId() != tempId) {
                if (group.getDevices() == null) {
                    continue;
                }
                buf.append(group.getDevices() + ",");
            }
        }
        result = buf.toString();

        if (!AticUtil.isNull(result)) {
            // Removes the trailing comma. For example, with group 5 holding "1,2" and group 7
            // holding "3", a call with 5 builds "3," and returns "3".
            result = result.substring(0, result.length() - 1);
        }

        log.info("query devices not belong the defendgroup. result = " + AticUtil.getcleanedMessage(result));

        return result;
    }


    /***
     * 根据devId 获取到 传感器 所归属的defendgroup对象
     * @param devId
     */
   public DefendGroup getDefendGroupByDevId(Long devId) {
       if(devId == null){
           return null;
       }

       List<DefendGroup> defendGroupList = getAll();

       for(DefendGroup group : defendGroupList){
           String devices = group.getDevices();
           if(devices != null){
               // 在两边各加上 , 的话， 相当于把devices 包成一个最小单元
               devices = "," + devices + ",";
               if(devices.contains("," + devId + ",")){
                   return group;
               }
           }
       }
       return null;
   }

}
