/*
 * Maps HealthHeartRateItem objects to a five-column SQLite table through the greenDAO base class:
 * bindValues writes rows and the two readEntity methods rebuild objects from a cursor. Each
 * property's ordinal matches the column order in createTable, the bind index minus one and the
 * cursor offset in readEntity. The table has no primary key, so the Void key methods return null.
 * Its RATE_DATA_ID column has the same name as one in HEALTH_HEART_RATE, but no foreign key links
 * the two tables.
 */
package com.solmeza.multi.nativedatabase;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

/**
 * DAO for table "HEALTH_HEART_RATE_ITEM".
*/
public class HealthHeartRateItemDao extends AbstractDao<HealthHeartRateItem, Void> {

    /**
     * This name is also written as literal text inside the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "HEALTH_HEART_RATE_ITEM";

    /**
     * Properties of entity HealthHeartRateItem.
     */
    public static class Properties {
        /**
         * Ordinal 0 must stay the first column in createTable, bind index 1, and cursor column
         * offset + 0.
         */
        public final static Property RateDataId = new Property(0, long.class, "rateDataId", false, "RATE_DATA_ID");
        public final static Property IsUpload = new Property(1, boolean.class, "isUpload", false, "IS_UPLOAD");
        public final static Property OffsetMinute = new Property(2, int.class, "offsetMinute", false, "OFFSET_MINUTE");
        /**
         * The property name HeartRaveValue and the column HEART_RAVE_VALUE must stay as they are,
         * since stored rows and queries use them.
         */
        public final static Property HeartRaveValue = new Property(3, int.class, "HeartRaveValue", false, "HEART_RAVE_VALUE");
        /**
         * Stored as epoch milliseconds in an INTEGER column.
         */
        public final static Property Date = new Property(4, java.util.Date.class, "date", false, "DATE");
    }


    public HealthHeartRateItemDao(de.greenrobot.dao.internal.DaoConfig config) {
        super(config);
    }
    
    public HealthHeartRateItemDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With true the SQL gains IF NOT EXISTS, so calling it again on an existing table does
        // nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"HEALTH_HEART_RATE_ITEM\" (" + //
                "\"RATE_DATA_ID\" INTEGER NOT NULL ," + // 0: rateDataId
                "\"IS_UPLOAD\" INTEGER NOT NULL ," + // 1: isUpload
                "\"OFFSET_MINUTE\" INTEGER NOT NULL ," + // 2: offsetMinute
                "\"HEART_RAVE_VALUE\" INTEGER NOT NULL ," + // 3: HeartRaveValue
                "\"DATE\" INTEGER NOT NULL );"); // 4: date
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEALTH_HEART_RATE_ITEM\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, HealthHeartRateItem entity) {
        // Clears values left from any earlier bind on this statement.
        stmt.clearBindings();
        // Bind indexes start at 1, so each one is the ordinal plus one.
        stmt.bindLong(1, entity.getRateDataId());
        // The boolean is written as 1 for true and 0 for false.
        stmt.bindLong(2, entity.getIsUpload() ? 1L: 0L);
        stmt.bindLong(3, entity.getOffsetMinute());
        stmt.bindLong(4, entity.getHeartRaveValue());
        // A null date throws NullPointerException. Otherwise the value is its millisecond count.
        stmt.bindLong(5, entity.getDate().getTime());
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Allows the in-place readEntity overload to refresh existing objects.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists to read.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public HealthHeartRateItem readEntity(Cursor cursor, int offset) {
        // The columns are read from offset onward in ordinal order. A plain query gives offset 0,
        // so DATE is cursor column 4.
        HealthHeartRateItem entity = new HealthHeartRateItem( //
            cursor.getLong(offset + 0), // rateDataId
            cursor.getShort(offset + 1) != 0, // isUpload
            cursor.getInt(offset + 2), // offsetMinute
            cursor.getInt(offset + 3), // HeartRaveValue
            new java.util.Date(cursor.getLong(offset + 4)) // date
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HealthHeartRateItem entity, int offset) {
        entity.setRateDataId(cursor.getLong(offset + 0));
        // Any non-zero value becomes true.
        entity.setIsUpload(cursor.getShort(offset + 1) != 0);
        entity.setOffsetMinute(cursor.getInt(offset + 2));
        entity.setHeartRaveValue(cursor.getInt(offset + 3));
        // Rebuilds the Date from the stored milliseconds, so a stored 0 gives the epoch instant.
        entity.setDate(new java.util.Date(cursor.getLong(offset + 4)));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(HealthHeartRateItem entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(HealthHeartRateItem entity) {
        // The entity has no key.
        return null;
    }
    
}
