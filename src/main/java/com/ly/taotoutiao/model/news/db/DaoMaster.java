/*
 * The schema root at version 5. It registers all six DAO classes, creates or drops all of their
 * tables together, and hands out DaoSession objects built from the registered configs. OpenHelper
 * creates every table when the database file is first created. DevOpenHelper also handles version
 * changes by dropping every table and recreating it empty, so all stored rows are lost.
 * newDevSession combines a DevOpenHelper, a writable database and a new session in one call.
 */
package com.ly.taotoutiao.model.news.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ly.taotoutiao.model.user.UserEntityDao;
import com.ly.taotoutiao.model.videos.VideoChannelEntityDao;
import com.ly.taotoutiao.model.videos.VideoItemEntityDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 5): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Handed to the open helpers. An existing database stored under a different version number
     * triggers onUpgrade.
     */
    public static final int SCHEMA_VERSION = 5;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // Every table is created with the same flag. With false, the call fails if any table
        // already exists.
        ChannelEntityDao.createTable(db, ifNotExists);
        NewsEntityDao.createTable(db, ifNotExists);
        SmallImgsEntityDao.createTable(db, ifNotExists);
        UserEntityDao.createTable(db, ifNotExists);
        VideoChannelEntityDao.createTable(db, ifNotExists);
        VideoItemEntityDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists true, a table that is absent is skipped instead of causing an error.
        ChannelEntityDao.dropTable(db, ifExists);
        NewsEntityDao.dropTable(db, ifExists);
        SmallImgsEntityDao.dropTable(db, ifExists);
        UserEntityDao.dropTable(db, ifExists);
        VideoChannelEntityDao.dropTable(db, ifExists);
        VideoItemEntityDao.dropTable(db, ifExists);
    }
    
    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // Opens through DevOpenHelper, so a version change on this database wipes its data.
        org.greenrobot.greendao.database.Database db = new DevOpenHelper(context,name).getWritableDb();
        return new DaoMaster(db).newSession();
    }
    
    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform SQLiteDatabase in greenDAO's StandardDatabase and delegates to the
        // other constructor.
        this(new StandardDatabase(db));
    }
    
    public DaoMaster(org.greenrobot.greendao.database.Database db) {
        // Each registerDaoClass call adds an entry to daoConfigMap. DaoSession reads that map by
        // DAO class, so every DAO it looks up must be registered here.
        super(db, SCHEMA_VERSION);
        registerDaoClass(ChannelEntityDao.class);
        registerDaoClass(NewsEntityDao.class);
        registerDaoClass(SmallImgsEntityDao.class);
        registerDaoClass(UserEntityDao.class);
        registerDaoClass(VideoChannelEntityDao.class);
        registerDaoClass(VideoItemEntityDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // The Session identity scope keeps one cached instance per key within the session.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the identity-scope type for the new session.
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Calls {@link #createAllTables(org.greenrobot.greendao.database.Database, boolean)} in {@link #onCreate(org.greenrobot.greendao.database.Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // Passing SCHEMA_VERSION lets the helper compare it with the version stored in the
            // database file.
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(org.greenrobot.greendao.database.Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false is passed because onCreate runs only for a new database, where no table exists
            // yet.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(org.greenrobot.greendao.database.Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drops every table before onCreate rebuilds them, whatever oldVersion was. For
            // example, going from 4 to 5 leaves all six tables empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
