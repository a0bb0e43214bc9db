/*
 * Connects the height screen's widgets to the activity's fields and forwards next-button taps to
 * onViewClicked; unbind undoes this. Every lookup is required, so a missing id or a view of
 * another type makes Butter Knife throw, and the message names the field or method.
 */
package com.vallelia.dongha_ls.modules.login.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.customview.TitleView;
import com.vallelia.dongha_ls.customview.rulerview.RulerViewIzheer;

public class SetHeightActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbound; unbind uses this to reject a second call.
   */
  private SetHeightActivity target;

  /**
   * Held only so that unbind can detach the listener.
   */
  private View nextButton; // tv_next

  /**
   * This must run on the main thread, because it touches views.
   */
  @UiThread
  public SetHeightActivity_ViewBinding(SetHeightActivity target, View view) {
    this.target = target;
    // tv_height_show
    target.tvHeightShow = Utils.findRequiredViewAsType(view, R.id.tv_height_show, "field 'tvHeightShow'", TextView.class);
    // tv_unit
    target.mTvUnit = Utils.findRequiredViewAsType(view, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
    // rb_mode_british
    target.mRbModeBritish = Utils.findRequiredViewAsType(view, R.id.rb_mode_british, "field 'mRbModeBritish'", RadioButton.class);
    // rb_mode_metric
    target.mRbModeMetric = Utils.findRequiredViewAsType(view, R.id.rb_mode_metric, "field 'mRbModeMetric'", RadioButton.class);
    // rg_unit_mode
    target.mRgUnitMode = Utils.findRequiredViewAsType(view, R.id.rg_unit_mode, "field 'mRgUnitMode'", RadioGroup.class);
    // height_ruler
    target.mHeightRuler = Utils.findRequiredViewAsType(view, R.id.height_ruler, "field 'mHeightRuler'", RulerViewIzheer.class);
    // view_title
    target.mTitleView = Utils.findRequiredViewAsType(view, R.id.view_title, "field 'mTitleView'", TitleView.class);
    //tv_next
    View view0 = Utils.findRequiredView(view, R.id.tv_next, "method 'onViewClicked'");
    nextButton = view0;
    // Butter Knife's debouncing listener filters rapid repeat taps before it calls onViewClicked.
    view0.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View padding0) {
        target.onViewClicked(padding0);
      }
    });
  }
  @Override @CallSuper public void unbind() {
    SetHeightActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind throws instead of touching the cleared fields again.
    this.target = null;

    target.tvHeightShow = null;
    target.mTvUnit = null;
    target.mRbModeBritish = null;
    target.mRbModeMetric = null;
    target.mRgUnitMode = null;
    target.mHeightRuler = null;
    target.mTitleView = null;

    // Removing the listener drops its reference to the activity, which the view would otherwise
    // keep after unbind.
    nextButton.setOnClickListener(null);
    nextButton = null;
  }
}
