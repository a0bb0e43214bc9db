/*
 * Wires the birthday screen's widgets into the activity's fields and sends taps on the next button
 * to its onViewClicked method; unbind reverses both. Each lookup is required, so Butter Knife
 * throws if the layout lacks one of the ids or a view has another type, and the message names the
 * field or method.
 */
package com.vallelia.dongha_ls.modules.login.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.customview.NumTextView;
import com.vallelia.dongha_ls.customview.TitleView;
import com.vallelia.dongha_ls.customview.wheel.date.MonthWheelView;
import com.vallelia.dongha_ls.customview.wheel.date.YearWheelView;

/**
 * Binds the views and click handler of {@link SetBirthdayActivity}.
 */
public class SetBirthdayActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in; it becomes null after unbind, which is how a second unbind call
   * is detected.
   */
  private SetBirthdayActivity target;

  /**
   * Held only so that unbind can remove the listener installed here.
   */
  private View nextButton; //tv_next

  @UiThread
  public SetBirthdayActivity_ViewBinding(SetBirthdayActivity target, View view) {
    this.target = target;
    // tv_birth_year
    target.mTvBirthYear = Utils.findRequiredViewAsType(view, R.id.tv_birth_year, "field 'mTvBirthYear'", NumTextView.class);
    // tv_birth_month
    target.mTvBirthMonth = Utils.findRequiredViewAsType(view, R.id.tv_birth_month, "field 'mTvBirthMonth'", NumTextView.class);
    // wv_year
    target.mWvYear = Utils.findRequiredViewAsType(view, R.id.wv_year, "field 'mWvYear'", YearWheelView.class);
    // wv_month
    target.mWvMonth = Utils.findRequiredViewAsType(view, R.id.wv_month, "field 'mWvMonth'", MonthWheelView.class);
    // view_title
    target.mTitleView = Utils.findRequiredViewAsType(view, R.id.view_title, "field 'mTitleView'", TitleView.class);
    // tv_next
    View view0 = Utils.findRequiredView(view, R.id.tv_next, "method 'onViewClicked'");
    nextButton = view0;
    // The debouncing listener filters rapid repeat taps before it calls onViewClicked.
    view0.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View padding0) {
        target.onViewClicked(padding0);
      }
    });
  }

  /**
   * Clears the field references and the click listener.
   */
  @Override @CallSuper public void unbind() {
    SetBirthdayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are, so any later unbind call fails at once instead of clearing
    // twice.
    this.target = null;

    target.mTvBirthYear = null;
    target.mTvBirthMonth = null;
    target.mWvYear = null;
    target.mWvMonth = null;
    target.mTitleView = null;

    nextButton.setOnClickListener(null);
    nextButton = null;
  }
}
