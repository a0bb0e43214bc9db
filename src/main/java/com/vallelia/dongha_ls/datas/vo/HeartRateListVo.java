/*
 * Flat record of one heart-rate reading with its value, an id string, a date string, separate
 * year, month and day numbers and a minute offset; nothing keeps the date string and the numeric
 * parts in agreement.
 */
package com.vallelia.dongha_ls.datas.vo;

public class HeartRateListVo {
    /**
     * The field starts with a capital letter, unlike its peers, while the accessors use the usual
     * heartRaveValue bean name.
     */
    private int HeartRaveValue;
    private String dId;
    private String date;
    private int day;
    private int heartRateDataId;
    private int month;
    private int offsetMinute;
    private int year;

    public int getHeartRaveValue() {
        return HeartRaveValue;
    }

    /**
     * No this is needed because the parameter's lowercase first letter makes it a different name
     * from the field.
     */
    public void setHeartRaveValue(int heartRaveValue) {
        HeartRaveValue = heartRaveValue;
    }

    public String getDId() {
        return dId;
    }

    public void setDId(String dId) {
        this.dId = dId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getHeartRateDataId() {
        return heartRateDataId;
    }

    public void setHeartRateDataId(int heartRateDataId) {
        this.heartRateDataId = heartRateDataId;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getOffsetMinute() {
        return offsetMinute;
    }

    public void setOffsetMinute(int offsetMinute) {
        this.offsetMinute = offsetMinute;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
