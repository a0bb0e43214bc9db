/*
 * Keeps band SDK state on the phone in two stores: small settings go into SharedPreferences, as
 * plain values or as Gson JSON, while synced health days go through a lazily opened greenDAO
 * session. The settings readers fall back to false, null or a freshly built Units or UserInfo when
 * nothing was saved. Each day save runs in one transaction that deletes every stored day with the
 * same year, month and day together with its items, inserts the new day, then links the items to
 * the new row id through DId. Day queries find the parent row first and then fetch its items by
 * that id.
 */
package com.vallelia.ble;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.data.manage.database.DaoMaster;
import com.vallelia.ble.data.manage.database.DaoSession;
import com.vallelia.ble.data.manage.database.HealthActivity;
import com.vallelia.ble.data.manage.database.HealthActivityDao;
import com.vallelia.ble.data.manage.database.HealthHeartRate;
import com.vallelia.ble.data.manage.database.HealthHeartRateDao;
import com.vallelia.ble.data.manage.database.HealthHeartRateItem;
import com.vallelia.ble.data.manage.database.HealthHeartRateItemDao;
import com.vallelia.ble.data.manage.database.HealthSleep;
import com.vallelia.ble.data.manage.database.HealthSleepDao;
import com.vallelia.ble.data.manage.database.HealthSleepItem;
import com.vallelia.ble.data.manage.database.HealthSleepItemDao;
import com.vallelia.ble.data.manage.database.HealthSport;
import com.vallelia.ble.data.manage.database.HealthSportDao;
import com.vallelia.ble.data.manage.database.HealthSportItem;
import com.vallelia.ble.data.manage.database.HealthSportItemDao;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.vallelia.ble.protocol.model.Units;
import com.vallelia.ble.protocol.model.UserInfo;
import com.vallelia.library.utils.ContextHolder;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

import java.util.ArrayList;
import java.util.List;

/**
 * What the band SDK keeps on the phone. Bind state, the last connected band, its function table
 * and the last units and user info sent live in the SharedPreferences file "vallelia_ble_sdk";
 * synced health records live in the SDK's own greenDAO database "idoLib.db".
 */
public class LocalDataManager {
    /**
     * Package-private, so only classes in com.vallelia.ble can use these two names.
     */
    static final String PREFS_NAME = "vallelia_ble_sdk";
    static final String DB_NAME = "idoLib.db";
    private static final String KEY_IS_BIND = "is_bind";
    private static final String KEY_DEVICE_ADDRESS = "device_address";
    private static final String KEY_DEVICE_NAME = "device_name";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_FUNCTION_TABLE = "function_table";
    private static final String KEY_UNITS = "units";
    private static final String KEY_USER_INFO = "user_info";

    /**
     * One Gson instance serves every read and write; Gson instances are thread-safe, so sharing it
     * needs no lock.
     */
    private static final Gson GSON = new Gson();
    /**
     * The cached session and the context it was built from are only read and written inside the
     * synchronized session().
     */
    private static DaoSession session;
    private static Context sessionContext;

