/*
 * Connects CoolDfuDesActivity to its layout: it looks up each required view by id, stores the view
 * in the matching activity field, and routes clicks on the update button to the activity's
 * onClick. unbind reverses this by clearing the fields and the listener, and it may be called only
 * once per binding.
 */
package com.vallelia.dongha_ls.modules.coolplay.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.customview.TitleView;

public class CoolDfuDesActivity_ViewBinding implements Unbinder {
  private CoolDfuDesActivity target;

  private View viewDfuUp;

  @UiThread
  public CoolDfuDesActivity_ViewBinding(final CoolDfuDesActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_cool_dfu_des, "field 'titleView'", TitleView.class);
    target.tvDfuDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_dfu_device, "field 'tvDfuDeviceName'", TextView.class);
    target.tvNewVersion = Utils.findRequiredViewAsType(source, R.id.tv_new_version, "field 'tvNewVersion'", TextView.class);
    target.tvDfuDate = Utils.findRequiredViewAsType(source, R.id.tv_dfu_date, "field 'tvDfuDate'", TextView.class);
    target.llDes = Utils.findRequiredViewAsType(source, R.id.ll_des, "field 'llDes'", LinearLayout.class);
    // The update button is looked up once and used twice: it is cast into the field and kept in
    // viewDfuUp, so unbind can remove its listener after the field is cleared.
    view = Utils.findRequiredView(source, R.id.tv_dfu_up, "field 'tvDfuUp' and method 'onClick'");
    target.tvDfuUp = Utils.castView(view, R.id.tv_dfu_up, "field 'tvDfuUp'", TextView.class);
    viewDfuUp = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks that arrive right after an
    // accepted one, so a quick double tap opens the update screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CoolDfuDesActivity target = this.target;
    // A second call finds target already null and throws, rather than failing on the listener
    // removal below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.tvDfuDeviceName = null;
    target.tvNewVersion = null;
    target.tvDfuDate = null;
    target.llDes = null;
    target.tvDfuUp = null;

    // The click listener is removed so the button no longer holds a reference to the activity
    // through the anonymous listener.
    viewDfuUp.setOnClickListener(null);
    viewDfuUp = null;
  }
}
