package com.solmeza.multi.nativedatabase;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.a.a_2;
import de.greenrobot.dao.c_2;
import de.greenrobot.dao.identityscope.IdentityScopeType;

import java.util.Map;

/**
 * Master of DAO: knows all DAOs.
*/
public class DaoSession extends c_2 {

    /**
     * Each config field pairs with the DAO field of the same stem. All are final and set only in
     * the constructor, so a new table needs a config field, a DAO field, a config step, a DAO
     * construction and a line in clear().
     */
    private final a_2 alarmNotifyDaoConfig;
    private final a_2 userinfosDaoConfig;
    private final a_2 basicInfosDaoConfig;
    private final a_2 userDeivceDaoConfig;
    private final a_2 antilostInfosDaoConfig;
    private final a_2 realTimeHealthDataDaoConfig;
    private final a_2 healthSportDaoConfig;
    private final a_2 healthSportItemDaoConfig;
    private final a_2 healthSleepDaoConfig;
    private final a_2 healthSleepItemDaoConfig;
    private final a_2 healthHeartRateDaoConfig;
    private final a_2 healthHeartRateItemDaoConfig;
    private final a_2 findPhoneOnOffDaoConfig;
    private final a_2 functionInfosDaoConfig;
    private final a_2 noticeOnOffDaoConfig;
    private final a_2 displayModeDaoConfig;
    private final a_2 doNotDisturbDaoConfig;
    private final a_2 musicOnoffDaoConfig;
    private final a_2 heartRateIntervalDaoConfig;
    private final a_2 handParamDaoConfig;
    private final a_2 activityDataDaoConfig;
    private final a_2 healthBloodPressedDaoConfig;
    private final a_2 healthBloodPressedItemDaoConfig;
    private final a_2 healthBloodPressedItemAvgDaoConfig;

    private final AlarmNotifyDao alarmNotifyDao;
    private final UserinfosDao userinfosDao;
    private final BasicInfosDao basicInfosDao;
    private final UserDeivceDao userDeivceDao;
    private final AntilostInfosDao antilostInfosDao;
    private final RealTimeHealthDataDao realTimeHealthDataDao;
    private final HealthSportDao healthSportDao;
    private final HealthSportItemDao healthSportItemDao;
    private final healthSleepDao healthSleepDao;
    private final healthSleepItemDao healthSleepItemDao;
    private final HealthHeartRateDao healthHeartRateDao;
    private final HealthHeartRateItemDao healthHeartRateItemDao;
    private final FindPhoneOnOffDao findPhoneOnOffDao;
    private final FunctionInfosDao functionInfosDao;
    private final NoticeOnOffDao noticeOnOffDao;
    private final DisplayModeDao displayModeDao;
    private final DoNotDisturbDao doNotDisturbDao;
    private final MusicOnoffDao musicOnoffDao;
    private final HeartRateIntervalDao heartRateIntervalDao;
    private final HandParamDao handParamDao;
    private final ActivityDataDao activityDataDao;
    private final HealthBloodPressedDao healthBloodPressedDao;
    private final HealthBloodPressedItemDao healthBloodPressedItemDao;
    private final HealthBloodPressedItemAvgDao healthBloodPressedItemAvgDao;

