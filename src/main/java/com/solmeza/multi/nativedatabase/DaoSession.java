/*
 * Builds one session over an SQLiteDatabase that owns a DAO for each of 24 entity types and hands
 * them out through getters. The constructor works in three phases in a fixed order. First it takes
 * each DAO's config from the passed map, clones it and sets its identity scope. Then it builds
 * every DAO from its own config and this session. Last, it registers each DAO under its entity
 * class in the AbstractDaoSession base. Each config object is shared by its field here and by its
 * DAO, which is why clear() can reach the DAOs' identity scopes through the config fields alone.
 */
package com.solmeza.multi.nativedatabase;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;

import java.util.Map;

/**
 * Master of DAO: knows all DAOs.
*/
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session configs, one for each DAO field below. Each is final and set once in the
     * constructor, and the same object is passed to the matching DAO, so the session and that DAO
     * work with one identity scope.
     */
    private final DaoConfig alarmNotifyDaoConfig;
    private final DaoConfig userinfosDaoConfig;
    private final DaoConfig basicInfosDaoConfig;
    private final DaoConfig userDeivceDaoConfig;
    private final DaoConfig antilostInfosDaoConfig;
    private final DaoConfig realTimeHealthDataDaoConfig;
    private final DaoConfig healthSportDaoConfig;
    private final DaoConfig healthSportItemDaoConfig;
    private final DaoConfig healthSleepDaoConfig;
    private final DaoConfig healthSleepItemDaoConfig;
    private final DaoConfig healthHeartRateDaoConfig;
    private final DaoConfig healthHeartRateItemDaoConfig;
    private final DaoConfig findPhoneOnOffDaoConfig;
    private final DaoConfig functionInfosDaoConfig;
    private final DaoConfig noticeOnOffDaoConfig;
    private final DaoConfig displayModeDaoConfig;
    private final DaoConfig doNotDisturbDaoConfig;
    private final DaoConfig musicOnoffDaoConfig;
    private final DaoConfig heartRateIntervalDaoConfig;
    private final DaoConfig handParamDaoConfig;
    private final DaoConfig activityDataDaoConfig;
    private final DaoConfig healthBloodPressedDaoConfig;
    private final DaoConfig healthBloodPressedItemDaoConfig;
    private final DaoConfig healthBloodPressedItemAvgDaoConfig;

    /**
     * The 24 DAOs are final and built once per session. Every getter below returns one of these
     * fields unchanged, so repeated calls give the same instance for as long as the session lives.
     */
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
     * The map is keyed by DAO classes, which extend de.greenrobot.dao.AbstractDao, while its values and
     * the config fields are the imported de.greenrobot.dao.internal.DaoConfig; the fully qualified name keeps
     * the two apart. Every DAO class looked up below must be a key: Map.get returns null for a
     * missing key, and the .clone() after it then throws NullPointerException.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends de.greenrobot.dao.AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Java requires this super call to come first, so db reaches the AbstractDaoSession base
        // before any config or DAO here is built.
        super(db);

        // The DAO receives the value returned by clone() on the map entry, and initIdentityScope(type) is applied to
        // that value; the same type goes to all 24 configs.
        alarmNotifyDaoConfig = daoConfigMap.get(AlarmNotifyDao.class).clone();
        alarmNotifyDaoConfig.initIdentityScope(type);

        userinfosDaoConfig = daoConfigMap.get(UserinfosDao.class).clone();
        userinfosDaoConfig.initIdentityScope(type);

        basicInfosDaoConfig = daoConfigMap.get(BasicInfosDao.class).clone();
        basicInfosDaoConfig.initIdentityScope(type);

        userDeivceDaoConfig = daoConfigMap.get(UserDeivceDao.class).clone();
        userDeivceDaoConfig.initIdentityScope(type);

        antilostInfosDaoConfig = daoConfigMap.get(AntilostInfosDao.class).clone();
        antilostInfosDaoConfig.initIdentityScope(type);

        realTimeHealthDataDaoConfig = daoConfigMap.get(RealTimeHealthDataDao.class).clone();
        realTimeHealthDataDaoConfig.initIdentityScope(type);

        healthSportDaoConfig = daoConfigMap.get(HealthSportDao.class).clone();
        healthSportDaoConfig.initIdentityScope(type);

        healthSportItemDaoConfig = daoConfigMap.get(HealthSportItemDao.class).clone();
        healthSportItemDaoConfig.initIdentityScope(type);

        healthSleepDaoConfig = daoConfigMap.get(healthSleepDao.class).clone();
        healthSleepDaoConfig.initIdentityScope(type);

        healthSleepItemDaoConfig = daoConfigMap.get(healthSleepItemDao.class).clone();
        healthSleepItemDaoConfig.initIdentityScope(type);

        healthHeartRateDaoConfig = daoConfigMap.get(HealthHeartRateDao.class).clone();
        healthHeartRateDaoConfig.initIdentityScope(type);

        healthHeartRateItemDaoConfig = daoConfigMap.get(HealthHeartRateItemDao.class).clone();
        healthHeartRateItemDaoConfig.initIdentityScope(type);

        findPhoneOnOffDaoConfig = daoConfigMap.get(FindPhoneOnOffDao.class).clone();
        findPhoneOnOffDaoConfig.initIdentityScope(type);

        functionInfosDaoConfig = daoConfigMap.get(FunctionInfosDao.class).clone();
        functionInfosDaoConfig.initIdentityScope(type);

        noticeOnOffDaoConfig = daoConfigMap.get(NoticeOnOffDao.class).clone();
        noticeOnOffDaoConfig.initIdentityScope(type);

        displayModeDaoConfig = daoConfigMap.get(DisplayModeDao.class).clone();
        displayModeDaoConfig.initIdentityScope(type);

        doNotDisturbDaoConfig = daoConfigMap.get(DoNotDisturbDao.class).clone();
        doNotDisturbDaoConfig.initIdentityScope(type);

        musicOnoffDaoConfig = daoConfigMap.get(MusicOnoffDao.class).clone();
        musicOnoffDaoConfig.initIdentityScope(type);

        heartRateIntervalDaoConfig = daoConfigMap.get(HeartRateIntervalDao.class).clone();
        heartRateIntervalDaoConfig.initIdentityScope(type);

        handParamDaoConfig = daoConfigMap.get(HandParamDao.class).clone();
        handParamDaoConfig.initIdentityScope(type);

        activityDataDaoConfig = daoConfigMap.get(ActivityDataDao.class).clone();
        activityDataDaoConfig.initIdentityScope(type);

        healthBloodPressedDaoConfig = daoConfigMap.get(HealthBloodPressedDao.class).clone();
        healthBloodPressedDaoConfig.initIdentityScope(type);

        healthBloodPressedItemDaoConfig = daoConfigMap.get(HealthBloodPressedItemDao.class).clone();
        healthBloodPressedItemDaoConfig.initIdentityScope(type);

        // The blood-pressure configs come last in this phase and in the DAO phase below. Each DAO
        // line below reads only its own config field and this, so every config must be assigned
        // before its DAO is constructed.
        healthBloodPressedItemAvgDaoConfig = daoConfigMap.get(HealthBloodPressedItemAvgDao.class).clone();
        healthBloodPressedItemAvgDaoConfig.initIdentityScope(type);

        // Each DAO gets its own cloned config and this session. The session is passed out from
        // inside its own constructor, before any registerDao call here has run.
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

        // registerDao maps each entity class to its DAO in the base session, and the class-keyed
        // operations of AbstractDaoSession use that map to find the DAO. The three blood-pressure
        // entities are registered first, unlike their place in the two earlier phases. Each of the
        // 24 entity classes appears exactly once.
        registerDao(HealthBloodPressed.class, healthBloodPressedDao);
        registerDao(HealthBloodPressedItem.class, healthBloodPressedItemDao);
        registerDao(HealthBloodPressedItemAvg.class, healthBloodPressedItemAvgDao);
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
        // ActivityData is the last of 24 registrations. A DAO built above but left out here could
        // still be reached through its getter, but not through the base session's lookup by class.
        registerDao(ActivityData.class, activityDataDao);
    }
    
    /**
     * Runs getIdentityScope().clear() on all 24 configs, healthBloodPressedItemAvgDaoConfig included, in construction
     * order. No field is reassigned, so the getters return the same DAO instances afterwards.
     */
    public void clear() {
        // Each line reads the scope from the config field, which is the same object the matching
        // DAO holds. Entities cached in a DAO's identity scope before this call are therefore no
        // longer returned from that scope afterwards.
        alarmNotifyDaoConfig.getIdentityScope().clear();
        userinfosDaoConfig.getIdentityScope().clear();
        basicInfosDaoConfig.getIdentityScope().clear();
        userDeivceDaoConfig.getIdentityScope().clear();
        antilostInfosDaoConfig.getIdentityScope().clear();
        realTimeHealthDataDaoConfig.getIdentityScope().clear();
        healthSportDaoConfig.getIdentityScope().clear();
        healthSportItemDaoConfig.getIdentityScope().clear();
        healthSleepDaoConfig.getIdentityScope().clear();
        healthSleepItemDaoConfig.getIdentityScope().clear();
        healthHeartRateDaoConfig.getIdentityScope().clear();
        healthHeartRateItemDaoConfig.getIdentityScope().clear();
        findPhoneOnOffDaoConfig.getIdentityScope().clear();
        functionInfosDaoConfig.getIdentityScope().clear();
        noticeOnOffDaoConfig.getIdentityScope().clear();
        displayModeDaoConfig.getIdentityScope().clear();
        doNotDisturbDaoConfig.getIdentityScope().clear();
        musicOnoffDaoConfig.getIdentityScope().clear();
        heartRateIntervalDaoConfig.getIdentityScope().clear();
        handParamDaoConfig.getIdentityScope().clear();
        activityDataDaoConfig.getIdentityScope().clear();
        healthBloodPressedDaoConfig.getIdentityScope().clear();
        healthBloodPressedItemDaoConfig.getIdentityScope().clear();
        healthBloodPressedItemAvgDaoConfig.getIdentityScope().clear();
    }

    /**
     * Returns the AlarmNotifyDao built once in the constructor and registered under
     * AlarmNotify.class; nothing is created or copied here.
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
     * The return type is the healthSleepDao class as declared, and the getter is named
     * getHealthSleepDao. The instance is the one registered under healthSleep.class.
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

    /**
     * The blood-pressure getters return DAOs whose configs were set up in the same pass as all the
     * others, with the same identity scope type.
     */
    public HealthBloodPressedDao getHealthBloodPressedDao() {
        return healthBloodPressedDao;
    }

    public HealthBloodPressedItemDao getHealthBloodPressedItemDao() {
        return healthBloodPressedItemDao;
    }

    /**
     * Last of the 24 getters. clear() also reaches this DAO's scope through
     * healthBloodPressedItemAvgDaoConfig, so entities held in that scope are dropped along with
     * all the others.
     */
    public HealthBloodPressedItemAvgDao getHealthBloodPressedItemAvgDao() {
        return healthBloodPressedItemAvgDao;
    }

}
