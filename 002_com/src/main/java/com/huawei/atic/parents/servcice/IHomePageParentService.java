/*
 * A contract for dropping home-page entries when the devices or zones they name are removed; each
 * call takes a batch.
 */
package com.huawei.atic.parents.servcice;

import java.util.List;

public interface IHomePageParentService {
    /**
     * Removes the home-page settings that name these device addresses.
     */
    void delByDevIp(List<String> devIps);

    /**
     * Removes the home-page settings that name these zones.
     */
    void delByZoneId(List<Long> zoneIds);
}