    /**
     * The map is keyed by DAO classes, which extend de.greenrobot.dao.a_2, while its values and
     * the config fields are the imported de.greenrobot.dao.a.a_2; the fully qualified name keeps
     * the two apart. Every DAO class looked up below must be a key: Map.get returns null for a
     * missing key, and the .a() after it then throws NullPointerException.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends de.greenrobot.dao.a_2<?, ?>>, a_2>
            daoConfigMap) {
        // Java requires the superclass call first; no field of this class holds db.
        super(db);

        // The DAO receives the value returned by a() on the map entry, and a(type) is applied to
        // that value; the same type goes to all 24 configs.
        alarmNotifyDaoConfig = daoConfigMap.get(AlarmNotifyDao.class).a();
        alarmNotifyDaoConfig.a(type);

        userinfosDaoConfig = daoConfigMap.get(UserinfosDao.class).a();
        userinfosDaoConfig.a(type);

        basicInfosDaoConfig = daoConfigMap.get(BasicInfosDao.class).a();
        basicInfosDaoConfig.a(type);

        userDeivceDaoConfig = daoConfigMap.get(UserDeivceDao.class).a();
        userDeivceDaoConfig.a(type);

        antilostInfosDaoConfig = daoConfigMap.get(AntilostInfosDao.class).a();
        antilostInfosDaoConfig.a(type);

        realTimeHealthDataDaoConfig = daoConfigMap.get(RealTimeHealthDataDao.class).a();
        realTimeHealthDataDaoConfig.a(type);

        healthSportDaoConfig = daoConfigMap.get(HealthSportDao.class).a();
        healthSportDaoConfig.a(type);

        healthSportItemDaoConfig = daoConfigMap.get(HealthSportItemDao.class).a();
        healthSportItemDaoConfig.a(type);

        // The class healthSleepDao has the same name as the field. In a class literal or after
        // new, Java reads the name as the type, so these lines refer to the class.
        healthSleepDaoConfig = daoConfigMap.get(healthSleepDao.class).a();
        healthSleepDaoConfig.a(type);

        healthSleepItemDaoConfig = daoConfigMap.get(healthSleepItemDao.class).a();
        healthSleepItemDaoConfig.a(type);

        healthHeartRateDaoConfig = daoConfigMap.get(HealthHeartRateDao.class).a();
        healthHeartRateDaoConfig.a(type);

        healthHeartRateItemDaoConfig = daoConfigMap.get(HealthHeartRateItemDao.class).a();
        healthHeartRateItemDaoConfig.a(type);

        findPhoneOnOffDaoConfig = daoConfigMap.get(FindPhoneOnOffDao.class).a();
        findPhoneOnOffDaoConfig.a(type);

        functionInfosDaoConfig = daoConfigMap.get(FunctionInfosDao.class).a();
        functionInfosDaoConfig.a(type);

        noticeOnOffDaoConfig = daoConfigMap.get(NoticeOnOffDao.class).a();
        noticeOnOffDaoConfig.a(type);

        displayModeDaoConfig = daoConfigMap.get(DisplayModeDao.class).a();
        displayModeDaoConfig.a(type);

        doNotDisturbDaoConfig = daoConfigMap.get(DoNotDisturbDao.class).a();
        doNotDisturbDaoConfig.a(type);

        musicOnoffDaoConfig = daoConfigMap.get(MusicOnoffDao.class).a();
        musicOnoffDaoConfig.a(type);

        heartRateIntervalDaoConfig = daoConfigMap.get(HeartRateIntervalDao.class).a();
        heartRateIntervalDaoConfig.a(type);

        handParamDaoConfig = daoConfigMap.get(HandParamDao.class).a();
        handParamDaoConfig.a(type);

        activityDataDaoConfig = daoConfigMap.get(ActivityDataDao.class).a();
        activityDataDaoConfig.a(type);

        healthBloodPressedDaoConfig = daoConfigMap.get(HealthBloodPressedDao.class).a();
        healthBloodPressedDaoConfig.a(type);

        healthBloodPressedItemDaoConfig = daoConfigMap.get(HealthBloodPressedItemDao.class).a();
        healthBloodPressedItemDaoConfig.a(type);

        healthBloodPressedItemAvgDaoConfig = daoConfigMap.get(HealthBloodPressedItemAvgDao.class).a();
        healthBloodPressedItemAvgDaoConfig.a(type);

        // DAOs are built only after every config is set, because each takes its final config
        // field. Each also receives this while the later DAO fields and the registrations below
        // are still unset.
        alarmNotifyDao = new AlarmNotifyDao(alarmNotifyDaoConfig, this);
        userinfosDao = new UserinfosDao(userinfosDaoConfig, this);
        basicInfosDao = new BasicInfosDao(basicInfosDaoConfig, this);
        userDeivceDao = new UserDeivceDao(userDeivceDaoConfig, this);
        antilostInfosDao = new AntilostInfosDao(antilostInfosDaoConfig, this);
        realTimeHealthDataDao = new RealTimeHealthDataDao(realTimeHealthDataDaoConfig, this);
        healthSportDao = new HealthSportDao(healthSportDaoConfig, this);
        healthSportItemDao = new HealthSportItemDao(healthSportItemDaoConfig, this);
        healthSleepDao = new healthSleepDao(healthSleepDaoConfig, this);
        healthSleepItemDao = new healthSleepItemDao(healthSleepItemDaoConfig, this);
        healthHeartRateDao = new HealthHeartRateDao(healthHeartRateDaoConfig, this);
        healthHeartRateItemDao = new HealthHeartRateItemDao(healthHeartRateItemDaoConfig, this);
        findPhoneOnOffDao = new FindPhoneOnOffDao(findPhoneOnOffDaoConfig, this);
        functionInfosDao = new FunctionInfosDao(functionInfosDaoConfig, this);
        noticeOnOffDao = new NoticeOnOffDao(noticeOnOffDaoConfig, this);
        displayModeDao = new DisplayModeDao(displayModeDaoConfig, this);
        doNotDisturbDao = new DoNotDisturbDao(doNotDisturbDaoConfig, this);
        musicOnoffDao = new MusicOnoffDao(musicOnoffDaoConfig, this);
        heartRateIntervalDao = new HeartRateIntervalDao(heartRateIntervalDaoConfig, this);
        handParamDao = new HandParamDao(handParamDaoConfig, this);
        activityDataDao = new ActivityDataDao(activityDataDaoConfig, this);
        healthBloodPressedDao = new HealthBloodPressedDao(healthBloodPressedDaoConfig, this);
        healthBloodPressedItemDao = new HealthBloodPressedItemDao(healthBloodPressedItemDaoConfig, this);
        healthBloodPressedItemAvgDao = new HealthBloodPressedItemAvgDao(healthBloodPressedItemAvgDaoConfig, this);

        // Each entity class is paired with the DAO built for it above. Registration does not
        // follow construction order: the two blood-pressure classes come first.
        registerDao(HealthBloodPressed.class, healthBloodPressedDao);
        registerDao(HealthBloodPressedItem.class, healthBloodPressedItemDao);
        registerDao(AlarmNotify.class, alarmNotifyDao);
        registerDao(Userinfos.class, userinfosDao);
        registerDao(BasicInfos.class, basicInfosDao);
        registerDao(UserDeivce.class, userDeivceDao);
        registerDao(AntilostInfos.class, antilostInfosDao);
        registerDao(RealTimeHealthData.class, realTimeHealthDataDao);
        registerDao(HealthSport.class, healthSportDao);
        registerDao(HealthSportItem.class, healthSportItemDao);
        registerDao(healthSleep.class, healthSleepDao);
        registerDao(healthSleepItem.class, healthSleepItemDao);
        registerDao(HealthHeartRate.class, healthHeartRateDao);
        registerDao(HealthHeartRateItem.class, healthHeartRateItemDao);
        registerDao(FindPhoneOnOff.class, findPhoneOnOffDao);
        registerDao(FunctionInfos.class, functionInfosDao);
        registerDao(NoticeOnOff.class, noticeOnOffDao);
        registerDao(DisplayMode.class, displayModeDao);
        registerDao(DoNotDisturb.class, doNotDisturbDao);
        registerDao(MusicOnoff.class, musicOnoffDao);
        registerDao(HeartRateInterval.class, heartRateIntervalDao);
        registerDao(HandParam.class, handParamDao);
        registerDao(ActivityData.class, activityDataDao);
    }
    
    /**
     * Runs b().a() on all 24 configs, healthBloodPressedItemAvgDaoConfig included, in construction
     * order. No field is reassigned, so the getters return the same DAO instances afterwards.
     */
    public void clear() {
        alarmNotifyDaoConfig.b().a();
        userinfosDaoConfig.b().a();
        basicInfosDaoConfig.b().a();
        userDeivceDaoConfig.b().a();
        antilostInfosDaoConfig.b().a();
        realTimeHealthDataDaoConfig.b().a();
        healthSportDaoConfig.b().a();
        healthSportItemDaoConfig.b().a();
        healthSleepDaoConfig.b().a();
        healthSleepItemDaoConfig.b().a();
        healthHeartRateDaoConfig.b().a();
        healthHeartRateItemDaoConfig.b().a();
        findPhoneOnOffDaoConfig.b().a();
        functionInfosDaoConfig.b().a();
        noticeOnOffDaoConfig.b().a();
        displayModeDaoConfig.b().a();
        doNotDisturbDaoConfig.b().a();
        musicOnoffDaoConfig.b().a();
        heartRateIntervalDaoConfig.b().a();
        handParamDaoConfig.b().a();
        activityDataDaoConfig.b().a();
        healthBloodPressedDaoConfig.b().a();
        healthBloodPressedItemDaoConfig.b().a();
        healthBloodPressedItemAvgDaoConfig.b().a();
    }

