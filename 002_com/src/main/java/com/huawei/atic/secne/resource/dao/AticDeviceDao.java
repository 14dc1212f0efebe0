/*
 * Runs HQL queries against AticDevice records, plus one AticDeviceNexthop lookup, through
 * CommonDaoImpl's findByHql and findPage helpers or directly through the Hibernate template and
 * session. Most list methods follow one pattern. They build the query string. When userId > 1 and
 * isAdmin is false, they append a moId IN clause whose subquery text comes from
 * CheckChildrenMoUtil. They then turn a null result into an empty list. Single-row lookups return
 * the first match or null. Parameterless overloads pass userId 0 and isAdmin true, which never
 * adds the filter. Paged queries run the full query once to count it, then call findPage for the
 * slice.
 */
package com.huawei.atic.secne.resource.dao;

import com.hs.lego.cbb.user.sdk.service.CheckChildrenMoUtil;
import com.hs.lego.core.base.persistance.dao.CommonDaoImpl;
import com.hs.lego.core.sdk.comm.Paging;
import com.huawei.atic.device.model.AticDevice;
import com.huawei.atic.device.model.AticDeviceNexthop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 
 * 设备资源池Dao类
 * 
 */
public class AticDeviceDao extends CommonDaoImpl {

    /**
     * 查询所有设备
     * 
     * @return
     */
    public List<AticDevice> getAllDevice() {
        String hql = "from AticDevice";
        List<?> deviceList = this.findByHql(hql);
        // A null result becomes a new empty list, so callers of the list methods can iterate
        // without a null check; the other list methods below repeat this step.
        if (null == deviceList) {
            return new ArrayList<AticDevice>();
        }
        return (List<AticDevice>) deviceList;
    }
    
    
    /**
     * Builds an OR chain of moId equalities inside the HQL text. For example, [3, 8] gives "moId =
     * 3 or moId = 8 or ", which becomes " and ( moId = 3 or moId = 8 )". An empty list adds no
     * condition, so every deviceType 5 row is returned. A null list throws NullPointerException in
     * the loop.
     */
    public List<AticDevice> getNfa2000VByIds(List<Long> moidList) {
        StringBuilder conditionsb = new StringBuilder("");
        for(Long moid:moidList){
            conditionsb.append("moId = "+moid).append(" or ");   
        }
        // trim drops the trailing space, so the endsWith("or") check below can see the dangling
        // "or".
        String condition = conditionsb.toString().trim();
        
        if(condition.endsWith("or")){
            // Cutting the last two characters leaves a trailing space before " )", which HQL
            // ignores.
            condition = condition.substring(0, condition.length()-2);
        }

        if(condition.length()>0){
            condition = " and ( " + condition + " )";
        }

        String hql = "from AticDevice where deviceType = 5" + condition;
        this.logger.info("getNfa2000VByIds sql : "+ hql);
        
        List<?> deviceList = this.findByHql(hql);
        if (null == deviceList) {
            return new ArrayList<AticDevice>();
        }
        
        return (List<AticDevice>) deviceList;
    }
    
    
    /**
     * 查询所有NFA2000V 集群
     * 
     * @return
     */
    public List<AticDevice> getAllNfa2000VCluster() {
        String hql = "from AticDevice where deviceType = 7";
        List<?> deviceList = this.findByHql(hql);
        if (null == deviceList) {
            return new ArrayList<AticDevice>();
        }
        return (List<AticDevice>) deviceList;
    }
    
    /**
     * 查询所有日志服务器
     * 
     * @return
     */
    public List<AticDevice> getAllSysLog() {
        String hql = "from AticDevice where deviceType = 3";
        List<?> deviceList = this.findByHql(hql);
        if (null == deviceList) {
            return new ArrayList<AticDevice>();
        }
        return (List<AticDevice>) deviceList;
    }
    
    
    /**
     * 查询所有虚拟防火墙
     * 
     * @return
     */
    public List<AticDevice> getAllNfa2000V() {
        String hql = "from AticDevice where deviceType = 5";
        List<?> deviceList = this.findByHql(hql);
        if (null == deviceList) {
            return new ArrayList<AticDevice>();
        }
        return (List<AticDevice>) deviceList;
    }
    
