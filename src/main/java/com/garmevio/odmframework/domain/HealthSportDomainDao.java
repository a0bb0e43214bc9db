/*
 * Maps HealthSportDomain objects to the eight-column t_sport table through greenDAO's AbstractDao
 * hooks. bindValues writes the fields into statement slots 1 to 8, and readEntity reads them from
 * cursor columns offset + 0 to offset + 7. Because both follow the Properties order, createTable,
 * Properties and both overloads of each method must change together. The table has no key: the key
 * type is Void, every key hook returns null, and hasKey returns false.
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
 * DAO for table "t_sport". One row per user and day.
 */
public class HealthSportDomainDao extends AbstractDao<HealthSportDomain, Void> {

    public static final String TABLENAME = "t_sport";

    /**
     * Properties of entity HealthSportDomain.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 marks this as the first column in the cursor reads. None of these properties
         * is flagged as a primary key.
         */
        public final static Property UserId = new Property(0, String.class, "userId", false, "user_id");
        public final static Property Date = new Property(1, long.class, "date", false, "date");
        public final static Property Steps = new Property(2, int.class, "steps", false, "steps");
        public final static Property Calories = new Property(3, int.class, "calories", false, "calories");
        public final static Property Distances = new Property(4, int.class, "distances", false, "distances");
        public final static Property TotalTime = new Property(5, int.class, "totalTime", false, "total_time");
        public final static Property Items = new Property(6, String.class, "items", false, "items");
        public final static Property Upload = new Property(7, int.class, "upload", false, "upload");
    }


    public HealthSportDomainDao(DaoConfig config) {
        super(config);
    }

    public HealthSportDomainDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only user_id and items may be NULL. Every numeric column is NOT NULL, which bindValues
        // satisfies by always binding the primitive getters.
        db.execSQL("CREATE TABLE " + constraint + "\"t_sport\" (" + //
                "\"user_id\" TEXT," + // 0: userId
                "\"date\" INTEGER NOT NULL ," + // 1: date
                "\"steps\" INTEGER NOT NULL ," + // 2: steps
                "\"calories\" INTEGER NOT NULL ," + // 3: calories
                "\"distances\" INTEGER NOT NULL ," + // 4: distances
                "\"total_time\" INTEGER NOT NULL ," + // 5: totalTime
                "\"items\" TEXT," + // 6: items
                "\"upload\" INTEGER NOT NULL );"); // 7: upload
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_sport\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HealthSportDomain entity) {
        // Null strings are skipped, so the cleared slot stays NULL.
        stmt.clearBindings();

        // Slot numbers are the ordinals plus one: userId at ordinal 0 goes to slot 1 and upload at
        // ordinal 7 goes to slot 8.
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
        // Bound with no check, because primitives cannot be null. An unset field stores 0.
        stmt.bindLong(2, entity.getDate());
        stmt.bindLong(3, entity.getSteps());
        stmt.bindLong(4, entity.getCalories());
        stmt.bindLong(5, entity.getDistances());
        stmt.bindLong(6, entity.getTotalTime());

        // A null items string is skipped, so the column keeps the NULL left by clearBindings.
        String items = entity.getItems();
        if (items != null) {
            stmt.bindString(7, items);
        }
        stmt.bindLong(8, entity.getUpload());
    }

    /**
     * Mirrors the DatabaseStatement overload for the raw Android statement, so the two must stay
     * slot-for-slot identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HealthSportDomain entity) {
        stmt.clearBindings();

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
        stmt.bindLong(2, entity.getDate());
        stmt.bindLong(3, entity.getSteps());
        stmt.bindLong(4, entity.getCalories());
        stmt.bindLong(5, entity.getDistances());
        stmt.bindLong(6, entity.getTotalTime());

        String items = entity.getItems();
        if (items != null) {
            stmt.bindString(7, items);
        }
        stmt.bindLong(8, entity.getUpload());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so nothing is read from the cursor.
        return null;
    }

    @Override
    public HealthSportDomain readEntity(Cursor cursor, int offset) {
        // Arguments follow the column ordinals, like the constructor parameters.
        HealthSportDomain entity = new HealthSportDomain( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
                cursor.getLong(offset + 1), // date
                cursor.getInt(offset + 2), // steps
                cursor.getInt(offset + 3), // calories
                cursor.getInt(offset + 4), // distances
                cursor.getInt(offset + 5), // totalTime
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // items
                cursor.getInt(offset + 7) // upload
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HealthSportDomain entity, int offset) {
        // Refreshes the given object in place. It uses the same offsets as the constructor-based
        // readEntity, with NULL checks only on the two TEXT columns.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDate(cursor.getLong(offset + 1));
        entity.setSteps(cursor.getInt(offset + 2));
        entity.setCalories(cursor.getInt(offset + 3));
        entity.setDistances(cursor.getInt(offset + 4));
        entity.setTotalTime(cursor.getInt(offset + 5));
        entity.setItems(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUpload(cursor.getInt(offset + 7));
    }

    @Override
    protected final Void updateKeyAfterInsert(HealthSportDomain entity, long rowId) {
        // The table has no key column.
        return null;
    }

    @Override
    public Void getKey(HealthSportDomain entity) {
        // An entity cannot supply a key, because the table defines none.
        return null;
    }

    @Override
    public boolean hasKey(HealthSportDomain entity) {
        // Returns false for every entity, so the base class always sees it as having no key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true to the base class, even though no key is defined.
        return true;
    }

}
