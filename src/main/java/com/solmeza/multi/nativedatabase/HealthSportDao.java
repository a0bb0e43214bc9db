/*
 * Maps HealthSport objects to rows of a 13-column SQLite table using the greenDAO base class.
 * bindValues turns an object into statement parameters, and the readEntity methods turn cursor
 * columns back into objects, either new ones or existing ones refilled in place. Column positions
 * are shared across createTable, Properties, bindValues and readEntity, so adding or moving a
 * column means editing each of them in the same order. There is no primary key, so every key
 * method returns null. The boolean is stored as 0 or 1 and the Date as epoch milliseconds.
 */
package com.solmeza.multi.nativedatabase;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

/**
 * DAO for table "HEALTH_SPORT".
*/
public class HealthSportDao extends AbstractDao<HealthSport, Void> {

    /**
     * The table name also appears as literal text in the SQL of createTable and dropTable, so it
     * must be changed in all three places.
     */
    public static final String TABLENAME = "HEALTH_SPORT";

    /**
     * Properties of entity HealthSport.
     */
    public static class Properties {
        /**
         * The ordinal (first argument) gives the column position, and it must match the
         * createTable order, the bindValues index minus one and the readEntity offset. The false
         * argument marks that no property is a primary key.
         */
        public final static Property DId = new Property(0, long.class, "dId", false, "D_ID");
        public final static Property IsUpload = new Property(1, boolean.class, "isUpload", false, "IS_UPLOAD");
        public final static Property SportDataId = new Property(2, long.class, "sportDataId", false, "SPORT_DATA_ID");
        public final static Property Year = new Property(3, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(4, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(5, int.class, "day", false, "DAY");
        public final static Property TotalStepCount = new Property(6, int.class, "totalStepCount", false, "TOTAL_STEP_COUNT");
        public final static Property TotalCalory = new Property(7, int.class, "totalCalory", false, "TOTAL_CALORY");
        public final static Property TotalDistance = new Property(8, int.class, "totalDistance", false, "TOTAL_DISTANCE");
        public final static Property TotalActiveTime = new Property(9, int.class, "totalActiveTime", false, "TOTAL_ACTIVE_TIME");
        public final static Property StartTime = new Property(10, int.class, "startTime", false, "START_TIME");
        public final static Property TimeSpace = new Property(11, int.class, "timeSpace", false, "TIME_SPACE");
        /**
         * A java.util.Date property stored in an INTEGER column as milliseconds since the epoch.
         */
        public final static Property Date = new Property(12, java.util.Date.class, "date", false, "DATE");
    }


    public HealthSportDao(de.greenrobot.dao.internal.DaoConfig config) {
        super(config);
    }
    
    public HealthSportDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Example: with ifNotExists true the statement starts CREATE TABLE IF NOT EXISTS
        // "HEALTH_SPORT", so an existing table is left alone. With false, an existing table makes
        // execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // All 13 columns are NOT NULL and none is a PRIMARY KEY, matching the Void key type of the
        // class.
        db.execSQL("CREATE TABLE " + constraint + "\"HEALTH_SPORT\" (" + //
                "\"D_ID\" INTEGER NOT NULL ," + // 0: dId
                "\"IS_UPLOAD\" INTEGER NOT NULL ," + // 1: isUpload
                "\"SPORT_DATA_ID\" INTEGER NOT NULL ," + // 2: sportDataId
                "\"YEAR\" INTEGER NOT NULL ," + // 3: year
                "\"MONTH\" INTEGER NOT NULL ," + // 4: month
                "\"DAY\" INTEGER NOT NULL ," + // 5: day
                "\"TOTAL_STEP_COUNT\" INTEGER NOT NULL ," + // 6: totalStepCount
                "\"TOTAL_CALORY\" INTEGER NOT NULL ," + // 7: totalCalory
                "\"TOTAL_DISTANCE\" INTEGER NOT NULL ," + // 8: totalDistance
                "\"TOTAL_ACTIVE_TIME\" INTEGER NOT NULL ," + // 9: totalActiveTime
                "\"START_TIME\" INTEGER NOT NULL ," + // 10: startTime
                "\"TIME_SPACE\" INTEGER NOT NULL ," + // 11: timeSpace
                "\"DATE\" INTEGER NOT NULL );"); // 12: date
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true a missing table is not an error. With false, execSQL fails if the
        // table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEALTH_SPORT\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, HealthSport entity) {
        // Drops the values from any previous bind on this statement, so a reused statement starts
        // empty.
        stmt.clearBindings();
        // Indexes are ordinal plus one because SQLite bind positions are 1-based: D_ID has ordinal
        // 0 and binds at 1, DATE has ordinal 12 and binds at 13.
        stmt.bindLong(1, entity.getDId());
        // Writes true as 1 and false as 0 into the INTEGER column.
        stmt.bindLong(2, entity.getIsUpload() ? 1L: 0L);
        stmt.bindLong(3, entity.getSportDataId());
        stmt.bindLong(4, entity.getYear());
        stmt.bindLong(5, entity.getMonth());
        stmt.bindLong(6, entity.getDay());
        // int values widen to long without change.
        stmt.bindLong(7, entity.getTotalStepCount());
        stmt.bindLong(8, entity.getTotalCalory());
        stmt.bindLong(9, entity.getTotalDistance());
        stmt.bindLong(10, entity.getTotalActiveTime());
        stmt.bindLong(11, entity.getStartTime());
        stmt.bindLong(12, entity.getTimeSpace());
        // The stored value is the date's epoch milliseconds. A null date throws
        // NullPointerException, and the column would reject a null anyway.
        stmt.bindLong(13, entity.getDate().getTime());
    }

