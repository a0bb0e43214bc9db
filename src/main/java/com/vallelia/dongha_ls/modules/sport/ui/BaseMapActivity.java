/*
 * Ties a BaseSportMap from MapFactory to the activity's lifecycle. onCreate creates the helper and
 * hands it the activity, then restores map state from the same bundle. initView attaches the map
 * view. Resume, pause, destroy and state saving each call the superclass first, then forward to
 * the helper.
 */
package com.vallelia.dongha_ls.modules.sport.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.vallelia.dongha_ls.base.BaseMvpActivity;
import com.vallelia.dongha_ls.base.Presenter;
import com.vallelia.dongha_ls.modules.sport.map.BaseSportMap;
import com.vallelia.dongha_ls.modules.sport.map.MapFactory;

/**
 * 基础地图activity
 */

public abstract class BaseMapActivity<P extends Presenter<V>, V> extends BaseMvpActivity<P, V> {

    protected View mapView;
    protected BaseSportMap mapHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // 创建地图
        mapHelper = MapFactory.createMap();
        mapHelper.setActivity(this);
        super.onCreate(savedInstanceState);
        mapHelper.restoreState(savedInstanceState);
    }

    @Override
    public void initView() {
        mapView = MapFactory.findMapView(this);
        mapHelper.setMapView(mapView);
    }

    @Override
    protected void onResume() {
        super.onResume();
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
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapHelper.saveState(outState);
    }
}
