package com.garmevio.odmframework.device.bean;

/**
 * One entry of the help list (faq/getAll); its page is opened by id.
 */
public class QuestionBean {

    public String id;
    public String question;
}
