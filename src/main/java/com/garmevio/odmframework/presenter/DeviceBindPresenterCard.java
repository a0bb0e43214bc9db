/*
 * Drives discovering, connecting to and binding a BLE band on top of the inherited baseADDevice
 * and handler and the static BLEManager listener registry. Scan results arrive through
 * SdkIScanCallBack and pass a name and DFU-mode filter in findDevice. Accepted results are
 * recorded in macList and bleDeviceList and forwarded to one IScanCallBack. A connect picks the
 * BLEDevice held in bleDevice and adds the caller to iConnctCallBackList. It retries 2000 ms after
 * each reported failure and reports success only once the device's function list has been read,
 * all within a 30-second timeout on connectHandler. Binding needs a prior connect, because both
 * bind paths read bleDevice; sendBindCmd syncs configuration and then binds, sendBindAndAuthCode
 * binds with a code, and either path ends in bindSuccess or bindFaild, guarded by a timeout on
 * handler.
 */
package com.garmevio.odmframework.presenter;

import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.callback.ConnectCallback;
import com.garmevio.odmframework.dao.DatabaseManager;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.bledevice.BaseNewADDevice;
import com.garmevio.odmframework.domain.UserInfoDomain;
import com.garmevio.odmframework.util.DeviceConfigUtil;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.callback.BindCallBack;
import com.vallelia.ble.callback.ScanCallBack;
import com.vallelia.ble.callback.SyncCallBack;
import com.vallelia.ble.protocol.model.UserInfo;
import com.vallelia.library.utils.FileLogUtils;
import com.vallelia.library.utils.Logger;
import com.vallelia.library.utils.SpUtils;
import com.vallelia.library.utils.ThreadUtils;
import com.solmeza.multi.entity.BleDevice;
import com.solmeza.multi.util.BluetoothUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 设备绑定的业务逻辑层
 */
public class DeviceBindPresenterCard extends BaseDevicePresenterCard {

    /**
     * Values of state. sendBindCmd and sendBindAndAuthCode ignore new requests while state is
     * STATE_BIND_ING, and bindFaild acts only in that state.
     */
    private static final int STATE_BIND_NONE = -1;
    private static final int STATE_BIND_ING = 0;
    private static final int STATE_BIND_FAILD = 1;
    private static final int STATE_BIND_SUCCESS = 2;

    /**
     * Values of connectState. The connect timeout, the retry in scanConnect and the early return
     * in connect all test for STATE_CONNECT_ING.
     */
    private static final int STATE_CONNECT_NONE = -1;
    private static final int STATE_CONNECT_ING = 0;
    private static final int STATE_CONNECT_FAILD = 1;
    private static final int STATE_CONNECT_SUCCESS = 2;

    /**
     * Milliseconds from the start of a connect until handConnFaildCallBack runs if the state is
     * still connecting.
     */
    private static final int TIME_CONNECT_OUT = 30 * 1000;

    /**
     * Milliseconds before a bind in progress is failed: 30000 by default and 80000 on two device
     * models. It is static, so once the constructor raises it, it stays raised for every later
     * instance in the process.
     */
    private static int TIME_BIND_OUT =  30 * 1000;

    private boolean isFilterOTA;//是否显示处于OTA模式的设备

    /**
     * Gates findDevice and scanFinished. startScan sets it to true and scanConnect sets it to
     * false, so scan results that arrive during a reconnect are not forwarded.
     */
    private boolean isScanCallBack;

    private String filterName;

    private int state = STATE_BIND_NONE;

    private int connectState = STATE_CONNECT_NONE;

    /**
     * A separate Handler for the connect timeout. The bind paths clear the inherited handler with
     * removeCallbacksAndMessages(null), so a connect timeout held there would be lost; keeping it
     * apart also stops handConnSuccessCallback from wiping a bind timeout.
     */
    private Handler connectHandler = new Handler();

    private boolean isAuthCodeBind;

    private IScanCallBack iScanCallBack;

    /**
     * MAC addresses already reported to the scan listener, used to drop duplicate advertisements.
     * Scan tasks lock on this list while they check and add to it.
     */
    private List<String> macList = Collections.synchronizedList(new ArrayList<>());

    private SdkIScanCallBack sdkIScanCallBack;

   /**
    * Filtered scan results. connect searches this list by address so that it can reuse the scanned
    * BLEDevice with its name.
    */
   private List<BLEDevice> bleDeviceList = Collections.synchronizedList(new ArrayList<>());

    private IConnctCallBack iConnctCallBack;

    /**
     * Every listener that has been passed to connect, notified by handConnSuccessCallback and
     * handConnFaildCallBack. The contains check in connect keeps entries unique. A null entry can
     * be stored, so both loops skip nulls.
     */
    private List<IConnctCallBack> iConnctCallBackList = new ArrayList<>();

