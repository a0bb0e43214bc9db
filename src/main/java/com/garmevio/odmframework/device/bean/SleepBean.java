/*
 * Carries one night of sleep: its date, end minute, minute totals by stage and the per-minute
 * stages as JSON text. userId and deviceId have setters but no getters.
 */
package com.garmevio.odmframework.device.bean;

/**
 * One night of sleep as uploaded to and recovered from the server (sleep/recordSleeps,
 * sleep/recoverSleeps).
 */
public class SleepBean {

    private String userId;
    private String deviceId;
    /**
     * yyyy-MM-dd
     */
    private String date;
    /**
     * Minute of the day the sleep ended, as text.
     */
    private String endedDatetime;
    /**
     * The minute counts are shorts, so each holds at most 32767; an int larger than that wraps
     * when it is cast to short for these setters.
     */
    private short totalMinutes;
    private short lightSleepMinutes;
    private short deepSleepMinutes;
    /**
     * Nothing here checks that light, deep and awake minutes add up to totalMinutes; each is
     * stored as given.
     */
    private short awakeSleepMinutes;
    /**
     * [[offsetMinute, status], ...] as JSON text.
     */
    private String items;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getEndedDatetime() {
        return endedDatetime;
    }

    public void setEndedDatetime(String endedDatetime) {
        this.endedDatetime = endedDatetime;
    }

    public short getTotalMinutes() {
        return totalMinutes;
    }

    public void setTotalMinutes(short totalMinutes) {
        this.totalMinutes = totalMinutes;
    }

    public short getLightSleepMinutes() {
        return lightSleepMinutes;
    }

    public void setLightSleepMinutes(short lightSleepMinutes) {
        this.lightSleepMinutes = lightSleepMinutes;
    }

    public short getDeepSleepMinutes() {
        return deepSleepMinutes;
    }

    public void setDeepSleepMinutes(short deepSleepMinutes) {
        this.deepSleepMinutes = deepSleepMinutes;
    }

    public short getAwakeSleepMinutes() {
        return awakeSleepMinutes;
    }

    public void setAwakeSleepMinutes(short awakeSleepMinutes) {
        this.awakeSleepMinutes = awakeSleepMinutes;
    }

    public String getItems() {
        return items;
    }

    /**
     * The items text is stored as given; it is neither parsed nor validated here.
     */
    public void setItems(String items) {
        this.items = items;
    }
}
