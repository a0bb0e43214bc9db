/*
 * Maps AlarmNotify to a one-column SQLite table through greenDAO. The static createTable and
 * dropTable run raw SQL on a database, and the instance methods are the hooks AbstractDao calls to
 * bind, read and key entities. Column index 0 in Properties, bind index 1 in bindValues and cursor
 * offset + 0 all name the same D_ID column, so a new column must be added to all three together.
 */
package com.solmeza.multi.nativedatabase;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

/** 
 * DAO for table "ALARM_NOTIFY".
*/
public class AlarmNotifyDao extends AbstractDao<AlarmNotify, Long> {

    public static final String TABLENAME = "ALARM_NOTIFY";

    /**
     * Properties of entity AlarmNotify.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        public final static Property DId = new Property(0, long.class, "dId", true, "D_ID");
    }

    public AlarmNotifyDao(de.greenrobot.dao.internal.DaoConfig config) {
        super(config);
    }

    public AlarmNotifyDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists true this is a no-op on an existing table; D_ID declared INTEGER
        // PRIMARY KEY becomes SQLite's row id.
        db.execSQL("CREATE TABLE " + constraint + "\"ALARM_NOTIFY\" (" +
                "\"D_ID\" INTEGER PRIMARY KEY NOT NULL );"); // 0: dId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ALARM_NOTIFY\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, AlarmNotify entity) {
        // Clearing first keeps a reused compiled statement from holding a value of the previous
        // entity; bind indexes start at 1, while cursor columns start at 0.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getDId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }

    @Override
    public AlarmNotify readEntity(Cursor cursor, int offset) {
        AlarmNotify entity = new AlarmNotify(
            cursor.getLong(offset + 0) // dId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AlarmNotify entity, int offset) {
        entity.setDId(cursor.getLong(offset + 0));
    }

    @Override
    protected Long updateKeyAfterInsert(AlarmNotify entity, long rowId) {
        // bindValues always binds dId and D_ID is the row id, so the rowId passed in equals the
        // dId just written.
        entity.setDId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AlarmNotify entity) {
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
