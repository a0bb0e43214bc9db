/*
 * Runs one data sync with a bound BLE device and reports its start, progress and outcome to every
 * registered ISynchDeviceCallback. startSynch checks binding and Bluetooth, reconnects first when
 * needed, and onInitCompleted then calls realSyn; realSyn optionally syncs config, then health
 * data, then asks the activity count and syncs activity records only when there are any. Each
 * stage's BLEManager callback starts the next stage and unregisters itself, while the state,
 * syncProgress, connState and isConnectedSynch fields link the stages. A run ends in
 * handSynSuccess or handSynFaild, which cancel pending handler tasks; a 50 s run timeout and a 20
 * s connect timeout end stalled runs.
 */
package com.garmevio.odmframework.presenter;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.callback.ConnectCallback;
import com.garmevio.odmframework.callback.DeviceInfoCallback;
import com.garmevio.odmframework.callback.SyncHealthCallback;
import com.garmevio.odmframework.dao.DatabaseManager;
import com.garmevio.odmframework.service.UploadServerDataService;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.callback.SyncCallBack;
import com.vallelia.ble.data.manage.database.HealthActivity;
import com.vallelia.ble.protocol.model.ActivityDataCount;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.vallelia.library.utils.DateUtils;
import com.vallelia.library.utils.FileLogUtils;
import com.vallelia.library.utils.Logger;
import com.vallelia.library.utils.SpUtils;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;
import com.solmeza.multi.util.BluetoothUtil;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DeviceSynchPresenterCard extends BaseDevicePresenterCard {
    /**
     * Run states kept in state; the guards test only SYNCH_STATE_SYNING, so after success or
     * failure startSynch may begin a new run.
     */
    private static final int SYNCH_STATE_NONE = -1;
    private static final int SYNCH_STATE_SYNING = 0;
    private static final int SYNCH_STATE_SUCCESS = 1;
    private static final int SYNCH_STATE_FAILD = 2;
    private static final int SYNCH_STATE_CONNECTING = 3;
    /**
     * Whole-run limit of 50 s, armed in realSyn. On expiry, a run still syncing fails, so a later
     * startSynch can start again; callbacks registered then are told.
     */
    private static int SYNCH_TIME_OUT = 50 * 1000;

    /**
     * Reconnect limit armed by startSynch; realSyn cancels it once the link is initialised and the
     * run starts.
     */
    private static int CONNT_TIME_OUT = 20000;
    private static final int ON_LIVE_PERIOD_TIME = 2000;

    private int state = SYNCH_STATE_NONE;
    static final int CONN_ING = 1;//正在连接
    static final int CONN_FAILD = 2;//连接失败
    static final int CONN_SUCCESS = 3;//完成连接
    static final int CONN_NONE = 3;//未连接

    private int synchConfigValue;//同步配置
    private boolean isConnectedSynch = false;//在连接过程中同步数据
    /**
     * startSynch sets CONN_ING, onInitCompleted sets CONN_SUCCESS and connTimeOut sets CONN_FAILD;
     * only CONN_ING is tested, to stop a second reconnect.
     */
    private int connState = CONN_NONE;//连接的状态

    private int syncProgress = 0;
    /**
     * A run calls synchStart, then synchProgress, and ends with synchProgress(100) plus
     * synchSuccess, or with synchFaild; synchFaild also comes without synchStart when startSynch
     * rejects the request.
     */
    public interface ISynchDeviceCallback{
        void synchStart();
        void synchSuccess();
        void synchFaild();
        void synchProgress(int progress);
    }

    // Screens add their callback from a worker task while a sync may be telling the list.
    public List<ISynchDeviceCallback> iSynchDeviceCallbackList = new CopyOnWriteArrayList<>();

    /**
     * Fails the run only while still connecting; connState becomes CONN_FAILD either way, so the
     * next startSynch reconnects instead of returning early.
     */
    private Runnable connTimeOut = () -> {
        Logger.logInfo("同步失败.....");
        if (connState == CONN_ING){
            handSynFaild();
        }
        connState = CONN_FAILD;
    };

    private Runnable timeOutTask = new Runnable() {
        @Override
        public void run() {
            if (state == SYNCH_STATE_SYNING){
                Logger.logInfo("同步超时");
                handSynFaild();

            }
        }
    };

    /**
     * Clearing isConnectedSynch stops a later onInitCompleted from restarting a sync, and clearing
     * handler tasks keeps either timeout from firing after the run has ended.
     */
    private void handSynFaild(){
        state = SYNCH_STATE_FAILD;
        isConnectedSynch = false;
        FileLogUtils.writeSyncLog("同步失败:" + "SYNCH_STATE_FAILD" );
        handler.removeCallbacksAndMessages(null);
        if (iSynchDeviceCallbackList!=null && !iSynchDeviceCallbackList.isEmpty()){
            for(ISynchDeviceCallback callback: iSynchDeviceCallbackList){
                callback.synchFaild();
            }
        }
    }
    /**
     * Stores the success time, drops the first-sync flag, starts the upload service, then tells
     * listeners and finally sends weather to the device.
     */
    private void handSynSuccess(){
        state = SYNCH_STATE_SUCCESS;
        isConnectedSynch = false;

        SpUtils.putValue("SYNC_DEVICE_TIME_KEY", new Date().getTime());
        SpUtils.removeValue("FIRST_SYNC_DEVICE_KEY");
        syncProgress = 100;

        handler.removeCallbacksAndMessages(null);
        Logger.logInfo("同步成功：SYNCH_STATE_SUCCESS:" + new Date().getTime());
        FileLogUtils.writeSyncLog("同步成功.....");
        BusImpl.getInstance().startServiceClass(UploadServerDataService.class);
        Logger.logInfo("同时上传服务器"+ new Date().getTime());
        if (iSynchDeviceCallbackList!=null && !iSynchDeviceCallbackList.isEmpty()){
            for(ISynchDeviceCallback callback: iSynchDeviceCallbackList){
                callback.synchProgress(100);
                callback.synchSuccess();
            }
        }
        WeatherPresenterCard weatherPresenterCard = new WeatherPresenterCard();
        weatherPresenterCard.sendWeather();
    }

    /**
     * Reports the syncProgress field, which onProgress sets just before. When the device supports
     * timeLine, values above 99 are held at 99 (100 becomes 99), so only handSynSuccess reports
     * 100.
     */
    private void syncActivityProgress(int progress) {
        Logger.logInfo("同步活动数据中.....progress:"+ syncProgress);
        if (functionInfos!=null && functionInfos.timeLine ){
            if (syncProgress > 99){
                syncProgress = 99;
            }
        }
        if (iSynchDeviceCallbackList!=null && !iSynchDeviceCallbackList.isEmpty()){
            for(ISynchDeviceCallback callback: iSynchDeviceCallbackList){
                callback.synchProgress(syncProgress);

            }
        }
    }

    /**
     * Drops every listener; the keyed overload removes one and logs the rest.
     */
    public void removeiSynchDeviceCallback() {
        iSynchDeviceCallbackList.clear();
    }
    public void removeiSynchDeviceCallback(ISynchDeviceCallback key) {
        iSynchDeviceCallbackList.remove(key);
        Logger.logInfo("removeiSynchDeviceCallback..."+ Arrays.toString(iSynchDeviceCallbackList.toArray()));
    }
    /**
     * Adds a listener only once, so repeated registration does not double notifications; returns
     * this for chaining.
     */
    public DeviceSynchPresenterCard setiSynchDeviceCallback(ISynchDeviceCallback iSynchDeviceCallback) {
        if (!iSynchDeviceCallbackList.contains(iSynchDeviceCallback)){
            iSynchDeviceCallbackList.add(iSynchDeviceCallback);
        }
        return this;
    }


    //先同步配置信息，再同步健康数据，最后同步活动数据
    public void startSynch(){
        // Order of checks: binding, then Bluetooth, then connection, then a run already in
        // progress; the first two end in handSynFaild.
        if (!ProtocolUtils.getIsBind()){
            Logger.logInfo("没有绑定....不同步");
            FileLogUtils.writeSyncLog("没有绑定....不同步");
            handSynFaild();
            return;
        }
        if (!BluetoothUtil.isOpenBluethooth()){
            Logger.logInfo("蓝牙未打开....不同步");
            FileLogUtils.writeSyncLog("蓝牙未打开....不同步");
            handSynFaild();
            return;
        }
        // Unregistering first keeps a single registration however often startSynch is called.
        BLEManager.unregisterConnectCallBack(connectCallBack);
        BLEManager.registerConnectCallBack(connectCallBack);

        if (!BLEManager.isConnected()){
            // A reconnect is already pending, so its onInitCompleted or connTimeOut will settle
            // this request.
            if (connState == CONN_ING){
                Logger.logInfo("已经在连接设备了........");
                return;
            }
            Logger.logInfo("设备未连接.....先去连接设备");
            FileLogUtils.writeSyncLog("设备未连接.....先去连接设备");
            ProtocolUtils.getInstance().reConnect();
            connState = CONN_ING;
            // Tells onInitCompleted to start the sync once the reconnect completes.
            isConnectedSynch = true;

            // Also drops any pending run timeout before arming the 20 s connect limit.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(connTimeOut,CONNT_TIME_OUT);
            return;
        }

        // With the link already up, a running sync is left alone rather than restarted.
        if (state == SYNCH_STATE_SYNING ){
            FileLogUtils.writeSyncLog("已经在同步了");
            Logger.logInfo("已经在同步了....");
            return;
        }
        Logger.logInfo("开始同步.....");
        FileLogUtils.writeSyncLog("开始同步。。。。");
        realSyn();
    }

    private void initSyn(){
        state = SYNCH_STATE_SYNING ;
        synchConfigValue = 0;
        syncProgress = 0;
    }



    private void realSyn(){
        //只要同步就修改同步的状态
        initSyn();
        handler.removeCallbacks(connTimeOut);
        if (iSynchDeviceCallbackList!=null && !iSynchDeviceCallbackList.isEmpty()){
            for(ISynchDeviceCallback callback: iSynchDeviceCallbackList){
                callback.synchStart();
            }
        }
        //先同步配置信息
        boolean isSyncConfig = (boolean) SpUtils.getValue("SYN_CONFIG_KEY", false);
        Logger.logInfo("realSyn.........是否同步配置信息:" + isSyncConfig + "  isSyncingConfig=" + BLEManager.isSyncingConfig());
        if (isSyncConfig) {
            //判断时候是否同步配置信息
            startConfigData();
        }else{
            startSyncHealthData();
        }
        // Clears connTimeOut and any earlier run timeout, so exactly one 50 s limit counts from
        // this start.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(timeOutTask,SYNCH_TIME_OUT);
    }

    /**
     * 同步配置信息
     */
    private void startConfigData() {
        Logger.logInfo("同步之前同步配置信息.........");
        FileLogUtils.writeSyncLog("同步之前同步配置信息.....");
        // Re-registering keeps one config callback even if an earlier run left it registered.
        BLEManager.unregisterSyncConfigCallBack(configCallBack);
        BLEManager.registerSyncConfigCallBack(configCallBack);
        BLEManager.startSyncConfigInfo();
    }


    private void startSyncHealthData() {
        Logger.logInfo(".....开始同步健康数据");
        FileLogUtils.writeSyncLog(".....开始同步健康数据");
        // Refreshes the support info that syncActivityProgress reads for its 99 clamp.
        functionInfos = protocolUtils.getFunctionInfosByDb();
        //处理同步健康数据过程回调。
        BLEManager.unregisterSyncHealthCallBack(healthCallBack);
        BLEManager.registerSyncHealthCallBack(healthCallBack);

        //开始同步健康数据
        protocolUtils.StartSyncHealthData();
    }

    /**
     * 同步配置信息回调
     */
    SyncCallBack.IConfigCallBack configCallBack = new SyncCallBack.IConfigCallBack() {

        @Override
        public void onStart() {
            Logger.logInfo("配置信息onStart开始");
            FileLogUtils.writeSyncLog("配置信息onStart开始");
        }

        @Override
        public void onStop() {
            BLEManager.unregisterSyncConfigCallBack(this);
        }

        @Override
        public void onSuccess() {
            BLEManager.unregisterSyncConfigCallBack(this);
            // A result arriving after the run timed out or failed is ignored rather than starting
            // health sync.
            if (state != SYNCH_STATE_SYNING ){
                return;
            }
            Logger.logInfo("配置信息onSuccess");
            FileLogUtils.writeSyncLog("配置信息onSuccess");
            // Marks config as done so later runs go straight to health data.
            SpUtils.putValue("SYN_CONFIG_KEY",false);
            startSyncHealthData();
        }

        @Override
        public void onFailed() {
            BLEManager.unregisterSyncConfigCallBack(this);
            if (state != SYNCH_STATE_SYNING ){
                return;
            }
            Logger.logInfo("同步配置失败,,,...");
            handSynFaild();

        }
    };
    /**
     * Initial support info read when the card is built; startSyncHealthData replaces it on every
     * run.
     */
    SupportFunctionInfo functionInfos = protocolUtils.getFunctionInfosByDb();
    /**
     * 同步健康数据回调（活动数据等）
     */
    SyncHealthCallback healthCallBack = new SyncHealthCallback() {

        @Override
        public void onProgress(int progress) {
            super.onProgress(progress);
            // Stored before syncActivityProgress runs, because that method reports the field, not
            // its argument.
            syncProgress = progress;
            syncActivityProgress(progress);
        }

        @Override
        public void onStop() {
            super.onStop();
            BLEManager.unregisterSyncHealthCallBack(healthCallBack);
        }

        @Override
        public void onSuccess() {
            super.onSuccess();
            // Health data done: the activity count decides whether an activity sync follows or the
            // run succeeds now.
            BLEManager.unregisterSyncHealthCallBack(healthCallBack);

            BLEManager.registerGetDeviceInfoCallBack(getDeviceInfoCallBackWrapper);
            BLEManager.getActivityCount();
        }
    };

    /**
     * Count above zero starts the activity sync; a null or zero count ends the run in success
     * straight away.
     */
    private DeviceInfoCallback getDeviceInfoCallBackWrapper =new DeviceInfoCallback(){
        @Override
        public void onGetActivityCount(ActivityDataCount data) {
            super.onGetActivityCount(data);
            if (data != null) {
                if (data.count > 0) {
                    //开始同步活动数据
                    BLEManager.registerSyncActivityCallBack(activityCallBack);
                    BLEManager.startSyncActivityData();
                } else {
                    handSynSuccess();
                }
            } else {
                handSynSuccess();
            }
            BLEManager.unregisterGetDeviceInfoCallBack(this);
        }
    };

    SyncCallBack.IActivityCallBack activityCallBack = new SyncCallBack.IActivityCallBack() {
        @Override
        public void onStart() {
            Logger.logInfo("同步活动数据开始onStart");
            FileLogUtils.writeSyncLog("同步活动数据开始onStart");
        }

        @Override
        public void onStop() {
            Logger.logInfo("同步活动数据onStop");
            FileLogUtils.writeSyncLog("同步活动数据onStop");
        }

        @Override
        public void onSuccess() {
            Logger.logInfo("同步活动数据onSuccess");
            FileLogUtils.writeSyncLog("同步活动数据onSuccess");

            handSynSuccess();

            BLEManager.unregisterSyncActivityCallBack(this);
        }

        // Only unregisters; state stays SYNING, so the run then ends through the 50 s timeout.
        @Override
        public void onFailed() {
            BLEManager.unregisterSyncActivityCallBack(this);
        }

        @Override
        public void onGetActivityData(HealthActivity healthActivity) {
            String msg = "同步活动数据onGetActivityData" + healthActivity;
            Logger.logInfo(msg);
            FileLogUtils.writeSyncLog(msg);
            // Records with a null value or an invalid calendar date are skipped, not stored.
            if (healthActivity != null && DateUtils.isValidDate(healthActivity.getYear(), healthActivity.getMonth(), healthActivity.getDay())){
                DatabaseManager.getInstance().saveActivity(healthActivity);
            }

        }
    };

    ConnectCallback connectCallBack = new ConnectCallback() {
        @Override
        public void onInitCompleted() {
            super.onInitCompleted();
            Logger.logInfo("连接成功..");
            connState = CONN_SUCCESS;
            // Syncs only when startSynch triggered this reconnect and the device is still bound;
            // other reconnects just update connState.
            if (isConnectedSynch && ProtocolUtils.getIsBind()){
                Logger.logInfo("连接成功....自动同步数据");
                realSyn();
            }
        }


        @Override
        public void onConnectBreak() {
            Logger.logInfo("蓝牙中断--同步进度="+syncProgress);
            // Only a running sync is ended here; a pending reconnect ends through connTimeOut.
            // Progress 0 means the break came before health progress, so a config sync still
            // flagged is stopped. From 1 to 99 the health sync is stopped. At 100 nothing is done.
            if (state != SYNCH_STATE_SYNING) {
                return;
            }
            if (syncProgress == 0) {
                if ((boolean) SpUtils.getValue("SYN_CONFIG_KEY", false)){
                    //配置信息未同步完成并结束，手动结束下
                    Logger.logInfo("上一次同步配置信息还没结束，手动结束下");
                    BLEManager.stopSyncConfigInfo();
                }
                handSynFaild();
            } else if (syncProgress != 100) {
                Logger.logInfo("上一次同步健康数据还没结束，手动结束下");
                BLEManager.stopSyncHealthData();
                handSynFaild();

            }
        }
    };

    @Override
    public void destroy() {
        super.destroy();
    }
}
