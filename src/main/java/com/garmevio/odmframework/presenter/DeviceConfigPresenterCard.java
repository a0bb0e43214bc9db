/*
 * Sends watch settings to the paired device through the inherited baseADDevice and keeps a
 * per-user copy of each one in a DeviceConfigDomain row. Most setters send first and only on the
 * device's success callback load the row, write the setting (usually as JSON), reset the upload
 * flag to 0, stamp the update time and save through insertOrReplace. insertOrReplace also starts a
 * background sync of the config to the server. Getters reload the row each time, parse the stored
 * JSON with the shared Gson and fall back to DeviceConfigDomainFactory defaults when nothing
 * usable is stored. A few methods write locally without sending, or write before sending.
 */
package com.garmevio.odmframework.presenter;

import android.content.Context;
import android.content.Intent;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.callback.SettingCallback;
import com.garmevio.odmframework.dao.DatabaseManager;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.bean.DongHaAlarm;
import com.garmevio.odmframework.domain.DeviceConfigDomain;
import com.garmevio.odmframework.domain.DeviceConfigDomainDao;
import com.garmevio.odmframework.domain.DeviceConfigDomainFactory;
import com.garmevio.odmframework.domain.DeviceDomain;
import com.garmevio.odmframework.domain.DeviceDomainDao;
import com.garmevio.odmframework.domain.GoalDomain;
import com.garmevio.odmframework.domain.NoticeDomain;
import com.garmevio.odmframework.domain.SportTypeDomain;
import com.garmevio.odmframework.domain.UserInfoDomain;
import com.garmevio.odmframework.model.SportSetting;
import com.garmevio.odmframework.service.AssistService;
import com.garmevio.odmframework.service.MusicContrlService;
import com.garmevio.odmframework.util.DeviceConfigUtil;
import com.garmevio.odmframework.vo.LongSitVO;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.protocol.model.Alarm;
import com.vallelia.ble.protocol.model.HeartRateInterval;
import com.vallelia.ble.protocol.model.LongSit;
import com.vallelia.ble.protocol.model.QuickSportMode;
import com.vallelia.ble.protocol.model.SportModeSort;
import com.vallelia.ble.protocol.model.Units;
import com.vallelia.ble.protocol.model.UpHandGesture;
import com.vallelia.library.utils.AsyncTaskHelper;
import com.vallelia.library.utils.DateUtils;
import com.vallelia.library.utils.JsonUtils;
import com.vallelia.library.utils.Logger;
import com.vallelia.library.utils.SpUtils;
import com.solmeza.multi.config.Constants;
import com.solmeza.multi.entity.WatchDial;
import com.solmeza.multi.jsonprotocol.HeartRateMode;
import com.solmeza.multi.jsonprotocol.SleepPeriod;
import com.solmeza.multi.nativedatabase.AntilostInfos;
import com.solmeza.multi.nativedatabase.DoNotDisturb;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;
import com.solmeza.multi.util.TimeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 设备状态
 */

public class DeviceConfigPresenterCard extends BaseDevicePresenterCard {

    /**
     * Set when the object is built, but getDeviceConfigDoman reassigns it from the current session
     * on every call, so reads never depend on the session that existed at construction.
     */
    private DeviceConfigDomainDao dao = DatabaseManager.getInstance().getSession().getDeviceConfigDomainDao();

    /**
     * One Gson instance serves every JSON column this class reads. Every getter parses with it,
     * whichever of gson or JsonUtils.toJson2 wrote the value.
     */
    private Gson gson = new Gson();


    public DeviceConfigPresenterCard() {
    }

    /**
     * Returns the stored row for getUserId(), or a new unsaved instance stamped with the bus's
     * current user id. A new instance reaches the database only when a caller passes it to
     * insertOrReplace, so read-only getters on a new user leave no row behind.
     */
    public DeviceConfigDomain getDeviceConfigDoman() {
        // Re-fetching the DAO here makes each lookup use the DatabaseManager's current session.
        dao = DatabaseManager.getInstance().getSession().getDeviceConfigDomainDao();
        // The query filters on user id alone and unique() expects at most one matching row, so the
        // table is treated as one config row per user.
        DeviceConfigDomain deviceConfigDomain = dao.queryBuilder().where(DeviceConfigDomainDao.Properties.UserId.eq(getUserId())).unique();
        if (deviceConfigDomain == null) {
            deviceConfigDomain = new DeviceConfigDomain();
            deviceConfigDomain.setUserId(BusImpl.getInstance().getCurrentUserId());
        }
        return deviceConfigDomain;
    }


    /**
     * donghe 闹钟
     */
    public void setDonghaAlarm(final List<DongHaAlarm> alarmList, final BaseCallback<Boolean> adAlarmCallBack) {
        // The device is written first; the local row changes only inside success, so a failed send
        // leaves the stored alarms untouched and only reports the error.
        baseADDevice.sendDonghaAlarm(alarmList, new BaseCallback<Boolean>() {
            @Override
            public void success(Boolean aBoolean) {

                DeviceConfigDomain deviceConfigDoman = getDeviceConfigDoman();
                // Each alarm is flagged as synced before serialization, so the stored JSON records
                // that this list reached the device.
                for (DongHaAlarm alarm : alarmList) {
                    alarm.syn = true;
                }
                // An empty list stores null rather than "[]". getDonghaAlarm turns null back into
                // an empty list, so both read the same way.
                if (alarmList.size() == 0) {
                    deviceConfigDoman.setAlarm(null);
                } else {
                    deviceConfigDoman.setAlarm(gson.toJson(alarmList));
                    deviceConfigDoman.setUpload(0);
                }
                deviceConfigDoman.setUpdateTime(DateUtils.currentDateTimeNow());
                // Saving here also starts a server upload of the whole config row.
                insertOrReplace(deviceConfigDoman);
                if (adAlarmCallBack != null) {
                    adAlarmCallBack.success(aBoolean);
                }
            }

            @Override
            public void error(AGException e) {
                // The stack trace is printed and the same exception is passed on unchanged to the
                // caller, if one was given.
                e.printStackTrace();
                if (adAlarmCallBack != null) {
                    adAlarmCallBack.error(e);
                }
            }
        });

    }


    /**
     * 更新 device名字
     */
    public void updateDeviceName(String name) {
        // Loads the user's DeviceDomain, or creates one for the current user, and overwrites only
        // its show name.
        DeviceDomainDao dao = DatabaseManager.getInstance().getSession().getDeviceDomainDao();
        DeviceDomain unique = dao.queryBuilder().where(DeviceDomainDao.Properties.UserId.eq(getUserId())).unique();
        if (unique == null) {
            unique = new DeviceDomain();
            unique.setUserId(BusImpl.getInstance().getCurrentUserId());
        }
        unique.setShowName(name);
        // Every existing row for the user is deleted before the insert, so one row per user
        // remains. The loaded entity is not detached from the session, so the same object can be
        // inserted again right after.
        dao.queryBuilder().where(DeviceDomainDao.Properties.UserId.eq(getUserId())).buildDelete().executeDeleteWithoutDetachingEntities();
        dao.insert(unique);
    }


