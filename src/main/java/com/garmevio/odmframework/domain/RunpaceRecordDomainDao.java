/*
 * Maps RunpaceRecordDomain objects to t_runpace_record, whose only column is the INTEGER PRIMARY
 * KEY _id, through greenDAO's AbstractDao hooks. On insert, bindValues either binds the id to slot
 * 1 or leaves it NULL so that SQLite picks a row id. updateKeyAfterInsert then writes the chosen
 * id back into the entity. Reads take the id from the cursor column at offset + 0, both as the key
 * and as the entity's only value.
 */
package com.garmevio.odmframework.domain;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "t_runpace_record". The key is the only column.
 */
public class RunpaceRecordDomainDao extends AbstractDao<RunpaceRecordDomain, Long> {

    public static final String TABLENAME = "t_runpace_record";

    /**
     * Properties of entity RunpaceRecordDomain.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 ties this property to the single column in createTable and to the offset + 0
         * reads. The true flag marks it as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }


    public RunpaceRecordDomainDao(DaoConfig config) {
        super(config);
    }

    public RunpaceRecordDomainDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, running this against an existing table does nothing instead of
        // raising an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"t_runpace_record\" (" + //
                "\"_id\" INTEGER PRIMARY KEY );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_runpace_record\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RunpaceRecordDomain entity) {
        // Null strings are skipped, so the cleared slot stays NULL.
        stmt.clearBindings();

        // Leaving a null id unbound lets SQLite assign the next row id. A given id such as 5 is
        // inserted as is and conflicts if that key already exists.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    /**
     * Same slot-1 binding as the DatabaseStatement overload, for the raw Android statement type.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RunpaceRecordDomain entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the first column of the window at offset, so offset 2 reads cursor column 2. A
        // NULL value gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public RunpaceRecordDomain readEntity(Cursor cursor, int offset) {
        // Arguments follow the column ordinals, like the constructor parameters.
        RunpaceRecordDomain entity = new RunpaceRecordDomain( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RunpaceRecordDomain entity, int offset) {
        // Overwrites the id of an object the caller already holds, instead of creating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    protected final Long updateKeyAfterInsert(RunpaceRecordDomain entity, long rowId) {
        // After an insert with a null id, the entity takes the row id SQLite chose, such as 12, so
        // later key lookups can find it.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RunpaceRecordDomain entity) {
        // Returns null for a null entity instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RunpaceRecordDomain entity) {
        // Dereferences the entity, so it must not be null. It is true only once an id has been set
        // or assigned on insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
