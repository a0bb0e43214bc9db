/*
 * Reports whether a string holds at least one ASCII digit or letter anywhere in it: find() stops
 * at the first hit, so "+-a-" gives true and "" gives false.
 */
package com.vallelia.library.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AlphaNumUtils {

    /**
     * 是否含有字母或数字，数字和大小写不区分
     *
     * @param sequence 要检测的字符串
     * @return 是否包含字母或数字
     */
    public static boolean hasAlphanumeric(String sequence) {
        String regex = "[0-9]|[a-z]|[A-Z]";

        Pattern p = Pattern.compile(regex, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
        Matcher matcher = p.matcher(sequence);
        return matcher.find();
    }
}
