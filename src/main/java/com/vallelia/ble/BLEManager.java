/*
 * Every public method is static and works on shared state: volatile connection and sync flags, the
 * pending map and the callback lists. Each call reaches the band synchronously on the caller's
 * thread through the current BandLink. It then passes its outcome to deliver, which posts the
 * callback loop to the main looper, so results arrive later and in the order they were posted.
 * send drops a pending entry of the same name once the band accepts it, and sendPending replays
 * what is left at connect and in a config sync. Round counters let stale scan timers and health
 * sync steps return without callbacks.
 */
package com.vallelia.ble;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.callback.AppControlDeviceCallBack;
import com.vallelia.ble.callback.AppExchangeDataCallBack;
import com.vallelia.ble.callback.AppSendDataCallBack;
import com.vallelia.ble.callback.BindCallBack;
import com.vallelia.ble.callback.ConnectCallBack;
import com.vallelia.ble.callback.DeviceControlAppCallBack;
import com.vallelia.ble.callback.GetDeviceInfoCallBack;
import com.vallelia.ble.callback.OtherProtocolCallBack;
import com.vallelia.ble.callback.RebootCallback;
import com.vallelia.ble.callback.ScanCallBack;
import com.vallelia.ble.callback.SettingCallBack;
import com.vallelia.ble.callback.SyncCallBack;
import com.vallelia.ble.callback.UnbindCallBack;
import com.vallelia.ble.data.manage.database.HealthActivity;
import com.vallelia.ble.data.manage.database.HealthHeartRate;
import com.vallelia.ble.data.manage.database.HealthHeartRateItem;
import com.vallelia.ble.data.manage.database.HealthSleep;
import com.vallelia.ble.data.manage.database.HealthSleepItem;
import com.vallelia.ble.data.manage.database.HealthSport;
import com.vallelia.ble.data.manage.database.HealthSportItem;
import com.vallelia.ble.dfu.BleDFUConfig;
import com.vallelia.ble.dfu.BleDFUState;
import com.vallelia.ble.protocol.model.ActivityDataCount;
import com.vallelia.ble.protocol.model.Alarm;
import com.vallelia.ble.protocol.model.AntiLostMode;
import com.vallelia.ble.protocol.model.AppExchangeDataIngDeviceReplyData;
import com.vallelia.ble.protocol.model.AppExchangeDataIngPara;
import com.vallelia.ble.protocol.model.AppExchangeDataPauseDeviceReplyData;
import com.vallelia.ble.protocol.model.AppExchangeDataPausePara;
import com.vallelia.ble.protocol.model.AppExchangeDataResumeDeviceReplyData;
import com.vallelia.ble.protocol.model.AppExchangeDataResumePara;
import com.vallelia.ble.protocol.model.AppExchangeDataStartDeviceReplyData;
import com.vallelia.ble.protocol.model.AppExchangeDataStartPara;
import com.vallelia.ble.protocol.model.AppExchangeDataStopDeviceReplyData;
import com.vallelia.ble.protocol.model.AppExchangeDataStopPara;
import com.vallelia.ble.protocol.model.BasicInfo;
import com.vallelia.ble.protocol.model.CalorieAndDistanceGoal;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataPauseAppReplyData;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataPausePara;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataResumeAppReplyData;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataResumePara;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataStopAppReplyData;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataStopPara;
import com.vallelia.ble.protocol.model.DialPlate;
import com.vallelia.ble.protocol.model.DisplayMode;
import com.vallelia.ble.protocol.model.Goal;
import com.vallelia.ble.protocol.model.HeartRateInterval;
import com.vallelia.ble.protocol.model.HeartRateMeasureMode;
import com.vallelia.ble.protocol.model.IncomingCallInfo;
import com.vallelia.ble.protocol.model.LongSit;
import com.vallelia.ble.protocol.model.NewMessageInfo;
import com.vallelia.ble.protocol.model.NotDisturbPara;
import com.vallelia.ble.protocol.model.QuickSportMode;
import com.vallelia.ble.protocol.model.SleepMonitoringPara;
import com.vallelia.ble.protocol.model.SportModeSort;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.vallelia.ble.protocol.model.Units;
import com.vallelia.ble.protocol.model.UpHandGesture;
import com.vallelia.ble.protocol.model.UserInfo;
import com.vallelia.ble.protocol.model.WeatherInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Entry point of the band SDK. It keeps the callback registries, the connection to the band and
 * the bind state (in LocalDataManager, so it survives a restart), queues the "Pending" settings
 * until the band next connects or a config sync runs, and writes synced health records into the
 * SDK's own tables. It reaches the band only through the BandLink given to setBandLink; without
 * one, scans find nothing and connects fail. Callbacks run on the main looper.
 */
public class BLEManager {
    /**
     * A scan ends by itself after this many milliseconds unless stopScanDevices ends it first.
     */
    private static final long SCAN_PERIOD = 10 * 1000;

    /**
     * Methods read this once into a local, so a concurrent setBandLink cannot swap the link
     * halfway through one call.
     */
    private static volatile BandLink link;
    /**
     * True from a successful open until closeLink or setBandLink clears it. Most band calls fail,
     * or return silently, while it is false.
     */
    private static volatile boolean connected;
    /**
     * Compared ignoring case, both to tell whether connect targets the band that is already open
     * and to check startDFU's MAC address.
     */
    private static volatile String connectedAddress;
    /**
     * Each start raises scanRound by one, so a delayed finish from an earlier scan sees a
     * different round and does nothing.
     */
    private static volatile boolean scanning;
    private static volatile int scanRound;
    /**
     * A new health sync raises healthRound. A HealthSync still posted from an earlier, stopped
     * sync then sees a round that no longer matches and returns without callbacks.
     */
    private static volatile boolean healthSyncing;
    private static volatile int healthRound;
    /**
     * Set while a config sync waits for its posted turn. A stop clears it, so that turn does
     * nothing.
     */
    private static volatile boolean configSyncing;

    /**
     * Settings waiting for the band, by setting name, in the order they were first queued.
     */
    private static final Map<String, Object> pending = new LinkedHashMap<>();

