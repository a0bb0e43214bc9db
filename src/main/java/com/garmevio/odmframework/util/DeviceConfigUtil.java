/*
 * Pushes the user's stored band settings to a connected band in two ways. updateSDKConfig reads
 * the user profile, the goals and the presenter-held settings, then queues each one through the
 * BLEManager pending setters in one synchronous pass. setSDKDeviceConfig sends the settings one at
 * a time through a BaseNewADDevice instead. In that chain, each step's success and error callbacks
 * both start the next step, so one failed write does not stop the rest. The static isBindConfig
 * flag links the two paths: a connected call to updateSDKConfig makes the next connected
 * setSDKDeviceConfig return without sending. getWatchDialCmd maps a user-facing dial number to the
 * id a given band model expects.
 */
package com.garmevio.odmframework.util;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.dao.DatabaseManager;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.bean.DongHaAlarm;
import com.garmevio.odmframework.device.bledevice.BaseNewADDevice;
import com.garmevio.odmframework.domain.GoalDomain;
import com.garmevio.odmframework.domain.UserInfoDomain;
import com.garmevio.odmframework.presenter.DeviceConfigPresenterCard;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.protocol.model.AntiLostMode;
import com.vallelia.ble.protocol.model.CalorieAndDistanceGoal;
import com.vallelia.ble.protocol.model.Goal;
import com.vallelia.ble.protocol.model.HeartRateInterval;
import com.vallelia.ble.protocol.model.HeartRateMeasureMode;
import com.vallelia.ble.protocol.model.LongSit;
import com.vallelia.ble.protocol.model.NotDisturbPara;
import com.vallelia.ble.protocol.model.QuickSportMode;
import com.vallelia.ble.protocol.model.SportModeSort;
import com.vallelia.ble.protocol.model.Units;
import com.vallelia.ble.protocol.model.UserInfo;
import com.vallelia.library.utils.Logger;
import com.solmeza.multi.entity.WatchDial;
import com.solmeza.multi.nativedatabase.DoNotDisturb;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;

import java.util.ArrayList;
import java.util.List;

public class DeviceConfigUtil {
    /**
     * Set to true by updateSDKConfig and cleared by setSDKDeviceConfig. After a queued update,
     * exactly one following connected setSDKDeviceConfig call is skipped.
     */
    public static boolean isBindConfig;

