/*
 * Month pages: each position becomes the month that lies (position minus currentPosition) months
 * from the pivot date. Its grid of dates is built by DateUtils using the configured first day of
 * the week.
 */
package com.vallelia.dongha_ls.modules.home.views.ncalendar.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.vallelia.dongha_ls.modules.home.views.ncalendar.utils.DateUtils;
import com.vallelia.dongha_ls.modules.home.views.ncalendar.view.CalendarView;
import com.vallelia.dongha_ls.modules.home.views.ncalendar.view.MonthView;

import java.util.List;

import org.joda.time.LocalDate;

public class MonthPagerAdapter extends CalendarPagerAdapter {

    public MonthPagerAdapter(Context context, LocalDate startRange,
                             LocalDate endRange, LocalDate pivotDate, int firstDayOfWeek) {
        super(context, startRange, endRange, pivotDate, firstDayOfWeek);
    }

    @Override
    protected CalendarView createPageView(ViewGroup container, int position) {
        // For example, with currentPosition 5, position 3 shows the month two months before the
        // pivot.
        LocalDate date = pivotDate.plusMonths(position - currentPosition);
        List<LocalDate> dates = DateUtils.getMonthDates(date, firstDayOfWeek);
        MonthView monthView = new MonthView(context, container, date, dates);
        return monthView;
    }

    @Override
    protected int countPages(LocalDate startRange, LocalDate endRange, int firstDayOfWeek) {
        // The page count and the pivot position come from the number of months between the two
        // dates.
        return DateUtils.countMonths(startRange, endRange);
    }
}
