/*
 * Stand-in for the sign-in service's user management, which this project does not rebuild: the
 * users and the objects granted to them.
 */
package com.hs.lego.cbb.user.sdk.service;

import com.hs.lego.cbb.user.sdk.model.User;

import java.util.Set;

public interface IUserMgr {

    /**
     * @return the user, or null when there is none with this id
     */
    User getUserInfo(long userId);

    /**
     * Grants the user the managed objects moIds.
     */
    void grandObjectToUser(Long userId, Set<Long> moIds);
}
