/*
 * Mutable bean holding one target's outcome in a batch: an id, a name and a detail text, each text
 * with its own parameter array, and an error code. It does no checks and keeps the arrays it is
 * given.
 */
package com.hs.lego.core.sdk.comm;

/**
 * The outcome of one target of a batch operation.
 */
public class BatchOperation {

    private long targetId;

    private String targetName;

    /**
     * The array given is stored, not copied, so later changes the caller makes to it show here.
     */
    private String[] targetNameParam;

    /**
     * Starts at 0, like targetId, until a setter is called.
     */
    private long errorCode;

    private String optDetail;

    /**
     * Parameters for optDetail, paired with it the way targetNameParam is paired with targetName.
     */
    private String[] detailParam;

    public long getTargetId() {
        return targetId;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public String[] getTargetNameParam() {
        return targetNameParam;
    }

    public void setTargetNameParam(String[] targetNameParam) {
        this.targetNameParam = targetNameParam;
    }

    public long getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(long errorCode) {
        this.errorCode = errorCode;
    }

    public String getOptDetail() {
        return optDetail;
    }

    public void setOptDetail(String optDetail) {
        this.optDetail = optDetail;
    }

    public String[] getDetailParam() {
        return detailParam;
    }

    public void setDetailParam(String[] detailParam) {
        this.detailParam = detailParam;
    }
}
