/*
 * Service contract around DiscoveryPolicy. Callers submit a policy through discovery or
 * manualAddDiscovery and keep the returned id, which getDiscoveryPolicy and getDiscoveryResult
 * take to read the policy back and page through its results. Devices are deleted in batches on
 * behalf of a userId, and management protocols are added to an object by moId or changed in place.
 */
package com.huawei.atic.nem.discover.sdk.service;

import com.hs.lego.core.sdk.comm.BatchOperation;
import com.hs.lego.core.sdk.comm.BatchOperationResult;
import com.hs.lego.core.sdk.comm.Paging;
import com.huawei.atic.nem.discover.model.DiscoveryPolicy;
import com.huawei.atic.south.model.Protocol;

import java.util.List;

/**
 * Finds devices on the network, adds and deletes them, and keeps their management protocols.
 */
public interface IDiscoveryService {

    /**
     * @return the id of the policy that runs
     */
    Long discovery(DiscoveryPolicy policy);

    /**
     * @return the id of the policy that runs
     */
    Long manualAddDiscovery(DiscoveryPolicy policy);

    String getDeviceVersion(DiscoveryPolicy policy);

    DiscoveryPolicy getDiscoveryPolicy(Long discoveryPolicyId);

    /**
     * @return a page of DiscoveryResult rows of the policy
     */
    Paging getDiscoveryResult(Long discoveryPolicyId, int firstRowIndex, int totalRow, String orderByField,
        boolean orderByAscend);

    BatchOperationResult deleteDeviceNew(List<BatchOperation> batchOperations, long userId);

    void addManagementProtocol(Protocol protocol, Long moId);

    void modifyManagementProtocol(Protocol protocol);
}
