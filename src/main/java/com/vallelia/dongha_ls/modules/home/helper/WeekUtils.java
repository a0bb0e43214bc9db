/*
 * Week arithmetic for dates. getWeekStart steps a date back to the first day of its week for weeks
 * that start on Sunday, Monday or Saturday, keeping the time of day. getDaysBetween counts whole
 * days between two dates. getWeeksSince combines them with the stored first-day preference to
 * count weeks from a date to the end of the current week.
 */
package com.vallelia.dongha_ls.modules.home.helper;

import com.vallelia.dongha_ls.util.AppPrefs;
import com.vallelia.library.utils.DateUtils;
import com.vallelia.library.utils.Logger;

import java.util.Calendar;
import java.util.Date;

public class WeekUtils {

    /**
     * 获取一个日期所在周的开使日期，如果是周一开始，则为周一。
     */
    public static Date getWeekStart(Date date, int firstDayOfWeek) {
        Calendar cal = Calendar.getInstance();
        try {
            // setFirstDayOfWeek does not change DAY_OF_WEEK values (Sunday 1 to Saturday 7), so
            // the offset below is worked out by hand.
            cal.setFirstDayOfWeek(firstDayOfWeek);
            cal.setTime(date);
            int w = cal.get(Calendar.DAY_OF_WEEK) ;
            Logger.logInfo(
                    "DAY_OF_WEEK=" +w
            );
            int offset = 0;
            if(firstDayOfWeek==Calendar.SUNDAY){
                if(w!=Calendar.SUNDAY){
                    // Sunday start: Wednesday (4) gives offset -3.
                    offset = -(w - 1);
                }else{
                    offset = 0;
                }
            }else if(firstDayOfWeek==Calendar.MONDAY){
                if(w!=Calendar.MONDAY){
                    if(w==Calendar.SUNDAY){
                        offset = -6;
                    }else{
                        // Monday start: Wednesday (4) gives 2 - 4 = -2; Sunday steps back six
                        // days.
                        offset = Calendar.MONDAY - w;
                    }
                }else{
                    offset = 0;
                }
            }else if(firstDayOfWeek==Calendar.SATURDAY){
                if(w!=Calendar.SATURDAY){
                    // Saturday start: stepping back DAY_OF_WEEK days lands on Saturday; Wednesday
                    // (4) gives -4, and Sunday (1) gives -1.
                    offset = - (cal.get(Calendar.DAY_OF_WEEK) );
                }else{
                    offset = 0;
                }
            }
            // For any other first day the offset stays 0 and the date comes back unchanged.
            cal.add(Calendar.DAY_OF_WEEK, offset);
        } catch(Exception e) {
            // If setTime fails, for example on a null date, the calendar still holds the current
            // time, and that time is returned.
            e.printStackTrace();
        }
        return cal.getTime();
    }

    public static int getDaysBetween(Date date1, Date date2) {
        if(date1 == null || date2 == null) {
            // -5 marks a null argument and is not a real day count.
            return -5;
        }

        long millsecondInterval = date2.getTime() - date1.getTime();

        // 86,400,000 fits in an int; the division truncates toward zero, so 6 days 23 hours counts
        // as 6.
        int days = (int)(millsecondInterval / (1000 * 3600 * 24));

        Logger.logInfo("getDaysBetweenDate=" +  DateUtils.formatDateText(date1) + " - " + DateUtils.formatDateText(date2) + "  "+days);

        return days;
    }

    /**
     * 已经过去的周数
     */
    public static int getWeeksSince(Date date) {
        int firstDayOfWeek = AppPrefs.getFirstDayOfWeek();
        Calendar currentCalendar = Calendar.getInstance();
        // Preference values: 1 means Sunday, 3 means Saturday, 0 means Monday; any other value
        // gives 0 weeks.
        if(firstDayOfWeek == 1) {
            currentCalendar.setFirstDayOfWeek(Calendar.SUNDAY);
            Date startDate =  getWeekStart(date, Calendar.SUNDAY);
            Date currentDate = getWeekStart(currentCalendar.getTime(), Calendar.SUNDAY);
            currentCalendar.setTime(currentDate);

            // Counts up to the last day of the current week; if the date's week starts on the 1st
            // and the current week starts on the 15th, the end is the 21st, and 20 days / 7 = 2.
            currentCalendar.add(Calendar.DATE, 6);
            return getDaysBetween(startDate, currentCalendar.getTime()) / 7;
        } else if(firstDayOfWeek == 3) {
            currentCalendar.setFirstDayOfWeek(Calendar.SATURDAY);
            Date startDate =  getWeekStart(date, Calendar.SATURDAY);
            Date currentDate = getWeekStart(currentCalendar.getTime(), Calendar.SATURDAY);
            currentCalendar.setTime(currentDate);

            currentCalendar.add(Calendar.DATE, 6);
            return getDaysBetween(startDate, currentCalendar.getTime()) / 7;
        } else if(firstDayOfWeek == 0) {
            currentCalendar.setFirstDayOfWeek(Calendar.MONDAY);
            Date startDate =  getWeekStart(date, Calendar.MONDAY);
            Date currentDate = getWeekStart(currentCalendar.getTime(), Calendar.MONDAY);
            currentCalendar.setTime(currentDate);
            currentCalendar.add(Calendar.DATE, 6);
            return getDaysBetween(startDate, currentCalendar.getTime()) / 7;
        } else {
            return 0;
        }
    }
}
