package com.sohu.auto.buyauto.stubserver;

/**
 * Thrown by a handler: the stand-in answers STATUS 1 with this ERRCODE and ERRMSG.
 */
public final class StubError extends RuntimeException {
    /** A required parameter is missing. */
    public static final int MISSING_PARAM = 1001;
    /** An id or city the request names is not in the data set. */
    public static final int NOT_FOUND = 1002;

    public final int code;

    public StubError(int code, String message) {
        super(message);
        this.code = code;
    }
}