    /**
     * Returns a clone so callers can change the result without touching the entity held by the
     * session. Returns null when the user has no stored device.
     */
    public DeviceDomain getDevice() {
        DeviceDomainDao dao = DatabaseManager.getInstance().getSession().getDeviceDomainDao();
        DeviceDomain model = dao.queryBuilder().where(DeviceDomainDao.Properties.UserId.eq(getUserId())).unique();
        if (model != null)
            return model.clone();
        return model;
    }


    /**
     * When connected, the device answers directly. Otherwise the cached battery status of the
     * stored device is reported, and with no stored device the callback gets an error with code
     * -1.
     */
    public void getDeviceInfo(BaseCallback callback) {
        if (baseADDevice.isConnect()) {
            baseADDevice.getDeviceInfo(callback);
        } else {
            DeviceDomain device = getDevice();
            if (device != null) {
                callback.success(device.getBattStatus());
            } else {
                callback.error(new AGException(-1, "获取失败"));
            }
        }
    }


    /**
     * Sends the step goal first. If the stored function info has ex_main3_distance_goal set, the
     * distance and calorie goal is chained after it, and the caller hears only the second result.
     * Otherwise the caller gets the first result. Nothing is saved locally in either path.
     */
    public void setSendGoal(final GoalDomain goalDomain, final BaseCallback callback) {
        baseADDevice.sendSportGoal(goalDomain.goalStep, new BaseCallback() {
            @Override
            public void success(Object o) {
                // The capability flag is read from the database on each success, so it reflects
                // whatever function info was last stored for the device.
                if (ProtocolUtils.getInstance().getFunctionInfosByDb().ex_main3_distance_goal)
                    setSendCalGoal(goalDomain, new BaseCallback() {
                        @Override
                        public void success(Object o) {

                            if (callback != null) {
                                callback.success(o);
                            }
                        }

                        @Override
                        public void error(AGException e) {
                            if (callback != null) {
                                callback.error(e);
                            }
                        }
                    });
                else {

                    if (callback != null) {
                        callback.success(o);
                    }

                }
            }

            @Override
            public void error(AGException e) {
                if (callback != null) {
                    callback.error(e);
                }
            }
        });


    }


    /**
     * Sends distance and calorie goals in one command and relays the result. It writes nothing
     * locally; callers that need both goals use setSendGoal.
     */
    public void setSendCalGoal(final GoalDomain goalDomain, final BaseCallback callback) {
        baseADDevice.sendCalAndDisGoal(goalDomain.getGoalDistance(), goalDomain.getGoalCalory(), new BaseCallback() {
            @Override
            public void success(Object o) {
                if (callback != null) {
                    callback.success(o);
                }
            }

            @Override
            public void error(AGException e) {
                if (callback != null) {
                    callback.error(e);
                }
            }
        });
    }


    /**
     * 设置心率监测的模式 24小时监测
     */
    public void setHeartRateMode(boolean isOn, final BaseCallback adAlarmCallBack) {
        // The monitoring window always spans the whole day, 00:00 to 23:59; only the mode changes
        // between AUTO_MODE and CLOSE_MODE.
        final HeartRateMode heartRateMode = new HeartRateMode();
        heartRateMode.startHour = 0;
        heartRateMode.startMinute = 0;
        heartRateMode.endHour = 23;
        heartRateMode.endMinute = 59;
        heartRateMode.mode = isOn ? HeartRateMode.AUTO_MODE : HeartRateMode.CLOSE_MODE;
        baseADDevice.sendHeartRateMode(heartRateMode, new BaseCallback() {
            @Override
            public void success(Object o) {
                DeviceConfigDomain deviceConfigDoman = getDeviceConfigDoman();
                // Written with JsonUtils.toJson2 but read back in getHeartRateMode and
                // getHeartRate with the shared Gson.
                deviceConfigDoman.setHeartRateMode(JsonUtils.toJson2(heartRateMode));
                deviceConfigDoman.setUpload(0);
                deviceConfigDoman.setUpdateTime(DateUtils.currentDateTimeNow());
                insertOrReplace(deviceConfigDoman);
                if (adAlarmCallBack != null) {
                    adAlarmCallBack.success(o);
                }
            }

            @Override
            public void error(AGException e) {
                if (adAlarmCallBack != null) {
                    adAlarmCallBack.error(e);
                }
            }
        });
    }

    /**
     * Common save path for every local change: logs the entity, replaces the row by its key
     * through DatabaseManager, then starts an asynchronous server upload. Each call starts its own
     * upload task, so saving twice in a row schedules two uploads.
     */
    public void insertOrReplace(DeviceConfigDomain domain) {
        Logger.logInfo(domain.toString());
        DatabaseManager.getInstance().insertOrReplaceDeviceConfig(domain);
        uploadDataToServer();
    }

