/*
 * Screen for adding or editing one alarm. initView reads the alarm, mode and list position from
 * the starting intent; onStart and initViews then use that alarm to preset the hour, minute, AM/PM
 * and alarm-type wheels and the weekday picker. When the title's right button is pressed,
 * saveAlarm builds a fresh DongHaAlarm from the current selections and returns it to the caller as
 * a RESULT_OK result. The result also carries the list position as "pos" and the display-order
 * repeat flags as "WeekRepeat".
 */
package com.vallelia.dongha_ls.modules.coolplay.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.garmevio.odmframework.device.bean.DongHaAlarm;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.base.BaseActivity;
import com.vallelia.dongha_ls.util.WeekUtils;
import com.vallelia.dongha_ls.util.TimeDisplayUtils;
import com.vallelia.dongha_ls.customview.TitleView;
import com.vallelia.dongha_ls.customview.WeekDayCheckAlarm;
import com.vallelia.dongha_ls.customview.wheel.WheelView;
import com.vallelia.library.utils.DateUtils;
import com.vallelia.library.utils.Logger;
import com.solmeza.multi.util.TimeUtils;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class CoolAddAlarmActivity extends BaseActivity {
  @BindView(R.id.wl_alarm_set_hour) protected WheelView<String> wlHourSet;
  @BindView(R.id.wl_alarm_set_min) protected WheelView<String> wlMinSet;
  @BindView(R.id.wl_alarm_am_pm) protected WheelView<String> wlAmOrPm;
  @BindView(R.id.repeat_week_day) WeekDayCheckAlarm repeatWeekDay;
  /**
   * Repeat flags received when editing. buildAlarm replaces them with repeatDays, and they are
   * sent back so the list can keep its display-order copy.
   */
  private boolean[] weekRepeat;
  /**
   * Seven weekday flags in display order. They start all false for a new alarm and are replaced on
   * each picker change.
   */
  private boolean[] repeatDays = new boolean[7];
  @BindView(R.id.tv_add_alarm_title) protected TitleView titleView;
  /**
   * 3 means add, and -1 means the extra was absent.
   */
  private int addOrEdit;
  /**
   * Index in the caller's list, echoed back unchanged as "pos".
   */
  private int position;
  private int timeMode;
  @BindView(R.id.wl_alarm_type) protected WheelView<String> wlAlarmType;
  @BindView(R.id.alarmTypeLayout) View alarmTypeLayout;
  @BindView(R.id.line) View line;
  @BindView(R.id.alarmTypeTv) TextView alarmTypeTv;
  private DongHaAlarm alarm;
  private int alarmType;
  Drawable arrowUpIcon, arrowDownIcon;
  List<String> alarmTypes = null;


  @Override
  public void initView() {
    alarm = (DongHaAlarm) getIntent().getSerializableExtra("Alarm");
    addOrEdit = getIntent().getIntExtra("addOrEdit", -1);
    position = getIntent().getIntExtra("position", -1);
    titleView.setSpaceLineShow(true);
    titleView.setLeftClickListener(view -> finish());
    // 3 marks a newly added alarm, anything else edits an existing one
    if (3 != addOrEdit) {
      weekRepeat = getIntent().getBooleanArrayExtra("WeekRepeat");
      titleView.setCenterText(getResources().getString(R.string.alter_alarm));
      titleView.setRightTextWithClick(R.string.alter, view -> saveAlarm());
    } else {
      titleView.setCenterText(getResources().getString(R.string.add_alarm));
      titleView.setRightTextWithClick(R.string.add, view -> saveAlarm());
    }
    arrowDownIcon = getDrawableCompat(R.mipmap.ic_cool_arrow_down);
    // Bounds must be set because setCompoundDrawables, unlike its intrinsic-bounds variant, draws
    // nothing for a drawable whose bounds are empty.
    arrowDownIcon.setBounds(0, 0, arrowDownIcon.getIntrinsicWidth(), arrowDownIcon.getIntrinsicHeight());
    arrowUpIcon = getDrawableCompat(R.mipmap.ic_cool_arrow_up);
    arrowUpIcon.setBounds(0, 0, arrowUpIcon.getIntrinsicWidth(), arrowUpIcon.getIntrinsicHeight());
  }

    @Override
    public void bindListeners() {
      // Clicking the row toggles the type wheel and divider and swaps the arrow to match.
      alarmTypeLayout.setOnClickListener(v->{
        if (wlAlarmType.getVisibility()== View.VISIBLE){
          wlAlarmType.setVisibility(View.GONE);
          line.setVisibility(View.GONE);
          alarmTypeTv.setCompoundDrawables(null,null,arrowDownIcon,null);
        }else{
          wlAlarmType.setVisibility(View.VISIBLE);
          line.setVisibility(View.VISIBLE);
          alarmTypeTv.setCompoundDrawables(null,null, arrowUpIcon,null);
        }
      });
      repeatWeekDay.setOnChangeLinstener(weekDays -> {
        // Keeps a copy so repeatDays does not share the array handed in by the listener.
        repeatDays = Arrays.copyOfRange(weekDays, 0, weekDays.length);
        Logger.logInfo("onChange:" + Arrays.toString(repeatDays));
      });

      // The selected index is stored directly as the alarm type.
      wlAlarmType.setOnItemSelectedListener((view, s, position) -> {
        alarmTypeTv.setText(alarmTypes.get(position));
        alarmType=position;
      });
    }

    @Override
    protected void onStart() {
      super.onStart();
      // Mode 1 means 24-hour and mode 2 means 12-hour. Any other value leaves the hour wheel
      // without data.
      timeMode = TimeUtils.getTimeMode(this);
      int hour = DateUtils.currentHour();
      int minute = DateUtils.currentMinute();
      if(alarm!=null){
        hour=alarm.getAlarmHour();
        minute=alarm.getAlarmMinute();
      }
      wlAmOrPm.setData(TimeDisplayUtils.getAmPmList());
      wlMinSet.setData(TimeDisplayUtils.getMinuteList());
      if (timeMode == 1) { // 24-hour clock
        wlAmOrPm.setVisibility(View.GONE);
        wlAmOrPm.setSelectedItemPosition(0);
        wlHourSet.setData(TimeDisplayUtils.getHourList24());
        wlHourSet.setSelectedItemPosition(hour);
      } else if (timeMode == 2) { // 12-hour clock
        wlAmOrPm.setVisibility(View.VISIBLE);
        wlAmOrPm.setSelectedItemPosition(TimeDisplayUtils.isAmHour(hour) ? 0 : 1);
        wlHourSet.setData(TimeDisplayUtils.getHourList12());
        int hour12Index = TimeDisplayUtils.to12HourClock(hour) - 1;
        // If to12HourClock returns 3, the index is 2. A result of 0 would give -1, which wraps to
        // 11, the last entry.
        hour12Index = hour12Index < 0 ? hour12Index + 12 : hour12Index;
        wlHourSet.setSelectedItemPosition(hour12Index);
      }
      // The minute doubles as the wheel index, so the minute list must start at 00 and go up in
      // steps of one.
      wlMinSet.setSelectedItemPosition(minute);

      wlAmOrPm.setSoundEffect(true);
      wlHourSet.setSoundEffect(true);
      wlMinSet.setSoundEffect(true);
    }



  @Override
  public void initViews() {
    // For a new alarm, alarmType stays 0 and repeatDays stays all false.
    if (alarm!=null){
      alarmType=alarm.getAlarmType();
      repeatDays=weekRepeat;
      Logger.logInfo("typeAlarm "+alarmType);
    }
    alarmTypes=Arrays.asList(getResources().getStringArray(R.array.alarmType));
    wlAlarmType.setData(alarmTypes);
    wlAlarmType.setSelectedItemPosition(alarmType);
    // An alarm type outside the string array's range throws here.
    alarmTypeTv.setText(alarmTypes.get(alarmType));
    applyWeekRepeat(repeatDays);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_add_alarm;
  }



  private void applyWeekRepeat(boolean[] weekRepeat) {
    repeatWeekDay.setRepetition(weekRepeat);
  }


  /**
   * Shows the loading indicator; saveAlarm hides it once the alarm has been built.
   */
  private DongHaAlarm buildAlarm() {
    showLoading();
    DongHaAlarm dongHaAlarm = new DongHaAlarm();
    int year = DateUtils.currentYear();
    int month = DateUtils.currentMonth();
    int day = DateUtils.currentDay();
    dongHaAlarm.setYear(year);
    dongHaAlarm.setMonth(month);
    if (alarm != null) {
      dongHaAlarm.setAlarmId(alarm.getAlarmId());
    }
    int hour = Integer.parseInt(wlHourSet.getSelectedItemData());
    int minute = Integer.parseInt(wlMinSet.getSelectedItemData());
    // This checks TimeUtils.is24Hour rather than timeMode. In 12-hour mode, AM/PM wheel index 0
    // means AM.
    if (!TimeUtils.is24Hour(this)) {
      boolean isAm = (wlAmOrPm.getSelectedItemPosition() == 0);
      //当前时间标准是12小时制 选择的小时是12小时制--->24小时制
      hour = TimeDisplayUtils.convertHour24(hour, isAm);
    }
    weekRepeat = repeatDays;
    // The alarm gets the storage-order flags, while weekRepeat keeps display order for the list
    // screen.
    dongHaAlarm.setWeekRepeat(WeekUtils.toStorageOrder(repeatDays));

    // The flag stays true only when no weekday is selected, which makes the alarm one-shot.
    boolean hasRepetition = true;
    for (int i = 0; i < repeatDays.length; i++) {
      if (repeatDays[i]) {
        hasRepetition = false;
      }
    }
    // A one-shot alarm whose time passes the range check is dated tomorrow. Only the differences
    // between the two calendars are applied, so 0-based Calendar months do not matter. For
    // example, on 31 December, next is 1 January: the year becomes year+1, the month becomes
    // month+(0-11), turning 12 into 1, and the day becomes 1.
    if (hasRepetition && TimeDisplayUtils.isWithinTimeRange(year, month, day, hour, minute)) {
      Calendar now = Calendar.getInstance();
      Calendar next = (Calendar) now.clone();
      next.add(Calendar.DAY_OF_MONTH, 1);
      dongHaAlarm.setYear(year + next.get(Calendar.YEAR) - now.get(Calendar.YEAR));
      dongHaAlarm.setMonth(month + next.get(Calendar.MONTH) - now.get(Calendar.MONTH));
      dongHaAlarm.setDay(next.get(Calendar.DAY_OF_MONTH));
    } else {
      dongHaAlarm.setDay(day);
    }
    Logger.logInfo(" 时 " + hour + " 分 " + minute);//注意，这里的时是24小时制
    dongHaAlarm.setAlarmHour(hour);
    dongHaAlarm.setAlarmMinute(minute);
    dongHaAlarm.setAlarmType(alarmType);
    // Every saved alarm is switched on and marked as synced.
    dongHaAlarm.setOn_off(true);
    dongHaAlarm.setSyn(true);
    return dongHaAlarm;
  }


  /**
   * The result extras are "alarm", "pos" and "WeekRepeat". CoolAlarmListActivity reads these in
   * onActivityResult.
   */
  private void saveAlarm() {
    Intent intent = new Intent();
    Bundle bundle = new Bundle();
    bundle.putSerializable("alarm", buildAlarm());
    hideLoading();
    intent.putExtras(bundle);
    intent.putExtra("pos", position);
    intent.putExtra("WeekRepeat", weekRepeat);
    setResult(Activity.RESULT_OK, intent);
    finish();
  }

}
