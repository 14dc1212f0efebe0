/*
 * Mutable bean of one page of rows plus the row count of the whole query, which can exceed the
 * page's size.
 */
package com.hs.lego.core.sdk.comm;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a query: its rows (none until set) and the number of rows of the whole query.
 */
@SuppressWarnings("rawtypes")
public class Paging {

    /**
     * Starts as an empty list, so getData returns null only after setData(null).
     */
    private List data = new ArrayList();

    private int count;

    public List getData() {
        return data;
    }

    public void setData(List data) {
        this.data = data;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