    private IBindCallBack iBindCallBack;

    private boolean connectAndGetFunction = false;

    /**
     * The device being connected or bound. uploadServerConfig and the auth-code success path
     * dereference it, so a connect or initConnect must run before any bind call.
     */
    private BLEDevice bleDevice;

    private int[] authCode;

    /**
     * False from synConfig until a sync callback reports stop, success or failure; it starts as
     * true so that no sync counts as finished.
     */
    private boolean isBindSynsConfigEnd = true;

    /**
     * 连接设备的回调
     */
    public interface IConnctCallBack {
        void connectSuccess();

        void connectFaild();
    }

    /**
     * 设备绑定的回调
     */
    public interface IBindCallBack {
        void bindSuccess();

        void bindFaild();
    }

    /**
     * 扫描设备的接口
     */
    public interface IScanCallBack {
        /**
         * 扫描到符合条件的设备
         *
         * @param bleDevice
         */
        void onFind(BleDevice bleDevice);

        void onFinish();
    }

    /**
     * Build.MODEL is checked once per construction; a match raises the shared static bind timeout
     * to 80 seconds.
     */
    public DeviceBindPresenterCard() {
        String model = Build.MODEL;
        if(model.contains("SM-J5008") || model.contains("HTC M9et")) {
            TIME_BIND_OUT = 80 * 1000;
        }
    }

    /**
     * 设置扫描回调
     *
     * @param iScanCallBack
     */
    public void setScanCallback(IScanCallBack iScanCallBack) {
        // Unregistering the previous adapter before registering a new one keeps a single
        // SdkIScanCallBack per presenter in BLEManager, so each result is not delivered twice.
        this.iScanCallBack = iScanCallBack;
        if (sdkIScanCallBack != null)
            BLEManager.unregisterScanCallBack(sdkIScanCallBack);
        sdkIScanCallBack = new SdkIScanCallBack();
        BLEManager.registerScanCallBack(sdkIScanCallBack);
    }

    /**
     * 移除设置的回调
     *
     */
    public void removeScanCallback() {
        // Clearing the listener first lets queued findDevice and scanFinished tasks fall through
        // on their null checks.
        this.iScanCallBack = null;
        if (sdkIScanCallBack != null)
            BLEManager.unregisterScanCallBack(sdkIScanCallBack);
    }

    /**
     * 移除连接的回调
     *
     */
    public void removeConnCallback(IConnctCallBack test) {
        // Removes the given listener from the broadcast list and also drops the single-listener
        // field, whichever listener it holds.
        iConnctCallBackList.remove(test);
        this.iConnctCallBack = null;
    }

    public void startScan(String filterName, boolean isFilterOTA, boolean isAppend) {
        this.isFilterOTA = isFilterOTA;
        this.filterName = filterName;
        // With isAppend false the dedupe lists are emptied, so devices found in an earlier scan
        // are reported again; with true they stay suppressed.
        if (!isAppend) {
            macList.clear();
            bleDeviceList.clear();
        }
        // Re-enables forwarding in case a reconnect in scanConnect turned it off.
        isScanCallBack = true;
        Logger.logInfo("开始扫描.........");
        FileLogUtils.writeBindLog("..............开始扫描................");
        // The SDK scan start runs off the calling thread; results return through the
        // SdkIScanCallBack registered in setScanCallback.
        ThreadUtils.runOnBackground(() -> BLEManager.startScanDevices());
    }

