// Stand-in for com.amap.api.location.AMapLocationClient, of a location SDK no registry serves.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.List;

/**
 * Locates through the platform LocationManager, following the option's mode, and reports each fix
 * with the address Geocoder finds for it; a missing permission or provider is reported as an error
 * fix.
 */
public class AMapLocationClient {

    private final Context context;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private LocationManager locationManager;

    private final LocationListener platformListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (!option.isMockEnable() && location.isFromMockProvider()) {
                return;
            }
            if (option.isOnceLocation()) {
                stopLocation();
            }
            deliver(toAMapLocation(location));
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        // Fixes come from the platform LocationManager's GPS or network provider, whereas the
        // public client uses the SDK's own positioning service.
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String provider = chooseProvider();
        if (locationManager == null || provider == null) {
            deliverError(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
            return;
        }
        try {
            if (option.isOnceLocation()) {
                locationManager.requestSingleUpdate(provider, platformListener, Looper.getMainLooper());
            } else {
                // The update interval is fixed at 2000 ms here; the public option's setInterval,
                // whose default is 2000 ms, has no counterpart in this stub.
                locationManager.requestLocationUpdates(provider, 2000, 0, platformListener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            deliverError(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
        }
    }

    public void stopLocation() {
        if (locationManager != null) {
            locationManager.removeUpdates(platformListener);
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
        locationManager = null;
    }

    /**
     * An enabled provider the mode allows, GPS before network when the option asks for GPS first
     * or the mode is GPS only.
     */
    private String chooseProvider() {
        if (locationManager == null) {
            return null;
        }
        AMapLocationClientOption.AMapLocationMode mode = option.getLocationMode();
        boolean gps = mode != AMapLocationClientOption.AMapLocationMode.Battery_Saving
                && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = mode != AMapLocationClientOption.AMapLocationMode.Device_Sensors
                && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps && (option.isGpsFirst() || !network)) {
            return LocationManager.GPS_PROVIDER;
        }
        if (network) {
            return LocationManager.NETWORK_PROVIDER;
        }
        return gps ? LocationManager.GPS_PROVIDER : null;
    }

    private AMapLocation toAMapLocation(Location location) {
        AMapLocation result = new AMapLocation(location);
        try {
            // Address parts come from the platform Geocoder rather than the SDK's own service;
            // when the lookup fails or finds nothing, they stay empty strings.
            List<Address> addresses = new Geocoder(context)
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address a = addresses.get(0);
                result.setAddressParts(a.getCountryName(), a.getAdminArea(), a.getLocality(), a.getAddressLine(0));
            }
        } catch (Exception e) {
            // The fix stays valid without its address.
        }
        return result;
    }

    private void deliverError(int errorCode) {
        AMapLocation error = new AMapLocation("");
        error.setErrorCode(errorCode);
        deliver(error);
    }

    private void deliver(AMapLocation location) {
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }
}
