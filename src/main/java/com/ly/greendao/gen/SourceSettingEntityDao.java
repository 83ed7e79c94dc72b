/*
 * Maps SourceSettingEntity objects to and from rows of the SOURCE_SETTING_ENTITY table through
 * greenDAO. AbstractDao runs inserts, updates and loads through the overrides here. For writes,
 * bindValues copies the ten fields into 1-based statement slots. For reads, readEntity takes the
 * same ten columns back by cursor offset, so the column order in Properties, createTable,
 * bindValues and readEntity must stay in step. The deep-load methods add a LEFT JOIN on SOURCE_ID
 * to the access table and fill the entity's access link from the extra columns, using the
 * DaoSession kept by the second constructor.
 */
package com.ly.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ly.taotoutiao.model.initsetting.SourceSettingEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;

public class SourceSettingEntityDao extends AbstractDao<SourceSettingEntity, Long> {

    public static final String TABLENAME = "SOURCE_SETTING_ENTITY";

    /**
     * Properties of entity SourceSettingEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property ordinals 0 to 9 are the cursor offsets used by readEntity, and each bind slot
         * is the ordinal plus one; for example, sourceId at ordinal 3 binds in slot 4.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property type = new Property(1, int.class, "type", false, "TYPE");
        public final static Property source = new Property(2, String.class, "source", false, "SOURCE");
        public final static Property sourceId = new Property(3, Long.class, "sourceId", false, "SOURCE_ID");
        public final static Property showWeight = new Property(4, int.class, "show_weight", false, "SHOW_WEIGHT");
        public final static Property isOriginAd = new Property(5, int.class, "is_origin_ad", false, "IS_ORIGIN_AD");
        public final static Property isShowAll = new Property(6, int.class, "is_show_all", false, "IS_SHOW_ALL");
        public final static Property isShowRecommend = new Property(7, int.class, "is_show_recommend", false, "IS_SHOW_RECOMMEND");
        public final static Property isAddAd = new Property(8, int.class, "is_add_ad", false, "IS_ADD_AD");
        public final static Property adDistance = new Property(9, int.class, "ad_distance", false, "AD_DISTANCE");
    }

    /**
     * Only the two-argument constructor sets this field; with the one-argument constructor it
     * stays null. attachEntity, getSelectDeep and loadCurrentDeep all read it, so deep loading
     * needs the session form.
     */
    private DaoSession daoSession;


    public SourceSettingEntityDao(DaoConfig config) {
        super(config);
    }

