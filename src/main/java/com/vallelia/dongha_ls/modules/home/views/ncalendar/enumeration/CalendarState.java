package com.vallelia.dongha_ls.modules.home.views.ncalendar.enumeration;

/**
 * Whether the calendar shows a whole month or is collapsed to one week.
 */
public enum CalendarState {
    MONTH, WEEK
}
