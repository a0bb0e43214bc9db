/*
 * Connects CoolDfuUpdateActivity to its layout: it looks up the wave view, the state text, the
 * hint and two buttons by id, and stores each in its activity field. Both buttons send their
 * clicks to the activity's single onClick, which tells them apart by view id. unbind clears every
 * field and both listeners, and it throws if called a second time.
 */
package com.vallelia.dongha_ls.modules.coolplay.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.customview.WaveLoadingView;

public class CoolDfuUpdateActivity_ViewBinding implements Unbinder {
  private CoolDfuUpdateActivity target;

  private View viewDfuStateClick;

  private View viewDfuStateCancel;

  @UiThread
  public CoolDfuUpdateActivity_ViewBinding(final CoolDfuUpdateActivity target, View source) {
    this.target = target;

    View view;
    target.waveLoadingView = Utils.findRequiredViewAsType(source, R.id.dfu_wave_laod, "field 'waveLoadingView'", WaveLoadingView.class);
    target.tvDeviceState = Utils.findRequiredViewAsType(source, R.id.tv_device_state, "field 'tvDeviceState'", TextView.class);
    // The action button is kept in viewDfuStateClick as well as cast into tvDfuClick, so unbind
    // can still remove its listener after the field is nulled.
    view = Utils.findRequiredView(source, R.id.tv_dfu_state_clcik, "field 'tvDfuClick' and method 'onClick'");
    target.tvDfuClick = Utils.castView(view, R.id.tv_dfu_state_clcik, "field 'tvDfuClick'", TextView.class);
    viewDfuStateClick = view;
    // Debouncing drops a second click that arrives right after an accepted one, which keeps a
    // double tap from starting two retries or finishing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cancel button is wired the same way, with its own stored view and its own listener
    // instance.
    view = Utils.findRequiredView(source, R.id.tv_dfu_state_cancel, "field 'tvDfuStateCancel' and method 'onClick'");
    target.tvDfuStateCancel = Utils.castView(view, R.id.tv_dfu_state_cancel, "field 'tvDfuStateCancel'", TextView.class);
    viewDfuStateCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The hint has no click handling, so it is only assigned.
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoolDfuUpdateActivity target = this.target;
    // A second call throws here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waveLoadingView = null;
    target.tvDeviceState = null;
    target.tvDfuClick = null;
    target.tvDfuStateCancel = null;
    target.tvHint = null;

    // Both listeners are removed so neither button keeps the activity reachable after unbind.
    viewDfuStateClick.setOnClickListener(null);
    viewDfuStateClick = null;
    viewDfuStateCancel.setOnClickListener(null);
    viewDfuStateCancel = null;
  }
}
