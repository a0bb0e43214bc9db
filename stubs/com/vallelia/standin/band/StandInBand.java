// Stand-in for the fitness band (a device, not rebuilt): the band end of the SDK's BandLink, for runs and tests.
package com.vallelia.standin.band;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vallelia.ble.BandLink;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.callback.DeviceControlAppCallBack;
import com.vallelia.ble.data.manage.database.HealthActivity;
import com.vallelia.ble.data.manage.database.HealthHeartRate;
import com.vallelia.ble.data.manage.database.HealthHeartRateItem;
import com.vallelia.ble.data.manage.database.HealthSleep;
import com.vallelia.ble.data.manage.database.HealthSleepItem;
import com.vallelia.ble.data.manage.database.HealthSport;
import com.vallelia.ble.data.manage.database.HealthSportItem;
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
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataPausePara;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataResumePara;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataStopPara;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * A plain band: it advertises the name and MAC address it is created with, accepts a bind (asking
 * for a 4-digit code when its function table sets BindCodeAuth), keeps every setting it is sent,
 * answers basic info, function table and activity count, serves the health records a run loads
 * from a JSON file, raises band events when a run asks, and takes a firmware update (or waits in
 * DFU mode for one).
 * <p>
 * Install it with {@code BLEManager.setBandLink(band)}. Settings are kept by the name BLEManager
 * sends them under: the setting part of its method ("Unit", "Goal", "LongSit", "NotDisturbPara",
 * "MusicSwitch", "Time", ...), "CameraMode", "MusicMode" and "FindDevice" (true/false),
 * "Reboot", "WeatherData", "NewMessageDetailInfo" and "ReplyDeviceNoticeAppExchangeData*".
 * <p>
 * Health data file (every list optional; day fields and item fields as in the SDK's entities):
 * <pre>
 * {"sport": [{"year":2024,"month":5,"day":20,"totalStepCount":8000,"totalCalory":320,
 *             "totalDistance":5600,"totalActiveTime":75,
 *             "items":[{"stepCount":120,"calory":5,"distance":90,"activeTime":2}, ...]}],
 *  "sleep": [{"year":..,"month":..,"day":..,"totalSleepMinutes":..,"deepSleepMinutes":..,
 *             "lightSleepMinutes":..,"sleepEndedTimeH":..,"sleepEndedTimeM":..,
 *             "items":[{"offsetMinute":..,"sleepStatus":..}]}],
 *  "heartRate": [{"year":..,"month":..,"day":..,"startTime":..,"silentHeart":..,
 *             "items":[{"offsetMinute":..,"heartRaveValue":..}]}],
 *  "activities": [{"year":..,"month":..,"day":..,"hour":..,"minute":..,"second":..,"type":..,
 *             "step":..,"durations":..,"calories":..,"distance":..,"avg_hr_value":..,"hr":[..]}]}
 * </pre>
 */
public class StandInBand implements BandLink {

    /** State of a sport the app started on the band. */
    public enum SportState {
        NONE, RUNNING, PAUSED
    }

    private static final Gson GSON = new Gson();

    private final String name;
    private final String macAddress;
    private int deviceId;
    private int battery = 100;
    private int firmwareVersion = 1;
    private int nextFirmwareVersion;
    private final SupportFunctionInfo functionTable = new SupportFunctionInfo();

    private boolean dfuMode;
    private boolean open;
    private Events events;
    private boolean bound;
    private String bindCode;
    private final Map<String, Object> settings = new LinkedHashMap<>();
    private HealthData data = new HealthData();

    private SportState sportState = SportState.NONE;
    private int liveStep;
    private int liveDistance;
    private int liveCalories;
    private int liveHeartRate;

    public StandInBand(String name, String macAddress) {
        this.name = name;
        this.macAddress = macAddress;
    }

    // ---- set up by the run ----

    public synchronized void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public synchronized void setBattery(int battery) {
        this.battery = battery;
    }

    public synchronized void setFirmwareVersion(int firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    /**
     * The version the next firmware update installs; without it an update adds one.
     */
    public synchronized void setNextFirmwareVersion(int version) {
        this.nextFirmwareVersion = version;
    }

    /**
     * Firmware update (DFU) mode, as after an interrupted update: the band advertises so and
     * takes no connection until an update completes.
     */
    public synchronized void setDfuMode(boolean dfuMode) {
        this.dfuMode = dfuMode;
    }

    /**
     * The band's own function table; a run changes its fields (e.g. BindCodeAuth = true).
     */
    public SupportFunctionInfo functionTable() {
        return functionTable;
    }

    public void loadHealthData(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            loadHealthData(in);
        }
    }

    public void loadHealthData(InputStream in) {
        loadHealthData(new InputStreamReader(in, StandardCharsets.UTF_8));
    }

    /**
     * Replaces the health records the band holds with those in the JSON (format above).
     */
    public synchronized void loadHealthData(Reader reader) {
        HealthData loaded = GSON.fromJson(reader, HealthData.class);
        data = loaded != null ? loaded : new HealthData();
    }

    /**
     * What the band measures during a sport the app runs; the band reports it in its replies.
     */
    public synchronized void setLiveSportData(int step, int distance, int calories, int heartRate) {
        liveStep = step;
        liveDistance = distance;
        liveCalories = calories;
        liveHeartRate = heartRate;
    }

    // ---- read by tests ----

    public synchronized boolean isConnected() {
        return open;
    }

    @Override
    public synchronized boolean isBound() {
        return bound;
    }

    /**
     * The code the band shows while a bind waits for it, or null.
     */
    public synchronized String getBindCode() {
        return bindCode;
    }

    public synchronized Object getSetting(String name) {
        return settings.get(name);
    }

    public synchronized Map<String, Object> getSettings() {
        return new LinkedHashMap<>(settings);
    }

    public synchronized int getFirmwareVersion() {
        return firmwareVersion;
    }

    public synchronized SportState getSportState() {
        return sportState;
    }

    // ---- band events a run raises; false when no phone is connected ----

    public boolean raiseControlEvent(DeviceControlAppCallBack.DeviceControlEventType type) {
        Events e = connectedEvents();
        if (e == null) {
            return false;
        }
        e.onControlEvent(type);
        return true;
    }

    /**
     * The camera shutter key.
     */
    public boolean pressShutter() {
        return raiseControlEvent(DeviceControlAppCallBack.DeviceControlEventType.TAKE_ONE_PHOTO);
    }

    /**
     * The user pauses the running sport on the band.
     */
    public boolean pauseSport() {
        Events e;
        synchronized (this) {
            e = events;
            if (!open || sportState != SportState.RUNNING) {
                return false;
            }
            sportState = SportState.PAUSED;
        }
        e.onSportPause(new DeviceNoticeAppExchangeDataPausePara());
        return true;
    }

    public boolean resumeSport() {
        Events e;
        synchronized (this) {
            e = events;
            if (!open || sportState != SportState.PAUSED) {
                return false;
            }
            sportState = SportState.RUNNING;
        }
        e.onSportResume(new DeviceNoticeAppExchangeDataResumePara());
        return true;
    }

    public boolean stopSport() {
        Events e;
        synchronized (this) {
            e = events;
            if (!open || sportState == SportState.NONE) {
                return false;
            }
            sportState = SportState.NONE;
        }
        e.onSportStop(new DeviceNoticeAppExchangeDataStopPara());
        return true;
    }

    private synchronized Events connectedEvents() {
        return open ? events : null;
    }

    // ---- BandLink: the SDK's side ----

    /**
     * A connected band does not advertise.
     */
    @Override
    public synchronized BLEDevice advertise() {
        if (open) {
            return null;
        }
        BLEDevice device = new BLEDevice();
        device.mDeviceName = name;
        device.mDeviceAddress = macAddress;
        device.mDeviceId = deviceId;
        device.mIsInDfuMode = dfuMode;
        return device;
    }

    @Override
    public synchronized boolean open(String address, Events events) {
        if (dfuMode || !macAddress.equalsIgnoreCase(address)) {
            return false;
        }
        this.open = true;
        this.events = events;
        return true;
    }

    @Override
    public synchronized void close() {
        open = false;
        events = null;
    }

    @Override
    public synchronized int bind() {
        if (bound) {
            return BIND_ALREADY_BOUND;
        }
        if (functionTable.BindCodeAuth) {
            bindCode = String.format("%04d", new Random().nextInt(10000));
            return BIND_NEED_AUTH;
        }
        bound = true;
        return BIND_OK;
    }

    @Override
    public synchronized boolean bindAuth(int[] code) {
        if (bindCode == null || code == null || code.length != bindCode.length()) {
            return false;
        }
        for (int i = 0; i < code.length; i++) {
            if (code[i] != bindCode.charAt(i) - '0') {
                return false;
            }
        }
        bindCode = null;
        bound = true;
        return true;
    }

    @Override
    public synchronized boolean unbind() {
        bound = false;
        bindCode = null;
        return true;
    }

    @Override
    public synchronized boolean send(String name, Object value) {
        if (!open) {
            return false;
        }
        settings.put(name, value);
        return true;
    }

    @Override
    public synchronized BasicInfo readBasicInfo() {
        BasicInfo info = new BasicInfo();
        info.deivceId = deviceId;
        info.energe = battery;
        info.firmwareVersion = firmwareVersion;
        return info;
    }

    @Override
    public synchronized SupportFunctionInfo readFunctionTable() {
        return GSON.fromJson(GSON.toJson(functionTable), SupportFunctionInfo.class);
    }

    @Override
    public synchronized int readActivityCount() {
        return data.activities != null ? data.activities.size() : 0;
    }

    @Override
    public synchronized Map<HealthSport, List<HealthSportItem>> readSportData() {
        Map<HealthSport, List<HealthSportItem>> days = new LinkedHashMap<>();
        if (data.sport != null) {
            for (SportDay day : data.sport) {
                days.put(copy(day, HealthSport.class), copyList(day.items, new TypeToken<List<HealthSportItem>>() {
                }.getType()));
            }
        }
        return days;
    }

    @Override
    public synchronized Map<HealthSleep, List<HealthSleepItem>> readSleepData() {
        Map<HealthSleep, List<HealthSleepItem>> days = new LinkedHashMap<>();
        if (data.sleep != null) {
            for (SleepDay day : data.sleep) {
                days.put(copy(day, HealthSleep.class), copyList(day.items, new TypeToken<List<HealthSleepItem>>() {
                }.getType()));
            }
        }
        return days;
    }

    @Override
    public synchronized Map<HealthHeartRate, List<HealthHeartRateItem>> readHeartRateData() {
        Map<HealthHeartRate, List<HealthHeartRateItem>> days = new LinkedHashMap<>();
        if (data.heartRate != null) {
            for (HeartRateDay day : data.heartRate) {
                days.put(copy(day, HealthHeartRate.class), copyList(day.items, new TypeToken<List<HealthHeartRateItem>>() {
                }.getType()));
            }
        }
        return days;
    }

    @Override
    public synchronized List<HealthActivity> readActivityData() {
        List<HealthActivity> list = new ArrayList<>();
        if (data.activities != null) {
            for (ActivityRecord record : data.activities) {
                HealthActivity activity = copy(record, HealthActivity.class);
                activity.setHr_data_vlaue_json(record.hr != null ? GSON.toJson(record.hr) : null);
                list.add(activity);
            }
        }
        return list;
    }

    @Override
    public synchronized AppExchangeDataStartDeviceReplyData exchangeStart(AppExchangeDataStartPara para) {
        AppExchangeDataStartDeviceReplyData reply = new AppExchangeDataStartDeviceReplyData();
        // A sport already running is only replaced when the app forces the start.
        if (sportState != SportState.NONE && para.force_start == 0) {
            reply.ret_code = 1;
            return reply;
        }
        sportState = SportState.RUNNING;
        reply.ret_code = 0;
        return reply;
    }

    @Override
    public synchronized AppExchangeDataIngDeviceReplyData exchangeIng(AppExchangeDataIngPara para) {
        AppExchangeDataIngDeviceReplyData reply = new AppExchangeDataIngDeviceReplyData();
        reply.status = sportState == SportState.RUNNING ? 1 : 0;
        reply.step = liveStep;
        reply.distance = liveDistance;
        reply.calories = liveCalories;
        reply.cur_hr_value = liveHeartRate;
        return reply;
    }

    @Override
    public synchronized AppExchangeDataPauseDeviceReplyData exchangePause(AppExchangeDataPausePara para) {
        AppExchangeDataPauseDeviceReplyData reply = new AppExchangeDataPauseDeviceReplyData();
        reply.err_code = sportState == SportState.RUNNING ? 0 : 1;
        if (reply.err_code == 0) {
            sportState = SportState.PAUSED;
        }
        return reply;
    }

    @Override
    public synchronized AppExchangeDataResumeDeviceReplyData exchangeResume(AppExchangeDataResumePara para) {
        AppExchangeDataResumeDeviceReplyData reply = new AppExchangeDataResumeDeviceReplyData();
        reply.err_code = sportState == SportState.PAUSED ? 0 : 1;
        if (reply.err_code == 0) {
            sportState = SportState.RUNNING;
        }
        return reply;
    }

    @Override
    public synchronized AppExchangeDataStopDeviceReplyData exchangeStop(AppExchangeDataStopPara para) {
        AppExchangeDataStopDeviceReplyData reply = new AppExchangeDataStopDeviceReplyData();
        reply.errCode = sportState != SportState.NONE ? 0 : 1;
        sportState = SportState.NONE;
        return reply;
    }

    /**
     * Takes any readable file, reports progress in steps of ten, installs the new version and
     * restarts (the link closes).
     */
    @Override
    public boolean updateFirmware(String filePath, Events events) {
        if (!new File(filePath).canRead()) {
            return false;
        }
        for (int percent = 10; percent <= 100; percent += 10) {
            events.onFirmwareProgress(percent);
        }
        synchronized (this) {
            firmwareVersion = nextFirmwareVersion > 0 ? nextFirmwareVersion : firmwareVersion + 1;
            nextFirmwareVersion = 0;
            sportState = SportState.NONE;
            dfuMode = false;
        }
        close();
        return true;
    }

    private static <T> T copy(Object from, Class<T> type) {
        return GSON.fromJson(GSON.toJson(from), type);
    }

    private static <T> List<T> copyList(List<?> from, Type type) {
        return from != null ? GSON.<List<T>>fromJson(GSON.toJson(from), type) : new ArrayList<T>();
    }

    // ---- the data file's shape: the SDK's day entities plus their items ----

    private static class HealthData {
        List<SportDay> sport;
        List<SleepDay> sleep;
        List<HeartRateDay> heartRate;
        List<ActivityRecord> activities;
    }

    private static class SportDay extends HealthSport {
        List<HealthSportItem> items;
    }

    private static class SleepDay extends HealthSleep {
        List<HealthSleepItem> items;
    }

    private static class HeartRateDay extends HealthHeartRate {
        List<HealthHeartRateItem> items;
    }

    private static class ActivityRecord extends HealthActivity {
        int[] hr;
    }
}
