/*
 * Carries one day of step data: its date, step, distance and calorie totals, total seconds, and
 * the day's items as JSON text. userId and deviceId have setters but no getters.
 */
package com.garmevio.odmframework.device.bean;

/**
 * One day of step data as uploaded to and recovered from the server (sport/recordSteps,
 * sport/recoverSteps).
 */
public class StepBean {

    private String userId;
    private String deviceId;
    /**
     * yyyy-MM-dd
     */
    private String date;
    /**
     * The counts are ints with no range check, so negative or zero values are stored as given.
     */
    private int steps;
    private int distances;
    private int calories;
    /**
     * This time is counted in seconds, while SleepBean counts minutes, so combining the two needs
     * a factor of 60.
     */
    private int totalSeconds;
    /**
     * The day's items as JSON text.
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

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public int getDistances() {
        return distances;
    }

    public void setDistances(int distances) {
        this.distances = distances;
    }

    public int getCalories() {
        return calories;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public int getTotalSeconds() {
        return totalSeconds;
    }

    public void setTotalSeconds(int totalSeconds) {
        this.totalSeconds = totalSeconds;
    }

    public String getItems() {
        return items;
    }

    /**
     * The items text is stored as given and is not parsed here.
     */
    public void setItems(String items) {
        this.items = items;
    }
}
