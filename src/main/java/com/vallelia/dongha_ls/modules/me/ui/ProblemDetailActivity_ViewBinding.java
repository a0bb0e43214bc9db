/*
 * Binds ProblemDetailActivity's title bar, progress bar, WebView and empty view fields to views in
 * the inflated layout. Each lookup throws if a view is missing or of another type. No click
 * listeners are set; unbind nulls the four fields and throws if it is called a second time.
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
import com.vallelia.dongha_ls.customview.DetailEmptyView;
import com.vallelia.dongha_ls.customview.TitleView;

public class ProblemDetailActivity_ViewBinding implements Unbinder {
  private ProblemDetailActivity target;

  @UiThread
  public ProblemDetailActivity_ViewBinding(ProblemDetailActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'titleView'", TitleView.class);
    target.WebProgressbar = Utils.findRequiredViewAsType(source, R.id.myProgressBar, "field 'WebProgressbar'", ProgressBar.class);
    target.tencent_webview = Utils.findRequiredViewAsType(source, R.id.tencent_webview, "field 'tencent_webview'", WebView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", DetailEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProblemDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call throw.
    this.target = null;

    target.titleView = null;
    target.WebProgressbar = null;
    target.tencent_webview = null;
    target.emptyView = null;
  }
}