    public SourceSettingEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true gives CREATE TABLE IF NOT EXISTS, so the call does not fail on a database
        // that already has the table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TYPE and the int-backed columns are NOT NULL, while SOURCE and SOURCE_ID may hold NULL,
        // which matches the isNull checks in readEntity. Because _id is AUTOINCREMENT, SQLite
        // assigns a key when slot 1 is left unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"SOURCE_SETTING_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TYPE\" INTEGER NOT NULL ," + // 1: type
                "\"SOURCE\" TEXT," + // 2: source
                "\"SOURCE_ID\" INTEGER," + // 3: sourceId
                "\"SHOW_WEIGHT\" INTEGER NOT NULL ," + // 4: show_weight
                "\"IS_ORIGIN_AD\" INTEGER NOT NULL ," + // 5: is_origin_ad
                "\"IS_SHOW_ALL\" INTEGER NOT NULL ," + // 6: is_show_all
                "\"IS_SHOW_RECOMMEND\" INTEGER NOT NULL ," + // 7: is_show_recommend
                "\"IS_ADD_AD\" INTEGER NOT NULL ," + // 8: is_add_ad
                "\"AD_DISTANCE\" INTEGER NOT NULL );"); // 9: ad_distance
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SOURCE_SETTING_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SourceSettingEntity entity) {
        // Clearing first means any slot skipped below, such as a null id, source or sourceId, is
        // bound as SQL NULL instead of keeping the previous entity's value on a reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // When id is null, slot 1 stays NULL, so the primary key column gets a fresh row id on
            // insert; updateKeyAfterInsert then writes that id back.
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getType());
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(3, source);
        }
 
        Long sourceId = entity.getSourceId();
        if (sourceId != null) {
            stmt.bindLong(4, sourceId);
        }
        // Slots 5 to 10 come from primitive int getters, so they are always bound and never NULL,
        // matching their NOT NULL columns.
        stmt.bindLong(5, entity.getShow_weight());
        stmt.bindLong(6, entity.getIs_origin_ad());
        stmt.bindLong(7, entity.getIs_show_all());
        stmt.bindLong(8, entity.getIs_show_recommend());
        stmt.bindLong(9, entity.getIs_add_ad());
        stmt.bindLong(10, entity.getAd_distance());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SourceSettingEntity entity) {
        // Performs the same binding as the DatabaseStatement overload, but for the platform
        // SQLiteStatement path; slot numbers in both overloads must change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getType());
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(3, source);
        }
 
        Long sourceId = entity.getSourceId();
        if (sourceId != null) {
            stmt.bindLong(4, sourceId);
        }
        stmt.bindLong(5, entity.getShow_weight());
        stmt.bindLong(6, entity.getIs_origin_ad());
        stmt.bindLong(7, entity.getIs_show_all());
        stmt.bindLong(8, entity.getIs_show_recommend());
        stmt.bindLong(9, entity.getIs_add_ad());
        stmt.bindLong(10, entity.getAd_distance());
    }

    @Override
    protected final void attachEntity(SourceSettingEntity entity) {
        super.attachEntity(entity);
        // After the base class attaches the entity, this hands it the stored session; with the
        // one-argument constructor that value is null.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0 relative to offset, and a NULL _id yields null rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SourceSettingEntity readEntity(Cursor cursor, int offset) {
        // Reads columns offset+0 to offset+9 in Properties order. Only id, source and sourceId are
        // checked with isNull, because the int columns are NOT NULL. With offset 10, for example,
        // type comes from cursor index 11.
        SourceSettingEntity entity = new SourceSettingEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // source
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // sourceId
            cursor.getInt(offset + 4), // show_weight
            cursor.getInt(offset + 5), // is_origin_ad
            cursor.getInt(offset + 6), // is_show_all
            cursor.getInt(offset + 7), // is_show_recommend
            cursor.getInt(offset + 8), // is_add_ad
            cursor.getInt(offset + 9) // ad_distance
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SourceSettingEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.getInt(offset + 1));
        entity.setSource(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSourceId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setShow_weight(cursor.getInt(offset + 4));
        entity.setIs_origin_ad(cursor.getInt(offset + 5));
        entity.setIs_show_all(cursor.getInt(offset + 6));
        entity.setIs_show_recommend(cursor.getInt(offset + 7));
        entity.setIs_add_ad(cursor.getInt(offset + 8));
        entity.setAd_distance(cursor.getInt(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SourceSettingEntity entity, long rowId) {
        // The row id SQLite returned becomes the entity's id, so afterwards hasKey is true and
        // later updates target that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SourceSettingEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(SourceSettingEntity entity) {
        // The entity is dereferenced directly, so callers must pass a non-null entity, unlike
        // getKey above.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Holds the deep SELECT text, built on first use and then cached; it depends on the session's
     * access DAO columns.
     */
    private String selectDeep;
    
    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getSourceAccessEntityDao().getAllColumns());
            builder.append(" FROM SOURCE_SETTING_ENTITY T");
            // A LEFT JOIN keeps settings whose SOURCE_ID is NULL or unmatched, and for those rows
            // the T0 columns come back NULL.
            builder.append(" LEFT JOIN SOURCE_ACCESS_ENTITY T0 ON T.\"SOURCE_ID\"=T0.\"_id\"");
            // The trailing space lets callers append a WHERE clause directly, as loadDeep and
            // queryDeep do.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected SourceSettingEntity loadCurrentDeep(Cursor cursor, boolean lock) {
        // This table's columns are read from index 0, and the access entity starts right after
        // them. With the ten columns created above, that start is cursor index 10.
        SourceSettingEntity entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        entity.setAccess(loadCurrentOther(daoSession.getSourceAccessEntityDao(), cursor, offset));

        return entity;    
    }
    
    public SourceSettingEntity loadDeep(Long key) {
        // Throws unless the entity has exactly one primary key column, because the WHERE clause
        // below binds a single argument.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends an equality test on T's key column with one placeholder, and the key is passed
        // as a string; for example, key 42 becomes {"42"}.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // Returns null when there is no row and throws with the row count when there is more
            // than one, because a key lookup must match at most one row.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // The lock flag is true here because this single load is not inside the identityScope
            // lock that loadAllDeepFromCursor takes.
            return loadCurrentDeep(cursor, true);
        } finally {
            // The finally block closes the cursor on every path, including the null return and the
            // exception.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new SourceSettingEntity objects. */
    public List<SourceSettingEntity> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<SourceSettingEntity> list = new ArrayList<SourceSettingEntity>(count);
        
        if (cursor.moveToFirst()) {
            // The identity scope is locked once for the whole batch and room is reserved for count
            // entries, which is why each row below loads with lock false.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Unlocking in finally keeps an exception during a row read from leaving the scope
                // locked. An empty cursor skips both the lock and the loop and returns an empty
                // list.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    protected List<SourceSettingEntity> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<SourceSettingEntity> queryDeep(String where, String... selectionArg) {
        // The where text is appended raw after the deep SELECT, so it must carry its own keyword
        // and use the T or T0 alias, for example WHERE T."TYPE"=? with selectionArg {"1"}.
        // loadDeepAllAndCloseCursor closes the cursor.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 

}
