/*
 * Base fragment for sport screens that owns a map controller and a live location feed. initView
 * builds the map through MapFactory and restores its state, and onResume, onPause and
 * onSaveInstanceState forward to the controller's onStart, onStop and saveState. Location runs
 * only while the fragment is visible: onVisible starts it, onInvisible suspends and stops it, and
 * onDestroy stops it and drops the presenter. Each fix reaches the map through locationCallback,
 * which also requires locationEnabled, set in initData.
 */
package com.vallelia.dongha_ls.modules.sport;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.base.BaseMvpFragment;
import com.vallelia.dongha_ls.base.Presenter;
import com.vallelia.dongha_ls.modules.sport.map.BaseSportMap;
import com.vallelia.dongha_ls.modules.sport.map.LatLngBean;
import com.vallelia.dongha_ls.modules.sport.map.MapFactory;
import com.vallelia.dongha_ls.presentercards.LocationPersenter;
import com.vallelia.library.utils.Logger;

public abstract class MvpFragment<P extends Presenter<V>, V> extends BaseMvpFragment<P, V> {

    protected View mapView;

    protected BaseSportMap mapController;

    protected TextView mapTypeView;

    //记录地图类型资源文本
    protected int mapTypeRes;

    /**
     * Created lazily by startLocation and reused across visibility changes until onDestroy clears
     * it.
     */
    private LocationPersenter locationPresenter;

    /**
     * True between onInvisible and the next onResume or onVisible; fixes that arrive meanwhile are
     * dropped.
     */
    private boolean locationSuspended;

    /**
     * Stays false until initData runs, so fixes delivered before then are ignored.
     */
    private boolean locationEnabled;

    LocationPersenter.LocationResultCallBack locationCallback = new LocationPersenter.LocationResultCallBack() {
        @Override
        public void locationSuccess(String address, String city, LatLngBean latLngBean) {
            // Moves the map only when all three conditions hold; a null fix, a suspended feed or a
            // fragment whose data is not yet initialised leaves the map as it is.
            if (latLngBean != null && !locationSuspended && locationEnabled) {
                Logger.logInfo("更新定位：" + latLngBean.getLatitude() + "," + latLngBean.getLongitude());
                mapController.showLocation(latLngBean);
            }
        }

        @Override
        public void locationFail() {

        }
    };


    /**
     * Every call passes the same callback to startLocation on the one shared presenter.
     */
    protected void startLocation() {
        if (locationPresenter == null) {
            locationPresenter = new LocationPersenter(false);
        }
        locationPresenter.startLocation(getActivity(), locationCallback);
    }

    @Override
    protected void initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState, View inflatedView) {
        super.initView(inflater, container, savedInstanceState, inflatedView);
        mapView = MapFactory.findMapView(inflatedView);
        mapController = MapFactory.createMap();
        mapController.setActivity(getActivity());
        mapController.setMapView(mapView);
        //必须设置
        mapController.restoreState(savedInstanceState);
        mapTypeView = (TextView) inflatedView.findViewById(R.id.mapType);
    }

    @Override
    protected void initData() {
        super.initData();
        locationEnabled = true;
    }

    /**
     * Always shows the google_map2 string and records its id in mapTypeRes for later reads.
     */
    protected void applyMapTypeText() {
        mapTypeRes = R.string.google_map2;
        mapTypeView.setText(mapTypeRes);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //必须设置
        mapController.saveState(outState);
    }


    @Override
    public void onResume() {
        super.onResume();
        //必须设置
        mapController.onStart();
        locationSuspended = false;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        locationSuspended=false;
        startLocation();
    }

    @Override
    public void onPause() {
        super.onPause();
        //必须设置
        mapController.onStop();
    }

    @Override
    protected void onInvisible() {
        // Set before stopping, so any fix still delivered is dropped by the callback.
        locationSuspended = true;
        if (locationPresenter != null) {
            locationPresenter.stopLocation();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationPresenter != null) {
            locationPresenter.stopLocation();
            locationPresenter = null;
        }
    }
}
