/*
 * Connects TimeTypeActivity to its layout by looking up the title bar, the save text and the two
 * option rows by id and storing them in the activity's fields; unbind sets those fields back to
 * null.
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

public class TimeTypeActivity_ViewBinding implements Unbinder {
  private TimeTypeActivity target;

  @UiThread
  public TimeTypeActivity_ViewBinding(TimeTypeActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field description if its view is absent or of another
    // type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'tvTitle'", TitleView.class);
    target.saveTv = Utils.findRequiredViewAsType(source, R.id.saveTv, "field 'saveTv'", TextView.class);
    target.autoLayout = Utils.findRequiredViewAsType(source, R.id.icl_auto, "field 'autoLayout'", ItemCommonLayout.class);
    target.byHandLayout = Utils.findRequiredViewAsType(source, R.id.icl_byHand, "field 'byHandLayout'", ItemCommonLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeTypeActivity target = this.target;
    // Clearing target first means a second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.saveTv = null;
    target.autoLayout = null;
    target.byHandLayout = null;
  }
}
