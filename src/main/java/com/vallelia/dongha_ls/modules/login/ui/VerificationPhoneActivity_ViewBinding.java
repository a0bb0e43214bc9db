/*
 * Connects VerificationPhoneActivity's fields to views found in a source view, and sends clicks on
 * the get-code and next views to onViewClicked through debouncing listeners. Every lookup uses a
 * required-view call that fails if the id is missing, and castView checks the view type. unbind
 * clears the target's nine fields and detaches both listeners; calling it a second time throws
 * IllegalStateException.
 */
package com.vallelia.dongha_ls.modules.login.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.customview.TitleView;

public class VerificationPhoneActivity_ViewBinding implements Unbinder {
  private VerificationPhoneActivity target;

  /**
   * Held alongside nextView so unbind can remove the listeners it set.
   */
  private View getVerificationCodeView;

  private View nextView;

  @UiThread
  public VerificationPhoneActivity_ViewBinding(final VerificationPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TitleView.class);
    target.mPhoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'mPhoneNumber'", EditText.class);
    target.mVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'mVerificationCode'", EditText.class);
    // One lookup serves both the field and the click listener; both buttons share onViewClicked,
    // which switches on the view id.
    view = Utils.findRequiredView(source, R.id.get_verification_code, "field 'mGetVerificationCode' and method 'onViewClicked'");
    target.mGetVerificationCode = Utils.castView(view, R.id.get_verification_code, "field 'mGetVerificationCode'", TextView.class);
    getVerificationCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "field 'mNext' and method 'onViewClicked'");
    target.mNext = Utils.castView(view, R.id.next, "field 'mNext'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These are plain Views that need no cast, so findRequiredView is used directly.
    target.idPhoneLine = Utils.findRequiredView(source, R.id.id_phone_line, "field 'idPhoneLine'");
    target.idErrorTipPhoneTv = Utils.findRequiredViewAsType(source, R.id.id_error_tip_phone_tv, "field 'idErrorTipPhoneTv'", TextView.class);
    target.idCodeLine = Utils.findRequiredView(source, R.id.id_code_line, "field 'idCodeLine'");
    target.idErrorTipCodeTv = Utils.findRequiredViewAsType(source, R.id.id_error_tip_code_tv, "field 'idErrorTipCodeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerificationPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above instead of touching
    // views that are already cleared.
    this.target = null;

    target.mTitle = null;
    target.mPhoneNumber = null;
    target.mVerificationCode = null;
    target.mGetVerificationCode = null;
    target.mNext = null;
    target.idPhoneLine = null;
    target.idErrorTipPhoneTv = null;
    target.idCodeLine = null;
    target.idErrorTipCodeTv = null;

    getVerificationCodeView.setOnClickListener(null);
    getVerificationCodeView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