    /**
     * Copy-on-write lists let deliver iterate on the main looper while other threads register or
     * unregister. A loop that is running sees the list as it was when the loop began.
     */
    private static final List<ConnectCallBack.ICallBack> connectCallBacks = new CopyOnWriteArrayList<>();
    private static final List<ScanCallBack.ICallBack> scanCallBacks = new CopyOnWriteArrayList<>();
    private static final List<BindCallBack.ICallBack> bindCallBacks = new CopyOnWriteArrayList<>();
    private static final List<UnbindCallBack.ICallBack> unbindCallBacks = new CopyOnWriteArrayList<>();
    private static final List<SettingCallBack.ICallBack> settingCallBacks = new CopyOnWriteArrayList<>();
    private static final List<OtherProtocolCallBack.ICallBack> otherProtocolCallBacks = new CopyOnWriteArrayList<>();
    private static final List<GetDeviceInfoCallBack.ICallBack> deviceInfoCallBacks = new CopyOnWriteArrayList<>();
    private static final List<SyncCallBack.IHealthCallBack> syncHealthCallBacks = new CopyOnWriteArrayList<>();
    private static final List<SyncCallBack.IConfigCallBack> syncConfigCallBacks = new CopyOnWriteArrayList<>();
    private static final List<SyncCallBack.IActivityCallBack> syncActivityCallBacks = new CopyOnWriteArrayList<>();
    private static final List<AppControlDeviceCallBack.ICallBack> appControlCallBacks = new CopyOnWriteArrayList<>();
    private static final List<DeviceControlAppCallBack.ICallBack> deviceControlCallBacks = new CopyOnWriteArrayList<>();
    private static final List<AppExchangeDataCallBack.ICallBack> exchangeDataCallBacks = new CopyOnWriteArrayList<>();
    private static final List<AppSendDataCallBack.ICallBack> sendDataCallBacks = new CopyOnWriteArrayList<>();
    private static final List<RebootCallback.ICallBack> rebootCallBacks = new CopyOnWriteArrayList<>();
    private static final List<BleDFUState.IListener> dfuListeners = new CopyOnWriteArrayList<>();

    /**
     * Installs the link to the band; null takes the band away. A connection, scan or sync of the
     * previous link ends without callbacks.
     */
    public static void setBandLink(BandLink bandLink) {
        // Only a link that is connected is closed; an old link that never connected is just
        // dropped.
        BandLink old = link;
        if (connected && old != null) {
            old.close();
        }
        // The flags reset without deliver, so no onConnectBreak, onStop or onScanFinished is
        // posted. Posted scan timers, HealthSync turns and config turns see the cleared flags and
        // return quietly.
        connected = false;
        connectedAddress = null;
        scanning = false;
        healthSyncing = false;
        configSyncing = false;
        link = bandLink;
    }

    /**
     * Opens the SDK's database; every other call opens it on first use as well.
     */
    public static void init() {
        // The returned session is not kept; the call is made only so the database opens at this
        // point.
        LocalDataManager.session();
    }

    // ---- callback registries ----

    public static void registerConnectCallBack(ConnectCallBack.ICallBack callBack) {
        // add skips a callback that is already present, so registering twice still gives one call
        // per event. Removing a callback that was never registered does nothing.
        add(connectCallBacks, callBack);
    }

    public static void unregisterConnectCallBack(ConnectCallBack.ICallBack callBack) {
        connectCallBacks.remove(callBack);
    }

    public static void registerScanCallBack(ScanCallBack.ICallBack callBack) {
        add(scanCallBacks, callBack);
    }

    public static void unregisterScanCallBack(ScanCallBack.ICallBack callBack) {
        scanCallBacks.remove(callBack);
    }

    public static void registerBindCallBack(BindCallBack.ICallBack callBack) {
        add(bindCallBacks, callBack);
    }

    public static void unregisterBindCallBack(BindCallBack.ICallBack callBack) {
        bindCallBacks.remove(callBack);
    }

    public static void registerUnbindCallBack(UnbindCallBack.ICallBack callBack) {
        add(unbindCallBacks, callBack);
    }

    public static void unregisterUnbindCallBack(UnbindCallBack.ICallBack callBack) {
        unbindCallBacks.remove(callBack);
    }

    public static void registerSettingCallBack(SettingCallBack.ICallBack callBack) {
        add(settingCallBacks, callBack);
    }

    public static void unregisterSettingCallBack(SettingCallBack.ICallBack callBack) {
        settingCallBacks.remove(callBack);
    }

    public static void registerOtherProtocolCallBack(OtherProtocolCallBack.ICallBack callBack) {
        add(otherProtocolCallBacks, callBack);
    }

    public static void unregisterOtherProtocolCallBack(OtherProtocolCallBack.ICallBack callBack) {
        otherProtocolCallBacks.remove(callBack);
    }

    public static void registerGetDeviceInfoCallBack(GetDeviceInfoCallBack.ICallBack callBack) {
        add(deviceInfoCallBacks, callBack);
    }

    public static void unregisterGetDeviceInfoCallBack(GetDeviceInfoCallBack.ICallBack callBack) {
        deviceInfoCallBacks.remove(callBack);
    }

    public static void registerSyncHealthCallBack(SyncCallBack.IHealthCallBack callBack) {
        add(syncHealthCallBacks, callBack);
    }

    public static void unregisterSyncHealthCallBack(SyncCallBack.IHealthCallBack callBack) {
        syncHealthCallBacks.remove(callBack);
    }

    public static void registerSyncConfigCallBack(SyncCallBack.IConfigCallBack callBack) {
        add(syncConfigCallBacks, callBack);
    }

    public static void unregisterSyncConfigCallBack(SyncCallBack.IConfigCallBack callBack) {
        syncConfigCallBacks.remove(callBack);
    }

    public static void registerSyncActivityCallBack(SyncCallBack.IActivityCallBack callBack) {
        add(syncActivityCallBacks, callBack);
    }

    public static void unregisterSyncActivityCallBack(SyncCallBack.IActivityCallBack callBack) {
        syncActivityCallBacks.remove(callBack);
    }

    public static void registerAppControlDeviceCallBack(AppControlDeviceCallBack.ICallBack callBack) {
        add(appControlCallBacks, callBack);
    }

    public static void unregisterAppControlDeviceCallBack(AppControlDeviceCallBack.ICallBack callBack) {
        appControlCallBacks.remove(callBack);
    }

    public static void registerDeviceControlAppCallBack(DeviceControlAppCallBack.ICallBack callBack) {
        add(deviceControlCallBacks, callBack);
    }