    private void findDevice(BLEDevice bleDevice) {
        // Results are dropped until startScan has run, and again after scanConnect has started a
        // reconnect.
        if (!isScanCallBack)
            return;

        // A cheap check outside the lock. The check is repeated inside the synchronized block,
        // because two advertisements from one address can both pass here before either task
        // records the address.
        if (macList.contains(bleDevice.mDeviceAddress)) {
            Logger.logInfo("bindDevice-->macAddress is contain：" + bleDevice.toString());
            FileLogUtils.writeBindLog("macAddress is contain：" + bleDevice.toString());
            return;
        }

        ThreadUtils.runOnBackground(new Runnable() {
            @Override
            public void run() {
                // Holding macList's lock makes check, add and onFind one step per address, so each
                // accepted address is reported once.
                synchronized (macList) {
                if (iScanCallBack == null || macList.contains(bleDevice.mDeviceAddress))
                    return;

                // With no filter every device is passed through without being recorded in macList
                // or bleDeviceList, so the duplicate check does not apply to it.
                if (TextUtils.isEmpty(filterName))
                    iScanCallBack.onFind(BleDevice.BLEDevice2BleDevice(bleDevice));
                else {
                    // With a filter set, an advertisement with no name can never match and is
                    // dropped.
                    if (TextUtils.isEmpty(bleDevice.mDeviceName)) {
                        return;
                    } else if (filterName.contains("DH132")) {
                        if ((bleDevice.mDeviceName.contains("DH132") && !bleDevice.mIsInDfuMode) || (isFilterOTA && bleDevice.mIsInDfuMode)) {
                            Logger.logInfo(" debug_log [callback filterDevice] filterName:" + filterName + " -- mDeviceName:" + bleDevice.mDeviceName);
                            FileLogUtils.writeBindLog("[callback filterDevice]：bleDevice.mDeviceName:" + bleDevice.mDeviceName + " Mac:" + bleDevice.mDeviceAddress);
                            bleDeviceList.add(bleDevice);
                            Logger.logInfo("bindDevice-->[bleDevice add list]：" + bleDevice.toString());
                            macList.add(bleDevice.mDeviceAddress);
                            iScanCallBack.onFind(BleDevice.BLEDevice2BleDevice(bleDevice));
                        }
                        return;
                    } else if (filterName.contains("DH130")) {
                        if ((bleDevice.mDeviceName.contains("DH130") && !bleDevice.mIsInDfuMode) || (isFilterOTA && bleDevice.mIsInDfuMode)) {
                            Logger.logInfo(" debug_log [callback filterDevice] filterName:" + filterName + ",bleDevice.mDeviceName:" + bleDevice.mDeviceName);
                            FileLogUtils.writeBindLog("[callback filterDevice]：bleDevice.mDeviceName:" + bleDevice.mDeviceName + " Mac:" + bleDevice.mDeviceAddress);
                            bleDeviceList.add(bleDevice);
                            Logger.logInfo("bindDevice-->[bleDevice add list]：" + bleDevice.toString());
                            macList.add(bleDevice.mDeviceAddress);
                            iScanCallBack.onFind(BleDevice.BLEDevice2BleDevice(bleDevice));
                        }
                        return;
                    } else if ((filterName.equals("DH115 plus HR") || (isFilterOTA && (bleDevice.mIsInDfuMode))) &&
                            (bleDevice.mDeviceName.equals("DH115Plus HR") || filterName.equals(bleDevice.mDeviceName)) && !bleDevice.mIsInDfuMode) {

                        // Reached for a non-DFU device when the filter is one fixed string and the
                        // device reports either a fixed alternate spelling of it or the filter
                        // itself.
                        Logger.logInfo(" debug_log filterName:" + filterName + ",bleDevice.mDeviceName:"
                                + bleDevice.mDeviceName);
                        FileLogUtils.writeBindLog("[callback filterDevice]：bleDevice.mDeviceName:" + bleDevice.mDeviceName + " Mac:" + bleDevice.mDeviceAddress);
                        bleDeviceList.add(bleDevice);
                        Logger.logInfo("bindDevice-->[bleDevice add list]：" + bleDevice.toString());
                        macList.add(bleDevice.mDeviceAddress);
                        iScanCallBack.onFind(BleDevice.BLEDevice2BleDevice(bleDevice));
                        return;
                    }

                    // && binds tighter than ||, so this reads (exact name and not DFU) or (DFU
                    // allowed and in DFU). For example, a DFU-mode device with any name passes
                    // when isFilterOTA is true.
                    if (filterName.equals(bleDevice.mDeviceName) && !bleDevice.mIsInDfuMode || (isFilterOTA && bleDevice.mIsInDfuMode)) {
                        Logger.logInfo(" debug_log filterName:" + filterName + ",bleDevice.mDeviceName:"
                                + bleDevice.mDeviceName);
                        FileLogUtils.writeBindLog("[callback filterDevice]：bleDevice.mDeviceName:" + bleDevice.mDeviceName + " Mac:" + bleDevice.mDeviceAddress);
                        bleDeviceList.add(bleDevice);
                        Logger.logInfo("bindDevice-->[bleDevice add list]：" + bleDevice.toString());
                        macList.add(bleDevice.mDeviceAddress);
                        iScanCallBack.onFind(BleDevice.BLEDevice2BleDevice(bleDevice));
                    }
                }
                }
            }
        });
    }

    private void scanFinished() {
        // A finish is not forwarded while a reconnect has disabled scan callbacks.
        if (!isScanCallBack)
            return;

        ThreadUtils.runOnBackground(new Runnable() {
            @Override
            public void run() {
                if (iScanCallBack != null)
                    iScanCallBack.onFinish();
            }
        });
    }

