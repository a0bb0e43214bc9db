/*
 * Sets the CoolNotDisturbActivity fields for the title, switch, time panel, the two time rows,
 * their two labels and the save button from the given root view. unbind clears them all.
 */
package com.vallelia.dongha_ls.modules.coolplay.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.customview.ItemCommonToggleLayout;
import com.vallelia.dongha_ls.customview.TitleView;

public class CoolNotDisturbActivity_ViewBinding implements Unbinder {
  private CoolNotDisturbActivity target;

  @UiThread
  public CoolNotDisturbActivity_ViewBinding(CoolNotDisturbActivity target, View source) {
    this.target = target;

    // Each field is looked up by its layout id; a missing view or a view of the wrong type makes
    // Butter Knife throw.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_not_disturb, "field 'titleView'", TitleView.class);
    target.ictNotDisturb = Utils.findRequiredViewAsType(source, R.id.icl_not_disturb, "field 'ictNotDisturb'", ItemCommonToggleLayout.class);
    target.llSetDisturb = Utils.findRequiredViewAsType(source, R.id.setting_time_ll, "field 'llSetDisturb'", LinearLayout.class);
    target.rlStartTime = Utils.findRequiredViewAsType(source, R.id.start_time_rl, "field 'rlStartTime'", RelativeLayout.class);
    target.rlEndTime = Utils.findRequiredViewAsType(source, R.id.end_time_rl, "field 'rlEndTime'", RelativeLayout.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.start_times_tv, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.end_times_tv, "field 'tvEndTime'", TextView.class);
    target.saveTv = Utils.findRequiredViewAsType(source, R.id.saveTv, "field 'saveTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoolNotDisturbActivity target = this.target;
    // Unbinding a second time throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated call fails at the check instead of running
    // again.
    this.target = null;

    // Every field set in the constructor is nulled here so the activity no longer holds the views.
    target.titleView = null;
    target.ictNotDisturb = null;
    target.llSetDisturb = null;
    target.rlStartTime = null;
    target.rlEndTime = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.saveTv = null;
  }
}