    /**
     * Each getter returns the instance built in the constructor, so repeated calls on one session
     * give the same DAO.
     */
    public AlarmNotifyDao getAlarmNotifyDao() {
        return alarmNotifyDao;
    }

    public UserinfosDao getUserinfosDao() {
        return userinfosDao;
    }

    public BasicInfosDao getBasicInfosDao() {
        return basicInfosDao;
    }

    public UserDeivceDao getUserDeivceDao() {
        return userDeivceDao;
    }

    public AntilostInfosDao getAntilostInfosDao() {
        return antilostInfosDao;
    }

    public RealTimeHealthDataDao getRealTimeHealthDataDao() {
        return realTimeHealthDataDao;
    }

    public HealthSportDao getHealthSportDao() {
        return healthSportDao;
    }

    public HealthSportItemDao getHealthSportItemDao() {
        return healthSportItemDao;
    }

    /**
     * The return type is the class healthSleepDao; the returned name is the field.
     */
    public healthSleepDao getHealthSleepDao() {
        return healthSleepDao;
    }

    public healthSleepItemDao getHealthSleepItemDao() {
        return healthSleepItemDao;
    }

    public HealthHeartRateDao getHealthHeartRateDao() {
        return healthHeartRateDao;
    }

    public HealthHeartRateItemDao getHealthHeartRateItemDao() {
        return healthHeartRateItemDao;
    }

    public FindPhoneOnOffDao getFindPhoneOnOffDao() {
        return findPhoneOnOffDao;
    }

    public FunctionInfosDao getFunctionInfosDao() {
        return functionInfosDao;
    }

    public NoticeOnOffDao getNoticeOnOffDao() {
        return noticeOnOffDao;
    }

    public DisplayModeDao getDisplayModeDao() {
        return displayModeDao;
    }

    public DoNotDisturbDao getDoNotDisturbDao() {
        return doNotDisturbDao;
    }

    public MusicOnoffDao getMusicOnoffDao() {
        return musicOnoffDao;
    }

    public HeartRateIntervalDao getHeartRateIntervalDao() {
        return heartRateIntervalDao;
    }

    public HandParamDao getHandParamDao() {
        return handParamDao;
    }

    public ActivityDataDao getActivityDataDao() {
        return activityDataDao;
    }

    public HealthBloodPressedDao getHealthBloodPressedDao() {
        return healthBloodPressedDao;
    }

    public HealthBloodPressedItemDao getHealthBloodPressedItemDao() {
        return healthBloodPressedItemDao;
    }

    public HealthBloodPressedItemAvgDao getHealthBloodPressedItemAvgDao() {
        return healthBloodPressedItemAvgDao;
    }

}
