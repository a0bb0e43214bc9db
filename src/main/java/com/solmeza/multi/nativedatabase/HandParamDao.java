/*
 * Maps HandParam objects to the two-column SQLite table HAND_PARAM for greenDAO: a long key D_ID
 * that is the rowid, and an int HAND. Ordinals, bind positions (ordinal + 1) and cursor offsets
 * follow the same order, so they must change together.
 */
package com.solmeza.multi.nativedatabase;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

/**
 * DAO for table "HAND_PARAM".
*/
public class HandParamDao extends AbstractDao<HandParam, Long> {

    /**
     * Repeated as a literal in createTable and dropTable.
     */
    public static final String TABLENAME = "HAND_PARAM";

    /**
     * Properties of entity HandParam.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property DId = new Property(0, long.class, "dId", true, "D_ID");
        /**
         * Plain int column, bound with bindLong and read with getInt.
         */
        public final static Property Hand = new Property(1, int.class, "hand", false, "HAND");
    };


    public HandParamDao(de.greenrobot.dao.internal.DaoConfig config) {
        super(config);
    }
    
    public HandParamDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // IF NOT EXISTS is added only when ifNotExists is true; both columns are NOT NULL to match
        // the primitive fields.
        db.execSQL("CREATE TABLE " + constraint + "\"HAND_PARAM\" (" +
                "\"D_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: dId
                "\"HAND\" INTEGER NOT NULL );"); // 1: hand
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HAND_PARAM\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, HandParam entity) {
        stmt.clearBindings();
        // Bind positions start at 1, so dId goes to 1 and hand to 2; dId is always bound.
        stmt.bindLong(1, entity.getDId());
        stmt.bindLong(2, entity.getHand());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public HandParam readEntity(Cursor cursor, int offset) {
        // Arguments follow the HandParam constructor order: key, then hand.
        HandParam entity = new HandParam(
            cursor.getLong(offset + 0), // dId
            cursor.getInt(offset + 1) // hand
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HandParam entity, int offset) {
        // Refills an existing instance with the same offsets as the constructor variant.
        entity.setDId(cursor.getLong(offset + 0));
        entity.setHand(cursor.getInt(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(HandParam entity, long rowId) {
        // The row id equals the inserted dId, since D_ID is the rowid.
        entity.setDId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(HandParam entity) {
        // A null entity gives a null key.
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
