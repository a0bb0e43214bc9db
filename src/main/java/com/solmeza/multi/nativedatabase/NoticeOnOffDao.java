/*
 * Stores a NoticeOnOff entity, a key followed by thirteen boolean switches, as one row of a
 * fourteen-column SQLite table through greenDAO's AbstractDao. bindValues writes each switch as
 * INTEGER 1 or 0, and both readEntity methods decode it with a nonzero test. The key is dId, which
 * is always bound explicitly and is written back from the row id after an insert. The Properties
 * ordinals, the CREATE TABLE order, the 1-based bind indexes and the 0-based cursor offsets all
 * share the same column positions, so adding or reordering a switch means editing all four in
 * step.
 */
package com.solmeza.multi.nativedatabase;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

/** 
 * DAO for table "NOTICE_ON_OFF".
*/
public class NoticeOnOffDao extends AbstractDao<NoticeOnOff, Long> {

    public static final String TABLENAME = "NOTICE_ON_OFF";

    /**
     * Properties of entity NoticeOnOff.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals run from 0 to 13 with no gaps and match the column positions; the property
         * names that follow begin with a capital letter and are used exactly as written.
         */
        public final static Property DId = new Property(0, long.class, "dId", true, "D_ID");
        public final static Property CallonOff = new Property(1, boolean.class, "CallonOff", false, "CALLON_OFF");
        public final static Property MsgonOff = new Property(2, boolean.class, "MsgonOff", false, "MSGON_OFF");
        public final static Property EmailonOff = new Property(3, boolean.class, "EmailonOff", false, "EMAILON_OFF");
        public final static Property WxonOff = new Property(4, boolean.class, "WxonOff", false, "WXON_OFF");
        public final static Property QQonOff = new Property(5, boolean.class, "QQonOff", false, "QQON_OFF");
        public final static Property WeiboonOff = new Property(6, boolean.class, "WeiboonOff", false, "WEIBOON_OFF");
        public final static Property FacebookonOff = new Property(7, boolean.class, "FacebookonOff", false, "FACEBOOKON_OFF");
        public final static Property TwitteronOff = new Property(8, boolean.class, "TwitteronOff", false, "TWITTERON_OFF");
        public final static Property WhatsapponOff = new Property(9, boolean.class, "WhatsapponOff", false, "WHATSAPPON_OFF");
        public final static Property MessengeronOff = new Property(10, boolean.class, "MessengeronOff", false, "MESSENGERON_OFF");
        public final static Property InstagramonOff = new Property(11, boolean.class, "InstagramonOff", false, "INSTAGRAMON_OFF");
        public final static Property LinkedinonOff = new Property(12, boolean.class, "LinkedinonOff", false, "LINKEDINON_OFF");
        public final static Property CalendaronOff = new Property(13, boolean.class, "CalendaronOff", false, "CALENDARON_OFF");
    };


    public NoticeOnOffDao(de.greenrobot.dao.internal.DaoConfig config) {
        super(config);
    }
    
    public NoticeOnOffDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS lets this run against a database that already has the table without
        // failing; passing false makes a repeated call throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every switch column is NOT NULL with no default, so an insert must bind all fourteen
        // values, which bindValues does.
        db.execSQL("CREATE TABLE " + constraint + "\"NOTICE_ON_OFF\" (" +
                "\"D_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: dId
                "\"CALLON_OFF\" INTEGER NOT NULL ," + // 1: CallonOff
                "\"MSGON_OFF\" INTEGER NOT NULL ," + // 2: MsgonOff
                "\"EMAILON_OFF\" INTEGER NOT NULL ," + // 3: EmailonOff
                "\"WXON_OFF\" INTEGER NOT NULL ," + // 4: WxonOff
                "\"QQON_OFF\" INTEGER NOT NULL ," + // 5: QQonOff
                "\"WEIBOON_OFF\" INTEGER NOT NULL ," + // 6: WeiboonOff
                "\"FACEBOOKON_OFF\" INTEGER NOT NULL ," + // 7: FacebookonOff
                "\"TWITTERON_OFF\" INTEGER NOT NULL ," + // 8: TwitteronOff
                "\"WHATSAPPON_OFF\" INTEGER NOT NULL ," + // 9: WhatsapponOff
                "\"MESSENGERON_OFF\" INTEGER NOT NULL ," + // 10: MessengeronOff
                "\"INSTAGRAMON_OFF\" INTEGER NOT NULL ," + // 11: InstagramonOff
                "\"LINKEDINON_OFF\" INTEGER NOT NULL ," + // 12: LinkedinonOff
                "\"CALENDARON_OFF\" INTEGER NOT NULL );"); // 13: CalendaronOff
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTICE_ON_OFF\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, NoticeOnOff entity) {
        // Clears values left from a previous entity on a reused statement before binding.
        stmt.clearBindings();
        // Each bind index is one above the column position: CALENDARON_OFF is column 13 and index
        // 14, so a shifted index would put every switch into its neighbour's column.
        stmt.bindLong(1, entity.getDId());
        // Each boolean maps to 1 for true and 0 for false; for example, calls on and messages off
        // binds 1 at index 2 and 0 at index 3.
        stmt.bindLong(2, entity.getCallonOff() ? 1L: 0L);
        stmt.bindLong(3, entity.getMsgonOff() ? 1L: 0L);
        stmt.bindLong(4, entity.getEmailonOff() ? 1L: 0L);
        stmt.bindLong(5, entity.getWxonOff() ? 1L: 0L);
        stmt.bindLong(6, entity.getQQonOff() ? 1L: 0L);
        stmt.bindLong(7, entity.getWeiboonOff() ? 1L: 0L);
        stmt.bindLong(8, entity.getFacebookonOff() ? 1L: 0L);
        stmt.bindLong(9, entity.getTwitteronOff() ? 1L: 0L);
        stmt.bindLong(10, entity.getWhatsapponOff() ? 1L: 0L);
        stmt.bindLong(11, entity.getMessengeronOff() ? 1L: 0L);
        stmt.bindLong(12, entity.getInstagramonOff() ? 1L: 0L);
        stmt.bindLong(13, entity.getLinkedinonOff() ? 1L: 0L);
        stmt.bindLong(14, entity.getCalendaronOff() ? 1L: 0L);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read from the first column of this entity's slice of the cursor, at offset
        // plus 0.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public NoticeOnOff readEntity(Cursor cursor, int offset) {
        // With offset 0 the thirteen switches sit in columns 1 to 13; with an offset of 3, as in a
        // joined query, they shift to columns 4 to 16. Any nonzero stored number, not just 1,
        // reads as true.
        NoticeOnOff entity = new NoticeOnOff(
            cursor.getLong(offset + 0), // dId
            cursor.getShort(offset + 1) != 0, // CallonOff
            cursor.getShort(offset + 2) != 0, // MsgonOff
            cursor.getShort(offset + 3) != 0, // EmailonOff
            cursor.getShort(offset + 4) != 0, // WxonOff
            cursor.getShort(offset + 5) != 0, // QQonOff
            cursor.getShort(offset + 6) != 0, // WeiboonOff
            cursor.getShort(offset + 7) != 0, // FacebookonOff
            cursor.getShort(offset + 8) != 0, // TwitteronOff
            cursor.getShort(offset + 9) != 0, // WhatsapponOff
            cursor.getShort(offset + 10) != 0, // MessengeronOff
            cursor.getShort(offset + 11) != 0, // InstagramonOff
            cursor.getShort(offset + 12) != 0, // LinkedinonOff
            cursor.getShort(offset + 13) != 0 // CalendaronOff
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, NoticeOnOff entity, int offset) {
        // Refreshes an existing instance in place, reading the columns in the same order as the
        // constructor path so both give the same result for the same row.
        entity.setDId(cursor.getLong(offset + 0));
        entity.setCallonOff(cursor.getShort(offset + 1) != 0);
        entity.setMsgonOff(cursor.getShort(offset + 2) != 0);
        entity.setEmailonOff(cursor.getShort(offset + 3) != 0);
        entity.setWxonOff(cursor.getShort(offset + 4) != 0);
        entity.setQQonOff(cursor.getShort(offset + 5) != 0);
        entity.setWeiboonOff(cursor.getShort(offset + 6) != 0);
        entity.setFacebookonOff(cursor.getShort(offset + 7) != 0);
        entity.setTwitteronOff(cursor.getShort(offset + 8) != 0);
        entity.setWhatsapponOff(cursor.getShort(offset + 9) != 0);
        entity.setMessengeronOff(cursor.getShort(offset + 10) != 0);
        entity.setInstagramonOff(cursor.getShort(offset + 11) != 0);
        entity.setLinkedinonOff(cursor.getShort(offset + 12) != 0);
        entity.setCalendaronOff(cursor.getShort(offset + 13) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(NoticeOnOff entity, long rowId) {
        // Since D_ID is an INTEGER PRIMARY KEY, SQLite's row id is the key, so it is copied
        // straight into dId.
        entity.setDId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(NoticeOnOff entity) {
        // Returns null for a null entity rather than calling its getter.
        if(entity != null) {
            return entity.getDId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true lets the base class update existing rows of this table as well as insert them.
        return true;
    }
    
}
