/*
 * Maps healthSleep to the HEALTH_SLEEP SQLite table through greenDAO's AbstractDao, keyed by the
 * long sleepDataId. createTable and dropTable are static, so schema code can call them before any
 * DAO exists. The instance methods are the hooks AbstractDao calls to bind an entity into an
 * insert or update statement and to build or refill an entity from a cursor row. Column positions
 * 0 and 1 are shared by Properties, the CREATE TABLE text, bindValues and both readEntity methods,
 * so changing one of them means changing all of them.
 */
package com.solmeza.multi.nativedatabase;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

/** 
 * DAO for table "HEALTH_SLEEP".
*/
public class healthSleepDao extends AbstractDao<healthSleep, Long> {

    public static final String TABLENAME = "HEALTH_SLEEP";

    /**
     * Properties of entity healthSleep.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * The true flag marks this property as the primary key. Its index 0 must match the first
         * column in createTable and offset + 0 in the readers.
         */
        public final static Property SleepDataId = new Property(0, long.class, "sleepDataId", true, "SLEEP_DATA_ID");
        public final static Property TotalSleepMinutes = new Property(1, int.class, "totalSleepMinutes", false, "TOTAL_SLEEP_MINUTES");
    }

    public healthSleepDao(de.greenrobot.dao.internal.DaoConfig config) {
        super(config);
    }

    public healthSleepDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists set, the statement runs without error on a database that already has
        // the table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"HEALTH_SLEEP\" (" +
                "\"SLEEP_DATA_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: sleepDataId
                "\"TOTAL_SLEEP_MINUTES\" INTEGER NOT NULL );"); // 1: totalSleepMinutes
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEALTH_SLEEP\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, healthSleep entity) {
        // Clears earlier values so nothing from a previous use of the statement is left in it.
        stmt.clearBindings();
        // SQLite parameters are 1-based, so parameter 1 holds column 0 and parameter 2 holds
        // column 1.
        stmt.bindLong(1, entity.getSleepDataId());
        stmt.bindLong(2, entity.getTotalSleepMinutes());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so column 0 is read at
        // offset + 0.
        return cursor.getLong(offset + 0);
    }

    @Override
    public healthSleep readEntity(Cursor cursor, int offset) {
        healthSleep entity = new healthSleep(
            cursor.getLong(offset + 0), // sleepDataId
            cursor.getInt(offset + 1) // totalSleepMinutes
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, healthSleep entity, int offset) {
        entity.setSleepDataId(cursor.getLong(offset + 0));
        entity.setTotalSleepMinutes(cursor.getInt(offset + 1));
    }

    @Override
    protected Long updateKeyAfterInsert(healthSleep entity, long rowId) {
        // SLEEP_DATA_ID is declared INTEGER PRIMARY KEY, which makes it SQLite's rowid, so the
        // rowid of the insert is the new key and is copied back into the entity.
        entity.setSleepDataId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(healthSleep entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getSleepDataId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update rows that already exist, not only insert them.
        return true;
    }

}
