/*
 * Reads and deletes MoRecord rows, and the protocol rows they point at, through the Hibernate
 * template of CommonDaoImpl. Lookups return null for a missing row, and the list query returns an
 * empty list instead of null. Deleting an MO also removes the rows keyed to its moId in other
 * tables.
 */
package com.huawei.atic.resource.dao;

import com.hs.lego.cbb.user.sdk.service.CheckChildrenMoUtil;
import com.hs.lego.core.base.persistance.dao.CommonDaoImpl;
import com.huawei.atic.resource.model.MoRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The stored managed objects (MoRecord) and their management protocol rows.
 */
public class MoRecordDao extends CommonDaoImpl {

    public MoRecord findById(long moId) {
        return getHibernateTemplate().get(MoRecord.class, moId);
    }

    /**
     * @return the MO with this address (the first by moId), or null
     */
    public MoRecord findByIp(String ipAddress) {
        Map<Integer, String> param = new HashMap<Integer, String>();
        // Positional parameters are keyed by their index, starting at 0.
        param.put(0, ipAddress);
        // Ordering by moId makes the pick stable when several MOs share one address.
        List<?> list = findByHql("from MoRecord where ipAddress = ? order by moId asc", param);
        if (null == list || list.isEmpty()) {
            return null;
        }
        return (MoRecord) list.get(0);
    }

    /**
     * @param userId null for every MO, else only the MOs granted to this user
     * @param managed null for both, else only managed or only unmanaged MOs
     */
    @SuppressWarnings("unchecked")
    public List<MoRecord> findList(Long userId, Boolean managed) {
        // The "1 = 1" lets every filter start with " and ", whichever filters are added.
        StringBuilder hql = new StringBuilder("from MoRecord where 1 = 1");
        Map<Integer, String> param = new HashMap<Integer, String>();
        if (null != managed) {
            hql.append(" and managed = ?");
            // The index is the current map size, so parameters keep their order; the flag is
            // passed as the text "true" or "false".
            param.put(param.size(), String.valueOf(managed));
        }
        if (null != userId) {
            // The user filter is a subquery taken from CheckChildrenMoUtil and appended into the
            // HQL; it adds no positional parameters.
            hql.append(" and moId in (").append(CheckChildrenMoUtil.getInstanse().getHql(userId)).append(")");
        }
        hql.append(" order by moId asc");
        List<MoRecord> list = findByHql(hql.toString(), param);
        return null == list ? new ArrayList<MoRecord>() : list;
    }

    public <T> T getProtocol(Class<T> type, Long id) {
        // A null id, as for an MO without that protocol, returns null without a query.
        return null == id ? null : getHibernateTemplate().get(type, id);
    }

    /**
     * Removes the MO, its protocol rows, its user grants and the collector row of the same moId.
     */
    public void deleteMo(MoRecord record) {
        // Only the protocol ids the record holds are deleted, and they are read from the record
        // before the record itself is deleted.
        if (null != record.getSnmpParaId()) {
            getHibernateTemplate().bulkUpdate("delete from SnmpPara where id = ?", record.getSnmpParaId());
        }
        if (null != record.getTelnetParaId()) {
            getHibernateTemplate().bulkUpdate("delete from TelnetPara where id = ?", record.getTelnetParaId());
        }
        // Grants and the collector row are matched by moId, so they are removed even when the MO
        // has no protocol rows.
        getHibernateTemplate().bulkUpdate("delete from UserRelMoInfo where id.moId = ?", record.getMoId());
        getHibernateTemplate().bulkUpdate("delete from Collector where moId = ?", record.getMoId());
        getHibernateTemplate().delete(record);
    }
}
