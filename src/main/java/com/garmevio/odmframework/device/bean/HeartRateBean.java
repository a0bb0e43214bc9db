/*
 * Serializable holder for one heart-rate record: identifiers for the record, device and user, a
 * date string, a resting rate, five zone thresholds, the minutes spent in each of those five
 * zones, and two strings carrying per-item start times and values. It only stores and returns what
 * it is given. No method computes, converts or checks any value, so consistency between
 * thresholds, minutes and items is up to whoever fills it.
 */
package com.garmevio.odmframework.device.bean;

import java.io.Serializable;

public class HeartRateBean implements Serializable {

    /**
     * All identifiers and the date are plain strings, and their format is not checked here.
     */
    private String id;

    private String deviceId;

    private String userId;

    private String date;

    /**
     * Numeric fields are short, so values must fit in -32768..32767; passing an int to a setter
     * needs an explicit cast, and unset fields read as 0.
     */
    private short silentHeartRate;

    /**
     * Thresholds are declared warm-up, burn-fat, aerobic, anaerobic, limit, while the minute
     * fields below start with burn-fat before warm-up; match fields by name, not position.
     */
    private short warmUpThreshold;

    private short burnFatThreshold;

    private short aerobicThreshold;

    private short anaerobicThreshold;

    private short limitThreshold;

    /**
     * Each minutes field pairs by name with a threshold above; nothing here links these totals to
     * items.
     */
    private short burnFatMinutes;

    private short warmUpMinutes;

    private short aerobicMinutes;

    private short anaerobicMinutes;

    private short limitMinutes;

    /**
     * 每个心跳项目的开始时间
     */
    private String itemsStartTime;

    /**
     * 每个心跳项目的值
     */
    private String items;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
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

    public short getSilentHeartRate() {
        return silentHeartRate;
    }

    /**
     * Setters store the value as given with no range or order checks, e.g. a warm-up threshold
     * above the limit threshold is accepted.
     */
    public void setSilentHeartRate(short silentHeartRate) {
        this.silentHeartRate = silentHeartRate;
    }

    public short getWarmUpThreshold() {
        return warmUpThreshold;
    }

    public void setWarmUpThreshold(short warmUpThreshold) {
        this.warmUpThreshold = warmUpThreshold;
    }

    public short getBurnFatThreshold() {
        return burnFatThreshold;
    }

    public void setBurnFatThreshold(short burnFatThreshold) {
        this.burnFatThreshold = burnFatThreshold;
    }

    public short getAerobicThreshold() {
        return aerobicThreshold;
    }

    public void setAerobicThreshold(short aerobicThreshold) {
        this.aerobicThreshold = aerobicThreshold;
    }

    public short getAnaerobicThreshold() {
        return anaerobicThreshold;
    }

    public void setAnaerobicThreshold(short anaerobicThreshold) {
        this.anaerobicThreshold = anaerobicThreshold;
    }

    public short getLimitThreshold() {
        return limitThreshold;
    }

    public void setLimitThreshold(short limitThreshold) {
        this.limitThreshold = limitThreshold;
    }

    public short getBurnFatMinutes() {
        return burnFatMinutes;
    }

    public void setBurnFatMinutes(short burnFatMinutes) {
        this.burnFatMinutes = burnFatMinutes;
    }

    public short getWarmUpMinutes() {
        return warmUpMinutes;
    }

    public void setWarmUpMinutes(short warmUpMinutes) {
        this.warmUpMinutes = warmUpMinutes;
    }

    public short getAerobicMinutes() {
        return aerobicMinutes;
    }

    public void setAerobicMinutes(short aerobicMinutes) {
        this.aerobicMinutes = aerobicMinutes;
    }

    public short getAnaerobicMinutes() {
        return anaerobicMinutes;
    }

    public void setAnaerobicMinutes(short anaerobicMinutes) {
        this.anaerobicMinutes = anaerobicMinutes;
    }

    public short getLimitMinutes() {
        return limitMinutes;
    }

    public void setLimitMinutes(short limitMinutes) {
        this.limitMinutes = limitMinutes;
    }

    /**
     * itemsStartTime and items are opaque strings; their encoding and the pairing between them are
     * not parsed anywhere in this class.
     */
    public String getItemsStartTime() {
        return itemsStartTime;
    }

    public void setItemsStartTime(String itemsStartTime) {
        this.itemsStartTime = itemsStartTime;
    }

    public String getItems() {
        return items;
    }

    public void setItems(String items) {
        this.items = items;
    }

    @Override
    public String toString() {
        // The printed label is EveryDayHeartRateBean, not the class name, so log searches must use
        // that text.
        return "EveryDayHeartRateBean{" +
                "id='" + id + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", userId='" + userId + '\'' +
                ", date='" + date + '\'' +
                ", silentHeartRate=" + silentHeartRate +
                ", warmUpThreshold=" + warmUpThreshold +
                ", burnFatThreshold=" + burnFatThreshold +
                ", aerobicThreshold=" + aerobicThreshold +
                ", anaerobicThreshold=" + anaerobicThreshold +
                ", limitThreshold=" + limitThreshold +
                ", burnFatMinutes=" + burnFatMinutes +
                ", warmUpMinutes=" + warmUpMinutes +
                ", aerobicMinutes=" + aerobicMinutes +
                ", anaerobicMinutes=" + anaerobicMinutes +
                ", limitMinutes=" + limitMinutes +
                ", itemsStartTime='" + itemsStartTime + '\'' +
                ", items='" + items + '\'' +
                '}';
    }
}