    public static void unregisterDeviceControlAppCallBack(DeviceControlAppCallBack.ICallBack callBack) {
        deviceControlCallBacks.remove(callBack);
    }

    public static void registerAppExchangeDataCallBack(AppExchangeDataCallBack.ICallBack callBack) {
        add(exchangeDataCallBacks, callBack);
    }

    public static void unregisterAppExchangeDataCallBack(AppExchangeDataCallBack.ICallBack callBack) {
        exchangeDataCallBacks.remove(callBack);
    }

    public static void registerAppSendDataCallBack(AppSendDataCallBack.ICallBack callBack) {
        add(sendDataCallBacks, callBack);
    }

    public static void unregisterAppSendDataCallBack(AppSendDataCallBack.ICallBack callBack) {
        sendDataCallBacks.remove(callBack);
    }

    public static void registerRebootCallBack(RebootCallback.ICallBack callBack) {
        add(rebootCallBacks, callBack);
    }

    public static void unregisterRebootCallBack(RebootCallback.ICallBack callBack) {
        rebootCallBacks.remove(callBack);
    }

    public static void addDFUStateListener(BleDFUState.IListener listener) {
        add(dfuListeners, listener);
    }

    public static void removeDFUStateListener(BleDFUState.IListener listener) {
        dfuListeners.remove(listener);
    }

    // ---- connection and bind ----

    public static boolean isConnected() {
        return connected;
    }

    public static boolean isBind() {
        // Reads the saved bind state, not the band's, so this can be true while no band is
        // connected.
        return LocalDataManager.isBind();
    }

    /**
     * Connects to the band. On success it saves the band as the last connected one, reads its
     * function table and sends the pending settings before onInitCompleted.
     */
    public static void connect(BLEDevice device) {
        // If the band is already connected at the same address (case ignored), connect only
        // replays onConnectSuccess and onInitCompleted, without reopening or resending pending
        // settings. A different address first drops the current band, which posts onConnectBreak.
        if (connected) {
            // A null address on the incoming device skips this shortcut and leads to disConnect.
            if (device.mDeviceAddress != null && device.mDeviceAddress.equalsIgnoreCase(connectedAddress)) {
                deliver(connectCallBacks, ConnectCallBack.ICallBack::onConnectSuccess);
                deliver(connectCallBacks, ConnectCallBack.ICallBack::onInitCompleted);
                return;
            }
            disConnect();
        }
        // Both calls are posted before the link is tried, so the main looper runs them ahead of
        // any result posted later in this call.
        deliver(connectCallBacks, ConnectCallBack.ICallBack::onConnectStart);
        deliver(connectCallBacks, ConnectCallBack.ICallBack::onConnecting);
        BandLink l = link;
        // The advertised device is read once and used twice: for the DFU check when open fails,
        // and to fill a missing name or id when open succeeds.
        BLEDevice seen = l != null ? l.advertise() : null;
        // open receives EVENTS, so what the band raises during this connection turns into
        // callbacks.
        if (l == null || !l.open(device.mDeviceAddress, EVENTS)) {
            // A band waiting in DFU mode takes no connection: it is handed on for its update.
            if (seen != null && seen.mIsInDfuMode && device.mDeviceAddress.equalsIgnoreCase(seen.mDeviceAddress)) {
                deliver(connectCallBacks, cb -> cb.onInDfuMode(seen));
                return;
            }
            deliver(connectCallBacks, ConnectCallBack.ICallBack::onConnectFailed);
            return;
        }
        // Stored as the caller spelled it; later comparisons ignore case.
        connected = true;
        connectedAddress = device.mDeviceAddress;
        // A new BLEDevice gets copies of the address, name and id, so the fill-ins below leave the
        // caller's object untouched.
        BLEDevice last = new BLEDevice();
        last.mDeviceAddress = device.mDeviceAddress;
        last.mDeviceName = device.mDeviceName;
        last.mDeviceId = device.mDeviceId;
        // A device known only by its address takes the name and id the band advertised.
        if (seen != null && device.mDeviceAddress.equalsIgnoreCase(seen.mDeviceAddress)) {
            if (TextUtils.isEmpty(last.mDeviceName)) {
                last.mDeviceName = seen.mDeviceName;
            }
            // An id of 0 counts as unknown and is replaced by the advertised one.
            if (last.mDeviceId == 0) {
                last.mDeviceId = seen.mDeviceId;
            }
        }
        // Saved on every successful connect, bound or not; autoConnect reads it back later.
        LocalDataManager.saveLastConnectedDevice(last);
        deliver(connectCallBacks, ConnectCallBack.ICallBack::onConnectSuccess);
        // The phone believes it is bound but the band says it is not. The callback is posted, and
        // the connection carries on.
        if (LocalDataManager.isBind() && !l.isBound()) {
            deliver(connectCallBacks, ConnectCallBack.ICallBack::onDeviceInNotBindStatus);
        }
        // A null table leaves the previously saved table in place.
        SupportFunctionInfo table = l.readFunctionTable();
        if (table != null) {
            LocalDataManager.saveSupportFunctionInfo(table);
        }
        // Runs before onInitCompleted is posted, so every pending send has finished by the time
        // that callback runs. These sends go through send, not sendSetting, so they post no
        // setting callbacks. Settings the band refuses stay pending, and the result is ignored
        // here.
        sendPending();
        deliver(connectCallBacks, ConnectCallBack.ICallBack::onInitCompleted);
    }

    /**
     * Connects to the bound band, the last one connected.
     */
    public static void autoConnect() {
        BLEDevice device = LocalDataManager.getLastConnectedDeviceInfo();
        // A missing bind or a missing saved device gives onConnectFailed without onConnectStart.
        if (!LocalDataManager.isBind() || device == null) {
            deliver(connectCallBacks, ConnectCallBack.ICallBack::onConnectFailed);
            return;
        }
        connect(device);
    }

    public static void disConnect() {
        // When nothing is connected, no callback is posted at all.
        if (!connected) {
            return;
        }
        // The flags clear before the link closes, so the next HealthSync turn sees no connection
        // and reports onFailed.
        closeLink();
        deliver(connectCallBacks, ConnectCallBack.ICallBack::onConnectBreak);
    }

    private static void closeLink() {
        connected = false;
        connectedAddress = null;
        BandLink l = link;
        if (l != null) {
            l.close();
        }
    }

