package com.vallelia.core;

import android.app.Application;
import android.content.Context;

/**
 * Holds the process-wide core settings (application context, file root) that the core helpers
 * such as {@link com.vallelia.core.permission.PermissionHelper} work with.
 */
public class CoreManager {

    private static Application application;
    private static CoreConfig config;

    /**
     * Called once from Application.onCreate; a config without a context gets the application.
     */
    public static void init(Application app, CoreConfig coreConfig) {
        application = app;
        config = coreConfig != null ? coreConfig : new CoreConfig();
        if (config.getContext() == null) {
            config.setContext(app);
        }
    }

    public static Context getContext() {
        return config != null ? config.getContext() : application;
    }
}
