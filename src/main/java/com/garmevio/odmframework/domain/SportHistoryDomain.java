/*
 * Holds one sport history row as plain data, filled either all at once through the full
 * constructor or field by field through setters after the empty constructor. No method converts,
 * checks or parses a value. Numbers and dates keep whatever text form the caller stored, so a
 * reader that needs arithmetic or date comparison must parse them itself.
 */
package com.garmevio.odmframework.domain;

/**
 * Totals of the user's sport history (t_sporthistory), one row per date. All values are
 * kept as text.
 */
public class SportHistoryDomain {

    private String userId;
    /**
     * Stored exactly as given; nothing here enforces a format, so rows written with different date
     * formats will not sort or match consistently.
     */
    private String date;
    private String deviceId;
    private String totalExerTime;
    private String totalCalories;
    private String totalExerCount;
    private String exceCountForWeek;
    private String totolDistance;

    /**
     * Leaves every field null until the setters fill it.
     */
    public SportHistoryDomain() {
    }

    /**
     * Arguments follow the field order, and all eight share the String type. Swapping two of them
     * still compiles but stores each value in the wrong field.
     */
    public SportHistoryDomain(String userId, String date, String deviceId, String totalExerTime, String totalCalories, String totalExerCount, String exceCountForWeek, String totolDistance) {
        this.userId = userId;
        this.date = date;
        this.deviceId = deviceId;
        this.totalExerTime = totalExerTime;
        this.totalCalories = totalCalories;
        this.totalExerCount = totalExerCount;
        this.exceCountForWeek = exceCountForWeek;
        this.totolDistance = totolDistance;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getTotalExerTime() {
        return totalExerTime;
    }

    public void setTotalExerTime(String totalExerTime) {
        this.totalExerTime = totalExerTime;
    }

    public String getTotalCalories() {
        return totalCalories;
    }

    public void setTotalCalories(String totalCalories) {
        this.totalCalories = totalCalories;
    }

    public String getTotalExerCount() {
        return totalExerCount;
    }

    public void setTotalExerCount(String totalExerCount) {
        this.totalExerCount = totalExerCount;
    }

    public String getExceCountForWeek() {
        return exceCountForWeek;
    }

    public void setExceCountForWeek(String exceCountForWeek) {
        this.exceCountForWeek = exceCountForWeek;
    }

    public String getTotolDistance() {
        return totolDistance;
    }

    public void setTotolDistance(String totolDistance) {
        this.totolDistance = totolDistance;
    }

}
