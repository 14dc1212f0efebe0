/*
 * Struts result that answers with the acting action's OperateResult as a JSON object.
 */
package com.huawei.atic.collector.action;

import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.Result;

import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;

import org.apache.struts2.ServletActionContext;

/**
 * Result type "jsonResult": writes the action's getOperateResult as JSON.
 */
public class JsonResult implements Result {

    private static final long serialVersionUID = 5468287617591622187L;

    @Override
    public void execute(ActionInvocation invocation) throws Exception {
        // Only actions derived from ElogBaseAction can use this result; any other throws
        // ClassCastException here.
        ElogBaseAction action = (ElogBaseAction) invocation.getAction();
        HttpServletResponse response = ServletActionContext.getResponse();
        response.setContentType("application/json;charset=utf-8");
        // json-lib writes the bean's properties, so the reply holds success, returnCode, errorKey
        // and msg.
        response.getWriter().write(JSONObject.fromObject(action.getOperateResult()).toString());
        response.getWriter().flush();
    }
}
