package com.vallelia.dongha_ls.modules.home.views.ncalendar.calendar;

import com.vallelia.dongha_ls.modules.home.views.ncalendar.utils.CalendarAttrs;

/**
 * What a day drawer needs from its calendar: the attributes to paint with and a way to redraw.
 */
public interface CalendarConfig {

    CalendarAttrs getAttrs();

    /** Redraws every page that is showing. */
    void refresh();
}
