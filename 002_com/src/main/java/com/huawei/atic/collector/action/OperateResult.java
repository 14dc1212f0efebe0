/*
 * Mutable bean of the collector actions' reply, turned into JSON by JsonResult from its getters.
 */
package com.huawei.atic.collector.action;

/**
 * The JSON reply of the collector actions: whether the operation succeeded, its return code and,
 * on failure, the message under the key the page shows it by.
 */
public class OperateResult {

    /**
     * Defaults to FALSE and returnCode to 0, so a result nobody fills reads as a failure with code
     * 0.
     */
    private Boolean success = Boolean.FALSE;

    private int returnCode;

    private String errorKey;

    private String msg;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public String getErrorKey() {
        return errorKey;
    }

    public void setErrorKey(String errorKey) {
        this.errorKey = errorKey;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