    public static void startScanDevices() {
        final int round;
        // The lock makes scanning and scanRound change together against the check in finishScan.
        synchronized (BLEManager.class) {
            scanning = true;
            round = ++scanRound;
        }
        deliver(scanCallBacks, ScanCallBack.ICallBack::onStart);
        BandLink l = link;
        // advertise is called once, so a scan reports at most one device.
        final BLEDevice found = l != null ? l.advertise() : null;
        if (found != null) {
            deliver(scanCallBacks, cb -> cb.onFindDevice(found));
        }
        // Example: a start gives round 1, and a second start at 5 s gives round 2. At 10 s timer 1
        // sees 1 != 2 and returns, and timer 2 ends the scan at 15 s.
        new Handler(Looper.getMainLooper()).postDelayed(() -> finishScan(round), SCAN_PERIOD);
    }

    public static void stopScanDevices() {
        // Passes the current round, so it ends whatever scan is running. If none is running,
        // scanning is false and nothing is posted.
        finishScan(scanRound);
    }

    private static void finishScan(int round) {
        synchronized (BLEManager.class) {
            // Together the two checks give at most one onScanFinished per scan, whether the scan
            // ends by stop or by timer.
            if (!scanning || round != scanRound) {
                return;
            }
            scanning = false;
        }
        deliver(scanCallBacks, ScanCallBack.ICallBack::onScanFinished);
    }

    /**
     * Asks the connected band to bind. A band whose function table sets BindCodeAuth answers with
     * onNeedAuth and shows a code, which setBindAuth sends back.
     */
    public static void bind() {
        BandLink l = link;
        if (!connected || l == null) {
            deliver(bindCallBacks, cb -> cb.onFailed(BindCallBack.BindFailedError.ERROR_DEVICE_NOT_CONNECTED));
            return;
        }
        // There are three outcomes: BIND_OK, BIND_NEED_AUTH, and any other value, which is
        // reported as already bound.
        int result = l.bind();
        if (result == BandLink.BIND_OK) {
            // The bind is saved before the callback is posted, so isBind is already true when
            // onSuccess runs.
            LocalDataManager.setBind(true);
            deliver(bindCallBacks, BindCallBack.ICallBack::onSuccess);
        } else if (result == BandLink.BIND_NEED_AUTH) {
            // Nothing is saved yet; the bind is stored only when setBindAuth succeeds.
            deliver(bindCallBacks, BindCallBack.ICallBack::onNeedAuth);
        } else {
            deliver(bindCallBacks, cb -> cb.onFailed(BindCallBack.BindFailedError.ERROR_DEVICE_ALREADY_IN_BIND_STATE));
        }
    }

    /**
     * Sends the code the band shows, one digit per element.
     */
    public static void setBindAuth(int[] code) {
        BandLink l = link;
        if (!connected || l == null) {
            deliver(bindCallBacks, cb -> cb.onFailed(BindCallBack.BindFailedError.ERROR_DEVICE_NOT_CONNECTED));
            return;
        }
        // A wrong code posts ERROR_AUTH_CODE_WRONG and leaves the saved bind state as it was.
        if (l.bindAuth(code)) {
            LocalDataManager.setBind(true);
            deliver(bindCallBacks, BindCallBack.ICallBack::onSuccess);
        } else {
            deliver(bindCallBacks, cb -> cb.onFailed(BindCallBack.BindFailedError.ERROR_AUTH_CODE_WRONG));
        }
    }

    public static void unbind() {
        BandLink l = link;
        // No connection, no link, or a refusal all give the same onFailed and keep the saved bind
        // state.
        if (!connected || l == null || !l.unbind()) {
            deliver(unbindCallBacks, UnbindCallBack.ICallBack::onFailed);
            return;
        }
        LocalDataManager.setBind(false);
        deliver(unbindCallBacks, UnbindCallBack.ICallBack::onSuccess);
    }

    /**
     * Forgets the bind on the phone whatever the band says; a connected band is told as well.
     */
    public static void forceUnbind() {
        BandLink l = link;
        if (connected && l != null) {
            // The band's answer is ignored here, and forceUnbind posts no callback.
            l.unbind();
        }
        LocalDataManager.setBind(false);
    }

    public static void reBoot() {
        // Goes through send, so it fails without a connection and is not queued for later.
        if (send("Reboot", Boolean.TRUE)) {
            deliver(rebootCallBacks, RebootCallback.ICallBack::onSuccess);
        } else {
            deliver(rebootCallBacks, RebootCallback.ICallBack::onFailed);
        }
    }

    // ---- settings ----

    public static void setAlarm(List<Alarm> alarms) {
        // Like every sendSetting call, this fails and is not queued when no band is connected; the
        // Pending variant queues the value instead.
        sendSetting(SettingCallBack.SettingType.ALARM, "Alarm", alarms);
    }

    public static void setAlarmPending(List alarms) {
        // put on a name already queued replaces the value but keeps the name's first position in
        // the LinkedHashMap, so the latest value is sent in the original order.
        setPending("Alarm", alarms);
    }

    public static void setAntiLostMode(AntiLostMode mode) {
        sendSetting(SettingCallBack.SettingType.ANTI_LOST_MODE, "AntiLostMode", mode);
    }

    public static void setAntiLostModePending(AntiLostMode mode) {
        setPending("AntiLostMode", mode);
    }

    public static void setCalorieAndDistanceGoal(CalorieAndDistanceGoal goal) {
        sendSetting(SettingCallBack.SettingType.CALORIE_AND_DISTANCE_GOAL, "CalorieAndDistanceGoal", goal);
    }

    public static void setCalorieAndDistanceGoalPending(CalorieAndDistanceGoal goal) {
        setPending("CalorieAndDistanceGoal", goal);
    }

    public static void setDialPlate(DialPlate dialPlate) {
        sendSetting(SettingCallBack.SettingType.DIAL_PLATE, "DialPlate", dialPlate);
    }

    public static void setDisplayMode(DisplayMode mode) {
        sendSetting(SettingCallBack.SettingType.DISPLAY_MODE, "DisplayMode", mode);
    }

    public static void setFindPhoneSwitch(boolean on) {
        sendSetting(SettingCallBack.SettingType.FIND_PHONE_SWITCH, "FindPhoneSwitch", on);
    }