    /**
     *  消息同步SDK中用户设置的配置数据
     */
    public static  void updateSDKConfig(String deviceName){
        // When the band is not connected, nothing is queued and isBindConfig keeps its value, so
        // this call does not cause a later setSDKDeviceConfig to be skipped.
        if (!BLEManager.isConnected()){
            Logger.logInfo("setConfig-->-----无法同步配置信息至手环----"+(ProtocolUtils.getIsBind() ? (!BLEManager.isConnected()?"手环未连接":""):"手环未绑定"));
            return;
        }
        // Raised before any value is queued, so the next connected setSDKDeviceConfig returns once
        // without repeating the work.
        isBindConfig = true;
        // A null name falls back to the stored device's name. The name is used below only to fetch
        // the sport-type list.
        if (deviceName == null) {
            deviceName = DatabaseManager.getInstance().getDeviceDomain().getName();
        }

        Logger.logInfo("setConfig-->-----同步配置信息至手环----");
        UserInfoDomain userInfo = DatabaseManager.getInstance().getUserInfo();
        UserInfo info = new UserInfo();
        // With no stored profile, fixed defaults are sent instead. The default gender 0 also
        // selects the 0.415 stride factor further down.
        if (userInfo != null) {
            info.height=(int)userInfo.getHeight();
            info.weight=(int)userInfo.getWeight();
            info.year=userInfo.getYear();
            info.month=userInfo.getMonth();
            info.day=userInfo.getDay();
            info.gender=userInfo.getGender();
        }else {
            info.height=175;
            info.weight=60;
            info.year=1992;
            info.month=1;
            info.day=1;
            info.gender=0;}
        Logger.logInfo("setConfig-->设置用户:"+info.toString());
        BLEManager.setUserInfoPending(info);
        GoalDomain goalDomain = DatabaseManager.getInstance().getGoal();
        Logger.logInfo("setConfig-->getGoal updateSDKConfig " + goalDomain.getGoalStep());
        Goal goal = new Goal();
        Logger.logInfo("setConfig-->getGoal 为动哈 " + goalDomain.getGoalStep());
        // Only the step count goes into the Goal. Calorie and distance are queued separately as a
        // CalorieAndDistanceGoal.
        goal.sport_step=goalDomain.goalStep;
        Logger.logInfo("setConfig-->设置目标...." + goal);
        BLEManager.setGoalPending(goal);

        CalorieAndDistanceGoal calorieandDistanceGoal = new CalorieAndDistanceGoal();
        calorieandDistanceGoal.calorie = goalDomain.goalCalory;
        calorieandDistanceGoal.distance = goalDomain.goalDistance;
        BLEManager.setCalorieAndDistanceGoalPending(calorieandDistanceGoal);
        Logger.logInfo("setConfig-->设置卡路里、距离目标...."+ calorieandDistanceGoal.toString());

        DeviceConfigPresenterCard deviceConfigPresenterCard = (DeviceConfigPresenterCard) BusImpl.getInstance().createPresenter(DeviceConfigPresenterCard.class.getName());

        // Copies the presenter's alarms one by one into a new untyped list, which is what
        // setAlarmPending receives.
        List alarms = new ArrayList<>();
        List<DongHaAlarm> donghaAlarm = deviceConfigPresenterCard.getDonghaAlarm();
        for (int i=0;i<donghaAlarm.size();i++){
            alarms.add(donghaAlarm.get(i));
        }
        Logger.logInfo("setConfig-->设置闹钟...." + alarms);
        BLEManager.setAlarmPending(alarms);

        // The same sport-type list from the presenter is converted twice: once into the quick
        // sport modes and once into their sort order.
        QuickSportMode quickSportModes = deviceConfigPresenterCard.SportTypeDomainToQuickSportMode(deviceConfigPresenterCard.getSportType(deviceName));
        Logger.logInfo("setConfig-->设置活动模式...." + quickSportModes.toString());
        BLEManager.setQuickSportModePending(quickSportModes);

        SportModeSort sportModeSorts = deviceConfigPresenterCard.sportTypeSortDomainToSportModeSort(deviceConfigPresenterCard.getSportType(deviceName));
        Logger.logInfo("设置排序活动模式...." + quickSportModes.toString());
        BLEManager.setSportModeSortInfoPending(sportModeSorts);

        HeartRateMeasureMode heartRateMeasureMode = new HeartRateMeasureMode();
        // The presenter's boolean heart-rate mode becomes one of two codes: true sends 0x88 and
        // false sends 0xAA. setHRMode uses the same mapping.
        heartRateMeasureMode.mode =deviceConfigPresenterCard.getHeartRateMode()? 0x88:0xAA ;
        BLEManager.setHeartRateMeasureModePending(heartRateMeasureMode);
        Logger.logInfo("setConfig-->设置心率模式...."+ heartRateMeasureMode);

        HeartRateInterval heartRateInterval = deviceConfigPresenterCard.getHeartRateInterval();
        Logger.logInfo("setConfig-->设置心率区间...."+ heartRateInterval);
        BLEManager.setHeartRateIntervalPending(heartRateInterval);

        LongSit longSit = deviceConfigPresenterCard.getLongsit().longSit;
        Logger.logInfo("setConfig-->设置久坐...." + longSit);
        BLEManager.setLongSitPending(longSit);
        Logger.logInfo("setConfig-->设置天气开关...." + deviceConfigPresenterCard.getWeatherOnOff());
        BLEManager.setWeatherSwitchPending(deviceConfigPresenterCard.getWeatherOnOff());
        Logger.logInfo("setConfig-->设置音乐开关...." + deviceConfigPresenterCard.getMusicOnoff());
        BLEManager.setMusicSwitchPending(deviceConfigPresenterCard.getMusicOnoff());

        DoNotDisturb doNotDisturb = deviceConfigPresenterCard.getDoNotDisturb();
        NotDisturbPara notDisturbPara = new NotDisturbPara();
        notDisturbPara.startHour =doNotDisturb.getStartHour();
        notDisturbPara.endHour =doNotDisturb.getEndHour();
        notDisturbPara.startMinute =doNotDisturb.getStartMinute();
        notDisturbPara.endMinute =doNotDisturb.endMinute;
        // The do-not-disturb flag is encoded as 0xAA when on and 0x55 when off before it is
        // queued.
        notDisturbPara.onOFf =doNotDisturb.onOFf?0xAA:0x55;
        Logger.logInfo("setConfig-->设置勿扰...." + notDisturbPara);
        BLEManager.setNotDisturbParaPending(notDisturbPara);

        Units	units = deviceConfigPresenterCard.getUnits();
        // Stride is derived from the queued height and truncated to an int. For 175 cm, gender 0
        // gives 72 (175 × 0.415 = 72.625) and gender 1 also gives 72 (72.275). Any other gender
        // keeps the stride already in the presenter's Units.
        if (info.gender == 0) {
            units.stride = (int) (info.height * 0.415f);
        } else if (info.gender == 1) {
            units.stride = (int) (info.height * 0.413f);
        }
        BLEManager.setUnitPending(units);

        // Runs after the units are queued, and only when language or time mode is 0. The helper
        // receives the application context from BusImpl.
        if(units.language == 0 || units.timeMode == 0)
        {
            BaseNewADDevice.setUnitsFlowSystem(BusImpl.getInstance().getContext());
        }

        AntiLostMode	antiLostMode = new AntiLostMode();
        // Anti-lost is queued as 1 when the presenter reports it on, and 0 otherwise.
        antiLostMode.mode =deviceConfigPresenterCard.getAntilostonOff() ? 1 : 0; //防丢开关1 打开 0 关闭
        BLEManager.setAntiLostModePending(antiLostMode);
        Logger.logInfo("setConfig-->设置防丢提醒...." + antiLostMode.toString());
        BLEManager.setFindPhoneSwitchPending(deviceConfigPresenterCard.getFindPhoneOff() ? true : false);
        Logger.logInfo("setConfig-->设置寻找手机提醒...." + deviceConfigPresenterCard.getFindPhoneOff());


    }

