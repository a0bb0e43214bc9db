/*
 * Maps HealthSportItem objects to HEALTH_SPORT_ITEM rows through greenDAO's AbstractDao hooks.
 * bindValues fills parameters 1 to 6 for writes, readKey and readEntity take cursor columns
 * offset+0 to offset+5, and updateKeyAfterInsert copies the new row id into the entity.
 * createTable gives D_ID no foreign-key clause and no index. Finding a day's items is therefore a
 * query on Properties.DId, and removing a day row does not remove its items in the database.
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
 * greenDAO mapping for HealthSportItem in table HEALTH_SPORT_ITEM. Column order, bind indexes, Properties
 * ordinals and cursor offsets follow the same field order.
 */
public class HealthSportItemDao extends AbstractDao<HealthSportItem, Long> {
    /**
     * createTable and dropTable write the table name out as literals and do not read this
     * constant, so renaming the table means changing all three.
     */
    public static final String TABLENAME = "HEALTH_SPORT_ITEM";

    /**
     * Only Id is flagged as the key. DId is typed long.class to match the primitive field, and
     * queries filter on its D_ID column name.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DId = new Property(1, long.class, "dId", false, "D_ID");
        public final static Property StepCount = new Property(2, int.class, "stepCount", false, "STEP_COUNT");
        public final static Property Calory = new Property(3, int.class, "calory", false, "CALORY");
        public final static Property Distance = new Property(4, int.class, "distance", false, "DISTANCE");
        public final static Property ActiveTime = new Property(5, int.class, "activeTime", false, "ACTIVE_TIME");
    }

    public HealthSportItemDao(DaoConfig config) {
        super(config);
    }

    public HealthSportItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, running this against a database that already has the table
        // does nothing instead of raising an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is AUTOINCREMENT, so SQLite never reuses an id after its row is deleted. All other
        // columns are NOT NULL, matching the primitive fields.
        db.execSQL("CREATE TABLE " + constraint + "\"HEALTH_SPORT_ITEM\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"D_ID\" INTEGER NOT NULL ," + // 1: dId
                "\"STEP_COUNT\" INTEGER NOT NULL ," + // 2: stepCount
                "\"CALORY\" INTEGER NOT NULL ," + // 3: calory
                "\"DISTANCE\" INTEGER NOT NULL ," + // 4: distance
                "\"ACTIVE_TIME\" INTEGER NOT NULL);"); // 5: activeTime
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is false, dropping a missing table raises an SQL error.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEALTH_SPORT_ITEM\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HealthSportItem entity) {
        // Clearing is needed because the statement may be reused. Otherwise a null id would keep
        // the previous entity's id at index 1.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // dId is bound without a check, so an item whose dId was never set is stored with 0.
        stmt.bindLong(2, entity.getDId());
        stmt.bindLong(3, entity.getStepCount());
        stmt.bindLong(4, entity.getCalory());
        stmt.bindLong(5, entity.getDistance());
        stmt.bindLong(6, entity.getActiveTime());
    }

    /**
     * Does the same binding as the DatabaseStatement overload, for a raw Android SQLiteStatement.
     * Keep both overloads in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HealthSportItem entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDId());
        stmt.bindLong(3, entity.getStepCount());
        stmt.bindLong(4, entity.getCalory());
        stmt.bindLong(5, entity.getDistance());
        stmt.bindLong(6, entity.getActiveTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, which matters when another
        // table's columns come first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public HealthSportItem readEntity(Cursor cursor, int offset) {
        // Column 1 is read with getLong because dId is a long. Reading it with getInt would cut
        // off values above Integer.MAX_VALUE.
        return new HealthSportItem(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // dId
                cursor.getInt(offset + 2), // stepCount
                cursor.getInt(offset + 3), // calory
                cursor.getInt(offset + 4), // distance
                cursor.getInt(offset + 5) // activeTime
        );
    }

    @Override
    public void readEntity(Cursor cursor, HealthSportItem entity, int offset) {
        // Refills an existing entity in place, using the same offsets as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDId(cursor.getLong(offset + 1));
        entity.setStepCount(cursor.getInt(offset + 2));
        entity.setCalory(cursor.getInt(offset + 3));
        entity.setDistance(cursor.getInt(offset + 4));
        entity.setActiveTime(cursor.getInt(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(HealthSportItem entity, long rowId) {
        // Stores the new row id so that later updates and deletes target this row. Here the row id
        // is _id, because an INTEGER PRIMARY KEY aliases rowid.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HealthSportItem entity) {
        // Returns null for a null entity and for one not yet inserted.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(HealthSportItem entity) {
        // Dereferences entity, so a null argument throws NullPointerException, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class write changed fields back to an existing row.
        return true;
    }
}
