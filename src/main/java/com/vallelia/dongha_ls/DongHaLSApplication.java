/*
 * Process-wide application object. At start it stores itself as a static singleton, sets up the
 * shared helpers, creates the storage root, loads the board config from the assets and starts
 * location, then starts Stetho and the crash reporter and listens for clock and configuration
 * changes so that the device time and unit system can be pushed again. It also keeps a lazily
 * built thread pool in which tasks are posted under a key, so that a task still waiting in the
 * queue can be cancelled. getInstance and getContext only work once onCreate has run.
 */
package com.vallelia.dongha_ls;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import com.garmevio.odmframework.AppConfig;
import com.garmevio.odmframework.MainBoard;
import com.garmevio.odmframework.MainBoardImpl;
import com.garmevio.odmframework.device.bledevice.BaseNewADDevice;
import com.garmevio.odmframework.domain.UserInfoDomain;
import com.facebook.stetho.Stetho;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.protocol.model.Units;
import com.vallelia.core.CoreConfig;
import com.vallelia.core.CoreManager;
import com.vallelia.dongha_ls.modules.login.entity.TempTargetBean;
import com.vallelia.dongha_ls.modules.sport.map.LatLngBean;
import com.vallelia.dongha_ls.presentercards.LocationPersenter;
import com.vallelia.dongha_ls.util.AppInitHelper;
import com.vallelia.library.utils.ActivityStackHelper;
import com.vallelia.library.utils.ContextHolder;
import com.vallelia.library.utils.FileLogUtils;
import com.vallelia.library.utils.Logger;
import com.vallelia.library.utils.SpUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DongHaLSApplication extends MultiDexApplication {

    /**
     * Set in onCreate; getInstance returns null and getContext throws NullPointerException before
     * that.
     */
    private static DongHaLSApplication instance = null;
    public boolean started=false;
    public TempTargetBean tempTarget;
    private static MainBoard mainBoard = null;
    public boolean ready;
    public Units units;
    private String appId="YOUR_BUGLY_APP_ID";
    public LatLngBean latLng;

    /**
     * Built by the first postTask; while it is null, cancelTask has nothing to cancel.
     */
    private ThreadPoolExecutor executor;
    private HashMap<String, Runnable> taskMap;
    public UserInfoDomain userInfo;

    @Override
    public void onCreate() {
        super.onCreate();
        if (instance == null) {
            instance = this;
        }
        ContextHolder.init(this);
        // getInstance already returns this here, because instance was assigned just above.
        SpUtils.init(DongHaLSApplication.getInstance());
        FileLogUtils.initPaths("Haylou");
        // CoreManager and createDirs read FileLogUtils.rootPath, so both come after initPaths.
        CoreManager.init(this, new CoreConfig().setContext(this).setRootPath(FileLogUtils.rootPath));

        createDirs();
        initMainBoard();
        Stetho.initializeWithDefaults(this);
        initCrashReport();
        // Registered last, after the BLE and board setup that its handlers call into.
        registerReceiver(timeChangeReceiver, buildTimeFilter());
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    private BroadcastReceiver timeChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A clock change sets the device time through BLEManager and then refreshes the units;
            // a configuration change, such as a new locale, refreshes only the units.
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_TIME_CHANGED)) {
                BLEManager.setTime();
                updateUnitsFlowSystem();
            } else if (action.equals(Intent.ACTION_CONFIGURATION_CHANGED)) {
                updateUnitsFlowSystem();
            }
        }
    };

    private void initCrashReport() {
        Context context = getApplicationContext();
        String packageName = context.getPackageName();
        String processName = getProcessName(android.os.Process.myPid());
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Crash reports are uploaded only from the main process: a name equal to the package name,
        // or no name at all, gives true, while a secondary process such as "package:remote" gives
        // false.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        Logger.logInfo("是否为debug "+isDebuggable());
        CrashReport.initCrashReport(context, appId, isDebuggable(), strategy);
    }

    // 从 /proc/<pid>/cmdline 读取进程名
    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            // cmdline holds the process name padded with NUL characters rather than a newline, so
            // readLine returns the whole content.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                // String.trim removes every leading and trailing char up to U+0020, NUL included,
                // which strips the padding.
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        // Reached after any read failure; an empty file also yields null, because readLine returns
        // null at end of file.
        return null;
    }

    private boolean isDebuggable() {
            boolean debuggable = false;
            try {
                ApplicationInfo appinfo = getApplicationContext().getApplicationInfo();
                // Reads the FLAG_DEBUGGABLE bit from the manifest; if the lookup throws, the
                // result stays false.
                debuggable = (0 != (appinfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));
            } catch (Exception e) {
                Logger.logInfo("dongha----Apk debugable check failed!");
            }
        return debuggable;
    }

    public static DongHaLSApplication getInstance() {
        return instance;
    }

    private void initMainBoard() {
        mainBoard = MainBoardImpl.getInstance();
        mainBoard.setContext(this);
        InputStream inputStream = null;
        try {
            inputStream = getAssets().open("config.json");
        } catch (IOException e) {
            e.printStackTrace();
        }
        AppConfig appConfig = AppConfig.getInstance();
        if (inputStream == null) {
            // Without config.json, the AppConfig singleton is fetched but never loaded, and
            // neither the board config nor location is started.
            return;
        }
        appConfig.load(inputStream);
        mainBoard.loadConfig(appConfig);
        // Location starts only once the board config has been loaded.
        new LocationPersenter(true).startLocation(this, null);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so classes in the secondary dex files are loadable by the time
        // onCreate uses them.
        MultiDex.install(this);
    }

    public void postTask(Runnable task, String key) {
        if (executor == null) {
            // Core size 4 with a bounded queue of 16; the executor throws IllegalArgumentException
            // if getMaxPoolSize returns less than 4. Once the queue is full and all threads are
            // busy, execute throws RejectedExecutionException, so the task is never put in the
            // map.
            executor = new ThreadPoolExecutor(4, ActivityStackHelper.getMaxPoolSize(),
                    1L,
                    TimeUnit.SECONDS,
                    new LinkedBlockingDeque<Runnable>(16));
        }
        if (taskMap == null) {
            taskMap = new HashMap<>();
        }
        executor.execute(task);
        // A repeated key replaces the earlier mapping, so only the most recent task for that key
        // can be cancelled; entries remain after their tasks finish.
        taskMap.put(key, task);
    }

    public void cancelTask(String key) {
        if (executor == null || taskMap == null) {
            return;
        }
        Runnable task = taskMap.get(key);
        // Only a task still waiting in the queue is removed; one that is running or done goes on,
        // and its map entry is left in place.
        if (task != null && executor.getQueue().contains(task)) {
            executor.remove(task);
        }
    }

    private void createDirs() {
        File file = new File(FileLogUtils.rootPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        // Uses the same folder name that onCreate passed to initPaths.
        AppInitHelper.getInstance().init(this,"Haylou");
    }


    private void updateUnitsFlowSystem() {
        BaseNewADDevice.setUnitsFlowSystem(this, null);
    }

    private IntentFilter buildTimeFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_CONFIGURATION_CHANGED);
        return filter;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Android calls onTerminate only in emulated processes, so on a device the receiver stays
        // registered for the life of the process.
        unregisterReceiver(timeChangeReceiver);
    }
}
