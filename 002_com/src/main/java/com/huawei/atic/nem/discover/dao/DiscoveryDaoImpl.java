/*
 * Reads pages of discovery policies, discovery results and imported discovery items with Hibernate
 * HQL. Each query method first replaces any sort field that is not a plain word of at most 32
 * characters with an empty string. It then builds a page query and a count query from the same
 * entity and filter, and appendOrderBy adds ordering to the page query only. The count runs
 * without paging, then first-row and max-row limits are set on the page query, and both results go
 * back in one Paging. Persistence exceptions are logged with both HQL strings and rethrown
 * unchanged.
 */
package com.huawei.atic.nem.discover.dao;

import com.hs.lego.core.base.constant.Module;
import com.hs.lego.core.base.persistance.dao.CommonDaoImpl;
import com.hs.lego.core.sdk.comm.Paging;
import com.hs.lego.core.sdk.log.Log;
import com.hs.lego.core.sdk.log.LogFactory;
import com.huawei.atic.nem.discover.model.DiscoveryPolicy;
import com.huawei.atic.nem.discover.model.DiscoveryResult;
import com.huawei.atic.nem.discover.model.ImportedDiscoveryItem;

import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.dao.DataAccessResourceFailureException;

public class DiscoveryDaoImpl extends CommonDaoImpl implements IDiscoveryDao {

    /**
     * One logger for the class, used by every catch block to record the HQL that failed.
     */
    private static final Log LOGGER = LogFactory.getInstance(Module.ATIC_CBB_SECNE);

    public DiscoveryDaoImpl() {
    }

    /**
     * to get discovery policy object pagination by order
     *
     * @param firstRowIndex   -- begin row index
     * @param totalRow        -- total query row
     * @param orderByField    -- order by field
     * @param orderByAscend   -- order type
     * @return Paging <DiscoveryPolicy>
     */
    @Override
    public Paging getDiscoveryPolicy(int firstRowIndex, int totalRow, String orderByField, boolean orderByAscend) {
        StringBuilder pageHql = new StringBuilder("from DiscoveryPolicy discoveryPolicy ");
        // The count query shares the page query's FROM clause and gets no ORDER BY, so its total
        // matches the rows being paged.
        StringBuilder totalCountHql = new StringBuilder("select count(*) from DiscoveryPolicy discoveryPolicy ");

        // only allow a plain identifier as the order field
        if (!orderByField.matches("^[\\w]*$") || orderByField.length() > 32) {
            // Clearing the field leaves the page unsorted and does not fail. For example, "name
            // desc" contains a space and a 33-letter name is too long, so both come back unsorted.
            // orderByField must not be null, because matches would throw NullPointerException.
            orderByField = "";
        }

        appendOrderBy(pageHql, "discoveryPolicy", orderByField, orderByAscend);

        Session session = null;
        Paging paging = new Paging();
        try {
            session = super.currentSession();
            Query pageQuery = session.createQuery(pageHql.toString());
            Query totalCountQuery = session.createQuery(totalCountHql.toString());

            // The count runs before paging is applied, so it is the total across all pages.
            // intValue truncates any count above Integer.MAX_VALUE.
            int totalCountWithoutPaging = ((Long) totalCountQuery.uniqueResult()).intValue();

            // Example: firstRowIndex 20 and totalRow 10 give rows 21 to 30 of the ordered set.
            pageQuery.setFirstResult(firstRowIndex);
            pageQuery.setMaxResults(totalRow);

            @SuppressWarnings("unchecked")
            List<DiscoveryPolicy> resultList = pageQuery.list();

            // Count holds the full total while data holds only the current page, so callers can
            // work out how many pages there are.
            paging.setCount(totalCountWithoutPaging);
            paging.setData(resultList);
            return paging;
        } catch (DataAccessResourceFailureException dataAccessResourceFailureException) {
            LOGGER.error("dataAccessResourceFailureException when getDiscoveryPolicy, pageHql is : " + pageHql
                    + ", totalCountHql is : " + totalCountHql, dataAccessResourceFailureException);
            // The same exception object is rethrown, so callers still see its original type after
            // it is logged.
            throw dataAccessResourceFailureException;
        } catch (IllegalStateException illegalStateException) {
            LOGGER.error("IllegalStateException exception when getDiscoveryPolicy, pageHql is : " + pageHql
                    + ", totalCountHql is : " + totalCountHql, illegalStateException);
            throw illegalStateException;
        } catch (HibernateException hibernateException) {
            LOGGER.error("HibernateException exception when getDiscoveryPolicy, pageHql is : " + pageHql
                    + ", totalCountHql is : " + totalCountHql, hibernateException);
            throw hibernateException;
        }
    }