    public static void setFindPhoneSwitchPending(boolean on) {
        setPending("FindPhoneSwitch", on);
    }

    public static void setGoal(Goal goal) {
        sendSetting(SettingCallBack.SettingType.GOAL, "Goal", goal);
    }

    public static void setGoalPending(Goal goal) {
        setPending("Goal", goal);
    }

    public static void setHeartRateInterval(HeartRateInterval interval) {
        sendSetting(SettingCallBack.SettingType.HEART_RATE_INTERVAL, "HeartRateInterval", interval);
    }

    public static void setHeartRateIntervalPending(HeartRateInterval interval) {
        setPending("HeartRateInterval", interval);
    }

    public static void setHeartRateMeasureMode(HeartRateMeasureMode mode) {
        sendSetting(SettingCallBack.SettingType.HEART_RATE_MEASURE_MODE, "HeartRateMeasureMode", mode);
    }

    public static void setHeartRateMeasureModePending(HeartRateMeasureMode mode) {
        setPending("HeartRateMeasureMode", mode);
    }

    public static void setIncomingCallInfo(IncomingCallInfo info) {
        sendSetting(SettingCallBack.SettingType.INCOMING_CALL_INFO, "IncomingCallInfo", info);
    }

    public static void setStopInComingCall() {
        sendSetting(SettingCallBack.SettingType.STOP_INCOMING_CALL, "StopInComingCall", Boolean.TRUE);
    }

    public static void setLongSit(LongSit longSit) {
        sendSetting(SettingCallBack.SettingType.LONG_SIT, "LongSit", longSit);
    }

    public static void setLongSitPending(LongSit longSit) {
        setPending("LongSit", longSit);
    }

    public static void setMusicSwitch(boolean on) {
        sendSetting(SettingCallBack.SettingType.MUSIC_SWITCH, "MusicSwitch", on);
    }

    public static void setMusicSwitchPending(boolean on) {
        setPending("MusicSwitch", on);
    }

    public static void setNotDisturbPara(NotDisturbPara para) {
        sendSetting(SettingCallBack.SettingType.NOT_DISTURB, "NotDisturbPara", para);
    }

    public static void setNotDisturbParaPending(NotDisturbPara para) {
        setPending("NotDisturbPara", para);
    }

    public static void setOneKeySOSSwitch(boolean on) {
        sendSetting(SettingCallBack.SettingType.ONE_KEY_SOS_SWITCH, "OneKeySOSSwitch", on);
    }

    public static void setQuickSportMode(QuickSportMode mode) {
        sendSetting(SettingCallBack.SettingType.QUICK_SPORT_MODE, "QuickSportMode", mode);
    }

    public static void setQuickSportModePending(QuickSportMode mode) {
        setPending("QuickSportMode", mode);
    }

    public static void setSleepMonitoringPara(SleepMonitoringPara para) {
        sendSetting(SettingCallBack.SettingType.SLEEP_MONITORING, "SleepMonitoringPara", para);
    }

    /**
     * Sets the band's clock to the phone's (the value sent is the epoch milliseconds).
     */
    public static void setTime() {
        // The millis are boxed to a Long, and onSuccess receives that same Long.
        sendSetting(SettingCallBack.SettingType.TIME, "Time", System.currentTimeMillis());
    }

    public static void setUnit(Units units) {
        sendSetting(SettingCallBack.SettingType.UNIT, "Unit", units);
    }

    public static void setUnitPending(Units units) {
        setPending("Unit", units);
    }

    public static void setUpHandGesture(UpHandGesture gesture) {
        sendSetting(SettingCallBack.SettingType.UP_HAND_GESTURE, "UpHandGesture", gesture);
    }

    public static void setUserInfo(UserInfo info) {
        sendSetting(SettingCallBack.SettingType.USER_INFO, "UserInfo", info);
    }

    public static void setUserInfoPending(UserInfo info) {
        setPending("UserInfo", info);
    }

    public static void setWeatherSwitch(Boolean on) {
        sendSetting(SettingCallBack.SettingType.WEATHER_SWITCH, "WeatherSwitch", on);
    }

    public static void setWeatherSwitchPending(boolean on) {
        setPending("WeatherSwitch", on);
    }

    public static void setSportModeSortInfo(SportModeSort sort) {
        // Reports through OtherProtocolCallBack rather than SettingCallBack, and skips remember.
        final OtherProtocolCallBack.SettingType type = OtherProtocolCallBack.SettingType.SPORT_MODE_SORT;
        if (send("SportModeSortInfo", sort)) {
            deliver(otherProtocolCallBacks, cb -> cb.onSuccess(type));
        } else {
            deliver(otherProtocolCallBacks, cb -> cb.onFailed(type));
        }
    }

    public static void setSportModeSortInfoPending(SportModeSort sort) {
        setPending("SportModeSortInfo", sort);
    }

    public static void setWeatherData(WeatherInfo weather) {
        // Data sends happen once: they have no Pending variant, and a failure is only reported.
        sendData(AppSendDataCallBack.DataType.WEATHER, "WeatherData", weather);
    }

    public static void setNewMessageDetailInfo(NewMessageInfo info) {
        sendData(AppSendDataCallBack.DataType.NEW_MESSAGE, "NewMessageDetailInfo", info);
    }

    private static void sendSetting(final SettingCallBack.SettingType type, String name, final Object value) {
        // remember runs before send, so units and user info are kept on the phone even when the
        // band is absent or refuses them.
        remember(name, value);
        if (send(name, value)) {
            // value is captured, so onSuccess receives the exact object that was sent.
            deliver(settingCallBacks, cb -> cb.onSuccess(type, value));
        } else {
            deliver(settingCallBacks, cb -> cb.onFailed(type));
        }
    }

    private static void sendData(final AppSendDataCallBack.DataType type, String name, Object value) {
        if (send(name, value)) {
            deliver(sendDataCallBacks, cb -> cb.onSuccess(type));
        } else {
            deliver(sendDataCallBacks, cb -> cb.onFailed(type));
        }
    }

    private static void setPending(String name, Object value) {
        // Queued units and user info are stored locally right away, before the band ever receives
        // them.
        remember(name, value);
        // The pending map's own lock guards it, because setPending may run on any thread while
        // sendPending takes its copy.
        synchronized (pending) {
            pending.put(name, value);
        }
    }

