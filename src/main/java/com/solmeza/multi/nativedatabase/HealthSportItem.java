/*
 * Holds one slot of step data: an id, an upload flag, step count, active time, calory and distance
 * values, and a date. The single constructor sets all of them, and each can be replaced through a
 * setter. Every number is a primitive, so none can be null and a caller must supply a value for
 * each.
 */
package com.solmeza.multi.nativedatabase;

import java.util.Date;

/**
 * One time slot of a day's step data.
 */
public class HealthSportItem {

    /**
     * Same name and type as HealthSport's sportDataId; nothing here links or checks the two.
     */
    private long sportDataId;
    private boolean isUpload;
    private int stepCount;
    private int activeTime;
    private int calory;
    private int distance;
    /**
     * Stored and returned as the same Date object, so later changes to that object are visible
     * here.
     */
    private Date date;

    public HealthSportItem(long sportDataId, boolean isUpload, int stepCount, int activeTime, int calory, int distance, Date date) {
        this.sportDataId = sportDataId;
        this.isUpload = isUpload;
        this.stepCount = stepCount;
        this.activeTime = activeTime;
        this.calory = calory;
        this.distance = distance;
        this.date = date;
    }

    public long getSportDataId() {
        return sportDataId;
    }

    public void setSportDataId(long sportDataId) {
        this.sportDataId = sportDataId;
    }

    public boolean getIsUpload() {
        return isUpload;
    }

    public void setIsUpload(boolean isUpload) {
        this.isUpload = isUpload;
    }

    public int getStepCount() {
        return stepCount;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }

    public int getActiveTime() {
        return activeTime;
    }

    public void setActiveTime(int activeTime) {
        this.activeTime = activeTime;
    }

    public int getCalory() {
        return calory;
    }

    public void setCalory(int calory) {
        this.calory = calory;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

}
