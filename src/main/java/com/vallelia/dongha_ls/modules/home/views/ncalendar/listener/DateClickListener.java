package com.vallelia.dongha_ls.modules.home.views.ncalendar.listener;

import com.vallelia.dongha_ls.modules.home.views.ncalendar.calendar.BaseCalendar;

import org.joda.time.LocalDate;

/**
 * isClick tells a manual tap from a programmatic selection. Year and month are those of the
 * displayed page.
 */
public interface DateClickListener {
    /**
     * 选择日期
     *
     * @param calendar     日历控件
     * @param currentYear  当前日历显示的年
     * @param currentMonth 当前日历显示的月
     * @param date         选择的日期
     * @param isClick      是否手动点击
     */
    void onDateClick(BaseCalendar calendar, int currentYear, int currentMonth, LocalDate date, boolean isClick);
}
