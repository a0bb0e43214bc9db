/*
 * Picks which vendor route sets dark status bar icons, and applies it. detectSystemType tries the
 * routes in order on KitKat and later and returns a code. Trying a route already switches the
 * icons to dark. setStatusBarMode later reapplies that code's route; code 0 or any other unknown
 * value does nothing.
 */
package com.vallelia.dongha_ls.common.statusbar;

import android.app.Activity;
import android.os.Build;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

class Helper {

    @Retention(RetentionPolicy.SOURCE)
    public @interface SystemType {
    }

    /**
     * 返回检测系统所对应的状态栏
     * 0: 失败的系统, 1: 小米手机, 2: 魅族手机, 3: 其他手机
     */
    public static int detectSystemType(Activity activity) {
        int result = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if ("xiaomi".equals(getManufacturer())) {
                boolean isMiui = new MiuiStatusBar().setLightStatusBar(activity, true);
                if (isMiui) {
                    // On Xiaomi, a MIUI success maps to 3 (the default route) on Android N and
                    // later, and to 1 before it. If the MIUI call fails, the code stays 0 and the
                    // default route is not tried.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        result = 3;
                    } else {
                        result = 1;
                    }
                }
            } else if ("meizu".equals(getManufacturer())) {
                boolean isMeizu = new MeizuStatusBar().setLightStatusBar(activity, true);
                if (isMeizu) {
                    result = 2;
                }
            } else if (new DefaultStatusBar().setLightStatusBar(activity, true)) {
                result = 3;
            }
        }
        return result;
    }
    private static String getManufacturer() {
        return android.os.Build.MANUFACTURER.toLowerCase();
    }


    /**
     * Always passes true, so this public entry point can only turn dark icons on.
     */
    public static void setStatusBarMode(Activity activity, int statusBarType) {
        setStatusBarMode(activity, statusBarType, true);
    }

    private static void setStatusBarMode(Activity activity, int statusBarType, boolean isLight) {
        if (statusBarType == 1) {
            new MiuiStatusBar().setLightStatusBar(activity, isLight);
        } else if (statusBarType == 2) {
            new MeizuStatusBar().setLightStatusBar(activity, isLight);
        } else if (statusBarType == 3) {
            new DefaultStatusBar().setLightStatusBar(activity, isLight);
        }
    }
}
