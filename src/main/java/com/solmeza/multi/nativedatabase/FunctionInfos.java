/*
 * Holds the function flags one band reported, as a single record under its dId key. Of its 48
 * fields, dId is a long, alarmCount is an int and the other 46 are booleans; each has a get-named
 * getter and a setter, with no logic, checks or defaults. The only constructor takes all 48 values
 * in field order, so a record is built from one complete report and changed afterwards one field
 * at a time. Nothing ties one flag to another or to the settings classes beside it, so a flag and
 * the related setting are stored and read independently.
 */
package com.solmeza.multi.nativedatabase;

/**
 * Functions the band reports as supported, one flag each, and its alarm count.
 */
public class FunctionInfos {

    /**
     * Key of the record; the constructor needs it along with the flags, and setDId can move the
     * record to another key.
     */
    private long dId;
    /**
     * From here each boolean is true or false exactly as passed in, and nothing derives one flag
     * from another; for example, sleepMonitor may be true while stepCalculation is false.
     */
    private boolean stepCalculation;
    private boolean sleepMonitor;
    private boolean singleSport;
    private boolean realtimeData;
    private boolean deviceUpdate;
    private boolean heartRate;
    private boolean ancs;
    /**
     * The one count among the flags; any int is kept, including 0 or a negative value, and it is
     * not checked against how many alarm flags below are true.
     */
    private int alarmCount;
    /**
     * Eight alarm flags, alarmWakeUp through alarmCustom, are stored beside alarmCount; a count of
     * 3 with all eight false is kept as given.
     */
    private boolean alarmWakeUp;
    private boolean alarmSleep;
    private boolean alarmSport;
    private boolean alarmMedicine;
    private boolean alarmDating;
    private boolean alarmParty;
    private boolean alarmMetting;
    private boolean alarmCustom;
    private boolean bleControlTakePhoto;
    private boolean bleControlMusic;
    /**
     * calling, callingContact and callingNum are three separate values; callingContact or
     * callingNum may be true while calling is false, since no rule links them.
     */
    private boolean calling;
    private boolean callingContact;
    private boolean callingNum;
    private boolean noticeMessage;
    /**
     * notice sits among the per-app notice flags but is its own value; setting it changes none of
     * the others.
     */
    private boolean notice;
    private boolean noticeEmail;
    private boolean noticeQQ;
    private boolean noticeWeixin;
    private boolean noticeSinaWeibo;
    private boolean noticeFacebook;
    private boolean noticeTwitter;
    private boolean whatsapp;
    private boolean messengre;
    private boolean instagram;
    private boolean linked_in;
    private boolean sedentariness;
    private boolean antilost;
    private boolean onetouchCalling;
    private boolean findPhone;
    private boolean findDevice;
    private boolean defaultConfig;
    private boolean upHandGestrue;
    private boolean staticHR;
    /**
     * doNotDisturb and displayMode here are flags only; the DoNotDisturb and DisplayMode records
     * are kept apart, and this class neither reads nor writes them.
     */
    private boolean doNotDisturb;
    private boolean displayMode;
    private boolean heartRateMonitor;
    /**
     * The last three flags, tipInfoContact, tipInfoNum and tipInfoContent, end both the field list
     * and the constructor's parameter list.
     */
    private boolean tipInfoContact;
    private boolean tipInfoNum;
    private boolean tipInfoContent;

