/*
 * Gets the device position from the platform LocationManager and reports it to one
 * LocationResultCallBack, in one of two modes fixed at construction. startLocation stores the
 * context and callback and checks permissions. It builds the manager and listener through
 * initLocation when either is missing, then registers the listener on the network provider if that
 * is enabled, or on GPS otherwise. In one-shot mode each fix is reverse-geocoded on a background
 * task, and the country and city go to the callback and to preferences before updates stop.
 * Otherwise each fix is converted and passed on as a LatLngBean while updates continue.
 * stopLocation clears the listener and callback, so a later start rebuilds them.
 */
package com.vallelia.dongha_ls.presentercards;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import com.vallelia.core.permission.PermissionHelper;
import com.vallelia.dongha_ls.DongHaLSApplication;
import com.vallelia.dongha_ls.modules.sport.map.LatLngBean;
import com.vallelia.dongha_ls.util.CoordinateUtils;
import com.vallelia.library.utils.AsyncTaskHelper;
import com.vallelia.library.utils.FileLogUtils;
import com.vallelia.library.utils.Logger;
import com.vallelia.library.utils.SpUtils;

import java.io.IOException;
import java.util.List;

public class LocationPersenter {
    private Context context;
    private LocationManager locationManager;
    private MyLocationListener myLocationListener;
    private LocationResultCallBack mLocationResultCallBack;
    private static final String LOCATION = "LOCATION";
    /**
     * When true, onLocationChanged takes the reverse-geocode-then-stop path; when false, it sends
     * coordinates until stopLocation is called.
     */
    private boolean isLocationOnce = false;

    public LocationPersenter(boolean isLocationOnce) {
        this.isLocationOnce = isLocationOnce;
    }

    /**
     * Creates the listener only when the GPS provider is enabled. If GPS is off,
     * myLocationListener stays null and startLocation returns without requesting updates, even
     * when the network provider is on. The Criteria and best-provider lookup serve only to read
     * and log the last known fix, and any exception is logged and swallowed.
     */
    private void initLocation(Context context) {
        try {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (LocationManager.GPS_PROVIDER == null) {
                return;
            }
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                return;
            }
            myLocationListener = new MyLocationListener();
            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_FINE);// 高精度
            criteria.setAltitudeRequired(false); // 不要求海拔
            criteria.setBearingRequired(true); // 需要方位
            criteria.setCostAllowed(true); // 允许有花费
            criteria.setSpeedRequired(true);
            criteria.setPowerRequirement(Criteria.NO_REQUIREMENT);
            criteria.setBearingAccuracy(Criteria.ACCURACY_HIGH);
            criteria.setSpeedAccuracy(Criteria.ACCURACY_HIGH);
            criteria.setHorizontalAccuracy(Criteria.ACCURACY_HIGH);
            criteria.setVerticalAccuracy(Criteria.ACCURACY_HIGH);
            String provider = locationManager.getBestProvider(criteria, true);

