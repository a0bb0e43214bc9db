/*
 * Callback that receives the calendar's new CalendarState when a change is reported.
 */
package com.vallelia.dongha_ls.modules.home.views.ncalendar.listener;

import com.vallelia.dongha_ls.modules.home.views.ncalendar.enumeration.CalendarState;

public interface CalendarStateListener {
    void onStateChanged(CalendarState calendarState);
}
