/*
 * Checks and requests location and storage runtime permissions for an Activity, and builds intents
 * that open the system location settings or this app's details page. Requests go out through
 * PermissionHelper with code 10056 for location and 10058 for storage. Results reach
 * onPermissionResult only when the caller forwards them with the same codes. A callback set
 * through setCallback is told when the first permission of a matched request was granted, so it
 * has to be set before results arrive or the grant goes unnoticed.
 */
package com.vallelia.dongha_ls.modules.sport.other;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;

import com.vallelia.core.permission.PermissionHelper;
import com.vallelia.library.utils.ToastUtils;
import com.vallelia.dongha_ls.PermissionUtils;

/**
 * 定位权限辅助类
 * 负责定位及存储权限的检查和申请
 */
public class LocationPermissionHelper {
    /**
     * Used to issue permission requests, launch settings screens, query rationale state and read
     * the package name.
     */
    private Activity activity;
    private PermissionCallback permissionCallback;

    public interface PermissionCallback {
        void onGranted();
    }
    public LocationPermissionHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * 未授权定位权限时申请权限；GPS未开启时打开定位设置界面
     */
    public void checkLocationEnabled() {
        // The permission request and the GPS check are independent: with location permission
        // missing and GPS off, one call both shows the permission dialog and opens the location
        // settings screen.
        if (!PermissionHelper.hasPermissions(PermissionUtils.getLocationPermissions())) {
            PermissionHelper.requestPermissions(activity, 10056, PermissionUtils.getLocationPermissions());
        }
        if (!isGpsEnabled(activity)) {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            activity.startActivity(intent);
        }


    }

    /**
     * Returns false for a null context; otherwise it reports only the GPS provider, so a device
     * with network location on but GPS off still reads as disabled.
     */
    public static boolean isGpsEnabled(Context context) {
        if(context == null){
            return false;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        return isGpsEnabled;
    }

    /**
     * 检查定位权限是否已授权
     * @return 是否授权
     */
    public boolean hasLocationPermission() {
        return PermissionHelper.hasPermissions(PermissionUtils.getLocationPermissions());
    }

    /**
     * 检查辅助权限是否已授权
     * @return 是否授权
     */
    public boolean hasSecondaryPermission() {
        return PermissionHelper.hasPermissions(PermissionUtils.getSecondaryPermissions());
    }

    /**
     * Asks for storage permissions under code 10058 only if they are not already held; when they
     * are, nothing happens and no callback fires.
     */
    public void requestStoragePermission() {
        if (!PermissionHelper.hasPermissions(PermissionUtils.getStoragePermissions())) {
            PermissionHelper.requestPermissions(activity, 10058, PermissionUtils.getStoragePermissions());
        }
    }

    /**
     * 检查存储权限是否已获取
     * @return 是否授权
     */
    public boolean hasStoragePermission() {
        return PermissionHelper.hasPermissions(PermissionUtils.getStoragePermissions());
    }

    /**
     * Only grantResults[0] is checked, so for a multi-permission request the outcome rests on the
     * first entry alone, and an empty array counts as a refusal. Codes 10056, 10060 and 10058 call
     * the callback on a grant, 10057 shows a toast for either outcome, and any other code is
     * ignored.
     */
    public void onPermissionResult(int requestCode, int[] grantResults) {
        switch (requestCode) {
            //位置权限
            case 10056:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (permissionCallback != null) {
                        permissionCallback.onGranted();
                    }
                    // Permission granted
                } else {
                    ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION);
                }
                break;

            //粗略定位权限
            case 10060:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (permissionCallback != null) {
                        permissionCallback.onGranted();
                    }
                } else {
                    // The coarse-location rationale is queried first, and the fine-location one
                    // only when the coarse query returned true.
                    boolean shouldShow1 = ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_COARSE_LOCATION);
                    if (shouldShow1) {
                        ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION);
                    }
                }
                break;

            //存储权限
            case 10058:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (permissionCallback != null) {
                        permissionCallback.onGranted();
                    }
                } else {
                    ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                break;

            case 10057:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.show("授权成功");
                } else {
                    ToastUtils.show("授权失败");
                }
                break;
        }
    }



    /**
     * 创建打开应用详情设置的Intent
     * 用于引导用户到设置界面开启权限
     */
    public Intent createAppSettingsIntent() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI points the details screen at this app's own entry, where the user can
        // turn permissions on by hand.
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        return intent;
    }

    /**
     * 创建打开位置设置的Intent
     * 用于引导用户到设置界面开启定位
     */
    public Intent createLocationSettingsIntent() {
        // Opens the same system location screen that checkLocationEnabled launches when GPS is
        // off.
        return new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
    }

    /**
     * Replaces any earlier callback; passing null silences grants because every grant branch
     * checks for null first.
     */
    public void setCallback(PermissionCallback callback) {
        this.permissionCallback = callback;
    }
}