            // Returns only when both fine and coarse location are denied; either one granted is
            // enough to read the last known fix.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null) {
                FileLogUtils.logInfo("原生定位:" + location.toString());
            }
        } catch (Exception e) {
            FileLogUtils.logInfo("初始化定位出错");
            e.printStackTrace();
        }
    }


    /**
     * 停止定位
     */
    public void stopLocation() {
        // removeUpdates needs both references. Clearing the callback afterwards means a fix still
        // being geocoded reports to nobody, because every callback call is null-checked.
        if (locationManager != null && myLocationListener != null) {
            locationManager.removeUpdates(myLocationListener);
            locationManager = null;
        }
        myLocationListener = null;
        mLocationResultCallBack = null;
    }

    /**
     * The context and callback are stored before the permission check, so a start that fails the
     * check still replaces the previous callback while reporting nothing to it.
     */
    public void startLocation(Context context, LocationResultCallBack callback) {
        this.context = context;
        this.mLocationResultCallBack = callback;
        // On a failed check the method returns silently: no update request and no callback call.
        if (!PermissionHelper.hasPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS)) {
            return;
        }
        if (locationManager == null || myLocationListener == null) {
            initLocation(context);
        }
        // Null here means initLocation stopped early, because GPS was disabled or an exception was
        // caught, so nothing gets registered.
        if (myLocationListener == null) {
            return;
        }
        // 有网络定位提供者时使用网络定位，否则使用GPS定位
        boolean isNetwork = false;
        // Only enabled providers are listed, so NETWORK_PROVIDER is chosen only while it is
        // enabled.
        List<String> providers = locationManager.getProviders(true);// 获取所有可用的位置提供者
        for (String provider : providers) {
            System.out.println("LocationManager provider:" + provider);
            if (provider.equals(LocationManager.NETWORK_PROVIDER)) {
                isNetwork = true;
                break;
            }
        }
        // The arguments are a minimum time of 10 ms and a minimum distance of 0 m, so every fix
        // the provider delivers reaches the listener.
        if (isNetwork) {
            // 根据网络定位
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 10, 0, myLocationListener);
        } else {
            // 根据GPS定位
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 10, 0, myLocationListener);
        }
        Logger.logInfo("android原生开始定位");
    }

    /**
     * The platform calls this on the looper of the thread that called requestLocationUpdates.
     */
    private class MyLocationListener implements LocationListener {
        @Override
        public void onLocationChanged(Location location) {
            float acc = location.getAccuracy();
            double altidute = location.getAltitude();
            double latitude = location.getLatitude();
            final double longitude = location.getLongitude();
            // Geocoder.getFromLocation blocks on I/O, hence the background task. The callback and
            // the preference writes run inside doInBackground, because onPostExecute is empty.
            if (isLocationOnce) {
                AsyncTaskHelper asyncTaskHelper = new AsyncTaskHelper(new AsyncTaskHelper.TaskCallback() {
                    @Override
                    public Object doInBackground(String... params) {
                        Geocoder geocoder = new Geocoder(context);
                        List<Address> addresses = null;
                        try {
                            // Asks for at most one address, so the loop below runs at most once.
                            addresses = geocoder.getFromLocation(latitude, longitude, 1);
                        } catch (IOException e) {
                            // After an IOException, addresses stays null and the else branch below
                            // also runs. stopLocation has already cleared the callback, so
                            // locationFail reaches the caller only once.
                            e.printStackTrace();
                            if (mLocationResultCallBack != null) {
                                mLocationResultCallBack.locationFail();
                            }
                            stopLocation();
                        }
                        if (addresses != null && addresses.size() > 0) {
                            for (int i = 0; i < addresses.size(); i++) {
                                Address address = addresses.get(i);
                                if (mLocationResultCallBack != null) {
                                    mLocationResultCallBack.locationSuccess(address.getCountryName(), address.getLocality(), null);
                                }
                                stopLocation();
                                Logger.logInfo(" 原生定位 loc:" + address.toString());
                                // Country and city are joined with one space; string concatenation
                                // writes a null locality as the text null.
                                SpUtils.putValue("LOCATION_DETAIL_KEY", address.getCountryName() + " " + address.getLocality());
                                double[] floats = CoordinateUtils.convert(location.getLatitude(), location.getLongitude());
                                // Stored as the second converted value, a comma, then the first;
                                // the streaming path below builds LatLngBean from the same pair as
                                // first, second.
                                SpUtils.putValue("LOCATION_POINT_KEY", floats[1] + "," + floats[0]);
                                SpUtils.putValue("COUNTRY_KEY", address.getCountryName());
                                SpUtils.putValue("CITY_KEY", address.getLocality());
                                SpUtils.putValue(LOCATION, address.toString());
                            }
                        } else {
                            if (mLocationResultCallBack != null) {
                                mLocationResultCallBack.locationFail();
                            }
                            stopLocation();
                            return null;
                        }
                        return null;
                    }

                    @Override
                    public void onPostExecute(Object o) {

                    }
                });
                asyncTaskHelper.execute("");
            } else {
                // Streaming mode: the raw fix goes to the application-wide latLng field and the
                // converted fix to the callback, both only while a callback is set. Updates
                // continue until stopLocation.
                if (mLocationResultCallBack != null) {
                    DongHaLSApplication.getInstance().latLng = new LatLngBean(location.getLatitude(), location.getLongitude());
                    double[] floats = CoordinateUtils.convert(location.getLatitude(), location.getLongitude());
                    LatLngBean latLngBean = new LatLngBean(floats[0], floats[1]);
                    mLocationResultCallBack.locationSuccess(null, null, latLngBean);
                }
            }
        }


        /**
         * Provider state changes are ignored; if the registered provider is turned off, fixes
         * simply stop arriving.
         */
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }

    /**
     * In one-shot mode, success carries country and city with a null LatLngBean; in streaming mode
     * it carries only the LatLngBean. locationFail is called only in one-shot mode, when geocoding
     * throws or returns no address.
     */
    public interface LocationResultCallBack {
        void locationSuccess(String country, String city, LatLngBean latLngBean);

        void locationFail();
    }

}
