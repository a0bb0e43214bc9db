/*
 * Maps HealthHeartRate objects to rows of a SQLite table of 15 integer columns, using the greenDAO
 * base class, which calls these methods for inserts, queries and reloads. The Properties ordinals,
 * the column order in createTable, the bind indexes in bindValues and the cursor offsets in both
 * readEntity methods all follow the same sequence, so a column change must be made in all four
 * places at once. The table has no primary key and the key type is Void, so every key method
 * returns null. Booleans are stored as 0 or 1 and the Date as epoch milliseconds.
 */
package com.solmeza.multi.nativedatabase;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

/**
 * DAO for table "HEALTH_HEART_RATE".
*/
public class HealthHeartRateDao extends AbstractDao<HealthHeartRate, Void> {

    /**
     * The same table name is also written out as literal text in the createTable and dropTable
     * SQL, so renaming the table means changing all three.
     */
    public static final String TABLENAME = "HEALTH_HEART_RATE";

    /**
     * Properties of entity HealthHeartRate.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal and the last is the column name. The ordinal must
         * equal the column's position in createTable, and it is one less than the bind index. The
         * false flag says no property is the primary key.
         */
        public final static Property DId = new Property(0, long.class, "dId", false, "D_ID");
        public final static Property IsUpload = new Property(1, boolean.class, "isUpload", false, "IS_UPLOAD");
        public final static Property RateDataId = new Property(2, long.class, "rateDataId", false, "RATE_DATA_ID");
        public final static Property Year = new Property(3, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(4, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(5, int.class, "day", false, "DAY");
        public final static Property StartTime = new Property(6, int.class, "startTime", false, "START_TIME");
        public final static Property SilentHeart = new Property(7, int.class, "silentHeart", false, "SILENT_HEART");
        public final static Property Burn_fat_threshold = new Property(8, int.class, "burn_fat_threshold", false, "BURN_FAT_THRESHOLD");
        public final static Property Aerobic_threshold = new Property(9, int.class, "aerobic_threshold", false, "AEROBIC_THRESHOLD");
        public final static Property Limit_threshold = new Property(10, int.class, "limit_threshold", false, "LIMIT_THRESHOLD");
        public final static Property Burn_fat_mins = new Property(11, int.class, "burn_fat_mins", false, "BURN_FAT_MINS");
        public final static Property Aerobic_mins = new Property(12, int.class, "aerobic_mins", false, "AEROBIC_MINS");
        public final static Property Limit_mins = new Property(13, int.class, "limit_mins", false, "LIMIT_MINS");
        /**
         * Declared as java.util.Date, but the value is stored in an INTEGER column as milliseconds
         * since the epoch.
         */
        public final static Property Date = new Property(14, java.util.Date.class, "date", false, "DATE");
    }


    public HealthHeartRateDao(de.greenrobot.dao.internal.DaoConfig config) {
        super(config);
    }
    
    public HealthHeartRateDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // If ifNotExists is true, the SQL reads CREATE TABLE IF NOT EXISTS "HEALTH_HEART_RATE" and
        // a second call does nothing. If it is false, SQLite raises an error when the table
        // already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column is NOT NULL and no PRIMARY KEY is declared, which is why the DAO is typed
        // with a Void key.
        db.execSQL("CREATE TABLE " + constraint + "\"HEALTH_HEART_RATE\" (" + //
                "\"D_ID\" INTEGER NOT NULL ," + // 0: dId
                "\"IS_UPLOAD\" INTEGER NOT NULL ," + // 1: isUpload
                "\"RATE_DATA_ID\" INTEGER NOT NULL ," + // 2: rateDataId
                "\"YEAR\" INTEGER NOT NULL ," + // 3: year
                "\"MONTH\" INTEGER NOT NULL ," + // 4: month
                "\"DAY\" INTEGER NOT NULL ," + // 5: day
                "\"START_TIME\" INTEGER NOT NULL ," + // 6: startTime
                "\"SILENT_HEART\" INTEGER NOT NULL ," + // 7: silentHeart
                "\"BURN_FAT_THRESHOLD\" INTEGER NOT NULL ," + // 8: burn_fat_threshold
                "\"AEROBIC_THRESHOLD\" INTEGER NOT NULL ," + // 9: aerobic_threshold
                "\"LIMIT_THRESHOLD\" INTEGER NOT NULL ," + // 10: limit_threshold
                "\"BURN_FAT_MINS\" INTEGER NOT NULL ," + // 11: burn_fat_mins
                "\"AEROBIC_MINS\" INTEGER NOT NULL ," + // 12: aerobic_mins
                "\"LIMIT_MINS\" INTEGER NOT NULL ," + // 13: limit_mins
                "\"DATE\" INTEGER NOT NULL );"); // 14: date
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // If ifExists is false, SQLite raises an error when the table is missing. If it is true,
        // the statement does nothing in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEALTH_HEART_RATE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, HealthHeartRate entity) {
        // Removes any values bound earlier on this statement, so nothing from a previous entity
        // carries over into this row.
        stmt.clearBindings();
        // SQLite bind indexes start at 1, so each index is the property ordinal plus one. For
        // example, D_ID has ordinal 0 and binds at 1.
        stmt.bindLong(1, entity.getDId());
        // A boolean has no SQLite type of its own, so true is written as 1 and false as 0.
        stmt.bindLong(2, entity.getIsUpload() ? 1L: 0L);
        stmt.bindLong(3, entity.getRateDataId());
        // Each int getter widens to long for bindLong, so these values are stored unchanged.
        stmt.bindLong(4, entity.getYear());
        stmt.bindLong(5, entity.getMonth());
        stmt.bindLong(6, entity.getDay());
        stmt.bindLong(7, entity.getStartTime());
        stmt.bindLong(8, entity.getSilentHeart());
        stmt.bindLong(9, entity.getBurn_fat_threshold());
        stmt.bindLong(10, entity.getAerobic_threshold());
        stmt.bindLong(11, entity.getLimit_threshold());
        stmt.bindLong(12, entity.getBurn_fat_mins());
        stmt.bindLong(13, entity.getAerobic_mins());
        stmt.bindLong(14, entity.getLimit_mins());
        // Stores the date as epoch milliseconds: new Date(86400000) is written as 86400000. A null
        // date throws NullPointerException here.
        stmt.bindLong(15, entity.getDate().getTime());
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets the second readEntity overload refill an existing object with fresh
        // cursor values.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so no key is read from the cursor.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public HealthHeartRate readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, and column i is read at
        // offset + i. With offset 2, for example, YEAR (ordinal 3) is read from cursor column 5.
        HealthHeartRate entity = new HealthHeartRate( //
            cursor.getLong(offset + 0), // dId
            cursor.getShort(offset + 1) != 0, // isUpload
            cursor.getLong(offset + 2), // rateDataId
            cursor.getInt(offset + 3), // year
            cursor.getInt(offset + 4), // month
            cursor.getInt(offset + 5), // day
            cursor.getInt(offset + 6), // startTime
            cursor.getInt(offset + 7), // silentHeart
            cursor.getInt(offset + 8), // burn_fat_threshold
            cursor.getInt(offset + 9), // aerobic_threshold
            cursor.getInt(offset + 10), // limit_threshold
            cursor.getInt(offset + 11), // burn_fat_mins
            cursor.getInt(offset + 12), // aerobic_mins
            cursor.getInt(offset + 13), // limit_mins
            new java.util.Date(cursor.getLong(offset + 14)) // date
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HealthHeartRate entity, int offset) {
        // Same column order as the constructor call above, but the values are written into the
        // given object instead of a new one.
        entity.setDId(cursor.getLong(offset + 0));
        // Any non-zero stored value reads as true, so the 1 that bindValues writes comes back as
        // true.
        entity.setIsUpload(cursor.getShort(offset + 1) != 0);
        entity.setRateDataId(cursor.getLong(offset + 2));
        entity.setYear(cursor.getInt(offset + 3));
        entity.setMonth(cursor.getInt(offset + 4));
        entity.setDay(cursor.getInt(offset + 5));
        entity.setStartTime(cursor.getInt(offset + 6));
        entity.setSilentHeart(cursor.getInt(offset + 7));
        entity.setBurn_fat_threshold(cursor.getInt(offset + 8));
        entity.setAerobic_threshold(cursor.getInt(offset + 9));
        entity.setLimit_threshold(cursor.getInt(offset + 10));
        entity.setBurn_fat_mins(cursor.getInt(offset + 11));
        entity.setAerobic_mins(cursor.getInt(offset + 12));
        entity.setLimit_mins(cursor.getInt(offset + 13));
        entity.setDate(new java.util.Date(cursor.getLong(offset + 14)));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(HealthHeartRate entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(HealthHeartRate entity) {
        // The entity has no key value to report.
        return null;
    }
    
}
