/*
 * Gives one shared, eagerly created instance that forwards each request to DatabaseManager's
 * singleton, one method for the bound band's record and one for the current user's record. Nothing
 * is held here, so each call goes back to DatabaseManager.
 */
package com.garmevio.odmframework.manager;

import com.garmevio.odmframework.dao.DatabaseManager;
import com.garmevio.odmframework.domain.DeviceDomain;
import com.garmevio.odmframework.domain.UserInfoDomain;

/**
 * The current user and bound band, as stored in the app's database.
 */
public class DomainManager {

    private static final DomainManager INSTANCE = new DomainManager();

    public static DomainManager getInstance() {
        return INSTANCE;
    }

    public DeviceDomain getDeviceDomain() {
        return DatabaseManager.getInstance().getDeviceDomain();
    }

    public UserInfoDomain getUserInfo() {
        return DatabaseManager.getInstance().getUserInfo();
    }
}
