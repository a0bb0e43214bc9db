/*
 * Maps HealthSportItem objects to a seven-column SQLite table through the greenDAO base class.
 * bindValues fills an insert or update statement, and the two readEntity methods build or refill
 * objects from cursor columns. Property ordinals, createTable column order, bind indexes minus one
 * and cursor offsets all follow the same order. The table has no primary key, so the Void key
 * methods return null. Its SPORT_DATA_ID column has the same name as one in HEALTH_SPORT, but no
 * foreign key constraint joins the two tables.
 */
package com.solmeza.multi.nativedatabase;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

/**
 * DAO for table "HEALTH_SPORT_ITEM".
*/
public class HealthSportItemDao extends AbstractDao<HealthSportItem, Void> {

    /**
     * This name is also written as literal text in the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "HEALTH_SPORT_ITEM";

    /**
     * Properties of entity HealthSportItem.
     */
    public static class Properties {
        /**
         * Ordinal 0 means the first column in createTable, bind index 1 and cursor column offset +
         * 0. The false flag says it is not a primary key.
         */
        public final static Property SportDataId = new Property(0, long.class, "sportDataId", false, "SPORT_DATA_ID");
        public final static Property IsUpload = new Property(1, boolean.class, "isUpload", false, "IS_UPLOAD");
        public final static Property StepCount = new Property(2, int.class, "stepCount", false, "STEP_COUNT");
        public final static Property ActiveTime = new Property(3, int.class, "activeTime", false, "ACTIVE_TIME");
        public final static Property Calory = new Property(4, int.class, "calory", false, "CALORY");
        public final static Property Distance = new Property(5, int.class, "distance", false, "DISTANCE");
        /**
         * Stored in an INTEGER column as epoch milliseconds.
         */
        public final static Property Date = new Property(6, java.util.Date.class, "date", false, "DATE");
    }


    public HealthSportItemDao(de.greenrobot.dao.internal.DaoConfig config) {
        super(config);
    }
    
    public HealthSportItemDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // If ifNotExists is true, IF NOT EXISTS makes a repeated call do nothing. If it is false,
        // SQLite fails when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"HEALTH_SPORT_ITEM\" (" + //
                "\"SPORT_DATA_ID\" INTEGER NOT NULL ," + // 0: sportDataId
                "\"IS_UPLOAD\" INTEGER NOT NULL ," + // 1: isUpload
                "\"STEP_COUNT\" INTEGER NOT NULL ," + // 2: stepCount
                "\"ACTIVE_TIME\" INTEGER NOT NULL ," + // 3: activeTime
                "\"CALORY\" INTEGER NOT NULL ," + // 4: calory
                "\"DISTANCE\" INTEGER NOT NULL ," + // 5: distance
                "\"DATE\" INTEGER NOT NULL );"); // 6: date
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // If ifExists is false, SQLite fails when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEALTH_SPORT_ITEM\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, HealthSportItem entity) {
        // Clears earlier bindings so that no previous values remain on the statement.
        stmt.clearBindings();
        // SQLite parameters are 1-based, so each bind index is the ordinal plus one.
        stmt.bindLong(1, entity.getSportDataId());
        // The boolean is written as 1 or 0.
        stmt.bindLong(2, entity.getIsUpload() ? 1L: 0L);
        stmt.bindLong(3, entity.getStepCount());
        stmt.bindLong(4, entity.getActiveTime());
        stmt.bindLong(5, entity.getCalory());
        stmt.bindLong(6, entity.getDistance());
        // Stores the date as epoch milliseconds. A null date throws NullPointerException.
        stmt.bindLong(7, entity.getDate().getTime());
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Allows the in-place readEntity overload to refresh existing objects.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public HealthSportItem readEntity(Cursor cursor, int offset) {
        // Columns are read from offset onward in ordinal order. With offset 0, DISTANCE is column
        // 5 and DATE is column 6.
        HealthSportItem entity = new HealthSportItem( //
            cursor.getLong(offset + 0), // sportDataId
            cursor.getShort(offset + 1) != 0, // isUpload
            cursor.getInt(offset + 2), // stepCount
            cursor.getInt(offset + 3), // activeTime
            cursor.getInt(offset + 4), // calory
            cursor.getInt(offset + 5), // distance
            new java.util.Date(cursor.getLong(offset + 6)) // date
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HealthSportItem entity, int offset) {
        entity.setSportDataId(cursor.getLong(offset + 0));
        // Any non-zero value reads as true.
        entity.setIsUpload(cursor.getShort(offset + 1) != 0);
        entity.setStepCount(cursor.getInt(offset + 2));
        entity.setActiveTime(cursor.getInt(offset + 3));
        entity.setCalory(cursor.getInt(offset + 4));
        entity.setDistance(cursor.getInt(offset + 5));
        // Rebuilds the Date from the stored milliseconds.
        entity.setDate(new java.util.Date(cursor.getLong(offset + 6)));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(HealthSportItem entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(HealthSportItem entity) {
        // The entity has no key.
        return null;
    }
    
}
