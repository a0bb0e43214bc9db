/*
 * Finds the alarm list screen's four views in a root view and assigns them to a
 * CoolAlarmListActivity. unbind clears them again. A second unbind throws because target is
 * already null.
 */
package com.vallelia.dongha_ls.modules.coolplay.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.customview.TitleView;

public class CoolAlarmListActivity_ViewBinding implements Unbinder {
  private CoolAlarmListActivity target;

  @UiThread
  public CoolAlarmListActivity_ViewBinding(CoolAlarmListActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_cool_alarm_title, "field 'tvTitle'", TitleView.class);
    target.lvAlarm = Utils.findRequiredViewAsType(source, R.id.lv_alarm, "field 'lvAlarm'", ListView.class);
    target.addAlarmTv = Utils.findRequiredViewAsType(source, R.id.addAlarmTv, "field 'addAlarmTv'", TextView.class);
    target.saveTv = Utils.findRequiredViewAsType(source, R.id.saveTv, "field 'saveTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoolAlarmListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.lvAlarm = null;
    target.addAlarmTv = null;
    target.saveTv = null;
  }
}
