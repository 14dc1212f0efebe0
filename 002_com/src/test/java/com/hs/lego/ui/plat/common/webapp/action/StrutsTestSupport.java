/*
 * Test base that starts Struts 2 on a mock servlet context and sends requests through it as the
 * filter chain would. startStruts must run once per test class before serve, and stopStruts cleans
 * up the dispatcher after the class. serve passes each request through AdminSignInFilter, whose
 * chain creates the action context, wraps the request, serves the action and cleans up. The Spring
 * context from DbTestSupport becomes the parent of the web context that Struts finds.
 */
package com.hs.lego.ui.plat.common.webapp.action;

import com.hs.lego.cbb.user.sdk.filter.AdminSignInFilter;
import com.hs.lego.core.base.persistance.dao.DbTestSupport;
import com.opensymphony.xwork2.ActionContext;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts2.dispatcher.Dispatcher;
import org.apache.struts2.dispatcher.PrepareOperations;
import org.apache.struts2.dispatcher.mapper.ActionMapping;
import org.apache.tomcat.InstanceManager;
import org.apache.tomcat.SimpleInstanceManager;
import org.junit.AfterClass;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletContext;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.GenericWebApplicationContext;

/**
 * Runs the actions through Struts with the application's Spring context, as web.xml joins them:
 * each request passes the sign-in stand-in and is served as the Struts filter serves it.
 */
public abstract class StrutsTestSupport extends DbTestSupport {

    protected static MockServletContext servletContext;

    private static Dispatcher dispatcher;

    /** Starts Struts on the servlet context, with the application's Spring context as its root. */
    protected static void startStruts(MockServletContext context) {
        servletContext = context;
        // Registered before the dispatcher starts, so it is on the servlet context when Struts
        // initialises.
        servletContext.setAttribute(InstanceManager.class.getName(), new SimpleInstanceManager());
        GenericWebApplicationContext web = new GenericWebApplicationContext(servletContext);
        // The web context has no beans of its own; lookups fall through to the parent, the shared
        // context that context() starts.
        web.setParent(context());
        web.refresh();
        // Stored as the root web application context, where Spring's web integration looks for it
        // on the servlet context.
        servletContext.setAttribute(WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE, web);
        dispatcher = new Dispatcher(servletContext, new HashMap<String, String>());
        dispatcher.init();
        // Set as the current dispatcher, so code that calls Dispatcher.getInstance() while an
        // action runs finds this one.
        Dispatcher.setInstance(dispatcher);
    }

    @AfterClass
    public static void stopStruts() {
        dispatcher.cleanup();
        // Cleared so that a later test class starts with no dispatcher left over.
        Dispatcher.setInstance(null);
    }

    /**
     * Runs namespace/name.do: the request gets an action context of its own, is wrapped (a
     * multipart one read) and cleaned up after, as the Struts filter does.
     */
    protected static MockHttpServletResponse serve(MockHttpServletRequest request, String namespace, String name) {
        MockHttpServletResponse response = new MockHttpServletResponse();
        try {
            // The lambda is the filter chain; it runs only when the sign-in filter passes the
            // request on, otherwise the response holds only what the filter wrote.
            new AdminSignInFilter().doFilter(request, response, (req, resp) -> {
                PrepareOperations prepare = new PrepareOperations(dispatcher);
                prepare.createActionContext((HttpServletRequest) req, (HttpServletResponse) resp);
                HttpServletRequest wrapped = null;
                try {
                    // Wrapping reads a multipart body, so an uploaded file is visible to the
                    // action.
                    wrapped = prepare.wrapRequest((HttpServletRequest) req);
                    dispatcher.serviceAction(wrapped, (HttpServletResponse) resp,
                            new ActionMapping(name, namespace, null, new HashMap<String, Object>()));
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                } finally {
                    // wrapped is null when wrapping itself failed, and then there is no request to
                    // clean up.
                    if (wrapped != null) {
                        dispatcher.cleanUpRequest(wrapped);
                    }
                    // Clearing the thread's action context keeps one request's context from
                    // leaking into the next request served on the same thread.
                    ActionContext.setContext(null);
                }
            });
        } catch (Exception e) {
            // Filter exceptions are also rethrown unchecked, so callers of serve need no throws
            // clause.
            throw new IllegalStateException(e);
        }
        return response;
    }
}
