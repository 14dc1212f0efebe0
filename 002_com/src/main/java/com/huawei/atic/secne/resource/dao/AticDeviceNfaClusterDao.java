/*
 * Reads and changes AticDeviceNfaCluster link rows, each pairing a clusterId with a deviceId and a
 * deviceType code. Finders filter by clusterId or deviceId, some also by type code 5 or 6. They
 * bind one positional parameter as a string and pass a null findByHql result back as null rather
 * than an empty list. Deletes and the outbound-flag update each run as one bulkUpdate statement
 * over all rows of a cluster.
 */
package com.huawei.atic.secne.resource.dao;

import com.hs.lego.core.base.persistance.dao.CommonDaoImpl;
import com.huawei.atic.device.model.AticDeviceNfaCluster;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AticDeviceNfaClusterDao extends CommonDaoImpl {
    
    @SuppressWarnings("unchecked")
    public List<AticDeviceNfaCluster> findRelNfaDevice(Long clusterId){
        String hql = " from AticDeviceNfaCluster where clusterId = ? and deviceType = 5";
        Map<Integer, String> param = new HashMap<Integer, String>();
        // The Long is bound as its decimal string; a null clusterId becomes the text "null".
        param.put(0, String.valueOf(clusterId));
        List<?> list = this.findByHql(hql, param);
        // Unlike AticDeviceDao, a null result is handed back as null, so callers must check before
        // iterating.
        if(null == list){
            return null;
        }
        return (List<AticDeviceNfaCluster>)list;
    }
    
    /**
     * 根据deviceId查出所对应的nfa集群
     * @param deviceId 设备id
     * @return 与设备有直接关联的nfa集群关系
     */
    @SuppressWarnings("unchecked")
    public List<AticDeviceNfaCluster> findCluster(Long deviceId){
        String hql = " from AticDeviceNfaCluster where deviceId = ?  and deviceType = 5";
        Map<Integer, String> param = new HashMap<Integer, String>();
        param.put(0, String.valueOf(deviceId));
        List<?> list = this.findByHql(hql, param);
        if(null == list){
            return null;
        }
        return (List<AticDeviceNfaCluster>)list;
    }

    public AticDeviceNfaCluster findClusterByRouterId(Long routerId) {
        String hql = "from AticDeviceNfaCluster where deviceId = ? and deviceType = 6";
        Map<Integer, String> queryMap = new HashMap<Integer, String>();
        queryMap.put(0, routerId.toString());
        List<AticDeviceNfaCluster> list = super.findByHql(hql, queryMap);
        // Exactly one link row is required. A router with no link row, or linked in two clusters,
        // yields null.
        if (null == list || list.size() != 1) {
            return null;
        }
        return list.get(0);
    }

    /**
     * 根据deviceId查出所对应的所有nfa集群
     * 
     * @param deviceId
     * @return 设备所在的所有nfa集群
     */
    @SuppressWarnings("unchecked")
    public List<AticDeviceNfaCluster> findClusterByDeviceId(Long deviceId) {
        // There is no deviceType filter, so every link row for the device is returned, whatever
        // its type code.
        String hql = " from AticDeviceNfaCluster where deviceId = ?";
        Map<Integer, String> param = new HashMap<Integer, String>();
        param.put(0, String.valueOf(deviceId));
        List<?> list = this.findByHql(hql, param);
        if (null == list) {
            return null;
        }
        return (List<AticDeviceNfaCluster>) list;
    }
    
    /**
     * 查找nfa集群中的router
     * @param clusterId 集群id
     * @return nfa集群中的router
     */
    @SuppressWarnings("unchecked")
    public List<AticDeviceNfaCluster> findRouterByClusterId(Long clusterId) {
        String hql = " from AticDeviceNfaCluster where clusterId = ? and deviceType = 6";
        Map<Integer, String> param = new HashMap<Integer, String>();
        param.put(0, String.valueOf(clusterId));
        List<?> list = this.findByHql(hql, param);
        if (null == list) {
            return null;
        }
        return (List<AticDeviceNfaCluster>) list;
    }

    /**
     * 查出表中所有的deviceId
     * 
     * @return 所有的deviceId
     */
	public List<Long> findAllDeviceId() {
		String hql = "select deviceId from AticDeviceNfaCluster ";
		// The empty Object[] means no parameters. Without distinct, a device linked to several
		// clusters appears once per link row.
		List<Long> idList = (List<Long>) this.getHibernateTemplate().find(hql, new Object[] {});
		return idList;
	}
    

    /**
     * 根据所给的clusterId来删除数据库atic_device_nfa_cluster表中对应的数据
     * @param clusterId
     */
    public void deleteClusterByClusterId(Long clusterId) {
        String hql = "delete from AticDeviceNfaCluster where clusterId = ?";
        // Removes every link row of the cluster in one statement, whatever the deviceType.
        getHibernateTemplate().bulkUpdate(hql, new Object[]{ clusterId });
    }
	
    public void updateClusterOutbound(Long clusterId,Boolean clusterOutbound){
    	 String hql = "update AticDeviceNfaCluster set clusterOutbound = ? where clusterId = ?";
    	 Object[] object = {clusterOutbound,clusterId};
    	 // Sets the same clusterOutbound value on every link row with this clusterId; the array
    	 // order matches the two "?" placeholders.
    	 getHibernateTemplate().bulkUpdate(hql, object);
    }
	

}