    /**
     * 结束扫描
     *
     */
    public void stopScan() {
        Logger.logInfo(FileLogUtils.bugPath + "结束扫描.........");
        // The SDK stop runs on a background thread, so connect can call this without waiting on
        // it.
        ThreadUtils.runOnBackground(new Runnable() {
            @Override
            public void run() {
                BLEManager.stopScanDevices();
            }
        });
    }

    /**
     * 解绑设备，isDestroy为false时强制解绑
     * @param bindCallback
     */
    public void unBind(BaseCallback bindCallback, boolean isDestroy) {
        // Despite the parameter name, true sends the normal unbind and false sends the forced
        // unbind.
        if (isDestroy) {
            Logger.logInfo(" debug_log  unBind------isDelete ");
            baseADDevice.unBind(bindCallback);
        } else {
            Logger.logInfo(" debug_log  enforceUnBind------isDelete ");
            baseADDevice.enforceUnBind(bindCallback);
        }
    }

    /**
     * 发送绑定指令
     *
     */
    public void sendBindCmd() {
        // A second call during a bind is ignored, so one timeout and one sync are active per
        // attempt.
        if (state == STATE_BIND_ING) {
            Logger.logInfo("已经绑定过程中.......");
            return;
        }
        state = STATE_BIND_ING;
        Logger.logInfo("开始绑定.......");
        Logger.logInfo("开始绑定");
        FileLogUtils.writeBindLog("开始绑定");
        // The non-code path first syncs user info and configuration. configCallBack then sends the
        // bind command through baseADDevice.setBind.
        uploadServerConfig(false);
        // Clears anything still queued on the shared handler, including a bind timeout from an
        // earlier attempt or a pending retry from scanConnect, before arming a fresh timeout.
        handler.removeCallbacksAndMessages(null);
        postBindTimeout();
    }

