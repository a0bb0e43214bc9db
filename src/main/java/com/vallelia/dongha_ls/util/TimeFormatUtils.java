/*
 * Turns raw numbers into display strings. Seconds become hh:mm or hh:mm:ss, meters become
 * kilometers, decimal feet become feet and inches, and m/s speeds become km/h or miles per hour.
 * Rounding goes through DecimalFormat with a "0.0" or "0.00" pattern. Several methods call
 * Locale.setDefault(Locale.CHINA) first, so the decimal separator is "." and parseFloatOrZero can
 * read the text back; this changes the default locale for the whole process.
 */
package com.vallelia.dongha_ls.util;

import com.vallelia.library.utils.NumberUtils;
import com.vallelia.library.utils.UnitUtils;

import java.text.DecimalFormat;
import java.util.Locale;

public class TimeFormatUtils {



    /**
     * 秒数转 时:分 字符串
     */
    public static String formatDuration(int second) {
        StringBuffer stringBuffer = new StringBuffer();

        // Under an hour, the hour field is 00 and the minutes are second/60 with leftover seconds
        // dropped; for example, 125 s gives "00:02".
        if (second < 3600) {
            stringBuffer.append(String.format("%1$02d:", 0));
            stringBuffer.append(String.format("%1$02d", second / 60));
        } else {
            // For example, 3725 s is 62 minutes, which is hour 1 and minutes 2, giving "01:02".
            int totalMinutes = second / 60;
            int hour = totalMinutes / 60;
            int minutes = totalMinutes - (hour * 60);
            stringBuffer.append(String.format("%1$02d:", hour));
            stringBuffer.append(String.format("%1$02d", minutes));
        }

        return stringBuffer.toString();
    }

    /**
     * 米转换成km格式，保留2位小数
     */
    public static String formatDistanceKm(int distance) {
        // For example, 1234 m is 1.234 km, shown as "1.23".
        return formatFloat(distance * 1.0f / 1000, 2);
    }

    public static float metersToKm(int distance) {
        float distF = (distance * 1.0f / 1000);
        // Rounds through formatted text, so the float returned is the parsed two-decimal value.
        distF = roundFloat(distF, 2);
        return distF;
    }

    /**
     * 格式化英制英尺、英寸显示《5'0"》
     */
    public static String formatFeetInches(int feet,int inch) {
        StringBuilder builder = new StringBuilder();
        builder.append(feet).append("\'").append(inch).append("\"");
        return builder.toString();
    }

    /**
     * 整数部分为英尺，小数部分乘以60取整后为英寸
     * @param feetInfo 《5.12》这种格式
     */
    public static String formatFeetInchesValue(float feetInfo) {
        int feetValue = (int) feetInfo;
        // The fraction is taken from the float's text, so 5.12 gives "12", read as 0.12; times 60
        // and truncated that is 7, giving 5'7".
        String[] split = String.valueOf(feetInfo).split("\\.");
        int inchValue = 0;//英寸
        if (split.length >= 2) {
            float tempInch = NumberUtils.parseFloatOrZero("0." + split[1]);
            inchValue = (int) (tempInch * 60);
        }

        return TimeFormatUtils.formatFeetInches(feetValue,inchValue);
    }

    /**
     * Same as the float form, for a value held as text; blank text counts as 0.
     */
    public static String formatFeetInchesValue(String feetInfo) {
        return formatFeetInchesValue(NumberUtils.parseFloatOrZero(feetInfo));
    }

