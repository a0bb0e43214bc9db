/*
 * Alarm extended with a sync flag and a year, month and day, serializable and sortable by time of
 * day.
 */
package com.garmevio.odmframework.device.bean;

import android.support.annotation.NonNull;

import com.vallelia.ble.protocol.model.Alarm;

import java.io.Serializable;

public class DongHaAlarm extends Alarm implements Serializable,Comparable<DongHaAlarm> {
    public boolean syn;
    public int year;
    public int month;
    public int day;

    public boolean isSyn() {
        return syn;
    }

    public void setSyn(boolean syn) {
        this.syn = syn;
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

    @Override
    public int compareTo(@NonNull DongHaAlarm o) {
        // Ordering uses only hour, then minute; the date fields and syn are ignored, so 07:30 on
        // two different days compares as 0. Example: 07:30 against 07:45 gives hour difference 0
        // and minute difference -15, so the result is -1.
        int hourInterval = this.getAlarmHour() - o.getAlarmHour();//小时之差
        if (hourInterval > 0) {
            return 1;
        } else if (hourInterval == 0) {
            int minuteInterval = this.getAlarmMinute() - o.getAlarmMinute();//分钟之差
            return minuteInterval > 0 ? 1 : (minuteInterval == 0 ? 0 : -1);
        } else {
            return -1;
        }
    }

    @Override
    public String toString() {
        // The inherited Alarm fields are appended after this class's closing brace.
        return "DongHaAlarm{" +
                "syn=" + syn +
                ", year=" + year +
                ", month=" + month +
                ", day=" + day +
                '}'+super.toString();
    }
}
