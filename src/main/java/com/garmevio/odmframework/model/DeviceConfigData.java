/*
 * Holds one snapshot of band settings as a tree of small holders. Six base values and the SOS
 * switch sit directly on the object, and each feature group lives in its own nested holder reached
 * through a getter. Groups are filled through bulk methods rather than one setter per field, so a
 * caller writes a whole group in one call and must pass the arguments in that method's own order,
 * which differs from group to group. Getters hand back the live holders and list, so editing what
 * a getter returns changes this snapshot, and setters keep the object they are given.
 */
package com.garmevio.odmframework.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The band settings in the form the server stores (as JSON, in DeviceConfigBean.items): plain ints,
 * 1 for on and 0 for off. A new instance holds default sub-settings, which DeviceConfigConverter
 * overwrites with what a stored domain has.
 */
public class DeviceConfigData {

    /**
     * The six base values can only be written together through setBaseConfig; none has a setter of
     * its own, and each reads 0 until that call.
     */
    private int displayMode;
    private int findPhoneOnOff;
    private int antilostMode;
    private int musicOnOff;
    private int weatherOnOff;
    private int watchDial;
    /**
     * Kept apart from the base values: setBaseConfig leaves it alone, so only setSosOnOff writes
     * it and it stays 0 otherwise.
     */
    private int sosOnOff;
    /**
     * Each group starts as a fresh holder, so a getter on a new instance never returns null; a
     * setter given null would replace that holder with null.
     */
    private DoNotDisturbData doNotDisturbData = new DoNotDisturbData();
    private HeartRateIntervalData heartRateIntervalData = new HeartRateIntervalData();
    private HeartRateModeData heartRateModeData = new HeartRateModeData();
    private LongSitData longSitData = new LongSitData();
    private UpHandGestureData upHandGestureData = new UpHandGestureData();
    private SportSettingData sportSettingData = new SportSettingData();
    private UnitsData unitsData = new UnitsData();
    private NoticeData noticeData = new NoticeData();
    private SportTypeData sportTypeData = new SportTypeData();
    /**
     * Starts empty. Because AlarmData is not a static class, each entry is tied to an enclosing
     * DeviceConfigData and is built as outer.new AlarmData().
     */
    private List<AlarmData> alarms = new ArrayList<>();

