/*
 * Callback for multi-selection. It receives the calendar, the year and month shown, the dates now
 * selected and the dates now unselected.
 */
package com.vallelia.dongha_ls.modules.home.views.ncalendar.listener;

import com.vallelia.dongha_ls.modules.home.views.ncalendar.calendar.BaseCalendar;

import java.util.List;

import org.joda.time.LocalDate;

public interface MultiDateSelectListener {
    void onDatesSelected(BaseCalendar calendar, int currentYear, int currentMonth,
                         List<LocalDate> selectedList, List<LocalDate> unSelectedList);
}
