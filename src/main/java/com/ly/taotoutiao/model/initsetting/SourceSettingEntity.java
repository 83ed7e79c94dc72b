/*
 * Per-source list settings stored with greenDAO and linked to a SourceAccessEntity through
 * sourceId. getAccess resolves that link lazily: it reloads from the DaoSession only when sourceId
 * differs from the key last resolved, and caches the result in access. __setDaoSession sets both
 * the DAO session and this type's own DAO. Without them, delete, refresh, update and any getAccess
 * that needs a reload throw DaoException.
 */
package com.ly.taotoutiao.model.initsetting;

import com.ly.greendao.gen.DaoSession;
import com.ly.greendao.gen.SourceAccessEntityDao;
import com.ly.greendao.gen.SourceSettingEntityDao;

import org.greenrobot.greendao.DaoException;

/**
 *  列表 渠道-配置信息
 */
public class SourceSettingEntity {

    private Long id;
    private int type;
    private String source;
    /**
     * Key of the linked SourceAccessEntity; changing it makes the next getAccess reload.
     */
    private Long sourceId; // id :access->id
    private int show_weight; //权重
    private int is_origin_ad; //是否 有文章转广告权益
    /**外部配置---
     * is_show_all 是否 栏目全显控制
     * is_show_recommend 是否 推荐数据控制
     * is_add_ad 是否 添加广告
     * ad_distance 广告间隔
     */
    private int is_show_all;
    private int is_show_recommend;
    private int is_add_ad;
    private int ad_distance;


    /**
     * Public, so reading it directly skips the lazy load in getAccess and may give null or an
     * outdated object.
     */
    public SourceAccessEntity access;

    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient SourceSettingEntityDao myDao;

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSource() {
        return this.source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public Long getSourceId() {
        return this.sourceId;
    }

    public void setSourceId(Long sourceId) {
        this.sourceId = sourceId;
    }

    public int getShow_weight() {
        return this.show_weight;
    }

    public void setShow_weight(int show_weight) {
        this.show_weight = show_weight;
    }

    public int getIs_origin_ad() {
        return this.is_origin_ad;
    }

    public void setIs_origin_ad(int is_origin_ad) {
        this.is_origin_ad = is_origin_ad;
    }


    public int getIs_show_all() {
        return is_show_all;
    }

    public void setIs_show_all(int is_show_all) {
        this.is_show_all = is_show_all;
    }

    public int getIs_show_recommend() {
        return is_show_recommend;
    }

    public void setIs_show_recommend(int is_show_recommend) {
        this.is_show_recommend = is_show_recommend;
    }

    public int getIs_add_ad() {
        return is_add_ad;
    }

    public void setIs_add_ad(int is_add_ad) {
        this.is_add_ad = is_add_ad;
    }

    public int getAd_distance() {
        return ad_distance;
    }

    public void setAd_distance(int ad_distance) {
        this.ad_distance = ad_distance;
    }


    /**
     * Sets the scalar columns only; access and the resolved key stay null, so the first getAccess
     * loads.
     */
    public SourceSettingEntity(Long id, int type, String source, Long sourceId, int show_weight, int is_origin_ad,
            int is_show_all, int is_show_recommend, int is_add_ad, int ad_distance) {
        this.id = id;
        this.type = type;
        this.source = source;
        this.sourceId = sourceId;
        this.show_weight = show_weight;
        this.is_origin_ad = is_origin_ad;
        this.is_show_all = is_show_all;
        this.is_show_recommend = is_show_recommend;
        this.is_add_ad = is_add_ad;
        this.ad_distance = ad_distance;
    }

    public SourceSettingEntity() {
    }

    /** To-one relationship, resolved on first access. */
    public SourceAccessEntity getAccess() {
        // Example: a first call with sourceId 5 finds no resolved key, so it loads id 5 and
        // records 5. A second call returns the cached object without touching the session. After
        // setSourceId(7) the keys differ, so the next call reloads. With a null sourceId the
        // resolved key stays null, so each call goes back to the DAO.
        Long __key = this.sourceId;
        if (access__resolvedKey == null || !access__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            // Only a reload needs the session, so a detached entity can still return an object
            // that was already resolved.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            SourceAccessEntityDao targetDao = daoSession.getSourceAccessEntityDao();
            SourceAccessEntity accessNew = targetDao.load(__key);
            // The load runs outside the lock; the lock only makes sure the object and its key are
            // written as a pair.
            synchronized (this) {
                access = accessNew;
                access__resolvedKey = __key;
            }
        }
        return access;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setAccess(SourceAccessEntity access) {
        synchronized (this) {
            this.access = access;
            // Taking the key from the object keeps sourceId consistent with access; passing null
            // clears both.
            sourceId = access == null ? null : access.getId();
            // Marks the new key as resolved, so getAccess does not reload what was just set.
            access__resolvedKey = sourceId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, after which delete, refresh and update throw.
        myDao = daoSession != null ? daoSession.getSourceSettingEntityDao() : null;
    }

    /**
     * The last sourceId that access was loaded or set for; it is null until the first resolve.
     */
    private transient Long access__resolvedKey;

}
