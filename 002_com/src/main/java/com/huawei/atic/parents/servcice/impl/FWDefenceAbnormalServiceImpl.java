/*
 * Seeds a device's defence entries. The device's present defence types are read first, and then a
 * disabled FwDefenceAbnormal row is inserted for each of the fourteen fixed types it still lacks.
 */
package com.huawei.atic.parents.servcice.impl;

import com.hs.lego.core.base.persistance.dao.CommonDaoImpl;
import com.huawei.atic.parents.model.FwDefenceAbnormal;
import com.huawei.atic.parents.servcice.IFWDefenceAbnormalParentService;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The abnormal-packet defence alarms of the DDoS-protection devices (FwDefenceAbnormal rows), one
 * per defence that a device's delete undoes ("undo firewall defend ... enable").
 */
public class FWDefenceAbnormalServiceImpl implements IFWDefenceAbnormalParentService {

    /**
     * Rows are inserted in the order of this list.
     */
    private static final List<String> DEFENCE_TYPES = Arrays.asList("fraggle", "icmp-redirect",
        "icmp-unreachable", "land", "large-icmp", "ping-of-death", "route-record", "smurf", "source-route",
        "tcp-flag", "teardrop", "time-stamp", "tracert", "winnuke");

    private CommonDaoImpl commonDao;

    /**
     * Adds the device's missing entries, disabled; entries it has already stay as they are.
     */
    @Override
    public void createByDeviceId(Long deviceId) {
        // The device id is passed as text under position 0 for the query's single placeholder.
        Map<Integer, String> param = new HashMap<Integer, String>();
        param.put(0, String.valueOf(deviceId));
        // Existing types are read once, before the loop. A second call for the same device
        // therefore adds nothing, and a device that already has three of the types gets the other
        // eleven.
        List<?> existing = commonDao.findByHql("select defenceType from FwDefenceAbnormal where deviceId = ?", param);
        for (String type : DEFENCE_TYPES) {
            if (null == existing || !existing.contains(type)) {
                FwDefenceAbnormal entry = new FwDefenceAbnormal();
                entry.setDeviceId(deviceId);
                entry.setDefenceType(type);
                // New entries start off; existing entries keep their flag.
                entry.setEnabled(false);
                commonDao.save(entry);
            }
        }
    }

    public void setCommonDao(CommonDaoImpl commonDao) {
        this.commonDao = commonDao;
    }
}
