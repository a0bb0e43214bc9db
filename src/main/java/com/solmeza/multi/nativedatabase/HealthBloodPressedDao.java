/*
 * Maps HealthBloodPressed objects to the HEALTH_BLOOD_PRESSED table through greenDAO's
 * AbstractDao, keyed by Long. The static createTable and dropTable methods run DDL directly on a
 * database. The overridden hooks bind an entity's one field into statements and rebuild entities
 * from cursor rows. Because dId is both the only column and the primary key, every read uses
 * cursor column offset + 0 and every write uses bind slot 1.
 */
package com.solmeza.multi.nativedatabase;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

/** 
 * DAO for table "HEALTH_BLOOD_PRESSED".
*/
public class HealthBloodPressedDao extends AbstractDao<HealthBloodPressed, Long> {

    public static final String TABLENAME = "HEALTH_BLOOD_PRESSED";

    /**
     * Properties of entity HealthBloodPressed.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and the true primary-key flag must match column position 0, which readKey and
         * readEntity use.
         */
        public final static Property DId = new Property(0, long.class, "dId", true, "D_ID");
    }

    public HealthBloodPressedDao(de.greenrobot.dao.internal.DaoConfig config) {
        super(config);
    }

    public HealthBloodPressedDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // when the table already exists raises no SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"HEALTH_BLOOD_PRESSED\" (" +
                "\"D_ID\" INTEGER PRIMARY KEY NOT NULL );"); // 0: dId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there raises no error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEALTH_BLOOD_PRESSED\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, HealthBloodPressed entity) {
        // Clearing first means no value from an earlier use of the statement remains; SQLite bind
        // indices start at 1.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getDId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets this row's columns start anywhere in a wider cursor, and the key is the
        // first of them.
        return cursor.getLong(offset + 0);
    }

    @Override
    public HealthBloodPressed readEntity(Cursor cursor, int offset) {
        HealthBloodPressed entity = new HealthBloodPressed(
            cursor.getLong(offset + 0) // dId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HealthBloodPressed entity, int offset) {
        // Overwrites the key of an existing object in place instead of creating a new one.
        entity.setDId(cursor.getLong(offset + 0));
    }

    @Override
    protected Long updateKeyAfterInsert(HealthBloodPressed entity, long rowId) {
        // The SQLite row id can become dId because an INTEGER PRIMARY KEY column is an alias of
        // the row id.
        entity.setDId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HealthBloodPressed entity) {
        // A null entity yields a null key instead of a NullPointerException.
        if (entity != null) {
            return entity.getDId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
