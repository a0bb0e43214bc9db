/*
 * Checked exception for failed HTTP requests; its public errorCode stays zero unless a caller sets
 * it.
 */
package com.vallelia.core.http;

/**
 * http请求的异常类
 */
public class HttpException extends Exception {

    public int errorCode;

    public HttpException() {
    }

    public HttpException(String message) {
        super(message);
    }

    public HttpException(Throwable cause) {
        super(cause);
    }
}
