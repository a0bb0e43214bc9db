package com.garmevio.odmframework.domain;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.dao.DatabaseManager;
import com.google.gson.Gson;
import com.solmeza.multi.config.Constants;
import com.solmeza.multi.nativedatabase.DoNotDisturb;
import com.vallelia.ble.protocol.model.HeartRateInterval;
import com.vallelia.ble.protocol.model.LongSit;
import com.vallelia.ble.protocol.model.UpHandGesture;
import com.vallelia.ble.protocol.model.Units;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

/**
 * Default band settings, used when a user has no stored setting yet or the stored JSON is unusable.
 * height and gender are set from the user's profile when it is loaded; the default stride follows
 * them.
 */
public class DeviceConfigDomainFactory {

    /** Body height in cm of the current user. */
    public static float height = 175;
    /** 0 for male, 1 for female. */
    public static int gender = Constants.MALE;

    /**
     * A config for the current user holding the default of every setting group.
     */
    public static DeviceConfigDomain getDefaultDeviceConfig() {
        Gson gson = new Gson();
        DeviceConfigDomain config = new DeviceConfigDomain();
        config.setUserId(BusImpl.getInstance().getCurrentUserId());
        config.setDoNotDisturb(gson.toJson(getDefaultDoNotDisturb()));
        config.setHeartRateInterval(gson.toJson(getDefaultHearRateInterval()));
        config.setLongSit(gson.toJson(getDefaultLongSit()));
        config.setNoticeOnOff(gson.toJson(getDefaultNotice()));
        config.setSportModeSelectBool(gson.toJson(getDefaultSportTypeSelect()));
        config.setUpHandGestrue(gson.toJson(getDefaultUpHandGesture()));
        config.setUpload(0);
        return config;
    }

    /** Do not disturb switched off, 22:00 to 07:00. */
    public static DoNotDisturb getDefaultDoNotDisturb() {
        DoNotDisturb doNotDisturb = new DoNotDisturb();
        doNotDisturb.setOnOFf(false);
        doNotDisturb.setStartHour(22);
        doNotDisturb.setStartMinute(0);
        doNotDisturb.setEndHour(7);
        doNotDisturb.setEndMinute(0);
        return doNotDisturb;
    }

    /**
     * Zones from the maximum heart rate 220 - age, with the factors the settings screen uses. Age
     * comes from the stored birth year; without one it is taken as 30.
     */
    public static HeartRateInterval getDefaultHearRateInterval() {
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        int birthYear = DatabaseManager.getInstance().getUserInfo().getYear();
        int age = birthYear > 0 && birthYear < thisYear ? thisYear - birthYear : 30;
        int maxHeartRate = 220 - age;
        HeartRateInterval interval = new HeartRateInterval();
        interval.setLimintThreshold((int) Math.floor(maxHeartRate * 0.85f));
        interval.setAnaerobicThreshold((int) Math.floor(maxHeartRate * 0.75f));
        interval.setAerobicThreshold((int) Math.floor(maxHeartRate * 0.6f));
        interval.setBurnFatThreshold((int) Math.floor(maxHeartRate * 0.5f));
        interval.setWarmUpThreshold((int) Math.floor(maxHeartRate * 0.1f));
        interval.setUserMaxHR(maxHeartRate);
        return interval;
    }

    /** Long-sit reminder switched off: every 60 minutes from 09:00 to 18:00 on all days. */
    public static LongSit getDefaultLongSit() {
        LongSit longSit = new LongSit();
        longSit.setOnOff(false);
        longSit.setInterval(60);
        longSit.setStartHour(9);
        longSit.setStartMinute(0);
        longSit.setEndHour(18);
        longSit.setEndMinute(0);
        boolean[] weeks = new boolean[7];
        Arrays.fill(weeks, true);
        longSit.setWeeks(weeks);
        return longSit;
    }

    /** Reminders on for calls (after 3 seconds) and text messages, off for the apps. */
    public static NoticeDomain getDefaultNotice() {
        NoticeDomain notice = new NoticeDomain();
        notice.setOnOff(true);
        notice.setCallonOff(true);
        notice.setCallDelay(3);
        notice.setMsgonOff(true);
        return notice;
    }

    /** The four sport modes the band lists first: run, cycling, walking and fitness. */
    public static SportTypeDomain getDefaultSportTypeSelect() {
        SportTypeDomain sportType = new SportTypeDomain();
        sportType.setRun(true);
        sportType.setBy_bike(true);
        sportType.setWalk(true);
        sportType.setFitness(true);
        return sportType;
    }

    /**
     * Units for the phone's locale: metric, Celsius, Chinese and weeks from Sunday in China,
     * imperial, Fahrenheit, English and weeks from Monday elsewhere. The stride follows height and
     * gender.
     *
     * @param timeMode {@link Constants#TIME_MODE_24} or {@link Constants#TIME_MODE_12}
     */
    public static Units getDefaultUnit(int timeMode) {
        boolean isChina = Locale.getDefault().getCountry().equalsIgnoreCase("cn");
        Units units = new Units();
        units.timeMode = timeMode;
        units.language = isChina ? Constants.LANGUAGE_ZH : Constants.LANGUAGE_EN;
        units.temp = isChina ? Constants.TEMP_C : Constants.TEMP_F;
        units.dist = isChina ? Constants.METRIC : Constants.BRITISH;
        units.weight = isChina ? Constants.METRIC : Constants.BRITISH;
        units.weekStartDate = isChina ? 0 : 1;
        units.stride = (int) (height * (gender == Constants.FEMALE ? 0.413f : 0.415f));
        return units;
    }

    /** Raise-to-wake switched on, screen lit for 5 seconds, all day. */
    public static UpHandGesture getDefaultUpHandGesture() {
        UpHandGesture gesture = new UpHandGesture();
        gesture.onOff = 0xAA;
        gesture.showSecond = 5;
        gesture.hasTimeRange = 0;
        gesture.startHour = 0;
        gesture.startMinute = 0;
        gesture.endHour = 23;
        gesture.endMinute = 59;
        return gesture;
    }
}
