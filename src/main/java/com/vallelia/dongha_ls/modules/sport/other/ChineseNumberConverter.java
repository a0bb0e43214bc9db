/*
 * Turns an int into a string of ASCII digits joined by Chinese place-unit characters, so 12345
 * becomes "1万2千3百4十5". toChinese reverses the decimal digits and cuts them into groups of four,
 * starting from the ones place. groupToChinese renders each group and adds its 万 or 亿 suffix, and
 * toChinese prepends the result.
 */
package com.vallelia.dongha_ls.modules.sport.other;

import com.vallelia.library.utils.NumberUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class ChineseNumberConverter {
    private static Map<Integer, String> digitNames = new HashMap<>();
    private static Map<Integer, String> unitNames = new HashMap<>();

    static {
        digitNames.put(0,"0");digitNames.put(1,"1");digitNames.put(2,"2");
        digitNames.put(3,"3");digitNames.put(4,"4");digitNames.put(5,"5");
        digitNames.put(6,"6");digitNames.put(7,"7");digitNames.put(8,"8");
        digitNames.put(9,"9");

        unitNames.put(1,"");   unitNames.put(2,"十");   unitNames.put(3,"百");
        unitNames.put(4,"千"); unitNames.put(5,"万");
    }

    public static String toChinese(int digit) {
        // After reversing, the ones digit sits at index 0, so a digit's index within its group
        // picks the unit.
        char[] reversed = reverse((digit+"").toCharArray());
        String result = "";
        for (int i = 0; i < reversed.length; i += 4) {
            char[] splitUp = Arrays.copyOfRange(reversed, i,
                    i + 4 < reversed.length ? i + 4 : reversed.length);
            // (i + 1) / 4 maps offsets 0, 4 and 8 to levels 0, 1 and 2; an int has at most ten
            // digits, so no higher level occurs.
            String chinese = groupToChinese(splitUp, (i + 1) / 4);
            result = chinese + result;
        }
        return result;
    }
    private static char[] reverse(char[] digits) {
        char[] reversed = new char[digits.length];
        for (int i = digits.length - 1, j = 0; i >= 0 && j < digits.length; i--, j++)
            reversed[j] = digits[i];
        return reversed;
    }
    private static String groupToChinese(char[] group, int level) {
        StringBuffer sb = new StringBuffer();
        for (int i = group.length - 1; i >= 0; i--) {
            // A zero is written only when the next lower digit is nonzero: 1005 (group 5,0,0,1)
            // gives "1千05", and input 0 gives an empty string.
            if (group[i] == '0') {
                if (i != 0 && group[i-1] != '0')
                    sb.append(digitNames.get(NumberUtils.parseIntOrZero(""+group[i])));
            } else {
                sb.append(digitNames.get(NumberUtils.parseIntOrZero(""+group[i])));
                // Key i + 1 yields "", 十, 百 or 千 for positions 0 to 3.
                sb.append(unitNames.get(i + 1));
            }
        }
        // A group of all zeros leaves sb empty and gets no suffix, so 100000000 becomes "1亿".
        if (level != 0 && sb.length() > 0) {
            if (level == 1)
                sb.append("万");
            else if (level == 2)
                sb.append("亿");
        }

        return sb.toString();
    }
}