    @Override
    protected boolean isEntityUpdateable() {
        // true lets the base class refresh an existing HealthSport through the three-argument
        // readEntity.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The table has no key column, so nothing is read.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public HealthSport readEntity(Cursor cursor, int offset) {
        // offset is the first cursor column of this entity, and column i is read at offset + i.
        // With offset 0, TOTAL_STEP_COUNT (ordinal 6) is read from column 6.
        HealthSport entity = new HealthSport( //
            cursor.getLong(offset + 0), // dId
            cursor.getShort(offset + 1) != 0, // isUpload
            cursor.getLong(offset + 2), // sportDataId
            cursor.getInt(offset + 3), // year
            cursor.getInt(offset + 4), // month
            cursor.getInt(offset + 5), // day
            cursor.getInt(offset + 6), // totalStepCount
            cursor.getInt(offset + 7), // totalCalory
            cursor.getInt(offset + 8), // totalDistance
            cursor.getInt(offset + 9), // totalActiveTime
            cursor.getInt(offset + 10), // startTime
            cursor.getInt(offset + 11), // timeSpace
            new java.util.Date(cursor.getLong(offset + 12)) // date
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HealthSport entity, int offset) {
        // Overwrites every field of the given object in the same column order as the constructor
        // above.
        entity.setDId(cursor.getLong(offset + 0));
        // A non-zero stored value reads as true, so the 1 written by bindValues round-trips to
        // true.
        entity.setIsUpload(cursor.getShort(offset + 1) != 0);
        entity.setSportDataId(cursor.getLong(offset + 2));
        entity.setYear(cursor.getInt(offset + 3));
        entity.setMonth(cursor.getInt(offset + 4));
        entity.setDay(cursor.getInt(offset + 5));
        entity.setTotalStepCount(cursor.getInt(offset + 6));
        entity.setTotalCalory(cursor.getInt(offset + 7));
        entity.setTotalDistance(cursor.getInt(offset + 8));
        entity.setTotalActiveTime(cursor.getInt(offset + 9));
        entity.setStartTime(cursor.getInt(offset + 10));
        entity.setTimeSpace(cursor.getInt(offset + 11));
        // Builds a new Date from the stored milliseconds rather than changing the old one.
        entity.setDate(new java.util.Date(cursor.getLong(offset + 12)));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(HealthSport entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(HealthSport entity) {
        // The entity carries no key, so null is returned.
        return null;
    }
    
}
