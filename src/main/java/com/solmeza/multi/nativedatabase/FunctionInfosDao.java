/*
 * Maps FunctionInfos objects to and from rows of the SQLite table FUNCTION_INFOS for the greenDAO
 * library, with one long key, one int count and 46 boolean feature flags. The Properties ordinals,
 * the column order in createTable, the 1-based bind positions in bindValues and the cursor offsets
 * in both readEntity methods all follow one sequence, so column n sits at ordinal n, bind index n
 * + 1 and cursor position offset + n. AbstractDao drives these hooks: bindValues fills its insert
 * or update statements, readKey and readEntity turn query rows into objects, and
 * updateKeyAfterInsert writes the new row id back. Booleans are stored as INTEGER 1 or 0 and any
 * nonzero value reads back as true.
 */
package com.solmeza.multi.nativedatabase;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

/**
 * DAO for table "FUNCTION_INFOS".
*/
public class FunctionInfosDao extends AbstractDao<FunctionInfos, Long> {

    /**
     * Table name exposed as a constant; createTable and dropTable repeat the same name as a quoted
     * literal, so a rename has to change all three places.
     */
    public static final String TABLENAME = "FUNCTION_INFOS";

    /**
     * Properties of entity FunctionInfos.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark dId as the primary key; every other property passes
         * false, so this is the only key column and readKey reads it at offset + 0.
         */
        public final static Property DId = new Property(0, long.class, "dId", true, "D_ID");
        public final static Property StepCalculation = new Property(1, boolean.class, "stepCalculation", false, "STEP_CALCULATION");
        public final static Property SleepMonitor = new Property(2, boolean.class, "sleepMonitor", false, "SLEEP_MONITOR");
        public final static Property SingleSport = new Property(3, boolean.class, "singleSport", false, "SINGLE_SPORT");
        public final static Property RealtimeData = new Property(4, boolean.class, "realtimeData", false, "REALTIME_DATA");
        public final static Property DeviceUpdate = new Property(5, boolean.class, "deviceUpdate", false, "DEVICE_UPDATE");
        public final static Property HeartRate = new Property(6, boolean.class, "heartRate", false, "HEART_RATE");
        public final static Property Ancs = new Property(7, boolean.class, "ancs", false, "ANCS");
        /**
         * The single int property among the booleans; it is bound with bindLong and read back with
         * getInt rather than converted through 1 or 0.
         */
        public final static Property AlarmCount = new Property(8, int.class, "alarmCount", false, "ALARM_COUNT");
        public final static Property AlarmWakeUp = new Property(9, boolean.class, "alarmWakeUp", false, "ALARM_WAKE_UP");
        public final static Property AlarmSleep = new Property(10, boolean.class, "alarmSleep", false, "ALARM_SLEEP");
        public final static Property AlarmSport = new Property(11, boolean.class, "alarmSport", false, "ALARM_SPORT");
        public final static Property AlarmMedicine = new Property(12, boolean.class, "alarmMedicine", false, "ALARM_MEDICINE");
        public final static Property AlarmDating = new Property(13, boolean.class, "alarmDating", false, "ALARM_DATING");
        public final static Property AlarmParty = new Property(14, boolean.class, "alarmParty", false, "ALARM_PARTY");
        public final static Property AlarmMetting = new Property(15, boolean.class, "alarmMetting", false, "ALARM_METTING");
        public final static Property AlarmCustom = new Property(16, boolean.class, "alarmCustom", false, "ALARM_CUSTOM");
        public final static Property BleControlTakePhoto = new Property(17, boolean.class, "bleControlTakePhoto", false, "BLE_CONTROL_TAKE_PHOTO");
        public final static Property BleControlMusic = new Property(18, boolean.class, "bleControlMusic", false, "BLE_CONTROL_MUSIC");
        public final static Property Calling = new Property(19, boolean.class, "calling", false, "CALLING");
        public final static Property CallingContact = new Property(20, boolean.class, "callingContact", false, "CALLING_CONTACT");
        public final static Property CallingNum = new Property(21, boolean.class, "callingNum", false, "CALLING_NUM");
        public final static Property NoticeMessage = new Property(22, boolean.class, "noticeMessage", false, "NOTICE_MESSAGE");
        public final static Property Notice = new Property(23, boolean.class, "notice", false, "NOTICE");
        /**
         * The ordinal doubles as the column position, so a new property must take the next free
         * ordinal and appear at the same position in createTable, bindValues and both readEntity
         * methods.
         */
        public final static Property NoticeEmail = new Property(24, boolean.class, "noticeEmail", false, "NOTICE_EMAIL");
        public final static Property NoticeQQ = new Property(25, boolean.class, "noticeQQ", false, "NOTICE_QQ");
        public final static Property NoticeWeixin = new Property(26, boolean.class, "noticeWeixin", false, "NOTICE_WEIXIN");
        public final static Property NoticeSinaWeibo = new Property(27, boolean.class, "noticeSinaWeibo", false, "NOTICE_SINA_WEIBO");
        public final static Property NoticeFacebook = new Property(28, boolean.class, "noticeFacebook", false, "NOTICE_FACEBOOK");
        public final static Property NoticeTwitter = new Property(29, boolean.class, "noticeTwitter", false, "NOTICE_TWITTER");
        public final static Property Whatsapp = new Property(30, boolean.class, "whatsapp", false, "WHATSAPP");
        public final static Property Messengre = new Property(31, boolean.class, "messengre", false, "MESSENGRE");
        public final static Property Instagram = new Property(32, boolean.class, "instagram", false, "INSTAGRAM");
        public final static Property Linked_in = new Property(33, boolean.class, "linked_in", false, "LINKED_IN");
        public final static Property Sedentariness = new Property(34, boolean.class, "sedentariness", false, "SEDENTARINESS");
        public final static Property Antilost = new Property(35, boolean.class, "antilost", false, "ANTILOST");
        public final static Property OnetouchCalling = new Property(36, boolean.class, "onetouchCalling", false, "ONETOUCH_CALLING");
        public final static Property FindPhone = new Property(37, boolean.class, "findPhone", false, "FIND_PHONE");
        public final static Property FindDevice = new Property(38, boolean.class, "findDevice", false, "FIND_DEVICE");
        public final static Property DefaultConfig = new Property(39, boolean.class, "defaultConfig", false, "DEFAULT_CONFIG");
        public final static Property UpHandGestrue = new Property(40, boolean.class, "upHandGestrue", false, "UP_HAND_GESTRUE");
        public final static Property StaticHR = new Property(41, boolean.class, "staticHR", false, "STATIC_HR");
        public final static Property DoNotDisturb = new Property(42, boolean.class, "doNotDisturb", false, "DO_NOT_DISTURB");
        public final static Property DisplayMode = new Property(43, boolean.class, "displayMode", false, "DISPLAY_MODE");
        public final static Property HeartRateMonitor = new Property(44, boolean.class, "heartRateMonitor", false, "HEART_RATE_MONITOR");
        public final static Property TipInfoContact = new Property(45, boolean.class, "tipInfoContact", false, "TIP_INFO_CONTACT");
        public final static Property TipInfoNum = new Property(46, boolean.class, "tipInfoNum", false, "TIP_INFO_NUM");
        /**
         * Last ordinal is 47, giving 48 columns in total; bindValues therefore ends at index 48
         * and readEntity at offset + 47.
         */
        public final static Property TipInfoContent = new Property(47, boolean.class, "tipInfoContent", false, "TIP_INFO_CONTENT");
    };


    /**
     * Builds the DAO from the table configuration alone, without a DaoSession.
     */
    public FunctionInfosDao(de.greenrobot.dao.internal.DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the one-argument constructor but also hands the owning DaoSession to AbstractDao.
     */
    public FunctionInfosDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already holds the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column is NOT NULL because every entity field is a primitive; D_ID is declared
        // INTEGER PRIMARY KEY, which in SQLite makes it the table's rowid. The trailing comments
        // give the ordinal that must line up with Properties and the read offsets.
        db.execSQL("CREATE TABLE " + constraint + "\"FUNCTION_INFOS\" (" +
                "\"D_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: dId
                "\"STEP_CALCULATION\" INTEGER NOT NULL ," + // 1: stepCalculation
                "\"SLEEP_MONITOR\" INTEGER NOT NULL ," + // 2: sleepMonitor
                "\"SINGLE_SPORT\" INTEGER NOT NULL ," + // 3: singleSport
                "\"REALTIME_DATA\" INTEGER NOT NULL ," + // 4: realtimeData
                "\"DEVICE_UPDATE\" INTEGER NOT NULL ," + // 5: deviceUpdate
                "\"HEART_RATE\" INTEGER NOT NULL ," + // 6: heartRate
                "\"ANCS\" INTEGER NOT NULL ," + // 7: ancs
                "\"ALARM_COUNT\" INTEGER NOT NULL ," + // 8: alarmCount
                "\"ALARM_WAKE_UP\" INTEGER NOT NULL ," + // 9: alarmWakeUp
                "\"ALARM_SLEEP\" INTEGER NOT NULL ," + // 10: alarmSleep
                "\"ALARM_SPORT\" INTEGER NOT NULL ," + // 11: alarmSport
                "\"ALARM_MEDICINE\" INTEGER NOT NULL ," + // 12: alarmMedicine
                "\"ALARM_DATING\" INTEGER NOT NULL ," + // 13: alarmDating
                "\"ALARM_PARTY\" INTEGER NOT NULL ," + // 14: alarmParty
                "\"ALARM_METTING\" INTEGER NOT NULL ," + // 15: alarmMetting
                "\"ALARM_CUSTOM\" INTEGER NOT NULL ," + // 16: alarmCustom
                "\"BLE_CONTROL_TAKE_PHOTO\" INTEGER NOT NULL ," + // 17: bleControlTakePhoto
                "\"BLE_CONTROL_MUSIC\" INTEGER NOT NULL ," + // 18: bleControlMusic
                "\"CALLING\" INTEGER NOT NULL ," + // 19: calling
                "\"CALLING_CONTACT\" INTEGER NOT NULL ," + // 20: callingContact
                "\"CALLING_NUM\" INTEGER NOT NULL ," + // 21: callingNum
                "\"NOTICE_MESSAGE\" INTEGER NOT NULL ," + // 22: noticeMessage
                "\"NOTICE\" INTEGER NOT NULL ," + // 23: notice
                "\"NOTICE_EMAIL\" INTEGER NOT NULL ," + // 24: noticeEmail
                "\"NOTICE_QQ\" INTEGER NOT NULL ," + // 25: noticeQQ
                "\"NOTICE_WEIXIN\" INTEGER NOT NULL ," + // 26: noticeWeixin
                "\"NOTICE_SINA_WEIBO\" INTEGER NOT NULL ," + // 27: noticeSinaWeibo
                "\"NOTICE_FACEBOOK\" INTEGER NOT NULL ," + // 28: noticeFacebook
                "\"NOTICE_TWITTER\" INTEGER NOT NULL ," + // 29: noticeTwitter
                "\"WHATSAPP\" INTEGER NOT NULL ," + // 30: whatsapp
                "\"MESSENGRE\" INTEGER NOT NULL ," + // 31: messengre
                "\"INSTAGRAM\" INTEGER NOT NULL ," + // 32: instagram
                "\"LINKED_IN\" INTEGER NOT NULL ," + // 33: linked_in
                "\"SEDENTARINESS\" INTEGER NOT NULL ," + // 34: sedentariness
                "\"ANTILOST\" INTEGER NOT NULL ," + // 35: antilost
                "\"ONETOUCH_CALLING\" INTEGER NOT NULL ," + // 36: onetouchCalling
                "\"FIND_PHONE\" INTEGER NOT NULL ," + // 37: findPhone
                "\"FIND_DEVICE\" INTEGER NOT NULL ," + // 38: findDevice
                "\"DEFAULT_CONFIG\" INTEGER NOT NULL ," + // 39: defaultConfig
                "\"UP_HAND_GESTRUE\" INTEGER NOT NULL ," + // 40: upHandGestrue
                "\"STATIC_HR\" INTEGER NOT NULL ," + // 41: staticHR
                "\"DO_NOT_DISTURB\" INTEGER NOT NULL ," + // 42: doNotDisturb
                "\"DISPLAY_MODE\" INTEGER NOT NULL ," + // 43: displayMode
                "\"HEART_RATE_MONITOR\" INTEGER NOT NULL ," + // 44: heartRateMonitor
                "\"TIP_INFO_CONTACT\" INTEGER NOT NULL ," + // 45: tipInfoContact
                "\"TIP_INFO_NUM\" INTEGER NOT NULL ," + // 46: tipInfoNum
                "\"TIP_INFO_CONTENT\" INTEGER NOT NULL );"); // 47: tipInfoContent
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false the statement fails when the table is absent; with true it drops the
        // table only if present.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FUNCTION_INFOS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, FunctionInfos entity) {
        // Clears values left over from the previous entity, since AbstractDao reuses its compiled
        // statements across calls.
        stmt.clearBindings();
        // SQLite bind positions start at 1, so each column binds at its ordinal plus one; dId is a
        // primitive long and is therefore always bound, including when it is 0.
        stmt.bindLong(1, entity.getDId());
        // Each boolean becomes 1L or 0L; for example stepCalculation true binds 1 at position 2,
        // and readEntity later reads 1 from offset + 1 and turns it back into true.
        stmt.bindLong(2, entity.getStepCalculation() ? 1L: 0L);
        stmt.bindLong(3, entity.getSleepMonitor() ? 1L: 0L);
        stmt.bindLong(4, entity.getSingleSport() ? 1L: 0L);
        stmt.bindLong(5, entity.getRealtimeData() ? 1L: 0L);
        stmt.bindLong(6, entity.getDeviceUpdate() ? 1L: 0L);
        stmt.bindLong(7, entity.getHeartRate() ? 1L: 0L);
        stmt.bindLong(8, entity.getAncs() ? 1L: 0L);
        // Stored as its plain int value widened to long, e.g. alarmCount 3 binds 3 at position 9
        // and comes back as 3 from getInt at offset + 8.
        stmt.bindLong(9, entity.getAlarmCount());
        stmt.bindLong(10, entity.getAlarmWakeUp() ? 1L: 0L);
        stmt.bindLong(11, entity.getAlarmSleep() ? 1L: 0L);
        stmt.bindLong(12, entity.getAlarmSport() ? 1L: 0L);
        stmt.bindLong(13, entity.getAlarmMedicine() ? 1L: 0L);
        stmt.bindLong(14, entity.getAlarmDating() ? 1L: 0L);
        stmt.bindLong(15, entity.getAlarmParty() ? 1L: 0L);
        stmt.bindLong(16, entity.getAlarmMetting() ? 1L: 0L);
        stmt.bindLong(17, entity.getAlarmCustom() ? 1L: 0L);
        stmt.bindLong(18, entity.getBleControlTakePhoto() ? 1L: 0L);
        stmt.bindLong(19, entity.getBleControlMusic() ? 1L: 0L);
        stmt.bindLong(20, entity.getCalling() ? 1L: 0L);
        stmt.bindLong(21, entity.getCallingContact() ? 1L: 0L);
        stmt.bindLong(22, entity.getCallingNum() ? 1L: 0L);
        stmt.bindLong(23, entity.getNoticeMessage() ? 1L: 0L);
        stmt.bindLong(24, entity.getNotice() ? 1L: 0L);
        stmt.bindLong(25, entity.getNoticeEmail() ? 1L: 0L);
        stmt.bindLong(26, entity.getNoticeQQ() ? 1L: 0L);
        stmt.bindLong(27, entity.getNoticeWeixin() ? 1L: 0L);
        stmt.bindLong(28, entity.getNoticeSinaWeibo() ? 1L: 0L);
        stmt.bindLong(29, entity.getNoticeFacebook() ? 1L: 0L);
        stmt.bindLong(30, entity.getNoticeTwitter() ? 1L: 0L);
        stmt.bindLong(31, entity.getWhatsapp() ? 1L: 0L);
        stmt.bindLong(32, entity.getMessengre() ? 1L: 0L);
        stmt.bindLong(33, entity.getInstagram() ? 1L: 0L);
        stmt.bindLong(34, entity.getLinked_in() ? 1L: 0L);
        stmt.bindLong(35, entity.getSedentariness() ? 1L: 0L);
        stmt.bindLong(36, entity.getAntilost() ? 1L: 0L);
        stmt.bindLong(37, entity.getOnetouchCalling() ? 1L: 0L);
        stmt.bindLong(38, entity.getFindPhone() ? 1L: 0L);
        stmt.bindLong(39, entity.getFindDevice() ? 1L: 0L);
        stmt.bindLong(40, entity.getDefaultConfig() ? 1L: 0L);
        stmt.bindLong(41, entity.getUpHandGestrue() ? 1L: 0L);
        stmt.bindLong(42, entity.getStaticHR() ? 1L: 0L);
        stmt.bindLong(43, entity.getDoNotDisturb() ? 1L: 0L);
        stmt.bindLong(44, entity.getDisplayMode() ? 1L: 0L);
        stmt.bindLong(45, entity.getHeartRateMonitor() ? 1L: 0L);
        stmt.bindLong(46, entity.getTipInfoContact() ? 1L: 0L);
        stmt.bindLong(47, entity.getTipInfoNum() ? 1L: 0L);
        // Position 48 is the last placeholder; the statement built by AbstractDao must have
        // exactly this many columns, so adding a property means adding a bind here.
        stmt.bindLong(48, entity.getTipInfoContent() ? 1L: 0L);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns only the key column, letting AbstractDao identify a row without building the
        // whole entity.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FunctionInfos readEntity(Cursor cursor, int offset) {
        // Arguments are passed positionally, so their order must match the FunctionInfos
        // constructor parameter order; a swap would silently store flags into the wrong fields.
        // Each flag is read with getShort and compared to 0, so any nonzero stored value yields
        // true.
        FunctionInfos entity = new FunctionInfos(
            cursor.getLong(offset + 0), // dId
            cursor.getShort(offset + 1) != 0, // stepCalculation
            cursor.getShort(offset + 2) != 0, // sleepMonitor
            cursor.getShort(offset + 3) != 0, // singleSport
            cursor.getShort(offset + 4) != 0, // realtimeData
            cursor.getShort(offset + 5) != 0, // deviceUpdate
            cursor.getShort(offset + 6) != 0, // heartRate
            cursor.getShort(offset + 7) != 0, // ancs
            cursor.getInt(offset + 8), // alarmCount
            cursor.getShort(offset + 9) != 0, // alarmWakeUp
            cursor.getShort(offset + 10) != 0, // alarmSleep
            cursor.getShort(offset + 11) != 0, // alarmSport
            cursor.getShort(offset + 12) != 0, // alarmMedicine
            cursor.getShort(offset + 13) != 0, // alarmDating
            cursor.getShort(offset + 14) != 0, // alarmParty
            cursor.getShort(offset + 15) != 0, // alarmMetting
            cursor.getShort(offset + 16) != 0, // alarmCustom
            cursor.getShort(offset + 17) != 0, // bleControlTakePhoto
            cursor.getShort(offset + 18) != 0, // bleControlMusic
            cursor.getShort(offset + 19) != 0, // calling
            cursor.getShort(offset + 20) != 0, // callingContact
            cursor.getShort(offset + 21) != 0, // callingNum
            cursor.getShort(offset + 22) != 0, // noticeMessage
            cursor.getShort(offset + 23) != 0, // notice
            cursor.getShort(offset + 24) != 0, // noticeEmail
            cursor.getShort(offset + 25) != 0, // noticeQQ
            cursor.getShort(offset + 26) != 0, // noticeWeixin
            cursor.getShort(offset + 27) != 0, // noticeSinaWeibo
            cursor.getShort(offset + 28) != 0, // noticeFacebook
            cursor.getShort(offset + 29) != 0, // noticeTwitter
            cursor.getShort(offset + 30) != 0, // whatsapp
            cursor.getShort(offset + 31) != 0, // messengre
            cursor.getShort(offset + 32) != 0, // instagram
            cursor.getShort(offset + 33) != 0, // linked_in
            cursor.getShort(offset + 34) != 0, // sedentariness
            cursor.getShort(offset + 35) != 0, // antilost
            cursor.getShort(offset + 36) != 0, // onetouchCalling
            cursor.getShort(offset + 37) != 0, // findPhone
            cursor.getShort(offset + 38) != 0, // findDevice
            cursor.getShort(offset + 39) != 0, // defaultConfig
            cursor.getShort(offset + 40) != 0, // upHandGestrue
            cursor.getShort(offset + 41) != 0, // staticHR
            cursor.getShort(offset + 42) != 0, // doNotDisturb
            cursor.getShort(offset + 43) != 0, // displayMode
            cursor.getShort(offset + 44) != 0, // heartRateMonitor
            cursor.getShort(offset + 45) != 0, // tipInfoContact
            cursor.getShort(offset + 46) != 0, // tipInfoNum
            cursor.getShort(offset + 47) != 0 // tipInfoContent
        );
        // Returns a newly built object; no row data is cached here.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FunctionInfos entity, int offset) {
        // Overwrites every field of an existing instance instead of allocating a new one, reading
        // the same offsets as the constructor variant so both give equal results for the same row.
        entity.setDId(cursor.getLong(offset + 0));
        entity.setStepCalculation(cursor.getShort(offset + 1) != 0);
        entity.setSleepMonitor(cursor.getShort(offset + 2) != 0);
        entity.setSingleSport(cursor.getShort(offset + 3) != 0);
        entity.setRealtimeData(cursor.getShort(offset + 4) != 0);
        entity.setDeviceUpdate(cursor.getShort(offset + 5) != 0);
        entity.setHeartRate(cursor.getShort(offset + 6) != 0);
        entity.setAncs(cursor.getShort(offset + 7) != 0);
        // Only field read with getInt; all others except dId go through getShort and the != 0
        // test.
        entity.setAlarmCount(cursor.getInt(offset + 8));
        entity.setAlarmWakeUp(cursor.getShort(offset + 9) != 0);
        entity.setAlarmSleep(cursor.getShort(offset + 10) != 0);
        entity.setAlarmSport(cursor.getShort(offset + 11) != 0);
        entity.setAlarmMedicine(cursor.getShort(offset + 12) != 0);
        entity.setAlarmDating(cursor.getShort(offset + 13) != 0);
        entity.setAlarmParty(cursor.getShort(offset + 14) != 0);
        entity.setAlarmMetting(cursor.getShort(offset + 15) != 0);
        entity.setAlarmCustom(cursor.getShort(offset + 16) != 0);
        entity.setBleControlTakePhoto(cursor.getShort(offset + 17) != 0);
        entity.setBleControlMusic(cursor.getShort(offset + 18) != 0);
        entity.setCalling(cursor.getShort(offset + 19) != 0);
        entity.setCallingContact(cursor.getShort(offset + 20) != 0);
        entity.setCallingNum(cursor.getShort(offset + 21) != 0);
        entity.setNoticeMessage(cursor.getShort(offset + 22) != 0);
        entity.setNotice(cursor.getShort(offset + 23) != 0);
        entity.setNoticeEmail(cursor.getShort(offset + 24) != 0);
        entity.setNoticeQQ(cursor.getShort(offset + 25) != 0);
        entity.setNoticeWeixin(cursor.getShort(offset + 26) != 0);
        entity.setNoticeSinaWeibo(cursor.getShort(offset + 27) != 0);
        entity.setNoticeFacebook(cursor.getShort(offset + 28) != 0);
        entity.setNoticeTwitter(cursor.getShort(offset + 29) != 0);
        entity.setWhatsapp(cursor.getShort(offset + 30) != 0);
        entity.setMessengre(cursor.getShort(offset + 31) != 0);
        entity.setInstagram(cursor.getShort(offset + 32) != 0);
        entity.setLinked_in(cursor.getShort(offset + 33) != 0);
        entity.setSedentariness(cursor.getShort(offset + 34) != 0);
        entity.setAntilost(cursor.getShort(offset + 35) != 0);
        entity.setOnetouchCalling(cursor.getShort(offset + 36) != 0);
        entity.setFindPhone(cursor.getShort(offset + 37) != 0);
        entity.setFindDevice(cursor.getShort(offset + 38) != 0);
        entity.setDefaultConfig(cursor.getShort(offset + 39) != 0);
        entity.setUpHandGestrue(cursor.getShort(offset + 40) != 0);
        entity.setStaticHR(cursor.getShort(offset + 41) != 0);
        entity.setDoNotDisturb(cursor.getShort(offset + 42) != 0);
        entity.setDisplayMode(cursor.getShort(offset + 43) != 0);
        entity.setHeartRateMonitor(cursor.getShort(offset + 44) != 0);
        entity.setTipInfoContact(cursor.getShort(offset + 45) != 0);
        entity.setTipInfoNum(cursor.getShort(offset + 46) != 0);
        // Reads offset + 47, the last column, so a cursor that starts this table at offset must
        // hold at least offset + 48 columns.
        entity.setTipInfoContent(cursor.getShort(offset + 47) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(FunctionInfos entity, long rowId) {
        // Called by AbstractDao after an insert with the SQLite row id; because D_ID is the rowid
        // and dId is always bound, that id equals the dId that was inserted, and it is stored back
        // on the entity and returned as the key.
        entity.setDId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FunctionInfos entity) {
        // A null entity yields a null key rather than a NullPointerException; otherwise the
        // primitive dId is boxed into a Long.
        if(entity != null) {
            return entity.getDId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run update statements for this entity type.
        return true;
    }
    
}
