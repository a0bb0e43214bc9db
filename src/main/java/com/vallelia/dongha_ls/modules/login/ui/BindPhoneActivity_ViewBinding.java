/*
 * Wires BindPhoneActivity's annotated fields to views found under the given root view and routes
 * clicks on the code and bind buttons to its onClick. Each lookup is required, so a missing id or
 * a wrong view type throws during construction. unbind reverses this: it nulls every bound field
 * and detaches both click listeners. It may run only once, and a second call throws.
 */
package com.vallelia.dongha_ls.modules.login.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.customview.TitleView;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  /**
   * Kept so unbind can remove the listener from the get-code button.
   */
  private View codeView;

  /**
   * Kept so unbind can remove the listener from the bind button.
   */
  private View bindView;

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneEdit'", EditText.class);
    target.verificationCodeEdit = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'verificationCodeEdit'", EditText.class);
    target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.password, "field 'passwordEdit'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.get_verification_code, "field 'getVerificationCodeTv' and method 'onClick'");
    target.getVerificationCodeTv = Utils.castView(view, R.id.get_verification_code, "field 'getVerificationCodeTv'", TextView.class);
    codeView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam checks that the clicked view is a TextView before passing it to onClick.
        target.onClick(Utils.castParam(p0, "doClick", 0, "onClick", 0, TextView.class));
      }
    });
    target.eyesCheck = Utils.findRequiredViewAsType(source, R.id.check, "field 'eyesCheck'", CheckBox.class);
    View view2 = Utils.findRequiredView(source, R.id.regist, "field 'bindTv' and method 'onClick'");
    target.bindTv = Utils.castView(view2, R.id.regist, "field 'bindTv'", TextView.class);
    bindView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(Utils.castParam(p0, "doClick", 0, "onClick", 0, TextView.class));
      }
    });
    target.errorTipPhoneTv = Utils.findRequiredViewAsType(source, R.id.error_tip_phone_tv, "field 'errorTipPhoneTv'", TextView.class);
    target.errorTipCodeTv = Utils.findRequiredViewAsType(source, R.id.error_tip_code_tv, "field 'errorTipCodeTv'", TextView.class);
    target.errorTipPasswordTv = Utils.findRequiredViewAsType(source, R.id.error_tip_password_tv, "field 'errorTipPasswordTv'", TextView.class);
    target.phoneLine = Utils.findRequiredView(source, R.id.phone_line, "field 'phoneLine'");
    target.codeLine = Utils.findRequiredView(source, R.id.code_line, "field 'codeLine'");
    target.passwordLine = Utils.findRequiredView(source, R.id.password_line, "field 'passwordLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    // target is cleared before anything else, so a second unbind call throws here instead of
    // running the cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.titleTv = null;
    target.phoneEdit = null;
    target.verificationCodeEdit = null;
    target.passwordEdit = null;
    target.getVerificationCodeTv = null;
    target.eyesCheck = null;
    target.bindTv = null;
    target.errorTipPhoneTv = null;
    target.errorTipCodeTv = null;
    target.errorTipPasswordTv = null;
    target.phoneLine = null;
    target.codeLine = null;
    target.passwordLine = null;

    // Removing the listeners drops their references to the activity, which the anonymous classes
    // hold through target.
    codeView.setOnClickListener(null);
    codeView = null;
    bindView.setOnClickListener(null);
    bindView = null;
  }
}
