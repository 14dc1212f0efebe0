/*
 * Builds a SysOptLog for each call of normal, risk or warning, fills in its level, result and
 * user, and hands it to the service found under "sysLogService" at that moment. The shorter forms
 * leave targetLocal false and detail null.
 */
package com.hs.lego.ui.plat.common.webapp.action;

import com.hs.lego.cbb.user.sdk.model.User;
import com.hs.lego.core.sdk.base.ServiceContext;
import com.hs.lego.core.system.syslog.sdk.model.SysOptLog;
import com.hs.lego.core.system.syslog.sdk.service.ISysOptLog;
import com.hs.lego.core.system.syslog.sdk.service.SysoplogLevel;
import com.hs.lego.core.system.syslog.sdk.service.SysoplogResultLevel;

import java.util.Date;
import java.util.Locale;

/**
 * Writes an action's entries into the operation log (bean "sysLogService"): the operation and
 * module keys, the target, the detail key with its parameters, the level, and the signed-in user
 * with his address. An entry whose detail key tells of a failure ("...fail...") is logged as
 * failed, any other as successful.
 */
public class OperateLog {

    private final BaseAction action;

    /**
     * Package-private: outside this package an instance comes from BaseAction.getOperateLog, tied
     * to that action's session.
     */
    OperateLog(BaseAction action) {
        this.action = action;
    }

    public void normal(String operation, String module, String target) {
        // With no detail, such entries always count as successful.
        write(SysoplogLevel.normal, operation, module, target, false, null, null);
    }

    public void normal(String operation, String module, String target, boolean targetLocal, String detail,
            String[] detailPara) {
        write(SysoplogLevel.normal, operation, module, target, targetLocal, detail, detailPara);
    }

    public void risk(String operation, String module, String target, boolean targetLocal, String detail,
            String[] detailPara) {
        write(SysoplogLevel.risk, operation, module, target, targetLocal, detail, detailPara);
    }

    public void warning(String operation, String module) {
        // No target either; still successful, since the detail is null.
        write(SysoplogLevel.warning, operation, module, null, false, null, null);
    }

    private void write(SysoplogLevel level, String operation, String module, String target, boolean targetLocal,
            String detail, String[] detailPara) {
        SysOptLog entry = new SysOptLog();
        // The date is always the time of this call.
        entry.setDate(new Date());
        entry.setOperation(operation);
        entry.setModule(module);
        entry.setTarget(target);
        entry.setTargetLocal(targetLocal);
        entry.setDetail(detail);
        entry.setDetailPara(detailPara);
        entry.setLevel(level.getValue());
        // Example: "user.deleteFailed" lowercases to contain "fail", so the entry is failed; a
        // null detail is a success.
        boolean failed = detail != null && detail.toLowerCase(Locale.ROOT).contains("fail");
        entry.setResult((failed ? SysoplogResultLevel.failed : SysoplogResultLevel.success).getValue());
        fillUser(entry, action);
        // Looked up on every write, after the entry is built.
        ISysOptLog service = ServiceContext.getInstance().getService("sysLogService", ISysOptLog.class);
        // Without the service the entry is dropped and only logged, so the caller sees no error.
        if (service == null) {
            action.log.error("no operation log: " + operation);
            return;
        }
        service.writeOptLog(entry);
    }

    /**
     * Sets the entry's operator and address from the action's signed-in user, or the request's
     * address.
     */
    public static void fillUser(SysOptLog entry, BaseAction action) {
        // Static, so other code can fill its own entries. The user's address wins; the request's
        // remote address is used when there is no user or the user has none.
        User user = action.getLegoUser();
        if (user != null) {
            entry.setOperator(user.getUserName());
            entry.setTerminalIp(user.getIpAdr());
        }
        if (entry.getTerminalIp() == null) {
            entry.setTerminalIp(action.fetchRequest().getRemoteAddr());
        }
    }
}
