/*
 * Maps HealthSleepDomain objects to the ten-column t_sleep table through greenDAO's AbstractDao
 * hooks. bindValues writes the fields into statement slots 1 to 10 in Properties order, and
 * readEntity reads them back from cursor columns offset + 0 to offset + 9. For that reason
 * createTable, Properties, both bindValues overloads and both readEntity methods must all keep the
 * same column order. The entity has no key: the key type is Void, readKey, getKey and
 * updateKeyAfterInsert return null, and hasKey returns false.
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
 * DAO for table "t_sleep". One row per user and day.
 */
public class HealthSleepDomainDao extends AbstractDao<HealthSleepDomain, Void> {

    public static final String TABLENAME = "t_sleep";

    /**
     * Properties of entity HealthSleepDomain.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Every property here passes false as the primary-key flag. The first argument is the
         * ordinal, which is the column's position in the cursor read below.
         */
        public final static Property UserId = new Property(0, String.class, "userId", false, "user_id");
        public final static Property Date = new Property(1, long.class, "date", false, "date");
        public final static Property TotalMinutes = new Property(2, int.class, "totalMinutes", false, "total_minutes");
        public final static Property DeepSleepMinutes = new Property(3, int.class, "deepSleepMinutes", false, "deep_sleep_minutes");
        public final static Property LightSleepMinutes = new Property(4, int.class, "lightSleepMinutes", false, "light_sleep_minutes");
        public final static Property AwakeSleepMinutes = new Property(5, int.class, "awakeSleepMinutes", false, "awake_sleep_minutes");
        public final static Property SleepEndedTimeH = new Property(6, int.class, "sleepEndedTimeH", false, "sleep_ended_time_h");
        public final static Property SleepEndedTimeM = new Property(7, int.class, "sleepEndedTimeM", false, "sleep_ended_time_m");
        public final static Property Items = new Property(8, String.class, "items", false, "items");
        public final static Property Upload = new Property(9, int.class, "upload", false, "upload");
    }


    public HealthSleepDomainDao(DaoConfig config) {
        super(config);
    }

    public HealthSleepDomainDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // user_id and items are the only columns without NOT NULL, and they match the two String
        // fields that may be null. Every int and long column is NOT NULL, and bindValues binds
        // each of them on every call.
        db.execSQL("CREATE TABLE " + constraint + "\"t_sleep\" (" + //
                "\"user_id\" TEXT," + // 0: userId
                "\"date\" INTEGER NOT NULL ," + // 1: date
                "\"total_minutes\" INTEGER NOT NULL ," + // 2: totalMinutes
                "\"deep_sleep_minutes\" INTEGER NOT NULL ," + // 3: deepSleepMinutes
                "\"light_sleep_minutes\" INTEGER NOT NULL ," + // 4: lightSleepMinutes
                "\"awake_sleep_minutes\" INTEGER NOT NULL ," + // 5: awakeSleepMinutes
                "\"sleep_ended_time_h\" INTEGER NOT NULL ," + // 6: sleepEndedTimeH
                "\"sleep_ended_time_m\" INTEGER NOT NULL ," + // 7: sleepEndedTimeM
                "\"items\" TEXT," + // 8: items
                "\"upload\" INTEGER NOT NULL );"); // 9: upload
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_sleep\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HealthSleepDomain entity) {
        // Null strings are skipped, so the cleared slot stays NULL.
        stmt.clearBindings();

        // Slots are 1-based while ordinals are 0-based. So userId (ordinal 0) goes to slot 1 and
        // upload (ordinal 9) goes to slot 10.
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
        // Primitive fields are bound with no null check. An entity whose values were never set
        // stores 0 in each, which still satisfies the NOT NULL columns.
        stmt.bindLong(2, entity.getDate());
        stmt.bindLong(3, entity.getTotalMinutes());
        stmt.bindLong(4, entity.getDeepSleepMinutes());
        stmt.bindLong(5, entity.getLightSleepMinutes());
        stmt.bindLong(6, entity.getAwakeSleepMinutes());
        stmt.bindLong(7, entity.getSleepEndedTimeH());
        stmt.bindLong(8, entity.getSleepEndedTimeM());

        // A null items string is left unbound, so that row's items column is NULL, not an empty
        // string.
        String items = entity.getItems();
        if (items != null) {
            stmt.bindString(9, items);
        }
        stmt.bindLong(10, entity.getUpload());
    }

    /**
     * Must bind exactly what the DatabaseStatement overload binds, slot for slot, because the raw
     * Android statement type can be used in its place.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HealthSleepDomain entity) {
        stmt.clearBindings();

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
        stmt.bindLong(2, entity.getDate());
        stmt.bindLong(3, entity.getTotalMinutes());
        stmt.bindLong(4, entity.getDeepSleepMinutes());
        stmt.bindLong(5, entity.getLightSleepMinutes());
        stmt.bindLong(6, entity.getAwakeSleepMinutes());
        stmt.bindLong(7, entity.getSleepEndedTimeH());
        stmt.bindLong(8, entity.getSleepEndedTimeM());

        String items = entity.getItems();
        if (items != null) {
            stmt.bindString(9, items);
        }
        stmt.bindLong(10, entity.getUpload());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // Returns null whatever the cursor holds, since the table has no key column to read.
        return null;
    }

    @Override
    public HealthSleepDomain readEntity(Cursor cursor, int offset) {
        // Arguments follow the column ordinals, like the constructor parameters.
        HealthSleepDomain entity = new HealthSleepDomain( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
                cursor.getLong(offset + 1), // date
                cursor.getInt(offset + 2), // totalMinutes
                cursor.getInt(offset + 3), // deepSleepMinutes
                cursor.getInt(offset + 4), // lightSleepMinutes
                cursor.getInt(offset + 5), // awakeSleepMinutes
                cursor.getInt(offset + 6), // sleepEndedTimeH
                cursor.getInt(offset + 7), // sleepEndedTimeM
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // items
                cursor.getInt(offset + 9) // upload
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HealthSleepDomain entity, int offset) {
        // Fills an existing object from the same columns, in the same order, as the
        // constructor-based readEntity. Only the two TEXT columns are checked for NULL.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDate(cursor.getLong(offset + 1));
        entity.setTotalMinutes(cursor.getInt(offset + 2));
        entity.setDeepSleepMinutes(cursor.getInt(offset + 3));
        entity.setLightSleepMinutes(cursor.getInt(offset + 4));
        entity.setAwakeSleepMinutes(cursor.getInt(offset + 5));
        entity.setSleepEndedTimeH(cursor.getInt(offset + 6));
        entity.setSleepEndedTimeM(cursor.getInt(offset + 7));
        entity.setItems(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUpload(cursor.getInt(offset + 9));
    }

    @Override
    protected final Void updateKeyAfterInsert(HealthSleepDomain entity, long rowId) {
        // The table has no key column.
        return null;
    }

    /**
     * No key can be taken from an entity, because the table has none.
     */
    @Override
    public Void getKey(HealthSleepDomain entity) {
        return null;
    }

    @Override
    public boolean hasKey(HealthSleepDomain entity) {
        // Returns false for every entity, so the base class always treats this entity as having no
        // key.
        return false;
    }

    /**
     * Returns true to the base class, even though this entity has no key.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
