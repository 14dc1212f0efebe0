/*
 * Wraps an HqlTemplate for one entity class. setSessionFactory must be called before any query
 * method, since only it creates the template that the other methods use.
 */
package com.hs.vsm.secservice.sdk.common.dao;

import com.hs.lego.core.base.constant.Module;
import com.hs.lego.core.base.persistance.dao.HqlTemplate;
import com.hs.lego.core.sdk.log.Log;
import com.hs.lego.core.sdk.log.LogFactory;

import java.io.Serializable;
import java.util.List;

import org.hibernate.SessionFactory;

/**
 * Base of a DAO for one entity class: get, save and remove by id, and HQL with positional '?'.
 *
 * @param <T> the entity
 * @param <ID> its id
 */
public class BaseDao<T, ID extends Serializable> {

    protected Log logger = LogFactory.getInstance(Module.ATIC_CORE_BASE);

    /**
     * Supplies both the class for get and the simple name used in basicHql.
     */
    private final Class<T> entityClass;

    private HqlTemplate hibernateTemplate;

    public BaseDao(Class<T> entityClass) {
        this.entityClass = entityClass;
    }

    public void setSessionFactory(SessionFactory sessionFactory) {
        this.hibernateTemplate = new HqlTemplate(sessionFactory);
    }

    public HqlTemplate getHibernateTemplate() {
        return hibernateTemplate;
    }

    /**
     * @return "from " and the entity's name
     */
    public String basicHql() {
        // For an entity class User this gives "from User", which relies on the entity being mapped
        // under its simple class name.
        return "from " + entityClass.getSimpleName();
    }

    /**
     * @return the entity, or null when no row has this id
     */
    public T get(ID id) {
        return hibernateTemplate.get(entityClass, id);
    }

    /**
     * Saves a new entity; its generated id is set on it.
     */
    public T save(T object) {
        hibernateTemplate.save(object);
        return object;
    }

    /**
     * Deletes the row with this id, if there is one.
     */
    public void remove(ID id) {
        // The entity is loaded first so that delete gets a mapped object; an unknown id does
        // nothing.
        T object = get(id);
        if (object != null) {
            hibernateTemplate.delete(object);
        }
    }

    @SuppressWarnings("unchecked")
    public List<T> findByHql(String hql, Object... values) {
        return hibernateTemplate.find(hql, values);
    }
}
