/*
 * Base class for sport screens with a map. It creates the map helper before the base setup, hands
 * it the map view and any saved state afterwards, and forwards the resume, pause, destroy and
 * save-state callbacks to it.
 */
package com.vallelia.dongha_ls.modules.sport.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.vallelia.dongha_ls.base.BaseMvpActivity;
import com.vallelia.dongha_ls.base.Presenter;
import com.vallelia.dongha_ls.modules.sport.map.BaseSportMap;
import com.vallelia.dongha_ls.modules.sport.map.MapFactory;

public abstract class SportMoveBaseMapActivity<P extends Presenter<V>, V> extends BaseMvpActivity<P, V> {
  protected View mapView;
  protected BaseSportMap mapHelper;

  @Override
  public void initView() {
    mapView = MapFactory.findMapView(this);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // The helper is created and given the activity before super.onCreate. mapView is read only
    // after super.onCreate returns.
    mapHelper = MapFactory.createMap();
    mapHelper.setActivity(this);
    super.onCreate(savedInstanceState);
    mapHelper.setMapView(mapView);
    mapHelper.restoreState(savedInstanceState);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The map starts on resume and stops on pause, so it stays idle while the screen is covered.
    mapHelper.onStart();
  }

  @Override
  protected void onPause() {
    super.onPause();
    mapHelper.onStop();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    mapHelper.onDestroy();
    System.gc();
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    mapHelper.saveState(outState);
  }
}
