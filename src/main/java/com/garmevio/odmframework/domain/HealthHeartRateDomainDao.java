/*
 * Maps HealthHeartRateDomain objects to rows of table t_heart_rate through greenDAO's AbstractDao.
 * Seventeen columns appear in the same sequence in Properties (ordinals 0 to 16), createTable,
 * both bindValues overloads (parameters 1 to 17) and both readEntity methods (offset+0 to
 * offset+16), so any new or moved column has to be changed in all of them together. Four TEXT
 * columns accept NULL and are guarded on every write and read, while the thirteen numeric columns
 * are NOT NULL. The table has no primary key, so the key type is Void and the key methods return
 * null or false.
 */
package com.garmevio.odmframework.domain;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "t_heart_rate".
*/
public class HealthHeartRateDomainDao extends AbstractDao<HealthHeartRateDomain, Void> {

    /**
     * The SQL in createTable and dropTable repeats this name as a literal, so a rename has to
     * touch all three places.
     */
    public static final String TABLENAME = "t_heart_rate";

    /**
     * Properties of entity HealthHeartRateDomain.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name. The flag
         * is false for all seventeen properties, so none is a key.
         */
        public final static Property UserId = new Property(0, String.class, "userId", false, "user_id");
        public final static Property Date = new Property(1, long.class, "date", false, "date");
        public final static Property Items = new Property(2, String.class, "items", false, "items");
        public final static Property DeviceId = new Property(3, String.class, "deviceId", false, "device_id");
        public final static Property Upload = new Property(4, int.class, "upload", false, "upload");
        public final static Property SilentHeartRate = new Property(5, int.class, "silentHeartRate", false, "silent_heart_rate");
        /**
         * Four columns keep the camelCase field name (warmUpThreshold, anaerobicThreshold,
         * warmUpMins, anaerobicMins) while the others use snake_case. Hand-written SQL therefore
         * cannot derive column names from one pattern and should take them from these constants.
         */
        public final static Property WarmUpThreshold = new Property(6, int.class, "warmUpThreshold", false, "warmUpThreshold");
        public final static Property BurnFatThreshold = new Property(7, int.class, "burnFatThreshold", false, "burn_fat_threshold");
        public final static Property AerobicThreshold = new Property(8, int.class, "aerobicThreshold", false, "aerobic_threshold");
        public final static Property AnaerobicThreshold = new Property(9, int.class, "anaerobicThreshold", false, "anaerobicThreshold");
        public final static Property LimitThreshold = new Property(10, int.class, "limitThreshold", false, "limit_threshold");
        public final static Property WarmUpMins = new Property(11, int.class, "warmUpMins", false, "warmUpMins");
        public final static Property BurnFatMinutes = new Property(12, int.class, "burnFatMinutes", false, "burn_fat_minutes");
        public final static Property AerobicMinutes = new Property(13, int.class, "aerobicMinutes", false, "aerobic_minutes");
        public final static Property AnaerobicMins = new Property(14, int.class, "anaerobicMins", false, "anaerobicMins");
        public final static Property LimitMinutes = new Property(15, int.class, "limitMinutes", false, "limit_minutes");
        /**
         * Last ordinal, 16: bound as parameter 17 and read from offset+16.
         */
        public final static Property ItemsStartTime = new Property(16, String.class, "itemsStartTime", false, "items_start_time");
    }


    /**
     * Builds the DAO without a session; the next constructor also hands a DaoSession to
     * AbstractDao.
     */
    public HealthHeartRateDomainDao(DaoConfig config) {
        super(config);
    }
    
    public HealthHeartRateDomainDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS, so running it when
        // t_heart_rate already exists does nothing instead of raising a SQLite error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // NOT NULL sits on every primitive column. The four TEXT columns without it hold the
        // String fields, and leaving their parameter unbound stores NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"t_heart_rate\" (" + //
                "\"user_id\" TEXT," + // 0: userId
                "\"date\" INTEGER NOT NULL ," + // 1: date
                "\"items\" TEXT," + // 2: items
                "\"device_id\" TEXT," + // 3: deviceId
                "\"upload\" INTEGER NOT NULL ," + // 4: upload
                "\"silent_heart_rate\" INTEGER NOT NULL ," + // 5: silentHeartRate
                "\"warmUpThreshold\" INTEGER NOT NULL ," + // 6: warmUpThreshold
                "\"burn_fat_threshold\" INTEGER NOT NULL ," + // 7: burnFatThreshold
                "\"aerobic_threshold\" INTEGER NOT NULL ," + // 8: aerobicThreshold
                "\"anaerobicThreshold\" INTEGER NOT NULL ," + // 9: anaerobicThreshold
                "\"limit_threshold\" INTEGER NOT NULL ," + // 10: limitThreshold
                "\"warmUpMins\" INTEGER NOT NULL ," + // 11: warmUpMins
                "\"burn_fat_minutes\" INTEGER NOT NULL ," + // 12: burnFatMinutes
                "\"aerobic_minutes\" INTEGER NOT NULL ," + // 13: aerobicMinutes
                "\"anaerobicMins\" INTEGER NOT NULL ," + // 14: anaerobicMins
                "\"limit_minutes\" INTEGER NOT NULL ," + // 15: limitMinutes
                "\"items_start_time\" TEXT);"); // 16: itemsStartTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a table that is absent does not raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_heart_rate\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HealthHeartRateDomain entity) {
        // Clearing first matters because greenDAO can reuse a compiled statement. Any of the four
        // null strings skips its bind call, so without the clear the previous entity's value would
        // be written in place of NULL.
        stmt.clearBindings();
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
        // Parameter index is ordinal plus one: userId (ordinal 0) is parameter 1, date (ordinal 1)
        // is parameter 2, and upload (ordinal 4) is parameter 5.
        stmt.bindLong(2, entity.getDate());
 
        String items = entity.getItems();
        if (items != null) {
            stmt.bindString(3, items);
        }
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(4, deviceId);
        }
        // Each int is widened to long for bindLong; readEntity narrows it back with getInt.
        stmt.bindLong(5, entity.getUpload());
        stmt.bindLong(6, entity.getSilentHeartRate());
        stmt.bindLong(7, entity.getWarmUpThreshold());
        stmt.bindLong(8, entity.getBurnFatThreshold());
        stmt.bindLong(9, entity.getAerobicThreshold());
        stmt.bindLong(10, entity.getAnaerobicThreshold());
        stmt.bindLong(11, entity.getLimitThreshold());
        stmt.bindLong(12, entity.getWarmUpMins());
        stmt.bindLong(13, entity.getBurnFatMinutes());
        stmt.bindLong(14, entity.getAerobicMinutes());
        stmt.bindLong(15, entity.getAnaerobicMins());
        stmt.bindLong(16, entity.getLimitMinutes());
 
        // itemsStartTime is the fourth nullable column and the only one after the int block, so
        // its guard sits at the end.
        String itemsStartTime = entity.getItemsStartTime();
        if (itemsStartTime != null) {
            stmt.bindString(17, itemsStartTime);
        }
    }

    /**
     * Same binding for a raw Android SQLiteStatement. Both overloads must stay identical, or a row
     * would be stored differently depending on which statement type greenDAO passes in.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HealthHeartRateDomain entity) {
        stmt.clearBindings();
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
        stmt.bindLong(2, entity.getDate());
 
        String items = entity.getItems();
        if (items != null) {
            stmt.bindString(3, items);
        }
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(4, deviceId);
        }
        stmt.bindLong(5, entity.getUpload());
        stmt.bindLong(6, entity.getSilentHeartRate());
        stmt.bindLong(7, entity.getWarmUpThreshold());
        stmt.bindLong(8, entity.getBurnFatThreshold());
        stmt.bindLong(9, entity.getAerobicThreshold());
        stmt.bindLong(10, entity.getAnaerobicThreshold());
        stmt.bindLong(11, entity.getLimitThreshold());
        stmt.bindLong(12, entity.getWarmUpMins());
        stmt.bindLong(13, entity.getBurnFatMinutes());
        stmt.bindLong(14, entity.getAerobicMinutes());
        stmt.bindLong(15, entity.getAnaerobicMins());
        stmt.bindLong(16, entity.getLimitMinutes());
 
        String itemsStartTime = entity.getItemsStartTime();
        if (itemsStartTime != null) {
            stmt.bindString(17, itemsStartTime);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so nothing is read from the cursor for a key.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public HealthHeartRateDomain readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's seventeen columns begin: with offset 3,
        // userId is read from column 3 and itemsStartTime from column 19. Only the four TEXT
        // columns are checked with isNull. The arguments follow the constructor's parameter order,
        // so the column order and that order must stay aligned.
        HealthHeartRateDomain entity = new HealthHeartRateDomain( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
            cursor.getLong(offset + 1), // date
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // items
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // deviceId
            cursor.getInt(offset + 4), // upload
            cursor.getInt(offset + 5), // silentHeartRate
            cursor.getInt(offset + 6), // warmUpThreshold
            cursor.getInt(offset + 7), // burnFatThreshold
            cursor.getInt(offset + 8), // aerobicThreshold
            cursor.getInt(offset + 9), // anaerobicThreshold
            cursor.getInt(offset + 10), // limitThreshold
            cursor.getInt(offset + 11), // warmUpMins
            cursor.getInt(offset + 12), // burnFatMinutes
            cursor.getInt(offset + 13), // aerobicMinutes
            cursor.getInt(offset + 14), // anaerobicMins
            cursor.getInt(offset + 15), // limitMinutes
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // itemsStartTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HealthHeartRateDomain entity, int offset) {
        // Overwrites all seventeen fields of an existing object from the same column layout, in
        // the same order as the constructor call above.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDate(cursor.getLong(offset + 1));
        entity.setItems(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDeviceId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUpload(cursor.getInt(offset + 4));
        entity.setSilentHeartRate(cursor.getInt(offset + 5));
        entity.setWarmUpThreshold(cursor.getInt(offset + 6));
        entity.setBurnFatThreshold(cursor.getInt(offset + 7));
        entity.setAerobicThreshold(cursor.getInt(offset + 8));
        entity.setAnaerobicThreshold(cursor.getInt(offset + 9));
        entity.setLimitThreshold(cursor.getInt(offset + 10));
        entity.setWarmUpMins(cursor.getInt(offset + 11));
        entity.setBurnFatMinutes(cursor.getInt(offset + 12));
        entity.setAerobicMinutes(cursor.getInt(offset + 13));
        entity.setAnaerobicMins(cursor.getInt(offset + 14));
        entity.setLimitMinutes(cursor.getInt(offset + 15));
        entity.setItemsStartTime(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(HealthHeartRateDomain entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(HealthHeartRateDomain entity) {
        // Without a key column, getKey, readKey and updateKeyAfterInsert all return null and the
        // row id from an insert is ignored, so inserting an entity leaves it unchanged.
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(HealthHeartRateDomain entity) {
        // Returns false for every entity, whatever its field values.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
