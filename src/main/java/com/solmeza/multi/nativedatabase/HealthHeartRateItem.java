/*
 * Holds one heart-rate sample: an id, an upload flag, a minute offset, a value and a date. The
 * no-argument constructor leaves the ints at 0, the flag false and the date null, so a caller that
 * uses it must set each field afterwards. The full constructor sets all five at once.
 */
package com.solmeza.multi.nativedatabase;

import java.util.Date;

/**
 * One heart-rate reading: minutes after the previous one and the value.
 */
public class HealthHeartRateItem {

    private long rateDataId;
    private boolean isUpload;
    private int offsetMinute;
    /**
     * The field name starts with a capital letter and the accessors are getHeartRaveValue and
     * setHeartRaveValue; code that finds properties by name must use that exact spelling.
     */
    private int HeartRaveValue;
    private Date date;

    public HealthHeartRateItem() {
    }

    public HealthHeartRateItem(long rateDataId, boolean isUpload, int offsetMinute, int HeartRaveValue, Date date) {
        this.rateDataId = rateDataId;
        this.isUpload = isUpload;
        this.offsetMinute = offsetMinute;
        this.HeartRaveValue = HeartRaveValue;
        this.date = date;
    }

    public long getRateDataId() {
        return rateDataId;
    }

    public void setRateDataId(long rateDataId) {
        this.rateDataId = rateDataId;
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

    public int getHeartRaveValue() {
        return HeartRaveValue;
    }

    public void setHeartRaveValue(int HeartRaveValue) {
        this.HeartRaveValue = HeartRaveValue;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

}
