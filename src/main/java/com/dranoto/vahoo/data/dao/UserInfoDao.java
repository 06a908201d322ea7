/*
 * greenDAO data access object that maps UserInfo objects to rows of the USER_INFO SQLite table.
 * The Properties list, the CREATE TABLE statement, bindValues and both readEntity methods use the
 * same column order, id first and isScand last, so a change to one must be made in all of them.
 * Writes go through bindValues and reads through readEntity, and after an insert
 * updateKeyAfterInsert copies the new row id into the entity. Null fields are left unbound and so
 * stored as NULL, and NULL columns read back as null.
 */
package com.dranoto.vahoo.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps UserInfo to USER_INFO, keyed by the Long id in the "_id" column.
 */
public class UserInfoDao extends AbstractDao<UserInfo, Long> {
    /**
     * This name must equal the table name written in createTable and dropTable.
     */
    public static final String TABLENAME = "USER_INFO";

    /**
     * Each entry gives the ordinal, Java type, property name, primary-key flag and column name.
     * The ordinal is the column's position in the cursor, and the ordinal plus one is its bind
     * index in bindValues; for example, Email is ordinal 1, read from offset + 1 and bound at
     * index 2.
     */
    public static class Properties {
        /**
         * Only Id is the primary key, mapped to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Email = new Property(1, String.class, "email", false, "EMAIL");
        public final static Property SessionId = new Property(2, String.class, "sessionId", false, "SESSION_ID");
        public final static Property Token_type = new Property(3, String.class, "token_type", false, "TOKEN_TYPE");
        public final static Property Access_token = new Property(4, String.class, "access_token", false, "ACCESS_TOKEN");
        public final static Property AgeCategory = new Property(5, Integer.class, "ageCategory", false, "AGE_CATEGORY");
        public final static Property HasRegistered = new Property(6, Boolean.class, "hasRegistered", false, "HAS_REGISTERED");
        public final static Property PhoneNumber = new Property(7, String.class, "phoneNumber", false, "PHONE_NUMBER");
        public final static Property Sex = new Property(8, String.class, "sex", false, "SEX");
        public final static Property UserId = new Property(9, String.class, "userId", false, "USER_ID");
        public final static Property UserName = new Property(10, String.class, "userName", false, "USER_NAME");
        public final static Property SessionKey = new Property(11, String.class, "sessionKey", false, "SESSION_KEY");
        public final static Property FootId = new Property(12, String.class, "footId", false, "FOOT_ID");
        public final static Property LoginType = new Property(13, String.class, "loginType", false, "LOGIN_TYPE");
        public final static Property UserHeadUrl = new Property(14, String.class, "userHeadUrl", false, "USER_HEAD_URL");
        public final static Property NickName = new Property(15, String.class, "nickName", false, "NICK_NAME");
        public final static Property IsScand = new Property(16, Boolean.class, "isScand", false, "IS_SCAND");
    }

    /**
     * The DAO is built with the configuration and the DaoSession that own this table.
     */
    public UserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS 'USER_INFO'
        // (...), so running it on a database that already has the table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The Booleans and the Integer age category use INTEGER columns. '_id' INTEGER PRIMARY KEY
        // makes the key the SQLite rowid, so an insert without an id gets a new one.
        db.execSQL("CREATE TABLE " + constraint + "'USER_INFO' (" +
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'EMAIL' TEXT," + // 1: email
                "'SESSION_ID' TEXT," + // 2: sessionId
                "'TOKEN_TYPE' TEXT," + // 3: token_type
                "'ACCESS_TOKEN' TEXT," + // 4: access_token
                "'AGE_CATEGORY' INTEGER," + // 5: ageCategory
                "'HAS_REGISTERED' INTEGER," + // 6: hasRegistered
                "'PHONE_NUMBER' TEXT," + // 7: phoneNumber
                "'SEX' TEXT," + // 8: sex
                "'USER_ID' TEXT," + // 9: userId
                "'USER_NAME' TEXT," + // 10: userName
                "'SESSION_KEY' TEXT," + // 11: sessionKey
                "'FOOT_ID' TEXT," + // 12: footId
                "'LOGIN_TYPE' TEXT," + // 13: loginType
                "'USER_HEAD_URL' TEXT," + // 14: userHeadUrl
                "'NICK_NAME' TEXT," + // 15: nickName
                "'IS_SCAND' INTEGER);"); // 16: isScand
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true this yields DROP TABLE IF EXISTS 'USER_INFO', which does not fail
        // when the table is absent; the rows are lost in either case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'USER_INFO'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, UserInfo entity) {
        // Clearing first matters because the statement is reused. Without it, a field that is null
        // now would keep the value bound for the previous entity instead of becoming NULL.
        stmt.clearBindings();