    /**
     * After TIME_BIND_OUT the bind fails, unless it ended before.
     */
    private void postBindTimeout() {
        // bindFaild does nothing unless state is still STATE_BIND_ING, so this timer has no effect
        // after bindSuccess or an earlier failure. Both of those also remove it from handler.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String text = "绑定超时 .......state：" + state;
                Logger.logInfo(text);
                FileLogUtils.writeBindLog(text);
                bindFaild();
            }
        }, TIME_BIND_OUT);
    }

    /**
     * 获取验证码
     *
     * @param getAuthCodeCallback
     */
    public void getAuthCode(BaseCallback getAuthCodeCallback) {
        Logger.logInfo("获取验证码.......");
        FileLogUtils.writeBindLog("获取验证码");
        baseADDevice.getAuthCode(getAuthCodeCallback);
    }

    /**
     * 发送带验证码的绑定指令
     *
     * @param authCode
     */
    public void sendBindAndAuthCode(int[] authCode) {
        // Same guard as sendBindCmd: a request made while a bind is running is dropped.
        if (state == STATE_BIND_ING) {
            Logger.logInfo("已经绑定过程中.......");
            return;
        }
        this.authCode = authCode;
        state = STATE_BIND_ING;
        Logger.logInfo("开始绑定(带验证码的绑定)...");
        FileLogUtils.writeBindLog("开始绑定(带验证码的绑定)...");
        // myBindCallBack unregisters itself on success, cancel or failure, so each call registers
        // it afresh before the code is sent.
        BLEManager.registerBindCallBack(myBindCallBack);
        BLEManager.setBindAuth(authCode);
        postBindTimeout();
    }

    /**
     * Listener for the auth-code bind. Success marks the config-sync flag in preferences and loads
     * the SDK configuration for the bound device's name before reporting.
     */
    BaseNewADDevice.MyBindCallBack myBindCallBack = new BaseNewADDevice.MyBindCallBack() {
        @Override
        public void onSuccess() {
            Logger.logInfo("手环发送绑定命令成功（带验证码的手环）.......  然后开始获取同步配置信息：");
            FileLogUtils.writeBindLog("手环发送绑定命令成功（带验证码的手环）.......  然后开始获取同步配置信息：");

            SpUtils.putValue("SYN_CONFIG_KEY", true);
            // bleDevice must already be set by a connect, because its name is read here.
            DeviceConfigUtil.updateSDKConfig(bleDevice.mDeviceName);
            bindSuccess();
            BLEManager.unregisterBindCallBack(this);
        }

        @Override
        public void onNeedAuth() {
            // Only logs. The bind stays in progress until the timeout posted by
            // sendBindAndAuthCode fails it.
            Logger.logInfo("带验证码的手环,onNeedAuth .......");
        }

        @Override
        public void onCancel() {
            Logger.logInfo("手环发送绑定命令被取消（带验证码的手环）.......");
            FileLogUtils.writeBindLog("手环发送绑定命令被取消（带验证码的手环）.......");
            bindFaild();
            BLEManager.unregisterBindCallBack(this);
        }

        @Override
        public void onFailed(BindCallBack.BindFailedError error) {
            super.onFailed(error);
            Logger.logInfo("手环发送绑定命令失败（带验证码的手环）.......");
            FileLogUtils.writeBindLog("手环发送绑定命令失败（带验证码的手环）.......");
            bindFaild();
            BLEManager.unregisterBindCallBack(this);
        }
    };

    /**
     * 同步配置信息接口，在绑定之前调用
     */
    private void synConfig() {
        // Cleared here and set again by any terminal sync callback, which lets callers poll
        // isBindSynsConfigEnd.
        isBindSynsConfigEnd = false;
        Logger.logInfo("开始同步配置信息 ......");
        FileLogUtils.writeBindLog("开始同步配置信息 ......");

        // Unregistering before registering keeps configCallBack from being registered twice, so
        // its terminal callbacks do not run twice.
        BLEManager.unregisterSyncConfigCallBack(configCallBack);
        BLEManager.registerSyncConfigCallBack(configCallBack);
        BLEManager.startSyncConfigInfo();
    }


    /**
     * 同步配置信息至手环
     */
    private void uploadServerConfig(boolean isAuthCodeBind) {
        // Stored for configCallBack, which reads it to choose between sending the bind command and
        // ending the bind directly.
        this.isAuthCodeBind = isAuthCodeBind;
        // Throws if no connect has set bleDevice yet.
        Logger.logInfo("bindDevice-->setConfig-->同步配置信息至手环：" + bleDevice.toString());
        DeviceConfigUtil.updateSDKConfig(bleDevice.mDeviceName);
        synConfig();
    }

    /**
     * 同步配置信息的回调
     */
    SyncCallBack.IConfigCallBack configCallBack = new SyncCallBack.IConfigCallBack() {
        // When the sync starts, the stored user profile is queued for the band. If no profile is
        // stored, nothing is queued and the sync goes on.
        @Override
        public void onStart() {
            isBindSynsConfigEnd = false;
            //同步用户信息
            UserInfoDomain userInfoDomain = DatabaseManager.getInstance().getUserInfo();
            if (userInfoDomain != null) {
                Logger.logInfo(userInfoDomain.toString());
                UserInfo userInfo = new UserInfo();
                // The int casts truncate, so a height of 172.9 is sent as 172.
                userInfo.height = (int) userInfoDomain.getHeight();
                userInfo.weight = (int) userInfoDomain.getWeight();
                userInfo.gender = userInfoDomain.getGender();
                BLEManager.setUserInfoPending(userInfo);
            }
            String text = "同步配置信息开始 .......onStart：" + LocalDataManager.getUserInfo().toString();
            Logger.logInfo("setConfig-->" + text);
            FileLogUtils.writeBindLog(text);
        }

        @Override
        public void onStop() {
            // On the path from sendBindCmd isAuthCodeBind is false, so an interrupted sync still
            // goes on to send the bind command.
            isBindSynsConfigEnd = true;
            Logger.logInfo("setConfig-->" + "同步配置信息 .......onStop");
            FileLogUtils.writeBindLog("同步配置信息 .......onStop isAuthCodeBind:" + isAuthCodeBind);
            if (!isAuthCodeBind) {
                baseADDevice.setBind(bindCallBack);
            } else {
                bindFaild();
            }
            BLEManager.unregisterSyncConfigCallBack(configCallBack);
        }

        @Override
        public void onSuccess() {
            // A successful sync hands over to bindCallBack, which settles the bind outcome.
            isBindSynsConfigEnd = true;
            Logger.logInfo("setConfig-->" + "同步配置信息 .......onSuccess");
            FileLogUtils.writeBindLog("同步配置信息 .......onSuccess isAuthCodeBind:" + isAuthCodeBind);
            if (!isAuthCodeBind) {
                baseADDevice.setBind(bindCallBack);
            } else {
                bindSuccess();
            }
            BLEManager.unregisterSyncConfigCallBack(configCallBack);
        }

        @Override
        public void onFailed() {
            // Like onStop and onSuccess, a failed sync still sends the bind command when
            // isAuthCodeBind is false.
            isBindSynsConfigEnd = true;
            Logger.logInfo("setConfig-->" + "同步配置信息 .......onFailed");
            FileLogUtils.writeBindLog("同步配置信息 .......onFailed isAuthCodeBind:" + isAuthCodeBind);
            if (!isAuthCodeBind) {
                baseADDevice.setBind(bindCallBack);
            } else {
                bindSuccess();
            }
            // this is the configCallBack instance, so this unregisters the same listener as the
            // other branches.
            BLEManager.unregisterSyncConfigCallBack(this);
        }
    };

    /**
     * 绑定设备的监听
     */
    private BaseCallback<Boolean> bindCallBack = new BaseCallback<Boolean>() {
        // Outcome of the bind command sent by configCallBack. Success and error map directly onto
        // bindSuccess and bindFaild.
        @Override
        public void success(Boolean isSuccess) {
            Logger.logInfo("手环发送绑定命令成功（不带验证码的手环）.......：");
            FileLogUtils.writeBindLog("手环发送绑定命令成功（不带验证码的手环）.......：");
            bindSuccess();
        }

        @Override
        public void error(AGException e) {
            String text = "手环绑定失败（不带验证码的）.......error：" + (e != null ? e.toString() : "e is null");
            Logger.logInfo(text);
            FileLogUtils.writeBindLog(text);
            bindFaild();
        }
    };

    //绑定失败的操作
    private void bindFaild() {
        // Only an active bind can fail. A late timeout or a callback arriving after success or an
        // earlier failure is ignored, so listeners hear bindFaild at most once per attempt.
        if (state == STATE_BIND_ING) {
            Logger.logInfo("正在绑定过程中.....");
            state = STATE_BIND_FAILD;
            handler.removeCallbacksAndMessages(null);
            if (iBindCallBack != null)
                iBindCallBack.bindFaild();
        }
    }

    //绑定成功的操作
    private void bindSuccess() {
        Logger.logInfo("绑定成功 .......bindSuccess：");
        FileLogUtils.writeBindLog("绑定成功 .......bindSuccess：");
        // Unlike bindFaild, this does not check the current state, so it sets SUCCESS and notifies
        // whenever it is called.
        state = STATE_BIND_SUCCESS;
        handler.removeCallbacksAndMessages(null);
        // Flags in preferences that a device has just been bound; the flag is only written here.
        SpUtils.putValue("FIRST_SYNC_DEVICE_KEY", true);
        // The bound device is persisted only when one is held; the listener is notified either
        // way.
        if (bleDevice != null)
            DatabaseManager.getInstance().saveDevice(bleDevice);

        if (iBindCallBack != null)
            iBindCallBack.bindSuccess();
    }

    /**
     * True while no sync is running: before the first one and after any terminal callback.
     */
    public boolean isBindSynsConfigEnd() {
        return isBindSynsConfigEnd;
    }

    /**
     * 设置绑定状态的监听
     *
     * @param iBindCallBack
     * @return
     */
    public DeviceBindPresenterCard setiBindCallBack(IBindCallBack iBindCallBack) {
        // Returns this so the call can be chained after construction.
        this.iBindCallBack = iBindCallBack;
        return this;
    }

    /**
     * 移除设置的回调
     *
     */
    public void removeCallBack() {
        this.iBindCallBack = null;
    }

    /**
     * 连接设备
     *
     * @param device
     * @param iConnctCallBack 连接是否成功的回调
     */
    public void connect(BLEDevice device, IConnctCallBack iConnctCallBack) {
        // Connects by the device's address; the object passed in is used only if connect finds it
        // in bleDeviceList or already holds an object with that address.
        connect(device.mDeviceAddress, iConnctCallBack);
    }

    /**
     * 连接设备
     *
     * @param deviceAddress
     */
    @Deprecated
    public void connect(String deviceAddress) {
        connect(deviceAddress, null);
    }

    /**
     * 连接并获取是否获取了设备的功能列表
     *
     * @param deviceAddress
     * @param iConnctCallBack 连接是否成功的回调
     */
    public void connect(String deviceAddress, IConnctCallBack iConnctCallBack) {
        connect(deviceAddress, false, iConnctCallBack);
    }

    /**
     * 连接并获取是否获取了设备的功能列表
     *
     * @param ble    BLEDevice
     * @param iConnectCallBack 连接是否成功的回调
     */
    public void initConnect(BLEDevice ble, IConnctCallBack iConnectCallBack) {
        // Switching to a different device resets both state machines and disconnects the current
        // link. Passing the same device keeps the current states, so an ongoing connect makes the
        // delayed call return early.
        if (!ble.equals(bleDevice)) {
            bleDevice = ble;
            initParam();
            BLEManager.disConnect();
        }
        // The connect runs 2000 ms later with whatever bleDevice holds at that moment.
        ThreadUtils.runDelayed(2000, new Runnable() {
            @Override
            public void run() {
                connect(bleDevice.mDeviceAddress, iConnectCallBack);
            }
        });
    }


    /**
     * 连接并获取是否获取了设备的功能列表
     *
     * @param deviceAddress
     * @param connectAndGetFunction 是否需要获取设备的功能列表
     * @param iConnctCallBack       连接是否成功的回调和是否同步完
     */
    public void connect(final String deviceAddress, boolean connectAndGetFunction, IConnctCallBack iConnctCallBack) {
        // An empty or null address throws before any state changes.
        if (TextUtils.isEmpty(deviceAddress))
            throw new IllegalArgumentException("mac 不能为空....");

        Logger.logInfo("bindDevice-->bleDeviceList：" + bleDeviceList.size());
        // If the address is not in the scan list, the previously held bleDevice is reused only when
        // it has the same address. Otherwise a new BLEDevice is made.
        synchronized (bleDeviceList) {
        // The list is iterated under its own lock, because scan tasks add to it from background
        // threads.
        for (BLEDevice ble : bleDeviceList) {
            Logger.logInfo("bindDevice-->bleDeviceList：" + ble.toString());
            if (deviceAddress.equals(ble.mDeviceAddress)) {
                Logger.logInfo("bindDevice-->找到连接的device：" + ble.toString());
                bleDevice = ble;
                break;
            }
        }
        }
        // The held object is reused only if its address matches. Otherwise an empty BLEDevice
        // carrying just the address is created, so its name stays unset.
        if (bleDevice == null || !deviceAddress.equals(bleDevice.mDeviceAddress))
            bleDevice = new BLEDevice();
        bleDevice.mDeviceAddress = deviceAddress;

        this.iConnctCallBack = iConnctCallBack;
        // The listener is added even when a connect is already running or Bluetooth is off, so it
        // still hears the outcome of the current attempt.
        if (iConnctCallBackList.contains(iConnctCallBack))
            ;
        else
            iConnctCallBackList.add(iConnctCallBack);
        // With Bluetooth off, every registered listener is told of failure at once and no timeout
        // is armed.
        if (!BluetoothUtil.isOpenBluethooth()) {
            Logger.logInfo(" debug_log 蓝牙未打开.........");
            handConnFaildCallBack();
            return;
        }
        // Scanning is stopped before connecting; this also runs for a call that then returns early
        // below.
        stopScan();
        // Only one connect runs at a time; a second call just joins the listener list.
        if (connectState == STATE_CONNECT_ING) {
            Logger.logInfo(" debug_log 已经在连接了......");
            return;
        }

        connectState = STATE_CONNECT_ING;
        this.connectAndGetFunction = connectAndGetFunction;
        // Any earlier timeout is dropped. For example, a connect started at t=0 is failed at t=30s
        // unless handConnSuccessCallback has cleared this first.
        connectHandler.removeCallbacksAndMessages(null);
        connectHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Logger.logInfo(" debug_log  连接超时了----------------------");
                if (connectState == STATE_CONNECT_ING) {
                    handConnFaildCallBack();
                }
            }
        }, TIME_CONNECT_OUT);
        // Unregistering first avoids a double registration. A retry from scanConnect does not pass
        // through here, so connectCallBack stays registered during retries.
        BLEManager.unregisterConnectCallBack(connectCallBack);
        BLEManager.registerConnectCallBack(connectCallBack);
        if (bleDevice == null) {
            throw new IllegalArgumentException(" debug_log bleDevice 参数不能为空");
        }
        Logger.logInfo(" debug_log  DevicePresenterCard开始发起连接----------------------");
        baseADDevice.connect(bleDevice);
    }

    private void initParam() {
        // Returns both state machines to their starting values, so the connect and bind guards no
        // longer block new calls.
        connectState = STATE_CONNECT_NONE;
        state = STATE_BIND_NONE;
        Logger.logInfo("重置状态...");
    }

    public void removeConn(IConnctCallBack iConnctCallBack) {
        if (iConnctCallBackList.contains(iConnctCallBack))
            iConnctCallBackList.remove(iConnctCallBack);
    }

    /**
     * Link-level listener. Success only starts the function-list read; the connect counts as done
     * once that read succeeds.
     */
    private ConnectCallback connectCallBack = new ConnectCallback() {
        @Override
        public void onConnectSuccess() {
            Logger.logInfo(" debug_log DeviceBindPresenterCard onConnectSuccess ");
            connectSuccess();
            BLEManager.unregisterConnectCallBack(this);
        }

        @Override
        public void onConnectFailed() {
            Logger.logInfo(" debug_log DeviceBindPresenterCard onConnectFailed ");
            // A reported failure during a connect schedules a retry instead of failing at once.
            // Retries repeat every 2000 ms until success or the 30-second timeout ends the
            // connect.
            if (connectState == STATE_CONNECT_ING) {
                scanConnect(bleDevice.mDeviceAddress);
            }
        }

        @Override
        public void onInitCompleted() {
            super.onInitCompleted();
            Logger.logInfo(" debug_log DeviceBindPresenterCard onInitCompleted ");
        }
    };

    /**
     * 连接成功后延迟获取设备功能列表
     */
    private void connectSuccess() {
        // The function list is requested 2000 ms after the link is up. For example, with a link at
        // t=5s the read starts at t=7s, still inside the 30-second timeout.
        ThreadUtils.runDelayed(2000, new Runnable() {
            @Override
            public void run() {
                Logger.logInfo(" debug_log connectAndGetFunction:" + connectAndGetFunction);
                baseADDevice.getFunctionInfos(new IGetFunctionCallBack());
            }
        });
    }

    /**
     * Result of the function-list read. An error is only logged, so connectState stays connecting
     * and the connect timeout later reports failure.
     */
    private class IGetFunctionCallBack implements BaseCallback {
        @Override
        public void success(Object result) {
            Logger.logInfo(FileLogUtils.bugPath + "获取功能列表成功.........connectAndGetFunction:" + connectAndGetFunction);
            // The check keeps a second successful read from notifying the listeners twice.
            if (connectState != STATE_CONNECT_SUCCESS)
                handConnSuccessCallback();
        }

        @Override
        public void error(AGException error) {
            Logger.logInfo(FileLogUtils.bugPath + "获取功能列表.........失败:");
        }
    }

    //连接成功的处理
    private void handConnSuccessCallback() {
        connectState = STATE_CONNECT_SUCCESS;
        // Cancels the pending connect timeout so it cannot report failure after success.
        connectHandler.removeCallbacksAndMessages(null);
        for (IConnctCallBack cb : iConnctCallBackList) {
            if (cb != null) {
                Logger.logInfo(FileLogUtils.bugPath + cb.toString());
                cb.connectSuccess();
            }
        }
    }

    //连接失败的回调
    private void handConnFaildCallBack() {
        // Setting FAILD stops scanConnect retries and makes any later timeout run do nothing. The
        // timeout also calls this after a reported connect success if the function list was never
        // read.
        connectState = STATE_CONNECT_FAILD;
        BLEManager.unregisterConnectCallBack(connectCallBack);
        for (IConnctCallBack cb : iConnctCallBackList) {
            if (cb != null)
                cb.connectFaild();
        }
    }

    //重连接
    private void scanConnect(String deviceAddress) {
        // Turns off scan forwarding for the rest of this connect; only startScan turns it back on.
        isScanCallBack = false;
        Logger.logInfo("断开连接，继续去连");
        // The retry is posted on the shared handler, so a bind start or a bind ending in between
        // removes it. It re-checks connectState so a connect that already ended is not restarted.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (connectState == STATE_CONNECT_ING)
                    baseADDevice.connect(bleDevice);
            }
        }, 2000);
    }

    /**
     * Adapter from BLEManager scan events to this presenter; results and the finish event go
     * through the isScanCallBack gate.
     */
    private class SdkIScanCallBack implements ScanCallBack.ICallBack {
        @Override
        public void onStart() {
            Logger.logInfo(" debug_log 扫描蓝牙设备开始----");
            Log.i("FILTER_NAME", "filterName:" + filterName);
            FileLogUtils.writeBindLog("ScanCallBack.ICallBack onStart 扫描蓝牙名称:" + filterName + " isFilterOTA:" + isFilterOTA);
        }

        @Override
        public void onFindDevice(BLEDevice bleDevice) {
            String text = "[search ble device] deviceName:" + bleDevice.mDeviceName + "-- deviceAddress:"
                    + bleDevice.mDeviceAddress + "--deviceId:" + bleDevice.mDeviceId + " -- rss:" + bleDevice.mRssi;
            Logger.logInfo(" debug_log " + text);
            Logger.debug(" debug_log ------------------------------------");
            FileLogUtils.writeBindLog(text);
            // Every raw result is logged before filtering, including ones findDevice later drops.
            findDevice(bleDevice);
        }

        @Override
        public void onScanFinished() {
            Logger.logInfo(" debug_log 扫描结束");
            FileLogUtils.writeBindLog("ScanCallBack.ICallBack onScanFinished");
            FileLogUtils.writeBindLog("..............扫描结束................");
            scanFinished();
        }

    }




    /**
     * 释放资源，如果类有资源引用的话，需要在这处理以防止内存泄漏
     */
    @Override
    public void destroy() {
        // Clears both single-listener fields and the connect state. The broadcast list and
        // registered scan listener are left as they are, so removeConnCallback and
        // removeScanCallback are still needed for those.
        super.destroy();
        iConnctCallBack = null;
        iBindCallBack = null;
        connectState = STATE_CONNECT_NONE;
    }
}
