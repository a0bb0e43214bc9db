/*
 * Connects TestActivity's tvMsg field and its three buttons to the inflated layout, routing every
 * button click to onViewClicked, which switches on the view id. The button views are kept in
 * fields so unbind can detach their listeners and drop each reference; a second unbind throws
 * IllegalStateException.
 */
package com.vallelia.dongha_ls.modules;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallelia.dongha_ls.R;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  private View copyDbView;

  private View testLatView;

  private View getFunView;

  @UiThread
  public TestActivity_ViewBinding(TestActivity target, View source) {
    this.target = target;

    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnCopyDb, "method 'onViewClicked'");
    copyDbView = view;
    // The debouncing listener ignores a click that follows another too closely, so a rapid double
    // tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTestLat, "method 'onViewClicked'");
    testLatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGetFun, "method 'onViewClicked'");
    getFunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsg = null;

    // Listeners are removed before the fields are cleared so the buttons no longer hold anonymous
    // listeners that reference the target.
    copyDbView.setOnClickListener(null);
    copyDbView = null;
    testLatView.setOnClickListener(null);
    testLatView = null;
    getFunView.setOnClickListener(null);
    getFunView = null;
  }
}