    /**
     * 根据FW的不同，表盘的ID也存在差异
     */
    public static int getWatchDialCmd(int dialIndex) {
        return getWatchDialCmd(dialIndex,null);
    }

    
    /**
     * Returns the dial id to send for a numbered dial choice. For names containing "DH132", 1 and
     * 3 swap and 2 stays. For the two exact "DH115 plus HR" spellings, 1 becomes 3, 2 becomes 4, 3
     * becomes 1 and 4 becomes 2. For example, dialIndex 2 on "DH115Plus HR" returns 4. Any other
     * index, any other name, or a null name from the database returns dialIndex unchanged.
     */
    public static int getWatchDialCmd(int dialIndex, String deviceName){
        if (deviceName == null) {
            deviceName = DatabaseManager.getInstance().getDeviceDomain().getName();
        }
        // The DH132 check matches any name that contains that text. The DH115 branch needs one of
        // two exact names, so other spellings fall through unchanged.
        if(deviceName != null && deviceName.contains("DH132")){
            switch (dialIndex){
                case 1:
                    dialIndex = 3; // 表盘1 实际设置 3
                    break;
                case 2:
                    dialIndex = 2; // 表盘2 实际设置 2
                    break;
                case 3:
                    dialIndex = 1; // 表盘3 实际设置 1
                    break;
            }
        } else if(deviceName != null && (deviceName.equals("DH115 plus HR") || deviceName.equals("DH115Plus HR"))){
            switch (dialIndex){
                case 1:
                    dialIndex = 3;
                    break;
                case 2:
                    dialIndex = 4;
                    break;
                case 3:
                    dialIndex = 1;
                    break;
                case 4:
                    dialIndex = 2;
                    break;
            }

        }
        return dialIndex;
    }

