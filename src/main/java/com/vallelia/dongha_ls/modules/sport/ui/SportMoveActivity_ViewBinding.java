/*
 * Links each bound field of SportMoveActivity to its view in the inflated layout, and clears those
 * fields again on unbind. Each lookup names its field, so that a view missing from the layout or
 * of the wrong type is reported by field name. After unbind, the activity's view fields are null,
 * and code that runs later must not touch them.
 */
package com.vallelia.dongha_ls.modules.sport.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.customview.NumTextView;
import com.vallelia.dongha_ls.modules.sport.view.DataExchangeView;
import com.vallelia.dongha_ls.modules.sport.view.GPSTitleView;
import com.vallelia.dongha_ls.modules.sport.view.MapModelDataView;
import com.vallelia.dongha_ls.modules.sport.view.SportControllView;

public class SportMoveActivity_ViewBinding implements Unbinder {
  private SportMoveActivity target;

  @UiThread
  public SportMoveActivity_ViewBinding(SportMoveActivity target, View source) {
    this.target = target;

    // Each lookup uses findRequiredViewAsType, so every id here must exist in the layout with the
    // matching type.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.gpsTitleView = Utils.findRequiredViewAsType(source, R.id.view_gps, "field 'gpsTitleView'", GPSTitleView.class);
    target.countDownTv = Utils.findRequiredViewAsType(source, R.id.tv_countdowm, "field 'countDownTv'", NumTextView.class);
    target.dataModelLayout = Utils.findRequiredViewAsType(source, R.id.ll_data_model, "field 'dataModelLayout'", LinearLayout.class);
    target.dataExchangeView = Utils.findRequiredViewAsType(source, R.id.view_data, "field 'dataExchangeView'", DataExchangeView.class);
    target.quitIv = Utils.findRequiredViewAsType(source, R.id.iv_quit_map, "field 'quitIv'", ImageView.class);
    target.mapDataView = Utils.findRequiredViewAsType(source, R.id.view_map_data, "field 'mapDataView'", MapModelDataView.class);
    target.controllView = Utils.findRequiredViewAsType(source, R.id.view_controll, "field 'controllView'", SportControllView.class);
    target.mapIv = Utils.findRequiredViewAsType(source, R.id.iv_map, "field 'mapIv'", ImageView.class);
    target.mapModeLayout = Utils.findRequiredViewAsType(source, R.id.rl_map_model, "field 'mapModeLayout'", RelativeLayout.class);
    target.locationImg = Utils.findRequiredViewAsType(source, R.id.iv_location_map, "field 'locationImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SportMoveActivity target = this.target;
    // Unbinding twice throws, because the target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.gpsTitleView = null;
    target.countDownTv = null;
    target.dataModelLayout = null;
    target.dataExchangeView = null;
    target.quitIv = null;
    target.mapDataView = null;
    target.controllView = null;
    target.mapIv = null;
    target.mapModeLayout = null;
    target.locationImg = null;
  }
}
