/*
 * Maps rows of the HEALTH_BLOOD_PRESSED_ITEM_AVG SQLite table to HealthBloodPressedItemAvg objects
 * and back for greenDAO. Each row holds an id, diastolic and systolic averages, and a date.
 * createTable and dropTable manage the schema. bindValues writes an entity into a prepared
 * statement, and the two readEntity methods rebuild one from a cursor row. All of them rely on one
 * column order, fixed by the ordinals in Properties. The DAO's key type is Void, so every key
 * method returns null.
 */
package com.solmeza.multi.nativedatabase;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

/** 
 * DAO for table "HEALTH_BLOOD_PRESSED_ITEM_AVG".
*/
public class HealthBloodPressedItemAvgDao extends AbstractDao<HealthBloodPressedItemAvg, Void> {

    public static final String TABLENAME = "HEALTH_BLOOD_PRESSED_ITEM_AVG";

    /**
     * Properties of entity HealthBloodPressedItemAvg.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 3 must match the column order in createTable, the bind indices and the
         * cursor offsets; the id is a primitive long and can never be null, unlike the other
         * three.
         */
        public final static Property HealthBloodPressedItemAvgId = new Property(0, long.class, "healthBloodPressedItemAvgId", false, "HEALTH_BLOOD_PRESSED_ITEM_AVG_ID");
        public final static Property Dias_blood_avg = new Property(1, Integer.class, "dias_blood_avg", false, "DIAS_BLOOD_AVG");
        public final static Property Sys_blood_avg = new Property(2, Integer.class, "sys_blood_avg", false, "SYS_BLOOD_AVG");
        public final static Property Date = new Property(3, java.util.Date.class, "date", false, "DATE");
    }


    public HealthBloodPressedItemAvgDao(de.greenrobot.dao.internal.DaoConfig config) {
        super(config);
    }
    
    public HealthBloodPressedItemAvgDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table leaves that table as it is instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The id column is NOT NULL but is not declared a primary key, so duplicate ids are
        // accepted.
        db.execSQL("CREATE TABLE " + constraint + "\"HEALTH_BLOOD_PRESSED_ITEM_AVG\" (" +
                "\"HEALTH_BLOOD_PRESSED_ITEM_AVG_ID\" INTEGER NOT NULL ," + // 0: healthBloodPressedItemAvgId
                "\"DIAS_BLOOD_AVG\" INTEGER," + // 1: dias_blood_avg
                "\"SYS_BLOOD_AVG\" INTEGER," + // 2: sys_blood_avg
                "\"DATE\" INTEGER);"); // 3: date
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEALTH_BLOOD_PRESSED_ITEM_AVG\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, HealthBloodPressedItemAvg entity) {
        // Bindings stay on a statement until cleared, so without this a null field would keep the
        // previous entity's value instead of being written as NULL.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getHealthBloodPressedItemAvgId());
 
        // A null wrapper leaves its slot unbound, which SQLite stores as NULL; for example dias
        // 80, sys 120 and a null date bind the id to 1, 80 to 2 and 120 to 3, and leave 4 NULL.
        Integer dias_blood_avg = entity.getDias_blood_avg();
        if (dias_blood_avg != null) {
            stmt.bindLong(2, dias_blood_avg);
        }
 
        Integer sys_blood_avg = entity.getSys_blood_avg();
        if (sys_blood_avg != null) {
            stmt.bindLong(3, sys_blood_avg);
        }
 
        java.util.Date date = entity.getDate();
        if (date != null) {
            // Dates are stored as epoch milliseconds, the same long that readEntity passes back to
            // the Date constructor.
            stmt.bindLong(4, date.getTime());
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The key type is Void, so there is no key to read from the row.
        return null;
    }    

    @Override
    public HealthBloodPressedItemAvg readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so column i is read at
        // offset + i; the isNull checks keep SQL NULL as Java null rather than letting getInt
        // return 0.
        HealthBloodPressedItemAvg entity = new HealthBloodPressedItemAvg(
            cursor.getLong(offset + 0), // healthBloodPressedItemAvgId
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // dias_blood_avg
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // sys_blood_avg
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)) // date
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HealthBloodPressedItemAvg entity, int offset) {
        // Overwrites every field of an existing instance from the row, with the same offsets and
        // null handling as the constructing variant.
        entity.setHealthBloodPressedItemAvgId(cursor.getLong(offset + 0));
        entity.setDias_blood_avg(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setSys_blood_avg(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setDate(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
     }
    
    @Override
    protected Void updateKeyAfterInsert(HealthBloodPressedItemAvg entity, long rowId) {
        // The entity has no key field to fill, so the new rowId is ignored.
        return null;
    }
    
    @Override
    public Void getKey(HealthBloodPressedItemAvg entity) {
        return null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
