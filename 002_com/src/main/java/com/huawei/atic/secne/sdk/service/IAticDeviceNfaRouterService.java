/*
 * Service contract for router-to-flow-device bindings: it lists and deletes the bindings of a flow
 * device or of one router, and stores a batch of new ones in one call.
 */
package com.huawei.atic.secne.sdk.service;

import com.huawei.atic.device.model.AticDeviceNfaRouter;

import java.util.List;
import java.util.Set;

/**
 * Which flow device receives the flows of which router.
 */
public interface IAticDeviceNfaRouterService {

    void deleteByNfaId(Long nfaId);

    void deleteByRouterId(Long routerId);

    List<AticDeviceNfaRouter> findByNfaId(Long nfaId);

    /**
     * @return the router's binding, or null when it has none or several
     */
    AticDeviceNfaRouter findByRouterId(Long routerId);

    void saveAll(Set<AticDeviceNfaRouter> bindings);
}
