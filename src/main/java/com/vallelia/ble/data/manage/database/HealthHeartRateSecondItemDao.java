/*
 * Maps HealthHeartRateSecondItem entities to the HEALTH_HEART_RATE_SECOND_ITEM table through hooks
 * that greenDAO's AbstractDao base class calls on insert, update and load. Column order is fixed
 * at eight positions: year, month, day, offset, heart-rate value, the _id key, D_ID and DATE.
 * createTable, both bindValues methods (1-based), both readEntity methods and readKey (0-based
 * from a cursor offset), and Properties must all agree on that order. The key is the nullable
 * dataId stored as _id, and it is filled in from the row id after insert.
 */
package com.vallelia.ble.data.manage.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class HealthHeartRateSecondItemDao extends AbstractDao<HealthHeartRateSecondItem, Long> {
    public static final String TABLENAME = "HEALTH_HEART_RATE_SECOND_ITEM";

    public HealthHeartRateSecondItemDao(DaoConfig config) {
        super(config);
    }

    public HealthHeartRateSecondItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so calling it on a
        // database that already has the table does not fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // DATE is the only nullable value column and holds Date.getTime() milliseconds; _id is
        // AUTOINCREMENT, so a row inserted without a key gets a new id.
        db.execSQL("CREATE TABLE " + constraint + "\"HEALTH_HEART_RATE_SECOND_ITEM\" (" +
                "\"YEAR\" INTEGER NOT NULL ," + // 0: year
                "\"MONTH\" INTEGER NOT NULL ," + // 1: month
                "\"DAY\" INTEGER NOT NULL ," + // 2: day
                "\"OFFSET\" INTEGER NOT NULL ," + // 3: offset
                "\"HEART_RATE_VAL\" INTEGER NOT NULL ," + // 4: heartRateVal
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 5: dataId
                "\"D_ID\" INTEGER NOT NULL ," + // 6: dId
                "\"DATE\" INTEGER);"); // 7: date
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEALTH_HEART_RATE_SECOND_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HealthHeartRateSecondItem entity) {
        // Bindings are cleared first so values bound for a previous entity do not carry over; any
        // parameter left unbound is then NULL, which is how a null dataId or date reaches the
        // table.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getYear());
        stmt.bindLong(2, entity.getMonth());
        stmt.bindLong(3, entity.getDay());
        stmt.bindLong(4, entity.getOffset());
        stmt.bindLong(5, entity.getHeartRateVal());

        // A null dataId leaves _id unbound, so SQLite assigns the key on insert.
        Long dataId = entity.getDataId();
        if (dataId != null) {
            stmt.bindLong(6, dataId);
        }
        stmt.bindLong(7, entity.getDId());

        java.util.Date date = entity.getDate();
        if (date != null) {
            stmt.bindLong(8, date.getTime());
        }
    }

    /**
     * Same binding as the SQLiteStatement version, for greenDAO's DatabaseStatement wrapper; the
     * two must stay identical in order and null handling.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, HealthHeartRateSecondItem entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getYear());
        stmt.bindLong(2, entity.getMonth());
        stmt.bindLong(3, entity.getDay());
        stmt.bindLong(4, entity.getOffset());
        stmt.bindLong(5, entity.getHeartRateVal());

        Long dataId = entity.getDataId();
        if (dataId != null) {
            stmt.bindLong(6, dataId);
        }
        stmt.bindLong(7, entity.getDId());

        java.util.Date date = entity.getDate();
        if (date != null) {
            stmt.bindLong(8, date.getTime());
        }
    }

    /**
     * Returns null both for a null entity and for an entity that has not been inserted yet.
     */
    @Override
    public Long getKey(HealthHeartRateSecondItem entity) {
        if (entity != null) {
            return entity.getDataId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HealthHeartRateSecondItem entity) {
        return entity.getDataId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public HealthHeartRateSecondItem readEntity(Cursor cursor, int offset) {
        // Cursor positions are relative to offset; positions 5 and 7 are checked with isNull so
        // they come back as null instead of 0 or a Date at time 0.
        HealthHeartRateSecondItem entity = new HealthHeartRateSecondItem(cursor.getInt(offset + 0), // year
                cursor.getInt(offset + 1), // month
                cursor.getInt(offset + 2), // day
                cursor.getInt(offset + 3), // offset
                cursor.getInt(offset + 4), // heartRateVal
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // dataId
                cursor.getLong(offset + 6), // dId
                cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)) // date
        );
        return entity;
    }

    /**
     * Refills an existing entity in place, using the same column mapping as the constructor call
     * above.
     */
    @Override
    public void readEntity(Cursor cursor, HealthHeartRateSecondItem entity, int offset) {
        entity.setYear(cursor.getInt(offset + 0));
        entity.setMonth(cursor.getInt(offset + 1));
        entity.setDay(cursor.getInt(offset + 2));
        entity.setOffset(cursor.getInt(offset + 3));
        entity.setHeartRateVal(cursor.getInt(offset + 4));
        entity.setDataId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setDId(cursor.getLong(offset + 6));
        entity.setDate(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5);
    }

    /**
     * After insert, the new row id (e.g. 42) is written into dataId, so later updates and deletes
     * address that row.
     */
    @Override
    protected final Long updateKeyAfterInsert(HealthHeartRateSecondItem entity, long rowId) {
        entity.setDataId(rowId);
        return rowId;
    }

    /**
     * Property ordinals match the column positions above; DataId is the only one flagged as
     * primary key and maps to the _id column.
     */
    public static class Properties {
        public final static Property Year = new Property(0, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(1, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(2, int.class, "day", false, "DAY");
        public final static Property Offset = new Property(3, int.class, "offset", false, "OFFSET");
        public final static Property HeartRateVal = new Property(4, int.class, "heartRateVal", false, "HEART_RATE_VAL");
        public final static Property DataId = new Property(5, Long.class, "dataId", true, "_id");
        public final static Property DId = new Property(6, long.class, "dId", false, "D_ID");
        public final static Property Date = new Property(7, java.util.Date.class, "date", false, "DATE");
    }


}
