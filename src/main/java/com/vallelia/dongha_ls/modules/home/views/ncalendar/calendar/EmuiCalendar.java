/*
 * Collapsible calendar: a weekday header above a container holding a six-row month pager and a
 * one-row week pager stacked in the same place. Only the container's height changes when
 * switching: toMonth shows the month pager at the week's height and grows the container, and
 * toWeek shrinks it back, then swaps the week pager in when the animation ends. Both pagers are
 * built around the single selected date and call back into this class for drawing data,
 * availability and taps. select keeps both pagers on the selected date, and notifyDateChanged
 * reports it to the date listener.
 */
package com.vallelia.dongha_ls.modules.home.views.ncalendar.calendar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.vallelia.dongha_ls.modules.home.views.ncalendar.drawer.DayDrawer;
import com.vallelia.dongha_ls.modules.home.views.ncalendar.drawer.DefaultDayDrawer;
import com.vallelia.dongha_ls.modules.home.views.ncalendar.enumeration.CalendarState;
import com.vallelia.dongha_ls.modules.home.views.ncalendar.listener.CalendarStateListener;
import com.vallelia.dongha_ls.modules.home.views.ncalendar.listener.DateClickListener;
import com.vallelia.dongha_ls.modules.home.views.ncalendar.utils.CalendarAttrs;
import com.vallelia.dongha_ls.modules.home.views.ncalendar.utils.DateUtils;

import org.joda.time.LocalDate;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.List;

/**
 * Calendar with a row of weekday names over either a one-week pager (collapsed, the start state)
 * or a month pager (expanded). One date is selected at a time, within the date range; toMonth and
 * toWeek animate between the two heights and report the height on every frame.
 */
public class EmuiCalendar extends LinearLayout implements CalendarConfig {

    /** Reports the expanded part of the calendar's height while it opens or closes. */
    public interface OnCalendarHeightChangedListener {
        /**
         * @param oldHeight the extra height of the open month over the week row
         * @param newHeight the extra height shown now, 0 when collapsed
         */
        void onHeightChanged(float oldHeight, float newHeight);
    }

    /**
     * Month pages always have six rows, matching the 42 dates DateUtils.getMonthDates builds.
     */
    private static final int MONTH_ROWS = 6;

    private final CalendarAttrs attrs;
    private final DefaultDayDrawer dayDrawer;
    private final WeekHeader weekHeader;
    private final FrameLayout pagerContainer;
    private final BaseCalendar monthCalendar;
    private final BaseCalendar weekCalendar;
    private final int rowHeight;
    /**
     * Always holds exactly one date: every method that clears it adds one date straight away, and
     * selectedDate reads index 0.
     */
    private final List<LocalDate> selectedDates = new ArrayList<>();
    /**
     * Default range; setDateInterval replaces both ends.
     */
    private LocalDate startDate = new LocalDate(1901, 1, 1);
    private LocalDate endDate = new LocalDate(2099, 12, 31);
    private int firstDayOfWeek = CalendarAttrs.SUNDAY;
    private boolean defaultSelectFirst;
    private CalendarState calendarState = CalendarState.WEEK;
    /**
     * Non-null only while a height animation runs; toMonth and toWeek do nothing while it is set,
     * so two animations never overlap.
     */
    private ValueAnimator heightAnimator;
    private DateClickListener dateClickListener;
    private CalendarStateListener stateListener;
    private OnCalendarHeightChangedListener heightListener;

    public EmuiCalendar(Context context) {
        this(context, null);
    }

    public EmuiCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        this.attrs = new CalendarAttrs(context);
        dayDrawer = new DefaultDayDrawer(this);
        // One calendar row is 44 dp; it sets the week pager's height, the container's collapsed
        // height and the month pager's height (six rows).
        rowHeight = (int) (44 * getResources().getDisplayMetrics().density);

