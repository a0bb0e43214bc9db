/*
 * Stores a daily pair of average blood values together with an id and a date; the constructor sets
 * all four, and each has its own accessors.
 */
package com.solmeza.multi.nativedatabase;

import java.util.Date;

/**
 * Average blood pressure of a day.
 */
public class HealthBloodPressedItemAvg {

    private long healthBloodPressedItemAvgId;
    /**
     * Integer rather than int, so an average can be null when null is passed in; unboxing such a
     * getter result into an int throws NullPointerException.
     */
    private Integer dias_blood_avg;
    private Integer sys_blood_avg;
    /**
     * The Date is kept and returned as the same object, not copied.
     */
    private Date date;

    public HealthBloodPressedItemAvg(long healthBloodPressedItemAvgId, Integer dias_blood_avg, Integer sys_blood_avg, Date date) {
        this.healthBloodPressedItemAvgId = healthBloodPressedItemAvgId;
        this.dias_blood_avg = dias_blood_avg;
        this.sys_blood_avg = sys_blood_avg;
        this.date = date;
    }

    public long getHealthBloodPressedItemAvgId() {
        return healthBloodPressedItemAvgId;
    }

    public void setHealthBloodPressedItemAvgId(long healthBloodPressedItemAvgId) {
        this.healthBloodPressedItemAvgId = healthBloodPressedItemAvgId;
    }

    public Integer getDias_blood_avg() {
        return dias_blood_avg;
    }

    public void setDias_blood_avg(Integer dias_blood_avg) {
        this.dias_blood_avg = dias_blood_avg;
    }

    public Integer getSys_blood_avg() {
        return sys_blood_avg;
    }

    public void setSys_blood_avg(Integer sys_blood_avg) {
        this.sys_blood_avg = sys_blood_avg;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

}
