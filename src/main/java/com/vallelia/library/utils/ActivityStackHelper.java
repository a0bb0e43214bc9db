package com.vallelia.library.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import java.util.List;

/**
 * Questions about the app's activities and process (on top, in the stack, in the foreground),
 * wake locks, system settings screens, and app/phone facts for reports.
 */
public class ActivityStackHelper {

    /**
     * True when an activity of class clazz is alive in one of the app's tasks. The given activity
     * counts when it is of that class and not finishing.
     */
    public static boolean isActivityInStack(Activity activity, Class<? extends Activity> clazz) {
        if (activity == null) {
            return false;
        }
        if (clazz.isInstance(activity) && !activity.isFinishing() && !activity.isDestroyed()) {
            return true;
        }
        for (ActivityManager.RunningTaskInfo task : getTasks(activity)) {
            if (isClass(task.baseActivity, clazz) || isClass(task.topActivity, clazz)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the top activity of the app's front task is of class clazz. Without task
     * information, the given activity counts when it is of that class and has the window focus.
     */
    public static boolean isActivityOnTop(Activity activity, Class<? extends Activity> clazz) {
        if (activity == null) {
            return false;
        }
        List<ActivityManager.RunningTaskInfo> tasks = getTasks(activity);
        if (!tasks.isEmpty()) {
            return isClass(tasks.get(0).topActivity, clazz);
        }
        return clazz.isInstance(activity) && !activity.isFinishing() && activity.hasWindowFocus();
    }

    /**
     * True when the app's process is the foreground process.
     */
    public static boolean isAppOnForeground(Context context) {
        if (context == null) {
            return false;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (packageName.equals(process.processName)) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    public static boolean isAppForeground(Context context) {
        return isAppOnForeground(context);
    }

    /**
     * Opens this app's system settings page; the result comes back under requestCode.
     */
    public static void openAppSettingsForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Asks the user to exempt the app from battery optimisation, unless it already is.
     */
    @SuppressLint("BatteryLife")
    public static void requestIgnoreBatteryOptimizations(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        PowerManager powerManager = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        if (powerManager != null && powerManager.isIgnoringBatteryOptimizations(activity.getPackageName())) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }

    /**
     * A partial wake lock, already acquired; release it with releaseWakeLock.
     */
    public static PowerManager.WakeLock acquireWakeLock(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                context.getPackageName() + ":sport");
        wakeLock.acquire();
        return wakeLock;
    }

    public static void releaseWakeLock(PowerManager.WakeLock wakeLock) {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    /**
     * Maximum size for a task pool: twice the processors plus one, at least 4.
     */
    public static int getMaxPoolSize() {
        return Math.max(4, Runtime.getRuntime().availableProcessors() * 2 + 1);
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static int getAppVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getMobileBrand() {
        return Build.MANUFACTURER;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    /**
     * The Android release, e.g. "9".
     */
    public static String getVersion() {
        return Build.VERSION.RELEASE;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    @SuppressWarnings("deprecation")
    private static List<ActivityManager.RunningTaskInfo> getTasks(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = manager == null ? null : manager.getRunningTasks(Integer.MAX_VALUE);
        return tasks == null ? java.util.Collections.<ActivityManager.RunningTaskInfo>emptyList() : tasks;
    }

    private static boolean isClass(ComponentName component, Class<?> clazz) {
        return component != null && clazz.getName().equals(component.getClassName());
    }
}
