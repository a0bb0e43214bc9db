/*
 * Holds one set of greenDAO data-access objects that share a database handle and an identity-scope
 * setting. The constructor takes the per-DAO configs that DaoMaster registered and clones each
 * one. It gives each clone its own identity scope of the requested type and builds one DAO per
 * clone. It then registers each DAO under its entity class so the base session's generic entity
 * methods can find it. The getters hand out those fixed DAO instances, and clear() empties every
 * cache at once. The map must hold an entry for each of the seventeen DAO classes, as DaoMaster's
 * constructor provides; a missing entry makes get return null and the clone call throw.
 */
package com.garmevio.odmframework.domain;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * One config per DAO. These are the session's own copies, so the identity scope set on each
     * one belongs to this session alone.
     */
    private final DaoConfig deviceConfigDomainDaoConfig;
    private final DaoConfig deviceDomainDaoConfig;
    private final DaoConfig dfuUpdateStatesDomainDaoConfig;
    private final DaoConfig goalDomainDaoConfig;
    private final DaoConfig healthHeartRateDomainDaoConfig;
    private final DaoConfig healthIndexDomainDaoConfig;
    private final DaoConfig healthSleepDomainDaoConfig;
    private final DaoConfig healthSportDomainDaoConfig;
    private final DaoConfig runpaceRecordDomainDaoConfig;
    private final DaoConfig sportCountDomainDaoConfig;
    private final DaoConfig sportHeartRateDomainDaoConfig;
    private final DaoConfig sportHistoryDetailDomainDaoConfig;
    private final DaoConfig sportHistoryDomainDaoConfig;
    private final DaoConfig sportTotalCountDomainDaoConfig;
    private final DaoConfig trainDomainDaoConfig;
    private final DaoConfig trainTotalDomainDaoConfig;
    private final DaoConfig userInfoDomainDaoConfig;

    /**
     * Each DAO is built once in the constructor from its matching config above and is never
     * reassigned, so the getters always return these same instances.
     */
    private final DeviceConfigDomainDao deviceConfigDomainDao;
    private final DeviceDomainDao deviceDomainDao;
    private final DfuUpdateStatesDomainDao dfuUpdateStatesDomainDao;
    private final GoalDomainDao goalDomainDao;
    private final HealthHeartRateDomainDao healthHeartRateDomainDao;
    private final HealthIndexDomainDao healthIndexDomainDao;
    private final HealthSleepDomainDao healthSleepDomainDao;
    private final HealthSportDomainDao healthSportDomainDao;
    private final RunpaceRecordDomainDao runpaceRecordDomainDao;
    private final SportCountDomainDao sportCountDomainDao;
    private final SportHeartRateDomainDao sportHeartRateDomainDao;
    private final SportHistoryDetailDomainDao sportHistoryDetailDomainDao;
    private final SportHistoryDomainDao sportHistoryDomainDao;
    private final SportTotalCountDomainDao sportTotalCountDomainDao;
    private final TrainDomainDao trainDomainDao;
    private final TrainTotalDomainDao trainTotalDomainDao;
    private final UserInfoDomainDao userInfoDomainDao;

    /**
     * type decides caching for every DAO. With Session, loaded entities are kept in a cache keyed
     * by primary key, so repeat loads return the same object; with None, there is no cache.
     * daoConfigMap is DaoMaster's own field, passed unchanged to every session it creates.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // clone() leaves the template in DaoMaster's map untouched. Without it, initIdentityScope
        // would attach one cache to the master's config, and every session built from that map
        // would share it.
        deviceConfigDomainDaoConfig = daoConfigMap.get(DeviceConfigDomainDao.class).clone();
        // With type Session this config gets a fresh, empty cache; the same two steps repeat for
        // all seventeen configs below.
        deviceConfigDomainDaoConfig.initIdentityScope(type);

        deviceDomainDaoConfig = daoConfigMap.get(DeviceDomainDao.class).clone();
        deviceDomainDaoConfig.initIdentityScope(type);

        dfuUpdateStatesDomainDaoConfig = daoConfigMap.get(DfuUpdateStatesDomainDao.class).clone();
        dfuUpdateStatesDomainDaoConfig.initIdentityScope(type);

        goalDomainDaoConfig = daoConfigMap.get(GoalDomainDao.class).clone();
        goalDomainDaoConfig.initIdentityScope(type);

        healthHeartRateDomainDaoConfig = daoConfigMap.get(HealthHeartRateDomainDao.class).clone();
        healthHeartRateDomainDaoConfig.initIdentityScope(type);

        healthIndexDomainDaoConfig = daoConfigMap.get(HealthIndexDomainDao.class).clone();
        healthIndexDomainDaoConfig.initIdentityScope(type);

        healthSleepDomainDaoConfig = daoConfigMap.get(HealthSleepDomainDao.class).clone();
        healthSleepDomainDaoConfig.initIdentityScope(type);

        healthSportDomainDaoConfig = daoConfigMap.get(HealthSportDomainDao.class).clone();
        healthSportDomainDaoConfig.initIdentityScope(type);

        runpaceRecordDomainDaoConfig = daoConfigMap.get(RunpaceRecordDomainDao.class).clone();
        runpaceRecordDomainDaoConfig.initIdentityScope(type);

        sportCountDomainDaoConfig = daoConfigMap.get(SportCountDomainDao.class).clone();
        sportCountDomainDaoConfig.initIdentityScope(type);

        sportHeartRateDomainDaoConfig = daoConfigMap.get(SportHeartRateDomainDao.class).clone();
        sportHeartRateDomainDaoConfig.initIdentityScope(type);

        sportHistoryDetailDomainDaoConfig = daoConfigMap.get(SportHistoryDetailDomainDao.class).clone();
        sportHistoryDetailDomainDaoConfig.initIdentityScope(type);

        sportHistoryDomainDaoConfig = daoConfigMap.get(SportHistoryDomainDao.class).clone();
        sportHistoryDomainDaoConfig.initIdentityScope(type);

        sportTotalCountDomainDaoConfig = daoConfigMap.get(SportTotalCountDomainDao.class).clone();
        sportTotalCountDomainDaoConfig.initIdentityScope(type);

        trainDomainDaoConfig = daoConfigMap.get(TrainDomainDao.class).clone();
        trainDomainDaoConfig.initIdentityScope(type);

        trainTotalDomainDaoConfig = daoConfigMap.get(TrainTotalDomainDao.class).clone();
        trainTotalDomainDaoConfig.initIdentityScope(type);

        userInfoDomainDaoConfig = daoConfigMap.get(UserInfoDomainDao.class).clone();
        userInfoDomainDaoConfig.initIdentityScope(type);

        // DAOs are built only after all configs are cloned and scoped, because each constructor
        // receives its config. Passing this gives each DAO a reference back to this session.
        deviceConfigDomainDao = new DeviceConfigDomainDao(deviceConfigDomainDaoConfig, this);
        deviceDomainDao = new DeviceDomainDao(deviceDomainDaoConfig, this);
        dfuUpdateStatesDomainDao = new DfuUpdateStatesDomainDao(dfuUpdateStatesDomainDaoConfig, this);
        goalDomainDao = new GoalDomainDao(goalDomainDaoConfig, this);
        healthHeartRateDomainDao = new HealthHeartRateDomainDao(healthHeartRateDomainDaoConfig, this);
        healthIndexDomainDao = new HealthIndexDomainDao(healthIndexDomainDaoConfig, this);
        healthSleepDomainDao = new HealthSleepDomainDao(healthSleepDomainDaoConfig, this);
        healthSportDomainDao = new HealthSportDomainDao(healthSportDomainDaoConfig, this);
        runpaceRecordDomainDao = new RunpaceRecordDomainDao(runpaceRecordDomainDaoConfig, this);
        sportCountDomainDao = new SportCountDomainDao(sportCountDomainDaoConfig, this);
        sportHeartRateDomainDao = new SportHeartRateDomainDao(sportHeartRateDomainDaoConfig, this);
        sportHistoryDetailDomainDao = new SportHistoryDetailDomainDao(sportHistoryDetailDomainDaoConfig, this);
        sportHistoryDomainDao = new SportHistoryDomainDao(sportHistoryDomainDaoConfig, this);
        sportTotalCountDomainDao = new SportTotalCountDomainDao(sportTotalCountDomainDaoConfig, this);
        trainDomainDao = new TrainDomainDao(trainDomainDaoConfig, this);
        trainTotalDomainDao = new TrainTotalDomainDao(trainTotalDomainDaoConfig, this);
        userInfoDomainDao = new UserInfoDomainDao(userInfoDomainDaoConfig, this);

        // Maps each entity class to its DAO. This is how AbstractDaoSession's generic methods,
        // such as insert(entity) or load(Class, key), pick the DAO from an entity's class; an
        // entity class left out here would have no DAO for those calls.
        registerDao(DeviceConfigDomain.class, deviceConfigDomainDao);
        registerDao(DeviceDomain.class, deviceDomainDao);
        registerDao(DfuUpdateStatesDomain.class, dfuUpdateStatesDomainDao);
        registerDao(GoalDomain.class, goalDomainDao);
        registerDao(HealthHeartRateDomain.class, healthHeartRateDomainDao);
        registerDao(HealthIndexDomain.class, healthIndexDomainDao);
        registerDao(HealthSleepDomain.class, healthSleepDomainDao);
        registerDao(HealthSportDomain.class, healthSportDomainDao);
        registerDao(RunpaceRecordDomain.class, runpaceRecordDomainDao);
        registerDao(SportCountDomain.class, sportCountDomainDao);
        registerDao(SportHeartRateDomain.class, sportHeartRateDomainDao);
        registerDao(SportHistoryDetailDomain.class, sportHistoryDetailDomainDao);
        registerDao(SportHistoryDomain.class, sportHistoryDomainDao);
        registerDao(SportTotalCountDomain.class, sportTotalCountDomainDao);
        registerDao(TrainDomain.class, trainDomainDao);
        registerDao(TrainTotalDomain.class, trainTotalDomainDao);
        registerDao(UserInfoDomain.class, userInfoDomainDao);
    }
    
    /**
     * Empties each cloned config's identity scope, so later loads in this session read rows from
     * the database again and return new objects. Entities already handed out stay as they are but
     * are no longer the cached copies. Nothing is written to or deleted from the database.
     */
    public void clear() {
        deviceConfigDomainDaoConfig.clearIdentityScope();
        deviceDomainDaoConfig.clearIdentityScope();
        dfuUpdateStatesDomainDaoConfig.clearIdentityScope();
        goalDomainDaoConfig.clearIdentityScope();
        healthHeartRateDomainDaoConfig.clearIdentityScope();
        healthIndexDomainDaoConfig.clearIdentityScope();
        healthSleepDomainDaoConfig.clearIdentityScope();
        healthSportDomainDaoConfig.clearIdentityScope();
        runpaceRecordDomainDaoConfig.clearIdentityScope();
        sportCountDomainDaoConfig.clearIdentityScope();
        sportHeartRateDomainDaoConfig.clearIdentityScope();
        sportHistoryDetailDomainDaoConfig.clearIdentityScope();
        sportHistoryDomainDaoConfig.clearIdentityScope();
        sportTotalCountDomainDaoConfig.clearIdentityScope();
        trainDomainDaoConfig.clearIdentityScope();
        trainTotalDomainDaoConfig.clearIdentityScope();
        userInfoDomainDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the single DAO built in the constructor. Repeated calls give the same
     * object, and all callers share this session's cache.
     */
    public DeviceConfigDomainDao getDeviceConfigDomainDao() {
        return deviceConfigDomainDao;
    }

    public DeviceDomainDao getDeviceDomainDao() {
        return deviceDomainDao;
    }

    public DfuUpdateStatesDomainDao getDfuUpdateStatesDomainDao() {
        return dfuUpdateStatesDomainDao;
    }

    public GoalDomainDao getGoalDomainDao() {
        return goalDomainDao;
    }

    public HealthHeartRateDomainDao getHealthHeartRateDomainDao() {
        return healthHeartRateDomainDao;
    }

    public HealthIndexDomainDao getHealthIndexDomainDao() {
        return healthIndexDomainDao;
    }

    public HealthSleepDomainDao getHealthSleepDomainDao() {
        return healthSleepDomainDao;
    }

    public HealthSportDomainDao getHealthSportDomainDao() {
        return healthSportDomainDao;
    }

    public RunpaceRecordDomainDao getRunpaceRecordDomainDao() {
        return runpaceRecordDomainDao;
    }

    public SportCountDomainDao getSportCountDomainDao() {
        return sportCountDomainDao;
    }

    public SportHeartRateDomainDao getSportHeartRateDomainDao() {
        return sportHeartRateDomainDao;
    }

    public SportHistoryDetailDomainDao getSportHistoryDetailDomainDao() {
        return sportHistoryDetailDomainDao;
    }

    public SportHistoryDomainDao getSportHistoryDomainDao() {
        return sportHistoryDomainDao;
    }

    public SportTotalCountDomainDao getSportTotalCountDomainDao() {
        return sportTotalCountDomainDao;
    }

    public TrainDomainDao getTrainDomainDao() {
        return trainDomainDao;
    }

    public TrainTotalDomainDao getTrainTotalDomainDao() {
        return trainTotalDomainDao;
    }

    public UserInfoDomainDao getUserInfoDomainDao() {
        return userInfoDomainDao;
    }

}
