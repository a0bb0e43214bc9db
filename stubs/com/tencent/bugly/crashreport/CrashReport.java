// Stand-in for com.tencent.bugly.crashreport.CrashReport, a crash reporter no registry serves.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

/**
 * Crash reporting without the upload: once initialised (in the upload process), an uncaught
 * exception is logged with the app id and then handed to the previous handler.
 */
public class CrashReport {

    private static final String TAG = "CrashReport";

    /**
     * Per-app settings; only whether this process reports crashes.
     */
    public static class UserStrategy {
        private boolean uploadProcess = true;

        public UserStrategy(Context context) {
        }

        public void setUploadProcess(boolean uploadProcess) {
            this.uploadProcess = uploadProcess;
        }
    }

    public static void initCrashReport(Context context, final String appId, boolean debug, UserStrategy strategy) {
        if (strategy != null && !strategy.uploadProcess) {
            return;
        }
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            Log.e(TAG, "crash in " + thread.getName() + " (app " + appId + ")", throwable);
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        });
        if (debug) {
            Log.d(TAG, "initialised for app " + appId);
        }
    }
}
