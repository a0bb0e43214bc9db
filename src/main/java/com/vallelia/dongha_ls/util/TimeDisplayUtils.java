/*
 * Formats hours and minutes for alarm-style display and converts between 12- and 24-hour clocks.
 * It supplies the string lists for hour, minute and AM/PM pickers, checks that Bluetooth is on and
 * a device is connected, and shows "-/-" for empty values. convertHour24 reverses the split that
 * isAmHour and to12HourClock make; for example, 14 splits into PM and 2, and convertHour24(2,
 * false) gives 14 again.
 */
package com.vallelia.dongha_ls.util;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.text.TextUtils;

import com.garmevio.odmframework.BusImpl;
import com.vallelia.ble.BLEManager;
import com.vallelia.dongha_ls.DongHaLSApplication;
import com.vallelia.dongha_ls.R;
import com.vallelia.library.utils.DateUtils;
import com.vallelia.library.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 适用于数值显示的转换
 */

public class TimeDisplayUtils {
    /**
     * 格式化提示时间
     * @param hour  24小时制的小时
     * @param minutes 分钟
     * @param is24H 是否24小时制
     */
    public static String formatAlarmTime(int hour, int minutes, boolean is24H, Context context) {
        if (is24H) {
            // An hour of 24 is shown as 00.
            hour = hour == 24 ? 0 : hour;

            return String.format("%1$02d:%2$02d", hour, minutes);
        } else {
            StringBuffer sb = new StringBuffer();
            String str = "";

            // Hours 0-11 take the AM string and 12 and later take PM; for example, 13:05 becomes
            // PM then "01:05", giving the PM string followed by "01:05".
            if (hour < 12) {
                str = context.getResources().getString(R.string.alarm_am);
            } else {
                str = context.getResources().getString(R.string.alarm_pm);
            }

            if (hour > 12) {
                hour = hour - 12;
            }

            String minuteStr = "";
            // Midnight (0) shows as 12, so 0:30 becomes AM 12:30.
            hour = hour == 0 ? 12 : hour;//判断整点，12:00
            minuteStr = String.format("%1$02d:%2$02d", hour, minutes);
            sb.append(str).append(minuteStr);

            return sb.toString();
        }

    }
    /**
     * 转换成12小时制的点数，比如 14 转成2，12转成12
     */
    public static int to12HourClock(int hhh){
        // 0 stays 0 here rather than becoming 12 as in formatAlarmTime; only exactly 12 maps to
        // 12, and 24 gives 0.
        int hour = hhh % 12;
        if (hhh == 12 && hour == 0) {
            hour = 12;
        }
        return hour;
    }

    public static ArrayList<String> getHourList12() {
        ArrayList<String> hourItems = new ArrayList<>();
        // Hours run 01 through 12, so index 0 is "01".
        for (int i = 1; i < 13; i++) {
            hourItems.add(String.format("%02d", i));
        }
        return hourItems;
    }

    public static ArrayList<String> getHourList24() {
        ArrayList<String> hourItems = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            hourItems.add(String.format("%02d", i));
        }
        return hourItems;
    }

    public static ArrayList<String> getMinuteList() {
        ArrayList<String> minuteItems = new ArrayList<>();

        for (int i = 0; i < 60; i++) {
            minuteItems.add(String.format("%02d", i));
        }
        return minuteItems;
    }

    public static ArrayList<String> getAmPmList() {
        ArrayList<String> amPmItems = new ArrayList<>();
        // AM comes first, so index 0 matches the ap=true convention of convertHour24.
        amPmItems.add(BusImpl.getInstance().getContext().getString(R.string.alarm_am));
        amPmItems.add(BusImpl.getInstance().getContext().getString(R.string.alarm_pm));
        return amPmItems;
    }


    /**
     * 将12小时制的 9：00pm转换成 21：00,   12:30am = 00:30
     *
     * @param hour 12小时制的小时
     * @param ap true 表示am，false 表示pm
     */
    public static int convertHour24(int hour, boolean ap) {
        if (ap) { // AM 00:00-11:00
            if (hour == 12) {//12:30am = 00:30
                hour = 0;
            }
        } else { // PM 12:00-23:00
            // 12 PM stays 12, and 1-11 PM add 12; for example, 9 PM becomes 21.
            if (hour == 12) {
                hour = 12;
            } else {
                hour += 12;
            }
        }

        return hour;
    }

    /**
     * 判断几点是上午还是下午
     *
     * @return true 表示上午，false 表示下午
     */
    public static boolean isAmHour(int hour) {
        boolean ap = false;
        if (hour < 12) {
            ap = true;
        } else {
            ap = false;
        }
        return ap;
    }
    /**
     * 是否过去时间。用于判断设置的时间是否已经过去
     * @return true(代表是过去的时间)，false（还没到这个时间）
     */
    public static boolean isWithinTimeRange(int year, int month, int day, int hour, int minutes) {
        // Returns DateUtils.isPastDateTime: true when the given moment has already passed.
        return DateUtils.isPastDateTime(year, month, day, hour, minutes);
    }
    /**
     * 蓝牙是否可用并已连接设备，否则提示
     */
    public static boolean isBleReady() {
        // Checks run in order (no adapter, adapter off, no device connected); the first one that
        // fails shows its own toast and returns false.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            ToastUtils.showToastRes(DongHaLSApplication.getInstance(), R.string.phone_has_no_ble);
            return false;
        } else if (!bluetoothAdapter.isEnabled()) {
            ToastUtils.showToastRes(DongHaLSApplication.getInstance(), R.string.phone_ble_close);
            return false;
        }

        if (!BLEManager.isConnected()) {
            ToastUtils.showToastRes(DongHaLSApplication.getInstance(), R.string.device_no_connect);
            return false;
        }
        return true;
    }

    /**
     * 空值或者0值，都显示成 "-/-"
     */
    public static String formatValueOrDash(String originValue) {
        // Only the exact text "0" becomes a dash; "0.0" or " " pass through unchanged.
        if (TextUtils.isEmpty(originValue) || originValue.equals("0")) {
            return "-/-";
        }
        return originValue + "";
    }
}
