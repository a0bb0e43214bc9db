/*
 * Plain holder for one stored activity record: each of the three values has a getter and a setter,
 * and none is checked, so a null activityData or any date value is kept as given.
 */
package com.solmeza.multi.nativedatabase;

/**
 * One band activity record as the band sent it, kept as text.
 */
public class ActivityData {

    private long dId;
    private long date;
    private String activityData;

    /**
     * There is no no-argument constructor, so every instance starts with all three values set.
     */
    public ActivityData(long dId, long date, String activityData) {
        this.dId = dId;
        this.date = date;
        this.activityData = activityData;
    }

    public long getDId() {
        return dId;
    }

    public void setDId(long dId) {
        this.dId = dId;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getActivityData() {
        return activityData;
    }

    public void setActivityData(String activityData) {
        this.activityData = activityData;
    }

}
