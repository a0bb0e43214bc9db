/*
 * Holds one sleep phase as four fields that HealthSleepItemDao maps one-to-one onto
 * HEALTH_SLEEP_ITEM; the id is null until the DAO's insert writes it back.
 */
package com.vallelia.ble.data.manage.database;

/**
 * One sleep phase of a HealthSleep night (minute offset and sleep status); dId is the night's row id.
 */
public class HealthSleepItem {
    private Long id;
    private long dId;
    private int offsetMinute;
    /**
     * Stored as a raw int; this class gives its values no meaning and checks no range.
     */
    private int sleepStatus;

    public HealthSleepItem() {
    }

    public HealthSleepItem(Long id, long dId, int offsetMinute, int sleepStatus) {
        this.id = id;
        this.dId = dId;
        this.offsetMinute = offsetMinute;
        this.sleepStatus = sleepStatus;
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
}