    /**
     * Every argument is positional and 46 of them share the type boolean, so two swapped flags
     * still compile and are stored under the wrong names. When a field is added, removed or moved,
     * change the field list, this parameter list and the body in the same order. There is no
     * no-argument constructor, so every instance starts from a full set of values.
     */
    public FunctionInfos(long dId, boolean stepCalculation, boolean sleepMonitor, boolean singleSport, boolean realtimeData, boolean deviceUpdate, boolean heartRate, boolean ancs, int alarmCount, boolean alarmWakeUp, boolean alarmSleep, boolean alarmSport, boolean alarmMedicine, boolean alarmDating, boolean alarmParty, boolean alarmMetting, boolean alarmCustom, boolean bleControlTakePhoto, boolean bleControlMusic, boolean calling, boolean callingContact, boolean callingNum, boolean noticeMessage, boolean notice, boolean noticeEmail, boolean noticeQQ, boolean noticeWeixin, boolean noticeSinaWeibo, boolean noticeFacebook, boolean noticeTwitter, boolean whatsapp, boolean messengre, boolean instagram, boolean linked_in, boolean sedentariness, boolean antilost, boolean onetouchCalling, boolean findPhone, boolean findDevice, boolean defaultConfig, boolean upHandGestrue, boolean staticHR, boolean doNotDisturb, boolean displayMode, boolean heartRateMonitor, boolean tipInfoContact, boolean tipInfoNum, boolean tipInfoContent) {
        this.dId = dId;
        this.stepCalculation = stepCalculation;
        this.sleepMonitor = sleepMonitor;
        this.singleSport = singleSport;
        this.realtimeData = realtimeData;
        this.deviceUpdate = deviceUpdate;
        this.heartRate = heartRate;
        this.ancs = ancs;
        this.alarmCount = alarmCount;
        this.alarmWakeUp = alarmWakeUp;
        this.alarmSleep = alarmSleep;
        this.alarmSport = alarmSport;
        this.alarmMedicine = alarmMedicine;
        this.alarmDating = alarmDating;
        this.alarmParty = alarmParty;
        this.alarmMetting = alarmMetting;
        this.alarmCustom = alarmCustom;
        this.bleControlTakePhoto = bleControlTakePhoto;
        this.bleControlMusic = bleControlMusic;
        this.calling = calling;
        this.callingContact = callingContact;
        this.callingNum = callingNum;
        this.noticeMessage = noticeMessage;
        this.notice = notice;
        this.noticeEmail = noticeEmail;
        this.noticeQQ = noticeQQ;
        this.noticeWeixin = noticeWeixin;
        this.noticeSinaWeibo = noticeSinaWeibo;
        this.noticeFacebook = noticeFacebook;
        this.noticeTwitter = noticeTwitter;
        this.whatsapp = whatsapp;
        this.messengre = messengre;
        this.instagram = instagram;
        this.linked_in = linked_in;
        this.sedentariness = sedentariness;
        this.antilost = antilost;
        this.onetouchCalling = onetouchCalling;
        this.findPhone = findPhone;
        this.findDevice = findDevice;
        this.defaultConfig = defaultConfig;
        this.upHandGestrue = upHandGestrue;
        this.staticHR = staticHR;
        this.doNotDisturb = doNotDisturb;
        this.displayMode = displayMode;
        this.heartRateMonitor = heartRateMonitor;
        this.tipInfoContact = tipInfoContact;
        this.tipInfoNum = tipInfoNum;
        this.tipInfoContent = tipInfoContent;
    }

    public long getDId() {
        return dId;
    }

    public void setDId(long dId) {
        this.dId = dId;
    }

    /**
     * Getters are named get even for booleans, like getStepCalculation here, so code that looks
     * for is-named accessors finds none in this class.
     */
    public boolean getStepCalculation() {
        return stepCalculation;
    }

    public void setStepCalculation(boolean stepCalculation) {
        this.stepCalculation = stepCalculation;
    }

    public boolean getSleepMonitor() {
        return sleepMonitor;
    }

    public void setSleepMonitor(boolean sleepMonitor) {
        this.sleepMonitor = sleepMonitor;
    }

    public boolean getSingleSport() {
        return singleSport;
    }

    public void setSingleSport(boolean singleSport) {
        this.singleSport = singleSport;
    }

    public boolean getRealtimeData() {
        return realtimeData;
    }

    public void setRealtimeData(boolean realtimeData) {
        this.realtimeData = realtimeData;
    }

    public boolean getDeviceUpdate() {
        return deviceUpdate;
    }

    public void setDeviceUpdate(boolean deviceUpdate) {
        this.deviceUpdate = deviceUpdate;
    }

    public boolean getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(boolean heartRate) {
        this.heartRate = heartRate;
    }

    public boolean getAncs() {
        return ancs;
    }

    public void setAncs(boolean ancs) {
        this.ancs = ancs;
    }

    /**
     * Returns the stored count unchanged; callers that size alarm lists from it get whatever int
     * was passed in, with no upper bound applied here.
     */
    public int getAlarmCount() {
        return alarmCount;
    }

