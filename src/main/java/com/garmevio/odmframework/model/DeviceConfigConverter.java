package com.garmevio.odmframework.model;

import android.text.TextUtils;

import com.garmevio.odmframework.device.bean.DongHaAlarm;
import com.garmevio.odmframework.domain.DeviceConfigDomain;
import com.garmevio.odmframework.domain.DeviceConfigDomainFactory;
import com.garmevio.odmframework.domain.NoticeDomain;
import com.garmevio.odmframework.domain.SportTypeDomain;
import com.garmevio.odmframework.model.DeviceConfigData.AlarmData;
import com.garmevio.odmframework.model.DeviceConfigData.DoNotDisturbData;
import com.garmevio.odmframework.model.DeviceConfigData.HeartRateIntervalData;
import com.garmevio.odmframework.model.DeviceConfigData.HeartRateModeData;
import com.garmevio.odmframework.model.DeviceConfigData.LongSitData;
import com.garmevio.odmframework.model.DeviceConfigData.NoticeData;
import com.garmevio.odmframework.model.DeviceConfigData.SportSettingData;
import com.garmevio.odmframework.model.DeviceConfigData.SportTypeData;
import com.garmevio.odmframework.model.DeviceConfigData.UnitsData;
import com.garmevio.odmframework.model.DeviceConfigData.UpHandGestureData;
import com.vallelia.ble.protocol.model.HeartRateInterval;
import com.vallelia.ble.protocol.model.LongSit;
import com.vallelia.ble.protocol.model.Units;
import com.vallelia.ble.protocol.model.UpHandGesture;
import com.vallelia.library.utils.JsonUtils;
import com.vallelia.library.utils.NumberUtils;
import com.solmeza.multi.jsonprotocol.HeartRateMode;
import com.solmeza.multi.nativedatabase.AntilostInfos;
import com.solmeza.multi.nativedatabase.DoNotDisturb;

import java.util.ArrayList;
import java.util.List;

public class DeviceConfigConverter {

