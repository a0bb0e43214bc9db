/*
 * Holds one heart rate sample as four fields that HealthHeartRateItemDao maps one-to-one onto
 * HEALTH_HEART_RATE_ITEM. The id is null until the DAO's insert writes the row id back.
 */
package com.vallelia.ble.data.manage.database;

/**
 * One heart rate sample of a HealthHeartRate day (minute offset and value); dId is the day's row id.
 */
public class HealthHeartRateItem {
    private Long id;
    /**
     * A primitive long, so an unlinked sample holds 0 rather than null. Nothing here checks that a
     * day row with this id exists.
     */
    private long dId;
    private int offsetMinute;
    private int heartRaveValue;

    public HealthHeartRateItem() {
    }

    public HealthHeartRateItem(Long id, long dId, int offsetMinute, int heartRaveValue) {
        this.id = id;
        this.dId = dId;
        this.offsetMinute = offsetMinute;
        this.heartRaveValue = heartRaveValue;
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

    public int getHeartRaveValue() {
        return heartRaveValue;
    }

    public void setHeartRaveValue(int heartRaveValue) {
        this.heartRaveValue = heartRaveValue;
    }
}
