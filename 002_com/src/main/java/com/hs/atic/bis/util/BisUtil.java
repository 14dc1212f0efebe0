/*
 * Decides whether the user signed in to the current Struts request may act on given devices. The
 * user is read from the session attribute CURRENT_USER, and administrators pass outright. Other
 * users are checked against the device ids that aticDeviceDao returns for the HQL built by
 * CheckChildrenMoUtil, and that id set is queried again on every call.
 */
package com.hs.atic.bis.util;

import com.hs.lego.cbb.user.sdk.model.User;
import com.hs.lego.cbb.user.sdk.service.CheckChildrenMoUtil;
import com.hs.lego.core.base.persistance.dao.CommonDaoImpl;
import com.hs.lego.core.sdk.base.ServiceContext;
import com.hs.lego.core.sdk.exception.LegoCheckedException;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.struts2.ServletActionContext;

/**
 * The user-rights check of the web actions.
 */
public final class BisUtil {

    /** Error code: the user may not act on the object. */
    public static final long ERR_NO_RIGHT = 571991L;

    /** Session attribute of the signed-in user. */
    public static final String CURRENT_USER = "currentUser";

    private BisUtil() {
    }

    /**
     * @return the signed-in user of the current request, or null outside a request or before sign-in
     */
    public static User getCurrentUser() {
        HttpServletRequest request = ServletActionContext.getRequest();
        // getSession(false) avoids creating a session only to find no user in it.
        HttpSession session = request == null ? null : request.getSession(false);
        return session == null ? null : (User) session.getAttribute(CURRENT_USER);
    }

    /**
     * Lets the signed-in user act on the devices: an administrator on any, another user on those
     * granted to him.
     *
     * @throws LegoCheckedException code 571991 when no user is signed in or a device is not his
     */
    public static void checkUserSecurity(List<Long> moIds) {
        User user = getCurrentUser();
        if (user == null) {
            throw new LegoCheckedException(ERR_NO_RIGHT);
        }
        // A null or empty list passes for any signed-in user, but the signed-in check above still
        // runs first.
        if (isAdmin(user) || moIds == null || moIds.isEmpty()) {
            return;
        }
        // One query per call; each id is then looked up in the set, and a null id fails as not
        // granted.
        Set<Long> granted = grantedIds(user.getUserID());
        for (Long moId : moIds) {
            if (moId == null || !granted.contains(moId)) {
                throw new LegoCheckedException(ERR_NO_RIGHT);
            }
        }
    }

    /**
     * @return true when the user may act on the device
     */
    public static boolean isGranted(User user, long moId) {
        // A null user gives false here, whereas checkUserSecurity throws for it.
        return user != null && (isAdmin(user) || grantedIds(user.getUserID()).contains(moId));
    }

    static boolean isAdmin(User user) {
        // Only the text "true", in any case, counts as administrator; null or any other text gives
        // false.
        return "true".equalsIgnoreCase(user.getIsAdmin());
    }

    private static Set<Long> grantedIds(long userId) {
        CommonDaoImpl dao = ServiceContext.getInstance().getService("aticDeviceDao", CommonDaoImpl.class);
        Set<Long> ids = new HashSet<Long>();
        // With no DAO registered the set stays empty, so every check for a non-administrator
        // fails.
        if (dao != null) {
            for (Object id : dao.findByHql(CheckChildrenMoUtil.getInstanse().getHql(userId))) {
                // Each result is taken as a Number, so ids of any numeric type match the Long
                // values being checked.
                ids.add(((Number) id).longValue());
            }
        }
        return ids;
    }
}
