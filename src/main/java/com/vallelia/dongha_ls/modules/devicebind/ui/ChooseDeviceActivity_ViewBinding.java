/*
 * Binds ChooseDeviceActivity's lv_decice field to the MeasureListView in its layout and connects
 * back_img and tv_unbind to onViewClicked(). unbind reverses each step, clearing the activity
 * field and both click listeners.
 */
package com.vallelia.dongha_ls.modules.devicebind.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.customview.MeasureListView;

public class ChooseDeviceActivity_ViewBinding implements Unbinder {
  private ChooseDeviceActivity target;

  private View viewBackImg;

  private View viewTvUnbind;

  @UiThread
  public ChooseDeviceActivity_ViewBinding(final ChooseDeviceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a MeasureListView,
    // naming the field in the message.
    target.lv_decice = Utils.findRequiredViewAsType(source, R.id.lv_decice, "field 'lv_decice'", MeasureListView.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    viewBackImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The target method takes no View, so both controls run the same branch on activityType.
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unbind, "method 'onViewClicked'");
    viewTvUnbind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Kept in a local so this.target can be nulled first while the activity's field is still
    // reachable for clearing.
    ChooseDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field lets the list view be released with the layout even if the activity
    // object lives on.
    target.lv_decice = null;

    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
    viewTvUnbind.setOnClickListener(null);
    viewTvUnbind = null;
  }
}
