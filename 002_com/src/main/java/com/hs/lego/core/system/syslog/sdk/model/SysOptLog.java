/*
 * A plain holder with a getter and setter for every field: OperateLog fills one entry, and
 * SysOptLogService writes it as one table row, turning a null date into now and detailPara into
 * JSON text.
 */
package com.hs.lego.core.system.syslog.sdk.model;

import java.util.Date;

/**
 * One entry of the operation log: who did what to which target, when, and how it ended. module,
 * operation and detail are text keys; detailPara fills the detail's placeholders.
 */
public class SysOptLog {

    /**
     * Null here means the time of writing when the entry is stored.
     */
    private Date date;

    private String target;

    /**
     * Stored in a non-null bit column; a primitive, so it is false unless set.
     */
    private boolean targetLocal;

    private String module;

    private String operation;

    private String detail;

    /**
     * Written as JSON array text, or as a null column when null.
     */
    private String[] detailPara;

    private String operator;

    private String terminalIp;

    /**
     * Holds a SysoplogLevel value from 0 to 2, as OperateLog sets it; a primitive, so 0 (normal)
     * by default.
     */
    private int level;

    /**
     * Holds a SysoplogResultLevel value; 0, the default, reads as failed.
     */
    private int result;

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public boolean getTargetLocal() {
        return targetLocal;
    }

    public void setTargetLocal(boolean targetLocal) {
        this.targetLocal = targetLocal;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String[] getDetailPara() {
        return detailPara;
    }

    public void setDetailPara(String[] detailPara) {
        this.detailPara = detailPara;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getTerminalIp() {
        return terminalIp;
    }

    public void setTerminalIp(String terminalIp) {
        this.terminalIp = terminalIp;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
