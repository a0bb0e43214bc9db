/*
 * Finds the activity's four views in the given root view, assigns them to its fields, and clears
 * them again in unbind. Each lookup is required, so a missing id or a view of the wrong type fails
 * while binding, and the quoted field name appears in that failure's message.
 */
package com.vallelia.dongha_ls.modules.coolplay.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.customview.ItemCommonLayout;
import com.vallelia.dongha_ls.customview.TitleView;

public class CoolHeartCheckTypeActivity_ViewBinding implements Unbinder {
  private CoolHeartCheckTypeActivity target;

  @UiThread
  public CoolHeartCheckTypeActivity_ViewBinding(CoolHeartCheckTypeActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'tvTitle'", TitleView.class);
    target.saveTv = Utils.findRequiredViewAsType(source, R.id.saveTv, "field 'saveTv'", TextView.class);
    target.autoLayout = Utils.findRequiredViewAsType(source, R.id.icl_auto, "field 'autoLayout'", ItemCommonLayout.class);
    target.byHandLayout = Utils.findRequiredViewAsType(source, R.id.icl_byHand, "field 'byHandLayout'", ItemCommonLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoolHeartCheckTypeActivity target = this.target;
    // target is cleared before the fields are nulled, so a second unbind call throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.saveTv = null;
    target.autoLayout = null;
    target.byHandLayout = null;
  }
}