    /**
     * 依次向手环发送各项配置，每项无论成功失败都继续下一项
     */
    public static void setSDKDeviceConfig(){
        // As in updateSDKConfig, a disconnected band returns without touching isBindConfig, so a
        // pending skip carries over to the next connected call.
        if (!BLEManager.isConnected()){
            Logger.logInfo("setConfig-->-----不同步配置信息至手环----"+(ProtocolUtils.getIsBind() ? (!BLEManager.isConnected()?"手环未连接":""):"手环未绑定"));
            return;
        }
        // Consumes the flag raised by updateSDKConfig: this call sends nothing, and the next
        // connected call runs the full chain.
        if (isBindConfig){
            isBindConfig = false;
            return;
        }
        // The device and presenter created here are captured by every callback in the chain, so
        // all steps share the same instances. The order is: alarms, sport types, heart-rate mode,
        // heart-rate interval, long-sit, weather, music, do-not-disturb, watch dial, presenter
        // units, anti-lost, find-phone, stored units, step goal, and finally the calorie and
        // distance goal.
        BaseNewADDevice baseADDevice=new BaseNewADDevice();
        DeviceConfigPresenterCard deviceConfigPresenterCard = (DeviceConfigPresenterCard) BusImpl.getInstance().createPresenter(DeviceConfigPresenterCard.class.getName());
            // Each step's success and error handlers both call the next step. Errors are only
            // logged, so a failure never ends the chain early.
            baseADDevice.sendDonghaAlarm(deviceConfigPresenterCard.getDonghaAlarm(), new BaseCallback<Boolean>() {
            @Override
            public void success(Boolean data) {
                Logger.logInfo("setConfig-->动哈闹钟设置配置成功...");
                setSportType(deviceConfigPresenterCard,baseADDevice);
            }

            @Override
            public void error(AGException e) {
                Logger.logInfo("setConfig-->设置动哈闹钟失败..."+e.toString());
                setSportType(deviceConfigPresenterCard,baseADDevice);
            }
        });

    }

    private static void setSportType(DeviceConfigPresenterCard deviceConfigPresenterCard,BaseNewADDevice baseADDevice) {
        // Passes a null device name to getSportType here, unlike updateSDKConfig, which passes the
        // name it resolved.
        baseADDevice.setSportMode(deviceConfigPresenterCard.SportTypeDomainToQuickSportMode(deviceConfigPresenterCard.getSportType(null)), new BaseCallback() {
            @Override
            public void success(Object data) {
                Logger.logInfo("setConfig-->设置运动类型成功...");
                setHRMode(deviceConfigPresenterCard,baseADDevice);

            }

            @Override
            public void error(AGException e) {
                Logger.logInfo("setConfig-->设置运动类型失败..."+e.toString());
                setHRMode(deviceConfigPresenterCard,baseADDevice);
            }
        });
    }

    private static void setHRMode(DeviceConfigPresenterCard deviceConfigPresenterCard,BaseNewADDevice baseADDevice) {
        // Uses the same mapping as updateSDKConfig: true sends 0x88 and false sends 0xAA.
        baseADDevice.sendHeartRateMode(deviceConfigPresenterCard.getHeartRateMode() ? 0x88:0xAA, new BaseCallback() {
            @Override
            public void success(Object data) {
                Logger.logInfo("setConfig-->设置心率模式成功...");
                setHRInterval(deviceConfigPresenterCard,baseADDevice);
            }

            @Override
            public void error(AGException e) {
                Logger.logInfo("setConfig-->设置心率模式失败..."+e.toString());
                setHRInterval(deviceConfigPresenterCard,baseADDevice);
            }
        });
    }

    private static void setHRInterval(DeviceConfigPresenterCard deviceConfigPresenterCard,BaseNewADDevice baseADDevice) {
        baseADDevice.sendHeartRateInterval(deviceConfigPresenterCard.getHeartRateInterval(), new BaseCallback() {
            @Override
            public void success(Object data) {
                Logger.logInfo("setConfig-->设置心率区间成功...");
                setLongSitRemind(deviceConfigPresenterCard,baseADDevice);
            }

            @Override
            public void error(AGException e) {
                Logger.logInfo("setConfig-->设置心率区间失败..."+e.toString());
                setLongSitRemind(deviceConfigPresenterCard,baseADDevice);
            }
        });
    }

    private static void setLongSitRemind(DeviceConfigPresenterCard deviceConfigPresenterCard,BaseNewADDevice baseADDevice) {
        LongSit longSit = deviceConfigPresenterCard.getLongsit().longSit;
        Logger.logInfo("setConfig-->设置久坐...." + longSit);
        // This step both sends the long-sit value directly and queues it through BLEManager. It is
        // the only step in this chain that also queues.
        BLEManager.setLongSitPending(longSit);
        baseADDevice.sendLongsit(longSit, new BaseCallback() {
            @Override
            public void success(Object data) {
                Logger.logInfo("setConfig-->设置久坐提醒成功...");
                setWeaherOFF(baseADDevice,deviceConfigPresenterCard);
            }

            @Override
            public void error(AGException e) {
                Logger.logInfo("setConfig-->设置久坐提醒失败..."+e.toString());
                setWeaherOFF(baseADDevice,deviceConfigPresenterCard);
            }
        });
    }

