/*
 * Every query path runs in the template's native session. First numberParameters rewrites the
 * statement text, then the template's query settings are applied, and then bindOne binds the
 * values, converting a string to the parameter's declared Hibernate type. find and bulkUpdate take
 * values by array index, while findByMap takes them by map key.
 */
package com.hs.lego.core.base.persistance.dao;

import java.util.List;
import java.util.Map;

import org.hibernate.SessionFactory;
import org.hibernate.query.Query;
import org.hibernate.query.QueryParameter;
import org.hibernate.type.AbstractStandardBasicType;
import org.hibernate.type.Type;
import org.springframework.orm.hibernate5.HibernateTemplate;

/**
 * The HibernateTemplate that the DAOs use. They write HQL with bare positional '?' and often pass
 * the values as strings, also for numeric properties. Each '?' outside a quoted literal is
 * numbered here ('?0', '?1', ...), and a string value is converted to the type Hibernate expects
 * for its parameter.
 */
public class HqlTemplate extends HibernateTemplate {

    public HqlTemplate(SessionFactory sessionFactory) {
        super(sessionFactory);
    }

    /**
     * Returns a raw list, so that a DAO may assign it to a typed list.
     */
    @Override
    @SuppressWarnings("rawtypes")
    public List find(final String queryString, final Object... values) {
        return executeWithNativeSession(session -> {
            Query<?> query = session.createQuery(numberParameters(queryString));
            // prepareQuery applies the template's settings, such as cache use, fetch size and
            // maximum rows, along with the transaction's timeout.
            prepareQuery(query);
            bind(query, values);
            return query.list();
        });
    }

    @Override
    public int bulkUpdate(final String queryString, final Object... values) {
        Integer count = executeWithNativeSession(session -> {
            Query<?> query = session.createQuery(numberParameters(queryString));
            prepareQuery(query);
            bind(query, values);
            return query.executeUpdate();
        });
        // A null result from the callback is reported as zero rows changed.
        return count == null ? 0 : count;
    }

    /**
     * Runs one query given with bare '?' and a map from position (from 0) to value.
     *
     * @param first the first row, from 0, or a negative number for all rows
     * @param max the number of rows, or a negative number for all rows
     */
    @SuppressWarnings("rawtypes")
    public List findByMap(final String queryString, final Map<Integer, String> values, final int first,
        final int max) {
        return executeWithNativeSession(session -> {
            Query<?> query = session.createQuery(numberParameters(queryString));
            prepareQuery(query);
            bind(query, values);
            // These are set after prepareQuery so that the caller's paging overrides any
            // template-wide maximum.
            if (first >= 0) {
                query.setFirstResult(first);
            }
            if (max >= 0) {
                query.setMaxResults(max);
            }
            return query.list();
        });
    }

    /**
     * Numbers the bare '?' of a statement from 0. A '?' inside a quoted literal or already followed
     * by a number stays as it is. For example "a = ? and b = ?" becomes "a = ?0 and b = ?1".
     */
    public static String numberParameters(String queryString) {
        // Eight extra characters leave room for the inserted digits without regrowing the buffer
        // for short statements.
        StringBuilder out = new StringBuilder(queryString.length() + 8);
        int position = 0;
        boolean quoted = false;
        for (int i = 0; i < queryString.length(); i++) {
            char c = queryString.charAt(i);
            out.append(c);
            // An escaped quote '' toggles twice, so after 'it''s' the scan is still outside the
            // literal.
            if (c == '\'') {
                quoted = !quoted;
            } else if (c == '?' && !quoted) {
                // The bounds check comes first, so a '?' at the very end of the text counts as
                // bare.
                boolean numbered = i + 1 < queryString.length() && Character.isDigit(queryString.charAt(i + 1));
                if (!numbered) {
                    out.append(position);
                }
                // The counter also advances past an already numbered '?': 'a = ?5 and b = ?'
                // becomes 'a = ?5 and b = ?1'.
                position++;
            }
        }
        return out.toString();
    }

    /**
     * Binds values[i] to parameter ?i.
     */
    public static void bind(Query<?> query, Object[] values) {
        if (values == null) {
            return;
        }
        for (int i = 0; i < values.length; i++) {
            bindOne(query, i, values[i]);
        }
    }

    /**
     * Binds each value to the parameter numbered by its key.
     */
    public static void bind(Query<?> query, Map<Integer, String> values) {
        if (values == null) {
            return;
        }
        for (Map.Entry<Integer, String> entry : values.entrySet()) {
            bindOne(query, entry.getKey(), entry.getValue());
        }
    }

    private static void bindOne(Query<?> query, int position, Object value) {
        if (value instanceof String) {
            // Parameters are looked up by the number numberParameters gave them, so positions here
            // also start at 0.
            QueryParameter<?> parameter = query.getParameterMetadata().getQueryParameter(position);
            Type type = parameter == null ? null : parameter.getHibernateType();
            // For example, the string '42' bound to a Long property becomes 42L through
            // fromStringValue. A String-typed parameter, or one whose type is not a standard basic
            // type, keeps the raw string.
            if (type instanceof AbstractStandardBasicType && type.getReturnedClass() != String.class) {
                query.setParameter(position, ((AbstractStandardBasicType<?>) type).fromStringValue((String) value));
                return;
            }
        }
        // Non-string values, including null, are bound as given.
        query.setParameter(position, value);
    }
}