    /**
     * 查询设备
     * @param userId
     * @param isAdmin
     * @return
     */
    public List<AticDevice> getAllDevice(long userId, boolean isAdmin) {
      StringBuffer hql = new StringBuffer("from AticDevice");
  		// userId 0 or 1, or any admin, gets every device; other users only get moids produced by
  		// the CheckChildrenMoUtil subquery for that user.
  		if (userId > 1 && !isAdmin) {
  			hql.append(" where moid in (" + CheckChildrenMoUtil.getInstanse().getHql(userId) + ")");
  		}
      List<?> deviceList = this.findByHql(hql.toString());
      if (null == deviceList) {
          return new ArrayList<AticDevice>();
      }
      return (List<AticDevice>) deviceList;
    }

    /**
     * 根据moid查询设备
     * 
     * @param moid
     * @return
     */
    public AticDevice getDeviceByMoid(long moid) {
        String hql = "from AticDevice where moId = ? ";
        Map<Integer, String> param = new HashMap<Integer, String>();
        // The moid is passed as a decimal string in a map keyed by parameter position 0; findByHql
        // binds it to the single "?".
        param.put(0, String.valueOf(moid));
        List<?> deviceList = this.findByHql(hql, param);
        // No match gives null; if several rows match, only the first one the query returns is
        // used.
        if (null == deviceList || deviceList.isEmpty()) {
            return null;
        }
        return (AticDevice) deviceList.get(0);
    }

    /**
     * 根据moid删除设备
     * 
     * @param moid
     */
    public void deleteDeviceByMoid(long moid) {
        String hql = "delete from AticDevice where moId = ? ";
        // bulkUpdate runs the delete as one statement without loading the entity; the long is
        // boxed into the Object[] parameter array.
        getHibernateTemplate().bulkUpdate(hql, new Object[] { moid });
    }

    
    /**
     * 根据ip地址查询设备
     * 
     * @param ipAdress
     * @return
     */
    public AticDevice getDeviceByIp(String ipAdress) {
        String hql = "from AticDevice where ipAddress = ?";
        Map<Integer, String> param = new HashMap<Integer, String>();
        param.put(0, ipAdress);
        List<?> deviceList = this.findByHql(hql, param);
        if (null == deviceList || deviceList.isEmpty()) {
            return null;
        }
        return (AticDevice) deviceList.get(0);
    }
    
    /**
     * 按设备类型统计
     * @param ddosType
     * @return
     */
    public List<AticDevice> queryDevice(int ddosType, long userId, boolean isAdmin) {
        // Rows with ddosType 2 are always included besides the requested value, so queryDevice(1)
        // returns the ddosType 1 rows together with the ddosType 2 rows.
        String hql = "from AticDevice where (ddosType = 2 or ddosType = ?) ";
        if (userId > 1 && !isAdmin) {
  			hql += " and  moId in (" + CheckChildrenMoUtil.getInstanse().getHql(userId) + ")";
  		}
        Map<Integer, String> queryMap = new HashMap<Integer, String>();
        queryMap.put(0, String.valueOf(ddosType));
        List<?> deviceList = this.findByHql(hql, queryMap);
        if (null == deviceList) {
            return new ArrayList<AticDevice>();
        }
        return (List<AticDevice>) deviceList;
    }
    public List<AticDevice> queryDevice(int ddosType) {
    	// userId 0 with isAdmin true skips the privilege clause, so all matching devices are
    	// returned.
    	return queryDevice(ddosType, 0, true);
    }
    
    /**
     * 查询Anti-DDoS设备
     * 
     * @return
     */
    public List<AticDevice> getAntiDDoSDevice() {
    	// Same unfiltered call as queryDevice(int): userId 0 and admin true.
    	return getAntiDDoSDevice(0, true);
    }
    public List<AticDevice> getAntiDDoSDevice(long userId, boolean isAdmin) {
      String hql = "from AticDevice where deviceType = 1";
      if (userId > 1 && !isAdmin) {
			hql += " and  moId in (" + CheckChildrenMoUtil.getInstanse().getHql(userId) + ")";
		}
      List<?> deviceList = this.findByHql(hql);
      if (null == deviceList) {
          return new ArrayList<AticDevice>();
      }
      return (List<AticDevice>) deviceList;
  }
    
    /**
     * 查询NFA2000V设备
     * 
     * @return
     */
    public List<AticDevice> getNFA2000VDevice() {
    	return getNFA2000VDevice(0, true);
    }