        weekHeader = new WeekHeader(context);
        addView(weekHeader, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (24 * getResources().getDisplayMetrics().density)));

        pagerContainer = new FrameLayout(context);
        monthCalendar = new BaseCalendar(context, this, true);
        weekCalendar = new BaseCalendar(context, this, false);
        // The month pager is always six rows tall, and the container clips it to its own height,
        // so growing the container reveals more of the month.
        pagerContainer.addView(monthCalendar, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, rowHeight * MONTH_ROWS));
        pagerContainer.addView(weekCalendar, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
        monthCalendar.setVisibility(INVISIBLE);
        // The container starts one row high, matching the start state WEEK.
        addView(pagerContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));

        // Today is selected before setupCalendars, because setup builds both pagers around
        // selectedDate.
        selectedDates.add(new LocalDate());
        setupCalendars();
    }

    @Override
    public CalendarAttrs getAttrs() {
        return attrs;
    }

    @Override
    public void refresh() {
        monthCalendar.refreshPages();
        weekCalendar.refreshPages();
    }

    public DayDrawer getCalendarPainter() {
        return dayDrawer;
    }

    public CalendarState getCalendarState() {
        return calendarState;
    }

    /** One of CalendarAttrs.SUNDAY, MONDAY or SATURDAY. */
    public void setFirstDayOfWeek(int firstDayOfWeek) {
        this.firstDayOfWeek = firstDayOfWeek;
        // The header reorders its names from firstDayOfWeek, and both pagers are rebuilt so weeks
        // start on the new day.
        weekHeader.invalidate();
        setupCalendars();
    }

    /** When set, turning a page selects the first day of the new month or week. */
    public void setDefaultSelectFitst(boolean defaultSelectFirst) {
        this.defaultSelectFirst = defaultSelectFirst;
    }

    /** Limits the calendar to start..end (yyyy-MM-dd) and selects today, or the nearest end. */
    public void setDateInterval(String start, String end) {
        startDate = new LocalDate(start);
        endDate = new LocalDate(end);
        selectedDates.clear();
        // Today, clamped into the new range: with a range ending at an earlier day than today, the
        // end date is selected.
        selectedDates.add(clamp(new LocalDate()));
        setupCalendars();
        notifyDateChanged(activeCalendar(), false);
    }

    /** Selects the date (yyyy-MM-dd) and shows it; dates outside the range are ignored. */
    public void jumpDate(String date) {
        LocalDate target = new LocalDate(date);
        // Range check is inclusive of both ends.
        if (!isAvailable(target)) {
            return;
        }
        select(target);
        notifyDateChanged(activeCalendar(), false);
    }

    public void setOnCalendarChangedListener(DateClickListener listener) {
        this.dateClickListener = listener;
    }

    public void setOnCalendarStateChangedListener(CalendarStateListener listener) {
        this.stateListener = listener;
    }

    public void setOnCalendarHeightCnangedListener(OnCalendarHeightChangedListener listener) {
        this.heightListener = listener;
    }

    /** Opens the whole month around the selected date. */
    public void toMonth() {
        if (calendarState == CalendarState.MONTH || heightAnimator != null) {
            return;
        }
        // Turns the month pager to the selected date's month while it is still hidden.
        monthCalendar.showDate(selectedDate());
        // Shifts the month up so the selected week sits where the week row was. For example, row 3
        // with 132 px rows gives -396 px, so the swap is not visible.
        monthCalendar.setTranslationY(-selectedRowInMonth() * rowHeight);
        monthCalendar.setVisibility(VISIBLE);
        weekCalendar.setVisibility(INVISIBLE);
        animateHeight(rowHeight * MONTH_ROWS, CalendarState.MONTH);
    }

    /** Collapses to the week of the selected date. */
    public void toWeek() {
        if (calendarState == CalendarState.WEEK || heightAnimator != null) {
            return;
        }
        animateHeight(rowHeight, CalendarState.WEEK);
    }

    private void animateHeight(final int target, final CalendarState endState) {
        // Extra height of an open month over the week row: five rows.
        final float extra = rowHeight * (MONTH_ROWS - 1);
        // Read once from the month pager's current page, so the row stays fixed for the whole
        // animation.
        final int selectedRow = selectedRowInMonth();
        // Starts from the container's current height, 250 ms to the target.
        heightAnimator = ValueAnimator.ofInt(pagerContainer.getLayoutParams().height, target);
        heightAnimator.setDuration(250);
        heightAnimator.addUpdateListener(animation -> {
            int height = (int) animation.getAnimatedValue();
            setContainerHeight(height);
            // Keeps the selected week in view while the month is only partly open.
            float open = (height - rowHeight) / extra;
            monthCalendar.setTranslationY(-selectedRow * rowHeight * (1f - open));
            if (heightListener != null) {
                // Reports the full extra height and the extra height now shown, which is 0 at the
                // week row.
                heightListener.onHeightChanged(extra, height - rowHeight);
            }
        });
        heightAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Cleared first so a new toMonth or toWeek is accepted again.
                heightAnimator = null;
                calendarState = endState;
                // On collapse the week pager is turned to the selected date and swapped in, and
                // the month's offset is reset for the next opening; on expand the pagers were
                // already swapped in toMonth.
                if (endState == CalendarState.WEEK) {
                    weekCalendar.showDate(selectedDate());
                    weekCalendar.setVisibility(VISIBLE);
                    monthCalendar.setVisibility(INVISIBLE);
                    monthCalendar.setTranslationY(0);
                }
                if (stateListener != null) {
                    stateListener.onStateChanged(endState);
                }
            }
        });
        heightAnimator.start();
    }

    private void setContainerHeight(int height) {
        ViewGroup.LayoutParams params = pagerContainer.getLayoutParams();
        // The height is changed by updating and reapplying the layout params, which requests a new
        // layout on each frame.
        params.height = height;
        pagerContainer.setLayoutParams(params);
    }

    private int selectedRowInMonth() {
        // Row is the index of the selected date among the month page's 42 dates, divided by 7. A
        // date not on that page gives index -1 and row 0.
        int index = DateUtils.getMonthDates(monthCalendar.getCurrentPageDate(), firstDayOfWeek).indexOf(selectedDate());
        return index < 0 ? 0 : index / 7;
    }

    private void setupCalendars() {
        LocalDate selected = selectedDate();
        // Both pagers are rebuilt around the same selected date, so both start on the page holding
        // it.
        monthCalendar.setup(startDate, endDate, selected, firstDayOfWeek);
        weekCalendar.setup(startDate, endDate, selected, firstDayOfWeek);
    }

    private BaseCalendar activeCalendar() {
        return calendarState == CalendarState.MONTH ? monthCalendar : weekCalendar;
    }

    private LocalDate selectedDate() {
        return selectedDates.get(0);
    }

    private LocalDate clamp(LocalDate date) {
        // Dates before the range become startDate and dates after it become endDate; others are
        // returned as given.
        if (date.isBefore(startDate)) {
            return startDate;
        }
        return date.isAfter(endDate) ? endDate : date;
    }

    private void select(LocalDate date) {
        selectedDates.clear();
        selectedDates.add(date);
        // Both pagers are turned, so whichever is hidden already shows the selected date when the
        // state switches.
        monthCalendar.showDate(date);
        weekCalendar.showDate(date);
    }

    private void notifyDateChanged(BaseCalendar calendar, boolean isClick) {
        if (dateClickListener != null) {
            LocalDate date = selectedDate();
            // The listener gets the pager that caused the change, the year and month as numbers,
            // and whether it came from a tap.
            dateClickListener.onDateClick(calendar, date.getYear(), date.getMonthOfYear(), date, isClick);
        }
    }

    List<LocalDate> getSelectedDates() {
        return selectedDates;
    }

    boolean isAvailable(LocalDate date) {
        return !date.isBefore(startDate) && !date.isAfter(endDate);
    }

    int getRowHeight() {
        return rowHeight;
    }

    void onDateTapped(BaseCalendar calendar, LocalDate date) {
        // Taps come only from available dates, because CalendarView checks isAvailable before
        // calling.
        select(date);
        notifyDateChanged(calendar, true);
    }

    /** A page turned by the user. */
    void onPageFlipped(BaseCalendar calendar, LocalDate pageDate) {
        // Without default selection a flip only redraws the pages, and the selection stays where
        // it was.
        if (!defaultSelectFirst) {
            calendar.refreshPages();
            return;
        }
        // The new selection is the first day of the page's month, or the first day of its week
        // under the current first-day setting.
        LocalDate first = calendar.isMonthMode() ? pageDate.withDayOfMonth(1)
                : DateUtils.weekStart(pageDate, firstDayOfWeek);
        // Clamped so that a page partly outside the range still selects a date within it.
        select(clamp(first));
        notifyDateChanged(calendar, false);
    }

    /** Row of short weekday names in the order of the first day of the week. */
    private class WeekHeader extends View {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * Short names indexed 1 for Sunday through 7 for Saturday, as in java.util.Calendar.
         */
        private final String[] names = new DateFormatSymbols().getShortWeekdays();

        WeekHeader(Context context) {
            super(context);
            paint.setColor(Color.parseColor("#999999"));
            paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
            paint.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Joda numbers Monday 1 .. Sunday 7; Calendar-style names run Sunday 1 .. Saturday 7.
            int joda = DateUtils.jodaDay(firstDayOfWeek);
            float cell = getWidth() / 7f;
            Paint.FontMetrics metrics = paint.getFontMetrics();
            float baseline = getHeight() / 2f - (metrics.ascent + metrics.descent) / 2f;
            for (int i = 0; i < 7; i++) {
                // Walks seven Joda days starting at the first day of the week, and maps each one
                // to its name index. For example, starting on Monday (joda 1), column 0 is day 1
                // and index 2 (Monday), and column 6 is day 7 and index 1 (Sunday).
                int day = (joda - 1 + i) % 7 + 1;
                int nameIndex = day % 7 + 1;
                canvas.drawText(names[nameIndex], cell * (i + 0.5f), baseline, paint);
            }
        }
    }
}
