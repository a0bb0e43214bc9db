/*
 * Holds one user's band settings as a row of t_device_config, with an upload flag.
 * DeviceConfigDomainDao writes the fields by column position and reads them back through the full
 * constructor or through the setters, so the field order, the constructor parameter order and the
 * DAO's column ordinals must stay matched. clone gives a field-for-field copy that can be edited
 * apart from the original.
 */
package com.garmevio.odmframework.domain;

/**
 * One row of t_device_config: the band settings of one user. Switches are ints, each
 * group of settings is kept as JSON text. upload is 0 while the row is not yet on the server.
 */
public class DeviceConfigDomain implements Cloneable {

    /**
     * userId names the row's owner; its column allows NULL, and this class does nothing to stop
     * two objects for the same user.
     */
    private String userId;
    /**
     * The int settings map to NOT NULL columns, so they are always stored, with 0 on a freshly
     * built object.
     */
    private int displayMode;
    private int findPhoneOnOff;
    private int musicOnoff;
    private int weatherOnOff;
    private int watchDial;
    private int sosOnOff;
    private int language;
    /**
     * These text fields may be null; the DAO then leaves the column NULL and reads it back as
     * null.
     */
    private String alarm;
    private String antilostInfo;
    private String doNotDisturb;
    private String heartRateInterval;
    private String heartRateMode;
    private String longSit;
    private String noticeOnOff;
    private String sleepPeriod;
    private String sportModeSelectBool;
    private String sportSetting;
    private String units;
    private String upHandGestrue;
    /**
     * updateTime is kept in whatever text form the setter is given; nothing here parses or
     * compares it.
     */
    private String updateTime;
    private int upload;

    /**
     * The no-argument constructor leaves the strings null and the ints 0; the DAO's readEntity
     * overload that takes an existing object fills it through the setters.
     */
    public DeviceConfigDomain() {
    }

    /**
     * Parameters follow column ordinals 0 to 21 of t_device_config, and the DAO's readEntity
     * passes cursor values in exactly that order; swapping two parameters of the same type
     * compiles but silently exchanges those settings.
     */
    public DeviceConfigDomain(String userId, int displayMode, int findPhoneOnOff, int musicOnoff, int weatherOnOff, int watchDial, int sosOnOff, int language, String alarm, String antilostInfo, String doNotDisturb, String heartRateInterval, String heartRateMode, String longSit, String noticeOnOff, String sleepPeriod, String sportModeSelectBool, String sportSetting, String units, String upHandGestrue, String updateTime, int upload) {
        this.userId = userId;
        this.displayMode = displayMode;
        this.findPhoneOnOff = findPhoneOnOff;
        this.musicOnoff = musicOnoff;
        this.weatherOnOff = weatherOnOff;
        this.watchDial = watchDial;
        this.sosOnOff = sosOnOff;
        this.language = language;
        this.alarm = alarm;
        this.antilostInfo = antilostInfo;
        this.doNotDisturb = doNotDisturb;
        this.heartRateInterval = heartRateInterval;
        this.heartRateMode = heartRateMode;
        this.longSit = longSit;
        this.noticeOnOff = noticeOnOff;
        this.sleepPeriod = sleepPeriod;
        this.sportModeSelectBool = sportModeSelectBool;
        this.sportSetting = sportSetting;
        this.units = units;
        this.upHandGestrue = upHandGestrue;
        this.updateTime = updateTime;
        this.upload = upload;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public int getFindPhoneOnOff() {
        return findPhoneOnOff;
    }

    public void setFindPhoneOnOff(int findPhoneOnOff) {
        this.findPhoneOnOff = findPhoneOnOff;
    }

    public int getMusicOnoff() {
        return musicOnoff;
    }

    public void setMusicOnoff(int musicOnoff) {
        this.musicOnoff = musicOnoff;
    }

    public int getWeatherOnOff() {
        return weatherOnOff;
    }

    public void setWeatherOnOff(int weatherOnOff) {
        this.weatherOnOff = weatherOnOff;
    }

    public int getWatchDial() {
        return watchDial;
    }

    public void setWatchDial(int watchDial) {
        this.watchDial = watchDial;
    }

    public int getSosOnOff() {
        return sosOnOff;
    }

    public void setSosOnOff(int sosOnOff) {
        this.sosOnOff = sosOnOff;
    }

    public int getLanguage() {
        return language;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public String getAlarm() {
        return alarm;
    }

    public void setAlarm(String alarm) {
        this.alarm = alarm;
    }

    public String getAntilostInfo() {
        return antilostInfo;
    }

    public void setAntilostInfo(String antilostInfo) {
        this.antilostInfo = antilostInfo;
    }

    public String getDoNotDisturb() {
        return doNotDisturb;
    }

    public void setDoNotDisturb(String doNotDisturb) {
        this.doNotDisturb = doNotDisturb;
    }

    public String getHeartRateInterval() {
        return heartRateInterval;
    }

    public void setHeartRateInterval(String heartRateInterval) {
        this.heartRateInterval = heartRateInterval;
    }

    public String getHeartRateMode() {
        return heartRateMode;
    }

    public void setHeartRateMode(String heartRateMode) {
        this.heartRateMode = heartRateMode;
    }

    public String getLongSit() {
        return longSit;
    }

    public void setLongSit(String longSit) {
        this.longSit = longSit;
    }

    public String getNoticeOnOff() {
        return noticeOnOff;
    }

    public void setNoticeOnOff(String noticeOnOff) {
        this.noticeOnOff = noticeOnOff;
    }

    public String getSleepPeriod() {
        return sleepPeriod;
    }

    public void setSleepPeriod(String sleepPeriod) {
        this.sleepPeriod = sleepPeriod;
    }

    public String getSportModeSelectBool() {
        return sportModeSelectBool;
    }

    public void setSportModeSelectBool(String sportModeSelectBool) {
        this.sportModeSelectBool = sportModeSelectBool;
    }

    public String getSportSetting() {
        return sportSetting;
    }

    public void setSportSetting(String sportSetting) {
        this.sportSetting = sportSetting;
    }

    public String getUnits() {
        return units;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public String getUpHandGestrue() {
        return upHandGestrue;
    }

    public void setUpHandGestrue(String upHandGestrue) {
        this.upHandGestrue = upHandGestrue;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getUpload() {
        return upload;
    }

    public void setUpload(int upload) {
        this.upload = upload;
    }

    /**
     * Copies every field; all of them are strings or primitives, so a shallow copy is enough.
     */
    @Override
    public DeviceConfigDomain clone() {
        // Object.clone copies each field's value; the fields are ints or immutable strings, so
        // changing the copy through its setters never reaches the original.
        try {
            return (DeviceConfigDomain) super.clone();
        } catch (CloneNotSupportedException e) {
            // Unreachable because the class implements Cloneable; wrapping the checked exception
            // in AssertionError spares callers a try block.
            throw new AssertionError(e);
        }
    }

}
