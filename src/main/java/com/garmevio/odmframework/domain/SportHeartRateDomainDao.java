/*
 * Maps SportHeartRateDomain objects to rows of the t_sportheartrate table through greenDAO's
 * AbstractDao, with eight nullable TEXT columns and no primary key. Writes go through bindValues,
 * which fills statement parameters 1 to 8, and reads go through readEntity, which takes cursor
 * columns offset+0 to offset+7. The column order in createTable, the ordinals in Properties, the
 * bind indexes and the cursor offsets all follow one sequence. A column added or moved must be
 * changed in every one of these places together. Because the key type is Void, every key hook here
 * returns null or false.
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
 * DAO for table "t_sportheartrate".
*/
public class SportHeartRateDomainDao extends AbstractDao<SportHeartRateDomain, Void> {

    /**
     * Must match the quoted table name written literally in createTable and dropTable, since
     * nothing ties them together at compile time.
     */
    public static final String TABLENAME = "t_sportheartrate";

    /**
     * Properties of entity SportHeartRateDomain.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, entity field name, primary-key flag and column name.
         * The ordinal equals the cursor offset in readEntity and is one less than the bind index,
         * so DateId at 0 is bound at 1.
         */
        public final static Property DateId = new Property(0, String.class, "dateId", false, "date_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "user_id");
        public final static Property DeviceId = new Property(2, String.class, "deviceId", false, "device_id");
        /**
         * Field and column names differ here: the field is heart_id but the column is heartId, and
         * query conditions built from this property use the column name.
         */
        public final static Property Heart_id = new Property(3, String.class, "heart_id", false, "heartId");
        public final static Property CurrentTime = new Property(4, String.class, "currentTime", false, "currentTime");
        public final static Property IsUpload = new Property(5, String.class, "isUpload", false, "is_upload");
        public final static Property OffsetMinute = new Property(6, String.class, "offsetMinute", false, "offsetMinute");
        public final static Property HeartRaveValue = new Property(7, String.class, "HeartRaveValue", false, "HeartRaveValue");
    }


    /**
     * Builds a DAO without a session; the second constructor also hands the owning DaoSession to
     * the base class.
     */
    public SportHeartRateDomainDao(DaoConfig config) {
        super(config);
    }
    
    public SportHeartRateDomainDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No PRIMARY KEY, UNIQUE or NOT NULL constraints are declared, so identical rows can be
        // inserted more than once and any column may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"t_sportheartrate\" (" +
                "\"date_id\" TEXT," + // 0: dateId
                "\"user_id\" TEXT," + // 1: userId
                "\"device_id\" TEXT," + // 2: deviceId
                "\"heartId\" TEXT," + // 3: heart_id
                "\"currentTime\" TEXT," + // 4: currentTime
                "\"is_upload\" TEXT," + // 5: isUpload
                "\"offsetMinute\" TEXT," + // 6: offsetMinute
                "\"HeartRaveValue\" TEXT);"); // 7: HeartRaveValue
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the statement is plain DROP TABLE on the quoted name, which fails if
        // the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_sportheartrate\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SportHeartRateDomain entity) {
        // Clearing first matters because null fields are skipped below. Without it, a reused
        // statement would keep the previous entity's value in that slot, while a cleared slot is
        // written as SQL NULL.
        stmt.clearBindings();
 
        String dateId = entity.getDateId();
        if (dateId != null) {
            stmt.bindString(1, dateId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(3, deviceId);
        }
 
        String heart_id = entity.getHeart_id();
        if (heart_id != null) {
            stmt.bindString(4, heart_id);
        }
 
        String currentTime = entity.getCurrentTime();
        if (currentTime != null) {
            stmt.bindString(5, currentTime);
        }
 
        String isUpload = entity.getIsUpload();
        if (isUpload != null) {
            stmt.bindString(6, isUpload);
        }
 
        String offsetMinute = entity.getOffsetMinute();
        if (offsetMinute != null) {
            stmt.bindString(7, offsetMinute);
        }
 
        String HeartRaveValue = entity.getHeartRaveValue();
        if (HeartRaveValue != null) {
            stmt.bindString(8, HeartRaveValue);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for a raw Android SQLiteStatement; both
     * overloads must keep the same index order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SportHeartRateDomain entity) {
        stmt.clearBindings();
 
        String dateId = entity.getDateId();
        if (dateId != null) {
            stmt.bindString(1, dateId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(3, deviceId);
        }
 
        String heart_id = entity.getHeart_id();
        if (heart_id != null) {
            stmt.bindString(4, heart_id);
        }
 
        String currentTime = entity.getCurrentTime();
        if (currentTime != null) {
            stmt.bindString(5, currentTime);
        }
 
        String isUpload = entity.getIsUpload();
        if (isUpload != null) {
            stmt.bindString(6, isUpload);
        }
 
        String offsetMinute = entity.getOffsetMinute();
        if (offsetMinute != null) {
            stmt.bindString(7, offsetMinute);
        }
 
        String HeartRaveValue = entity.getHeartRaveValue();
        if (HeartRaveValue != null) {
            stmt.bindString(8, HeartRaveValue);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The table has no key column, so there is nothing to read and the key is always null.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public SportHeartRateDomain readEntity(Cursor cursor, int offset) {
        // Offset is the cursor index of this entity's first column, which lets the same method
        // read from a cursor whose columns begin later. Each NULL column becomes a null field.
        SportHeartRateDomain entity = new SportHeartRateDomain(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // dateId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // deviceId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // heart_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // currentTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // isUpload
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // offsetMinute
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // HeartRaveValue
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SportHeartRateDomain entity, int offset) {
        // Refills an existing instance through its setters, using the same offsets as the
        // constructor-based overload, and overwrites every field, with null where the column is
        // NULL.
        entity.setDateId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDeviceId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHeart_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCurrentTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsUpload(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setOffsetMinute(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHeartRaveValue(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(SportHeartRateDomain entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(SportHeartRateDomain entity) {
        // Entities carry no key, so getKey gives null and hasKey below gives false for every
        // instance.
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(SportHeartRateDomain entity) {
        return false;
    }

    /**
     * Reports entities as updatable, which matches the setter-based readEntity overload that can
     * refill an instance in place.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
