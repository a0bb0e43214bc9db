/*
 * Holds one stored activity row. It has the start time split into fields, the type and totals, and
 * the heart rate samples kept as JSON text. HealthActivityDao fills the fields through the full
 * constructor when reading and reads them back through the getters when binding. The two helper
 * methods turn the stored text into an array and the time fields into a Date.
 */
package com.vallelia.ble.data.manage.database;

import com.google.gson.Gson;

import java.util.Date;
import java.util.GregorianCalendar;

/**
 * One sport activity recorded on the band: start time, type, totals and the heart rate samples
 * as a JSON array.
 */
public class HealthActivity {
    /**
     * Null until the row is inserted; the DAO then writes the new row id back here.
     */
    public Long id;
    public int year;
    /**
     * Holds the month starting at 1; getDate subtracts one for the calendar.
     */
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;
    public int type;
    public int step;
    public int durations;
    public int calories;
    public int distance;
    public int avg_hr_value;
    /**
     * Stored as text in its own column and may be null. getHr_data_vlaue decodes it on each call.
     */
    public String hr_data_vlaue_json;

    public HealthActivity() {
    }

    /**
     * The DAO calls this with the columns in table order, so the argument order must match that
     * order.
     */
    public HealthActivity(Long id, int year, int month, int day, int hour, int minute, int second, int type,
                          int step, int durations, int calories, int distance, int avg_hr_value,
                          String hr_data_vlaue_json) {
        this.id = id;
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
        this.type = type;
        this.step = step;
        this.durations = durations;
        this.calories = calories;
        this.distance = distance;
        this.avg_hr_value = avg_hr_value;
        this.hr_data_vlaue_json = hr_data_vlaue_json;
    }

    /**
     * The DAO binds each column through these getters and refreshes an existing entity through the
     * setters.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getDurations() {
        return durations;
    }

    public void setDurations(int durations) {
        this.durations = durations;
    }

    public int getCalories() {
        return calories;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getAvg_hr_value() {
        return avg_hr_value;
    }

    public void setAvg_hr_value(int avg_hr_value) {
        this.avg_hr_value = avg_hr_value;
    }

    public String getHr_data_vlaue_json() {
        return hr_data_vlaue_json;
    }

    public void setHr_data_vlaue_json(String hr_data_vlaue_json) {
        this.hr_data_vlaue_json = hr_data_vlaue_json;
    }

    /**
     * The heart rate samples, or null when the activity has none.
     */
    public int[] getHr_data_vlaue() {
        // Null and the empty string both yield null. An empty JSON array such as "[]" instead
        // yields an array of length zero.
        if (hr_data_vlaue_json == null || hr_data_vlaue_json.isEmpty()) {
            return null;
        }
        // A new Gson parses on each call; text that is not a JSON array of numbers makes Gson
        // throw. For example, "[72,75,80]" gives {72, 75, 80}.
        return new Gson().fromJson(hr_data_vlaue_json, int[].class);
    }

    /**
     * The start time in the phone's time zone.
     */
    public Date getDate() {
        // Calendar months start at 0, so month 3 becomes index 2 (March). The calendar is lenient,
        // so out-of-range fields roll over: minute 60 becomes the next hour.
        return new GregorianCalendar(year, month - 1, day, hour, minute, second).getTime();
    }
}
