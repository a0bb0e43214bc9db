/*
 * Maps HealthActivity rows to and from SQLite for greenDAO. createTable and dropTable handle the
 * schema. bindValues writes an entity into an insert or update statement, and readEntity builds or
 * refreshes one from a cursor. After an insert, updateKeyAfterInsert stores the new row id back in
 * the entity. Every part depends on the fixed field order from id at 0 to the JSON text at 13.
 */
package com.vallelia.ble.data.manage.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO mapping for HealthActivity in table HEALTH_ACTIVITY. Column order, bind indexes, Properties
 * ordinals and cursor offsets follow the same field order.
 */
public class HealthActivityDao extends AbstractDao<HealthActivity, Long> {
    /**
     * Must match the name in the CREATE and DROP statements, which spell it out again.
     */
    public static final String TABLENAME = "HEALTH_ACTIVITY";

    public static class Properties {
        /**
         * The first argument is the column's ordinal and must equal its cursor offset in
         * readEntity. The key maps to "_id", as Android cursor adapters expect.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Year = new Property(1, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(2, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(3, int.class, "day", false, "DAY");
        public final static Property Hour = new Property(4, int.class, "hour", false, "HOUR");
        public final static Property Minute = new Property(5, int.class, "minute", false, "MINUTE");
        public final static Property Second = new Property(6, int.class, "second", false, "SECOND");
        public final static Property Type = new Property(7, int.class, "type", false, "TYPE");
        public final static Property Step = new Property(8, int.class, "step", false, "STEP");
        public final static Property Durations = new Property(9, int.class, "durations", false, "DURATIONS");
        public final static Property Calories = new Property(10, int.class, "calories", false, "CALORIES");
        public final static Property Distance = new Property(11, int.class, "distance", false, "DISTANCE");
        public final static Property Avg_hr_value = new Property(12, int.class, "avg_hr_value", false, "AVG_HR_VALUE");
        public final static Property Hr_data_vlaue_json = new Property(13, String.class, "hr_data_vlaue_json", false, "HR_DATA_VLAUE_JSON");
    }

    /**
     * Without a session, the DAO has no session to attach entities to.
     */
    public HealthActivityDao(DaoConfig config) {
        super(config);
    }

    public HealthActivityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, creating an existing table throws an SQL error instead of being
        // skipped.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT keeps SQLite from reusing ids of deleted rows. All columns except the id
        // and the JSON are NOT NULL, which matches the primitive int fields.
        db.execSQL("CREATE TABLE " + constraint + "\"HEALTH_ACTIVITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"YEAR\" INTEGER NOT NULL ," + // 1: year
                "\"MONTH\" INTEGER NOT NULL ," + // 2: month
                "\"DAY\" INTEGER NOT NULL ," + // 3: day
                "\"HOUR\" INTEGER NOT NULL ," + // 4: hour
                "\"MINUTE\" INTEGER NOT NULL ," + // 5: minute
                "\"SECOND\" INTEGER NOT NULL ," + // 6: second
                "\"TYPE\" INTEGER NOT NULL ," + // 7: type
                "\"STEP\" INTEGER NOT NULL ," + // 8: step
                "\"DURATIONS\" INTEGER NOT NULL ," + // 9: durations
                "\"CALORIES\" INTEGER NOT NULL ," + // 10: calories
                "\"DISTANCE\" INTEGER NOT NULL ," + // 11: distance
                "\"AVG_HR_VALUE\" INTEGER NOT NULL ," + // 12: avg_hr_value
                "\"HR_DATA_VLAUE_JSON\" TEXT);"); // 13: hr_data_vlaue_json
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEALTH_ACTIVITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HealthActivity entity) {
        // Statements are reused between entities, so clearing first stops a value bound for the
        // previous entity from staying in a column left unbound this time.
        stmt.clearBindings();
        Long id = entity.getId();
        // Statement indexes start at 1, so field i binds at i + 1. A null id is left unbound,
        // which inserts NULL and lets SQLite assign the next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getYear());
        stmt.bindLong(3, entity.getMonth());
        stmt.bindLong(4, entity.getDay());
        stmt.bindLong(5, entity.getHour());
        stmt.bindLong(6, entity.getMinute());
        stmt.bindLong(7, entity.getSecond());
        stmt.bindLong(8, entity.getType());
        stmt.bindLong(9, entity.getStep());
        stmt.bindLong(10, entity.getDurations());
        stmt.bindLong(11, entity.getCalories());
        stmt.bindLong(12, entity.getDistance());
        stmt.bindLong(13, entity.getAvg_hr_value());
        String hr_data_vlaue_json = entity.getHr_data_vlaue_json();
        // A null JSON string is left unbound and is stored as NULL; readEntity turns it back into
        // null.
        if (hr_data_vlaue_json != null) {
            stmt.bindString(14, hr_data_vlaue_json);
        }
    }