    /**
     * Replaces the count alone; the eight alarm flags keep their values.
     */
    public void setAlarmCount(int alarmCount) {
        this.alarmCount = alarmCount;
    }

    public boolean getAlarmWakeUp() {
        return alarmWakeUp;
    }

    public void setAlarmWakeUp(boolean alarmWakeUp) {
        this.alarmWakeUp = alarmWakeUp;
    }

    public boolean getAlarmSleep() {
        return alarmSleep;
    }

    public void setAlarmSleep(boolean alarmSleep) {
        this.alarmSleep = alarmSleep;
    }

    public boolean getAlarmSport() {
        return alarmSport;
    }

    public void setAlarmSport(boolean alarmSport) {
        this.alarmSport = alarmSport;
    }

    public boolean getAlarmMedicine() {
        return alarmMedicine;
    }

    public void setAlarmMedicine(boolean alarmMedicine) {
        this.alarmMedicine = alarmMedicine;
    }

    public boolean getAlarmDating() {
        return alarmDating;
    }

    public void setAlarmDating(boolean alarmDating) {
        this.alarmDating = alarmDating;
    }

    public boolean getAlarmParty() {
        return alarmParty;
    }

    public void setAlarmParty(boolean alarmParty) {
        this.alarmParty = alarmParty;
    }

    public boolean getAlarmMetting() {
        return alarmMetting;
    }

    public void setAlarmMetting(boolean alarmMetting) {
        this.alarmMetting = alarmMetting;
    }

    public boolean getAlarmCustom() {
        return alarmCustom;
    }

    public void setAlarmCustom(boolean alarmCustom) {
        this.alarmCustom = alarmCustom;
    }

    public boolean getBleControlTakePhoto() {
        return bleControlTakePhoto;
    }

    public void setBleControlTakePhoto(boolean bleControlTakePhoto) {
        this.bleControlTakePhoto = bleControlTakePhoto;
    }

    public boolean getBleControlMusic() {
        return bleControlMusic;
    }

    public void setBleControlMusic(boolean bleControlMusic) {
        this.bleControlMusic = bleControlMusic;
    }

    /**
     * Reads only the calling flag; to know whether contact or number is also set, read
     * getCallingContact and getCallingNum.
     */
    public boolean getCalling() {
        return calling;
    }

    public void setCalling(boolean calling) {
        this.calling = calling;
    }

    public boolean getCallingContact() {
        return callingContact;
    }

    public void setCallingContact(boolean callingContact) {
        this.callingContact = callingContact;
    }

    public boolean getCallingNum() {
        return callingNum;
    }

    public void setCallingNum(boolean callingNum) {
        this.callingNum = callingNum;
    }

    public boolean getNoticeMessage() {
        return noticeMessage;
    }

    public void setNoticeMessage(boolean noticeMessage) {
        this.noticeMessage = noticeMessage;
    }

    /**
     * Returns the notice field alone, not an aggregate of the other notice flags.
     */
    public boolean getNotice() {
        return notice;
    }

    public void setNotice(boolean notice) {
        this.notice = notice;
    }

    public boolean getNoticeEmail() {
        return noticeEmail;
    }

    public void setNoticeEmail(boolean noticeEmail) {
        this.noticeEmail = noticeEmail;
    }

    public boolean getNoticeQQ() {
        return noticeQQ;
    }

    public void setNoticeQQ(boolean noticeQQ) {
        this.noticeQQ = noticeQQ;
    }

    public boolean getNoticeWeixin() {
        return noticeWeixin;
    }

    public void setNoticeWeixin(boolean noticeWeixin) {
        this.noticeWeixin = noticeWeixin;
    }

    public boolean getNoticeSinaWeibo() {
        return noticeSinaWeibo;
    }

    public void setNoticeSinaWeibo(boolean noticeSinaWeibo) {
        this.noticeSinaWeibo = noticeSinaWeibo;
    }

    public boolean getNoticeFacebook() {
        return noticeFacebook;
    }

    public void setNoticeFacebook(boolean noticeFacebook) {
        this.noticeFacebook = noticeFacebook;
    }

    public boolean getNoticeTwitter() {
        return noticeTwitter;
    }

