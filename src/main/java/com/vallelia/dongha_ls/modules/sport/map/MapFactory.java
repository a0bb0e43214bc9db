/*
 * Always creates a GoogleSportMap and finds its fl_googlemap container from either an activity or
 * a root view.
 */
package com.vallelia.dongha_ls.modules.sport.map;

import android.app.Activity;
import android.view.View;

import com.vallelia.dongha_ls.R;

public class MapFactory {

  public static BaseSportMap createMap() {
    return new GoogleSportMap();
  }

  static public View findMapView(Activity activity) {
    return activity.findViewById(R.id.fl_googlemap);
  }

  /**
   * 根据视图获取地图容器
   */
  public static View findMapView(View rootView) {
    return rootView.findViewById(R.id.fl_googlemap);
  }
}
