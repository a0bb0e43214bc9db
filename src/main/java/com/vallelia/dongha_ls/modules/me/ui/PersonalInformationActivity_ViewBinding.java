/*
 * Connects PersonalInformationActivity's annotated fields to views in the inflated layout and
 * routes clicks on the header, username, sex, birthday, height and weight rows to onViewClicked.
 * The constructor looks up each view by id and keeps every clickable view, so unbind can detach
 * its listener. unbind clears the fields and listeners and may run only once.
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
import com.vallelia.dongha_ls.customview.ItemCommonLayout;
import com.vallelia.dongha_ls.customview.TitleView;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalInformationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target is what marks the bindings as cleared.
   */
  private PersonalInformationActivity target;

  private View usernameView;

  private View sexView;

  private View birthdayView;

  private View heightView;

  private View weightView;

  /**
   * rl_header has a click handler but no field in the activity, so this reference is the only way
   * unbind can remove its listener.
   */
  private View headerView;

  @UiThread
  public PersonalInformationActivity_ViewBinding(PersonalInformationActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view has another type,
    // so the layout must contain every bound view.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'titleView'", TitleView.class);
    target.mineHeader = Utils.findRequiredViewAsType(source, R.id.mine_header, "field 'mineHeader'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_username, "field 'rlUsername' and method 'onViewClicked'");
    target.rlUsername = Utils.castView(view, R.id.rl_username, "field 'rlUsername'", ItemCommonLayout.class);
    usernameView = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a double tap
    // on a row opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_personal_sex, "field 'rlPersonalSex' and method 'onViewClicked'");
    target.rlPersonalSex = Utils.castView(view, R.id.rl_personal_sex, "field 'rlPersonalSex'", ItemCommonLayout.class);
    sexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_personal_birthday, "field 'rlPersonalBirthday' and method 'onViewClicked'");
    target.rlPersonalBirthday = Utils.castView(view, R.id.rl_personal_birthday, "field 'rlPersonalBirthday'", ItemCommonLayout.class);
    birthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_personal_height, "field 'rlPersonalHeight' and method 'onViewClicked'");
    target.rlPersonalHeight = Utils.castView(view, R.id.rl_personal_height, "field 'rlPersonalHeight'", ItemCommonLayout.class);
    heightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_personal_weight, "field 'rlPersonalWeight' and method 'onViewClicked'");
    target.rlPersonalWeight = Utils.castView(view, R.id.rl_personal_weight, "field 'rlPersonalWeight'", ItemCommonLayout.class);
    weightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // saveTv gets no click binding here; its listener is set in the activity's initListeners.
    target.saveTv = Utils.findRequiredViewAsType(source, R.id.saveTv, "field 'saveTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_header, "method 'onViewClicked'");
    headerView = view;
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
    PersonalInformationActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.mineHeader = null;
    target.rlUsername = null;
    target.rlPersonalSex = null;
    target.rlPersonalBirthday = null;
    target.rlPersonalHeight = null;
    target.rlPersonalWeight = null;
    target.saveTv = null;

    // Removing the listeners drops the views' references to the activity held through the
    // anonymous click handlers.
    usernameView.setOnClickListener(null);
    usernameView = null;
    sexView.setOnClickListener(null);
    sexView = null;
    birthdayView.setOnClickListener(null);
    birthdayView = null;
    heightView.setOnClickListener(null);
    heightView = null;
    weightView.setOnClickListener(null);
    weightView = null;
    headerView.setOnClickListener(null);
    headerView = null;
  }
}
