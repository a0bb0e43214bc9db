/*
 * Carries one training session as twenty-three values handed to a single all-argument constructor,
 * then read or changed through plain getters and setters. Counts, minutes and flags are ints and
 * the date is a long. The heart-rate series, both pace lists and the GPS picture are strings that
 * nothing here parses. With no default constructor, every instance is built with all values known.
 * No field is checked, so zero, negative or null values are kept as passed.
 */
package com.garmevio.odmframework.domain;

/**
 * One training record (t_train): totals, heart-rate zones and the JSON of heart rates and paces.
 */
public class TrainDomain {

    private String userId;
    /**
     * Held as a long, so values beyond the int range fit; the unit is whatever the caller uses.
     */
    private long date;
    private int upload;
    private String deviceId;
    private int type;
    private int stepCount;
    private int duration;
    private int calories;
    private int distances;
    /**
     * Kept apart from heartRates. Nothing recomputes it from that string, so the two can disagree
     * if only one is updated.
     */
    private int averateHeartRate;
    private int maxHeartRate;
    /**
     * burnFatMinutes, aerobicMinutes and limitMinutes are separate counters with no link to
     * duration. Nothing checks that their sum stays within it.
     */
    private int burnFatMinutes;
    private int aerobicMinutes;
    private int limitMinutes;
    private int mapSource;
    /**
     * The whole heart-rate series lives in one string; splitting and decoding it is left to
     * callers.
     */
    private String heartRates;
    /**
     * isGps and isAppStart are named like flags but typed int. getIsGps and getIsAppStart
     * therefore return numbers, and callers compare them against values rather than test them as
     * booleans.
     */
    private int isGps;
    private int isAppStart;
    /**
     * Metric and British paces are stored side by side rather than converted on demand. A caller
     * that updates one must update the other itself.
     */
    private String pacesMetric;
    private String pacesBritish;
    private String gpsPicture;
    private int dataSource;
    /**
     * Sits beside maxHeartRate with no relation enforced between the two values.
     */
    private int maxHeartThreshold;

    /**
     * Twenty-three positional arguments, most of them int, follow the field order. A swap between
     * two int arguments compiles silently and stores both values in the wrong fields.
     */
    public TrainDomain(String userId, long date, int upload, String deviceId, int type, int stepCount, int duration, int calories, int distances, int averateHeartRate, int maxHeartRate, int burnFatMinutes, int aerobicMinutes, int limitMinutes, int mapSource, String heartRates, int isGps, int isAppStart, String pacesMetric, String pacesBritish, String gpsPicture, int dataSource, int maxHeartThreshold) {
        this.userId = userId;
        this.date = date;
        this.upload = upload;
        this.deviceId = deviceId;
        this.type = type;
        this.stepCount = stepCount;
        this.duration = duration;
        this.calories = calories;
        this.distances = distances;
        this.averateHeartRate = averateHeartRate;
        this.maxHeartRate = maxHeartRate;
        this.burnFatMinutes = burnFatMinutes;
        this.aerobicMinutes = aerobicMinutes;
        this.limitMinutes = limitMinutes;
        this.mapSource = mapSource;
        this.heartRates = heartRates;
        this.isGps = isGps;
        this.isAppStart = isAppStart;
        this.pacesMetric = pacesMetric;
        this.pacesBritish = pacesBritish;
        this.gpsPicture = gpsPicture;
        this.dataSource = dataSource;
        this.maxHeartThreshold = maxHeartThreshold;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStepCount() {
        return stepCount;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getCalories() {
        return calories;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public int getDistances() {
        return distances;
    }

    public void setDistances(int distances) {
        this.distances = distances;
    }

    public int getAverateHeartRate() {
        return averateHeartRate;
    }

    public void setAverateHeartRate(int averateHeartRate) {
        this.averateHeartRate = averateHeartRate;
    }

    public int getMaxHeartRate() {
        return maxHeartRate;
    }

    public void setMaxHeartRate(int maxHeartRate) {
        this.maxHeartRate = maxHeartRate;
    }

    public int getBurnFatMinutes() {
        return burnFatMinutes;
    }

    public void setBurnFatMinutes(int burnFatMinutes) {
        this.burnFatMinutes = burnFatMinutes;
    }

    public int getAerobicMinutes() {
        return aerobicMinutes;
    }

    public void setAerobicMinutes(int aerobicMinutes) {
        this.aerobicMinutes = aerobicMinutes;
    }

    public int getLimitMinutes() {
        return limitMinutes;
    }

    public void setLimitMinutes(int limitMinutes) {
        this.limitMinutes = limitMinutes;
    }

    public int getMapSource() {
        return mapSource;
    }

    public void setMapSource(int mapSource) {
        this.mapSource = mapSource;
    }

    public String getHeartRates() {
        return heartRates;
    }

    public void setHeartRates(String heartRates) {
        this.heartRates = heartRates;
    }

    public int getIsGps() {
        return isGps;
    }

    public void setIsGps(int isGps) {
        this.isGps = isGps;
    }

    public int getIsAppStart() {
        return isAppStart;
    }

    public void setIsAppStart(int isAppStart) {
        this.isAppStart = isAppStart;
    }

    public String getPacesMetric() {
        return pacesMetric;
    }

    public void setPacesMetric(String pacesMetric) {
        this.pacesMetric = pacesMetric;
    }

    public String getPacesBritish() {
        return pacesBritish;
    }

    public void setPacesBritish(String pacesBritish) {
        this.pacesBritish = pacesBritish;
    }

    public String getGpsPicture() {
        return gpsPicture;
    }

    public void setGpsPicture(String gpsPicture) {
        this.gpsPicture = gpsPicture;
    }

    public int getDataSource() {
        return dataSource;
    }

    public void setDataSource(int dataSource) {
        this.dataSource = dataSource;
    }

    public int getMaxHeartThreshold() {
        return maxHeartThreshold;
    }

    public void setMaxHeartThreshold(int maxHeartThreshold) {
        this.maxHeartThreshold = maxHeartThreshold;
    }

}
