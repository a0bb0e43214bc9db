/*
 * The entry module that takes the app context and builds modules from an AppConfig.
 */
package com.garmevio.odmframework;

import android.content.Context;

public interface MainBoard extends Module {

    void setContext(Context context);
    void loadConfig(AppConfig config);
}
