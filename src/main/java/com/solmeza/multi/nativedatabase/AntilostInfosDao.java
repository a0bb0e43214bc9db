/*
 * Maps AntilostInfos entities to the ANTILOST_INFOS table for greenDAO: a device id key and seven
 * integer settings. D_ID is declared INTEGER PRIMARY KEY, which makes it the SQLite rowid. After
 * an insert the rowid is written back as dId, and getKey and readKey return dId as a Long.
 * bindValues and both readEntity methods must follow the ordinals in Properties; a column added in
 * one place has to be added in all of them.
 */
package com.solmeza.multi.nativedatabase;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

/**
 * DAO for table ANTILOST_INFOS.
*/
public class AntilostInfosDao extends AbstractDao<AntilostInfos, Long> {

    public static final String TABLENAME = "ANTILOST_INFOS";

    /**
     * Properties of entity AntilostInfos.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks dId as the primary key, the only property with it set.
         */
        public final static Property DId = new Property(0, long.class, "dId", true, "D_ID");
        public final static Property Mode = new Property(1, int.class, "mode", false, "MODE");
        public final static Property Rss = new Property(2, int.class, "rss", false, "RSS");
        public final static Property Anti_delay = new Property(3, int.class, "anti_delay", false, "ANTI_DELAY");
        public final static Property BattStatus = new Property(4, int.class, "battStatus", false, "BATT_STATUS");
        public final static Property Is_disconnect_anti = new Property(5, int.class, "is_disconnect_anti", false, "IS_DISCONNECT_ANTI");
        public final static Property Anti_disconnect_delay = new Property(6, int.class, "anti_disconnect_delay", false, "ANTI_DISCONNECT_DELAY");
        public final static Property Repetitions = new Property(7, int.class, "repetitions", false, "REPETITIONS");
    };


    public AntilostInfosDao(de.greenrobot.dao.internal.DaoConfig config) {
        super(config);
    }
    
    public AntilostInfosDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column is NOT NULL, so bindValues binds all eight values and the readers do not
        // need isNull checks.
        db.execSQL("CREATE TABLE " + constraint + "\"ANTILOST_INFOS\" (" + //
                "\"D_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: dId
                "\"MODE\" INTEGER NOT NULL ," + // 1: mode
                "\"RSS\" INTEGER NOT NULL ," + // 2: rss
                "\"ANTI_DELAY\" INTEGER NOT NULL ," + // 3: anti_delay
                "\"BATT_STATUS\" INTEGER NOT NULL ," + // 4: battStatus
                "\"IS_DISCONNECT_ANTI\" INTEGER NOT NULL ," + // 5: is_disconnect_anti
                "\"ANTI_DISCONNECT_DELAY\" INTEGER NOT NULL ," + // 6: anti_disconnect_delay
                "\"REPETITIONS\" INTEGER NOT NULL );"); // 7: repetitions
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ANTILOST_INFOS\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, AntilostInfos entity) {
        // Every parameter is bound next, so clearing here only guards against leftovers from a
        // previous use of the statement.
        stmt.clearBindings();
 
        // Bind index is ordinal plus one; for example, repetitions at ordinal 7 binds at 8 and is
        // read at offset + 7.
        stmt.bindLong(1, entity.getDId());
        stmt.bindLong(2, entity.getMode());
        stmt.bindLong(3, entity.getRss());
        stmt.bindLong(4, entity.getAnti_delay());
        stmt.bindLong(5, entity.getBattStatus());
        stmt.bindLong(6, entity.getIs_disconnect_anti());
        stmt.bindLong(7, entity.getAnti_disconnect_delay());
        stmt.bindLong(8, entity.getRepetitions());
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is D_ID, the first column of the entity, so it is read at the entity's offset.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AntilostInfos readEntity(Cursor cursor, int offset) {
        // Column order follows the ordinals: getLong reads the dId key and getInt reads the seven
        // settings.
        AntilostInfos entity = new AntilostInfos( //
            cursor.getLong(offset + 0), // dId
            cursor.getInt(offset + 1), // mode
            cursor.getInt(offset + 2), // rss
            cursor.getInt(offset + 3), // anti_delay
            cursor.getInt(offset + 4), // battStatus
            cursor.getInt(offset + 5), // is_disconnect_anti
            cursor.getInt(offset + 6), // anti_disconnect_delay
            cursor.getInt(offset + 7) // repetitions
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AntilostInfos entity, int offset) {
        entity.setDId(cursor.getLong(offset + 0));
        entity.setMode(cursor.getInt(offset + 1));
        entity.setRss(cursor.getInt(offset + 2));
        entity.setAnti_delay(cursor.getInt(offset + 3));
        entity.setBattStatus(cursor.getInt(offset + 4));
        entity.setIs_disconnect_anti(cursor.getInt(offset + 5));
        entity.setAnti_disconnect_delay(cursor.getInt(offset + 6));
        entity.setRepetitions(cursor.getInt(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(AntilostInfos entity, long rowId) {
        // dId is always bound, since the property is a long, so SQLite uses the given value as the
        // rowid. The rowId returned is then the dId that was bound; for example, inserting dId 5
        // yields rowId 5.
        entity.setDId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AntilostInfos entity) {
        // A null entity returns a null key instead of throwing.
        if(entity != null) {
            return entity.getDId();
        } else {
            return null;
        }
    }
    
}
