/*
 * Wraps the static BLEManager protocol library in one shared facade that the app uses to configure
 * and query a connected band. Most public commands first call checkConfig, which reports an error
 * to the caller's BaseCallback and stops the command when no device is connected. The command then
 * registers a fresh listener wrapper on BLEManager and only afterwards issues the request, so the
 * listener is in place before any reply arrives. Each wrapper unregisters itself on its first
 * result and forwards that result to the BaseCallback, either as success or as an AGException.
 * Unit settings are rebuilt from the stored Units, with stored zeros for language and time format
 * resolved from the phone's locale and clock setting.
 */
package com.garmevio.odmframework.device.bledevice;

import android.content.Context;
import android.os.Handler;
import android.text.format.DateFormat;

import com.garmevio.odmframework.ADException;
import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.callback.SettingCallback;
import com.garmevio.odmframework.dao.DatabaseManager;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.bean.DongHaAlarm;
import com.garmevio.odmframework.domain.UserInfoDomain;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.callback.AppControlDeviceCallBack;
import com.vallelia.ble.callback.AppSendDataCallBack;
import com.vallelia.ble.callback.BindCallBack;
import com.vallelia.ble.callback.GetDeviceInfoCallBack;
import com.vallelia.ble.callback.OtherProtocolCallBack;
import com.vallelia.ble.callback.RebootCallback;
import com.vallelia.ble.callback.UnbindCallBack;
import com.vallelia.ble.protocol.model.ActivityDataCount;
import com.vallelia.ble.protocol.model.Alarm;
import com.vallelia.ble.protocol.model.AntiLostMode;
import com.vallelia.ble.protocol.model.BasicInfo;
import com.vallelia.ble.protocol.model.BatteryInfo;
import com.vallelia.ble.protocol.model.CalorieAndDistanceGoal;
import com.vallelia.ble.protocol.model.CanDownLangInfo;
import com.vallelia.ble.protocol.model.CanDownLangInfoV3;
import com.vallelia.ble.protocol.model.DeviceSummarySoftVersionInfo;
import com.vallelia.ble.protocol.model.DialPlate;
import com.vallelia.ble.protocol.model.DisplayMode;
import com.vallelia.ble.protocol.model.FlashBinInfo;
import com.vallelia.ble.protocol.model.Goal;
import com.vallelia.ble.protocol.model.HIDInfo;
import com.vallelia.ble.protocol.model.HeartRateInterval;
import com.vallelia.ble.protocol.model.HeartRateMeasureMode;
import com.vallelia.ble.protocol.model.IncomingCallInfo;
import com.vallelia.ble.protocol.model.LiveData;
import com.vallelia.ble.protocol.model.LongSit;
import com.vallelia.ble.protocol.model.NoticeSwitchInfo;
import com.vallelia.ble.protocol.model.QuickSportMode;
import com.vallelia.ble.protocol.model.SNInfo;
import com.vallelia.ble.protocol.model.SleepMonitoringPara;
import com.vallelia.ble.protocol.model.SportModeSort;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.vallelia.ble.protocol.model.SystemTime;
import com.vallelia.ble.protocol.model.Units;
import com.vallelia.ble.protocol.model.UpHandGesture;
import com.vallelia.ble.protocol.model.UserInfo;
import com.vallelia.ble.protocol.model.WeatherInfo;
import com.vallelia.library.utils.Logger;
import com.solmeza.multi.entity.WatchDial;
import com.solmeza.multi.jsonprotocol.HeartRateMode;
import com.solmeza.multi.jsonprotocol.SleepPeriod;
import com.solmeza.multi.nativedatabase.DoNotDisturb;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BaseNewADDevice extends BaseADDevice {
    /**
     * Eagerly created shared instance that callers reach through this static field.
     */
    public static BaseNewADDevice baseNewADDevice = new BaseNewADDevice();

    private BaseNewADDevice getInstance() {
        return baseNewADDevice;
    }

    /**
     * Starts the BLE library whose static API carries all the commands below.
     */
    public void init() {
        BLEManager.init();
    }

    /**
     * Reads only the function table cached by LocalDataManager, with no Bluetooth traffic. The
     * result can be null, which is why isSupportTimeLine checks for it.
     */
    public SupportFunctionInfo getFunctionInfosFromLocal() {
        return LocalDataManager.getSupportFunctionInfo();
    }

    /**
     * Asks the device for a fresh function table, with no connection check. The reply lands in
     * MyGetDeviceInfoCallBack.onGetFunctionTable, which saves it through DatabaseManager before
     * reporting success(true).
     */
    public void getFunctionInfos(final com.garmevio.odmframework.callback.BaseCallback callback) {
        BLEManager.registerGetDeviceInfoCallBack(new MyGetDeviceInfoCallBack(callback));
        BLEManager.getFunctionTables();
    }

    /**
     * deviceImpl must be non-null, because its toString is logged before BLEManager.connect is
     * called.
     */
    public void connect(BLEDevice deviceImpl) {
        Logger.logInfo("连接设备....." + deviceImpl.toString());
        BLEManager.connect(deviceImpl);
    }

    /**
     * Answers from the cached table only. It returns false both when the device lacks timeline
     * support and when no table has been cached yet.
     */
    public boolean isSupportTimeLine() {
        boolean isSupportTimelilne = false;
        SupportFunctionInfo supportFunctionInfo = getFunctionInfosFromLocal();
        if (supportFunctionInfo != null) {
            isSupportTimelilne = supportFunctionInfo.timeLine;
        }
        return isSupportTimelilne;
    }


    /**
     * Renumbers the alarms 1..n in list order before sending, which overwrites any id already set
     * on the caller's DongHaAlarm objects. Three alarms get ids 1, 2 and 3. An empty list still
     * results in a setAlarm call with an empty list.
     */
    public void sendDonghaAlarm(List<DongHaAlarm> dataList, final com.garmevio.odmframework.callback.BaseCallback callback) {
        if (checkConfig(callback)) {
            return;
        }
        // The setting listener is registered before the list is built and sent, so the reply to
        // setAlarm is caught.
        BLEManager.registerSettingCallBack(new MyICallBack(callback));
        List<Alarm> datas = new ArrayList<>();
        int id = 1;
        for (DongHaAlarm data : dataList) {
            data.setAlarmId(id);
            datas.add(data);
            id++;
        }
        BLEManager.setAlarm(datas);
    }


    /**
     * Sends the name and number as an IncomingCallInfo. The setting listener reports the outcome.
     */
    public void sendCall(String name, String number, final com.garmevio.odmframework.callback.BaseCallback callback) {
        if (checkConfig(callback)) {
            return;
        }
        IncomingCallInfo incomingCallInfo = new IncomingCallInfo();
        incomingCallInfo.name = name;
        incomingCallInfo.phoneNumber = number;
        BLEManager.registerSettingCallBack(new MyICallBack(callback));
        BLEManager.setIncomingCallInfo(incomingCallInfo);
    }

    /**
     * Queries only the activity record count. The reply arrives in onGetActivityCount, which
     * reports success(true), not the count.
     */
    public void setGetActivityCount(final com.garmevio.odmframework.callback.BaseCallback callback) {
        if (checkConfig(callback)) {
            return;
        }
        BLEManager.registerGetDeviceInfoCallBack(new MyGetDeviceInfoCallBack(callback));
        BLEManager.getActivityCount();
    }

    public void sendWeather(WeatherInfo weatherInfo, final com.garmevio.odmframework.callback.BaseCallback callback) {
        if (checkConfig(callback)) {
            return;
        }
        // Weather replies come back on the app-send-data channel rather than the setting channel,
        // so this uses MyAppSendDataCallBack.
        BLEManager.registerAppSendDataCallBack(new MyAppSendDataCallBack(callback));
        // swap min and max temperature before sending
        int temp=weatherInfo.min_temp;
        // The swap writes into the caller's WeatherInfo. Min 10 and max 25 are sent as min 25 and
        // max 10, the caller's object keeps the swapped values, and passing that same object again
        // swaps them back.
        weatherInfo.min_temp=weatherInfo.max_temp;
        weatherInfo.max_temp=temp;
        BLEManager.setWeatherData(weatherInfo);
        Logger.logInfo("point temp:" + weatherInfo.temp);
    }

    public void sendUserInfo(UserInfoDomain userInfoDomain, final com.garmevio.odmframework.callback.BaseCallback callback) {
        if (checkConfig(callback)) {
            return;
        }
        BLEManager.registerSettingCallBack(new MyICallBack(callback));
        // When userInfoDomain is null, a UserInfo left at its defaults is still sent rather than
        // failing.
        UserInfo userInfo = new UserInfo();
        if(userInfoDomain != null){
            // If the domain holds fractional values, the int cast drops the fraction, so 175.8 is
            // sent as 175.
            userInfo.height = (int)userInfoDomain.getHeight();
            userInfo.weight = (int)userInfoDomain.getWeight();
            userInfo.year = userInfoDomain.getYear();
            userInfo.month = userInfoDomain.getMonth();
            userInfo.day = userInfoDomain.getDay();
            userInfo.gender = userInfoDomain.getGender();
        }
        BLEManager.setUserInfo(userInfo);
    }

    public void setWeatherOnOff(Boolean isOpen, final com.garmevio.odmframework.callback.BaseCallback callback) {
        if (checkConfig(callback)) {
            return;
        }
        BLEManager.registerSettingCallBack(new MyICallBack(callback));
        BLEManager.setWeatherSwitch(isOpen);
    }

    /**
     * Checks the connection here and again inside sendWeather. When disconnected only this first
     * check fires, so the callback receives one error.
     */
    public void setWeather(WeatherInfo temp, final com.garmevio.odmframework.callback.BaseCallback callback) {
        if (checkConfig(callback)) {
            return;
        }
        sendWeather(temp, callback);
    }

    /**
     * setTime takes no argument, so the time value sent is chosen inside BLEManager.
     */
    public void sendClock(final com.garmevio.odmframework.callback.BaseCallback callback) {
        if (checkConfig(callback)) {
            return;
        }
        BLEManager.registerSettingCallBack(new MyICallBack(callback));
        BLEManager.setTime();
    }

    /**
     * The QuickSportMode is passed to the device unchanged through the setting channel.
     */
    public void setSportMode(QuickSportMode info, final com.garmevio.odmframework.callback.BaseCallback callback) {
        if (checkConfig(callback)) {
            return;
        }
        BLEManager.registerSettingCallBack(new MyICallBack(callback));
        BLEManager.setQuickSportMode(info);
    }

    public void setSportModeSort(SportModeSort modeSort, final com.garmevio.odmframework.callback.BaseCallback callback) {
        if (checkConfig(callback)) {
            return;
        }
        // The listener ignores replies for other setting types. It unregisters and reports only
        // on the SPORT_MODE_SORT success or failure.
        BLEManager.registerOtherProtocolCallBack(new OtherProtocolCallBack.ICallBack() {
            @Override
            public void onSuccess(OtherProtocolCallBack.SettingType type) {

                if (type == OtherProtocolCallBack.SettingType.SPORT_MODE_SORT) {
                    BLEManager.unregisterOtherProtocolCallBack(this);
                    if (callback != null) {
                        callback.success(true);
                    }
                }
            }

            @Override
            public void onFailed(OtherProtocolCallBack.SettingType type) {
                if (type == OtherProtocolCallBack.SettingType.SPORT_MODE_SORT) {
                    BLEManager.unregisterOtherProtocolCallBack(this);
                    if (callback != null) {
                        callback.error(new AGException(-1, "设置失败" + type));
                    }
                }
            }
        });
        // The anonymous listener above is registered before this send, so the SPORT_MODE_SORT
        // reply can't arrive unheard. A failure reply's message carries the setting type.
        BLEManager.setSportModeSortInfo(modeSort);
    }

    /**
     * Only sport_step is filled in. The other Goal fields keep the defaults of a new Goal.
     */
    public void sendSportGoal(int goal, final com.garmevio.odmframework.callback.BaseCallback callback) {
        if (checkConfig(callback)) {
            return;
        }
        BLEManager.registerSettingCallBack(new MyICallBack(callback));
        Goal goals = new Goal();
        goals.sport_step = goal;
        BLEManager.setGoal(goals);
    }

    /**
     * Takes distance before calorie. Both are copied unchanged into a CalorieAndDistanceGoal.
     */
    public void sendCalAndDisGoal(int distance, int calor, final com.garmevio.odmframework.callback.BaseCallback callback) {
        if (checkConfig(callback)) {
            return;
        }
        BLEManager.registerSettingCallBack(new MyICallBack(callback));
        CalorieAndDistanceGoal calAndDis = new CalorieAndDistanceGoal();
        calAndDis.distance = distance;
        calAndDis.calorie = calor;
        BLEManager.setCalorieAndDistanceGoal(calAndDis);

    }

    /**
     * Both overloads return BusImpl's current user id.
     */
    public String getUserId(Context context) {
        return BusImpl.getInstance().getCurrentUserId();
    }

    public String getUserId() {
        return BusImpl.getInstance().getCurrentUserId();
    }


    /**
     * Converts the app-side DoNotDisturb with toNotDisturbPara after the listener is registered,
     * then sends the result.
     */
    public void sendDisturbMode(DoNotDisturb doNotDisturb, BaseCallback callback) {
        if (checkConfig(callback)) {
            return;
        }
        BLEManager.registerSettingCallBack(new MyICallBack(callback));
        BLEManager.setNotDisturbPara(DoNotDisturb.toNotDisturbPara(doNotDisturb));
    }

    /**
     * Converts the app-side HeartRateMode into the protocol's HeartRateMeasureMode before sending.
     */
    public void sendHeartRateMode(HeartRateMode mode, BaseCallback callback) {
        if (checkConfig(callback)) {
            return;
        }
        BLEManager.registerSettingCallBack(new MyICallBack(callback));
        BLEManager.setHeartRateMeasureMode(HeartRateMode.toHeartRateMeasureMode(mode));
    }

    /**
     * Int overload: builds a HeartRateMeasureMode with only mode set, then sends it through the
     * setting listener.
     */
    public void sendHeartRateMode(int mode, BaseCallback callback) {
        if (checkConfig(callback)) {
            return;
        }
        HeartRateMeasureMode measureMode=new HeartRateMeasureMode();
        measureMode.mode=mode;
        BLEManager.registerSettingCallBack(new MyICallBack(callback));
        BLEManager.setHeartRateMeasureMode(measureMode);
    }

    /**
     * Sends the HeartRateInterval unchanged.
     */
    public void sendHeartRateInterval(HeartRateInterval info, BaseCallback callback) {
        if (checkConfig(callback)) {
            return;
        }
        BLEManager.registerSettingCallBack(new MyICallBack(callback));
        BLEManager.setHeartRateInterval(info);
    }

    /**
     * Builds a LongSit from separate fields. Note the argument order: start hour, end hour, start
     * minute, end minute.
     */
    public void sendLongsit(int startHour, int enHour, int startMinute, int endMinute, int interval, boolean onOff, boolean[] week,BaseCallback callback) {
        Logger.logInfo("PROTOCOL  ===>  设置久坐");
        if (checkConfig(callback)) {
            return;
        }
        BLEManager.registerSettingCallBack(new MyICallBack(callback));
        LongSit data = new LongSit();
        data.setStartHour(startHour);
        data.setStartMinute(startMinute);
        data.setEndHour(enHour);
        data.setEndMinute(endMinute);
        data.setInterval(interval);
        data.setWeeks(week);
        // The on/off flag becomes true as soon as any weekday is enabled. With no day enabled it
        // stays at the LongSit default. week must be non-null, since the loop iterates over it.
        for (boolean b : week) {
            if(b){
                data.setOnOff(true);
                break;
            }
        }
        data.setInterval(interval);
        BLEManager.setLongSit(data);
    }

    /**
     * Sends a ready-made LongSit as is. longSit must be non-null, because it is logged before the
     * connection check.
     */
    public void sendLongsit(LongSit longSit ,BaseCallback callback) {
        Logger.logInfo("PROTOCOL  ===>  设置久坐 :"+longSit.toString());
        if (checkConfig(callback)) {
            return;
        }
        BLEManager.registerSettingCallBack(new MyICallBack(callback));
        BLEManager.setLongSit(longSit);
    }

    /**
     * Sends the raise-to-wake settings unchanged through the setting channel.
     */
    public void setUpHand(UpHandGesture info, BaseCallback callback) {
        Logger.logInfo("PROTOCOL  ===>  抬腕亮屏 ");
        if (checkConfig(callback)) {
            return;
        }
        BLEManager.registerSettingCallBack(new MyICallBack(callback));
        BLEManager.setUpHandGesture(info);
    }

    public void setSleepPeriod(SleepPeriod sleepPeriod, BaseCallback callback) {
        Logger.logInfo("PROTOCOL  ===>  睡眠检测 ");
        if (checkConfig(callback)) {
            return;
        }
        // sleepPeriod must be non-null. Its fields are read only after the connection check has
        // passed.
        SleepMonitoringPara para=new SleepMonitoringPara();
        para.startHour=sleepPeriod.startHour;
        para.endHour=sleepPeriod.endHour;
        para.startMinute=sleepPeriod.startMinute;
        para.onOff=sleepPeriod.onOff;
        BLEManager.registerSettingCallBack(new MyICallBack(callback));
        BLEManager.setSleepMonitoringPara(para);
    }

    public void startPhoto(BaseCallback baseCallback) {
        Logger.logInfo("PROTOCOL  ===>  拍照控制");
        if (checkConfig(baseCallback)) {
            return;
        }
    }

    /**
     * Start and stop of find-device reply on the app-control channel, so both use
     * MyAppControlDeviceCallBack.
     */
    public void startFindDevice(BaseCallback baseCallback) {
        if (checkConfig(baseCallback)) {
            return;
        }
        BLEManager.registerAppControlDeviceCallBack(new MyAppControlDeviceCallBack(baseCallback));
        BLEManager.startFindDevice();
    }

    /**
     * The find-phone switch is a setting rather than an app-control command, so it goes through
     * the setting listener.
     */
    public void setFindPhone(boolean isOnOff, BaseCallback baseCallback) {
        if (checkConfig(baseCallback)) {
            return;
        }
        BLEManager.registerSettingCallBack(new MyICallBack(baseCallback));
        BLEManager.setFindPhoneSwitch(isOnOff);
    }


    public void stopPhoto(BaseCallback baseCallback) {
        if (checkConfig(baseCallback)) {
            return;
        }
        BLEManager.registerAppControlDeviceCallBack(new MyAppControlDeviceCallBack(baseCallback));
        BLEManager.enterCameraMode();
    }

    public void getDeviceInfo(BaseCallback baseCallback) {
        if (checkConfig(baseCallback)) {
            return;
        }
        // Only this request arms the timeout. If no reply arrives within 3000 ms, the callback
        // receives an ADException. onGetBasicInfo clears the pending timeout and passes the
        // BasicInfo object itself to success.
        BLEManager.registerGetDeviceInfoCallBack(new MyGetDeviceInfoCallBack(baseCallback).setTimeOut());
        BLEManager.getBasicInfo();
    }

    public void stopFindDevice(BaseCallback baseCallback) {
        if (checkConfig(baseCallback)) {
            return;
        }
        BLEManager.registerAppControlDeviceCallBack(new MyAppControlDeviceCallBack(baseCallback));
        BLEManager.stopFindDevice();
    }

    public void setWatchDial(WatchDial dialInfo, BaseCallback baseCallback) {
        // dialInfo must be non-null, because it is logged before the connection check. Only its
        // dial_id is sent.
        Logger.logInfo("PROTOCOL  ===>  设置表盘" + dialInfo.toString());
        if (checkConfig(baseCallback)) {
            return;
        }
        BLEManager.registerSettingCallBack(new MyICallBack(baseCallback));
        DialPlate dialPlate = new DialPlate();
        dialPlate.dial_id = dialInfo.dial_id;
        BLEManager.setDialPlate(dialPlate);
    }

    public void setDispalyMode(int dispalyMode, BaseCallback baseCallback) {
        if (checkConfig(baseCallback)) {
            return;
        }
        // The int is sent unchanged as DisplayMode.mode.
        DisplayMode displayMode = new DisplayMode();
        displayMode.mode = dispalyMode;
        BLEManager.registerSettingCallBack(new MyICallBack(baseCallback));
        BLEManager.setDisplayMode(displayMode);
    }

    /**
     * Resolves the stored Units and sends them immediately, with the callback on the setting
     * channel and no connection check. This table recognizes seven locales, while the overload
     * below recognizes nineteen. A Polish phone gets 2 here but 8 there.
     */
    public static void setUnitsFlowSystem(Context context,BaseCallback baseCallback) {
        // getUnits must return non-null, since its fields are read directly.
        Units units = DatabaseManager.getInstance().getUnits();
        int language = units.language;
        // language 0 follows the system locale
        if (units.language == 0) {
            String lan = Locale.getDefault().getLanguage();
            if(lan.equals("zh")){
                language = 1;
            }else {
                if (lan.equalsIgnoreCase("en")) {
                    language = 2;
                }else if(lan.equalsIgnoreCase("fr")) {
                    language = 3;
                }else if(lan.equalsIgnoreCase("de")){
                    language = 4;
                }else if(lan.equalsIgnoreCase("it")){
                    language = 5;
                }else if(lan.equalsIgnoreCase("es")){
                    language = 6;
                }else if(lan.equalsIgnoreCase("ja")){
                    language = 7;
                }else {
                    language = 2;
                }
            }
        }

        // time mode 0 follows the system setting: 1 is 24-hour, 2 is 12-hour
        int timeFormat = units.timeMode;
        if (units.timeMode == 0) {
            // A stored 0 on a phone set to the 24-hour clock becomes 1. A stored 1 or 2 passes
            // through untouched.
            if (is24HourFormat(context)) {
                timeFormat = 1;
            } else {
                timeFormat = 2;
            }
        }

        // A fresh Units is filled field by field, so the stored object keeps its 0 follow-system
        // values. Only language and timeMode can differ from the stored copy.
        Units units1=new Units();
        units1.language=language;
        units1.dist=units.dist;
        units1.stride=units.stride;
        units1.strideGPSCal=units.strideGPSCal;
        units1.strideRun=units.strideRun;
        units1.temp=units.temp;
        units1.timeMode=timeFormat;
        units1.weight=units.weight;
        BLEManager.registerSettingCallBack(new MyICallBack(baseCallback));
        BLEManager.setUnit(units1);

    }

    /**
     * Performs the same resolution with a wider locale table, but hands the result to
     * BLEManager.setUnitPending with no callback and no connection check.
     */
    public static void setUnitsFlowSystem(Context context) {
        Units units = DatabaseManager.getInstance().getUnits();
        int language = units.language;
        // language 0 follows the system locale
        if (units.language == 0) {
            // On a Slovak phone lan is sk, so language becomes 17. An unlisted code such as pt
            // falls back to 2. A stored non-zero language such as 5 skips this block entirely.
            String lan = Locale.getDefault().getLanguage();
            if(lan.equals("zh")){
                language = 1;
            }else {
                if (lan.equalsIgnoreCase("en")) {
                    language = 2;
                }else if(lan.equalsIgnoreCase("fr")) {
                    language = 3;
                }else if(lan.equalsIgnoreCase("de")){
                    language = 4;
                }else if(lan.equalsIgnoreCase("it")){
                    language = 5;
                }else if(lan.equalsIgnoreCase("es")){
                    language = 6;
                }else if(lan.equalsIgnoreCase("ja")){
                    language = 7;
                }else if(lan.equalsIgnoreCase("pl")){
                    language = 8;
                }else if(lan.equalsIgnoreCase("cs")){
                    language = 9;
                }else if(lan.equalsIgnoreCase("ro")){
                    language = 10;
                }else if(lan.equalsIgnoreCase("lt")){
                    language = 11;
                }else if(lan.equalsIgnoreCase("nl")){
                    language = 12;
                }else if(lan.equalsIgnoreCase("sl")){
                    language = 13;
                }else if(lan.equalsIgnoreCase("hu")){
                    language = 14;
                }else if(lan.equalsIgnoreCase("ru")){
                    language = 15;
                }else if(lan.equalsIgnoreCase("uk")){
                    language = 16;
                }else if(lan.equalsIgnoreCase("sk")){
                    language = 17;
                }else if(lan.equalsIgnoreCase("da")){
                    language = 18;
                }else if(lan.equalsIgnoreCase("hr")){
                    language = 19;
                }else {
                    language = 2;
                }
            }
        }

        // time mode 0 follows the system setting: 1 is 24-hour, 2 is 12-hour
        int timeFormat = units.timeMode;
        if (units.timeMode == 0) {
            if (is24HourFormat(context)) {
                timeFormat = 1;
            } else {
                timeFormat = 2;
            }
        }

        Units units1=new Units();
        units1.language=language;
        units1.dist=units.dist;
        units1.stride=units.stride;
        units1.strideGPSCal=units.strideGPSCal;
        units1.strideRun=units.strideRun;
        units1.temp=units.temp;
        units1.timeMode=timeFormat;
        units1.weight=units.weight;
        BLEManager.setUnitPending(units1);

    }

    /**
     * Reads the phone's 12/24-hour preference through Android's DateFormat.
     */
    private static boolean is24HourFormat(Context context) {
        return DateFormat.is24HourFormat(context);
    }
    public void setUnits(Units units, BaseCallback baseCallback) {
        setUnits(units, true, baseCallback);
    }

    /**
     * With isSend false nothing reaches the device, and success(true) is reported even when
     * disconnected. The && short-circuits, so checkConfig never runs in that case.
     */
    public void setUnits(Units units, boolean isSend, BaseCallback baseCallback) {
        if (isSend && checkConfig(baseCallback)) {
            return;
        }
        if (isSend) {
            BLEManager.registerSettingCallBack(new MyICallBack(baseCallback));
            BLEManager.setUnit(units);
        } else {
            if (baseCallback != null) {
                baseCallback.success(true);
            }
        }


    }

    /**
     * mode is sent unchanged as AntiLostMode.mode.
     */
    public void setAntilost(int mode, BaseCallback baseCallback) {
        if (checkConfig(baseCallback)) {
            return;
        }
        BLEManager.registerSettingCallBack(new MyICallBack(baseCallback));
        AntiLostMode antiLostMode = new AntiLostMode();
        antiLostMode.mode = mode;
        BLEManager.setAntiLostMode(antiLostMode);
    }

    /**
     * Entering and exiting music mode are app-control commands reported through
     * MyAppControlDeviceCallBack. setMusicOnoff below is a setting instead.
     */
    public void startMusic(BaseCallback baseCallback) {
        Logger.logInfo("PROTOCOL  ===>  音乐播放控制startMusic");
        if (checkConfig(baseCallback)) {
            return;
        }
        BLEManager.registerAppControlDeviceCallBack(new MyAppControlDeviceCallBack(baseCallback));
        BLEManager.enterMusicMode();
    }

    public void stopMusic(BaseCallback baseCallback) {
        Logger.logInfo("PROTOCOL  ===>  音乐播放控制startMusic");
        if (checkConfig(baseCallback)) {
            return;
        }
        BLEManager.registerAppControlDeviceCallBack(new MyAppControlDeviceCallBack(baseCallback));
        BLEManager.exitMusicMode();
    }

    public void setMusicOnoff(boolean isOpen, BaseCallback baseCallback) {
        Logger.logInfo("PROTOCOL  ===>  音乐播放控制startMusic");
        if (checkConfig(baseCallback)) {
            return;
        }
        BLEManager.registerSettingCallBack(new MyICallBack(baseCallback));
        BLEManager.setMusicSwitch(isOpen);
    }

    /**
     * The one-key SOS switch is sent as a setting, like the music switch.
     */
    public void setSosOnoff(boolean isOpen, BaseCallback baseCallback) {
        if (checkConfig(baseCallback)) {
            return;
        }
        BLEManager.registerSettingCallBack(new MyICallBack(baseCallback));
        BLEManager.setOneKeySOSSwitch(isOpen);
    }

    public void reStartDevice(BaseCallback callback) {
        if (checkConfig(callback)) {
            return;
        }
        // The reboot result arrives on its own channel, which MyRebootCallback wraps.
        BLEManager.registerRebootCallBack(new MyRebootCallback(callback));
        BLEManager.reBoot();
    }

    public void setBind(BaseCallback callback) {
        if (checkConfig(callback)) {
            return;
        }
        // The bind outcome, including the needs-auth case, is mapped by MyBindCallBack.
        BLEManager.registerBindCallBack(new MyBindCallBack(callback));
        BLEManager.bind();
    }

    /**
     * Sends the same bind request as setBind but skips the connection check, so a disconnected
     * device produces no immediate error here.
     */
    public void getAuthCode(BaseCallback callback) {
        BLEManager.registerBindCallBack(new MyBindCallBack(callback));
        BLEManager.bind();
    }

    /**
     * Lets the caller pass its own MyBindCallBack, such as the no-argument one, which only
     * unregisters itself.
     */
    public void setBindAndAuto(MyBindCallBack myBindCallBack) {
        BLEManager.registerBindCallBack(myBindCallBack);
        BLEManager.bind();
    }

    public void unBind(final BaseCallback callback) {
        if (checkConfig(callback)) {
            return;
        }
        BLEManager.registerUnbindCallBack(new UnbindCallBack.ICallBack() {
            @Override
            public void onSuccess() {
                Logger.logInfo(" debug_log  registerUnbindCallBack------onSuccess ");
                BLEManager.unregisterUnbindCallBack(this);
                if (callback == null) return;
                // The link is dropped only after a successful unbind and only when a callback was
                // given, because the null check returns before disConnect runs.
                BLEManager.disConnect();
                callback.success(true);
            }

            @Override
            public void onFailed() {
                Logger.logInfo(" debug_log  registerUnbindCallBack------onFailed ");
                BLEManager.unregisterUnbindCallBack(this);
                if (callback == null) return;
                callback.error(new AGException(-1, "onFailed"));
            }
        });
        BLEManager.unbind();
    }

    /**
     * Unbinds and disconnects without checking the connection or waiting for a device reply, then
     * reports success at once. callback must be non-null here.
     */
    public void enforceUnBind(BaseCallback callback) {
        BLEManager.forceUnbind();
        BLEManager.disConnect();
        callback.success(true);
    }

    /**
     * Returns true when the caller must stop. That happens when there is no connection, and a
     * non-null callback then receives an AGException with code -1. Returns false when connected,
     * so the command proceeds.
     */
    private boolean checkConfig(BaseCallback callback) {
        if (!BLEManager.isConnected()) {
            if (callback != null) {
                callback.error(new AGException(-1, "蓝牙未连接"));
            }
            return true;
        }
        return false;
    }

    /**
     * Public and static, so code outside this class can create it. The no-argument constructor
     * leaves callback null, so results then only unregister the listener. Each outcome unregisters
     * first, so one instance serves one bind attempt.
     */
    public static class MyBindCallBack implements BindCallBack.ICallBack {
        private BaseCallback callback;

        public MyBindCallBack(BaseCallback callback) {
            this.callback = callback;
        }

        public MyBindCallBack() {
        }

        @Override
        public void onSuccess() {
            Logger.logInfo("onSuccess");
            BLEManager.unregisterBindCallBack(this);
            if (callback == null) return;
            callback.success(true);
        }

        @Override
        public void onFailed(BindCallBack.BindFailedError bindFailedError) {
            Logger.logInfo("onFailed:" + bindFailedError.toString());
            BLEManager.unregisterBindCallBack(this);
            if (callback == null) return;

            // An already-bound device gets its own message, ALREADY_IN_BIND, so callers can tell
            // it apart from other failures by the exception text.
            if (bindFailedError == BindCallBack.BindFailedError.ERROR_DEVICE_ALREADY_IN_BIND_STATE) {
                callback.error(new AGException(-1, "ALREADY_IN_BIND"));
            } else {
                callback.error(new AGException(-1, "onFailed"));
            }

        }

        @Override
        public void onCancel() {
            Logger.logInfo("onCancel");
            BLEManager.unregisterBindCallBack(this);
            if (callback == null) return;
            callback.error(new AGException(-1, "onCancel"));
        }

        @Override
        public void onReject() {
            Logger.logInfo("onReject");
            BLEManager.unregisterBindCallBack(this);
            if (callback == null) return;
            callback.error(new AGException(-1, "onReject"));
        }

        /**
         * Reported as success, the same as onSuccess, so the callback alone doesn't show whether
         * authorization is still needed.
         */
        @Override
        public void onNeedAuth() {
            Logger.logInfo("onNeedAuth");
            Logger.logInfo("onSuccess");
            BLEManager.unregisterBindCallBack(this);
            if (callback == null) return;
            callback.success(true);

        }


    }

    /**
     * Shared by getFunctionInfos, setGetActivityCount and getDeviceInfo. Whichever result method
     * fires first unregisters the wrapper and reports, usually as success(true). Its Handler binds
     * to the looper of the thread that builds the wrapper, so that thread must have one.
     */
    private class MyGetDeviceInfoCallBack implements GetDeviceInfoCallBack.ICallBack {
        private BaseCallback callback;
        Handler handler = new Handler();
        /**
         * Milliseconds, as postDelayed expects: 3000 means three seconds.
         */
        private static final int TIME_OUT = 3000;

        public MyGetDeviceInfoCallBack(BaseCallback callback) {
            this.callback = callback;
        }

        public MyGetDeviceInfoCallBack setTimeOut() {
            setTimeOut(TIME_OUT);
            return this;
        }

        public MyGetDeviceInfoCallBack setTimeOut(int timeOut) {
            // Posts a delayed error. Only onGetBasicInfo removes it, through
            // removeCallbacksAndMessages(null), which clears every pending post on this wrapper's
            // own Handler.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        Logger.logInfo("发送命令超时了.....");
                        callback.error(new ADException(-1, "发送命令超时....."));
                    }
                }
            }, timeOut);
            return this;
        }

        @Override
        public void onGetBasicInfo(BasicInfo basicInfo) {
            // A null BasicInfo is not saved, but it is still passed to success, so callers must
            // handle null.
            if(basicInfo!=null) {
                DatabaseManager.getInstance().saveBasicInfo(basicInfo);
            }
            BLEManager.unregisterGetDeviceInfoCallBack(this);
            if (callback == null) return;
            handler.removeCallbacksAndMessages(null);
            callback.success(basicInfo);
        }

        @Override
        public void onGetTime(SystemTime systemTime) {
            BLEManager.unregisterGetDeviceInfoCallBack(this);
            if (callback == null) return;
            callback.success(true);
        }

        @Override
        public void onGetFunctionTable(SupportFunctionInfo supportFunctionInfo) {
            // The table is saved through DatabaseManager before the callback receives
            // success(true).
            DatabaseManager.getInstance().saveSupportFunctionInfo(supportFunctionInfo);
            BLEManager.unregisterGetDeviceInfoCallBack(this);
            if (callback == null) return;
            callback.success(true);
        }

        @Override
        public void onGetMacAddress(String macAddress) {
            BLEManager.unregisterGetDeviceInfoCallBack(this);
            if (callback == null) return;
            callback.success(true);
        }

        @Override
        public void onGetBatteryInfo(BatteryInfo batteryInfo) {
            BLEManager.unregisterGetDeviceInfoCallBack(this);
            if (callback == null) return;
            callback.success(true);
        }

        @Override
        public void onGetFlashBinInfo(FlashBinInfo flashBinInfo) {

        }

        @Override
        public void onGetSNInfo(SNInfo snInfo) {
            BLEManager.unregisterGetDeviceInfoCallBack(this);
            if (callback == null) return;
            callback.success(true);
        }

        @Override
        public void onGetNoticeCenterSwitchStatus(NoticeSwitchInfo noticeSwitchInfo) {
            BLEManager.unregisterGetDeviceInfoCallBack(this);
            if (callback == null) return;
            callback.success(true);
        }

        @Override
        public void onGetLiveData(LiveData liveData) {
            BLEManager.unregisterGetDeviceInfoCallBack(this);
            if (callback == null) return;
            callback.success(true);
        }

        @Override
        public void onGetCanDownloadLangInfo(CanDownLangInfo canDownLangInfo) {

        }

        @Override
        public void onGetCanDownloadLangInfoV3(CanDownLangInfoV3 canDownLangInfoV3) {

        }

        @Override
        public void onGetHIDInfo(HIDInfo hidInfo) {
            BLEManager.unregisterGetDeviceInfoCallBack(this);
            if (callback == null) return;
            callback.success(true);
        }

        @Override
        public void onGetActivityCount(ActivityDataCount activityDataCount) {
            BLEManager.unregisterGetDeviceInfoCallBack(this);
            if (callback == null) return;
            callback.success(true);
        }

        @Override
        public void onGetDeviceSummarySoftVersionInfo(DeviceSummarySoftVersionInfo deviceSummarySoftVersionInfo) {

        }
    }


    /**
     * Maps a reboot failure to an AGException with code -1. Both outcomes unregister the listener
     * first.
     */
    private class MyRebootCallback implements RebootCallback.ICallBack {
        private BaseCallback callback;

        public MyRebootCallback(BaseCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess() {
            BLEManager.unregisterRebootCallBack(this);
            if (callback == null) return;
            callback.success(true);
        }

        @Override
        public void onFailed() {
            BLEManager.unregisterRebootCallBack(this);
            if (callback == null) return;
            callback.error(new AGException(-1, "设置失败"));
        }
    }

    /**
     * A failure's message carries the DataType that failed.
     */
    private class MyAppSendDataCallBack implements AppSendDataCallBack.ICallBack {
        private BaseCallback callback;

        public MyAppSendDataCallBack(BaseCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(AppSendDataCallBack.DataType dataType) {
            BLEManager.unregisterAppSendDataCallBack(this);
            if (callback == null) return;
            callback.success(true);
        }

        @Override
        public void onFailed(AppSendDataCallBack.DataType dataType) {
            BLEManager.unregisterAppSendDataCallBack(this);
            if (callback == null) return;
            callback.error(new AGException(-1, "设置失败" + dataType));
        }
    }

    /**
     * A failure's message carries the AppControlType that failed.
     */
    private class MyAppControlDeviceCallBack implements AppControlDeviceCallBack.ICallBack {
        private BaseCallback callback;

        public MyAppControlDeviceCallBack(BaseCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(AppControlDeviceCallBack.AppControlType appControlType) {
            BLEManager.unregisterAppControlDeviceCallBack(this);
            if (callback == null) return;
            callback.success(true);
        }

        @Override
        public void onFailed(AppControlDeviceCallBack.AppControlType appControlType) {
            BLEManager.unregisterAppControlDeviceCallBack(this);
            if (callback == null) return;
            callback.error(new AGException(-1, "设置失败" + appControlType));
        }
    }

    /**
     * Only passes the BaseCallback to SettingCallback. The handling of setting results lives in
     * that superclass.
     */
    private static class MyICallBack extends SettingCallback {
        public MyICallBack(BaseCallback baseCallback) {
            super(baseCallback);
        }
    }

}
