/*
 * Holds one day's heart rate summary as plain mutable fields that HealthHeartRateDao maps
 * one-to-one onto HEALTH_HEART_RATE columns. The DAO builds instances through the full constructor
 * when it reads a row, and refills existing ones through the setters. It reads the getters when
 * binding an insert or update. The id stays null until the row is stored, and the DAO then writes
 * the new row id back through setId.
 */
package com.vallelia.ble.data.manage.database;

/**
 * One day of heart rate summary: resting rate, zone thresholds and minutes per zone, and the
 * start time of its HealthHeartRateItem samples.
 */
public class HealthHeartRate {
    /**
     * Boxed so that null can mean not yet stored: the DAO then leaves the _id binding empty and
     * SQLite picks the key.
     */
    private Long id;
    private int year;
    private int month;
    private int day;
    /**
     * Kept as a raw int; nothing here checks its unit or range.
     */
    private int startTime;
    private int silentHeart;
    /**
     * Thresholds and minutes come in pairs, one pair per zone. Nothing in this class checks that
     * the thresholds rise from zone to zone or that the minutes add up to any total.
     */
    private int warmUpThreshold;
    private int warmUpMins;
    private int burn_fat_threshold;
    private int burn_fat_mins;
    private int aerobic_threshold;
    private int aerobic_mins;
    private int anaerobicThreshold;
    private int anaerobicMins;
    private int limit_threshold;
    private int limit_mins;

    /**
     * Every int field starts at 0 and id at null until the setters fill them.
     */
    public HealthHeartRate() {
    }

    /**
     * HealthHeartRateDao.readEntity calls this with cursor columns 0 to 15 in exactly this order.
     * Almost every parameter is an int, so swapping two of them still compiles but puts each value
     * into the other field. Keep the order in step with the DAO's Properties ordinals.
     */
    public HealthHeartRate(Long id, int year, int month, int day, int startTime, int silentHeart,
                           int warmUpThreshold, int warmUpMins, int burn_fat_threshold, int burn_fat_mins,
                           int aerobic_threshold, int aerobic_mins, int anaerobicThreshold,
                           int anaerobicMins, int limit_threshold, int limit_mins) {
        this.id = id;
        this.year = year;
        this.month = month;
        this.day = day;
        this.startTime = startTime;
        this.silentHeart = silentHeart;
        this.warmUpThreshold = warmUpThreshold;
        this.warmUpMins = warmUpMins;
        this.burn_fat_threshold = burn_fat_threshold;
        this.burn_fat_mins = burn_fat_mins;
        this.aerobic_threshold = aerobic_threshold;
        this.aerobic_mins = aerobic_mins;
        this.anaerobicThreshold = anaerobicThreshold;
        this.anaerobicMins = anaerobicMins;
        this.limit_threshold = limit_threshold;
        this.limit_mins = limit_mins;
    }

    public Long getId() {
        return id;
    }

    /**
     * The DAO calls this after an insert with the new row id. A non-null id set before an insert
     * is bound as the explicit _id instead.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getSilentHeart() {
        return silentHeart;
    }

    public void setSilentHeart(int silentHeart) {
        this.silentHeart = silentHeart;
    }

    public int getWarmUpThreshold() {
        return warmUpThreshold;
    }

    public void setWarmUpThreshold(int warmUpThreshold) {
        this.warmUpThreshold = warmUpThreshold;
    }

    public int getWarmUpMins() {
        return warmUpMins;
    }

    public void setWarmUpMins(int warmUpMins) {
        this.warmUpMins = warmUpMins;
    }

    public int getBurn_fat_threshold() {
        return burn_fat_threshold;
    }

    public void setBurn_fat_threshold(int burn_fat_threshold) {
        this.burn_fat_threshold = burn_fat_threshold;
    }

    public int getBurn_fat_mins() {
        return burn_fat_mins;
    }

    public void setBurn_fat_mins(int burn_fat_mins) {
        this.burn_fat_mins = burn_fat_mins;
    }

    public int getAerobic_threshold() {
        return aerobic_threshold;
    }

    public void setAerobic_threshold(int aerobic_threshold) {
        this.aerobic_threshold = aerobic_threshold;
    }

    public int getAerobic_mins() {
        return aerobic_mins;
    }

    public void setAerobic_mins(int aerobic_mins) {
        this.aerobic_mins = aerobic_mins;
    }

    public int getAnaerobicThreshold() {
        return anaerobicThreshold;
    }

    public void setAnaerobicThreshold(int anaerobicThreshold) {
        this.anaerobicThreshold = anaerobicThreshold;
    }

    public int getAnaerobicMins() {
        return anaerobicMins;
    }

    public void setAnaerobicMins(int anaerobicMins) {
        this.anaerobicMins = anaerobicMins;
    }

    public int getLimit_threshold() {
        return limit_threshold;
    }

    public void setLimit_threshold(int limit_threshold) {
        this.limit_threshold = limit_threshold;
    }

    public int getLimit_mins() {
        return limit_mins;
    }

    public void setLimit_mins(int limit_mins) {
        this.limit_mins = limit_mins;
    }
}
