/*
 * Builds HQL text that limits a query to the objects granted to one user in UserRelMoInfo. The
 * class holds no state and is shared as one instance.
 */
package com.hs.lego.cbb.user.sdk.service;

/**
 * HQL fragments that restrict a query to the managed objects granted to a user (UserRelMoInfo).
 */
public final class CheckChildrenMoUtil {

    private static final CheckChildrenMoUtil INSTANCE = new CheckChildrenMoUtil();

    private static final String GRANT_ALIAS = "userRelMo";

    private CheckChildrenMoUtil() {
    }

    public static CheckChildrenMoUtil getInstanse() {
        return INSTANCE;
    }

    /**
     * @return a sub-select of the ids of the objects granted to the user, for "moId in (...)"
     */
    public String getHql(long userId) {
        return "select rel.id.moId from UserRelMoInfo rel where rel.id.userId = " + userId;
    }

    /**
     * @return the FROM item that getGrantHql refers to
     */
    public String getGrantHqlObj() {
        return "UserRelMoInfo " + GRANT_ALIAS;
    }

    /**
     * @return the right-hand side of "x.deviceId = ...": the granted object's id, joined on the
     *         user; needs getGrantHqlObj in the FROM clause
     */
    public String getGrantHql(Long userId) {
        // For userId 7 this gives 'userRelMo.id.moId and userRelMo.id.userId = 7'. Appended to
        // 'd.deviceId = ', it reads as a join on moId plus a user filter. userId must not be null.
        return GRANT_ALIAS + ".id.moId and " + GRANT_ALIAS + ".id.userId = " + userId.longValue();
    }
}
