/*
 * A single process-wide instance holds two greenDAO sessions, one on the settings database and one
 * on the user database, together with a Context for SpUtils. Ad red packets, news sources,
 * switches and categories live in database tables. Category sources, two-jump flags, messages,
 * handled system message ids and mini games are stored as JSON or plain strings in SpUtils.
 * Several save methods first clear what is stored for a type or table, and reads rebuild objects
 * from both stores, so a category's sources come back only when that type was saved through
 * saveCategories.
 */
package com.ly.taotoutiao.utils;

import android.content.Context;
import android.text.TextUtils;

import com.ly.greendao.gen.AdRedPacketSettingEntityDao;
import com.ly.greendao.gen.CategoryEntityDao;
import com.ly.greendao.gen.DaoMaster;
import com.ly.greendao.gen.DaoSession;
import com.ly.greendao.gen.SourceSettingEntityDao;
import com.google.gson.reflect.TypeToken;
import com.ly.taotoutiao.model.MessageEntity;
import com.ly.taotoutiao.model.MiniGameEntity;
import com.ly.taotoutiao.model.SystemMsgEntity;
import com.ly.taotoutiao.model.initsetting.AdRedPacketSettingEntity;
import com.ly.taotoutiao.model.initsetting.SourceSettingEntity;
import com.ly.taotoutiao.model.initsetting.SwitchInfoEntity;
import com.ly.taotoutiao.model.initsetting.TwoJumpAdEntity;
import com.ly.taotoutiao.model.news.CategoryEntity;
import com.ly.taotoutiao.model.news.SourceEntity;
import com.ly.taotoutiao.model.user.UserEntity;
import com.ly.taotoutiao.model.user.UserEntityDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's local data: settings from the server in "taonews.db" (schema com.ly.greendao.gen),
 * the user in "news.db" (schema model.news.db), the two-jump ad flags, the message-center cache
 * and the system notices already shown in SpUtils.
 */
public class DataManager {
    private static final String SETTINGS_DB = "taonews.db";
    private static final String USER_DB = "news.db";
    private static final String TWO_JUMP_KEY = "AD_TWO_JUMP_SETTINGS";
    private static final String MESSAGES_KEY = "MESSAGE_CENTER_CACHE";
    private static final String SYSTEM_MSG_KEY = "HANDLED_SYSTEM_MSG_IDS";
    private static final String CATEGORY_DETAIL_KEY = "CATEGORY_SOURCES_";
    private static final String MINI_GAMES_KEY = "MINI_GAMES";
    /**
     * Created lazily under the class lock by getInstance and then kept for the life of the
     * process.
     */
    private static DataManager instance;

    private final Context context;
    private final DaoSession settings;
    private final com.ly.taotoutiao.model.news.db.DaoSession userSession;

    /**
     * Opening both databases here runs any table creation or upgrade, and DbHelper drops and
     * recreates the settings tables when the version changes.
     */
    private DataManager(Context context) {
        this.context = context;
        settings = new DaoMaster(new DbHelper(context, SETTINGS_DB, null).getWritableDb()).newSession();
        userSession = com.ly.taotoutiao.model.news.db.DaoMaster.newDevSession(context, USER_DB);
    }

    /**
     * The application context is kept when there is one, so the singleton holds no activity; the
     * first caller's context is used and later ones are ignored.
     */
    public static synchronized DataManager getInstance(Context context) {
        if (instance == null)
            instance = new DataManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        return instance;
    }

    public static DataManager get(Context context) {
        return getInstance(context);
    }

    // ---- user

    /**
     * The user logged in with this token, or null.
     */
    public UserEntity getUser(String token) {
        if (TextUtils.isEmpty(token))
            return null;
        // limit(1) returns at most one row, and if several rows share the token, which one comes
        // first is left to the database.
        List<UserEntity> users = userSession.getUserEntityDao().queryBuilder()
                .where(UserEntityDao.Properties.Token.eq(token)).limit(1).list();
        return users.isEmpty() ? null : users.get(0);
    }

