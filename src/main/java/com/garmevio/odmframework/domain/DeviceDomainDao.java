/*
 * Maps DeviceDomain to the t_device table through greenDAO. Properties assigns each field an
 * ordinal and a column name, and createTable declares the columns in that same order. bindValues
 * writes field n into statement slot n + 1, and readEntity reads it from cursor position offset +
 * n, so all four places must change together. The table has no key column, so every key method
 * reports that there is no key.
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
 * DAO for table "t_device". One row per user id.
 */
public class DeviceDomainDao extends AbstractDao<DeviceDomain, Void> {

    /**
     * createTable and dropTable spell the name out themselves, so renaming the table means
     * changing all three places.
     */
    public static final String TABLENAME = "t_device";

    /**
     * Properties of entity DeviceDomain.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are the ordinal, the Java type, the field name, whether this is the primary
         * key (false here) and the column name. The ordinal is the column's position in
         * createTable and the cursor offset that readEntity uses.
         */
        public final static Property UserId = new Property(0, String.class, "userId", false, "user_id");
        public final static Property DeviceId = new Property(1, String.class, "deviceId", false, "device_id");
        public final static Property Name = new Property(2, String.class, "name", false, "name");
        public final static Property ShowName = new Property(3, String.class, "showName", false, "show_name");
        public final static Property MacAddress = new Property(4, String.class, "macAddress", false, "mac_address");
        /**
         * The four int properties map to INTEGER NOT NULL columns because primitives can never be
         * null.
         */
        public final static Property DeviceType = new Property(5, int.class, "deviceType", false, "device_type");
        public final static Property FirmwareVersion = new Property(6, int.class, "firmwareVersion", false, "firmware_version");
        public final static Property Energe = new Property(7, int.class, "energe", false, "energe");
        public final static Property BattStatus = new Property(8, int.class, "battStatus", false, "batt_status");
    }


    public DeviceDomainDao(DaoConfig config) {
        super(config);
    }

    public DeviceDomainDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is false the clause is empty, so SQLite fails if t_device already
        // exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order must match the Property ordinals 0 to 8.
        db.execSQL("CREATE TABLE " + constraint + "\"t_device\" (" + //
                "\"user_id\" TEXT," + // 0: userId
                "\"device_id\" TEXT," + // 1: deviceId
                "\"name\" TEXT," + // 2: name
                "\"show_name\" TEXT," + // 3: showName
                "\"mac_address\" TEXT," + // 4: macAddress
                "\"device_type\" INTEGER NOT NULL ," + // 5: deviceType
                "\"firmware_version\" INTEGER NOT NULL ," + // 6: firmwareVersion
                "\"energe\" INTEGER NOT NULL ," + // 7: energe
                "\"batt_status\" INTEGER NOT NULL );"); // 8: battStatus
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, SQLite fails when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_device\"";
        db.execSQL(sql);
    }

    /**
     * Slots are 1-based, so ordinal 0 (userId) goes to slot 1 and ordinal 8 (battStatus) goes to
     * slot 9.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceDomain entity) {
        // Null strings are skipped, so the cleared slot stays NULL.
        stmt.clearBindings();

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }

        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(2, deviceId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String showName = entity.getShowName();
        if (showName != null) {
            stmt.bindString(4, showName);
        }

        String macAddress = entity.getMacAddress();
        if (macAddress != null) {
            stmt.bindString(5, macAddress);
        }
        // The ints are always bound; a field that was never set is stored as 0, which satisfies
        // NOT NULL.
        stmt.bindLong(6, entity.getDeviceType());
        stmt.bindLong(7, entity.getFirmwareVersion());
        stmt.bindLong(8, entity.getEnerge());
        stmt.bindLong(9, entity.getBattStatus());
    }

    /**
     * The same binding for the Android SQLiteStatement overload; both overloads must stay
     * identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceDomain entity) {
        stmt.clearBindings();

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }

        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(2, deviceId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String showName = entity.getShowName();
        if (showName != null) {
            stmt.bindString(4, showName);
        }

        String macAddress = entity.getMacAddress();
        if (macAddress != null) {
            stmt.bindString(5, macAddress);
        }
        stmt.bindLong(6, entity.getDeviceType());
        stmt.bindLong(7, entity.getFirmwareVersion());
        stmt.bindLong(8, entity.getEnerge());
        stmt.bindLong(9, entity.getBattStatus());
    }

    /**
     * With no key column there is nothing to read.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    /**
     * offset lets the columns start partway into a wider row: with offset 3, userId comes from
     * column 3 and battStatus from column 11.
     */
    @Override
    public DeviceDomain readEntity(Cursor cursor, int offset) {
        // Arguments follow the column ordinals, like the constructor parameters.
        DeviceDomain entity = new DeviceDomain( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // deviceId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // showName
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // macAddress
                cursor.getInt(offset + 5), // deviceType
                cursor.getInt(offset + 6), // firmwareVersion
                cursor.getInt(offset + 7), // energe
                cursor.getInt(offset + 8) // battStatus
        );
        return entity;
    }

    /**
     * Refills an existing instance in place, using the same ordinals as the constructor path.
     */
    @Override
    public void readEntity(Cursor cursor, DeviceDomain entity, int offset) {
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDeviceId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setShowName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMacAddress(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // The int columns are NOT NULL, so getInt needs no isNull check.
        entity.setDeviceType(cursor.getInt(offset + 5));
        entity.setFirmwareVersion(cursor.getInt(offset + 6));
        entity.setEnerge(cursor.getInt(offset + 7));
        entity.setBattStatus(cursor.getInt(offset + 8));
    }

    @Override
    protected final Void updateKeyAfterInsert(DeviceDomain entity, long rowId) {
        // The table has no key column.
        return null;
    }

    @Override
    public Void getKey(DeviceDomain entity) {
        return null;
    }

    @Override
    public boolean hasKey(DeviceDomain entity) {
        // Every entity reports having no key, whatever its fields hold.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
