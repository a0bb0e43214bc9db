/*
 * Maps HealthSleepItem objects to rows of HEALTH_SLEEP_ITEM for greenDAO's AbstractDao. bindValues
 * fills statements, readEntity rebuilds objects from cursor columns, and updateKeyAfterInsert
 * stores the new row id in the entity. Each of the four columns keeps one position across
 * Properties, CREATE TABLE and the cursor offsets, and bind indexes add one to it.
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
 * greenDAO mapping for HealthSleepItem in table HEALTH_SLEEP_ITEM. Column order, bind indexes, Properties
 * ordinals and cursor offsets follow the same field order.
 */
public class HealthSleepItemDao extends AbstractDao<HealthSleepItem, Long> {
    public static final String TABLENAME = "HEALTH_SLEEP_ITEM";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Typed long.class, so D_ID is NOT NULL and read without a null check. It holds a
         * HEALTH_SLEEP _id, but no foreign key enforces that.
         */
        public final static Property DId = new Property(1, long.class, "dId", false, "D_ID");
        public final static Property OffsetMinute = new Property(2, int.class, "offsetMinute", false, "OFFSET_MINUTE");
        public final static Property SleepStatus = new Property(3, int.class, "sleepStatus", false, "SLEEP_STATUS");
    }

    public HealthSleepItemDao(DaoConfig config) {
        super(config);
    }

    public HealthSleepItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Without ifNotExists, running this on a database that already has the table fails.
        db.execSQL("CREATE TABLE " + constraint + "\"HEALTH_SLEEP_ITEM\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"D_ID\" INTEGER NOT NULL ," + // 1: dId
                "\"OFFSET_MINUTE\" INTEGER NOT NULL ," + // 2: offsetMinute
                "\"SLEEP_STATUS\" INTEGER NOT NULL);"); // 3: sleepStatus
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEALTH_SLEEP_ITEM\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HealthSleepItem entity) {
        // Clearing first keeps a previous entity's id from staying bound at index 1. A null id
        // then stays NULL, and SQLite picks the _id.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bind index is the ordinal plus one: sleepStatus has ordinal 3 and goes to index 4.
        stmt.bindLong(2, entity.getDId());
        stmt.bindLong(3, entity.getOffsetMinute());
        stmt.bindLong(4, entity.getSleepStatus());
    }

    /**
     * Same bindings for a raw SQLiteStatement; keep both methods in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HealthSleepItem entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDId());
        stmt.bindLong(3, entity.getOffsetMinute());
        stmt.bindLong(4, entity.getSleepStatus());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public HealthSleepItem readEntity(Cursor cursor, int offset) {
        // All four reads shift together with offset. With offset 0, sleepStatus is column 3. Only
        // _id is checked for NULL.
        return new HealthSleepItem(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // dId
                cursor.getInt(offset + 2), // offsetMinute
                cursor.getInt(offset + 3) // sleepStatus
        );
    }

    @Override
    public void readEntity(Cursor cursor, HealthSleepItem entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDId(cursor.getLong(offset + 1));
        entity.setOffsetMinute(cursor.getInt(offset + 2));
        entity.setSleepStatus(cursor.getInt(offset + 3));
    }

    /**
     * Sets the inserted row id on the item so that it can later be updated or deleted by key.
     */
    @Override
    protected final Long updateKeyAfterInsert(HealthSleepItem entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HealthSleepItem entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(HealthSleepItem entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
