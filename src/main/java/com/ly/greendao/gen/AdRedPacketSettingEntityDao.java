/*
 * Maps AdRedPacketSettingEntity rows to and from the SQLite table AD_RED_PACKET_SETTING_ENTITY for
 * greenDAO. Properties lists six Long columns in ordinal order, and createTable, bindValues and
 * both readEntity methods must keep that same order, since binding uses ordinal+1 and reading uses
 * offset+ordinal. The type field is the primary key, stored in _id, so it doubles as the row id:
 * readKey, getKey, hasKey and updateKeyAfterInsert all work through it. Every column is nullable,
 * and a null field is written and read back as SQL NULL.
 */
package com.ly.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ly.taotoutiao.model.initsetting.AdRedPacketSettingEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class AdRedPacketSettingEntityDao extends AbstractDao<AdRedPacketSettingEntity, Long> {

    public static final String TABLENAME = "AD_RED_PACKET_SETTING_ENTITY";

    /**
     * Properties of entity AdRedPacketSettingEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, whether it is the primary key, and
         * column name; only this property is the key.
         */
        public final static Property Type = new Property(0, Long.class, "type", true, "_id");
        public final static Property Snssdk = new Property(1, Long.class, "snssdk", false, "SNSSDK");
        public final static Property Baidu = new Property(2, Long.class, "baidu", false, "BAIDU");
        public final static Property Gdt = new Property(3, Long.class, "gdt", false, "GDT");
        public final static Property Sougou = new Property(4, Long.class, "sougou", false, "SOUGOU");
        public final static Property Calroza = new Property(5, Long.class, "calroza", false, "CALROZA");
    }


    public AdRedPacketSettingEntityDao(DaoConfig config) {
        super(config);
    }

    public AdRedPacketSettingEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement does nothing when the table already exists, instead of
        // raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes _id SQLite's rowid, so a row inserted with type unbound gets a
        // new id assigned.
        db.execSQL("CREATE TABLE " + constraint + "\"AD_RED_PACKET_SETTING_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: type
                "\"SNSSDK\" INTEGER," + // 1: snssdk
                "\"BAIDU\" INTEGER," + // 2: baidu
                "\"GDT\" INTEGER," + // 3: gdt
                "\"SOUGOU\" INTEGER," + // 4: sougou
                "\"CALROZA\" INTEGER);"); // 5: calroza
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AD_RED_PACKET_SETTING_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AdRedPacketSettingEntity entity) {
        // Statements are reused across entities, so old bindings are cleared first; any parameter
        // left unbound below then goes in as NULL.
        stmt.clearBindings();

        Long type = entity.getType();
        if (type != null) {
            // Bind indices are 1-based: ordinal 0 (type) goes to parameter 1, and calroza (ordinal
            // 5) goes to parameter 6.
            stmt.bindLong(1, type);
        }

        Long snssdk = entity.getSnssdk();
        if (snssdk != null) {
            stmt.bindLong(2, snssdk);
        }

        Long baidu = entity.getBaidu();
        if (baidu != null) {
            stmt.bindLong(3, baidu);
        }

        Long gdt = entity.getGdt();
        if (gdt != null) {
            stmt.bindLong(4, gdt);
        }

        Long sougou = entity.getSougou();
        if (sougou != null) {
            stmt.bindLong(5, sougou);
        }

        Long calroza = entity.getCalroza();
        if (calroza != null) {
            stmt.bindLong(6, calroza);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AdRedPacketSettingEntity entity) {
        // Same binding as the DatabaseStatement overload, for the platform SQLiteStatement; the
        // two must stay in step.
        stmt.clearBindings();

        Long type = entity.getType();
        if (type != null) {
            stmt.bindLong(1, type);
        }

        Long snssdk = entity.getSnssdk();
        if (snssdk != null) {
            stmt.bindLong(2, snssdk);
        }

        Long baidu = entity.getBaidu();
        if (baidu != null) {
            stmt.bindLong(3, baidu);
        }

        Long gdt = entity.getGdt();
        if (gdt != null) {
            stmt.bindLong(4, gdt);
        }

        Long sougou = entity.getSougou();
        if (sougou != null) {
            stmt.bindLong(5, sougou);
        }

        Long calroza = entity.getCalroza();
        if (calroza != null) {
            stmt.bindLong(6, calroza);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of the entity's columns; a NULL _id gives a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public AdRedPacketSettingEntity readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor. With offset 3, snssdk is read
        // from column 4 and calroza from column 8.
        AdRedPacketSettingEntity entity = new AdRedPacketSettingEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // type
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // snssdk
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // baidu
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // gdt
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // sougou
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // calroza
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AdRedPacketSettingEntity entity, int offset) {
        // Overwrites every field of an existing entity from the cursor, and NULL columns become
        // null.
        entity.setType(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSnssdk(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setBaidu(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setGdt(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setSougou(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setCalroza(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
    }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(AdRedPacketSettingEntity entity, long rowId) {
        // Copies SQLite's assigned row id into type, so an entity inserted without a key holds its
        // new id afterwards: inserted with type null and given row 7, getType() then returns 7.
        entity.setType(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(AdRedPacketSettingEntity entity) {
        // A null entity gives a null key here.
        if(entity != null) {
            return entity.getType();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(AdRedPacketSettingEntity entity) {
        // Requires a non-null entity; an entity counts as keyed once type is set.
        return entity.getType() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
