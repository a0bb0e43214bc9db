/*
 * Connects SetWeightActivity's annotated view fields and its Next click handler to the layout, and
 * undoes both. The constructor looks up each view by id with a class check. The Next view is kept
 * in a field so that unbind can remove its listener after nulling the activity's fields.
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
import com.vallelia.dongha_ls.customview.NumTextView;
import com.vallelia.dongha_ls.customview.TitleView;
import com.vallelia.dongha_ls.customview.rulerview.RulerViewIzheer;

public class SetWeightActivity_ViewBinding implements Unbinder {
  private SetWeightActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View nextButtonView;

  @UiThread
  public SetWeightActivity_ViewBinding(final SetWeightActivity target, View source) {
    this.target = target;

    View view;
    target.mTvWeightShow = Utils.findRequiredViewAsType(source, R.id.tv_weight_show, "field 'mTvWeightShow'", NumTextView.class);
    target.mWeightRuler = Utils.findRequiredViewAsType(source, R.id.weight_ruler, "field 'mWeightRuler'", RulerViewIzheer.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_kg_per, "field 'mTvUnit'", TextView.class);
    target.mRbModeBritish = Utils.findRequiredViewAsType(source, R.id.rb_mode_british, "field 'mRbModeBritish'", RadioButton.class);
    target.mRbModeMetric = Utils.findRequiredViewAsType(source, R.id.rb_mode_metric, "field 'mRbModeMetric'", RadioButton.class);
    target.mRgUnitMode = Utils.findRequiredViewAsType(source, R.id.rg_unit_mode, "field 'mRgUnitMode'", RadioGroup.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mTitleView'", TitleView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    nextButtonView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so a double tap on Next is
    // less likely to open SetTargetActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetWeightActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTvWeightShow = null;
    target.mWeightRuler = null;
    target.mTvUnit = null;
    target.mRbModeBritish = null;
    target.mRbModeMetric = null;
    target.mRgUnitMode = null;
    target.mTitleView = null;

    // Removing the listener drops the last reference this view holds to the activity.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