    public UserEntity queryUser(String token) {
        return getUser(token);
    }

    public void saveUser(UserEntity user) {
        // insertOrReplace overwrites the row with the same key, so saving a user again updates
        // that user.
        userSession.getUserEntityDao().insertOrReplace(user);
    }

    public void saveUserEntity(UserEntity user) {
        saveUser(user);
    }

    // ---- ad red packets

    public List<AdRedPacketSettingEntity> getAdRedPacketSettings() {
        // Ordered by type, ascending.
        return settings.getAdRedPacketSettingEntityDao().queryBuilder()
                .orderAsc(AdRedPacketSettingEntityDao.Properties.Type).list();
    }

    /**
     * Replaces the stored settings with these.
     */
    public void saveAdRedPacketSettings(List<AdRedPacketSettingEntity> list) {
        AdRedPacketSettingEntityDao dao = settings.getAdRedPacketSettingEntityDao();
        // Deleting everything before inserting makes the table hold exactly the given list, and a
        // null list leaves it empty.
        dao.deleteAll();
        if (list != null)
            dao.insertOrReplaceInTx(list);
    }

    /**
     * The two-jump flags last saved, or null.
     */
    public TwoJumpAdEntity getAdTwoJumpSettings() {
        // An empty string, which saveJumpIds(null) writes, reads back as null.
        String json = (String) SpUtils.get(context, TWO_JUMP_KEY, "");
        return TextUtils.isEmpty(json) ? null : JsonUtils.fromJson(json, TwoJumpAdEntity.class);
    }

    public void saveJumpIds(TwoJumpAdEntity jumpIds) {
        // Null is stored as an empty string so that getAdTwoJumpSettings returns null for it.
        SpUtils.put(context, TWO_JUMP_KEY, jumpIds == null ? "" : JsonUtils.toJson(jumpIds));
    }

    // ---- news sources (type 0 news list, 1 recommend, 2 video)

    /**
     * The source settings of a channel type, each with its access resolved.
     */
    public List<SourceSettingEntity> getNewsListSettings(int type) {
        List<SourceSettingEntity> list = settings.getSourceSettingEntityDao().queryBuilder()
                .where(SourceSettingEntityDao.Properties.type.eq(type)).list();
        // Each row gets resolveAccess before it is returned.
        for (SourceSettingEntity entity : list)
            resolveAccess(entity);
        return list;
    }

    /**
     * The first source setting of this source name, with its access resolved, or null.
     */
    public SourceSettingEntity getSourceSettingEntity(String source) {
        List<SourceSettingEntity> list = settings.getSourceSettingEntityDao().queryBuilder()
                .where(SourceSettingEntityDao.Properties.source.eq(source)).limit(1).list();
        if (list.isEmpty())
            return null;
        return resolveAccess(list.get(0));
    }

    public void clearSources(int type) {
        // The rows are deleted without detaching cached entities, so settings.clear() below
        // empties the session's identity scope and later queries do not return stale cached
        // objects.
        settings.getSourceSettingEntityDao().queryBuilder()
                .where(SourceSettingEntityDao.Properties.type.eq(type))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        settings.clear();
    }

    /**
     * Stores the settings under this type, each with its access.
     */
    public void saveSources(List<SourceSettingEntity> list, int type) {
        if (list == null)
            return;
        // Nothing is deleted here, so saving a type twice without clearSources keeps both copies.
        for (SourceSettingEntity entity : list) {
            entity.setType(type);
            if (entity.access != null) {
                // The access row is stored first so that setAccess can link the setting to it.
                settings.getSourceAccessEntityDao().insertOrReplace(entity.access);
                entity.setAccess(entity.access);
            }
            // A null id makes insert assign a new key, so saving the same entity objects again
            // does not collide with an existing key.
            entity.setId(null);
            settings.getSourceSettingEntityDao().insert(entity);
        }
    }

