/*
 * Stores and queries Vpn records keyed by device id (moid) through the inherited Hibernate
 * helpers. queryByPage builds one filtered HQL string and runs it twice: first as a count, then as
 * a page. Parameters are bound from position-to-string maps, so numeric ids are converted with
 * String.valueOf first.
 */
package com.huawei.atic.secne.resource.dao;

import com.hs.atic.util.AticUtil;
import com.hs.lego.core.base.persistance.dao.CommonDaoImpl;
import com.hs.lego.core.sdk.comm.Paging;
import com.huawei.atic.device.model.Vpn;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

public class VpnDao extends CommonDaoImpl{
	
	/**
	 * 根据设备ID删除Vpn
	 * @param moId
	 * @return
	 */
	public int deleteByMoid(long moId){
		String hql = "delete from Vpn where moid = ? ";
		
		return this.getHibernateTemplate().bulkUpdate(hql, new Object[]{moId});
	}
	
	/**
	 * 根据设备ID查找Vpn
	 * @param moId
	 * @return
	 */
	public List<Vpn> getVpnListByMoId(long moId){
		String hql = "from Vpn where moid = ?";
		
		Map<Integer, String> param = new HashMap<Integer, String>(); 
		
		param.put(0, String.valueOf(moId));
		
		List<?> result = this.findByHql(hql, param);
		
		if (result == null)
		{
			// A null result from findByHql becomes an empty list, so callers can iterate without a
			// null check.
			return new ArrayList<Vpn>();
		}
		
		return (List<Vpn>) result;
	}
	
	/**
	 * 分页查询Vpn
	 * @param conditionMap 过滤条件
	 * @param start 起始下标
	 * @param pageSize 页大小
	 * @return 分页信息对象
	 */
	public Paging queryByPage(Map<String,String> conditionMap,int start,int pageSize){
		Paging page = new Paging();
		Map<Integer, String> queryMap=new HashMap<Integer, String>();
		
		String hql="from Vpn where (1=1) ";
		String hql4Count="select count(*) as rowCount ";

		int index = 0;
		
		String moId = conditionMap.get("moId");
		if(!AticUtil.isNull(moId)){
			hql+=" and moid = ? ";
			// Positions follow the order the placeholders are appended. With both filters, moid
			// binds at 0 and the name pattern at 1; with only a name, the pattern binds at 0.
			queryMap.put(index++, moId);
		}
		
		String vpnName = conditionMap.get("vpnName");
		if(!AticUtil.isNullForVpn(vpnName)){
			hql+=" and lower(vpnName) like ? ";
			// The match is case-insensitive and substring-based: the input " Vpn1 " becomes
			// "%vpn1%".
			queryMap.put(index, "%"+vpnName.trim().toLowerCase(Locale.ENGLISH)+"%");
		}
		
		// The count is taken before any order by is appended, so sorting never reaches the count
		// query.
		hql4Count+=hql;
		Long count = this.getTotalCount(hql4Count, queryMap);
		
		String sortType = conditionMap.get("sortType");
		String sortName = conditionMap.get("sortName");
		if(AticUtil.isNull(sortType)||AticUtil.isNull(sortName)){
		}else{
			String regular = "^[A-Za-z0-9|_]+$";
			// sortName is concatenated into the HQL, so it must hold only letters, digits, '_' or
			// '|'. sortType must be asc or desc, ignoring case and surrounding spaces; anything
			// else leaves the page unsorted.
			if(Pattern.matches(regular, sortName)){
				if(sortType.trim().equalsIgnoreCase("desc")||sortType.trim().equalsIgnoreCase("asc")){
					hql+=" order by "+sortName+" "+sortType;
				}
			}
		}
		
		List<?> result = this.findPage(hql,start,pageSize,queryMap);
		page.setCount(count.intValue());
		page.setData(result);
		return page;
	}
	
	/**
	 * 判断是否存在相同的VPN名称
	 * @param deviceId
	 * @param vpnName
	 * @return
	 */
	public boolean isVpnExist(long deviceId,String vpnName){
		boolean result;
		String hql = "from Vpn where moid = ? and vpnName = ?";
		Map<Integer, String> queryMap = new HashMap<Integer, String>();
		queryMap.put(0, String.valueOf(deviceId));
		queryMap.put(1, vpnName);
		
		List<?> vpnList = this.findByHql(hql, queryMap);
        if(vpnList==null){
        	result=false;
        }else if(!vpnList.isEmpty()){
        	result=true;
        }
        else{
        	result=false;
        }
		return result;
	}
}
