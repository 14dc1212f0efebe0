/*
 * Deletes and lists Interface rows belonging to one device id. The list is ordered by ifDescr and
 * binds the id as a decimal string.
 */
package com.huawei.atic.secne.resource.dao;

import com.hs.lego.core.base.persistance.dao.CommonDaoImpl;
import com.huawei.atic.device.model.Interface;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InterfaceDao extends CommonDaoImpl{
    public int deleteByDeviceId(long deviceId) {
    		String hql = "delete from Interface where deviceId = ? ";
    		// Returns how many interface rows the bulk delete removed.
    		return super.getHibernateTemplate().bulkUpdate(hql, new Object[]{deviceId});
    	}
    
	public List<Interface> getInterfaceList(long deviceId) {
		Map<Integer, String> queryMap = new HashMap<Integer, String>();
		queryMap.put(0, deviceId+"");
		return super.findByHql("from Interface where deviceId = ? order by ifDescr ", queryMap);
	}
}
