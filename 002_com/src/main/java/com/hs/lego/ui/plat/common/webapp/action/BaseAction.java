/*
 * Gives Struts actions the servlet request, response and session through ServletActionContext, so
 * its methods work only on a thread serving a request. The paging fields are plain properties.
 * responseResult writes the AJAX reply, bathResult builds on it, and getOperateLog ties an
 * OperateLog to this action and its session's user.
 */
package com.hs.lego.ui.plat.common.webapp.action;

import com.hs.lego.cbb.user.sdk.model.User;
import com.hs.lego.core.base.constant.Module;
import com.hs.lego.core.sdk.comm.BatchOperationResult;
import com.hs.lego.core.sdk.log.Log;
import com.hs.lego.core.sdk.log.LogFactory;
import com.opensymphony.xwork2.ActionSupport;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts2.ServletActionContext;

/**
 * The base of the web actions: paging fields, the reply text of the AJAX methods, batch results,
 * the request, the session and its signed-in user, and the operation log.
 */
public class BaseAction extends ActionSupport {

    /** Session attribute of the last batch result, which /batchOper.do shows. */
    public static final String BATCH_RESULT = "batchOperationResult";

    private static final long serialVersionUID = 3263180391375536127L;

    /** First row of the page, from 0. */
    protected int start;

    /** Rows per page. */
    protected int pageSize;

    /** Rows in all pages. */
    protected int total;

    protected transient BatchOperationResult batchOperationResult;

    /**
     * Transient like the other non-serializable fields; OperateLog also writes here when it finds
     * no log service.
     */
    protected transient Log log = LogFactory.getInstance(Module.ATIC_CORE_BASE);

    /**
     * Made on first use by getOperateLog, one for each action instance.
     */
    private transient OperateLog operateLog;

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Appends text to the reply, as UTF-8 text/html unless a type is already set, and flushes it.
     */
    public void responseResult(String text) {
        HttpServletResponse response = getResponse();
        // A type set earlier, such as JSON, is kept, and the encoding is UTF-8 either way.
        if (response.getContentType() == null) {
            response.setContentType("text/html;charset=utf-8");
        }
        response.setCharacterEncoding("UTF-8");
        try {
            PrintWriter out = response.getWriter();
            // Null text writes nothing, yet the writer is still flushed.
            out.write(text == null ? "" : text);
            out.flush();
        } catch (IOException e) {
            // The failure is only logged, and the caller gets no sign of it.
            log.error("cannot write the reply", e);
        }
    }

    /**
     * Keeps the batch result in the session for /batchOper.do and replies "success" when nothing
     * failed, otherwise "failure".
     */
    public void bathResult(BatchOperationResult result) {
        // A null result is stored as well and replies "failure". Example: 0 failed gives
        // "success", and 1 failed gives "failure".
        getSession().setAttribute(BATCH_RESULT, result);
        responseResult(result != null && result.getFailCount() == 0 ? "success" : "failure");
    }

    public HttpServletRequest fetchRequest() {
        return ServletActionContext.getRequest();
    }

    public HttpServletRequest getRequest() {
        return ServletActionContext.getRequest();
    }

    public HttpServletResponse getResponse() {
        return ServletActionContext.getResponse();
    }

    /**
     * getSession() with no argument creates a session when there is none.
     */
    public HttpSession getSession() {
        return fetchRequest().getSession();
    }

    /**
     * @return the signed-in user, or null
     */
    public User getLegoUser() {
        // Read from the session attribute "currentUser"; null when unset.
        return (User) getSession().getAttribute("currentUser");
    }

    /**
     * @return the operation log, entries by the signed-in user from his address
     */
    public OperateLog getOperateLog() {
        if (operateLog == null) {
            operateLog = new OperateLog(this);
        }
        return operateLog;
    }
}
