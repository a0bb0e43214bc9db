/*
 * Connects the view fields of FirstCardSportDetailView to children of an inflated hierarchy, and
 * later clears them. The constructor looks up each ID under source and assigns it to the matching
 * field, cast to that field's type. Utils fails if an ID is absent, and the field name string
 * identifies which one. unbind sets the same fields to null and drops the target, so each binding
 * object can be cleared once only.
 */
package com.vallelia.dongha_ls.modules.sport.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.customview.NumItalicTextView;
import com.vallelia.dongha_ls.customview.NumTextView;

public class FirstCardSportDetailView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private FirstCardSportDetailView target;

  @UiThread
  public FirstCardSportDetailView_ViewBinding(FirstCardSportDetailView target, View source) {
    this.target = target;

    // The quoted string names the field so that a lookup failure points at the right binding.
    target.headImg = Utils.findRequiredViewAsType(source, R.id.headImg, "field 'headImg'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.dateTv, "field 'dateTv'", TextView.class);
    target.disUnitTv = Utils.findRequiredViewAsType(source, R.id.disUnitTv, "field 'disUnitTv'", TextView.class);
    target.disTv = Utils.findRequiredViewAsType(source, R.id.disTv, "field 'disTv'", NumItalicTextView.class);
    target.speedView = Utils.findRequiredViewAsType(source, R.id.speedView, "field 'speedView'", RelativeLayout.class);
    target.firstDataTv = Utils.findRequiredViewAsType(source, R.id.firstDataTv, "field 'firstDataTv'", NumTextView.class);
    target.firstUnitTv = Utils.findRequiredViewAsType(source, R.id.firstUnitTv, "field 'firstUnitTv'", TextView.class);
    // The divider lines are plain View fields, so findRequiredView is used without a type.
    target.firstLine = Utils.findRequiredView(source, R.id.firstLine, "field 'firstLine'");
    target.secondDataTv = Utils.findRequiredViewAsType(source, R.id.secondDataTv, "field 'secondDataTv'", NumTextView.class);
    target.secondUnitTv = Utils.findRequiredViewAsType(source, R.id.secondUnitTv, "field 'secondUnitTv'", TextView.class);
    target.secondLine = Utils.findRequiredView(source, R.id.secondLine, "field 'secondLine'");
    target.thirdDataTv = Utils.findRequiredViewAsType(source, R.id.thirdDataTv, "field 'thirdDataTv'", NumTextView.class);
    target.thirdUnitTv = Utils.findRequiredViewAsType(source, R.id.thirdUnitTv, "field 'thirdUnitTv'", TextView.class);
    target.fourDataTv = Utils.findRequiredViewAsType(source, R.id.fourDataTv, "field 'fourDataTv'", NumTextView.class);
    target.fourUnitTv = Utils.findRequiredViewAsType(source, R.id.fourUnitTv, "field 'fourUnitTv'", TextView.class);
    target.threeLine = Utils.findRequiredView(source, R.id.threeLine, "field 'threeLine'");
    target.fiveDataTv = Utils.findRequiredViewAsType(source, R.id.fiveDataTv, "field 'fiveDataTv'", NumTextView.class);
    target.fiveUnitTv = Utils.findRequiredViewAsType(source, R.id.fiveUnitTv, "field 'fiveUnitTv'", TextView.class);
    target.fourLine = Utils.findRequiredView(source, R.id.fourLine, "field 'fourLine'");
    target.sixDataTv = Utils.findRequiredViewAsType(source, R.id.sixDataTv, "field 'sixDataTv'", NumTextView.class);
    target.sixUnitTv = Utils.findRequiredViewAsType(source, R.id.sixUnitTv, "field 'sixUnitTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstCardSportDetailView target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared here, so both lists must change together
    // when a binding is added or removed.
    target.headImg = null;
    target.nameTv = null;
    target.dateTv = null;
    target.disUnitTv = null;
    target.disTv = null;
    target.speedView = null;
    target.firstDataTv = null;
    target.firstUnitTv = null;
    target.firstLine = null;
    target.secondDataTv = null;
    target.secondUnitTv = null;
    target.secondLine = null;
    target.thirdDataTv = null;
    target.thirdUnitTv = null;
    target.fourDataTv = null;
    target.fourUnitTv = null;
    target.threeLine = null;
    target.fiveDataTv = null;
    target.fiveUnitTv = null;
    target.fourLine = null;
    target.sixDataTv = null;
    target.sixUnitTv = null;
  }
}
