/*
 * Stand-in for the sign-in service's user management, which this project does not rebuild: it
 * knows one user, the administrator (id 1, "admin"), who sees every object, so grants change
 * nothing.
 */
package com.hs.lego.cbb.user.sdk.service;

import com.hs.lego.cbb.user.sdk.model.User;

import java.util.Set;

public class SingleAdminUserMgr implements IUserMgr {

    public static final long ADMIN_ID = 1L;

    /**
     * @return a new User for the administrator, signed in from the loopback address
     */
    public static User admin() {
        User user = new User();
        user.setUserID(ADMIN_ID);
        user.setUserName("admin");
        user.setIsAdmin("true");
        user.setIpAdr("127.0.0.1");
        return user;
    }

    @Override
    public User getUserInfo(long userId) {
        return userId == ADMIN_ID ? admin() : null;
    }

    @Override
    public void grandObjectToUser(Long userId, Set<Long> moIds) {
        // The administrator already sees every object.
    }
}
