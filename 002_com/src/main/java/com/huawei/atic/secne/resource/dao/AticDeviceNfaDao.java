/*
 * Reads and removes flow-device settings rows by device id through HQL on the shared DAO base.
 * Lookups return the first matching row, or null when none matches, and never throw on an empty
 * result.
 */
package com.huawei.atic.secne.resource.dao;

import com.hs.lego.core.base.persistance.dao.CommonDaoImpl;
import com.huawei.atic.device.model.AticDeviceNfa;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The settings of flow devices (AticDeviceNfa).
 */
public class AticDeviceNfaDao extends CommonDaoImpl {

    public AticDeviceNfa findByMoid(Long moId) {
        String hql = "from AticDeviceNfa where moId = ? ";
        Map<Integer, String> param = new HashMap<Integer, String>();
        // String.valueOf on the boxed id turns a null moId into the text "null", so callers guard
        // against null first, as AticDeviceNfaServiceImpl.findByMoid does.
        param.put(0, String.valueOf(moId));
        List<?> list = this.findByHql(hql, param);
        if (null == list || list.isEmpty()) {
            return null;
        }
        return (AticDeviceNfa) list.get(0);
    }

    /**
     * @return the flow device with this flowspec flag (the first by moId), or null when none has it
     */
    public AticDeviceNfa findByFlowspec(boolean flowspec) {
        String hql = "from AticDeviceNfa where flowspec = ? order by moId asc";
        List<?> list = getHibernateTemplate().find(hql, new Object[] {flowspec});
        if (null == list || list.isEmpty()) {
            return null;
        }
        return (AticDeviceNfa) list.get(0);
    }

    public void deleteByMoid(long moId) {
        String hql = "delete from AticDeviceNfa where moId = ? ";
        // Runs as one bulk HQL delete, so every row with this moId goes at once, and having no
        // matching row is not an error.
        getHibernateTemplate().bulkUpdate(hql, new Object[] {moId});
    }
}
