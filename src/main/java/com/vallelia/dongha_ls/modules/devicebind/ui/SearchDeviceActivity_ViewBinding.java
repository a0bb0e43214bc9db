/*
 * Binds SearchDeviceActivity's view fields and click handlers to a layout. The constructor looks
 * up each required view by id in the source tree, casts it to the declared type, stores it on the
 * target and attaches debounced click listeners; unbind reverses all of this. Construction must
 * come first, and unbind may run only once, because it clears the stored target and a second call
 * throws.
 */
package com.vallelia.dongha_ls.modules.devicebind.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.modules.devicebind.view.FreezView;
import com.vallelia.dongha_ls.modules.devicebind.view.HookOrForkView;

import de.hdodenhof.circleimageview.CircleImageView;

public class SearchDeviceActivity_ViewBinding implements Unbinder {
  private SearchDeviceActivity target;

  /**
   * Kept so unbind can detach the click listener, since the activity's own tryBtn field is nulled
   * separately.
   */
  private View tryBtnView;

  /**
   * No activity field holds back_img, so this reference is the only way unbind can reach its
   * listener.
   */
  private View backImgView;

  @UiThread
  public SearchDeviceActivity_ViewBinding(final SearchDeviceActivity target, View source) {
    this.target = target;

    View view;
    target.freezView = Utils.findRequiredViewAsType(source, R.id.freezView, "field 'freezView'", FreezView.class);
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.iv_bind_normal, "field 'circleImageView'", CircleImageView.class);
    target.hookOrForkView = Utils.findRequiredViewAsType(source, R.id.bind_success_or_fail_view, "field 'hookOrForkView'", HookOrForkView.class);
    target.flAnimLayout = Utils.findRequiredViewAsType(source, R.id.fl_anim_layout, "field 'flAnimLayout'", LinearLayout.class);
    target.lv_device = Utils.findRequiredViewAsType(source, R.id.lv_device, "field 'lv_device'", ListView.class);
    // Found untyped first because the same view both fills tryBtn and gets a listener; castView
    // then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.try_btn, "field 'tryBtn' and method 'onViewClicked'");
    target.tryBtn = Utils.castView(view, R.id.try_btn, "field 'tryBtn'", TextView.class);
    tryBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llList = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'llList'", RelativeLayout.class);
    target.tvFootRemind = Utils.findRequiredViewAsType(source, R.id.tv_foot_remind, "field 'tvFootRemind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    backImgView = view;
    // Both buttons call the same onViewClicked(View), so the activity has to tell them apart by
    // the view passed in.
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
    SearchDeviceActivity target = this.target;
    // A second unbind finds the target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.freezView = null;
    target.circleImageView = null;
    target.hookOrForkView = null;
    target.flAnimLayout = null;
    target.lv_device = null;
    target.tryBtn = null;
    target.llList = null;
    target.tvFootRemind = null;

    tryBtnView.setOnClickListener(null);
    tryBtnView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
