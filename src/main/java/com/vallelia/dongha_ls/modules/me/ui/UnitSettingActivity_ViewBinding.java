/*
 * Binds the title, the four unit radio buttons and their two groups of a UnitSettingActivity from
 * the source view as required views of fixed types. Clicks on the save view are routed to
 * onViewClicked() through a debouncing listener. unbind nulls every field it set and detaches the
 * save listener, and it may run only once.
 */
package com.vallelia.dongha_ls.modules.me.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.customview.TitleView;

public class UnitSettingActivity_ViewBinding implements Unbinder {
  private UnitSettingActivity target;

  /**
   * Kept only so unbind can detach the listener; the activity has no field for this view.
   */
  private View saveView;

  @UiThread
  public UnitSettingActivity_ViewBinding(final UnitSettingActivity target, View source) {
    this.target = target;

    View view;
    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
    target.mRbLengthMetric = Utils.findRequiredViewAsType(source, R.id.rb_length_metric, "field 'mRbLengthMetric'", RadioButton.class);
    target.mRbLengthBritish = Utils.findRequiredViewAsType(source, R.id.rb_length_british, "field 'mRbLengthBritish'", RadioButton.class);
    target.mRgLengthUnit = Utils.findRequiredViewAsType(source, R.id.rg_length_unit, "field 'mRgLengthUnit'", RadioGroup.class);
    target.mRbWeightMetric = Utils.findRequiredViewAsType(source, R.id.rb_weight_metric, "field 'mRbWeightMetric'", RadioButton.class);
    target.mRbWeightPound = Utils.findRequiredViewAsType(source, R.id.rb_weight_pound, "field 'mRbWeightPound'", RadioButton.class);
    target.mRgWeightUnit = Utils.findRequiredViewAsType(source, R.id.rg_weight_unit, "field 'mRgWeightUnit'", RadioGroup.class);
    // The description string names the target method and is used when the required view is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because onViewClicked takes no argument.
        target.onViewClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    UnitSettingActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, while the local copy still lets the activity's fields be nulled below.
    this.target = null;

    target.mViewTitle = null;
    target.mRbLengthMetric = null;
    target.mRbLengthBritish = null;
    target.mRgLengthUnit = null;
    target.mRbWeightMetric = null;
    target.mRbWeightPound = null;
    target.mRgWeightUnit = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
