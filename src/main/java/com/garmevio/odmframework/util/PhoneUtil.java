package com.garmevio.odmframework.util;

import android.os.Build;

/**
 * The phone's brand and Android version, as sent with feedback.
 */
public class PhoneUtil {

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }
}
