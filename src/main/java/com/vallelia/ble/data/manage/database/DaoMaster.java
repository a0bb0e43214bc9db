/*
 * Sets up the SDK's greenDAO database. The constructors register one DAO class per table, and each
 * registration builds a DaoConfig in daoConfigMap. Each newSession hands that map to a DaoSession,
 * which clones the configs. The OpenHelper subclasses create every table on a fresh database;
 * DevOpenHelper drops and recreates them on a version change.
 */
package com.vallelia.ble.data.manage.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the band SDK's DAOs (schema version 1): creates, drops and opens its tables.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to the master and to the open helper. Raising it makes the helper run onUpgrade,
     * which under DevOpenHelper erases every stored row.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * Creates underlying database tables using DAOs.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // CREATE TABLE fails when ifNotExists is false and the table already exists, so pass true
        // when the database may already hold the schema.
        HealthSportDao.createTable(db, ifNotExists);
        HealthSportItemDao.createTable(db, ifNotExists);
        HealthSleepDao.createTable(db, ifNotExists);
        HealthSleepItemDao.createTable(db, ifNotExists);
        HealthHeartRateDao.createTable(db, ifNotExists);
        HealthHeartRateItemDao.createTable(db, ifNotExists);
        HealthHeartRateSecondItemDao.createTable(db, ifNotExists);
        HealthActivityDao.createTable(db, ifNotExists);
    }

    /**
     * Drops underlying database tables using DAOs.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        HealthSportDao.dropTable(db, ifExists);
        HealthSportItemDao.dropTable(db, ifExists);
        HealthSleepDao.dropTable(db, ifExists);
        HealthSleepItemDao.dropTable(db, ifExists);
        HealthHeartRateDao.dropTable(db, ifExists);
        HealthHeartRateItemDao.dropTable(db, ifExists);
        HealthHeartRateSecondItemDao.dropTable(db, ifExists);
        HealthActivityDao.dropTable(db, ifExists);
    }

    /**
     * Wraps a raw Android SQLiteDatabase in greenDAO's Database interface so both constructors
     * share one path.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each DAO class must be registered here, because DaoSession reads its config from
        // daoConfigMap and calls clone on the result. An unregistered class would make that lookup
        // return null and the session constructor throw.
        registerDaoClass(HealthSportDao.class);
        registerDaoClass(HealthSportItemDao.class);
        registerDaoClass(HealthSleepDao.class);
        registerDaoClass(HealthSleepItemDao.class);
        registerDaoClass(HealthHeartRateDao.class);
        registerDaoClass(HealthHeartRateItemDao.class);
        registerDaoClass(HealthHeartRateSecondItemDao.class);
        registerDaoClass(HealthActivityDao.class);
    }

    @Override
    public DaoSession newSession() {
        // The default Session scope makes each entity loaded through one session, for a given key,
        // resolve to the same cached object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Upgrades the schema by dropping and recreating every table; the band data is synced again.
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drop with ifExists true so that a partly created schema does not abort the upgrade.
            // onCreate then rebuilds every table empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Abstract because it supplies onCreate only; a subclass decides how to upgrade.
     */
    public abstract static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // False is enough here because onCreate runs only on a database that has no tables
            // yet.
            createAllTables(db, false);
        }
    }
}
