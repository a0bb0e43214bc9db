/*
 * Binds MainActivity's pager and bottom bar fields from the inflated view and clears them again on
 * unbind. The constructor fills both fields by id and type; unbind nulls them and the stored
 * target, and a second unbind throws IllegalStateException.
 */
package com.vallelia.dongha_ls.modules;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.customview.HomePageBar;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, so the
    // layout must contain both views.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.main_viewpager, "field 'mViewPager'", ViewPager.class);
    target.homePageBar = Utils.findRequiredViewAsType(source, R.id.homepage_bar, "field 'homePageBar'", HomePageBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.homePageBar = null;
  }
}