    private SourceSettingEntity resolveAccess(SourceSettingEntity entity) {
        // getAccess is called only for its side effect of loading the linked access, and rows with
        // no sourceId have nothing to load.
        if (entity.getSourceId() != null)
            entity.getAccess();
        return entity;
    }

    // ---- switches

    public SwitchInfoEntity querySwitchInfo() {
        // Only the first row is read, and saveSwitchInfo keeps at most one.
        List<SwitchInfoEntity> list = settings.getSwitchInfoEntityDao().queryBuilder().limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    public void saveSwitchInfo(SwitchInfoEntity switchInfo) {
        // Deleting and then inserting keeps a single row; a null argument leaves none, so
        // querySwitchInfo returns null.
        settings.getSwitchInfoEntityDao().deleteAll();
        if (switchInfo != null)
            settings.getSwitchInfoEntityDao().insertOrReplace(switchInfo);
    }

    // ---- channel categories (type 1 news, 2 video)

    /**
     * The categories of this type in order (saved order among equal positions), each with the
     * sources (detail) it was saved with.
     */
    public List<CategoryEntity> getCategories(int type) {
        List<CategoryEntity> list = settings.getCategoryEntityDao().queryBuilder()
                .where(CategoryEntityDao.Properties.Type.eq(type))
                .orderAsc(CategoryEntityDao.Properties.Position, CategoryEntityDao.Properties.Id).list();
        // Sources are matched by desc from the map saved for this type, and a category whose desc
        // is not in it gets null detail.
        Map<String, List<SourceEntity>> details = getCategoryDetails(type);
        for (CategoryEntity category : list)
            category.detail = details.get(category.desc);
        return list;
    }

    /**
     * The sources of the category of this type with this desc, or null.
     */
    public List<SourceEntity> getSources(String desc, int type) {
        return getCategoryDetails(type).get(desc);
    }

    // The category table keeps no sources, so they are kept by desc beside it.
    private Map<String, List<SourceEntity>> getCategoryDetails(int type) {
        // Each type has its own key, for example CATEGORY_SOURCES_1 for type 1; empty JSON or a
        // parse that yields null gives an empty map, so callers never get null.
        String json = (String) SpUtils.get(context, CATEGORY_DETAIL_KEY + type, "");
        Map<String, List<SourceEntity>> details = TextUtils.isEmpty(json) ? null
                : JsonUtils.fromJsonType(json, new TypeToken<Map<String, List<SourceEntity>>>() {
        });
        return details == null ? new HashMap<String, List<SourceEntity>>() : details;
    }

    public void clearCategories(int type) {
        settings.getCategoryEntityDao().queryBuilder()
                .where(CategoryEntityDao.Properties.Type.eq(type))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        settings.clear();
    }

    /**
     * Stores the categories in place of those of this type, each in a new row, so lists of other
     * types are never overwritten.
     */
    public void saveCategories(List<CategoryEntity> list, int type) {
        if (list == null)
            return;
        // Clearing first replaces this type's categories and leaves the rows of other types
        // untouched.
        clearCategories(type);
        Map<String, List<SourceEntity>> details = new HashMap<String, List<SourceEntity>>();
        for (CategoryEntity category : list) {
            category.setType(type);
            // A null id lets insertInTx assign new keys in list order, which getCategories uses as
            // its tie-break.
            category.setId(null);
            // Categories with the same desc share one entry, the last one in the list wins, and
            // categories without detail read back with null detail.
            if (category.detail != null)
                details.put(category.desc, category.detail);
        }
        settings.getCategoryEntityDao().insertInTx(list);
        // The map replaces the whole stored source map for this type.
        SpUtils.put(context, CATEGORY_DETAIL_KEY + type, JsonUtils.toJson(details));
    }

    // ---- message center (oldest first)

    public synchronized List<MessageEntity> getAllMessages() {
        // The whole JSON list is decoded on every call; missing JSON or a null parse gives a new
        // empty list.
        String json = (String) SpUtils.get(context, MESSAGES_KEY, "");
        List<MessageEntity> list = TextUtils.isEmpty(json) ? null
                : JsonUtils.fromJson(json, new TypeToken<List<MessageEntity>>() {});
        return list == null ? new ArrayList<MessageEntity>() : list;
    }

    private void putMessages(List<MessageEntity> list) {
        SpUtils.put(context, MESSAGES_KEY, JsonUtils.toJson(list));
    }

    /**
     * Linear search by m_id through a freshly decoded list, under the same lock as the writers.
     */
    public synchronized MessageEntity findMessage(long mId) {
        for (MessageEntity msg : getAllMessages()) {
            if (msg.m_id == mId)
                return msg;
        }
        return null;
    }

    public synchronized void saveMessage(MessageEntity message) {
        List<MessageEntity> list = getAllMessages();
        // A message whose m_id matches is replaced in place and keeps its position; otherwise it
        // is appended at the end, the newest position. Each call reads and rewrites the whole
        // list.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).m_id == message.m_id) {
                list.set(i, message);
                putMessages(list);
                return;
            }
        }
        list.add(message);
        putMessages(list);
    }

    /**
     * Each message is saved on its own, so n messages cost n full reads and writes; calling the
     * synchronized saveMessage from here is allowed because Java locks are reentrant.
     */
    public synchronized void saveMessages(List<MessageEntity> messages) {
        for (MessageEntity msg : messages)
            saveMessage(msg);
    }

    public synchronized void updateMessage(MessageEntity message) {
        saveMessage(message);
    }

    public synchronized void deleteOldestMessages() {
        List<MessageEntity> list = getAllMessages();
        if (list.isEmpty())
            return;
        // Only the head of the list, the oldest entry, is removed.
        list.remove(0);
        putMessages(list);
    }

    // ---- handled system messages (ids in SpUtils, comma separated)

    /**
     * The system message with this id if it was saved as handled, or null.
     */
    public SystemMsgEntity getSystemMsg(long id) {
        // Ids are compared as whole strings: for example, the stored "12,345" with id 34 does not
        // match, because the split gives "12" and "345". A match returns a new entity that holds
        // only the id.
        String ids = (String) SpUtils.get(context, SYSTEM_MSG_KEY, "");
        for (String saved : TextUtils.split(ids, ",")) {
            if (saved.equals(String.valueOf(id)))
                return new SystemMsgEntity(id);
        }
        return null;
    }

    public void saveSystemMsg(SystemMsgEntity msg) {
        // Null messages, null ids and ids already stored are ignored, so each id is stored once.
        if (msg == null || msg.id == null || getSystemMsg(msg.id) != null)
            return;
        String ids = (String) SpUtils.get(context, SYSTEM_MSG_KEY, "");
        // For example, "" with id 5 becomes "5", and then id 9 makes it "5,9".
        SpUtils.put(context, SYSTEM_MSG_KEY, TextUtils.isEmpty(ids) ? String.valueOf(msg.id) : ids + "," + msg.id);
    }

    // ---- mini games played (a JSON list in SpUtils)

    /**
     * The mini games played, most played first; the last played first among equals.
     */
    public List<MiniGameEntity> getMiniGames() {
        String json = (String) SpUtils.get(context, MINI_GAMES_KEY, "");
        List<MiniGameEntity> list = TextUtils.isEmpty(json) ? null
                : JsonUtils.fromJson(json, new TypeToken<List<MiniGameEntity>>() {});
        if (list == null)
            return new ArrayList<MiniGameEntity>();
        // Sorted on every read, and the stored order is left as it is.
        java.util.Collections.sort(list, new java.util.Comparator<MiniGameEntity>() {
            @Override
            public int compare(MiniGameEntity a, MiniGameEntity b) {
                // Higher click_times come first, for example 5 before 3; equal counts put the
                // larger last_click_time first.
                if (a.click_times != b.click_times)
                    return b.click_times - a.click_times;
                return Long.compare(b.last_click_time, a.last_click_time);
            }
        });
        return list;
    }
}
