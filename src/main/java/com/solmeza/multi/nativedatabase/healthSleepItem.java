/*
 * Plain data holder for one sleep phase, with no logic of its own. The constructor and setters
 * store values exactly as given, and the getters return them unchanged, including a null date.
 * Nothing here checks that sleepDataId names an existing night.
 */
package com.solmeza.multi.nativedatabase;

import java.util.Date;

/**
 * One sleep phase: minutes after the previous phase and the sleep status.
 */
public class healthSleepItem {

    /**
     * Holds the same value as sleepDataId in the healthSleep night this phase belongs to, and that
     * shared value is what links the two.
     */
    private long sleepDataId;
    private boolean isUpload;
    private int offsetMinute;
    private int sleepStatus;
    private Date date;

    public healthSleepItem() {
    }

    /**
     * The Date reference is stored without copying, so a later change to the caller's Date object
     * also shows through getDate.
     */
    public healthSleepItem(long sleepDataId, boolean isUpload, int offsetMinute, int sleepStatus, Date date) {
        this.sleepDataId = sleepDataId;
        this.isUpload = isUpload;
        this.offsetMinute = offsetMinute;
        this.sleepStatus = sleepStatus;
        this.date = date;
    }

    public long getSleepDataId() {
        return sleepDataId;
    }

    public void setSleepDataId(long sleepDataId) {
        this.sleepDataId = sleepDataId;
    }

    public boolean getIsUpload() {
        return isUpload;
    }

    public void setIsUpload(boolean isUpload) {
        this.isUpload = isUpload;
    }

    public int getOffsetMinute() {
        return offsetMinute;
    }

    public void setOffsetMinute(int offsetMinute) {
        this.offsetMinute = offsetMinute;
    }

    public int getSleepStatus() {
        return sleepStatus;
    }

    public void setSleepStatus(int sleepStatus) {
        this.sleepStatus = sleepStatus;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

}
