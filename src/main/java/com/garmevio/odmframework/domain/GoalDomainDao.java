/*
 * Maps GoalDomain objects to rows of the SQLite table t_goal through greenDAO's AbstractDao. The
 * same ten columns appear in one sequence in Properties, createTable, both bindValues overloads
 * and both readEntity methods. The property with ordinal n is bound as statement parameter n+1 and
 * read from cursor column offset+n, so adding or moving a column means changing all of them
 * together. The table has no primary key, so the key type is Void and every key method returns
 * null or false.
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
 * DAO for table "t_goal".
*/
public class GoalDomainDao extends AbstractDao<GoalDomain, Void> {

    /**
     * The SQL in createTable and dropTable repeats this name as a literal, so a rename has to
     * touch all three places.
     */
    public static final String TABLENAME = "t_goal";

    /**
     * Properties of entity GoalDomain.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name. No
         * property here is a primary key, and only userId and deviceId map to columns that accept
         * NULL.
         */
        public final static Property Date = new Property(0, long.class, "date", false, "date");
        public final static Property UserId = new Property(1, String.class, "userId", false, "user_id");
        public final static Property DeviceId = new Property(2, String.class, "deviceId", false, "device_id");
        public final static Property GoalStep = new Property(3, int.class, "goalStep", false, "goal_step");
        public final static Property GoalSleep = new Property(4, int.class, "goalSleep", false, "goal_sleep");
        public final static Property GoalWeight = new Property(5, int.class, "goalWeight", false, "goal_weight");
        /**
         * The field name goalWeigthFloat maps to column goal_weight_float, so queries should take
         * the column name from this constant rather than derive it from the field name.
         */
        public final static Property GoalWeigthFloat = new Property(6, float.class, "goalWeigthFloat", false, "goal_weight_float");
        public final static Property GoalDistance = new Property(7, int.class, "goalDistance", false, "goal_distance");
        public final static Property GoalCalory = new Property(8, int.class, "goalCalory", false, "goal_calory");
        public final static Property Upload = new Property(9, int.class, "upload", false, "upload");
    }


    public GoalDomainDao(DaoConfig config) {
        super(config);
    }
    
    public GoalDomainDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS, so running it against
        // a database that already has t_goal does nothing instead of raising a SQLite error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"t_goal\" (" + //
                "\"date\" INTEGER NOT NULL ," + // 0: date
                "\"user_id\" TEXT," + // 1: userId
                "\"device_id\" TEXT," + // 2: deviceId
                "\"goal_step\" INTEGER NOT NULL ," + // 3: goalStep
                "\"goal_sleep\" INTEGER NOT NULL ," + // 4: goalSleep
                "\"goal_weight\" INTEGER NOT NULL ," + // 5: goalWeight
                "\"goal_weight_float\" REAL NOT NULL ," + // 6: goalWeigthFloat
                "\"goal_distance\" INTEGER NOT NULL ," + // 7: goalDistance
                "\"goal_calory\" INTEGER NOT NULL ," + // 8: goalCalory
                "\"upload\" INTEGER NOT NULL );"); // 9: upload
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_goal\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GoalDomain entity) {
        // Clearing first matters because greenDAO can reuse a compiled statement. A null userId or
        // deviceId skips its bind call, so without the clear the previous entity's string would be
        // written in place of NULL.
        stmt.clearBindings();
        // Parameter indices are 1-based: date has ordinal 0 and parameter 1, and deviceId has
        // ordinal 2 and parameter 3.
        stmt.bindLong(1, entity.getDate());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(3, deviceId);
        }
        stmt.bindLong(4, entity.getGoalStep());
        stmt.bindLong(5, entity.getGoalSleep());
        stmt.bindLong(6, entity.getGoalWeight());
        // The float goal is widened to double for the REAL column and narrowed back by getFloat
        // when read.
        stmt.bindDouble(7, entity.getGoalWeigthFloat());
        stmt.bindLong(8, entity.getGoalDistance());
        stmt.bindLong(9, entity.getGoalCalory());
        stmt.bindLong(10, entity.getUpload());
    }

    /**
     * Same binding for a raw Android SQLiteStatement. Both overloads must stay identical, or a row
     * would be stored differently depending on which statement type greenDAO passes in.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GoalDomain entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getDate());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(3, deviceId);
        }
        stmt.bindLong(4, entity.getGoalStep());
        stmt.bindLong(5, entity.getGoalSleep());
        stmt.bindLong(6, entity.getGoalWeight());
        stmt.bindDouble(7, entity.getGoalWeigthFloat());
        stmt.bindLong(8, entity.getGoalDistance());
        stmt.bindLong(9, entity.getGoalCalory());
        stmt.bindLong(10, entity.getUpload());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public GoalDomain readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, in Properties order: with
        // offset 0, date is column 0 and upload is column 9. Only the two TEXT columns are checked
        // with isNull, since the NOT NULL columns always hold a value. Arguments are passed
        // positionally in that order.
        GoalDomain entity = new GoalDomain( //
            cursor.getLong(offset + 0), // date
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // deviceId
            cursor.getInt(offset + 3), // goalStep
            cursor.getInt(offset + 4), // goalSleep
            cursor.getInt(offset + 5), // goalWeight
            cursor.getFloat(offset + 6), // goalWeigthFloat
            cursor.getInt(offset + 7), // goalDistance
            cursor.getInt(offset + 8), // goalCalory
            cursor.getInt(offset + 9) // upload
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GoalDomain entity, int offset) {
        // Overwrites every field of an existing GoalDomain from the same column layout instead of
        // building a new object.
        entity.setDate(cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDeviceId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGoalStep(cursor.getInt(offset + 3));
        entity.setGoalSleep(cursor.getInt(offset + 4));
        entity.setGoalWeight(cursor.getInt(offset + 5));
        entity.setGoalWeigthFloat(cursor.getFloat(offset + 6));
        entity.setGoalDistance(cursor.getInt(offset + 7));
        entity.setGoalCalory(cursor.getInt(offset + 8));
        entity.setUpload(cursor.getInt(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(GoalDomain entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(GoalDomain entity) {
        // Without a key column, getKey, readKey and updateKeyAfterInsert all return null and the
        // row id from an insert is ignored, so inserting an entity does not change it.
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(GoalDomain entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