	public List<AticDevice> getNFA2000VDevice(long userId, boolean isAdmin) {
		String hql = "from AticDevice where deviceType = 5";
		if (userId > 1 && !isAdmin) {
			hql += " and  moId in (" + CheckChildrenMoUtil.getInstanse().getHql(userId) + ")";
		}
		List<?> deviceList = this.findByHql(hql);
		if (null == deviceList) {
			return new ArrayList<AticDevice>();
		}
		return (List<AticDevice>) deviceList;
	}
    
    /**
     * 查询NFA2000V cluster设备
     * 
     * @return
     */
    public List<AticDevice> getClusterDevice(long userId, boolean isAdmin) {
      String hql = "from AticDevice where deviceType = 7";
      if (userId > 1 && !isAdmin) {
			hql += " and  moId in (" + CheckChildrenMoUtil.getInstanse().getHql(userId) + ")";
		}
      List<?> deviceList = this.findByHql(hql);
      if (null == deviceList) {
          return new ArrayList<AticDevice>();
      }
      return (List<AticDevice>) deviceList;
    }
    
        /**
     * 查询日志服务器
     * 
     * @return
     */
    public List<AticDevice> getSyslogDevice() {
    	return getSyslogDevice(0, true);
    }
	public List<AticDevice> getSyslogDevice(long userId, boolean isAdmin) {
	    String hql = "from AticDevice where deviceType = 3";
	    if (userId > 1 && !isAdmin) {
			hql += " and  moId in (" + CheckChildrenMoUtil.getInstanse().getHql(userId) + ")";
		}
	    List<?> deviceList = this.findByHql(hql);
	    if (null == deviceList) {
	        return new ArrayList<AticDevice>();
	    }
	    return (List<AticDevice>) deviceList;
	}
    
    /**
     * 查询需要监控的设备：
     * Anti-DDoS、NFA2000V、路由器
     * 
     * @return
     */
    public List<AticDevice> getNeedMonitDevice() {
        // One IN list covers type codes 1, 5 and 6, the same codes used by getAntiDDoSDevice,
        // getNFA2000VDevice and queryNfaAndRoute.
        String hql = "from AticDevice where deviceType in ( 1,5,6)";
        List<?> deviceList = this.findByHql(hql);
        if (null == deviceList) {
            return new ArrayList<AticDevice>();
        }
        return (List<AticDevice>) deviceList;
    }
    
    
    /**
     * 查询设备名称是否存在(名称全匹配)， 存在返回true
     * 
     * @param name
     * @param moId
     * @return
     */
    public boolean checkMoName4Edit(String name, Long moId) {
        // The device being edited is excluded by its own moId, so keeping its current name is not
        // reported as taken. The name must match exactly, with no upper() as in checkMoName4Add.
        String hql = "select name from AticDevice where name = ? and moId != ?";
        Map<Integer, String> queryMap = new HashMap<Integer, String>();
        queryMap.put(0, name);
        queryMap.put(1, String.valueOf(moId));
        List<?> deviceList = this.findByHql(hql, queryMap);
        if (null == deviceList || deviceList.isEmpty()) {
            return false;
        }
        // Any returned row means another device already uses the name.
        return true;
    }
    
    
    /**
     * 查询设备名称是否存在(名称全匹配，忽略大小写)， 存在返回true
     * 
     * @param name
     * @return
     */
    public boolean checkMoName4Add(String name) {
        String hql = "select name from AticDevice where upper(name) = ?";
        Map<Integer, String> queryMap = new HashMap<Integer, String>();
        // The input is upper-cased in Java with the default locale, while the column is
        // upper-cased by the database. So "Fw1" and "FW1" count as the same name. A null name
        // throws NullPointerException here.
        queryMap.put(0, name.toUpperCase(Locale.getDefault()));
        List<?> deviceList = this.findByHql(hql, queryMap);
        if (null == deviceList || deviceList.isEmpty()) {
            return false;
        }
        return true;
    }
    
    
    /**
     * 查询设备IP地址是否存在(全匹配)， 存在返回true
     * 
     * @param devIp
     * @return
     */
    public boolean checkMoIPAdd(String devIp) {
        String hql = "select ipAddress from AticDevice where ipAddress = ?";
        Map<Integer, String> queryMap = new HashMap<Integer, String>();
        queryMap.put(0, devIp);
        List<?> deviceList = this.findByHql(hql, queryMap);
        if (null == deviceList || deviceList.isEmpty()) {
            return false;
        }
        return true;
    }
    
