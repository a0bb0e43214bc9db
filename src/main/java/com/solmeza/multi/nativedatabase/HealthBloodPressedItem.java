/*
 * Holds one blood pressure reading as a mutable value object: an id, an upload flag, an app-save
 * flag, an offset, two blood values and a date. Every field except the id is a boxed type, so each
 * may be null if the constructor or a setter receives null. Callers that unbox a getter result
 * into a primitive must check for null first.
 */
package com.solmeza.multi.nativedatabase;

import java.util.Date;

/**
 * One blood pressure reading of a day.
 */
public class HealthBloodPressedItem {

    /**
     * Primitive long, so unlike the other fields it can never be null.
     */
    private long bloodPressedDataItemId;
    private Boolean isUpload;
    private Integer offset;
    private Integer dias_blood;
    private Integer sys_blood;
    private Boolean is_app_save;
    /**
     * getDate returns this same Date object, so changing the returned object also changes this
     * item.
     */
    private Date date;

    public HealthBloodPressedItem(long bloodPressedDataItemId, Boolean isUpload, Integer offset, Integer dias_blood, Integer sys_blood, Boolean is_app_save, Date date) {
        this.bloodPressedDataItemId = bloodPressedDataItemId;
        this.isUpload = isUpload;
        this.offset = offset;
        this.dias_blood = dias_blood;
        this.sys_blood = sys_blood;
        this.is_app_save = is_app_save;
        this.date = date;
    }

    public long getBloodPressedDataItemId() {
        return bloodPressedDataItemId;
    }

    public void setBloodPressedDataItemId(long bloodPressedDataItemId) {
        this.bloodPressedDataItemId = bloodPressedDataItemId;
    }

    public Boolean getIsUpload() {
        return isUpload;
    }

    public void setIsUpload(Boolean isUpload) {
        this.isUpload = isUpload;
    }

    public Integer getOffset() {
        return offset;
    }

    public void setOffset(Integer offset) {
        this.offset = offset;
    }

    public Integer getDias_blood() {
        return dias_blood;
    }

    public void setDias_blood(Integer dias_blood) {
        this.dias_blood = dias_blood;
    }

    public Integer getSys_blood() {
        return sys_blood;
    }

    public void setSys_blood(Integer sys_blood) {
        this.sys_blood = sys_blood;
    }

    public Boolean getIs_app_save() {
        return is_app_save;
    }

    public void setIs_app_save(Boolean is_app_save) {
        this.is_app_save = is_app_save;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

}
