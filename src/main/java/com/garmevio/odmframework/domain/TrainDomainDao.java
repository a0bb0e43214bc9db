/*
 * Maps TrainDomain objects to rows of the t_train table through greenDAO's AbstractDao: 23
 * columns, with no primary key, in which the String fields are nullable TEXT and the int and long
 * fields are NOT NULL INTEGER. The bindValues overloads copy getters into statement parameters 1
 * to 23, and the readEntity overloads copy cursor columns offset+0 to offset+22 back, either into
 * a new object or into an existing one. Adding, removing or reordering a field means changing the
 * Properties ordinals, the createTable column list, both bindValues overloads and both readEntity
 * overloads in the same order. Because the entity has no key, inserts do not write anything back
 * into it.
 */
package com.garmevio.odmframework.domain;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class TrainDomainDao extends AbstractDao<TrainDomain, Void> {

    /**
     * Table name shared by createTable and dropTable, which repeat it as a quoted literal.
     */
    public static final String TABLENAME = "t_train";

    /**
     * Properties of entity TrainDomain.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 22 give each column's position; a Property's cursor offset equals its
         * ordinal, and its bind index is the ordinal plus one.
         */
        public final static Property UserId = new Property(0, String.class, "userId", false, "user_id");
        /**
         * date is the only long field; it is read with getLong so its value is not narrowed to
         * int.
         */
        public final static Property Date = new Property(1, long.class, "date", false, "date");
        public final static Property Upload = new Property(2, int.class, "upload", false, "upload");
        public final static Property DeviceId = new Property(3, String.class, "deviceId", false, "device_id");
        public final static Property Type = new Property(4, int.class, "type", false, "type");
        public final static Property StepCount = new Property(5, int.class, "stepCount", false, "step_count");
        public final static Property Duration = new Property(6, int.class, "duration", false, "duration");
        public final static Property Calories = new Property(7, int.class, "calories", false, "calories");
        public final static Property Distances = new Property(8, int.class, "distances", false, "distances");
        public final static Property AverateHeartRate = new Property(9, int.class, "averateHeartRate", false, "averate_heartRate");
        public final static Property MaxHeartRate = new Property(10, int.class, "maxHeartRate", false, "max_heart_rate");
        public final static Property BurnFatMinutes = new Property(11, int.class, "burnFatMinutes", false, "burn_fat_minutes");
        public final static Property AerobicMinutes = new Property(12, int.class, "aerobicMinutes", false, "aerobic_minutes");
        public final static Property LimitMinutes = new Property(13, int.class, "limitMinutes", false, "limit_minutes");
        public final static Property MapSource = new Property(14, int.class, "mapSource", false, "map_source");
        public final static Property HeartRates = new Property(15, String.class, "heartRates", false, "heart_rates");
        public final static Property IsGps = new Property(16, int.class, "isGps", false, "is_gps");
        public final static Property IsAppStart = new Property(17, int.class, "isAppStart", false, "is_app_start");
        public final static Property PacesMetric = new Property(18, String.class, "pacesMetric", false, "paces_metric");
        public final static Property PacesBritish = new Property(19, String.class, "pacesBritish", false, "paces_british");
        /**
         * This column name includes a trailing space, matching the quoted name in createTable; the
         * two strings must stay identical for queries built from this Property to reach the
         * column.
         */
        public final static Property GpsPicture = new Property(20, String.class, "gpsPicture", false, "gps_picture ");
        public final static Property DataSource = new Property(21, int.class, "dataSource", false, "data_source");
        public final static Property MaxHeartThreshold = new Property(22, int.class, "maxHeartThreshold", false, "max_heart_threshold");
    }


    public TrainDomainDao(DaoConfig config) {
        super(config);
    }

    public TrainDomainDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // again on an existing schema does not fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Primitive-typed fields become INTEGER NOT NULL, while the five String fields (userId,
        // deviceId, heartRates, pacesMetric, pacesBritish) and gpsPicture stay nullable TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"t_train\" (" + //
                "\"user_id\" TEXT," + // 0: userId
                "\"date\" INTEGER NOT NULL ," + // 1: date
                "\"upload\" INTEGER NOT NULL ," + // 2: upload
                "\"device_id\" TEXT," + // 3: deviceId
                "\"type\" INTEGER NOT NULL ," + // 4: type
                "\"step_count\" INTEGER NOT NULL ," + // 5: stepCount
                "\"duration\" INTEGER NOT NULL ," + // 6: duration
                "\"calories\" INTEGER NOT NULL ," + // 7: calories
                "\"distances\" INTEGER NOT NULL ," + // 8: distances
                "\"averate_heartRate\" INTEGER NOT NULL ," + // 9: averateHeartRate
                "\"max_heart_rate\" INTEGER NOT NULL ," + // 10: maxHeartRate
                "\"burn_fat_minutes\" INTEGER NOT NULL ," + // 11: burnFatMinutes
                "\"aerobic_minutes\" INTEGER NOT NULL ," + // 12: aerobicMinutes
                "\"limit_minutes\" INTEGER NOT NULL ," + // 13: limitMinutes
                "\"map_source\" INTEGER NOT NULL ," + // 14: mapSource
                "\"heart_rates\" TEXT," + // 15: heartRates
                "\"is_gps\" INTEGER NOT NULL ," + // 16: isGps
                "\"is_app_start\" INTEGER NOT NULL ," + // 17: isAppStart
                "\"paces_metric\" TEXT," + // 18: pacesMetric
                "\"paces_british\" TEXT," + // 19: pacesBritish
                "\"gps_picture \" TEXT," + // 20: gpsPicture
                "\"data_source\" INTEGER NOT NULL ," + // 21: dataSource
                "\"max_heart_threshold\" INTEGER NOT NULL );"); // 22: maxHeartThreshold
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_train\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TrainDomain entity) {
        // Clearing first is required because null String fields are skipped: their parameters must
        // default to NULL rather than keep a value bound for a previous entity.
        stmt.clearBindings();

        // A null userId leaves parameter 1 unbound, so the row stores NULL there.
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
        // The long date binds directly; the int fields after it widen to long, so the numeric
        // columns are always bound and never NULL.
        stmt.bindLong(2, entity.getDate());
        stmt.bindLong(3, entity.getUpload());

        // deviceId is ordinal 3, so it binds to parameter 4.
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(4, deviceId);
        }
        stmt.bindLong(5, entity.getType());
        stmt.bindLong(6, entity.getStepCount());
        stmt.bindLong(7, entity.getDuration());
        stmt.bindLong(8, entity.getCalories());
        stmt.bindLong(9, entity.getDistances());
        stmt.bindLong(10, entity.getAverateHeartRate());
        stmt.bindLong(11, entity.getMaxHeartRate());
        stmt.bindLong(12, entity.getBurnFatMinutes());
        stmt.bindLong(13, entity.getAerobicMinutes());
        stmt.bindLong(14, entity.getLimitMinutes());
        stmt.bindLong(15, entity.getMapSource());

        // heartRates, ordinal 15, binds to parameter 16 only when non-null.
        String heartRates = entity.getHeartRates();
        if (heartRates != null) {
            stmt.bindString(16, heartRates);
        }
        stmt.bindLong(17, entity.getIsGps());
        stmt.bindLong(18, entity.getIsAppStart());

        String pacesMetric = entity.getPacesMetric();
        if (pacesMetric != null) {
            stmt.bindString(19, pacesMetric);
        }

        String pacesBritish = entity.getPacesBritish();
        if (pacesBritish != null) {
            stmt.bindString(20, pacesBritish);
        }

        // gpsPicture, ordinal 20, binds to parameter 21.
        String gpsPicture = entity.getGpsPicture();
        if (gpsPicture != null) {
            stmt.bindString(21, gpsPicture);
        }
        // The last two columns, ordinals 21 and 22, bind to parameters 22 and 23; the final index
        // must equal the column count.
        stmt.bindLong(22, entity.getDataSource());
        stmt.bindLong(23, entity.getMaxHeartThreshold());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TrainDomain entity) {
        // Same order and null rules as the DatabaseStatement overload; the two must be edited
        // together.
        stmt.clearBindings();

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
        stmt.bindLong(2, entity.getDate());
        stmt.bindLong(3, entity.getUpload());

        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(4, deviceId);
        }
        stmt.bindLong(5, entity.getType());
        stmt.bindLong(6, entity.getStepCount());
        stmt.bindLong(7, entity.getDuration());
        stmt.bindLong(8, entity.getCalories());
        stmt.bindLong(9, entity.getDistances());
        stmt.bindLong(10, entity.getAverateHeartRate());
        stmt.bindLong(11, entity.getMaxHeartRate());
        stmt.bindLong(12, entity.getBurnFatMinutes());
        stmt.bindLong(13, entity.getAerobicMinutes());
        stmt.bindLong(14, entity.getLimitMinutes());
        stmt.bindLong(15, entity.getMapSource());

        String heartRates = entity.getHeartRates();
        if (heartRates != null) {
            stmt.bindString(16, heartRates);
        }
        stmt.bindLong(17, entity.getIsGps());
        stmt.bindLong(18, entity.getIsAppStart());

        String pacesMetric = entity.getPacesMetric();
        if (pacesMetric != null) {
            stmt.bindString(19, pacesMetric);
        }

        String pacesBritish = entity.getPacesBritish();
        if (pacesBritish != null) {
            stmt.bindString(20, pacesBritish);
        }

        String gpsPicture = entity.getGpsPicture();
        if (gpsPicture != null) {
            stmt.bindString(21, gpsPicture);
        }
        stmt.bindLong(22, entity.getDataSource());
        stmt.bindLong(23, entity.getMaxHeartThreshold());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The entity has no key, so null is returned and rows are not matched by key.
        return null;
    }

    @Override
    public TrainDomain readEntity(Cursor cursor, int offset) {
        // Reads 23 columns from offset onward, where offset is the cursor index of this table's
        // first column. For example, at offset 5 the maxHeartThreshold column is read from cursor
        // index 27. String columns pass through isNull, and numeric columns are read directly
        // because the schema keeps them NOT NULL.
        TrainDomain entity = new TrainDomain( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
                cursor.getLong(offset + 1), // date
                cursor.getInt(offset + 2), // upload
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // deviceId
                cursor.getInt(offset + 4), // type
                cursor.getInt(offset + 5), // stepCount
                cursor.getInt(offset + 6), // duration
                cursor.getInt(offset + 7), // calories
                cursor.getInt(offset + 8), // distances
                cursor.getInt(offset + 9), // averateHeartRate
                cursor.getInt(offset + 10), // maxHeartRate
                cursor.getInt(offset + 11), // burnFatMinutes
                cursor.getInt(offset + 12), // aerobicMinutes
                cursor.getInt(offset + 13), // limitMinutes
                cursor.getInt(offset + 14), // mapSource
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // heartRates
                cursor.getInt(offset + 16), // isGps
                cursor.getInt(offset + 17), // isAppStart
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // pacesMetric
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // pacesBritish
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // gpsPicture
                cursor.getInt(offset + 21), // dataSource
                cursor.getInt(offset + 22) // maxHeartThreshold
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TrainDomain entity, int offset) {
        // Overwrites every field of an existing entity in place; String fields become null where
        // the column is NULL.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        // date uses getLong here as well, matching its long property.
        entity.setDate(cursor.getLong(offset + 1));
        entity.setUpload(cursor.getInt(offset + 2));
        entity.setDeviceId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.getInt(offset + 4));
        entity.setStepCount(cursor.getInt(offset + 5));
        entity.setDuration(cursor.getInt(offset + 6));
        entity.setCalories(cursor.getInt(offset + 7));
        entity.setDistances(cursor.getInt(offset + 8));
        entity.setAverateHeartRate(cursor.getInt(offset + 9));
        entity.setMaxHeartRate(cursor.getInt(offset + 10));
        entity.setBurnFatMinutes(cursor.getInt(offset + 11));
        entity.setAerobicMinutes(cursor.getInt(offset + 12));
        entity.setLimitMinutes(cursor.getInt(offset + 13));
        entity.setMapSource(cursor.getInt(offset + 14));
        entity.setHeartRates(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setIsGps(cursor.getInt(offset + 16));
        entity.setIsAppStart(cursor.getInt(offset + 17));
        entity.setPacesMetric(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setPacesBritish(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setGpsPicture(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setDataSource(cursor.getInt(offset + 21));
        entity.setMaxHeartThreshold(cursor.getInt(offset + 22));
    }

    /**
     * The insert's rowId is discarded because the entity has no key field to receive it.
     */
    @Override
    protected final Void updateKeyAfterInsert(TrainDomain entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(TrainDomain entity) {
        return null;
    }

    /**
     * Always false, since the entity has no key.
     */
    @Override
    public boolean hasKey(TrainDomain entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets the in-place readEntity overload refresh existing objects.
        return true;
    }

}
