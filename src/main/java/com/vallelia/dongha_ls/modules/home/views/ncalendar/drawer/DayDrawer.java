/*
 * Drawing contract for one day cell. There is one method per cell state, and each method receives
 * the cell's rectangle, its date and, except for empty days, the list of selected dates.
 */
package com.vallelia.dongha_ls.modules.home.views.ncalendar.drawer;

import android.graphics.Canvas;
import android.graphics.RectF;

import java.util.List;

import org.joda.time.LocalDate;

public interface DayDrawer {

    /**
     * Empty cells get no selection list, so they cannot be drawn as selected.
     */
    void drawEmptyDay(Canvas canvas, RectF rect, LocalDate date);

    void drawSelectedDay(Canvas canvas, RectF rect, LocalDate date, List<LocalDate> selectedList);

    void drawCurrentMonthDay(Canvas canvas, RectF rect, LocalDate date, List<LocalDate> selectedList);

    void drawDisabledDay(Canvas canvas, RectF rect, LocalDate date, List<LocalDate> selectedList);

}
