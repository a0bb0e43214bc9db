/*
 * Maps FindPhoneOnOff entities to the FIND_PHONE_ON_OFF table, which has a long key D_ID and one
 * on/off flag kept as an INTEGER. Writing goes through bindValues, and reading goes through
 * readKey and the two readEntity overloads. All of them use column 0 for the key and column 1 for
 * the flag.
 */
package com.solmeza.multi.nativedatabase;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

/** 
 * DAO for table "FIND_PHONE_ON_OFF".
*/
public class FindPhoneOnOffDao extends AbstractDao<FindPhoneOnOff, Long> {

    public static final String TABLENAME = "FIND_PHONE_ON_OFF";

    /**
     * Properties of entity FindPhoneOnOff.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary-key property. Ordinal 1 is the flag, read at cursor offset+1
         * and bound at parameter 2.
         */
        public final static Property DId = new Property(0, long.class, "dId", true, "D_ID");
        public final static Property OnOff = new Property(1, boolean.class, "onOff", false, "ON_OFF");
    }

    public FindPhoneOnOffDao(de.greenrobot.dao.internal.DaoConfig config) {
        super(config);
    }
    
    public FindPhoneOnOffDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"FIND_PHONE_ON_OFF\" (" +
                "\"D_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: dId
                "\"ON_OFF\" INTEGER NOT NULL );"); // 1: onOff
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FIND_PHONE_ON_OFF\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, FindPhoneOnOff entity) {
        // Clears bindings left from an earlier use of the statement before both parameters are
        // bound again.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getDId());
        // The boolean is bound as 1L for true and 0L for false.
        stmt.bindLong(2, entity.getOnOff() ? 1L: 0L);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FindPhoneOnOff readEntity(Cursor cursor, int offset) {
        FindPhoneOnOff entity = new FindPhoneOnOff(
            cursor.getLong(offset + 0), // dId
            cursor.getShort(offset + 1) != 0 // onOff
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FindPhoneOnOff entity, int offset) {
        entity.setDId(cursor.getLong(offset + 0));
        entity.setOnOff(cursor.getShort(offset + 1) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(FindPhoneOnOff entity, long rowId) {
        entity.setDId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FindPhoneOnOff entity) {
        // Returns null only for a null entity. Otherwise the primitive dId is boxed, so an entity
        // always yields a non-null key, 0 included.
        if(entity != null) {
            return entity.getDId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true marks FindPhoneOnOff entities as updateable for AbstractDao.
        return true;
    }

}
