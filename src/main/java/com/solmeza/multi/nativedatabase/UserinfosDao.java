/*
 * Maps Userinfos entities to the USERINFOS table through greenDAO's AbstractDao. The static
 * createTable and dropTable manage the schema, bindValues writes an entity's ten fields into a
 * prepared insert or update statement, and the two readEntity overloads build or refill an entity
 * from a cursor row. Column positions are shared by the Properties ordinals, the CREATE TABLE
 * column order, the bind indexes and the cursor offsets, so all four must change together. The
 * table has no primary key, so every key hook returns null.
 */
package com.solmeza.multi.nativedatabase;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

/** 
 * DAO for table "USERINFOS".
*/
public class UserinfosDao extends AbstractDao<Userinfos, Void> {

    /**
     * The same name is also written literally inside the createTable and dropTable SQL, so
     * renaming the table means changing all three places.
     */
    public static final String TABLENAME = "USERINFOS";

    /**
     * Properties of entity Userinfos.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 here matches column 0 in createTable, bind index 1 in bindValues and cursor
         * offset + 0 in readEntity. The fourth argument false marks no property as the primary
         * key.
         */
        public final static Property UserId = new Property(0, int.class, "userId", false, "USER_ID");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property Height = new Property(2, int.class, "height", false, "HEIGHT");
        public final static Property Weight = new Property(3, int.class, "weight", false, "WEIGHT");
        public final static Property Gender = new Property(4, int.class, "gender", false, "GENDER");
        public final static Property Year = new Property(5, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(6, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(7, int.class, "day", false, "DAY");
        public final static Property SportData = new Property(8, int.class, "sportData", false, "SPORT_DATA");
        public final static Property SleepData = new Property(9, int.class, "sleepData", false, "SLEEP_DATA");
    };


    public UserinfosDao(de.greenrobot.dao.internal.DaoConfig config) {
        super(config);
    }
    
    public UserinfosDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS "USERINFOS" (...), so an
        // existing table is left alone instead of execSQL failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"USERINFOS\" (" +
                "\"USER_ID\" INTEGER NOT NULL ," + // 0: userId
                "\"USER_NAME\" TEXT NOT NULL ," + // 1: userName
                "\"HEIGHT\" INTEGER NOT NULL ," + // 2: height
                "\"WEIGHT\" INTEGER NOT NULL ," + // 3: weight
                "\"GENDER\" INTEGER NOT NULL ," + // 4: gender
                "\"YEAR\" INTEGER NOT NULL ," + // 5: year
                "\"MONTH\" INTEGER NOT NULL ," + // 6: month
                "\"DAY\" INTEGER NOT NULL ," + // 7: day
                "\"SPORT_DATA\" INTEGER NOT NULL ," + // 8: sportData
                "\"SLEEP_DATA\" INTEGER NOT NULL );"); // 9: sleepData
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USERINFOS\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Userinfos entity) {
        // The statement is reused across entities, so earlier bindings are cleared first. SQLite
        // bind indexes start at 1, one above each Property ordinal.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUserId());
        // userName must be non-null, because Android's bindString rejects null and the column is
        // NOT NULL.
        stmt.bindString(2, entity.getUserName());
        stmt.bindLong(3, entity.getHeight());
        stmt.bindLong(4, entity.getWeight());
        stmt.bindLong(5, entity.getGender());
        stmt.bindLong(6, entity.getYear());
        stmt.bindLong(7, entity.getMonth());
        stmt.bindLong(8, entity.getDay());
        stmt.bindLong(9, entity.getSportData());
        stmt.bindLong(10, entity.getSleepData());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so nothing is read and the key is null.
        return null;
    }    

    @Override
    public Userinfos readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row. With offset 3, userId comes from
        // column 3 and sleepData from column 12.
        Userinfos entity = new Userinfos(
            cursor.getInt(offset + 0), // userId
            cursor.getString(offset + 1), // userName
            cursor.getInt(offset + 2), // height
            cursor.getInt(offset + 3), // weight
            cursor.getInt(offset + 4), // gender
            cursor.getInt(offset + 5), // year
            cursor.getInt(offset + 6), // month
            cursor.getInt(offset + 7), // day
            cursor.getInt(offset + 8), // sportData
            cursor.getInt(offset + 9) // sleepData
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Userinfos entity, int offset) {
        // Refills an existing instance in place, using the same column order as the constructor
        // call above.
        entity.setUserId(cursor.getInt(offset + 0));
        entity.setUserName(cursor.getString(offset + 1));
        entity.setHeight(cursor.getInt(offset + 2));
        entity.setWeight(cursor.getInt(offset + 3));
        entity.setGender(cursor.getInt(offset + 4));
        entity.setYear(cursor.getInt(offset + 5));
        entity.setMonth(cursor.getInt(offset + 6));
        entity.setDay(cursor.getInt(offset + 7));
        entity.setSportData(cursor.getInt(offset + 8));
        entity.setSleepData(cursor.getInt(offset + 9));
     }
    
    @Override
    protected Void updateKeyAfterInsert(Userinfos entity, long rowId) {
        // The SQLite rowId from the insert is not copied onto the entity, since it has no key
        // field to hold it.
        return null;
    }
    
    @Override
    public Void getKey(Userinfos entity) {
        // Returns null for every entity, matching the absent key column.
        return null;
    }

    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
