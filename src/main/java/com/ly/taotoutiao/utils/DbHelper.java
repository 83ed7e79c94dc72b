package com.ly.taotoutiao.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ly.greendao.gen.DaoMaster;

import org.greenrobot.greendao.database.Database;

/**
 * Opens the settings database (schema com.ly.greendao.gen). A newer schema version drops the
 * old tables and creates them again: everything in it comes from the server again at start.
 */
public class DbHelper extends DaoMaster.OpenHelper {

    public DbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        DaoMaster.dropAllTables(db, true);
        onCreate(db);
    }
}
