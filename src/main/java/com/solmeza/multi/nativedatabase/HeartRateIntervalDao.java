/*
 * Maps HeartRateInterval entities to rows of a five-column SQLite table of integer thresholds
 * through greenDAO's AbstractDao. createTable and dropTable manage the schema. bindValues writes
 * an entity into a prepared statement for insert or update, and readKey and the two readEntity
 * methods turn a cursor row back into objects. Every method relies on one column order, with the
 * key first, which is shared by the Properties ordinals, the CREATE TABLE text, the bind indexes
 * and the cursor offsets, so a column change must touch all four.
 */
package com.solmeza.multi.nativedatabase;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

/** 
 * DAO for table "HEART_RATE_INTERVAL".
*/
public class HeartRateIntervalDao extends AbstractDao<HeartRateInterval, Long> {

    public static final String TABLENAME = "HEART_RATE_INTERVAL";

    /**
     * Properties of entity HeartRateInterval.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * The true argument marks dId as the primary key; ordinal 0 must equal its column position
         * in createTable and in the cursor reads.
         */
        public final static Property DId = new Property(0, long.class, "dId", true, "D_ID");
        public final static Property BurnFatThreshold = new Property(1, int.class, "burnFatThreshold", false, "BURN_FAT_THRESHOLD");
        public final static Property AerobicThreshold = new Property(2, int.class, "aerobicThreshold", false, "AEROBIC_THRESHOLD");
        public final static Property LimintThreshold = new Property(3, int.class, "limintThreshold", false, "LIMINT_THRESHOLD");
        public final static Property MaxValue = new Property(4, int.class, "maxValue", false, "MAX_VALUE");
    };


    public HeartRateIntervalDao(de.greenrobot.dao.internal.DaoConfig config) {
        super(config);
    }
    
    public HeartRateIntervalDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists; with
        // false, a second creation makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"HEART_RATE_INTERVAL\" (" +
                "\"D_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: dId
                "\"BURN_FAT_THRESHOLD\" INTEGER NOT NULL ," + // 1: burnFatThreshold
                "\"AEROBIC_THRESHOLD\" INTEGER NOT NULL ," + // 2: aerobicThreshold
                "\"LIMINT_THRESHOLD\" INTEGER NOT NULL ," + // 3: limintThreshold
                "\"MAX_VALUE\" INTEGER NOT NULL );"); // 4: maxValue
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEART_RATE_INTERVAL\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, HeartRateInterval entity) {
        // Clearing first means no value from a previous entity survives on a reused statement.
        // Bind indexes are 1-based, one above the cursor column: index 4 is limintThreshold, which
        // is column 3.
        stmt.clearBindings();
        // dId is always bound, so SQLite stores that value instead of choosing a row id, and a
        // plain insert with a dId already in the table fails on the primary key.
        stmt.bindLong(1, entity.getDId());
        stmt.bindLong(2, entity.getBurnFatThreshold());
        stmt.bindLong(3, entity.getAerobicThreshold());
        stmt.bindLong(4, entity.getLimintThreshold());
        stmt.bindLong(5, entity.getMaxValue());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public HeartRateInterval readEntity(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor, so rows joined with other
        // tables can be read too; with offset 5, maxValue is read from column 9.
        HeartRateInterval entity = new HeartRateInterval(
            cursor.getLong(offset + 0), // dId
            cursor.getInt(offset + 1), // burnFatThreshold
            cursor.getInt(offset + 2), // aerobicThreshold
            cursor.getInt(offset + 3), // limintThreshold
            cursor.getInt(offset + 4) // maxValue
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HeartRateInterval entity, int offset) {
        // Overwrites every field of an existing instance in place, in the same column order as the
        // constructor path above.
        entity.setDId(cursor.getLong(offset + 0));
        entity.setBurnFatThreshold(cursor.getInt(offset + 1));
        entity.setAerobicThreshold(cursor.getInt(offset + 2));
        entity.setLimintThreshold(cursor.getInt(offset + 3));
        entity.setMaxValue(cursor.getInt(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(HeartRateInterval entity, long rowId) {
        // Copies the SQLite row id back into the entity; because D_ID is an INTEGER PRIMARY KEY,
        // that row id equals the stored dId.
        entity.setDId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(HeartRateInterval entity) {
        // A null entity yields null instead of failing on the getter.
        if(entity != null) {
            return entity.getDId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class update these entities, not only insert and delete
        // them.
        return true;
    }
    
}
