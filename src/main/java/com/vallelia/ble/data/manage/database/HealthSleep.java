/*
 * Holds one night's sleep totals and end time as plain mutable fields. HealthSleepDao maps them
 * one-to-one onto HEALTH_SLEEP columns, builds instances through the full constructor and writes
 * the inserted row id back through setId.
 */
package com.vallelia.ble.data.manage.database;

/**
 * One night of sleep totals as the band reports them; its phases are HealthSleepItem rows.
 */
public class HealthSleep {
    /**
     * Null until stored; HealthSleepItem rows refer to this value through their dId.
     */
    private Long id;
    private int year;
    private int month;
    private int day;
    /**
     * Stored as given, with no check that deep plus light equals the total. A total of 420 with
     * 120 deep and 280 light minutes is accepted.
     */
    private int totalSleepMinutes;
    private int deepSleepMinutes;
    private int lightSleepMinutes;
    /**
     * The end time is split into hour and minute columns, and no range such as 0 to 23 or 0 to 59
     * is checked.
     */
    private int sleepEndedTimeH;
    private int sleepEndedTimeM;

    public HealthSleep() {
    }

    /**
     * HealthSleepDao.readEntity passes cursor columns 0 to 8 in exactly this order. Reordering
     * these int parameters compiles but swaps values silently.
     */
    public HealthSleep(Long id, int year, int month, int day, int totalSleepMinutes, int deepSleepMinutes,
                       int lightSleepMinutes, int sleepEndedTimeH, int sleepEndedTimeM) {
        this.id = id;
        this.year = year;
        this.month = month;
        this.day = day;
        this.totalSleepMinutes = totalSleepMinutes;
        this.deepSleepMinutes = deepSleepMinutes;
        this.lightSleepMinutes = lightSleepMinutes;
        this.sleepEndedTimeH = sleepEndedTimeH;
        this.sleepEndedTimeM = sleepEndedTimeM;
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

    public int getTotalSleepMinutes() {
        return totalSleepMinutes;
    }

    public void setTotalSleepMinutes(int totalSleepMinutes) {
        this.totalSleepMinutes = totalSleepMinutes;
    }

    public int getDeepSleepMinutes() {
        return deepSleepMinutes;
    }

    public void setDeepSleepMinutes(int deepSleepMinutes) {
        this.deepSleepMinutes = deepSleepMinutes;
    }

    public int getLightSleepMinutes() {
        return lightSleepMinutes;
    }

    public void setLightSleepMinutes(int lightSleepMinutes) {
        this.lightSleepMinutes = lightSleepMinutes;
    }

    public int getSleepEndedTimeH() {
        return sleepEndedTimeH;
    }

    public void setSleepEndedTimeH(int sleepEndedTimeH) {
        this.sleepEndedTimeH = sleepEndedTimeH;
    }

    public int getSleepEndedTimeM() {
        return sleepEndedTimeM;
    }

    public void setSleepEndedTimeM(int sleepEndedTimeM) {
        this.sleepEndedTimeM = sleepEndedTimeM;
    }
}
