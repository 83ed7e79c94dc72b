/*
 * Maps NewsEntity objects to rows of the NEWS_ENTITY table through greenDAO. The Properties
 * ordinals, the column order in createTable, the statement indices in bindValues (ordinal + 1) and
 * the cursor positions in readEntity (offset + ordinal) all describe the same 18 columns, so
 * changing one means changing all four. The primary key is the String id at ordinal 5. The entity
 * supplies it rather than the database generating it. The impression_url list passes through a
 * StringConverter in both directions, and the session given to the second constructor is handed to
 * every entity that is attached.
 */
package com.ly.taotoutiao.model.news.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "NEWS_ENTITY".
*/
public class NewsEntityDao extends AbstractDao<NewsEntity, String> {

    public static final String TABLENAME = "NEWS_ENTITY";

    /**
     * Properties of entity NewsEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, field name, primary-key flag and column name;
         * the ordinal is the position used for binding and cursor reads.
         */
        public final static Property Category = new Property(0, String.class, "category", false, "category");
        public final static Property Category_id = new Property(1, String.class, "category_id", false, "CATEGORY_ID");
        public final static Property Topic = new Property(2, String.class, "topic", false, "topic");
        public final static Property Source = new Property(3, String.class, "source", false, "source");
        public final static Property Date = new Property(4, long.class, "date", false, "date");
        /**
         * The only property flagged as primary key; it is a String, so the row's SQLite rowid
         * plays no part in identity.
         */
        public final static Property Id = new Property(5, String.class, "id", true, "ID");
        public final static Property Url = new Property(6, String.class, "url", false, "url");
        public final static Property Is_image_news = new Property(7, int.class, "is_image_news", false, "is_image_news");
        public final static Property Small_img_count = new Property(8, int.class, "small_img_count", false, "small_img_count");
        public final static Property ChannelId = new Property(9, String.class, "channelId", false, "channelId");
        public final static Property Sflag = new Property(10, int.class, "sflag", false, "sflag");
        /**
         * Boolean properties are stored as INTEGER 0 or 1, as bindValues and readEntity show.
         */
        public final static Property IsClick = new Property(11, boolean.class, "isClick", false, "isClick");
        public final static Property IsShow = new Property(12, boolean.class, "isShow", false, "isShow");
        public final static Property Page_uuid = new Property(13, String.class, "page_uuid", false, "PAGE_UUID");
        /**
         * Declared as String because the column holds the converter's joined text, while the
         * entity field is a List of String.
         */
        public final static Property Impression_url = new Property(14, String.class, "impression_url", false, "IMPRESSION_URL");
        public final static Property IsReport = new Property(15, boolean.class, "isReport", false, "IS_REPORT");
        /**
         * The column name readReportUrl differs from the field name, so queries should go through
         * this Property rather than a literal column name; the same holds for Is_ad with isAd.
         */
        public final static Property Read_report_url = new Property(16, String.class, "read_report_url", false, "readReportUrl");
        public final static Property Is_ad = new Property(17, int.class, "is_ad", false, "isAd");
    }

    /**
     * StringConverter keeps no fields, so this one instance serves every bind and read.
     */
    private final StringConverter impression_urlConverter = new StringConverter();
    /**
     * Stays null when the single-argument constructor is used, and attachEntity then passes null
     * to entities.
     */
    private DaoSession daoSession;


    public NewsEntityDao(DaoConfig config) {
        super(config);
    }
    
    public NewsEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals, because reads and binds address
        // columns by position rather than by name.
        db.execSQL("CREATE TABLE " + constraint + "\"NEWS_ENTITY\" (" +
                "\"category\" TEXT," + // 0: category
                "\"CATEGORY_ID\" TEXT," + // 1: category_id
                "\"topic\" TEXT," + // 2: topic
                "\"source\" TEXT," + // 3: source
                "\"date\" INTEGER NOT NULL ," + // 4: date
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 5: id
                "\"url\" TEXT," + // 6: url
                "\"is_image_news\" INTEGER NOT NULL ," + // 7: is_image_news
                "\"small_img_count\" INTEGER NOT NULL ," + // 8: small_img_count
                "\"channelId\" TEXT," + // 9: channelId
                "\"sflag\" INTEGER NOT NULL ," + // 10: sflag
                "\"isClick\" INTEGER NOT NULL ," + // 11: isClick
                "\"isShow\" INTEGER NOT NULL ," + // 12: isShow
                "\"PAGE_UUID\" TEXT," + // 13: page_uuid
                "\"IMPRESSION_URL\" TEXT," + // 14: impression_url
                "\"IS_REPORT\" INTEGER NOT NULL ," + // 15: isReport
                "\"readReportUrl\" TEXT," + // 16: read_report_url
                "\"isAd\" INTEGER NOT NULL );"); // 17: is_ad
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEWS_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NewsEntity entity) {
        // The statement is reused across entities and null strings skip binding, so without
        // clearing, a null field would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(1, category);
        }
 
        String category_id = entity.getCategory_id();
        if (category_id != null) {
            stmt.bindString(2, category_id);
        }
 
        String topic = entity.getTopic();
        if (topic != null) {
            stmt.bindString(3, topic);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(4, source);
        }
        stmt.bindLong(5, entity.getDate());
        // The key is bound without a null check, unlike the other strings; the ID column is NOT
        // NULL, so the entity must carry an id before insert.
        stmt.bindString(6, entity.getId());
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(7, url);
        }
        stmt.bindLong(8, entity.getIs_image_news());
        stmt.bindLong(9, entity.getSmall_img_count());
 
        String channelId = entity.getChannelId();
        if (channelId != null) {
            stmt.bindString(10, channelId);
        }
        stmt.bindLong(11, entity.getSflag());
        // true binds 1 and false binds 0, matching the getShort(...) != 0 read in readEntity.
        stmt.bindLong(12, entity.getIsClick() ? 1L: 0L);
        stmt.bindLong(13, entity.getIsShow() ? 1L: 0L);
 
        String page_uuid = entity.getPage_uuid();
        if (page_uuid != null) {
            stmt.bindString(14, page_uuid);
        }
 
        List<String> impression_url = entity.getImpression_url();
        if (impression_url != null) {
            // The list is stored as comma-joined text with a trailing comma, e.g. ["a","b"]
            // becomes "a,b,"; a null list leaves the column NULL.
            stmt.bindString(15, impression_urlConverter.convertToDatabaseValue(impression_url));
        }
        stmt.bindLong(16, entity.getIsReport() ? 1L: 0L);
 
        String read_report_url = entity.getRead_report_url();
        if (read_report_url != null) {
            stmt.bindString(17, read_report_url);
        }
        // Index 18 is ordinal 17, the last column in createTable.
        stmt.bindLong(18, entity.getIs_ad());
    }

    /**
     * Same binding as the DatabaseStatement overload, for the Android SQLiteStatement path; the
     * two must stay identical in indices and null handling.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, NewsEntity entity) {
        stmt.clearBindings();
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(1, category);
        }
 
        String category_id = entity.getCategory_id();
        if (category_id != null) {
            stmt.bindString(2, category_id);
        }
 
        String topic = entity.getTopic();
        if (topic != null) {
            stmt.bindString(3, topic);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(4, source);
        }
        stmt.bindLong(5, entity.getDate());
        stmt.bindString(6, entity.getId());
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(7, url);
        }
        stmt.bindLong(8, entity.getIs_image_news());
        stmt.bindLong(9, entity.getSmall_img_count());
 
        String channelId = entity.getChannelId();
        if (channelId != null) {
            stmt.bindString(10, channelId);
        }
        stmt.bindLong(11, entity.getSflag());
        stmt.bindLong(12, entity.getIsClick() ? 1L: 0L);
        stmt.bindLong(13, entity.getIsShow() ? 1L: 0L);
 
        String page_uuid = entity.getPage_uuid();
        if (page_uuid != null) {
            stmt.bindString(14, page_uuid);
        }
 
        List<String> impression_url = entity.getImpression_url();
        if (impression_url != null) {
            stmt.bindString(15, impression_urlConverter.convertToDatabaseValue(impression_url));
        }
        stmt.bindLong(16, entity.getIsReport() ? 1L: 0L);
 
        String read_report_url = entity.getRead_report_url();
        if (read_report_url != null) {
            stmt.bindString(17, read_report_url);
        }
        stmt.bindLong(18, entity.getIs_ad());
    }

    @Override
    protected final void attachEntity(NewsEntity entity) {
        super.attachEntity(entity);
        // Gives the loaded entity the session, which it needs to reach other DAOs such as the
        // small-images query in SmallImgsEntityDao.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Offset + 5 is the ID column; no null check because that column is NOT NULL.
        return cursor.getString(offset + 5);
    }    

    /** @inheritdoc */
    @Override
    public NewsEntity readEntity(Cursor cursor, int offset) {
        // Only TEXT columns are null-checked; the NOT NULL INTEGER columns are read directly, and
        // argument order must match the NewsEntity constructor.
        NewsEntity entity = new NewsEntity(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // category
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // category_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // topic
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // source
            cursor.getLong(offset + 4), // date
            cursor.getString(offset + 5), // id
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // url
            cursor.getInt(offset + 7), // is_image_news
            cursor.getInt(offset + 8), // small_img_count
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // channelId
            cursor.getInt(offset + 10), // sflag
            cursor.getShort(offset + 11) != 0, // isClick
            cursor.getShort(offset + 12) != 0, // isShow
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // page_uuid
            cursor.isNull(offset + 14) ? null : impression_urlConverter.convertToEntityProperty(cursor.getString(offset + 14)), // impression_url
            cursor.getShort(offset + 15) != 0, // isReport
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // read_report_url
            cursor.getInt(offset + 17) // is_ad
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, NewsEntity entity, int offset) {
        // Refreshes an existing instance in place with the same column positions as the
        // constructor-based read.
        entity.setCategory(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCategory_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTopic(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSource(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDate(cursor.getLong(offset + 4));
        entity.setId(cursor.getString(offset + 5));
        entity.setUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIs_image_news(cursor.getInt(offset + 7));
        entity.setSmall_img_count(cursor.getInt(offset + 8));
        entity.setChannelId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSflag(cursor.getInt(offset + 10));
        entity.setIsClick(cursor.getShort(offset + 11) != 0);
        entity.setIsShow(cursor.getShort(offset + 12) != 0);
        entity.setPage_uuid(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setImpression_url(cursor.isNull(offset + 14) ? null : impression_urlConverter.convertToEntityProperty(cursor.getString(offset + 14)));
        entity.setIsReport(cursor.getShort(offset + 15) != 0);
        entity.setRead_report_url(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setIs_ad(cursor.getInt(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(NewsEntity entity, long rowId) {
        // The rowId is ignored because the key is the entity's own String id, which insertion does
        // not change.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(NewsEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(NewsEntity entity) {
        // Any call throws; callers treat the key as always present, since the id is required for
        // every stored row.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
