/*
 * Fills the two distance label fields of a TargetSettingActivity from the source view through
 * findRequiredViewAsType, which requires each view to exist with the given type. unbind sets both
 * fields back to null.
 */
package com.vallelia.dongha_ls.modules.me.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallelia.dongha_ls.R;

public class TargetSettingActivity_ViewBinding implements Unbinder {
  private TargetSettingActivity target;

  @UiThread
  public TargetSettingActivity_ViewBinding(TargetSettingActivity target, View source) {
    this.target = target;

    target.mTvDistancePer = Utils.findRequiredViewAsType(source, R.id.tv_distance_per, "field 'mTvDistancePer'", TextView.class);
    target.mTvDistanceDes = Utils.findRequiredViewAsType(source, R.id.tv_distance_des, "field 'mTvDistanceDes'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    TargetSettingActivity target = this.target;
    // this.target is cleared before the fields are nulled, so a repeated unbind is caught here and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDistancePer = null;
    target.mTvDistanceDes = null;
  }
}
