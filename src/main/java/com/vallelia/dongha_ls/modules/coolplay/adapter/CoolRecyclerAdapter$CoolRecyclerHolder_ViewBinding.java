/*
 * Wires the icon and two text fields of a function row holder to views found by id in the row, and
 * clears them again on unbind. A missing or mistyped view fails at construction, and a second
 * unbind throws because the target was already cleared.
 */
package com.vallelia.dongha_ls.modules.coolplay.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallelia.dongha_ls.R;

public class CoolRecyclerAdapter$CoolRecyclerHolder_ViewBinding implements Unbinder {
  private CoolRecyclerAdapter.CoolRecyclerHolder target;

  @UiThread
  public CoolRecyclerAdapter$CoolRecyclerHolder_ViewBinding(
      CoolRecyclerAdapter.CoolRecyclerHolder target, View source) {
    this.target = target;

    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_item_type, "field 'ivHeader'", ImageView.class);
    target.tvMindle = Utils.findRequiredViewAsType(source, R.id.tv_item_type, "field 'tvMindle'", TextView.class);
    target.tvLast = Utils.findRequiredViewAsType(source, R.id.tv_item_show, "field 'tvLast'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoolRecyclerAdapter.CoolRecyclerHolder target = this.target;
    // The target is dropped before the fields are nulled, so only the first call reaches them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeader = null;
    target.tvMindle = null;
    target.tvLast = null;
  }
}