    /**
     * Sends to the connected band; false when none is connected or it refuses. A setting sent
     * replaces a pending one of the same name.
     */
    private static boolean send(String name, Object value) {
        BandLink l = link;
        // A refusal returns false before the pending removal, so a queued value of the same name
        // stays queued.
        if (!connected || l == null || !l.send(name, value)) {
            return false;
        }
        synchronized (pending) {
            // Example: setGoalPending(a), then setGoal(b) accepted, drops a, so the next connect
            // does not overwrite b with a.
            pending.remove(name);
        }
        return true;
    }

    /**
     * Sends every pending setting; those the band refuses stay pending. True when none is left.
     */
    private static boolean sendPending() {
        Map<String, Object> copy;
        synchronized (pending) {
            // The copy is taken under the lock and sent outside it, so a slow band call does not
            // block setPending. Entries queued during the loop wait for the next round.
            copy = new LinkedHashMap<>(pending);
        }
        boolean all = true;
        for (Map.Entry<String, Object> entry : copy.entrySet()) {
            // &= is used rather than &&, so every entry is tried even after a failure. Example:
            // with three entries and the second refused, the first and third are removed, the
            // second stays, and the result is false.
            all &= send(entry.getKey(), entry.getValue());
        }
        return all;
    }

    /**
     * Keeps the units and user info on the phone for LocalDataManager.
     */
    private static void remember(String name, Object value) {
        // Only these two names are kept. The cast relies on the name matching the type that
        // setUnit or setUserInfo passes.
        if ("Unit".equals(name)) {
            LocalDataManager.saveUnits((Units) value);
        } else if ("UserInfo".equals(name)) {
            LocalDataManager.saveUserInfo((UserInfo) value);
        }
    }

    // ---- app control of the band ----

    public static void enterCameraMode() {
        control(AppControlDeviceCallBack.AppControlType.ENTER_CAMERA_MODE, "CameraMode", true);
    }

    public static void exitCameraMode() {
        control(AppControlDeviceCallBack.AppControlType.EXIT_CAMERA_MODE, "CameraMode", false);
    }

    public static void enterMusicMode() {
        control(AppControlDeviceCallBack.AppControlType.ENTER_MUSIC_MODE, "MusicMode", true);
    }

    public static void exitMusicMode() {
        control(AppControlDeviceCallBack.AppControlType.EXIT_MUSIC_MODE, "MusicMode", false);
    }

    public static void startFindDevice() {
        control(AppControlDeviceCallBack.AppControlType.START_FIND_DEVICE, "FindDevice", true);
    }

    public static void stopFindDevice() {
        control(AppControlDeviceCallBack.AppControlType.STOP_FIND_DEVICE, "FindDevice", false);
    }

    /**
     * Enter and exit share one name and differ only by the boolean. A failure is reported and
     * nothing is queued.
     */
    private static void control(final AppControlDeviceCallBack.AppControlType type, String name, boolean on) {
        if (send(name, on)) {
            deliver(appControlCallBacks, cb -> cb.onSuccess(type));
        } else {
            deliver(appControlCallBacks, cb -> cb.onFailed(type));
        }
    }

    // ---- device info ----

    public static void getBasicInfo() {
        BandLink l = link;
        // Without a connection this returns silently, with no callback, unlike the sync methods,
        // which post onFailed.
        if (!connected || l == null) {
            return;
        }
        final BasicInfo info = l.readBasicInfo();
        deliver(deviceInfoCallBacks, cb -> cb.onGetBasicInfo(info));
    }

    public static void getFunctionTables() {
        BandLink l = link;
        if (!connected || l == null) {
            return;
        }
        final SupportFunctionInfo table = l.readFunctionTable();
        // The table is saved even when it is null, unlike connect, which skips a null table.
        LocalDataManager.saveSupportFunctionInfo(table);
        deliver(deviceInfoCallBacks, cb -> cb.onGetFunctionTable(table));
    }

    public static void getActivityCount() {
        BandLink l = link;
        if (!connected || l == null) {
            return;
        }
        // The raw count is wrapped in a new ActivityDataCount for the callback.
        final ActivityDataCount count = new ActivityDataCount();
        count.count = l.readActivityCount();
        deliver(deviceInfoCallBacks, cb -> cb.onGetActivityCount(count));
    }

    // ---- syncs ----

    /**
     * Reads the band's step, sleep and heart rate days, stores each in the SDK's tables and reports
     * it, one day per main looper turn, with the progress in percent.
     */
    public static void startSyncHealthData() {
        BandLink l = link;
        // Without a connection the sync reports onFailed. A second start while one is running
        // returns without any callback.
        if (!connected || l == null) {
            deliver(syncHealthCallBacks, SyncCallBack.IHealthCallBack::onFailed);
            return;
        }
        if (healthSyncing) {
            return;
        }
        healthSyncing = true;
        // The new round makes any HealthSync still posted from an earlier sync return at its next
        // turn.
        healthRound++;
        final List<Runnable> steps = new ArrayList<>();
        // All three reads happen now, on the caller's thread, before onStart. Only saving and
        // reporting are spread over looper turns: sport days first, then sleep days, then heart
        // rate days, each in the order its map iterates.
        for (final Map.Entry<HealthSport, List<HealthSportItem>> day : l.readSportData().entrySet()) {
            steps.add(() -> {
                HealthSport sport = day.getKey();
                LocalDataManager.saveSport(sport, day.getValue());
                // Each day is marked as today by its own year, month and day fields.
                boolean today = isToday(sport.getYear(), sport.getMonth(), sport.getDay());
                // The callbacks are called directly because this already runs inside a HealthSync
                // turn on the main looper. A deliver would post again and make the day arrive
                // after that step's onProgress.
                for (SyncCallBack.IHealthCallBack cb : syncHealthCallBacks) {
                    cb.onGetSportData(sport, day.getValue(), today);
                }
            });
        }
        for (final Map.Entry<HealthSleep, List<HealthSleepItem>> day : l.readSleepData().entrySet()) {
            steps.add(() -> {
                LocalDataManager.saveSleep(day.getKey(), day.getValue());
                for (SyncCallBack.IHealthCallBack cb : syncHealthCallBacks) {
                    cb.onGetSleepData(day.getKey(), day.getValue());
                }
            });
        }
        for (final Map.Entry<HealthHeartRate, List<HealthHeartRateItem>> day : l.readHeartRateData().entrySet()) {
            steps.add(() -> {
                HealthHeartRate heartRate = day.getKey();
                LocalDataManager.saveHeartRate(heartRate, day.getValue());
                boolean today = isToday(heartRate.getYear(), heartRate.getMonth(), heartRate.getDay());
                for (SyncCallBack.IHealthCallBack cb : syncHealthCallBacks) {
                    cb.onGetHeartRateData(heartRate, day.getValue(), today);
                }
            });
        }
        // onStart is posted before the first HealthSync turn, and the looper keeps that order.
        deliver(syncHealthCallBacks, SyncCallBack.IHealthCallBack::onStart);
        post(new HealthSync(steps));
    }

