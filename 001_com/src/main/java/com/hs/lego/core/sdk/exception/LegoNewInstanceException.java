/*
 * Unchecked wrapper whose message and cause both come from the failure given to the constructor.
 */
package com.hs.lego.core.sdk.exception;

/**
 * An object that could not be created by reflection.
 */
public class LegoNewInstanceException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public LegoNewInstanceException(Throwable cause) {
        super(cause);
    }
}
