/*
 * Maps HealthSleep objects to rows of HEALTH_SLEEP for greenDAO's AbstractDao. bindValues fills
 * insert and update statements from the getters, and readKey and readEntity rebuild keys and
 * objects from query rows. updateKeyAfterInsert puts the new row id into the entity. Each of the
 * nine columns keeps one position across the Properties ordinals, the CREATE TABLE list and the
 * cursor offsets, and its bind index is that position plus one.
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
 * greenDAO mapping for HealthSleep in table HEALTH_SLEEP. Column order, bind indexes, Properties
 * ordinals and cursor offsets follow the same field order.
 */
public class HealthSleepDao extends AbstractDao<HealthSleep, Long> {
    /**
     * createTable and dropTable use the name as a literal rather than this constant, so a rename
     * has to change all three.
     */
    public static final String TABLENAME = "HEALTH_SLEEP";

    /**
     * Ordinal n is cursor offset+n and bind index n+1. SleepEndedTimeM has ordinal 8, is read from
     * offset+8 and is bound at index 9.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Year = new Property(1, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(2, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(3, int.class, "day", false, "DAY");
        public final static Property TotalSleepMinutes = new Property(4, int.class, "totalSleepMinutes", false, "TOTAL_SLEEP_MINUTES");
        public final static Property DeepSleepMinutes = new Property(5, int.class, "deepSleepMinutes", false, "DEEP_SLEEP_MINUTES");
        public final static Property LightSleepMinutes = new Property(6, int.class, "lightSleepMinutes", false, "LIGHT_SLEEP_MINUTES");
        public final static Property SleepEndedTimeH = new Property(7, int.class, "sleepEndedTimeH", false, "SLEEP_ENDED_TIME_H");
        public final static Property SleepEndedTimeM = new Property(8, int.class, "sleepEndedTimeM", false, "SLEEP_ENDED_TIME_M");
    }

    public HealthSleepDao(DaoConfig config) {
        super(config);
    }

    public HealthSleepDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Everything but _id is NOT NULL, matching the primitive fields. AUTOINCREMENT keeps
        // deleted _id values from being handed out again, so the dId values of sleep items cannot
        // point at a newer night by reuse.
        db.execSQL("CREATE TABLE " + constraint + "\"HEALTH_SLEEP\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"YEAR\" INTEGER NOT NULL ," + // 1: year
                "\"MONTH\" INTEGER NOT NULL ," + // 2: month
                "\"DAY\" INTEGER NOT NULL ," + // 3: day
                "\"TOTAL_SLEEP_MINUTES\" INTEGER NOT NULL ," + // 4: totalSleepMinutes
                "\"DEEP_SLEEP_MINUTES\" INTEGER NOT NULL ," + // 5: deepSleepMinutes
                "\"LIGHT_SLEEP_MINUTES\" INTEGER NOT NULL ," + // 6: lightSleepMinutes
                "\"SLEEP_ENDED_TIME_H\" INTEGER NOT NULL ," + // 7: sleepEndedTimeH
                "\"SLEEP_ENDED_TIME_M\" INTEGER NOT NULL);"); // 8: sleepEndedTimeM
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEALTH_SLEEP\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HealthSleep entity) {
        // Clears the statement first, since it is reused across entities. Otherwise an earlier id
        // could stay at index 1 when this entity's id is null, in which case SQLite assigns the
        // _id.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Indexes 2 to 9 follow ordinals 1 to 8; each int widens to long without loss.
        stmt.bindLong(2, entity.getYear());
        stmt.bindLong(3, entity.getMonth());
        stmt.bindLong(4, entity.getDay());
        stmt.bindLong(5, entity.getTotalSleepMinutes());
        stmt.bindLong(6, entity.getDeepSleepMinutes());
        stmt.bindLong(7, entity.getLightSleepMinutes());
        stmt.bindLong(8, entity.getSleepEndedTimeH());
        stmt.bindLong(9, entity.getSleepEndedTimeM());
    }

    /**
     * Same bindings for a raw SQLiteStatement; change both methods together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HealthSleep entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getYear());
        stmt.bindLong(3, entity.getMonth());
        stmt.bindLong(4, entity.getDay());
        stmt.bindLong(5, entity.getTotalSleepMinutes());
        stmt.bindLong(6, entity.getDeepSleepMinutes());
        stmt.bindLong(7, entity.getLightSleepMinutes());
        stmt.bindLong(8, entity.getSleepEndedTimeH());
        stmt.bindLong(9, entity.getSleepEndedTimeM());
    }

    /**
     * Checks isNull before getLong so that a NULL _id comes back as null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public HealthSleep readEntity(Cursor cursor, int offset) {
        // offset is the first column of this entity in the row. With offset 2, totalSleepMinutes
        // is read from column 6. Only _id is checked for NULL.
        return new HealthSleep(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // year
                cursor.getInt(offset + 2), // month
                cursor.getInt(offset + 3), // day
                cursor.getInt(offset + 4), // totalSleepMinutes
                cursor.getInt(offset + 5), // deepSleepMinutes
                cursor.getInt(offset + 6), // lightSleepMinutes
                cursor.getInt(offset + 7), // sleepEndedTimeH
                cursor.getInt(offset + 8) // sleepEndedTimeM
        );
    }

    @Override
    public void readEntity(Cursor cursor, HealthSleep entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setYear(cursor.getInt(offset + 1));
        entity.setMonth(cursor.getInt(offset + 2));
        entity.setDay(cursor.getInt(offset + 3));
        entity.setTotalSleepMinutes(cursor.getInt(offset + 4));
        entity.setDeepSleepMinutes(cursor.getInt(offset + 5));
        entity.setLightSleepMinutes(cursor.getInt(offset + 6));
        entity.setSleepEndedTimeH(cursor.getInt(offset + 7));
        entity.setSleepEndedTimeM(cursor.getInt(offset + 8));
    }

    /**
     * Sets the id that SQLite assigned, so the same object can be updated or deleted afterwards.
     */
    @Override
    protected final Long updateKeyAfterInsert(HealthSleep entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HealthSleep entity) {
        return entity != null ? entity.getId() : null;
    }

    /**
     * Needs a non-null entity; getKey is the form that accepts null.
     */
    @Override
    public boolean hasKey(HealthSleep entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
