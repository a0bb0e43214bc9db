/*
 * Binds ChangePasswordActivity's view fields from source and sends clicks on the submit button and
 * the forgot-password link to its onViewClicked. Both clickable views are kept so unbind can
 * remove their listeners after clearing the target's fields.
 */
package com.vallelia.dongha_ls.modules.me.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.customview.ContainsEmojiEditText;
import com.vallelia.dongha_ls.customview.TitleView;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; once it is null, a second unbind throws.
   */
  private ChangePasswordActivity target;

  private View viewSure;

  private View viewForgetPw;

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.tv_phone_number = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tv_phone_number'", TextView.class);
    target.et_old_pw = Utils.findRequiredViewAsType(source, R.id.et_old_pw, "field 'et_old_pw'", ContainsEmojiEditText.class);
    target.et_new_pw = Utils.findRequiredViewAsType(source, R.id.et_new_pw, "field 'et_new_pw'", ContainsEmojiEditText.class);
    target.et_re_new_pw = Utils.findRequiredViewAsType(source, R.id.et_re_new_pw, "field 'et_re_new_pw'", ContainsEmojiEditText.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'titleView'", TitleView.class);
    target.phoneTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_phone_title, "field 'phoneTitleTv'", TextView.class);
    // findRequiredView throws with the quoted description if the id is absent, and castView throws
    // if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.bt_sure, "field 'bt_sure' and method 'onViewClicked'");
    target.bt_sure = Utils.castView(view, R.id.bt_sure, "field 'bt_sure'", TextView.class);
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pw, "method 'onViewClicked'");
    viewForgetPw = view;
    // The debounced listener ignores a too-rapid repeat; onViewClicked then chooses between submit
    // and forgot-password by view id.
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
    ChangePasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_phone_number = null;
    target.et_old_pw = null;
    target.et_new_pw = null;
    target.et_re_new_pw = null;
    target.titleView = null;
    target.phoneTitleTv = null;
    target.bt_sure = null;

    // Detaching the listeners keeps these views from referencing the released activity.
    viewSure.setOnClickListener(null);
    viewSure = null;
    viewForgetPw.setOnClickListener(null);
    viewForgetPw = null;
  }
}
