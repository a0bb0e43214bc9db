/*
 * Wires BindCodeActivity's annotated fields and click handler to the inflated layout. The
 * constructor assigns the code field and the title view. Butter Knife's required-view lookup
 * throws if either view is missing. Clicks on the "not received" view are routed to onViewClicked
 * through a debouncing listener. unbind clears the fields and the listener and may be called only
 * once.
 */
package com.vallelia.dongha_ls.modules.devicebind.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.customview.TitleView;
import com.vallelia.dongha_ls.modules.devicebind.view.VerificationCodeEditText;

public class BindCodeActivity_ViewBinding implements Unbinder {
  private BindCodeActivity target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View noReceiveView;

  @UiThread
  public BindCodeActivity_ViewBinding(final BindCodeActivity target, View source) {
    this.target = target;

    View view;
    target.verificationEt = Utils.findRequiredViewAsType(source, R.id.verification_et, "field 'verificationEt'", VerificationCodeEditText.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_cool_bind_title, "field 'titleView'", TitleView.class);
    view = Utils.findRequiredView(source, R.id.tv_no_recevie, "method 'onViewClicked'");
    noReceiveView = view;
    // The debouncing listener ignores repeated clicks that arrive in quick succession, so a double
    // tap does not trigger onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindCodeActivity target = this.target;
    // A second unbind throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.verificationEt = null;
    target.titleView = null;

    noReceiveView.setOnClickListener(null);
    noReceiveView = null;
  }
}