    /**
     * Builds a DeviceConfigData from a stored domain record, and domain must be non-null because
     * its getters are called at once. Each group follows one pattern: parse the group's JSON, take
     * the sub-object the new DeviceConfigData already holds, overwrite its values only when the
     * parse gave a non-null object, then set it back. A group whose string parses to null
     * therefore keeps DeviceConfigData's own starting values.
     */
    public static DeviceConfigData toModel(DeviceConfigDomain domain) {

        DeviceConfigData deviceConfigData = new DeviceConfigData();

        int displayMode = domain.getDisplayMode();
        int findPhoneOnOff = domain.getFindPhoneOnOff();
        // The anti-lost setting is stored as JSON, and only its mode is carried over; 1 is used
        // when the parse yields null.
        AntilostInfos antilostInfo = JsonUtils.fromJson(domain.getAntilostInfo(), AntilostInfos.class);
        int antilostMode = 1;
        if (antilostInfo != null) {
            antilostMode = antilostInfo.getMode();
        }
        int musicOnOff = domain.getMusicOnoff();
        int weatherOnOff = domain.getWeatherOnOff();
        int watchDial = domain.getWatchDial();

        // The six plain int settings go in through one call, in the order display mode,
        // find-phone, anti-lost mode, music, weather, dial, which setBaseConfig's parameters must
        // match.
        deviceConfigData.setBaseConfig(displayMode,findPhoneOnOff,antilostMode,musicOnOff,weatherOnOff,watchDial);

        int sosOnOff = domain.getSosOnOff();
        deviceConfigData.setSosOnOff(sosOnOff);

        DoNotDisturb doNotDisturb = JsonUtils.fromJson(domain.getDoNotDisturb(), DoNotDisturb.class);
        DoNotDisturbData doNotDisturbData = deviceConfigData.getDoNotDisturbData();
        if (doNotDisturb != null) {
            // The stored boolean becomes 1 or 0, the int form every switch in DeviceConfigData
            // uses here.
            int onOff = doNotDisturb.getOnOFf() ? 1 : 0;
            int startHour = doNotDisturb.startHour;
            int endHour = doNotDisturb.getEndHour();
            int startMinute = doNotDisturb.getStartMinute();
            int endMinute = doNotDisturb.getEndMinute();
            // This setValues takes start hour, end hour, start minute, end minute.
            // HeartRateModeData below takes start hour, start minute, end hour, end minute
            // instead, so keep each call's own argument order when editing.
            doNotDisturbData.setValues(onOff,startHour,endHour,startMinute,endMinute);
        }
        deviceConfigData.setDoNotDisturbData(doNotDisturbData);

        // The zone thresholds and the user's maximum heart rate are copied as plain ints, with no
        // check of their order or range.
        HeartRateInterval heartRateInterval = JsonUtils.fromJson(domain.getHeartRateInterval(), HeartRateInterval.class);
        HeartRateIntervalData heartRateIntervalData = deviceConfigData.getHeartRateIntervalData();
        if (heartRateInterval != null) {
            int warmUpThreshold = heartRateInterval.getWarmUpThreshold();
            int burnFatThreshold = heartRateInterval.getBurnFatThreshold();
            int aerobicThreshold = heartRateInterval.getAerobicThreshold();
            int anaerobicThreshold = heartRateInterval.getAnaerobicThreshold();
            int limintThreshold = heartRateInterval.getLimintThreshold();
            int userMaxHr = heartRateInterval.getUserMaxHR();
            heartRateIntervalData.setValues(warmUpThreshold,burnFatThreshold,aerobicThreshold,anaerobicThreshold,limintThreshold,userMaxHr);
        }
        deviceConfigData.setHeartRateIntervalData(heartRateIntervalData);

        HeartRateMode heartRateMode = JsonUtils.fromJson(domain.getHeartRateMode(), HeartRateMode.class);
        HeartRateModeData heartRateModeData = deviceConfigData.getHeartRateModeData();
        if (heartRateMode != null) {
            int mode = heartRateMode.mode == HeartRateMode.AUTO_MODE ? 1 : 0;
            int startHour = heartRateMode.startHour;
            int startMinute = heartRateMode.startMinute;
            int endHour = heartRateMode.endHour;
            int endMinute = heartRateMode.endMinute;
            int hasTimeRange = heartRateMode.hasTimeRange;
            heartRateModeData.setValues(mode,startHour,startMinute,endHour,endMinute,hasTimeRange);
        }
        deviceConfigData.setHeartRateModeData(heartRateModeData);

        // Long-sit reminder: a switch, a time window, an interval and one flag per weekday, all
        // copied only when the JSON parsed.
        LongSit longSit = JsonUtils.fromJson(domain.getLongSit(), LongSit.class);
        LongSitData longSitData = deviceConfigData.getLongSitData();
        if (longSit != null) {
            int onoff = longSit.isOnOff() ? 1 : 0;
            int startHour = longSit.getStartHour();
            int startMinute = longSit.getStartMinute();
            int endHour = longSit.getEndHour();
            int endMinute = longSit.getEndMinute();
            int interval = longSit.getInterval();
            boolean[] weeks = longSit.getWeeks();
            StringBuilder weekBuilder = new StringBuilder();
            for (boolean week:weeks) {
               weekBuilder.append(week ? "1" : "0");
               weekBuilder.append("-");
            }
            String weekString = weekBuilder.toString();
            // Removes the trailing dash. This requires weeks to be non-null with at least one
            // entry, because an empty array leaves an empty string and substring would get an end
            // index of -1 and throw.
            weekString = weekString.substring(0,weekString.length() -1);
            longSitData.setValues(onoff,startHour,startMinute,endHour,endMinute,interval,weekString);
        }
        deviceConfigData.setLongSitData(longSitData);

        UpHandGesture upHandGesture = JsonUtils.fromJson(domain.getUpHandGestrue(), UpHandGesture.class);
        UpHandGestureData upHandGestureData = deviceConfigData.getUpHandGestureData();
        if (upHandGesture != null) {
            int onOff = upHandGesture.onOff == 0xAA ? 1 : 0;
            int showSecond = upHandGesture.showSecond;
            int hasTimeRange = upHandGesture.hasTimeRange;
            int startHour = upHandGesture.startHour;
            int startMinute = upHandGesture.startMinute;
            int endHour = upHandGesture.endHour;
            int endMinute = upHandGesture.endMinute;
            upHandGestureData.setValues(onOff,showSecond,hasTimeRange,startHour,startMinute,endHour,endMinute);
        }
        deviceConfigData.setUpHandGestureData(upHandGestureData);

        // SportSetting is this package's own settings holder. Its boolean switch becomes 1 or 0,
        // and its other three ints are copied unchanged.
        SportSetting sportSetting = JsonUtils.fromJson(domain.getSportSetting(), SportSetting.class);
        SportSettingData sportSettingData = deviceConfigData.getSportSettingData();
        if (sportSetting != null) {
            int onOff = sportSetting.getOnOff() ? 1 : 0;
            int durationMode = sportSetting.getDurationMode();
            int pace = sportSetting.getPace();
            int unit = sportSetting.getUnit();
            sportSettingData.setValues(onOff,durationMode,pace,unit);
        }
        deviceConfigData.setSportSettingData(sportSettingData);

        // Unit codes, language and time mode are copied unchanged; none of the ints is validated
        // here.
        Units units = JsonUtils.fromJson(domain.getUnits(), Units.class);
        UnitsData unitsData = deviceConfigData.getUnitsData();
        if (units != null) {
            int weight = units.weight;
            int distance = units.dist;
            int temp = units.temp;
            int stride = units.stride;
            int language = units.language;
            int timeMode = units.timeMode;
            unitsData.setValues(weight,distance,temp,stride,language,timeMode);
            // strideRun is not part of setValues and needs its own call, so it is copied only when
            // the Units JSON parsed.
            unitsData.setStrideRun(units.strideRun);
        }
        deviceConfigData.setUnitsData(unitsData);

        NoticeDomain noticeDomain = JsonUtils.fromJson(domain.getNoticeOnOff(), NoticeDomain.class);
        NoticeData noticeData = deviceConfigData.getNoticeData();
        if (noticeDomain != null) {
            // Notification switches are split over one master switch and three grouped setters.
            // Each boolean becomes 1 or 0, passed in the exact parameter order of the setter it
            // goes to.
            noticeData.setOnOff(noticeDomain.isOnOff() ? 1 : 0);

            int phoneon = noticeDomain.isCallonOff() ? 1 : 0;
            int smson = noticeDomain.isMsgonOff() ? 1 : 0;
            int emailon = noticeDomain.isEmailonOff() ? 1 : 0;
            int wxon = noticeDomain.isWxonOff() ? 1 : 0;
            int qqon = noticeDomain.isQQonOff() ? 1 : 0;
            int weiboon = noticeDomain.isWeiboonOff() ? 1 : 0;
            noticeData.setCallOnOffs(phoneon,smson,emailon,wxon,qqon,weiboon);

            int facebookon = noticeDomain.isFacebookonOff() ? 1 : 0;
            int twitteron = noticeDomain.isTwitteronOff() ? 1 : 0;
            int whatsappon = noticeDomain.isWhatsapponOff() ? 1 : 0;
            int messengeron = noticeDomain.isMessengeronOff() ? 1 : 0;
            int instagramon = noticeDomain.isInstagramonOff() ? 1 : 0;
            int linkedinon = noticeDomain.isLinkedinonOff() ? 1 : 0;
            int calenderon = noticeDomain.isCalendaronOff() ? 1 : 0;
            noticeData.setSocialOnOffs(facebookon,twitteron,whatsappon,messengeron,instagramon,linkedinon,calenderon);

            // The first argument of setAppOnOffs is a constant 0 that reads nothing from
            // noticeDomain; the vkontakte through snapchat flags follow it in order.
            int line = 0;
            int vkontakte = noticeDomain.isvKontakteOnOff() ? 1 : 0;
            int lineon = noticeDomain.isLineOnOff() ? 1 : 0;
            int viberon = noticeDomain.isViberOnOff() ? 1 : 0;
            int kakaotalkon = noticeDomain.isKakaoTalkOnOff() ? 1 : 0;
            int skypeon = noticeDomain.isSkype() ? 1 : 0;
            int gmailon = noticeDomain.isGmailOnOff() ? 1 : 0;
            int outlookon = noticeDomain.isOutLookOnOff() ? 1 : 0;
            int snapchaton = noticeDomain.isSnapchatOnOff() ? 1 : 0;
            noticeData.setAppOnOffs(line,vkontakte,lineon,viberon,kakaotalkon,skypeon,gmailon,outlookon,snapchaton);

        }
        deviceConfigData.setNoticeData(noticeData);

        String alarmStr = domain.getAlarm();
        // Alarms are replaced only when the stored string is non-empty, since TextUtils.isEmpty is
        // true for null and "". Otherwise the result keeps whatever alarm list DeviceConfigData
        // starts with.
        if (!TextUtils.isEmpty(alarmStr)) {
            List<DongHaAlarm> donghaAlarmList = JsonUtils.parseList(alarmStr, DongHaAlarm.class);
            List<AlarmData> alarms = new ArrayList<>();
            // A parse that gives null or an empty list still ends in setAlarms with an empty list,
            // and null entries inside the list are skipped.
            if (donghaAlarmList != null && donghaAlarmList.size() != 0) {
                for (DongHaAlarm alarm:donghaAlarmList) {
                    if (alarm == null) {
                        continue;
                    }
                    // AlarmData is an inner class, so each instance is created through the
                    // DeviceConfigData that will own it.
                    AlarmData model = deviceConfigData.new AlarmData();
                    int onOff = alarm.getOn_off() ? 1 : 0;
                    int alarmId = alarm.getAlarmId();
                    int syn = alarm.isSyn() ? 1 : 0;
                    model.setFlags(onOff,alarmId,syn);

                    int alarmType = alarm.getAlarmType();
                    int alarmHour = alarm.getAlarmHour();
                    int alarmMinute = alarm.getAlarmMinute();
                    String date = alarm.getYear() + "-" + alarm.getMonth() + "-" + alarm.getDay();
                    boolean[] weekRepeat = alarm.getWeekRepeat();
                    StringBuilder stringBuilder = new StringBuilder();
                    // Same dash-joined 1/0 encoding as the long-sit weeks. weekRepeat must be
                    // non-empty, or the substring below is given an end index of -1 and throws.
                    for (boolean week:weekRepeat) {
                        stringBuilder.append(week ? "1" : "0");
                        stringBuilder.append("-");
                    }
                    String repeat = stringBuilder.toString();
                    repeat = repeat.substring(0,repeat.length() - 1);
                    model.setTimes(alarmType,alarmHour,alarmMinute,date,repeat);
                    alarms.add(model);
                }
            }
            deviceConfigData.setAlarms(alarms);
        }

        // The sport selection is stored as a JSON object of booleans. Each of the fourteen read
        // here becomes 1 or 0, passed in the order setValues expects.
        SportTypeDomain sportTypeDomain = JsonUtils.fromJson(domain.getSportModeSelectBool(), SportTypeDomain.class);
        SportTypeData sportTypeData = deviceConfigData.getSportTypeData();
        if (sportTypeDomain != null ) {
            int run = sportTypeDomain.isRun() ? 1 : 0;
            int bike = sportTypeDomain.isBy_bike() ? 1 : 0;
            int walk = sportTypeDomain.isWalk() ? 1 : 0;
            int fitness = sportTypeDomain.isFitness() ? 1 : 0;
            int treadmill = sportTypeDomain.isTreadmill() ? 1 : 0;
            int mountain = sportTypeDomain.isMountain_climbing() ? 1 : 0;
            int foot = sportTypeDomain.isOn_foot() ? 1 : 0;
            int spinning = sportTypeDomain.isSpinning() ? 1 : 0;
            int football = sportTypeDomain.isFootballl() ? 1 : 0;
            int basketball = sportTypeDomain.isBasketball() ? 1 : 0;
            int tennis = sportTypeDomain.isTennis() ? 1 : 0;
            int badminton = sportTypeDomain.isBadminton() ? 1 : 0;
            int dance = sportTypeDomain.isDance() ? 1 : 0;
            int yoga = sportTypeDomain.isYoga() ? 1 : 0;
            sportTypeData.setValues(run,bike,walk,fitness,treadmill,mountain,foot,spinning,football,basketball,tennis,badminton,dance,yoga);
        }
        deviceConfigData.setSportTypeData(sportTypeData);


        return deviceConfigData;
    }