        // Bind indexes are 1-based and one more than the Properties ordinal, running from id at 1
        // to isScand at 17.
        Long id = entity.getId();
        if (id != null) {
            // An unbound id stays NULL, which lets SQLite pick the rowid on insert.
            stmt.bindLong(1, id);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(2, email);
        }

        String sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindString(3, sessionId);
        }

        String token_type = entity.getToken_type();
        if (token_type != null) {
            stmt.bindString(4, token_type);
        }

        String access_token = entity.getAccess_token();
        if (access_token != null) {
            stmt.bindString(5, access_token);
        }

        Integer ageCategory = entity.getAgeCategory();
        if (ageCategory != null) {
            // The Integer widens to long, since SQLite binds all integers as long.
            stmt.bindLong(6, ageCategory);
        }

        Boolean hasRegistered = entity.getHasRegistered();
        if (hasRegistered != null) {
            // Booleans are stored as 1 for true and 0 for false, which matches the getShort(...)
            // != 0 test used when reading.
            stmt.bindLong(7, hasRegistered ? 1L: 0L);
        }

        String phoneNumber = entity.getPhoneNumber();
        if (phoneNumber != null) {
            stmt.bindString(8, phoneNumber);
        }

        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(9, sex);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(10, userId);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(11, userName);
        }

        String sessionKey = entity.getSessionKey();
        if (sessionKey != null) {
            stmt.bindString(12, sessionKey);
        }

        String footId = entity.getFootId();
        if (footId != null) {
            stmt.bindString(13, footId);
        }

        String loginType = entity.getLoginType();
        if (loginType != null) {
            stmt.bindString(14, loginType);
        }

        String userHeadUrl = entity.getUserHeadUrl();
        if (userHeadUrl != null) {
            stmt.bindString(15, userHeadUrl);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(16, nickName);
        }

        Boolean isScand = entity.getIsScand();
        if (isScand != null) {
            stmt.bindLong(17, isScand ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Long getKey(UserInfo entity) {
        // A null entity gives a null key instead of throwing, and an unsaved entity also gives
        // null because its id is not yet set.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // This returns true because UserInfo has a setter for every field, which the
        // three-argument readEntity below relies on.
        return true;
    }

    /** @inheritdoc */
    @Override
    public UserInfo readEntity(Cursor cursor, int offset) {
        // Columns are read from offset onward, with offset + 0 being _id, so they need not start
        // at cursor position 0. A NULL column gives null, and a stored 0 or 1 gives false or true.
        UserInfo entity = new UserInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // email
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sessionId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // token_type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // access_token
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // ageCategory
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // hasRegistered
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // phoneNumber
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // sex
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // userId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // userName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // sessionKey
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // footId
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // loginType
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // userHeadUrl
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // nickName
            cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0 // isScand
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserInfo entity, int offset) {
        // This fills an existing instance with the same column mapping as the method above. Every
        // field is overwritten, set to null where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEmail(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSessionId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setToken_type(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAccess_token(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAgeCategory(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setHasRegistered(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setPhoneNumber(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSex(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUserId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUserName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSessionKey(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setFootId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setLoginType(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setUserHeadUrl(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setNickName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setIsScand(cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0);
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(UserInfo entity, long rowId) {
        // This copies SQLite's new row id into the entity so a later update or delete finds the
        // row, and returns the same value as the key.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key column at offset + 0 is read, and the result is null when that column is
        // NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

}
