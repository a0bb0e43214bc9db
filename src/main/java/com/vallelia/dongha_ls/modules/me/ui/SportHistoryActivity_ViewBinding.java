/*
 * Binds SportHistoryActivity's title and list fields to the inflated layout by id with a type
 * check, and clears them again in unbind; a second unbind throws, because target is nulled on the
 * first. No click listeners are installed here, because the activity sets its own in initView.
 */
package com.vallelia.dongha_ls.modules.me.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.customview.TitleView;

public class SportHistoryActivity_ViewBinding implements Unbinder {
  private SportHistoryActivity target;

  @UiThread
  public SportHistoryActivity_ViewBinding(SportHistoryActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'titleView'", TitleView.class);
    target.historyList = Utils.findRequiredViewAsType(source, R.id.list_history, "field 'historyList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SportHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.historyList = null;
  }
}
