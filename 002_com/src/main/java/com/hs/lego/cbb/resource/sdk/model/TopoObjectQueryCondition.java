/*
 * Carries the filter passed to IDataExplore.getDataList. Both fields are boxed, so null can stand
 * for a filter that is not applied.
 */
package com.hs.lego.cbb.resource.sdk.model;

/**
 * Which topology objects to list: those a user may see (every one for a null user) and, when set,
 * only managed or unmanaged ones.
 */
public class TopoObjectQueryCondition {

    private Long userId;

    private Boolean isManaged;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Boolean getIsManaged() {
        return isManaged;
    }

    public void setIsManaged(Boolean isManaged) {
        this.isManaged = isManaged;
    }
}
