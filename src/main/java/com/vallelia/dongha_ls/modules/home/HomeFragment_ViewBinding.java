/*
 * Binds HomeFragment's list and title fields to the views with their ids in the inflated layout,
 * and nulls both fields on unbind.
 */
package com.vallelia.dongha_ls.modules.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.customview.xrecyclerview.XRecyclerView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the view is missing or has
    // another type.
    target.contentRecyclerView = Utils.findRequiredViewAsType(source, R.id.content_dongha, "field 'contentRecyclerView'", XRecyclerView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.id_home_title_view, "field 'titleView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // The target is cleared first, so a second unbind call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentRecyclerView = null;
    target.titleView = null;
  }
}
