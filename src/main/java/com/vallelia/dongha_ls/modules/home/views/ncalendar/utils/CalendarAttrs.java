package com.vallelia.dongha_ls.modules.home.views.ncalendar.utils;

import android.content.Context;
import android.graphics.Color;

/**
 * Colours and sizes the day drawer paints with, plus the first-day-of-week codes the calendar
 * takes.
 */
public class CalendarAttrs {

    /** Weeks start on Sunday. */
    public static final int SUNDAY = 300;
    /** Weeks start on Monday. */
    public static final int MONDAY = 301;
    /** Weeks start on Saturday. */
    public static final int SATURDAY = 302;

    public int textColor = Color.parseColor("#333333");
    public int selectedTextColor = Color.WHITE;
    public int circleColor = Color.parseColor("#1E88E5");
    public int arcColor = Color.parseColor("#1E88E5");
    /** Alpha of days outside the date range. */
    public int disabledAlpha = 80;
    /** Alpha of days of the next or previous month on a month page. */
    public int emptyAlpha = 80;
    /** Radius in px of the progress arc around a day; the selection circle is 5 px smaller. */
    public float radius;
    public float strokeWidth;
    public float textSize;

    public CalendarAttrs(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        radius = 16 * density;
        strokeWidth = 2 * density;
        textSize = 14 * context.getResources().getDisplayMetrics().scaledDensity;
    }
}
