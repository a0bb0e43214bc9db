/*
 * Persists RealTimeHealthData, a key plus five integer totals and readings, in a six-column SQLite
 * table through greenDAO's AbstractDao. bindValues writes the fields into a statement in column
 * order, and the readEntity methods read them back from a cursor at a given offset. All columns
 * are NOT NULL and every field is bound on each call, so no row holds NULL. dId is the key; it is
 * bound explicitly and set from the row id after an insert.
 */
package com.solmeza.multi.nativedatabase;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

/** 
 * DAO for table "REAL_TIME_HEALTH_DATA".
*/
public class RealTimeHealthDataDao extends AbstractDao<RealTimeHealthData, Long> {

    public static final String TABLENAME = "REAL_TIME_HEALTH_DATA";

    /**
     * Properties of entity RealTimeHealthData.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 5 must match both the CREATE TABLE order and the cursor offsets used in
         * readEntity.
         */
        public final static Property DId = new Property(0, long.class, "dId", true, "D_ID");
        public final static Property TotalStep = new Property(1, int.class, "totalStep", false, "TOTAL_STEP");
        public final static Property TotalCalories = new Property(2, int.class, "totalCalories", false, "TOTAL_CALORIES");
        public final static Property TotalDistances = new Property(3, int.class, "totalDistances", false, "TOTAL_DISTANCES");
        public final static Property TotalActiveTime = new Property(4, int.class, "totalActiveTime", false, "TOTAL_ACTIVE_TIME");
        public final static Property HeartRate = new Property(5, int.class, "heartRate", false, "HEART_RATE");
    };


    public RealTimeHealthDataDao(de.greenrobot.dao.internal.DaoConfig config) {
        super(config);
    }
    
    public RealTimeHealthDataDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Each value column is NOT NULL without a default, so an insert that left one unbound
        // would fail; bindValues binds all six.
        db.execSQL("CREATE TABLE " + constraint + "\"REAL_TIME_HEALTH_DATA\" (" +
                "\"D_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: dId
                "\"TOTAL_STEP\" INTEGER NOT NULL ," + // 1: totalStep
                "\"TOTAL_CALORIES\" INTEGER NOT NULL ," + // 2: totalCalories
                "\"TOTAL_DISTANCES\" INTEGER NOT NULL ," + // 3: totalDistances
                "\"TOTAL_ACTIVE_TIME\" INTEGER NOT NULL ," + // 4: totalActiveTime
                "\"HEART_RATE\" INTEGER NOT NULL );"); // 5: heartRate
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REAL_TIME_HEALTH_DATA\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, RealTimeHealthData entity) {
        // Resets any values left on a reused statement before the new ones are bound.
        stmt.clearBindings();
        // Parameter indexes are 1-based: index 6 holds heartRate, which readEntity reads from
        // column 5.
        stmt.bindLong(1, entity.getDId());
        // int getters are widened to long for bindLong, so every int value is stored exactly.
        stmt.bindLong(2, entity.getTotalStep());
        stmt.bindLong(3, entity.getTotalCalories());
        stmt.bindLong(4, entity.getTotalDistances());
        stmt.bindLong(5, entity.getTotalActiveTime());
        stmt.bindLong(6, entity.getHeartRate());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RealTimeHealthData readEntity(Cursor cursor, int offset) {
        // offset marks this entity's first column in a possibly wider cursor: with offset 0,
        // totalActiveTime comes from column 4, and with offset 2 it comes from column 6.
        RealTimeHealthData entity = new RealTimeHealthData(
            cursor.getLong(offset + 0), // dId
            cursor.getInt(offset + 1), // totalStep
            cursor.getInt(offset + 2), // totalCalories
            cursor.getInt(offset + 3), // totalDistances
            cursor.getInt(offset + 4), // totalActiveTime
            cursor.getInt(offset + 5) // heartRate
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RealTimeHealthData entity, int offset) {
        // Reuses an existing instance, setting each field from the same columns as the constructor
        // path.
        entity.setDId(cursor.getLong(offset + 0));
        entity.setTotalStep(cursor.getInt(offset + 1));
        entity.setTotalCalories(cursor.getInt(offset + 2));
        entity.setTotalDistances(cursor.getInt(offset + 3));
        entity.setTotalActiveTime(cursor.getInt(offset + 4));
        entity.setHeartRate(cursor.getInt(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(RealTimeHealthData entity, long rowId) {
        // Row id and D_ID are the same value because D_ID is an INTEGER PRIMARY KEY, so the insert
        // result becomes the key.
        entity.setDId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(RealTimeHealthData entity) {
        // A null entity gives a null key instead of failing on the getter.
        if(entity != null) {
            return entity.getDId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true permits updates to existing rows through this DAO.
        return true;
    }
    
}
