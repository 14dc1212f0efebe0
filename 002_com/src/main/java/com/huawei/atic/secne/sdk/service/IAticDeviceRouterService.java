/*
 * Service contract for router flow settings: lookup by one device id or by a list of ids, a
 * per-user list of unbound routers, and save.
 */
package com.huawei.atic.secne.sdk.service;

import com.huawei.atic.device.model.AticDeviceRouter;

import java.util.List;

/**
 * The flow settings of routers (device type 6).
 */
public interface IAticDeviceRouterService {

    AticDeviceRouter findByMoId(Long moId);

    /**
     * @return the routers not yet bound to a flow device that the user may see
     */
    List<AticDeviceRouter> queryAll(long userId, boolean isAdmin);

    List<AticDeviceRouter> queryListByMoId(List<Long> moIdList);

    void saveOrUpdate(AticDeviceRouter aticDeviceRouter);
}
