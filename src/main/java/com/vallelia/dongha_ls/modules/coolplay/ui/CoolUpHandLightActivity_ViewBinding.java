/*
 * Finds the title bar, save text and switch of CoolUpHandLightActivity under the given root and
 * assigns them to its fields; unbind nulls them again. No listeners are attached here: the
 * activity sets its own in initListener.
 */
package com.vallelia.dongha_ls.modules.coolplay.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.customview.SwitchButton;
import com.vallelia.dongha_ls.customview.TitleView;

public class CoolUpHandLightActivity_ViewBinding implements Unbinder {
  private CoolUpHandLightActivity target;

  @UiThread
  public CoolUpHandLightActivity_ViewBinding(CoolUpHandLightActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'tvTitle'", TitleView.class);
    target.saveTv = Utils.findRequiredViewAsType(source, R.id.saveTv, "field 'saveTv'", TextView.class);
    target.onOffButton = Utils.findRequiredViewAsType(source, R.id.sb_callreminder_onoff, "field 'onOffButton'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoolUpHandLightActivity target = this.target;
    // target is cleared on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.saveTv = null;
    target.onOffButton = null;
  }
}
