/*
 * Callback fired when the calendar changes page. It receives the calendar, the page's current date
 * and the selected dates.
 */
package com.vallelia.dongha_ls.modules.home.views.ncalendar.listener;

import com.vallelia.dongha_ls.modules.home.views.ncalendar.calendar.BaseCalendar;

import java.util.List;

import org.joda.time.LocalDate;

public interface PageChangeListener {
    void onPageChanged(BaseCalendar calendar, LocalDate currentDate, List<LocalDate> selectedList);
}
