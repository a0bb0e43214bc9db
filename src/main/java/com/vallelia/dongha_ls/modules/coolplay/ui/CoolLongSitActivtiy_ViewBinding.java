/*
 * Binds the activity's annotated view fields and click handlers to an inflated view hierarchy, and
 * releases them again. The constructor looks up each required view under source by id, casts it to
 * the field's type and assigns it to target. The start and end time labels also get debounced
 * click listeners that forward to target.onClick. Those two views are kept so unbind can detach
 * their listeners, and unbind clears every field that was set.
 */
package com.vallelia.dongha_ls.modules.coolplay.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.customview.SwitchButton;
import com.vallelia.dongha_ls.customview.TitleView;
import com.vallelia.dongha_ls.customview.WeekDayCheckAlarm;

public class CoolLongSitActivtiy_ViewBinding implements Unbinder {
  private CoolLongSitActivtiy target;

  /**
   * Held only so unbind can remove the click listeners attached in the constructor.
   */
  private View viewStartTime;

  private View viewEndTime;

  @UiThread
  public CoolLongSitActivtiy_ViewBinding(final CoolLongSitActivtiy target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so the layout must contain every bound id.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_cool_long_sit, "field 'tvTitle'", TitleView.class);
    target.sbLongSitOnoff = Utils.findRequiredViewAsType(source, R.id.sb_longsit_onoff, "field 'sbLongSitOnoff'", SwitchButton.class);
    target.sbLongTime = Utils.findRequiredViewAsType(source, R.id.sb_long_sit_time, "field 'sbLongTime'", SeekBar.class);
    // The start time label needs both a field and a click handler, so it is found once as a plain
    // View, cast for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_sit_start_time, "field 'tvStartTime' and method 'onClick'");
    target.tvStartTime = Utils.castView(view, R.id.tv_sit_start_time, "field 'tvStartTime'", TextView.class);
    viewStartTime = view;
    // The debouncing listener drops repeat clicks that arrive before the previous one has been
    // processed, so a quick double tap opens one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sit_end_time, "field 'tvEndTime' and method 'onClick'");
    target.tvEndTime = Utils.castView(view, R.id.tv_sit_end_time, "field 'tvEndTime'", TextView.class);
    viewEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.repeatWeekDay = Utils.findRequiredViewAsType(source, R.id.repeat_week_day, "field 'repeatWeekDay'", WeekDayCheckAlarm.class);
    target.tvLongTime = Utils.findRequiredViewAsType(source, R.id.tv_sit_time, "field 'tvLongTime'", TextView.class);
    target.llLongSit = Utils.findRequiredViewAsType(source, R.id.ll_long_sit, "field 'llLongSit'", LinearLayout.class);
    target.minTv = Utils.findRequiredViewAsType(source, R.id.minTv, "field 'minTv'", TextView.class);
    target.maxTv = Utils.findRequiredViewAsType(source, R.id.maxTv, "field 'maxTv'", TextView.class);
    target.saveTv = Utils.findRequiredViewAsType(source, R.id.saveTv, "field 'saveTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoolLongSitActivtiy target = this.target;
    // Clearing target first makes a second unbind fail instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.sbLongSitOnoff = null;
    target.sbLongTime = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.repeatWeekDay = null;
    target.tvLongTime = null;
    target.llLongSit = null;
    target.minTv = null;
    target.maxTv = null;
    target.saveTv = null;

    // Removing the listeners stops a late click from calling onClick on an activity whose view
    // fields are now null.
    viewStartTime.setOnClickListener(null);
    viewStartTime = null;
    viewEndTime.setOnClickListener(null);
    viewEndTime = null;
  }
}
