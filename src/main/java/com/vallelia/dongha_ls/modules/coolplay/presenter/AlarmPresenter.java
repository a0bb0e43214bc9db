/*
 * Reads and writes the device's alarm list through the device manager and works out the date on
 * which an alarm falls. saveAlarms sends the list and calls the view's onShow on both success and
 * error; the error path also calls onHide. getTimeParts starts from today's date and moves a
 * one-off alarm to the next day when TimeDisplayUtils.isWithinTimeRange holds for today and the
 * alarm time.
 */
package com.vallelia.dongha_ls.modules.coolplay.presenter;

import android.content.Context;

import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.bean.DongHaAlarm;
import com.vallelia.dongha_ls.base.BasePresenter;
import com.vallelia.dongha_ls.util.TimeDisplayUtils;
import com.vallelia.library.utils.DateUtils;
import com.solmeza.multi.util.TimeUtils;

import java.util.Calendar;
import java.util.List;

public class AlarmPresenter extends BasePresenter<PlayListener> {
    public void saveAlarms(List<DongHaAlarm> alarms) {
        getDeviceManager().setDonghaAlarm(alarms, new BaseCallback() {
            @Override
            public void success(Object o) {
                handleSaveResult((Boolean) o);
            }

            public void handleSaveResult(Boolean isSuccess) {
                if (isViewAttached()) {
                    getView().onShow();
                }
            }

            @Override
            public void error(AGException e) {
                if (isViewAttached()) {
                    getView().onShow();
                    getView().onHide();
                }
            }
        });
    }

    public List<DongHaAlarm> getAlarms() {
        return getDeviceManager().getDonghaAlarm();
    }

    /** 0 year 1 month 2 day*/
    public int[] getTimeParts(Context mContext, DongHaAlarm alarm)
    {
        int[] parts = new int[3];
        int timeMode = TimeUtils.getTimeMode(mContext);
        int year = DateUtils.currentYear();
        int month = DateUtils.currentMonth();
        int day = DateUtils.currentDay();
        parts[0] = year;
        parts[1] = month;
        parts[2] = day;
        int hour = alarm.getAlarmHour();
        int minute = alarm.getAlarmMinute();
        boolean[] boo = alarm.getWeekRepeat();
        // The alarm counts as one-off only if no weekday flag is set; an empty array also counts
        // as one-off.
        boolean noRepeat = true;
        for (int b = 0; b < boo.length; b++) {
            if (boo[b]) {
                noRepeat = false;
                break;
            }
        }
        if (noRepeat) {
            // Repeating alarms always keep today's date; only a one-off alarm passing this check
            // moves forward a day.
            if (TimeDisplayUtils.isWithinTimeRange(year, month, day, hour, minute)) {
                Calendar next = Calendar.getInstance();
                // monthOffset is the gap between DateUtils' month and Calendar's month index. The
                // Calendar is set in its own numbering, the day is advanced, and then the offset
                // is added back. For example, with month 3 and Calendar.MONTH 2 the offset is 1;
                // on day 31 the Calendar rolls to day 1 of index 3, so parts holds month 4, day 1,
                // and the year changes too when the month rolls past the year's end.
                int monthOffset = month - next.get(Calendar.MONTH);
                next.set(year, month - monthOffset, day);
                next.add(Calendar.DAY_OF_MONTH, 1);
                parts[0] = next.get(Calendar.YEAR);
                parts[1] = next.get(Calendar.MONTH) + monthOffset;
                parts[2] = next.get(Calendar.DAY_OF_MONTH);
            }
        }

        return parts;
    }
}
