/*
 * Maps ActivityData entities to the ACTIVITY_DATA table for greenDAO: a device id, a date and a
 * text payload. The table has no primary key and the key type is Void, so readKey, getKey and
 * updateKeyAfterInsert all return null. Rows can be inserted and read, but not found or updated by
 * key. bindValues and both readEntity methods must keep the column order defined in Properties and
 * createTable.
 */
package com.solmeza.multi.nativedatabase;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

/**
 * DAO for table ACTIVITY_DATA.
*/
public class ActivityDataDao extends AbstractDao<ActivityData, Void> {

    public static final String TABLENAME = "ACTIVITY_DATA";

    /**
     * Properties of entity ActivityData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal, here 0 to 2, is the column's cursor offset and, plus one, its SQLite bind
         * index in bindValues.
         */
        public final static Property DId = new Property(0, long.class, "dId", false, "D_ID");
        public final static Property Date = new Property(1, long.class, "date", false, "DATE");
        public final static Property ActivityData = new Property(2, String.class, "activityData", false, "ACTIVITY_DATA");
    };


    public ActivityDataDao(de.greenrobot.dao.internal.DaoConfig config) {
        super(config);
    }
    
    public ActivityDataDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // There is no PRIMARY KEY or UNIQUE constraint, so several rows may share the same D_ID
        // and DATE.
        db.execSQL("CREATE TABLE " + constraint + "\"ACTIVITY_DATA\" (" + //
                "\"D_ID\" INTEGER NOT NULL ," + // 0: dId
                "\"DATE\" INTEGER NOT NULL ," + // 1: date
                "\"ACTIVITY_DATA\" TEXT);"); // 2: activityData
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACTIVITY_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ActivityData entity) {
        // Resets all parameters to NULL first, so when activityData is null, parameter 3 is stored
        // as NULL instead of keeping the value from the previous entity.
        stmt.clearBindings();
 
        // Bind indexes start at 1 while cursor offsets start at 0: dId binds at 1 but is read at
        // offset + 0.
        stmt.bindLong(1, entity.getDId());
        stmt.bindLong(2, entity.getDate());
 
        String activityData = entity.getActivityData();
        // A null payload is left unbound and stored as NULL; readEntity turns that back into null
        // through isNull.
        if (activityData != null) {
            stmt.bindString(3, activityData);
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public ActivityData readEntity(Cursor cursor, int offset) {
        // The offset lets the entity be read from a cursor whose ACTIVITY_DATA columns start at
        // offset rather than at 0.
        ActivityData entity = new ActivityData( //
            cursor.getLong(offset + 0), // dId
            cursor.getLong(offset + 1), // date
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // activityData
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ActivityData entity, int offset) {
        entity.setDId(cursor.getLong(offset + 0));
        entity.setDate(cursor.getLong(offset + 1));
        entity.setActivityData(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(ActivityData entity, long rowId) {
        // There is no key field to fill, so the new rowid is dropped.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(ActivityData entity) {
        return null;
    }
    
}