    /**
     * Returns true only when the stored mode equals AUTO_MODE. A missing column, unparsable JSON
     * or a null result all fall back to a new HeartRateMode, whose mode comes from its
     * constructor.
     */
    public boolean getHeartRateMode() {
        DeviceConfigDomain domain = getDeviceConfigDoman();
        HeartRateMode heartRateMode = null;
        try {
            // Gson returns null for a null string, so a never-written column lands in the null
            // check below rather than in the catch.
            heartRateMode = gson.fromJson(domain.getHeartRateMode(), HeartRateMode.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (heartRateMode == null) {
            heartRateMode = new HeartRateMode();
        }
        return heartRateMode.mode == HeartRateMode.AUTO_MODE;
    }


    /**
     * Unlike getHeartRateMode, this returns null when nothing is stored or parsing fails, so
     * callers must check the result.
     */
    public HeartRateMode getHeartRate() {
        DeviceConfigDomain domain = getDeviceConfigDoman();
        HeartRateMode heartRateMode = null;
        try {
            heartRateMode = gson.fromJson(domain.getHeartRateMode(), HeartRateMode.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return heartRateMode;
    }

    /**
     * 设置心率区间
     */
    public void setHeartRateInterval(int maxHeartRate, final BaseCallback callback) {
        // Each threshold is floor(max × percentage). For a maximum of 190: limit 161 (161.5),
        // anaerobic 142 (142.5), aerobic 114, fat burn 95, warm-up 19. The maximum itself is
        // stored too, and getHeartRateInterval uses it to decide whether a stored interval is
        // valid.
        final HeartRateInterval interval = new HeartRateInterval();
        interval.setLimintThreshold((int) Math.floor(maxHeartRate * 0.85f));
        interval.setAnaerobicThreshold((int) Math.floor(maxHeartRate * 0.75f));
        interval.setAerobicThreshold((int) Math.floor(maxHeartRate * 0.6f));
        interval.setBurnFatThreshold((int) Math.floor(maxHeartRate * 0.5f));
        interval.setWarmUpThreshold((int) Math.floor(maxHeartRate * 0.1f));
        interval.setUserMaxHR(maxHeartRate);

        // The interval is saved only after the device confirms it; on failure the previous stored
        // interval stays.
        baseADDevice.sendHeartRateInterval(interval, new BaseCallback() {
            @Override
            public void success(Object o) {
                Logger.logInfo("心率区间----》 " + interval.toString());
                DeviceConfigDomain deviceConfigDoman = getDeviceConfigDoman();
                deviceConfigDoman.setHeartRateInterval(gson.toJson(interval));
                deviceConfigDoman.setUpload(0);
                deviceConfigDoman.setUpdateTime(DateUtils.currentDateTimeNow());
                insertOrReplace(deviceConfigDoman);
                // A null callback is allowed; the save still happens before this return.
                if (callback == null) return;
                callback.success(o);
            }

            @Override
            public void error(AGException e) {
                if (callback == null) return;
                callback.error(e);
            }
        });
    }


    /**
     * A missing or unparsable value yields the factory default without saving it. A stored
     * interval whose userMaxHR is 0 is treated as invalid: it is replaced by the default, and the
     * default is saved, which also starts a server upload. This getter can therefore write to the
     * database.
     */
    public HeartRateInterval getHeartRateInterval() {
        DeviceConfigDomain deviceConfigDoman = getDeviceConfigDoman();
        HeartRateInterval interval = null;
        try {
            interval = gson.fromJson(deviceConfigDoman.getHeartRateInterval(), HeartRateInterval.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (interval == null) {
            interval = DeviceConfigDomainFactory.getDefaultHearRateInterval();
        } else {
            if (interval.getUserMaxHR() != 0) {

            } else {
                interval = DeviceConfigDomainFactory.getDefaultHearRateInterval();
                deviceConfigDoman.setHeartRateInterval(gson.toJson(interval));
                deviceConfigDoman.setUpload(0);
                deviceConfigDoman.setUpdateTime(DateUtils.currentDateTimeNow());
                insertOrReplace(deviceConfigDoman);
            }
        }
        return interval;
    }


    /**
     * 设置设备里的用户信息
     */

    public void setSyncUserInfo(UserInfoDomain baseProfile, final BaseCallback callback) {
        // Pushes the profile to the device and relays the outcome; the profile is not stored in
        // the config row.
        baseADDevice.sendUserInfo(baseProfile, new BaseCallback<Boolean>() {
            @Override
            public void success(Boolean aBoolean) {
                if (callback == null) return;
                callback.success(aBoolean);
            }

            @Override
            public void error(AGException e) {
                e.printStackTrace();
                if (callback == null) return;
                callback.error(e);
            }
        });
    }


    /**
     * 获取睡眠时间
     */
    public SleepPeriod getSleepPeriod() {
        // Falls back to a new SleepPeriod with onOff 85, the value setSleepPeriod uses for false,
        // both when parsing throws and when nothing is stored.
        DeviceConfigDomain deviceConfigDoman = getDeviceConfigDoman();
        SleepPeriod sleepPeriod = null;
        try {
            sleepPeriod = gson.fromJson(deviceConfigDoman.getSleepPeriod(), SleepPeriod.class);
        } catch (Exception e) {
            e.printStackTrace();
            sleepPeriod = new SleepPeriod();
            sleepPeriod.onOff = 85;
        }
        if (sleepPeriod == null) {
            sleepPeriod = new SleepPeriod();
            sleepPeriod.onOff = 85;
        }
        return sleepPeriod;
    }

    /**
     * 设置睡眠时间
     */
    public void setSleepPeriod(int startHour, int startMinute, int endHour, int endMinute, boolean onOff, final BaseCallback callback) {
        // Built from the arguments alone, not merged with the stored period; onOff true maps to
        // 170 and false to 85.
        final SleepPeriod sleepPeriod = new SleepPeriod();
        sleepPeriod.startHour = startHour;
        sleepPeriod.startMinute = startMinute;
        sleepPeriod.endHour = endHour;
        sleepPeriod.endMinute = endMinute;
        sleepPeriod.onOff = onOff ? 170 : 85;
        // The period is saved only after the device accepts it.
        baseADDevice.setSleepPeriod(sleepPeriod, new BaseCallback() {
            @Override
            public void success(Object o) {
                DeviceConfigDomain deviceConfigDoman = getDeviceConfigDoman();
                deviceConfigDoman.setSleepPeriod(gson.toJson(sleepPeriod));
                deviceConfigDoman.setUpload(0);
                deviceConfigDoman.setUpdateTime(DateUtils.currentDateTimeNow());
                insertOrReplace(deviceConfigDoman);
                if (callback == null) return;
                callback.success(o);
            }

            @Override
            public void error(AGException e) {
                if (callback == null) return;
                callback.error(e);
            }
        });
    }


    /**
     * 抬手亮屏
     */
    public UpHandGesture getUpHand() {
        // A parse failure and an empty column both end in the factory default gesture.
        DeviceConfigDomain deviceConfigDoman = getDeviceConfigDoman();
        UpHandGesture upHandGesture = null;
        try {
            upHandGesture = gson.fromJson(deviceConfigDoman.getUpHandGestrue(), UpHandGesture.class);
        } catch (Exception e) {
            e.printStackTrace();
            upHandGesture = DeviceConfigDomainFactory.getDefaultUpHandGesture();
        }
        if (upHandGesture == null) {
            upHandGesture = DeviceConfigDomainFactory.getDefaultUpHandGesture();
        }
        return upHandGesture;
    }


    public void setUpHand(boolean onOff, final BaseCallback callback) {
        // Starts from the stored or default gesture so its other fields carry over; only onOff
        // changes, to 170 for true and 85 for false.
        final UpHandGesture upHand = getUpHand();
        upHand.onOff = onOff ? 170 : 85;
        baseADDevice.setUpHand(upHand, new BaseCallback() {
            @Override
            public void success(Object o) {
                DeviceConfigDomain deviceConfigDoman = getDeviceConfigDoman();
                deviceConfigDoman.setUpHandGestrue(gson.toJson(upHand));
                deviceConfigDoman.setUpload(0);
                deviceConfigDoman.setUpdateTime(DateUtils.currentDateTimeNow());
                insertOrReplace(deviceConfigDoman);
                if (callback == null) return;
                callback.success(o);
            }

            @Override
            public void error(AGException e) {
                if (callback == null) return;
                callback.error(e);
            }
        });
    }

    /**
     * Builds the long-sit reminder straight from the arguments. The weeks array is passed to
     * LongSit as given and stored with it after the device confirms.
     */
    public void setDonghaLongsit(int startHour, int startMinute, int endHour, int endMinute, boolean isOn, boolean[] weeks, int interval, final BaseCallback callback) {
        final LongSit longSit = new LongSit();
        longSit.setWeeks(weeks);
        longSit.setOnOff(isOn);
        longSit.setInterval(interval);
        longSit.setEndMinute(endMinute);
        longSit.setEndHour(endHour);
        longSit.setStartHour(startHour);
        longSit.setStartMinute(startMinute);
        // On success the reminder is stored as JSON; on failure only the error is relayed and the
        // stored reminder is kept.
        baseADDevice.sendLongsit(longSit, new BaseCallback() {
            @Override
            public void success(Object o) {

                DeviceConfigDomain deviceConfigDoman = getDeviceConfigDoman();
                deviceConfigDoman.setLongSit(gson.toJson(longSit));
                deviceConfigDoman.setUpload(0);
                deviceConfigDoman.setUpdateTime(DateUtils.currentDateTimeNow());
                insertOrReplace(deviceConfigDoman);
                if (callback == null) return;
                callback.success(o);
            }

            @Override
            public void error(AGException e) {
                if (callback == null) return;
                callback.error(e);
            }
        });

    }


    /**
     * Stores the reminder without sending it to the device and without resetting the upload flag
     * or update time. insertOrReplace still starts a server upload of the row as it stands.
     */
    public void saveTempLongSit(LongSit longsit) {
        DeviceConfigDomain deviceConfigDoman = getDeviceConfigDoman();
        deviceConfigDoman.setLongSit(gson.toJson(longsit));

        insertOrReplace(deviceConfigDoman);
    }

    /**
     * Like saveTempLongSit, this only writes the notice settings locally; nothing goes to the
     * device and the upload flag and time are left as they were.
     */
    public void saveTempNoticeDomain(NoticeDomain domain) {
        DeviceConfigDomain deviceConfigDoman = getDeviceConfigDoman();
        deviceConfigDoman.setNoticeOnOff(gson.toJson(domain));
        insertOrReplace(deviceConfigDoman);
    }


    /**
     * A stored reminder with interval 0 is treated like a missing one and replaced by the factory
     * default. The returned view copies weeks and onOff out of the chosen LongSit for direct use.
     */
    public LongSitVO getLongsit() {
        DeviceConfigDomain deviceConfigDoman = getDeviceConfigDoman();
        LongSitVO longSitVO = new LongSitVO();
        LongSit longSit = null;
        try {
            longSit = gson.fromJson(deviceConfigDoman.getLongSit(), LongSit.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (longSit == null || longSit.getInterval() == 0) {
            longSit = DeviceConfigDomainFactory.getDefaultLongSit();
        }
        longSitVO.longSit = longSit;
        longSitVO.week = longSit.getWeeks();
        longSitVO.onOff = longSit.isOnOff();
        return longSitVO;
    }

    /**
     * 设置相应的开关
     */
    public void setWeatherOnOff(final boolean onOff, final BaseCallback callback) {
        // The switch is stored as 1 or 0 only after the device confirms it.
        baseADDevice.setWeatherOnOff(onOff, new BaseCallback() {
            @Override
            public void success(Object o) {
                DeviceConfigDomain deviceConfigDoman = getDeviceConfigDoman();
                deviceConfigDoman.setWeatherOnOff(onOff ? 1 : 0);
                deviceConfigDoman.setUpload(0);

                deviceConfigDoman.setUpdateTime(DateUtils.currentDateTimeNow());
                insertOrReplace(deviceConfigDoman);
                if (callback == null) return;
                callback.success(o);
            }

            @Override
            public void error(AGException e) {
                if (callback == null) return;
                callback.error(e);
            }
        });
    }

    /**
     * Any stored value other than 1, including the default of a new row, reads as off.
     */
    public boolean getWeatherOnOff() {
        DeviceConfigDomain deviceConfigDoman = getDeviceConfigDoman();
        return deviceConfigDoman.getWeatherOnOff() == 1;
    }

    /**
     * 打开音乐模式
     */
    public void setMusicOnoff(final boolean onOff, final BaseCallback callback) {
        // The local music control service is started or stopped before the device command and
        // whatever its outcome, so the service state can differ from the device if the send fails.
        if (onOff) {
            BusImpl.getInstance().startServiceClass(MusicContrlService.class);
        } else {
            Intent intent = new Intent(BusImpl.getInstance().getContext(), MusicContrlService.class);
            BusImpl.getInstance().getContext().stopService(intent);
        }
        baseADDevice.setMusicOnoff(onOff, new BaseCallback() {
            @Override
            public void success(Object o) {
                DeviceConfigDomain deviceConfigDoman = getDeviceConfigDoman();
                deviceConfigDoman.setMusicOnoff(onOff ? 1 : 0);
                deviceConfigDoman.setUpload(0);
                deviceConfigDoman.setUpdateTime(DateUtils.currentDateTimeNow());
                insertOrReplace(deviceConfigDoman);
                if (callback == null) return;
                callback.success(o);
            }

            @Override
            public void error(AGException e) {
                if (callback == null) return;
                callback.error(e);
            }
        });
    }

    /**
     * Stores sport settings locally only; a null setting is ignored. No device command is sent.
     */
    public void setSportVoiceSet(SportSetting setting) {
        if (setting != null) {
            DeviceConfigDomain domain = getDeviceConfigDoman();
            domain.setSportSetting(JsonUtils.toJson2(setting));
            domain.setUpload(0);
            domain.setUpdateTime(DateUtils.currentDateTimeNow());
            insertOrReplace(domain);
        }
    }

    /**
     * Reads the flag written by setMusicOnoff; only 1 counts as on.
     */
    public boolean getMusicOnoff() {
        DeviceConfigDomain deviceConfigDoman = getDeviceConfigDoman();
        return deviceConfigDoman.getMusicOnoff() == 1;
    }


    /**
     * Relies on getDoNotDisturb to supply an object even when nothing usable is stored.
     */
    public boolean getDisturbOnoff() {
        DoNotDisturb donotdisturb = getDoNotDisturb();
        return donotdisturb.getOnOFf();
    }

    /**
     * The SOS switch lives in shared preferences under SOS_CALL_ON_OFF, defaulting to false, not
     * in the config row.
     */
    public boolean getSosOnoff() {
        return (Boolean) SpUtils.getValue("SOS_CALL_ON_OFF", Boolean.valueOf(false));
    }

    /**
     * 设置
     */
    public void setDisturbMode(final DoNotDisturb donotdisturb, final BaseCallback callback) {
        // The do-not-disturb object is serialized as passed in and stored only after the device
        // accepts it.
        baseADDevice.sendDisturbMode(donotdisturb, new BaseCallback() {
            @Override
            public void success(Object o) {
                DeviceConfigDomain deviceConfigDoman = getDeviceConfigDoman();

                deviceConfigDoman.setDoNotDisturb(gson.toJson(donotdisturb));
                deviceConfigDoman.setUpload(0);
                deviceConfigDoman.setUpdateTime(DateUtils.currentDateTimeNow());
                insertOrReplace(deviceConfigDoman);
                if (callback == null) return;
                callback.success(o);
            }

            @Override
            public void error(AGException e) {
                if (callback == null) return;
                callback.error(e);
            }
        });
    }


    /**
     * Two fallbacks differ: unparsable JSON gives a new DoNotDisturb explicitly switched off,
     * while a missing column gives the factory default.
     */
    public DoNotDisturb getDoNotDisturb() {
        DeviceConfigDomain deviceConfigDoman = getDeviceConfigDoman();
        DoNotDisturb doNotDisturb = null;
        try {
            doNotDisturb = gson.fromJson(deviceConfigDoman.getDoNotDisturb(), DoNotDisturb.class);
        } catch (Exception e) {
            e.printStackTrace();
            doNotDisturb = new DoNotDisturb();
            doNotDisturb.setOnOFf(false);
        }
        if (doNotDisturb == null) {
            doNotDisturb = DeviceConfigDomainFactory.getDefaultDoNotDisturb();
        }
        return doNotDisturb;
    }

    /**
     * 设置表盘
     */
    public void setWatchDial(final int dialIndex, final BaseCallback callback) {
        // The dial index is mapped to a device command id for sending, but the plain index is what
        // gets stored and what getWatchDialIndex returns.
        final WatchDial watchdial = new WatchDial();
        watchdial.dial_id = DeviceConfigUtil.getWatchDialCmd(dialIndex);
        baseADDevice.setWatchDial(watchdial, new BaseCallback() {
            @Override
            public void success(Object o) {
                DeviceConfigDomain deviceConfigDoman = getDeviceConfigDoman();
                deviceConfigDoman.setWatchDial(dialIndex);
                deviceConfigDoman.setUpload(0);
                deviceConfigDoman.setUpdateTime(DateUtils.currentDateTimeNow());
                insertOrReplace(deviceConfigDoman);
                if (callback == null) return;
                callback.success(o);
            }

            @Override
            public void error(AGException e) {
                if (callback == null) return;
                callback.error(e);
            }
        });
    }

    /**
     * Passes straight to the device with no local bookkeeping.
     */
    public void reStartDevice(BaseCallback callback) {
        baseADDevice.reStartDevice(callback);
    }


    /**
     * Requires a Bluetooth connection: when disconnected, checkConfig reports the error and
     * nothing is saved. When the call reminder is off, callDelay is forced to 3 before saving.
     * Nothing is sent to the device here; the settings are saved locally and AssistService is
     * started.
     */
    public void setNoticeDomain(NoticeDomain domain, BaseCallback callback) {
        if (checkConfig(callback)) return;
        BusImpl.getInstance().startServiceClass(AssistService.class);
        DeviceConfigDomain deviceConfigDoman = getDeviceConfigDoman();
        if (!domain.isCallonOff())
            domain.callDelay = 3;

        deviceConfigDoman.setNoticeOnOff(gson.toJson(domain));
        deviceConfigDoman.setUpload(0);
        deviceConfigDoman.setUpdateTime(DateUtils.currentDateTimeNow());
        insertOrReplace(deviceConfigDoman);
        if (callback != null) {
            callback.success(true);
        }
    }

    /**
     * Returns true when the caller must stop. In that case it has already sent the callback an
     * error with code -1.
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
     * A missing or unparsable value falls back to the factory default notice settings.
     */
    public NoticeDomain getNoticeDomain() {
        DeviceConfigDomain deviceConfigDoman = getDeviceConfigDoman();
        NoticeDomain doNotDisturb = null;
        try {
            doNotDisturb = gson.fromJson(deviceConfigDoman.getNoticeOnOff(), NoticeDomain.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (doNotDisturb == null) {
            doNotDisturb = DeviceConfigDomainFactory.getDefaultNotice();
        }
        return doNotDisturb;
    }

    /**
     * Each of these small getters re-reads and re-parses the row, so successive calls see the
     * latest saved state.
     */
    public boolean getNoticeOnOff() {
        return getNoticeDomain().isOnOff();
    }

    public boolean getCallReminderOnOff() {
        return getNoticeDomain().isCallonOff();
    }

    public int getNoticeCallDelay() {
        return getNoticeDomain().getCallDelay();
    }


    /**
     * Returns the plain dial index stored by setWatchDial, not the device command id.
     */
    public int getWatchDialIndex() {
        DeviceConfigDomain deviceConfigDoman = getDeviceConfigDoman();
        return deviceConfigDoman.getWatchDial();
    }

    public int getDisplayMode() {
        DeviceConfigDomain domain = getDeviceConfigDoman();
        return domain.getDisplayMode();
    }


    /**
     * The mode value is sent as given and stored only after the device confirms it.
     */
    public void setDisplayMode(final int model, final BaseCallback callback) {
        baseADDevice.setDispalyMode(model, new BaseCallback() {
            @Override
            public void success(Object o) {
                DeviceConfigDomain deviceConfigDoman = getDeviceConfigDoman();
                deviceConfigDoman.setDisplayMode(model);
                deviceConfigDoman.setUpload(0);
                deviceConfigDoman.setUpdateTime(DateUtils.currentDateTimeNow());
                insertOrReplace(deviceConfigDoman);
                if (callback == null) return;
                callback.success(o);
            }

            @Override
            public void error(AGException e) {
                if (callback == null) return;
                callback.error(e);
            }
        });
    }

    /**
     * Reads the same alarm column as getDonghaAlarm but parses it as plain Alarm objects and does
     * not check for expired one-shot alarms.
     */
    public List<Alarm> getAlarm() {
        DeviceConfigDomain deviceConfigDoman = getDeviceConfigDoman();
        String alarm = deviceConfigDoman.getAlarm();
        List<Alarm> alarmList = null;
        try {
            alarmList = gson.fromJson(alarm, new TypeToken<List<Alarm>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            alarmList = new ArrayList<>();
        }
        if (alarmList == null) {
            alarmList = new ArrayList<>();
        }
        return alarmList;
    }

    /**
     * Parses the stored alarms and passes them through checkOutAlarmList, so reading can switch
     * off expired alarms and save the change.
     */
    public List<DongHaAlarm> getDonghaAlarm() {
        DeviceConfigDomain deviceConfigDoman = getDeviceConfigDoman();
        String alarm = deviceConfigDoman.getAlarm();
        List<DongHaAlarm> alarmList = null;
        try {
            alarmList = gson.fromJson(alarm, new TypeToken<List<DongHaAlarm>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            alarmList = new ArrayList<>();
        }
        if (alarmList == null) {
            alarmList = new ArrayList<>();
        }

        // An empty or unparsable column reaches here as an empty list, which checkOutAlarmList
        // returns unchanged without saving.
        return checkOutAlarmList(alarmList);
    }

    /**
     * 检查所有闹钟表是否过时
     * 过时就关掉
     */
    public List<DongHaAlarm> checkOutAlarmList(List<DongHaAlarm> oldAlarmList) {
        // Builds a new list in the same order holding the same alarm objects. An alarm counts as
        // one-shot when no weekday is set; if its date and time are past and it is still on, it is
        // switched off. Repeating alarms are never changed. The list is written back and uploaded
        // only if at least one alarm was switched off.
        List<DongHaAlarm> newAlarmList = new ArrayList<>();
        boolean haschanged = false;
        for (int i = 0; i < oldAlarmList.size(); i++) {
            DongHaAlarm dongHaAlarm = oldAlarmList.get(i);
            boolean[] weeks = dongHaAlarm.getWeekRepeat();
            // An alarm whose weekRepeat array is empty also keeps this as true and is treated as
            // one-shot.
            boolean ais = true;
            for (boolean b : weeks) {
                if (b) {
                    ais = false;
                    break;
                }
            }
            if (ais) {
                //如果是一次性闹钟
                if (isOuted(dongHaAlarm)) {
                    // Only alarms still on count as changes, so reading an already expired and
                    // already off alarm causes no save.
                    if (dongHaAlarm.getOn_off()) {
                        dongHaAlarm.setOn_off(false);
                        haschanged = true;
                    }
                }
            }
            newAlarmList.add(dongHaAlarm);
        }

        //如果过时了，将这个状态同步到数据库，并提交服务器
        if (haschanged) {
            DeviceConfigDomain deviceConfigDoman = getDeviceConfigDoman();
            deviceConfigDoman.setAlarm(JsonUtils.toJson2(newAlarmList));
            deviceConfigDoman.setUpload(0);
            deviceConfigDoman.setUpdateTime(DateUtils.currentDateTimeNow());
            insertOrReplace(deviceConfigDoman);
        }


        return newAlarmList;
    }

    /**
     * True when the alarm's year, month, day, hour and minute are already past, as judged by
     * DateUtils.isPastDateTime.
     */
    public static boolean isOuted(DongHaAlarm dongHaAlarm) {
        return DateUtils.isPastDateTime(dongHaAlarm.getYear(), dongHaAlarm.getMonth(), dongHaAlarm.getDay(), dongHaAlarm.getAlarmHour(), dongHaAlarm.getAlarmMinute());
    }


    /**
     * The stored function flag ex_main3_menstruation selects the protocol: an ordered sort list
     * when set, otherwise the quick sport-mode bit set.
     */
    public void setSportType(SportTypeDomain domain, BaseCallback callback) {
        if (ProtocolUtils.getInstance().getFunctionInfosByDb().ex_main3_menstruation) {
            setSportModeSort(sportTypeSortDomainToSportModeSort(domain), domain, callback);
        } else {
            setSportType(true, domain, callback);
        }
    }

    /**
     * Copies the flags one by one from the selection into the quick-mode structure; no flag is
     * derived or renamed.
     */
    public static QuickSportMode SportTypeDomainToQuickSportMode(SportTypeDomain domain) {
        QuickSportMode mode = new QuickSportMode();
        mode.sport_type0_walk = domain.walk;
        mode.sport_type0_run = domain.run;
        mode.sport_type0_by_bike = domain.by_bike;
        mode.sport_type0_on_foot = domain.on_foot;
        mode.sport_type0_swim = domain.swim;
        mode.sport_type0_mountain_climbing = domain.mountain_climbing;
        mode.sport_type0_badminton = domain.badminton;
        mode.sport_type0_other = domain.other;
        mode.sport_type1_fitness = domain.fitness;
        mode.sport_type1_spinning = domain.spinning;
        mode.sport_type1_ellipsoid = domain.ellipsoid;
        mode.sport_type1_treadmill = domain.treadmill;
        mode.sport_type1_sit_up = domain.sit_up;
        mode.sport_type1_push_up = domain.push_up;
        mode.sport_type1_dumbbell = domain.dumbbell;
        mode.sport_type1_weightlifting = domain.weightlifting;
        mode.sport_type2_bodybuilding_exercise = domain.bodybuilding_exercise;
        mode.sport_type2_yoga = domain.yoga;
        mode.sport_type2_rope_skipping = domain.rope_skipping;
        mode.sport_type2_table_tennis = domain.table_tennis;
        mode.sport_type2_basketball = domain.basketball;
        mode.sport_type2_footballl = domain.footballl;
        mode.sport_type2_volleyball = domain.volleyball;
        mode.sport_type2_tennis = domain.tennis;
        mode.sport_type3_golf = domain.golf;
        mode.sport_type3_baseball = domain.baseball;
        mode.sport_type3_skiing = domain.skiing;
        mode.sport_type3_roller_skating = domain.roller_skating;
        mode.sport_type3_dance = domain.dance;
        return mode;
    }

    /**
     * Produces the enabled sports in a fixed order — run, cycling, walk, fitness, treadmill,
     * climb, on foot, spinning, yoga, dance — numbered from 1 with no gaps. For example, run and
     * yoga alone give run index 1 and yoga index 2. Other flags in the selection, such as swim,
     * are left out.
     */
    public static SportModeSort sportTypeSortDomainToSportModeSort(SportTypeDomain domain) {
        HashMap<Integer, SportModeSort.SportModeSortItem> map = new HashMap<>();
        int index = 0;

        if (domain.run) {
            SportModeSort.SportModeSortItem item = new SportModeSort.SportModeSortItem();
            item.index = ++index;
            item.type = Constants.SPORT_TYPE_RUN;
            map.put(item.index, item);
        }
        if (domain.by_bike) {
            SportModeSort.SportModeSortItem item = new SportModeSort.SportModeSortItem();
            item.index = ++index;
            item.type = Constants.SPORT_TYPE_CYCLING;
            map.put(item.index, item);
        }
        if (domain.walk) {
            SportModeSort.SportModeSortItem item = new SportModeSort.SportModeSortItem();
            item.index = ++index;
            item.type = Constants.SPORT_TYPE_WALK;
            map.put(item.index, item);
        }
        if (domain.fitness) {
            SportModeSort.SportModeSortItem item = new SportModeSort.SportModeSortItem();
            item.index = ++index;
            item.type = Constants.SPORT_TYPE_FITNESS;
            map.put(item.index, item);
        }
        if (domain.treadmill) {
            SportModeSort.SportModeSortItem item = new SportModeSort.SportModeSortItem();
            item.index = ++index;
            item.type = Constants.SPORT_TYPE_TREADMILL;
            map.put(item.index, item);
        }
        if (domain.mountain_climbing) {
            SportModeSort.SportModeSortItem item = new SportModeSort.SportModeSortItem();
            item.index = ++index;
            item.type = Constants.SPORT_TYPE_CLIMB;
            map.put(item.index, item);
        }
        if (domain.on_foot) {
            SportModeSort.SportModeSortItem item = new SportModeSort.SportModeSortItem();
            item.index = ++index;
            item.type = Constants.SPORT_TYPE_ONFOOT;
            map.put(item.index, item);
        }
        if (domain.spinning) {
            SportModeSort.SportModeSortItem item = new SportModeSort.SportModeSortItem();
            item.index = ++index;
            item.type = Constants.SPORT_TYPE_DYNAMIC;
            map.put(item.index, item);
        }
        if (domain.yoga) {
            SportModeSort.SportModeSortItem item = new SportModeSort.SportModeSortItem();
            item.index = ++index;
            item.type = Constants.SPORT_TYPE_YOGA;
            map.put(item.index, item);
        }
        if (domain.dance) {
            SportModeSort.SportModeSortItem item = new SportModeSort.SportModeSortItem();
            item.index = ++index;
            item.type = Constants.SPORT_TYPE_DANCING;
            map.put(item.index, item);
        }

        // HashMap does not keep insertion order, so the integer keys are sorted to put the items
        // into the array by index.
        Object[] keys = map.keySet().toArray();

        Arrays.sort(keys);

        SportModeSort sportModeSort = new SportModeSort();
        sportModeSort.items = new SportModeSort.SportModeSortItem[keys.length];

        for (int i = 0; i < keys.length; i++) {
            sportModeSort.items[i] = map.get(keys[i]);
        }
        return sportModeSort;
    }


    /**
     * With setToDevice false the selection is only saved locally and success(true) is reported.
     * Otherwise it is saved only after the device accepts the quick-mode command.
     */
    public void setSportType(final boolean setToDevice, final SportTypeDomain sportModeSelectBool, final BaseCallback callback) {
        final QuickSportMode quickSportMode = SportTypeDomainToQuickSportMode(sportModeSelectBool);
        if (setToDevice) {
            baseADDevice.setSportMode(quickSportMode, new BaseCallback() {
                @Override
                public void success(Object o) {
                    DeviceConfigDomain deviceConfigDoman = getDeviceConfigDoman();
                    deviceConfigDoman.setSportModeSelectBool(gson.toJson(sportModeSelectBool));
                    deviceConfigDoman.setUpload(0);
                    deviceConfigDoman.setUpdateTime(DateUtils.currentDateTimeNow());
                    insertOrReplace(deviceConfigDoman);
                    if (callback == null) return;
                    callback.success(o);
                }

                @Override
                public void error(AGException e) {
                    if (callback == null) return;
                    callback.error(e);
                }
            });
        } else {
            DeviceConfigDomain deviceConfigDoman = getDeviceConfigDoman();
            deviceConfigDoman.setSportModeSelectBool(gson.toJson(sportModeSelectBool));
            deviceConfigDoman.setUpload(0);
            deviceConfigDoman.setUpdateTime(DateUtils.currentDateTimeNow());
            insertOrReplace(deviceConfigDoman);
            if (callback == null) return;
            callback.success(true);
        }
    }

    /**
     * Sends the ordered list to the device but stores the original flag selection, so getSportType
     * reads the flags back rather than the order.
     */
    private void setSportModeSort(final SportModeSort sportModeSort, final SportTypeDomain sportModeSelectBool, final BaseCallback callback) {

        SportTypeDomainToQuickSportMode(sportModeSelectBool);

        baseADDevice.setSportModeSort(sportModeSort, new BaseCallback() {
            @Override
            public void success(Object o) {
                DeviceConfigDomain deviceConfigDoman = getDeviceConfigDoman();
                deviceConfigDoman.setSportModeSelectBool(gson.toJson(sportModeSelectBool));
                deviceConfigDoman.setUpload(0);
                deviceConfigDoman.setUpdateTime(DateUtils.currentDateTimeNow());
                insertOrReplace(deviceConfigDoman);
                if (callback == null) return;
                callback.success(o);
            }

            @Override
            public void error(AGException e) {
                if (callback == null) return;
                callback.error(e);
            }
        });
    }

    /**
     * Returns the stored selection, or the factory default when nothing is stored or parsing
     * fails.
     */
    public SportTypeDomain getSportType(String deviceName) {
        DeviceConfigDomain deviceConfigDoman = getDeviceConfigDoman();
        SportTypeDomain sportTypeSelct = null;
        try {
            sportTypeSelct = gson.fromJson(deviceConfigDoman.getSportModeSelectBool(), SportTypeDomain.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (sportTypeSelct == null) {
            sportTypeSelct = DeviceConfigDomainFactory.getDefaultSportTypeSelect();
        }
        return sportTypeSelct;
    }

    /**
     * Counts only the fourteen flags listed here; other selections such as swim or golf do not add
     * to the count.
     */
    public int getSportTypeCount() {
        SportTypeDomain sportType = getSportType(DatabaseManager.getInstance().getDeviceDomain().getName());
        int count = 0;
        if (sportType.mountain_climbing) count++;
        if (sportType.badminton) count++;
        if (sportType.spinning) count++;
        if (sportType.treadmill) count++;
        if (sportType.by_bike) count++;
        if (sportType.basketball) count++;
        if (sportType.footballl) count++;
        if (sportType.tennis) count++;
        if (sportType.dance) count++;
        if (sportType.run) count++;
        if (sportType.walk) count++;
        if (sportType.fitness) count++;
        if (sportType.yoga) count++;
        if (sportType.on_foot) count++;
        return count;
    }


    /**
     * On success, the week start day is also copied into shared preferences under
     * FIRST_DAY_OF_WEEK before the units are saved in the row.
     */
    public void setUnit(final Units unit, final BaseCallback callback) {

        baseADDevice.setUnits(unit, true, new BaseCallback() {
            @Override
            public void success(Object o) {
                SpUtils.putValue("FIRST_DAY_OF_WEEK", Integer.valueOf(unit.weekStartDate));
                DeviceConfigDomain deviceConfigDoman = getDeviceConfigDoman();
                deviceConfigDoman.setUnits(gson.toJson(unit));
                deviceConfigDoman.setUpload(0);
                deviceConfigDoman.setUpdateTime(DateUtils.currentDateTimeNow());
                insertOrReplace(deviceConfigDoman);
                if (callback == null) return;
                callback.success(o);
            }

            @Override
            public void error(AGException e) {
                if (callback == null) return;
                callback.error(e);
            }
        });
    }


    /**
     * Starts from the stored units so only language changes, to 1 for Chinese and 2 otherwise, and
     * saves the whole units object after the device accepts it.
     */
    public void setLanguage(boolean isZh, final BaseCallback callback) {
        final Units unit = getUnits();
        if (isZh) {
            unit.language = 1;
        } else {
            unit.language = 2;
        }
        baseADDevice.setUnits(unit, true, new BaseCallback() {
            @Override
            public void success(Object o) {
                DeviceConfigDomain deviceConfigDoman = getDeviceConfigDoman();
                deviceConfigDoman.setUnits(gson.toJson(unit));
                deviceConfigDoman.setUpload(0);
                deviceConfigDoman.setUpdateTime(DateUtils.currentDateTimeNow());
                insertOrReplace(deviceConfigDoman);
                if (callback == null) return;
                callback.success(o);
            }

            @Override
            public void error(AGException e) {
                if (callback == null) return;
                callback.error(e);
            }
        });
    }

    /**
     * Takes the phone's clock format (1 for 24-hour, 2 otherwise, the same mapping as
     * setTimeModle) into default units. It saves them before sending, so the row is updated even
     * if the device never confirms. The callback is registered with BLEManager before setUnit, so
     * the device's result can reach it.
     */
    public void setUnitsFlowSystem(Context context, BaseCallback callback) {
        Units unit = DeviceConfigDomainFactory.getDefaultUnit(TimeUtils.is24HourFormat(context) ? 1 : 2);
        DeviceConfigDomain deviceConfigDoman = getDeviceConfigDoman();
        deviceConfigDoman.setUnits(gson.toJson(unit));
        deviceConfigDoman.setUpload(0);
        deviceConfigDoman.setUpdateTime(DateUtils.currentDateTimeNow());
        insertOrReplace(deviceConfigDoman);
        BLEManager.registerSettingCallBack(new MyICallBack(callback));
        BLEManager.setUnit(unit);
    }

    /**
     * Changes only timeMode on the stored units, 1 for 24-hour and 2 for 12-hour, and saves after
     * the device accepts.
     */
    public void setTimeModle(boolean is24, final BaseCallback callback) {
        final Units unit = getUnits();
        if (is24) {
            unit.timeMode = 1;
        } else {
            unit.timeMode = 2;
        }
        baseADDevice.setUnits(unit, true, new BaseCallback() {
            @Override
            public void success(Object o) {
                DeviceConfigDomain deviceConfigDoman = getDeviceConfigDoman();
                deviceConfigDoman.setUnits(gson.toJson(unit));
                deviceConfigDoman.setUpload(0);
                deviceConfigDoman.setUpdateTime(DateUtils.currentDateTimeNow());
                insertOrReplace(deviceConfigDoman);
                if (callback == null) return;
                callback.success(o);
            }

            @Override
            public void error(AGException e) {
                if (callback == null) return;
                callback.error(e);
            }
        });
    }

    /**
     * Hands the units to BLEManager as pending and saves them locally at once, resetting the
     * upload flag but leaving the update time unchanged.
     */
    public void setUnitPending(Units unit) {
        BLEManager.setUnitPending(unit);
        DeviceConfigDomain deviceConfigDoman = getDeviceConfigDoman();
        deviceConfigDoman.setUnits(gson.toJson(unit));
        deviceConfigDoman.setUpload(0);
        insertOrReplace(deviceConfigDoman);
    }

    /**
     * The device gets only the mode; the stored info also records fixed delays of 2. The callback
     * is used without a null check, so callers must pass one.
     */
    public void setAntilost(final int onOFf, final BaseCallback callback) {
        final AntilostInfos infos = new AntilostInfos();
        infos.setMode(onOFf);
        infos.setAnti_disconnect_delay(2);
        infos.setAnti_delay(2);
        baseADDevice.setAntilost(onOFf, new BaseCallback() {
            @Override
            public void success(Object o) {
                DeviceConfigDomain deviceConfigDoman = getDeviceConfigDoman();
                deviceConfigDoman.setAntilostInfo(gson.toJson(infos));
                deviceConfigDoman.setUpload(0);
                deviceConfigDoman.setUpdateTime(DateUtils.currentDateTimeNow());
                insertOrReplace(deviceConfigDoman);
                callback.success(o);
            }

            @Override
            public void error(AGException e) {
                callback.error(e);
            }
        });
    }

    /**
     * Reads back the mode saved by setAntilost. Only mode 1 counts as on; a missing or unparsable
     * value uses a new AntilostInfos and its default mode.
     */
    public boolean getAntilostonOff() {
        DeviceConfigDomain deviceConfigDoman = getDeviceConfigDoman();
        AntilostInfos infos = null;
        try {
            infos = gson.fromJson(deviceConfigDoman.getAntilostInfo(), AntilostInfos.class);
        } catch (Exception e) {
            infos = new AntilostInfos();
        }
        if (infos == null) {
            infos = new AntilostInfos();
        }
        return infos.getMode() == 1;
    }

    /**
     * As in setAntilost, the callback is called without a null check, so a non-null callback is
     * required.
     */
    public void setFindPhone(final boolean onOff, final BaseCallback callback) {
        baseADDevice.setFindPhone(onOff, new BaseCallback() {
            @Override
            public void success(Object o) {
                DeviceConfigDomain deviceConfigDoman = getDeviceConfigDoman();
                deviceConfigDoman.setFindPhoneOnOff(onOff ? 1 : 0);
                deviceConfigDoman.setUpload(0);
                deviceConfigDoman.setUpdateTime(DateUtils.currentDateTimeNow());
                insertOrReplace(deviceConfigDoman);
                callback.success(o);
            }

            @Override
            public void error(AGException e) {
                callback.error(e);
            }
        });
    }

    /**
     * Only the stored value 1 counts as on.
     */
    public boolean getFindPhoneOff() {
        DeviceConfigDomain deviceConfigDoman = getDeviceConfigDoman();
        return deviceConfigDoman.getFindPhoneOnOff() == 1;
    }

    /**
     * Takes the week start from the units held by DatabaseManager, not from the shared-preference
     * copy written by setUnit.
     */
    public int getFirstDayOfWeek() {
        return getUnits().weekStartDate;
    }


    /**
     * Wraps a BaseCallback in the SettingCallback type that BLEManager.registerSettingCallBack
     * takes; all behaviour comes from the superclass.
     */
    private static class MyICallBack extends SettingCallback {
        public MyICallBack(BaseCallback callback) {
            super(callback);
        }
    }


    /**
     * Units come from DatabaseManager rather than being parsed here, so setters that start from
     * getUnits change that object and then send and store it.
     */
    public Units getUnits() {
        return DatabaseManager.getInstance().getUnits();
    }

    /**
     * Runs the sync on a background task: it obtains SynDataPresenterCard from the bus by class
     * name and asks it to push the device config to the server. The result and the single
     * empty-string parameter are ignored, and nothing runs after completion.
     */
    private void uploadDataToServer() {
        new AsyncTaskHelper().setCallback(new AsyncTaskHelper.TaskCallback() {
            @Override
            public Object doInBackground(String... params) {
                SynDataPresenterCard synDataPresenterCard = (SynDataPresenterCard) BusImpl.getInstance().createPresenter(SynDataPresenterCard.class.getName());
                synDataPresenterCard.synDeviceConfigToServer();
                return null;
            }

            @Override
            public void onPostExecute(Object o) {

            }
        }).execute(new String[]{""});
    }


}
