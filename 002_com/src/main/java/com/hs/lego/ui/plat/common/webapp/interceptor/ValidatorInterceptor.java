/*
 * Guards action methods with checks declared in a properties file. The constructor loads the
 * pairing once. For each request, intercept builds the key from the action's class simple name and
 * the proxy's method, runs the listed checks in order through passes, and calls invocation.invoke
 * only when all of them answer true. A refusal throws LegoCheckedException with
 * INVALID_PARAMETERS. Because the key uses the simple name, two action classes with the same
 * simple name in different packages share one entry.
 */
package com.hs.lego.ui.plat.common.webapp.interceptor;

import com.hs.lego.core.base.constant.Module;
import com.hs.lego.core.sdk.exception.LegoCheckedException;
import com.hs.lego.core.sdk.log.Log;
import com.hs.lego.core.sdk.log.LogFactory;
import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.interceptor.AbstractInterceptor;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Properties;

/**
 * Runs an action's checks before the action method, after the parameters are set. validators.properties
 * pairs each action method with its checks: "&lt;action class simple name&gt;.&lt;method&gt;=check1,check2",
 * each check a public no-argument boolean method of the action. The first check that answers
 * false stops the request with error 1001 (invalid parameters); a check that throws stops it as
 * well.
 */
public class ValidatorInterceptor extends AbstractInterceptor {

    /** The pairing of action methods and their checks. */
    public static final String PAIRING = "validators.properties";

    /** Error code of a request that fails a check. */
    public static final long INVALID_PARAMETERS = 1001L;

    private static final long serialVersionUID = -8158962781377924355L;

    private static final Log LOG = LogFactory.getInstance(Module.ATIC_CORE_BASE);

    private final Properties pairing = new Properties();

    public ValidatorInterceptor() {
        // The file is looked up through this class's class loader. A missing file or a read
        // failure makes construction fail, so the interceptor never runs without its pairing.
        InputStream in = ValidatorInterceptor.class.getClassLoader().getResourceAsStream(PAIRING);
        if (in == null) {
            throw new IllegalStateException(PAIRING + " is not on the class path");
        }
        try {
            pairing.load(in);
            in.close();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + PAIRING, e);
        }
    }

    @Override
    public String intercept(ActionInvocation invocation) throws Exception {
        Object action = invocation.getAction();
        // For example, method list of an action class UserAction gives the key UserAction.list.
        String key = action.getClass().getSimpleName() + "." + invocation.getProxy().getMethod();
        String checks = pairing.getProperty(key);
        if (checks != null) {
            // Spaces around the commas are trimmed, so "a, b" names the checks a and b, and the
            // first refusal ends the loop.
            for (String check : checks.split(",")) {
                if (!passes(action, check.trim())) {
                    LOG.error(key + " refused by " + check.trim());
                    throw new LegoCheckedException(INVALID_PARAMETERS);
                }
            }
        }
        return invocation.invoke();
    }

    private static boolean passes(Object action, String check) throws NoSuchMethodException, IllegalAccessException {
        // getMethod finds only public methods. A name with no such method throws
        // NoSuchMethodException, which intercept passes on instead of treating it as a refusal.
        Method method = action.getClass().getMethod(check);
        try {
            // Anything but Boolean.TRUE, including a null result, counts as a refusal.
            return Boolean.TRUE.equals(method.invoke(action));
        } catch (InvocationTargetException e) {
            // A check that cannot read its input (a missing field, a bad number) refuses it.
            LOG.error(check + " failed", e.getCause());
            return false;
        }
    }
}