    /**
     * get the discovery result by discovery policy id
     *
     * @param discoveryPolicyId --discovery policy id
     * @param firstRowIndex -- begin row index
     * @param totalRow -- total query row
     * @param orderByField -- order by field
     * @param orderByAscend -- order type
     * @return paging---object,includes total count result data
     */
    @Override
    public Paging getDiscoveryResult(Long discoveryPolicyId, int firstRowIndex, int totalRow, String orderByField,
                                     boolean orderByAscend) {
        if (!orderByField.matches("^[\\w]*$") || orderByField.length() > 32) {
            orderByField = "";
        }

        // The id's text form goes into both queries, so the page and the count filter on the same
        // policy.
        StringBuilder pageHql = new StringBuilder(
                "from DiscoveryResult discoveryResult" + " where discoveryResult.discoveryPolicy.discoveryPolicyId = ")
                .append(discoveryPolicyId);
        StringBuilder totalCountHql = new StringBuilder(
                "select count(*) from DiscoveryResult discoveryResult"
                        + " where discoveryResult.discoveryPolicy.discoveryPolicyId = ").append(discoveryPolicyId);

        appendOrderBy(pageHql, "discoveryResult", orderByField, orderByAscend);

        Session session = null;
        Paging paging = new Paging();
        try {
            // This method gets the session from the HibernateTemplate's session factory, while the
            // other two query methods call currentSession.
            session = getHibernateTemplate().getSessionFactory().getCurrentSession();
            Query pageQuery = session.createQuery(pageHql.toString());
            Query totalCountQuery = session.createQuery(totalCountHql.toString());

            int totalCountWithoutPaging = ((Long) totalCountQuery.uniqueResult()).intValue();

            pageQuery.setFirstResult(firstRowIndex);
            pageQuery.setMaxResults(totalRow);

            @SuppressWarnings("unchecked")
            List<DiscoveryResult> resultList = pageQuery.list();

            paging.setCount(totalCountWithoutPaging);
            paging.setData(resultList);

            return paging;

        } catch (DataAccessResourceFailureException dataAccessResourceFailureException) {
            LOGGER.error("DataAccessResourceFailureException exception when getDiscoveryResult, pageHql is : "
                    + pageHql + ", totalCountHql is : " + totalCountHql, dataAccessResourceFailureException);
            throw dataAccessResourceFailureException;
        } catch (IllegalStateException illegalStateException) {
            LOGGER.error("IllegalStateException exception when getDiscoveryResult, pageHql is : " + pageHql
                    + ", totalCountHql is : " + totalCountHql, illegalStateException);
            throw illegalStateException;
        } catch (HibernateException hibernateException) {
            LOGGER.error("HibernateException exception when getDiscoveryResult, pageHql is : " + pageHql
                    + ", totalCountHql is : " + totalCountHql, hibernateException);
            throw hibernateException;
        }
    }

    /**
     * Same contract as getDiscoveryResult, applied to ImportedDiscoveryItem rows under the alias
     * "item".
     */
    @Override
    public Paging getImportedDiscoveryItem(Long discoveryPolicyId, int firstRowIndex, int totalRow, String orderByField,
                                           boolean orderByAscend) {
        if (!orderByField.matches("^[\\w]*$") || orderByField.length() > 32) {
            orderByField = "";
        }

        StringBuilder pageHql = new StringBuilder(
                "from ImportedDiscoveryItem item" + " where item.discoveryPolicy.discoveryPolicyId = ")
                .append(discoveryPolicyId);
        StringBuilder totalCountHql = new StringBuilder(
                "select count(*) from ImportedDiscoveryItem item"
                        + " where item.discoveryPolicy.discoveryPolicyId = ").append(discoveryPolicyId);

        appendOrderBy(pageHql, "item", orderByField, orderByAscend);

        Session session = null;
        Paging paging = new Paging();
        try {
            session = super.currentSession();
            Query pageQuery = session.createQuery(pageHql.toString());
            Query totalCountQuery = session.createQuery(totalCountHql.toString());

            int totalCountWithoutPaging = ((Long) totalCountQuery.uniqueResult()).intValue();

            pageQuery.setFirstResult(firstRowIndex);
            pageQuery.setMaxResults(totalRow);

            @SuppressWarnings("unchecked")
            List<ImportedDiscoveryItem> resultList = pageQuery.list();

            paging.setCount(totalCountWithoutPaging);
            paging.setData(resultList);

            return paging;

        } catch (DataAccessResourceFailureException re) {
            LOGGER.error("runtime exception when getImportedDiscoveryItem, pageHql is : " + pageHql
                    + ", totalCountHql is : " + totalCountHql, re);
            throw re;
        } catch (IllegalStateException re) {
            LOGGER.error("runtime exception when getImportedDiscoveryItem, pageHql is : " + pageHql
                    + ", totalCountHql is : " + totalCountHql, re);
            throw re;
        } catch (HibernateException re) {
            LOGGER.error("runtime exception when getImportedDiscoveryItem, pageHql is : " + pageHql
                    + ", totalCountHql is : " + totalCountHql, re);
            throw re;
        } catch (RuntimeException re) {
            // This catch has to come last because the earlier catch types are subtypes of
            // RuntimeException. It logs any other runtime failure in the same way before
            // rethrowing it.
            LOGGER.error("runtime exception when getImportedDiscoveryItem, pageHql is : " + pageHql
                    + ", totalCountHql is : " + totalCountHql, re);
            throw re;
        }
    }

    /**
     * Appends " order by alias.orderByField asc" (or desc); an empty field leaves the query unordered.
     */
    private static void appendOrderBy(StringBuilder pageHql, String alias, String orderByField, boolean orderByAscend) {
        // Example: alias "discoveryPolicy", field "name" and orderByAscend false give " order by
        // discoveryPolicy.name desc".
        if (!orderByField.isEmpty()) {
            pageHql.append(" order by ").append(alias).append('.').append(orderByField)
                    .append(orderByAscend ? " asc" : " desc");
        }
    }
}
