/*
 * Error result holding an integer code and a user-facing message. The no-argument constructor
 * keeps code 100008, the two shorter constructors keep the default message, and the two-argument
 * one sets both.
 */
package com.sohu.auto.framework.protocol;

/**
 * Describes an error that occurred during request processing.
 * 
 * 框架级请求的错误反馈
 */
public final class ErrorResponse implements RequestResult {
    private int code = 100008;
    private String message = "您当前的网络好像有些问题";

    public ErrorResponse() {
    	super();
    }
    
    public ErrorResponse(final int errorCode) {
        this.code = errorCode;
    }

    public ErrorResponse(final int errorCode, final String text) {
        this.code = errorCode;
        this.message = text;
    }

    public final int getCode() {
        return code;
    }

    public final String getMessage() {
        return message;
    }
}
