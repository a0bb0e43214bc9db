/*
 * Drives the home screen from Bluetooth connection events, device sync and network loads, and
 * forwards each result to the attached HomeView. connectListener and synchCallback receive the
 * device events and share the flags synchRunning, reconnectPending and syncSource with the public
 * methods. They also schedule reconnectTask and reconnectTimeoutTask on one main-looper Handler.
 * handleFirmwareInfo and downloadPackage post work to the application task queue under the tags
 * "sysdata" and "netdata". checkLocalPackageExists registers connectListener, and release cancels
 * those tags and detaches both listeners, so the two calls pair up. A device found in DFU mode is
 * passed to the inherited updateByDeviceId, whose download results come back through onDownloaded
 * and onError2.
 */
package com.vallelia.dongha_ls.modules.home.presenter;

import android.os.Handler;
import android.os.Looper;

import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.callback.ConnectCallback;
import com.garmevio.odmframework.dao.DatabaseManager;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.bean.DownloadFileInfo;
import com.garmevio.odmframework.domain.GoalDomain;
import com.garmevio.odmframework.presenter.DeviceSynchPresenterCard;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.dongha_ls.DongHaLSApplication;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.event.ActionEvent;
import com.vallelia.dongha_ls.event.EventBusHelper;
import com.vallelia.dongha_ls.datas.vo.DongHaMainDataVO;
import com.vallelia.dongha_ls.modules.coolplay.presenter.DfuUpdater;
import com.vallelia.library.utils.FileLogUtils;
import com.vallelia.library.utils.Logger;
import com.vallelia.library.utils.SpUtils;
import com.vallelia.library.utils.StringUtils;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;
import com.solmeza.multi.util.BluetoothUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HomePresenter extends DfuUpdater<HomeView> {

    /**
     * Bound to the main looper so the sync-start message and the reconnect tasks run on the UI
     * thread; the same instance is needed to remove those tasks later.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set while a getMainData request is outstanding; downloadPackage ignores calls until success
     * or error clears it.
     */
    private boolean loadingMainData;
    /**
     * True from synchStart until synchSuccess or synchFaild; while set, handleFirmwareInfo starts
     * no new sync and checkDownloadLimit returns true.
     */
    private boolean synchRunning = false;
    /**
     * Tag passed to handleFirmwareInfo for the current sync; read by both sync-end callbacks.
     */
    private String syncSource;

    /**
     * Attached to the sync presenter in handleFirmwareInfo just before each startSynch, and
     * removed in release.
     */
    DeviceSynchPresenterCard.ISynchDeviceCallback synchCallback = new DeviceSynchPresenterCard.ISynchDeviceCallback() {
        @Override
        public void synchStart() {
            synchRunning = true;
            // Posted to the main handler so the view call runs on the UI thread; any exception it
            // throws is printed and goes no further.
            mainHandler.post(() -> {
                try {
                    if (isViewAttached()) {
                        getView().showSynchStart(true, DongHaLSApplication.getInstance().getApplicationContext().getString(R.string.now_sysing));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }

        @Override
        public void synchProgress(int progress) {
            if (isViewAttached())
                getView().showSynchProgress(progress);
        }

        @Override
        public void synchFaild() {
            synchRunning = false;
            if (isViewAttached()) {
                getView().showSynchFailed();
                // For a sync started with the tag "device connect_success", the connect-success
                // state is shown after the result, failed or not; clearing syncSource keeps later
                // syncs from showing it again.
                if ("device connect_success".equals(syncSource)) {
                    getView().showConnectSuccess();
                    syncSource = null;
                }
            }
        }

        @Override
        public void synchSuccess() {
            synchRunning = false;
            if (isViewAttached()) {
                getView().showSynchSuccess();
                if ("device connect_success".equals(syncSource)) {
                    getView().showConnectSuccess();
                    syncSource = null;
                }
            }
        }
    };

    /**
     * Only registers connectListener with BLEManager; release unregisters it.
     */
    public void checkLocalPackageExists() {
        BLEManager.registerConnectCallBack(connectListener);
    }


    public boolean checkDownloadLimit() {
        return synchRunning;
    }

    /**
     * Opens Bluetooth at most once per calendar day: today's yyyy-MM-dd is compared with the value
     * stored under last_check_blue. A stored value equal to today skips the call, while a missing
     * or different value opens Bluetooth, and the key is then overwritten with today.
     */
    public void postRedPointEvent() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String res = sdf.format(new Date(System.currentTimeMillis()));
        String lastCheck = (String) SpUtils.getValue("last_check_blue", null);
        if (StringUtils.isNotBlankOrNull(lastCheck)) {
            if (!lastCheck.equals(res)) {
                BluetoothUtil.openBluetooth();
            }
        } else {
            BluetoothUtil.openBluetooth();
        }
        SpUtils.putValue("last_check_blue", res);
    }

    /**
     * Shows the loading state on every call, but starts a sync only when none is running and a
     * device is connected. The callback is set and startSynch is called on the task queue under
     * "sysdata", which release cancels.
     */
    public void handleFirmwareInfo(String tag) {
        if (isViewAttached())
            getView().showSynchLoading();


        if (!synchRunning && BLEManager.isConnected()) {
            if (tag != null) {
                Logger.logInfo("mainData---> sysBindData from " + tag);
            }

            syncSource = tag;
            DongHaLSApplication.getInstance().postTask(() -> {
                getSynchPresenter().setiSynchDeviceCallback(synchCallback);
                getSynchPresenter().startSynch();
            }, "sysdata");
        }
    }

    /**
     * A second call while a load is in flight returns at once; success and error both clear the
     * flag so the next call can run.
     */
    public void downloadPackage(String tag) {

        if (loadingMainData) {
            return;
        }
        if (tag != null) {
            Logger.logInfo("mainData--->getMainData  from " + tag);
        }
        loadingMainData = true;
        DongHaLSApplication.getInstance().postTask(() -> getModule().getMainData(new BaseCallback<DongHaMainDataVO>() {
            @Override
            public void success(DongHaMainDataVO object) {
                loadingMainData = false;
                if (isViewAttached())
                    getView().showMainData(object);
            }

            @Override
            public void error(AGException error) {
                loadingMainData = false;
                if (isViewAttached())
                    getView().showError(error);
            }
        }), "netdata");
    }

    /**
     * A null result or an error falls back to the goal stored in DatabaseManager, so the view
     * always gets a goal call while attached.
     */
    public void resetUpdateState() {
        getGoalRepository().recoverGoals(new BaseCallback<GoalDomain>() {
            @Override
            public void success(GoalDomain object) {
                if (isViewAttached())
                    getView().showGoals(object == null ? DatabaseManager.getInstance().getGoal() : object);
            }

            @Override
            public void error(AGException error) {
                if (isViewAttached())
                    getView().showGoals(DatabaseManager.getInstance().getGoal());
            }
        });
    }

    /**
     * Removes the sync callback, cancels the tasks posted under the three tags and unregisters
     * connectListener.
     */
    public void release() {
        getSynchPresenter().removeiSynchDeviceCallback();
        DongHaLSApplication.getInstance().cancelTask("netdata");
        DongHaLSApplication.getInstance().cancelTask("sysdata");
        DongHaLSApplication.getInstance().cancelTask("uploadData");
        BLEManager.unregisterConnectCallBack(connectListener);
    }

    /**
     * True while the 30-second timeout armed by startReconnectTimer is pending; passed to the view
     * on connect failure, connect break and reconnect state.
     */
    public boolean reconnectPending;

    /**
     * Time of the last accepted DFU-mode event, used to ignore repeats within 3 seconds.
     */
    private long lastDfuTime;

    ConnectCallback connectListener = new ConnectCallback() {
        @Override
        public void onConnectStart() {
            Logger.logInfo("mainData--->自动重连开始...");
        }

        @Override
        public void onConnecting() {
            super.onConnecting();
            Logger.logInfo("mainData--->onConnecting...");
            if (isViewAttached())
                getView().showConnecting();
        }

        @Override
        public void onConnectSuccess() {
            Logger.logInfo("mainData--->自动重连onConnectSuccess...");
            // Stops the reconnect timeout, then shows the reconnect state after 3 seconds unless
            // onInitCompleted replaces that task sooner.
            cancelReconnectTimer();
            mainHandler.postDelayed(reconnectTask, 3000);

        }

        @Override
        public void onConnectFailed() {
            Logger.logInfo("mainData--->自动重连onConnectFailed...");
            // Failure and break are shown only while a device is bound. reconnectPending is read
            // before cancelReconnectTimer clears it, so the view learns whether a reconnect was
            // under way.
            if (ProtocolUtils.getIsBind()) {
                if (isViewAttached())
                    getView().showConnectFailed(reconnectPending);
            }
            cancelReconnectTimer();
        }

        @Override
        public void onConnectBreak() {

            Logger.logInfo("mainData--->蓝牙onConnectBreak...");
            if (ProtocolUtils.getIsBind()) {
                if (isViewAttached()) {
                    getView().showConnectBreak(reconnectPending);
                }
            }
            cancelReconnectTimer();
        }

        @Override
        public void onInDfuMode(BLEDevice device) {
            Logger.logInfo("mainData--->dfuUpdate--->自动重连onInDfuMode...");


            if (isViewAttached())
                getView().showDfuUpdate(device);

            // A device id of 0 is replaced with the id of the stored device.
            String dId = "" + device.mDeviceId;
            if ("0".equals(dId))
                dId = DatabaseManager.getInstance().getDeviceDomain().getDeviceId();
            // A DFU-mode event that comes 1200 ms after the last accepted one still shows the
            // view, but it starts no second update. Because the absolute value is compared, a
            // clock set back by more than 3 s also passes.
            long time = System.currentTimeMillis() - lastDfuTime;
            if (Math.abs(time) > 3000) {
                lastDfuTime = System.currentTimeMillis();
                FileLogUtils.writeOtaUpdateTip("HomePresenter->调用updateDfuByDeviceId开始升级准备工作");
                updateByDeviceId(dId, device.mDeviceAddress, device.mDeviceName);
            }
        }

        @Override
        public void onInitCompleted() {
            Logger.logInfo("mainData--->自动重连onInitCompleted...");


            // Drops the delayed task from onConnectSuccess and runs it at once, so the reconnect
            // state is shown one time; reconnectPending is already false by then.
            mainHandler.removeCallbacks(reconnectTask);
            mainHandler.postDelayed(reconnectTask, 0);
        }

        @Override
        public void onDeviceInNotBindStatus() {
            // Posts an ActionEvent with code 4099 to the event bus; the view is not called here.
            EventBusHelper.postEvent(new ActionEvent(4099));

        }
    };
    /**
     * Runs 30 s after startReconnectTimer unless a connect result cancels it: it shows the timeout
     * and clears the pending flag.
     */
    private Runnable reconnectTimeoutTask = () -> {
        if (isViewAttached()) {
            getView().showReconnectTimeout();
        }
        reconnectPending = false;
    };

    private Runnable reconnectTask = () -> {
        if (ProtocolUtils.getIsBind()) {
            if (isViewAttached())
                getView().showReconnectState(reconnectPending);
        }
    };

    /**
     * Arms the timeout only once; further calls while pending neither restart it nor add a second
     * timer.
     */
    public void startReconnectTimer() {
        if (!reconnectPending) {
            reconnectPending = true;
            mainHandler.postDelayed(reconnectTimeoutTask, 30 * 1000);
        }
    }

    /**
     * Clearing the flag and removing the task together keep a late timeout from firing after a
     * connect result.
     */
    private void cancelReconnectTimer() {
        reconnectPending = false;
        mainHandler.removeCallbacks(reconnectTimeoutTask);
    }


    /**
     * Download results from the update flow reach the view only while it is attached.
     */
    @Override
    public void onDownloaded(DownloadFileInfo downloadFileInfo) {
        if (isViewAttached())
            getView().onDownloaded(downloadFileInfo);
    }

    @Override
    public void onError2(AGException error) {
        if (isViewAttached())
            getView().onError2(error);
    }


}
