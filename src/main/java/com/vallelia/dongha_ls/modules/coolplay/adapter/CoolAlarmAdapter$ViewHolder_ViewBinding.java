/*
 * Wires the seven view fields of an alarm row holder to their views in a row layout, and releases
 * them again. The constructor looks up each view by id in the given source view, and unbind clears
 * the fields; unbind may run only once per binding.
 */
package com.vallelia.dongha_ls.modules.coolplay.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.customview.SwitchButton;

public class CoolAlarmAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CoolAlarmAdapter.ViewHolder target;

  @UiThread
  public CoolAlarmAdapter$ViewHolder_ViewBinding(CoolAlarmAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the source view or the view has another
    // type. The quoted field name goes into that error message.
    target.tvAmPm = Utils.findRequiredViewAsType(source, R.id.tv_alarm_am_pm, "field 'tvAmPm'", TextView.class);
    target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tv_alarm_date_time, "field 'tvDateTime'", TextView.class);
    target.tvAlarmType = Utils.findRequiredViewAsType(source, R.id.tv_alarm_type, "field 'tvAlarmType'", TextView.class);
    target.tvTipSyn = Utils.findRequiredViewAsType(source, R.id.tv_tip_syn, "field 'tvTipSyn'", TextView.class);
    target.tvWeekdays = Utils.findRequiredViewAsType(source, R.id.tv_alarm_weekday, "field 'tvWeekdays'", TextView.class);
    target.llWeekDays = Utils.findRequiredViewAsType(source, R.id.ll_week_days, "field 'llWeekDays'", LinearLayout.class);
    target.sbOnoff = Utils.findRequiredViewAsType(source, R.id.sb_item_onoff, "field 'sbOnoff'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoolAlarmAdapter.ViewHolder target = this.target;
    // A second unbind throws here, because the target reference was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAmPm = null;
    target.tvDateTime = null;
    target.tvAlarmType = null;
    target.tvTipSyn = null;
    target.tvWeekdays = null;
    target.llWeekDays = null;
    target.sbOnoff = null;
  }
}
