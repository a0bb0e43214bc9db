/*
 * Week pages: each position becomes the week that lies (position minus currentPosition) weeks from
 * the pivot date. DateUtils lists that week's dates using the configured first day of the week.
 */
package com.vallelia.dongha_ls.modules.home.views.ncalendar.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.vallelia.dongha_ls.modules.home.views.ncalendar.utils.DateUtils;
import com.vallelia.dongha_ls.modules.home.views.ncalendar.view.CalendarView;
import com.vallelia.dongha_ls.modules.home.views.ncalendar.view.WeekView;

import java.util.List;

import org.joda.time.LocalDate;

public class WeekPagerAdapter extends CalendarPagerAdapter {

    public WeekPagerAdapter(Context context, LocalDate startRange, LocalDate endRange,
                            LocalDate pivotDate, int firstDayOfWeek) {
        super(context, startRange, endRange, pivotDate, firstDayOfWeek);
    }

    @Override
    protected CalendarView createPageView(ViewGroup container, int position) {
        // Offsets are in whole weeks. For example, with currentPosition 4, position 6 is 14 days
        // after the pivot.
        LocalDate date = pivotDate.plusDays((position - currentPosition) * 7);
        List<LocalDate> dates = DateUtils.getWeekDates(date, firstDayOfWeek);
        WeekView weekView = new WeekView(context, container, date, dates);
        return weekView;
    }

    @Override
    protected int countPages(LocalDate startRange, LocalDate endRange, int firstDayOfWeek) {
        // The week count depends on firstDayOfWeek because week boundaries move with it.
        return DateUtils.countWeeks(startRange, endRange, firstDayOfWeek);
    }
}
