/*
 * Maintains AticDeviceNfaRouter rows, which link an nfaId to a routerId. Rows can be deleted by
 * either side through updateByHql. They can be looked up by nfaId as a list, or by routerId as a
 * single row that must be unique.
 */
package com.huawei.atic.secne.resource.dao;

import com.hs.lego.core.base.persistance.dao.CommonDaoImpl;
import com.huawei.atic.device.model.AticDeviceNfaRouter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 集群设备对应表
 * 
 */
public class AticDeviceNfaRouterDao extends CommonDaoImpl {
    /**
     * 根据NfamoId删除集群设备对应表
     * 
     * @param nfaId
     */
    public void deleteByNfaId(long nfaId) {
        String hql = "delete from AticDeviceNfaRouter where nfaId = ? ";
        // The id is passed in an Object[], bound in order to the single "?".
        super.updateByHql(hql, new Object[] {nfaId});
    }
    
    /**
     * 根据routerMoId删除集群设备对应表
     * 
     * @param routerId
     */
    public void deleteByRouterId(long routerId) {
        String hql = "delete from AticDeviceNfaRouter where routerId = ? ";
        super.updateByHql(hql, new Object[] {routerId});
    }
    
    public List<AticDeviceNfaRouter> findByNfaId(Long nfaId) {
        String hql = "from AticDeviceNfaRouter where nfaId = ? ";
        Map<Integer, String> queryMap = new HashMap<Integer, String>();
        queryMap.put(0, nfaId.toString());
        // Whatever findByHql returns, including null, is returned directly with no empty-list
        // fallback.
        return super.findByHql(hql, queryMap);
    }
    
    /**
     * 根据routerid查找集群和设备router关系表
     * 
     * @param routerId 路由器id
     * @return router对应的nfa
     */
    public AticDeviceNfaRouter findByRouterId(Long routerId) {
        String hql = "from AticDeviceNfaRouter where routerId = ? ";
        Map<Integer, String> queryMap = new HashMap<Integer, String>();
        queryMap.put(0, routerId.toString());
        List<AticDeviceNfaRouter> list = super.findByHql(hql, queryMap);
        // Returns null unless exactly one row links the router; two links to different NFAs also
        // give null.
        if (null == list || list.size() != 1) {
            return null;
        }
        return list.get(0);
    }

}
