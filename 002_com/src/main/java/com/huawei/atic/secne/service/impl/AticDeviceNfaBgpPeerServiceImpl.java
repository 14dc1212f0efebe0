/*
 * Passes every BGP peer request straight to AticDeviceNfaBgpPeerDao with no checks of its own; the
 * DAO is supplied through the setter.
 */
package com.huawei.atic.secne.service.impl;

import com.hs.lego.core.sdk.comm.Paging;
import com.huawei.atic.device.model.BgpPeer;
import com.huawei.atic.secne.resource.dao.AticDeviceNfaBgpPeerDao;
import com.huawei.atic.secne.sdk.service.IAticDeviceNfaBgpPeerService;

import java.util.List;

/**
 * The BGP peers of flow devices, kept by AticDeviceNfaBgpPeerDao.
 */
public class AticDeviceNfaBgpPeerServiceImpl implements IAticDeviceNfaBgpPeerService {

    private AticDeviceNfaBgpPeerDao aticDeviceNfaBgpPeerDao;

    @Override
    public Paging findById(long moId, int pageSize, int start) {
        // The DAO takes start before pageSize, the reverse of this method's order: findById(7, 20,
        // 40) calls findByMoId(7, 40, 20), which asks for rows 40 to 59 of device 7.
        return aticDeviceNfaBgpPeerDao.findByMoId(moId, start, pageSize);
    }

    @Override
    public List<BgpPeer> findByPeerId(long peerId) {
        return aticDeviceNfaBgpPeerDao.findByPeerId(peerId);
    }

    @Override
    public List<BgpPeer> findByPeerIp(String peerIp, long moId) {
        return aticDeviceNfaBgpPeerDao.findByPeerIp(peerIp, moId);
    }

    @Override
    public void saveOrUpdate(BgpPeer bgpPeer) {
        aticDeviceNfaBgpPeerDao.saveOrUpdate(bgpPeer);
    }

    @Override
    public void deleteById(long peerId) {
        aticDeviceNfaBgpPeerDao.deleteById(peerId);
    }

    /**
     * This must run before any other call; until then the DAO field is null and every method
     * throws NullPointerException.
     */
    public void setAticDeviceNfaBgpPeerDao(AticDeviceNfaBgpPeerDao aticDeviceNfaBgpPeerDao) {
        this.aticDeviceNfaBgpPeerDao = aticDeviceNfaBgpPeerDao;
    }
}
