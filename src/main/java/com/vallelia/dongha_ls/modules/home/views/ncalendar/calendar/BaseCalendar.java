package com.vallelia.dongha_ls.modules.home.views.ncalendar.calendar;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.vallelia.dongha_ls.modules.home.views.ncalendar.adapter.CalendarPagerAdapter;
import com.vallelia.dongha_ls.modules.home.views.ncalendar.adapter.MonthPagerAdapter;
import com.vallelia.dongha_ls.modules.home.views.ncalendar.adapter.WeekPagerAdapter;
import com.vallelia.dongha_ls.modules.home.views.ncalendar.drawer.DayDrawer;
import com.vallelia.dongha_ls.modules.home.views.ncalendar.utils.DateUtils;

import org.joda.time.LocalDate;

import java.util.List;

/**
 * Pager of calendar pages, one month or one week per page, over the owner's date range. The
 * pages draw with the owner's day drawer and selection; taps and page flips go back to the owner.
 */
public class BaseCalendar extends ViewPager {

    private final EmuiCalendar owner;
    private final boolean monthMode;
    private CalendarPagerAdapter pagerAdapter;
    private LocalDate pivotDate;
    private int firstDayOfWeek;
    /** Set while the page is changed from code, so the flip is not reported as the user's. */
    private boolean settingPage;

    BaseCalendar(Context context, EmuiCalendar owner, boolean monthMode) {
        super(context);
        this.owner = owner;
        this.monthMode = monthMode;
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (!settingPage) {
                    BaseCalendar.this.owner.onPageFlipped(BaseCalendar.this, getPageDate(position));
                }
            }
        });
    }

    public boolean isMonthMode() {
        return monthMode;
    }

    /** Builds the pages from start to end and shows the one holding pivot. */
    void setup(LocalDate start, LocalDate end, LocalDate pivot, int firstDayOfWeek) {
        this.pivotDate = pivot;
        this.firstDayOfWeek = firstDayOfWeek;
        pagerAdapter = monthMode
                ? new MonthPagerAdapter(getContext(), start, end, pivot, firstDayOfWeek)
                : new WeekPagerAdapter(getContext(), start, end, pivot, firstDayOfWeek);
        settingPage = true;
        setAdapter(pagerAdapter);
        setCurrentItem(pagerAdapter.getCurrentPosition(), false);
        settingPage = false;
    }

    /** Date a page was built around: the pivot moved by whole months or weeks. */
    LocalDate getPageDate(int position) {
        int pages = position - pagerAdapter.getCurrentPosition();
        return monthMode ? pivotDate.plusMonths(pages) : pivotDate.plusDays(pages * 7);
    }

    /** Date of the page showing now. */
    LocalDate getCurrentPageDate() {
        return getPageDate(getCurrentItem());
    }

    /** Turns to the page holding date without reporting a flip. */
    void showDate(LocalDate date) {
        if (pagerAdapter == null) {
            return;
        }
        int offset = monthMode ? DateUtils.countMonths(pivotDate, date)
                : DateUtils.countWeeks(pivotDate, date, firstDayOfWeek);
        int position = Math.max(0, Math.min(pagerAdapter.getCount() - 1, pagerAdapter.getCurrentPosition() + offset));
        settingPage = true;
        setCurrentItem(position, false);
        settingPage = false;
        refreshPages();
    }

    void refreshPages() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.invalidate();
        }
    }

    public DayDrawer getDayDrawer() {
        return owner.getCalendarPainter();
    }

    public List<LocalDate> getSelectedDates() {
        return owner.getSelectedDates();
    }

    public boolean isAvailable(LocalDate date) {
        return owner.isAvailable(date);
    }

    public int getRowHeight() {
        return owner.getRowHeight();
    }

    /** A tap on a day of one of the pages. */
    public void onDateTapped(LocalDate date) {
        owner.onDateTapped(this, date);
    }
}
