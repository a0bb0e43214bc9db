/*
 * Connects ChangeAccountActivity's annotated fields to views found under source and routes clicks
 * on four views to its onViewClicked. The constructor looks up each required view by id and
 * assigns it to the target, keeping the four clickable views in fields so unbind can detach their
 * listeners. unbind clears the target's view fields and those listeners, and it can succeed only
 * once per binding.
 */
package com.vallelia.dongha_ls.modules.me.ui;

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

public class ChangeAccountActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private ChangeAccountActivity target;

  /**
   * Each of these four views is kept only so unbind can remove its click listener; the last two
   * have no matching field in the activity.
   */
  private View viewGetVerificationCode;

  private View viewSure;

  private View viewCountryCodeLayout;

  private View viewFailFeedback;

  @UiThread
  public ChangeAccountActivity_ViewBinding(final ChangeAccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted field description if the id is missing or the
    // view has the wrong type, so a layout mismatch fails at bind time rather than later.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'titleView'", TitleView.class);
    target.countryCodeTv = Utils.findRequiredViewAsType(source, R.id.countryCodeTv, "field 'countryCodeTv'", TextView.class);
    target.tvPhoneTitle = Utils.findRequiredViewAsType(source, R.id.tv_phone_title, "field 'tvPhoneTitle'", TextView.class);
    target.tv_phone_number = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tv_phone_number'", TextView.class);
    target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", TextView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_email = Utils.findRequiredViewAsType(source, R.id.emailEt, "field 'et_email'", EditText.class);
    target.et_verificationcode = Utils.findRequiredViewAsType(source, R.id.et_verificationcode, "field 'et_verificationcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_verificationcode, "field 'tv_get_verificationcode' and method 'onViewClicked'");
    target.tv_get_verificationcode = Utils.castView(view, R.id.tv_get_verificationcode, "field 'tv_get_verificationcode'", TextView.class);
    viewGetVerificationCode = view;
    // DebouncingOnClickListener drops a click that arrives too soon after the previous one and
    // passes the rest to onViewClicked, which chooses the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_sure, "field 'bt_sure' and method 'onViewClicked'");
    target.bt_sure = Utils.castView(view, R.id.bt_sure, "field 'bt_sure'", TextView.class);
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.leftImage = Utils.findRequiredViewAsType(source, R.id.leftImage, "field 'leftImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.countryCodeLayout, "method 'onViewClicked'");
    viewCountryCodeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.failFeedbackTv, "method 'onViewClicked'");
    viewFailFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeAccountActivity target = this.target;
    // A second unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.countryCodeTv = null;
    target.tvPhoneTitle = null;
    target.tv_phone_number = null;
    target.tvRemind = null;
    target.et_phone = null;
    target.et_email = null;
    target.et_verificationcode = null;
    target.tv_get_verificationcode = null;
    target.bt_sure = null;
    target.leftImage = null;

    // Listeners are removed from the kept views so that those views no longer reference the
    // released activity.
    viewGetVerificationCode.setOnClickListener(null);
    viewGetVerificationCode = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
    viewCountryCodeLayout.setOnClickListener(null);
    viewCountryCodeLayout = null;
    viewFailFeedback.setOnClickListener(null);
    viewFailFeedback = null;
  }
}