    public static void stopSyncHealthData() {
        if (!healthSyncing) {
            return;
        }
        // The posted turn sees the cleared flag and returns. Days saved by earlier steps stay in
        // the tables.
        healthSyncing = false;
        deliver(syncHealthCallBacks, SyncCallBack.IHealthCallBack::onStop);
    }

    /**
     * Runs the health sync steps one per turn; a stop or a lost connection ends it.
     */
    private static final class HealthSync implements Runnable {
        private final List<Runnable> steps;
        private int next;
        /**
         * Captured when the object is built, which start does right after raising healthRound.
         */
        private final int round = healthRound;

        HealthSync(List<Runnable> steps) {
            this.steps = steps;
        }

        @Override
        public void run() {
            // A stopped or stale sync returns here without callbacks.
            if (!healthSyncing || round != healthRound) {
                return;
            }
            // A connection lost in the middle of the sync posts onFailed once and clears the flag,
            // so later starts are allowed.
            if (!connected) {
                healthSyncing = false;
                for (SyncCallBack.IHealthCallBack cb : syncHealthCallBacks) {
                    cb.onFailed();
                }
                return;
            }
            // When the band returned no days, the first turn goes straight to onSuccess with no
            // onProgress.
            if (next < steps.size()) {
                steps.get(next++).run();
                // Integer percent. Example: with 7 steps, step 3 gives 3*100/7 = 42, and the last
                // step gives 100.
                int progress = next * 100 / steps.size();
                for (SyncCallBack.IHealthCallBack cb : syncHealthCallBacks) {
                    cb.onProgress(progress);
                }
                // Reposting itself gives the main looper back between days, so other posted work
                // runs in between.
                post(this);
                return;
            }
            healthSyncing = false;
            for (SyncCallBack.IHealthCallBack cb : syncHealthCallBacks) {
                cb.onSuccess();
            }
        }
    }

    /**
     * Sends the pending settings to the band. They are sent on the turn after onStart, so settings
     * queued in onStart go along.
     */
    public static void startSyncConfigInfo() {
        // No link check is needed here, because send inside sendPending checks the link.
        if (!connected) {
            deliver(syncConfigCallBacks, SyncCallBack.IConfigCallBack::onFailed);
            return;
        }
        if (configSyncing) {
            return;
        }
        configSyncing = true;
        deliver(syncConfigCallBacks, SyncCallBack.IConfigCallBack::onStart);
        // This turn is posted after onStart, so settings queued inside onStart are in the map when
        // it runs.
        post(() -> {
            if (!configSyncing) {
                return;
            }
            // The flag clears before sending, so a stop during the sends does nothing and
            // isSyncingConfig is false while the callbacks run.
            configSyncing = false;
            // False if the band disconnected before this turn or refused any setting. An empty
            // pending map gives true and onSuccess.
            boolean sent = connected && sendPending();
            for (SyncCallBack.IConfigCallBack cb : syncConfigCallBacks) {
                if (sent) {
                    cb.onSuccess();
                } else {
                    cb.onFailed();
                }
            }
        });
    }

    public static void stopSyncConfigInfo() {
        if (!configSyncing) {
            return;
        }
        // A stop before the posted turn posts onStop, the turn returns silently, and the pending
        // settings stay queued.
        configSyncing = false;
        deliver(syncConfigCallBacks, SyncCallBack.IConfigCallBack::onStop);
    }

    public static boolean isSyncingConfig() {
        return configSyncing;
    }

    /**
     * Reads the band's sport activities, stores each in the SDK's table and reports it.
     */
    public static void startSyncActivityData() {
        BandLink l = link;
        if (!connected || l == null) {
            deliver(syncActivityCallBacks, SyncCallBack.IActivityCallBack::onFailed);
            return;
        }
        // The read happens synchronously before onStart. There is no running flag, so two starts
        // run two syncs.
        final List<HealthActivity> activities = l.readActivityData();
        deliver(syncActivityCallBacks, SyncCallBack.IActivityCallBack::onStart);
        // This turn does not recheck the connection. It saves and reports every activity in one
        // turn, then posts onSuccess.
        post(() -> {
            for (HealthActivity activity : activities) {
                LocalDataManager.saveActivity(activity);
                for (SyncCallBack.IActivityCallBack cb : syncActivityCallBacks) {
                    cb.onGetActivityData(activity);
                }
            }
            for (SyncCallBack.IActivityCallBack cb : syncActivityCallBacks) {
                cb.onSuccess();
            }
        });
    }

    private static boolean isToday(int year, int month, int day) {
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the + 1. Example: March gives 2, so it matches month
        // 3. The current date comes from Calendar's default time zone.
        return now.get(Calendar.YEAR) == year && now.get(Calendar.MONTH) + 1 == month
                && now.get(Calendar.DAY_OF_MONTH) == day;
    }

    // ---- sport data exchange ----

    public static void appExchangeDataStart(AppExchangeDataStartPara para) {
        BandLink l = link;
        // Without a connection this returns silently, and no reply callback is posted.
        if (!connected || l == null) {
            return;
        }
        final AppExchangeDataStartDeviceReplyData reply = l.exchangeStart(para);
        deliver(exchangeDataCallBacks, cb -> cb.onReplyExchangeDataStart(reply));
    }

    public static void appExchangeDataIng(AppExchangeDataIngPara para) {
        BandLink l = link;
        if (!connected || l == null) {
            return;
        }
        final AppExchangeDataIngDeviceReplyData reply = l.exchangeIng(para);
        deliver(exchangeDataCallBacks, cb -> cb.onReplyExchangeDateIng(reply));
    }

