/*
 * Maps SourceAccessEntity to a 13-column table. Writes go through bindValues: property ordinal i
 * is bound as statement parameter i+1. Reads go through readEntity: ordinal i is read at cursor
 * offset+i. The Properties ordinals, the CREATE TABLE column order, both bindValues methods and
 * both readEntity methods must stay in the same order; moving one column in only one place puts
 * values in the wrong fields. After an insert, the new row id is written back into the entity as
 * its key.
 */
package com.ly.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ly.taotoutiao.model.initsetting.SourceAccessEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps SourceAccessEntity to SOURCE_ACCESS_ENTITY with a Long key in _id, the column that
 * SourceSettingEntity's SOURCE_ID points to. Every other column is nullable TEXT.
 */
public class SourceAccessEntityDao extends AbstractDao<SourceAccessEntity, Long> {

    /**
     * Must match the name used in createTable and dropTable.
     */
    public static final String TABLENAME = "SOURCE_ACCESS_ENTITY";

    /**
     * Properties of entity SourceAccessEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds ordinal, Java type, property name, primary-key flag and column name.
         * For example, Token is ordinal 3, read at cursor offset+3 and bound as parameter 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Secure_key = new Property(1, String.class, "secure_key", false, "SECURE_KEY");
        public final static Property Partner = new Property(2, String.class, "partner", false, "PARTNER");
        public final static Property Token = new Property(3, String.class, "token", false, "TOKEN");
        public final static Property Sign = new Property(4, String.class, "sign", false, "SIGN");
        public final static Property App_name = new Property(5, String.class, "app_name", false, "APP_NAME");
        public final static Property Url_extends = new Property(6, String.class, "url_extends", false, "URL_EXTENDS");
        public final static Property Qid = new Property(7, String.class, "qid", false, "QID");
        public final static Property Appid = new Property(8, String.class, "appid", false, "APPID");
        public final static Property Secret_key = new Property(9, String.class, "secret_key", false, "SECRET_KEY");
        public final static Property ApiKey = new Property(10, String.class, "apiKey", false, "API_KEY");
        public final static Property Appsid = new Property(11, String.class, "appsid", false, "APPSID");
        public final static Property Bd_token = new Property(12, String.class, "bd_token", false, "BD_TOKEN");
    }


    /**
     * A DAO built without a session; the two-argument form is the one DaoSession uses.
     */
    public SourceAccessEntityDao(DaoConfig config) {
        super(config);
    }

    public SourceAccessEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix is empty when ifNotExists is false, so creating an existing table fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With AUTOINCREMENT, an insert whose _id is NULL gets a new id from SQLite, and ids of
        // deleted rows are not handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"SOURCE_ACCESS_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SECURE_KEY\" TEXT," + // 1: secure_key
                "\"PARTNER\" TEXT," + // 2: partner
                "\"TOKEN\" TEXT," + // 3: token
                "\"SIGN\" TEXT," + // 4: sign
                "\"APP_NAME\" TEXT," + // 5: app_name
                "\"URL_EXTENDS\" TEXT," + // 6: url_extends
                "\"QID\" TEXT," + // 7: qid
                "\"APPID\" TEXT," + // 8: appid
                "\"SECRET_KEY\" TEXT," + // 9: secret_key
                "\"API_KEY\" TEXT," + // 10: apiKey
                "\"APPSID\" TEXT," + // 11: appsid
                "\"BD_TOKEN\" TEXT);"); // 12: bd_token
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SOURCE_ACCESS_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SourceAccessEntity entity) {
        // Statements are reused, so bindings are cleared first; a null field then stays unbound,
        // which SQLite reads as NULL, and does not keep the previous entity's value.
        stmt.clearBindings();

        // A null id stays unbound, so on insert SQLite assigns the key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String secure_key = entity.getSecure_key();
        if (secure_key != null) {
            stmt.bindString(2, secure_key);
        }

        String partner = entity.getPartner();
        if (partner != null) {
            stmt.bindString(3, partner);
        }

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(4, token);
        }

        String sign = entity.getSign();
        if (sign != null) {
            stmt.bindString(5, sign);
        }

        String app_name = entity.getApp_name();
        if (app_name != null) {
            stmt.bindString(6, app_name);
        }

        String url_extends = entity.getUrl_extends();
        if (url_extends != null) {
            stmt.bindString(7, url_extends);
        }

        String qid = entity.getQid();
        if (qid != null) {
            stmt.bindString(8, qid);
        }

        String appid = entity.getAppid();
        if (appid != null) {
            stmt.bindString(9, appid);
        }

        String secret_key = entity.getSecret_key();
        if (secret_key != null) {
            stmt.bindString(10, secret_key);
        }

        String apiKey = entity.getApiKey();
        if (apiKey != null) {
            stmt.bindString(11, apiKey);
        }

        String appsid = entity.getAppsid();
        if (appsid != null) {
            stmt.bindString(12, appsid);
        }

        String bd_token = entity.getBd_token();
        if (bd_token != null) {
            stmt.bindString(13, bd_token);
        }
    }

    /**
     * The same mapping for Android's SQLiteStatement; it must bind exactly the same parameters as
     * the DatabaseStatement version above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SourceAccessEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String secure_key = entity.getSecure_key();
        if (secure_key != null) {
            stmt.bindString(2, secure_key);
        }

        String partner = entity.getPartner();
        if (partner != null) {
            stmt.bindString(3, partner);
        }

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(4, token);
        }

        String sign = entity.getSign();
        if (sign != null) {
            stmt.bindString(5, sign);
        }

        String app_name = entity.getApp_name();
        if (app_name != null) {
            stmt.bindString(6, app_name);
        }

        String url_extends = entity.getUrl_extends();
        if (url_extends != null) {
            stmt.bindString(7, url_extends);
        }

        String qid = entity.getQid();
        if (qid != null) {
            stmt.bindString(8, qid);
        }

        String appid = entity.getAppid();
        if (appid != null) {
            stmt.bindString(9, appid);
        }

        String secret_key = entity.getSecret_key();
        if (secret_key != null) {
            stmt.bindString(10, secret_key);
        }

        String apiKey = entity.getApiKey();
        if (apiKey != null) {
            stmt.bindString(11, apiKey);
        }

        String appsid = entity.getAppsid();
        if (appsid != null) {
            stmt.bindString(12, appsid);
        }

        String bd_token = entity.getBd_token();
        if (bd_token != null) {
            stmt.bindString(13, bd_token);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row at offset; a NULL column gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public SourceAccessEntity readEntity(Cursor cursor, int offset) {
        // The constructor's arguments follow the ordinals 0 to 12, each NULL column becoming null.
        SourceAccessEntity entity = new SourceAccessEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // secure_key
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // partner
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // token
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sign
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // app_name
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // url_extends
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // qid
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // appid
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // secret_key
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // apiKey
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // appsid
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // bd_token
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SourceAccessEntity entity, int offset) {
        // Fills an existing object instead of making a new one, using the same offsets as the
        // constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSecure_key(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPartner(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setToken(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSign(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setApp_name(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUrl_extends(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setQid(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAppid(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSecret_key(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setApiKey(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAppsid(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setBd_token(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
    }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SourceAccessEntity entity, long rowId) {
        // For an INTEGER PRIMARY KEY column, the insert's row id is the _id value, so the entity
        // gets its new key here.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(SourceAccessEntity entity) {
        // A null entity gives a null key instead of failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(SourceAccessEntity entity) {
        // An entity without an id counts as having no key; a null entity fails here, unlike in
        // getKey.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets rows of this table be updated through the DAO.
        return true;
    }

}