    /**
     * Writes all six base values at once in the listed order; sosOnOff is not among them and keeps
     * its current value.
     */
    public void setBaseConfig(int displayMode, int findPhoneOnOff, int antilostMode, int musicOnOff, int weatherOnOff, int watchDial) {
        this.displayMode = displayMode;
        this.findPhoneOnOff = findPhoneOnOff;
        this.antilostMode = antilostMode;
        this.musicOnOff = musicOnOff;
        this.weatherOnOff = weatherOnOff;
        this.watchDial = watchDial;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public int getFindPhoneOnOff() {
        return findPhoneOnOff;
    }

    public int getAntilostMode() {
        return antilostMode;
    }

    public int getMusicOnOff() {
        return musicOnOff;
    }

    public int getWeatherOnOff() {
        return weatherOnOff;
    }

    public int getWatchDial() {
        return watchDial;
    }

    public int getSosOnOff() {
        return sosOnOff;
    }

    public void setSosOnOff(int sosOnOff) {
        this.sosOnOff = sosOnOff;
    }

    /**
     * Returns the held object itself, not a copy, so a later setValues on it shows up in this
     * snapshot at once.
     */
    public DoNotDisturbData getDoNotDisturbData() {
        return doNotDisturbData;
    }

    /**
     * Keeps a reference to the given object rather than copying its values, so changes the caller
     * makes to it afterwards are seen here too.
     */
    public void setDoNotDisturbData(DoNotDisturbData doNotDisturbData) {
        this.doNotDisturbData = doNotDisturbData;
    }

    public HeartRateIntervalData getHeartRateIntervalData() {
        return heartRateIntervalData;
    }

    public void setHeartRateIntervalData(HeartRateIntervalData heartRateIntervalData) {
        this.heartRateIntervalData = heartRateIntervalData;
    }

    public HeartRateModeData getHeartRateModeData() {
        return heartRateModeData;
    }

    public void setHeartRateModeData(HeartRateModeData heartRateModeData) {
        this.heartRateModeData = heartRateModeData;
    }

    public LongSitData getLongSitData() {
        return longSitData;
    }

    public void setLongSitData(LongSitData longSitData) {
        this.longSitData = longSitData;
    }

    public UpHandGestureData getUpHandGestureData() {
        return upHandGestureData;
    }

    public void setUpHandGestureData(UpHandGestureData upHandGestureData) {
        this.upHandGestureData = upHandGestureData;
    }

    public SportSettingData getSportSettingData() {
        return sportSettingData;
    }

    public void setSportSettingData(SportSettingData sportSettingData) {
        this.sportSettingData = sportSettingData;
    }

    public UnitsData getUnitsData() {
        return unitsData;
    }

    public void setUnitsData(UnitsData unitsData) {
        this.unitsData = unitsData;
    }

    public NoticeData getNoticeData() {
        return noticeData;
    }

    public void setNoticeData(NoticeData noticeData) {
        this.noticeData = noticeData;
    }

    public SportTypeData getSportTypeData() {
        return sportTypeData;
    }

    public void setSportTypeData(SportTypeData sportTypeData) {
        this.sportTypeData = sportTypeData;
    }

    /**
     * Returns the live list, so adding or removing entries through it changes this snapshot
     * directly.
     */
    public List<AlarmData> getAlarms() {
        return alarms;
    }

    /**
     * Stores the caller's list itself; the default empty list is dropped and both sides share the
     * one list from then on.
     */
    public void setAlarms(List<AlarmData> alarms) {
        this.alarms = alarms;
    }

    /**
     * Do-not-disturb: switch (1 on) and the time range.
     */
    public static class DoNotDisturbData {

        /**
         * Hours and minutes are plain ints with no range check, so any value is stored as given.
         */
        private int onOff;
        private int startHour;
        private int startMinute;
        private int endHour;
        private int endMinute;

        /**
         * Argument order differs from field order: both hours come before both minutes, so
         * setValues(1, 22, 7, 30, 0) sets the switch on with the range 22:30 to 7:00.
         */
        public void setValues(int onOff, int startHour, int endHour, int startMinute, int endMinute) {
            this.onOff = onOff;
            this.startHour = startHour;
            this.endHour = endHour;
            this.startMinute = startMinute;
            this.endMinute = endMinute;
        }

        public int getOnOff() {
            return onOff;
        }

        public int getStartHour() {
            return startHour;
        }

        public int getStartMinute() {
            return startMinute;
        }

        public int getEndHour() {
            return endHour;
        }

        public int getEndMinute() {
            return endMinute;
        }
    }

    /**
     * Heart-rate zone thresholds and the user's maximum heart rate.
     */
    public static class HeartRateIntervalData {

        /**
         * Five zone thresholds plus the user's maximum; nothing here checks how they relate to
         * each other or to userMaxHR.
         */
        private int warmUpThreshold;
        private int burnFatThreshold;
        private int aerobicThreshold;
        private int anaerobicThreshold;
        private int limitThreshold;
        private int userMaxHR;

        /**
         * Argument order matches field order: the five thresholds from warm-up to limit, then the
         * maximum heart rate last.
         */
        public void setValues(int warmUpThreshold, int burnFatThreshold, int aerobicThreshold, int anaerobicThreshold, int limitThreshold, int userMaxHR) {
            this.warmUpThreshold = warmUpThreshold;
            this.burnFatThreshold = burnFatThreshold;
            this.aerobicThreshold = aerobicThreshold;
            this.anaerobicThreshold = anaerobicThreshold;
            this.limitThreshold = limitThreshold;
            this.userMaxHR = userMaxHR;
        }

        public int getWarmUpThreshold() {
            return warmUpThreshold;
        }

        public int getBurnFatThreshold() {
            return burnFatThreshold;
        }

        public int getAerobicThreshold() {
            return aerobicThreshold;
        }

        public int getAnaerobicThreshold() {
            return anaerobicThreshold;
        }

        public int getLimitThreshold() {
            return limitThreshold;
        }

        public int getUserMaxHR() {
            return userMaxHR;
        }
    }

    /**
     * Heart-rate measuring: mode (1 automatic) and the time range.
     */
    public static class HeartRateModeData {

        /**
         * The hour and minute fields are stored whatever hasTimeRange holds; this class does not
         * link the two.
         */
        private int mode;
        private int startHour;
        private int startMinute;
        private int endHour;
        private int endMinute;
        private int hasTimeRange;

        /**
         * Unlike DoNotDisturbData.setValues, times go start hour, start minute, end hour, end
         * minute, with the range flag last; setValues(1, 8, 0, 20, 0, 1) gives mode 1 and 8:00 to
         * 20:00 with the range flag set.
         */
        public void setValues(int mode, int startHour, int startMinute, int endHour, int endMinute, int hasTimeRange) {
            this.mode = mode;
            this.startHour = startHour;
            this.startMinute = startMinute;
            this.endHour = endHour;
            this.endMinute = endMinute;
            this.hasTimeRange = hasTimeRange;
        }

        public int getMode() {
            return mode;
        }

        public int getStartHour() {
            return startHour;
        }

        public int getStartMinute() {
            return startMinute;
        }

        public int getEndHour() {
            return endHour;
        }

        public int getEndMinute() {
            return endMinute;
        }

        public int getHasTimeRange() {
            return hasTimeRange;
        }
    }

    /**
     * Long-sit reminder: switch, time range, interval and the days as "1-0-...".
     */
    public static class LongSitData {

        private int onOff;
        private int startHour;
        private int startMinute;
        private int endHour;
        private int endMinute;
        /**
         * Stored as given, with no default other than 0 and no check on its range.
         */
        private int interval;
        /**
         * Seven dash-separated entries, all 0 on a new instance; setValues stores whatever string
         * it gets, without checking the count or the digits.
         */
        private String weekString = "0-0-0-0-0-0-0";

        /**
         * Times go start hour, start minute, end hour, end minute, then the interval and the day
         * string; passing null for the string replaces the seven-zero default.
         */
        public void setValues(int onOff, int startHour, int startMinute, int endHour, int endMinute, int interval, String weekString) {
            this.onOff = onOff;
            this.startHour = startHour;
            this.startMinute = startMinute;
            this.endHour = endHour;
            this.endMinute = endMinute;
            this.interval = interval;
            this.weekString = weekString;
        }

        public int getOnOff() {
            return onOff;
        }

        public int getStartHour() {
            return startHour;
        }

        public int getStartMinute() {
            return startMinute;
        }

        public int getEndHour() {
            return endHour;
        }

        public int getEndMinute() {
            return endMinute;
        }

        public int getInterval() {
            return interval;
        }

        public String getWeekString() {
            return weekString;
        }
    }

    /**
     * Raise-to-wake: switch, seconds shown and the time range.
     */
    public static class UpHandGestureData {

        private int onOff;
        /**
         * Stored as an int like the switches and written only through setValues.
         */
        private int showSecond;
        private int hasTimeRange;
        private int startHour;
        private int startMinute;
        private int endHour;
        private int endMinute;

        /**
         * Here the two flags come first, showSecond then hasTimeRange, followed by the range in
         * start hour, start minute, end hour, end minute order.
         */
        public void setValues(int onOff, int showSecond, int hasTimeRange, int startHour, int startMinute, int endHour, int endMinute) {
            this.onOff = onOff;
            this.showSecond = showSecond;
            this.hasTimeRange = hasTimeRange;
            this.startHour = startHour;
            this.startMinute = startMinute;
            this.endHour = endHour;
            this.endMinute = endMinute;
        }

        public int getOnOff() {
            return onOff;
        }

        public int getShowSecond() {
            return showSecond;
        }

        public int getHasTimeRange() {
            return hasTimeRange;
        }

        public int getStartHour() {
            return startHour;
        }

        public int getStartMinute() {
            return startMinute;
        }

        public int getEndHour() {
            return endHour;
        }

        public int getEndMinute() {
            return endMinute;
        }
    }

    /**
     * Sport voice settings, defaults as SportSetting.
     */
    public static class SportSettingData {

        /**
         * onOff and durationMode start at 1 while pace and unit start at 0, so a new instance
         * already carries these values before any setValues call.
         */
        private int onOff = 1;
        private int durationMode = 1;
        private int pace;
        private int unit;

        /**
         * Overwrites all four values in the listed order, including the two that default to 1.
         */
        public void setValues(int onOff, int durationMode, int pace, int unit) {
            this.onOff = onOff;
            this.durationMode = durationMode;
            this.pace = pace;
            this.unit = unit;
        }

        public int getOnOff() {
            return onOff;
        }

        public int getDurationMode() {
            return durationMode;
        }

        public int getPace() {
            return pace;
        }

        public int getUnit() {
            return unit;
        }
    }

    /**
     * Units, language, time format and strides.
     */
    public static class UnitsData {

        private int weight;
        private int dist;
        private int temp;
        private int stride;
        private int language;
        private int timeMode;
        /**
         * Not part of setValues, so it is written only through setStrideRun and stays 0 otherwise.
         */
        private int strideRun;

        /**
         * Writes six of the seven fields in the listed order; strideRun keeps whatever value it
         * had.
         */
        public void setValues(int weight, int dist, int temp, int stride, int language, int timeMode) {
            this.weight = weight;
            this.dist = dist;
            this.temp = temp;
            this.stride = stride;
            this.language = language;
            this.timeMode = timeMode;
        }

        public void setStrideRun(int strideRun) {
            this.strideRun = strideRun;
        }

        public int getWeight() {
            return weight;
        }

        public int getDist() {
            return dist;
        }

        public int getTemp() {
            return temp;
        }

        public int getStride() {
            return stride;
        }

        public int getLanguage() {
            return language;
        }

        public int getTimeMode() {
            return timeMode;
        }

        public int getStrideRun() {
            return strideRun;
        }
    }

    /**
     * Message reminders: the main switch and one switch per app (1 on).
     */
    public static class NoticeData {

        /**
         * The main switch is stored apart from the per-app switches; setting it to 0 does not
         * change any app switch.
         */
        private int onOff;
        private int callOn;
        private int msgOn;
        private int emailOn;
        private int wxOn;
        private int qqOn;
        private int weiboOn;
        private int facebookOn;
        private int twitterOn;
        private int whatsappOn;
        private int messengerOn;
        private int instagramOn;
        private int linkedinOn;
        private int calendarOn;
        private int pokemanOn;
        private int vKontakteOn;
        private int lineOn;
        private int viberOn;
        private int kakaoTalkOn;
        private int skypeOn;
        private int gmailOn;
        private int outlookOn;
        private int snapchatOn;

        public void setOnOff(int onOff) {
            this.onOff = onOff;
        }

        /**
         * The 22 app switches are written in three groups, each by its own setter, so filling them
         * all takes setOnOff plus these three calls; a group never set stays 0.
         */
        public void setCallOnOffs(int callOn, int msgOn, int emailOn, int wxOn, int qqOn, int weiboOn) {
            this.callOn = callOn;
            this.msgOn = msgOn;
            this.emailOn = emailOn;
            this.wxOn = wxOn;
            this.qqOn = qqOn;
            this.weiboOn = weiboOn;
        }

        /**
         * calendarOn is set with this group of seven, after linkedinOn.
         */
        public void setSocialOnOffs(int facebookOn, int twitterOn, int whatsappOn, int messengerOn, int instagramOn, int linkedinOn, int calendarOn) {
            this.facebookOn = facebookOn;
            this.twitterOn = twitterOn;
            this.whatsappOn = whatsappOn;
            this.messengerOn = messengerOn;
            this.instagramOn = instagramOn;
            this.linkedinOn = linkedinOn;
            this.calendarOn = calendarOn;
        }

        /**
         * The last nine switches, with the arguments in field order from pokemanOn to snapchatOn.
         */
        public void setAppOnOffs(int pokemanOn, int vKontakteOn, int lineOn, int viberOn, int kakaoTalkOn, int skypeOn, int gmailOn, int outlookOn, int snapchatOn) {
            this.pokemanOn = pokemanOn;
            this.vKontakteOn = vKontakteOn;
            this.lineOn = lineOn;
            this.viberOn = viberOn;
            this.kakaoTalkOn = kakaoTalkOn;
            this.skypeOn = skypeOn;
            this.gmailOn = gmailOn;
            this.outlookOn = outlookOn;
            this.snapchatOn = snapchatOn;
        }

        public int getOnOff() {
            return onOff;
        }

        public int getCallOn() {
            return callOn;
        }

        public int getMsgOn() {
            return msgOn;
        }

        public int getEmailOn() {
            return emailOn;
        }

        public int getWxOn() {
            return wxOn;
        }

        public int getQqOn() {
            return qqOn;
        }

        public int getWeiboOn() {
            return weiboOn;
        }

        public int getFacebookOn() {
            return facebookOn;
        }

        public int getTwitterOn() {
            return twitterOn;
        }

        public int getWhatsappOn() {
            return whatsappOn;
        }

        public int getMessengerOn() {
            return messengerOn;
        }

        public int getInstagramOn() {
            return instagramOn;
        }

        public int getLinkedinOn() {
            return linkedinOn;
        }

        public int getCalendarOn() {
            return calendarOn;
        }

        public int getPokemanOn() {
            return pokemanOn;
        }

        public int getVKontakteOn() {
            return vKontakteOn;
        }

        public int getLineOn() {
            return lineOn;
        }

        public int getViberOn() {
            return viberOn;
        }

        public int getKakaoTalkOn() {
            return kakaoTalkOn;
        }

        public int getSkypeOn() {
            return skypeOn;
        }

        public int getGmailOn() {
            return gmailOn;
        }

        public int getOutlookOn() {
            return outlookOn;
        }

        public int getSnapchatOn() {
            return snapchatOn;
        }
    }

    /**
     * One alarm: flags, time, date "y-m-d" and the days as "1-0-...".
     */
    public class AlarmData {

        /**
         * alarmId and syn are stored as given; nothing here ties alarmId to the alarm's place in
         * the list or stops two alarms from sharing an id.
         */
        private int onOff;
        private int alarmId;
        private int syn;
        private int alarmType;
        private int alarmHour;
        private int alarmMinute;
        /**
         * No default, so date is null until setTimes runs, while weekRepeat already holds seven
         * zeros.
         */
        private String date;
        private String weekRepeat = "0-0-0-0-0-0-0";

        /**
         * Flags and time are written by two separate calls; an alarm given only setFlags reads its
         * time as 0:00 and its date as null.
         */
        public void setFlags(int onOff, int alarmId, int syn) {
            this.onOff = onOff;
            this.alarmId = alarmId;
            this.syn = syn;
        }

        /**
         * Stores date and weekRepeat as given without checking their form; passing null for
         * weekRepeat replaces the seven-zero default.
         */
        public void setTimes(int alarmType, int alarmHour, int alarmMinute, String date, String weekRepeat) {
            this.alarmType = alarmType;
            this.alarmHour = alarmHour;
            this.alarmMinute = alarmMinute;
            this.date = date;
            this.weekRepeat = weekRepeat;
        }

        public int getOnOff() {
            return onOff;
        }

        public int getAlarmId() {
            return alarmId;
        }

        public int getSyn() {
            return syn;
        }

        public int getAlarmType() {
            return alarmType;
        }

        public int getAlarmHour() {
            return alarmHour;
        }

        public int getAlarmMinute() {
            return alarmMinute;
        }

        public String getDate() {
            return date;
        }

        public String getWeekRepeat() {
            return weekRepeat;
        }
    }

    /**
     * Sport types shown on the band (1 shown); none shown stands for the default set.
     */
    public static class SportTypeData {

        /**
         * All fourteen switches start at 0 on a new instance.
         */
        private int run;
        private int byBike;
        private int walk;
        private int fitness;
        private int treadmill;
        private int mountainClimbing;
        private int onFoot;
        private int spinning;
        private int football;
        private int basketball;
        private int tennis;
        private int badminton;
        private int dance;
        private int yoga;

        /**
         * Takes all fourteen in field order, run first and yoga last; there is no setter per
         * sport, so changing one means passing every value again.
         */
        public void setValues(int run, int byBike, int walk, int fitness, int treadmill, int mountainClimbing, int onFoot, int spinning, int football, int basketball, int tennis, int badminton, int dance, int yoga) {
            this.run = run;
            this.byBike = byBike;
            this.walk = walk;
            this.fitness = fitness;
            this.treadmill = treadmill;
            this.mountainClimbing = mountainClimbing;
            this.onFoot = onFoot;
            this.spinning = spinning;
            this.football = football;
            this.basketball = basketball;
            this.tennis = tennis;
            this.badminton = badminton;
            this.dance = dance;
            this.yoga = yoga;
        }

        public int getRun() {
            return run;
        }

        public int getByBike() {
            return byBike;
        }

        public int getWalk() {
            return walk;
        }

        public int getFitness() {
            return fitness;
        }

        public int getTreadmill() {
            return treadmill;
        }

        public int getMountainClimbing() {
            return mountainClimbing;
        }

        public int getOnFoot() {
            return onFoot;
        }

        public int getSpinning() {
            return spinning;
        }

        public int getFootball() {
            return football;
        }

        public int getBasketball() {
            return basketball;
        }

        public int getTennis() {
            return tennis;
        }

        public int getBadminton() {
            return badminton;
        }

        public int getDance() {
            return dance;
        }

        public int getYoga() {
            return yoga;
        }
    }
}
