/*
 * Holds one row of t_sport as a plain mutable bean. HealthSportDomainDao builds it through the
 * all-arguments constructor or the setters, and reads it through the getters. The numeric fields
 * are primitives that default to 0, while userId and items may be null.
 */
package com.garmevio.odmframework.domain;

/**
 * One day of step data (t_sport). date is the day key from DateUtils.toDateLong, items the
 * JSON map of the day's 15-minute slots. upload is 0 while the day is not yet on the server.
 */
public class HealthSportDomain {

    private String userId;
    private long date;
    private int steps;
    private int calories;
    private int distances;
    private int totalTime;
    private String items;
    private int upload;

    /**
     * Leaves every field at null or 0 until the setters fill it.
     */
    public HealthSportDomain() {
    }

    /**
     * Parameter order follows the column ordinals 0 to 7 used in HealthSportDomainDao.readEntity.
     * steps, calories, distances and totalTime are all ints, so swapping two of them here still
     * compiles but mixes up the values.
     */
    public HealthSportDomain(String userId, long date, int steps, int calories, int distances, int totalTime, String items, int upload) {
        this.userId = userId;
        this.date = date;
        this.steps = steps;
        this.calories = calories;
        this.distances = distances;
        this.totalTime = totalTime;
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

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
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

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public String getItems() {
        return items;
    }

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
