/*
 * Sets CoolMusicControlActivity's saveTv field from the given root view and clears it again on
 * unbind.
 */
package com.vallelia.dongha_ls.modules.coolplay.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallelia.dongha_ls.R;

public class CoolMusicControlActivity_ViewBinding implements Unbinder {
  private CoolMusicControlActivity target;

  @UiThread
  public CoolMusicControlActivity_ViewBinding(CoolMusicControlActivity target, View source) {
    this.target = target;

    // Butter Knife's required lookup throws if the id is missing or has another type.
    target.saveTv = Utils.findRequiredViewAsType(source, R.id.saveTv, "field 'saveTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoolMusicControlActivity target = this.target;
    // Unbinding twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the check above.
    this.target = null;

    target.saveTv = null;
  }
}
