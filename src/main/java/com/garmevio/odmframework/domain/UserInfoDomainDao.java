/*
 * Maps UserInfoDomain to the keyless t_user table through greenDAO's AbstractDao with a Void key
 * type. The Properties ordinals, the CREATE TABLE column order, the bind slots (ordinal plus one)
 * and the cursor offsets all use the same eighteen positions. Adding or moving a column means
 * changing every one of them together. Writes go through bindValues and reads through the
 * readEntity methods. Since no key exists, every key method answers null or false, and rows are
 * found through queries on the Properties columns.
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
 * DAO for table "t_user". One row per user id.
 */
public class UserInfoDomainDao extends AbstractDao<UserInfoDomain, Void> {

    public static final String TABLENAME = "t_user";

    /**
     * Properties of entity UserInfoDomain.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The fourth argument false marks that no property is the primary key; user_id is an
         * ordinary TEXT column.
         */
        public final static Property UserId = new Property(0, String.class, "userId", false, "user_id");
        public final static Property UserToken = new Property(1, String.class, "userToken", false, "user_token");
        public final static Property ShowName = new Property(2, String.class, "showName", false, "show_name");
        public final static Property Email = new Property(3, String.class, "email", false, "email");
        public final static Property Mobile = new Property(4, String.class, "mobile", false, "mobile");
        public final static Property Image = new Property(5, String.class, "image", false, "image");
        /**
         * The int and float properties map to NOT NULL columns in createTable, since a primitive
         * field always has a value to write.
         */
        public final static Property Gender = new Property(6, int.class, "gender", false, "gender");
        public final static Property Height = new Property(7, float.class, "height", false, "height");
        public final static Property Weight = new Property(8, float.class, "weight", false, "weight");
        public final static Property Year = new Property(9, int.class, "year", false, "year");
        public final static Property Month = new Property(10, int.class, "month", false, "month");
        public final static Property Day = new Property(11, int.class, "day", false, "day");
        /**
         * The property name keeps the entity's spelling createdDateime while the column is
         * created_datetime. Queries built from this constant use the correct column name.
         */
        public final static Property CreatedDateime = new Property(12, String.class, "createdDateime", false, "created_datetime");
        public final static Property Facebook = new Property(13, String.class, "facebook", false, "facebook");
        public final static Property Qq = new Property(14, String.class, "qq", false, "qq");
        public final static Property Weixin = new Property(15, String.class, "weixin", false, "weixin");
        public final static Property Twitter = new Property(16, String.class, "twitter", false, "twitter");
        public final static Property Google = new Property(17, String.class, "google", false, "google");
    }


    public UserInfoDomainDao(DaoConfig config) {
        super(config);
    }

    public UserInfoDomainDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true adds IF NOT EXISTS, so a repeated call on an existing table does
        // nothing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // No PRIMARY KEY or UNIQUE clause appears, so SQLite gives each row only its hidden rowid
        // and accepts several rows with the same user_id. Keeping one row per user is left to the
        // code that inserts.
        db.execSQL("CREATE TABLE " + constraint + "\"t_user\" (" + //
                "\"user_id\" TEXT," + // 0: userId
                "\"user_token\" TEXT," + // 1: userToken
                "\"show_name\" TEXT," + // 2: showName
                "\"email\" TEXT," + // 3: email
                "\"mobile\" TEXT," + // 4: mobile
                "\"image\" TEXT," + // 5: image
                "\"gender\" INTEGER NOT NULL ," + // 6: gender
                "\"height\" REAL NOT NULL ," + // 7: height
                "\"weight\" REAL NOT NULL ," + // 8: weight
                "\"year\" INTEGER NOT NULL ," + // 9: year
                "\"month\" INTEGER NOT NULL ," + // 10: month
                "\"day\" INTEGER NOT NULL ," + // 11: day
                "\"created_datetime\" TEXT," + // 12: createdDateime
                "\"facebook\" TEXT," + // 13: facebook
                "\"qq\" TEXT," + // 14: qq
                "\"weixin\" TEXT," + // 15: weixin
                "\"twitter\" TEXT," + // 16: twitter
                "\"google\" TEXT);"); // 17: google
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true turns dropping a missing table into a no-op instead of an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_user\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfoDomain entity) {
        // Null strings are skipped, so the cleared slot stays NULL.
        stmt.clearBindings();

        // Statement slots are 1-based: userId at ordinal 0 binds to slot 1, and each later column
        // to its ordinal plus one.
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }

        String userToken = entity.getUserToken();
        if (userToken != null) {
            stmt.bindString(2, userToken);
        }

        String showName = entity.getShowName();
        if (showName != null) {
            stmt.bindString(3, showName);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(4, email);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(5, mobile);
        }

        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(6, image);
        }
        // The six primitives are bound unconditionally. Float height and weight widen to double
        // for bindDouble, so 1.75f is stored as exactly 1.75, but 1.7f becomes about
        // 1.7000000476837158.
        stmt.bindLong(7, entity.getGender());
        stmt.bindDouble(8, entity.getHeight());
        stmt.bindDouble(9, entity.getWeight());
        // Stored as they come with no date check, so month 13 or day 0 is written unchanged.
        stmt.bindLong(10, entity.getYear());
        stmt.bindLong(11, entity.getMonth());
        stmt.bindLong(12, entity.getDay());

        String createdDateime = entity.getCreatedDateime();
        if (createdDateime != null) {
            stmt.bindString(13, createdDateime);
        }

        String facebook = entity.getFacebook();
        if (facebook != null) {
            stmt.bindString(14, facebook);
        }

        String qq = entity.getQq();
        if (qq != null) {
            stmt.bindString(15, qq);
        }

        String weixin = entity.getWeixin();
        if (weixin != null) {
            stmt.bindString(16, weixin);
        }

        String twitter = entity.getTwitter();
        if (twitter != null) {
            stmt.bindString(17, twitter);
        }

        // google is the last column, at slot 18. A new column would take slot 19 here and in the
        // SQLiteStatement overload alike.
        String google = entity.getGoogle();
        if (google != null) {
            stmt.bindString(18, google);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload but for the platform SQLiteStatement. Both
     * must change together, or rows written through one statement type will differ from those
     * written through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfoDomain entity) {
        // Without this call, a statement reused for the next entity would keep the previous
        // entity's string in any slot skipped for null.
        stmt.clearBindings();

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }

        String userToken = entity.getUserToken();
        if (userToken != null) {
            stmt.bindString(2, userToken);
        }

        String showName = entity.getShowName();
        if (showName != null) {
            stmt.bindString(3, showName);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(4, email);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(5, mobile);
        }

        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(6, image);
        }
        stmt.bindLong(7, entity.getGender());
        stmt.bindDouble(8, entity.getHeight());
        stmt.bindDouble(9, entity.getWeight());
        stmt.bindLong(10, entity.getYear());
        stmt.bindLong(11, entity.getMonth());
        stmt.bindLong(12, entity.getDay());

        String createdDateime = entity.getCreatedDateime();
        if (createdDateime != null) {
            stmt.bindString(13, createdDateime);
        }

        String facebook = entity.getFacebook();
        if (facebook != null) {
            stmt.bindString(14, facebook);
        }

        String qq = entity.getQq();
        if (qq != null) {
            stmt.bindString(15, qq);
        }

        String weixin = entity.getWeixin();
        if (weixin != null) {
            stmt.bindString(16, weixin);
        }

        String twitter = entity.getTwitter();
        if (twitter != null) {
            stmt.bindString(17, twitter);
        }

        String google = entity.getGoogle();
        if (google != null) {
            stmt.bindString(18, google);
        }
    }

    /**
     * Always null: a Void key has no value, and the table has no key column.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    /**
     * Primitive columns skip the isNull check. The NOT NULL columns in createTable mean rows
     * created by this DAO always hold a value there.
     */
    @Override
    public UserInfoDomain readEntity(Cursor cursor, int offset) {
        // Arguments follow the column ordinals, like the constructor parameters.
        UserInfoDomain entity = new UserInfoDomain( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userToken
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // showName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // email
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // mobile
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // image
                cursor.getInt(offset + 6), // gender
                cursor.getFloat(offset + 7), // height
                cursor.getFloat(offset + 8), // weight
                cursor.getInt(offset + 9), // year
                cursor.getInt(offset + 10), // month
                cursor.getInt(offset + 11), // day
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // createdDateime
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // facebook
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // qq
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // weixin
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // twitter
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // google
        );
        return entity;
    }

    /**
     * Refreshes an existing instance in place, using the same offsets as the constructor path, so
     * both readEntity overloads must change together.
     */
    @Override
    public void readEntity(Cursor cursor, UserInfoDomain entity, int offset) {
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserToken(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setShowName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEmail(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMobile(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setImage(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // offset is added to every index so the entity can be read from a cursor whose columns
        // start later. With offset 3, for example, gender comes from column 9.
        entity.setGender(cursor.getInt(offset + 6));
        entity.setHeight(cursor.getFloat(offset + 7));
        entity.setWeight(cursor.getFloat(offset + 8));
        entity.setYear(cursor.getInt(offset + 9));
        entity.setMonth(cursor.getInt(offset + 10));
        entity.setDay(cursor.getInt(offset + 11));
        entity.setCreatedDateime(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setFacebook(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setQq(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setWeixin(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setTwitter(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setGoogle(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
    }

    /**
     * The row id SQLite returns is discarded, because the entity has no field to hold it.
     */
    @Override
    protected final Void updateKeyAfterInsert(UserInfoDomain entity, long rowId) {
        // The table has no key column.
        return null;
    }

    /**
     * Returns null for any entity, a null one included; the entity is never dereferenced, so no
     * null check is needed.
     */
    @Override
    public Void getKey(UserInfoDomain entity) {
        return null;
    }

    /**
     * Always false, matching getKey returning null for every entity.
     */
    @Override
    public boolean hasKey(UserInfoDomain entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
