/*
 * Callback that receives the newly current LocalDate.
 */
package com.vallelia.dongha_ls.modules.home.views.ncalendar.listener;

import org.joda.time.LocalDate;

public interface DateChangeListener {
    void onDateChanged(LocalDate date);
}
