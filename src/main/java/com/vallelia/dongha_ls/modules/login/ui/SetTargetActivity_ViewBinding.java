/*
 * Connects SetTargetActivity's annotated view fields to the inflated layout and disconnects them
 * again. The constructor looks up each view by id in the source view, checks its class and assigns
 * it to the matching activity field. unbind drops the activity reference and nulls every field it
 * set, and may run only once.
 */
package com.vallelia.dongha_ls.modules.login.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.customview.NumTextView;
import com.vallelia.dongha_ls.customview.TitleView;
import com.vallelia.dongha_ls.customview.seekbar.IndicatorSeekBar;

public class SetTargetActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private SetTargetActivity target;

  @UiThread
  public SetTargetActivity_ViewBinding(SetTargetActivity target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is absent or the view has another class,
    // naming the field in the message, so a layout missing any of these ids fails as the screen
    // opens. finishButton is not bound here; the activity finds it itself in initViews.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'titleView'", TitleView.class);
    target.tvStep = Utils.findRequiredViewAsType(source, R.id.tv_step, "field 'tvStep'", NumTextView.class);
    target.tvSleep = Utils.findRequiredViewAsType(source, R.id.tv_sleep, "field 'tvSleep'", NumTextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", NumTextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", NumTextView.class);
    target.tv_cal = Utils.findRequiredViewAsType(source, R.id.tv_cal, "field 'tv_cal'", NumTextView.class);
    target.skStep = Utils.findRequiredViewAsType(source, R.id.sk_step, "field 'skStep'", IndicatorSeekBar.class);
    target.skSleep = Utils.findRequiredViewAsType(source, R.id.sk_sleep, "field 'skSleep'", IndicatorSeekBar.class);
    target.skWeight = Utils.findRequiredViewAsType(source, R.id.sk_weight, "field 'skWeight'", IndicatorSeekBar.class);
    target.sk_distance = Utils.findRequiredViewAsType(source, R.id.sk_distance, "field 'sk_distance'", IndicatorSeekBar.class);
    target.sk_cal = Utils.findRequiredViewAsType(source, R.id.sk_cal, "field 'sk_cal'", IndicatorSeekBar.class);
    target.tvStepPer = Utils.findRequiredViewAsType(source, R.id.tv_step_per, "field 'tvStepPer'", TextView.class);
    target.tvSleepPer = Utils.findRequiredViewAsType(source, R.id.tv_sleep_per, "field 'tvSleepPer'", TextView.class);
    target.tvWeightPer = Utils.findRequiredViewAsType(source, R.id.tv_weight_per, "field 'tvWeightPer'", TextView.class);
    target.tv_distance_per = Utils.findRequiredViewAsType(source, R.id.tv_distance_per, "field 'tv_distance_per'", TextView.class);
    target.tv_cal_per = Utils.findRequiredViewAsType(source, R.id.tv_cal_per, "field 'tv_cal_per'", TextView.class);
    target.rl_dis_layout = Utils.findRequiredViewAsType(source, R.id.rl_distance_layout, "field 'rl_dis_layout'", RelativeLayout.class);
    target.rl_cal_layout = Utils.findRequiredViewAsType(source, R.id.rl_cal_layout, "field 'rl_cal_layout'", RelativeLayout.class);
    target.mTvDistanceDes = Utils.findRequiredViewAsType(source, R.id.tv_distance_des, "field 'mTvDistanceDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The activity is read into a local before the field is cleared, so the nulling below still
    // reaches it while a repeat call finds null and throws.
    SetTargetActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulls exactly the fields the constructor assigned.
    target.titleView = null;
    target.tvStep = null;
    target.tvSleep = null;
    target.tvWeight = null;
    target.tv_distance = null;
    target.tv_cal = null;
    target.skStep = null;
    target.skSleep = null;
    target.skWeight = null;
    target.sk_distance = null;
    target.sk_cal = null;
    target.tvStepPer = null;
    target.tvSleepPer = null;
    target.tvWeightPer = null;
    target.tv_distance_per = null;
    target.tv_cal_per = null;
    target.rl_dis_layout = null;
    target.rl_cal_layout = null;
    target.mTvDistanceDes = null;
  }
}
