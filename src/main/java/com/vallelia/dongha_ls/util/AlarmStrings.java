package com.vallelia.dongha_ls.util;

import android.content.Context;

import com.vallelia.dongha_ls.R;

/**
 * Names shown in the alarm list: one per alarm type the band reports, indexed by the type.
 */
public class AlarmStrings {

    public static String[] getWeekDayNames(Context context) {
        return context.getResources().getStringArray(R.array.alarmType);
    }
}