    /**
     * Same binding for the platform statement type. Keep both overloads identical, or rows will
     * differ depending on which path greenDAO takes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HealthActivity entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getYear());
        stmt.bindLong(3, entity.getMonth());
        stmt.bindLong(4, entity.getDay());
        stmt.bindLong(5, entity.getHour());
        stmt.bindLong(6, entity.getMinute());
        stmt.bindLong(7, entity.getSecond());
        stmt.bindLong(8, entity.getType());
        stmt.bindLong(9, entity.getStep());
        stmt.bindLong(10, entity.getDurations());
        stmt.bindLong(11, entity.getCalories());
        stmt.bindLong(12, entity.getDistance());
        stmt.bindLong(13, entity.getAvg_hr_value());
        String hr_data_vlaue_json = entity.getHr_data_vlaue_json();
        if (hr_data_vlaue_json != null) {
            stmt.bindString(14, hr_data_vlaue_json);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the key is read at
        // offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public HealthActivity readEntity(Cursor cursor, int offset) {
        // Every column sits at offset plus its ordinal. With offset 0, the JSON text is read at
        // 13. The id and JSON are checked for NULL, while the int columns are read directly
        // because the schema forbids NULL there.
        return new HealthActivity(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // year
                cursor.getInt(offset + 2), // month
                cursor.getInt(offset + 3), // day
                cursor.getInt(offset + 4), // hour
                cursor.getInt(offset + 5), // minute
                cursor.getInt(offset + 6), // second
                cursor.getInt(offset + 7), // type
                cursor.getInt(offset + 8), // step
                cursor.getInt(offset + 9), // durations
                cursor.getInt(offset + 10), // calories
                cursor.getInt(offset + 11), // distance
                cursor.getInt(offset + 12), // avg_hr_value
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // hr_data_vlaue_json
        );
    }

    /**
     * Refreshes an entity that already exists in place, keeping the cached instance and
     * overwriting each field from the row.
     */
    @Override
    public void readEntity(Cursor cursor, HealthActivity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setYear(cursor.getInt(offset + 1));
        entity.setMonth(cursor.getInt(offset + 2));
        entity.setDay(cursor.getInt(offset + 3));
        entity.setHour(cursor.getInt(offset + 4));
        entity.setMinute(cursor.getInt(offset + 5));
        entity.setSecond(cursor.getInt(offset + 6));
        entity.setType(cursor.getInt(offset + 7));
        entity.setStep(cursor.getInt(offset + 8));
        entity.setDurations(cursor.getInt(offset + 9));
        entity.setCalories(cursor.getInt(offset + 10));
        entity.setDistance(cursor.getInt(offset + 11));
        entity.setAvg_hr_value(cursor.getInt(offset + 12));
        entity.setHr_data_vlaue_json(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
    }

    @Override
    protected final Long updateKeyAfterInsert(HealthActivity entity, long rowId) {
        // Writing the row id back gives the entity a key, so later updates and deletes of the same
        // object reach the right row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HealthActivity entity) {
        // Returns null both for a null entity and for one not yet inserted.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(HealthActivity entity) {
        // Expects a non-null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets greenDAO run update on existing rows of this table.
        return true;
    }
}
