/*
 * Sets CoolSportTypeActivity's grid, title and save button fields from the given root view and
 * clears them on unbind.
 */
package com.vallelia.dongha_ls.modules.coolplay.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.customview.TitleView;

public class CoolSportTypeActivity_ViewBinding implements Unbinder {
  private CoolSportTypeActivity target;

  @UiThread
  public CoolSportTypeActivity_ViewBinding(CoolSportTypeActivity target, View source) {
    this.target = target;

    // Each lookup goes by layout id and throws if the view is missing or has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_sport, "field 'recyclerView'", RecyclerView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'titleView'", TitleView.class);
    target.saveTv = Utils.findRequiredViewAsType(source, R.id.saveTv, "field 'saveTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoolSportTypeActivity target = this.target;
    // A second unbind call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that repeat calls fail at the check above.
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.recyclerView = null;
    target.titleView = null;
    target.saveTv = null;
  }
}
