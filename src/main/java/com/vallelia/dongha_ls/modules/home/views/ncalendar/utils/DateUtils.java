package com.vallelia.dongha_ls.modules.home.views.ncalendar.utils;

import org.joda.time.DateTimeConstants;
import org.joda.time.Days;
import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

/**
 * Date arithmetic of the calendar pages. firstDayOfWeek is one of CalendarAttrs.SUNDAY, MONDAY or
 * SATURDAY.
 */
public final class DateUtils {

    private DateUtils() {
    }

    /** Whole months from the month of start to the month of end; days are ignored. */
    public static int countMonths(LocalDate start, LocalDate end) {
        return (end.getYear() - start.getYear()) * 12 + end.getMonthOfYear() - start.getMonthOfYear();
    }

    /** Whole weeks from the week holding start to the week holding end. */
    public static int countWeeks(LocalDate start, LocalDate end, int firstDayOfWeek) {
        LocalDate startWeek = weekStart(start, firstDayOfWeek);
        LocalDate endWeek = weekStart(end, firstDayOfWeek);
        return Days.daysBetween(startWeek, endWeek).getDays() / 7;
    }

    /** The seven days of the week holding date. */
    public static List<LocalDate> getWeekDates(LocalDate date, int firstDayOfWeek) {
        LocalDate start = weekStart(date, firstDayOfWeek);
        List<LocalDate> dates = new ArrayList<>(7);
        for (int i = 0; i < 7; i++) {
            dates.add(start.plusDays(i));
        }
        return dates;
    }

    /** Six whole weeks starting with the week that holds the first day of date's month. */
    public static List<LocalDate> getMonthDates(LocalDate date, int firstDayOfWeek) {
        LocalDate start = weekStart(date.withDayOfMonth(1), firstDayOfWeek);
        List<LocalDate> dates = new ArrayList<>(42);
        for (int i = 0; i < 42; i++) {
            dates.add(start.plusDays(i));
        }
        return dates;
    }

    /** First day of the week holding date. */
    public static LocalDate weekStart(LocalDate date, int firstDayOfWeek) {
        int diff = (date.getDayOfWeek() - jodaDay(firstDayOfWeek) + 7) % 7;
        return date.minusDays(diff);
    }

    /** Joda day number (Monday 1 .. Sunday 7) of a first-day-of-week code. */
    public static int jodaDay(int firstDayOfWeek) {
        switch (firstDayOfWeek) {
            case CalendarAttrs.MONDAY:
                return DateTimeConstants.MONDAY;
            case CalendarAttrs.SATURDAY:
                return DateTimeConstants.SATURDAY;
            default:
                return DateTimeConstants.SUNDAY;
        }
    }
}