    public void setNoticeTwitter(boolean noticeTwitter) {
        this.noticeTwitter = noticeTwitter;
    }

    /**
     * whatsapp, messengre, instagram and linked_in follow the notice flags but carry no notice
     * prefix; their accessors take the field names as they stand.
     */
    public boolean getWhatsapp() {
        return whatsapp;
    }

    public void setWhatsapp(boolean whatsapp) {
        this.whatsapp = whatsapp;
    }

    public boolean getMessengre() {
        return messengre;
    }

    public void setMessengre(boolean messengre) {
        this.messengre = messengre;
    }

    public boolean getInstagram() {
        return instagram;
    }

    public void setInstagram(boolean instagram) {
        this.instagram = instagram;
    }

    public boolean getLinked_in() {
        return linked_in;
    }

    public void setLinked_in(boolean linked_in) {
        this.linked_in = linked_in;
    }

    public boolean getSedentariness() {
        return sedentariness;
    }

    public void setSedentariness(boolean sedentariness) {
        this.sedentariness = sedentariness;
    }

    /**
     * antilost is a flag only; the anti-lost settings themselves are held in AntilostInfos and are
     * not linked to it here.
     */
    public boolean getAntilost() {
        return antilost;
    }

    public void setAntilost(boolean antilost) {
        this.antilost = antilost;
    }

    public boolean getOnetouchCalling() {
        return onetouchCalling;
    }

    public void setOnetouchCalling(boolean onetouchCalling) {
        this.onetouchCalling = onetouchCalling;
    }

    /**
     * findPhone and findDevice are separate flags; setting one leaves the other as it was.
     */
    public boolean getFindPhone() {
        return findPhone;
    }

    public void setFindPhone(boolean findPhone) {
        this.findPhone = findPhone;
    }

    public boolean getFindDevice() {
        return findDevice;
    }

    public void setFindDevice(boolean findDevice) {
        this.findDevice = findDevice;
    }

    /**
     * defaultConfig is stored like any other flag; nothing here resets or fills the other fields
     * from it.
     */
    public boolean getDefaultConfig() {
        return defaultConfig;
    }

    public void setDefaultConfig(boolean defaultConfig) {
        this.defaultConfig = defaultConfig;
    }

    public boolean getUpHandGestrue() {
        return upHandGestrue;
    }

    public void setUpHandGestrue(boolean upHandGestrue) {
        this.upHandGestrue = upHandGestrue;
    }

    public boolean getStaticHR() {
        return staticHR;
    }

    public void setStaticHR(boolean staticHR) {
        this.staticHR = staticHR;
    }

    /**
     * Reading true here says nothing about whether a DoNotDisturb period is on; that state is in
     * the DoNotDisturb record.
     */
    public boolean getDoNotDisturb() {
        return doNotDisturb;
    }

    public void setDoNotDisturb(boolean doNotDisturb) {
        this.doNotDisturb = doNotDisturb;
    }

    public boolean getDisplayMode() {
        return displayMode;
    }

    public void setDisplayMode(boolean displayMode) {
        this.displayMode = displayMode;
    }

    /**
     * heartRateMonitor and heartRate are read from separate fields, so either may be true without
     * the other.
     */
    public boolean getHeartRateMonitor() {
        return heartRateMonitor;
    }

    public void setHeartRateMonitor(boolean heartRateMonitor) {
        this.heartRateMonitor = heartRateMonitor;
    }

    /**
     * The three tipInfo getters each return their own field; none combines them.
     */
    public boolean getTipInfoContact() {
        return tipInfoContact;
    }

    public void setTipInfoContact(boolean tipInfoContact) {
        this.tipInfoContact = tipInfoContact;
    }

    public boolean getTipInfoNum() {
        return tipInfoNum;
    }

    public void setTipInfoNum(boolean tipInfoNum) {
        this.tipInfoNum = tipInfoNum;
    }

    public boolean getTipInfoContent() {
        return tipInfoContent;
    }

    /**
     * Like every setter here, this changes one field in memory only; nothing in this class writes
     * the record back to storage.
     */
    public void setTipInfoContent(boolean tipInfoContent) {
        this.tipInfoContent = tipInfoContent;
    }

}
