/*
 * Runs a single AMap location request and reports the country and city through a callback.
 * startLocation stores the callback, then gaoDeStartLocation rebuilds the client through
 * initLocation, sets an option and starts it. The listener counts failures, meaning a null result
 * or a nonzero error code; on the third it calls locationFail and tears the client down. On
 * success it calls locationSuccess, tears down, and saves the country, city, coordinates, raw text
 * and a rough country code through SpUtils. destroyLocation clears the callback, so each request
 * needs startLocation with a callback again.
 */
package com.garmevio.odmframework.presenter;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.vallelia.library.utils.FileLogUtils;
import com.vallelia.library.utils.Logger;
import com.vallelia.library.utils.SpUtils;

/**
 * 定位功能
 */
public class LocationPersenter {
    /**
     * Preference keys under which the listener saves the raw location text, the country, the rough
     * country code and the city.
     */
    public final static String LOCATION = "LOCATION";
    public final static String COUNTRY_KEY = "COUNTRY_KEY";
    public final static String COUNTRY_CODE_KEY = "COUNTRY_CODE_KEY";

    public final static String CITY_KEY = "CITY_KEY";
    private LocationResultCallBack mLocationResultCallBack;
    private Context context;


    public interface LocationResultCallBack {
        void locationSuccess(String country, String city);
        void locationFail();
    }

    private AMapLocationClient gaoDeLocationClient = null;
    private AMapLocationClientOption locationOption = new AMapLocationClientOption();

    /**
     * Failures since the last start; reaching 3 reports failure and destroys the client.
     */
    private int locationFaildCount = 0;

    private void initLocation(Context context) {
			// Any earlier client is destroyed before being replaced, so a second start does not
			// leave the old one alive.
			if (gaoDeLocationClient != null) {
				gaoDeLocationClient.onDestroy();
			}
			// The client is built on the application context, while the caller's context is kept
			// only for the null check in the listener.
			gaoDeLocationClient = new AMapLocationClient(context.getApplicationContext());
			//初始化定位参数
        gaoDeLocationClient.setLocationOption(getDefaultOption());
			//设置定位监听
			gaoDeLocationClient.setLocationListener(locationListener);

        // A successful fix is ignored while this is still null.
        this.context = context;

	}

