/*
 * Holds live totals under one dId key as five ints: step, calorie, distance and active-time totals
 * plus a heartRate value. The constructor sets them all together, and the setters can overwrite
 * them one at a time, so a partly updated object can mix values from different reports.
 */
package com.solmeza.multi.nativedatabase;

/**
 * Today's running totals as the band last reported them.
 */
public class RealTimeHealthData {

    private long dId;
    /**
     * Every value is an int, so none can be null.
     */
    private int totalStep;
    private int totalCalories;
    private int totalDistances;
    private int totalActiveTime;
    /**
     * A single current value, not a running total like the four fields above it.
     */
    private int heartRate;

    public RealTimeHealthData(long dId, int totalStep, int totalCalories, int totalDistances, int totalActiveTime, int heartRate) {
        this.dId = dId;
        this.totalStep = totalStep;
        this.totalCalories = totalCalories;
        this.totalDistances = totalDistances;
        this.totalActiveTime = totalActiveTime;
        this.heartRate = heartRate;
    }

    public long getDId() {
        return dId;
    }

    public void setDId(long dId) {
        this.dId = dId;
    }

    public int getTotalStep() {
        return totalStep;
    }

    public void setTotalStep(int totalStep) {
        this.totalStep = totalStep;
    }

    public int getTotalCalories() {
        return totalCalories;
    }

    public void setTotalCalories(int totalCalories) {
        this.totalCalories = totalCalories;
    }

    public int getTotalDistances() {
        return totalDistances;
    }

    public void setTotalDistances(int totalDistances) {
        this.totalDistances = totalDistances;
    }

    public int getTotalActiveTime() {
        return totalActiveTime;
    }

    public void setTotalActiveTime(int totalActiveTime) {
        this.totalActiveTime = totalActiveTime;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

}
