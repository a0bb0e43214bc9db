/*
 * Persists UserDeivce records, holding an id, a user id, an address string and a status, in a
 * four-column SQLite table through greenDAO's AbstractDao. Every field is a boxed or String type
 * and may be null. bindValues skips null fields, which leaves those parameters NULL after
 * clearBindings, and the read methods check isNull on each column before reading it. A null id on
 * insert lets SQLite pick the row id, which updateKeyAfterInsert then stores in the entity.
 */
package com.solmeza.multi.nativedatabase;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

/** 
 * DAO for table "USER_DEIVCE".
*/
public class UserDeivceDao extends AbstractDao<UserDeivce, Long> {

    public static final String TABLENAME = "USER_DEIVCE";

    /**
     * Properties of entity UserDeivce.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * The key column is named _id in lower case, unlike the other columns; as a Long it can be
         * null before the first insert.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, Integer.class, "userId", false, "USER_ID");
        public final static Property MacAddress = new Property(2, String.class, "macAddress", false, "MAC_ADDRESS");
        public final static Property BindStatus = new Property(3, Integer.class, "bindStatus", false, "BIND_STATUS");
    };


    public UserDeivceDao(de.greenrobot.dao.internal.DaoConfig config) {
        super(config);
    }
    
    public UserDeivceDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column is NOT NULL, so any of them may hold NULL; when _id is left NULL, SQLite fills
        // it in because it is an INTEGER PRIMARY KEY.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_DEIVCE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_ID\" INTEGER," + // 1: userId
                "\"MAC_ADDRESS\" TEXT," + // 2: macAddress
                "\"BIND_STATUS\" INTEGER);"); // 3: bindStatus
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_DEIVCE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, UserDeivce entity) {
        // After clearing, any parameter not bound below stays NULL, which is how a null field gets
        // written.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound so that SQLite assigns a row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }
 
        String macAddress = entity.getMacAddress();
        if (macAddress != null) {
            stmt.bindString(3, macAddress);
        }
 
        Integer bindStatus = entity.getBindStatus();
        if (bindStatus != null) {
            stmt.bindLong(4, bindStatus);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // isNull is checked first because getLong does not return a null Long for a NULL column,
        // so checking keeps a missing key as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserDeivce readEntity(Cursor cursor, int offset) {
        // Each column is tested for NULL before its getter is called, so a row with MAC_ADDRESS
        // NULL gives an entity whose macAddress is null.
        UserDeivce entity = new UserDeivce(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // macAddress
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3) // bindStatus
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserDeivce entity, int offset) {
        // Applies the same null handling as the constructor path, but to an existing instance.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setMacAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBindStatus(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(UserDeivce entity, long rowId) {
        // Stores the SQLite-assigned row id, which equals _id, so an entity inserted with a null
        // id now carries its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UserDeivce entity) {
        // Returns null both for a null entity and for one whose id is still null because it has
        // not been inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true lets existing rows be updated through this DAO.
        return true;
    }
    
}
