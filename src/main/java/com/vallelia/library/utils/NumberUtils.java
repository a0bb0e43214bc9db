/*
 * Converts strings to numbers, returning fallbacks instead of throwing, and rounds floats to one
 * or two decimals with banker's rounding.
 */
package com.vallelia.library.utils;

import java.math.BigDecimal;

public class NumberUtils {

    /**
     * 保留两位小数
     *
     * @param number 小数
     * @return number
     */
    public static float roundTo2Decimals(float number) {
        // BigDecimal(float) takes the float's exact binary value, and HALF_EVEN sends ties to the
        // even digit: 0.125f gives 0.12 and 0.375f gives 0.38. NaN or infinity makes the
        // constructor throw NumberFormatException.
        BigDecimal bigDecimal = new BigDecimal(number);
        BigDecimal retBig = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_EVEN);
        return retBig.floatValue();
    }

    /**
     * 保留 1位小数
     *
     * @param res 小数
     */
    public static float roundTo1Decimal(float res) {
        // Same rounding at one decimal: 0.25f gives 0.2, and 0.75f gives 0.8.
        BigDecimal bg = new BigDecimal(res);
        BigDecimal big = bg.setScale(1, BigDecimal.ROUND_HALF_EVEN);
        return big.floatValue();
    }

    public static Integer parseIntOrZero(String intStr) {
        return parseIntOrDefault(intStr, 0);
    }

    public static Integer parseIntOrDefault(String intStr, int defaultVal) {
        // null or empty gives defaultVal. Any parse failure, such as "3.0", " 5" or an
        // out-of-range value, also gives defaultVal after the stack trace is printed.
        if (intStr == null || intStr.equals(""))
            return defaultVal;
        Integer result = null;
        try {
            result = Integer.parseInt(intStr);
        } catch (Exception e) {
            e.printStackTrace();
            result = defaultVal;
        }
        return result;
    }

    public static Long parseLongOrZero(String longStr) {
        if (longStr == null || longStr.equals(""))
            return 0L;
        Long result = 0L;
        try {
            result = Long.parseLong(longStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static float parseFloatOrZero(String floatStr) {
        float result = 0;
        if (floatStr == null || floatStr.equals(""))
            return result;

        // Every comma becomes a dot, so "3,5" parses as 3.5; a failure prints the stack trace and
        // returns 0.
        if (floatStr.contains(",")) floatStr = floatStr.replaceAll(",", ".");
        try {
            result = Float.parseFloat(floatStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static Integer parseInt(String intStr) {
        return parseIntOrZero(intStr);
    }
}
