/*
 * Maps VideoChannelEntity objects to rows of VIDEO_CHANNEL_ENTITY through greenDAO's AbstractDao,
 * keyed by a Long _id that SQLite assigns on insert. The key is the fifth column (ordinal 4), not
 * the first, so it is bound at index 5 and read at cursor offset + 4. After an insert,
 * updateKeyAfterInsert copies the generated row id into the entity, and later key-based lookups
 * rely on that id.
 */
package com.ly.taotoutiao.model.videos;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ly.taotoutiao.model.news.db.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

public class VideoChannelEntityDao extends AbstractDao<VideoChannelEntity, Long> {

    public static final String TABLENAME = "VIDEO_CHANNEL_ENTITY";

    /**
     * Properties of entity VideoChannelEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals set the column order in createTable and the cursor offsets, and the bind index
         * is the ordinal plus one. Id, at ordinal 4, is the only primary key property.
         */
        public final static Property CategoryId = new Property(0, int.class, "categoryId", false, "categoryId");
        public final static Property CategoryName = new Property(1, String.class, "categoryName", false, "categoryName");
        public final static Property ShortName = new Property(2, String.class, "shortName", false, "SHORT_NAME");
        public final static Property IsUser = new Property(3, String.class, "isUser", false, "isUser");
        public final static Property Id = new Property(4, Long.class, "id", true, "_id");
        public final static Property Position = new Property(5, int.class, "position", false, "position");
    }


    public VideoChannelEntityDao(DaoConfig config) {
        super(config);
    }

    public VideoChannelEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Because _id is INTEGER PRIMARY KEY AUTOINCREMENT, an insert that leaves it unbound gets
        // a new row id, and ids of deleted rows are not handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_CHANNEL_ENTITY\" (" +
                "\"categoryId\" INTEGER NOT NULL ," + // 0: categoryId
                "\"categoryName\" TEXT," + // 1: categoryName
                "\"SHORT_NAME\" TEXT," + // 2: shortName
                "\"isUser\" TEXT," + // 3: isUser
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 4: id
                "\"position\" INTEGER NOT NULL );"); // 5: position
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_CHANNEL_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoChannelEntity entity) {
        // Clearing drops the previous entity's parameters, so any field left unbound below is
        // written as NULL.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getCategoryId());

        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(2, categoryName);
        }

        String shortName = entity.getShortName();
        if (shortName != null) {
            stmt.bindString(3, shortName);
        }

        String isUser = entity.getIsUser();
        if (isUser != null) {
            stmt.bindString(4, isUser);
        }

        // A null id stays unbound so SQLite generates one on insert; a set id is stored as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(5, id);
        }
        stmt.bindLong(6, entity.getPosition());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoChannelEntity entity) {
        // Must bind the same indexes as the DatabaseStatement overload so both write paths store
        // identical rows.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getCategoryId());

        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(2, categoryName);
        }

        String shortName = entity.getShortName();
        if (shortName != null) {
            stmt.bindString(3, shortName);
        }

        String isUser = entity.getIsUser();
        if (isUser != null) {
            stmt.bindString(4, isUser);
        }

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(5, id);
        }
        stmt.bindLong(6, entity.getPosition());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // _id is the fifth column, so the key is read at offset + 4; with offset 0 that is cursor
        // column 4.
        return cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4);
    }

    /** @inheritdoc */
    @Override
    public VideoChannelEntity readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow ordinal order, so id is the fifth argument; categoryId and
        // position are primitives read without a null check.
        VideoChannelEntity entity = new VideoChannelEntity( //
                cursor.getInt(offset + 0), // categoryId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // categoryName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // shortName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // isUser
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // id
                cursor.getInt(offset + 5) // position
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VideoChannelEntity entity, int offset) {
        entity.setCategoryId(cursor.getInt(offset + 0));
        entity.setCategoryName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setShortName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsUser(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setPosition(cursor.getInt(offset + 5));
    }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(VideoChannelEntity entity, long rowId) {
        // Writes the generated rowId into the entity and returns it as the key, so an entity
        // inserted with a null id makes hasKey true afterwards.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(VideoChannelEntity entity) {
        // A null entity yields a null key.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VideoChannelEntity entity) {
        // Dereferences entity, so it needs a non-null argument; it stays false until the entity
        // has been inserted or given an id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
