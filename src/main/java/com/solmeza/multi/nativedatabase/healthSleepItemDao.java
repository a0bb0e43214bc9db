/*
 * Maps healthSleepItem entities to the HEALTH_SLEEP_ITEM table through greenDAO's AbstractDao,
 * five columns per row. createTable and dropTable manage the schema, bindValues flattens an entity
 * into a statement, and the readEntity overloads rebuild it from a cursor. On the way in the
 * boolean becomes 0 or 1 and the Date becomes epoch milliseconds; reading converts both back.
 * There is no primary key, so each key method returns null.
 */
package com.solmeza.multi.nativedatabase;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

/** 
 * DAO for table "HEALTH_SLEEP_ITEM".
*/
public class healthSleepItemDao extends AbstractDao<healthSleepItem, Void> {

    public static final String TABLENAME = "HEALTH_SLEEP_ITEM";

    /**
     * Properties of entity healthSleepItem.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * sleepDataId is an ordinary column, not a key (fourth argument false), and the schema has
         * no UNIQUE constraint, so many rows may share one id.
         */
        public final static Property SleepDataId = new Property(0, long.class, "sleepDataId", false, "SLEEP_DATA_ID");
        public final static Property IsUpload = new Property(1, boolean.class, "isUpload", false, "IS_UPLOAD");
        public final static Property OffsetMinute = new Property(2, int.class, "offsetMinute", false, "OFFSET_MINUTE");
        public final static Property SleepStatus = new Property(3, int.class, "sleepStatus", false, "SLEEP_STATUS");
        /**
         * Declared as java.util.Date but stored in an INTEGER column as milliseconds.
         */
        public final static Property Date = new Property(4, java.util.Date.class, "date", false, "DATE");
    };


    public healthSleepItemDao(de.greenrobot.dao.internal.DaoConfig config) {
        super(config);
    }
    
    public healthSleepItemDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must match the Properties ordinals, the bind indexes (ordinal + 1)
        // and the cursor offsets below.
        db.execSQL("CREATE TABLE " + constraint + "\"HEALTH_SLEEP_ITEM\" (" +
                "\"SLEEP_DATA_ID\" INTEGER NOT NULL ," + // 0: sleepDataId
                "\"IS_UPLOAD\" INTEGER NOT NULL ," + // 1: isUpload
                "\"OFFSET_MINUTE\" INTEGER NOT NULL ," + // 2: offsetMinute
                "\"SLEEP_STATUS\" INTEGER NOT NULL ," + // 3: sleepStatus
                "\"DATE\" INTEGER NOT NULL );"); // 4: date
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEALTH_SLEEP_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, healthSleepItem entity) {
        // Clears values left from a previous entity before this statement is reused.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getSleepDataId());
        // SQLite has no boolean type, so true is bound as 1 and false as 0.
        stmt.bindLong(2, entity.getIsUpload() ? 1L: 0L);
        stmt.bindLong(3, entity.getOffsetMinute());
        stmt.bindLong(4, entity.getSleepStatus());
        // Stores milliseconds since the epoch; for example, a Date of 1500 ms is stored as 1500.
        // date must be non-null because getTime() is called on it.
        stmt.bindLong(5, entity.getDate().getTime());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public healthSleepItem readEntity(Cursor cursor, int offset) {
        healthSleepItem entity = new healthSleepItem(
            cursor.getLong(offset + 0), // sleepDataId
            cursor.getShort(offset + 1) != 0, // isUpload
            cursor.getInt(offset + 2), // offsetMinute
            cursor.getInt(offset + 3), // sleepStatus
            new java.util.Date(cursor.getLong(offset + 4)) // date
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, healthSleepItem entity, int offset) {
        // Refills an existing instance in place, using the same offsets and conversions as the
        // constructor call above.
        entity.setSleepDataId(cursor.getLong(offset + 0));
        entity.setIsUpload(cursor.getShort(offset + 1) != 0);
        entity.setOffsetMinute(cursor.getInt(offset + 2));
        entity.setSleepStatus(cursor.getInt(offset + 3));
        entity.setDate(new java.util.Date(cursor.getLong(offset + 4)));
     }
    
    @Override
    protected Void updateKeyAfterInsert(healthSleepItem entity, long rowId) {
        // The insert's rowId is not kept, since the entity has no key field.
        return null;
    }
    
    @Override
    public Void getKey(healthSleepItem entity) {
        // Returns null for every entity, matching the absent key column.
        return null;
    }

    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
