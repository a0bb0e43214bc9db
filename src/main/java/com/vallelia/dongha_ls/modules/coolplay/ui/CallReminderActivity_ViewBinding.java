/*
 * Looks up the call-reminder screen's views inside a given root view and stores them in the fields
 * of a CallReminderActivity. unbind later sets those same fields to null. The two steps run as a
 * pair: each binding can be cleared once, and a second unbind throws.
 */
package com.vallelia.dongha_ls.modules.coolplay.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.customview.SwitchButton;
import com.vallelia.dongha_ls.customview.TitleView;

public class CallReminderActivity_ViewBinding implements Unbinder {
  private CallReminderActivity target;

  @UiThread
  public CallReminderActivity_ViewBinding(CallReminderActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_cool_call_reminder, "field 'tvTitle'", TitleView.class);
    target.sbCallOnoff = Utils.findRequiredViewAsType(source, R.id.sb_callreminder_onoff, "field 'sbCallOnoff'", SwitchButton.class);
    target.sbCallDelayTime = Utils.findRequiredViewAsType(source, R.id.sb_call_delay_time, "field 'sbCallDelayTime'", SeekBar.class);
    target.relativeLayout = Utils.findRequiredView(source, R.id.rl_delay_control, "field 'relativeLayout'");
    target.tvDealyTime = Utils.findRequiredViewAsType(source, R.id.tv_call_delay_time, "field 'tvDealyTime'", TextView.class);
    target.minTv = Utils.findRequiredViewAsType(source, R.id.minTv, "field 'minTv'", TextView.class);
    target.maxTv = Utils.findRequiredViewAsType(source, R.id.maxTv, "field 'maxTv'", TextView.class);
    target.saveTv = Utils.findRequiredViewAsType(source, R.id.saveTv, "field 'saveTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallReminderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.sbCallOnoff = null;
    target.sbCallDelayTime = null;
    target.relativeLayout = null;
    target.tvDealyTime = null;
    target.minTv = null;
    target.maxTv = null;
    target.saveTv = null;
  }
}
