/*
 * DAOs extend this class and call its helpers, and each helper hands the HQL and values to the
 * HqlTemplate built in setSessionFactory. That template numbers the bare '?' and converts string
 * values to the parameter types, so setSessionFactory must be called before any helper.
 */
package com.hs.lego.core.base.persistance.dao;

import com.hs.lego.core.base.constant.Module;
import com.hs.lego.core.sdk.log.Log;
import com.hs.lego.core.sdk.log.LogFactory;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.hibernate.NonUniqueObjectException;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.springframework.dao.DataAccessResourceFailureException;
import org.springframework.dao.DuplicateKeyException;

/**
 * Base of the DAOs: HQL with positional '?' whose values come as strings in a map keyed by
 * position (from 0), paging by row offset, counts, bulk statements and saving. It needs a
 * SessionFactory; writes need a transaction.
 */
@SuppressWarnings("rawtypes")
public class CommonDaoImpl {

    protected Log logger = LogFactory.getInstance(Module.ATIC_CORE_BASE);

    private HqlTemplate hibernateTemplate;

    public void setSessionFactory(SessionFactory sessionFactory) {
        this.hibernateTemplate = new HqlTemplate(sessionFactory);
    }

    public HqlTemplate getHibernateTemplate() {
        return hibernateTemplate;
    }

    /**
     * @return the session of the current transaction
     * @throws DataAccessResourceFailureException when no SessionFactory is set
     */
    protected Session currentSession() throws DataAccessResourceFailureException {
        if (hibernateTemplate == null) {
            throw new DataAccessResourceFailureException("No SessionFactory set");
        }
        return hibernateTemplate.getSessionFactory().getCurrentSession();
    }

    public List findByHql(String hql) {
        // -1 for both first and max means all rows, with no paging.
        return hibernateTemplate.findByMap(hql, null, -1, -1);
    }

    public List findByHql(String hql, Map<Integer, String> params) {
        return hibernateTemplate.findByMap(hql, params, -1, -1);
    }

    /**
     * @param start the first row, from 0
     */
    public List findPage(String hql, int start, int pageSize, Map<Integer, String> params) {
        // For example, start 20 and pageSize 10 return the 21st to 30th rows.
        return hibernateTemplate.findByMap(hql, params, start, pageSize);
    }

    /**
     * @param hql a "select count(*) ..." statement
     */
    public Long getTotalCount(String hql, Map<Integer, String> params) {
        List result = hibernateTemplate.findByMap(hql, params, -1, -1);
        // An empty or null result gives 0 rather than null.
        if (result == null || result.isEmpty() || result.get(0) == null) {
            return 0L;
        }
        // The value is cast through Number because HQL count returns a Long, while other
        // aggregates may give another numeric type.
        return ((Number) result.get(0)).longValue();
    }

    /**
     * Runs an HQL update or delete.
     *
     * @return the number of rows changed
     */
    public int updateByHql(String hql, Object[] params) {
        // Unlike the map-based helpers, this binds params[i] to ?i by array index, and the values
        // need not be strings.
        return hibernateTemplate.bulkUpdate(hql, params);
    }

    public Serializable save(Object entity) {
        return hibernateTemplate.save(entity);
    }

    /**
     * Saves a new entity or stores a detached one; when the session already holds another copy of
     * that row (read earlier in the same transaction), the values are copied onto that copy.
     */
    public void saveOrUpdate(Object entity) {
        try {
            hibernateTemplate.saveOrUpdate(entity);
        } catch (DuplicateKeyException e) {
            // Spring's exception translation turns Hibernate's NonUniqueObjectException into
            // DuplicateKeyException. Only that case falls back to merge; any other duplicate is
            // rethrown.
            if (!(e.getCause() instanceof NonUniqueObjectException)) {
                throw e;
            }
            // merge copies the state onto the instance the session already holds; the passed
            // object itself stays detached.
            hibernateTemplate.merge(entity);
        }
    }

    public void update(Object entity) {
        hibernateTemplate.update(entity);
    }

    public void saveAll(Collection entities) {
        if (entities == null) {
            return;
        }
        for (Object entity : entities) {
            // Each entity goes straight to the template's saveOrUpdate, so no merge fallback is
            // tried for an entity the session already holds.
            hibernateTemplate.saveOrUpdate(entity);
        }
    }
}
