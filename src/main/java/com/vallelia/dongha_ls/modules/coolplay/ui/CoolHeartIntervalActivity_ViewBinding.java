/*
 * Finds the activity's nine views in the given root view and assigns them to its fields, and
 * unbind sets those same fields back to null. The field names in the activity differ from the
 * layout ids. For example, heatingTv is bound to warmUpValueTv and extremeTv to limitValueTv, so a
 * change to either side must keep these pairs in step. Each lookup is required, so a missing id or
 * a view of the wrong type fails while binding, and the quoted field name appears in the failure
 * message.
 */
package com.vallelia.dongha_ls.modules.coolplay.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.customview.TitleView;

public class CoolHeartIntervalActivity_ViewBinding implements Unbinder {
  private CoolHeartIntervalActivity target;

  @UiThread
  public CoolHeartIntervalActivity_ViewBinding(CoolHeartIntervalActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'titleView'", TitleView.class);
    target.heatingTv = Utils.findRequiredViewAsType(source, R.id.warmUpValueTv, "field 'heatingTv'", TextView.class);
    target.burningTv = Utils.findRequiredViewAsType(source, R.id.burnFatValueTv, "field 'burningTv'", TextView.class);
    target.aerobicTv = Utils.findRequiredViewAsType(source, R.id.aerobicValueTv, "field 'aerobicTv'", TextView.class);
    target.anaerobicTv = Utils.findRequiredViewAsType(source, R.id.anaerobicValueTv, "field 'anaerobicTv'", TextView.class);
    target.extremeTv = Utils.findRequiredViewAsType(source, R.id.limitValueTv, "field 'extremeTv'", TextView.class);
    target.maxHeartInterval = Utils.findRequiredViewAsType(source, R.id.interval_tv, "field 'maxHeartInterval'", TextView.class);
    target.handJust = Utils.findRequiredViewAsType(source, R.id.hand_just, "field 'handJust'", TextView.class);
    target.saveTv = Utils.findRequiredViewAsType(source, R.id.saveTv, "field 'saveTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoolHeartIntervalActivity target = this.target;
    // Clearing target first means a second unbind call throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.heatingTv = null;
    target.burningTv = null;
    target.aerobicTv = null;
    target.anaerobicTv = null;
    target.extremeTv = null;
    target.maxHeartInterval = null;
    target.handJust = null;
    target.saveTv = null;
  }
}
