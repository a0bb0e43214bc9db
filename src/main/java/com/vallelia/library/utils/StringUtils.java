/*
 * String helpers for null-like checks, trimming trailing zeros from decimal text, building two-
 * and four-part text with two font sizes, and validating phone numbers, e-mail addresses and
 * passwords by regular expression. The text builders and trimTrailingZeros use isNotBlankOrNull to
 * decide whether a piece counts as present.
 */
package com.vallelia.library.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    /**
     * False for null, "" and the literal text null in any case; whitespace-only strings count as
     * present, so " " gives true.
     */
    public static boolean isNotBlankOrNull(String string) {
        boolean result = false;

        if (TextUtils.isEmpty(string)) {
            return result;
        }

        result = !"null".equalsIgnoreCase(string);
        return result;
    }

    /**
     * Same as isNotBlankOrNull.
     */
    public static boolean isNotEmpty(String string) {
        return isNotBlankOrNull(string);
    }

    /**
     * Removes zeros after the decimal point in a limited way: "12.00" gives "12", "12.50" gives
     * "12.5" and "12.0" gives "12". "12.500" gives "12.50", because only one character is dropped.
     * Text without a dot is returned unchanged, and null, empty or "null" gives "".
     */
    public static String trimTrailingZeros(String string) {
        String ans;

        if (isNotBlankOrNull(string)) {
            ans = string;
            String a[] = string.split("\\.");
            if (a.length == 1) {
                return string;
            }
            if (a[1].equals("00")) {
                ans = a[0];
            } else {
                if (a[1].endsWith("0")) {
                    ans = string.substring(0, string.length() - 1);
                    if (ans.endsWith(".")) {
                        ans = ans.substring(0, ans.length() - 1);
                    }
                }
            }
        } else {
            ans = "";
        }

        return ans;
    }

    /**
     * 将4个字符串拼接为一个字符串，并设置对应的尺寸
     *
     * @param string1
     * @param string2
     * @param string3
     * @param string4
     * @param integer1
     * @param integer2
     * @return
     */
    public static Spannable buildFourPartSpannable(String string1, String string2, String string3, String string4,
                                                   int integer1, int integer2) {
        // Parts 1 and 3 get size integer1 and parts 2 and 4 get integer2, in pixels as
        // AbsoluteSizeSpan(int) uses. Offsets are cumulative lengths: "12", "h", "30", "m" gives
        // [0,2) and [3,5) at integer1, and [2,3) and [5,6) at integer2.
        Spannable spannable = new SpannableString(string1 + string2 + string3 + string4);
        spannable.setSpan(new AbsoluteSizeSpan(integer1), 0, string1.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(integer1), (string1 + string2).length(), (string1 + string2 +
                string3).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        spannable.setSpan(new AbsoluteSizeSpan(integer2), string1.length(), (string1 + string2).length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(integer2), (string1 + string2 + string3).length(), (string1 +
                string2 + string3 + string4).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * 将两个字符串拼接为一个字符串,并按照设置的样式来设置
     *
     * @param string1
     * @param string2
     * @param integer1
     * @param integer2
     * @return
     */
    public static Spannable buildTwoPartSpannable(String string1, String string2, int integer1, int integer2) {
        Spannable spannable;
        // string2 is only appended when isNotBlankOrNull accepts it, so "" or "null" leaves just
        // string1 at size integer1.
        if (isNotBlankOrNull(string2)) {
            spannable = new SpannableString(string1 + string2);
            spannable.setSpan(new AbsoluteSizeSpan(integer2), string1.length(), string1.length() + string2.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannable = new SpannableString(string1);
        }
        spannable.setSpan(new AbsoluteSizeSpan(integer1), 0, string1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * 获取版本字符串
     *
     * @param version
     * @return
     */
    public static String versionText(int version) {
        return "V" + version;
    }


    /**
     * StringBuffer appends null as the text null, so concat(null, "a") gives "nulla".
     */
    public static String concat(String first, String second) {
        StringBuffer sb = new StringBuffer();
        sb.append(first).append(second);
        return sb.toString();
    }

    public static String getStringRes(Context context, int resId) {
        return context.getResources().getString(resId);
    }


    public static boolean isChinaPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        String regExp = "^1\\d{10}$";
        return Pattern.matches(regExp, phone);
    }

    /**
     * countryCode must not be null. "+86" requires 11 digits starting with 1, and any other code
     * requires 8 or more digits; no spaces, dashes or plus sign are accepted in phone.
     */
    public static boolean isValidPhone(String countryCode, String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        String regExp = "^[0-9]{8,}$";
        if (countryCode.equals("+86")) {
            regExp = "^1\\d{10}$";
        }
        return Pattern.matches(regExp, phone);
    }

    /**
     * Description：判断是否是邮箱
     */
    public static boolean isEmail(String strEmail) {
        if (strEmail == null) {
            return false;
        }
        String pattern = "[a-zA-Z0-9][a-zA-Z0-9_\\-\\.]*@(?:[a-zA-Z0-9\\-]+\\.)+[a-zA-Z]+";

        // 编译正则表达式
        Pattern reg = Pattern.compile(pattern);
        Matcher matcher = reg.matcher(strEmail);
        return matcher.matches();
    }

    /**
     * 数字密码 or 数字+英文密码 or 英文密码，长度6到20位
     *
     * @param password
     * @return
     */
    public static boolean isValidPassword(final String password) {
        if (TextUtils.isEmpty(password)) {
            return false;
        }
        // Only ASCII letters and digits, 6 to 20 of them: "abc123" passes, while "abc12" and "abc
        // 123" fail.
        String regex = "^[0-9A-Za-z]{6,20}$";
        return password.matches(regex);
    }
}
