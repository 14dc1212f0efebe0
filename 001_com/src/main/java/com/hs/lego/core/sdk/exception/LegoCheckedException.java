/*
 * Carries a numeric error code and optional text parameters. The three public constructors all
 * call one private constructor, which builds the message key from the code.
 */
package com.hs.lego.core.sdk.exception;

/**
 * An error with a code whose text is the resource "lego.err." + code, filled with the parameters.
 * Thrown without a throws clause, so it is unchecked.
 */
public class LegoCheckedException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final long errorCode;

    private final String[] parameters;

    public LegoCheckedException(long errorCode) {
        this(errorCode, null, null);
    }

    public LegoCheckedException(long errorCode, Throwable cause) {
        this(errorCode, null, cause);
    }

    public LegoCheckedException(long errorCode, String[] parameters) {
        this(errorCode, parameters, null);
    }

    private LegoCheckedException(long errorCode, String[] parameters, Throwable cause) {
        // The message is the key itself: code 1001 gives "lego.err.1001". Nothing in this class
        // fills in the parameters.
        super("lego.err." + errorCode, cause);
        this.errorCode = errorCode;
        // Held as given; it is null when a constructor without parameters was used.
        this.parameters = parameters;
    }

    public long getErrorCode() {
        return errorCode;
    }

    public String[] getParameters() {
        return parameters;
    }
}
