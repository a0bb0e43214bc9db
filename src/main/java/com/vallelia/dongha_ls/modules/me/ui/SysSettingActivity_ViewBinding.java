/*
 * Wires the two setting rows of a SysSettingActivity to its onViewClicked(View) handler, and
 * removes that wiring on unbind. The constructor finds each row in the source view and keeps it in
 * a field. It then attaches a debouncing click listener that passes the clicked view on, so the
 * handler can tell the rows apart by id. Unbinding removes both listeners.
 */
package com.vallelia.dongha_ls.modules.me.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallelia.dongha_ls.R;

public class SysSettingActivity_ViewBinding implements Unbinder {
  private SysSettingActivity target;

  private View unitSettingView;
  private View weekStartSettingView;

  @UiThread
  public SysSettingActivity_ViewBinding(final SysSettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.icl_unit_setting, "method 'onViewClicked'");
    unitSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icl_week_start_setting, "method 'onViewClicked'");
    weekStartSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // Clearing target marks the binding as used, so a second unbind call throws here instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    unitSettingView.setOnClickListener(null);
    unitSettingView = null;
    weekStartSettingView.setOnClickListener(null);
    weekStartSettingView = null;
  }
}
