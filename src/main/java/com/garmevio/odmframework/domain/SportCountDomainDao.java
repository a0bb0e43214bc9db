/*
 * Maps SportCountDomain objects to rows of t_sport_count through greenDAO. createTable and
 * dropTable manage the schema, the two bindValues overloads write an object's six fields into
 * statement parameters, and the two readEntity methods turn a cursor row back into an object. All
 * of them share one column order, ordinals 0 to 5. A column that is added or moved must therefore
 * be changed in Properties, createTable, both bindValues and both readEntity together. The table
 * has no key column, so the key methods report none.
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
 * DAO for table "t_sport_count". The rows of one user form the sport list.
 */
public class SportCountDomainDao extends AbstractDao<SportCountDomain, Void> {

    public static final String TABLENAME = "t_sport_count";

    /**
     * Properties of entity SportCountDomain.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n is the cursor column at offset + n and the statement parameter n + 1;
         * Position, ordinal 4, is bound at index 5.
         */
        public final static Property UserId = new Property(0, String.class, "userId", false, "user_id");
        public final static Property Type = new Property(1, int.class, "type", false, "type");
        public final static Property Count = new Property(2, int.class, "count", false, "count");
        public final static Property Value = new Property(3, int.class, "value", false, "value");
        public final static Property Position = new Property(4, short.class, "position", false, "position");
        public final static Property Selected = new Property(5, boolean.class, "selected", false, "selected");
    }


    public SportCountDomainDao(DaoConfig config) {
        super(config);
    }

    public SportCountDomainDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The keyword keeps its trailing space; with ifNotExists true, creating a table that
        // already exists does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only user_id may hold NULL; the five primitive fields are NOT NULL, and selected is
        // stored as INTEGER. No primary key or unique constraint is declared.
        db.execSQL("CREATE TABLE " + constraint + "\"t_sport_count\" (" + //
                "\"user_id\" TEXT," + // 0: userId
                "\"type\" INTEGER NOT NULL ," + // 1: type
                "\"count\" INTEGER NOT NULL ," + // 2: count
                "\"value\" INTEGER NOT NULL ," + // 3: value
                "\"position\" INTEGER NOT NULL ," + // 4: position
                "\"selected\" INTEGER NOT NULL );"); // 5: selected
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_sport_count\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SportCountDomain entity) {
        // Null strings are skipped, so the cleared slot stays NULL.
        stmt.clearBindings();

        // If the clearBindings call were dropped, a null userId would keep whatever parameter 1
        // held from the previous binding of this statement.
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
        stmt.bindLong(2, entity.getType());
        stmt.bindLong(3, entity.getCount());
        stmt.bindLong(4, entity.getValue());
        stmt.bindLong(5, entity.getPosition());
        // The flag is stored as 1 or 0; readEntity turns any nonzero value back into true.
        stmt.bindLong(6, entity.getSelected() ? 1L : 0L);
    }

    /**
     * Same bindings as the DatabaseStatement overload, but for Android's own SQLiteStatement; the
     * two must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SportCountDomain entity) {
        stmt.clearBindings();

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
        stmt.bindLong(2, entity.getType());
        stmt.bindLong(3, entity.getCount());
        stmt.bindLong(4, entity.getValue());
        stmt.bindLong(5, entity.getPosition());
        stmt.bindLong(6, entity.getSelected() ? 1L : 0L);
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public SportCountDomain readEntity(Cursor cursor, int offset) {
        // Arguments follow the column ordinals, like the constructor parameters.
        SportCountDomain entity = new SportCountDomain( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
                cursor.getInt(offset + 1), // type
                cursor.getInt(offset + 2), // count
                cursor.getInt(offset + 3), // value
                cursor.getShort(offset + 4), // position
                cursor.getShort(offset + 5) != 0 // selected
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SportCountDomain entity, int offset) {
        // Overwrites every field of an existing object from the row at offset, with the same
        // mapping and NULL handling as the constructor form.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setType(cursor.getInt(offset + 1));
        entity.setCount(cursor.getInt(offset + 2));
        entity.setValue(cursor.getInt(offset + 3));
        entity.setPosition(cursor.getShort(offset + 4));
        entity.setSelected(cursor.getShort(offset + 5) != 0);
    }

    @Override
    protected final Void updateKeyAfterInsert(SportCountDomain entity, long rowId) {
        // The table has no key column.
        return null;
    }

    @Override
    public Void getKey(SportCountDomain entity) {
        // No key is reported, so rows can't be matched by key and are reached through queries on
        // Properties.
        return null;
    }

    @Override
    public boolean hasKey(SportCountDomain entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Marks the entity as writable, so after an insert greenDAO hands the row id to
        // updateKeyAfterInsert, which discards it.
        return true;
    }

}
