/*
 * Maps HealthHeartRate objects to rows of HEALTH_HEART_RATE for greenDAO's AbstractDao, which
 * makes the calls here. It creates or drops the table, asks bindValues to fill insert and update
 * statements, and turns query rows back into objects through readKey and the two readEntity
 * methods. Each of the sixteen columns keeps one position across the Properties ordinals, the
 * CREATE TABLE list and the cursor offsets. Bind indexes are that position plus one. After an
 * insert, updateKeyAfterInsert copies the row id into the entity so that later updates and deletes
 * can find the row.
 */
package com.vallelia.ble.data.manage.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO mapping for HealthHeartRate in table HEALTH_HEART_RATE. Column order, bind indexes, Properties
 * ordinals and cursor offsets follow the same field order.
 */
public class HealthHeartRateDao extends AbstractDao<HealthHeartRate, Long> {
    /**
     * createTable and dropTable repeat this name as a literal and do not read the constant, so a
     * rename has to change all three.
     */
    public static final String TABLENAME = "HEALTH_HEART_RATE";

    /**
     * Ordinal n is the zero-based column position: the value is read at cursor offset+n and bound
     * at index n+1. For example, Year has ordinal 1, is read from offset+1 and is bound at index
     * 2. Only Id is flagged as the primary key, mapped to _id.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Year = new Property(1, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(2, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(3, int.class, "day", false, "DAY");
        public final static Property StartTime = new Property(4, int.class, "startTime", false, "START_TIME");
        public final static Property SilentHeart = new Property(5, int.class, "silentHeart", false, "SILENT_HEART");
        public final static Property WarmUpThreshold = new Property(6, int.class, "warmUpThreshold", false, "WARM_UP_THRESHOLD");
        public final static Property WarmUpMins = new Property(7, int.class, "warmUpMins", false, "WARM_UP_MINS");
        public final static Property Burn_fat_threshold = new Property(8, int.class, "burn_fat_threshold", false, "BURN_FAT_THRESHOLD");
        public final static Property Burn_fat_mins = new Property(9, int.class, "burn_fat_mins", false, "BURN_FAT_MINS");
        public final static Property Aerobic_threshold = new Property(10, int.class, "aerobic_threshold", false, "AEROBIC_THRESHOLD");
        public final static Property Aerobic_mins = new Property(11, int.class, "aerobic_mins", false, "AEROBIC_MINS");
        public final static Property AnaerobicThreshold = new Property(12, int.class, "anaerobicThreshold", false, "ANAEROBIC_THRESHOLD");
        public final static Property AnaerobicMins = new Property(13, int.class, "anaerobicMins", false, "ANAEROBIC_MINS");
        public final static Property Limit_threshold = new Property(14, int.class, "limit_threshold", false, "LIMIT_THRESHOLD");
        public final static Property Limit_mins = new Property(15, int.class, "limit_mins", false, "LIMIT_MINS");
    }

    public HealthHeartRateDao(DaoConfig config) {
        super(config);
    }

    public HealthHeartRateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table does
        // nothing instead of failing. Every column but _id is NOT NULL, which fits the primitive
        // int fields. AUTOINCREMENT keeps SQLite from reusing the _id of a deleted row.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"HEALTH_HEART_RATE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"YEAR\" INTEGER NOT NULL ," + // 1: year
                "\"MONTH\" INTEGER NOT NULL ," + // 2: month
                "\"DAY\" INTEGER NOT NULL ," + // 3: day
                "\"START_TIME\" INTEGER NOT NULL ," + // 4: startTime
                "\"SILENT_HEART\" INTEGER NOT NULL ," + // 5: silentHeart
                "\"WARM_UP_THRESHOLD\" INTEGER NOT NULL ," + // 6: warmUpThreshold
                "\"WARM_UP_MINS\" INTEGER NOT NULL ," + // 7: warmUpMins
                "\"BURN_FAT_THRESHOLD\" INTEGER NOT NULL ," + // 8: burn_fat_threshold
                "\"BURN_FAT_MINS\" INTEGER NOT NULL ," + // 9: burn_fat_mins
                "\"AEROBIC_THRESHOLD\" INTEGER NOT NULL ," + // 10: aerobic_threshold
                "\"AEROBIC_MINS\" INTEGER NOT NULL ," + // 11: aerobic_mins
                "\"ANAEROBIC_THRESHOLD\" INTEGER NOT NULL ," + // 12: anaerobicThreshold
                "\"ANAEROBIC_MINS\" INTEGER NOT NULL ," + // 13: anaerobicMins
                "\"LIMIT_THRESHOLD\" INTEGER NOT NULL ," + // 14: limit_threshold
                "\"LIMIT_MINS\" INTEGER NOT NULL);"); // 15: limit_mins
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table is an SQLite error; either way the stored
        // rows are lost.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEALTH_HEART_RATE\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HealthHeartRate entity) {
        // Statements are reused across entities, so the old bindings must go first. Otherwise the
        // previous entity's id would stay bound at index 1 when this entity's id is null.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so SQLite assigns the next _id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // SQLite parameters start at 1, so each bind index is the ordinal plus one: limit_mins has
        // ordinal 15 and goes to index 16. Each int widens to long without loss.
        stmt.bindLong(2, entity.getYear());
        stmt.bindLong(3, entity.getMonth());
        stmt.bindLong(4, entity.getDay());
        stmt.bindLong(5, entity.getStartTime());
        stmt.bindLong(6, entity.getSilentHeart());
        stmt.bindLong(7, entity.getWarmUpThreshold());
        stmt.bindLong(8, entity.getWarmUpMins());
        stmt.bindLong(9, entity.getBurn_fat_threshold());
        stmt.bindLong(10, entity.getBurn_fat_mins());
        stmt.bindLong(11, entity.getAerobic_threshold());
        stmt.bindLong(12, entity.getAerobic_mins());
        stmt.bindLong(13, entity.getAnaerobicThreshold());
        stmt.bindLong(14, entity.getAnaerobicMins());
        stmt.bindLong(15, entity.getLimit_threshold());
        stmt.bindLong(16, entity.getLimit_mins());
    }

    /**
     * Makes the same bindings for a raw Android SQLiteStatement, so a column change has to be made
     * in both bindValues methods.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HealthHeartRate entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getYear());
        stmt.bindLong(3, entity.getMonth());
        stmt.bindLong(4, entity.getDay());
        stmt.bindLong(5, entity.getStartTime());
        stmt.bindLong(6, entity.getSilentHeart());
        stmt.bindLong(7, entity.getWarmUpThreshold());
        stmt.bindLong(8, entity.getWarmUpMins());
        stmt.bindLong(9, entity.getBurn_fat_threshold());
        stmt.bindLong(10, entity.getBurn_fat_mins());
        stmt.bindLong(11, entity.getAerobic_threshold());
        stmt.bindLong(12, entity.getAerobic_mins());
        stmt.bindLong(13, entity.getAnaerobicThreshold());
        stmt.bindLong(14, entity.getAnaerobicMins());
        stmt.bindLong(15, entity.getLimit_threshold());
        stmt.bindLong(16, entity.getLimit_mins());
    }

    /**
     * Reads only the key column at offset+0 and checks isNull first, so a NULL _id comes back as
     * null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public HealthHeartRate readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row: 0 for a plain query, and
        // more when other columns come first. With offset 3, year is read from column 4. Only id
        // is checked for NULL, since the other columns are NOT NULL.
        return new HealthHeartRate(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // year
                cursor.getInt(offset + 2), // month
                cursor.getInt(offset + 3), // day
                cursor.getInt(offset + 4), // startTime
                cursor.getInt(offset + 5), // silentHeart
                cursor.getInt(offset + 6), // warmUpThreshold
                cursor.getInt(offset + 7), // warmUpMins
                cursor.getInt(offset + 8), // burn_fat_threshold
                cursor.getInt(offset + 9), // burn_fat_mins
                cursor.getInt(offset + 10), // aerobic_threshold
                cursor.getInt(offset + 11), // aerobic_mins
                cursor.getInt(offset + 12), // anaerobicThreshold
                cursor.getInt(offset + 13), // anaerobicMins
                cursor.getInt(offset + 14), // limit_threshold
                cursor.getInt(offset + 15) // limit_mins
        );
    }

    /**
     * Overwrites each field of an existing instance, using the same offsets as the constructor
     * form.
     */
    @Override
    public void readEntity(Cursor cursor, HealthHeartRate entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setYear(cursor.getInt(offset + 1));
        entity.setMonth(cursor.getInt(offset + 2));
        entity.setDay(cursor.getInt(offset + 3));
        entity.setStartTime(cursor.getInt(offset + 4));
        entity.setSilentHeart(cursor.getInt(offset + 5));
        entity.setWarmUpThreshold(cursor.getInt(offset + 6));
        entity.setWarmUpMins(cursor.getInt(offset + 7));
        entity.setBurn_fat_threshold(cursor.getInt(offset + 8));
        entity.setBurn_fat_mins(cursor.getInt(offset + 9));
        entity.setAerobic_threshold(cursor.getInt(offset + 10));
        entity.setAerobic_mins(cursor.getInt(offset + 11));
        entity.setAnaerobicThreshold(cursor.getInt(offset + 12));
        entity.setAnaerobicMins(cursor.getInt(offset + 13));
        entity.setLimit_threshold(cursor.getInt(offset + 14));
        entity.setLimit_mins(cursor.getInt(offset + 15));
    }

    /**
     * Sets the inserted row id on the entity and returns it as the key. If SQLite assigns row 42,
     * getId returns 42 afterwards.
     */
    @Override
    protected final Long updateKeyAfterInsert(HealthHeartRate entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HealthHeartRate entity) {
        return entity != null ? entity.getId() : null;
    }

    /**
     * Dereferences the entity, so unlike getKey it needs a non-null argument.
     */
    @Override
    public boolean hasKey(HealthHeartRate entity) {
        return entity.getId() != null;
    }

    /**
     * Tells AbstractDao that HealthHeartRate can be changed after creation, which the setters used
     * above allow.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
