/*
 * Persists MusicOnoff entities, a key plus one boolean switch, in a two-column SQLite table
 * through greenDAO's AbstractDao. bindValues stores the boolean as INTEGER 1 or 0, and both
 * readEntity methods turn it back into a boolean. On the key path, dId is always bound, and the
 * row id from an insert is written back to it.
 */
package com.solmeza.multi.nativedatabase;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

/** 
 * DAO for table "MUSIC_ONOFF".
*/
public class MusicOnoffDao extends AbstractDao<MusicOnoff, Long> {

    public static final String TABLENAME = "MUSIC_ONOFF";

    /**
     * Properties of entity MusicOnoff.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        public final static Property DId = new Property(0, long.class, "dId", true, "D_ID");
        /**
         * Declared boolean in Java, but SQLite has no boolean type, so createTable gives it an
         * INTEGER column.
         */
        public final static Property OnOff = new Property(1, boolean.class, "onOff", false, "ON_OFF");
    };


    public MusicOnoffDao(de.greenrobot.dao.internal.DaoConfig config) {
        super(config);
    }
    
    public MusicOnoffDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MUSIC_ONOFF\" (" +
                "\"D_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: dId
                "\"ON_OFF\" INTEGER NOT NULL );"); // 1: onOff
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MUSIC_ONOFF\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MusicOnoff entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getDId());
        // true is written as 1 and false as 0; the NOT NULL rule holds because a value is bound on
        // every call.
        stmt.bindLong(2, entity.getOnOff() ? 1L: 0L);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MusicOnoff readEntity(Cursor cursor, int offset) {
        MusicOnoff entity = new MusicOnoff(
            cursor.getLong(offset + 0), // dId
            cursor.getShort(offset + 1) != 0 // onOff
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MusicOnoff entity, int offset) {
        entity.setDId(cursor.getLong(offset + 0));
        // Uses the same nonzero test as the constructor path, so both read paths agree for any
        // stored value.
        entity.setOnOff(cursor.getShort(offset + 1) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(MusicOnoff entity, long rowId) {
        // D_ID is an INTEGER PRIMARY KEY, so the row id returned by the insert is the key value
        // itself.
        entity.setDId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MusicOnoff entity) {
        // Guards against a null entity instead of calling the getter on it.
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
