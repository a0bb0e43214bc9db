/*
 * Connects SetPasswordActivity's annotated fields to views found in a source view, and routes
 * clicks on the next view to onViewClicked through a debouncing listener. unbind nulls those
 * fields and removes the listener, and it may run only once: a second call throws
 * IllegalStateException.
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

public class SetPasswordActivity_ViewBinding implements Unbinder {
  private SetPasswordActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  private View nextView;

  @UiThread
  public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TitleView.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", EditText.class);
    target.mCheck = Utils.findRequiredViewAsType(source, R.id.check, "field 'mCheck'", CheckBox.class);
    // findRequiredView fails if the id is absent; the single lookup serves both the mFinish field
    // and the click listener.
    view = Utils.findRequiredView(source, R.id.next, "field 'mFinish' and method 'onViewClicked'");
    target.mFinish = Utils.castView(view, R.id.next, "field 'mFinish'", TextView.class);
    nextView = view;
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
    SetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated unbind stop at the check above.
    this.target = null;

    target.mTitle = null;
    target.mPassword = null;
    target.mCheck = null;
    target.mFinish = null;

    nextView.setOnClickListener(null);
    nextView = null;
  }
}
