/*
 * Connects SetPasswordActivity's annotated fields and its click handler to the inflated layout.
 * The constructor looks up each required view by id and assigns it to the activity's field with a
 * type check. It also installs debouncing click listeners on the code-request button, the confirm
 * button and the failure-feedback text, and all three forward to onViewClicked. The three
 * clickable views are kept here so unbind can detach their listeners; unbind clears the activity's
 * fields and those listeners, and a second call throws.
 */
package com.vallelia.dongha_ls.modules.me.ui;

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

public class SetPasswordActivity_ViewBinding implements Unbinder {
  private SetPasswordActivity target;

  /**
   * These three references exist only so that unbind can detach their click listeners.
   */
  private View viewGetVerificationCode;

  private View viewSure;

  /**
   * The feedback view has no activity field, so this is the only reference to it.
   */
  private View viewFailFeedback;

  @UiThread
  public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'titleView'", TitleView.class);
    target.tvPhoneTitle = Utils.findRequiredViewAsType(source, R.id.tv_phone_title, "field 'tvPhoneTitle'", TextView.class);
    target.tv_phone_number = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tv_phone_number'", TextView.class);
    target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", TextView.class);
    target.newPwdEt = Utils.findRequiredViewAsType(source, R.id.newPwdEt, "field 'newPwdEt'", EditText.class);
    target.et_verificationcode = Utils.findRequiredViewAsType(source, R.id.et_verificationcode, "field 'et_verificationcode'", EditText.class);
    // Fetched as a plain View first, so the same instance serves both the field cast and the
    // listener registration; the description string names the field and the method in the error
    // raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_get_verificationcode, "field 'tv_get_verificationcode' and method 'onViewClicked'");
    target.tv_get_verificationcode = Utils.castView(view, R.id.tv_get_verificationcode, "field 'tv_get_verificationcode'", TextView.class);
    viewGetVerificationCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_sure, "field 'bt_sure' and method 'onViewClicked'");
    target.bt_sure = Utils.castView(view, R.id.bt_sure, "field 'bt_sure'", TextView.class);
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No field is set for this view; it is bound only to trigger onViewClicked.
    view = Utils.findRequiredView(source, R.id.failFeedbackTv, "method 'onViewClicked'");
    viewFailFeedback = view;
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
    SetPasswordActivity target = this.target;
    // Nulling target first makes a repeated unbind fail at once instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.tvPhoneTitle = null;
    target.tv_phone_number = null;
    target.tvRemind = null;
    target.newPwdEt = null;
    target.et_verificationcode = null;
    target.tv_get_verificationcode = null;
    target.bt_sure = null;

    viewGetVerificationCode.setOnClickListener(null);
    viewGetVerificationCode = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
    viewFailFeedback.setOnClickListener(null);
    viewFailFeedback = null;
  }
}
