/*
 * Binds the login screen's views to LoginActivity's fields by resource id and routes clicks on
 * five of them to its onClick. It does so through debouncing listeners, so repeated taps in quick
 * succession are collapsed. The binding lasts until unbind clears the fields and removes the
 * listeners.
 */
package com.vallelia.dongha_ls.modules.login.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallelia.dongha_ls.R;

/**
 * Keeps the target and each clickable view so that unbind can undo exactly what the constructor
 * set up.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View loginTypeView;

  private View phoneRegistView;

  private View forgetPasswordView;

  private View loginView;

  private View countryCodeLayoutView;

  /**
   * Each lookup throws if the id is missing from source or the view has the wrong type, so a
   * layout change without a matching change here fails at bind time. The description string names
   * the field or method in that error.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", FrameLayout.class);
    target.countryCodeTv = Utils.findRequiredViewAsType(source, R.id.countryCodeTv, "field 'countryCodeTv'", TextView.class);
    target.leftImage = Utils.findRequiredViewAsType(source, R.id.leftImage, "field 'leftImage'", ImageView.class);
    // Views that are both a field and a click target are fetched once, cast into the field,
    // remembered for unbind and given a debounced listener.
    view = Utils.findRequiredView(source, R.id.loginType, "field 'logintTypeTv' and method 'onClick'");
    target.logintTypeTv = Utils.castView(view, R.id.loginType, "field 'logintTypeTv'", TextView.class);
    loginTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPhoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'mPhoneNumber'", EditText.class);
    target.mEmailEt = Utils.findRequiredViewAsType(source, R.id.emailEt, "field 'mEmailEt'", EditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", EditText.class);
    target.mCheck = Utils.findRequiredViewAsType(source, R.id.check, "field 'mCheck'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.phone_regist, "field 'mPhoneRigst' and method 'onClick'");
    target.mPhoneRigst = Utils.castView(view, R.id.phone_regist, "field 'mPhoneRigst'", TextView.class);
    phoneRegistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_password, "field 'mForgetPassword' and method 'onClick'");
    target.mForgetPassword = Utils.castView(view, R.id.forget_password, "field 'mForgetPassword'", TextView.class);
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "field 'mLogin' and method 'onClick'");
    target.mLogin = Utils.castView(view, R.id.login, "field 'mLogin'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.errorTipPhoneTv = Utils.findRequiredViewAsType(source, R.id.error_tip_phone_tv, "field 'errorTipPhoneTv'", TextView.class);
    target.errorTipPasswordTv = Utils.findRequiredViewAsType(source, R.id.error_tip_password_tv, "field 'errorTipPasswordTv'", TextView.class);
    target.phoneLine = Utils.findRequiredView(source, R.id.phone_line, "field 'phoneLine'");
    target.passwordLine = Utils.findRequiredView(source, R.id.passwrod_line, "field 'passwordLine'");
    // The country-code row has only a click binding and no field.
    view = Utils.findRequiredView(source, R.id.countryCodeLayout, "method 'onClick'");
    countryCodeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call finds the target already cleared and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainLayout = null;
    target.countryCodeTv = null;
    target.leftImage = null;
    target.logintTypeTv = null;
    target.mPhoneNumber = null;
    target.mEmailEt = null;
    target.mPassword = null;
    target.mCheck = null;
    target.mPhoneRigst = null;
    target.mForgetPassword = null;
    target.mLogin = null;
    target.errorTipPhoneTv = null;
    target.errorTipPasswordTv = null;
    target.phoneLine = null;
    target.passwordLine = null;

    // Removing the listeners drops their references to the activity held through the listener.
    loginTypeView.setOnClickListener(null);
    loginTypeView = null;
    phoneRegistView.setOnClickListener(null);
    phoneRegistView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    countryCodeLayoutView.setOnClickListener(null);
    countryCodeLayoutView = null;
  }
}
