/*
 * Maps DoNotDisturb entities to the DO_NOT_DISTURB table: a long key D_ID, an on/off flag, and a
 * start and an end time, each stored as separate hour and minute ints. bindValues writes the six
 * fields into statement parameters 1 to 6. Both readEntity methods read them from cursor columns
 * offset+0 to offset+5, in the order the Properties ordinals fix. Changing a column means keeping
 * these places, createTable and the positional entity constructor in step.
 */
package com.solmeza.multi.nativedatabase;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

/** 
 * DAO for table "DO_NOT_DISTURB".
*/
public class DoNotDisturbDao extends AbstractDao<DoNotDisturb, Long> {

    public static final String TABLENAME = "DO_NOT_DISTURB";

    /**
     * Properties of entity DoNotDisturb.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        public final static Property DId = new Property(0, long.class, "dId", true, "D_ID");
        /**
         * The boolean field is kept in an INTEGER column, since SQLite has no separate boolean
         * type.
         */
        public final static Property OnOFf = new Property(1, boolean.class, "onOFf", false, "ON_OFF");
        public final static Property StartHour = new Property(2, int.class, "startHour", false, "START_HOUR");
        public final static Property StartMinute = new Property(3, int.class, "startMinute", false, "START_MINUTE");
        public final static Property EndHour = new Property(4, int.class, "endHour", false, "END_HOUR");
        public final static Property EndMinute = new Property(5, int.class, "endMinute", false, "END_MINUTE");
    }

    public DoNotDisturbDao(de.greenrobot.dao.internal.DaoConfig config) {
        super(config);
    }
    
    public DoNotDisturbDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // All six columns are NOT NULL, matching the primitive long, boolean and int fields.
        // ifNotExists adds IF NOT EXISTS before the quoted table name.
        db.execSQL("CREATE TABLE " + constraint + "\"DO_NOT_DISTURB\" (" +
                "\"D_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: dId
                "\"ON_OFF\" INTEGER NOT NULL ," + // 1: onOFf
                "\"START_HOUR\" INTEGER NOT NULL ," + // 2: startHour
                "\"START_MINUTE\" INTEGER NOT NULL ," + // 3: startMinute
                "\"END_HOUR\" INTEGER NOT NULL ," + // 4: endHour
                "\"END_MINUTE\" INTEGER NOT NULL );"); // 5: endMinute
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DO_NOT_DISTURB\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DoNotDisturb entity) {
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getDId());
        // true is stored as 1 and false as 0; for example, onOFf true binds 1L to parameter 2.
        stmt.bindLong(2, entity.getOnOFf() ? 1L: 0L);
        stmt.bindLong(3, entity.getStartHour());
        stmt.bindLong(4, entity.getStartMinute());
        stmt.bindLong(5, entity.getEndHour());
        // endMinute is field ordinal 5 and goes to parameter 6, because statement parameters count
        // from 1.
        stmt.bindLong(6, entity.getEndMinute());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DoNotDisturb readEntity(Cursor cursor, int offset) {
        DoNotDisturb entity = new DoNotDisturb(
            cursor.getLong(offset + 0), // dId
            cursor.getShort(offset + 1) != 0, // onOFf
            cursor.getInt(offset + 2), // startHour
            cursor.getInt(offset + 3), // startMinute
            cursor.getInt(offset + 4), // endHour
            cursor.getInt(offset + 5) // endMinute
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DoNotDisturb entity, int offset) {
        // Fills an existing entity in place with the same column mapping as the constructor form
        // above, so the two overloads must be changed together.
        entity.setDId(cursor.getLong(offset + 0));
        entity.setOnOFf(cursor.getShort(offset + 1) != 0);
        entity.setStartHour(cursor.getInt(offset + 2));
        entity.setStartMinute(cursor.getInt(offset + 3));
        entity.setEndHour(cursor.getInt(offset + 4));
        entity.setEndMinute(cursor.getInt(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DoNotDisturb entity, long rowId) {
        // D_ID is INTEGER PRIMARY KEY, so SQLite uses it as the rowid. The returned rowId is the
        // stored key and is copied back into dId.
        entity.setDId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DoNotDisturb entity) {
        if(entity != null) {
            return entity.getDId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }

}
