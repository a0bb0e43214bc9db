/*
 * Binds the three view fields of UsAndProtocolActivity by id from the given root view and nulls
 * them again on unbind, in the form Butter Knife uses.
 */
package com.vallelia.dongha_ls.modules.me.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.customview.TitleView;

public class UsAndProtocolActivity_ViewBinding implements Unbinder {
  private UsAndProtocolActivity target;

  @UiThread
  public UsAndProtocolActivity_ViewBinding(UsAndProtocolActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type throws, and the message
    // names the field.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'titleView'", TitleView.class);
    target.WebProgressbar = Utils.findRequiredViewAsType(source, R.id.myProgressBar, "field 'WebProgressbar'", ProgressBar.class);
    target.tencent_webview = Utils.findRequiredViewAsType(source, R.id.tencent_webview, "field 'tencent_webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UsAndProtocolActivity target = this.target;
    // A second unbind throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.WebProgressbar = null;
    target.tencent_webview = null;
  }
}
