/*
 * Writes the error reply for a LegoCheckedException. The exception is read from the value stack
 * under "exception", its code picks the message key and its parameters fill the text. Status and
 * content type are then set before the text is written.
 */
package com.hs.lego.ui.plat.common.webapp.result;

import com.hs.lego.core.sdk.exception.LegoCheckedException;
import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.Result;
import com.opensymphony.xwork2.TextProvider;

import javax.servlet.http.HttpServletResponse;

import org.apache.struts2.ServletActionContext;

/**
 * The error reply of an action that threw LegoCheckedException: status 500 and, as plain text, the
 * text of "lego.err." + its code filled with its parameters. The pages' script shows it.
 */
public class LegoErrorResult implements Result {

    /** Status of the error reply. */
    public static final int STATUS = HttpServletResponse.SC_INTERNAL_SERVER_ERROR;

    private static final long serialVersionUID = -6102745683260441855L;

    @Override
    public void execute(ActionInvocation invocation) throws Exception {
        LegoCheckedException e = (LegoCheckedException) invocation.getStack().findValue("exception");
        String key = "lego.err." + e.getErrorCode();
        Object action = invocation.getAction();
        // When the action is not a TextProvider, the bare key, such as lego.err.1001, is the reply
        // text.
        String text = action instanceof TextProvider
                ? ((TextProvider) action).getText(key, e.getParameters()) : key;
        HttpServletResponse response = ServletActionContext.getResponse();
        // Once the response is committed its status and headers can no longer change, so only the
        // text is appended.
        if (!response.isCommitted()) {
            response.resetBuffer();
            response.setStatus(STATUS);
            response.setContentType("text/plain;charset=utf-8");
        }
        response.getWriter().write(text);
        response.getWriter().flush();
    }
}
