/*
 * Hands out one shared, eagerly created instance that fetches the bound band's record from
 * DatabaseManager's singleton on each call, holding nothing itself.
 */
package com.garmevio.odmframework.manager;

import com.garmevio.odmframework.dao.DatabaseManager;
import com.garmevio.odmframework.domain.DeviceDomain;

/**
 * The bound band, as stored in the app's database.
 */
public class DeviceManager {

    private static final DeviceManager INSTANCE = new DeviceManager();

    public static DeviceManager getInstance() {
        return INSTANCE;
    }

    public DeviceDomain getDomain() {
        return DatabaseManager.getInstance().getDeviceDomain();
    }
}
