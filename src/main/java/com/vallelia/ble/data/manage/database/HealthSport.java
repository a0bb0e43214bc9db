/*
 * Holds the values of one HEALTH_SPORT row as a plain entity that HealthSportDao reads and writes,
 * one field per column. The day is kept as separate year, month and day ints. id stays null until
 * the row is inserted, and then the DAO sets it from the new row id.
 */
package com.vallelia.ble.data.manage.database;

/**
 * One day of step totals as the band reports them; its 15-minute items are HealthSportItem rows.
 */
public class HealthSport {
    /**
     * Boxed Long so that null can mean "not stored yet". HealthSportDao.hasKey tests it for null,
     * and bindValues leaves the key parameter unbound when it is null so SQLite assigns the value.
     */
    private Long id;
    /**
     * No range checks here, and the schema has no unique constraint on year, month and day, so two
     * rows for the same date can exist side by side.
     */
    private int year;
    private int month;
    private int day;
    private int totalStepCount;
    private int totalCalory;
    private int totalDistance;
    private int totalActiveTime;

    public HealthSport() {
    }

    /**
     * The argument order matches the column order, and HealthSportDao.readEntity depends on that
     * when it passes cursor columns offset+0 to offset+7 straight into this constructor.
     */
    public HealthSport(Long id, int year, int month, int day, int totalStepCount, int totalCalory,
                       int totalDistance, int totalActiveTime) {
        this.id = id;
        this.year = year;
        this.month = month;
        this.day = day;
        this.totalStepCount = totalStepCount;
        this.totalCalory = totalCalory;
        this.totalDistance = totalDistance;
        this.totalActiveTime = totalActiveTime;
    }

    public Long getId() {
        return id;
    }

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

    public int getTotalStepCount() {
        return totalStepCount;
    }

    public void setTotalStepCount(int totalStepCount) {
        this.totalStepCount = totalStepCount;
    }

    public int getTotalCalory() {
        return totalCalory;
    }

    public void setTotalCalory(int totalCalory) {
        this.totalCalory = totalCalory;
    }

    public int getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(int totalDistance) {
        this.totalDistance = totalDistance;
    }

    public int getTotalActiveTime() {
        return totalActiveTime;
    }

    public void setTotalActiveTime(int totalActiveTime) {
        this.totalActiveTime = totalActiveTime;
    }
}
