/*
 * Holds a user's sport totals as five int counters plus the user id. All six are set at once
 * through the only constructor and can be changed later through setters. Being primitives, the
 * counters can never be null. They hold whatever the caller passes, zero or negative included,
 * with no range check.
 */
package com.garmevio.odmframework.domain;

/**
 * The user's running totals (t_sport_total).
 */
public class SportTotalCountDomain {

    private int allTimes;
    private int closest30d;
    private int runningWeeks;
    private int totalCalorie;
    private int totalTime;
    private String userId;

    /**
     * No empty constructor exists, so every instance starts with all six values supplied. The five
     * int arguments share one type, so their order must match allTimes, closest30d, runningWeeks,
     * totalCalorie, totalTime.
     */
    public SportTotalCountDomain(int allTimes, int closest30d, int runningWeeks, int totalCalorie, int totalTime, String userId) {
        this.allTimes = allTimes;
        this.closest30d = closest30d;
        this.runningWeeks = runningWeeks;
        this.totalCalorie = totalCalorie;
        this.totalTime = totalTime;
        this.userId = userId;
    }

    public int getAllTimes() {
        return allTimes;
    }

    public void setAllTimes(int allTimes) {
        this.allTimes = allTimes;
    }

    public int getClosest30d() {
        return closest30d;
    }

    public void setClosest30d(int closest30d) {
        this.closest30d = closest30d;
    }

    public int getRunningWeeks() {
        return runningWeeks;
    }

    public void setRunningWeeks(int runningWeeks) {
        this.runningWeeks = runningWeeks;
    }

    public int getTotalCalorie() {
        return totalCalorie;
    }

    public void setTotalCalorie(int totalCalorie) {
        this.totalCalorie = totalCalorie;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
