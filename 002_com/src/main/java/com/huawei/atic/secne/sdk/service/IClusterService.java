/*
 * Service contract for clusters of flow devices and routers. It lists the members bound to a
 * cluster by kind, answers whether a device belongs to one, finds the cluster of a given flow
 * device or router, finds devices by virtual address or id, and changes membership and the
 * outbound flag.
 */
package com.huawei.atic.secne.sdk.service;

import com.huawei.atic.device.model.AticDevice;
import com.huawei.atic.device.model.AticDeviceNfaCluster;

import java.util.List;

/**
 * Clusters (device type 7) of flow devices and routers.
 */
public interface IClusterService {

    List<AticDeviceNfaCluster> getBindNfaDevice(Long clusterId);

    List<AticDeviceNfaCluster> getBindRouterDevice(Long clusterId);

    boolean isBelongCluster(Long deviceId);

    boolean isRouterAndNfaBelongCluster(Long deviceId);

    void saveCluster(Long clusterId, List<Long> addIds, List<Long> delIds, Boolean clusterOutbound);

    AticDeviceNfaCluster getClusterByNfaId(Long deviceId);

    AticDeviceNfaCluster findClusterByRouterId(Long routerId);

    List<AticDevice> getDeviceListByVirtualIp(String ip);

    List<AticDevice> getDeviceListByVirtualId(Long id);

    void deleteByClusterId(Long clusterId);

    void updateClusterOutbound(Long clusterId, Boolean clusterOutbound);
}
