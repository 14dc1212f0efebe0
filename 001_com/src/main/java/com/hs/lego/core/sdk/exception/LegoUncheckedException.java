/*
 * Unchecked wrapper around a cause. getErrorCode always returns 0, whatever the cause.
 */
package com.hs.lego.core.sdk.exception;

/**
 * An unexpected failure wrapped with the error code it reports (0 when it has none).
 */
public class LegoUncheckedException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public LegoUncheckedException(Throwable cause) {
        super(cause);
    }

    public long getErrorCode() {
        return 0L;
    }
}
