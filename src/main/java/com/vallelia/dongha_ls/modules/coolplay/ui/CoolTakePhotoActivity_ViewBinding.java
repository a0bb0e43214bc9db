/*
 * Connects CoolTakePhotoActivity's annotated fields to views found under a given root and sends
 * clicks on five of them to the activity's onClick. The constructor looks up each required view,
 * casts it into the target field and keeps each clickable view in its own field. unbind clears the
 * target, the activity's fields and the click listeners, leaving the activity holding no views.
 */
package com.vallelia.dongha_ls.modules.coolplay.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.customview.camera.CameraPreView;

public class CoolTakePhotoActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private CoolTakePhotoActivity target;

  /**
   * Each clickable view is kept so unbind can detach its listener.
   */
  private View view2131296614;

  private View view2131296627;

  private View view2131296626;

  private View view2131296600;

  private View view2131297039;

  @UiThread
  public CoolTakePhotoActivity_ViewBinding(final CoolTakePhotoActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has the wrong type, naming the
    // field in the message.
    target.cameraPreView = Utils.findRequiredViewAsType(source, R.id.camera_surfaceview, "field 'cameraPreView'", CameraPreView.class);
    target.foucsView = Utils.findRequiredViewAsType(source, R.id.fouce_view, "field 'foucsView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_flash, "field 'ivFlash' and method 'onClick'");
    target.ivFlash = Utils.castView(view, R.id.iv_flash, "field 'ivFlash'", ImageView.class);
    view2131296614 = view;
    // The debouncing listener ignores further clicks until the main thread has run its next posted
    // task, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_switch_camera, "field 'ivSwitchCamera' and method 'onClick'");
    target.ivSwitchCamera = Utils.castView(view, R.id.iv_switch_camera, "field 'ivSwitchCamera'", ImageView.class);
    view2131296627 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onClick'");
    target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    view2131296626 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_take_photo, "field 'ivTakePhoto' and method 'onClick'");
    target.ivTakePhoto = Utils.castView(view, R.id.iv_take_photo, "field 'ivTakePhoto'", ImageView.class);
    view2131296600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onClick'");
    target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    view2131297039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CoolTakePhotoActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, which is why callbacks there check them
    // before use.
    target.cameraPreView = null;
    target.foucsView = null;
    target.ivFlash = null;
    target.ivSwitchCamera = null;
    target.ivPhoto = null;
    target.ivTakePhoto = null;
    target.tvCancle = null;

    // Listeners are removed before the views are dropped, so no click can reach the activity
    // afterwards.
    view2131296614.setOnClickListener(null);
    view2131296614 = null;
    view2131296627.setOnClickListener(null);
    view2131296627 = null;
    view2131296626.setOnClickListener(null);
    view2131296626 = null;
    view2131296600.setOnClickListener(null);
    view2131296600 = null;
    view2131297039.setOnClickListener(null);
    view2131297039 = null;
  }
}
