/*
 * Holds one month's sport totals behind getters and orders months newest first by a single running
 * month index.
 */
package com.garmevio.odmframework.device.bean;

/**
 * Sport totals of one month in the history summary; sorts by month, newest first.
 */
public class SportHistoryForMonthBean implements Comparable<SportHistoryForMonthBean> {

    private int year;
    private int month;
    private int count;
    private int calorie;
    private int minute;

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getCount() {
        return count;
    }

    public int getCalorie() {
        return calorie;
    }

    public int getMinute() {
        return minute;
    }

    @Override
    public int compareTo(SportHistoryForMonthBean other) {
        // year*12+month turns a month into one number, and the arguments are swapped so that later
        // months sort first, e.g. year 10 month 1 gives 121 and year 9 month 12 gives 120, so the
        // first comes ahead.
        return Integer.compare(other.year * 12 + other.month, year * 12 + month);
    }
}
