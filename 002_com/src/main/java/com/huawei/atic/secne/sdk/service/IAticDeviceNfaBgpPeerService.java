/*
 * Service contract for the BGP peer rows of a flow device: a paged listing per device, lookups by
 * peer id or by peer address within a device, and save and delete.
 */
package com.huawei.atic.secne.sdk.service;

import com.hs.lego.core.sdk.comm.Paging;
import com.huawei.atic.device.model.BgpPeer;

import java.util.List;

/**
 * The BGP peers configured on flow devices.
 */
public interface IAticDeviceNfaBgpPeerService {

    /**
     * @param start the first row, from 0
     * @return a page of the device's BgpPeer rows
     */
    Paging findById(long moId, int pageSize, int start);

    List<BgpPeer> findByPeerId(long peerId);

    List<BgpPeer> findByPeerIp(String peerIp, long moId);

    void saveOrUpdate(BgpPeer bgpPeer);

    void deleteById(long peerId);
}
