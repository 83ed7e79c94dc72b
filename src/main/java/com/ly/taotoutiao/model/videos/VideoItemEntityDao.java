/*
 * Maps VideoItemEntity objects to VIDEO_ITEM_ENTITY rows through greenDAO's AbstractDao, keyed by
 * a Long _id that SQLite generates. The key is the second column (ordinal 1), so it is bound at
 * index 2 and read at cursor offset + 1. After an insert, updateKeyAfterInsert stores the
 * generated id on the entity. The boolean isClick is kept in an INTEGER column as 1 or 0 and
 * turned back into a boolean on read.
 */
package com.ly.taotoutiao.model.videos;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ly.taotoutiao.model.news.db.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

public class VideoItemEntityDao extends AbstractDao<VideoItemEntity, Long> {

    public static final String TABLENAME = "VIDEO_ITEM_ENTITY";

    /**
     * Properties of entity VideoItemEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals set the column order and the cursor offsets, and plus one give the bind
         * indexes; Id, at ordinal 1, is the sole primary key property.
         */
        public final static Property QipuId = new Property(0, long.class, "qipuId", false, "qipuId");
        public final static Property Id = new Property(1, Long.class, "id", true, "_id");
        public final static Property CategoryId = new Property(2, int.class, "categoryId", false, "categoryId");
        public final static Property AlbumName = new Property(3, String.class, "albumName", false, "albumName");
        public final static Property PosterPicUrl = new Property(4, String.class, "posterPicUrl", false, "posterPicUrl");
        public final static Property CreatedTime = new Property(5, String.class, "createdTime", false, "createdTime");
        public final static Property SourceId = new Property(6, String.class, "sourceId", false, "SOURCE_ID");
        public final static Property PicUrl = new Property(7, String.class, "picUrl", false, "PIC_URL");
        /**
         * isClick is a Java boolean, but its column in createTable is INTEGER, so it is converted
         * to 1/0 when bound and back to a boolean when read.
         */
        public final static Property IsClick = new Property(8, boolean.class, "isClick", false, "isClick");
    }


    public VideoItemEntityDao(DaoConfig config) {
        super(config);
    }

    public VideoItemEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // qipuId, categoryId and isClick come from primitive fields and are NOT NULL; _id is
        // assigned automatically when left unbound on insert.
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_ITEM_ENTITY\" (" +
                "\"qipuId\" INTEGER NOT NULL ," + // 0: qipuId
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 1: id
                "\"categoryId\" INTEGER NOT NULL ," + // 2: categoryId
                "\"albumName\" TEXT," + // 3: albumName
                "\"posterPicUrl\" TEXT," + // 4: posterPicUrl
                "\"createdTime\" TEXT," + // 5: createdTime
                "\"SOURCE_ID\" TEXT," + // 6: sourceId
                "\"PIC_URL\" TEXT," + // 7: picUrl
                "\"isClick\" INTEGER NOT NULL );"); // 8: isClick
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_ITEM_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoItemEntity entity) {
        // Clearing removes the previous entity's parameters, so any field left unbound below is
        // stored as NULL.
        stmt.clearBindings();
        // qipuId is a primitive long, so it is always bound at index 1 without a null check.
        stmt.bindLong(1, entity.getQipuId());

        // A null id stays unbound so SQLite assigns a new one; a non-null id is stored as given at
        // index 2.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }
        stmt.bindLong(3, entity.getCategoryId());

        String albumName = entity.getAlbumName();
        if (albumName != null) {
            stmt.bindString(4, albumName);
        }

        String posterPicUrl = entity.getPosterPicUrl();
        if (posterPicUrl != null) {
            stmt.bindString(5, posterPicUrl);
        }

        String createdTime = entity.getCreatedTime();
        if (createdTime != null) {
            stmt.bindString(6, createdTime);
        }

        String sourceId = entity.getSourceId();
        if (sourceId != null) {
            stmt.bindString(7, sourceId);
        }

        String picUrl = entity.getPicUrl();
        if (picUrl != null) {
            stmt.bindString(8, picUrl);
        }
        // true is stored as 1 and false as 0.
        stmt.bindLong(9, entity.getIsClick() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoItemEntity entity) {
        // Same bindings as the DatabaseStatement overload; the two must stay in step so both write
        // paths produce the same row.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getQipuId());

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }
        stmt.bindLong(3, entity.getCategoryId());

        String albumName = entity.getAlbumName();
        if (albumName != null) {
            stmt.bindString(4, albumName);
        }

        String posterPicUrl = entity.getPosterPicUrl();
        if (posterPicUrl != null) {
            stmt.bindString(5, posterPicUrl);
        }

        String createdTime = entity.getCreatedTime();
        if (createdTime != null) {
            stmt.bindString(6, createdTime);
        }

        String sourceId = entity.getSourceId();
        if (sourceId != null) {
            stmt.bindString(7, sourceId);
        }

        String picUrl = entity.getPicUrl();
        if (picUrl != null) {
            stmt.bindString(8, picUrl);
        }
        stmt.bindLong(9, entity.getIsClick() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // _id is the second column, so the key is read at offset + 1; with offset 2 that is cursor
        // column 3.
        return cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
    }

    /** @inheritdoc */
    @Override
    public VideoItemEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow ordinal order, with id second. isClick is read through getShort, so any
        // nonzero stored value, not just 1, becomes true.
        VideoItemEntity entity = new VideoItemEntity( //
                cursor.getLong(offset + 0), // qipuId
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // id
                cursor.getInt(offset + 2), // categoryId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // albumName
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // posterPicUrl
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // createdTime
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // sourceId
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // picUrl
                cursor.getShort(offset + 8) != 0 // isClick
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VideoItemEntity entity, int offset) {
        entity.setQipuId(cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCategoryId(cursor.getInt(offset + 2));
        entity.setAlbumName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPosterPicUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreatedTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSourceId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPicUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // Any nonzero value sets isClick to true; only a stored 0 gives false.
        entity.setIsClick(cursor.getShort(offset + 8) != 0);
    }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(VideoItemEntity entity, long rowId) {
        // Copies the SQLite rowId into the entity and returns it, so a freshly inserted entity
        // carries its key for later updates and lookups.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(VideoItemEntity entity) {
        // A null entity yields a null key.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VideoItemEntity entity) {
        // Dereferences entity, so it needs a non-null argument; it returns false until an id has
        // been assigned.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks the entity type as updatable, allowing greenDAO's update and
        // refresh operations on it.
        return true;
    }
}
