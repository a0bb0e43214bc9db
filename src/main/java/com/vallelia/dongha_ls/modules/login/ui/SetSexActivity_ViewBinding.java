/*
 * Binds the gender screen's group, arrow image and two gender buttons into the activity, and sends
 * taps on either button to onViewClicked; unbind clears the fields and listeners. The lookups are
 * required, so Butter Knife throws when an id is missing or a view has another type.
 */
package com.vallelia.dongha_ls.modules.login.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallelia.dongha_ls.R;

public class SetSexActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind throws.
   */
  private SetSexActivity target;

  /**
   * These listener views are held only for unbind.
   */
  private View femaleButton; //rb_female
  private View maleButton; //rb_male

  @UiThread
  public SetSexActivity_ViewBinding(SetSexActivity target, View view) {
    this.target = target;
    // sexRadioGroup
    target.sexRadioGroup = Utils.findRequiredViewAsType(view, R.id.sexRadioGroup, "field 'sexRadioGroup'", RadioGroup.class);
    // img_arrow
    target.imgArrow = Utils.findRequiredViewAsType(view, R.id.img_arrow, "field 'imgArrow'", ImageView.class);
    // rb_female
    View view0 = Utils.findRequiredView(view, R.id.rb_female, "field 'rbFemale' and method 'onViewClicked'");
    // The view is found once and serves both as the field, cast to RadioButton, and as the click
    // source.
    target.rbFemale = Utils.castView(view0, R.id.rb_female, "field 'rbFemale'", RadioButton.class);
    femaleButton = view0;
    // Debouncing filters rapid repeat taps. Both buttons call the same onViewClicked, which tells
    // them apart by view id.
    view0.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View padding0) {
        target.onViewClicked(padding0);
      }
    });
    // rb_male
    View view1 = Utils.findRequiredView(view, R.id.rb_male, "field 'rbMale' and method 'onViewClicked'");
    target.rbMale = Utils.castView(view1, R.id.rb_male, "field 'rbMale'", RadioButton.class);
    maleButton = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View padding0) {
        target.onViewClicked(padding0);
      }
    });
  }

  @Override @CallSuper public void unbind() {
    SetSexActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sexRadioGroup = null;
    target.imgArrow = null;
    target.rbFemale = null;
    target.rbMale = null;

    // Detaching the listeners drops their references to the activity.
    femaleButton.setOnClickListener(null);
    femaleButton = null;
    maleButton.setOnClickListener(null);
    maleButton = null;
  }
}
