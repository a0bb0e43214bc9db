/*
 * Connects PhotoPreviewActivity to its layout: the constructor looks up the pager, the indicator
 * text and the delete image by id, stores them in the activity's fields, and routes clicks on the
 * indicator and the delete image to onViewClicked. unbind clears those fields and listeners and
 * may run only once for each binding.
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
import com.vallelia.dongha_ls.customview.HackyViewPager;

public class PhotoPreviewActivity_ViewBinding implements Unbinder {
  private PhotoPreviewActivity target;

  /**
   * Kept so unbind can detach the click listeners set on these views.
   */
  private View leftLayoutView;
  private View deleteImgView;

  @UiThread
  public PhotoPreviewActivity_ViewBinding(final PhotoPreviewActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted field description if the view is absent or of
    // another type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", HackyViewPager.class);
    view = Utils.findRequiredView(source, R.id.leftLayout, "field 'leftLayout' and method 'onViewClicked'");
    target.leftLayout = Utils.castView(view, R.id.leftLayout, "field 'leftLayout'", TextView.class);
    leftLayoutView = view;
    // DebouncingOnClickListener ignores further clicks that arrive right after one is handled, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.deleteImg, "field 'delImg' and method 'onViewClicked'");
    target.delImg = Utils.castView(view, R.id.deleteImg, "field 'delImg'", ImageView.class);
    deleteImgView = view;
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
    PhotoPreviewActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.leftLayout = null;
    target.delImg = null;

    leftLayoutView.setOnClickListener(null);
    leftLayoutView = null;
    deleteImgView.setOnClickListener(null);
    deleteImgView = null;
  }
}
