/*
 * Maps ChannelEntity objects to rows of t_channel. Properties gives each field a column ordinal
 * from 0 to 4, and that order is shared by the CREATE statement, the 1-based statement bindings
 * (ordinal + 1) and the cursor offsets used when reading. order_index is an autoincrement primary
 * key. When it is null on insert, SQLite assigns it, and updateKeyAfterInsert writes the new row
 * id back into the entity. Both bindValues overloads must bind the same columns in the same
 * positions.
 */
package com.ly.taotoutiao.model.news.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "t_channel".
*/
public class ChannelEntityDao extends AbstractDao<ChannelEntity, Long> {

    public static final String TABLENAME = "t_channel";

    /**
     * Properties of entity ChannelEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key. Each ordinal must match the column position in createTable
         * and the cursor offset used in readEntity.
         */
        public final static Property Order_index = new Property(0, Long.class, "order_index", true, "order_index");
        public final static Property Channel_name = new Property(1, String.class, "channel_name", false, "channel_name");
        public final static Property Url = new Property(2, String.class, "url", false, "url");
        public final static Property IsUser = new Property(3, String.class, "isUser", false, "isUser");
        public final static Property Position = new Property(4, int.class, "position", false, "position");
    }


    public ChannelEntityDao(DaoConfig config) {
        super(config);
    }
    
    public ChannelEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // against an existing table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here fixes the bind and cursor positions. position is NOT NULL because it
        // comes from a primitive int.
        db.execSQL("CREATE TABLE " + constraint + "\"t_channel\" (" + //
                "\"order_index\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: order_index
                "\"channel_name\" TEXT," + // 1: channel_name
                "\"url\" TEXT," + // 2: url
                "\"isUser\" TEXT," + // 3: isUser
                "\"position\" INTEGER NOT NULL );"); // 4: position
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_channel\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChannelEntity entity) {
        // Null fields below are skipped rather than bound. Clearing first makes those parameters
        // NULL instead of keeping values from a previous entity bound to the same statement.
        stmt.clearBindings();
 
        Long order_index = entity.getOrder_index();
        // When order_index is null, parameter 1 stays NULL, so on insert SQLite picks the next key
        // for the INTEGER PRIMARY KEY column.
        if (order_index != null) {
            stmt.bindLong(1, order_index);
        }
 
        String channel_name = entity.getChannel_name();
        if (channel_name != null) {
            stmt.bindString(2, channel_name);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }
 
        String isUser = entity.getIsUser();
        if (isUser != null) {
            stmt.bindString(4, isUser);
        }
        // position is a primitive int, so it is always bound with no null check.
        stmt.bindLong(5, entity.getPosition());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChannelEntity entity) {
        // Mirrors the DatabaseStatement overload for the platform SQLiteStatement. Both must
        // change together.
        stmt.clearBindings();
 
        Long order_index = entity.getOrder_index();
        if (order_index != null) {
            stmt.bindLong(1, order_index);
        }
 
        String channel_name = entity.getChannel_name();
        if (channel_name != null) {
            stmt.bindString(2, channel_name);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }
 
        String isUser = entity.getIsUser();
        if (isUser != null) {
            stmt.bindString(4, isUser);
        }
        stmt.bindLong(5, entity.getPosition());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is in the first column of the entity's block. A NULL column gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ChannelEntity readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor. For example, with offset 3,
        // channel_name is read from column 4 and position from column 7.
        ChannelEntity entity = new ChannelEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // order_index
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // channel_name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // url
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // isUser
            cursor.getInt(offset + 4) // position
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ChannelEntity entity, int offset) {
        // Overwrites every field of an existing instance in place, using the same column order as
        // the constructor path.
        entity.setOrder_index(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setChannel_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsUser(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPosition(cursor.getInt(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ChannelEntity entity, long rowId) {
        // For an INTEGER PRIMARY KEY column the row id is the key itself. An insert that returns
        // rowId 12 leaves order_index at 12.
        entity.setOrder_index(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ChannelEntity entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getOrder_index();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ChannelEntity entity) {
        // True once order_index is set, either by the caller or after an insert.
        return entity.getOrder_index() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
