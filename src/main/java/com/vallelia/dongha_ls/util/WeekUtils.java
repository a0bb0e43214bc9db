/*
 * Reorders weekday data by the first-day-of-week setting (0 Monday, 1 Sunday, 3 Saturday) and
 * finds week starts and weekday indexes for dates. Two orderings are involved. rotateWeekOrder and
 * getWeekNameResIds take Sunday-first arrays, while toDisplayOrder and toStorageOrder convert a
 * stored Monday-first boolean array (w0 is Monday) to and from display order. For the same
 * setting, toStorageOrder undoes toDisplayOrder. Where no first day is passed in, the setting
 * comes from AppPrefs.getFirstDayOfWeek().
 */
package com.vallelia.dongha_ls.util;

import android.content.Context;
import android.text.TextUtils;

import com.vallelia.dongha_ls.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

/**
 * 星期的一些处理
 */

public class WeekUtils {


    /***
     * 按每周开始日调整周日到周六的顺序：0 从周一开始，1 从周日开始，3 从周六开始
     */
    public static int[] rotateWeekOrder(Context context,int weekPosition, int[] b) {
        // For any weekPosition other than 0, 1 or 3, the result stays all zeros.
        int[] rotatedIds = new int[b.length];
        switch (weekPosition) {
            case 0:
                //从周一开始
                for (int i = 0; i < b.length; i++) {
                    // Monday start shifts left by one, so {Sun..Sat} becomes {Mon..Sat, Sun}.
                    if (i == b.length - 1) {
                        rotatedIds[i] = b[0];
                    } else {
                        rotatedIds[i] = b[i + 1];
                    }
                }
                break;
            case 1:
                //从周日开始
                for (int i = 0; i < b.length; i++) {
                    rotatedIds[i] = b[i];
                }
                break;
            case 3:
                //从周六开始
                for (int i = 0; i < b.length; i++) {
                    if (i == 0) {
                        // Saturday start moves the last element to the front, giving {Sat, Sun,
                        // ..., Fri}.
                        rotatedIds[i] = b[b.length-1];
                    } else {
                        rotatedIds[i] = b[i - 1];
                    }
                }
                break;
        }
        return rotatedIds;
    }

    public static int[] getWeekNameResIds(Context context, int firstDay) {
        // The array is Sunday-first, which is the input order rotateWeekOrder expects.
        int[] resIds = new int[]{R.string.week_sunday, R.string.week_monday, R.string.week_tuesday, R.string.week_wednesday,
                R.string.week_thursday, R.string.week_friday, R.string.week_saturday};
        //考虑每周 开始日
        return rotateWeekOrder(context,firstDay, resIds);
    }

    /**
     * 存储顺序 w0,w1,....,w6 转换成显示顺序
     */
    public static boolean[] toDisplayOrder(boolean[] b) {
        // The result has a fixed length of 7, so the rotating cases need b to hold seven entries;
        // any other setting returns all false.
        boolean[] rotatedIds = new boolean[7];
        int weekPosition = AppPrefs.getFirstDayOfWeek();
        switch (weekPosition) {
            case 0:
                rotatedIds = Arrays.copyOf(b, b.length);
                break;
            case 1:
                for (int i = 0; i < b.length; i++) {
                    if (i == 0) {
                        rotatedIds[i] = b[b.length - 1];
                    } else {
                        rotatedIds[i] = b[i - 1];
                    }
                }
                break;
            case 3:
                for (int i = 0; i < b.length; i++) {
                    if (i == 0) {
                        // Saturday start puts stored Saturday (b[5]) and then Sunday (b[6]) first,
                        // followed by Monday to Friday.
                        rotatedIds[i] = b[b.length - 2];
                    } else if (i == 1) {
                        rotatedIds[i] = b[b.length - 1];
                    } else {
                        rotatedIds[i] = b[i - 2];
                    }
                }
                break;
        }
        return rotatedIds;
    }

