/*
 * Serves router flow settings from AticDeviceRouterDao. Only the single-id lookup checks its
 * argument; the list queries and save pass straight through.
 */
package com.huawei.atic.secne.service.impl;

import com.huawei.atic.device.model.AticDeviceRouter;
import com.huawei.atic.secne.resource.dao.AticDeviceRouterDao;
import com.huawei.atic.secne.sdk.service.IAticDeviceRouterService;

import java.util.List;

/**
 * The flow settings of routers, kept by AticDeviceRouterDao.
 */
public class AticDeviceRouterServiceImpl implements IAticDeviceRouterService {

    private AticDeviceRouterDao aticDeviceRouterDao;

    @Override
    public AticDeviceRouter findByMoId(Long moId) {
        // A null id returns null at once instead of reaching the DAO.
        if (null == moId) {
            return null;
        }
        return aticDeviceRouterDao.findByMoId(moId);
    }

    @Override
    public List<AticDeviceRouter> queryAll(long userId, boolean isAdmin) {
        return aticDeviceRouterDao.queryAll(userId, isAdmin);
    }

    @Override
    public List<AticDeviceRouter> queryListByMoId(List<Long> moIdList) {
        // The id list goes to the DAO unchanged, so an empty or null list gets whatever the DAO
        // does with it.
        return aticDeviceRouterDao.queryListByMoId(moIdList);
    }

    @Override
    public void saveOrUpdate(AticDeviceRouter aticDeviceRouter) {
        aticDeviceRouterDao.saveOrUpdate(aticDeviceRouter);
    }

    /**
     * Setter injection: every method throws NullPointerException until this has run.
     */
    public void setAticDeviceRouterDao(AticDeviceRouterDao aticDeviceRouterDao) {
        this.aticDeviceRouterDao = aticDeviceRouterDao;
    }
}
