package com.vallelia.dongha_ls.base;

import android.app.Service;

import com.garmevio.odmframework.util.NotificationUtil;

/**
 * Base of the workout services. They are started as foreground services (BusImpl.startService), so
 * each shows the app's notification as it is created, as the app's other services do.
 */
public abstract class BaseService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        NotificationUtil.showNotification(this);
    }
}
