package com.vallelia.dongha_ls;

import android.Manifest;

import com.vallelia.core.permission.PermissionHelper;

/**
 * The runtime permission groups the app asks for, one per feature.
 */
public class PermissionUtils {

    public static String[] getCameraPermissions() {
        return new String[]{Manifest.permission.CAMERA};
    }

    /**
     * Photos, cover images, logs and firmware files are read from and written to shared storage.
     */
    public static String[] getStoragePermissions() {
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    public static String[] getLocationPermissions() {
        return new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    }

    /**
     * Location while a workout runs in the background (Android 10 and later).
     */
    public static String[] getBackgroundLocationPermissions() {
        return new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION};
    }

    /**
     * The permission asked for after the location ones: background location.
     */
    public static String[] getSecondaryPermissions() {
        return getBackgroundLocationPermissions();
    }

    /**
     * Phone state and call log, read by the call service.
     */
    public static String[] getPhonePermissions() {
        return new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG};
    }

    /**
     * Call reminder: the incoming number and the caller's name from the contacts.
     */
    public static String[] getCallPermissions() {
        return new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG,
                Manifest.permission.READ_CONTACTS};
    }

    public static String[] getSmsPermissions() {
        return new String[]{Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS};
    }

    public static boolean hasPermissions(String... permissions) {
        return PermissionHelper.hasPermissions(permissions);
    }
}
