/*
 * Holds the sedentary reminder settings as private fields with getters and setters. No value is
 * checked here, so the caller must keep hours, minutes and interval within the ranges the band
 * accepts.
 */
package com.vallelia.ble.protocol.model;

/**
 * Sedentary reminder sent to the band: switch, active period, interval in minutes and weekdays.
 */
public class LongSit {
    private boolean onOff;
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    private int interval;
    /**
     * Stored and returned as the same array reference, with no length check. null is accepted, and
     * edits made to the passed array after setWeeks show through here.
     */
    private boolean[] weeks;

    public boolean isOnOff() {
        return onOff;
    }

    public void setOnOff(boolean onOff) {
        this.onOff = onOff;
    }

    public int getStartHour() {
        return startHour;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public int getEndHour() {
        return endHour;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public boolean[] getWeeks() {
        return weeks;
    }

    public void setWeeks(boolean[] weeks) {
        this.weeks = weeks;
    }
}