    private static void setWeaherOFF(BaseNewADDevice baseADDevice,DeviceConfigPresenterCard  deviceConfigPresenterCard) {
        Logger.logInfo("setConfig-->设置天气开关...." + deviceConfigPresenterCard.getWeatherOnOff());
        baseADDevice.setWeatherOnOff(deviceConfigPresenterCard.getWeatherOnOff(), new BaseCallback() {
            @Override
            public void success(Object data) {
                Logger.logInfo("setConfig-->设置天气预报开关成功...");
                setMusicOFF(baseADDevice,deviceConfigPresenterCard);
            }

            @Override
            public void error(AGException e) {
                Logger.logInfo("setConfig-->设置天气预报开关失败...");
                setMusicOFF(baseADDevice,deviceConfigPresenterCard);
            }
        });
    }

    private static void setMusicOFF(BaseNewADDevice baseADDevice,DeviceConfigPresenterCard  deviceConfigPresenterCard) {
        Logger.logInfo("setConfig-->设置音乐开关...." + deviceConfigPresenterCard.getMusicOnoff());
        baseADDevice.setMusicOnoff(deviceConfigPresenterCard.getMusicOnoff(), new BaseCallback() {
            @Override
            public void success(Object data) {
                Logger.logInfo("setConfig-->设置音乐控制开关成功...");
                setNoDisturb(baseADDevice,deviceConfigPresenterCard);
            }

            @Override
            public void error(AGException e) {
                Logger.logInfo("setConfig-->设置音乐控制开关失败..."+e.toString());
                setNoDisturb(baseADDevice,deviceConfigPresenterCard);
            }
        });
    }

    private static void setNoDisturb( BaseNewADDevice baseADDevice,DeviceConfigPresenterCard deviceConfigPresenterCard) {
        Logger.logInfo("setConfig-->设置勿扰...." + deviceConfigPresenterCard.getDoNotDisturb());
        baseADDevice.sendDisturbMode (deviceConfigPresenterCard.getDoNotDisturb(), new BaseCallback() {
            @Override
            public void success(Object data) {
                Logger.logInfo("setConfig-->设置勿扰模式成功...");
                setWatchDial(deviceConfigPresenterCard,baseADDevice);
            }

            @Override
            public void error(AGException e) {
                Logger.logInfo("setConfig-->设置勿扰模式失败..."+e.toString());
                setWatchDial(deviceConfigPresenterCard,baseADDevice); }
        });
    }

    private static void setWatchDial(DeviceConfigPresenterCard deviceConfigPresenterCard,BaseNewADDevice baseADDevice) {
        // Reads the stored device name here and passes it to getWatchDialCmd, so the name in the
        // log is the one used for the mapping.
        String deviceName = DatabaseManager.getInstance().getDeviceDomain().getName();
        WatchDial watchDial = new WatchDial();
        Logger.logInfo("setConfig-->设置表盘....顺序：" + (deviceConfigPresenterCard.getWatchDialIndex())+" 设备名称："+((deviceName != null ? deviceName : "null")));
        // The presenter's dial index is translated per band model before it is sent.
        watchDial.dial_id=getWatchDialCmd(deviceConfigPresenterCard.getWatchDialIndex(),deviceName);
        baseADDevice.setWatchDial(watchDial, new BaseCallback() {
            @Override
            public void success(Object data) {
                Logger.logInfo("setConfig-->设置表盘成功...");
                setUnits(deviceConfigPresenterCard,baseADDevice);
            }

            @Override
            public void error(AGException e) {
                Logger.logInfo("setConfig-->设置表盘失败..."+e.toString());
                setUnits(deviceConfigPresenterCard,baseADDevice);
            }
        });
    }

    private static void setUnits(DeviceConfigPresenterCard deviceConfigPresenterCard,BaseNewADDevice baseADDevice ) {
        // Same condition as in updateSDKConfig. The flow-system helper runs before the presenter's
        // units are sent.
        if(deviceConfigPresenterCard.getUnits().language == 0 || deviceConfigPresenterCard.getUnits().timeMode == 0)
        {
            BaseNewADDevice.setUnitsFlowSystem(BusImpl.getInstance().getContext());
        }
        baseADDevice.setUnits(deviceConfigPresenterCard.getUnits(), new BaseCallback() {
            @Override
            public void success(Object data) {
                Logger.logInfo("setConfig-->设置单位成功...");
                setAntilostRemind(deviceConfigPresenterCard,baseADDevice);
            }

            @Override
            public void error(AGException e) {
                Logger.logInfo("setConfig-->设置单位失败..."+e.toString());
                setAntilostRemind(deviceConfigPresenterCard,baseADDevice);
            }
        });
    }

