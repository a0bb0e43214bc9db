/*
 * Connects CoolFindPhoneActivity to its layout by looking up four required views by id and storing
 * each in its activity field. Clicks are not wired here, because the activity sets its own
 * listeners. unbind clears the fields and throws if called twice.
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

public class CoolFindPhoneActivity_ViewBinding implements Unbinder {
  private CoolFindPhoneActivity target;

  @UiThread
  public CoolFindPhoneActivity_ViewBinding(CoolFindPhoneActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist in the layout with the given type; the quoted field
    // name is used only to describe the failure.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'tvTitle'", TitleView.class);
    target.saveTv = Utils.findRequiredViewAsType(source, R.id.saveTv, "field 'saveTv'", TextView.class);
    target.lableTv = Utils.findRequiredViewAsType(source, R.id.lableTv, "field 'lableTv'", TextView.class);
    target.onOffButton = Utils.findRequiredViewAsType(source, R.id.sb_callreminder_onoff, "field 'onOffButton'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoolFindPhoneActivity target = this.target;
    // target is nulled before the fields are cleared, so a repeated call stops at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.saveTv = null;
    target.lableTv = null;
    target.onOffButton = null;
  }
}
