/*
 * Stores, reads, updates and deletes protocol templates through Spring's HibernateTemplate, taking
 * the entity name as className so one DAO serves several Protocol types. Single lookups that find
 * nothing throw LegoCheckedException with a numeric code and do not return null. Three default
 * SNMP templates, recognised by name, cannot be deleted. The list queries build HQL from className
 * and from caller-supplied property names, binding only the values as parameters.
 */
package com.huawei.atic.nem.discover.dao;

import com.hs.lego.core.sdk.exception.LegoCheckedException;
import com.huawei.atic.south.model.Protocol;
import com.huawei.atic.south.model.SnmpPara;
import com.huawei.atic.south.model.TelnetPara;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.springframework.orm.hibernate5.support.HibernateDaoSupport;

public class TemplateDaoImpl extends HibernateDaoSupport implements ITemplateDao {

    /**
     * deleteTemplate matches these names to block removal of the default templates.
     */
    private static final String SNMPV1_NAME = "default_SNMPv1_template";
    private static final String SNMPV2C_NAME = "default_SNMPv2c_template";
    private static final String SNMPV3_NAME = "default_SNMPv3_template";

    @Override
    public boolean isNameExist(String templateName, String className) {
        StringBuffer queryString = new StringBuffer();
        queryString.append("from ");
        queryString.append(className);
        // Only rows flagged as templates count. className is written in as the entity name and
        // templateName is bound as the positional parameter.
        queryString.append(" as model where model.templateName=?");
        queryString.append(" and model.isTemplate = true");

        List<?> result = getHibernateTemplate().find(queryString.toString(), new Object[]{templateName});
        // Returns true when at least one row matches, and treats a null result the same as an
        // empty one.
        return !(null == result || result.isEmpty());
    }

    @Override
    public boolean addTemplate(Protocol template, String className) {
        getHibernateTemplate().save(className, template);

        // Returns true whenever save completes, because failures come out as exceptions from save.
        return true;
    }

    @Override
    public Long addTemplateReturnKey(Protocol template, String className) {
        // The cast needs the generated identifier of the entity to be a Long.
        return (Long) getHibernateTemplate().save(className, template);
    }

    @Override
    public void deleteTemplate(long templateId, String className) {
        Protocol template = (Protocol) getHibernateTemplate().get(className, templateId);

        if (null != template) {

            // default templates must not be deleted
            if (SNMPV1_NAME.equals(template.getTemplateName())
                    || SNMPV2C_NAME.equals(template.getTemplateName())
                    || SNMPV3_NAME.equals(template.getTemplateName())) {
                // Deleting a default template raises code 351, the same code used when a SnmpPara
                // template is not found.
                throw new LegoCheckedException(351L);
            }
            getHibernateTemplate().delete(template);
        } else {
            // When no template is found, the error code depends on className: SnmpPara gives 351,
            // TelnetPara gives 352 and any other class gives 201.
            if (SnmpPara.class.getName().equals(className)) {
                throw new LegoCheckedException(351L);
            } else if (TelnetPara.class.getName().equals(className)) {
                throw new LegoCheckedException(352L);
            } else {
                throw new LegoCheckedException(201L);
            }
        }
    }

    @Override
    public boolean updateTemplate(Protocol template, String className) {
        // The lookup only checks that a row exists. The update below writes the caller's object,
        // not oldTemplate.
        Protocol oldTemplate = (Protocol) getHibernateTemplate().get(className, template.getId());

        if (null == oldTemplate) {
            throw new LegoCheckedException(204L, new String[]{className});
        }

        getHibernateTemplate().update(className, template);

        return true;
    }

    @Override
    public Protocol getTemplate(Serializable id, String className) {
        // Unlike a plain get, this method never returns null. A missing row raises code 204 with
        // className as its argument.
        Protocol template = (Protocol) getHibernateTemplate().get(className, id);

        if (null == template) {
            throw new LegoCheckedException(204L, new String[]{className});
        }

        return template;
    }

    @Override
    public List<Protocol> getTemplateList(String className, Properties prop) {
        StringBuffer queryString = new StringBuffer();
        List<Object> listParam = new ArrayList<Object>();
        queryString.append("from " + className + " as model where ");

        // Each property becomes "model.key= ? and " with its value bound in the same order. The
        // trailing "0=0" closes the last "and" and keeps the HQL valid when prop is empty.
        // Example: {templateName=x} gives "from C as model where model.templateName= ? and 0=0
        // order by id ASC". Keys must be Strings, or the cast throws ClassCastException.
        for (Map.Entry<Object, Object> entry : prop.entrySet()) {
            String key = (String) entry.getKey();

            queryString.append("model." + key + "= ? and ");
            listParam.add(entry.getValue());
        }
        queryString.append("0=0");
        queryString.append(" order by id ASC");

        List<Protocol> templateList = new ArrayList<>();
        List<?> list = getHibernateTemplate().find(queryString.toString(), listParam.toArray(new Object[]{}));
        // Rows that are not Protocol instances are skipped, so the list holds only Protocol
        // objects.
        for (Object obj : list) {
            if (obj instanceof Protocol) {
                templateList.add((Protocol) obj);
            }
        }
        return templateList;
    }

    @Override
    public List<Protocol> getAllTemplate() {
        StringBuffer queryString = new StringBuffer();
        // Queries by the Protocol class name with no filter and no ordering.
        queryString.append("from " + Protocol.class.getName());
        List<Protocol> templateList = new ArrayList<>();
        List<?> list = getHibernateTemplate().find(queryString.toString(), new Object[]{});
        for (Object obj : list) {
            if (obj instanceof Protocol) {
                templateList.add((Protocol) obj);
            }
        }
        return templateList;
    }
}
