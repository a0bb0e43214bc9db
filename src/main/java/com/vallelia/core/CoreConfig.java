package com.vallelia.core;

import android.content.Context;

/**
 * Settings handed to {@link CoreManager#init}: the application context and the root folder the
 * app writes its files under.
 */
public class CoreConfig {

    private Context context;
    private String rootPath;

    public CoreConfig setContext(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return this;
    }

    public CoreConfig setRootPath(String rootPath) {
        this.rootPath = rootPath;
        return this;
    }

    Context getContext() {
        return context;
    }
}
