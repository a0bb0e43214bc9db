package com.vallelia.dongha_ls.util;

import android.app.Application;

import com.vallelia.dongha_ls.AppConstants;
import com.vallelia.library.utils.FileLogUtils;
import com.vallelia.library.utils.Logger;

import java.io.File;

/**
 * One-time start-up work after the file root exists: creates the app's working folders (avatars,
 * share images, sport snapshots, firmware packages) under the root.
 */
public class AppInitHelper {

    private static AppInitHelper instance;
    private boolean initialized;

    public static synchronized AppInitHelper getInstance() {
        if (instance == null) {
            instance = new AppInitHelper();
        }
        return instance;
    }

    /**
     * Runs once per process; appName only names the log line.
     */
    public synchronized void init(Application application, String appName) {
        if (initialized) {
            return;
        }
        initialized = true;
        String[] dirs = {AppConstants.headPath, AppConstants.sharePath, AppConstants.SPORT_IMAGE_PATH,
                DfuFileStorage.getDirectory().getPath()};
        for (String dir : dirs) {
            File file = new File(dir);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        Logger.logInfo(appName + " files under " + FileLogUtils.rootPath);
    }
}
