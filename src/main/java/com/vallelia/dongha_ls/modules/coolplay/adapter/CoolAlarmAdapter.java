/*
 * Feeds a ListView with one alarm per row, showing its time in 24-hour or 12-hour form, its type
 * label, its repeat days and an on/off switch. The alarm list and the weekday selection list are
 * parallel, and getView reads both at the same position. A toggled switch is passed to the
 * listener set through setOnSwitchListener, which must be set before any switch is toggled.
 */
package com.vallelia.dongha_ls.modules.coolplay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmevio.odmframework.device.bean.DongHaAlarm;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.customview.SwitchButton;
import com.vallelia.dongha_ls.util.AppPrefs;
import com.vallelia.dongha_ls.util.WeekUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * description:闹钟列表适配器
 */

public class CoolAlarmAdapter extends BaseAdapter {

    private List<DongHaAlarm> alarms;
    private String[] alarmTypes;
    /**
     * One boolean array per alarm, indexed like alarms. Entry i is true when the weekday at
     * weekDayResIds[i] is selected.
     */
    private List<boolean[]> weekSelections; //将星期设置成集合
    private Context context;
    /**
     * 1 draws times in 24-hour form and 2 in 12-hour form with an AM/PM label; other values set no
     * time text.
     */
    private int displayMode;
    private int[] weekDayResIds;

    public void setOnSwitchListener(OnAlarmSwitchListener listener) {
        this.switchListener = listener;
    }

    public OnAlarmSwitchListener switchListener;

    public interface OnAlarmSwitchListener {
        void onSwitchChanged(boolean isOn, int pos);
    }


    public CoolAlarmAdapter(Context context, List<DongHaAlarm> alarms, String[] types, int displayMode, List<boolean[]> weekSelections) {
        this.alarms = alarms;
        this.context = context;
        this.alarmTypes = types;
        this.displayMode = displayMode;
        // Weekday name ids are reordered by WeekUtils using the stored first day of the week, so
        // selection index 0 lines up with whatever day that order puts first.
        this.weekDayResIds = WeekUtils.rotateWeekOrder(context, AppPrefs.getFirstDayOfWeek(), new int[]{R.string
                .week_sunday, R.string.week_monday, R.string.week_tuesday, R.string.week_wednesday, R.string
                .week_thursday, R.string.week_friday, R.string.week_saturday});
        this.weekSelections = weekSelections;
    }

