/*
 * Holds one heart-rate record as plain mutable fields: user and device ids, a date, an items
 * string with its own start-time string, an upload value, silentHeartRate, and five thresholds
 * each paired with a minutes count. HealthHeartRateDomainDao builds instances through the
 * all-arguments constructor or fills them through the setters, and writes them by reading the
 * getters. No setter validates or converts its input.
 */
package com.garmevio.odmframework.domain;

public class HealthHeartRateDomain {

    /**
     * userId, items, deviceId and itemsStartTime are the only reference fields and may be null.
     * The DAO stores null as SQL NULL and reads NULL back as null.
     */
    private String userId;
    /**
     * Stored in an INTEGER column; nothing in this class gives it a unit or checks its range.
     */
    private long date;
    private String items;
    private String deviceId;
    private int upload;
    /**
     * Every int field is 0 after the no-argument constructor, and that 0 is what the DAO writes if
     * no setter was called.
     */
    private int silentHeartRate;
    private int warmUpThreshold;
    private int burnFatThreshold;
    private int aerobicThreshold;
    private int anaerobicThreshold;
    private int limitThreshold;
    /**
     * The five thresholds pair with five minutes fields, used as named. warmUpMins and
     * anaerobicMins are short forms, while burnFatMinutes, aerobicMinutes and limitMinutes are
     * not.
     */
    private int warmUpMins;
    private int burnFatMinutes;
    private int aerobicMinutes;
    private int anaerobicMins;
    private int limitMinutes;
    /**
     * A String, not a number; nothing in this class relates it to date.
     */
    private String itemsStartTime;

    public String getItemsStartTime() {
        return itemsStartTime;
    }

    public void setItemsStartTime(String itemsStartTime) {
        this.itemsStartTime = itemsStartTime;
    }

    public int getLimitMinutes() {
        return limitMinutes;
    }

    public void setLimitMinutes(int limitMinutes) {
        this.limitMinutes = limitMinutes;
    }

    public int getAerobicMinutes() {
        return aerobicMinutes;
    }

    public void setAerobicMinutes(int aerobicMinutes) {
        this.aerobicMinutes = aerobicMinutes;
    }

    public int getBurnFatMinutes() {
        return burnFatMinutes;
    }

    public void setBurnFatMinutes(int burnFatMinutes) {
        this.burnFatMinutes = burnFatMinutes;
    }

    public int getLimitThreshold() {
        return limitThreshold;
    }

    public void setLimitThreshold(int limitThreshold) {
        this.limitThreshold = limitThreshold;
    }

    public int getAerobicThreshold() {
        return aerobicThreshold;
    }

    public void setAerobicThreshold(int aerobicThreshold) {
        this.aerobicThreshold = aerobicThreshold;
    }

    public int getBurnFatThreshold() {
        return burnFatThreshold;
    }

    public void setBurnFatThreshold(int burnFatThreshold) {
        this.burnFatThreshold = burnFatThreshold;
    }

    public int getSilentHeartRate() {
        return silentHeartRate;
    }

    public void setSilentHeartRate(int silentHeartRate) {
        this.silentHeartRate = silentHeartRate;
    }

    public int getUpload() {
        return upload;
    }

    public void setUpload(int upload) {
        this.upload = upload;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getItems() {
        return items;
    }

    public void setItems(String items) {
        this.items = items;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Builds a one-line string for logs. String fields are wrapped in single quotes, so a null
     * userId prints as userId='null' and cannot be told apart from the text null.
     */
    @Override
    public String toString() {
        return "HealthHeartRateDomain{" +
                "userId='" + userId + '\'' +
                ", date=" + date +
                ", items='" + items + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", upload=" + upload +
                ", silentHeartRate=" + silentHeartRate +
                ", burnFatThreshold=" + burnFatThreshold +
                ", aerobicThreshold=" + aerobicThreshold +
                ", limitThreshold=" + limitThreshold +
                ", burnFatMinutes=" + burnFatMinutes +
                ", aerobicMinutes=" + aerobicMinutes +
                ", limitMinutes=" + limitMinutes +
                ", itemsStartTime='" + itemsStartTime + '\'' +
                '}';
    }

    public int getAnaerobicMins() {
        return anaerobicMins;
    }

    public void setAnaerobicMins(int anaerobicMins) {
        this.anaerobicMins = anaerobicMins;
    }

    public int getWarmUpMins() {
        return warmUpMins;
    }

    public void setWarmUpMins(int warmUpMins) {
        this.warmUpMins = warmUpMins;
    }

    public int getAnaerobicThreshold() {
        return anaerobicThreshold;
    }

    public void setAnaerobicThreshold(int anaerobicThreshold) {
        this.anaerobicThreshold = anaerobicThreshold;
    }

    public int getWarmUpThreshold() {
        return warmUpThreshold;
    }

    public void setWarmUpThreshold(int warmUpThreshold) {
        this.warmUpThreshold = warmUpThreshold;
    }

    /**
     * Parameter order equals the DAO's Properties ordinals 0 to 16, and the DAO's readEntity
     * passes cursor columns positionally. Because twelve adjacent parameters are ints, a
     * reordering would still compile but swap values.
     */
    public HealthHeartRateDomain(String userId, long date, String items, String deviceId, int upload, int silentHeartRate, int warmUpThreshold, int burnFatThreshold, int aerobicThreshold, int anaerobicThreshold, int limitThreshold, int warmUpMins, int burnFatMinutes, int aerobicMinutes, int anaerobicMins, int limitMinutes, String itemsStartTime) {
        this.userId = userId;
        this.date = date;
        this.items = items;
        this.deviceId = deviceId;
        this.upload = upload;
        this.silentHeartRate = silentHeartRate;
        this.warmUpThreshold = warmUpThreshold;
        this.burnFatThreshold = burnFatThreshold;
        this.aerobicThreshold = aerobicThreshold;
        this.anaerobicThreshold = anaerobicThreshold;
        this.limitThreshold = limitThreshold;
        this.warmUpMins = warmUpMins;
        this.burnFatMinutes = burnFatMinutes;
        this.aerobicMinutes = aerobicMinutes;
        this.anaerobicMins = anaerobicMins;
        this.limitMinutes = limitMinutes;
        this.itemsStartTime = itemsStartTime;
    }

    /**
     * Leaves strings null and numbers 0; the DAO's in-place readEntity then overwrites all
     * seventeen fields.
     */
    public HealthHeartRateDomain() {
    }
}
