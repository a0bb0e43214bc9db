/*
 * Binds the title, progress bar, WebView and empty view fields of a UserAgreementActivity from the
 * source view as required views of fixed types, and sets them back to null on unbind.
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

public class UserAgreementActivity_ViewBinding implements Unbinder {
  private UserAgreementActivity target;

  @UiThread
  public UserAgreementActivity_ViewBinding(UserAgreementActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'titleView'", TitleView.class);
    target.WebProgressbar = Utils.findRequiredViewAsType(source, R.id.myProgressBar, "field 'WebProgressbar'", ProgressBar.class);
    target.tencent_webview = Utils.findRequiredViewAsType(source, R.id.tencent_webview, "field 'tencent_webview'", WebView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", DetailEmptyView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    UserAgreementActivity target = this.target;
    // A second unbind throws, because this.target is cleared on the first. The local copy still
    // lets the four fields be nulled after that.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.WebProgressbar = null;
    target.tencent_webview = null;
    target.emptyView = null;
  }
}