    /**
     * Builds a DeviceConfigDomain to store, stamped with the caller's userId and updateTime. The
     * plain int settings and the anti-lost info are always written. Each other group is serialized
     * with toJson2 only when its sub-object is non-null; otherwise the new domain keeps that field
     * as DeviceConfigDomain's constructor set it. Switches are read as on only for the value 1.
     */
    public static DeviceConfigDomain toDomain(DeviceConfigData deviceConfigData,String userId,String updateTime) {

        if (deviceConfigData == null) {
            // A null input returns the factory's default config, and userId and updateTime are not
            // applied to it.
            return DeviceConfigDomainFactory.getDefaultDeviceConfig();
        }

        DeviceConfigDomain domain = new DeviceConfigDomain();
        domain.setUpdateTime(updateTime);
        domain.setUserId(userId);

        int displayMode = deviceConfigData.getDisplayMode();
        domain.setDisplayMode(displayMode);

        int sosOnOff = deviceConfigData.getSosOnOff();
        domain.setSosOnOff(sosOnOff);

        int findPhoneOnOff = deviceConfigData.getFindPhoneOnOff();
        domain.setFindPhoneOnOff(findPhoneOnOff);

        int watchDial = deviceConfigData.getWatchDial();
        domain.setWatchDial(watchDial);

        int musicOnOff = deviceConfigData.getMusicOnOff();
        domain.setMusicOnoff(musicOnOff);

        int weatherOnOff = deviceConfigData.getWeatherOnOff();
        domain.setWeatherOnOff(weatherOnOff);

        int antilostMode = deviceConfigData.getAntilostMode();
        // Only the mode is kept: it is wrapped in a new AntilostInfos and stored as JSON, which is
        // the one value toModel reads back from it.
        AntilostInfos antilostInfos = new AntilostInfos(antilostMode);
        domain.setAntilostInfo(JsonUtils.toJson2(antilostInfos));

        DoNotDisturbData doNotDisturbData = deviceConfigData.getDoNotDisturbData();
        if (doNotDisturbData != null) {
            DoNotDisturb doNotDisturb = new DoNotDisturb();
            int doNotDisturbOnOff = deviceConfigData.getDoNotDisturbData().getOnOff();
            // Only 1 turns do-not-disturb on; 0 or any other value stores false.
            doNotDisturb.setOnOFf(doNotDisturbOnOff == 1);

            int doNotDisturbStartHour = deviceConfigData.getDoNotDisturbData().getStartHour();
            doNotDisturb.setStartHour(doNotDisturbStartHour);

            int doNotDisturbStartMinute = deviceConfigData.getDoNotDisturbData().getStartMinute();
            doNotDisturb.setStartMinute(doNotDisturbStartMinute);

            int doNotdisturbEndHour = deviceConfigData.getDoNotDisturbData().getEndHour();
            doNotDisturb.setEndHour(doNotdisturbEndHour);

            int doNotDisturbEndMinute = deviceConfigData.getDoNotDisturbData().getEndMinute();
            doNotDisturb.setEndMinute(doNotDisturbEndMinute);

            domain.setDoNotDisturb(JsonUtils.toJson2(doNotDisturb));
        }

        HeartRateIntervalData heartRateIntervalData = deviceConfigData.getHeartRateIntervalData();
        if (heartRateIntervalData != null) {
            HeartRateInterval heartRateInterval = new HeartRateInterval();
            int anaerobicThreshold = deviceConfigData.getHeartRateIntervalData().getAnaerobicThreshold();
            // All six values are copied into a new protocol object without checking their order or
            // range.
            heartRateInterval.setLimintThreshold(deviceConfigData.getHeartRateIntervalData().getLimitThreshold());
            heartRateInterval.setAnaerobicThreshold(anaerobicThreshold);
            heartRateInterval.setAerobicThreshold(deviceConfigData.getHeartRateIntervalData().getAerobicThreshold());
            heartRateInterval.setBurnFatThreshold(deviceConfigData.getHeartRateIntervalData().getBurnFatThreshold());
            heartRateInterval.setWarmUpThreshold(deviceConfigData.getHeartRateIntervalData().getWarmUpThreshold());
            heartRateInterval.setUserMaxHR(deviceConfigData.getHeartRateIntervalData().getUserMaxHR());
            domain.setHeartRateInterval(JsonUtils.toJson2(heartRateInterval));
        }

        HeartRateModeData heartRateModeData = deviceConfigData.getHeartRateModeData();
        if (heartRateModeData != null) {
            HeartRateMode heartRateMode = new HeartRateMode();
            // 1 maps to AUTO_MODE and any other value to CLOSE_MODE, the reverse of toModel's
            // check.
            int heartRateModeMode = deviceConfigData.getHeartRateModeData().getMode() == 1 ?
                    HeartRateMode.AUTO_MODE : HeartRateMode.CLOSE_MODE;
            heartRateMode.mode = heartRateModeMode;

            int heartRateModeStartHour = deviceConfigData.getHeartRateModeData().getStartHour();
            heartRateMode.startHour = heartRateModeStartHour;

            int heartRateModeEndHour = deviceConfigData.getHeartRateModeData().getEndHour();
            heartRateMode.endHour = heartRateModeEndHour;

            int heartRateModeStartMinute = deviceConfigData.getHeartRateModeData().getStartMinute();
            heartRateMode.startMinute = heartRateModeStartMinute;

            int heartRateModeEndMinute = deviceConfigData.getHeartRateModeData().getEndMinute();
            heartRateMode.endMinute = heartRateModeEndMinute;

            int heartRateModeHasTimeRange = deviceConfigData.getHeartRateModeData().getHasTimeRange();
            heartRateMode.hasTimeRange = heartRateModeHasTimeRange;

            domain.setHeartRateMode(JsonUtils.toJson2(heartRateMode));
        }

        LongSitData longSitData = deviceConfigData.getLongSitData();
        if (longSitData != null) {
            LongSit longSit = new LongSit();
            boolean longSitOnOff = deviceConfigData.getLongSitData().getOnOff() == 1;
            longSit.setOnOff(longSitOnOff);

            int longSitStartHour = deviceConfigData.getLongSitData().getStartHour();
            longSit.setStartHour(longSitStartHour);

            int longSitEndHour = deviceConfigData.getLongSitData().getEndHour();
            longSit.setEndHour(longSitEndHour);

            int longSitStartMinute = deviceConfigData.getLongSitData().getStartMinute();
            longSit.setStartMinute(longSitStartMinute);

            int longSitEndMinute = deviceConfigData.getLongSitData().getEndMinute();
            longSit.setEndMinute(longSitEndMinute);

            int longSitInterval = deviceConfigData.getLongSitData().getInterval();
            longSit.setInterval(longSitInterval);

            String weekString = deviceConfigData.getLongSitData().getWeekString();
            // Splits a string such as "1-0-1-0-0-0-1" into seven tokens, and a token equal to "1"
            // gives true while any other gives false. With fewer than seven tokens the remaining
            // days stay false. weekString must be non-null and hold no more than seven tokens, or
            // the loop indexes past the array.
            String[] weeks = weekString.split("-");
            boolean[] week = new boolean[7];
            for (int i = 0; i < weeks.length; i++) {
               week[i] = weeks[i].equals("1");
            }
            longSit.setWeeks(week);

            domain.setLongSit(JsonUtils.toJson2(longSit));
        }

        UpHandGestureData upHandGestureData = deviceConfigData.getUpHandGestureData();
        if (upHandGestureData != null) {
            UpHandGesture upHandGesture = new UpHandGesture();
            int upHandGestureData1 = deviceConfigData.getUpHandGestureData().getOnOff();
            // 0 becomes 0x55 and any other flag becomes 0xAA, the inverse of toModel's check for
            // 0xAA.
            upHandGesture.onOff = upHandGestureData1 == 0 ? 0x55 : 0xAA;

            int upHandGestureData2  = deviceConfigData.getUpHandGestureData().getShowSecond();
            upHandGesture.showSecond = upHandGestureData2;

            int upHandGestureData3 = deviceConfigData.getUpHandGestureData().getHasTimeRange();
            upHandGesture.hasTimeRange = upHandGestureData3;

            int hour = deviceConfigData.getUpHandGestureData().getStartHour();
            upHandGesture.startHour = hour;

            int minute = deviceConfigData.getUpHandGestureData().getStartMinute();
            upHandGesture.startMinute = minute;

            int hour1 = deviceConfigData.getUpHandGestureData().getEndHour();
            upHandGesture.endHour = hour1;

            int minute1 = deviceConfigData.getUpHandGestureData().getEndMinute();
            upHandGesture.endMinute = minute1;

            domain.setUpHandGestrue(JsonUtils.toJson2(upHandGesture));

        }

        SportSettingData sportSettingData = deviceConfigData.getSportSettingData();
        if (sportSettingData != null) {
            SportSetting sportSetting = new SportSetting();
            int on = deviceConfigData.getSportSettingData().getOnOff();
            // SportSetting keeps the switch as a boolean, so only 1 counts as on.
            sportSetting.setOnOff(on == 1);

            int durationMode = deviceConfigData.getSportSettingData().getDurationMode();
            sportSetting.setDurationMode(durationMode);

            int pace = deviceConfigData.getSportSettingData().getPace();
            sportSetting.setPace(pace);

            int unit = deviceConfigData.getSportSettingData().getUnit();
            sportSetting.setUnit(unit);

            domain.setSportSetting(JsonUtils.toJson2(sportSetting));
        }

        UnitsData unitsData = deviceConfigData.getUnitsData();
        if (unitsData != null) {
            // Each unit code is copied unchanged into a new Units object that is serialized as one
            // JSON string.
            Units units = new Units();
            int weight = deviceConfigData.getUnitsData().getWeight();
            units.weight = weight;

            int distance = deviceConfigData.getUnitsData().getDist();
            units.dist = distance;

            int temp = deviceConfigData.getUnitsData().getTemp();
            units.temp = temp;

            int stride = deviceConfigData.getUnitsData().getStride();
            units.stride = stride;

            // Language goes on the domain and into the Units JSON, where setLanguage keeps it and
            // toModel reads it.
            int language = deviceConfigData.getUnitsData().getLanguage();
            domain.setLanguage(language);
            units.language = language;

            int timeMode = deviceConfigData.getUnitsData().getTimeMode();
            units.timeMode = timeMode;

            int strideRun = deviceConfigData.getUnitsData().getStrideRun();
            // strideRun goes into the Units JSON next to the other fields, and toModel reads it
            // back with setStrideRun.
            units.strideRun = strideRun;

            domain.setUnits(JsonUtils.toJson2(units));
        }

        NoticeData noticeData = deviceConfigData.getNoticeData();
        if (noticeData != null) {
            NoticeDomain noticeDomain = new NoticeDomain();
            // Each 0/1 flag becomes a boolean on NoticeDomain, where only 1 means on. The
            // resulting JSON is what toModel's master switch and three grouped setters are filled
            // from.
            boolean i = deviceConfigData.getNoticeData().getOnOff() == 1;
            noticeDomain.setOnOff(i);

            int phoneon = deviceConfigData.getNoticeData().getCallOn();
            noticeDomain.setCallonOff(phoneon == 1);

            int smson = deviceConfigData.getNoticeData().getMsgOn();
            noticeDomain.setMsgonOff(smson == 1);

            int emalon = deviceConfigData.getNoticeData().getEmailOn();
            noticeDomain.setEmailonOff(emalon == 1);

            int wxon = deviceConfigData.getNoticeData().getWxOn();
            noticeDomain.setWxonOff(wxon == 1);

            int qqon = deviceConfigData.getNoticeData().getQqOn();
            noticeDomain.setQQonOff(qqon == 1);

            int weiboon = deviceConfigData.getNoticeData().getWeiboOn();
            noticeDomain.setWeiboonOff(weiboon == 1);

            int facebookon = deviceConfigData.getNoticeData().getFacebookOn();
            noticeDomain.setFacebookonOff(facebookon == 1);

            int twitteron = deviceConfigData.getNoticeData().getTwitterOn();
            noticeDomain.setTwitteronOff(twitteron == 1);

            int whatsappon = deviceConfigData.getNoticeData().getWhatsappOn();
            noticeDomain.setWhatsapponOff(whatsappon == 1);

            int messengeron = deviceConfigData.getNoticeData().getMessengerOn();
            noticeDomain.setMessengeronOff(messengeron == 1);

            int inStagramon = deviceConfigData.getNoticeData().getInstagramOn();
            noticeDomain.setInstagramonOff(inStagramon == 1);

            int linkedinon = deviceConfigData.getNoticeData().getLinkedinOn();
            noticeDomain.setLinkedinonOff(linkedinon == 1);

            int calendaron = deviceConfigData.getNoticeData().getCalendarOn();
            noticeDomain.setCalendaronOff(calendaron == 1);

            int pokemanon = deviceConfigData.getNoticeData().getPokemanOn();
            noticeDomain.setPokemanonOff(pokemanon == 1);

            int vkonktakeon = deviceConfigData.getNoticeData().getVKontakteOn();
            noticeDomain.setvKontakteOnOff(vkonktakeon == 1);

            int lineon = deviceConfigData.getNoticeData().getLineOn();
            noticeDomain.setLineOnOff(lineon == 1);

            int vibeon = deviceConfigData.getNoticeData().getViberOn();
            noticeDomain.setViberOnOff(vibeon == 1);

            int kakaotalkon = deviceConfigData.getNoticeData().getKakaoTalkOn();
            noticeDomain.setKakaoTalkOnOff(kakaotalkon == 1);

            int skypeon = deviceConfigData.getNoticeData().getSkypeOn();
            noticeDomain.setSkype(skypeon == 1);

            int gmailon = deviceConfigData.getNoticeData().getGmailOn();
            noticeDomain.setGmailOnOff(gmailon == 1);

            int outlookon = deviceConfigData.getNoticeData().getOutlookOn();
            noticeDomain.setOutLookOnOff(outlookon == 1);

            int snapchaton = deviceConfigData.getNoticeData().getSnapchatOn();
            noticeDomain.setSnapchatOnOff(snapchaton == 1);

            domain.setNoticeOnOff(JsonUtils.toJson2(noticeDomain));
        }

        List<AlarmData> alarms = deviceConfigData.getAlarms();
        // A null or empty list leaves the domain's alarm field as the constructor set it. A list
        // made only of null entries goes on and stores null below.
        if (alarms != null && alarms.size() != 0) {
            List<DongHaAlarm> alarmsTemp = new ArrayList<>();

            for (AlarmData alarmDataTemp:alarms) {
                if (alarmDataTemp == null) {
                    continue;
                }
                DongHaAlarm alarm = new DongHaAlarm();
                // The 0/1 flags become booleans again, the reverse of toModel's mapping.
                boolean onOff = alarmDataTemp.getOnOff() == 1;
                alarm.setOn_off(onOff);

                int alarmId = alarmDataTemp.getAlarmId();
                alarm.setAlarmId(alarmId);

                int syn = alarmDataTemp.getSyn();
                alarm.setSyn(syn == 1);

                int alarmType = alarmDataTemp.getAlarmType();
                alarm.setAlarmType(alarmType);

                int alarmHour = alarmDataTemp.getAlarmHour();
                alarm.setAlarmHour(alarmHour);

                int alarmMinute = alarmDataTemp.getAlarmMinute();
                alarm.setAlarmMinute(alarmMinute);

                String dateStr = alarmDataTemp.getDate();
                // A date needs at least three dash-separated parts, year first, and each part is
                // parsed with NumberUtils.parseIntOrZero; "1-2-3" sets year 1, month 2, day 3.
                // With a null date or fewer than three parts, the alarm's year, month and day are
                // not set.
                if (dateStr != null) {
                    String[] timedate = dateStr.split("-");
                    if (timedate != null && timedate.length >= 3) {
                        int year = NumberUtils.parseIntOrZero(timedate[0]);
                        alarm.setYear(year);

                        int month = NumberUtils.parseIntOrZero(timedate[1]);
                        alarm.setMonth(month);

                        int day = NumberUtils.parseIntOrZero(timedate[2]);
                        alarm.setDay(day);
                    }
                }

                String repeat = alarmDataTemp.getWeekRepeat();
                // Same decoding as the long-sit weeks: up to seven tokens, with "1" meaning true.
                // repeat must be non-null, and more than seven tokens would index past weekTemp.
                String[] weeks = repeat.split("-");
                boolean[] weekTemp = new boolean[7];
                for (int i = 0; i < weeks.length; i++) {
                    weekTemp[i] = weeks[i].equals("1");
                }
                alarm.setWeekRepeat(weekTemp);

                alarmsTemp.add(alarm);
            }
            // The cast passes the list to toJson2 as an Object. alarmsTemp is empty only when
            // every entry was null, and then null is stored.
            domain.setAlarm(alarmsTemp.size() == 0 ? null : JsonUtils.toJson2((Object) alarmsTemp));
        }

        SportTypeData sportTypeData = deviceConfigData.getSportTypeData();
        if (sportTypeData != null) {
            SportTypeDomain sportTypeDomain = new SportTypeDomain();
            // Each of the fourteen 0/1 flags becomes a boolean, with only 1 meaning selected.
            boolean run = sportTypeData.getRun() == 1;
            sportTypeDomain.setRun(run);

            boolean bike = sportTypeData.getByBike() == 1;
            sportTypeDomain.setBy_bike(bike);

            boolean walk = sportTypeData.getWalk() == 1;
            sportTypeDomain.setWalk(walk);

            boolean fitness = sportTypeData.getFitness() == 1;
            sportTypeDomain.setFitness(fitness);

            boolean treadmill = sportTypeData.getTreadmill() == 1;
            sportTypeDomain.setTreadmill(treadmill);

            boolean mountainclimbing = sportTypeData.getMountainClimbing() == 1;
            sportTypeDomain.setMountain_climbing(mountainclimbing);

            boolean onfoot = sportTypeData.getOnFoot() == 1;
            sportTypeDomain.setOn_foot(onfoot);

            boolean spinning = sportTypeData.getSpinning() == 1;
            sportTypeDomain.setSpinning(spinning);

            boolean football = sportTypeData.getFootball() == 1;
            sportTypeDomain.setFootballl(football);

            boolean basketball = sportTypeData.getBasketball() == 1;
            sportTypeDomain.setBasketball(basketball);

            boolean tennis = sportTypeData.getTennis() == 1;
            sportTypeDomain.setTennis(tennis);

            boolean badminton = sportTypeData.getBadminton() == 1;
            sportTypeDomain.setBadminton(badminton);

            boolean dance = sportTypeData.getDance() == 1;
            sportTypeDomain.setDance(dance);

            boolean yoga = sportTypeData.getYoga() == 1;
            sportTypeDomain.setYoga(yoga);
            
            // Count selected sport types; fall back to the default selection when none is set
            int sportTypeValue = 0;
            if (sportTypeDomain.run)
                sportTypeValue++;
            if (sportTypeDomain.by_bike)
                sportTypeValue++;
            if (sportTypeDomain.walk)
                sportTypeValue++;
            if (sportTypeDomain.fitness)
                sportTypeValue++;
            if (sportTypeDomain.treadmill)
                sportTypeValue++;
            if (sportTypeDomain.mountain_climbing)
                sportTypeValue++;
            if (sportTypeDomain.on_foot)
                sportTypeValue++;
            if (sportTypeDomain.spinning)
                sportTypeValue++;
            if (sportTypeDomain.footballl)
                sportTypeValue++;
            if (sportTypeDomain.basketball)
                sportTypeValue++;
            if (sportTypeDomain.tennis)
                sportTypeValue++;
            if (sportTypeDomain.badminton)
                sportTypeValue++;
            if (sportTypeDomain.dance)
                sportTypeValue++;
            if (sportTypeDomain.yoga)
                sportTypeValue++;
            
            // For example, run and yoga at 1 give a count of 2 and the built object is stored.
            // With every flag off the count stays 0 and DeviceConfigDomainFactory's default
            // selection is stored instead, so this path never saves an all-off selection.
            if (sportTypeValue == 0) {
                domain.setSportModeSelectBool(JsonUtils.toJson2(DeviceConfigDomainFactory.getDefaultSportTypeSelect()));
            } else {
                domain.setSportModeSelectBool(JsonUtils.toJson2(sportTypeDomain));
            }

        }



        // Groups whose sub-object was null were skipped above, so those fields hold whatever the
        // constructor gave them.
        return domain;
    }
}
