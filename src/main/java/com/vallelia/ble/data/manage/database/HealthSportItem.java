/*
 * Holds the values of one HEALTH_SPORT_ITEM row: step count, calories, distance and active time,
 * plus dId, which the DAO stores in D_ID. id stays null until the row is inserted, and then
 * HealthSportItemDao sets it from the new row id.
 */
package com.vallelia.ble.data.manage.database;

/**
 * One 15-minute step slot of a HealthSport day; dId is the day's row id.
 */
public class HealthSportItem {
    private Long id;
    /**
     * A primitive long, so it cannot be null and is 0 until set. Nothing here or in the DAO checks
     * that a HEALTH_SPORT row with this id exists.
     */
    private long dId;
    private int stepCount;
    private int calory;
    private int distance;
    private int activeTime;

    public HealthSportItem() {
    }

    public HealthSportItem(Long id, long dId, int stepCount, int calory, int distance, int activeTime) {
        this.id = id;
        this.dId = dId;
        this.stepCount = stepCount;
        this.calory = calory;
        this.distance = distance;
        this.activeTime = activeTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getDId() {
        return dId;
    }

    public void setDId(long dId) {
        this.dId = dId;
    }

    public int getStepCount() {
        return stepCount;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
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

    public int getActiveTime() {
        return activeTime;
    }

    public void setActiveTime(int activeTime) {
        this.activeTime = activeTime;
    }
}
