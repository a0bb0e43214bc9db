/*
 * Maps SportTotalCountDomain objects to rows of the t_sport_total table through greenDAO's
 * AbstractDao, with five NOT NULL integer columns followed by a nullable user_id text column and
 * no primary key. The bindValues overloads write the entity into 1-based statement parameters, and
 * the readEntity overloads read the row back from a cursor at a caller-given offset. Property
 * ordinals, createTable column order, bind index minus one and cursor offset must stay aligned.
 */
package com.garmevio.odmframework.domain;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class SportTotalCountDomainDao extends AbstractDao<SportTotalCountDomain, Void> {

    public static final String TABLENAME = "t_sport_total";

    /**
     * Properties of entity SportTotalCountDomain.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first five properties are primitive int, so their columns are declared NOT NULL and
         * are always bound.
         */
        public final static Property AllTimes = new Property(0, int.class, "allTimes", false, "allTimes");
        public final static Property Closest30d = new Property(1, int.class, "closest30d", false, "closest30d");
        public final static Property RunningWeeks = new Property(2, int.class, "runningWeeks", false, "runningWeeks");
        public final static Property TotalCalorie = new Property(3, int.class, "totalCalorie", false, "totalCalorie");
        public final static Property TotalTime = new Property(4, int.class, "totalTime", false, "totalTime");
        /**
         * userId is the only nullable column, at ordinal 5.
         */
        public final static Property UserId = new Property(5, String.class, "userId", false, "user_id");
    }


    public SportTotalCountDomainDao(DaoConfig config) {
        super(config);
    }

    public SportTotalCountDomainDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // again on an existing schema does not fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The INTEGER columns are NOT NULL because their Java fields are primitives that cannot
        // hold null.
        db.execSQL("CREATE TABLE " + constraint + "\"t_sport_total\" (" + //
                "\"allTimes\" INTEGER NOT NULL ," + // 0: allTimes
                "\"closest30d\" INTEGER NOT NULL ," + // 1: closest30d
                "\"runningWeeks\" INTEGER NOT NULL ," + // 2: runningWeeks
                "\"totalCalorie\" INTEGER NOT NULL ," + // 3: totalCalorie
                "\"totalTime\" INTEGER NOT NULL ," + // 4: totalTime
                "\"user_id\" TEXT);"); // 5: userId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_sport_total\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SportTotalCountDomain entity) {
        // Clearing first leaves parameter 6 NULL when userId is null, instead of reusing a
        // previous entity's value.
        stmt.clearBindings();
        // Each int getter widens to long for bindLong, so there is no null check and no loss. For
        // example, an allTimes of 12 binds as 12L to parameter 1.
        stmt.bindLong(1, entity.getAllTimes());
        stmt.bindLong(2, entity.getClosest30d());
        stmt.bindLong(3, entity.getRunningWeeks());
        stmt.bindLong(4, entity.getTotalCalorie());
        stmt.bindLong(5, entity.getTotalTime());

        // Only the String field can be null; it is skipped rather than bound, so it is stored as
        // NULL.
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(6, userId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SportTotalCountDomain entity) {
        // Same order and rules as the DatabaseStatement overload; the two must be edited together.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getAllTimes());
        stmt.bindLong(2, entity.getClosest30d());
        stmt.bindLong(3, entity.getRunningWeeks());
        stmt.bindLong(4, entity.getTotalCalorie());
        stmt.bindLong(5, entity.getTotalTime());

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(6, userId);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public SportTotalCountDomain readEntity(Cursor cursor, int offset) {
        // Integer columns are read with getInt and no isNull check, since the schema forbids NULL
        // there. Only userId at offset+5 is null-checked.
        SportTotalCountDomain entity = new SportTotalCountDomain( //
                cursor.getInt(offset + 0), // allTimes
                cursor.getInt(offset + 1), // closest30d
                cursor.getInt(offset + 2), // runningWeeks
                cursor.getInt(offset + 3), // totalCalorie
                cursor.getInt(offset + 4), // totalTime
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // userId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SportTotalCountDomain entity, int offset) {
        // Overwrites all six fields of an existing entity from the row at offset.
        entity.setAllTimes(cursor.getInt(offset + 0));
        entity.setClosest30d(cursor.getInt(offset + 1));
        entity.setRunningWeeks(cursor.getInt(offset + 2));
        entity.setTotalCalorie(cursor.getInt(offset + 3));
        entity.setTotalTime(cursor.getInt(offset + 4));
        entity.setUserId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    /**
     * The insert's rowId is discarded because the entity has no key field to receive it.
     */
    @Override
    protected final Void updateKeyAfterInsert(SportTotalCountDomain entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(SportTotalCountDomain entity) {
        return null;
    }

    @Override
    public boolean hasKey(SportTotalCountDomain entity) {
        // With no primary key, hasKey always reports false and getKey and readKey return null, so
        // rows are never identified by key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets the in-place readEntity overload refresh existing objects.
        return true;
    }

}
