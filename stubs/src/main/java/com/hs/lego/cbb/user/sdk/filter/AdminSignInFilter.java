/*
 * Stand-in for the sign-in service's web filter, which this project does not rebuild: every
 * session is signed in as the one administrator of SingleAdminUserMgr, held in the session
 * attribute "currentUser".
 */
package com.hs.lego.cbb.user.sdk.filter;

import com.hs.lego.cbb.user.sdk.service.IUserMgr;
import com.hs.lego.cbb.user.sdk.service.SingleAdminUserMgr;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class AdminSignInFilter implements Filter {

    public static final String CURRENT_USER = "currentUser";

    private final IUserMgr userMgr = new SingleAdminUserMgr();

    @Override
    public void init(FilterConfig filterConfig) {
        // Nothing to set up.
    }

    @Override
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
            throws IOException, ServletException {
        HttpSession session = ((HttpServletRequest) request).getSession();
        if (session.getAttribute(CURRENT_USER) == null) {
            session.setAttribute(CURRENT_USER, userMgr.getUserInfo(SingleAdminUserMgr.ADMIN_ID));
        }
        chain.doFilter(request, response);
    }

    @Override
    public void destroy() {
        // Nothing to release.
    }
}