    /**
     * Looked up on each call from ContextHolder, so nothing is cached here and a changed context
     * is picked up at once.
     */
    private static SharedPreferences prefs() {
        return ContextHolder.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Opens the database of the current application context on first use (again when the context
     * changes). No identity scope, so every query returns fresh objects.
     */
    static synchronized DaoSession session() {
        Context context = ContextHolder.getContext();
        // This is an identity check: a different Context object builds a new helper and session,
        // which replace the cached pair.
        if (session == null || sessionContext != context) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME);
            // greenDAO's DevOpenHelper drops and recreates every table when the schema version
            // rises, so stored health days do not survive such an upgrade.
            session = new DaoMaster(helper.getWritableDb()).newSession(IdentityScopeType.None);
            sessionContext = context;
        }
        return session;
    }

    public static boolean isBind() {
        // Stays false until setBind has written the key.
        return prefs().getBoolean(KEY_IS_BIND, false);
    }

    static void setBind(boolean bind) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a following isBind already sees the new value.
        prefs().edit().putBoolean(KEY_IS_BIND, bind).apply();
    }

    /**
     * The band connected last, or null when none ever was.
     */
    public static BLEDevice getLastConnectedDeviceInfo() {
        SharedPreferences prefs = prefs();
        String address = prefs.getString(KEY_DEVICE_ADDRESS, null);
        // The address alone marks that a band was saved; on a fresh install this returns null even
        // if other keys exist.
        if (address == null) {
            return null;
        }
        BLEDevice device = new BLEDevice();
        device.mDeviceAddress = address;
        device.mDeviceName = prefs.getString(KEY_DEVICE_NAME, null);
        device.mDeviceId = prefs.getInt(KEY_DEVICE_ID, 0);
        return device;
    }

    static void saveLastConnectedDevice(BLEDevice device) {
        // All three keys go through one editor, so they are applied together; a null name removes
        // that key, and getString then yields null again.
        prefs().edit()
                .putString(KEY_DEVICE_ADDRESS, device.mDeviceAddress)
                .putString(KEY_DEVICE_NAME, device.mDeviceName)
                .putInt(KEY_DEVICE_ID, device.mDeviceId)
                .apply();
    }

    /**
     * The function table read from the band last, or null before the first connect.
     */
    public static SupportFunctionInfo getSupportFunctionInfo() {
        // Gson returns null for null input, so this is null until saveSupportFunctionInfo has run.
        return GSON.fromJson(prefs().getString(KEY_FUNCTION_TABLE, null), SupportFunctionInfo.class);
    }

    static void saveSupportFunctionInfo(SupportFunctionInfo info) {
        prefs().edit().putString(KEY_FUNCTION_TABLE, GSON.toJson(info)).apply();
    }

    /**
     * The units sent last (or queued); a new Units before any.
     */
    public static Units getUnits() {
        // With nothing saved, getString gives null, fromJson gives null, and a new Units is
        // returned; it is not written back, so changing it alters nothing stored until saveUnits.
        Units units = GSON.fromJson(prefs().getString(KEY_UNITS, null), Units.class);
        return units != null ? units : new Units();
    }

    static void saveUnits(Units units) {
        prefs().edit().putString(KEY_UNITS, GSON.toJson(units)).apply();
    }

    /**
     * The user info sent last (or queued); a new UserInfo before any.
     */
    public static UserInfo getUserInfo() {
        // Same fallback as getUnits, with a new UserInfo.
        UserInfo info = GSON.fromJson(prefs().getString(KEY_USER_INFO, null), UserInfo.class);
        return info != null ? info : new UserInfo();
    }

    static void saveUserInfo(UserInfo info) {
        prefs().edit().putString(KEY_USER_INFO, GSON.toJson(info)).apply();
    }

    public static HealthSport getHealthSportByDay(int year, int month, int day) {
        // unique() returns null when no row matches and throws when several do; the save methods
        // delete every same-day row before inserting, which keeps it at one.
        return session().getHealthSportDao().queryBuilder().where(HealthSportDao.Properties.Year.eq(year),
                HealthSportDao.Properties.Month.eq(month), HealthSportDao.Properties.Day.eq(day)).unique();
    }

    /**
     * The day's items in the order the band sent them; empty when the day was never synced.
     */
    public static List<HealthSportItem> getHealthSportItemByDay(int year, int month, int day) {
        HealthSport sport = getHealthSportByDay(year, month, day);
        if (sport == null) {
            return new ArrayList<>();
        }
        // Items of one day are inserted in list order in one call, so ascending Id replays the
        // order they were saved in.
        return session().getHealthSportItemDao().queryBuilder().where(HealthSportItemDao.Properties.DId.eq(sport.getId()))
                .orderAsc(HealthSportItemDao.Properties.Id).list();
    }

    public static HealthHeartRate getHealthHeartRateByDay(int year, int month, int day) {
        return session().getHealthHeartRateDao().queryBuilder().where(HealthHeartRateDao.Properties.Year.eq(year),
                HealthHeartRateDao.Properties.Month.eq(month), HealthHeartRateDao.Properties.Day.eq(day)).unique();
    }

    public static List<HealthHeartRateItem> getHealthHeartRateItemByDay(int year, int month, int day) {
        HealthHeartRate heartRate = getHealthHeartRateByDay(year, month, day);
        if (heartRate == null) {
            return new ArrayList<>();
        }
        // Same lookup as for sport items, keyed by the heart-rate day's row id.
        return session().getHealthHeartRateItemDao().queryBuilder()
                .where(HealthHeartRateItemDao.Properties.DId.eq(heartRate.getId()))
                .orderAsc(HealthHeartRateItemDao.Properties.Id).list();
    }

    /**
     * Replaces the stored day (and its items) with the synced one.
     */
    static void saveSport(final HealthSport sport, final List<HealthSportItem> items) {
        final DaoSession s = session();
        // The delete and the inserts commit or roll back as one unit; if an insert throws, the
        // previously stored day remains.
        s.runInTx(() -> {
            HealthSportDao dao = s.getHealthSportDao();
            // Iterates a list rather than calling unique(), so even several stored rows for one
            // day are all removed.
            for (HealthSport old : dao.queryBuilder().where(HealthSportDao.Properties.Year.eq(sport.getYear()),
                    HealthSportDao.Properties.Month.eq(sport.getMonth()), HealthSportDao.Properties.Day.eq(sport.getDay())).list()) {
                // Items are deleted by their parent id before the parent row itself, so no item is
                // left pointing at a removed day.
                s.getHealthSportItemDao().queryBuilder().where(HealthSportItemDao.Properties.DId.eq(old.getId()))
                        .buildDelete().executeDeleteWithoutDetachingEntities();
                dao.delete(old);
            }
            // The id is cleared so insert assigns a fresh row id; the caller's object is changed,
            // and its items get new ids and DId values too.
            sport.setId(null);
            // Example: the old day row 7 and its items with DId 7 are deleted, the new day is
            // inserted as row 12, and every item gets DId 12.
            long id = dao.insert(sport);
            for (HealthSportItem item : items) {
                item.setId(null);
                item.setDId(id);
            }
            // An empty item list inserts nothing, yet the day row is still stored.
            s.getHealthSportItemDao().insertInTx(items);
        });
    }

    static void saveSleep(final HealthSleep sleep, final List<HealthSleepItem> items) {
        final DaoSession s = session();
        // Same steps as saveSport, applied to sleep days and their items.
        s.runInTx(() -> {
            HealthSleepDao dao = s.getHealthSleepDao();
            for (HealthSleep old : dao.queryBuilder().where(HealthSleepDao.Properties.Year.eq(sleep.getYear()),
                    HealthSleepDao.Properties.Month.eq(sleep.getMonth()), HealthSleepDao.Properties.Day.eq(sleep.getDay())).list()) {
                s.getHealthSleepItemDao().queryBuilder().where(HealthSleepItemDao.Properties.DId.eq(old.getId()))
                        .buildDelete().executeDeleteWithoutDetachingEntities();
                dao.delete(old);
            }
            sleep.setId(null);
            long id = dao.insert(sleep);
            for (HealthSleepItem item : items) {
                item.setId(null);
                item.setDId(id);
            }
            s.getHealthSleepItemDao().insertInTx(items);
        });
    }

    static void saveHeartRate(final HealthHeartRate heartRate, final List<HealthHeartRateItem> items) {
        final DaoSession s = session();
        // Same steps as saveSport, applied to heart-rate days and their items.
        s.runInTx(() -> {
            HealthHeartRateDao dao = s.getHealthHeartRateDao();
            for (HealthHeartRate old : dao.queryBuilder().where(HealthHeartRateDao.Properties.Year.eq(heartRate.getYear()),
                    HealthHeartRateDao.Properties.Month.eq(heartRate.getMonth()),
                    HealthHeartRateDao.Properties.Day.eq(heartRate.getDay())).list()) {
                s.getHealthHeartRateItemDao().queryBuilder().where(HealthHeartRateItemDao.Properties.DId.eq(old.getId()))
                        .buildDelete().executeDeleteWithoutDetachingEntities();
                dao.delete(old);
            }
            heartRate.setId(null);
            long id = dao.insert(heartRate);
            for (HealthHeartRateItem item : items) {
                item.setId(null);
                item.setDId(id);
            }
            s.getHealthHeartRateItemDao().insertInTx(items);
        });
    }

    /**
     * Replaces a stored activity with the same start time.
     */
    static void saveActivity(final HealthActivity activity) {
        final DaoSession s = session();
        s.runInTx(() -> {
            HealthActivityDao dao = s.getHealthActivityDao();
            // The match uses the full start time down to the second, so two activities whose
            // starts differ by one second are both kept.
            dao.queryBuilder().where(HealthActivityDao.Properties.Year.eq(activity.year),
                    HealthActivityDao.Properties.Month.eq(activity.month), HealthActivityDao.Properties.Day.eq(activity.day),
                    HealthActivityDao.Properties.Hour.eq(activity.hour), HealthActivityDao.Properties.Minute.eq(activity.minute),
                    HealthActivityDao.Properties.Second.eq(activity.second))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
            // Cleared so the insert gets a new row id instead of reusing one the caller's object
            // might carry.
            activity.setId(null);
            dao.insert(activity);
        });
    }
}
