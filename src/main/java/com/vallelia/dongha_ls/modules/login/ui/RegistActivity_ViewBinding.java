/*
 * Connects RegistActivity's annotated fields to views in the inflated layout and sends clicks on
 * the register button and the country-code row to onViewClicked; unbind undoes all of it. Every
 * lookup is required, so an id missing from the layout fails at bind time with a message naming
 * the field. Both click listeners are debounced, and the two clickable views are kept so unbind
 * can detach their listeners.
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

public class RegistActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which is how a second unbind call is detected and rejected.
   */
  private RegistActivity target;

  private View registView;
  private View countryCodeLayoutView;

  @UiThread
  public RegistActivity_ViewBinding(RegistActivity target, View source) {
    this.target = target;

    View view;
    target.mainLayout = Utils.findRequiredView(source, R.id.mainLayout, "field 'mainLayout'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TitleView.class);
    target.countryCodeTv = Utils.findRequiredViewAsType(source, R.id.countryCodeTv, "field 'countryCodeTv'", TextView.class);
    target.mEmailEt = Utils.findRequiredViewAsType(source, R.id.emailEt, "field 'mEmailEt'", EditText.class);
    target.mPhoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'mPhoneNumber'", EditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", EditText.class);
    target.mRePassword = Utils.findRequiredViewAsType(source, R.id.rePassword, "field 'mRePassword'", EditText.class);
    // The register view is both a field and a click target, so it is looked up once, cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.regist, "field 'mRegist' and method 'onViewClicked'");
    target.mRegist = Utils.castView(view, R.id.regist, "field 'mRegist'", TextView.class);
    registView = view;
    // Debouncing collapses rapid repeated taps, so one burst of taps produces one onViewClicked
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.testNextTv = Utils.findRequiredViewAsType(source, R.id.tv_test_next, "field 'testNextTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.errorTipPhoneTv = Utils.findRequiredViewAsType(source, R.id.error_tip_phone_tv, "field 'errorTipPhoneTv'", TextView.class);
    target.errorTipPasswordTv = Utils.findRequiredViewAsType(source, R.id.error_tip_code_tv, "field 'errorTipPasswordTv'", TextView.class);
    target.errorTipRePasswordTv = Utils.findRequiredViewAsType(source, R.id.error_tip_password_tv, "field 'errorTipRePasswordTv'", TextView.class);
    target.phoneLine = Utils.findRequiredView(source, R.id.phone_line, "field 'phoneLine'");
    target.passwordLine = Utils.findRequiredView(source, R.id.password_line, "field 'passwordLine'");
    target.rePasswordLine = Utils.findRequiredView(source, R.id.repassword_line, "field 'rePasswordLine'");
    target.leftImage = Utils.findRequiredViewAsType(source, R.id.leftImage, "field 'leftImage'", ImageView.class);
    target.user_protocol_tv = Utils.findRequiredViewAsType(source, R.id.user_protocol_tv, "field 'user_protocol_tv'", TextView.class);
    // The country-code row has no field in the activity; the view is kept here only so its
    // listener can be removed later.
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
    // Copied to a local before clearing the field so the nulling below still has the activity to
    // work on.
    RegistActivity target = this.target;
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
    target.testNextTv = null;
    target.titleTv = null;
    target.errorTipPhoneTv = null;
    target.errorTipPasswordTv = null;
    target.errorTipRePasswordTv = null;
    target.phoneLine = null;
    target.passwordLine = null;
    target.rePasswordLine = null;
    target.leftImage = null;
    target.user_protocol_tv = null;

    // Detaching the listeners drops their references to the activity before the held views are
    // released.
    registView.setOnClickListener(null);
    registView = null;
    countryCodeLayoutView.setOnClickListener(null);
    countryCodeLayoutView = null;
  }
}
