/*
 * Sets up the greenDAO schema at version 2 for seventeen entity tables and hands out DaoSession
 * objects over one database. The constructor registers each DAO class, building the config map
 * that every new session copies from, and createAllTables and dropAllTables run the matching table
 * statement for each DAO. OpenHelper builds all tables when the database file is first created.
 * DevOpenHelper handles later version changes by adding the twitter and google text columns to
 * t_user when they are missing, leaving existing tables and rows in place. newDevSession chains
 * these steps: open through DevOpenHelper, wrap the database in a DaoMaster, then start a session.
 */
package com.garmevio.odmframework.domain;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.vallelia.library.utils.Logger;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 2): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * The open helper stores this value in the database file. Opening a file whose stored version
     * is lower calls onUpgrade with the old value and this one, so a raise here needs matching
     * steps in DevOpenHelper.
     */
    public static final int SCHEMA_VERSION = 2;
    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        DeviceConfigDomainDao.createTable(db, ifNotExists);
        DeviceDomainDao.createTable(db, ifNotExists);
        DfuUpdateStatesDomainDao.createTable(db, ifNotExists);
        GoalDomainDao.createTable(db, ifNotExists);
        HealthHeartRateDomainDao.createTable(db, ifNotExists);
        HealthIndexDomainDao.createTable(db, ifNotExists);
        HealthSleepDomainDao.createTable(db, ifNotExists);
        HealthSportDomainDao.createTable(db, ifNotExists);
        RunpaceRecordDomainDao.createTable(db, ifNotExists);
        SportCountDomainDao.createTable(db, ifNotExists);
        SportHeartRateDomainDao.createTable(db, ifNotExists);
        SportHistoryDetailDomainDao.createTable(db, ifNotExists);
        SportHistoryDomainDao.createTable(db, ifNotExists);
        SportTotalCountDomainDao.createTable(db, ifNotExists);
        TrainDomainDao.createTable(db, ifNotExists);
        TrainTotalDomainDao.createTable(db, ifNotExists);
        UserInfoDomainDao.createTable(db, ifNotExists);
    }
    
    /**
     * Drops underlying database table using DAOs.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        DeviceConfigDomainDao.dropTable(db, ifExists);
        DeviceDomainDao.dropTable(db, ifExists);
        DfuUpdateStatesDomainDao.dropTable(db, ifExists);
        GoalDomainDao.dropTable(db, ifExists);
        HealthHeartRateDomainDao.dropTable(db, ifExists);
        HealthIndexDomainDao.dropTable(db, ifExists);
        HealthSleepDomainDao.dropTable(db, ifExists);
        HealthSportDomainDao.dropTable(db, ifExists);
        RunpaceRecordDomainDao.dropTable(db, ifExists);
        SportCountDomainDao.dropTable(db, ifExists);
        SportHeartRateDomainDao.dropTable(db, ifExists);
        SportHistoryDetailDomainDao.dropTable(db, ifExists);
        SportHistoryDomainDao.dropTable(db, ifExists);
        SportTotalCountDomainDao.dropTable(db, ifExists);
        TrainDomainDao.dropTable(db, ifExists);
        TrainTotalDomainDao.dropTable(db, ifExists);
        UserInfoDomainDao.dropTable(db, ifExists);
    }
    
    /**
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the file and runs onCreate or onUpgrade first when
        // needed. The returned session uses the Session identity scope.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }
    
    public DaoMaster(Database db) {
        // Each registerDaoClass adds a config keyed by DAO class to daoConfigMap. DaoSession's
        // constructor looks up all seventeen of these keys, so a DAO must be registered here
        // before sessions can include it.
        super(db, SCHEMA_VERSION);
        registerDaoClass(DeviceConfigDomainDao.class);
        registerDaoClass(DeviceDomainDao.class);
        registerDaoClass(DfuUpdateStatesDomainDao.class);
        registerDaoClass(GoalDomainDao.class);
        registerDaoClass(HealthHeartRateDomainDao.class);
        registerDaoClass(HealthIndexDomainDao.class);
        registerDaoClass(HealthSleepDomainDao.class);
        registerDaoClass(HealthSportDomainDao.class);
        registerDaoClass(RunpaceRecordDomainDao.class);
        registerDaoClass(SportCountDomainDao.class);
        registerDaoClass(SportHeartRateDomainDao.class);
        registerDaoClass(SportHistoryDetailDomainDao.class);
        registerDaoClass(SportHistoryDomainDao.class);
        registerDaoClass(SportTotalCountDomainDao.class);
        registerDaoClass(TrainDomainDao.class);
        registerDaoClass(TrainTotalDomainDao.class);
        registerDaoClass(UserInfoDomainDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Upgrades the schema by adding missing columns to existing tables.
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }
        
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }
        
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Runs ls_version2 whatever oldVersion and newVersion are, and drops no table. Going
            // from 1 to 2 adds the two columns, and a later upgrade finds them present and does
            // nothing.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");

            ls_version2(db);
        }

        private void ls_version2(Database db) {
            // Checking first makes the step repeatable, because SQLite rejects ALTER TABLE ADD for
            // a column that already exists. Existing rows get NULL in the new column.
            if (!checkColumnExist(db,"t_user","twitter")){
                Logger.logInfo("添加 twitter。。。。。");
                db.execSQL("alter table t_user add twitter TEXT");
            }

            if (!checkColumnExist(db,"t_user","google")){
                Logger.logInfo("添加 google。。。。。");
                db.execSQL("alter table t_user add google TEXT");
            }
        }

        /**
         * Returns true only when sqlite_master lists a table with the trimmed name. A null name
         * returns false at once, and any query exception is swallowed, which also gives false.
         */
        public boolean tabbleIsExist(String tabName, Database db){
            boolean result = false;
            if (tabName == null) {
                return false;
            }
            Cursor cursor = null;
            try {
                String sql = "select count(*) as c from sqlite_master  where type ='table' and name = ?";
                cursor = db.rawQuery(sql, new String[]{tabName.trim()});
                if (cursor.moveToNext()) {
                    int count = cursor.getInt(0);
                    if (count > 0) {
                        result = true;
                    }
                }

            } catch (Exception e) {
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return result;
        }

        private boolean checkColumnExist(Database db, String tableName,String columnName) {
            Cursor cursor = null;
            boolean result = false;
            try{
                // LIMIT 0 fetches no rows, but the cursor still reports the table's column names,
                // which is all getColumnIndex needs. If the query throws, for example for an
                // unknown table, the message is logged and false is returned.
                cursor = db.rawQuery( "SELECT * FROM " + tableName + " LIMIT 0", null);
                if (cursor != null) {
                    result = cursor.getColumnIndex(columnName) != -1;
                }
            }catch(Exception e){
                Logger.logInfo("checkColumnExists1..." + e.getMessage());
            }finally{
                if(null != cursor && !cursor.isClosed()){
                    cursor.close();
                }
            }
            return result;
        }
    }
    
    /**
     * Leaves onUpgrade to subclasses. Both constructors pass SCHEMA_VERSION, so the stored version
     * follows the constant.
     */
    public abstract static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }
        
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }
        
        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // False gives plain CREATE TABLE statements. That is enough here because onCreate runs
            // only for a database with no stored version yet.
            createAllTables(db, false);
        }
    }
    

}
