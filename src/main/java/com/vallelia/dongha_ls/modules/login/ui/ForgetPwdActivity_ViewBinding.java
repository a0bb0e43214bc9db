/*
 * Links ForgetPwdActivity's annotated fields and click handler to the views of its layout. The
 * constructor looks up each id in source and stores the view in the matching target field,
 * throwing if a view is missing or has the wrong type. regist and countryCodeLayout both send
 * clicks to onViewClicked through debouncing listeners. Those two views are kept so that unbind
 * can detach the listeners after clearing every field; unbind may run only once.
 */
package com.vallelia.dongha_ls.modules.login.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.customview.TitleView;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  private View registView;

  private View countryCodeLayoutView;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target, View source) {
    this.target = target;

    // Reused for the two views that get click handlers, so each one can be stored and given a
    // listener after its lookup.
    View view;
    target.mainLayout = Utils.findRequiredView(source, R.id.mainLayout, "field 'mainLayout'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TitleView.class);
    target.countryCodeTv = Utils.findRequiredViewAsType(source, R.id.countryCodeTv, "field 'countryCodeTv'", TextView.class);
    target.mEmailEt = Utils.findRequiredViewAsType(source, R.id.emailEt, "field 'mEmailEt'", EditText.class);
    target.mPhoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'mPhoneNumber'", EditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", EditText.class);
    target.mRePassword = Utils.findRequiredViewAsType(source, R.id.rePassword, "field 'mRePassword'", EditText.class);
    // regist is both a field and a click target, so it is found as a plain View first and then
    // cast into the field.
    view = Utils.findRequiredView(source, R.id.regist, "field 'mRegist' and method 'onViewClicked'");
    target.mRegist = Utils.castView(view, R.id.regist, "field 'mRegist'", TextView.class);
    registView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before the current click has
    // been handled, so onViewClicked is not run twice for one rapid double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.errorTipPhoneTv = Utils.findRequiredViewAsType(source, R.id.error_tip_phone_tv, "field 'errorTipPhoneTv'", TextView.class);
    target.errorTipPasswordTv = Utils.findRequiredViewAsType(source, R.id.error_tip_code_tv, "field 'errorTipPasswordTv'", TextView.class);
    target.errorTipRePasswordTv = Utils.findRequiredViewAsType(source, R.id.error_tip_password_tv, "field 'errorTipRePasswordTv'", TextView.class);
    target.phoneLine = Utils.findRequiredView(source, R.id.phone_line, "field 'phoneLine'");
    target.passwordLine = Utils.findRequiredView(source, R.id.password_line, "field 'passwordLine'");
    target.rePasswordLine = Utils.findRequiredView(source, R.id.repassword_line, "field 'rePasswordLine'");
    target.leftImage = Utils.findRequiredViewAsType(source, R.id.leftImage, "field 'leftImage'", ImageView.class);
    // countryCodeLayout binds only the click method and has no field, so it is kept only in
    // countryCodeLayoutView.
    view = Utils.findRequiredView(source, R.id.countryCodeLayout, "method 'onViewClicked'");
    countryCodeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // Calling unbind a second time throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainLayout = null;
    target.mTitle = null;
    target.countryCodeTv = null;
    target.mEmailEt = null;
    target.mPhoneNumber = null;
    target.mPassword = null;
    target.mRePassword = null;
    target.mRegist = null;
    target.titleTv = null;
    target.errorTipPhoneTv = null;
    target.errorTipPasswordTv = null;
    target.errorTipRePasswordTv = null;
    target.phoneLine = null;
    target.passwordLine = null;
    target.rePasswordLine = null;
    target.leftImage = null;

    // Removing the listeners drops the anonymous classes that still reference the activity; the
    // views are then forgotten.
    registView.setOnClickListener(null);
    registView = null;
    countryCodeLayoutView.setOnClickListener(null);
    countryCodeLayoutView = null;
  }
}
