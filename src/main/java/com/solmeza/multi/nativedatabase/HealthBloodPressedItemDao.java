/*
 * Maps rows of the HEALTH_BLOOD_PRESSED_ITEM table to HealthBloodPressedItem objects and back for
 * greenDAO. Each row holds an id, two boolean flags, an offset value, diastolic and systolic
 * readings, and a date. createTable and dropTable manage the schema. bindValues writes an entity
 * into a statement, and the readEntity methods rebuild one from a cursor. All of them depend on
 * the seven ordinals in Properties matching the column order. Booleans are kept as INTEGER 1 or 0,
 * and dates as epoch milliseconds. The key type is Void, so the key methods return null.
 */
package com.solmeza.multi.nativedatabase;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

/** 
 * DAO for table "HEALTH_BLOOD_PRESSED_ITEM".
*/
public class HealthBloodPressedItemDao extends AbstractDao<HealthBloodPressedItem, Void> {

    public static final String TABLENAME = "HEALTH_BLOOD_PRESSED_ITEM";

    /**
     * Properties of entity HealthBloodPressedItem.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 6 must line up with the CREATE TABLE columns, with bind indices 1 to 7 and
         * with cursor offsets 0 to 6; reordering any one of them without the others shifts values
         * into the wrong fields.
         */
        public final static Property BloodPressedDataItemId = new Property(0, long.class, "bloodPressedDataItemId", false, "BLOOD_PRESSED_DATA_ITEM_ID");
        public final static Property IsUpload = new Property(1, Boolean.class, "isUpload", false, "IS_UPLOAD");
        public final static Property Offset = new Property(2, Integer.class, "offset", false, "OFFSET");
        public final static Property Dias_blood = new Property(3, Integer.class, "dias_blood", false, "DIAS_BLOOD");
        public final static Property Sys_blood = new Property(4, Integer.class, "sys_blood", false, "SYS_BLOOD");
        public final static Property Is_app_save = new Property(5, Boolean.class, "is_app_save", false, "IS_APP_SAVE");
        public final static Property Date = new Property(6, java.util.Date.class, "date", false, "DATE");
    }


    public HealthBloodPressedItemDao(de.greenrobot.dao.internal.DaoConfig config) {
        super(config);
    }
    
    public HealthBloodPressedItemDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table leaves that table as it is instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The id column is NOT NULL but has no primary key or unique constraint, so several rows
        // may share one id.
        db.execSQL("CREATE TABLE " + constraint + "\"HEALTH_BLOOD_PRESSED_ITEM\" (" +
                "\"BLOOD_PRESSED_DATA_ITEM_ID\" INTEGER NOT NULL ," + // 0: bloodPressedDataItemId
                "\"IS_UPLOAD\" INTEGER," + // 1: isUpload
                "\"OFFSET\" INTEGER," + // 2: offset
                "\"DIAS_BLOOD\" INTEGER," + // 3: dias_blood
                "\"SYS_BLOOD\" INTEGER," + // 4: sys_blood
                "\"IS_APP_SAVE\" INTEGER," + // 5: is_app_save
                "\"DATE\" INTEGER);"); // 6: date
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEALTH_BLOOD_PRESSED_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, HealthBloodPressedItem entity) {
        // Bindings persist on a statement until cleared; without this, a field that is null now
        // would keep the value bound for the previous entity.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getBloodPressedDataItemId());
 
        Boolean isUpload = entity.getIsUpload();
        if (isUpload != null) {
            // true becomes 1 and false becomes 0, while null stays unbound and is stored as NULL,
            // so the column keeps all three states.
            stmt.bindLong(2, isUpload ? 1L: 0L);
        }
 
        // This is the entity's own offset field, bound to column 3; it has nothing to do with the
        // cursor offset parameter used by readEntity.
        Integer offset = entity.getOffset();
        if (offset != null) {
            stmt.bindLong(3, offset);
        }
 
        Integer dias_blood = entity.getDias_blood();
        if (dias_blood != null) {
            stmt.bindLong(4, dias_blood);
        }
 
        Integer sys_blood = entity.getSys_blood();
        if (sys_blood != null) {
            stmt.bindLong(5, sys_blood);
        }
 
        Boolean is_app_save = entity.getIs_app_save();
        if (is_app_save != null) {
            stmt.bindLong(6, is_app_save ? 1L: 0L);
        }
 
        java.util.Date date = entity.getDate();
        if (date != null) {
            // Stored as milliseconds since the epoch, for example a Date of 1000 ms is written as
            // 1000.
            stmt.bindLong(7, date.getTime());
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // With a Void key type there is no key column to read.
        return null;
    }    

    @Override
    public HealthBloodPressedItem readEntity(Cursor cursor, int offset) {
        // Column i is read at offset + i; for offset 2 the date is read at cursor column 8.
        // getShort != 0 turns any non-zero stored value into true, and isNull keeps NULL as Java
        // null rather than false or 0.
        HealthBloodPressedItem entity = new HealthBloodPressedItem(
            cursor.getLong(offset + 0), // bloodPressedDataItemId
            cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0, // isUpload
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // offset
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // dias_blood
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // sys_blood
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // is_app_save
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)) // date
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HealthBloodPressedItem entity, int offset) {
        // Refreshes every field of an existing instance in place, with the same offsets and
        // conversions as the constructing variant.
        entity.setBloodPressedDataItemId(cursor.getLong(offset + 0));
        entity.setIsUpload(cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0);
        entity.setOffset(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setDias_blood(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setSys_blood(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setIs_app_save(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setDate(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
     }
    
    @Override
    protected Void updateKeyAfterInsert(HealthBloodPressedItem entity, long rowId) {
        // There is no key field to set, so the new rowId is ignored.
        return null;
    }
    
    @Override
    public Void getKey(HealthBloodPressedItem entity) {
        return null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