    /**
     * 显示顺序 转换成 存储顺序 w0,w1,....,w6
     */
    public static boolean[] toStorageOrder(boolean[] b) {
        boolean[] rotatedIds = new boolean[7];
        int weekPosition = AppPrefs.getFirstDayOfWeek();
        switch (weekPosition) {
            case 0:
                rotatedIds = Arrays.copyOf(b, b.length);
                break;
            case 1:
                for (int i = 0; i < b.length; i++) {
                    if (i == 0) {
                       // Display slot 0 is Sunday, so it goes back to storage slot 6, and every
                       // other slot moves down one.
                       rotatedIds[6] = b[i];
                    } else {
                        rotatedIds[i-1] = b[i];
                    }
                }
                break;
            case 3:
                for (int i = 0; i < b.length; i++) {
                    if (i == 0) {
                        // Display slots 0 and 1 (Saturday, Sunday) go back to storage slots 5 and
                        // 6.
                        rotatedIds[5] = b[i];
                    } else if (i == 1) {
                        rotatedIds[6] = b[i];
                    } else {
                        rotatedIds[i - 2] = b[i];
                    }
                }
                break;
        }
        return rotatedIds;
    }

    /**
     * 获取星期的开始日期
     * @param delay 相对本周偏移的周数
     * @param firstDay 每周开始日
     * @return 星期的开始日期
     */
    public static Date getStartDateOfWeek(int delay,int firstDay) {

        Calendar cal = Calendar.getInstance();

        // modify shifts DAY_OF_WEEK (Sunday=1 … Saturday=7) so the chosen first day maps to 1.
        int modify = 0;
        switch (firstDay) {
            case 0:
                //从周一开始
               modify = 1;
                break;
            case 1:
                //从周日开始
                modify = 0;
                break;
            case 3:
                //从周六开始
                modify = -1;
                break;
        }
        int day_of_week = cal.get(Calendar.DAY_OF_WEEK)-modify;
        // offDay is the number of days back to this week's start; for example, with Monday start
        // on a Wednesday, 4-1=3 gives -2, and on a Sunday, 0 gives 1, which becomes -6.
        int offDay = 1 - day_of_week;
        System.out.println("getStartdayThisWeek day_of_week:"+day_of_week+",offDay:"+offDay);
        if (offDay > 0) {
            offDay = offDay - 7;
        }
        // This only happens with Saturday start on a Saturday (7+1=8, offDay -7), and it keeps
        // today as the start.
        if(offDay <=-7){
            offDay = 0;
        }
        System.out.println("getStartdayThisWeek 往前推....:"+day_of_week+",offDay....:"+offDay);

        // delay moves whole weeks (for example, -1 gives last week's start); the time of day is
        // kept from now.
        cal.add(Calendar.DAY_OF_MONTH, offDay+(delay)*7);
        Date m = cal.getTime();

        return m;
    }

    /**
     * 某个日期处于本周的第几天索引
     * @param dateText 日期文本，格式为 年-月-日，为空时取当前日期
     */
    public static int getDayOfWeekIndex(String dateText){
        Date date=null;
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Empty text means today.
            date = TextUtils.isEmpty(dateText) ? new Date() : sdf.parse(dateText);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar=Calendar.getInstance();
        calendar.setTime(date);
        //获取星期中的某天。周日对应1，周一对应2，……，周六对应7
        int checkDay = calendar.get(Calendar.DAY_OF_WEEK);

        // With Sunday start, the index runs from Sunday 0 to Saturday 6.
        int currentDay = checkDay - 1;//周日是0，周一是1，周六是6

        switch (AppPrefs.getFirstDayOfWeek()) {
            case 0:
                // With Monday start, (checkDay+5)%7 maps Monday (2) to 0 and Sunday (1) to 6; with
                // Saturday start, checkDay%7 maps Saturday (7) to 0 and Friday (6) to 6. Any other
                // setting keeps the Sunday-based index.
                currentDay = (checkDay + 5) % 7;
                break;
            case 3:
                currentDay = checkDay % 7;
                break;
        }

        return currentDay;
    }

    /**
     * 某一天是周几，转换成星期文本的资源id
     */
    public static int getDayNameResId(String bindDate) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();

        try {
            Date parseDate = format.parse(bindDate);
            // If parsing fails, the calendar keeps the current date, so today's weekday name is
            // returned.
            c.setTime(parseDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //第几天(从周日开始,1 - 7)，减1对应数组下标

        int[] weeks = new int[]{ R.string.sunday
                 , R.string.monday
                 , R.string.tuesday
                 , R.string.wednesday
                 , R.string.thursday
                 , R.string.friday
                 , R.string.saturday};
        int index = c.get(Calendar.DAY_OF_WEEK) - 1;
        // DAY_OF_WEEK is 1-7, so index is already 0-6; this only clamps from below.
        if (index < 0) {
            index = 0;
        }
        return weeks[index];
    }
}
