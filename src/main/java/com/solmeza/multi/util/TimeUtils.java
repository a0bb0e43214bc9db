/*
 * Helpers around the phone clock and its 12/24-hour setting: current calendar fields, a
 * date-to-milliseconds conversion, two-digit hour and minute strings, and conversions between
 * 24-hour values and 12-hour values with the Chinese AM and PM markers. getTimeMode encodes
 * 24-hour as 1 and 12-hour as 2, and is24Hour and getStartHour depend on that encoding.
 */
package com.solmeza.multi.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.format.DateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {

    /**
     * 判断手机是24小时还是12小时格式
     *
     * @param context
     * @return
     */
    public static boolean is24HourFormat(Context context) {
        return DateFormat.is24HourFormat(context);
    }

    /**
     * 年月日转毫秒数
     *
     * @param year
     * @param month
     * @param day
     * @param hour
     * @param min
     * @param sec
     * @return
     */
    @SuppressLint("SimpleDateFormat")
    public static long dateToStamp(int year, int month, int day, int hour, int min, int sec) {
        // The text is parsed in the default time zone. SimpleDateFormat is lenient by default, so
        // single-digit fields are accepted and out-of-range values such as month 13 roll over into
        // the next year.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // If parsing fails, the exception is printed and this initial Date is kept, so the result
        // is the current time.
        Date date = new Date();
        try {
            date = simpleDateFormat.parse(year + "-" + month + "-" + day + " " + hour + ":" + min + ":" + sec);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    /**
     * 获取当前月份
     *
     * @return 月份（1-12）
     */
    public static int getMonth() {
        Calendar date = Calendar.getInstance();
        // Calendar months are zero-based, so 1 is added to give 1 to 12.
        return date.get(Calendar.MONTH) + 1;
    }

    public static int getYear() {
        // Each getter makes its own Calendar, so calling several in turn reads the clock several
        // times and the values can come from different moments.
        Calendar date = Calendar.getInstance();
        return date.get(Calendar.YEAR);
    }

    public static int getDay() {
        Calendar date = Calendar.getInstance();
        return date.get(Calendar.DAY_OF_MONTH);
    }

    public static int getSecond() {
        Calendar date = Calendar.getInstance();
        return date.get(Calendar.SECOND);
    }

    public static int getMin() {
        Calendar date = Calendar.getInstance();
        return date.get(Calendar.MINUTE);
    }

    public static int getHour() {
        Calendar date = Calendar.getInstance();
        return date.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * 返回时间制式：1 为24小时制，2 为12小时制
     */
    public static int getTimeMode(Context context) {
        int timeModel = 2;
        if (is24HourFormat(context)) {
            timeModel = 1;
        }
        return timeModel;
    }

    public static boolean is24Hour(Context context) {
        int timeType = getTimeMode(context);
        return (timeType == 1);
    }

    public static String get24Hour(int hours) {
        String hoursStr = "";

        // Values under 10 get a leading zero: 7 becomes "07".
        if (hours < 10) {
            hoursStr = "0" + hours;
        } else {
            hoursStr = hours + "";
        }

        return hoursStr;
    }

    public static String getMin(int nMin) {
        String minStr = "";
        if (nMin < 10) {
            minStr = "0" + nMin;
        } else {
            minStr = nMin + "";
        }
        return minStr;
    }

    public static String get12Hour(int hours) {

        String hoursStr = hours + "";
        // Hour 0 becomes "12", 9 becomes "09", 12 stays "12", 15 becomes "03" and 23 becomes "11".
        if (hours == 0) {
            return "12";
        } else if (hours < 12) {
            if (hours < 10) {
                hoursStr = "0" + hours;
            } else {
                hoursStr = hours + "";
            }
        } else if (hours == 12) {
            hoursStr = "" + hours;
        } else if (hours > 12) {
            hours -= 12;
            if (hours < 10) {
                hoursStr = "0" + hours;
            } else {
                hoursStr = hours + "";
            }
        }
        return hoursStr;
    }

    public static int getStartHour(int hours, int timeMode, String ampm) {
        // Conversion happens only in 12-hour mode (2); in that mode ampm must be non-null. The AM
        // marker turns 12 into 0, the PM marker adds 12 to every hour except 12 (3 becomes 15),
        // and any other string leaves the hour unchanged.
        if (timeMode == 2) {
            if (ampm.equals("上午")) {
                if (hours == 12) {
                    hours = 0;
                }
            } else if (ampm.equals("下午")) {
                if (hours != 12) {
                    hours = hours + 12;
                }
            }
        }
        return hours;
    }

    public static String get12AmPm(int pm) {
        String ampm = "";

        // Hours below 12 get the AM marker and 12 or above get the PM marker; these are the same
        // strings that getStartHour compares against.
        if (pm == 0 || pm < 12) {
            ampm = "上午";
        } else if (pm >= 12) {
            ampm = "下午";
        }

        return ampm;
    }

}
