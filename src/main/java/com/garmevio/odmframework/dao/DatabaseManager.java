/*
 * A singleton over the app's greenDAO database plus a JSON device record. init opens the database
 * once and builds the session and three health stores, and later queries and saves go through that
 * session. Most table methods are scoped to the current user from BusImpl, and most saves delete
 * that user's matching rows before inserting. Sport, sleep and heart-rate data is delegated to the
 * stores, while the bound device is kept as Gson JSON through SpUtils. init must run before
 * getSession or any store-backed method.
 */
package com.garmevio.odmframework.dao;

import android.content.Context;
import android.support.annotation.Nullable;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.domain.DaoMaster;
import com.garmevio.odmframework.domain.DaoSession;
import com.garmevio.odmframework.domain.DeviceConfigDomain;
import com.garmevio.odmframework.domain.DeviceConfigDomainDao;
import com.garmevio.odmframework.domain.DeviceConfigDomainFactory;
import com.garmevio.odmframework.domain.DeviceDomain;
import com.garmevio.odmframework.domain.GoalDomain;
import com.garmevio.odmframework.domain.GoalDomainDao;
import com.garmevio.odmframework.domain.HealthHeartRateDomain;
import com.garmevio.odmframework.domain.HealthSleepDomain;
import com.garmevio.odmframework.domain.HealthSportDomain;
import com.garmevio.odmframework.domain.SportCountDomain;
import com.garmevio.odmframework.domain.SportCountDomainDao;
import com.garmevio.odmframework.domain.SportHistoryDetailDomain;
import com.garmevio.odmframework.domain.SportHistoryDetailDomainDao;
import com.garmevio.odmframework.domain.SportHistoryDomain;
import com.garmevio.odmframework.domain.SportHistoryDomainDao;
import com.garmevio.odmframework.domain.UserInfoDomain;
import com.garmevio.odmframework.domain.UserInfoDomainDao;
import com.google.gson.Gson;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.data.manage.database.HealthActivity;
import com.vallelia.ble.data.manage.database.HealthHeartRate;
import com.vallelia.ble.data.manage.database.HealthHeartRateItem;
import com.vallelia.ble.data.manage.database.HealthSleep;
import com.vallelia.ble.data.manage.database.HealthSleepItem;
import com.vallelia.ble.data.manage.database.HealthSport;
import com.vallelia.ble.data.manage.database.HealthSportItem;
import com.vallelia.ble.protocol.model.BasicInfo;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.vallelia.ble.protocol.model.Units;
import com.vallelia.library.utils.DateUtils;
import com.vallelia.library.utils.Logger;
import com.vallelia.library.utils.SpUtils;
import com.vallelia.library.utils.StringUtils;
import com.solmeza.multi.config.Constants;
import com.solmeza.multi.util.SportCalculateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.WhereCondition;

public class DatabaseManager {

    /**
     * Lazily created shared instance. The constructor is protected, so outside code gets it only
     * through getInstance.
     */
    protected static DatabaseManager instance;
    /**
     * Set by the first init and reused afterwards. getSession throws while it is still null.
     */
    protected DaoSession session;
    protected Gson gson = new Gson();
    /**
     * Per-type stores built over the same session. Most delegating methods below dereference these
     * fields directly, so calling them before init throws NullPointerException.
     */
    protected HealthSportStore sportDao;
    protected HealthSleepStore sleepDao;
    protected HealthHeartRateStore heartRateDao;

    protected DatabaseManager(){}
    /**
     * Double-checked creation. The outer check skips the lock once the instance exists, and the
     * inner check stops two racing first callers from each constructing one.
     */
    public static DatabaseManager getInstance(){
        if (instance == null){
            synchronized (DatabaseManager.class){
                if (instance == null){
                    instance = new DatabaseManager();
                }
            }
        }
        return instance;
    }

