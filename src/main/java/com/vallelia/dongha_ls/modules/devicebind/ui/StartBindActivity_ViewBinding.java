/*
 * Attaches StartBindActivity's view fields and its bottom-button handler. The constructor finds
 * each required view by id, casts it to the declared type and assigns it on the activity, then
 * routes debounced clicks on bt_bottom to the activity's no-argument onViewClicked. unbind clears
 * those fields and the listener, and throws if called a second time.
 */
package com.vallelia.dongha_ls.modules.devicebind.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.modules.devicebind.view.FreezView;
import com.vallelia.dongha_ls.modules.devicebind.view.HookOrForkView;

import de.hdodenhof.circleimageview.CircleImageView;

public class StartBindActivity_ViewBinding implements Unbinder {
  private StartBindActivity target;

  /**
   * Held only so unbind can remove the click listener.
   */
  private View btBottomView;

  @UiThread
  public StartBindActivity_ViewBinding(final StartBindActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", TextView.class);
    target.freezView = Utils.findRequiredViewAsType(source, R.id.freezView, "field 'freezView'", FreezView.class);
    target.ivBindNormal = Utils.findRequiredViewAsType(source, R.id.iv_bind_normal, "field 'ivBindNormal'", CircleImageView.class);
    target.bindResultView = Utils.findRequiredViewAsType(source, R.id.bind_success_or_fail_view, "field 'bindResultView'", HookOrForkView.class);
    view = Utils.findRequiredView(source, R.id.bt_bottom, "field 'btBottom' and method 'onViewClicked'");
    target.btBottom = Utils.castView(view, R.id.bt_bottom, "field 'btBottom'", TextView.class);
    btBottomView = view;
    // The debouncing listener ignores clicks that follow one another in quick succession, so a
    // fast double tap runs the bottom action once.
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
    StartBindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A null target marks the binding as released, which the check above relies on.
    this.target = null;

    target.tvTitle = null;
    target.tvRemind = null;
    target.freezView = null;
    target.ivBindNormal = null;
    target.bindResultView = null;
    target.btBottom = null;

    btBottomView.setOnClickListener(null);
    btBottomView = null;
  }
}
