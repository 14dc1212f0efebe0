/*
 * Queries and deletes AticDeviceRouter records. The queryAll variants return only routers with no
 * AticDeviceNfaRouter link, in ascending moId order. The user-scoped variant inserts the
 * CheckChildrenMoUtil subquery before the ordering. Lookups by a moId list bind it as a named
 * parameter list on the current session. Single lookups return the first match or null.
 */
package com.huawei.atic.secne.resource.dao;

import com.hs.lego.cbb.user.sdk.service.CheckChildrenMoUtil;
import com.hs.lego.core.base.persistance.dao.CommonDaoImpl;
import com.huawei.atic.device.model.AticDeviceRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;

/**
 * 路由器
 * 
 */
public class AticDeviceRouterDao extends CommonDaoImpl {
    public int deleteByMoid(long moid) {
        String hql = "delete from AticDeviceRouter where moId = ? ";
        // Returns the number of rows the bulk delete affected.
        return super.getHibernateTemplate().bulkUpdate(hql, new Object[]{moid});
    }
    
    public List<AticDeviceRouter> queryAll() {
        // The subquery excludes every router already linked to an NFA through AticDeviceNfaRouter.
        String hql = "from AticDeviceRouter where moId not in (select distinct routerId from AticDeviceNfaRouter) order by moId asc";
        return super.findByHql(hql);
    }
    
    public List<AticDeviceRouter> queryAll(long userId, boolean isAdmin) {
    	StringBuffer hql = new StringBuffer();
    	// The trailing space keeps the optional privilege clause and "order by" separated from
    	// this text.
    	hql.append("from AticDeviceRouter where moId not in (select distinct routerId from AticDeviceNfaRouter) ");
		if (userId > 1 && !isAdmin) {
			hql.append(" and  moId in (" + CheckChildrenMoUtil.getInstanse().getHql(userId) + ")");
		}
    	// The ordering must be appended last, after any privilege clause, for the HQL to stay
    	// valid.
    	hql.append(" order by moId asc");
    	return super.findByHql(hql.toString());
    }

    /**
     * 根据moId列表查询设备信息列表
     * @param moIdList
     * @return
     */
    public List<AticDeviceRouter> queryListByMoId(List<Long> moIdList) {
        // An empty or null list returns a new empty list without running a query with an empty IN
        // list.
        if (null == moIdList || moIdList.isEmpty()) {
            return new ArrayList<AticDeviceRouter>();
        }
            
        String hql = "from AticDeviceRouter where moId in (:moIdList)";
        Query query = currentSession().createQuery(hql);
        query.setParameterList("moIdList", moIdList);
        return query.list(); 
    }
    
    /**
     * 查询路由
     * @param moId
     * @return
     */
    public AticDeviceRouter findByMoId(long moId) {
        String hql = " from AticDeviceRouter where moId = ? ";
        Map<Integer, String> param = new HashMap<Integer, String>();
        param.put(0, String.valueOf(moId));
        List<?> list = this.findByHql(hql, param);
        // No match gives null; with duplicates, the first row returned is used.
        if (null == list || list.isEmpty()) {
            return null;
        }
        return (AticDeviceRouter) list.get(0);
    }

}
