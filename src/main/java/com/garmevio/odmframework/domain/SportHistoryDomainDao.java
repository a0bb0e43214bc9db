/*
 * Maps SportHistoryDomain objects to rows of the t_sporthistory table through greenDAO's
 * AbstractDao, with every column stored as nullable TEXT and no primary key. The static
 * createTable and dropTable methods manage the schema. The two bindValues overloads copy an
 * entity's getters into a statement's 1-based parameters, and the readEntity overloads copy a
 * cursor row back, either into a new object or into an existing one. Property ordinals,
 * createTable column order, bind indices minus one and cursor offsets all follow the same order,
 * so a column added or moved must change all four together.
 */
package com.garmevio.odmframework.domain;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class SportHistoryDomainDao extends AbstractDao<SportHistoryDomain, Void> {

    /**
     * Table name shared by createTable and dropTable; they repeat it as a quoted literal, so a
     * rename must touch all three strings.
     */
    public static final String TABLENAME = "t_sporthistory";

    /**
     * Properties of entity SportHistoryDomain.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's ordinal is its column position: it equals the cursor offset used in
         * readEntity and is one less than the bind index used in bindValues.
         */
        public final static Property UserId = new Property(0, String.class, "userId", false, "user_id");
        public final static Property Date = new Property(1, String.class, "date", false, "date");
        public final static Property DeviceId = new Property(2, String.class, "deviceId", false, "device_id");
        public final static Property TotalExerTime = new Property(3, String.class, "totalExerTime", false, "totalExerTime");
        public final static Property TotalCalories = new Property(4, String.class, "totalCalories", false, "totalCalories");
        public final static Property TotalExerCount = new Property(5, String.class, "totalExerCount", false, "totalExerCount");
        public final static Property ExceCountForWeek = new Property(6, String.class, "exceCountForWeek", false, "exceCountForWeek");
        /**
         * This Java property is spelled totolDistance, but its column is totalDistance, so queries
         * should go through this constant's column name rather than the field name.
         */
        public final static Property TotolDistance = new Property(7, String.class, "totolDistance", false, "totalDistance");
    }


    public SportHistoryDomainDao(DaoConfig config) {
        super(config);
    }

    /**
     * Use this constructor when the DAO belongs to a DaoSession; the single-argument form has no
     * session.
     */
    public SportHistoryDomainDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // again on an existing schema does not fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every column is TEXT with no NOT NULL and no PRIMARY KEY, so any field may be null and
        // duplicate rows are allowed.
        db.execSQL("CREATE TABLE " + constraint + "\"t_sporthistory\" (" + //
                "\"user_id\" TEXT," + // 0: userId
                "\"date\" TEXT," + // 1: date
                "\"device_id\" TEXT," + // 2: deviceId
                "\"totalExerTime\" TEXT," + // 3: totalExerTime
                "\"totalCalories\" TEXT," + // 4: totalCalories
                "\"totalExerCount\" TEXT," + // 5: totalExerCount
                "\"exceCountForWeek\" TEXT," + // 6: exceCountForWeek
                "\"totalDistance\" TEXT);"); // 7: totolDistance
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_sporthistory\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SportHistoryDomain entity) {
        // Clearing first matters because null fields are skipped below: a parameter left unbound
        // after clearBindings is NULL, so no value from an earlier entity can leak into this row.
        stmt.clearBindings();

        // A null getter leaves its parameter unbound and stores NULL. For example, a null userId
        // leaves parameter 1 NULL while date still goes to parameter 2.
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(2, date);
        }

        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(3, deviceId);
        }

        String totalExerTime = entity.getTotalExerTime();
        if (totalExerTime != null) {
            stmt.bindString(4, totalExerTime);
        }

        String totalCalories = entity.getTotalCalories();
        if (totalCalories != null) {
            stmt.bindString(5, totalCalories);
        }

        String totalExerCount = entity.getTotalExerCount();
        if (totalExerCount != null) {
            stmt.bindString(6, totalExerCount);
        }

        String exceCountForWeek = entity.getExceCountForWeek();
        if (exceCountForWeek != null) {
            stmt.bindString(7, exceCountForWeek);
        }

        // Bind index 8 is ordinal 7 plus one, because SQLite parameters count from 1 while
        // Property ordinals count from 0.
        String totolDistance = entity.getTotolDistance();
        if (totolDistance != null) {
            stmt.bindString(8, totolDistance);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SportHistoryDomain entity) {
        // Same column order and null handling as the DatabaseStatement overload; the two must be
        // edited together.
        stmt.clearBindings();

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(2, date);
        }

        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(3, deviceId);
        }

        String totalExerTime = entity.getTotalExerTime();
        if (totalExerTime != null) {
            stmt.bindString(4, totalExerTime);
        }

        String totalCalories = entity.getTotalCalories();
        if (totalCalories != null) {
            stmt.bindString(5, totalCalories);
        }

        String totalExerCount = entity.getTotalExerCount();
        if (totalExerCount != null) {
            stmt.bindString(6, totalExerCount);
        }

        String exceCountForWeek = entity.getExceCountForWeek();
        if (exceCountForWeek != null) {
            stmt.bindString(7, exceCountForWeek);
        }

        String totolDistance = entity.getTotolDistance();
        if (totolDistance != null) {
            stmt.bindString(8, totolDistance);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The entity type has no key, so null is returned here and rows are not matched by key.
        return null;
    }

    @Override
    public SportHistoryDomain readEntity(Cursor cursor, int offset) {
        // Reads eight columns starting at offset, where offset is the cursor index of this table's
        // first column, so the method also works when the row sits inside a wider join. SQL NULL
        // maps to Java null through isNull.
        SportHistoryDomain entity = new SportHistoryDomain( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // date
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // deviceId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // totalExerTime
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // totalCalories
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // totalExerCount
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // exceCountForWeek
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // totolDistance
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SportHistoryDomain entity, int offset) {
        // Overwrites every field of an existing entity in place, including setting fields to null
        // where the column is NULL.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDate(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDeviceId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTotalExerTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTotalCalories(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTotalExerCount(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setExceCountForWeek(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTotolDistance(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    /**
     * The insert's rowId is discarded because the entity has no key field to receive it.
     */
    @Override
    protected final Void updateKeyAfterInsert(SportHistoryDomain entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(SportHistoryDomain entity) {
        return null;
    }

    @Override
    public boolean hasKey(SportHistoryDomain entity) {
        // Reporting false means the framework never treats an entity as already having a key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets the in-place readEntity overload refresh existing objects.
        return true;
    }

}
