/*
 * Maps HealthHeartRateItem objects to rows of HEALTH_HEART_RATE_ITEM for greenDAO's AbstractDao.
 * bindValues fills statements from the getters, readEntity rebuilds objects from cursor columns,
 * and updateKeyAfterInsert stores the new row id. Each of the four columns keeps one position
 * across Properties, CREATE TABLE and the cursor offsets, and its bind index is that position plus
 * one.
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
 * greenDAO mapping for HealthHeartRateItem in table HEALTH_HEART_RATE_ITEM. Column order, bind indexes, Properties
 * ordinals and cursor offsets follow the same field order.
 */
public class HealthHeartRateItemDao extends AbstractDao<HealthHeartRateItem, Long> {
    public static final String TABLENAME = "HEALTH_HEART_RATE_ITEM";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Typed long.class rather than Long, so D_ID is NOT NULL and is read with getLong without
         * a null check. It holds the _id of a HEALTH_HEART_RATE row, but no foreign key enforces
         * that.
         */
        public final static Property DId = new Property(1, long.class, "dId", false, "D_ID");
        public final static Property OffsetMinute = new Property(2, int.class, "offsetMinute", false, "OFFSET_MINUTE");
        public final static Property HeartRaveValue = new Property(3, int.class, "heartRaveValue", false, "HEART_RAVE_VALUE");
    }

    public HealthHeartRateItemDao(DaoConfig config) {
        super(config);
    }

    public HealthHeartRateItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // IF NOT EXISTS is added only when ifNotExists is true. Without it, a second call on the
        // same database fails.
        db.execSQL("CREATE TABLE " + constraint + "\"HEALTH_HEART_RATE_ITEM\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"D_ID\" INTEGER NOT NULL ," + // 1: dId
                "\"OFFSET_MINUTE\" INTEGER NOT NULL ," + // 2: offsetMinute
                "\"HEART_RAVE_VALUE\" INTEGER NOT NULL);"); // 3: heartRaveValue
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEALTH_HEART_RATE_ITEM\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HealthHeartRateItem entity) {
        // Clearing first keeps a previous entity's id from staying bound at index 1 when this
        // entity's id is null. A null id then stays NULL, and SQLite picks the _id.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bind index is the ordinal plus one: dId has ordinal 1 and goes to index 2,
        // heartRaveValue has ordinal 3 and goes to index 4.
        stmt.bindLong(2, entity.getDId());
        stmt.bindLong(3, entity.getOffsetMinute());
        stmt.bindLong(4, entity.getHeartRaveValue());
    }

    /**
     * Same bindings for a raw SQLiteStatement; keep both methods in step when columns change.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HealthHeartRateItem entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDId());
        stmt.bindLong(3, entity.getOffsetMinute());
        stmt.bindLong(4, entity.getHeartRaveValue());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public HealthHeartRateItem readEntity(Cursor cursor, int offset) {
        // offset shifts all four reads together. With offset 0, _id is column 0 and heartRaveValue
        // is column 3. Only _id is checked for NULL.
        return new HealthHeartRateItem(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // dId
                cursor.getInt(offset + 2), // offsetMinute
                cursor.getInt(offset + 3) // heartRaveValue
        );
    }

    @Override
    public void readEntity(Cursor cursor, HealthHeartRateItem entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDId(cursor.getLong(offset + 1));
        entity.setOffsetMinute(cursor.getInt(offset + 2));
        entity.setHeartRaveValue(cursor.getInt(offset + 3));
    }

    /**
     * Sets the inserted row id on the item so that later updates and deletes can locate its row.
     */
    @Override
    protected final Long updateKeyAfterInsert(HealthHeartRateItem entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HealthHeartRateItem entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(HealthHeartRateItem entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