    @Override
    public int getCount() {
        if (alarms != null && alarms.size() > 0) {
            return alarms.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (alarms != null && alarms.size() > 0) {
            return alarms.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DongHaAlarm alarm = alarms.get(position);
        final ViewHolder viewHolder;
        // Rows are reused: a recycled view already carries its holder as a tag, while a new one is
        // inflated and tagged once.
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_alarm_list, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        if (displayMode == 1) { // 24小时制
            viewHolder.tvAmPm.setVisibility(View.GONE);
            viewHolder.tvDateTime.setText(formatTime(alarm.getAlarmHour(), alarm.getAlarmMinute()));
        } else if (displayMode == 2) {
            // 12小时制
            viewHolder.tvAmPm.setVisibility(View.VISIBLE);

            viewHolder.tvDateTime.setText(formatTimeWithAmPm(alarm.getAlarmHour(), alarm.getAlarmMinute(), viewHolder
                    .tvAmPm));
        }
        // The alarm type is used directly as an index into alarmTypes, so it must lie within that
        // array.
        viewHolder.tvAlarmType.setText(alarmTypes[alarm.getAlarmType()]);
        // The listener is replaced on every bind, so a reused switch reports the position it now
        // shows rather than its earlier one.
        viewHolder.sbOnoff.setOnCheckedChangeListener((buttonView, isChecked) -> switchListener.onSwitchChanged
                (isChecked, position));

        boolean[] selections = this.weekSelections.get(position);
        int time = 0;
        List<Integer> selected = getSelectedWeekdayRes(selections);
        if (selected.size() > 0) {
            viewHolder.sbOnoff.setChecked(alarm.getOn_off());
            // Seven selected days show the everyday text and one day shows its name. More days are
            // joined with single spaces, so three days give "A B C".
            if (selected.size() == 7) {
                viewHolder.tvWeekdays.setText(context.getResources().getString(R.string.everyday));
            } else if (selected.size() == 1) {
                // selected holds string resource ids, so this uses the setText overload that loads
                // the string for an id.
                viewHolder.tvWeekdays.setText(selected.get(0));
            } else {
                StringBuilder builder = new StringBuilder();
                for (int res : selected) {
                    String resStr = context.getResources().getString(res);
                    builder.append(resStr);
                    // time counts the names already appended, so no space follows the last one.
                    if (time != selected.size() - 1) {
                        builder.append(" ");
                    }
                    time++;
                }
                viewHolder.tvWeekdays.setText(builder.toString());
            }
        } else {
            // With no day selected, the row shows the notice text instead of day names.
            viewHolder.tvWeekdays.setText(context.getResources().getString(R.string.notice));
            viewHolder.sbOnoff.setChecked(alarm.getOn_off());

        }
        return convertView;
    }

    /**
     * Pads hour and minute to two digits, so 7 and 5 give "07:05". An hour of 24 is left out
     * entirely, so 24 and 30 give ":30".
     */
    private String formatTime(int hour, int minute) {
        StringBuffer buffer = new StringBuffer();
        if (hour != 24) {
            if (hour < 10) {
                buffer.append(0 + "" + hour);
            } else {
                buffer.append(hour + "");
            }
        }
        if (minute < 10) {
            buffer.append(":" + 0 + "" + minute);
        } else {
            buffer.append(":" + minute);
        }
        return buffer.toString();
    }

    /**
     * Sets the AM/PM label as a side effect and returns the 12-hour time. 0 becomes "12" AM, and 1
     * to 9 are zero-padded AM, so 9:05 gives "09:05". 10 and 11 stay AM and 12 is PM. 13 to 23
     * drop 12 without padding, so 21:05 gives "9:05" PM.
     */
    private String formatTimeWithAmPm(int hour, int minute, TextView pmTv) {
        StringBuffer buffer = new StringBuffer();
        if (hour == 0) {
            pmTv.setText(context.getString(R.string.alarm_am));
            buffer.append(12);
        } else if (hour < 10) {
            pmTv.setText(context.getString(R.string.alarm_am));
            buffer.append(0 + "" + hour);
        } else if (hour == 12) {
            pmTv.setText(context.getString(R.string.alarm_pm));
            buffer.append(hour);
        } else if (hour > 12) {
            pmTv.setText(context.getString(R.string.alarm_pm));
            buffer.append((hour - 12) + "");
        } else {
            pmTv.setText(context.getString(R.string.alarm_am));
            buffer.append(hour + "");
        }

        if (minute < 10) {
            buffer.append(":" + 0 + "" + minute);
        } else {
            buffer.append(":" + minute);
        }
        return buffer.toString();
    }

    /**
     * Maps each true entry to the weekday name id at the same index, keeping the rotated week
     * order. An all-false array gives an empty list.
     */
    private List<Integer> getSelectedWeekdayRes(boolean[] selectWeekdayArr) {
        ArrayList<Integer> selectedResArr = new ArrayList();
        for (int i = 0; i < selectWeekdayArr.length; i++) {
            if (selectWeekdayArr[i]) {
                selectedResArr.add(weekDayResIds[i]);
            }
        }
        return selectedResArr;
    }

    /**
     * Holds one row's views. ButterKnife.bind fills the annotated fields through the matching
     * ViewBinding class.
     */
    public class ViewHolder {
        @BindView(R.id.tv_alarm_am_pm)
        protected TextView tvAmPm;
        @BindView(R.id.tv_alarm_date_time)
        protected TextView tvDateTime;
        @BindView(R.id.tv_alarm_type)
        protected TextView tvAlarmType;
        @BindView(R.id.tv_tip_syn)
        protected TextView tvTipSyn;
        @BindView(R.id.tv_alarm_weekday)
        protected TextView tvWeekdays;
        @BindView(R.id.ll_week_days)
        protected LinearLayout llWeekDays;
        @BindView(R.id.sb_item_onoff)
        protected SwitchButton sbOnoff;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