    /**
     * 定位结果监听，失败达到3次或成功后停止并销毁定位
     */
    AMapLocationListener locationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation location) {

            // Null counts as a failure; e.g. the third failure since the start makes the count 3,
            // which reports failure and tears down.
            if (null == location) {
                Logger.debug("定位失败...");
                locationFaildCount++;
                if (locationFaildCount >= 3){
                    if (mLocationResultCallBack != null) {
                        mLocationResultCallBack.locationFail();
                    }
                    stopLocation();
                    destroyLocation();
                }
                return;
            }


            Logger.debug("定位..."+location.toString());

                //定位错误时
                if (location.getErrorCode() != 0) {
                    locationFaildCount++;
                    if (locationFaildCount >= 3){
                        if (mLocationResultCallBack != null) {
                            mLocationResultCallBack.locationFail();
                        }
                        stopLocation();
                        destroyLocation();
                    }
                    return;
                }

            // With no stored context the fix is dropped: no callback, no teardown and nothing
            // saved.
            if (context == null){
                return;
            }

                // The callback and teardown run before the saves; destroyLocation nulls only the
                // callback and client, so the local location object still holds the values saved
                // below.
                if (mLocationResultCallBack != null) {
                    mLocationResultCallBack.locationSuccess(location.getCountry(),location.getCity());
                }
                stopLocation();
                destroyLocation();


            Logger.debug("getCountry:" + location.getCountry() + location.getProvince()
                + location.getCity() + location.getAddress());
            Logger.debug("loc:" + location.toString());
            Logger.debug("getAccuracy:"+location.getAccuracy());
            SpUtils.putValue("LOCATION_DETAIL_KEY", location.getCountry() + " " + location.getCity());
            // Longitude comes first, e.g. lat 39.9 and lon 116.4 give "116.4,39.9".
            String pointKey = location.getLongitude() + "," + location.getLatitude();
            Logger.debug("pointKey:"+pointKey);
            SpUtils.putValue("LOCATION_POINT_KEY", pointKey);
            FileLogUtils.writeLocationDataLog(pointKey);
            SpUtils.putValue(COUNTRY_KEY, location.getCountry());
            SpUtils.putValue(CITY_KEY,location.getCity());
            SpUtils.putValue(LOCATION, location.toString());
            saveCounty(location.getLatitude(),location.getLongitude());
        }
    };


    /**
     * 按经纬度范围粗略判断国家编号并保存
     */
    private void saveCounty(double latitude,double longitude){
        boolean isChina = false;
        boolean isUSA = false;
        double latMinChina = 38.057;
        double latMaxChina = 60.978;
        double longMinChina = 47.343;
        double longMaxChina = 169.16;
        double latMinUSA = 40.371;
        double latMaxUSA = 64.515;
        double longMinUSA = -169.745;
        double longMaxUSA = -21.738;
        String countryMsg;
        String countryCode;
        // The latitude bound is negated, so the range is -38.057 to 60.978; e.g. lat 39.9 and lon
        // 116.4 pass both checks and give CN.
        if (latitude > -latMinChina && latitude < latMaxChina){
            if (longitude > longMinChina && longitude < longMaxChina){
                isChina = true;
            }
        }
        // Same shape, from -40.371 to 64.515 with a negative longitude range; e.g. lat 40.7 and
        // lon -74.0 give US.
        if (latitude > -latMinUSA && latitude < latMaxUSA){
            if (longitude > longMinUSA && longitude < longMaxUSA){
                isUSA = true;
            }
        }

        // The two longitude ranges do not overlap, so a point matches at most one box, and a point
        // in neither becomes ES.
        if (isChina){
            countryCode = "CN";
        }  else if(isUSA) {
            countryCode = "US";
        }else {
            countryCode = "ES";
        }

        countryMsg = "国家编号:" +countryCode;
        Logger.debug(countryMsg);
        FileLogUtils.writeLocationDataLog2(countryMsg);
        SpUtils.putValue(COUNTRY_CODE_KEY, countryCode);
    }


    /**
     * @return 返回默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//可选，设置定位模式，可选的模式有高精度、仅设备、仅网络。默认为高精度模式

        mOption.setMockEnable(true);
        mOption.setGpsFirst(true);
        // Requests one fix per start rather than continuous updates.
        mOption.setOnceLocation(true);
        return mOption;
    }

    /**
     * 停止定位
     */
    public void stopLocation(){
        // 停止定位后，本地定位服务并不会被销毁
        if (gaoDeLocationClient != null)
            gaoDeLocationClient.stopLocation();


    }






    /**
     * 销毁定位
     */
    public void destroyLocation(){
        // The guard means a second call skips the client teardown; locationOption is nulled too
        // and rebuilt by gaoDeStartLocation.
        if (null != gaoDeLocationClient) {
            gaoDeLocationClient.onDestroy();
            gaoDeLocationClient = null;
            locationOption = null;
        }
        // The callback is cleared even when no client existed, so no result reaches it after this.
        mLocationResultCallBack = null;

    }




    /**
     * 开始定位
     */
    public void startLocation(Context context, LocationResultCallBack callback){
        mLocationResultCallBack = callback;
        // The callback is stored before the start so the first result can reach it.
        gaoDeStartLocation(context);

        locationFaildCount = 0;
        Logger.debug("开始定位");
    }




    /**
     * 高德定位开始
     */
    private void gaoDeStartLocation(Context context){
            initLocation(context);
        locationFaildCount = 0;

        //给定位客户端对象设置定位参数
        if (locationOption == null) {
            // Rebuilt here because destroyLocation sets it to null.
            locationOption = new AMapLocationClientOption();
        }
        gaoDeLocationClient.setLocationOption(locationOption);
        //启动定位
        gaoDeLocationClient.startLocation();

    }


}