    public static void appExchangeDataPause(AppExchangeDataPausePara para) {
        BandLink l = link;
        if (!connected || l == null) {
            return;
        }
        final AppExchangeDataPauseDeviceReplyData reply = l.exchangePause(para);
        deliver(exchangeDataCallBacks, cb -> cb.onReplyExchangeDatePause(reply));
    }

    public static void appExchangeDataResume(AppExchangeDataResumePara para) {
        BandLink l = link;
        if (!connected || l == null) {
            return;
        }
        final AppExchangeDataResumeDeviceReplyData reply = l.exchangeResume(para);
        deliver(exchangeDataCallBacks, cb -> cb.onReplyExchangeDateResume(reply));
    }

    public static void appExchangeDataStop(AppExchangeDataStopPara para) {
        BandLink l = link;
        if (!connected || l == null) {
            return;
        }
        final AppExchangeDataStopDeviceReplyData reply = l.exchangeStop(para);
        deliver(exchangeDataCallBacks, cb -> cb.onReplyExchangeDateStop(reply));
    }

    public static void replyDeviceNoticeAppExchangeDataPause(DeviceNoticeAppExchangeDataPauseAppReplyData reply) {
        // The reply goes through send; its outcome is discarded and no callback is posted.
        send("ReplyDeviceNoticeAppExchangeDataPause", reply);
    }

    public static void replyDeviceNoticeAppExchangeDataResume(DeviceNoticeAppExchangeDataResumeAppReplyData reply) {
        send("ReplyDeviceNoticeAppExchangeDataResume", reply);
    }

    public static void replyDeviceNoticeAppExchangeDataStop(DeviceNoticeAppExchangeDataStopAppReplyData reply) {
        send("ReplyDeviceNoticeAppExchangeDataStop", reply);
    }

    // ---- firmware update ----

    /**
     * Writes the firmware file to the band at the config's MAC address. The band restarts after
     * a successful update, so a connection to it breaks.
     */
    public static void startDFU(BleDFUConfig config) {
        // onPrepare is posted before any check, so every failure reaches listeners after
        // onPrepare.
        deliver(dfuListeners, BleDFUState.IListener::onPrepare);
        // The null check comes first, so the getters are never called on a null config.
        if (config == null || TextUtils.isEmpty(config.getMacAddress()) || TextUtils.isEmpty(config.getFilePath())) {
            failDfu(BleDFUState.FailReason.CONFIG_PARAS_ERROR);
            return;
        }
        // isFile is false both for a missing path and for a directory.
        if (!new File(config.getFilePath()).isFile()) {
            failDfu(BleDFUState.FailReason.FILE_ERROR);
            return;
        }
        BandLink l = link;
        String mac = config.getMacAddress();
        // The advertisement is consulted only when not connected; a connected band is matched by
        // connectedAddress instead.
        BLEDevice seen = l != null && !connected ? l.advertise() : null;
        // The MAC comparison ignores case, so an address in lower case still matches one the band
        // reported in upper case.
        boolean reachable = connected ? mac.equalsIgnoreCase(connectedAddress)
                : seen != null && mac.equalsIgnoreCase(seen.mDeviceAddress);
        // A missing link and an unmatched MAC both give NOT_FIND_TARGET_DEVICE.
        if (l == null || !reachable) {
            failDfu(BleDFUState.FailReason.NOT_FIND_TARGET_DEVICE);
            return;
        }
        deliver(dfuListeners, BleDFUState.IListener::onDeviceInDFUMode);
        // EVENTS is passed so the update's progress reaches dfuListeners through
        // onFirmwareProgress.
        if (!l.updateFirmware(config.getFilePath(), EVENTS)) {
            failDfu(BleDFUState.FailReason.OTHER);
            return;
        }
        // When a band is connected, onConnectBreak is posted before the DFU onSuccess. When none
        // is connected, disConnect posts nothing.
        disConnect();
        deliver(dfuListeners, BleDFUState.IListener::onSuccess);
    }

    private static void failDfu(final BleDFUState.FailReason reason) {
        deliver(dfuListeners, cb -> cb.onFailed(reason));
    }

    // ---- delivery ----

    /**
     * Turns what the band raises into callbacks.
     */
    private static final BandLink.Events EVENTS = new BandLink.Events() {
        @Override
        public void onControlEvent(final DeviceControlAppCallBack.DeviceControlEventType type) {
            deliver(deviceControlCallBacks, cb -> cb.onControlEvent(type));
        }

        @Override
        public void onFindPhone(final boolean start) {
            // The time is taken when the band raises the event, not when the callback runs.
            final long time = System.currentTimeMillis();
            deliver(deviceControlCallBacks, cb -> cb.onFindPhone(start, time));
        }

        @Override
        public void onSportPause(final DeviceNoticeAppExchangeDataPausePara para) {
            deliver(exchangeDataCallBacks, cb -> cb.onDeviceNoticeAppPause(para));
        }

        @Override
        public void onSportResume(final DeviceNoticeAppExchangeDataResumePara para) {
            deliver(exchangeDataCallBacks, cb -> cb.onDeviceNoticeAppResume(para));
        }

        @Override
        public void onSportStop(final DeviceNoticeAppExchangeDataStopPara para) {
            deliver(exchangeDataCallBacks, cb -> cb.onDeviceNoticeAppStop(para));
        }

        @Override
        public void onFirmwareProgress(final int percent) {
            deliver(dfuListeners, cb -> cb.onProgress(percent));
        }
    };

    /**
     * Lets deliver take a lambda or method reference for any callback type.
     */
    private interface Call<T> {
        void to(T callBack);
    }

    private static <T> void add(List<T> callBacks, T callBack) {
        // contains uses equals, so a callback equal to one already registered is not added again.
        if (!callBacks.contains(callBack)) {
            callBacks.add(callBack);
        }
    }

    /**
     * Calls every callback registered when the main looper runs the call.
     */
    private static <T> void deliver(final List<T> callBacks, final Call<T> call) {
        // Callbacks never run inside the caller's call, even when it is on the main thread. Each
        // deliver is one posted loop, so successive delivers run in the order they were made.
        post(() -> {
            for (T callBack : callBacks) {
                call.to(callBack);
            }
        });
    }

    private static void post(Runnable runnable) {
        // Each Handler is new, but all of them feed the main looper's single queue, so posts keep
        // their order.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
