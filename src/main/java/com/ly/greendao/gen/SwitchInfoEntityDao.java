/*
 * Maps SwitchInfoEntity objects to and from rows of the SWITCH_INFO_ENTITY table through greenDAO.
 * Each row holds an optional Long id plus twenty-two boolean flags, and every flag is stored as an
 * INTEGER holding 0 or 1. For writes, bindValues turns each flag into 1L or 0L in statement slots
 * 2 to 23. For reads, readEntity turns each column back into a boolean by testing it against zero,
 * so createTable, bindValues and readEntity must keep the column order of Properties. No session
 * field or joined queries are kept, and the base AbstractDao drives all loading and saving through
 * these overrides.
 */
package com.ly.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ly.taotoutiao.model.initsetting.SwitchInfoEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The Long key type matches the nullable _id column; an entity whose id is null gets its key
 * assigned on insert.
 */
public class SwitchInfoEntityDao extends AbstractDao<SwitchInfoEntity, Long> {

    public static final String TABLENAME = "SWITCH_INFO_ENTITY";

    /**
     * Properties of entity SwitchInfoEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n is cursor offset n in readEntity and statement slot n+1 in bindValues; for
         * example, cashOut at ordinal 5 is read at offset+5 and bound in slot 6 under column
         * GET_CASH_OUT.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Every flag is declared as primitive boolean.class, so no flag can be null, and each flag
         * column is NOT NULL.
         */
        public final static Property switchFlag = new Property(1, boolean.class, "switch_flag", false, "SWITCH_FLAG");
        public final static Property money = new Property(2, boolean.class, "money", false, "MONEY");
        public final static Property focus = new Property(3, boolean.class, "focus", false, "FOCUS");
        public final static Property invite = new Property(4, boolean.class, "invite", false, "INVITE");
        public final static Property cashOut = new Property(5, boolean.class, "getCashOut", false, "GET_CASH_OUT");
        public final static Property coinDetail = new Property(6, boolean.class, "coin_detail", false, "COIN_DETAIL");
        public final static Property task = new Property(7, boolean.class, "task", false, "TASK");
        public final static Property reward = new Property(8, boolean.class, "reward", false, "REWARD");
        public final static Property read = new Property(9, boolean.class, "read", false, "READ");
        public final static Property view = new Property(10, boolean.class, "view", false, "VIEW");
        public final static Property guide = new Property(11, boolean.class, "guide", false, "GUIDE");
        public final static Property ads = new Property(12, boolean.class, "ads", false, "ADS");
        public final static Property help = new Property(13, boolean.class, "help", false, "HELP");
        public final static Property sonMoneyTab = new Property(14, boolean.class, "sonmoneytab", false, "SONMONEYTAB");
        public final static Property wx1yuanPop = new Property(15, boolean.class, "wx_1yuan_pop", false, "WX_1YUAN_POP");
        public final static Property invitePage = new Property(16, boolean.class, "invite_page", false, "INVITE_PAGE");
        public final static Property period = new Property(17, boolean.class, "period", false, "PERIOD");
        public final static Property globalModal = new Property(18, boolean.class, "globalmodal", false, "GLOBALMODAL");
        public final static Property floatIcon = new Property(19, boolean.class, "floaticon", false, "FLOATICON");
        public final static Property shareNewReward = new Property(20, boolean.class, "share_new_reward", false, "SHARE_NEW_REWARD");
        public final static Property novelTab = new Property(21, boolean.class, "novel_tab", false, "NOVEL_TAB");
        public final static Property indexTopSuspension = new Property(22, boolean.class, "index_top_suspension", false, "INDEX_TOP_SUSPENSION");
    }


    public SwitchInfoEntityDao(DaoConfig config) {
        super(config);
    }

    /**
     * The session is passed only to the base class; this DAO keeps no copy of it.
     */
    public SwitchInfoEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true adds IF NOT EXISTS, so the call does not fail when the table already
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SQLite has no separate boolean type, so every flag is an INTEGER NOT NULL column. Only
        // _id may be NULL, and because it is AUTOINCREMENT, SQLite assigns it when slot 1 is left
        // unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"SWITCH_INFO_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SWITCH_FLAG\" INTEGER NOT NULL ," + // 1: switch_flag
                "\"MONEY\" INTEGER NOT NULL ," + // 2: money
                "\"FOCUS\" INTEGER NOT NULL ," + // 3: focus
                "\"INVITE\" INTEGER NOT NULL ," + // 4: invite
                "\"GET_CASH_OUT\" INTEGER NOT NULL ," + // 5: getCashOut
                "\"COIN_DETAIL\" INTEGER NOT NULL ," + // 6: coin_detail
                "\"TASK\" INTEGER NOT NULL ," + // 7: task
                "\"REWARD\" INTEGER NOT NULL ," + // 8: reward
                "\"READ\" INTEGER NOT NULL ," + // 9: read
                "\"VIEW\" INTEGER NOT NULL ," + // 10: view
                "\"GUIDE\" INTEGER NOT NULL ," + // 11: guide
                "\"ADS\" INTEGER NOT NULL ," + // 12: ads
                "\"HELP\" INTEGER NOT NULL ," + // 13: help
                "\"SONMONEYTAB\" INTEGER NOT NULL ," + // 14: sonmoneytab
                "\"WX_1YUAN_POP\" INTEGER NOT NULL ," + // 15: wx_1yuan_pop
                "\"INVITE_PAGE\" INTEGER NOT NULL ," + // 16: invite_page
                "\"PERIOD\" INTEGER NOT NULL ," + // 17: period
                "\"GLOBALMODAL\" INTEGER NOT NULL ," + // 18: globalmodal
                "\"FLOATICON\" INTEGER NOT NULL ," + // 19: floaticon
                "\"SHARE_NEW_REWARD\" INTEGER NOT NULL ," + // 20: share_new_reward
                "\"NOVEL_TAB\" INTEGER NOT NULL ," + // 21: novel_tab
                "\"INDEX_TOP_SUSPENSION\" INTEGER NOT NULL );"); // 22: index_top_suspension
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Passing true adds IF EXISTS, so dropping a table that is absent does not raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SWITCH_INFO_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SwitchInfoEntity entity) {
        // Clearing resets slot 1 to NULL when the entity has no id, so a reused statement does not
        // carry over an earlier entity's key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Each flag maps true to 1L and false to 0L; for example, money true and focus false bind
        // 1 in slot 3 and 0 in slot 4.
        stmt.bindLong(2, entity.getSwitch_flag() ? 1L: 0L);
        stmt.bindLong(3, entity.getMoney() ? 1L: 0L);
        stmt.bindLong(4, entity.getFocus() ? 1L: 0L);
        stmt.bindLong(5, entity.getInvite() ? 1L: 0L);
        stmt.bindLong(6, entity.getGetCashOut() ? 1L: 0L);
        stmt.bindLong(7, entity.getCoin_detail() ? 1L: 0L);
        stmt.bindLong(8, entity.getTask() ? 1L: 0L);
        stmt.bindLong(9, entity.getReward() ? 1L: 0L);
        stmt.bindLong(10, entity.getRead() ? 1L: 0L);
        stmt.bindLong(11, entity.getView() ? 1L: 0L);
        stmt.bindLong(12, entity.getGuide() ? 1L: 0L);
        stmt.bindLong(13, entity.getAds() ? 1L: 0L);
        stmt.bindLong(14, entity.getHelp() ? 1L: 0L);
        stmt.bindLong(15, entity.getSonmoneytab() ? 1L: 0L);
        stmt.bindLong(16, entity.getWx_1yuan_pop() ? 1L: 0L);
        stmt.bindLong(17, entity.getInvite_page() ? 1L: 0L);
        stmt.bindLong(18, entity.getPeriod() ? 1L: 0L);
        stmt.bindLong(19, entity.getGlobalmodal() ? 1L: 0L);
        stmt.bindLong(20, entity.getFloaticon() ? 1L: 0L);
        stmt.bindLong(21, entity.getShare_new_reward() ? 1L: 0L);
        stmt.bindLong(22, entity.getNovel_tab() ? 1L: 0L);
        stmt.bindLong(23, entity.getIndex_top_suspension() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SwitchInfoEntity entity) {
        // Does the same as the DatabaseStatement overload, but for the platform SQLiteStatement;
        // slot numbers in both overloads must stay identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSwitch_flag() ? 1L: 0L);
        stmt.bindLong(3, entity.getMoney() ? 1L: 0L);
        stmt.bindLong(4, entity.getFocus() ? 1L: 0L);
        stmt.bindLong(5, entity.getInvite() ? 1L: 0L);
        stmt.bindLong(6, entity.getGetCashOut() ? 1L: 0L);
        stmt.bindLong(7, entity.getCoin_detail() ? 1L: 0L);
        stmt.bindLong(8, entity.getTask() ? 1L: 0L);
        stmt.bindLong(9, entity.getReward() ? 1L: 0L);
        stmt.bindLong(10, entity.getRead() ? 1L: 0L);
        stmt.bindLong(11, entity.getView() ? 1L: 0L);
        stmt.bindLong(12, entity.getGuide() ? 1L: 0L);
        stmt.bindLong(13, entity.getAds() ? 1L: 0L);
        stmt.bindLong(14, entity.getHelp() ? 1L: 0L);
        stmt.bindLong(15, entity.getSonmoneytab() ? 1L: 0L);
        stmt.bindLong(16, entity.getWx_1yuan_pop() ? 1L: 0L);
        stmt.bindLong(17, entity.getInvite_page() ? 1L: 0L);
        stmt.bindLong(18, entity.getPeriod() ? 1L: 0L);
        stmt.bindLong(19, entity.getGlobalmodal() ? 1L: 0L);
        stmt.bindLong(20, entity.getFloaticon() ? 1L: 0L);
        stmt.bindLong(21, entity.getShare_new_reward() ? 1L: 0L);
        stmt.bindLong(22, entity.getNovel_tab() ? 1L: 0L);
        stmt.bindLong(23, entity.getIndex_top_suspension() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The id is the first column at the given offset, and a NULL value becomes null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SwitchInfoEntity readEntity(Cursor cursor, int offset) {
        // Each flag column is read with getShort and compared with 0, so any nonzero value, not
        // only 1, reads as true. Arguments follow Properties order, and offset lets the row start
        // partway through the cursor; with offset 3, for example, switch_flag is read from index
        // 4.
        SwitchInfoEntity entity = new SwitchInfoEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getShort(offset + 1) != 0, // switch_flag
            cursor.getShort(offset + 2) != 0, // money
            cursor.getShort(offset + 3) != 0, // focus
            cursor.getShort(offset + 4) != 0, // invite
            cursor.getShort(offset + 5) != 0, // getCashOut
            cursor.getShort(offset + 6) != 0, // coin_detail
            cursor.getShort(offset + 7) != 0, // task
            cursor.getShort(offset + 8) != 0, // reward
            cursor.getShort(offset + 9) != 0, // read
            cursor.getShort(offset + 10) != 0, // view
            cursor.getShort(offset + 11) != 0, // guide
            cursor.getShort(offset + 12) != 0, // ads
            cursor.getShort(offset + 13) != 0, // help
            cursor.getShort(offset + 14) != 0, // sonmoneytab
            cursor.getShort(offset + 15) != 0, // wx_1yuan_pop
            cursor.getShort(offset + 16) != 0, // invite_page
            cursor.getShort(offset + 17) != 0, // period
            cursor.getShort(offset + 18) != 0, // globalmodal
            cursor.getShort(offset + 19) != 0, // floaticon
            cursor.getShort(offset + 20) != 0, // share_new_reward
            cursor.getShort(offset + 21) != 0, // novel_tab
            cursor.getShort(offset + 22) != 0 // index_top_suspension
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SwitchInfoEntity entity, int offset) {
        // Overwrites all twenty-three fields of an existing instance from the same column layout,
        // so references that callers already hold stay valid.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSwitch_flag(cursor.getShort(offset + 1) != 0);
        entity.setMoney(cursor.getShort(offset + 2) != 0);
        entity.setFocus(cursor.getShort(offset + 3) != 0);
        entity.setInvite(cursor.getShort(offset + 4) != 0);
        entity.setGetCashOut(cursor.getShort(offset + 5) != 0);
        entity.setCoin_detail(cursor.getShort(offset + 6) != 0);
        entity.setTask(cursor.getShort(offset + 7) != 0);
        entity.setReward(cursor.getShort(offset + 8) != 0);
        entity.setRead(cursor.getShort(offset + 9) != 0);
        entity.setView(cursor.getShort(offset + 10) != 0);
        entity.setGuide(cursor.getShort(offset + 11) != 0);
        entity.setAds(cursor.getShort(offset + 12) != 0);
        entity.setHelp(cursor.getShort(offset + 13) != 0);
        entity.setSonmoneytab(cursor.getShort(offset + 14) != 0);
        entity.setWx_1yuan_pop(cursor.getShort(offset + 15) != 0);
        entity.setInvite_page(cursor.getShort(offset + 16) != 0);
        entity.setPeriod(cursor.getShort(offset + 17) != 0);
        entity.setGlobalmodal(cursor.getShort(offset + 18) != 0);
        entity.setFloaticon(cursor.getShort(offset + 19) != 0);
        entity.setShare_new_reward(cursor.getShort(offset + 20) != 0);
        entity.setNovel_tab(cursor.getShort(offset + 21) != 0);
        entity.setIndex_top_suspension(cursor.getShort(offset + 22) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SwitchInfoEntity entity, long rowId) {
        // Stores the new SQLite row id as the entity id, so later updates and deletes target that
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SwitchInfoEntity entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(SwitchInfoEntity entity) {
        // Returns true once an id is set. It calls getId directly, so the entity must be non-null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    

}
