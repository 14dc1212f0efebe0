/*
 * Queries and deletes BgpPeer rows with positional HQL, where each map key is the index of the ?
 * it fills.
 */
package com.huawei.atic.secne.resource.dao;

import com.hs.lego.core.base.persistance.dao.CommonDaoImpl;
import com.hs.lego.core.sdk.comm.Paging;
import com.huawei.atic.device.model.BgpPeer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The BGP peers of flow devices.
 */
public class AticDeviceNfaBgpPeerDao extends CommonDaoImpl {

    /**
     * @param start the first row, from 0
     */
    public Paging findByMoId(long moId, int start, int pageSize) {
        Map<Integer, String> param = new HashMap<Integer, String>();
        param.put(0, String.valueOf(moId));
        Paging page = new Paging();
        // Count and page use the same moId parameter, so the count is the device's total, not the
        // size of this page.
        page.setCount(getTotalCount("select count(*) from BgpPeer where moId = ?", param).intValue());
        // Ordering by peerId keeps the pages stable from one request to the next.
        page.setData(findPage("from BgpPeer where moId = ? order by peerId asc", start, pageSize, param));
        return page;
    }

    @SuppressWarnings("unchecked")
    public List<BgpPeer> findByPeerId(long peerId) {
        Map<Integer, String> param = new HashMap<Integer, String>();
        param.put(0, String.valueOf(peerId));
        return findByHql("from BgpPeer where peerId = ?", param);
    }

    @SuppressWarnings("unchecked")
    public List<BgpPeer> findByPeerIp(String peerIp, long moId) {
        Map<Integer, String> param = new HashMap<Integer, String>();
        param.put(0, peerIp);
        param.put(1, String.valueOf(moId));
        return findByHql("from BgpPeer where peerIp = ? and moId = ?", param);
    }

    public void deleteById(long peerId) {
        // Passes the id in an Object array rather than the string map the queries use.
        updateByHql("delete from BgpPeer where peerId = ?", new Object[] {peerId});
    }
}