    /**
     * Can be called repeatedly. The database is opened only while session is null, and later calls
     * only rebuild a store field that is still null, reusing the existing session.
     */
    public void init(Context context){
        if (session == null) {
            // The application context keeps the helper from holding an activity. This project's
            // DevOpenHelper keeps the tables and their rows on a schema upgrade and only adds the
            // missing columns.
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), "dongHaLs.db", null);
            // Opening the writable database is the point where the schema is created or upgraded,
            // on the calling thread.
            Database db = helper.getWritableDb();
            DaoMaster master = new DaoMaster(db);
            session = master.newSession();
            sportDao = new HealthSportStore(session);
            sleepDao = new HealthSleepStore(session);
            heartRateDao = new HealthHeartRateStore(session);
        }

        // Reached on later calls. It restores a store that is null while the session already
        // exists, without reopening the database.
        if (sportDao == null) {
            sportDao = new HealthSportStore(session);
        }

        if (sleepDao == null) {
            sleepDao = new HealthSleepStore(session);
        }

        if (heartRateDao == null) {
            heartRateDao = new HealthHeartRateStore(session);
        }
    }

    /**
     * Accessor used by most query methods below. A missing init shows up here as a
     * NullPointerException carrying this message, not as a failure deeper inside greenDAO.
     */
    public DaoSession getSession(){
        if (session == null){
            throw new NullPointerException("init方法必须调用");
        }
        return session;
    }

    /**
     * Replaces the current user's sport-count rows with the given list. Null is ignored, and an
     * empty list just clears the user's rows. The delete runs outside the insert transaction, so a
     * failing insert leaves the user with no rows.
     */
    public void saveSportCounts(List<SportCountDomain> domains){
        if (domains == null){
            return;
        }
        SportCountDomainDao dao = DatabaseManager.getInstance().getSession().getSportCountDomainDao();
        WhereCondition whereCondition = SportCountDomainDao.Properties.UserId.eq(currentUserId());
        // executeDeleteWithoutDetachingEntities removes the rows in SQL but leaves any already
        // loaded entities in the session's identity scope. The getters below call detachAll before
        // querying so they do not pick those up.
        dao.queryBuilder().where(whereCondition).buildDelete().executeDeleteWithoutDetachingEntities();
        dao.insertInTx(domains);
    }

    public List<SportCountDomain> getSportCounts(){
        List<SportCountDomain> domains = new ArrayList<>();
        SportCountDomainDao dao = DatabaseManager.getInstance().getSession().getSportCountDomainDao();
        WhereCondition whereCondition = SportCountDomainDao.Properties.UserId.eq(currentUserId());
        domains.addAll(dao.queryBuilder().where(whereCondition).list());
        return domains;
    }

    /**
     * Returns a new list of the current user's sport histories, skipping rows whose Date is null.
     * The list is empty when nothing matches.
     */
    public List<SportHistoryDomain> getSportHistories(){
        List<SportHistoryDomain> sportHistoryDomains = new ArrayList<>();
        SportHistoryDomainDao dao = DatabaseManager.getInstance().getSession().getSportHistoryDomainDao();
        WhereCondition whereCondition = SportHistoryDomainDao.Properties.UserId.eq(currentUserId());
        WhereCondition whereCondition1 = SportHistoryDomainDao.Properties.Date.isNotNull();
        sportHistoryDomains.addAll(dao.queryBuilder().where(dao.queryBuilder().and(whereCondition,whereCondition1)).list());
        return sportHistoryDomains;
    }

    //  -------------  用户信息数据保存和更新操作  ---------------
