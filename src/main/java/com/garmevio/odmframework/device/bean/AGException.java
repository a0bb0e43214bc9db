/*
 * Checked exception that carries an integer error code alongside the usual message or cause, plus
 * an optional description string; callers branch on getErrorCode, and toString switches between
 * two formats depending on whether a description is present.
 */
package com.garmevio.odmframework.device.bean;

/**
 * 网络错误的异常类
 */
public class AGException extends Exception {

    /**
     * AngleFitHttpBase builds its exceptions from -1, -2 and HTTP or server codes instead of these
     * constants.
     */
    public static final int NET_ERROR_CODE = -10101;
    public static final int NULL_ERROR_CODE = -10102;
    protected int errorCode;
    protected String description;

    public AGException(int errorCode) {
        this.errorCode = errorCode;
    }

    public AGException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public AGException(int errorCode, String message, String description) {
        super(message);
        this.errorCode = errorCode;
        this.description = description;
    }

    public AGException(int errorCode, Throwable cause) {
        super(cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        String value;
        // Only the three-argument constructor sets description, so the other constructors print
        // the shorter form.
        if (description == null) {
            value = "AGException{" +
                    "errorCode=" + errorCode +
                    ", message='" + getMessage() + '\'' +
                    '}';
        } else {
            value = "AGException{" +
                    "errorCode=" + errorCode +
                    ", message='" + getMessage() + '\'' +
                    ", description='" + description + '\'' +
                    '}';
        }
        return value;
    }
}
