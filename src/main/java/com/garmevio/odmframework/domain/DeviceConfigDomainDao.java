/*
 * Maps DeviceConfigDomain objects to the SQLite table t_device_config through greenDAO: it creates
 * and drops the table, binds an entity's 22 fields to statement parameters for writes, and
 * rebuilds entities from cursor rows for reads. Column ordinals 0 to 21 tie together the
 * Properties list, the CREATE statement, both bindValues methods and both readEntity methods, so
 * adding or moving a column means changing all of them together. The key type is Void, getKey
 * gives null and hasKey gives false, so rows are reached by queries on columns, not by key.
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
 * DAO for table "t_device_config". One row per user id.
 */
public class DeviceConfigDomainDao extends AbstractDao<DeviceConfigDomain, Void> {

    /**
     * The same name is spelled out in the SQL of createTable and dropTable, so a rename must
     * change all three.
     */
    public static final String TABLENAME = "t_device_config";

    /**
     * Properties of entity DeviceConfigDomain.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives its ordinal, Java type, field name, primary-key flag and column
         * name; the flag is false for all 22, and each ordinal must equal the column position that
         * readEntity reads and that bindValues binds at ordinal plus one.
         */
        public final static Property UserId = new Property(0, String.class, "userId", false, "user_id");
        public final static Property DisplayMode = new Property(1, int.class, "displayMode", false, "display_mode");
        public final static Property FindPhoneOnOff = new Property(2, int.class, "findPhoneOnOff", false, "find_phone_on_off");
        public final static Property MusicOnoff = new Property(3, int.class, "musicOnoff", false, "music_onoff");
        public final static Property WeatherOnOff = new Property(4, int.class, "weatherOnOff", false, "weather_on_off");
        public final static Property WatchDial = new Property(5, int.class, "watchDial", false, "watch_dial");
        public final static Property SosOnOff = new Property(6, int.class, "sosOnOff", false, "sos_on_off");
        public final static Property Language = new Property(7, int.class, "language", false, "language");
        public final static Property Alarm = new Property(8, String.class, "alarm", false, "alarm");
        public final static Property AntilostInfo = new Property(9, String.class, "antilostInfo", false, "antilost_info");
        public final static Property DoNotDisturb = new Property(10, String.class, "doNotDisturb", false, "do_not_disturb");
        public final static Property HeartRateInterval = new Property(11, String.class, "heartRateInterval", false, "heart_rate_interval");
        public final static Property HeartRateMode = new Property(12, String.class, "heartRateMode", false, "heart_rate_mode");
        public final static Property LongSit = new Property(13, String.class, "longSit", false, "long_sit");
        public final static Property NoticeOnOff = new Property(14, String.class, "noticeOnOff", false, "notice_on_off");
        public final static Property SleepPeriod = new Property(15, String.class, "sleepPeriod", false, "sleep_period");
        public final static Property SportModeSelectBool = new Property(16, String.class, "sportModeSelectBool", false, "sport_mode_select_bool");
        public final static Property SportSetting = new Property(17, String.class, "sportSetting", false, "sport_setting");
        public final static Property Units = new Property(18, String.class, "units", false, "units");
        public final static Property UpHandGestrue = new Property(19, String.class, "upHandGestrue", false, "up_hand_gestrue");
        public final static Property UpdateTime = new Property(20, String.class, "updateTime", false, "update_time");
        /**
         * Upload is the property a QueryBuilder condition uses to select rows by their upload
         * flag.
         */
        public final static Property Upload = new Property(21, int.class, "upload", false, "upload");
    }


    /**
     * The constructor without a session only passes the config to AbstractDao; the second form
     * also hands AbstractDao the DaoSession this DAO belongs to.
     */
    public DeviceConfigDomainDao(DaoConfig config) {
        super(config);
    }

    public DeviceConfigDomainDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating an existing table does nothing instead of raising an SQL
        // error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must match the Properties ordinals and the bindValues positions; the
        // int columns are NOT NULL and the text columns nullable, mirroring the primitive and
        // String fields.
        db.execSQL("CREATE TABLE " + constraint + "\"t_device_config\" (" + //
                "\"user_id\" TEXT," + // 0: userId
                "\"display_mode\" INTEGER NOT NULL ," + // 1: displayMode
                "\"find_phone_on_off\" INTEGER NOT NULL ," + // 2: findPhoneOnOff
                "\"music_onoff\" INTEGER NOT NULL ," + // 3: musicOnoff
                "\"weather_on_off\" INTEGER NOT NULL ," + // 4: weatherOnOff
                "\"watch_dial\" INTEGER NOT NULL ," + // 5: watchDial
                "\"sos_on_off\" INTEGER NOT NULL ," + // 6: sosOnOff
                "\"language\" INTEGER NOT NULL ," + // 7: language
                "\"alarm\" TEXT," + // 8: alarm
                "\"antilost_info\" TEXT," + // 9: antilostInfo
                "\"do_not_disturb\" TEXT," + // 10: doNotDisturb
                "\"heart_rate_interval\" TEXT," + // 11: heartRateInterval
                "\"heart_rate_mode\" TEXT," + // 12: heartRateMode
                "\"long_sit\" TEXT," + // 13: longSit
                "\"notice_on_off\" TEXT," + // 14: noticeOnOff
                "\"sleep_period\" TEXT," + // 15: sleepPeriod
                "\"sport_mode_select_bool\" TEXT," + // 16: sportModeSelectBool
                "\"sport_setting\" TEXT," + // 17: sportSetting
                "\"units\" TEXT," + // 18: units
                "\"up_hand_gestrue\" TEXT," + // 19: upHandGestrue
                "\"update_time\" TEXT," + // 20: updateTime
                "\"upload\" INTEGER NOT NULL );"); // 21: upload
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table raises no error; dropping deletes every
        // stored settings row.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_device_config\"";
        db.execSQL(sql);
    }

    /**
     * Binds one entity into a write statement: SQL parameters count from 1 and ordinals from 0, so
     * ordinal n binds to parameter n+1, e.g. displayMode at ordinal 1 binds to parameter 2.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceConfigDomain entity) {
        // Null strings are skipped, so the cleared slot stays NULL.
        stmt.clearBindings();

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
        // The ints are bound unconditionally, so the NOT NULL columns never receive NULL from this
        // method.
        stmt.bindLong(2, entity.getDisplayMode());
        stmt.bindLong(3, entity.getFindPhoneOnOff());
        stmt.bindLong(4, entity.getMusicOnoff());
        stmt.bindLong(5, entity.getWeatherOnOff());
        stmt.bindLong(6, entity.getWatchDial());
        stmt.bindLong(7, entity.getSosOnOff());
        stmt.bindLong(8, entity.getLanguage());

        // Text settings run from parameter 9, alarm at ordinal 8, to parameter 21, updateTime at
        // ordinal 20.
        String alarm = entity.getAlarm();
        if (alarm != null) {
            stmt.bindString(9, alarm);
        }

        String antilostInfo = entity.getAntilostInfo();
        if (antilostInfo != null) {
            stmt.bindString(10, antilostInfo);
        }

        String doNotDisturb = entity.getDoNotDisturb();
        if (doNotDisturb != null) {
            stmt.bindString(11, doNotDisturb);
        }

        String heartRateInterval = entity.getHeartRateInterval();
        if (heartRateInterval != null) {
            stmt.bindString(12, heartRateInterval);
        }

        String heartRateMode = entity.getHeartRateMode();
        if (heartRateMode != null) {
            stmt.bindString(13, heartRateMode);
        }

        String longSit = entity.getLongSit();
        if (longSit != null) {
            stmt.bindString(14, longSit);
        }

        String noticeOnOff = entity.getNoticeOnOff();
        if (noticeOnOff != null) {
            stmt.bindString(15, noticeOnOff);
        }

        String sleepPeriod = entity.getSleepPeriod();
        if (sleepPeriod != null) {
            stmt.bindString(16, sleepPeriod);
        }

        String sportModeSelectBool = entity.getSportModeSelectBool();
        if (sportModeSelectBool != null) {
            stmt.bindString(17, sportModeSelectBool);
        }

        String sportSetting = entity.getSportSetting();
        if (sportSetting != null) {
            stmt.bindString(18, sportSetting);
        }

        String units = entity.getUnits();
        if (units != null) {
            stmt.bindString(19, units);
        }

        String upHandGestrue = entity.getUpHandGestrue();
        if (upHandGestrue != null) {
            stmt.bindString(20, upHandGestrue);
        }

        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(21, updateTime);
        }
        // upload binds last, at parameter 22, which is ordinal 21 and the final column of the
        // CREATE statement.
        stmt.bindLong(22, entity.getUpload());
    }

    /**
     * Performs the same binding for Android's SQLiteStatement; any column change must be made here
     * and in the DatabaseStatement form alike.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceConfigDomain entity) {
        // Clearing first matters if the statement object is reused: a null string left unbound
        // would otherwise keep the previous entity's value.
        stmt.clearBindings();

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
        stmt.bindLong(2, entity.getDisplayMode());
        stmt.bindLong(3, entity.getFindPhoneOnOff());
        stmt.bindLong(4, entity.getMusicOnoff());
        stmt.bindLong(5, entity.getWeatherOnOff());
        stmt.bindLong(6, entity.getWatchDial());
        stmt.bindLong(7, entity.getSosOnOff());
        stmt.bindLong(8, entity.getLanguage());

        String alarm = entity.getAlarm();
        if (alarm != null) {
            stmt.bindString(9, alarm);
        }

        String antilostInfo = entity.getAntilostInfo();
        if (antilostInfo != null) {
            stmt.bindString(10, antilostInfo);
        }

        String doNotDisturb = entity.getDoNotDisturb();
        if (doNotDisturb != null) {
            stmt.bindString(11, doNotDisturb);
        }

        String heartRateInterval = entity.getHeartRateInterval();
        if (heartRateInterval != null) {
            stmt.bindString(12, heartRateInterval);
        }

        String heartRateMode = entity.getHeartRateMode();
        if (heartRateMode != null) {
            stmt.bindString(13, heartRateMode);
        }

        String longSit = entity.getLongSit();
        if (longSit != null) {
            stmt.bindString(14, longSit);
        }

        String noticeOnOff = entity.getNoticeOnOff();
        if (noticeOnOff != null) {
            stmt.bindString(15, noticeOnOff);
        }

        String sleepPeriod = entity.getSleepPeriod();
        if (sleepPeriod != null) {
            stmt.bindString(16, sleepPeriod);
        }

        String sportModeSelectBool = entity.getSportModeSelectBool();
        if (sportModeSelectBool != null) {
            stmt.bindString(17, sportModeSelectBool);
        }

        String sportSetting = entity.getSportSetting();
        if (sportSetting != null) {
            stmt.bindString(18, sportSetting);
        }

        String units = entity.getUnits();
        if (units != null) {
            stmt.bindString(19, units);
        }

        String upHandGestrue = entity.getUpHandGestrue();
        if (upHandGestrue != null) {
            stmt.bindString(20, upHandGestrue);
        }

        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(21, updateTime);
        }
        stmt.bindLong(22, entity.getUpload());
    }

    /**
     * The key type is Void, so there is nothing to read and null comes back for every row.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    /**
     * Builds a new entity from the row's columns starting at offset; NULL text columns become null
     * strings, and the int columns are read with getInt.
     */
    @Override
    public DeviceConfigDomain readEntity(Cursor cursor, int offset) {
        // Arguments follow the column ordinals, like the constructor parameters.
        DeviceConfigDomain entity = new DeviceConfigDomain( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
                cursor.getInt(offset + 1), // displayMode
                cursor.getInt(offset + 2), // findPhoneOnOff
                cursor.getInt(offset + 3), // musicOnoff
                cursor.getInt(offset + 4), // weatherOnOff
                cursor.getInt(offset + 5), // watchDial
                cursor.getInt(offset + 6), // sosOnOff
                cursor.getInt(offset + 7), // language
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // alarm
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // antilostInfo
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // doNotDisturb
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // heartRateInterval
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // heartRateMode
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // longSit
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // noticeOnOff
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // sleepPeriod
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // sportModeSelectBool
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // sportSetting
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // units
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // upHandGestrue
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // updateTime
                cursor.getInt(offset + 21) // upload
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing entity from the row at offset, in the same column
     * order as the constructor form, so no earlier value survives.
     */
    @Override
    public void readEntity(Cursor cursor, DeviceConfigDomain entity, int offset) {
        // Reading relative to offset lets the same code work when these columns do not start at
        // cursor index 0.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDisplayMode(cursor.getInt(offset + 1));
        entity.setFindPhoneOnOff(cursor.getInt(offset + 2));
        entity.setMusicOnoff(cursor.getInt(offset + 3));
        entity.setWeatherOnOff(cursor.getInt(offset + 4));
        entity.setWatchDial(cursor.getInt(offset + 5));
        entity.setSosOnOff(cursor.getInt(offset + 6));
        entity.setLanguage(cursor.getInt(offset + 7));
        entity.setAlarm(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAntilostInfo(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDoNotDisturb(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setHeartRateInterval(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setHeartRateMode(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setLongSit(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setNoticeOnOff(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSleepPeriod(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setSportModeSelectBool(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setSportSetting(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setUnits(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setUpHandGestrue(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setUpdateTime(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        // upload is read last, at offset+21, the final column.
        entity.setUpload(cursor.getInt(offset + 21));
    }

    /**
     * The rowId of the insert is dropped, since the entity has no field to hold it.
     */
    @Override
    protected final Void updateKeyAfterInsert(DeviceConfigDomain entity, long rowId) {
        // The table has no key column.
        return null;
    }

    /**
     * With a Void key, every entity yields null, so no entity can be identified by key.
     */
    @Override
    public Void getKey(DeviceConfigDomain entity) {
        return null;
    }

    /**
     * Answering false matches getKey: no entity is reported as carrying a key.
     */
    @Override
    public boolean hasKey(DeviceConfigDomain entity) {
        return false;
    }

    /**
     * Reports to greenDAO that existing entity objects may be updated in place.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
