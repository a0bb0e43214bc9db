/*
 * Looks up the add-alarm screen's views inside a root view and assigns them to a
 * CoolAddAlarmActivity, including the three time wheels, the type wheel and the weekday picker.
 * unbind nulls the same fields. Each instance can be unbound once.
 */
package com.vallelia.dongha_ls.modules.coolplay.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.customview.TitleView;
import com.vallelia.dongha_ls.customview.WeekDayCheckAlarm;
import com.vallelia.dongha_ls.customview.wheel.WheelView;

public class CoolAddAlarmActivity_ViewBinding implements Unbinder {
  private CoolAddAlarmActivity target;

  @UiThread
  public CoolAddAlarmActivity_ViewBinding(CoolAddAlarmActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_add_alarm_title, "field 'titleView'", TitleView.class);
    target.wlAmOrPm = Utils.findRequiredViewAsType(source, R.id.wl_alarm_am_pm, "field 'wlAmOrPm'", WheelView.class);
    target.wlHourSet = Utils.findRequiredViewAsType(source, R.id.wl_alarm_set_hour, "field 'wlHourSet'", WheelView.class);
    target.wlMinSet = Utils.findRequiredViewAsType(source, R.id.wl_alarm_set_min, "field 'wlMinSet'", WheelView.class);
    target.repeatWeekDay = Utils.findRequiredViewAsType(source, R.id.repeat_week_day, "field 'repeatWeekDay'", WeekDayCheckAlarm.class);
    target.wlAlarmType = Utils.findRequiredViewAsType(source, R.id.wl_alarm_type, "field 'wlAlarmType'", WheelView.class);
    target.alarmTypeLayout = Utils.findRequiredView(source, R.id.alarmTypeLayout, "field 'alarmTypeLayout'");
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.alarmTypeTv = Utils.findRequiredViewAsType(source, R.id.alarmTypeTv, "field 'alarmTypeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoolAddAlarmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.wlAmOrPm = null;
    target.wlHourSet = null;
    target.wlMinSet = null;
    target.repeatWeekDay = null;
    target.wlAlarmType = null;
    target.alarmTypeLayout = null;
    target.line = null;
    target.alarmTypeTv = null;
  }
}
