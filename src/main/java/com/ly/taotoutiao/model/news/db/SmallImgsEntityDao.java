/*
 * Maps SmallImgsEntity objects to the SMALL_IMGS_ENTITY table through greenDAO, using a nullable
 * Long key stored in the autoincrement _id column. Each row's newId column holds the id of a
 * NewsEntity, and _queryNewsEntity_Small_imgs uses it to load all images for one news item. That
 * query is built once, cached in a field and reused with a per-thread copy.
 */
package com.ly.taotoutiao.model.news.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "SMALL_IMGS_ENTITY".
*/
public class SmallImgsEntityDao extends AbstractDao<SmallImgsEntity, Long> {

    public static final String TABLENAME = "SMALL_IMGS_ENTITY";

    /**
     * Properties of entity SmallImgsEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Width = new Property(0, int.class, "width", false, "width");
        public final static Property Height = new Property(1, int.class, "height", false, "height");
        public final static Property Src = new Property(2, String.class, "src", false, "src");
        public final static Property NewId = new Property(3, String.class, "newId", false, "newId");
        /**
         * Nullable Long key at the last position; null means the entity has not been inserted yet.
         */
        public final static Property Id = new Property(4, Long.class, "id", true, "_id");
    }

    /**
     * Built lazily on first use and then shared by all threads; access to the field is guarded by
     * synchronized (this).
     */
    private Query<SmallImgsEntity> newsEntity_Small_imgsQuery;

    public SmallImgsEntityDao(DaoConfig config) {
        super(config);
    }
    
    public SmallImgsEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT lets SQLite assign _id when the bound value is NULL, which is how new
        // images get keys.
        db.execSQL("CREATE TABLE " + constraint + "\"SMALL_IMGS_ENTITY\" (" +
                "\"width\" INTEGER NOT NULL ," + // 0: width
                "\"height\" INTEGER NOT NULL ," + // 1: height
                "\"src\" TEXT," + // 2: src
                "\"newId\" TEXT," + // 3: newId
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT );"); // 4: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SMALL_IMGS_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SmallImgsEntity entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getWidth());
        stmt.bindLong(2, entity.getHeight());
 
        String src = entity.getSrc();
        if (src != null) {
            stmt.bindString(3, src);
        }
 
        String newId = entity.getNewId();
        if (newId != null) {
            stmt.bindString(4, newId);
        }
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 5 unbound, so after clearBindings it is NULL and the
            // insert receives a generated key.
            stmt.bindLong(5, id.longValue());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SmallImgsEntity entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getWidth());
        stmt.bindLong(2, entity.getHeight());
 
        String src = entity.getSrc();
        if (src != null) {
            stmt.bindString(3, src);
        }
 
        String newId = entity.getNewId();
        if (newId != null) {
            stmt.bindString(4, newId);
        }
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(5, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the key column is NULL, matching the nullable Long key type.
        return cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4);
    }    

    /** @inheritdoc */
    @Override
    public SmallImgsEntity readEntity(Cursor cursor, int offset) {
        SmallImgsEntity entity = new SmallImgsEntity(
            cursor.getInt(offset + 0), // width
            cursor.getInt(offset + 1), // height
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // src
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // newId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SmallImgsEntity entity, int offset) {
        entity.setWidth(cursor.getInt(offset + 0));
        entity.setHeight(cursor.getInt(offset + 1));
        entity.setSrc(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNewId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SmallImgsEntity entity, long rowId) {
        // Writes the generated key back into the entity, e.g. inserting with a null id that lands
        // in row 7 sets id to 7, so later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SmallImgsEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(SmallImgsEntity entity) {
        // False for entities not yet inserted, which is how an unsaved entity is told apart from a
        // stored one.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "small_imgs" to-many relationship of NewsEntity. */
    public List<SmallImgsEntity> _queryNewsEntity_Small_imgs(String newId) {
        // Synchronizing keeps two threads from both building and assigning the query at the same
        // time; only the first caller builds it.
        synchronized (this) {
            if (newsEntity_Small_imgsQuery == null) {
                QueryBuilder<SmallImgsEntity> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0; each call replaces it with the real news id
                // through setParameter.
                queryBuilder.where(Properties.NewId.eq(null));
                newsEntity_Small_imgsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns this thread's instance of the query, so setting the parameter
        // here does not disturb another thread running the same query.
        Query<SmallImgsEntity> query = newsEntity_Small_imgsQuery.forCurrentThread();
        query.setParameter(0, newId);
        // Returns every image row whose newId equals the argument, or an empty list when there are
        // none.
        return query.list();
    }

}
