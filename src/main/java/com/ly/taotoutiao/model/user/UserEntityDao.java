/*
 * Maps UserEntity objects to rows of the USER_ENTITY SQLite table through greenDAO's AbstractDao,
 * keyed by the string user_id rather than by a generated row id. The static createTable and
 * dropTable manage the schema. bindValues writes an entity's twenty fields into statement
 * parameters 1 to 20, and readKey and the two readEntity overloads turn cursor columns back into
 * objects. Properties, the CREATE TABLE column list, the bind indexes and the cursor offsets all
 * share one ordinal order, so adding or moving a column means changing all of them together.
 */
package com.ly.taotoutiao.model.user;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ly.taotoutiao.model.news.db.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

/**
 * The String type argument makes user_id the key greenDAO uses for lookups by key, so each stored
 * user needs a non-null, unique user_id.
 */
public class UserEntityDao extends AbstractDao<UserEntity, String> {

    /**
     * Must equal the table name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "USER_ENTITY";

    /**
     * Properties of entity UserEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal: the column's position in createTable and its cursor
         * offset in readEntity, and one less than its parameter index in bindValues. The fourth
         * argument is true for User_id only, making it the single primary key property.
         */
        public final static Property User_id = new Property(0, String.class, "user_id", true, "USER_ID");
        /**
         * The last argument is the stored column name, written exactly as quoted in createTable;
         * it is lowercase for this and several other columns and uppercase for the rest.
         */
        public final static Property Icon = new Property(1, String.class, "icon", false, "icon");
        public final static Property Nick_name = new Property(2, String.class, "nick_name", false, "nick_name");
        public final static Property Sex = new Property(3, String.class, "sex", false, "SEX");
        public final static Property Mobile = new Property(4, String.class, "mobile", false, "mobile");
        /**
         * Balance is a Java float kept in a REAL column; bindValues widens it to double and
         * readEntity narrows it back with getFloat.
         */
        public final static Property Balance = new Property(5, float.class, "balance", false, "balance");
        public final static Property Coin = new Property(6, int.class, "coin", false, "coin");
        public final static Property Name = new Property(7, String.class, "name", false, "name");
        /**
         * Last_login_time and Atime are primitive longs in INTEGER NOT NULL columns, so they can
         * never be null and are bound without a null check.
         */
        public final static Property Last_login_time = new Property(8, long.class, "last_login_time", false, "LAST_LOGIN_TIME");
        public final static Property F_user_id = new Property(9, int.class, "f_user_id", false, "F_USER_ID");
        public final static Property P_user_id = new Property(10, int.class, "p_user_id", false, "P_USER_ID");
        public final static Property Device_os = new Property(11, String.class, "device_os", false, "DEVICE_OS");
        public final static Property Device_id = new Property(12, String.class, "device_id", false, "DEVICE_ID");
        public final static Property New_reward_flag = new Property(13, String.class, "new_reward_flag", false, "NEW_REWARD_FLAG");
        public final static Property Lifelong_flag = new Property(14, String.class, "lifelong_flag", false, "LIFELONG_FLAG");
        public final static Property Status = new Property(15, String.class, "status", false, "STATUS");
        public final static Property Atime = new Property(16, long.class, "atime", false, "ATIME");
        public final static Property Create_ip = new Property(17, String.class, "create_ip", false, "CREATE_IP");
        public final static Property Token = new Property(18, String.class, "token", false, "token");
        public final static Property Is_mobile_audio_check = new Property(19, int.class, "is_mobile_audio_check", false, "is_mobile_audio_check");
    }


    public UserEntityDao(DaoConfig config) {
        super(config);
    }

    public UserEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "USER_ENTITY"
        // (...), so calling it when the table already exists does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns appear in Property ordinal order; every primitive-typed field is NOT NULL, while
        // every String column except USER_ID accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_ENTITY\" (" +
                "\"USER_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: user_id
                "\"icon\" TEXT," + // 1: icon
                "\"nick_name\" TEXT," + // 2: nick_name
                "\"SEX\" TEXT," + // 3: sex
                "\"mobile\" TEXT," + // 4: mobile
                "\"balance\" REAL NOT NULL ," + // 5: balance
                "\"coin\" INTEGER NOT NULL ," + // 6: coin
                "\"name\" TEXT," + // 7: name
                "\"LAST_LOGIN_TIME\" INTEGER NOT NULL ," + // 8: last_login_time
                "\"F_USER_ID\" INTEGER NOT NULL ," + // 9: f_user_id
                "\"P_USER_ID\" INTEGER NOT NULL ," + // 10: p_user_id
                "\"DEVICE_OS\" TEXT," + // 11: device_os
                "\"DEVICE_ID\" TEXT," + // 12: device_id
                "\"NEW_REWARD_FLAG\" TEXT," + // 13: new_reward_flag
                "\"LIFELONG_FLAG\" TEXT," + // 14: lifelong_flag
                "\"STATUS\" TEXT," + // 15: status
                "\"ATIME\" INTEGER NOT NULL ," + // 16: atime
                "\"CREATE_IP\" TEXT," + // 17: create_ip
                "\"token\" TEXT," + // 18: token
                "\"is_mobile_audio_check\" INTEGER NOT NULL );"); // 19: is_mobile_audio_check
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw; with true
        // it is a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserEntity entity) {
        // The statement is reused across entities, so clearing comes first: a parameter left from
        // the previous entity would otherwise be written where this entity has null. After
        // clearing, a null String field stays unbound and is stored as SQL NULL.
        stmt.clearBindings();

        String user_id = entity.getUser_id();
        if (user_id != null) {
            // A null user_id stays unbound, which is NULL, and the NOT NULL primary key rejects it
            // when the statement runs.
            stmt.bindString(1, user_id);
        }

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(2, icon);
        }

        String nick_name = entity.getNick_name();
        if (nick_name != null) {
            stmt.bindString(3, nick_name);
        }

        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(4, sex);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(5, mobile);
        }
        // The parameter index is the ordinal plus one: balance has ordinal 5 and binds at index 6.
        stmt.bindDouble(6, entity.getBalance());
        stmt.bindLong(7, entity.getCoin());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(8, name);
        }
        stmt.bindLong(9, entity.getLast_login_time());
        stmt.bindLong(10, entity.getF_user_id());
        stmt.bindLong(11, entity.getP_user_id());

        String device_os = entity.getDevice_os();
        if (device_os != null) {
            stmt.bindString(12, device_os);
        }

        String device_id = entity.getDevice_id();
        if (device_id != null) {
            stmt.bindString(13, device_id);
        }

        String new_reward_flag = entity.getNew_reward_flag();
        if (new_reward_flag != null) {
            stmt.bindString(14, new_reward_flag);
        }

        String lifelong_flag = entity.getLifelong_flag();
        if (lifelong_flag != null) {
            stmt.bindString(15, lifelong_flag);
        }

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(16, status);
        }
        stmt.bindLong(17, entity.getAtime());

        String create_ip = entity.getCreate_ip();
        if (create_ip != null) {
            stmt.bindString(18, create_ip);
        }

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(19, token);
        }
        // Index 20 is the last parameter and matches ordinal 19, the final column in createTable.
        stmt.bindLong(20, entity.getIs_mobile_audio_check());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserEntity entity) {
        // Same binding as the DatabaseStatement overload, but for Android's SQLiteStatement. Both
        // overloads must bind the same indexes in the same way, or rows written through one path
        // would differ from rows written through the other.
        stmt.clearBindings();

        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(1, user_id);
        }

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(2, icon);
        }

        String nick_name = entity.getNick_name();
        if (nick_name != null) {
            stmt.bindString(3, nick_name);
        }

        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(4, sex);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(5, mobile);
        }
        stmt.bindDouble(6, entity.getBalance());
        stmt.bindLong(7, entity.getCoin());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(8, name);
        }
        stmt.bindLong(9, entity.getLast_login_time());
        stmt.bindLong(10, entity.getF_user_id());
        stmt.bindLong(11, entity.getP_user_id());

        String device_os = entity.getDevice_os();
        if (device_os != null) {
            stmt.bindString(12, device_os);
        }

        String device_id = entity.getDevice_id();
        if (device_id != null) {
            stmt.bindString(13, device_id);
        }

        String new_reward_flag = entity.getNew_reward_flag();
        if (new_reward_flag != null) {
            stmt.bindString(14, new_reward_flag);
        }

        String lifelong_flag = entity.getLifelong_flag();
        if (lifelong_flag != null) {
            stmt.bindString(15, lifelong_flag);
        }

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(16, status);
        }
        stmt.bindLong(17, entity.getAtime());

        String create_ip = entity.getCreate_ip();
        if (create_ip != null) {
            stmt.bindString(18, create_ip);
        }

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(19, token);
        }
        stmt.bindLong(20, entity.getIs_mobile_audio_check());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, so it is read at offset + 0, and a
        // NULL there comes back as a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public UserEntity readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset so the entity can sit anywhere in a wider row. With
        // offset 3, user_id comes from column 3 and is_mobile_audio_check from column 22. String
        // columns go through isNull to keep null; primitive columns are read directly.
        UserEntity entity = new UserEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // user_id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // icon
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nick_name
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sex
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // mobile
                cursor.getFloat(offset + 5), // balance
                cursor.getInt(offset + 6), // coin
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // name
                cursor.getLong(offset + 8), // last_login_time
                cursor.getInt(offset + 9), // f_user_id
                cursor.getInt(offset + 10), // p_user_id
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // device_os
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // device_id
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // new_reward_flag
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // lifelong_flag
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // status
                cursor.getLong(offset + 16), // atime
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // create_ip
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // token
                cursor.getInt(offset + 19) // is_mobile_audio_check
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserEntity entity, int offset) {
        // Refreshes an existing instance in place using the same column layout as the
        // constructor-based readEntity, so any change to one must be mirrored in the other.
        entity.setUser_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setIcon(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNick_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSex(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMobile(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // getFloat narrows the REAL value back to the entity's float field.
        entity.setBalance(cursor.getFloat(offset + 5));
        entity.setCoin(cursor.getInt(offset + 6));
        entity.setName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLast_login_time(cursor.getLong(offset + 8));
        entity.setF_user_id(cursor.getInt(offset + 9));
        entity.setP_user_id(cursor.getInt(offset + 10));
        entity.setDevice_os(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDevice_id(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setNew_reward_flag(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setLifelong_flag(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setStatus(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setAtime(cursor.getLong(offset + 16));
        entity.setCreate_ip(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setToken(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setIs_mobile_audio_check(cursor.getInt(offset + 19));
    }

    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(UserEntity entity, long rowId) {
        // The key is the entity's own user_id, so the SQLite rowId from the insert is ignored and
        // nothing is written back to the entity.
        return entity.getUser_id();
    }

    /** @inheritdoc */
    @Override
    public String getKey(UserEntity entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getUser_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserEntity entity) {
        // Unlike getKey, this dereferences entity directly, so it needs a non-null argument; it is
        // true only when user_id is set.
        return entity.getUser_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks the entity type as updatable, allowing greenDAO's update and
        // refresh operations on it.
        return true;
    }
}
