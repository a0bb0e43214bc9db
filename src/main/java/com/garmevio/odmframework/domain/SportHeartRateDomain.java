/*
 * Carries one heart-rate reading as eight String fields. All eight are set through a single
 * constructor and then read or replaced one at a time through getters and setters. No conversion
 * or checking takes place, so any text, null included, is stored as given, and any numeric use of
 * a value such as offsetMinute needs the caller to parse it.
 */
package com.garmevio.odmframework.domain;

/**
 * One heart-rate reading taken during a sport record (t_sportheartrate). All values are text.
 */
public class SportHeartRateDomain {

    private String dateId;
    private String userId;
    private String deviceId;
    private String heart_id;
    private String currentTime;
    /**
     * Held as text like every other field here, not as a boolean flag.
     */
    private String isUpload;
    private String offsetMinute;
    private String HeartRaveValue;

    /**
     * The only constructor takes all eight values in field order. Because every parameter is a
     * String, two swapped arguments still compile and silently land in the wrong fields.
     */
    public SportHeartRateDomain(String dateId, String userId, String deviceId, String heart_id, String currentTime, String isUpload, String offsetMinute, String HeartRaveValue) {
        this.dateId = dateId;
        this.userId = userId;
        this.deviceId = deviceId;
        this.heart_id = heart_id;
        this.currentTime = currentTime;
        this.isUpload = isUpload;
        this.offsetMinute = offsetMinute;
        this.HeartRaveValue = HeartRaveValue;
    }

    public String getDateId() {
        return dateId;
    }

    public void setDateId(String dateId) {
        this.dateId = dateId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getHeart_id() {
        return heart_id;
    }

    public void setHeart_id(String heart_id) {
        this.heart_id = heart_id;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public String getIsUpload() {
        return isUpload;
    }

    public void setIsUpload(String isUpload) {
        this.isUpload = isUpload;
    }

    public String getOffsetMinute() {
        return offsetMinute;
    }

    public void setOffsetMinute(String offsetMinute) {
        this.offsetMinute = offsetMinute;
    }

    public String getHeartRaveValue() {
        return HeartRaveValue;
    }

    public void setHeartRaveValue(String HeartRaveValue) {
        this.HeartRaveValue = HeartRaveValue;
    }

}
