/*
 * Base for the collector actions that answer with JSON: subclasses fill the per-request
 * OperateResult, which JsonResult writes out. buildErrorMsg marks that result failed with a
 * localized text, and fillLegoSyslog completes an operation-log entry and hands it to the
 * platform's log service.
 */
package com.huawei.atic.collector.action;

import com.hs.lego.core.sdk.base.ServiceContext;
import com.hs.lego.core.sdk.exception.LegoCheckedException;
import com.hs.lego.core.system.syslog.sdk.model.SysOptLog;
import com.hs.lego.core.system.syslog.sdk.service.ISysOptLog;
import com.hs.lego.ui.plat.common.webapp.action.BaseAction;
import com.hs.lego.ui.plat.common.webapp.action.OperateLog;

import java.util.Date;

/**
 * The base of the collector actions, whose replies are the JSON of getOperateResult (result type
 * "jsonResult").
 */
public class ElogBaseAction extends BaseAction {

    private static final long serialVersionUID = -1826435501983870147L;

    /**
     * Starts with success FALSE, so a reply nobody marks reads as failed; transient keeps it out
     * of the action's serialized form.
     */
    private transient OperateResult operateResult = new OperateResult();

    public OperateResult getOperateResult() {
        return operateResult;
    }

    /**
     * Marks the reply failed with the text of "lego.err." + the error's code, filled with params,
     * under key.
     */
    public void buildErrorMsg(LegoCheckedException e, String[] params, String key) {
        operateResult.setSuccess(Boolean.FALSE);
        operateResult.setErrorKey(key);
        // Example: an error code 1077 with params {"a"} looks up the text under "lego.err.1077"
        // with "a" filled in.
        operateResult.setMsg(getText("lego.err." + e.getErrorCode(), params));
    }

    /**
     * Completes the entry with the time, the signed-in user and his address, and writes it to the
     * operation log.
     */
    public void fillLegoSyslog(SysOptLog entry) {
        entry.setDate(new Date());
        OperateLog.fillUser(entry, this);
        // When no sysLogService is registered the entry is filled but written nowhere, without an
        // error.
        ISysOptLog service = ServiceContext.getInstance().getService("sysLogService", ISysOptLog.class);
        if (service != null) {
            service.writeOptLog(entry);
        }
    }
}