    /**
     * 根据名称或IP地址查询设备（按照分页查询）
     * @param nameOrIp
     * @param start    从0开始
     * @param pageSize
     * @return
     */
    public Paging queryDeviceByPage(String nameOrIp, int start, int pageSize, long userId, boolean isAdmin) {
        //返回对象
        Paging page = new Paging();
        // The name is matched case-insensitively as a substring, while the IP must equal the whole
        // input. For "10.1", a name containing "10.1" matches, but only an ipAddress of exactly
        // "10.1" does.
        String hql = "from AticDevice where (upper(name) like ? or ipAddress = ?) ";
        if (userId > 1 && !isAdmin) {
			hql += " and  moId in (" + CheckChildrenMoUtil.getInstanse().getHql(userId) + ")";
		}
        Map<Integer, String> queryMap = new HashMap<Integer, String>();
        queryMap.put(0, "%" + nameOrIp.toUpperCase(Locale.getDefault()) + "%");
        queryMap.put(1, nameOrIp);
        List<?> deviceList = this.findByHql(hql, queryMap);
        // The full result is fetched just to get its size for count; then findPage fetches the
        // rows from the 0-based start for pageSize. With no matches, the Paging object is returned
        // as newly constructed.
        if (null != deviceList && !deviceList.isEmpty()) {
            //数量
            int count = deviceList.size();
            List<?> tempList = this.findPage(hql, start, pageSize, queryMap);
            page.setData(tempList);
            page.setCount(count);
        }
        return page;
    }
    /**
     * 根据条件查询设备（按照分页查询）
     * @param conditionMap
     * @param start    从0开始
     * @param pageSize
     * @return
     */
    public Paging queryDeviceByPage(Map<String, String> conditionMap, int start, int pageSize) {
        //返回对象
        Paging page = new Paging();
        Map<Integer, String> queryMap = new HashMap<Integer, String>();
        // "(1=1)" keeps the WHERE clause valid, so each optional clause can start with "and".
        String hql = "from AticDevice where (1=1) ";
        // index numbers the positional parameters. It stays 0 if nameOrIp is absent, so no
        // parameters are bound then.
        int index = 0;
        String nameOrIp = conditionMap.get("nameOrIp");
    	if (nameOrIp != null) {
    		hql += "and (upper(name) like ? or ipAddress = ?)";
    		// The post-increment stores the LIKE pattern under key 0, then moves index to 1 for
    		// the IP parameter.
    		queryMap.put(index ++, "%" + nameOrIp.toUpperCase(Locale.getDefault()) + "%");
    		queryMap.put(index, nameOrIp);
    	} 
        String isAdmin = conditionMap.get("isAdmin");
        String userId = conditionMap.get("userId");
        // The isAdmin entry must be present, or equalsIgnoreCase throws NullPointerException. Only
        // "false", in any case, with a non-null userId adds the filter. Unlike the other overload,
        // there is no userId > 1 check, so userId "1" is filtered too. A non-numeric userId throws
        // NumberFormatException.
        if (isAdmin.equalsIgnoreCase("false") && userId != null) {
        	long uid = Long.parseLong(userId);
        	hql += " and  moId in (" + CheckChildrenMoUtil.getInstanse().getHql(uid) + ")";
        }
        List<?> deviceList = this.findByHql(hql, queryMap);
        if (null != deviceList && !deviceList.isEmpty()) {
            //数量
            int count = deviceList.size();
            List<?> tempList = this.findPage(hql, start, pageSize, queryMap);
            page.setData(tempList);
            page.setCount(count);
        }
        return page;
    }
    /**
     * 查询出zone中配置设备
     * 
     * @param zoneId
     * @return
     */
    public List<AticDevice> getDeviceByZoneId(long zoneId) {
		// The zone membership is resolved through ZoneDeviceInfo rows, whose deviceId holds the
		// AticDevice moId.
		String hql = "from AticDevice where moId in(select deviceId from ZoneDeviceInfo where zoneId = ?) ";
        Map<Integer, String> param = new HashMap<Integer, String>();
        param.put(0, String.valueOf(zoneId));
        List<?> deviceList = this.findByHql(hql, param);
		if (null == deviceList) {
			return new ArrayList<AticDevice>();
		}
        return (List<AticDevice>) deviceList;
	}
    
