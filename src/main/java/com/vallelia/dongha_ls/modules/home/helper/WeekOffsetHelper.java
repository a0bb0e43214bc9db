package com.vallelia.dongha_ls.modules.home.helper;

/**
 * Week offset of a date from the current week, counted with the user's first-day setting; the
 * counting itself is {@link WeekUtils#getWeeksSince}.
 */
public class WeekOffsetHelper extends WeekUtils {
}
