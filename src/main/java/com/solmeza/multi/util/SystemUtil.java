package com.solmeza.multi.util;

import android.os.Build;

/**
 * Phone model and Android version, for logs and reports.
 */
public class SystemUtil {

    /** The phone model, e.g. "Pixel 3". */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /** The Android release, e.g. "9". */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
