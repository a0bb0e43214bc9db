/*
 * Wraps Google Play services location for a sport session. The constructor configures a
 * high-accuracy request and connects a GoogleApiClient, and onConnected starts a one-shot
 * last-known lookup plus continuous fused updates. All fixes go to one LocationListener2, which
 * receives null when the connection fails or is suspended. If no last-known fix arrives within 5
 * s, a timer sends the application's saved coordinates instead. stopLocation writes the
 * accumulated logs, cancels the timer and disconnects, and release then drops the client and
 * listener references.
 */
package com.vallelia.dongha_ls.modules.sport.other;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.vallelia.dongha_ls.PermissionUtils;
import com.vallelia.dongha_ls.DongHaLSApplication;
import com.vallelia.dongha_ls.R;
import com.vallelia.library.utils.FileLogUtils;
import com.vallelia.library.utils.Logger;
import com.vallelia.library.utils.ToastUtils;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class LocationHelper {
    private GoogleApiClient apiClient;
    /**
     * Both intervals are in milliseconds: updates are requested every 2 s but accepted as often as
     * every 1 s.
     */
    private long locationInterval = 2000;
    private long fastestInterval = 1000;
    private LocationRequest locationRequest;
    private LocationListener2 listener;

    /**
     * Created in initApiClient, so nothing may append to it before that call.
     */
    private StringBuffer debugLog = null;
    /**
     * Each fix adds a "[lat,lng] Accuracy" line, and stopLocation writes out the whole track.
     */
    private StringBuffer trackLog;
    private FusedLocationProviderClient locationClient;
    CountDownTimer countdownTimer;
    /**
     * Only the last-known-location success handler sets this; updates from locationCallback leave
     * it false, and nothing resets it.
     */
    private boolean lastLocationReceived;

    public LocationHelper() {
        // This call must come first because it creates debugLog, which the last line appends to,
        // and the client that connect() uses. The callback fields it passes are already set, since
        // field initializers run before the constructor body.
        initApiClient();
        locationRequest = new LocationRequest();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(locationInterval);
        locationRequest.setFastestInterval(fastestInterval);
        apiClient.connect();
        debugLog.append("initGoogleApiClient and connect ---->\n");
    }

    private void initApiClient() {
        debugLog = new StringBuffer();
        trackLog = new StringBuffer();
        apiClient = new GoogleApiClient.Builder(DongHaLSApplication.getInstance())
                .addOnConnectionFailedListener(connectionFailedListener)
                .addConnectionCallbacks(connectionCallbacks)
                .addApi(LocationServices.API).build();
    }

    public void setListener(LocationListener2 listener2) {
        this.listener = listener2;
    }

    /**
     * A toast appears only when Play services is missing, but null always goes to the listener, so
     * listeners must accept a null location.
     */
    private GoogleApiClient.OnConnectionFailedListener connectionFailedListener = new GoogleApiClient.OnConnectionFailedListener() {
        @Override
        public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
            int errorCode = connectionResult.getErrorCode();
            if (errorCode == ConnectionResult.SERVICE_MISSING) {
                ToastUtils.showToastRes(DongHaLSApplication.getInstance(), R.string.googlePlay_not_support);
            }
            if (listener != null) {
                listener.onLocationChanged(null);
            }
            debugLog.append("GoogleApiClient connect ----> fail " + " errorCode" + errorCode + "\n");
        }
    };

    private GoogleApiClient.ConnectionCallbacks connectionCallbacks = new GoogleApiClient.ConnectionCallbacks() {
        @Override
        public void onConnected(@Nullable Bundle bundle) {
            debugLog.append("GoogleApiClient connect ----> success " + " start location" + "\n");
            // Location work starts only here, after the client connects, not from the constructor.
            requestLocationUpdates();
        }

        @Override
        public void onConnectionSuspended(int i) {
            if (listener != null) {
                listener.onLocationChanged(null);
            }
        }
    };

    /**
     * Receives the periodic fixes; only the newest location of each result is logged and
     * forwarded.
     */
    private LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            if (locationResult != null && locationResult.getLastLocation() != null) {
                Location location = locationResult.getLastLocation();
                Logger.logInfo("GoogleLocationUtil------onLocationResult:" + location.toString());
                trackLog.append("[" + location.getLatitude() + "," + location.getLongitude() + "]   Accuracy：" + location.getAccuracy() + "\n");
                if (listener != null) {
                    listener.onLocationChanged(location);
                }
            } else {
                Logger.logInfo("startLocationUpdates locationResult is: null");
                debugLog.append("startLocationUpdates locationResult is: null");
            }

        }

    };


    private void requestLocationUpdates() {
        // The fused client is created once and reused on later calls.
        if (locationClient == null) {
            locationClient = LocationServices.getFusedLocationProviderClient(DongHaLSApplication.getInstance());
        }
        if (locationClient != null) {
            boolean permissionAllGranted = PermissionUtils.hasPermissions(PermissionUtils.getLocationPermissions());
            // If any location permission is missing, the method returns before the timer or any
            // request starts, so the listener hears nothing.
            if (!permissionAllGranted) {
                return;
            }
            // The timer starts before the asynchronous lookup, so a slow or null result still
            // falls back after 5 s.
            startTimeoutTimer();
            locationClient.getLastLocation().addOnSuccessListener(location -> {
                if (location != null) {
                    lastLocationReceived = true;
                    debugLog.append("startLocationUpdates the last google location is:" + location.toString());
                    Logger.logInfo("GoogleLocationUtil------startLocationUpdates the last google location is:" + location.toString());
                    trackLog.append("[" + location.getLatitude() + "," + location.getLongitude() + "]   Accuracy：" + location.getAccuracy() + "\n");
                    // Geocoding runs on its own thread because Geocoder.getFromLocation does
                    // blocking I/O; its result is only logged.
                    new Thread(() -> reverseGeocode(location)).start();
                    if (listener != null) {
                        listener.onLocationChanged(location);
                    }
                }
            }).addOnFailureListener(exception -> {
                debugLog.append("startLocationUpdates the last google location is fail:" + exception.toString());
                Logger.logInfo("GoogleLocationUtil------startLocationUpdates:" + exception.toString());
            });

            // Updates are delivered on the Looper of the thread running this method.
            locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
        }
    }

    /**
     * 地理位置逆编码，地址信息编码
     */
    private void reverseGeocode(Location location) { //我们位置的纬度和经度值。
        Geocoder geocoder = new Geocoder(DongHaLSApplication.getInstance(), Locale.getDefault());
        List<Address> list = null;
        try {
            // Asks for at most one address; an IOException is printed and otherwise ignored.
            list = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);

            if (list != null && list.size() > 0) {
                Address address = list.get(0);
                Logger.logInfo("GoogleLocationUtil------geoCoderMethod google location is:" + address.toString());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * 停止定位，关闭位置请求，并断开连接
     */
    public void stopLocation() {
        if (locationClient != null) {
            // Stops the update stream first, passing the same callback instance that
            // requestLocationUpdates registered.
            locationClient.removeLocationUpdates(locationCallback);
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        if (apiClient.isConnected() || apiClient.isConnecting()) {
            apiClient.disconnect();
        }
        // Once unregistered, a later connect no longer triggers requestLocationUpdates.
        apiClient.unregisterConnectionCallbacks(connectionCallbacks);
        debugLog.append("google location stopLocation");
        debugLog.append("轨迹点----" + trackLog.toString());
        // Writes the debug text, with the track points appended, in a single call.
        FileLogUtils.writeGoogleMapLog(null, debugLog.toString());
    }

    /**
     * Only clears references and does not cancel updates or the timer, so call stopLocation first.
     */
    public void release() {

        if (locationClient != null) {
            locationClient = null;
        }
        listener = null;
        listener = null;
    }


    public void startTimeoutTimer() {
        // Replaces any earlier timer, so only one fallback can fire.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        //5秒内未获取到上次定位，则使用应用中已保存的经纬度
        countdownTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // After 5 s without a last-known fix, a Location with an empty provider and the
                // application's saved latitude and longitude is sent; nothing is sent if the saved
                // value or the listener is null.
                if (!lastLocationReceived) {
                    if (listener != null && DongHaLSApplication.getInstance().latLng != null) {
                        Location location = new Location("");
                        location.setLatitude(DongHaLSApplication.getInstance().latLng.getLatitude());
                        location.setLongitude(DongHaLSApplication.getInstance().latLng.getLongitude());
                        listener.onLocationChanged(location);
                    }

                }

            }
        };
        countdownTimer.start();
    }

}
