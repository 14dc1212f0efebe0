/*
 * Sorts beans by one property read by reflection, comparing the values through Comparable and
 * reversing the result for DESC.
 */
package com.huawei.atic.collector.util;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.util.Comparator;

/**
 * Orders beans by one readable property whose values are Comparable; nulls come first in
 * ascending order.
 */
public class BeanComparator<T> implements Comparator<T> {

    /** The direction of the order. */
    public enum SortTypeEnum {
        ASC, DESC
    }

    private final SortTypeEnum sortType;

    private final String property;

    public BeanComparator(SortTypeEnum sortType, String property) {
        this.sortType = sortType;
        this.property = property;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public int compare(T o1, T o2) {
        // A value that does not implement Comparable throws ClassCastException here.
        Comparable v1 = (Comparable) read(o1);
        Comparable v2 = (Comparable) read(o2);
        int order;
        if (v1 == null || v2 == null) {
            // A null counts as smaller: first in ascending order, last in descending.
            order = v1 == null ? (v2 == null ? 0 : -1) : 1;
        } else {
            order = v1.compareTo(v2);
        }
        return sortType == SortTypeEnum.DESC ? -order : order;
    }

    private Object read(T bean) {
        try {
            // The getter is looked up by name on each call, and no setter is required.
            return new PropertyDescriptor(property, bean.getClass(), readerName(), null).getReadMethod().invoke(bean);
        } catch (IntrospectionException | IllegalAccessException | InvocationTargetException e) {
            throw new IllegalArgumentException("cannot read " + property, e);
        }
    }

    private String readerName() {
        // Example: "ipAddress" gives "getIpAddress"; a boolean "is" getter is not found, and an
        // empty property throws StringIndexOutOfBoundsException.
        return "get" + Character.toUpperCase(property.charAt(0)) + property.substring(1);
    }
}
