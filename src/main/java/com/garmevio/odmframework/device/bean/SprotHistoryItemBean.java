package com.garmevio.odmframework.device.bean;

/**
 * One sport record in the history list (sportsHistory/summary3), with the server's id.
 */
public class SprotHistoryItemBean extends SportHistoryItemBean {

    private String id;

    public String getId() {
        return id;
    }
}
