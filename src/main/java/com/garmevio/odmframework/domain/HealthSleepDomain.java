/*
 * Holds one night's sleep record as plain fields, each with a getter and setter. No method checks
 * or converts anything, so value ranges and how the minute totals relate to each other are up to
 * the callers.
 */
package com.garmevio.odmframework.domain;

/**
 * One night of sleep data (t_sleep), keyed by the day it ended. items is the JSON list of
 * sleep phases. upload is 0 while the night is not yet on the server.
 */
public class HealthSleepDomain {

    private String userId;
    private long date;
    private int totalMinutes;
    private int deepSleepMinutes;
    private int lightSleepMinutes;
    private int awakeSleepMinutes;
    /**
     * Hour and minute at which the night ended, kept as two separate ints.
     */
    private int sleepEndedTimeH;
    private int sleepEndedTimeM;
    private String items;
    private int upload;

    /**
     * Leaves every field at its Java default: userId and items null and all numbers 0, so a record
     * built this way has upload 0, the value for a night not yet on the server.
     */
    public HealthSleepDomain() {
    }

    /**
     * Arguments follow the field declaration order. Several are adjacent ints, so swapping deep
     * and light minutes, for example, still compiles and goes unnoticed.
     */
    public HealthSleepDomain(String userId, long date, int totalMinutes, int deepSleepMinutes, int lightSleepMinutes, int awakeSleepMinutes, int sleepEndedTimeH, int sleepEndedTimeM, String items, int upload) {
        this.userId = userId;
        this.date = date;
        this.totalMinutes = totalMinutes;
        this.deepSleepMinutes = deepSleepMinutes;
        this.lightSleepMinutes = lightSleepMinutes;
        this.awakeSleepMinutes = awakeSleepMinutes;
        this.sleepEndedTimeH = sleepEndedTimeH;
        this.sleepEndedTimeM = sleepEndedTimeM;
        this.items = items;
        this.upload = upload;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getTotalMinutes() {
        return totalMinutes;
    }

    public void setTotalMinutes(int totalMinutes) {
        this.totalMinutes = totalMinutes;
    }

    public int getDeepSleepMinutes() {
        return deepSleepMinutes;
    }

    public void setDeepSleepMinutes(int deepSleepMinutes) {
        this.deepSleepMinutes = deepSleepMinutes;
    }

    public int getLightSleepMinutes() {
        return lightSleepMinutes;
    }

    public void setLightSleepMinutes(int lightSleepMinutes) {
        this.lightSleepMinutes = lightSleepMinutes;
    }

    public int getAwakeSleepMinutes() {
        return awakeSleepMinutes;
    }

    public void setAwakeSleepMinutes(int awakeSleepMinutes) {
        this.awakeSleepMinutes = awakeSleepMinutes;
    }

    public int getSleepEndedTimeH() {
        return sleepEndedTimeH;
    }

    public void setSleepEndedTimeH(int sleepEndedTimeH) {
        this.sleepEndedTimeH = sleepEndedTimeH;
    }

    public int getSleepEndedTimeM() {
        return sleepEndedTimeM;
    }

    public void setSleepEndedTimeM(int sleepEndedTimeM) {
        this.sleepEndedTimeM = sleepEndedTimeM;
    }

    public String getItems() {
        return items;
    }

    /**
     * Takes the phase list already serialized to JSON; the text is stored as given, without being
     * parsed.
     */
    public void setItems(String items) {
        this.items = items;
    }

    public int getUpload() {
        return upload;
    }

    public void setUpload(int upload) {
        this.upload = upload;
    }

}
