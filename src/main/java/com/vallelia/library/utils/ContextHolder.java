/*
 * Holds the application context passed to init for static access; getContext returns null until
 * init runs.
 */
package com.vallelia.library.utils;

import android.app.Application;
import android.content.Context;

public class ContextHolder {
    static Context appContext;

    public static void init(Application app) {
        appContext = app.getApplicationContext();
    }

    public static Context getContext() {
        return appContext;
    }
}
