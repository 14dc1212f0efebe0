/*
 * Paged reads for discovery: all policies, and, for one policy id, its results or its imported
 * items, each taking firstRowIndex, totalRow, a sort field and a direction.
 */
package com.huawei.atic.nem.discover.dao;

import com.hs.lego.core.sdk.comm.Paging;

/**
 * Pages of discovery runs, their results and the devices they added.
 */
public interface IDiscoveryDao {

    Paging getDiscoveryPolicy(int firstRowIndex, int totalRow, String orderByField, boolean orderByAscend);

    Paging getDiscoveryResult(Long discoveryPolicyId, int firstRowIndex, int totalRow, String orderByField,
        boolean orderByAscend);

    Paging getImportedDiscoveryItem(Long discoveryPolicyId, int firstRowIndex, int totalRow, String orderByField,
        boolean orderByAscend);
}
