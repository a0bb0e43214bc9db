package com.garmevio.odmframework.device.bean;

/**
 * The user agreement or privacy text (user/agreement).
 */
public class UserAgreementBean {

    private String content;

    public String getContent() {
        return content;
    }
}
