/*
 * Serializable record of one device error: device ID, time string, a one-character error type and
 * a message. It can be filled through the no-arg constructor plus setters, or all at once through
 * the four-argument constructor. The accepted type characters are exposed twice, as public
 * constants and as static getters returning the same values.
 */
package com.garmevio.odmframework.device.bean;

import java.io.Serializable;

public class DeviceErrorLogBean implements Serializable {
    private String deviceId;//设备ID
    /**
     * The time is kept as text and is never parsed or validated here.
     */
    private String errorTimestatmp;//错误时间
    /**
     * Nothing restricts this to the four defined types; with the no-arg constructor it stays the
     * char value zero until set.
     */
    private char errorType;//错误编码
    private String errorMessage;//错误原因

    public DeviceErrorLogBean() {
    }

    public DeviceErrorLogBean(String deviceId, String errorTimestatmp, char errorType, String errorMessage) {
        this.deviceId = deviceId;
        this.errorTimestatmp = errorTimestatmp;
        this.errorType = errorType;
        this.errorMessage = errorMessage;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getErrorTimestatmp() {
        return errorTimestatmp;
    }

    public void setErrorTimestatmp(String errorTimestatmp) {
        this.errorTimestatmp = errorTimestatmp;
    }

    public char getErrorType() {
        return errorType;
    }

    public void setErrorType(char errorType) {
        this.errorType = errorType;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return "DeviceErrorLogBean{" +
                "deviceId='" + deviceId + '\'' +
                ", errorTimestatmp='" + errorTimestatmp + '\'' +
                ", errorType=" + errorType +
                ", errorMessage='" + errorMessage + '\'' +
                '}';
    }

    /**
     * Each static getter returns the same character as the matching constant below, e.g.
     * getError_type_U() == Error_type_U == 'U'.
     */
    public static char getError_type_U() {
        return 'U';
    }

    public static char getError_type_B() {
        return 'B';
    }

    public static char getError_type_C() {
        return 'C';
    }

    public static char getError_type_D() {
        return 'D';
    }

    public static final char Error_type_U = 'U';
    public static final char Error_type_B = 'B';
    public static final char Error_type_C = 'C';
    public static final char Error_type_D = 'D';
}