    /**
     * 得到速度公里，无单位
     * @param speedString 对应m/s(米每秒)
     */
    public static String formatSpeedString(String speedString) {
        float speed = NumberUtils.parseFloatOrZero(speedString);

        return formatSpeedKmh(speed);
    }
    public static String formatSpeedKmh(float speed) {
        Locale.setDefault(Locale.CHINA);
        DecimalFormat decimalFormat = new DecimalFormat("0.00");

        // Dividing by 1000 and then by 1/3600 equals multiplying by 3.6, which turns m/s into
        // km/h; for example, 2.5 m/s gives "9.00".
        String strSpeed = decimalFormat.format(speed / 1000f / (1 / 3600f));
        return strSpeed;
    }
    /**
     * 得到速度英里，无单位
     * @param speedString 对应m/s(米每秒)
     */
    public static String formatSpeedUnitString(String speedString) {
        float speed = NumberUtils.parseFloatOrZero(speedString);

        Locale.setDefault(Locale.CHINA);
        DecimalFormat decimalFormat = new DecimalFormat("0.00");

        // Converts m/s to km/h as speed×3600/1000, then to miles through UnitUtils.kmToMileAlt.
        String strSpeed = decimalFormat.format(UnitUtils.kmToMileAlt((speed*3600/1000f)));
        return strSpeed;
    }

    /**
     * 将秒转化为 时:分:秒
     */
    public static String formatElapsedTime(long seconds) {
        StringBuffer format = new StringBuffer();


        //时
        int hours = (int) (seconds / (60*60));
        //不足一小时的秒数
        int sMins = (int) (seconds % (60*60));

        // Hours are padded to two digits; 100 or more hours print in full, for example "123:".
        if (hours > 0 && hours < 10) {
            format.append("0" + hours + ":");
        } else if (hours >= 10) {
            format.append(hours + ":");
        } else {
            format.append("00:");
        }

        // A whole number of hours returns early with "00:00" after the hour field.
        if (sMins == 0) {
            format.append("00:00");
            return format.toString();
        }

        int minutes = sMins / 60; // get minutes
        int ss = sMins % 60; // get second

        if (minutes > 0 && minutes < 10) {
            format.append("0" + minutes + ":");
        } else if (minutes >= 10) {
            format.append(minutes + ":");
        } else {
            format.append("00:");
        }

        if (ss == 0) {
            format.append("00");
            return format.toString();
        }


        if (ss > 0 && ss < 10) {
            format.append("0" + ss);
        } else {
            format.append(ss);
        }
        return format.toString();
    }


    public static float roundFloat(float value, int unit) {
        //保留1位或2位小数
        DecimalFormat decimalFormat = null;
        Locale.setDefault(Locale.CHINA);
        // A unit other than 1 or 2 returns the value unrounded.
        if (unit == 1) {
            decimalFormat = new DecimalFormat("0.0");
            String s = decimalFormat.format(value);
            return NumberUtils.parseFloatOrZero(s);
        } else if (unit == 2) {
            decimalFormat = new DecimalFormat("0.00");
            String s = decimalFormat.format(value);
            return NumberUtils.parseFloatOrZero(s);
        }
        return value;
    }

    public static String formatFloat(float value, int unit) {
        //保留1位或2位小数
        DecimalFormat decimalFormat = null;
        Locale.setDefault(Locale.CHINA);
        if (unit == 1) {
            decimalFormat = new DecimalFormat("0.0");
            String s = decimalFormat.format(value);
            return s;
        } else if (unit == 2) {
            decimalFormat = new DecimalFormat("0.00");
            String s = decimalFormat.format(value);
            return s;
        }
        // Other units give Java's float text; for example, 1.5f gives "1.5".
        return value + "";
    }
    /**
     * @param unit 0取整,1保留1位小数,2保留2位小数
     */
    public static String roundString(String value, int unit) {
        // For unit 0, Math.round on a float gives an int, so "2.6" becomes "3"; any other unit
        // returns the input text unparsed.
        if (unit == 1) {
            return String.valueOf(NumberUtils.roundTo1Decimal(NumberUtils.parseFloatOrZero(value)));
        } else if (unit == 2) {
            return String.valueOf(NumberUtils.roundTo2Decimals(NumberUtils.parseFloatOrZero(value)));
        } else if (unit == 0) {
            return String.valueOf(Math.round(NumberUtils.parseFloatOrZero(value)));
        }
        return value;
    }


}
