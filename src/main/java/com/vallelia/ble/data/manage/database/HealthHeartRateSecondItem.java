/*
 * Holds one heart rate value with its calendar day, an offset, two ids and a Date as plain mutable
 * fields. Unlike the other item types, its key field is named dataId rather than id. Nothing keeps
 * year, month and day consistent with date.
 */
package com.vallelia.ble.data.manage.database;

import java.util.Date;

/**
 * One heart rate value of a day at a second offset; dataId is the row id and dId the day's row id.
 */
public class HealthHeartRateSecondItem {
    private int year;
    private int month;
    private int day;
    private int offset;
    private int heartRateVal;
    /**
     * Boxed so that it can be null before a row id exists. dId is a primitive long and defaults to
     * 0.
     */
    private Long dataId;
    private long dId;
    private Date date;

    public HealthHeartRateSecondItem() {
    }

    /**
     * The Date is stored by reference, not copied, and getDate returns that same object. A caller
     * that changes it later also changes this item.
     */
    public HealthHeartRateSecondItem(int year, int month, int day, int offset, int heartRateVal, Long dataId,
                                     long dId, Date date) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.offset = offset;
        this.heartRateVal = heartRateVal;
        this.dataId = dataId;
        this.dId = dId;
        this.date = date;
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

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getHeartRateVal() {
        return heartRateVal;
    }

    public void setHeartRateVal(int heartRateVal) {
        this.heartRateVal = heartRateVal;
    }

    public Long getDataId() {
        return dataId;
    }

    public void setDataId(Long dataId) {
        this.dataId = dataId;
    }

    public long getDId() {
        return dId;
    }

    public void setDId(long dId) {
        this.dId = dId;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
