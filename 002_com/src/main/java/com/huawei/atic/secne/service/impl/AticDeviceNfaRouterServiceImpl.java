/*
 * Passes every router binding request straight to AticDeviceNfaRouterDao and adds no checks or
 * null handling of its own; the DAO is supplied through the setter.
 */
package com.huawei.atic.secne.service.impl;

import com.huawei.atic.device.model.AticDeviceNfaRouter;
import com.huawei.atic.secne.resource.dao.AticDeviceNfaRouterDao;
import com.huawei.atic.secne.sdk.service.IAticDeviceNfaRouterService;

import java.util.List;
import java.util.Set;

/**
 * Router to flow-device bindings, kept by AticDeviceNfaRouterDao.
 */
public class AticDeviceNfaRouterServiceImpl implements IAticDeviceNfaRouterService {

    private AticDeviceNfaRouterDao aticDeviceNfaRouterDao;

    @Override
    public void deleteByNfaId(Long nfaId) {
        aticDeviceNfaRouterDao.deleteByNfaId(nfaId);
    }

    @Override
    public void deleteByRouterId(Long routerId) {
        aticDeviceNfaRouterDao.deleteByRouterId(routerId);
    }

    @Override
    public List<AticDeviceNfaRouter> findByNfaId(Long nfaId) {
        return aticDeviceNfaRouterDao.findByNfaId(nfaId);
    }

    @Override
    public AticDeviceNfaRouter findByRouterId(Long routerId) {
        // There is no null check here, unlike the device services, so a null routerId reaches the
        // DAO as it is.
        return aticDeviceNfaRouterDao.findByRouterId(routerId);
    }

    @Override
    public void saveAll(Set<AticDeviceNfaRouter> bindings) {
        aticDeviceNfaRouterDao.saveAll(bindings);
    }

    /**
     * This must run before any other call; until then the DAO field is null and each method throws
     * NullPointerException.
     */
    public void setAticDeviceNfaRouterDao(AticDeviceNfaRouterDao aticDeviceNfaRouterDao) {
        this.aticDeviceNfaRouterDao = aticDeviceNfaRouterDao;
    }
}
