package com.vallelia.dongha_ls.modules.home.views.ncalendar.view;

import android.content.Context;
import android.view.ViewGroup;

import org.joda.time.LocalDate;

import java.util.List;

/**
 * Month page: six weeks around one month; days of the neighbouring months are drawn faint.
 */
public class MonthView extends CalendarView {

    public MonthView(Context context, ViewGroup container, LocalDate initialDate, List<LocalDate> dates) {
        super(context, container, initialDate, dates);
    }

    @Override
    protected boolean isCurrentPeriod(LocalDate date) {
        return date.getYear() == initialDate.getYear() && date.getMonthOfYear() == initialDate.getMonthOfYear();
    }
}