    /**
     * 根据设备名称查询出设备实体
     * @param deviceName
     * @return
     */
    public List<AticDevice> getDeviceIdByDeviceName(String deviceName) {
        // Returns whole entities matching the exact name, not just ids; the list may hold several
        // devices or none.
        String hql = "from AticDevice where name = ?";
        Map<Integer, String> param = new HashMap<Integer, String>();
        param.put(0, deviceName);
        List<?> deviceList = this.findByHql(hql, param);
		if (null == deviceList) {
			return new ArrayList<AticDevice>();
		}
        return (List<AticDevice>) deviceList;
    }
    
    public List<AticDevice> queryAntiddosDevice(int ddosType, long userId, boolean isAdmin) {
        // Only the exact ddosType is matched, unlike queryDevice, which also adds ddosType 2.
        String hql = "from AticDevice where (ddosType = ?) ";
        if (userId > 1 && !isAdmin) {
			hql += " and  moId in (" + CheckChildrenMoUtil.getInstanse().getHql(userId) + ")";
		}
        Map<Integer, String> queryMap = new HashMap<Integer, String>();
        queryMap.put(0, String.valueOf(ddosType));
        List<?> deviceList = this.findByHql(hql, queryMap);
        if (null == deviceList) {
            return new ArrayList<AticDevice>();
        }
        return (List<AticDevice>) deviceList;
    }
    
    public List<AticDevice> queryDeviceListByClusterId(Long id) {
        String hql = "from AticDevice where moId in( select deviceId from  AticDeviceNfaCluster where clusterId = ? )";
        // Calls the Hibernate template with a positional parameter and returns its list as is,
        // without the null-to-empty step used above.
        List<AticDevice> deviceList = (List<AticDevice>) getHibernateTemplate().find(hql, new Object[] {id});
        return deviceList;
    }
    
    
    /**
     * nfa2000v+ router
     */
	public List<AticDevice> queryNfaAndRoute() {
		String hql = "from AticDevice where deviceType in(:ids)";
		// The two type codes are bound as a named parameter list on the current session's query.
		List<AticDevice> deviceList = currentSession().createQuery(hql).setParameterList("ids", new Integer[] {5,6}).list();
		return deviceList;
	}
	
    /**
     * nfa2000v+ router
     */
	public List<AticDevice> queryNfaAndRouteByPrivilege(long userId, boolean isAdmin) {
		String hql = "from AticDevice where deviceType in(:ids)";
		if (userId > 1 && !isAdmin) {
			// The privilege clause is appended after the named :ids placeholder, which
			// setParameterList still binds.
			hql += " and moId in (" + CheckChildrenMoUtil.getInstanse().getHql(userId) + ")";
		}
		List<AticDevice> deviceList = currentSession().createQuery(hql).setParameterList("ids", new Integer[] {5,6}).list();
		return deviceList;
	}

	public List<AticDevice> queryNfaByClusterId(Long id) {
        // The deviceType 5 condition applies to AticDeviceNfaCluster rows inside the subquery, not
        // to AticDevice.
        String hql = "from AticDevice where moId in( select deviceId from  AticDeviceNfaCluster where clusterId = ? and deviceType = 5)";
        List<AticDevice> deviceList = (List<AticDevice>) getHibernateTemplate().find(hql, new Object[] {id});
        return deviceList;
	}
	
    public AticDeviceNexthop getNexthopIpByMoid(long moid){
    	// The default is a fresh AticDeviceNexthop, so callers never get null; when no row exists
    	// they get this unpopulated object and must check its fields.
    	AticDeviceNexthop aticDeviceNexthop = new AticDeviceNexthop();
    	String hql = "from AticDeviceNexthop where moId = ?";
		Map<Integer, String> param = new HashMap<Integer, String>();
		param.put(0, String.valueOf(moid));
		List<?> findByHql = this.findByHql(hql, param);
		if (null != findByHql && !findByHql.isEmpty()) {
			aticDeviceNexthop = (AticDeviceNexthop) findByHql.get(0);
		}
    	return aticDeviceNexthop;
    }
    
}