//增
    public void saveUserInfo(UserInfoDomain domain) {
        // Keeps one row per user by deleting the old row before inserting. An insert failure is
        // only printed, which leaves the user with no row, and getUserInfo then returns an empty
        // UserInfoDomain.
        UserInfoDomainDao dao = session.getUserInfoDomainDao();
        //每次都先删除当前用户的数据，因为用的时候都会clone的
        dao.queryBuilder().where(UserInfoDomainDao.Properties.UserId.eq(currentUserId()))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        try {
            dao.insert(domain);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

//查

    public UserInfoDomain getUserInfo() {
        UserInfoDomainDao dao = session.getUserInfoDomainDao();
        // Clearing the identity scope makes unique() build a fresh entity from the database rather
        // than return a cached object. unique() expects at most one row per user, which the
        // delete-before-insert in saveUserInfo maintains.
        dao.detachAll();
        UserInfoDomain userInfo = dao.queryBuilder().where(UserInfoDomainDao.Properties.UserId.eq(currentUserId()))
                .unique();

        if (userInfo != null) {
            // Callers get the clone, not the entity the session tracks.
            return userInfo.clone();
        } else {
            return new UserInfoDomain();
        }
    }
    //  -------------  运动设置数据保存和更新操作  ---------------
    public void saveDeviceConfig(DeviceConfigDomain config) {
        // Same delete-then-insert as saveUserInfo, but any exception is swallowed without logging.
        // The log line runs only on success.
        try {
            DeviceConfigDomainDao dao = session.getDeviceConfigDomainDao();
            dao.queryBuilder()
                    .where(DeviceConfigDomainDao.Properties.UserId.eq(currentUserId()))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
            dao.insert(config);
            Logger.info("updateDeviceConfigDomain"+config.getSportModeSelectBool());
        } catch (Exception e) {
        }
    }

    /**
     * Performs the same steps as saveDeviceConfig; only the log text differs.
     */
    public void insertOrReplaceDeviceConfig(DeviceConfigDomain config) {
        try {
            DeviceConfigDomainDao dao = session.getDeviceConfigDomainDao();
            dao.queryBuilder()
                    .where(DeviceConfigDomainDao.Properties.UserId.eq(currentUserId()))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
            dao.insert(config);
            Logger.info("insertOrReplaceDeviceConfigDomain"+config.getSportModeSelectBool());
        } catch (Exception e) {
        }
    }
    public void saveGoal(GoalDomain goalDomain) {
        try {
            GoalDomainDao dao = session.getGoalDomainDao();
            // Only a null dao is guarded here. Exceptions from the delete or the insert are
            // printed and swallowed.
            if (dao != null) {
                dao.queryBuilder().where(GoalDomainDao.Properties.UserId.eq(currentUserId())).buildDelete().executeDeleteWithoutDetachingEntities();
                dao.insert(goalDomain);
                Logger.logInfo("synData--->数据库更新保存目标数据成功" + goalDomain.getGoalWeigthFloat());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
//查询

    public GoalDomain getGoal() {
        GoalDomainDao dao = session.getGoalDomainDao();
        dao.detachAll();
        GoalDomain goal = dao.queryBuilder().where(GoalDomainDao.Properties.UserId.eq(currentUserId())).unique();
        // With no stored goal, the caller gets a new GoalDomain tagged with the user id and no
        // defaults filled in, because it returns before the substitutions below.
        if (goal == null) {
            goal = new GoalDomain();
            goal.setUserId(BusImpl.getInstance().getCurrentUserId());
            return goal;
        }

        // 值为0的目标用默认值代替
        if (goal.getGoalStep() == 0) {
            goal.setGoalStep(8000);
        }
        if (goal.getGoalCalory() == 0) {
            goal.setGoalCalory(100);
        }
        if (goal.getGoalDistance() == 0) {
            goal.setGoalDistance(10000);
        }
        if (goal.getGoalWeigthFloat() == 0) {
            goal.setGoalWeigthFloat(65);
        }
        if (goal.getGoalSleep() == 0) {
            // The sleep default is 8 * 60 = 480. These defaults change only the returned object
            // and nothing is written back, so the stored row keeps its zeros.
            goal.setGoalSleep(8 * 60);
        }
        return goal;
    }
    // SupportFunctionInfo

    public SupportFunctionInfo getSupportFunctionInfo() {
        // Never returns null: when LocalDataManager has no info, a default-constructed
        // SupportFunctionInfo is returned.
        SupportFunctionInfo functionInfo = LocalDataManager.getSupportFunctionInfo();
        if (functionInfo == null) {
            functionInfo = new SupportFunctionInfo();
        }
        return functionInfo;
    }
//查

    /***
     * 获取当前用户的设备配置，没有时使用默认配置
     */
    public DeviceConfigDomain getDeviceConfig() {
        // Unlike getCurrentDeviceConfig below, this method detaches cached entities first, falls
        // back to the factory default rather than an empty config, and returns a clone.
        DeviceConfigDomainDao dao = DatabaseManager.getInstance().getSession().getDeviceConfigDomainDao();
        dao.detachAll();
        DeviceConfigDomain config = dao.queryBuilder().where(DeviceConfigDomainDao.Properties.UserId.eq(currentUserId())).unique();
        if (config == null) {
            config = DeviceConfigDomainFactory.getDefaultDeviceConfig();
        }
        return config.clone();
    }


    //设备信息获取

    public DeviceDomain getDeviceDomain() {
        // The bound device is stored as Gson JSON under BING_DEVICE_KEY, not in a table. A parse
        // exception is logged, and either an exception or a null parse result becomes a new empty
        // DeviceDomain, so callers never get null.
        DeviceDomain deviceDomain = null;
        try {
            Logger.logInfo(" DeviceDomain:"+ SpUtils.getValue("BING_DEVICE_KEY",""));
            // The cast expects SpUtils to return a String. A ClassCastException is caught in the
            // same way as a parse error.
            deviceDomain = gson.fromJson((String) SpUtils.getValue("BING_DEVICE_KEY",""),DeviceDomain.class);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logInfo(" DeviceDomain 解析错误，" + e.toString());
            deviceDomain = null;
        }
        //防止找不到是出现的异常，这里增加为null的判断
        if (deviceDomain == null) {
            Logger.logInfo(" DeviceDomain 解析错误重新new");
            deviceDomain = new DeviceDomain();
        }
        return deviceDomain;
    }
    /**
     * Read-modify-write of the JSON record. Fields not set here, such as battery and firmware from
     * saveBasicInfo, survive because the current record is loaded first. A null device is ignored.
     */
    public void saveDevice(BLEDevice device) {
        if (device == null) {
            return;
        }
        Logger.logInfo(" debug_log ....saveDevice   " + device.toString());
        DeviceDomain deviceDomain = getDeviceDomain();
        deviceDomain.setUserId(currentUserId());
        deviceDomain.setMacAddress(device.mDeviceAddress);
        deviceDomain.setName(device.mDeviceName);
        deviceDomain.setDeviceId(String.valueOf(device.mDeviceId));
        deviceDomain.setDeviceType(2);
        SpUtils.putValue("BING_DEVICE_KEY", gson.toJson(deviceDomain));
    }
    /**
     * synchronized serialises concurrent saveBasicInfo calls on this instance, so their
     * read-modify-write of the shared JSON record does not interleave.
     */
    public synchronized void saveBasicInfo(BasicInfo info) {
        DeviceDomain deviceDomain = getDeviceDomain();
        if (deviceDomain == null) {
            deviceDomain = new DeviceDomain();
            deviceDomain.setShowName("");

        }
        // Concatenating with an empty string stores the id as text, the same type saveDevice
        // writes through String.valueOf.
        deviceDomain.setDeviceId(info.deivceId + "");
        deviceDomain.setEnerge(info.energe);
        deviceDomain.setBattStatus(info.battStatus);
        deviceDomain.setDeviceType(2);
        deviceDomain.setFirmwareVersion(info.firmwareVersion);
        SpUtils.putValue("BING_DEVICE_KEY", gson.toJson(deviceDomain));
    }


    /**
     * Only this method falls back to a temporary HealthSportStore when sportDao has not been
     * built. The other store-backed methods dereference their field directly.
     */
    public HealthSportDomain getSportDomain(long date) {
        HealthSportStore store = sportDao != null ? sportDao : new HealthSportStore(session);
        return store.findByDate(date);
    }

    public List<HealthSportItem> getSportItems(long date) {
        return sportDao.loadItemsByDate(date);
    }


    public HealthSleepDomain getSleepDomain(long date) {
        return sleepDao.findByDate(date);
    }

    public HealthHeartRateDomain getHeartRateDomain(long date) {
        return heartRateDao.findByDate(date);
    }

    public List<HealthHeartRateItem> getHeartRateItems(long date) {
        return heartRateDao.loadItemsByDate(date);
    }

    /**
     * Per-user queries and deletes filter on this id, so a user switch in BusImpl changes which
     * rows are seen without reopening the database.
     */
    private String currentUserId() {
        return BusImpl.getInstance().getCurrentUserId();
    }

    /**
     * Thin delegations with no per-user filtering added in this class. How raw device records and
     * domain rows are merged is decided by the store.
     */
    public void saveSportData(HealthSport data, List<HealthSportItem> items) {
        sportDao.saveSport(data, items);
    }

    public void saveSportDomain(HealthSportDomain healthDomain) {
        sportDao.replace(healthDomain);
    }

    public void saveSleepData(HealthSleep data, List<HealthSleepItem> items) {
        sleepDao.saveSleep(data, items);
    }

    public void saveSleepDomain(HealthSleepDomain domain) {
        sleepDao.replace(domain);
    }

    public void saveHeartRateData(HealthHeartRate data, List<HealthHeartRateItem> items) {
        heartRateDao.saveRate(data, items);
    }

    public void saveHeartRateDomain(HealthHeartRateDomain domain) {
        heartRateDao.replace(domain);
    }

    /**
     * Upload bookkeeping works in pairs. Each get*Domains returns what the store's
     * listPendingUpload yields, and the matching save*Domains passes the uploaded list to
     * markUploaded.
     */
    public List<HealthSportDomain> getSportDomains() {
        return sportDao.listPendingUpload();
    }

    public void saveSportDomains(List<HealthSportDomain> healthSportDomain) {
        sportDao.markUploaded(healthSportDomain);
    }
    public void saveSleepDomains(List<HealthSleepDomain> healthSleepDomain) {
        sleepDao.markUploaded(healthSleepDomain);
    }

    public List<HealthSleepDomain> getSleepDomains() {
        return sleepDao.listPendingUpload();
    }

    public List<HealthHeartRateDomain> getHeartRateDomains() {
        return heartRateDao.listPendingUpload();
    }

    public void saveHeartRateDomains(List<HealthHeartRateDomain> domains) {
        heartRateDao.markUploaded(domains);
    }


    /**
     * What gets replaced depends on the date. With a non-blank date, only the user's rows for that
     * same date are deleted before the insert. With a blank or null date, all of the user's
     * histories are deleted first, leaving just the new row.
     */
    public void saveSportHistory(SportHistoryDomain domain) {
        SportHistoryDomainDao dao = DatabaseManager.getInstance().getSession().getSportHistoryDomainDao();
        if (StringUtils.isNotBlankOrNull(domain.getDate())) {
            dao.queryBuilder()
                    .where(SportHistoryDomainDao.Properties.UserId.eq(currentUserId()),
                            SportHistoryDomainDao.Properties.Date.eq(domain.getDate()))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
        } else {
            dao.queryBuilder()
                    .where(SportHistoryDomainDao.Properties.UserId.eq(currentUserId()))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
        }
        dao.insert(domain);
    }

    /**
     * Deletes every sport history of the current user; other users' rows stay.
     */
    public void clearSportHistory() {

        SportHistoryDomainDao dao = DatabaseManager.getInstance().getSession().getSportHistoryDomainDao();
        dao.queryBuilder()
                .where(SportHistoryDomainDao.Properties.UserId.eq(currentUserId()))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * A blank or null date returns all of the user's histories; otherwise only rows whose Date
     * equals it exactly.
     */
    public List<SportHistoryDomain> getSportHistoriesByDate(@Nullable String date) {
        List<SportHistoryDomain> sportHistoryDomains = new ArrayList<>();
        SportHistoryDomainDao dao = DatabaseManager.getInstance().getSession().getSportHistoryDomainDao();
        WhereCondition whereCondition = SportHistoryDomainDao.Properties.UserId.eq(currentUserId());
        if (StringUtils.isNotBlankOrNull(date)) {
            WhereCondition whereCondition1 = SportHistoryDomainDao.Properties.Date.eq(date);
            sportHistoryDomains.addAll(dao.queryBuilder().where(dao.queryBuilder().and(whereCondition, whereCondition1)).list());
        } else {
            sportHistoryDomains.addAll(dao.queryBuilder().where(whereCondition).list());
        }
        return sportHistoryDomains;
    }

    /**
     * Keeps one detail per user and DataId. An earlier row with the same DataId is deleted before
     * the insert, so saving twice overwrites rather than duplicates.
     */
    public void saveSportHistoryDetail(SportHistoryDetailDomain domain) {
        SportHistoryDetailDomainDao dao = DatabaseManager.getInstance().getSession().getSportHistoryDetailDomainDao();
        WhereCondition whereCondition = SportHistoryDetailDomainDao.Properties.UserId.eq(currentUserId());
        WhereCondition whereCondition1 = SportHistoryDetailDomainDao.Properties.DataId.eq(domain.getDataId());
        dao.queryBuilder()
                .where(dao.queryBuilder().and(whereCondition, whereCondition1))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        dao.insert(domain);
    }

    /**
     * The argument is compared with the DataId column. A non-blank value deletes the user's
     * details whose DataId equals it, and a blank or null value deletes all of the user's details.
     */
    public void deleteSportHistoryDetails(String date) {
        SportHistoryDetailDomainDao dao = DatabaseManager.getInstance().getSession().getSportHistoryDetailDomainDao();
        WhereCondition whereCondition = SportHistoryDetailDomainDao.Properties.UserId.eq(currentUserId());
        if (StringUtils.isNotBlankOrNull(date)) {
            WhereCondition whereCondition1 = SportHistoryDetailDomainDao.Properties.DataId.eq(date);
            dao.queryBuilder()
                    .where(dao.queryBuilder().and(whereCondition, whereCondition1))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
        } else {
            dao.queryBuilder()
                    .where(whereCondition)
                    .buildDelete().executeDeleteWithoutDetachingEntities();
        }
    }

    public List<SportHistoryDetailDomain> getUnuploadedSportHistoryDetails() {
        List<SportHistoryDetailDomain> domains = new ArrayList<>();
        SportHistoryDetailDomainDao dao = DatabaseManager.getInstance().getSession().getSportHistoryDetailDomainDao();
        WhereCondition whereCondition = SportHistoryDetailDomainDao.Properties.UserId.eq(currentUserId());
        // Only rows whose IsUpload is 0 are returned; rows with any other value are left out.
        WhereCondition whereCondition1 = SportHistoryDetailDomainDao.Properties.IsUpload.eq(0);
        domains.addAll(dao.queryBuilder().where(dao.queryBuilder().and(whereCondition, whereCondition1)).list());
        return domains;
    }

    /**
     * A non-blank date is matched as a substring with LIKE %date%, so a partial value such as only
     * a month part matches every Date containing it. Those results are sorted by DataId
     * descending, which puts the newest first for the fixed-width yyyyMMddHHmmss ids saveActivity
     * writes. A blank date returns all rows, unsorted.
     */
    public List<SportHistoryDetailDomain> getSportHistoryDetails(String date) {
        List<SportHistoryDetailDomain> domains = new ArrayList<>();
        SportHistoryDetailDomainDao dao = DatabaseManager.getInstance().getSession().getSportHistoryDetailDomainDao();
        WhereCondition whereCondition = SportHistoryDetailDomainDao.Properties.UserId.eq(currentUserId());
        if (StringUtils.isNotBlankOrNull(date)) {
            WhereCondition whereCondition1 = SportHistoryDetailDomainDao.Properties.Date.like("%" + date + "%");
            domains.addAll(dao.queryBuilder().where(dao.queryBuilder().and(whereCondition, whereCondition1)).orderDesc(SportHistoryDetailDomainDao.Properties.DataId).list());
        } else {
            domains.addAll(dao.queryBuilder().where(whereCondition).list());
        }
        return domains;
    }

    public SportHistoryDetailDomain getSportHistoryDetail(String dataId) {
        List<SportHistoryDetailDomain> domains = new ArrayList<>();
        SportHistoryDetailDomainDao dao = DatabaseManager.getInstance().getSession().getSportHistoryDetailDomainDao();
        WhereCondition whereCondition = SportHistoryDetailDomainDao.Properties.UserId.eq(currentUserId());
        // LIKE without wildcards acts as an equality test unless dataId itself contains % or _.
        // The first match is returned, or null when there is none, and saveActivity treats null as
        // not yet stored.
        WhereCondition whereCondition1 = SportHistoryDetailDomainDao.Properties.DataId.like(dataId);
        domains.addAll(dao.queryBuilder().where(dao.queryBuilder().and(whereCondition, whereCondition1)).list());
        if (domains.size() > 0) {
            return domains.get(0);
        }
        return null;
    }

    public void saveSupportFunctionInfo(SupportFunctionInfo info) {
    }

    /**
     * Units come from the JSON in the current user's device config. Gson yields null for null
     * input, so a config without units also falls through to the defaults below.
     */
    public Units getUnits() {
        DeviceConfigDomain deviceConfigDomain = getCurrentDeviceConfig();
        Units units = null;
        try {
            units = gson.fromJson(deviceConfigDomain.getUnits(), Units.class);
        } catch (Exception e) {
            e.printStackTrace();
            units = null;
        }
        if (units == null) {
            units = new Units();
            // Defaults follow the default locale's country. A country code of cn picks TEMP_C and
            // the values 1, 1 and 0 for dist, weight and weekStartDate. Any other country gets
            // TEMP_F and 2, 2 and 1. Stride is 75 and language is 0 either way.
            boolean isChina = Locale.getDefault().getCountry().equalsIgnoreCase("cn");
            units.stride = 75;
            units.language = 0;
            units.temp = isChina ? Constants.TEMP_C : Constants.TEMP_F;
            units.dist = isChina ? 1 : 2;
            units.weight = isChina ? 1 : 2;
            units.weekStartDate = isChina ? 0 : 1;
        }
        return units;
    }

    /**
     * Queries without detachAll, so it may return the session's cached entity. With no row it
     * returns an unsaved DeviceConfigDomain carrying only the user id.
     */
    private DeviceConfigDomain getCurrentDeviceConfig() {
        DeviceConfigDomainDao dao = DatabaseManager.getInstance().getSession().getDeviceConfigDomainDao();
        DeviceConfigDomain config = dao.queryBuilder().where(DeviceConfigDomainDao.Properties.UserId.eq(BusImpl.getInstance().getCurrentUserId())).unique();
        if (config == null) {
            config = new DeviceConfigDomain();
            config.setUserId(BusImpl.getInstance().getCurrentUserId());
        }
        return config;
    }

    /**
     * Turns a yyyy-MM-dd string into the full weekday name for pattern EEEE, in the default
     * locale, so an English locale gives names such as Monday.
     */
    private String getDayOfWeek(String date) {
        SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date result = null;
        try {
            result = inputDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat outputDateFormat = new SimpleDateFormat("EEEE");
        return outputDateFormat.format(result);
    }

    /**
     * Converts one band activity into a SportHistoryDetailDomain keyed by its start time formatted
     * as yyyyMMddHHmmss. If the user already has a detail with that key, for example one the app
     * saved itself, the band record is skipped, so the first saved copy wins. A null activity is
     * ignored.
     */
    public void saveActivity(HealthActivity activity) {
        if (activity == null) {
            return;
        }
        SimpleDateFormat dataDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String dataId = dataDateFormat.format(activity.getDate());
        if (getSportHistoryDetail(dataId) == null) {
            Logger.logInfo("运动数据：同步手环的数据" + dataId);
            SportHistoryDetailDomain detailDomain = new SportHistoryDetailDomain();
            detailDomain.setUserId(BusImpl.getInstance().getCurrentUserId());
            detailDomain.setDataId(dataId);
            // Numeric readings are stored as text via + "". The derived values below come from
            // SportCalculateUtil, using duration, distance and step count.
            detailDomain.setCalorie(activity.getCalories() + "");
            detailDomain.setDistance(activity.getDistance() + "");
            detailDomain.setSteps(activity.getStep() + "");
            detailDomain.setTotalTime(activity.getDurations() + "");
            detailDomain.setDate(DateUtils.formatDate(activity.getYear(), activity.getMonth(), activity.getDay()));
            if (StringUtils.isNotBlankOrNull(activity.getHr_data_vlaue_json())) {
                detailDomain.setHeartRates(activity.getHr_data_vlaue_json());
            }
            // Zero-padded HH:mm start, so hour 7 and minute 5 give 07:05. The end time uses the
            // same format on the calendar DateUtils returns for the start timestamp plus the
            // duration in seconds.
            detailDomain.setStartTime(String.format("%02d", activity.hour) + ":" + String.format("%02d", activity.minute));

            long startTimeStamp = DateUtils.toTimestampLong(activity.getYear(), activity.getMonth(), activity.getDay(),
                    activity.getHour(), activity.getMinute(), activity.getSecond());
            Calendar endCalendar = DateUtils.calendarAfterSeconds(startTimeStamp, activity.getDurations());
            detailDomain.setEndTime(String.format("%02d", endCalendar.get(Calendar.HOUR_OF_DAY)) + ":" + String.format("%02d", endCalendar.get(Calendar.MINUTE)));
            detailDomain.setMet(SportCalculateUtil.getMet(activity.getCalories(), activity.getDurations()) + "");
            detailDomain.setCalendarType(SportCalculateUtil.getSportType(activity.getType()));
            //步频
            detailDomain.setStepRate(SportCalculateUtil.getStepFrequency(activity.getStep(), activity.getDurations()) + "");
            //步幅
            detailDomain.setStepRange(SportCalculateUtil.getStepStride(activity.getDistance(), activity.getStep()));
            //配速
            detailDomain.setRunningPaceAvg(SportCalculateUtil.getBandAvgPace(activity.getDurations(), activity.getDistance()));
            //速度
            detailDomain.setSpeedAvg(SportCalculateUtil.getBandAvgSpeed(activity.getDurations(), activity.getDistance()) + "");
            // Relies on DateUtils.formatDate producing the yyyy-MM-dd form that getDayOfWeek
            // parses.
            detailDomain.setDayOfWeek(getDayOfWeek(detailDomain.getDate()));
            if (activity.getHr_data_vlaue() != null) {
                List<Integer> heartRateList = new ArrayList<>();
                // Unboxes the raw int array into a list, because getHeartRateDetails takes a
                // List<Integer>.
                for (int heartrate : activity.getHr_data_vlaue()) {
                    heartRateList.add(heartrate);
                }
                int[] highMinHeartRate = SportCalculateUtil.getHeartRateDetails(heartRateList);
                // The result is used only when it has at least seven entries. Indexes 0 to 6 fill
                // the max, min, danger, limit-exercise, heart-exercise, fat-exercise and date
                // heart-rate fields in that order, and the heart-rate spread is derived from max
                // and min.
                if (highMinHeartRate != null && highMinHeartRate.length >= 7) {
                    detailDomain.setMaxHeartRate(String.valueOf(highMinHeartRate[0]));
                    detailDomain.setMinHeartRate(String.valueOf(highMinHeartRate[1]));
                    detailDomain.setDangerHeartRate(String.valueOf(highMinHeartRate[2]));
                    detailDomain.setLimitExerTime(String.valueOf(highMinHeartRate[3]));
                    detailDomain.setHeartExerTime(String.valueOf(highMinHeartRate[4]));
                    detailDomain.setFatExerTime(String.valueOf(highMinHeartRate[5]));
                    detailDomain.setDateHeartRate(String.valueOf(highMinHeartRate[6]));
                    //心率差值
                    detailDomain.setHeartFloat(SportCalculateUtil.getHeartRateFloat(highMinHeartRate[0], highMinHeartRate[1]));
                }
            }
            // Average heart rate is set whether or not the per-sample array was present.
            detailDomain.setHeartRateAvg(activity.getAvg_hr_value() + "");
            // Goes through saveSportHistoryDetail, which deletes any row with the same user and
            // DataId before inserting.
            saveSportHistoryDetail(detailDomain);
        } else {
            Logger.logInfo("运动数据：app保存了数据，手环的就不同步了" + activity.getDate().getTime());
        }
    }
}
