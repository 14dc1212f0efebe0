/*
 * Holds five text parts of one error with no parsing or checks; every part starts as null until
 * its setter runs.
 */
package com.huawei.atic.secservice.ddos.restful.model;

/**
 * 设备REST接口返回的错误信息
 */
public class RestErrorInfo {

    private String errorType;

    private String errorTag;

    private String errorSeverity;

    private String errorPath;

    private String errorMessage;

    public String getErrorType() {
        return errorType;
    }

    public void setErrorType(String errorType) {
        this.errorType = errorType;
    }

    public String getErrorTag() {
        return errorTag;
    }

    public void setErrorTag(String errorTag) {
        this.errorTag = errorTag;
    }

    public String getErrorSeverity() {
        return errorSeverity;
    }

    public void setErrorSeverity(String errorSeverity) {
        this.errorSeverity = errorSeverity;
    }

    public String getErrorPath() {
        return errorPath;
    }

    public void setErrorPath(String errorPath) {
        this.errorPath = errorPath;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Prints all five parts, unset ones as null, so one call logs the whole error; none of the
     * parts is left out.
     */
    @Override
    public String toString() {
        return "RestErrorInfo [errorType=" + errorType + ", errorTag=" + errorTag + ", errorSeverity=" + errorSeverity
                + ", errorPath=" + errorPath + ", errorMessage=" + errorMessage + "]";
    }
}
