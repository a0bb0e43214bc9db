/*
 * Binds the activity's four view fields to layout views by id when the binding is created, and
 * nulls them again on unbind.
 */
package com.vallelia.dongha_ls.modules.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.customview.TitleView;
import com.vallelia.dongha_ls.modules.home.views.ncalendar.calendar.EmuiCalendar;

public class BaseHomeDetailActivity_ViewBinding implements Unbinder {
  private BaseHomeDetailActivity target;

  @UiThread
  public BaseHomeDetailActivity_ViewBinding(BaseHomeDetailActivity target, View source) {
    this.target = target;

    // These calls fail with an exception if the id is missing from the layout or the view has the
    // wrong type.
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.emuiCalendar, "field 'calendarView'", EmuiCalendar.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'titleView'", TitleView.class);
    target.contentViewPager = Utils.findRequiredViewAsType(source, R.id.detail_pager, "field 'contentViewPager'", ViewPager.class);
    target.detail_cover = Utils.findRequiredView(source, R.id.detail_cover, "field 'detail_cover'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseHomeDetailActivity target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so repeated calls are detected and the activity is
    // no longer referenced.
    this.target = null;

    target.calendarView = null;
    target.titleView = null;
    target.contentViewPager = null;
    target.detail_cover = null;
  }
}
