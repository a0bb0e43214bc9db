/*
 * Maps HealthSport objects to HEALTH_SPORT rows through the hooks that greenDAO's AbstractDao
 * calls during insert, update, load and delete. Writes go through bindValues, which fills
 * statement parameters 1 to 8. Reads go through readKey and the two readEntity methods, which take
 * cursor columns offset+0 to offset+7. After an insert, the base class passes the new row id to
 * updateKeyAfterInsert, which stores it in the entity. A new field therefore needs a column, a
 * Property, a bind call and a cursor read, each at the next index.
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
 * greenDAO mapping for HealthSport in table HEALTH_SPORT. Column order, bind indexes, Properties
 * ordinals and cursor offsets follow the same field order.
 */
public class HealthSportDao extends AbstractDao<HealthSport, Long> {
    /**
     * createTable and dropTable write the table name out as literals and do not read this
     * constant, so renaming the table means changing all three.
     */
    public static final String TABLENAME = "HEALTH_SPORT";

    /**
     * Each Property holds its ordinal, Java type, field name, primary-key flag and column name,
     * and query builders use it to name columns. Only Id is flagged as the key.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Year = new Property(1, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(2, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(3, int.class, "day", false, "DAY");
        public final static Property TotalStepCount = new Property(4, int.class, "totalStepCount", false, "TOTAL_STEP_COUNT");
        public final static Property TotalCalory = new Property(5, int.class, "totalCalory", false, "TOTAL_CALORY");
        public final static Property TotalDistance = new Property(6, int.class, "totalDistance", false, "TOTAL_DISTANCE");
        public final static Property TotalActiveTime = new Property(7, int.class, "totalActiveTime", false, "TOTAL_ACTIVE_TIME");
    }

    public HealthSportDao(DaoConfig config) {
        super(config);
    }

    public HealthSportDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement reads CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every column except _id is NOT NULL, matching the primitive int fields. _id is
        // AUTOINCREMENT, so an insert that leaves it unbound gets a fresh id.
        db.execSQL("CREATE TABLE " + constraint + "\"HEALTH_SPORT\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"YEAR\" INTEGER NOT NULL ," + // 1: year
                "\"MONTH\" INTEGER NOT NULL ," + // 2: month
                "\"DAY\" INTEGER NOT NULL ," + // 3: day
                "\"TOTAL_STEP_COUNT\" INTEGER NOT NULL ," + // 4: totalStepCount
                "\"TOTAL_CALORY\" INTEGER NOT NULL ," + // 5: totalCalory
                "\"TOTAL_DISTANCE\" INTEGER NOT NULL ," + // 6: totalDistance
                "\"TOTAL_ACTIVE_TIME\" INTEGER NOT NULL);"); // 7: totalActiveTime
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is false, dropping a table that does not exist raises an SQL error.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEALTH_SPORT\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HealthSport entity) {
        // The statement may be reused across entities. Without clearing, a null id would leave the
        // previous entity's id bound at index 1.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves index 1 as SQL NULL, so SQLite picks the next row id. A set id writes
        // exactly that key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Indexes 2 to 8 follow the column order. bindLong widens each int, so no value is lost.
        stmt.bindLong(2, entity.getYear());
        stmt.bindLong(3, entity.getMonth());
        stmt.bindLong(4, entity.getDay());
        stmt.bindLong(5, entity.getTotalStepCount());
        stmt.bindLong(6, entity.getTotalCalory());
        stmt.bindLong(7, entity.getTotalDistance());
        stmt.bindLong(8, entity.getTotalActiveTime());
    }

    /**
     * Does the same binding as the DatabaseStatement overload, but for a raw Android
     * SQLiteStatement. Keep both overloads in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HealthSport entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getYear());
        stmt.bindLong(3, entity.getMonth());
        stmt.bindLong(4, entity.getDay());
        stmt.bindLong(5, entity.getTotalStepCount());
        stmt.bindLong(6, entity.getTotalCalory());
        stmt.bindLong(7, entity.getTotalDistance());
        stmt.bindLong(8, entity.getTotalActiveTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the position of this entity's first column in the cursor. It can be nonzero
        // when columns of another table come first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public HealthSport readEntity(Cursor cursor, int offset) {
        // Only column 0 is tested for NULL, because only id is boxed. The other columns are NOT
        // NULL in the schema, so they are read directly with getInt.
        return new HealthSport(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // year
                cursor.getInt(offset + 2), // month
                cursor.getInt(offset + 3), // day
                cursor.getInt(offset + 4), // totalStepCount
                cursor.getInt(offset + 5), // totalCalory
                cursor.getInt(offset + 6), // totalDistance
                cursor.getInt(offset + 7) // totalActiveTime
        );
    }

    @Override
    public void readEntity(Cursor cursor, HealthSport entity, int offset) {
        // Refills an existing entity in place rather than creating a new one, using the same
        // offsets as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setYear(cursor.getInt(offset + 1));
        entity.setMonth(cursor.getInt(offset + 2));
        entity.setDay(cursor.getInt(offset + 3));
        entity.setTotalStepCount(cursor.getInt(offset + 4));
        entity.setTotalCalory(cursor.getInt(offset + 5));
        entity.setTotalDistance(cursor.getInt(offset + 6));
        entity.setTotalActiveTime(cursor.getInt(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(HealthSport entity, long rowId) {
        // Stores the SQLite row id in the entity so that later updates and deletes can find the
        // row. For this table the row id is _id, because an INTEGER PRIMARY KEY column aliases
        // rowid.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HealthSport entity) {
        // Returns null both for a null entity and for one that has not been inserted yet.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(HealthSport entity) {
        // Unlike getKey, this dereferences entity, so passing null throws NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class write changed fields back to an existing row through
        // update.
        return true;
    }
}