    private static void setAntilostRemind(DeviceConfigPresenterCard deviceConfigPresenterCard,BaseNewADDevice baseADDevice) {
        // Anti-lost is sent as 1 for on and 0 for off, matching the value queued in
        // updateSDKConfig.
        int antilostOnOff = deviceConfigPresenterCard.getAntilostonOff() ? 1 : 0;
        Logger.logInfo("setConfig-->设置防丢提醒...." + antilostOnOff);
        baseADDevice.setAntilost(antilostOnOff, new BaseCallback() {
            @Override
            public void success(Object data) {
                Logger.logInfo("setConfig-->设置防丢提醒成功...");
                setFindPhone(baseADDevice,deviceConfigPresenterCard);
            }

            @Override
            public void error(AGException e) {
                Logger.logInfo("setConfig-->设置防丢提醒失败..."+e.toString());
                setFindPhone(baseADDevice,deviceConfigPresenterCard);
            }
        });
    }

    private static void setFindPhone( BaseNewADDevice baseADDevice,DeviceConfigPresenterCard deviceConfigPresenterCard) {
        baseADDevice.setFindPhone(deviceConfigPresenterCard.getFindPhoneOff(), new BaseCallback() {
            @Override
            public void success(Object data) {
                Logger.logInfo("setConfig-->设置寻找手机成功...");
                setUnit(baseADDevice);
            }

            @Override
            public void error(AGException e) {
                Logger.logInfo("setConfig-->设置手机失败..."+e.toString());
                setUnit(baseADDevice);

            }
        });
    }

    private static void setUnit( BaseNewADDevice baseADDevice) {
        // A second units write, this time from DatabaseManager rather than the presenter, runs
        // after find-phone whether or not the earlier units step succeeded.
        baseADDevice.setUnits(DatabaseManager.getInstance().getUnits(), new BaseCallback() {
            @Override
            public void success(Object data) {
                Logger.logInfo("setConfig-->设置单位成功...");
                setStepGoal(baseADDevice);
            }
            @Override
            public void error(AGException e) {
                Logger.logInfo("setConfig-->设置单位失败..."+e.toString());
                setStepGoal(baseADDevice);
            }
        });
    }

    private static void setStepGoal( BaseNewADDevice baseADDevice) {
        GoalDomain goalDomain = DatabaseManager.getInstance().getGoal();
        // Sends only the step goal. The same GoalDomain is passed on, so the next step's distance
        // and calorie come from this one read.
        baseADDevice.sendSportGoal(goalDomain.goalStep, new BaseCallback() {

            @Override
            public void success(Object data) {
                Logger.logInfo("setConfig-->设置步数目标成功...");
                setCalAndDisGoal(baseADDevice,goalDomain);
            }

            @Override
            public void error(AGException e) {
                Logger.logInfo("setConfig-->设置步数目标失败..."+e.toString());
                setCalAndDisGoal(baseADDevice,goalDomain);
            }
        });
    }

    private static void setCalAndDisGoal( BaseNewADDevice baseADDevice,GoalDomain goalDomain) {
         // Runs only when the stored function info reports distance-goal support. Otherwise the
         // chain ends after the step goal, with no calorie or distance write and no completion
         // log.
         if (ProtocolUtils.getInstance().getFunctionInfosByDb().ex_main3_distance_goal) {
            // Distance is passed before calorie here, the reverse of the order in which
            // updateSDKConfig fills its goal object.
            baseADDevice.sendCalAndDisGoal(goalDomain.getGoalDistance(),goalDomain.getGoalCalory(), new BaseCallback() {
                @Override
                public void success(Object data) {
                    Logger.logInfo("setConfig-->设置距离和卡路里目标成功...");
                    Logger.logInfo("setConfig-->----更新手环的配置信息完成-----");
                }

                @Override
                public void error(AGException e) {
                    Logger.logInfo("setConfig-->设置距离和卡路里目标失败..."+e.toString());
                    Logger.logInfo("setConfig-->----更新手环的配置信息完成-----");
                }
            });
        }
    }


}
