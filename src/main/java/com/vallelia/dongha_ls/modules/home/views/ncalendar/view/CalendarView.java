/*
 * Base of a calendar page: it lays out its date list in rows of seven, each row as tall as the
 * owning BaseCalendar's row height. onDraw asks the calendar for its day drawer, selection and
 * range, and chooses a drawer method for each cell. A GestureDetector turns single taps into a
 * date through the same grid math and passes available dates to the calendar. Subclasses decide
 * only which dates belong to the page's own period.
 */
package com.vallelia.dongha_ls.modules.home.views.ncalendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.vallelia.dongha_ls.modules.home.views.ncalendar.calendar.BaseCalendar;
import com.vallelia.dongha_ls.modules.home.views.ncalendar.drawer.DayDrawer;

import org.joda.time.LocalDate;

import java.util.List;

/**
 * One calendar page: its dates in rows of seven, each cell painted by the calendar's day drawer
 * according to the day's kind. A tap on a day inside the date range is passed to the calendar.
 */
public abstract class CalendarView extends View {

    protected final BaseCalendar calendar;
    /** The date the page was built around; it decides the page's month. */
    protected final LocalDate initialDate;
    protected final List<LocalDate> dates;
    private final RectF cellRect = new RectF();
    private final GestureDetector gestureDetector;

    protected CalendarView(Context context, ViewGroup container, LocalDate initialDate, List<LocalDate> dates) {
        super(context);
        // The container must be a BaseCalendar; any other ViewGroup makes this cast fail.
        this.calendar = (BaseCalendar) container;
        this.initialDate = initialDate;
        this.dates = dates;
        // onDown returns true so the detector keeps getting the gesture and can report the tap.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                LocalDate date = dateAt(e.getX(), e.getY());
                if (date != null && calendar.isAvailable(date)) {
                    calendar.onDateTapped(date);
                }
                return true;
            }
        });
    }

    /** Whether date belongs to this page's own month or week (others are drawn faint). */
    protected abstract boolean isCurrentPeriod(LocalDate date);

    private int rows() {
        // 42 dates give 6 rows and 7 give 1; an empty list still measures one row.
        return Math.max(1, dates.size() / 7);
    }

    private LocalDate dateAt(float x, float y) {
        // Cells are width / 7 wide and one calendar row high. For example, 700 px wide with 88 px
        // rows: a tap at (250, 90) is column 2, row 1, index 9.
        int column = (int) (x / (getWidth() / 7f));
        int row = (int) (y / calendar.getRowHeight());
        int index = row * 7 + column;
        // Taps past the last row or outside the columns map to no date.
        if (column < 0 || column > 6 || row < 0 || index >= dates.size()) {
            return null;
        }
        return dates.get(index);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height always comes from the row count, whatever the parent offers; the width follows
        // the measure spec.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                rows() * calendar.getRowHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        DayDrawer drawer = calendar.getDayDrawer();
        List<LocalDate> selected = calendar.getSelectedDates();
        // Today is read at each draw, so a page redrawn after midnight moves the today mark.
        LocalDate today = new LocalDate();
        float cellWidth = getWidth() / 7f;
        int rowHeight = calendar.getRowHeight();
        for (int i = 0; i < dates.size(); i++) {
            LocalDate date = dates.get(i);
            int row = i / 7;
            int column = i % 7;
            cellRect.set(column * cellWidth, row * rowHeight, (column + 1) * cellWidth, (row + 1) * rowHeight);
            // Order matters: out-of-range days are always drawn disabled, even today; today within
            // range always uses drawSelectedDay; other days are drawn as the page's own or as
            // faint neighbours.
            if (!calendar.isAvailable(date)) {
                drawer.drawDisabledDay(canvas, cellRect, date, selected);
            } else if (date.equals(today)) {
                drawer.drawSelectedDay(canvas, cellRect, date, selected);
            } else if (isCurrentPeriod(date)) {
                drawer.drawCurrentMonthDay(canvas, cellRect, date, selected);
            } else {
                drawer.drawEmptyDay(canvas, cellRect, date);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector always consumes the event, so super.onTouchEvent is never reached.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
