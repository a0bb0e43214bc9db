package com.vallelia.dongha_ls.modules.home.views.ncalendar.view;

import android.content.Context;
import android.view.ViewGroup;

import org.joda.time.LocalDate;

import java.util.List;

/**
 * Week page: one row of seven days, all of them drawn as days of the page.
 */
public class WeekView extends CalendarView {

    public WeekView(Context context, ViewGroup container, LocalDate initialDate, List<LocalDate> dates) {
        super(context, container, initialDate, dates);
    }

    @Override
    protected boolean isCurrentPeriod(LocalDate date) {
        return true;
    }
}
